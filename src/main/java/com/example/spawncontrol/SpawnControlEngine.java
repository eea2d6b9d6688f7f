/*
 * Decides for each pending spawn whether to block it, with true meaning block. shouldBlock reads
 * the current config and turns the entity type, its spawn group, the spawn reason and the
 * dimension into strings. It then walks the rules in list order, and the first rule that matches
 * decides the outcome. If no rule matches, defaultAction decides. matches applies every filter a
 * rule sets, and any failing world query counts as no match. Any exception in shouldBlock lets the
 * spawn through.
 */
package com.example.spawncontrol;

import com.example.spawncontrol.config.ConfigManager;
import com.example.spawncontrol.config.SpawnConfig;
import com.example.spawncontrol.config.SpawnRule;

import java.util.List;

import net.minecraft.class_1299;
import net.minecraft.class_1944;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.minecraft.class_7923;

/** Kern-Logik: entscheidet ob ein anstehender Spawn geblockt werden soll. */
public final class SpawnControlEngine {

    private SpawnControlEngine() {}

    public static boolean shouldBlock(class_1299<?> type, class_5425 world,
                                      class_3730 reason, class_2338 pos) {
        try {
            SpawnConfig cfg = ConfigManager.get();
            // A disabled config always returns false. An enabled config with a null or empty rule
            // list falls through to defaultAction.
            if (!cfg.enabled || cfg.rules == null || cfg.rules.isEmpty()) {
                // Deaktiviert -> nichts blocken; ohne Regeln gilt die Default-Aktion.
                return cfg.enabled && "DENY".equalsIgnoreCase(cfg.defaultAction);
            }

            // ServerWorld fuer Dimensions-, Biome- und Licht-Abfragen.
            class_3218 sw = world.method_8410();

            // The registry id, e.g. "minecraft:zombie", is compared case-insensitively with
            // rule.entities.
            String id = class_7923.field_41177.method_10221(type).toString();
            String category = type.method_5891().name();
            String reasonName = reason.name();
            String dim = sw.method_27983().method_29177().toString();

            // First match wins, so an ALLOW rule must come before a broader DENY rule. With the
            // default rules, a natural overworld zombie at y 40 matches r1 (maxY 50) and is
            // allowed. At y 70, r1 fails and r2 denies it.
            for (SpawnRule rule : cfg.rules) {
                if (matches(rule, id, category, reasonName, dim, sw, pos)) {
                    // Any action other than "ALLOW" in any case, including null or a typo, denies.
                    boolean deny = !"ALLOW".equalsIgnoreCase(rule.action);
                    // Only denials are logged. Allowed matches return silently.
                    if (deny && cfg.logBlockedSpawns) {
                        SpawnControlMod.LOGGER.info(
                                "[SpawnControl] geblockt: {} ({}) reason={} dim={} y={}",
                                id, category, reasonName, dim, pos.method_10264());
                    }
                    return deny;
                }
            }

            // Keine Regel passt -> Default-Aktion.
            return "DENY".equalsIgnoreCase(cfg.defaultAction);
        } catch (Exception e) {
            // Fail-open: bei Fehlern im Config/Matching nichts blockieren.
            return false;
        }
    }

    /** Eine Regel passt, wenn alle ihre gesetzten Filter zutreffen. */
    private static boolean matches(SpawnRule r, String id, String category,
                                   String reason, String dim, class_3218 sw, class_2338 pos) {
        // A null or empty list sets no restriction. All set filters must pass.
        if (notEmptyAndMissing(r.entities, id)) return false;
        if (notEmptyAndMissing(r.categories, category)) return false;
        if (notEmptyAndMissing(r.spawnReasons, reason)) return false;
        if (notEmptyAndMissing(r.dimensions, dim)) return false;

        // Bounds are inclusive: maxY 50 accepts y 50 and rejects y 51.
        if (r.minY != null && pos.method_10264() < r.minY) return false;
        if (r.maxY != null && pos.method_10264() > r.maxY) return false;

        if (r.biomes != null && !r.biomes.isEmpty()) {
            // A failed biome lookup makes only this rule not match. The error does not reach
            // shouldBlock, which would let the spawn through.
            try {
                String biome = sw.method_23753(pos).method_40230()
                        .map(k -> k.method_29177().toString()).orElse("");
                if (!containsIgnoreCase(r.biomes, biome)) return false;
            } catch (Exception e) {
                return false;
            }
        }

        if (r.requireSkyVisible != null) {
            try {
                // The Boolean is unboxed, so true requires sky visibility and false requires none.
                if (sw.method_8311(pos) != r.requireSkyVisible) return false;
            } catch (Exception e) {
                return false;
            }
        }

        if (r.minBlockLight != null || r.maxBlockLight != null) {
            try {
                // One light query serves both bounds, and both are inclusive, e.g. min 0 and max 7
                // accept light 7 and reject 8.
                int blockLight = sw.method_8314(class_1944.field_9282, pos);
                if (r.minBlockLight != null && blockLight < r.minBlockLight) return false;
                if (r.maxBlockLight != null && blockLight > r.maxBlockLight) return false;
            } catch (Exception e) {
                return false;
            }
        }

        if (r.minSkyLight != null || r.maxSkyLight != null) {
            try {
                int skyLight = sw.method_8314(class_1944.field_9284, pos);
                if (r.minSkyLight != null && skyLight < r.minSkyLight) return false;
                if (r.maxSkyLight != null && skyLight > r.maxSkyLight) return false;
            } catch (Exception e) {
                return false;
            }
        }

        return true;
    }

    /** Wahr, wenn die Liste gesetzt ist, aber der Wert NICHT darin vorkommt. */
    private static boolean notEmptyAndMissing(List<String> list, String value) {
        return list != null && !list.isEmpty() && !containsIgnoreCase(list, value);
    }

    /**
     * Null entries are skipped.
     */
    private static boolean containsIgnoreCase(List<String> list, String value) {
        for (String s : list) {
            if (s != null && s.equalsIgnoreCase(value)) return true;
        }
        return false;
    }
}
