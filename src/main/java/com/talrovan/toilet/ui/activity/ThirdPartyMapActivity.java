/*
 * Shows a bottom-anchored list of installed map apps and, when one is tapped, launches walking
 * navigation in it toward the destination passed in through the start intent. startActivity packs
 * type, lat, longX and name as extras, and onCreate reads them after wiring the list. initData
 * then probes each known package and feeds the installed ones to the adapter. The adapter reports
 * the tapped entry through callBack, which builds a URI for three of the four known packages,
 * starts it and closes this screen. invokeNavi builds the qqmap route URI used by the
 * com.tencent.map case.
 */
package com.talrovan.toilet.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.talrovan.toilet.R;
import com.talrovan.toilet.bean.ThirdMap;
import com.talrovan.toilet.ui.adapter.SeclectThirdMapAdapter;
import com.talrovan.toilet.util.LocationUtil;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * description:选择第三方地图
 */

public class ThirdPartyMapActivity extends Activity implements View.OnClickListener, SeclectThirdMapAdapter.ObjectCallBack {

    /**
     * Sent as the referer parameter of the route URI that invokeNavi builds.
     */
    private static final String REFER_ER = "textApp";
    //跳转页面类型
    private String type;

    //终点位置的经纬度
    private String lat = "31.23";
    /**
     * These defaults are replaced in onCreate by the extras with the same keys. They are held as
     * strings so they can be concatenated into URIs unchanged.
     */
    private String longX = "121.47";
    private String name = "上海";//显示的终点名称

    //显示第三方地图的集合
    private List<ThirdMap> mDataMap = new ArrayList<>();

    private SeclectThirdMapAdapter mAdapter;
    private TextView mTvCancel;
    private RecyclerView mRecyc;
    private LinearLayoutManager linearLayoutManager;

    /**
     * Callers pass lat and longX as decimal strings. The com.baidu.BaiduMap branch of callBack
     * parses them with Float.parseFloat, while the other branches paste them straight into URIs.
     */
    public static void startActivity(Activity activity, String type, String lat, String longX, String name) {
        Intent intent = new Intent(activity, ThirdPartyMapActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("lat", lat);
        intent.putExtra("longX", longX);
        intent.putExtra("name", name);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_floating_list);
        // The window is full width, as tall as its content and pinned to the bottom edge, so the
        // list appears as a sheet at the bottom of the screen rather than as a full-screen page.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        mTvCancel = (TextView) findViewById(R.id.tv_cancel);

        mRecyc = (RecyclerView) findViewById(R.id.recyc);

        mTvCancel.setOnClickListener(this);

        // The adapter is attached before initData runs, so the refresh call in initData fills a
        // list that is already on screen. The adapter reports taps back through callBack.
        mAdapter = new SeclectThirdMapAdapter(this);
        mAdapter.setmCallBack(this);

        linearLayoutManager = new LinearLayoutManager(ThirdPartyMapActivity.this);
        mRecyc.setHasFixedSize(true);
        mRecyc.setItemAnimator(new DefaultItemAnimator());
        mRecyc.setLayoutManager(linearLayoutManager);

        mRecyc.setAdapter(mAdapter);

        if (getIntent() != null) {
            this.type = getIntent().getStringExtra("type");
            this.lat = getIntent().getStringExtra("lat");
            this.longX = getIntent().getStringExtra("longX");
            this.name = getIntent().getStringExtra("name");
        }

        initData();
    }

    /**
     * Probes four packages in a fixed order, so installed apps are listed in that order. When none
     * is installed, a single entry with an empty package name is shown instead; tapping it matches
     * no case in callBack, so the screen just closes.
     */
    private void initData() {

        if (isMapAppInstall(this, "com.sogou.map.android.maps")) {
            mDataMap.add(new ThirdMap("com.sogou.map.android.maps", "搜狗地图"));
        }

        if (isMapAppInstall(this, "com.tencent.map")) {
            mDataMap.add(new ThirdMap("com.tencent.map", "腾讯地图"));
        }

        if (isMapAppInstall(this, "com.autonavi.minimap")) {
            mDataMap.add(new ThirdMap("com.autonavi.minimap", "高德地图"));
        }

        if (isMapAppInstall(this, "com.baidu.BaiduMap")) {
            mDataMap.add(new ThirdMap("com.baidu.BaiduMap", "百度地图"));
        }

        if (mDataMap.size() <= 0) {
            mDataMap.add(new ThirdMap("", "没有安装第三方地图，快去下载一个吧~"));
        }

        mAdapter.refresh(mDataMap);
    }

    /**
     * description:判断是否安装第三方地图
     */
    private Boolean isMapAppInstall(Context context, String packName) {
        // getPackageInfo with flags 0 throws NameNotFoundException for a package that is not
        // installed. packageInfo then stays null and the method returns false.
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().getPackageInfo(packName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (packageInfo == null) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void callBack(ThirdMap thirdMap) {
        // Each branch keys on the package name the adapter hands back. Whichever branch runs, the
        // finish call at the end closes this chooser.
        switch (thirdMap.getPackname()) {
            case "com.sogou.map.android.maps"://搜狗地图
                break;
            case "com.tencent.map"://腾讯地图
                invokeNavi(ThirdPartyMapActivity.this, "walk", null, null, null, name, lat + "," + longX, null, REFER_ER);
                break;
            case "com.autonavi.minimap"://高德地图
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");
                // The name and coordinates are concatenated into the query without encoding, with
                // lat sent as lat and longX as lon, e.g. lat=31.23&lon=121.47.
                intent.setData(Uri.parse("amapuri://openFeature?featureName=walk&rideType=&sourceApplication=appname&poiname=" + name + "&lat=" + lat + "&lon=" + longX + "&dev=0"));
                startActivity(intent);
                break;
            case "com.baidu.BaiduMap"://百度地图
                try {
                    String origin = "";//地图上传递的起点经纬度

                    // The start point comes from the location stored in LocationUtil. Both points
                    // pass through LocationUtil.GCJ2BD before they go into the URI.
                    LatLng start = LocationUtil.getInstance().getLatlng();
                    LatLng end = new LatLng(Float.parseFloat(lat), Float.parseFloat(longX));
                    //进行坐标转换
                    start = LocationUtil.GCJ2BD(start);
                    end = LocationUtil.GCJ2BD(end);

                    // If there is no converted start point, origin stays empty and the URI carries
                    // origin= with no value.
                    if (start != null) {
                        origin = start.latitude + "," + start.longitude;
                    }

                    Log.e(getClass().getSimpleName(), "baidumap://map/walknavi?origin=" + origin
                            + "&destination=" + end.latitude + "," + end.longitude
                            + "&src=com.talrovan.toilet");

                    // Intent.getIntent parses the URI string into an intent and throws
                    // URISyntaxException if it cannot. That exception is caught here, so no app is
                    // launched, but finish still runs.
                    startActivity(Intent.getIntent("baidumap://map/walknavi?origin=" + origin
                            + "&destination=" + end.latitude + "," + end.longitude
                            + "&src=com.talrovan.toilet"));
                } catch (URISyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }

        finish();
    }

    /**
     * 启动地图
     */

    public static void invokeNavi(Context mContext, @NonNull String type,
                                  String coordType, String from, String fromCoord,
                                  @NonNull String to, @NonNull String toCoord,
                                  String policy, @NonNull String refer) {
        StringBuffer sBuffer = new StringBuffer("qqmap://map/");
        sBuffer.append("routeplan?").append("type=");
        sBuffer.append(type).append("&to=");
        sBuffer.append(to).append("&tocoord=");
        sBuffer.append(toCoord).append("&referer=").append(refer);
        if (!TextUtils.isEmpty(from)) {
            sBuffer.append("&from=").append(from);
        }
        if (!TextUtils.isEmpty(fromCoord)) {
            sBuffer.append("&fromcoord=").append(fromCoord);
        }
        if (!TextUtils.isEmpty(policy)) {
            sBuffer.append("&policy=").append(policy);
        }
        if (!TextUtils.isEmpty(coordType)) {
            sBuffer.append("&coord_type=").append(coordType);
        }
        // The intent carries data but no explicit action, and it is started from the given
        // context.
        Intent intent = new Intent();
        intent.setData(Uri.parse(sBuffer.toString()));
        mContext.startActivity(intent);
    }
}
