/*
 * Holds company and privacy details behind a ChannelInfo, and whether the default locale is
 * Chinese. Details given to setCompanyInfo are pushed into any existing ChannelInfo and also kept,
 * so a later initConfig can copy them into the ChannelInfo it builds. The companyName2-style
 * getters read through privacyConfig, so initConfig must run before they are read.
 */
package app.account

import android.app.Application
import java.util.Locale

class AccountConfig {
    var privacyConfig: ChannelInfo? = null
        private set
    private var privacyName: String? = null
    private var companyName: String = ""
    private var signContractName: String = ""
    private var email: String = ""
    private var serviceDescList: List<PrivacyConfig.ServiceDesc> = ArrayList()
    /**
     * Evaluated once, on the first read of isChineseLocale, so a later change of the default
     * locale is not seen.
     */
    private val chineseLanguageLazy = lazy {
        Locale.getDefault().language == Locale.CHINESE.language
                || Locale.getDefault().language == Locale.SIMPLIFIED_CHINESE.language
                || Locale.getDefault().language == Locale.TRADITIONAL_CHINESE.language
    }
    /**
     * Throws NullPointerException through !! if read before initConfig; the same holds for the
     * three getters below.
     */
    val companyName2: String
        get() = privacyConfig!!.companyName

    val email2: String
        get() = privacyConfig!!.email

    val signContractName2: String
        get() = privacyConfig!!.signContractName

    val privacyText2: String
        get() = privacyConfig!!.privacyText

    fun initConfig(appCtx : Application,privacyName: String){
        // Each call replaces privacyConfig with a new ChannelInfo. Stored details, service list
        // included, are copied only when company name, contract name and email are all non-blank,
        // so one blank field means none of them is copied.
        privacyConfig = ChannelInfo(isChineseLocale, appCtx, privacyName).also {info ->
            if(!companyName.isBlank() && !signContractName.isBlank()&& !email.isBlank()){
                info.setCompanyName(companyName)
                info.setSignContractName(signContractName)
                info.setEmail(email)
                info.setServiceDescList(serviceDescList)
            }
        }

    }
    val isChineseLocale: Boolean get() = chineseLanguageLazy.value

     fun getPrivacyName(): String {
        // Reads only the value stored by setPrivacyName; the privacyName argument of initConfig
        // does not set it.
        return privacyName?: throw IllegalArgumentException("privacyName must be set before calling AccountConfig.init(). Call setPrivacyName(...) first.")
    }

    fun setCompanyInfo(
        companyName: String,
        signContractName: String,
        email: String,
        mServiceDesc: List<PrivacyConfig.ServiceDesc>
    ) {
            privacyConfig?.let {
                it.setCompanyName(companyName)
                it.setSignContractName(signContractName)
                it.setEmail(email)
                it.setServiceDescList(mServiceDesc)
            }
        this.companyName = companyName
        this.signContractName = signContractName
        this.email = email
        this.serviceDescList = mServiceDesc

    }

    fun setPrivacyName( name: String){
        privacyName = name
    }
}
