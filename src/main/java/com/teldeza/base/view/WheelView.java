/*
 * A hand-drawn wheel picker. Rows are spaced itemHeight apart around the selected row, which sits
 * between two lines at the vertical center. Dragging changes a pixel offset; each time it passes
 * half a row, the selection moves by one, the offset shifts back by a row, and onSelecting fires.
 * On release the offset returns to zero and onSelected reports the final row. setData copies the
 * given list into an internal one.
 */
package com.teldeza.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * 滚轮选择器：上下拖动选择一行，中间一行为选中项。拖动中回调 onSelecting，松手后回调 onSelected。
 */
public class WheelView extends View {

    private static final int SHOW_COUNT = 5;

    private final ArrayList<String> data = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * 40 dp in pixels, for example 60 px at density 1.5; it also sets the default height of five
     * rows.
     */
    private final float itemHeight;
    /**
     * Index of the centered row; 0 when there is no data.
     */
    private int selected;
    /**
     * Drag distance in pixels not yet turned into a row change; during a drag it stays within half
     * a row, except at the first or last row.
     */
    private float offset;
    private float lastY;
    private OnWheelSelectListener onSelectListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = 40 * density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * density);
    }

    public void setOnSelectListener(OnWheelSelectListener listener) {
        this.onSelectListener = listener;
    }

    public void setData(ArrayList<String> list) {
        data.clear();
        data.addAll(list);
        // A selection past the end of the new list falls back to row 0.
        if (selected >= data.size()) {
            selected = 0;
        }
        invalidate();
    }

    /**
     * 换一组数据并回到第一行
     */
    public void resetData(ArrayList<String> list) {
        selected = 0;
        setData(list);
    }

    public void clearData() {
        data.clear();
        selected = 0;
        offset = 0;
        invalidate();
    }

    /**
     * 选中第 index 行（不回调监听器）
     */
    public void setDefault(int index) {
        // An index outside the data is ignored and the current selection is kept.
        if (index >= 0 && index < data.size()) {
            selected = index;
            offset = 0;
            invalidate();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height defaults to five rows, for example 300 px at density 1.5, but follows an exact or
        // smaller limit from the parent.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (itemHeight * SHOW_COUNT), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        float x = getWidth() / 2f;
        paint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - itemHeight / 2, getWidth(), centerY - itemHeight / 2, paint);
        canvas.drawLine(0, centerY + itemHeight / 2, getWidth(), centerY + itemHeight / 2, paint);
        for (int i = 0; i < data.size(); i++) {
            // Row i is drawn (i - selected) rows from the center, plus the offset. For example,
            // selected 3, i 5 and itemHeight 60 put it 120 px below the center.
            float y = centerY + (i - selected) * itemHeight + offset;
            // Rows more than one row outside the view are not drawn.
            if (y < -itemHeight || y > getHeight() + itemHeight) {
                continue;
            }
            paint.setColor(i == selected ? Color.BLACK : Color.GRAY);
            // Subtracting half of descent plus ascent centers the text vertically on y.
            canvas.drawText(data.get(i), x, y - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data.isEmpty()) {
            // With no data, touches are not consumed and pass to the views behind.
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops scrolling parents from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // 每拖过半行就换一行选中项，首尾不越界
                while (offset > itemHeight / 2 && selected > 0) {
                    // With itemHeight 60, an offset of 70 is past 30, so the selection moves up
                    // one row and the offset becomes 10.
                    selected--;
                    offset -= itemHeight;
                    selecting();
                }
                // The mirror of the loop above for dragging upward; it stops at the last row.
                while (offset < -itemHeight / 2 && selected < data.size() - 1) {
                    selected++;
                    offset += itemHeight;
                    selecting();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps back to the selected row without animation; onSelected fires even if the
                // row did not change.
                offset = 0;
                invalidate();
                if (onSelectListener != null) {
                    onSelectListener.onSelected(selected, data.get(selected));
                }
                break;
        }
        return true;
    }

    /**
     * Called once per row stepped, so a fast drag across three rows gives three onSelecting calls.
     */
    private void selecting() {
        if (onSelectListener != null) {
            onSelectListener.onSelecting(selected, data.get(selected));
        }
    }
}
