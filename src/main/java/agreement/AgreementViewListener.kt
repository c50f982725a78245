/*
 * Callbacks for an agreement row: link taps, checkbox changes and checkbox icons.
 */
package agreement

interface AgreementViewListener {
    fun onAgreementClick()

    fun onPrivacyClick()

    fun onCheckedChange(isChecked: Boolean)

    fun getUncheckedIcon(): Int

    fun getCheckedIcon(): Int
}
