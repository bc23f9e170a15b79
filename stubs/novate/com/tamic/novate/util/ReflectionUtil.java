/*
 * Stand-in for Novate's ReflectionUtil, written from the project's callers (XNSubscriber): reads
 * the type argument a callback was declared with and makes objects of it.
 */
package com.tamic.novate.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Generic type helpers for response parsing.
 */
public class ReflectionUtil {

    /**
     * The type arguments of the generic superclass of o's class: [User] for an object of
     * {@code new XCallBack<User>(...) {}}; null for a null object or when the superclass has none
     * (a raw callback).
     */
    public static Type[] getParameterizedTypes(Object o) {
        if (o == null) {
            return null;
        }
        Type superclass = o.getClass().getGenericSuperclass();
        if (!(superclass instanceof ParameterizedType)) {
            return null;
        }
        return ((ParameterizedType) superclass).getActualTypeArguments();
    }

    /**
     * A new instance of type, a class (the callbacks' object types are), made with the
     * no-argument constructor.
     */
    public static Object newInstance(Type type) throws ReflectiveOperationException {
        return ((Class<?>) type).getDeclaredConstructor().newInstance();
    }
}
