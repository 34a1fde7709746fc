package com.alvero.idea13Plugin;

import com.alvero.integration.JavaNames;
import com.alvero.util.Assert;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Records anonymous classes as a tree in discovery order. Positions are one-based, so path {2, 1}
 * is the first child of the second root.
 */
public final class TreeIndex<T> {
    private final HashMap<T, ArrayList<T>> childrenByParent = new HashMap<T, ArrayList<T>>();
    private final ArrayList<T> roots = new ArrayList<T>();
    private final ArrayList<T> allValues = new ArrayList<T>();

    public void add(T parent, T subtree) {
        allValues.add(subtree);
        if (parent == null) {
            roots.add(subtree);
        } else {
            ArrayList<T> children = childrenByParent.get(parent);
            if (children == null) {
                children = new ArrayList<T>();
                childrenByParent.put(parent, children);
            }
            children.add(subtree);
        }
    }

    private Object getByFlatIndex(final int index) {
        // The flat index counts every added node, nested ones included, in insertion order. Index
        // 1 is allValues[0]. An index outside 1..size is not found.
        if (index < 1 || index > allValues.size()) return null;
        return allValues.get(index - 1);
    }

    private Object getByPath(int[] path) {
        if (path == null) {
            throw new IllegalArgumentException("Parameter 1 must not be null");
        }
        if (path.length <= 0) {
            Assert.fail();
        }
        // An index out of range, or a parent with no children, throws here. resolve treats that as
        // not found.
        Object parent = roots.get(path[0] - 1);
        for (int i = 1; i < path.length; i++) {
            parent = childrenByParent.get(parent).get(path[i] - 1);
        }
        return parent;
    }

    public Object resolve(String key) {
        int[] path = JavaNames.parseAnonymousPath(key);
        Object result = null;
        try {
            result = getByPath(path);
        } catch (Exception ignore) {
        }
        // Nested paths never fall back to the flat index. A lone 1 returns the first root or null.
        if (path.length > 1) return result;
        int index = path[0];
        if (index == 1) return result;
        // a single index that is not found in the tree is looked up in insertion order
        return result != null ? result : getByFlatIndex(index);
    }
}
