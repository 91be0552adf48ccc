/*
 * A TextView that animates its current text like an odometer. start() snapshots the text, then
 * rollTask redraws it every 50 ms, showing each digit counting toward its final value until that
 * digit's stop frame, and reposts itself until every digit has settled. Non-digit characters
 * appear unchanged from the first frame.
 */
package com.melnoro.jiayibao.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 数字滚动显示的 TextView：start() 后每位数字从 0 开始滚动到设定值，
 * pianyilian 为相邻两位停下的先后间隔（帧数），0 表示所有位同时停下
 */
public class RandomTextView extends TextView {

    private static final int FRAME_MS = 50;
    private static final int ROLL_FRAMES = 10;

    private int pianyilian = 0;
    private String finalText = "";
    private int frame;

    private final Runnable rollTask = new Runnable() {
        @Override
        public void run() {
            frame++;
            StringBuilder sb = new StringBuilder();
            boolean done = true;
            for (int i = 0; i < finalText.length(); i++) {
                char c = finalText.charAt(i);
                // Digit i settles at frame 10 + i * pianyilian: with pianyilian 2, the first digit
                // stops after 500 ms and the fourth after 800 ms.
                int stop = ROLL_FRAMES + i * pianyilian;
                if (Character.isDigit(c) && frame < stop) {
                    done = false;
                    // For final digit 7 at position 0, frame 1 shows 8 and frame 9 shows 6, so the
                    // digit reaches 7 exactly at its stop frame; the +100 offsets the negative
                    // frame - stop term before % 10.
                    sb.append((char) ('0' + (c - '0' + frame - stop + 100) % 10));
                } else {
                    sb.append(c);
                }
            }
            // Calls TextView's setText directly, because this class's String overload would cancel
            // the roll.
            RandomTextView.super.setText(sb.toString());
            if (!done) {
                postDelayed(this, FRAME_MS);
            }
        }
    };

    public RandomTextView(Context context) {
        super(context);
    }

    public RandomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPianyilian(int pianyilian) {
        this.pianyilian = Math.max(0, pianyilian);
    }

    /**
     * Applies only when the argument's static type is String; setting new text this way cancels
     * any roll in progress.
     */
    public void setText(String text) {
        removeCallbacks(rollTask);
        super.setText(text);
    }

    public void start() {
        removeCallbacks(rollTask);
        finalText = getText() == null ? "" : getText().toString();
        frame = 0;
        post(rollTask);
    }
}
