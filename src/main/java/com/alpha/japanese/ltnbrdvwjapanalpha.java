/*
 * Overrides getKeyboard only to narrow its return type, so callers reach enterKey without a cast;
 * a plain Keyboard set on this view would throw ClassCastException there.
 */
package com.alpha.japanese;

import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import ime.ShiftableKeyboard;

/**
 * The keyboard view of layout japanalpha_ipt. It only ever shows ShiftableKeyboard pages.
 */
public class ltnbrdvwjapanalpha extends KeyboardView {

    public ltnbrdvwjapanalpha(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public ShiftableKeyboard getKeyboard() {
        return (ShiftableKeyboard) super.getKeyboard();
    }
}
