/*
 * Stretches the header, which is the first child of the scroll content, when the user drags down
 * while already at the top, and animates it back on release. onFinishInflate finds the header.
 * onTouchEvent records the header's natural height, turns downward drag beyond the starting point
 * into extra height through setZoom, and on up or cancel hands off to replyView to shrink it
 * again. Zooming works by rewriting the header's layout height; drags that don't zoom fall through
 * to ScrollView.
 */
package com.melnoro.jiayibao.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * 下拉时放大头部的 ScrollView：头部是内容布局的第一个子 View，松手后回弹
 */
public class HeadZoomScrollView extends ScrollView {

    /**
     * Only 40% of finger travel becomes extra height, capped at 300 px: a 500 px drag adds 200 px,
     * and a 1000 px drag adds 300 px.
     */
    private static final float ZOOM_RATIO = 0.4f;
    private static final int MAX_ZOOM = 300;

    private View zoomView;
    private int zoomHeight;
    private float startY;
    private boolean zooming;

    public HeadZoomScrollView(Context context) {
        super(context);
    }

    public HeadZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Turns off ScrollView's overscroll edge effect.
        setOverScrollMode(OVER_SCROLL_NEVER);
        if (getChildCount() > 0 && getChildAt(0) instanceof ViewGroup) {
            ViewGroup content = (ViewGroup) getChildAt(0);
            if (content.getChildCount() > 0) {
                zoomView = content.getChildAt(0);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (zoomView == null) {
            return super.onTouchEvent(ev);
        }
        // Read on the first touch, after layout, because the height is 0 before then; setZoom and
        // replyView do nothing while it is still 0.
        if (zoomHeight <= 0) {
            zoomHeight = zoomView.getHeight();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if (!zooming) {
                    // A zoom begins only when the content is scrolled to the very top; the first
                    // move there becomes the drag origin.
                    if (getScrollY() != 0) {
                        break;
                    }
                    startY = ev.getY();
                    zooming = true;
                }
                int distance = (int) ((ev.getY() - startY) * ZOOM_RATIO);
                // Dragging back above the origin skips zooming for this event and lets ScrollView
                // handle it normally.
                if (distance < 0) {
                    break;
                }
                setZoom(Math.min(distance, MAX_ZOOM));
                // Consumes the move so ScrollView doesn't also scroll while the header grows.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared so the next gesture picks a fresh origin.
                zooming = false;
                replyView();
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void setZoom(int extra) {
        if (zoomHeight <= 0) {
            return;
        }
        ViewGroup.LayoutParams lp = zoomView.getLayoutParams();
        lp.height = zoomHeight + extra;
        zoomView.setLayoutParams(lp);
    }

    private void replyView() {
        if (zoomHeight <= 0 || zoomView.getHeight() <= zoomHeight) {
            return;
        }
        // Animates the extra height from its current value down to 0 over 200 ms, calling setZoom
        // on each frame.
        ValueAnimator anim = ValueAnimator.ofInt(zoomView.getHeight() - zoomHeight, 0).setDuration(200);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setZoom((Integer) animation.getAnimatedValue());
            }
        });
        anim.start();
    }
}
