// Stand-in for Minecraft 1.20.1 SpawnReason (class_3730), constants as name() gives them in the game.
package net.minecraft;

public enum class_3730 {
    NATURAL, CHUNK_GENERATION, SPAWNER, STRUCTURE, BREEDING, MOB_SUMMONED, JOCKEY, EVENT, CONVERSION,
    REINFORCEMENT, TRIGGERED, BUCKET, SPAWN_EGG, COMMAND, DISPENSER, PATROL
}
