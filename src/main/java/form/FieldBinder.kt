package form

import androidx.databinding.ObservableField

/**
 * The login forms' input fields, two-way bound in their layouts.
 */
class FieldBinder {
    val account = ObservableField("")
    val password = ObservableField("")
    val verifyCode = ObservableField("")
}
