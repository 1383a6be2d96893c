/*
 * Small working replacement for the woven aspect runtime's join-point factory, under the
 * obfuscated name the first commit calls. No registry serves these names.
 */
package org.aspectj.a.b;

import org.aspectj.lang.a_2;

public final class b {
    private final String fileName;
    private final Class<?> declaringType;

    public b(String fileName, Class<?> declaringType) {
        this.fileName = fileName;
        this.declaringType = declaringType;
    }

    /** The signature of a method: modifiers, name, declaring type, parameter types and names, exceptions, return type. */
    public String a(String modifiers, String name, String declaringType, String paramTypes, String paramNames,
                    String exceptionTypes, String returnType) {
        return returnType + " " + declaringType + "." + name + "(" + paramTypes + ")";
    }

    /** The static part of a join point of the given kind at a line of this factory's file. */
    public a_2.a_3 a(String kind, String signature, int line) {
        return new a_2.a_3(kind, signature, fileName + ":" + line);
    }

    /** A join point for one execution with a single argument. */
    public static a_2 a(a_2.a_3 staticPart, Object thisObject, Object target, Object arg) {
        return new a_2(staticPart, thisObject, target, new Object[]{arg});
    }
}
