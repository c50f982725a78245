/*
 * Pairs a value with its Hasher and Scope. Equality compares values through the hasher's matches
 * and hashes them through its hash, so those two must agree.
 */
package app.context

import scope.Scope
import hashing.Hasher

class Binding(val value: Any, val hasher: Hasher, val scope: Scope) {
    override fun equals(other: Any?): Boolean {
        return if (this === other) true else other is Binding && this.hasher == other.hasher && this.hasher.matches(
            this.value,
            other.value
        ) && this.scope == other.scope
    }

    override fun hashCode(): Int {
        var result: Int = this.hasher.hashCode()
        result = result * 31 + this.hasher.hash(this.value)
        return result * 31 + this.scope.hashCode()
    }
}
