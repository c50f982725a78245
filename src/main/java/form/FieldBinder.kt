package form

import androidx.databinding.ObservableField

/**
 * The account forms' input fields (phone, verification code, password), two-way bound in their
 * layouts.
 */
class FieldBinder {
    val phone = ObservableField("")
    val code = ObservableField("")
    val password = ObservableField("")
}
