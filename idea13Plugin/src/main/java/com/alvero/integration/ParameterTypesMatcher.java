package com.alvero.integration;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Matches a method's declared parameter types against the JVM's names of the parameter types
 * ("java.lang.String", "int[]", "p.Outer$Inner"). A subclass names the declared types.
 */
public abstract class ParameterTypesMatcher {
    /**
     * A type parameter never stands for a primitive, so "int" does not match T.
     */
    private static final Set<String> PRIMITIVES = new HashSet<String>(Arrays.asList(
        "boolean", "byte", "char", "short", "int", "long", "float", "double"));

    protected abstract String toTypeName(Object type);

    /**
     * Same count, and each expected name equals the type's name with generics dropped, '$' read
     * as '.' and "..." as "[]"; a type parameter matches any reference type of its array depth.
     */
    public boolean matches(String[] expected, Object[] types, Set<String> typeParameterNames) {
        // typeParameterNames must not be null once a name differs from its expected name.
        if (expected.length != types.length) {
            return false;
        }
        for (int i = 0; i < expected.length; i++) {
            String expectedName = normalize(expected[i]);
            String typeName = normalize(toTypeName(types[i]));
            if (!expectedName.equals(typeName) && !matchesTypeParameter(expectedName, typeName, typeParameterNames)) {
                return false;
            }
        }
        return true;
    }

    private static boolean matchesTypeParameter(String expectedName, String typeName, Set<String> typeParameterNames) {
        String expectedElement = elementType(expectedName);
        String typeElement = elementType(typeName);
        // Array depth is compared by suffix length. Expected "java.lang.Object[]" matches "T[]"
        // when T is a type parameter, but "java.lang.Object" does not match "T[]".
        return typeParameterNames.contains(typeElement) && !PRIMITIVES.contains(expectedElement) &&
               expectedName.length() - expectedElement.length() == typeName.length() - typeElement.length();
    }

    private static String elementType(String typeName) {
        int bracket = typeName.indexOf('[');
        return bracket < 0 ? typeName : typeName.substring(0, bracket);
    }

    /**
     * Drops everything inside angle brackets, nested ones included. Example: "java.util.Map<K,
     * List<V>>..." gives "java.util.Map[]", and "p.Outer$Inner" gives "p.Outer.Inner".
     */
    private static String normalize(String typeName) {
        StringBuilder result = new StringBuilder();
        int depth = 0;
        for (char c : typeName.toCharArray()) {
            if (c == '<') {
                depth++;
            } else if (c == '>') {
                depth--;
            } else if (depth == 0) {
                result.append(c == '$' ? '.' : c);
            }
        }
        return result.toString().replace("...", "[]");
    }
}
