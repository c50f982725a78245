/*
 * Tests BeanCopier in both directions. Map to bean converts the string "3" to an Int, matches
 * user_name to userName and skips excluded keys; bean to map with ignore-null set leaves null
 * properties out.
 */
package bean.copy

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class BeanCopierTest {
    class User {
        var userName: String? = null
        var age: Int = 0
        var note: String? = null
    }

    @Test
    fun mapToBeanConvertsFindsCamelCaseAndSkipsExcludedThenBeanToMap() {
        val options = CopyOptions.create().apply { excludedKeys = setOf("note") }
        val user = BeanCopier(mapOf("user_name" to "小明", "age" to "3", "note" to "x"), User(), User::class.java, options).copy() as User
        assertEquals("小明", user.userName)
        assertEquals(3, user.age)
        assertNull(user.note)
        val map = BeanCopier(user, HashMap<String, Any?>(), HashMap::class.java, CopyOptions.create().withIgnoreNull(true)).copy() as Map<*, *>
        // note is still null after the first copy, so ignoring nulls leaves only two entries.
        assertEquals(mapOf("userName" to "小明", "age" to 3), map)
    }
}
