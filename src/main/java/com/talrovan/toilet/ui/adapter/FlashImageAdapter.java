/*
 * Pages through a fixed array of image resources in a ViewPager. A page view is inflated the first
 * time its position is needed and is reused afterwards from a sparse array keyed by position. Each
 * image carries its position as a tag, and onClick turns that tag back into the position for the
 * registered listener.
 */
package com.talrovan.toilet.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talrovan.toilet.R;

public class FlashImageAdapter extends PagerAdapter implements View.OnClickListener {

    private int[] mImages;
    private Context mContext;
    private android.view.ViewGroup mContainerTemp;

    private SparseArray<View> mCacheView;
    private OnItemClickListener mItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public FlashImageAdapter(Context context, int[] images) {
        this.mContext = context;
        this.mImages = images;
        // images must be non-null, because its length sizes the view cache.
        this.mCacheView = new SparseArray<>(mImages.length);
    }

    @Override
    public int getCount() {
        return mImages == null ? 0 : mImages.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (mContainerTemp == null) {
            this.mContainerTemp = container;
        }
        // Cached views are kept for the adapter's lifetime. destroyItem only detaches a view from
        // the container, so revisiting a position reuses the same view.
        View view = mCacheView.get(position);
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.item_flash_image,
                    container, false);
            ImageView image = view.findViewById(R.id.image);
            image.setImageResource(mImages[position]);
            image.setOnClickListener(this);
            image.setTag(position);
            mCacheView.put(position, view);
        } else {
            // The tag and listener are set again on reuse, so a cached view always reports its
            // current position.
            view.findViewById(R.id.image).setTag(position);
            view.findViewById(R.id.image).setOnClickListener(this);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onClick(View v) {
        if (mItemClickListener == null)
            return;
        // The tag is the Integer stored in instantiateItem, read back through its string form; for
        // example, tag 2 gives position 2.
        int position = Integer.parseInt(v.getTag().toString());
        mItemClickListener.onItemClick(position);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
