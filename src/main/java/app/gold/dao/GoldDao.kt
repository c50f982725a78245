/*
 * Room access to the gold_entity table: insert returns the new row id, getAll lists the rows with
 * the newest date first, and deleteById returns how many rows it removed.
 */
package app.gold.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.ralbenex.bookkeeping.room.entity.GoldEntity

@Dao
interface GoldDao {

    @Insert
    fun insert(entity: GoldEntity): Long

    @Update
    fun update(entity: GoldEntity)

    @Query("SELECT * FROM gold_entity ORDER BY date DESC")
    fun getAll(): List<GoldEntity>

    @Query("DELETE FROM gold_entity WHERE id = :id")
    fun deleteById(id: Long): Int
}
