/*
 * Uses the same text path as EmojiClickListener, then dismisses service.emojiPopup. Returning true
 * marks the press as consumed, so the grid does not also treat it as a tap.
 */
package ime;

import android.view.View;
import android.widget.AdapterView;

import com.alpha.japanese.sftbdjapanalpha;

/**
 * A long press on an emoji of the popup types it and closes the popup, back to the keys.
 */
public class EmojiLongClickListener implements AdapterView.OnItemLongClickListener {

    public final sftbdjapanalpha service;

    public EmojiLongClickListener(sftbdjapanalpha service) {
        this.service = service;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        service.onText((CharSequence) parent.getItemAtPosition(position));
        service.emojiPopup.dismiss();
        return true;
    }
}
