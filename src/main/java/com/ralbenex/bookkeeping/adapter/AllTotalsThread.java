/*
 * Background job for one summary row: run() loads a DAO list off the main thread, splits the
 * signed amounts into income and expense sums, and posts them in an AllTotalsUpdater, which reads
 * this thread's adapter, holder and item to fill the row.
 */
package com.ralbenex.bookkeeping.adapter;

import com.blankj.utilcode.util.ThreadUtils;

import app.lock.dao.LockInfo;

import java.util.List;

/**
 * Sums today's entries (the same-day query of the 今日 list) off the UI thread, then hands the totals
 * to an AllTotalsUpdater.
 */
public class AllTotalsThread extends Thread {
    final SummarySegmentedDataAdapter adapter;
    final LockInfo item;
    final SummarySegmentedDataAdapter.MyViewHolder holder;
    public AllTotalsThread(SummarySegmentedDataAdapter adapter, SummarySegmentedDataAdapter.MyViewHolder holder, LockInfo item) {
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void run() {
        super.run();
        double totalIncome = 0.0;
        double totalExpense = 0.0;
        List<LockInfo> allCategories = adapter.database.lockInfoDao().listSameDay();
        for (LockInfo category : allCategories) {
            // A leading '-' marks an expense and is cut off, so "-12.5" adds 12.5 to totalExpense
            // and "12.5" adds 12.5 to totalIncome.
            if (category.getAmount().charAt(0) == '-'){
                totalExpense += Double.parseDouble(category.getAmount().substring(1));
            }else {
                totalIncome += Double.parseDouble(category.getAmount());
            }
        }
        ThreadUtils.runOnUiThread(new AllTotalsUpdater(this,totalIncome,totalExpense));
    }
}
