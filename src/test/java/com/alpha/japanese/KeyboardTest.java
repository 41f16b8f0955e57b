/*
 * Each test binds the service to an editor of one input type, taps key codes, and checks the
 * editor text, the page shown or the service's fields. Pages are compared with assertSame against
 * the service's keyboard fields, so every page must stay the same object while the service runs.
 * Expected strings are the editor's whole content after the taps.
 */
package com.alpha.japanese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;

import com.alpha.japanese.keyboard.app.R;

import ime.WordDictionary;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class KeyboardTest {
    /**
     * MULTI_LINE lets code 10 type a newline, as the first test checks.
     */
    static final int TEXT = InputType.TYPE_CLASS_TEXT, MULTI_LINE = TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE;

    @Test
    public void typesKanaAndSwitchesPages() throws Exception {
        KeyboardHost k = new KeyboardHost(MULTI_LINE, 0);
        assertSame(k.service.mainKeyboard, k.service.keyboardView.getKeyboard());
        // Traced: あ, い, space, う, then -5 deletes う, then え, and 10 types the newline, giving "あい
        // え\n".
        k.tap('あ', 'い', ' ', 'う', -5, 'え', 10);
        assertEquals("あい え\n", k.text());
        // A second -5 deletes the newline.
        k.tap(-5);
        assertEquals("あい え", k.text());

        // -100 switches to mainKeyboard2, and typing ら returns to mainKeyboard on its own.
        k.tap(-100);
        assertSame(k.service.mainKeyboard2, k.service.keyboardView.getKeyboard());
        k.tap('ら');
        assertSame(k.service.mainKeyboard, k.service.keyboardView.getKeyboard());
        // -2 opens the symbol page, where -100 gives symbolKeyboard2 and -2 returns to the main
        // page.
        k.tap(-2, -100);
        assertSame(k.service.symbolKeyboard2, k.service.keyboardView.getKeyboard());
        k.tap(-2);
        assertSame(k.service.mainKeyboard, k.service.keyboardView.getKeyboard());
        assertEquals("あい えら", k.text());
    }

    @Test
    public void switchesToEnglishShiftsAndStoresTheLanguage() throws Exception {
        KeyboardHost k = new KeyboardHost(TEXT, 0);
        // -8 switches to English and stores 1 under INPUT_LANGUAGE.
        k.tap(-8);
        assertSame(k.service.englishKeyboard, k.service.keyboardView.getKeyboard());
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(k.service).getInt("INPUT_LANGUAGE", 0));
        // The first -1 shifts only A, so b is lower case; after -1 and -6, C and D are capitals
        // until -7, so e is lower case.
        k.tap(-1, 'A', 'b', -1, -6, 'C', 'D', -7, 'e');
        assertEquals("AbCDe", k.text());
        assertSame(k.service.englishKeyboard, k.service.keyboardView.getKeyboard());

        // A new input start keeps the English page, because the language is stored.
        k.startInput();
        assertSame(k.service.englishKeyboard, k.service.keyboardView.getKeyboard());
        // -9 returns to the kana page and stores 0.
        k.tap(-9);
        assertSame(k.service.mainKeyboard, k.service.keyboardView.getKeyboard());
        assertEquals(0, PreferenceManager.getDefaultSharedPreferences(k.service).getInt("INPUT_LANGUAGE", 1));
    }

    @Test
    public void numberPhoneAndDateFieldsStartOnTheNumberPage() throws Exception {
        // Number, phone and datetime classes start on emojiSymbolKeyboard, and -1 there moves to
        // emojiSymbolKeyboard2.
        for (int type : new int[] {InputType.TYPE_CLASS_NUMBER, InputType.TYPE_CLASS_PHONE, InputType.TYPE_CLASS_DATETIME}) {
            KeyboardHost k = new KeyboardHost(type, 0);
            assertSame(k.service.emojiSymbolKeyboard, k.service.keyboardView.getKeyboard());
            k.tap(-1);
            assertSame(k.service.emojiSymbolKeyboard2, k.service.keyboardView.getKeyboard());
        }
    }

    @Test
    public void suggestsDictionaryWordsAndCommitsThePickedOne() throws Exception {
        KeyboardHost k = new KeyboardHost(TEXT, 0);
        k.tap(-8, -1, 'T', 'h');
        // The words under t-h in trie order: the next letters sort a, e, i, o, so Than and That
        // come first, and The comes before Their.
        assertEquals(Arrays.asList("Than", "That", "The", "Their", "Them", "Then", "There", "These", "They",
                "Thing", "Think", "This", "Those"), k.service.candidateView.getSuggestions());
        long now = SystemClock.uptimeMillis();
        // An up event at x 1 falls in the first word's span, index 0, which commits "Than" and a
        // space.
        k.service.candidateView.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals("Than ", k.text());

        // With autocomplete off, the period leaves th as it was typed.
        k.tap('t', 'h', '.');
        assertEquals("Than th.", k.text());
        PreferenceManager.getDefaultSharedPreferences(k.service).edit().putBoolean("prefAutoComplate", true).commit();
        // With autocomplete on, ther is completed to there before the period; xq has no dictionary
        // word and stays as typed.
        k.tap('t', 'h', 'e', 'r', '.', 'x', 'q', '.');
        assertEquals("Than th.there.xq.", k.text());
    }

    @Test
    public void passwordEmailUriAndFilterFieldsGetNoPrediction() throws Exception {
        for (int variation : new int[] {InputType.TYPE_TEXT_VARIATION_PASSWORD, InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, InputType.TYPE_TEXT_VARIATION_URI, InputType.TYPE_TEXT_VARIATION_FILTER}) {
            KeyboardHost k = new KeyboardHost(TEXT | variation, 0);
            // -8 and -9 switch to English and back around the letter a.
            k.tap('あ', 'い', -8, 'a', -9);
            // These variations turn prediction off, so nothing is held as composing text and
            // letters go straight into the editor.
            assertFalse(k.service.predictionEnabled);
            assertEquals(0, k.service.composingText.length());
            assertEquals("あいa", k.text());
        }
    }

    @Test
    public void enterKeyFollowsTheEditorAction() throws Exception {
        int[] actions = {EditorInfo.IME_ACTION_GO, EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_SEND,
                EditorInfo.IME_ACTION_SEARCH, EditorInfo.IME_ACTION_NONE};
        // GO, NEXT and SEND set a label and no icon; SEARCH and NONE set an icon and no label.
        String[] labels = {"Go", "Next", "Send", null, null};
        int[] icons = {0, 0, 0, R.drawable.sym_keyboard_search_holo_dark, R.drawable.next};
        for (int i = 0; i < actions.length; i++) {
            KeyboardHost k = new KeyboardHost(TEXT, actions[i]);
            assertEquals(labels[i], k.service.mainKeyboard.enterKey.label == null ? null : k.service.mainKeyboard.enterKey.label.toString());
            if (icons[i] == 0) assertNull(k.service.mainKeyboard.enterKey.icon);
            else assertEquals(icons[i], shadowOf(k.service.mainKeyboard.enterKey.icon).getCreatedFromResId());
        }
    }

    @Test
    public void hideSettingsAndHomeKeys() throws Exception {
        KeyboardHost k = new KeyboardHost(TEXT, 0);
        // -10 starts the settings screen; the start is recorded on the application, since the
        // service is not an activity.
        k.tap('あ', -10);
        assertEquals(prfatyjapanalpha.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // -11 starts the home activity.
        k.tap(-100, -11);
        assertEquals(mainactivityjapanalpha.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // -3 ends the word: い is committed and the composing text is empty.
        k.tap(-100, 'い', -100, -3);
        assertEquals(0, k.service.composingText.length());
        assertEquals("あい", k.text());
    }

    @Test
    public void hardwareKeysTypeThroughTheSamePath() throws Exception {
        KeyboardHost k = new KeyboardHost(TEXT, 0);
        // Hardware key codes go through the same path: a, b, delete, period, s, e, e, space give
        // "a.see ".
        for (int code : new int[] {KeyEvent.KEYCODE_A, KeyEvent.KEYCODE_B, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_PERIOD,
                KeyEvent.KEYCODE_S, KeyEvent.KEYCODE_E, KeyEvent.KEYCODE_E, KeyEvent.KEYCODE_SPACE}) {
            // onKeyDown returns true for each of these keys.
            assertTrue(k.service.onKeyDown(code, new KeyEvent(KeyEvent.ACTION_DOWN, code)));
        }
        assertEquals("a.see ", k.text());
        // A space press with Alt held appends "android" to the text.
        k.service.onKeyDown(KeyEvent.KEYCODE_SPACE, new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SPACE, 0, KeyEvent.META_ALT_ON));
        assertEquals("a.see android", k.text());
    }

    @Test
    public void digitsGoOutAsKeyEventsAndCommitTheWord() throws Exception {
        KeyboardHost k = new KeyboardHost(TEXT, 0);
        // -2 switches pages; a digit goes out as a key event and commits the pending word first,
        // so ぬ ends up between 5 and 7.
        k.tap(-2, '5', -2, 'ぬ', -2, '7');
        assertEquals(0, k.service.composingText.length());
        assertEquals("5ぬ7", k.text());
    }

    @Test
    public void movingTheCursorEndsTheWord() throws Exception {
        KeyboardHost k = new KeyboardHost(TEXT, 0);
        k.tap('あ', 'い');
        // The arguments are the old selection 2..2, the new selection 0..0 and the composing span
        // 0..2: the cursor has left the word, so the word ends.
        k.service.onUpdateSelection(2, 2, 0, 0, 0, 2);
        assertEquals(0, k.service.composingText.length());
    }

    @Test
    public void dictionaryFindsWordsUnderAPrefixWhateverTheirCase() {
        // The blank line is skipped, and each word keeps its case.
        WordDictionary dictionary = new WordDictionary(new ByteArrayInputStream("Tokyo\ntoken\n\ntoe\ncat\n".getBytes(StandardCharsets.UTF_8)));
        // Under t-o, e sorts before k, and token comes before Tokyo because e sorts before y.
        assertEquals(Arrays.asList("toe", "token", "Tokyo"), dictionary.root.children.get('t').children.get('o').getWords());
        // Only lower-case letters are used as keys.
        assertNull(dictionary.root.children.get('T'));
        assertNotNull(dictionary.root.children.get('c'));
    }
}
