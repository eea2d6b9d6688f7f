// Stand-in for Minecraft 1.20.1 RegistryEntry (class_6880).
package net.minecraft;

import java.util.Optional;

public interface class_6880<T> {
    /** getKey */
    Optional<class_5321<T>> method_40230();
}
