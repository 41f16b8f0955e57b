/*
 * On each global layout it divides the grid's pixel width by 48 dp, rounding down, and keeps at
 * least one column; a 1080 px grid at density 3 gets 1080 / 144 = 7 columns.
 */
package emoji;

import android.view.ViewTreeObserver;

/**
 * Fits the emoji grid's columns to its width each time it is laid out.
 */
public class EmojiLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final EmojiPopup popup;

    public EmojiLayoutListener(EmojiPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onGlobalLayout() {
        int columns = Math.max(1, popup.emojiGrid.getWidth() / (int) (48 * popup.emojiGrid.getResources().getDisplayMetrics().density));
        // Setting the count only when it changes keeps the grid from laying out again, which would
        // call this listener again.
        if (popup.emojiGrid.getNumColumns() != columns) popup.emojiGrid.setNumColumns(columns);
    }
}
