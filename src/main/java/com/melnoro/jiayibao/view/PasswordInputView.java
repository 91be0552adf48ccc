/*
 * An EditText that shows none of its own text or caret and instead draws a row of six bordered
 * cells, with one dot per character typed. The constructor limits input to at most six numeric
 * characters and removes the default background. onSelectionChanged pins the caret to the end, so
 * digits are only added or removed there. onDraw paints the frame, dividers and dots from the
 * current text length.
 */
package com.melnoro.jiayibao.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 6 位数字支付密码输入框：画出 6 个格子，每输入一位在格子中画一个圆点
 */
public class PasswordInputView extends EditText {

    private static final int PASSWORD_LENGTH = 6;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density;

    public PasswordInputView(Context context) {
        this(context, null);
    }

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        // Borders are 1 dp wide.
        borderPaint.setStrokeWidth(density);
        borderPaint.setColor(Color.parseColor("#D5D5D5"));
        dotPaint.setStyle(Paint.Style.FILL);
        dotPaint.setColor(Color.BLACK);
        setBackground(null);
        setCursorVisible(false);
        setLongClickable(false);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PASSWORD_LENGTH)});
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // 光标始终在末尾
        if (getText() != null && (selStart != getText().length() || selEnd != getText().length())) {
            setSelection(getText().length());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so the EditText's own text and caret are never painted; only
        // this drawing shows.
        float width = getWidth();
        float height = getHeight();
        // Inset by half the stroke so the whole border line stays inside the view instead of being
        // clipped at the edges.
        float half = borderPaint.getStrokeWidth() / 2;
        rect.set(half, half, width - half, height - half);
        canvas.drawRoundRect(rect, 4 * density, 4 * density, borderPaint);
        float cell = width / PASSWORD_LENGTH;
        for (int i = 1; i < PASSWORD_LENGTH; i++) {
            canvas.drawLine(cell * i, 0, cell * i, height, borderPaint);
        }
        int count = getText() == null ? 0 : getText().length();
        // Dot radius is an eighth of the smaller cell side: a 300 x 50 px view gives 50 px cells,
        // a 6.25 px radius and dot centers at x = 25, 75, 125 and so on.
        float radius = Math.min(cell, height) / 8;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(cell * i + cell / 2, height / 2, radius, dotPaint);
        }
    }
}
