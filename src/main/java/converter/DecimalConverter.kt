package converter

import androidx.room.TypeConverter
import java.math.BigDecimal

/**
 * Stores a BigDecimal as its plain text, so the value and its scale come back unchanged.
 */
class DecimalConverter {

    @TypeConverter
    fun fromDecimal(value: BigDecimal?): String? = value?.toPlainString()

    @TypeConverter
    fun toDecimal(value: String?): BigDecimal? = value?.let { BigDecimal(it) }
}
