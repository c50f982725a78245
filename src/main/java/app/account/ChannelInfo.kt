package app.account

import android.app.Application
import android.content.pm.PackageManager

/**
 * Company and channel details of the app, shown on the agreement pages. The channel name is the
 * manifest's UMENG_CHANNEL meta-data.
 */
class ChannelInfo(val isZh: Boolean, app: Application, val name: String) {
    var companyName = ""
        private set
    var signContractName = ""
        private set
    var email = ""
        private set
    var serviceDescList: List<PrivacyConfig.ServiceDesc> = ArrayList()
        private set
    val privacyText: String get() = name
    val channelName: String = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
        .metaData?.getString("UMENG_CHANNEL") ?: ""

    fun setCompanyName(companyName: String) { this.companyName = companyName }
    fun setSignContractName(signContractName: String) { this.signContractName = signContractName }
    fun setEmail(email: String) { this.email = email }
    fun setServiceDescList(list: List<PrivacyConfig.ServiceDesc>) { serviceDescList = list }
}
