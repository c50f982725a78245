/*
 * Stores the login and bind-phone activity classes, both null until set; each setter returns the
 * same instance so calls can chain.
 */
package app.account

class AuthActivityConfig {
    var bindPhoneActivity: Class<*>? = null
        private set
    var loginActivity: Class<*>? = null
        private set


    fun setBindPhoneActivity(bindPhoneActivity: Class<*>): AuthActivityConfig {
        this.bindPhoneActivity = bindPhoneActivity
        return this
    }

    fun setLoginActivity(loginActivity: Class<*>): AuthActivityConfig {
        this.loginActivity = loginActivity
        return this
    }
}
