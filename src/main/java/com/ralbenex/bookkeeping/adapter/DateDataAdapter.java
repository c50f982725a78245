/*
 * Renders a single-choice list of date labels. convert sets each row's label text; the row at
 * selectedPosition shows the check image with dark text, while every other row hides the check
 * (GONE, so it takes no space) and uses lighter grey text.
 */
package com.ralbenex.bookkeeping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralbenex.bookkeeping.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import bean.DateItem;
import app.common.HolderPositionUtils;

public class DateDataAdapter extends BaseQuickAdapter<DateItem, BaseViewHolder> {
    public LayoutInflater inflater;
    public int selectedPosition = -1; // 选中的位置，默认为-1（未选中）

    public DateDataAdapter(int layoutResId, Context context) {
        super(layoutResId);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void convert(BaseViewHolder holder, DateItem item) {
        // 根据位置获取item的内容，并绑定到视图上
        int position = HolderPositionUtils.layoutPositionOf(holder);

        ImageView imageView = (ImageView) holder.findView(app.R.id.item_check);
        TextView textView = (TextView) holder.findView(R.id.date);

        textView.setText(item.getLabel());
        // 根据当前位置是否被选中，切换文字颜色和勾选图标
        if (position == selectedPosition) {
            textView.setTextColor(0xFF333333);
            imageView.setVisibility(View.VISIBLE);

        } else {
            imageView.setVisibility(View.GONE);
            textView.setTextColor(0xFF999999);
        }
    }

    // 设置选中的位置
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged(); // 刷新列表以更新视图
    }
}
