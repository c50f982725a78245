package com.ralbenex.bookkeeping.date;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import app.lock.dao.LockInfo;
import app.lock.dao.LockInfoRecord;

import java.util.Objects;

/**
 * DiffUtil callback for a list that mixes LockInfo rows with LockInfoRecord entries.
 */
public class LockInfoItemCallback extends DiffUtil.ItemCallback<LockInfo> {
    @Override
    public boolean areItemsTheSame(@NonNull LockInfo oldItem, @NonNull LockInfo newItem) {
        boolean oldIsRecord = oldItem instanceof LockInfoRecord;
        boolean newIsRecord = newItem instanceof LockInfoRecord;

        if (!oldIsRecord && !newIsRecord) {  // 情况2：都不是record对象
            return oldItem.getId() == newItem.getId();
        } else {  // 情况1：只有一个或两个都是record对象
            if (oldIsRecord && newIsRecord) {  // 如果两个都是record对象，则比较YearMonth和date
                return Objects.equals(oldItem.getTimeYear(), newItem.getTimeYear()) &&
                        Objects.equals(oldItem.getTotalTime(), newItem.getTotalTime());
            } else {
                // 只有一个是record对象，另一个不是，这种情况我们认为是不同的
                return false;
            }
        }
    }
    @Override
    public boolean areContentsTheSame(@NonNull LockInfo oldItem, @NonNull LockInfo newItem) {
        // DiffUtil only calls this for pairs judged the same item, so mixed pairs never reach it.
        // A record carries only its group's key, not the rows its totals are summed from, so a
        // header is always drawn again: an edit or delete in its group then shows in its totals.
        if (oldItem instanceof LockInfoRecord && newItem instanceof LockInfoRecord) {
            return false;
        } else {
            // 对于非Record对象，使用equals比较
            return oldItem.equals(newItem);
        }
    }
}
