/*
 * Runs the mod end to end through a server started once with no config file. Each later test
 * writes or deletes config/spawncontrol.json, reloads it by console command and asserts the exact
 * console text of spawn checks, zombie setups and entity loads. All tests share that one server
 * and file, so each sets the config it needs first.
 */
package com.example.spawncontrol;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.class_1428;
import net.minecraft.class_1642;
import net.minecraft.class_2168;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;
import standin.StandInServer;

/** Drives the mod as the stand-in server loads it and runs its console lines. */
class SpawnControlTest {
    /**
     * Relative to the working directory, where the FabricLoader stub also puts the config folder,
     * so the test and the mod use one file.
     */
    static final Path CONFIG = Path.of("config/spawncontrol.json");
    /**
     * Stops after the biome namespace, so callers append the biome path followed by Y, sky
     * visibility, block light and sky light, which run reads as a[5] to a[9] of the split spawn
     * line.
     */
    static final String ZOMBIE = "minecraft:zombie MONSTER NATURAL minecraft:overworld minecraft:";
    static final String COW = "minecraft:cow CREATURE NATURAL minecraft:overworld minecraft:plains 70 true 0 15";
    static String firstStart;
    static String firstFile;

    @BeforeAll
    static void start() throws Throwable {
        Files.deleteIfExists(CONFIG);
        firstStart = output(StandInServer::start);
        firstFile = Files.readString(CONFIG);
    }

    /**
     * Restores both streams in finally, so a failing action still leaves the console usable; its
     * exception passes on to the caller.
     */
    static String output(Executable action) throws Throwable {
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        // System.out is the buffer by now, so errors and warnings interleave with normal lines in
        // the order printed.
        System.setErr(System.out);
        try {
            action.execute();
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return buffer.toString().trim();
    }

    static String console(String line) throws Throwable {
        return output(() -> StandInServer.run(line));
    }

    /** Writes the file (null deletes it) and reloads it. */
    static String config(String json) throws Throwable {
        if (json == null) Files.deleteIfExists(CONFIG); else Files.writeString(CONFIG, json);
        return console("spawncontrol reload");
    }

    static String spawns(String... lines) throws Throwable {
        StringBuilder results = new StringBuilder();
        // Results are joined by spaces and trimmed, giving e.g. allowed blocked allowed; any log
        // line a spawn prints comes just before its word.
        for (String line : lines) results.append(console("spawn " + line)).append(' ');
        return results.toString().trim();
    }

    @Test
    void firstStartWritesTheExampleRules() {
        assertTrue(firstStart.contains("[SpawnControl] geladen mit 5 Regel(n)."), firstStart);
        assertEquals(5, JsonParser.parseString(firstFile).getAsJsonObject().getAsJsonArray("rules").size());
    }

    @Test
    void configFileIsOnlyReadAndBadFilesKeepTheConfig() throws Throwable {
        String custom = "{\"rules\": [{\"action\": \"ALLOW\"}]}";
        assertEquals("[SpawnControl] Config neu geladen (1 Regeln).", config(custom));
        assertEquals(custom, Files.readString(CONFIG));
        assertEquals("[SpawnControl] AN, 1 Regel(n).", console("spawncontrol status"));
        // An empty file only warns and keeps the 1 rule from before, while rules set to null loads
        // as zero rules.
        String empty = config("");
        assertTrue(empty.contains("WARN") && empty.endsWith("(1 Regeln)."), empty);
        assertEquals("[SpawnControl] Config neu geladen (0 Regeln).", config("{\"rules\": null}"));
        config(custom);
        // Unclosed JSON logs an error, and the last good config, with 1 rule, stays active.
        String broken = config("{\"rules\": [");
        assertTrue(broken.contains("ERROR") && broken.endsWith("(1 Regeln)."), broken);
    }

    @Test
    void commandsSwitchSaveAndNeedLevelTwo() throws Throwable {
        config(null);
        assertEquals("[SpawnControl] deaktiviert.", console("spawncontrol off"));
        assertTrue(Files.readString(CONFIG).contains("\"enabled\": false"));
        assertEquals("[SpawnControl] AUS, 5 Regel(n).", console("spawncontrol status"));
        assertEquals("[SpawnControl] aktiviert.", console("spawncontrol on"));
        assertTrue(Files.readString(CONFIG).contains("\"enabled\": true"));
        // Level 2 passes and level 1 throws, so the command needs permission level 2 or more.
        assertEquals("[SpawnControl] AN, 5 Regel(n).", output(() ->
                StandInServer.DISPATCHER.execute("spawncontrol status", new class_2168(2))));
        assertThrows(CommandSyntaxException.class, () ->
                StandInServer.DISPATCHER.execute("spawncontrol status", new class_2168(1)));
        assertEquals("Unknown or incomplete command: spawncontrol", console("spawncontrol"));
    }

    @Test
    void defaultRulesDecideTheSpawns() throws Throwable {
        config(null);
        // Expected words are what the five example rules give for these lines in order; the second
        // zombie line, blocked here, spawns once the mod is off.
        assertEquals("allowed blocked allowed blocked blocked allowed", spawns(
                ZOMBIE + "plains 40 false 0 0",
                ZOMBIE + "plains 64 true 0 15",
                "minecraft:skeleton MONSTER SPAWNER minecraft:overworld minecraft:plains 30 false 0 0",
                "minecraft:skeleton MONSTER NATURAL minecraft:overworld minecraft:plains 30 false 0 0",
                "minecraft:creeper MONSTER NATURAL minecraft:the_nether minecraft:nether_wastes 70 false 0 0",
                COW));
        console("spawncontrol off");
        assertEquals("allowed", spawns(ZOMBIE + "plains 64 true 0 15"));
    }

    @Test
    void boundsAreInclusive() throws Throwable {
        // A rule without an action blocks its matches, so Y 10 and 50, block light 2 and 4, and
        // sky light 5 and 7 are blocked, while one step past any bound is allowed.
        config("{\"rules\": [{\"minY\": 10, \"maxY\": 50, \"minBlockLight\": 2, \"maxBlockLight\": 4,"
                + " \"minSkyLight\": 5, \"maxSkyLight\": 7}]}");
        assertEquals("blocked blocked allowed allowed allowed allowed allowed allowed", spawns(
                ZOMBIE + "plains 10 false 2 5", ZOMBIE + "plains 50 false 4 7",
                ZOMBIE + "plains 9 false 2 5", ZOMBIE + "plains 51 false 2 5",
                ZOMBIE + "plains 10 false 1 5", ZOMBIE + "plains 10 false 5 5",
                ZOMBIE + "plains 10 false 2 4", ZOMBIE + "plains 10 false 2 8"));
    }

    @Test
    void filtersCompareNamesWithoutCase() throws Throwable {
        // The cow meets the allow rule first, so the cow-only rule never decides. The upper-case
        // zombie rule matches lower-case names but blocks only in desert with sky visible, and its
        // unknown action still blocks.
        config("{\"logBlockedSpawns\": true, \"rules\": ["
                + "{\"action\": \"allow\", \"categories\": [\"creature\"]}, {\"entities\": [\"minecraft:cow\"]},"
                + "{\"action\": \"nope\", \"entities\": [\"MINECRAFT:ZOMBIE\"], \"spawnReasons\": [\"natural\"],"
                + " \"dimensions\": [\"Minecraft:Overworld\"], \"biomes\": [\"MINECRAFT:DESERT\"], \"requireSkyVisible\": true}]}");
        assertEquals("allowed allowed allowed", spawns(COW, ZOMBIE + "plains 64 true 0 15", ZOMBIE + "desert 64 false 0 15"));
        String blocked = spawns(ZOMBIE + "desert 64 true 0 15");
        assertTrue(blocked.contains("[SpawnControl] geblockt: minecraft:zombie (MONSTER)") && blocked.endsWith("blocked"), blocked);
    }

    @Test
    void defaultActionAndEnabled() throws Throwable {
        // With no rules, defaultAction alone decides; an ALLOW rule lets only the cow through;
        // enabled false allows everything, even with DENY and an empty rule.
        config("{\"defaultAction\": \"deny\"}");
        assertEquals("blocked", spawns(ZOMBIE + "plains 64 true 0 15"));
        config("{\"defaultAction\": \"DENY\", \"rules\": [{\"action\": \"ALLOW\", \"entities\": [\"minecraft:cow\"]}]}");
        assertEquals("blocked allowed", spawns(ZOMBIE + "plains 64 true 0 15", COW));
        config("{\"enabled\": false, \"defaultAction\": \"DENY\", \"rules\": [{}]}");
        assertEquals("allowed", spawns(ZOMBIE + "plains 64 true 0 15"));
    }

    @Test
    void disableChickenJockeys() throws Throwable {
        config(null);
        assertEquals("chicken jockey tried: true", console("zombie"));
        config("{\"disableChickenJockeys\": true}");
        assertEquals("chicken jockey tried: false", console("zombie"));
    }

    @Test
    void chickenJockeysRemovedOnLoad() throws Throwable {
        config(null);
        // load builds a baby zombie riding a chicken with the given jockey flag; with the option
        // on, the chicken is removed only when its flag is set, and the rider always.
        assertEquals("chicken removed: false, zombie removed: false", console("load true"));
        config("{\"removeChickenJockeyRiders\": true}");
        assertEquals("chicken removed: true, zombie removed: true", console("load true"));
        assertEquals("chicken removed: false, zombie removed: true", console("load false"));
        // A grown zombie riding a chicken, loaded with a null world, is kept.
        class_1428 chicken = new class_1428();
        class_1642 grownZombie = new class_1642();
        grownZombie.method_5804(chicken);
        ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(grownZombie, null);
        assertFalse(grownZombie.method_31481());
    }
}
