/*
 * Shows thirty backgrounds in a grid and saves the tapped one's position to the default shared
 * preferences, then closes. The adapter makes only image views: each cell reuses convertView when
 * the grid offers one, spans the full column width at a fixed height, and finds its drawable by
 * name at run time. Position serves as both item and id, so the stored value is the zero-based
 * index.
 */
package com.alpha.japanese;

import android.app.Activity;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.alpha.japanese.keyboard.app.R;

/**
 * Theme picker. A tap stores the theme's index as "theme", the keyboard background that
 * sftbdjapanalpha shows from its next input start.
 */
public class themesjapanalpha extends Activity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.japanalpha_themes);
        GridView grid = findViewById(R.id.themes);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public final int getCount() {
                // Must match the number of backtheme drawables; position 29 resolves to
                // backtheme30.
                return 30;
            }

            @Override
            public final Object getItem(int position) {
                return position;
            }

            @Override
            public final long getItemId(int position) {
                return position;
            }

            @Override
            public final View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = convertView != null ? (ImageView) convertView : new ImageView(themesjapanalpha.this);
                // The 150 pixel height is not scaled by density; FIT_XY stretches the image to
                // fill the cell.
                image.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 150));
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                // backtheme1 to backtheme30, in the order of sftbdjapanalpha.themeDrawables
                image.setImageResource(getResources().getIdentifier("backtheme" + (position + 1), "drawable", getPackageName()));
                return image;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // apply writes in the background; tapping the fifth cell stores 4, and the
                // keyboard then shows backtheme5 from that index.
                PreferenceManager.getDefaultSharedPreferences(themesjapanalpha.this).edit().putInt("theme", position).apply();
                finish();
            }
        });
    }
}
