/*
 * Reads service.emojiPopup at click time, so it closes whatever popup the service holds then; it
 * types nothing.
 */
package ime;

import android.view.View;

import com.alpha.japanese.sftbdjapanalpha;

/**
 * The popup's back key: closes the emoji popup, back to the keys.
 */
public class EmojiDismissListener implements View.OnClickListener {

    public final sftbdjapanalpha service;

    public EmojiDismissListener(sftbdjapanalpha service) {
        this.service = service;
    }

    @Override
    public void onClick(View v) {
        service.emojiPopup.dismiss();
    }
}
