/*
 * Draws a vertical index bar of "#" and A to Z in 27 equal-height cells, maps a touch's y to a
 * cell, and scrolls the contacts list so that letter's header row is at the top. The listener must
 * be an IndexScrollListener whose fragment is a SelectContactsFragment. A scroll fires only when
 * the touched cell changes, and lifting or cancelling resets the cell.
 */
package com.melrolio.watch.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import contacts.IndexScrollListener;

import com.melrolio.watch.data.IndexContactData;

import app.contacts.SelectContactsFragment;

public class AlphaIndexView extends View {

    public OnIndexChangeListener listener;
    public TextPaint textPaint;
    /** The touched cell; -1 between touches, so a new touch scrolls even to the same letter. */
    public int currentIndex = -1;

    /**
     * Index 0 holds "#" and 1 to 26 hold A to Z; drawing and touch handling both assume exactly 27
     * cells.
     */
    public String[] letters = new String[27];

    public AlphaIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);

        textPaint = new TextPaint();
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
        textPaint.setColor(Color.parseColor("#FF01CFB7"));

        letters[0] = "#";
        for (int i = 0; i < 26; i++) {

            char c = (char) ('A' + i);
            letters[i + 1] = c + "";
        }
    }

    public int getCurrentIndex() {

        return currentIndex;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int h = getHeight();
        int w = getWidth();

        // The cell height is an integer, so a 541-pixel view gives 20-pixel cells and leaves 1
        // pixel empty at the bottom.
        int itemH = h / 27;
        for (int i = 0; i < 27; i++) {

            Paint.FontMetricsInt fmi = textPaint.getFontMetricsInt();
            // This centres the text vertically in its cell; with 20-pixel cells, ascent -12 and
            // descent 4, cell 2 gets 40 + 10 + (8 - 4) = 54.
            int baseLine = itemH * i + (itemH >> 1) + (((fmi.descent - fmi.ascent) >> 1) - fmi.descent);
            canvas.drawText(letters[i], w >> 1, baseLine, textPaint);
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {

        // This stops the parent from taking over the drag, so moves along the bar keep arriving
        // here.
        getParent().requestDisallowInterceptTouchEvent(true);

        int selectH = getHeight() / 27;
        // With 20-pixel cells, y = 45 gives floor(2.25) = 2, which is "B".
        int index = (int) Math.floor(event.getY() / selectH);
        // touches outside the view still arrive while dragging
        index = Math.max(0, Math.min(index, letters.length - 1));
        if (index != currentIndex) {

            setCurrentIndex(index);
            if (listener != null) {

                String letter = letters[index];
                IndexScrollListener scrollListener = (IndexScrollListener) listener;
                SelectContactsFragment fragment = (SelectContactsFragment) scrollListener.fragment;
                LinearLayoutManager layoutManager = (LinearLayoutManager) scrollListener.layoutManager;
                // scroll the list to the header of the touched letter
                for (IndexContactData data : fragment.contactsAdapter.getData()) {
                    // Only header rows match, ignoring case; a letter with no header leaves the
                    // list where it is.
                    if (data.itemType == 0 && data.label.equalsIgnoreCase(letter)) {
                        layoutManager.scrollToPositionWithOffset(fragment.contactsAdapter.getItemPosition(data), 0);
                        break;
                    }
                }
            }
        }

        // The reset comes after this event's index was handled, so the release point can still
        // scroll before the next touch starts fresh.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            currentIndex = -1;
        }
        return true;
    }

    public void setCurrentIndex(int index) {

        if (this.currentIndex == index) {
            return;
        }

        this.currentIndex = index;
        invalidate();
    }

    public void setListener(OnIndexChangeListener listener) {

        this.listener = listener;
    }

    public interface OnIndexChangeListener {
    }
}
