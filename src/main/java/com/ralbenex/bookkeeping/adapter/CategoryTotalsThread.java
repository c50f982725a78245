/*
 * Background job for a summary row under sift type 1: it reads listByTimestampRange off the main
 * thread, keeps overall income and expense sums plus period sums for entries sharing the bound
 * item's getTotalTime, and posts all four to a CategoryTotalsUpdater on the main thread.
 */
package com.ralbenex.bookkeeping.adapter;

import com.blankj.utilcode.util.ThreadUtils;

import app.lock.dao.LockInfo;

import java.util.List;
import java.util.Objects;

public class CategoryTotalsThread extends Thread {
    final SummarySegmentedDataAdapter adapter;
    final LockInfo item;
    final SummarySegmentedDataAdapter.MyViewHolder holder;
    public CategoryTotalsThread(SummarySegmentedDataAdapter adapter, LockInfo item, SummarySegmentedDataAdapter.MyViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void run() {
        super.run();
        double totalIncome = 0.0;
        double totalExpense = 0.0;
        double periodIncome = 0.0;
        double periodExpense = 0.0;
        List<LockInfo> allCategories = adapter.database.lockInfoDao().listByTimestampRange();
        for (LockInfo category : allCategories) {
            // Matching entries count twice, once in the period sums and once below in the overall
            // sums; Objects.equals also lets two null keys match.
            if(Objects.equals(this.item.getTotalTime(), category.getTotalTime())){
                if (category.getAmount().charAt(0) == '-'){
                    periodExpense += Double.parseDouble(category.getAmount().substring(1));
                }else {
                    periodIncome += Double.parseDouble(category.getAmount());
                }
            }
            // A leading '-' means expense, so "-3" adds 3 to totalExpense.
            if (category.getAmount().charAt(0) == '-'){
                totalExpense += Double.parseDouble(category.getAmount().substring(1));
            }else {
                totalIncome += Double.parseDouble(category.getAmount());
            }

        }
        ThreadUtils.runOnUiThread(new CategoryTotalsUpdater(this,totalIncome,totalExpense,periodIncome,periodExpense));
    }
}
