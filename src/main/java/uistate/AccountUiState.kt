package uistate

/**
 * What the account header shows: login state, name and subtitle, and the titles of its three
 * entries.
 */
data class AccountUiState(
    val isLoggedIn: Boolean,
    val debug: Boolean,
    val displayName: String,
    val displaySubtitle: String,
    val firstActionTitle: String,
    val secondActionTitle: String,
    val thirdActionTitle: String,
)
