/*
 * Runs the home map screen: it shows nearby public toilets as markers around a draggable search
 * centre and, when one is tapped, shows its details and a walking route to it. initView sets up
 * the map, panels and listeners and asks for fine-location permission. After permission is
 * granted, LocationUtil fixes reach locationChange, which loads toilets around the first fix and
 * again whenever the user has moved more than 1000 m. Dropping the drag marker or tapping the map
 * also reloads toilets around that point. Presenter callbacks clear the old markers and add new
 * ones. A marker tap fills either the sliding scroll panel (intelligent toilet, detail loaded
 * through ToiletPresenter) or the bottom sheet (common toilet), and starts an asynchronous
 * walk-route search.
 */
package com.talrovan.toilet.ui.fragment;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.Projection;
import com.amap.api.maps.TextureSupportMapFragment;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.talrovan.toilet.R;
import com.talrovan.toilet.base.BaseFragment;
import com.talrovan.toilet.bean.MapCommonToilet;
import com.talrovan.toilet.bean.MapIntelligentToilet;
import com.talrovan.toilet.bean.Toilet;
import com.talrovan.toilet.bean.ToiletDetail;
import com.talrovan.toilet.maps.overlay.WalkRouteOverlay;
import com.talrovan.toilet.presenter.MainMapPresenter;
import com.talrovan.toilet.presenter.ToiletPresenter;
import com.talrovan.toilet.ui.activity.EvaluationActivity;
import com.talrovan.toilet.ui.activity.PitDisplayActivity;
import com.talrovan.toilet.ui.activity.RepairActivity;
import com.talrovan.toilet.ui.activity.ThirdPartyMapActivity;
import com.talrovan.toilet.ui.activity.login.LoginObtainCodeActivity;
import com.talrovan.toilet.ui.activity.login.LoginPswActivity;
import com.talrovan.toilet.ui.adapter.GInfoWindowAdapter;
import com.talrovan.toilet.ui.adapter.PitToiletDetailAdapter;
import com.talrovan.toilet.ui.adapter.ToiletDetailEvaluationAdapter;
import com.talrovan.toilet.ui.widget.RatingBarView;
import com.talrovan.toilet.util.LocationUtil;
import com.talrovan.toilet.util.SpUtil;
import com.talrovan.toilet.util.ToastUtil;
import com.talrovan.toilet.util.WidgetUtil;
import com.talrovan.toilet.view.MainMapView;
import com.talrovan.toilet.view.MapToiletView;
import com.talrovan.toilet.view.ToiletView;
import com.yanzhenjie.alertdialog.AlertDialog;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.RationaleListener;
import com.yinglan.scrolllayout.ScrollLayout;
import com.yinglan.scrolllayout.content.ContentScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述 : 主页面地图
 */
public class MainMapFragment extends BaseFragment implements LocationSource, LocationUtil.LocationChangeListener,
        RouteSearch.OnRouteSearchListener, MainMapView, ToiletView, AMap.OnMapTouchListener, MapToiletView,
        AMap.OnMapClickListener {

    @BindView(R.id.content_scroll_layout)
    ContentScrollView mScrollContent;
    @BindView(R.id.scroll_down_layout)
    ScrollLayout mScrollLayout;
    @BindView(R.id.root_view)
    ViewGroup mRootView;
    @BindView(R.id.bottom_sheet)
    View bottomSheet;
    @BindView(R.id.intelligent_layout)
    ViewGroup intelligentlLayout;
    @BindView(R.id.ll_default_layout)
    LinearLayout mDefaultLayout;
    // 智能公厕布局
    @BindView(R.id.tv_boy)
    TextView tvBoy;
    @BindView(R.id.tv_girl)
    TextView tvGirl;
    @BindView(R.id.tv_female)
    TextView mFemaleTotalSeat;
    @BindView(R.id.tv_disabled)
    TextView mDisabledTotalSeat;
    @BindView(R.id.tv_male)
    TextView mMaleTotalSeat;
    @BindView(R.id.total_number)
    TextView mTotalNumB;
    @BindView(R.id.total_useful)
    TextView mTotalUseful;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_useful)
    TextView tvUseful;
    @BindView(R.id.tv_evaluate_empty)
    TextView tvEvaluateEmpty;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.gv_pit)
    GridView gvPit;
    @BindView(R.id.ll_evaluate)
    LinearLayout llEvaluate;
    @BindView(R.id.tv_addr)
    TextView mAddress;
    @BindView(R.id.rbv_pe_grade)
    RatingBarView mRatingView;
    // 底部普通公厕
    @BindView(R.id.general_name)
    TextView mGeneralName;
    @BindView(R.id.general_distance)
    TextView mGeneralDist;
    @BindView(R.id.general_address)
    TextView mGeneralAddr;
    @BindView(R.id.rbv_score)
    RatingBarView rbvScore;
    @BindView(R.id.tv_evaluation_num)
    TextView tvEvaluationNum;
    /**
     * 地图操作区
     */
    @BindView(R.id.showGeneral)
    TextView showGeneral;
    @BindView(R.id.showIntelligent)
    TextView showIntelligent;


    /**
     * The selected intelligent toilet. onClickIntelligenceToilet sets it and nulls
     * mCurCommonToilet, and onClickCommonToilet does the reverse, so after a marker tap at most
     * one of the two is non-null. calculateTotalDistance and locationChange check which one is
     * set.
     */
    private MapIntelligentToilet mCurIntelligenceToilet; //当前智能公厕
    private MapCommonToilet mCurCommonToilet;      //当前普通公厕

    private ToiletPresenter mPresenterToilet; // 公厕详情查询
    private ToiletDetailEvaluationAdapter mAdapter; //评论列表
    private PitToiletDetailAdapter mAdapterPit; // 坑位列表

    /**
     * The draggable search centre. addDragMarker creates it the first time activate, moveTo, a map
     * click or the position button needs it; after that it is only moved. It is not kept in
     * markerList, so clearing the toilet markers leaves it on the map.
     */
    private Marker mDragMarker;
    private Marker locationMarker;
    /**
     * Holds every toilet marker that addIntelligenceMarker and addCommonMarker add.
     * onGetToiletSuccess removes them from the map and empties the list, while resetMarker and
     * calculateTotalDistance scan it.
     */
    private List<Marker> markerList = new ArrayList<>();
    private Marker mCurMarker;

    private AMap mAMap;
    private MainMapPresenter mPresenter;
    private GInfoWindowAdapter mInfoWindowAdapter;
    private BottomSheetBehavior behavior;
    private boolean useMoveToLocationWithMapMode = true;
    /**
     * Controls whether the next successful walk-route result draws an overlay. A new toilet
     * selection or onResume sets it to true, and onWalkRouteSearched sets it back to false after
     * drawing. Route re-queries triggered by later location fixes then only refresh the distance
     * text and leave the drawn route alone.
     */
    private boolean reRouteOverlay = true;
    private boolean is3DMap;
    private Projection projection;
    /**
     * Stays true until locationChange handles the first fix. That first fix centres the map and
     * loads toilets without any distance check.
     */
    private boolean isFirstLocation = true;
    MyCancelCallback myCancelCallback = new MyCancelCallback();
    /*定位*/
    OnLocationChangedListener mListener;
    private WalkRouteResult mWalkRouteResult;
    private WalkRouteOverlay walkRouteOverlay;
    private RouteSearch mRouteSearch;

    /**
     * 纬度
     */
    private double mCurLatitude;
    /**
     * 经度
     */
    private double mCurLongitude;
    /**
     * 城市
     */
    private String city;

    /**
     * Latitude of the point toilets were last loaded for from a location fix. locationChange
     * measures each later fix against this point to apply the 1000 m threshold. onDestroyView
     * resets it to 0.
     */
    private double locationLat;

    private double locationLng;

    /**
     * 评论 页码
     */
    private int mPageIndex = 1;
    /**
     * Id of the last intelligent toilet selected. onResume uses it to reload that toilet's detail.
     */
    private long mId;

    /**
     * The pit grid adapter's backing list. It is cleared and refilled in place, never replaced, so
     * the adapter sees the new girl or boy seats after notifyDataSetChanged.
     */
    private List<ToiletDetail.NumberDataBean.SeatBean> mDataPit = new ArrayList<>();


    /**
     * The last loaded intelligent-toilet detail. The boy and girl tab handlers read seat lists and
     * usable counts from it.
     */
    private ToiletDetail.NumberDataBean mToiletDetail;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_main_map;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mPresenter = new MainMapPresenter(this);
        mPresenterToilet = new ToiletPresenter(this);

        mRatingView.setClickable(false);

        behavior = BottomSheetBehavior.from(bottomSheet);
        behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                }
            }
        });
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        mScrollLayout.setToExit();
        // With alpha 0 the scroll layout's background is fully transparent, so the map stays
        // visible behind it.
        mScrollLayout.getBackground().setAlpha(0);
        //路线
        mRouteSearch = new RouteSearch(getContext());
        mRouteSearch.setRouteSearchListener(this);

        mAMap = ((TextureSupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.map)).getMap();

        // Zoom 15 is the default level; the 3D toggle returns to it when switched off.
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(15));
        mAMap.setLocationSource(this);// 设置定位监听
        mAMap.setMyLocationType(AMap.LOCATION_TYPE_LOCATE);// 设置定位适配

        mAMap.getUiSettings().setZoomControlsEnabled(false);
        //信息窗口适配器
        mInfoWindowAdapter = new GInfoWindowAdapter(getActivity());
        mAMap.setInfoWindowAdapter(mInfoWindowAdapter);
        mAMap.setOnMarkerClickListener(markerClickListener);
        setLocationStyle(false);

        mAdapterPit = new PitToiletDetailAdapter(mDataPit, getActivity());
        gvPit.setAdapter(mAdapterPit);

        mAMap.setMyLocationEnabled(true);
        mAMap.setOnMapTouchListener(this);// 监听地图触摸
        mAMap.setOnMapClickListener(this);
        mAMap.setOnMarkerDragListener(mDragListener);

        mAdapter = new ToiletDetailEvaluationAdapter(getActivity());
        mListView.setAdapter(mAdapter);

        // The girl tab starts selected, which matches onToiletSuccess filling the pit grid with
        // girl seats.
        tvGirl.setSelected(true);

        LocationUtil.getInstance().registerLocationListener(this);
        // Request code 0x12c ties this request to the @PermissionYes and @PermissionNo methods
        // below, and callback(this) lets the library find those annotated methods on this
        // fragment.
        AndPermission
                .with(this)
                .requestCode(0x12c)
                .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                .rationale(rationaleListener)
                .callback(this)
                .start();
    }

    /**
     * 拒绝定位权限回调
     */
    private RationaleListener rationaleListener = (requestCode, rationale) -> {
        // Runs when the permission was denied before. The positive button resumes the pending
        // request; the negative button cancels it.
        AlertDialog.newBuilder(getContext())
                .setTitle("友好提醒")
                .setMessage("你已拒绝过定位权限，沒有定位权限无法为你推荐附近的妹子，你看着办！")
                .setPositiveButton("好，給你", (dialog, which) -> {
                    rationale.resume();
                })
                .setNegativeButton("我拒绝", (dialog, which) -> {
                    rationale.cancel();
                })
                .show();
    };

    // 设置Marker拖动状态监听--设置经纬度作为最终定位点
    AMap.OnMarkerDragListener mDragListener = new AMap.OnMarkerDragListener() {
        @Override
        public void onMarkerDragEnd(Marker marker) {
            // Only the drop is acted on. The camera is centred on the marker, the coordinates are
            // stored, and toilets are reloaded around the drop point.
            moveTo(marker.getPosition());
            SpUtil.put("update_data_latitude", marker.getPosition().latitude);
            SpUtil.put("update_data_longitude", marker.getPosition().longitude);
            /*刷新数据*/
            refreshToiletData(marker.getPosition().latitude, marker.getPosition().longitude);
        }

        @Override
        public void onMarkerDrag(Marker marker) {
        }

        @Override
        public void onMarkerDragStart(Marker marker) {
        }
    };

    /**
     * 设置针对地图的自定义定位蓝点显示模式
     *
     * @param isHide
     */
    private void setLocationStyle(boolean isHide) {
        // Builds the my-location style: locate mode, a 2000 ms interval, and a transparent
        // accuracy circle and border. When isHide is true, the icon is a 1x1 fully transparent
        // bitmap, so the dot disappears while location stays enabled. Otherwise the app's location
        // icon is used. The map's own location button is turned off; the toPosition button handles
        // recentering instead.
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(AMap.LOCATION_TYPE_LOCATE);
        myLocationStyle.showMyLocation(true);
        myLocationStyle.interval(2000);
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);
        myLocationStyle.strokeColor(Color.TRANSPARENT);
        if (isHide) {
            final Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.parseColor("#00000000"));
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
        } else {
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_location));
        }
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);
        mAMap.setMyLocationStyle(myLocationStyle);
        mAMap.setMyLocationEnabled(true);
    }

    /**
     * Starting location here is what produces the fixes that LocationUtil delivers to
     * locationChange.
     */
    @PermissionYes(0x12c)
    private void getPermissionYes(List<String> grantedPermissions) {
        // 申请定位权限成功。
        LocationUtil.getInstance().startLocation();
    }

    @PermissionNo(0x12c)
    private void getPermissionNo(List<String> deniedPermissions) {
        // 申请定位权限失败。
        ToastUtil.showLongToast("沒有定位权限");
    }

    @Override
    public void onToiletSuccess(ToiletDetail.NumberDataBean toiletDetail) {
        SpUtil.put("refresh_toilet_detail", false);
        mToiletDetail = toiletDetail;
        // 评论
        if (mPageIndex == 1) {
            if (toiletDetail.getEvaluate() != null && toiletDetail.getEvaluate().size() > 0) {
                tvEvaluateEmpty.setVisibility(View.GONE);
                llEvaluate.setVisibility(View.VISIBLE);
                mAdapter.refresh(toiletDetail.getEvaluate());
            } else {
                tvEvaluateEmpty.setVisibility(View.VISIBLE);
                llEvaluate.setVisibility(View.GONE);
            }
        } else {
            mAdapter.addList(toiletDetail.getEvaluate());
        }
        rbvScore.setCurrentStar(toiletDetail.getScore() - 1);
        mRatingView.setCurrentStar(toiletDetail.getScore() - 1);
        tvEvaluationNum.setText("评论" + "(" + toiletDetail.getScorenumber() + ")");


        // The pit grid is reset to girl seats to match the girl tab, which is re-selected a few
        // lines below.
        if (mDataPit != null) {
            mDataPit.clear();
        }
        if (toiletDetail.getGirlseat() != null) {
            mDataPit.addAll(toiletDetail.getGirlseat());
        }
        mAdapterPit.notifyDataSetChanged();



        int boyUsefulCount = toiletDetail.getBoyUsefulCount(); // 男厕可用数量
        int girlUsefulCount = toiletDetail.getGirlUsefulCount(); // 女厕可用数量
        int disableUsefulCount = toiletDetail.getDisableUsefulCount(); // 残坑可用数量
        // The total counts boy seats plus the girl seats just loaded into mDataPit. For example, 6
        // boy and 4 girl seats give "共 10 个". The usable total shown beside it adds only the boy
        // and girl counts; the disabled count gets its own view.
        int total = toiletDetail.getBoyseat().size() + mDataPit.size();
        mDisabledTotalSeat.setText(String.valueOf(disableUsefulCount));

        mMaleTotalSeat.setText(String.valueOf(boyUsefulCount));

        mFemaleTotalSeat.setText(String.valueOf(girlUsefulCount));

        mTotalNumB.setText("共 " + total + " 个，可用");
        mTotalUseful.setText(String.valueOf(girlUsefulCount + boyUsefulCount));

        tvGirl.setSelected(true);
        tvBoy.setSelected(false);
        tvNumber.setText("共 " + mDataPit.size() + " 个，可用");
        tvUseful.setText(String.valueOf(toiletDetail.getGirlUsefulCount()));
    }

    @Override
    public void onToiletSuccess(List<Toilet> list) {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (SpUtil.get("refresh_toilet_detail", false) && mPresenterToilet != null) {
            mPresenterToilet.queryToiletById(mId, mPageIndex);
        }
        useMoveToLocationWithMapMode = true;
        reRouteOverlay = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        useMoveToLocationWithMapMode = false;
    }

    @OnClick({R.id.naviBtn, R.id.tv_evaluation, R.id.tv_edit_evaluation, R.id.tv_boy,
            R.id.tv_girl, R.id.tv_pit, R.id.tv_repair, R.id.to3DMap, R.id.toEnlarge, R.id.toNarrow, R.id.toPosition,
            R.id.generalNavi})
    public void onClick(View v) {
        // The token is read once per click. An empty token sends the user to a login screen, and
        // the two evaluation buttons send to different login activities.
        String token = SpUtil.getUserInfoByKey("token");
        switch (v.getId()) {
            case R.id.naviBtn:  // 智能公厕
            case R.id.generalNavi:  // 普通公厕
                //导航
                ThirdPartyMapActivity.startActivity(getActivity(), "", mCurLatitude + "", mCurLongitude + "", city);
                break;
            case R.id.tv_evaluation:    // 智能公厕评论
                if (TextUtils.isEmpty(token)) {
                    LoginPswActivity.startActivity(getActivity());
                } else {
                    if (mCurIntelligenceToilet != null) {
                        EvaluationActivity.startActivity(getActivity(), mCurIntelligenceToilet.id);
                    }
                }
                break;
            case R.id.tv_edit_evaluation:    // 编辑评论
                if (TextUtils.isEmpty(token)) {
                    LoginObtainCodeActivity.startActivity(getActivity());
                } else {
                    if (mCurIntelligenceToilet != null) {
                        EvaluationActivity.startActivity(getActivity(), mCurIntelligenceToilet.id);
                    }
                }

                break;
            // mToiletDetail is set only in onToiletSuccess, so the boy and girl tabs do nothing
            // until a detail has loaded.
            case R.id.tv_boy:
                if (mToiletDetail == null) break;
                mDataPit.clear();
                mDataPit.addAll(mToiletDetail.getBoyseat());
                mAdapterPit.notifyDataSetChanged();
                tvNumber.setText("共 " + mDataPit.size() + " 个，可用");
                tvUseful.setText(String.valueOf(mToiletDetail.getBoyUsefulCount()));
                tvGirl.setSelected(false);
                tvBoy.setSelected(true);
                break;
            case R.id.tv_girl:
                if (mToiletDetail == null) break;
                mDataPit.clear();
                mDataPit.addAll(mToiletDetail.getGirlseat());
                mAdapterPit.notifyDataSetChanged();
                tvNumber.setText("共 " + mDataPit.size() + " 个，可用");
                tvUseful.setText(String.valueOf(mToiletDetail.getGirlUsefulCount()));
                tvGirl.setSelected(true);
                tvBoy.setSelected(false);
                break;
            case R.id.to3DMap:
                // Switching 3D on shows buildings, tilts the camera to 45 and zooms to 18;
                // switching it off gives tilt 0 and zoom 15. The tilt is applied instantly, while
                // the zoom animates over 300 ms.
                is3DMap = !is3DMap;
                mAMap.showBuildings(is3DMap);
                CameraUpdate tiltUpdate = CameraUpdateFactory.changeTilt(is3DMap ? 45 : 0);
                mAMap.moveCamera(tiltUpdate);
                CameraUpdate cameraUpdate = CameraUpdateFactory.zoomTo(is3DMap ? 18 : 15);
                mAMap.animateCamera(cameraUpdate, 300, null);
                break;
            case R.id.tv_pit:
                if (mCurIntelligenceToilet != null) {
                    PitDisplayActivity.startActivity(getActivity(), mCurIntelligenceToilet.id);
                }
                break;
            case R.id.tv_repair:
                RepairActivity.startActivity(getActivity());
                break;
            case R.id.toEnlarge:
                // Zooms in one level, for example from 15 to 16. Nothing happens once the zoom is
                // 20 or more.
                float curMapZoom = mAMap.getCameraPosition().zoom;
                if (curMapZoom >= 20) {
                    return;
                }
                CameraUpdate cameraUpdateChangeBig = CameraUpdateFactory.zoomTo(curMapZoom + 1f);
                mAMap.animateCamera(cameraUpdateChangeBig, 500, null);
                break;
            case R.id.toNarrow:
                float curMapZoomm = mAMap.getCameraPosition().zoom;
                // Zooms out one level, for example from 15 to 14. Nothing happens once the zoom is
                // 4 or less.
                if (curMapZoomm <= 4) {
                    return;
                }
                CameraUpdate cameraUpdateChangeSmall = CameraUpdateFactory.zoomTo(curMapZoomm - 1f);
                mAMap.animateCamera(cameraUpdateChangeSmall, 500, null);
                break;
            case R.id.toPosition:
                // Recentres on LocationUtil's current position and moves or creates the drag
                // marker there. Unlike a map click, this does not reload toilets.
                LatLng latlng = LocationUtil.getInstance().getLatlng();
                moveTo(latlng);
                if (mDragMarker == null) {
                    addDragMarker(latlng);
                } else {
                    mDragMarker.setPosition(latlng);
                }
                break;
        }
    }

    /**
     * 切换公厕数据
     *
     * @param latitude
     * @param longitude
     */
    private void refreshToiletData(double latitude, double longitude) {
        /*刷新数据*/
        SpUtil.put("update_data_latitude", String.valueOf(latitude));
        // Stores the coordinates as strings, then asks the presenter for toilets around the point.
        // The arguments go longitude first, then latitude, then 1000.
        SpUtil.put("update_data_longitude", String.valueOf(longitude));
        mPresenter.requestMapToiletList(longitude, latitude, 1000);
    }


    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The map calls this when its location layer turns on. The cached fix is pushed straight
        // away so the dot appears without waiting for a new update, and the drag marker is created
        // at that fix if it does not exist yet.
        mListener = onLocationChangedListener;
        AMapLocation curAMapLocation = LocationUtil.getInstance().getLocation();
        mListener.onLocationChanged(curAMapLocation);
        Log.e("print", "是否开启定位：" + LocationUtil.isOPen(getContext()));

        if (mDragMarker == null) {
            addDragMarker(new LatLng(curAMapLocation.getLatitude(), curAMapLocation.getLongitude()));
        }
    }

    /**
     * 控制显示
     *
     * @param latLng
     */
    @Override
    public void onMapClick(LatLng latLng) {
        // Tapping the map makes the tapped point the new search centre and reloads the toilets
        // around it.
        moveTo(latLng);
        if (mDragMarker == null) {
            addDragMarker(latLng);
        } else {
            mDragMarker.setPosition(latLng);
        }

        refreshToiletData(latLng.latitude, latLng.longitude);
    }

    @Override
    public void deactivate() {
        mListener = null;
    }

    /**
     * Alternative location style: the caller picks the icon, the accuracy-circle border colour and
     * the fill colour, and the border width is fixed at 5.
     */
    private void setupLocationStyle(int resId, int strokeColor, int radiusFillColor) {
        //自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // 自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(resId));
        // 自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(strokeColor);
        //自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(5);
        // 设置圆形的填充颜色
        myLocationStyle.radiusFillColor(radiusFillColor);
        mAMap.setMyLocationStyle(myLocationStyle);
    }

    @Override
    public void locationChange(AMapLocation curAMapLocation) {
        // Every fix is forwarded to the map's location layer. The first fix records the load
        // point, shows the location icon, loads toilets and centres the camera. Later fixes reload
        // only when they are more than 1000 m from the recorded point: one 1200 m away reloads and
        // becomes the new point, one 800 m away does not. When a toilet is selected, the walk
        // route is queried again from the new position.
        if (mListener != null && mPresenter != null) {
            mListener.onLocationChanged(curAMapLocation);

            if (isFirstLocation) {
                locationLat = curAMapLocation.getLatitude();
                locationLng = curAMapLocation.getLongitude();
                setLocationStyle(false);
                isFirstLocation = false;
                refreshToiletData(locationLat, locationLng);
                moveTo(new LatLng(curAMapLocation.getLatitude(), curAMapLocation.getLongitude()));
            } else {
                float distance = AMapUtils.calculateLineDistance(new LatLng(curAMapLocation.getLatitude(), curAMapLocation.getLongitude()),
                        new LatLng(locationLat, locationLng));
                //单位为m
                if (distance > 1000) {
                    locationLat = curAMapLocation.getLatitude();
                    locationLng = curAMapLocation.getLongitude();
                    /*刷新数据*/
                    refreshToiletData(locationLat, locationLng);
                }
            }
            if(mCurCommonToilet != null || mCurIntelligenceToilet != null){
                routeQuery(new LatLng(mCurLatitude, mCurLongitude)); //路线变换
            }
        }
    }

    /**
     * 动画移动效果
     *
     * @param latlng
     */
    private void startChangeLocation(LatLng latlng) {
        // Moves locationMarker only when its position differs from latlng, so a fix at the same
        // point does not reset the marker.
        if (locationMarker != null) {
            LatLng curlatlng = locationMarker.getPosition();
            if (curlatlng == null || !curlatlng.equals(latlng)) {
                locationMarker.setPosition(latlng);
            }
        }
    }

    /**
     * 动画移动效果与地图中心点变化
     *
     * @param latLng
     */
    private void startMoveLocationAndMap(LatLng latLng) {
        //这里移动地图
        //将小蓝点提前移到动画前
        if (projection == null) {
            projection = mAMap.getProjection();
        }
        if (locationMarker != null && projection != null) {
            LatLng markerLocation = locationMarker.getPosition();
            Point screenPosition = mAMap.getProjection().toScreenLocation(markerLocation);
            locationMarker.setPositionByPixels(screenPosition.x, screenPosition.y);
        }
        myCancelCallback.setTargetLatlng(latLng);
        mAMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng), 1000, myCancelCallback);
    }

    private void addDragMarker(LatLng latLng) {
        // The draggable search centre: dropping it reloads the toilets around it.
        mDragMarker = mAMap.addMarker(new MarkerOptions().position(latLng).draggable(true)
                .icon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_marker_drag)));
    }


    /**
     * The toilet is attached as the marker's object. The click listener, resetMarker and
     * calculateTotalDistance use that object's class to tell intelligent markers from common ones.
     * The centre anchor places the icon's middle on the coordinates.
     */
    private void addIntelligenceMarker(MapIntelligentToilet toilet) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(new LatLng(toilet.latitude, toilet.longitude));
        markerOption.title("智能公厕");
        markerOption.anchor(0.5f, 0.5f);
        markerOption.draggable(false);
        markerOption.setInfoWindowOffset(0, 10);
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(getResources(), R.mipmap.icon_marker_intelligence)));
        Marker marker = mAMap.addMarker(markerOption);
        marker.setObject(toilet);
        markerList.add(marker);
    }

    /**
     * Same as addIntelligenceMarker but for common toilets, using the general icon. The
     * MapCommonToilet object attached to the marker is what identifies it later.
     */
    private void addCommonMarker(MapCommonToilet toilet) {
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(new LatLng(toilet.getLatitude(), toilet.getLongitude()));
        markerOption.title("普通公厕");
        markerOption.anchor(0.5f, 0.5f);
        markerOption.draggable(false);
        markerOption.setInfoWindowOffset(0, 10);
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(getResources(), R.mipmap.icon_marker_general)));
        Marker marker = mAMap.addMarker(markerOption);
        marker.setObject(toilet);
        markerList.add(marker);
    }

    /**
     * 移动地图
     *
     * @param startPoint
     */
    private void moveTo(LatLng startPoint) {
        // Only accepts points whose latitude and longitude are both greater than 0. This turns
        // away null and the 0,0 that unset coordinates give. An accepted point gets a drag marker
        // if none exists, and the camera animates to zoom 16 over 250 ms.
        if (startPoint == null || startPoint.longitude <= 0 || startPoint.latitude <= 0) {
            return;
        }
        if (mDragMarker == null) {
            addDragMarker(startPoint);
        }
        LatLng latLng = new LatLng(startPoint.latitude, startPoint.longitude);
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 16);
        mAMap.animateCamera(cameraUpdate, 250, null);
        mAMap.setMapTextZIndex(2);
    }


    /**
     * 改变marker图标
     */
    private void resetMarker() {
        // Puts the default icon back on every toilet marker, chosen by the class of its attached
        // object. The click listener then gives only the tapped marker the selected icon.
        if (markerList != null) {
            for (Marker marker : markerList) {
                Object curObject = marker.getObject();
                if (curObject instanceof MapIntelligentToilet) {
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_marker_intelligence)));
                }
                if (curObject instanceof MapCommonToilet) {
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_marker_general)));
                }
            }
        }
    }

    private void onClickIntelligenceToilet(MapIntelligentToilet toilet) {
        // The bottom sheet is hidden so that only the scroll panel shows. Its maximum offset is
        // the default layout height plus the title bar plus 22 dp. For example, 300 px plus a 150
        // px title plus 66 px (22 dp at density 3) gives 516. The content is scrolled back to the
        // top, the route is queried with redrawing allowed, and page 1 of the detail is requested.
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        mCurIntelligenceToilet = toilet;
        mCurCommonToilet = null;
        mCurLatitude = mCurIntelligenceToilet.latitude;
        mCurLongitude = mCurIntelligenceToilet.longitude;
        city = mCurIntelligenceToilet.city;
        int defaultHeight = mDefaultLayout.getHeight();
        int titleBarHeight = getContext().getResources().getDimensionPixelSize(R.dimen.title_height);  //标题高
        int tabHeight = WidgetUtil.dip2px(getContext(), 22);// 切角高
        mScrollLayout.setMaxOffset(defaultHeight + titleBarHeight + tabHeight);

        mScrollLayout.scrollToOpen();
        if (mScrollContent != null) {
            mScrollContent.scrollTo(0, 0);
        }
        reRouteOverlay = true;
        routeQuery(mCurIntelligenceToilet.getLatLng()); //路线变换
        mPresenterToilet.queryToiletById(mCurIntelligenceToilet.id,1,mCurIntelligenceToilet.getLatLng());
        mId = mCurIntelligenceToilet.id;
    }

    private void onClickCommonToilet(MapCommonToilet toilet) {
        // The scroll panel is closed so that only the bottom sheet shows. The distance first shows
        // LocationUtil's distance to the toilet with " m" appended; calculateTotalDistance
        // replaces it once the walk route returns. The address line is the city name followed by
        // the address.
        mScrollLayout.scrollToExit();
        mCurCommonToilet = toilet;
        mCurIntelligenceToilet = null;
        mCurLatitude = mCurCommonToilet.getLatitude();
        mCurLongitude = mCurCommonToilet.getLongitude();
        city = mCurCommonToilet.cityname;
        reRouteOverlay = true;
        routeQuery(mCurCommonToilet.getLatLng()); //路线变换

        mGeneralDist.setText(LocationUtil.distanceStr(mCurCommonToilet.getLatLng()));
        mGeneralDist.append(" m");
        mGeneralAddr.setText(mCurCommonToilet.cityname);
        mGeneralAddr.append(mCurCommonToilet.address);
        mGeneralName.setText(mCurCommonToilet.name);
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }


    /**
     * Whether the camera animation finishes or is cancelled, locationMarker ends up at the target
     * coordinates instead of staying at the pixel position it was pinned to.
     */
    class MyCancelCallback implements AMap.CancelableCallback {
        LatLng targetLatlng;

        public void setTargetLatlng(LatLng targetLatlng) {
            this.targetLatlng = targetLatlng;
        }


        @Override
        public void onFinish() {
            if (MainMapFragment.this.locationMarker != null && targetLatlng != null) {
                MainMapFragment.this.locationMarker.setPosition(targetLatlng);
            }
        }

        @Override
        public void onCancel() {
            if (MainMapFragment.this.locationMarker != null && targetLatlng != null) {
                MainMapFragment.this.locationMarker.setPosition(targetLatlng);
            }
        }
    }

    /**
     * 监听公厕点的点击事件
     */
    AMap.OnMarkerClickListener markerClickListener = new AMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // The info window is shown before resetMarker runs, and the selected icon is set after
            // it, so the tapped marker is the only highlighted one. Toilet markers consume the
            // click by returning true. Any other marker, such as the drag marker, returns false.
            // mCurMarker is recorded only for intelligent toilets.
            Object curObject = marker.getObject();
            marker.showInfoWindow();
            resetMarker();
            if (curObject instanceof MapIntelligentToilet) {
                onClickIntelligenceToilet((MapIntelligentToilet) curObject);
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_marker_selected)));
                mCurMarker = marker;
                return true;
            }
            if (curObject instanceof MapCommonToilet) {
                onClickCommonToilet((MapCommonToilet) curObject);
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_marker_selected)));
                return true;
            }
            return false;
        }
    };


    @Override
    public void onGetIToiletsFail(int status, String message) {
    }

    @Override
    public void onGetToiletSuccess() {
        // Removes the route overlay and every toilet marker, then empties markerList. The drag
        // marker is not in the list, so it stays.
        if (walkRouteOverlay != null) {
            walkRouteOverlay.removeFromMap();
        }
        for (Marker marker : markerList) {
            marker.remove();
        }
        markerList.clear();
        hideProgressDialog();
    }

    @Override
    public void onGetIntelligenceToilets(List<MapIntelligentToilet> mapToilets) {
        // Adds a marker for each intelligent toilet in the new result.
        Log.e(getClass().getSimpleName(), "--MapIntelligentToilet--" + mapToilets.size());
        for (MapIntelligentToilet toilet : mapToilets) {
            addIntelligenceMarker(toilet);
        }
    }

    @Override
    public void onGetCommonToilets(List<MapCommonToilet> mapToilets) {

        // Adds a marker for each common toilet in the new result.
        Log.e(getClass().getSimpleName(), "--MapCommonToilet--" + mapToilets.size());
        for (MapCommonToilet toilet : mapToilets) {
            addCommonMarker(toilet);
        }
    }

    @Override
    public void onToiletFailure(int status, String message) {
        hideProgressDialog();
    }

    /**
     * 拖动地图
     *
     * @param ev
     */
    @Override
    public void onTouch(MotionEvent ev) {
        // Any touch on the map clears this flag; onResume sets it back to true.
        useMoveToLocationWithMapMode = false;
    }

    /**
     * 步行规划线路 回调
     *
     * @param walkRouteResult
     * @param errorCode
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int errorCode) {
        // Handles only errorCode 1000 with at least one path, and uses only the first path. The
        // distance text is refreshed on every such result. The overlay is drawn, replacing any old
        // one, and zoomed to fit only when reRouteOverlay allows it; that flag is then cleared.
        if (errorCode == 1000 && walkRouteResult != null) {
            if (walkRouteResult != null && walkRouteResult.getPaths() != null) {
                if (walkRouteResult.getPaths().size() > 0) {
                    final WalkPath walkPath = walkRouteResult.getPaths().get(0);
                    if (walkPath == null) {
                        return;
                    }

                    calculateTotalDistance(walkRouteResult.getPaths());
                    if (reRouteOverlay) {
                        if (walkRouteOverlay != null) {
                            walkRouteOverlay.removeFromMap();
                        }
                        mWalkRouteResult = walkRouteResult;
                        reRouteOverlay = false;
                        walkRouteOverlay = new WalkRouteOverlay(getContext(), mAMap, walkPath,
                                mWalkRouteResult.getStartPos(), mWalkRouteResult.getTargetPos());
                        walkRouteOverlay.addToMap();
                        walkRouteOverlay.zoomToSpan();
                    }
                } else if (walkRouteResult != null) {
                    walkRouteResult.getPaths();
                }
            }
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    //计算步行距离
    private void calculateTotalDistance(List<WalkPath> paths) {
        //m
        int distance = (int) paths.get(0).getDistance();
        // Uses the first path's distance truncated to whole metres, for example 523.7 becomes 523.
        // It writes the formatted text into whichever panel matches the current selection. It then
        // looks for the first marker whose info window is open, stores the rounded distance string
        // on that marker's toilet, and shows the window again only when the text changed. The
        // method returns after that first open marker.
        String disS = LocationUtil.distanceStr(distance);
        if (mCurCommonToilet != null && mGeneralDist != null) {
            mGeneralDist.setText(disS);
        }
        if (mCurIntelligenceToilet != null && mAddress != null) {
            mAddress.setText(disS + " | " + mCurIntelligenceToilet.address);
        }
        if (markerList != null && markerList.size() > 0) {
            // 只更新第一个显示信息窗口的标记
            for (Marker marker : markerList) {
                if (marker.isInfoWindowShown()) {
                    Object curObject = marker.getObject();
                    if (curObject instanceof MapIntelligentToilet) {
                        MapIntelligentToilet toiliet = (MapIntelligentToilet) curObject;
                        String dis = String.valueOf(Math.round(distance));
                        if (!TextUtils.equals(dis, toiliet.distance)) {
                            toiliet.distance = dis;
                            marker.showInfoWindow();
                        }
                        return;
                    }
                    if (curObject instanceof MapCommonToilet) {
                        MapCommonToilet toiliet = (MapCommonToilet) curObject;
                        String dis = String.valueOf(Math.round(distance));
                        if (!TextUtils.equals(dis, toiliet.distance)) {
                            toiliet.distance = dis;
                            marker.showInfoWindow();
                        }
                    }
                    return;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Resets the load point and unregisters from LocationUtil so that no more fixes are
        // delivered to this view. The presenter is destroyed before super.onDestroyView runs.
        locationLat = 0;
        locationLng = 0;
        LocationUtil.getInstance().unregisterLocationListener(this);
        mPresenter.onDestroy();
        super.onDestroyView();
    }

    private void routeQuery(LatLng targetLatlng) {
        // The route starts from LocationUtil's current position, not the drag marker. The search
        // runs asynchronously, and its result arrives in onWalkRouteSearched.
        LatLng curlatlng = LocationUtil.getInstance().getLatlng();
        LatLonPoint startPoint = new LatLonPoint(curlatlng.latitude, curlatlng.longitude);
        LatLonPoint endPoint = new LatLonPoint(targetLatlng.latitude, targetLatlng.longitude);
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(startPoint, endPoint);
        mRouteSearch.calculateWalkRouteAsyn(new RouteSearch.WalkRouteQuery(fromAndTo));
    }

}
