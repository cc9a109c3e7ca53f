/*
 * Small helpers that create an ArrayDeque queue and copy a collection into a new list.
 */
package com.t20000.lvji.util;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Queue;

public class CollectionUtil {

    public static <T> Queue<T> createQueue(int initialCapacity) {
        return new ArrayDeque<>(initialCapacity);
    }

    public static <T> List<T> getSnapshot(Collection<T> collection) {
        // Copies the elements into a new list, so later changes to the source do not affect it; a
        // null collection throws.
        List<T> snapShot = new ArrayList<>(collection.size());
        for (T element : collection) {
            snapShot.add(element);
        }
        return snapShot;
    }

}
