/*
 * Declares four lookups on a class descriptor: constructors, nested classes, functions by Name,
 * and static functions. It also provides a singleton whose four lookups each return
 * Emptiness.emptyList() whatever the arguments.
 */
package resolution

import naming.Name

import util.Emptiness

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.d1_2

interface MembersProvider {
        /**
         * The star-projected Collection lets callers read elements only as Any?, so they must cast
         * to use them as constructors.
         */
        fun getConstructors(classDescriptor: ClassDescriptor): Collection<*>
        fun getNestedClasses(classDescriptor: ClassDescriptor): Collection<ClassDescriptor>
        /**
         * Takes the Name first and the class second, the reverse of the other lookups' argument
         * order.
         */
        fun getFunctionsByName(name: Name, classDescriptor: ClassDescriptor): Collection<*>
        fun getStaticFunctions(classDescriptor: ClassDescriptor): Collection<d1_2>
        
        /**
         * Usable wherever a MembersProvider is needed but no members should be found.
         */
        object EmptyMembersProvider: MembersProvider {
            override fun getConstructors(classDescriptor: ClassDescriptor): Collection<*> = Emptiness.emptyList()
            override fun getNestedClasses(classDescriptor: ClassDescriptor): Collection<ClassDescriptor> = Emptiness.emptyList()
            override fun getFunctionsByName(name: Name, classDescriptor: ClassDescriptor): Collection<*> = Emptiness.emptyList()
            override fun getStaticFunctions(classDescriptor: ClassDescriptor): Collection<d1_2> = Emptiness.emptyList<d1_2>()
        }
    }
