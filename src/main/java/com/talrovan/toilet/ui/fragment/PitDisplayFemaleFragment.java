/*
 * Shows one toilet's female seats in a grid, with a total and an available count, fetched by id
 * through ToiletPitPresenter. The fragment is the presenter's view and gets the list and counts
 * back through its callbacks. load and refreshEvent are hooks that a subclass overrides to fetch
 * another kind of seat and listen for another event. Arguments, registration and display stay
 * shared. Loading happens when the view is created and again on each matching EventBus string.
 */
package com.talrovan.toilet.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.talrovan.toilet.R;
import com.talrovan.toilet.base.BaseFragment;
import com.talrovan.toilet.bean.ToiletPit;
import com.talrovan.toilet.presenter.ToiletPitPresenter;
import com.talrovan.toilet.ui.adapter.ToiletPitAdapter;
import com.talrovan.toilet.util.ToastUtil;
import com.talrovan.toilet.view.ToiletPitDetailView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The female seats of one toilet with their total and available counts; reloads on the
 * "pit_female" event that PitDisplayActivity's refresh posts.
 */
public class PitDisplayFemaleFragment extends BaseFragment implements ToiletPitDetailView {
    protected ToiletPitPresenter mPresenter;
    /**
     * The toilet id from the arguments. It is protected so a subclass's load can use it.
     */
    protected long mId;
    private ToiletPitAdapter mAdapter;
    private TextView mTvNumber;
    private TextView mTvUseful;

    public static PitDisplayFemaleFragment newInstance(long id) {
        return withId(new PitDisplayFemaleFragment(), id);
    }

    /**
     * Generic so a subclass's newInstance can reuse it and still get its own type back. The id
     * goes into the arguments, which the framework keeps across re-creation, and initView reads it
     * from there.
     */
    static <F extends PitDisplayFemaleFragment> F withId(F fragment, long id) {
        Bundle args = new Bundle();
        args.putLong("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_pit_display;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // getArguments() is null for a fragment built without withId, so this line requires one of
        // the factories.
        mId = getArguments().getLong("id");
        mPresenter = new ToiletPitPresenter(this);
        // EventBus throws when an already registered subscriber registers again, so this check
        // guards against registering twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mTvNumber = view.findViewById(R.id.tv_number);
        mTvUseful = view.findViewById(R.id.tv_useful);
        mAdapter = new ToiletPitAdapter(getContext());
        ((GridView) view.findViewById(R.id.gv_pit)).setAdapter(mAdapter);
        // Called only after the adapter and both text views exist, because the success callbacks
        // write straight into them.
        load();
    }

    protected void load() {
        mPresenter.getToiletGirlPitDetail(mId);
    }

    protected String refreshEvent() {
        return "pit_female";
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        // Any other string is ignored. ThreadMode.MAIN delivers on the main thread, whatever
        // thread posted the event.
        if (TextUtils.equals(event, refreshEvent())) load();
    }

    @Override
    public void getToiletPitDetailSuccess(List<ToiletPit> list) {
        mAdapter.refresh(list);
    }

    @Override
    public void getToiletPitUseful(int number, int userful) {
        // Example: number 12 and userful 5 show 共 12 个，可用 in the first view and 5 in the second.
        mTvNumber.setText("共 " + number + " 个，可用");
        mTvUseful.setText(String.valueOf(userful));
    }

    @Override
    public void getToiletPitDetailFail(int code, String msg) {
        ToastUtil.showShortToast(msg);
    }

    @Override
    public void onDestroyView() {
        // Unregistering along with the view means no later refresh event can call load for a
        // fragment whose views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
