/*
 * Holds one manifest permission with its display title, hint text, protection level, grant state
 * and an interval flag, compared and hashed by value over all six properties.
 */
package permission.compose

class PermissionDescription(
    val permission: String,
    var title: String = "",
    var hint: String = "",
    var protectionLevel: Int = 0,
    var state: Int = -1,
    var interval: Boolean = false
) {
    /**
     * Every property takes part, so two entries for the same permission but with different state
     * or text are unequal, and distinct() in the scanner keeps both.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PermissionDescription) return false
        if (permission != other.permission) return false
        if (title != other.title) return false
        if (hint != other.hint) return false
        if (protectionLevel != other.protectionLevel) return false
        if (state != other.state) return false
        if (interval != other.interval) return false
        return true
    }

    override fun hashCode(): Int {
        // Uses the usual 31-multiplier fold over the same six properties that equals compares, so
        // equal objects hash alike; because the fields are mutable, the hash changes whenever one
        // is reassigned.
        var result = permission.hashCode()
        result = 31 * result + title.hashCode()
        result = 31 * result + hint.hashCode()
        result = 31 * result + protectionLevel.hashCode()
        result = 31 * result + state.hashCode()
        result = 31 * result + interval.hashCode()
        return result
    }

    override fun toString(): String {
        return "PermissionDescription1(permission=$permission, title=$title, hint=$hint, protectionLevel=$protectionLevel, state=$state, interval=$interval)"
    }


}
