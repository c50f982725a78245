/*
 * Background job for a summary row under sift type 3: it reads listByYearTimestamp off the main
 * thread, sums every entry into overall income and expense, separately sums those whose
 * getTimeYear equals the bound item's, and posts the four sums to a YearTotalsUpdater on the main
 * thread.
 */
package com.ralbenex.bookkeeping.adapter;

import com.blankj.utilcode.util.ThreadUtils;

import app.lock.dao.LockInfo;

import java.util.List;
import java.util.Objects;

public class YearTotalsThread extends Thread {
    final SummarySegmentedDataAdapter adapter;
    final LockInfo item;
    final SummarySegmentedDataAdapter.MyViewHolder holder;
    public YearTotalsThread(SummarySegmentedDataAdapter adapter, LockInfo item, SummarySegmentedDataAdapter.MyViewHolder holder) {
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
        List<LockInfo> allCategories = adapter.database.lockInfoDao().listByYearTimestamp();
        for (LockInfo category : allCategories) {
            // Period filter on getTimeYear; every entry, matching or not, still reaches the
            // overall sums below.
            if(Objects.equals(this.item.getTimeYear(), category.getTimeYear())){
                if (category.getAmount().charAt(0) == '-'){
                    periodExpense += Double.parseDouble(category.getAmount().substring(1));
                }else {
                    periodIncome += Double.parseDouble(category.getAmount());
                }
            }
            // The sign picks the bucket: "-25" adds 25 to totalExpense, "25" adds 25 to
            // totalIncome.
            if (category.getAmount().charAt(0) == '-'){
                totalExpense += Double.parseDouble(category.getAmount().substring(1));
            }else {
                totalIncome += Double.parseDouble(category.getAmount());
            }

        }
        ThreadUtils.runOnUiThread(new YearTotalsUpdater(this,totalIncome,totalExpense,periodIncome,periodExpense));
    }
}
