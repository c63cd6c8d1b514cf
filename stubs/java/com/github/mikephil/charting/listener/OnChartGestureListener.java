// Stand-in for MPAndroidChart (com.github.mikephil.charting, v3.1): plain renderer, only what the app calls.
package com.github.mikephil.charting.listener;

import android.view.MotionEvent;

import com.github.mikephil.charting.utils.MPPointF;

/**
 * Gestures on a chart. onChartTranslateCentered (as in the app's chart library build) also hands
 * over the centre of the chart's content area in pixels after each drag step.
 */
public interface OnChartGestureListener {

    void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture);

    void onChartLongPressed(MotionEvent me);

    void onChartDoubleTapped(MotionEvent me);

    void onChartSingleTapped(MotionEvent me);

    void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY);

    void onChartScale(MotionEvent me, float scaleX, float scaleY);

    void onChartTranslate(MotionEvent me, float dX, float dY);

    void onChartTranslateCentered(MotionEvent me, float dX, float dY, MPPointF center);
}
