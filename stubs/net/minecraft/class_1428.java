// Stand-in for Minecraft 1.20.1 ChickenEntity (class_1428): the jockey flag.
package net.minecraft;

public class class_1428 extends class_1297 {
    private boolean hasJockey;

    /** hasJockey */
    public boolean method_6472() {
        return hasJockey;
    }

    /** setHasJockey */
    public void method_6473(boolean hasJockey) {
        this.hasJockey = hasJockey;
    }
}
