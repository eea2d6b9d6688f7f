// Stand-in for Minecraft 1.20.1 Identifier (class_2960): namespace:path as given.
package net.minecraft;

public record class_2960(String id) {
    @Override
    public String toString() {
        return id;
    }
}
