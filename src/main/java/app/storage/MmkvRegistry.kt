package app.storage

import com.tencent.mmkv.MMKV

/**
 * The MMKV file that holds the user and session (AppConfig2).
 */
class MmkvRegistry(val mmkv: MMKV = MMKV.mmkvWithID("account_config"))
