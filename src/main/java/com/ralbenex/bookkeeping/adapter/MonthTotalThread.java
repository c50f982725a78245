/*
 * Worker thread for the calendar mode that matches records by day and month. It reads every
 * LockInfo row from the shared database and keeps those whose day number, taken from the
 * time-month string, and month key, taken from the full day string, match the cell. It splits
 * their amounts by sign into two sums and posts a MonthUpdateTask with them to the UI thread.
 */
package com.ralbenex.bookkeeping.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ThreadUtils;

import app.lock.dao.LockInfo;

import bean.DaySummaryItem;

import java.util.List;

public class MonthTotalThread extends Thread {
    public final CalendarDataAdapter adapter;
    public final DaySummaryItem item;
    public final TextView monthTotalView;
    public final TextView dayTotalView;
    public final TextView dayTextView;
    public final LinearLayout linearLayout;
    public final int position;

    public MonthTotalThread(CalendarDataAdapter adapter, DaySummaryItem daySummaryItem, TextView monthTotal, TextView dayTotal, TextView dayText,LinearLayout linearLayout, int position) {
        super();
        this.adapter = adapter;
        this.item = daySummaryItem;
        this.monthTotalView = monthTotal;
        this.dayTotalView = dayTotal;
        this.dayTextView = dayText;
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
        // 遍历list的元素
        for (LockInfo lockInfo : list) {
            // 只统计年月日与当前条目一致的记录
            int date = Integer.parseInt(lockInfo.getTimeMonth().substring(3, 5));
            if (date == Integer.parseInt(item.getDayText()) && lockInfo.getDay().substring(0, 8).equals(item.getMonthKey())) {
                // 判断解锁信息的支出还是收入
                char firstLetter = lockInfo.getAmount().charAt(0);
                // Example: "-8" adds 8 to monthTotal and "20" adds 20 to dayTotal, so both sums
                // hold magnitudes.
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
        ThreadUtils.runOnUiThread(new MonthUpdateTask(this,dayTotal,monthTotal));
    }
}
