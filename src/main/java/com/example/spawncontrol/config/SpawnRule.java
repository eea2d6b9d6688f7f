package com.example.spawncontrol.config;

import java.util.List;

/**
 * Eine einzelne Regel. Alle Filter-Felder sind optional; greifen
 * alle gesetzten Filter zu, matcht die Regel und "action" wird angewendet.
 * Werte verwenden Mojangs Registry-IDs, z.B. "minecraft:zombie" oder
 * "minecraft:overworld".
 */
public class SpawnRule {
    /**
     * Only for people reading the file. The matching code never reads it.
     */
    public String comment = "";
    /**
     * Any value other than ALLOW, in any case, blocks the spawn.
     */
    public String action = "DENY"; // ALLOW oder DENY

    // --- Mob-Filter (leere/null Eintraege = alles) ---
    public List<String> entities = null;     // z.B. ["minecraft:zombie"], leer = alle
    /**
     * Compared case-insensitively with the enum constant name.
     */
    public List<String> categories = null;   // Namen der Spawn-Gruppen, z.B. MONSTER
    public List<String> spawnReasons = null; // Namen der Spawn-Gruende, z.B. NATURAL, SPAWNER

    // --- Ortsfilter (leere/null = alles) ---
    public List<String> dimensions = null;   // z.B. ["minecraft:overworld", "minecraft:the_nether"]
    /**
     * If the biome lookup throws, the rule does not match.
     */
    public List<String> biomes = null;       // z.B. ["minecraft:plains"]
    /**
     * Compared with the spawn block's Y. Null turns this bound off.
     */
    public Integer minY = null;              // nur Spawns an Y >= minY
    public Integer maxY = null;              // nur Spawns an Y <= maxY

    // --- Umgebungs-/Helligkeitsfilter (alle optional) ---
    // Schlaegt eine dieser Abfragen fehl, passt die Regel nicht.

    /** Wahr, wenn Himmel von der Position sichtbar sein muss (isSkyVisible). */
    public Boolean requireSkyVisible = null;

    /** Mindest-Blocklicht an der Position (0..15). */
    public Integer minBlockLight = null;

    /** Maximal-Blocklicht an der Position (0..15). */
    public Integer maxBlockLight = null;

    /** Mindest-Himmellicht an der Position (0..15). */
    public Integer minSkyLight = null;

    /** Maximal-Himmellicht an der Position (0..15). */
    public Integer maxSkyLight = null;

}
