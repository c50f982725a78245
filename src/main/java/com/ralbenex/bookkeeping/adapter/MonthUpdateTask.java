/*
 * Applies a MonthTotalThread's two sums to the calendar cell on the UI thread, then sets the day
 * label, the selection background and the amount text size. Unlike DayUpdateTask it does not dim
 * cells outside the current month; the only color it sets is red, for a cell with just a
 * minus-prefixed sum.
 */
package com.ralbenex.bookkeeping.adapter;

import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.ralbenex.commonbase.R;

public class MonthUpdateTask implements Runnable {
    public final MonthTotalThread monthTotalThread;
    public final double dayTotal;
    public final double monthTotal;

    public MonthUpdateTask(MonthTotalThread calendarDataAdapter, double dayTotal, double monthTotal) {
        this.monthTotalThread = calendarDataAdapter;
        this.dayTotal = dayTotal;
        this.monthTotal = monthTotal;
    }

    @Override
    public void run() {
        // Example: sums 0 and 12.5 put "¥" plus the formatted 12.5 into monthTotalView in red;
        // sums 30 and 12.5 put 30 in monthTotalView and 12.5 in dayTotalView; sums 0 and 0 leave
        // both texts untouched.
        if (dayTotal == 0 && monthTotal != 0) {
            monthTotalThread.monthTotalView.setText("¥"+CalendarDataAdapter.getAmountFormatter(monthTotalThread.adapter).format(String.valueOf(monthTotal)));
            monthTotalThread.monthTotalView.setTextColor(ContextCompat.getColor(monthTotalThread.adapter.getContext(),R.color.red));
        } else {
            if (dayTotal != 0) {
                monthTotalThread.monthTotalView.setText("¥"+CalendarDataAdapter.getAmountFormatter(monthTotalThread.adapter).format(String.valueOf(dayTotal)));
            }
            if (monthTotal != 0){
                monthTotalThread.dayTotalView.setText("¥"+CalendarDataAdapter.getAmountFormatter(monthTotalThread.adapter).format(String.valueOf(monthTotal)));
            }
        }

        monthTotalThread.dayTextView.setText(monthTotalThread.item.getDayText());

        // With no month selected, the cell's parsed day number is compared with selectedDay;
        // otherwise its adapter position is.
        if (CalendarDataAdapter.getSelectedMonth(monthTotalThread.adapter) == -1) {
            if (Integer.parseInt(monthTotalThread.item.getDayText()) == CalendarDataAdapter.getSelectedDay(monthTotalThread.adapter)) {
                monthTotalThread.linearLayout.setBackgroundResource(R.drawable.selected_date_bg);
            } else {
                monthTotalThread.linearLayout.setBackgroundResource(R.drawable.date_bg);
            }
        } else {
            if (monthTotalThread.position == CalendarDataAdapter.getSelectedDay(monthTotalThread.adapter)) {
                monthTotalThread.linearLayout.setBackgroundResource(R.drawable.selected_date_bg);
            } else {
                monthTotalThread.linearLayout.setBackgroundResource(R.drawable.date_bg);
            }
        }
        // 设置字体大小
        if (monthTotalThread.monthTotalView.getText().length() > 8 || monthTotalThread.dayTotalView.getText().length() > 8) {
            monthTotalThread.monthTotalView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7);
            monthTotalThread.dayTotalView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7);
        } else {
            monthTotalThread.monthTotalView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            monthTotalThread.dayTotalView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        }
    }
}
