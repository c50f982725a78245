/*
 * Shows a YearTotalThread's sums in a calendar cell on the UI thread. The non-negative sum goes in
 * the view held as monthTotal and the minus-prefixed sum in the view held as dayTotal; when only
 * the minus-prefixed sum exists, it takes the monthTotal view in red instead. It then writes the
 * cell's year text, chooses the selection background and sizes the amount text.
 */
package com.ralbenex.bookkeeping.adapter;

import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.ralbenex.commonbase.R;

public class YearUpdateTask implements Runnable {
    public final double yearTotal;
    public final double monthTotal;
    public final YearTotalThread yearTotalThread;

    public YearUpdateTask(YearTotalThread calendarDataAdapter, double yearTotal, double monthTotal) {
        this.yearTotalThread = calendarDataAdapter;
        this.yearTotal = yearTotal;
        this.monthTotal = monthTotal;
    }

    @Override
    public void run() {
            // If both sums are zero, no text is set, so a recycled cell keeps whatever amounts it
            // showed before.
            if (yearTotal == 0 && monthTotal != 0) {
                yearTotalThread.monthTotal.setText("¥" + CalendarDataAdapter.getAmountFormatter(yearTotalThread.adapter).format(String.valueOf(monthTotal)));
                yearTotalThread.monthTotal.setTextColor(ContextCompat.getColor(yearTotalThread.adapter.getContext(), R.color.red));
            } else {
                if (yearTotal != 0) {
                    yearTotalThread.monthTotal.setText("¥" + CalendarDataAdapter.getAmountFormatter(yearTotalThread.adapter).format(String.valueOf(yearTotal)));
                }
                if (monthTotal != 0) {
                    yearTotalThread.dayTotal.setText("¥" + CalendarDataAdapter.getAmountFormatter(yearTotalThread.adapter).format(String.valueOf(monthTotal)));
                }
            }

            yearTotalThread.dayText.setText(yearTotalThread.item.getDayText());

            // With no month selected, the year parsed from the cell text must equal selectedDay;
            // otherwise the cell's adapter position is compared with it.
            if (CalendarDataAdapter.getSelectedMonth(yearTotalThread.adapter) == -1) {
                if (Integer.parseInt(yearTotalThread.item.getDayText()) == CalendarDataAdapter.getSelectedDay(yearTotalThread.adapter)) {
                    yearTotalThread.linearLayout.setBackgroundResource(R.drawable.selected_date_bg);
                } else {
                    yearTotalThread.linearLayout.setBackgroundResource(R.drawable.date_bg);
                }
            } else {
                if (yearTotalThread.position == CalendarDataAdapter.getSelectedDay(yearTotalThread.adapter)) {
                    yearTotalThread.linearLayout.setBackgroundResource(R.drawable.selected_date_bg);
                } else {
                    yearTotalThread.linearLayout.setBackgroundResource(R.drawable.date_bg);
                }
            }
            // 设置字体大小
            if (yearTotalThread.monthTotal.getText().length() > 8 || yearTotalThread.dayTotal.getText().length() > 8) {
                yearTotalThread.monthTotal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7);
                yearTotalThread.dayTotal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7);
            } else {
                yearTotalThread.monthTotal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
                yearTotalThread.dayTotal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            }
    }
}
