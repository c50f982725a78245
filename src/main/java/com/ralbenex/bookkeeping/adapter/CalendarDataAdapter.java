package com.ralbenex.bookkeeping.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;


import com.ralbenex.bookkeeping.date.LockDatabase;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.text.SimpleDateFormat;

import bean.DaySummaryItem;
import app.common.AmountFormatter;
import app.common.HolderPositionUtils;
import app.common.SettingsStore;

/**
 * Calendar cell adapter. SettingsStore.getSift() picks how a cell is filled: 1 and 2 match records
 * by full date (the cell's day and month key) and 3 by year. Each bind starts a new worker thread that reads the
 * database and posts the totals back to the UI thread. Any other value leaves the cell's views
 * unchanged.
 */
public class CalendarDataAdapter extends BaseQuickAdapter<DaySummaryItem, BaseViewHolder> {
    public LayoutInflater inflater;
    /**
     * -1 means no month selected. The update tasks then compare selectedDay with the number in the
     * item's dayText instead of with the holder position.
     */
    public int selectedMonth = -1;
    public DaySummaryItem selectedItem;
    public int selectedDay = -1;
    public AmountFormatter amountFormatter;
    public SimpleDateFormat dateFormat; // 创建日期格式化对象
    public final LockDatabase database; // 数据库
    public CalendarDataAdapter(int layoutResId, Context context) {
        super(layoutResId);

        inflater = LayoutInflater.from(context);

        amountFormatter = new AmountFormatter();

        // 创建日期格式化对象
        dateFormat = new SimpleDateFormat("yyyy年MM月");
        // The adapters share one Room instance on "movies_db". fallbackToDestructiveMigration
        // drops the data when the schema version changes instead of migrating it.
        database = SummarySegmentedDataAdapter.getSharedDatabase(context);
    }

    /**
     * Static accessors read by the worker threads and update tasks in this package.
     */
    public static AmountFormatter getAmountFormatter(CalendarDataAdapter adapter) {
        return adapter.amountFormatter;
    }

    public static int getSelectedDay(CalendarDataAdapter adapter) {
        return adapter.selectedDay;
    }

    public static int getSelectedMonth(CalendarDataAdapter adapter) {
        return adapter.selectedMonth;
    }

    public static LockDatabase getDatabase(CalendarDataAdapter adapter) {
        return adapter.database;
    }

    public static SimpleDateFormat getDateFormat(CalendarDataAdapter adapter) {
        return adapter.dateFormat;
    }

    public void setSelectedItem(int position) {
        selectedItem = getItem(position);

    }

    /**
     * dateKey is compared either with a day or year number or with an adapter position, depending
     * on whether month is -1. The refresh rebinds every cell, which starts a new worker thread per
     * cell.
     */
    public void setSelectedDate(int dateKey, int month) {
        this.selectedDay = dateKey;
        this.selectedMonth = month;
        notifyDataSetChanged();
    }

    @Override
    public void convert(BaseViewHolder holder, DaySummaryItem item) {
        // 根据位置获取item的内容，并绑定到视图上
        int position = HolderPositionUtils.layoutPositionOf(holder);
        TextView monthTotal = (TextView) holder.findView(R.id.month_total);
        TextView dayTotal = (TextView) holder.findView(R.id.day_total);
        TextView dayText = (TextView) holder.findView(R.id.day_text);
        LinearLayout linearLayout = (LinearLayout) holder.findView(R.id.linearLayout);
        int sift = SettingsStore.getSift();
        switch (sift){
            case 1:
                // The thread constructors take their TextViews in different orders. The view
                // passed first lands in each thread's first view field, so check each parameter
                // list before reordering arguments.
                MonthTotalThread monthTotalThread = new MonthTotalThread(this,item,dayTotal,monthTotal, dayText,linearLayout,position);
                monthTotalThread.start();
                break;
            case 2:
                DayTotalThread dayTotalThread = new DayTotalThread(this,item,dayText,dayTotal, monthTotal,linearLayout,position);
                dayTotalThread.start();
                break;
            case 3:
                YearTotalThread yearTotalThread = new YearTotalThread(this,item,dayTotal,monthTotal, dayText,linearLayout,position);
                yearTotalThread.start();
                break;
        }


    }
    public DaySummaryItem getSelectedItem() {
        return selectedItem;
    }

}
