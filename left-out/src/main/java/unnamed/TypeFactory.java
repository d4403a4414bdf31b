/*
 * Static factory for class and type references built around one ReflectionSupport chosen at class
 * load: a reflectively created ReflectionFactoryImpl when it loads and casts, otherwise a default
 * ReflectionSupport. The builders wrap a Class as a KClass2 and pair it with an argument list in a
 * TypeRef with flags 0; withMutableFlag copies a TypeRef with 2 OR-ed into its flags, and
 * setUpperBounds sets a type parameter's bounds once.
 */
package unnamed;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.reflect.KClass;
import kotlin.reflect.KTypeProjection;

public final class TypeFactory {
    public static final ReflectionSupport factory;
    public static final KClass[] emptyClasses;

    static {
        ReflectionSupport impl = null;
        try {
            // Loading by name needs no compile-time reference to the implementation; any of the
            // four caught failures leaves impl null, while other exceptions propagate and fail
            // class initialization.
            impl = (ReflectionSupport) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            // full reflection is not available; the default factory is used below
        }
        factory = impl == null ? new ReflectionSupport() : impl;
        // One zero-length array is shared by all users.
        emptyClasses = new KClass[0];
    }

    public static TypeRef withMutableFlag(TypeRef typeRef) {
        ReflectionSupport reflection = factory;
        reflection.getClass();
        // The classifier and arguments are reused; e.g. flags 0 become 2 and flags 1 become 3,
        // while flags 2 stay 2, so repeating the call changes nothing further.
        return new TypeRef(typeRef.classifier, typeRef.arguments, typeRef.flags | 2);
    }

    public static void setUpperBounds(TypeParamRef typeParamRef, TypeRef typeRef) {
        ReflectionSupport reflection = factory;
        List singletonList = Collections.singletonList(typeRef);
        reflection.getClass();
        singletonList.getClass();
        // Bounds can be set only once; a second call keeps the first list and reports through
        // Errors.reportAlreadyInitialized with the message suffix passed before the prefix.
        if (typeParamRef.upperBounds == null) {
            typeParamRef.upperBounds = singletonList;
            return;
        }
        Errors.reportAlreadyInitialized(typeParamRef, "' have already been initialized.", "Upper bounds of type parameter '");
    }

    public static TypeRef typeWithNoArgs(Class cls) {
        KClass2 classReference = classReference(cls);
        List emptyList = Collections.emptyList();
        factory.getClass();
        // Every type built here has an empty argument list.
        return new TypeRef(classReference, Objects.requireNonNull(emptyList), 0);
    }

    public static TypeRef typeWithArgument(Class cls, KTypeProjection kTypeProjection) {
        KClass2 classReference = classReference(cls);
        List singletonList = Collections.singletonList(kTypeProjection);
        factory.getClass();
        return new TypeRef(classReference, Objects.requireNonNull(singletonList), 0);
    }

    public static TypeRef typeWithArguments(Class cls, KTypeProjection... kTypeProjectionArr) {
        KClass2 classReference = classReference(cls);
        // Projections keep their varargs order as the type arguments.
        List asList = ArrayUtils.asList(kTypeProjectionArr);
        factory.getClass();
        return new TypeRef(classReference, asList, 0);
    }

    public static TypeRef mapType(KTypeProjection kTypeProjection, KTypeProjection kTypeProjection2) {
        KClass2 classReference = classReference(Map.class);
        // Map types take exactly two projections, key then value.
        List asList = Arrays.asList(kTypeProjection, kTypeProjection2);
        factory.getClass();
        return new TypeRef(classReference, Objects.requireNonNull(asList), 0);
    }

    public static KClass2 classReference(Class cls) {
        factory.getClass();
        // Each call creates a new KClass2; nothing is cached.
        return new KClass2(cls);
    }
}
