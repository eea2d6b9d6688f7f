// Stand-in for Minecraft 1.20.1 ZombieEntity (class_1642) and its ZombieData (class_1644).
package net.minecraft;

public class class_1642 extends class_1297 {
    private boolean baby;

    /** isBaby */
    public boolean method_6109() {
        return baby;
    }

    /** setBaby */
    public void method_7217(boolean baby) {
        this.baby = baby;
    }

    /** ZombieData: tryChickenJockey, read by initialize (method_5943). */
    public static class class_1644 {
        public final boolean field_25607;

        public class_1644(boolean tryChickenJockey) {
            field_25607 = tryChickenJockey;
        }
    }
}
