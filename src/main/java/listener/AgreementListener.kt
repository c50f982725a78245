/*
 * Two no-argument callbacks that a caller invokes on confirm or on cancel.
 */
package listener

interface AgreementListener {
    fun onConfirm()

    fun onCancel()
}
