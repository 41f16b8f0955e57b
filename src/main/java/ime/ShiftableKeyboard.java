/*
 * The constructor scans every key once; if several keys have primary code 10, the last one wins.
 * The page keeps that key so its label or icon can be changed later.
 */
package ime;

import android.content.Context;
import android.inputmethodservice.Keyboard;

/**
 * A keyboard page from an xml layout. enterKey is its key with code 10, whose label or icon
 * follows the editor's action; null when the page has none.
 */
public class ShiftableKeyboard extends Keyboard {

    public Key enterKey;

    public ShiftableKeyboard(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
        for (Key key : getKeys()) {
            if (key.codes[0] == 10) enterKey = key;
        }
    }
}
