// Stand-in for Minecraft 1.20.1 SpawnGroup (class_1311), constants as name() gives them in the game.
package net.minecraft;

public enum class_1311 {
    MONSTER, CREATURE, AMBIENT, AXOLOTLS, UNDERGROUND_WATER_CREATURE, WATER_CREATURE, WATER_AMBIENT, MISC
}
