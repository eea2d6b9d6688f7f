// Stand-in for Minecraft 1.20.1 BlockPos (class_2338).
package net.minecraft;

public record class_2338(int x, int y, int z) {
    /** getY */
    public int method_10264() {
        return y;
    }
}
