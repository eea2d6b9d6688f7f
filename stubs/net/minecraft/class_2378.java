// Stand-in for Minecraft 1.20.1 Registry (class_2378): the entries registered in it.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_2378<T> {
    private final Map<class_2960, T> entries = new HashMap<>();

    /** register */
    public static <T> T method_10230(class_2378<T> registry, class_2960 id, T entry) {
        registry.entries.put(id, entry);
        return entry;
    }

    /** get */
    public T method_10223(class_2960 id) {
        // Unknown ids give null; the game's entity registry gives its default entry.
        return entries.get(id);
    }

    /** getId */
    public class_2960 method_10221(T entry) {
        for (Map.Entry<class_2960, T> e : entries.entrySet()) {
            if (e.getValue() == entry) return e.getKey();
        }
        return null;
    }
}
