/*
 * Saves gold purchases through the Room gold DAO, building a full GoldEntity from the caller's
 * values.
 */
package gold

import com.ralbenex.bookkeeping.BaseApp
import com.ralbenex.bookkeeping.room.database.AppDataBase
import com.ralbenex.bookkeeping.room.entity.GoldEntity
import java.math.BigDecimal

/**
 * Writes the gold purchases of the add/edit screen. Called off the main thread.
 */
class GoldRecordRepository {
    /**
     * Looked up once per instance; BaseApp.instance must already be set, or construction throws.
     */
    private val goldDao = AppDataBase.getDatabase(BaseApp.instance!!).goldDao()

    fun addGold(weight: BigDecimal, buyPrice: BigDecimal, buyChannel: String, date: Long, note: String, urlPath: String) {
        goldDao.insert(GoldEntity(0, weight, buyPrice, buyChannel, date, note, urlPath))
    }

    /**
     * Every column is rewritten from the arguments, so callers must pass the unchanged values too.
     */
    fun updateGold(id: Long, weight: BigDecimal, buyPrice: BigDecimal, buyChannel: String, date: Long, note: String, urlPath: String) {
        goldDao.update(GoldEntity(id, weight, buyPrice, buyChannel, date, note, urlPath))
    }
}
