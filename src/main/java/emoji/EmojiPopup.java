/*
 * A PopupWindow over the given view whose GridView lists the R.array.emoji strings, one per cell
 * through simple_list_item_1. Its own handlers do no work: item taps, long presses and clicks on
 * the back view each forward to whichever of the three public listener fields is set at that
 * moment. The service can therefore set or replace the listeners after the popup is built.
 */
package emoji;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.alpha.japanese.keyboard.app.R;
import com.alpha.japanese.sftbdjapanalpha;

import ime.EmojiClickListener;
import ime.EmojiDismissListener;
import ime.EmojiLongClickListener;

/**
 * The emoji panel over the keyboard, made from layout japanalphaemoji_listview_layout. Taps go to
 * the listeners that the service sets after showing it.
 */
public class EmojiPopup extends PopupWindow {

    /**
     * Also used by EmojiLayoutListener, which sets the grid's column count.
     */
    public final GridView emojiGrid;
    public EmojiClickListener popupListener;
    public EmojiDismissListener dismissListener;
    public EmojiLongClickListener keyLongClick;

    public EmojiPopup(sftbdjapanalpha service, View view) {
        super(view);
        emojiGrid = view.findViewById(R.id.emoji_list);
        emojiGrid.setAdapter(new ArrayAdapter<>(service, android.R.layout.simple_list_item_1,
                service.getResources().getStringArray(R.array.emoji)));
        emojiGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // popupListener must be set before the first tap; the field is read on every call.
                popupListener.onItemClick(parent, v, position, id);
            }
        });
        emojiGrid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
                // The listener's return value decides whether the long press counts as consumed.
                return keyLongClick.onItemLongClick(parent, v, position, id);
            }
        });
        view.findViewById(R.id.emoji_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissListener.onClick(v);
            }
        });
    }
}
