/*
 * Fetches the subject list as a raw string from SubjectService, wrapped by the inherited check; it
 * takes no parameters.
 */
package com.talrovan.toilet.model;

import com.talrovan.toilet.api.RetrofitStringHelper;
import com.talrovan.toilet.api.ServerI;
import com.talrovan.toilet.base.BaseModel;

import rx.Observable;

public class SubjectModel extends BaseModel {
    public Observable<String> subjects(){
        return check(RetrofitStringHelper.getInstance().create(ServerI.SubjectService.class).subjects());
    }
}
