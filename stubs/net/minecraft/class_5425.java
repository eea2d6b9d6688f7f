// Stand-in for Minecraft 1.20.1 ServerWorldAccess (class_5425).
package net.minecraft;

public interface class_5425 {
    /** toServerWorld */
    class_3218 method_8410();
}
