/*
 * Shows a list of system messages that supports swipe-to-delete, pull-to-refresh and
 * pull-to-load-more, filled with generated sample entries. initView sets up the recycler view,
 * registers the activity as its move, swipe-menu and menu-click handler, and starts a refresh.
 * XRefreshView then calls onRefresh and onLoadMore. Each of these edits systemMessasgeList and,
 * two seconds later, hands the list to the adapter and stops the header or footer animation.
 * Tapping the right-side delete button closes the menu and removes that row through the adapter.
 */
package com.talrovan.toilet.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andview.refreshview.XRefreshView;
import com.talrovan.toilet.R;
import com.talrovan.toilet.base.BaseActivity;
import com.talrovan.toilet.bean.SystemMessasge;
import com.talrovan.toilet.ui.adapter.SystemMsgAdapter;
import com.talrovan.toilet.ui.listener.EndLessOnScrollListener;
import com.talrovan.toilet.util.ToastUtil;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 系统消息
 */
public class SystemMessageActivity extends BaseActivity implements OnItemMoveListener,
        SwipeMenuCreator, OnSwipeMenuItemClickListener, XRefreshView.XRefreshViewListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @BindView(R.id.tv_action)
    TextView mTvAction;

    @BindView(R.id.empty_layout)
    RelativeLayout emptyLayout;

    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView mRecyclerView;

    @BindView(R.id.xRefreshView)
    XRefreshView xRefreshView;

    private SystemMsgAdapter mMsgAdapter;

    /**
     * One list shared by refresh and load-more. Refresh clears it first; load-more appends.
     */
    List<SystemMessasge> systemMessasgeList;

    /**
     * Static entry point, so a caller needs only the current Activity to open this screen.
     */
    public static void startActivity(Activity fromActivity) {
        Intent intent = new Intent(fromActivity, SystemMessageActivity.class);
        fromActivity.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The list must exist before any refresh or load-more callback runs, which is why it is
        // created ahead of startRefresh below.
        systemMessasgeList = new ArrayList<>();

        mTvTitle.setText("系统消息");
        // INVISIBLE hides the action view but keeps its space in the title bar.
        mTvAction.setVisibility(View.INVISIBLE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        mRecyclerView.setLayoutManager(layoutManager);

        mRecyclerView.setOnItemMoveListener(this);

        mRecyclerView.setSwipeMenuCreator(this);

        mRecyclerView.setSwipeMenuItemClickListener(this);

        // 配置适配器
        mMsgAdapter = new SystemMsgAdapter(this);
        mRecyclerView.setAdapter(mMsgAdapter);

        // Pull-to-load is enabled but auto-load is off, so onLoadMore runs only when the user
        // pulls the footer.
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setAutoLoadMore(false);
        xRefreshView.setPinnedContent(true);
        xRefreshView.startRefresh(); // 立即刷新
        // 刷新监听
        xRefreshView.setXRefreshViewListener(this);

    }

    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }


    /**
     * 当Item的菜单被点击的时候调用。
     */
    @Override
    public void onItemClick(Closeable closeable, int adapterPosition, int menuPosition, int direction) {
        // Closes the menu, then deletes the row at adapterPosition. menuPosition and direction can
        // be ignored because onCreateMenu adds exactly one item, on the right.
        closeable.smoothCloseMenu();// 关闭被点击的菜单。
        if (mMsgAdapter != null) {
            mMsgAdapter.delete(adapterPosition);
        }
    }

    /**
     * Left empty; the boolean overload below holds the refresh logic.
     */
    @Override
    public void onRefresh() {

    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh(boolean isPullDown) {
        // Replaces the list with 20 sample messages per refresh. Even indices pass true as the
        // last constructor argument.
        systemMessasgeList.clear();
        // Example: after a refresh the list holds titles suffixed 0 to 19, with the flag true for
        // 0, 2, …, 18.
        for (int i = 0; i < 20; i++) {
            systemMessasgeList.add(new SystemMessasge("系统通知"+i,"你的评价我们会尽快改善",
                    "2018-06-13", i % 2 == 0 ? true : false));
        }
        // The adapter gets the list only after 2000 ms. The null check covers unbind having set
        // xRefreshView to null before the delay ends.
        new Handler().postDelayed(() -> {
            mMsgAdapter.setDatas(systemMessasgeList);
            if (xRefreshView != null){
                xRefreshView.stopRefresh();
            }

        }, 2000);
    }

    @Override
    public void onRelease(float overScrollHeight) {
    }

    @Override
    public void onHeaderMove(double headerMovePercent, int offsetY) {
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore(boolean isSilence) {
        ToastUtil.showLongToast("分页回调");
        // Example: with 20 items, oldSize is 20 and the loop adds 20 to 39, so the numbering
        // continues after the refreshed items and the flag still follows the parity of i.
        int oldSize = systemMessasgeList.size();
        for (int i = oldSize; i < oldSize + 20; i++) {
            systemMessasgeList.add(new SystemMessasge("系统通知"+i,"你的评价我们会尽快改善",
                    "2018-06-13", i % 2 == 0 ? true : false));
        }
        new Handler().postDelayed(() -> {
            mMsgAdapter.setDatas(systemMessasgeList);
            if (xRefreshView != null) {
                // stopLoadMore, not stopRefresh, ends the footer's loading state.
                xRefreshView.stopLoadMore();
            }
        },2000);

    }


    @Override
    public int getContentViewId() {
        return R.layout.activity_system_message;
    }

    /**
     * Subclasses EndLessOnScrollListener with a layout manager and a swipe refresh layout; its
     * page callback does nothing.
     */
    private class LessScollListener extends EndLessOnScrollListener {

        public LessScollListener(LinearLayoutManager linearLayoutManager,
                                 SwipeRefreshLayout swipeRefreshLayout) {
            super(linearLayoutManager, swipeRefreshLayout);
        }

        @Override
        public void onLoadMore(int currentPage) {

        }

    }

    /*-------------------------------侧滑删除-------------------------------------*/

    /**
     * 当Item移动的时候。
     *
     * @param fromPosition 老的Item的position。
     * @param toPosition   新的Item的position。
     */
    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // Returning false reports the drag move as not handled, so rows are not reordered.
        return false;
    }

    /**
     * 当Item侧滑删除时。
     *
     * @param position Item的position。
     */
    @Override
    public void onItemDismiss(int position) {

    }

    /**
     * 创建菜单。
     */
    @Override
    public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
        // 添加右侧的，如果不添加，则右侧不会出现菜单。
        {
            // One delete button, 300 wide and as tall as the row; its click reaches onItemClick
            // with menuPosition 0.
            SwipeMenuItem deleteItem = new SwipeMenuItem(this)
                    .setBackgroundDrawable(R.drawable.shape_del)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setTextSize(16)
                    .setWidth(300)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧。
        }
    }


}
