/*
 * Main-thread step for the type 4 summary row: it stores the overall totals in SettingsStore,
 * shows the bound item's getTimeYear with the period totals in the holder, sizes the labels, and
 * reports 4 to the adapter's listener.
 */
package com.ralbenex.bookkeeping.adapter;

import android.util.TypedValue;

import app.common.SettingsStore;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class QuarterTotalsUpdater implements Runnable{
    final QuarterTotalsThread thread;
    final double totalIncome;
    final double totalExpense;
    final double periodIncome;
    final double periodExpense;
    public QuarterTotalsUpdater(QuarterTotalsThread thread, double totalIncome, double totalExpense, double periodIncome, double periodExpense) {
        this.thread = thread;
        this.totalIncome = totalIncome;
        this.totalExpense = totalExpense;
        this.periodIncome = periodIncome;
        this.periodExpense = periodExpense;
    }

    @Override
    public void run() {
        double money = totalIncome - totalExpense;
        // Overall sums go to SettingsStore while the row shows the period sums; only the balance
        // is rounded half-up to two places, so 1.005 becomes 1.01.
        SettingsStore.setTodayBalance(BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP).doubleValue());
        SettingsStore.setTodayRevenue(totalIncome);
        SettingsStore.setTodayTank(totalExpense);

        this.thread.holder.titleText.setText(this.thread.item.getTimeYear());
        this.thread.holder.incomeText.setText("¥" + thread.adapter.formatter.format(String.valueOf(periodIncome)));
        this.thread.holder.expenseText.setText("¥" + this.thread.adapter.formatter.format(String.valueOf(periodExpense)));
        // Longer than 8 characters in either label, ¥ included, shrinks both to 10sp; otherwise
        // both go back to 13sp for a recycled holder.
        if (this.thread.holder.expenseText.getText().length() > 8 || this.thread.holder.incomeText.getText().length() > 8 ){
            this.thread.holder.expenseText.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            this.thread.holder.incomeText.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
        }else {
            this.thread.holder.expenseText.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
            this.thread.holder.incomeText.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        }
        if (this.thread.adapter.totalsListener != null){
            // Reports 4, the sift type that chose this job.
            this.thread.adapter.totalsListener.onTotalsReady(4);
        }
    }
}
