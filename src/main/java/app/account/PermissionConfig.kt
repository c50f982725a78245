/*
 * Holds an optional activity class, set through a setter that returns the same config for
 * chaining.
 */
package app.account

class PermissionConfig {
    var permissionActivity: Class<*>? = null
        private set

    // Builder-style setter
    fun permissionActivity(permissionActivity: Class<*>): PermissionConfig {
        this.permissionActivity = permissionActivity
        return this
    }
}
