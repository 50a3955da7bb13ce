/*
 * Callbacks for a map toilet fetch: a bare success signal, separate lists of intelligent and
 * common toilets, and one failure path with a code and message.
 */
package com.talrovan.toilet.view;

import com.talrovan.toilet.bean.MapCommonToilet;
import com.talrovan.toilet.bean.MapIntelligentToilet;

import java.util.List;

public interface MapToiletView {

    /**
     * Carries no data; the typed lists come through the two separate callbacks below.
     */
    void onGetToiletSuccess();
    void onGetIntelligenceToilets(List<MapIntelligentToilet> toiletsData);
    void onGetCommonToilets(List<MapCommonToilet> toiletsData);
    void onGetIToiletsFail(int code, String errorMsg);
}
