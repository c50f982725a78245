/*
 * Declares the queries on LockInfo. Each period filter exists as a PagingSource for paged lists
 * and as a List for one-shot reads. Every listing orders by totalTime and then sortTime, both
 * descending. Filters compare columns within the same row, so no query takes a date parameter.
 */
package app.lock.dao;

import androidx.paging.PagingSource;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * Queries of the LockInfo table; LockInfoDaoImpl is their generated form.
 */
@Dao
public interface LockInfoDao {
    /**
     * Inclusive year range with the same SQL as listByYearTimestamp.
     */
    @Query("select * from LockInfo where timestamp >= yearTimestampStarts and  timestamp <= yearTimestampEnd  order by totalTime desc,sortTime desc")
    PagingSource<Integer, LockInfo> pagingByYearTimestamp();

    /**
     * Text equality of Month and Month2 within each row. A row with NULL in either column never
     * matches, because NULL = NULL is not true in SQL.
     */
    @Query("select * from LockInfo where Month = Month2 order by totalTime desc,sortTime desc")
    PagingSource<Integer, LockInfo> pagingSameMonth();

    @Query("select * from LockInfo where day = day2 order by totalTime desc,sortTime desc")
    PagingSource<Integer, LockInfo> pagingSameDay();

    @Query("select * from LockInfo where timestamp >= timestampStart and  timestamp <= timestampEnd order by totalTime desc,sortTime desc")
    PagingSource<Integer, LockInfo> pagingByTimestampRange();

    @Query("select * from LockInfo where timestamp >= randomTimestampStart and  timestamp <= randomTimestampEnd order by totalTime desc,sortTime desc")
    PagingSource<Integer, LockInfo> pagingByRandomTimestampRange();

    @Query("select * from LockInfo order by totalTime desc,sortTime desc")
    List<LockInfo> getAll();

    @Insert
    void insert(LockInfo lockInfo);

    /**
     * Removes at most one row, since id is the primary key; an unknown id changes nothing.
     */
    @Query("delete from LockInfo where id = ?")
    void deleteById(int id);

    @Query("select * from LockInfo where timestamp >= yearTimestampStarts and  timestamp <= yearTimestampEnd order  by totalTime desc,sortTime desc")
    List<LockInfo> listByYearTimestamp();

    @Query("select * from LockInfo where timestamp >= randomTimestampStart and  timestamp <= randomTimestampEnd order  by totalTime desc,sortTime desc")
    List<LockInfo> listByRandomTimestamp();

    @Query("select * from LockInfo where timestamp >= timestampStart and  timestamp <= timestampEnd order by totalTime desc,sortTime desc")
    List<LockInfo> listByTimestampRange();

    @Query("select * from LockInfo where day = day2  order  by totalTime desc,sortTime desc")
    List<LockInfo> listSameDay();

    @Query("select * from LockInfo where Month = Month2  order  by totalTime desc,sortTime desc")
    List<LockInfo> listSameMonth();

    /**
     * Yields 1 when a row with the given id exists.
     */
    @Query("select 1 from LockInfo where id = ? limit 1")
    int existsById(int id);

    /**
     * Matches the row by its id and overwrites every column; an id with no row updates nothing.
     */
    @Update
    void update(LockInfo lockInfo);

    /**
     * == is SQLite's equality operator, the same as = in the other filters.
     */
    @Query("select * from LockInfo where Year == Year2 order  by totalTime desc,sortTime desc")
    List<LockInfo> listSameYear();
}
