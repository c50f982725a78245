/*
 * Room entity for the LockInfo table. It is a plain bean with a no-argument constructor and a full
 * one, and its 21 fields map to columns of the same names through getters and setters.
 * LockInfoRecord extends it to reuse the same shape.
 */
package app.lock.dao;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One booked entry. Year/Month/day hold the entry's own date labels and Year2/Month2/day2 today's,
 * which DetailsFragment rewrites on every refresh together with the week (timestampStart/End),
 * year (yearTimestampStarts/End) and custom (randomTimestampStart/End) bounds; the range queries
 * compare timestamp with the bounds stored in the same row.
 */
@Entity
public class LockInfo {
    /**
     * A row inserted with id 0 gets the next free id; deleteById, existsById and update all find
     * the row by this key.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    /**
     * Secondary sort key of every LockInfoDao listing, descending; it orders rows whose totalTime
     * is equal.
     */
    private String sortTime;
    /**
     * Primary sort key of every listing, descending. It is compared as text, so its string format
     * decides the order.
     */
    private String totalTime;
    private String timeYear;
    private String timeMonth;
    /**
     * Category index passed to CategoryIcons.getResId, which accepts only 0-27.
     */
    private int pattern;
    private String type;
    private String amount;
    /**
     * listSameYear, the same-month queries and the same-day queries test these for equality with
     * Year2, Month2 and day2 of the same row.
     */
    private String Year;
    private String Month;
    private String day;
    /**
     * The queries compare against the values stored here, so a row keeps matching the old period
     * until these are rewritten.
     */
    private String Year2;
    private String Month2;
    private String day2;
    /**
     * Week bounds, inclusive at both ends, used by pagingByTimestampRange and
     * listByTimestampRange.
     */
    private long timestampStart;
    private long timestampEnd;
    /**
     * Year bounds used by pagingByYearTimestamp and listByYearTimestamp.
     */
    private long yearTimestampStarts;
    private long yearTimestampEnd;
    /**
     * Custom-range bounds used by pagingByRandomTimestampRange and listByRandomTimestampRange.
     */
    private long randomTimestampStart;
    private long randomTimestampEnd;
    /**
     * A row falls in a period when start <= timestamp <= end. For example, bounds 100 and 200
     * include both 100 and 200.
     */
    private long timestamp;

    public LockInfo() {
    }
    /**
     * Arguments are taken in the fields' declaration order.
     */
    public LockInfo(int id, String sortTime, String totalTime, String timeYear, String timeMonth, int pattern, String type, String amount, String Year, String Month, String day, String Year2, String Month2, String day2, long timestampStart, long timestampEnd, long yearTimestampStarts, long yearTimestampEnd, long randomTimestampStart, long randomTimestampEnd, long timestamp) {
        this.id = id;
        this.sortTime = sortTime;
        this.totalTime = totalTime;
        this.timeYear = timeYear;
        this.timeMonth = timeMonth;
        this.pattern = pattern;
        this.type = type;
        this.amount = amount;
        this.Year = Year;
        this.Month = Month;
        this.day = day;
        this.Year2 = Year2;
        this.Month2 = Month2;
        this.day2 = day2;
        this.timestampStart = timestampStart;
        this.timestampEnd = timestampEnd;
        this.yearTimestampStarts = yearTimestampStarts;
        this.yearTimestampEnd = yearTimestampEnd;
        this.randomTimestampStart = randomTimestampStart;
        this.randomTimestampEnd = randomTimestampEnd;
        this.timestamp = timestamp;
    }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getSortTime() { return sortTime; }
    public void setSortTime(String sortTime) { this.sortTime = sortTime; }
    public String getTotalTime() { return totalTime; }
    public void setTotalTime(String totalTime) { this.totalTime = totalTime; }
    public String getTimeYear() { return timeYear; }
    public void setTimeYear(String timeYear) { this.timeYear = timeYear; }
    public String getTimeMonth() { return timeMonth; }
    public void setTimeMonth(String timeMonth) { this.timeMonth = timeMonth; }
    public int getPattern() { return pattern; }
    public void setPattern(int pattern) { this.pattern = pattern; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
    public String getAmount() { return amount; }
    public void setAmount(String amount) { this.amount = amount; }
    public String getYear() { return Year; }
    public void setYear(String Year) { this.Year = Year; }
    public String getMonth() { return Month; }
    public void setMonth(String Month) { this.Month = Month; }
    public String getDay() { return day; }
    public void setDay(String day) { this.day = day; }
    public String getYear2() { return Year2; }
    public void setYear2(String Year2) { this.Year2 = Year2; }
    public String getMonth2() { return Month2; }
    public void setMonth2(String Month2) { this.Month2 = Month2; }
    public String getDay2() { return day2; }
    public void setDay2(String day2) { this.day2 = day2; }
    public long getTimestampStart() { return timestampStart; }
    public void setTimestampStart(long timestampStart) { this.timestampStart = timestampStart; }
    public long getTimestampEnd() { return timestampEnd; }
    public void setTimestampEnd(long timestampEnd) { this.timestampEnd = timestampEnd; }
    public long getYearTimestampStarts() { return yearTimestampStarts; }
    public void setYearTimestampStarts(long yearTimestampStarts) { this.yearTimestampStarts = yearTimestampStarts; }
    public long getYearTimestampEnd() { return yearTimestampEnd; }
    public void setYearTimestampEnd(long yearTimestampEnd) { this.yearTimestampEnd = yearTimestampEnd; }
    public long getRandomTimestampStart() { return randomTimestampStart; }
    public void setRandomTimestampStart(long randomTimestampStart) { this.randomTimestampStart = randomTimestampStart; }
    public long getRandomTimestampEnd() { return randomTimestampEnd; }
    public void setRandomTimestampEnd(long randomTimestampEnd) { this.randomTimestampEnd = randomTimestampEnd; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
}
