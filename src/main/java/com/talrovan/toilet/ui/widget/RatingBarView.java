package com.talrovan.toilet.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talrovan.toilet.R;

/**
 * Five stars. setCurrentStar lights the stars up to the given zero-based index (-1 none); while
 * clickable, a tap on a star rates 1 to 5 and tells the OnRatingListener.
 */
public class RatingBarView extends LinearLayout {

    public interface OnRatingListener {
        void onRating(Object bindObject, int rating);
    }

    private OnRatingListener mListener;

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setClickable(true);
        for (int i = 0; i < 5; i++) {
            ImageView star = new ImageView(context);
            final int index = i;
            star.setOnClickListener(v -> {
                if (!isClickable()) return;
                setCurrentStar(index);
                if (mListener != null) mListener.onRating(this, index + 1);
            });
            addView(star, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
        setCurrentStar(-1);
    }

    public void setOnRatingListener(OnRatingListener listener) {
        mListener = listener;
    }

    /**
     * Space in pixels after each star.
     */
    public void setmPadding(int padding) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setPadding(0, 0, padding, 0);
    }

    public void setCurrentStar(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(i <= index ? R.mipmap.ic_star_on : R.mipmap.ic_star_off);
        }
    }
}
