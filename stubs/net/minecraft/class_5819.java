// Stand-in for Minecraft 1.20.1 Random (class_5819): only passed on.
package net.minecraft;

public interface class_5819 {
}
