package app.account

class PrivacyConfig {
    /**
     * One line of the service description shown on the agreement pages.
     */
    class ServiceDesc(val title: String, val desc: String)
}
