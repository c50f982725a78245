/*
 * Worker thread for the calendar's year mode. It reads every LockInfo row from the shared
 * database, keeps those whose year matches the number shown in the cell, sums their amounts split
 * by sign, and posts a YearUpdateTask with the sums to the UI thread.
 */
package com.ralbenex.bookkeeping.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ThreadUtils;

import app.lock.dao.LockInfo;

import bean.DaySummaryItem;

import java.util.List;

public class YearTotalThread extends Thread {
    public final CalendarDataAdapter adapter;
    public final DaySummaryItem item;
    public final TextView monthTotal;
    public final TextView dayTotal;
    public final TextView dayText;
    public final LinearLayout linearLayout;
    public final int position;

    public YearTotalThread(CalendarDataAdapter calendarDataAdapter, DaySummaryItem daySummaryItem, TextView monthTotal, TextView dayTotal, TextView dayText, LinearLayout linearLayout, int position) {
        super();
        this.adapter = calendarDataAdapter;
        this.item = daySummaryItem;
        this.monthTotal = monthTotal;
        this.dayTotal = dayTotal;
        this.dayText = dayText;
        this.linearLayout = linearLayout;
        this.position = position; // 更新adapterPosition值
    }

    @Override
    public void run() {
        super.run();
        //耗时业务代码
        List<LockInfo> lockInfoList = CalendarDataAdapter.getDatabase(adapter).lockInfoDao().getAll();
        //把业务处理完成的dayTotal和monthTotal传递给方法
        double yearTotal = 0.0;
        double monthTotal = 0.0;

        // 遍历list的元素
        for (LockInfo lockInfo : lockInfoList) {
            // 只统计年份与当前条目一致的记录
            int year = Integer.parseInt(lockInfo.getYear().substring(0, 4));
            if (year == Integer.parseInt(item.getDayText())) {
                // 判断解锁信息的支出还是收入
                char firstLetter = lockInfo.getAmount().charAt(0);
                // As in the other threads, "-40" adds 40 to monthTotal and "15" adds 15 to
                // yearTotal.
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
                    yearTotal += incomeAmount;
                }
            }
        }
        // 子线程通过handler更新UI
        ThreadUtils.runOnUiThread(new YearUpdateTask(this, yearTotal, monthTotal));
    }
}
