// Stand-in for Minecraft 1.20.1 EntityType (class_1299): its spawn group.
package net.minecraft;

public class class_1299<T> {
    private final class_1311 spawnGroup;

    public class_1299(class_1311 spawnGroup) {
        this.spawnGroup = spawnGroup;
    }

    /** getSpawnGroup */
    public class_1311 method_5891() {
        return spawnGroup;
    }
}
