/*
 * Shows category items as a single-selection list. convert binds each row's icon and type text,
 * and gives the row the selected background shape only when its layout position equals
 * selectedPosition. Callers move the highlight through setSelectedPosition, which stores the new
 * index and rebinds every row so that both the old row and the new row redraw.
 */
package com.ralbenex.bookkeeping.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import model.CategoryItem;
import app.common.HolderPositionUtils;

public class AccountingAdapter extends BaseQuickAdapter<CategoryItem, BaseViewHolder> {
    /**
     * Built from the constructor's context; convert reaches that context through it to look up the
     * window service.
     */
    public LayoutInflater inflater;
    public int selectedPosition = -1; // 选中的位置，默认为-1（未选中）

    public AccountingAdapter(int layoutResId, Context context) {
        super(layoutResId);
        inflater = LayoutInflater.from(context);
    }

    /**
     * Runs on every bind, including when a recycled holder is reused, so both background branches
     * must set a resource or a reused row would keep the previous row's highlight.
     */
    @Override
    public void convert(BaseViewHolder holder, CategoryItem item) {
        // 根据位置获取item的内容，并绑定到视图上
        int position = HolderPositionUtils.layoutPositionOf(holder);

        ImageView imageView = (ImageView) holder.findView(R.id.itemimageView);
        TextView textView = (TextView) holder.findView(R.id.itemtext);
        ConstraintLayout constraintLayout = (ConstraintLayout) holder.findView(R.id.item_bg);

        WindowManager windowManager = (WindowManager) inflater.getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);


        // 设置ImageView和TextView的内容
        imageView.setImageResource(item.getIconResId());
        textView.setText(item.getType());

        // 根据当前位置是否被选中，动态设置背景色
        if (position == selectedPosition) {
            // 设置选中状态的背景 drawable 资源
            constraintLayout.setBackgroundResource(R.drawable.accounting_item_select_shape);
        } else {
            // 设置未选中状态的背景 drawable 资源
            constraintLayout.setBackgroundResource(R.drawable.accounting_item_shape);
        }
    }

    // 设置选中的位置
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // The whole list is rebound because only convert applies the background; moving the
        // selection from 2 to 5 must repaint row 2 as unselected as well as row 5.
        notifyDataSetChanged(); // 刷新列表以更新视图
    }
}
