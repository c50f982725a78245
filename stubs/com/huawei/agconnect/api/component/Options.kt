// Stand-in for Huawei AGConnect core's component Options (agconnect-core, not served): the members
// the in-tree api.options.OptionsImpl implements.
package com.huawei.agconnect.api.component

interface Options {
    fun getParamValueById(templateId: String): String?
    fun getString(key: String): String?
    fun setOption(key: String, value: String)
}
