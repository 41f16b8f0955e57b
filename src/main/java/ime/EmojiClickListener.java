/*
 * Casts the tapped item to CharSequence, which holds for the popup's adapter of strings, and
 * passes it to the service's onText. Unlike the long-press listener, it leaves the popup alone.
 */
package ime;

import android.view.View;
import android.widget.AdapterView;

import com.alpha.japanese.sftbdjapanalpha;

/**
 * A tap on an emoji of the popup types it into the editor; the popup stays open for more.
 */
public class EmojiClickListener implements AdapterView.OnItemClickListener {

    public final sftbdjapanalpha service;

    public EmojiClickListener(sftbdjapanalpha service) {
        this.service = service;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        service.onText((CharSequence) parent.getItemAtPosition(position));
    }
}
