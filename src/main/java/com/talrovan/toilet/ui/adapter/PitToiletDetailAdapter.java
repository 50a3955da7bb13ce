/*
 * Lists the seat entries of a toilet for an AdapterView, showing a name and an icon for each
 * SeatBean. getView reuses convertView through a ViewHolder stored as the view's tag and picks the
 * icon from the seat's isactive flag.
 */
package com.talrovan.toilet.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrovan.toilet.R;
import com.talrovan.toilet.bean.ToiletDetail;

import java.util.List;

public class PitToiletDetailAdapter extends BaseAdapter{

     /**
      * The count and the items come straight from this list, so it must be non-null.
      */
     private List<ToiletDetail.NumberDataBean.SeatBean> data;

    private int userFulNumber;

    public int getUserFulNumber() {
        return userFulNumber;
    }

    private Context context;
    public PitToiletDetailAdapter(List<ToiletDetail.NumberDataBean.SeatBean>  data ,Context context){
        this.data=data;
        this.context=context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
         ViewHolder viewHolder;
        if(data.get(position) != null){
            ToiletDetail.NumberDataBean.SeatBean seatBean = data.get(position);
            // A new row is inflated only when no recycled view is offered; otherwise its holder is
            // read back from the tag.
            if(convertView == null){
                convertView = LayoutInflater.from(context).inflate(R.layout.item_pit_display ,parent,false);
                // Height is forced to wrap content after inflation, overriding whatever the item
                // layout declared.
                convertView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                viewHolder = new ViewHolder();
                viewHolder.mPitNo = (TextView) convertView.findViewById(R.id.tv_no);
                viewHolder.mPitIcon = (ImageView) convertView.findViewById(R.id.iv_pit_icon);
                convertView.setTag(viewHolder);
            }else{
                viewHolder=(ViewHolder)convertView.getTag();
            }

            viewHolder.mPitNo.setText(seatBean.getName());
            int isactive = seatBean.getIsactive();
            // isactive 1 selects ic_pit_useless; any other value, such as 0, selects
            // ic_pit_useful.
            viewHolder.mPitIcon.setImageResource(1 ==isactive?R.mipmap.ic_pit_useless:R.mipmap.ic_pit_useful);

        }else{
            return null;
        }
        return  convertView;
    }

    private class ViewHolder{
        TextView mPitNo;
        ImageView mPitIcon;
    }
}
