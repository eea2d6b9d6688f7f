// Stand-in for Minecraft 1.20.1 ServerCommandSource (class_2168): a permission level; feedback is printed.
package net.minecraft;

import java.util.function.Supplier;

public class class_2168 {
    private final int level;

    public class_2168(int level) {
        this.level = level;
    }

    /** hasPermissionLevel */
    public boolean method_9259(int level) {
        return this.level >= level;
    }

    /** sendFeedback */
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        System.out.println(feedback.get().getString());
    }
}
