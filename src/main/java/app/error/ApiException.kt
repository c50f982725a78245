/*
 * Carries an error code and optional message, both formatted into the exception text.
 */
package app.error

class ApiException(val errCode: Int, val errMsg: String?, cause: Throwable? = null) :
    RuntimeException("errCode:${errCode}, errMsg:${errMsg}", cause)
