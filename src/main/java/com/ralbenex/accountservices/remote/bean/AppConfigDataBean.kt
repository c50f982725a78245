/*
 * Groups four optional remote config sections and flattens them into a Parcel by hand. Each
 * section is preceded by an int flag, 0 for null and 1 for present, followed by that section's own
 * fields. createFromParcel reads the flags and sections in the same order, so the two methods must
 * change together. Because the companion is named CREATOR, readParcelable in the wrapper beans can
 * find it.
 */
package com.ralbenex.accountservices.remote.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
open class AppConfigDataBean(
    open val uninstallMenuDiscount: UninstallMenuDiscountBean? = null,
    open val tripleScreenConfig: TripleScreenConfig? = null,
    open val payConfig: PayConfigBean? = null,
    open val splashSubscriptionConfig: SplashSubscriptionRemoteConfig? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying into a local lets the null check smart-cast, which the open property would not
        // allow, since a subclass could override it.
        val uninstallMenuDiscount = this.uninstallMenuDiscount
        if (uninstallMenuDiscount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            uninstallMenuDiscount.writeToParcel(parcel, flags)
        }
        val tripleScreenConfig = this.tripleScreenConfig
        if (tripleScreenConfig == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tripleScreenConfig.writeToParcel(parcel, flags)
        }
        val payConfig = this.payConfig
        if (payConfig == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            payConfig.writeToParcel(parcel, flags)
        }
        val splashSubscriptionConfig = this.splashSubscriptionConfig
        if (splashSubscriptionConfig == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            splashSubscriptionConfig.writeToParcel(parcel, flags)
        }
    }
    companion object CREATOR : Parcelable.Creator<AppConfigDataBean> {
        /**
         * Example: if only payConfig was present, the flags read are 0, 0, 1, 0, so only
         * PayConfigBean.CREATOR consumes data and the other three fields stay null.
         */
        override fun createFromParcel(parcel: Parcel): AppConfigDataBean {
            val uninstallMenuDiscount: UninstallMenuDiscountBean? = if (parcel.readInt() == 0) null else UninstallMenuDiscountBean.CREATOR.createFromParcel(parcel)
            val tripleScreenConfig: TripleScreenConfig? = if (parcel.readInt() == 0) null else TripleScreenConfig.CREATOR.createFromParcel(parcel)
            val payConfig: PayConfigBean? = if (parcel.readInt() == 0) null else PayConfigBean.CREATOR.createFromParcel(parcel)
            val splashSubscriptionConfig: SplashSubscriptionRemoteConfig? = if (parcel.readInt() == 0) null else SplashSubscriptionRemoteConfig.CREATOR.createFromParcel(parcel)
            // Builds the base class, so a subclass instance comes back as a plain
            // AppConfigDataBean.
            return AppConfigDataBean(
                uninstallMenuDiscount = uninstallMenuDiscount,
                tripleScreenConfig = tripleScreenConfig,
                payConfig = payConfig,
                splashSubscriptionConfig = splashSubscriptionConfig
            )
        }

        override fun newArray(size: Int): Array<AppConfigDataBean?> = arrayOfNulls(size)
    }

}
