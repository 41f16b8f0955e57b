/*
 * Draws the words in one row and maps touches back to word indices with the same layout pass.
 * drawSuggestions gives each word its text width plus 20 pixels on each side, so hit testing and
 * drawing always agree, and onTouchEvent runs it without a canvas only to set selectedIndex. The
 * service owns the word list and is supplied through setService; taps need it to be set.
 */
package ime;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.alpha.japanese.sftbdjapanalpha;

import java.util.Collections;
import java.util.List;

/**
 * The suggestion strip: the words side by side. A tap on word i calls the service's
 * selectSuggestion(i).
 */
public class CandidateView extends View {

    public static final List<String> EMPTY_LIST = Collections.emptyList();
    /**
     * Pixels on each side of a word, and above and below the text line in onMeasure.
     */
    private static final int PADDING = 20;

    public List<String> suggestions = EMPTY_LIST;
    /** Where the finger is, or -1. */
    public int touchX = -1;
    /** The word under touchX, found by drawSuggestions, or -1. */
    public int selectedIndex = -1;
    /** The first word is the typed word, shown in bold. */
    public boolean typedWordValid;
    public int targetScrollX;
    public sftbdjapanalpha service;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CandidateView(Context context) {
        super(context);
        paint.setTextSize(18 * context.getResources().getDisplayMetrics().scaledDensity);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setService(sftbdjapanalpha service) {
        this.service = service;
    }

    public List<String> getSuggestions() {
        return suggestions;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is one text line plus padding: at a scaledDensity of 2 the text is 36 px, so 36 +
        // 40 = 76 px; width follows the parent's spec.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                (int) (paint.getTextSize() + 2 * PADDING));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawSuggestions(canvas);
    }

    /**
     * Lays the words out from the left and finds the one under touchX; with a canvas it also
     * draws them.
     */
    public void drawSuggestions(Canvas canvas) {
        selectedIndex = -1;
        int x = 0;
        // Baseline that centres the text vertically: ascent is negative, so height minus ascent
        // minus descent, halved, places the glyphs in the middle.
        float y = (getHeight() - paint.ascent() - paint.descent()) / 2;
        for (int i = 0; i < suggestions.size(); i++) {
            String word = suggestions.get(i);
            int width = (int) paint.measureText(word) + 2 * PADDING;
            // touchX is in view coordinates, and adding getScrollX maps it into the row; the word
            // spans do not overlap, so at most one word matches.
            if (touchX >= 0 && touchX + getScrollX() >= x && touchX + getScrollX() < x + width) selectedIndex = i;
            if (canvas != null) {
                paint.setColor(i == selectedIndex ? Color.BLUE : Color.BLACK);
                paint.setFakeBoldText(i == 0 && typedWordValid);
                canvas.drawText(word, x + PADDING, y, paint);
            }
            // The next word starts right after this word's right padding.
            x += width;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = (int) event.getX();
        // A null canvas only recomputes selectedIndex for the current finger position.
        drawSuggestions(null);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int index = selectedIndex;
            // Cleared before the service call, so the next draw shows no highlight.
            touchX = -1;
            if (index >= 0) service.selectSuggestion(index);
        }
        invalidate();
        // Consumes every event, so the up event is also delivered after the down event.
        return true;
    }
}
