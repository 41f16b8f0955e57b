/*
 * Input method service that runs a keyboard with Japanese main pages, English pages, symbol and
 * emoji pages, and a suggestion strip. Taps from the keyboard view reach onKey, which routes word
 * separators, delete, negative control codes (page switches, emoji popup, activities) and ordinary
 * characters to commitCharacter. When prediction is on, letters and digits collect in
 * composingText; updateSuggestions walks the dictionary trie and fills the CandidateView through
 * showCandidates, and commitComposing writes the word or a chosen suggestion and empties the strip
 * through refreshCandidates. onStartInput sets predictionEnabled, fullscreenMode and
 * currentKeyboard from the editor's type, and onStartInputView then shows a page, using keyboards
 * built in onInitializeInterface. Hardware keys enter through onKeyDown and handleUnicodeKey,
 * which track metaState and dead keys before calling onKey.
 */
package com.alpha.japanese;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.text.InputType;
import android.text.method.MetaKeyKeyListener;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import com.alpha.japanese.keyboard.app.R;

import ime.CandidateView;
import ime.EmojiClickListener;
import ime.EmojiDismissListener;
import ime.EmojiLongClickListener;
import ime.ShiftableKeyboard;
import ime.TrieNode;
import ime.WordDictionary;

import emoji.EmojiLayoutListener;
import emoji.EmojiPopup;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressLint("NewApi")
public class sftbdjapanalpha extends InputMethodService implements KeyboardView.OnKeyboardActionListener,
		SharedPreferences.OnSharedPreferenceChangeListener {
	
	/**
	 * The view the user types on. onKey and updateShiftState compare its getKeyboard() by
	 * reference with the keyboard fields below to decide what a key does.
	 */
	public ltnbrdvwjapanalpha keyboardView;
	/**
	 * 0 selects mainKeyboard and any other value selects englishKeyboard. It is read from
	 * "INPUT_LANGUAGE" in onCreate and onStartInputView; codes -8 and -9 write the preference but
	 * leave this field alone until the next onStartInputView.
	 */
	public int inputLanguage = 0;
	/**
	 * Built in onInitializeInterface. Page switching depends on reference identity, so a rebuild
	 * gives every page a new identity.
	 */
	public ShiftableKeyboard mainKeyboard, mainKeyboard2, symbolKeyboard1, symbolKeyboard2, emojiSymbolKeyboard,
			emojiSymbolKeyboard2, englishKeyboard, englishShiftedKeyboard, symbolSwitchKeyboard;

	/**
	 * Chosen per editor in onStartInput, which also relabels its enter key. onStartInputView only
	 * checks it to keep the number page, and onFinishInput resets it to mainKeyboard.
	 */
	public ShiftableKeyboard currentKeyboard;
	/**
	 * Loaded from string resources in onCreate. A key whose character appears in wordSeparators
	 * ends the word, unless it also appears in specialSeparators, in which case it goes through
	 * commitCharacter.
	 */
	public String wordSeparators;
	public String specialSeparators;

	/**
	 * Modifier state kept by MetaKeyKeyListener for hardware keys. It is updated only while
	 * prediction is on and is reset when input starts without restarting.
	 */
	public long metaState;
	/** Whether the last hardware key was a dead key, which the next key merges with. */
	public boolean deadKeyPending;
	/**
	 * The word being composed, mirrored into the editor as composing text. Commits, input start
	 * and finish, and moving the cursor away all empty it.
	 */
	public final StringBuilder composingText = new StringBuilder();

	public CandidateView candidateView;
	/**
	 * Completions supplied by the editor, held only in fullscreenMode; selectSuggestion indexes
	 * into this array by strip position.
	 */
	public CompletionInfo[] completions;
	public int keyboardWidth;
	/**
	 * returnToMainKeyboard is set when code -100 shows mainKeyboard2, so the next ordinary
	 * character switches back. capsEnabled decides whether capital letters stay on the current
	 * page.
	 */
	public boolean returnToMainKeyboard = false, capsEnabled;
	/**
	 * onKey code -1000 creates a new popup each time, and onStartInputView dismisses the latest
	 * one.
	 */
	public EmojiPopup emojiPopup = null;

	public SharedPreferences prefs;
	public SharedPreferences.Editor prefsEditor;
	/**
	 * Mirrors of preference values, refreshed in onCreateInputView and onSharedPreferenceChanged.
	 */
	public boolean vibrateEnabled, soundEnabled, keyPreviewEnabled;
	public boolean predictionEnabled, autoCompleteEnabled, fullscreenMode;
	/**
	 * Shared through the static WordDictionary.instance, so every service instance in the process
	 * uses one trie.
	 */
	public WordDictionary dictionary;
	/**
	 * Static, so it outlives a service instance; onCreate appends the same thirteen words each
	 * time it runs.
	 */
	public static final ArrayList<String> commonWords = new ArrayList<>();

	public Vibrator vibrator;
	/**
	 * Background images indexed by the 0-based "theme" preference, with thirty entries.
	 */
	public final int[] themeDrawables = { R.drawable.backtheme1, R.drawable.backtheme2, R.drawable.backtheme3, R.drawable.backtheme4,
			R.drawable.backtheme5, R.drawable.backtheme6, R.drawable.backtheme7, R.drawable.backtheme8,
			R.drawable.backtheme9, R.drawable.backtheme10, R.drawable.backtheme11, R.drawable.backtheme12,
			R.drawable.backtheme13, R.drawable.backtheme14, R.drawable.backtheme15, R.drawable.backtheme16,
			R.drawable.backtheme17, R.drawable.backtheme18, R.drawable.backtheme19, R.drawable.backtheme20,
			R.drawable.backtheme21, R.drawable.backtheme22, R.drawable.backtheme23, R.drawable.backtheme24,
			R.drawable.backtheme25, R.drawable.backtheme26, R.drawable.backtheme27, R.drawable.backtheme28,
			R.drawable.backtheme29, R.drawable.backtheme30 };

	/**
	 * Set by selectSuggestion so that commitComposing adds a space after the chosen word. Each
	 * commitComposing call clears it.
	 */
	public String pendingAction = "";

	/**
	 * Gives key feedback, applies shift, then either grows the composing word or ends it and
	 * commits the character. With prediction on, typing "k" appends to composingText and refreshes
	 * suggestions, while typing "," first commits the word (suggestion 0 when auto-complete is on,
	 * otherwise the text as typed) and then commits ",".
	 */
	public final void commitCharacter(int primaryCode) {
		if (vibrateEnabled) vibrator.vibrate(30);

		if (soundEnabled) {
			AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			if (audioManager != null)
				audioManager.playSoundEffect(AudioManager.FX_KEYPRESS_STANDARD, 0.5f);
		}

		// Uppercases only while the keyboard view is visible and shifted;
		// Character.toUpperCase(int) works on code points.
		if (isInputViewShown() && keyboardView.isShifted())
			primaryCode = Character.toUpperCase(primaryCode);

		if (predictionEnabled) {
			if (Character.isLetter(primaryCode) || Character.isDigit(primaryCode)) {
				composingText.append((char) primaryCode);
				updateSuggestions();
			} else {
				// Index 0 lets the first strip entry replace the typed word. With "th" typed and
				// "the" listed first, a comma gives "the,".
				if (autoCompleteEnabled) commitComposing(getCurrentInputConnection(), 0);
				else {
					// Without auto-complete the word is committed exactly as typed, and
					// refreshCandidates then empties the strip because composingText is now empty.
					getCurrentInputConnection().commitText(composingText, 1);
					composingText.setLength(0);
					refreshCandidates();
				}
				commitCodePoint(primaryCode);
			}
		} else commitCodePoint(primaryCode);

		// Re-evaluates auto-capitalisation after every character, since the cursor position has
		// changed.
		updateShiftState(getCurrentInputEditorInfo());
	}

	/**
	 * In fullscreen mode a tap commits the editor's own CompletionInfo; otherwise the strip entry
	 * is committed with a trailing space through commitComposing. When no word is being composed,
	 * commitComposing commits nothing and only clears pendingAction.
	 */
	public final void selectSuggestion(int index) {
		if (fullscreenMode && completions != null && index >= 0 && index < completions.length) {
			CompletionInfo ci = completions[index];
			System.out.println("ci ->->->> " + ci);
			getCurrentInputConnection().commitCompletion(ci);
			if (candidateView != null) {
				// Empties the strip and clears its touch and selection state so no stale highlight
				// stays after the completion is committed.
				candidateView.suggestions = CandidateView.EMPTY_LIST;
				candidateView.touchX = -1;
				candidateView.selectedIndex = -1;
				candidateView.invalidate();
			}
			updateShiftState(getCurrentInputEditorInfo());
		} else if (composingText.length() > 0) {
			System.out.println("index " + index);
			pendingAction = "ADD_SPACE";
			commitComposing(getCurrentInputConnection(), index);
		} else if (composingText.length() == 0) {
			System.out.println("index " + index);
			pendingAction = "ADD_SPACE";
			commitComposing(getCurrentInputConnection(), index);
		}
	}

	/**
	 * Replaces the strip's contents with a copy of the given list, or with an empty list when it
	 * is null, and scrolls back to the start. The strip is shown when there is something to list
	 * or the extract view is visible; this method never hides it.
	 */
	public final void showCandidates(List<String> completions, boolean wordChoices, boolean typedWordValid) {
		System.out.println("completions>> " + completions);
		System.out.println("wordChoices>> null");
		System.out.println("completions>> " + wordChoices);
		System.out.println("typedWordValid>> " + typedWordValid);
		if ((completions != null && completions.size() > 0) || isExtractViewShown())
			setCandidatesViewShown(true);
		if (candidateView != null) {
			System.out.println("Candidate View Called>>");
			// Resets to the empty list first, so a null argument leaves the strip blank instead of
			// keeping the old entries.
			candidateView.suggestions = CandidateView.EMPTY_LIST;
			candidateView.touchX = -1;
			candidateView.selectedIndex = -1;
			candidateView.invalidate();
			// Copied so that later changes the caller makes to its list do not change what the
			// strip shows.
			if (completions != null) candidateView.suggestions = new ArrayList<>(completions);
			candidateView.typedWordValid = typedWordValid;
			candidateView.scrollTo(0, 0);
			candidateView.targetScrollX = 0;
			candidateView.drawSuggestions(null);
			candidateView.invalidate();
			candidateView.requestLayout();
		}
	}

	/**
	 * Pushes composingText to the editor as composing text, then looks up the words under the
	 * lowercased prefix in the trie and copies the typed casing onto them. Typing "Th" with "the"
	 * in the dictionary lists "The"; typing "tH" lists "tHe". Needs a live input connection.
	 */
	public final void updateSuggestions() {
		InputConnection ic = getCurrentInputConnection();
		ic.setComposingText(composingText, 1);
		String typedLowerCase = composingText.toString().toLowerCase();

		// Walk the dictionary trie along the typed prefix
		List<String> predictions = null;
		TrieNode node = dictionary.root;
		for (char c : typedLowerCase.toCharArray()) {
			// The first character that has no child ends the walk with an empty list; typing "xq"
			// with no "x" branch gives an empty strip.
			if (!node.children.containsKey(c)) {
				predictions = Collections.emptyList();
				break;
			}
			node = node.children.get(c);
		}
		if (predictions == null) predictions = node.getWords();

		for (int i = 0; i < predictions.size(); i++) {
			String typedWord = composingText.toString();
			String finalWord = predictions.get(i);
			StringBuilder result = new StringBuilder(finalWord);
			// Only positions the user actually typed are recased; the rest of each prediction
			// keeps the dictionary's letters.
			for (int j = 0; j < finalWord.length() && j < typedWord.length(); j++)
				if (Character.isUpperCase(typedWord.charAt(j)))
					result.setCharAt(j, Character.toUpperCase(result.charAt(j)) );
			predictions.set(i, result.toString());
		}
		showCandidates(predictions, true, true);
	}

	@Override
	@SuppressLint("NewApi")
	public final void onCreate() {
		super.onCreate();

		vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		// Registered so that later changes to vibration, sound, preview, auto-complete and
		// prediction reach onSharedPreferenceChanged.
		prefs.registerOnSharedPreferenceChangeListener(this);
		inputLanguage = prefs.getInt("INPUT_LANGUAGE", 0);
		
		wordSeparators = getResources().getString(R.string.word_separators);
		specialSeparators = getResources().getString(R.string.special_separators);
		// The raw word list is parsed only when no instance exists yet, so later service instances
		// in the same process reuse it.
		if (WordDictionary.instance == null) {
			InputStream in_s = getResources().openRawResource(R.raw.dictonery);
			WordDictionary.instance = new WordDictionary(in_s);
		}
		dictionary = WordDictionary.instance;
		commonWords.add("the");
		commonWords.add("of");
		commonWords.add("and");
		commonWords.add("to");
		commonWords.add("in");
		commonWords.add("for");
		commonWords.add("is");
		commonWords.add("on");
		commonWords.add("that");
		commonWords.add("by");
		commonWords.add("with");
		commonWords.add("this");
		commonWords.add("method");
	}

	@Override
	@SuppressLint("InflateParams")
	public final View onCreateInputView() {
		// Inflated without a parent because the framework attaches the returned view itself.
		keyboardView = (ltnbrdvwjapanalpha) getLayoutInflater().inflate(R.layout.japanalpha_ipt, null);
		
		int selectedTheme = prefs.getInt("theme", 0);
		// Only OutOfMemoryError is caught; when it happens the view simply keeps its default
		// background.
		try {
			Drawable background = getResources().getDrawable(themeDrawables[selectedTheme]);
			keyboardView.setBackground(background);
		} catch (OutOfMemoryError e) {
		}

		keyboardView.setOnKeyboardActionListener(this);

		vibrateEnabled = prefs.getBoolean("prefVibrate", false);
		soundEnabled = prefs.getBoolean("prefSound", false);
		keyPreviewEnabled = prefs.getBoolean("prefKeyPreview", true);
		autoCompleteEnabled = prefs.getBoolean("prefAutoComplate", false);
		// predictionEnabled stays as onStartInput set it for the editor's type.

		if (inputLanguage == 0) {
			keyboardView.setKeyboard(mainKeyboard);
		} else {
			keyboardView.setKeyboard(englishKeyboard);
		}
		
		// Creates a fresh CandidateView each time the input view is rebuilt, replacing the
		// candidateView field.
		setCandidatesView(onCreateCandidatesView());
		// Key previews start off; onPress turns them on per key when the preference allows.
		keyboardView.setPreviewEnabled(false);
		return keyboardView;
	}

	/**
	 * Central key dispatcher for on-screen keys and for characters that handleUnicodeKey forwards.
	 * Standard Keyboard codes and the custom negative codes switch pages or launch things, and
	 * everything else becomes a typed character. keyCodes is not read, so null is accepted.
	 */
	@Override
	public final void onKey(int primaryCode, int[] keyCodes) {
		// Casts to char, so only the low sixteen bits of the code are compared against the
		// separator strings.
		if (wordSeparators.contains(String.valueOf( (char) primaryCode))) {
			if (specialSeparators.contains(String.valueOf( (char) primaryCode))) {
				commitCharacter(primaryCode);
			} else {
				// Ends the word first, so a separator commits the first strip entry before itself:
				// with "hel" typed and "hello" listed first, a separator gives "hello" followed by
				// that separator.
				commitComposing(getCurrentInputConnection(), 0);
				// Newline (10) is sent as an Enter key event so the editor runs its own action;
				// digit characters 48 to 57 become key events, for example '7' (55) maps to
				// KEYCODE_0 + 7, which is KEYCODE_7.
				if (primaryCode == 10) sendKeyCode(KeyEvent.KEYCODE_ENTER);
				else if (primaryCode >= 48 && primaryCode <= 57)
					sendKeyCode((primaryCode - 48) + KeyEvent.KEYCODE_0);
				else getCurrentInputConnection().commitText(String.valueOf((char) primaryCode), 1);
				updateShiftState(getCurrentInputEditorInfo());
			}
		} else if (primaryCode == Keyboard.KEYCODE_DELETE) {
			handleDelete();
		} else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
			if (keyboardView != null) {
				// Shift only moves englishKeyboard to its shifted page and emojiSymbolKeyboard to
				// its second page; on any other page it does nothing, and nothing here switches
				// back.
				ShiftableKeyboard current = keyboardView.getKeyboard();
				if (current == englishKeyboard) {
					keyboardView.setKeyboard(englishShiftedKeyboard);
					capsEnabled = false;
				} else if (current == emojiSymbolKeyboard) {
					keyboardView.setKeyboard(emojiSymbolKeyboard2);
				}
			}
		} else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
			commitComposing(getCurrentInputConnection(), 0);
			requestHideSelf(0);
			keyboardView.closing();
		} else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
			if (keyboardView != null) {
				ShiftableKeyboard current = keyboardView.getKeyboard();
				// From either symbol page the mode key returns to mainKeyboard, even when the user
				// came from English; from any other page it opens symbolKeyboard1, unshifted.
				ShiftableKeyboard next = current == symbolKeyboard1 || current == symbolKeyboard2 ?
										 mainKeyboard : symbolKeyboard1;
				if (next == symbolKeyboard1) next.setShifted(false);
				keyboardView.setKeyboard(next);
			}
		} else if (primaryCode == -6) {
			// Sets capsEnabled so that capital letters typed on this page do not trigger the
			// switch to englishKeyboard in the default branch.
			keyboardView.setKeyboard(symbolSwitchKeyboard);
			capsEnabled = true;
		} else if (primaryCode == -7) {
			keyboardView.setKeyboard(englishKeyboard);
			capsEnabled = false;
		}  else if (primaryCode == -8) {
			// Codes -8 and -9 switch the language page and save the choice with apply(), which
			// writes in the background; the inputLanguage field picks it up on the next
			// onStartInputView.
			if (keyboardView != null) {
				keyboardView.setKeyboard(englishKeyboard);
				prefsEditor = prefs.edit();
				prefsEditor.putInt("INPUT_LANGUAGE", 1);
				prefsEditor.apply();
			}
		} else if (primaryCode == -9) {
			if (keyboardView != null) {
				keyboardView.setKeyboard(mainKeyboard);
				prefsEditor = prefs.edit();
				prefsEditor.putInt("INPUT_LANGUAGE", 0);
				prefsEditor.apply();
			}
		}  else if (primaryCode == -100) {
			// Code -100 toggles between the two main pages and moves one way from symbolKeyboard1
			// to symbolKeyboard2; other pages ignore it.
			if (keyboardView != null) {
				ShiftableKeyboard current = keyboardView.getKeyboard();
				if (current == mainKeyboard) {
					keyboardView.setKeyboard(mainKeyboard2);
					returnToMainKeyboard = true;
				} else if (current == mainKeyboard2) {
					keyboardView.setKeyboard(mainKeyboard);
					returnToMainKeyboard = false;
				} else if (current == symbolKeyboard1) {
					keyboardView.setKeyboard(symbolKeyboard2);
				}
			}
		} else if (primaryCode == -200) {
			if (keyboardView != null) {
				keyboardView.setKeyboard(emojiSymbolKeyboard);
			}
		} else if (primaryCode == -1000) {
			// Builds a new emoji popup at the bottom of the keyboard's root view with a fixed
			// height of 700 pixels, then attaches the click, dismiss and long-click handlers after
			// showing it.
			LayoutInflater layoutInflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (layoutInflater != null) {
				View popupView = layoutInflater.inflate(R.layout.japanalphaemoji_listview_layout, null);
				emojiPopup = new EmojiPopup(this, popupView);
				emojiPopup.emojiGrid.getViewTreeObserver().addOnGlobalLayoutListener(new EmojiLayoutListener(emojiPopup));
				emojiPopup.setWidth(LayoutParams.MATCH_PARENT);
				emojiPopup.setHeight(700);
				emojiPopup.showAtLocation(keyboardView.getRootView(), Gravity.BOTTOM, 0, 0);
				emojiPopup.popupListener = new EmojiClickListener(this);
				emojiPopup.dismissListener = new EmojiDismissListener(this);
				emojiPopup.keyLongClick = new EmojiLongClickListener(this);
			}
		} else if (primaryCode == -10) {
			Intent i = new Intent(this, prfatyjapanalpha.class);
			// A service has no activity task, so FLAG_ACTIVITY_NEW_TASK is needed to start the
			// settings or main screen from here.
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		} else if (primaryCode == -11) {
			Intent i = new Intent(this, mainactivityjapanalpha.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		} else {
			// Capital letters 'A' to 'Z' (65 to 90) move to englishKeyboard unless capsEnabled is
			// set; updateShiftState also sets capsEnabled from the editor's caps mode while
			// mainKeyboard is shown.
			if (primaryCode >= 65 && primaryCode <= 90 && !capsEnabled) {
				keyboardView.setKeyboard(englishKeyboard);
				capsEnabled = false;
			}
			// Turns mainKeyboard2 into a one-shot page: the first ordinary character typed on it
			// switches back to mainKeyboard.
			if (returnToMainKeyboard) {
				keyboardView.setKeyboard(mainKeyboard);
				returnToMainKeyboard = false;
			}
			commitCharacter(primaryCode);
		}
	}

	@Override
	public final void onSharedPreferenceChanged(SharedPreferences prefs , String key) {
		vibrateEnabled = prefs.getBoolean("prefVibrate", false);
		soundEnabled = this.prefs.getBoolean("prefSound", false);
		keyPreviewEnabled = this.prefs.getBoolean("prefKeyPreview", true);
		autoCompleteEnabled = this.prefs.getBoolean("prefAutoComplate", false);
		// Turning prediction off applies at once; turning it on waits for the next input start,
		// which decides by the field's type.
		predictionEnabled = predictionEnabled && this.prefs.getBoolean("prefPrediction", true);
	}

	@Override
	public final void onStartInput(EditorInfo attribute, boolean restarting) {
		super.onStartInput(attribute, restarting);
		composingText.setLength(0);
		refreshCandidates();
		// A restart keeps metaState so that a modifier held across the restart is not lost.
		if (!restarting) metaState = 0;
		predictionEnabled = false;
		fullscreenMode = false;
		completions = null;

		switch (attribute.inputType & InputType.TYPE_MASK_CLASS) {
			case InputType.TYPE_CLASS_TEXT:
				currentKeyboard = inputLanguage == 0 ? mainKeyboard : englishKeyboard;
				predictionEnabled = prefs.getBoolean("prefPrediction", true);
				int variation = attribute.inputType & InputType.TYPE_MASK_VARIATION;
				if (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
					|| variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
					predictionEnabled = false;
				}

				if (variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
					|| variation == InputType.TYPE_TEXT_VARIATION_URI
					|| variation == InputType.TYPE_TEXT_VARIATION_FILTER) {
					predictionEnabled = false;
				}

				// A field that supplies its own completions turns prediction off;
				// onDisplayCompletions shows them only when fullscreenMode, which needs the IME to
				// be in fullscreen mode.
				if ((attribute.inputType & InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE) != 0) {
					predictionEnabled = false;
					fullscreenMode = isFullscreenMode();
				}

				updateShiftState(attribute);
				break;
			case InputType.TYPE_CLASS_NUMBER:
			case InputType.TYPE_CLASS_PHONE:
			case InputType.TYPE_CLASS_DATETIME:
				// Number-type fields skip updateShiftState and keep prediction off.
				currentKeyboard = emojiSymbolKeyboard;
				break;
			default:
				currentKeyboard = inputLanguage == 0 ? mainKeyboard : englishKeyboard;
				updateShiftState(attribute);
		}

		Resources res = getResources();

		// Only currentKeyboard's enter key is relabelled, and only when that keyboard defines one.
		if (currentKeyboard.enterKey != null) {
			Keyboard.Key enterKey = currentKeyboard.enterKey;
			// IME_FLAG_NO_ENTER_ACTION is part of the mask, so an action combined with that flag
			// matches no case and gets the default icon; for example GO plus the flag shows the
			// "next" drawable.
			switch (attribute.imeOptions & (EditorInfo.IME_MASK_ACTION | EditorInfo.IME_FLAG_NO_ENTER_ACTION)) {
				case EditorInfo.IME_ACTION_GO:
					enterKey.iconPreview = null;
					enterKey.icon = null;
					enterKey.label = res.getText(R.string.label_go_key);
					break;
				case EditorInfo.IME_ACTION_NEXT:
					enterKey.iconPreview = null;
					enterKey.icon = null;
					enterKey.label = res.getText(R.string.label_next_key);
					break;
				case EditorInfo.IME_ACTION_SEARCH:
					// Unlike the other cases, the search case leaves iconPreview as it was.
					enterKey.icon = res.getDrawable(R.drawable.sym_keyboard_search_holo_dark);
					enterKey.label = null;
					break;
				case EditorInfo.IME_ACTION_SEND:
					enterKey.iconPreview = null;
					enterKey.icon = null;
					enterKey.label = res.getText(R.string.label_send_key);
					break;
				default:
					enterKey.icon = res.getDrawable(R.drawable.next);
					enterKey.label = null;
			}
		}
	}

	@Override
	public final void onStartInputView(EditorInfo info, boolean restarting) {
		super.onStartInputView(info, restarting);
		// Closes any emoji popup left from the previous field before the keyboard is shown again.
		if (emojiPopup != null) emojiPopup.dismiss();
		
		// Picks up a language saved by code -8 or -9 since the last start.
		inputLanguage = prefs.getInt("INPUT_LANGUAGE", 0);
		
		int selectedTheme = prefs.getInt("theme", 0);
		try {
			Drawable background = getResources().getDrawable(themeDrawables[selectedTheme]);
			keyboardView.setBackground(background);
		} catch (OutOfMemoryError e) {
		}
		
		// Number, phone and date fields keep the number page that onStartInput chose.
		if (currentKeyboard == emojiSymbolKeyboard) {
			keyboardView.setKeyboard(emojiSymbolKeyboard);
		} else if (inputLanguage == 0) {
			keyboardView.setKeyboard(mainKeyboard);
		} else {
			keyboardView.setKeyboard(englishKeyboard);
		}
		
		// closing() dismisses any open key popups so the new field starts with a plain keyboard.
		keyboardView.closing();
	}

	@Override
	public final void onText(CharSequence text) {
		InputConnection ic = getCurrentInputConnection();
		if (ic == null) return;
		// Batching makes the word commit and the inserted text reach the editor as one change.
		ic.beginBatchEdit();
		commitComposing(ic, 0);
		ic.commitText(text, 1);
		ic.endBatchEdit();
		updateShiftState(getCurrentInputEditorInfo());
	}

	@Override
	public final void swipeDown() {
		commitComposing(getCurrentInputConnection(), 0);
		requestHideSelf(0);
		keyboardView.closing();
	}

	@Override
	public final void swipeUp() {
	}

	@Override
	public final void swipeRight() {
		// Only in fullscreen mode, where it takes the editor's first completion.
		if (fullscreenMode) selectSuggestion(0);
	}

	@Override
	public final void swipeLeft() {
		handleDelete();
	}

	public final void commitCodePoint(int primaryCode) {
		// Character.toChars turns a supplementary code point into a surrogate pair, so code points
		// above U+FFFF are committed whole.
		getCurrentInputConnection().commitText(String.valueOf(Character.toChars(primaryCode)), 1);
	}

	/**
	 * Commits the composing word, or the suggestion at index when the strip has one there. An
	 * index past the end commits the word as typed. An empty word commits nothing. Either way
	 * pendingAction is cleared.
	 */
	public final void commitComposing(InputConnection ic, int index) {
		if (composingText.length() > 0) {
			String finalString = null;
			List<String> suggestions = candidateView != null ? candidateView.getSuggestions() : null;

			// The suggestion is used only when the strip has an entry at index; otherwise the
			// typed text is committed as is.
			if (suggestions != null && suggestions.size() > index) {
				finalString = suggestions.get(index);
				if (pendingAction == "ADD_SPACE") {
					ic.commitText(finalString + " ", 1);
				} else ic.commitText(finalString, 1);
			} else ic.commitText(composingText, 1);

			// Emptying composingText before refreshCandidates is what clears the strip.
			composingText.setLength(0);
			refreshCandidates();
		}
		pendingAction = "";
	}

	/**
	 * Deletes from the composing word when there is one, otherwise from the editor. With "abc"
	 * composed the word becomes "ab" and predictions are refreshed; with "a" the composing region
	 * is replaced by nothing; with nothing composed a DEL key event goes to the editor.
	 */
	public final void handleDelete() {
		int length = composingText.length();
		if (length > 1) {
			composingText.delete(length - 1, length);
			updateSuggestions();
		} else if (length > 0) {
			composingText.setLength(0);
			// Committing empty text replaces the one-character composing region, removing it from
			// the field.
			getCurrentInputConnection().commitText("", 0);
			refreshCandidates();
		} else {
			sendKeyCode(KeyEvent.KEYCODE_DEL);
		}

		updateShiftState( getCurrentInputEditorInfo());
	}

	/**
	 * Sends a down and then an up event so the editor sees a complete key press.
	 */
	public final void sendKeyCode(int keyCode) {
		getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
	}

	/**
	 * Converts a hardware key into a character using the current modifiers and feeds it to onKey.
	 * Returns false when the key produces no character or there is no connection, letting
	 * onKeyDown fall back to the default handling.
	 */
	public final boolean handleUnicodeKey(int keyCode, KeyEvent event) {
		metaState = MetaKeyKeyListener.handleKeyDown(metaState, keyCode, event);
		int unicodeChar = event.getUnicodeChar(MetaKeyKeyListener.getMetaState(metaState));
		// Clears one-shot modifiers after they have been applied to this key.
		metaState = MetaKeyKeyListener.adjustMetaAfterKeypress(metaState);
		InputConnection ic = getCurrentInputConnection();

		if (unicodeChar == 0 || ic == null) return false;
		// Strip the combining-accent flag
		boolean deadKey = (unicodeChar & KeyCharacterMap.COMBINING_ACCENT) != 0;
		if (deadKey) unicodeChar &= KeyCharacterMap.COMBINING_ACCENT_MASK;

		int unicodeWithDeadKey;
		// Only when the previous key was dead and a word is being composed is the last composed
		// character combined with this one; a nonzero result from getDeadChar replaces that
		// character.
		if (composingText.length() > 0 && deadKeyPending) {
			unicodeWithDeadKey = KeyEvent.getDeadChar(composingText.charAt(composingText.length() - 1), unicodeChar);
			if (unicodeWithDeadKey != 0) {
				composingText.setLength(composingText.length() - 1);
				unicodeChar = unicodeWithDeadKey;
			}
		}
		// Remembers whether this key was itself a dead key, for the next call.
		deadKeyPending = deadKey;

		onKey(unicodeChar, null);
		return true;
	}

	/**
	 * Outside fullscreen mode, shows the typed word as the only entry, or an empty strip when
	 * nothing is composed. In fullscreen mode it leaves the strip alone so the editor's
	 * completions stay visible.
	 */
	public final void refreshCandidates() {
		if (!fullscreenMode) {
			List<String> list = null;
			boolean hasWord = false;

			if (composingText.length() > 0) {
				list = new ArrayList<>();
				list.add(composingText.toString());
				hasWord = true;
			}

			showCandidates(list, hasWord, hasWord);
		}
	}

	/**
	 * Sets the shift state from the editor's cursor caps mode, but only while mainKeyboard is
	 * shown. A null editor info or an input type of TYPE_NULL gives caps 0 and unshifts.
	 */
	public final void updateShiftState(EditorInfo attribute) {
		if (attribute != null && keyboardView != null && mainKeyboard == keyboardView.getKeyboard()) {
			EditorInfo ei = getCurrentInputEditorInfo();
			int caps = 0;
			if (ei != null && ei.inputType != InputType.TYPE_NULL) {
				caps = getCurrentInputConnection().getCursorCapsMode(attribute.inputType);
			}

			// Overwrites capsEnabled, which also governs the capital-letter page switch in onKey.
			capsEnabled = caps != 0;
			keyboardView.setShifted(capsEnabled);
		}
	}

	@Override
	public final void onComputeInsets(Insets outInsets) {
		super.onComputeInsets(outInsets);
		// Outside fullscreen mode the app's content is laid out only down to the visible top of
		// the IME window.
		if (!isFullscreenMode()) outInsets.contentTopInsets = outInsets.visibleTopInsets;
	}

	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		InputConnection ic = getCurrentInputConnection();
		// Commits the pending word before the superclass rebuilds the interface for the new
		// configuration, so the text stays in the editor.
		if (composingText.length() > 0 && ic != null) ic.commitText(composingText, 1);
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public final View onCreateCandidatesView() {
		// Builds the strip inside the container with id ad2 at half weight, links it back to this
		// service, and returns the container as the candidates view.
		LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View candidatesLayout = inflater.inflate(R.layout.japanalpha_mylyt, null);
		LinearLayout candidatesContainer = candidatesLayout.findViewById(R.id.ad2);
		candidateView = new CandidateView(this);
		candidateView.setService(this);
		setCandidatesViewShown(true);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		layoutParams.weight = 0.5f;
		candidatesContainer.setLayoutParams(layoutParams);
		candidatesContainer.addView(candidateView);
		return candidatesContainer;
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
	}

	@Override
	public final void onDisplayCompletions(CompletionInfo[] completionInfos) {
		if (fullscreenMode) {
			completions = completionInfos;
			if (completionInfos == null) {
				showCandidates(null, false, false);
				return;
			}

			List<String> stringList = new ArrayList<>();

			for (int i = 0; i < completionInfos.length; i++) {
				CompletionInfo ci = completionInfos[i];
				if (ci != null) stringList.add(ci.getText().toString());
			}

			showCandidates(stringList, true, true);
		}
	}

	@Override
	public final void onFinishInput() {
		super.onFinishInput();
		composingText.setLength(0);
		refreshCandidates();
		setCandidatesViewShown(false);
		currentKeyboard = mainKeyboard;
		if (keyboardView != null) keyboardView.closing();
	}

	@Override
	public final void onInitializeInterface() {
		if (mainKeyboard != null) {
			final int maxWidth = getMaxWidth();
			if (maxWidth == keyboardWidth) {
				return;
			}
			keyboardWidth = maxWidth;
		}
		mainKeyboard = new ShiftableKeyboard(this, R.xml.alphajapan1);
		mainKeyboard2 = new ShiftableKeyboard(this, R.xml.alphajapan2);
		symbolKeyboard1 = new ShiftableKeyboard(this, R.xml.alphajapansym1);
		symbolKeyboard2 = new ShiftableKeyboard(this, R.xml.alphajapansym2);
		emojiSymbolKeyboard = new ShiftableKeyboard(this, R.xml.japanalpha_egsym);
		emojiSymbolKeyboard2 = new ShiftableKeyboard(this, R.xml.japanalpha_egsym2);
		englishKeyboard = new ShiftableKeyboard(this, R.xml.japanalpha_eng);
		englishShiftedKeyboard = new ShiftableKeyboard(this, R.xml.japanalpha_egc);
		symbolSwitchKeyboard = new ShiftableKeyboard(this, R.xml.japanalpha_egsft);
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isCharacter;
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (event.getRepeatCount() == 0 && keyboardView != null) {
					if (keyboardView.handleBack()) return true;
				}
				return super.onKeyDown(keyCode, event);
			case KeyEvent.KEYCODE_SPACE:
				// Alt+Space types "android" as key events
				if ((event.getMetaState() & KeyEvent.META_ALT_ON) != 0) {
					InputConnection ic = getCurrentInputConnection();
					if (ic != null) {
						ic.clearMetaKeyStates(KeyEvent.META_ALT_ON);
						sendKeyCode(KeyEvent.KEYCODE_A);
						sendKeyCode(KeyEvent.KEYCODE_N);
						sendKeyCode(KeyEvent.KEYCODE_D);
						sendKeyCode(KeyEvent.KEYCODE_R);
						sendKeyCode(KeyEvent.KEYCODE_O);
						sendKeyCode(KeyEvent.KEYCODE_I);
						sendKeyCode(KeyEvent.KEYCODE_D);
						return true;
					}
				}
				break;
			case KeyEvent.KEYCODE_ENTER:
				return false;
			case KeyEvent.KEYCODE_DEL:
				if (composingText.length() > 0) {
					onKey(Keyboard.KEYCODE_DELETE, null);
					return true;
				}
				return super.onKeyDown(keyCode, event);
		}

		if (predictionEnabled) {
			isCharacter = handleUnicodeKey(keyCode, event);
			if (isCharacter) return true;
		}

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public final boolean onKeyLongPress(int keyCode, KeyEvent event) {
		boolean isCharacter;
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (event.getRepeatCount() == 0 && keyboardView != null) {
					if (keyboardView.handleBack()) return true;
				}
				return super.onKeyLongPress(keyCode, event);
			case KeyEvent.KEYCODE_SPACE:
				// Alt+Space types "android" as key events
				if ((event.getMetaState() & KeyEvent.META_ALT_ON) != 0) {
					InputConnection ic = getCurrentInputConnection();
					if (ic != null) {
						ic.clearMetaKeyStates(KeyEvent.META_ALT_ON);
						sendKeyCode(KeyEvent.KEYCODE_A);
						sendKeyCode(KeyEvent.KEYCODE_N);
						sendKeyCode(KeyEvent.KEYCODE_D);
						sendKeyCode(KeyEvent.KEYCODE_R);
						sendKeyCode(KeyEvent.KEYCODE_O);
						sendKeyCode(KeyEvent.KEYCODE_I);
						sendKeyCode(KeyEvent.KEYCODE_D);
						return true;
					}
				}
				break;
			case KeyEvent.KEYCODE_ENTER:
				return false;
			case KeyEvent.KEYCODE_DEL:
				if (composingText.length() > 0) {
					onKey(Keyboard.KEYCODE_DELETE, null);
					return true;
				}
				return super.onKeyLongPress(keyCode, event);
		}

		if (predictionEnabled) {
			isCharacter = handleUnicodeKey(keyCode, event);
			if (isCharacter) return true;
		}

		return super.onKeyLongPress(keyCode, event);
	}

	@Override
	public final boolean onKeyUp(int keyCode, KeyEvent event) {
		// Releases modifiers in metaState, matching the prediction-only tracking done on key down.
		if (predictionEnabled) metaState = MetaKeyKeyListener.handleKeyUp(metaState, keyCode, event);
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public final void onPress(int primaryCode) {
		boolean disable;
		if (primaryCode != Keyboard.KEYCODE_SHIFT && primaryCode != Keyboard.KEYCODE_MODE_CHANGE && primaryCode != -6 && primaryCode != -7
			&& primaryCode != -9&& primaryCode != -11&& primaryCode != -8&& primaryCode != 10
			&& primaryCode != 32 && primaryCode != -100 && primaryCode != -200 && primaryCode != -10)
			disable = false;
		else disable = true;
		if (!disable) {
			try {
				if (keyPreviewEnabled) keyboardView.setPreviewEnabled(true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else keyboardView.setPreviewEnabled(false);
	}

	@Override
	public final void onRelease(int primaryCode) {
		// Every release turns previews off again, so the next onPress decides from scratch.
		keyboardView.setPreviewEnabled(false);
	}

	@Override
	public final void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd, int candidatesStart, int candidatesEnd) {
		super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd);
		// When the cursor or selection leaves the end of the composing region, the word is dropped
		// from composing. With "hel" composed over 5 to 8 and a tap at 2, newSelStart 2 differs
		// from 8, so composing ends and "hel" stays in the field as plain text.
		if (composingText.length() > 0 && (newSelStart != candidatesEnd || newSelEnd != candidatesEnd)) {
			composingText.setLength(0);
			refreshCandidates();
			InputConnection ic = getCurrentInputConnection();
			if (ic != null) ic.finishComposingText();
		}
	}
}
