/*
 * Runs on the UI thread to paint one calendar cell with a DayTotalThread's sums: the day label,
 * text colors dimmed outside the current month, the amount texts, the selection background and the
 * text size. Selection state is read from the adapter when this runs, not when the worker started.
 */
package com.ralbenex.bookkeeping.adapter;

import android.util.TypedValue;


import java.util.Date;

public class DayUpdateTask implements Runnable {
    public final double dayTotal;
    public final double monthTotal;
    public final DayTotalThread dayTotalThread;

    public DayUpdateTask(DayTotalThread calendarDataAdapter, double dayTotal, double monthTotal) {
        this.dayTotalThread = calendarDataAdapter;
        this.dayTotal = dayTotal;
        this.monthTotal = monthTotal;
    }

    @Override
    public void run() {

        dayTotalThread.dayText.setText(dayTotalThread.item.getDayText());
        // The current month, formatted with the adapter's yyyy年MM月 pattern, must equal the item's
        // month key for the 0xFF colors; any other month gets the same RGB with alpha 0x33, about
        // 20% opaque.
        if (CalendarDataAdapter.getDateFormat(dayTotalThread.adapter).format(new Date()).equals( dayTotalThread.item.getMonthKey())) {
            dayTotalThread.monthTotal.setTextColor(0xFF10C30C);
            dayTotalThread.dayTotal.setTextColor(0xFFFF4E4E);
            dayTotalThread.dayText.setTextColor(0xFF333333);
        }else {
            dayTotalThread.monthTotal.setTextColor(0x3310C30C);
            dayTotalThread.dayTotal.setTextColor(0x33FF4E4E);
            dayTotalThread.dayText.setTextColor(0x33333333);

        }
        // With only the minus-prefixed sum, it goes in the view held as monthTotal and ends
        // 0xFFFF4E4E in the current month or 0x33FF4E4E otherwise, because the later setTextColor
        // calls replace the one just before.
        if (dayTotal == 0 && monthTotal != 0) {
            dayTotalThread.monthTotal.setText("¥"+ CalendarDataAdapter.getAmountFormatter(dayTotalThread.adapter).format(String.valueOf(monthTotal)));
            dayTotalThread.monthTotal.setTextColor(0xFF10C30C);

            if (CalendarDataAdapter.getDateFormat(dayTotalThread.adapter).format(new Date()).equals( dayTotalThread.item.getMonthKey())) {
                dayTotalThread.monthTotal.setTextColor(0xFFFF4E4E);
            }else {
                dayTotalThread.monthTotal.setTextColor(0x33FF4E4E);

            }
        } else {
            // If both sums are zero, neither text is set, so the views keep whatever they showed
            // before.
            if (dayTotal != 0) {
                dayTotalThread.monthTotal.setText("¥"+CalendarDataAdapter.getAmountFormatter(dayTotalThread.adapter).format(String.valueOf(dayTotal)));
            }
            if (monthTotal != 0){
                dayTotalThread.dayTotal.setText("¥"+CalendarDataAdapter.getAmountFormatter(dayTotalThread.adapter).format(String.valueOf(monthTotal)));
            }
        }



        // While selectedMonth is -1, the cell is highlighted only when its parsed day equals
        // selectedDay and it is in the current month; otherwise its adapter position is compared
        // with selectedDay.
        if (CalendarDataAdapter.getSelectedMonth(dayTotalThread.adapter) == -1) {
            if (Integer.parseInt(dayTotalThread.item.getDayText()) == CalendarDataAdapter.getSelectedDay(dayTotalThread.adapter) && CalendarDataAdapter.getDateFormat(dayTotalThread.adapter).format(new Date()).equals( dayTotalThread.item.getMonthKey())) {
                dayTotalThread.linearLayout.setBackgroundResource(R.drawable.selected_date_bg);
            } else {
                dayTotalThread.linearLayout.setBackgroundResource(R.drawable.date_bg);
            }
        } else {
            if (dayTotalThread.position == CalendarDataAdapter.getSelectedDay(dayTotalThread.adapter)) {
                dayTotalThread.linearLayout.setBackgroundResource(R.drawable.selected_date_bg);
            } else {
                dayTotalThread.linearLayout.setBackgroundResource(R.drawable.date_bg);
            }
        }
        // 设置字体大小
        if (dayTotalThread.monthTotal.getText().length() > 8 || dayTotalThread.dayTotal.getText().length() > 8) {
            dayTotalThread.monthTotal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7);
            dayTotalThread.dayTotal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7);
        } else {
            dayTotalThread.monthTotal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            dayTotalThread.dayTotal.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        }
    }
}
