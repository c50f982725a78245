/*
 * Defines a yes/no test for whether a function of a class is included, with one filter that
 * accepts every function and one that rejects annotated ones.
 */
package resolution

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.d1_2

interface FunctionFilter {
        fun includeFunction(classDescriptor: ClassDescriptor, functionDescriptor: d1_2): Boolean
        
        /**
         * Returns true for any input and ignores both descriptors.
         */
        object AcceptAllFilter: FunctionFilter {
            override fun includeFunction(classDescriptor: ClassDescriptor, functionDescriptor: d1_2) = true
        }
        
        // Rejects functions that carry the excluded annotation
        object ExcludeAnnotatedFilter: FunctionFilter {
            /**
             * The result is the negation of the g check on the function's annotations, so a true
             * from g excludes the function.
             */
            override fun includeFunction(classDescriptor: ClassDescriptor, functionDescriptor: d1_2) =
                !functionDescriptor.annotations.g(ExcludedAnnotation.annotationName())
        }
    }
