package app.account

class PrivacyConfig {
    /**
     * One line of the membership service description (MbServiceDescAct).
     */
    class ServiceDesc(val desc: String)
}
