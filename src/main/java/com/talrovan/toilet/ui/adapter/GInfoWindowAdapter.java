/*
 * Builds the AMap info window for toilet markers. Only markers whose attached object is a
 * MapIntelligentToilet or a MapCommonToilet get a custom view, filled with a type label, the
 * address and a formatted distance. Tapping the window hides it. getInfoWindow returns null for
 * any other marker.
 */
package com.talrovan.toilet.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.talrovan.toilet.R;
import com.talrovan.toilet.bean.MapCommonToilet;
import com.talrovan.toilet.bean.MapIntelligentToilet;
import com.talrovan.toilet.util.LocationUtil;

public class GInfoWindowAdapter implements AMap.InfoWindowAdapter {

    private LayoutInflater mInflater;
    private Context mContext;

    public GInfoWindowAdapter(Context context) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        if (marker.getObject() == null) {
            return null;
        }

        if (!(marker.getObject() instanceof MapIntelligentToilet) && !(marker.getObject() instanceof MapCommonToilet))
            return null;

        View view = mInflater.inflate(R.layout.item_infowindow, null);
        // The listener captures the marker, so a tap on the window hides it, but only while it is
        // shown.
        view.setOnClickListener(view1 -> {
            if (marker.isInfoWindowShown()) {
                marker.hideInfoWindow();
            }
        });
        render(view, marker);
        return view;
    }

    private void render(View view, Marker marker) {
        TextView windowTitle = (TextView) view.findViewById(R.id.window_title);
        TextView windowContent = (TextView) view.findViewById(R.id.distance);
        TextView windowAddr = (TextView) view.findViewById(R.id.address);

        Object object = marker.getObject();

        if (object instanceof MapIntelligentToilet) {
            MapIntelligentToilet toilet = (MapIntelligentToilet) object;
            windowTitle.setText("智能公厕");
            windowAddr.setText(String.format(" | %s", toilet.address));
            // An empty distance string is treated as "0" before parsing; a non-numeric one makes
            // parseInt throw. Example: "350" is passed to distanceStr as 350.
            windowContent.setText(LocationUtil.distanceStr(Integer.parseInt(TextUtils.isEmpty(toilet.distance) ? "0" : toilet.distance)));
        }

        if (object instanceof MapCommonToilet) {
            MapCommonToilet toilet = (MapCommonToilet) object;
            windowTitle.setText("普通公厕");
            windowAddr.setText(String.format(" | %s", toilet.address));
            windowContent.setText(LocationUtil.distanceStr(Integer.parseInt(TextUtils.isEmpty(toilet.distance) ? "0" : toilet.distance)));
        }

    }

    @Override
    public View getInfoContents(Marker marker) {
        // getInfoWindow supplies the whole window, so no separate contents view is built.
        return null;
    }
}
