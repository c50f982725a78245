package util

/**
 * A mainland mobile number: 11 digits starting with 1.
 */
object PhoneValidator {
    fun isValid(phone: String?): Boolean = phone != null && Regex("1\\d{10}").matches(phone)
}
