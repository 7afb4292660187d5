/*
 * Stand-in for the map SDK's MapView (the SDK is not available): a view group that keeps its
 * controller, overlays and touch listener, and holds the popup views that are shown on it. It draws
 * no map.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private final MapController controller = new MapController();
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private MKMapTouchListener touchListener;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapController getController() {
        return controller;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public void regMapTouchListner(MKMapTouchListener listener) {
        touchListener = listener;
    }

    /** Redraws the overlays: here only the view is invalidated. */
    public void refresh() {
        invalidate();
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /** Drops the overlays and the touch listener. */
    public void destroy() {
        overlays.clear();
        touchListener = null;
        removeAllViews();
    }
}
