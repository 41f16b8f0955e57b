/*
 * Adds no behaviour of its own: the inherited wait, dialog dismissal and ad call run unchanged,
 * and only the target class differs.
 */
package helpers;

import com.alpha.japanese.mainactivityjapanalpha;
import com.alpha.japanese.themesjapanalpha;

/**
 * SettingsThread for the theme card: it opens the themes screen.
 */
public final class ThemeThread extends SettingsThread {

    public ThemeThread(mainactivityjapanalpha activity) {
        super(activity, themesjapanalpha.class);
    }
}
