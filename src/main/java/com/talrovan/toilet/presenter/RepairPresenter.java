/*
 * Sends a repair report through the model and tells the view whether it went through. Any emitted
 * value reports true, and an error passes its message with code -1; both are skipped after
 * onDestroy.
 */
package com.talrovan.toilet.presenter;

import com.google.gson.Gson;
import com.talrovan.toilet.bean.RepairAdd;
import com.talrovan.toilet.model.RepairModel;
import com.talrovan.toilet.view.RepairView;

public class RepairPresenter extends BasePresenter {
    private RepairModel mModel;
    private RepairView mView;
    private Gson mGson = new Gson();

    public RepairPresenter(RepairView view){
        this.mView = view;
        this.mModel = new RepairModel();
    }

    public void repair(RepairAdd add){
        mModel.repair(add).subscribe(result -> {
            if (mDestroy) return;
            mView.repair(true);
        },throwable -> {
            if (mDestroy) return;
            mView.Error(throwable.getMessage(),-1);
        });
    }

}
