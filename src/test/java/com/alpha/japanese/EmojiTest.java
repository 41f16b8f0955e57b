/*
 * Drives the emoji popup through key taps and through its own grid: key -1000 opens it, item taps
 * type emoji and leave it open, the back view and a long press close it, and a new input start
 * closes it as well.
 */
package com.alpha.japanese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.InputType;

import com.alpha.japanese.keyboard.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmojiTest {

    @Test
    public void emojiKeyOpensThePopupWhoseEmojiAreTyped() throws Exception {
        KeyboardHost k = new KeyboardHost(InputType.TYPE_CLASS_TEXT, 0);
        k.tap('ぬ', -1000);
        assertTrue(k.service.emojiPopup.isShowing());
        // The grid shows every entry of R.array.emoji, which holds 18.
        assertEquals(18, k.service.emojiPopup.emojiGrid.getAdapter().getCount());
        k.service.emojiPopup.emojiGrid.performItemClick(null, 0, 0);
        k.service.emojiPopup.emojiGrid.performItemClick(null, 1, 1);
        assertEquals("ぬ😀😂", k.text());
        // Typing an emoji ends the composing word, so ぬ is already in the editor and nothing is
        // pending.
        assertEquals(0, k.service.composingText.length());

        k.service.emojiPopup.getContentView().findViewById(R.id.emoji_back).performClick();
        assertFalse(k.service.emojiPopup.isShowing());
        k.tap('あ', ' ', -1000);
        // Position 2 is the third string of the array; it is typed after "あ " and the popup
        // closes.
        k.service.emojiPopup.emojiGrid.getOnItemLongClickListener().onItemLongClick(k.service.emojiPopup.emojiGrid, null, 2, 2);
        assertFalse(k.service.emojiPopup.isShowing());
        assertEquals("ぬ😀😂あ 😊", k.text());

        k.tap(-1000);
        // -1000 opens the popup again, and the new input start shuts it.
        k.startInput();
        assertFalse(k.service.emojiPopup.isShowing());
    }
}
