/*
 * Stand-in for the map SDK's PopupOverlay (the SDK is not available): shows a popup view on the
 * MapView (as its child) at a point, and reports a click on it to its listener as index 0.
 */
package com.baidu.mapapi.map;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class PopupOverlay extends Overlay {
    private final MapView mapView;
    private final PopupClickListener listener;
    private View popup;
    private GeoPoint point;

    public PopupOverlay(MapView mapView, PopupClickListener listener) {
        this.mapView = mapView;
        this.listener = listener;
    }

    public void showPopup(View view, GeoPoint point, int yOffset) {
        hidePop();
        popup = view;
        this.point = point;
        if (view.getParent() != mapView) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            mapView.addView(view);
        }
        view.setVisibility(View.VISIBLE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClickedPopup(0);
                }
            }
        });
    }

    public void hidePop() {
        if (popup != null) {
            popup.setVisibility(View.GONE);
            popup = null;
            point = null;
        }
    }
}
