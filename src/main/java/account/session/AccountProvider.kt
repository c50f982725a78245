package account.session

/**
 * An account module the app may register (META-INF/services); AccountService loads them at start.
 */
interface AccountProvider
