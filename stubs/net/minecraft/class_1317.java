// Stand-in for Minecraft 1.20.1 SpawnRestriction (class_1317): the target of the spawn mixin.
package net.minecraft;

public class class_1317 {
}
