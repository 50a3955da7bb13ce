package com.talrovan.toilet.ui.fragment;

/**
 * The male seats of one toilet; reloads on the "pit_male" event.
 */
public class PitDisplaymaleFragment extends PitDisplayFemaleFragment {

    public static PitDisplaymaleFragment newInstance(long id) {
        return withId(new PitDisplaymaleFragment(), id);
    }

    @Override
    protected void load() {
        mPresenter.getToiletBoyPitDetail(mId);
    }

    @Override
    protected String refreshEvent() {
        return "pit_male";
    }
}
