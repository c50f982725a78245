/*
 * Worker thread for the calendar's day-matching mode. It loads every LockInfo row from the shared
 * database off the UI thread, sums the amounts dated on the cell's day and month, and posts a
 * DayUpdateTask carrying both sums to the UI thread. run never touches the captured views; the
 * posted task reads them through this object's fields.
 */
package com.ralbenex.bookkeeping.adapter;

import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ThreadUtils;

import app.lock.dao.LockInfo;

import bean.DaySummaryItem;

import java.util.List;

public class DayTotalThread extends Thread {
    public final CalendarDataAdapter adapter;
    public final DaySummaryItem item;
    public final TextView monthTotal;
    public final TextView dayTotal;
    public final LinearLayout linearLayout;
    public final int position;
    public final TextView dayText;

    public DayTotalThread(CalendarDataAdapter calendarDataAdapter, DaySummaryItem daySummaryItem, TextView day, TextView monthTotal, TextView dayTotal,LinearLayout linearLayout, int position) {
        super();
        this.adapter = calendarDataAdapter;
        this.item = daySummaryItem;
        this.monthTotal = monthTotal;
        this.dayTotal = dayTotal;
        this.dayText = day;
        this.linearLayout = linearLayout;
        this.position = position; // 更新adapterPosition值
    }

    @Override
    public void run() {
        super.run();
        //耗时业务代码
        List<LockInfo> list = CalendarDataAdapter.getDatabase(adapter).lockInfoDao().getAll();
        //把业务处理完成的dayTotal和monthTotal传递给方法
        double dayTotal = 0.0;
        double monthTotal = 0.0;
        Log.e("LockInfo", "LockInfo "+list);
        // 遍历list的元素
        for (LockInfo lockInfo : list) {
            // 只统计fullDate的年月日与当前条目一致的记录
            int date = Integer.parseInt(lockInfo.getDay().substring(8, 10));
            if (date == Integer.parseInt(item.getDayText()) && lockInfo.getDay().substring(0, 8).equals(item.getMonthKey())) {
                // 判断解锁信息的支出还是收入
                char firstLetter = lockInfo.getAmount().charAt(0);
                // A leading minus picks the bucket: "-12.5" adds 12.5 to monthTotal, and "30" adds
                // 30 to dayTotal.
                if (firstLetter == '-') {
                    // 获取去掉首字符后的字符串
                    String costString = lockInfo.getAmount().substring(1);
                    // 转成double
                    double costAmount = Double.parseDouble(costString);
                    // 累加
                    monthTotal += costAmount;
                } else {
                    // 直接转double
                    double incomeAmount = Double.parseDouble(lockInfo.getAmount());
                    // 累加
                    dayTotal += incomeAmount;
                }
            }
        }
        // 子线程通过handler更新UI
        ThreadUtils.runOnUiThread(new DayUpdateTask(this, dayTotal, monthTotal));
    }
}
