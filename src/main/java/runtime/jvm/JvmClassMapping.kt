/*
 * Maps a Kotlin class to its Java object type, swapping each primitive class, matched by its Java
 * name, for the boxed wrapper and returning all other classes unchanged. The final cast is needed
 * because the wrapper branches are not typed as Class<T>.
 */
package runtime.jvm

import java.lang.Boolean as JavaBoolean
import java.lang.Byte as JavaByte
import java.lang.Character as JavaCharacter
import java.lang.Short as JavaShort
import java.lang.Integer as JavaInteger
import java.lang.Float as JavaFloat
import java.lang.Long as JavaLong
import java.lang.Double as JavaDouble
import java.lang.Void as JavaVoid
import kotlin.reflect.KClass

/**
 * Returns the Java [Class] corresponding to the given [KClass]; for primitive types the wrapper class is returned.
 */
@Suppress("UNCHECKED_CAST")
public val <T: Any> KClass<T>.javaObjectType: Class<T> get() = when {
    // For example, Int::class.java is the primitive int, so Integer is returned, while
    // String::class.java is not primitive and is returned as is.
    java.isPrimitive -> when (java.name) {
        "boolean" -> JavaBoolean::class.java
        "byte"    -> JavaByte::class.java
        "char"    -> JavaCharacter::class.java
        "short"   -> JavaShort::class.java
        "int"     -> JavaInteger::class.java
        "float"   -> JavaFloat::class.java
        "long"    -> JavaLong::class.java
        "double"  -> JavaDouble::class.java
        "void"    -> JavaVoid::class.java
        else -> java
    }
    else -> java
} as Class<T>
