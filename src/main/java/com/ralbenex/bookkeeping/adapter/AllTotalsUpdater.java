/*
 * Main-thread half of the type 0 summary: stores the balance, income and expense in SettingsStore,
 * writes the title and ¥-prefixed totals into the holder, sizes the text, then notifies the
 * adapter's totals listener.
 */
package com.ralbenex.bookkeeping.adapter;

import android.util.TypedValue;

import app.common.SettingsStore;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class AllTotalsUpdater implements Runnable{
    final AllTotalsThread thread;
    final double totalIncome;
    final double totalExpense;
    public AllTotalsUpdater(AllTotalsThread thread, double income, double expense) {
        this.thread = thread;
        this.totalIncome = income;
        this.totalExpense = expense;
    }

    @Override
    public void run() {
        // Only the balance is rounded, to two places half-up, so 12.345 becomes 12.35; income and
        // expense are stored unrounded.
        double money = totalIncome - totalExpense;
        SettingsStore.setTodayBalance(BigDecimal.valueOf(money).setScale(2, RoundingMode.HALF_UP).doubleValue());
        SettingsStore.setTodayRevenue(totalIncome);
        SettingsStore.setTodayTank(totalExpense);

        this.thread.holder.titleText.setText(this.thread.item.getTotalTime());
        this.thread.holder.incomeText.setText("¥" + thread.adapter.formatter.format(String.valueOf(totalIncome)));
        this.thread.holder.expenseText.setText("¥" + this.thread.adapter.formatter.format(String.valueOf(totalExpense)));
        // If either displayed string, ¥ included, is longer than 8 characters, both shrink to 10sp
        // together; the else branch restores 13sp on a recycled holder.
        if (this.thread.holder.expenseText.getText().length() > 8 || this.thread.holder.incomeText.getText().length() > 8 ){
            this.thread.holder.expenseText.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
            this.thread.holder.incomeText.setTextSize(TypedValue.COMPLEX_UNIT_SP,10);
        }else {
            this.thread.holder.expenseText.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
            this.thread.holder.incomeText.setTextSize(TypedValue.COMPLEX_UNIT_SP,13);
        }
        // Passes 0, the sift type that started AllTotalsThread.
        if (this.thread.adapter.totalsListener != null){
            this.thread.adapter.totalsListener.onTotalsReady(0);
        }
    }
}
