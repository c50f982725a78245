// Stand-in for MMKV (com.tencent:mmkv): the real library's native part is built for Android and
// cannot load on the JVM. Each MMKV id is kept in a SharedPreferences file of the same name.
package com.tencent.mmkv

import android.content.Context
import android.content.SharedPreferences
import android.os.Parcel
import android.os.Parcelable
import android.util.Base64

class MMKV private constructor(private val sp: SharedPreferences) {

    companion object {
        private var context: Context? = null

        @JvmStatic
        fun initialize(context: Context): String {
            this.context = context.applicationContext ?: context
            return context.filesDir.absolutePath + "/mmkv"
        }

        @JvmStatic
        fun mmkvWithID(mmapID: String): MMKV =
            MMKV(checkNotNull(context) { "You should Call MMKV.initialize() first." }.getSharedPreferences(mmapID, Context.MODE_PRIVATE))

        @JvmStatic
        fun defaultMMKV(): MMKV = mmkvWithID("mmkv.default")
    }

    private fun put(key: String, block: SharedPreferences.Editor.() -> Unit): Boolean {
        sp.edit().apply(block).apply()
        // Always true here, since the editor's apply() writes later and reports nothing, while
        // MMKV returns whether its write succeeded.
        return true
    }

    fun encode(key: String, value: Boolean) = put(key) { putBoolean(key, value) }
    fun encode(key: String, value: Int) = put(key) { putInt(key, value) }
    fun encode(key: String, value: Long) = put(key) { putLong(key, value) }
    /**
     * SharedPreferences has no double type, so the raw long bits are stored and decodeDouble turns
     * them back exactly.
     */
    fun encode(key: String, value: Double) = put(key) { putLong(key, value.toRawBits()) }
    fun encode(key: String, value: String?) = put(key) { if (value == null) remove(key) else putString(key, value) }

    fun encode(key: String, value: Parcelable?): Boolean {
        if (value == null) return put(key) { remove(key) }
        val parcel = Parcel.obtain()
        try {
            value.writeToParcel(parcel, 0)
            return encode(key, Base64.encodeToString(parcel.marshall(), Base64.NO_WRAP))
        } finally {
            parcel.recycle()
        }
    }

    fun decodeBool(key: String, defaultValue: Boolean = false) = sp.getBoolean(key, defaultValue)
    fun decodeInt(key: String, defaultValue: Int = 0) = sp.getInt(key, defaultValue)
    fun decodeLong(key: String, defaultValue: Long = 0L) = sp.getLong(key, defaultValue)
    fun decodeDouble(key: String, defaultValue: Double = 0.0) =
        if (sp.contains(key)) Double.fromBits(sp.getLong(key, 0L)) else defaultValue
    fun decodeString(key: String, defaultValue: String? = null): String? = sp.getString(key, defaultValue)

    @Suppress("UNCHECKED_CAST")
    fun <T : Parcelable> decodeParcelable(key: String, tClass: Class<T>): T? {
        val bytes = decodeString(key)?.let { Base64.decode(it, Base64.NO_WRAP) } ?: return null
        val parcel = Parcel.obtain()
        try {
            parcel.unmarshall(bytes, 0, bytes.size)
            parcel.setDataPosition(0)
            val creator = tClass.getField("CREATOR").get(null) as Parcelable.Creator<T>
            return creator.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    fun getString(key: String, defValue: String?): String? = decodeString(key, defValue)
    fun putString(key: String, value: String?): MMKV = apply { encode(key, value) }
}
