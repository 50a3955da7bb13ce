/*
 * Shows a grid of image paths, each loaded with Glide, with a delete button on each image.
 * BaseRecycAdapter holds the paths in mData and calls initView and bindData. Deleting only reports
 * the path to an IDeleteImageListener, which the caller sets and which decides how the list
 * changes.
 */
package com.talrovan.toilet.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talrovan.toilet.R;
import com.talrovan.toilet.base.BaseRecycAdapter;
import com.talrovan.toilet.base.BaseRecycleViewHolder;
import com.talrovan.toilet.util.ToastUtil;

public class PicAdapter extends BaseRecycAdapter<String> {
    private LayoutInflater mLayoutInflater;

    /**
     * If no listener is set, tapping delete does nothing and shows no toast.
     */
    private IDeleteImageListener iDeleteImageListener;

    public void setiDeleteImageListener(IDeleteImageListener iDeleteImageListener) {
        this.iDeleteImageListener = iDeleteImageListener;
    }

    public PicAdapter(Activity context) {
        super(context);
        this.mLayoutInflater = LayoutInflater.from(context);

    }

    @Override
    protected BaseRecycleViewHolder initView(ViewGroup parent, int viewType) {
        // Inflated with a null parent, so the layout params declared on the item layout's root are
        // not applied.
        View view = mLayoutInflater.inflate(R.layout.item_pic_gird,null);
        return new EnclosureHolder(view);
    }

    @Override
    protected void bindData(int position, BaseRecycleViewHolder holder) {
        if(mData == null)return;
        // Captured as final so the delete listener reports the path bound at this moment rather
        // than reading mData later.
        final String path = mData.get(position);
        EnclosureHolder enclosureHolder = (EnclosureHolder)holder;
        // The add-picture icon shows while the image is loading.
        Glide.with(mContext).load(mData.get(position)).placeholder(R.mipmap.ic_add_pic).into(enclosureHolder.iv_en);
        enclosureHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(iDeleteImageListener!=null){
                    iDeleteImageListener.delete(path);
                    // The toast appears right after the callback returns, whatever the listener
                    // did.
                    ToastUtil.showLongToast("\u5220\u9664\u6210\u529f");
                }
            }
        });
        enclosureHolder.iv_en.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    class EnclosureHolder extends BaseRecycleViewHolder {
        private ImageView iv_en;
        private ImageView iv_delete;

        public EnclosureHolder(View itemView) {

            super(itemView);
            iv_delete = (ImageView)itemView.findViewById(R.id.iv_delete);
            iv_en = (ImageView)itemView.findViewById(R.id.iv_en);

        }
    }
    public interface IDeleteImageListener{
        public void delete(String path);
    }
}
