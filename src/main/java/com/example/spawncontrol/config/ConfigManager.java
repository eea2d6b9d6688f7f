/*
 * Holds the single live SpawnConfig that the engine and the mod share, backed by spawncontrol.json
 * in the Fabric config directory. load reads and parses that file with Gson, or writes the default
 * config if the file is missing. save serializes the current in-memory object. get hands out that
 * same object, so changes made through it apply at once but persist only after save. Load and save
 * errors are logged and not thrown, and a failed load keeps the previous config.
 */
package com.example.spawncontrol.config;

import com.example.spawncontrol.SpawnControlMod;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

/** Laedt/erstellt und speichert die JSON-Config. */
public class ConfigManager {

    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .create();

    private static final Path CONFIG_PATH = FabricLoader.getInstance()
            .getConfigDir().resolve("spawncontrol.json");

    /**
     * The field is only ever assigned non-null objects, so get never returns null, even before
     * load or after a failed load.
     */
    private static SpawnConfig config = new SpawnConfig();

    public static SpawnConfig get() {
        return config;
    }

    /** Laedt die Config. Existiert noch keine, wird die Default-Config angelegt. */
    public static void load() {
        try {
            if (Files.exists(CONFIG_PATH)) {
                String json = Files.readString(CONFIG_PATH);
                // Gson returns null for empty input. That case keeps the current config and logs a
                // warning.
                SpawnConfig loaded = GSON.fromJson(json, SpawnConfig.class);
                if (loaded != null) {
                    // The rules field is reset to an empty list when the JSON sets it to null, so
                    // callers can use rules.size() without a null check.
                    if (loaded.rules == null) loaded.rules = new ArrayList<>();
                    config = loaded;
                } else {
                    SpawnControlMod.LOGGER.warn(
                        "[SpawnControl] Config leer/ungueltig, nutze Defaults.");
                }
            } else {
                // On first start, the defaults are also written to the file so they can be edited.
                config = createDefault();
                save();
                SpawnControlMod.LOGGER.info(
                    "[SpawnControl] Standard-Config erstellt: {}", CONFIG_PATH);
            }
        } catch (Exception e) {
            // Covers both read errors and JSON syntax errors. The config field is left unchanged.
            SpawnControlMod.LOGGER.error(
                "[SpawnControl] Konnte Config nicht laden: {}", e.toString());
        }
    }

    public static void save() {
        try {
            // Creates the config directory if it is missing, so the first write does not fail.
            Files.createDirectories(CONFIG_PATH.getParent());
            Files.writeString(CONFIG_PATH, GSON.toJson(config));
        } catch (IOException e) {
            SpawnControlMod.LOGGER.error(
                "[SpawnControl] Konnte Config nicht speichern: {}", e.toString());
        }
    }

    /**
     * Standard-Config mit Beispiel-Regeln. Die Regeln sind aktiv und dienen
     * als Vorlage - sie koennen entfernt oder angepasst werden.
     */
    private static SpawnConfig createDefault() {
        SpawnConfig cfg = new SpawnConfig();
        cfg.enabled = true;
        cfg.logBlockedSpawns = false;
        cfg.disableChickenJockeys = false;
        cfg.removeChickenJockeyRiders = false;
        cfg.defaultAction = "ALLOW";

        // Each example pair lists an ALLOW rule before a DENY rule for the same entity, because
        // the engine uses the first match.
        List<SpawnRule> rules = new ArrayList<>();

        // Zombies nur in Hoehlen erlauben (Beispiel mit 2 Regeln)
        SpawnRule r1 = new SpawnRule();
        r1.comment = "BEISPIEL: Zombies nur in Hoehlen erlauben (Teil 1 - unter Y 50 erlauben)";
        r1.action = "ALLOW";
        r1.entities = List.of("minecraft:zombie");
        r1.spawnReasons = List.of("NATURAL");
        r1.dimensions = List.of("minecraft:overworld");
        r1.maxY = 50;
        rules.add(r1);

        SpawnRule r2 = new SpawnRule();
        r2.comment = "BEISPIEL: Zombies nur in Hoehlen erlauben (Teil 2 - Rest in Overworld verbieten)";
        r2.action = "DENY";
        r2.entities = List.of("minecraft:zombie");
        r2.spawnReasons = List.of("NATURAL");
        r2.dimensions = List.of("minecraft:overworld");
        rules.add(r2);

        // Skelette nur aus Spawnern erlauben
        SpawnRule r3 = new SpawnRule();
        r3.comment = "BEISPIEL: Skelette nur aus Spawnern (Teil 1 - Spawner erlauben)";
        r3.action = "ALLOW";
        r3.entities = List.of("minecraft:skeleton");
        r3.spawnReasons = List.of("SPAWNER");
        rules.add(r3);

        // r4 sets no spawn reasons, so it catches every skeleton spawn that r3's SPAWNER filter
        // let pass.
        SpawnRule r4 = new SpawnRule();
        r4.comment = "BEISPIEL: Skelette nur aus Spawnern (Teil 2 - alles andere verbieten)";
        r4.action = "DENY";
        r4.entities = List.of("minecraft:skeleton");
        rules.add(r4);

        // Creeper komplett verbieten
        SpawnRule r5 = new SpawnRule();
        r5.comment = "BEISPIEL: Creeper komplett aus (egal welche Quelle)";
        r5.action = "DENY";
        r5.entities = List.of("minecraft:creeper");
        rules.add(r5);

        cfg.rules = rules;
        return cfg;
    }
}
