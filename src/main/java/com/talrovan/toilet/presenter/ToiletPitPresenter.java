/*
 * Fetches the pit list for the men's or women's side of a toilet by id. It gives the view both the
 * list and a usage summary: the total pit count is the list size, and the useful count is read
 * back from the model.
 */
package com.talrovan.toilet.presenter;

import android.util.Log;

import com.talrovan.toilet.bean.ToiletPit;
import com.talrovan.toilet.model.ToiletPitDetailModel;
import com.talrovan.toilet.view.ToiletPitDetailView;

import java.util.List;

import rx.functions.Action1;

public class ToiletPitPresenter extends BasePresenter {
    private ToiletPitDetailView mView;
    private ToiletPitDetailModel mModel;

    public ToiletPitPresenter(ToiletPitDetailView view) {
        this.mView = view;
        this.mModel = new ToiletPitDetailModel();
    }

    public void getToiletBoyPitDetail( long id) {
        mModel.requestToiletBoyPitDetail(id).subscribe(new Action1<List<ToiletPit>>() {
            @Override
            public void call(List<ToiletPit> result) {
                mView.getToiletPitDetailSuccess(result);
                // The useful count comes from the model's getter, read when the list arrives,
                // while the total is result.size(). For example, 6 pits with 4 useful gives (6,
                // 4).
                mView.getToiletPitUseful(result.size(), mModel.getBoyUsefulCount());
            }
        }, throwable -> {
            // The view receives toString(), which includes the throwable's class name, while the
            // log keeps only the message.
            mView.getToiletPitDetailFail(-1, throwable.toString());
            Log.e("print", String.valueOf(throwable.getMessage()));
        });
    }

    public void getToiletGirlPitDetail(long id) {
        mModel.requestToiletGirlPitDetail(id).subscribe(new Action1<List<ToiletPit>>() {
            @Override
            public void call(List<ToiletPit> result) {
                mView.getToiletPitDetailSuccess(result);
                // Same as the boy path, but it pairs the list with the model's girl useful count.
                mView.getToiletPitUseful(result.size(), mModel.getGirlUsefulCount());
            }
        }, throwable -> {
            mView.getToiletPitDetailFail(-1, throwable.toString());
            Log.e("print", String.valueOf(throwable.getMessage()));
        });
    }
}
