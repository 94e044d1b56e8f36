package runtime.jvm

import kotlin.reflect.KClass

/**
 * Returns the Java [Class] corresponding to the given [KClass]; for primitive types the wrapper class is returned.
 */
@Suppress("UNCHECKED_CAST")
public val <T: Any> KClass<T>.javaObjectType: Class<T> get() = when {
    // Int::class.java is the primitive int, so it maps to java.lang.Integer. Non-primitive classes
    // are returned unchanged, and the cast is unchecked because the wrapper's Class type differs
    // from T.
    java.isPrimitive -> when (java.name) {
        "boolean" -> java.lang.Boolean::class.java
        "byte"    -> java.lang.Byte::class.java
        "char"    -> java.lang.Character::class.java
        "short"   -> java.lang.Short::class.java
        "int"     -> java.lang.Integer::class.java
        "float"   -> java.lang.Float::class.java
        "long"    -> java.lang.Long::class.java
        "double"  -> java.lang.Double::class.java
        "void"    -> java.lang.Void::class.java
        else -> java
    }
    else -> java
} as Class<T>
