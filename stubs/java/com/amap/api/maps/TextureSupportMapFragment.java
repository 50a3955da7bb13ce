/* Stand-in for the AMap map SDK (a native renderer that cannot run here): only what this app calls. */
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A support Fragment whose view shows the map plainly: a background, the route lines, the
 * location dot and each marker as a clickable image (its tag is the Marker), with the info window
 * above it. A tap on the map reaches OnMapClickListener, a drag pans, a draggable marker drags.
 */
public class TextureSupportMapFragment extends Fragment {
    private final AMap map = new AMap();

    public AMap getMap() {
        return map;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MapLayerView view = new MapLayerView(getContext(), map);
        map.view = view;
        return view;
    }

    @Override
    public void onDestroyView() {
        map.view = null;
        super.onDestroyView();
    }

    static final class MapLayerView extends FrameLayout {
        private final AMap map;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Map<Marker, ImageView> markerViews = new HashMap<>();
        private final List<View> infoWindows = new ArrayList<>();
        private final ImageView locationDot;
        private final int slop;
        private float downX, downY;
        private boolean moved;

        MapLayerView(Context context, AMap map) {
            super(context);
            this.map = map;
            setWillNotDraw(false);
            setBackgroundColor(Color.rgb(0xF2, 0xEF, 0xE9));
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
            slop = ViewConfiguration.get(context).getScaledTouchSlop();
            locationDot = new ImageView(context);
            addView(locationDot, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            super.onSizeChanged(w, h, oldw, oldh);
            post(this::sync);
        }

        private void place(View v, LatLng at, Bitmap bitmap, boolean above) {
            v.setVisibility(at == null ? INVISIBLE : VISIBLE);
            if (at == null) return;
            Point p = map.getProjection().toScreenLocation(at);
            int w = bitmap != null ? bitmap.getWidth() : v.getMeasuredWidth();
            int h = bitmap != null ? bitmap.getHeight() : v.getMeasuredHeight();
            v.setTranslationX(p.x - w / 2f);
            // Markers are centred on their point; the real map places a marker by its
            // MarkerOptions anchor, bottom centre unless set, and no anchor is applied here.
            v.setTranslationY(above ? p.y - h - 24 * getResources().getDisplayMetrics().density : p.y - h / 2f);
        }

        void sync() {
            if (map.myLocation != null) {
                // A null icon leaves the dot empty and no accuracy circle is drawn, whereas the
                // real map shows a default location marker with its circle.
                Bitmap dot = map.myLocationStyle != null && map.myLocationStyle.getMyLocationIcon() != null
                        ? map.myLocationStyle.getMyLocationIcon().getBitmap(getContext()) : null;
                locationDot.setImageBitmap(dot);
                place(locationDot, map.myLocation, dot, false);
            }
            for (Marker gone : new ArrayList<>(markerViews.keySet())) {
                if (!map.markers.contains(gone)) removeView(markerViews.remove(gone));
            }
            for (View info : infoWindows) removeView(info);
            infoWindows.clear();
            for (Marker marker : map.markers) {
                ImageView v = markerViews.get(marker);
                if (v == null) {
                    v = new ImageView(getContext());
                    v.setTag(marker);
                    v.setContentDescription(marker.getTitle());
                    v.setOnTouchListener(new MarkerTouch(marker));
                    markerViews.put(marker, v);
                    addView(v, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                }
                // A marker without an icon shows no image here, unlike the real map, which draws a
                // default pin.
                Bitmap icon = marker.getIcon() != null ? marker.getIcon().getBitmap(getContext()) : null;
                v.setImageBitmap(icon);
                place(v, marker.getPosition(), icon, false);
                if (marker.isInfoWindowShown() && map.infoWindowAdapter != null) {
                    View info = map.infoWindowAdapter.getInfoWindow(marker);
                    // A null from getInfoWindow shows nothing here, whereas the real map then
                    // builds the window from getInfoContents inside its default frame.
                    if (info != null) {
                        info.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                        addView(info, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
                        place(info, marker.getPosition(), null, true);
                        infoWindows.add(info);
                    }
                }
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            Projection projection = map.getProjection();
            for (Polyline line : map.polylines) {
                paint.setColor(line.getOptions().getColor() != 0 ? line.getOptions().getColor() : Color.BLUE);
                Point last = null;
                for (LatLng latLng : line.getOptions().getPoints()) {
                    Point p = projection.toScreenLocation(latLng);
                    if (last != null) canvas.drawLine(last.x, last.y, p.x, p.y, paint);
                    last = p;
                }
            }
        }

        /**
         * Only one-finger pans and taps are handled; unlike the real map, there is no pinch zoom,
         * rotation or double-tap zoom.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (map.mapTouchListener != null) map.mapTouchListener.onTouch(event);
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    downY = event.getY();
                    moved = false;
                    return true;
                case MotionEvent.ACTION_MOVE:
                    if (moved || Math.hypot(event.getX() - downX, event.getY() - downY) > slop) {
                        moved = true;
                        LatLng target = map.fromScreenLocation(getWidth() / 2 - (int) (event.getX() - downX),
                                getHeight() / 2 - (int) (event.getY() - downY));
                        downX = event.getX();
                        downY = event.getY();
                        map.moveCamera(CameraUpdateFactory.changeLatLng(target));
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    if (!moved && map.mapClickListener != null) {
                        map.mapClickListener.onMapClick(map.fromScreenLocation((int) event.getX(), (int) event.getY()));
                    }
                    return true;
            }
            return true;
        }

        /** A tap reaches OnMarkerClickListener; on a draggable marker a move drags it. */
        private final class MarkerTouch implements OnTouchListener {
            private final Marker marker;
            private float startX, startY;
            private boolean dragging;

            MarkerTouch(Marker marker) {
                this.marker = marker;
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float x = v.getX() + event.getX(), y = v.getY() + event.getY();
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        startX = x;
                        startY = y;
                        dragging = false;
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        if (!marker.isDraggable()) return true;
                        if (!dragging && Math.hypot(x - startX, y - startY) > slop) {
                            dragging = true;
                            if (map.markerDragListener != null) map.markerDragListener.onMarkerDragStart(marker);
                        }
                        if (dragging) {
                            marker.setPosition(map.fromScreenLocation((int) x, (int) y));
                            if (map.markerDragListener != null) map.markerDragListener.onMarkerDrag(marker);
                        }
                        return true;
                    case MotionEvent.ACTION_UP:
                        if (dragging) {
                            if (map.markerDragListener != null) map.markerDragListener.onMarkerDragEnd(marker);
                        } else {
                            v.performClick();
                        }
                        return true;
                }
                return true;
            }
        }

        @Override
        public void onViewAdded(View child) {
            super.onViewAdded(child);
            if (child.getTag() instanceof Marker) {
                Marker marker = (Marker) child.getTag();
                child.setOnClickListener(v -> {
                    if (map.markerClickListener == null || !map.markerClickListener.onMarkerClick(marker)) {
                        marker.showInfoWindow();
                    }
                });
            }
        }
    }
}
