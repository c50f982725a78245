package account.session

import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes

/**
 * Look of the carrier one-key login page, given by the app through SdkConfig.callback.
 */
open class OneKeyLoginDialog {
    @LayoutRes
    var layoutRes = 0
        private set
    private var viewInflateCallback: ViewInflateCallback? = null
    var title: String? = null
        private set
    var userAgreement: Pair<String, String>? = null
        private set
    var privacyPolicy: Pair<String, String>? = null
        private set
    var textColor = 0
        private set
    @ColorRes
    var backgroundColorRes = 0
        private set

    fun setLayout(@LayoutRes layoutRes: Int, callback: ViewInflateCallback) {
        this.layoutRes = layoutRes
        viewInflateCallback = callback
    }

    fun getViewInflateCallback() = viewInflateCallback

    fun setTitle(title: String) {
        this.title = title
    }

    fun setUserAgreement(name: String, url: String) {
        userAgreement = name to url
    }

    fun setPrivacyPolicy(name: String, url: String) {
        privacyPolicy = name to url
    }

    fun setWindowStyle(result: Int, @ColorRes colorResId: Int) {
        textColor = result
        backgroundColorRes = colorResId
    }
}
