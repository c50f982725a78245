package repository

import com.ralbenex.bookkeeping.BaseApp
import com.ralbenex.bookkeeping.room.database.AppDataBase
import com.ralbenex.bookkeeping.room.entity.GoldEntity

/**
 * Reads the gold list of SaveMoneyFragment, sorted by the chosen field: ascending when [flag] is
 * true (the "升序" choice), descending otherwise. Called off the main thread.
 */
class SaveMoneyRepository {
    private val goldDao = AppDataBase.getDatabase(BaseApp.instance!!).goldDao()

    /**
     * The list's delete action passes the record's id here ("删除成功" follows): the record is
     * removed and the number of removed rows is answered.
     */
    fun fetchGoldPrice(id: Long): String = goldDao.deleteById(id).toString()

    /** 购买日期 */
    fun loadEntities(flag: Boolean) = sorted(flag) { it.date }

    /** 购买金额 */
    fun loadEntitiesByGroup(flag: Boolean) = sorted(flag) { it.buyPrice }

    /** 重量 and 预估收益 */
    fun loadEntitiesByFlag(flag: Boolean) = sorted(flag) { it.weight }

    private fun <T : Comparable<T>> sorted(flag: Boolean, key: (GoldEntity) -> T): List<GoldEntity> =
        goldDao.getAll().let { if (flag) it.sortedBy(key) else it.sortedByDescending(key) }
}
