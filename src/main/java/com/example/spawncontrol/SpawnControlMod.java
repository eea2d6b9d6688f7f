/*
 * Mod entry point that loads the config, registers an entity-load handler and registers the
 * /spawncontrol command tree. The config is loaded first so the startup log and both handlers find
 * it populated. Every handler reads ConfigManager.get() when it runs, so a reload or on/off switch
 * takes effect at the next event without re-registering. The command root requires permission
 * level 2, and each subcommand returns 1.
 */
package com.example.spawncontrol;

import com.example.spawncontrol.config.ConfigManager;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1428;
import net.minecraft.class_1642;
import net.minecraft.class_2170;
import net.minecraft.class_2561;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SpawnControlMod implements ModInitializer {
    public static final String MOD_ID = "spawncontrol";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        ConfigManager.load();
        LOGGER.info("[SpawnControl] geladen mit {} Regel(n).",
                ConfigManager.get().rules.size());

        // Chicken-Jockeys beim Laden der Entity entfernen (falls aktiviert).
        ServerEntityEvents.ENTITY_LOAD.register((entity, world) -> {
            // The flag is checked per event, so switching it via reload applies immediately.
            if (!ConfigManager.get().removeChickenJockeyRiders) return;
            // For a chicken flagged as a jockey, its passengers are removed before the chicken
            // itself.
            if (entity instanceof class_1428 chicken && chicken.method_6472()) {
                // Reiter und Chicken entfernen.
                for (class_1297 passenger : chicken.method_5685()) {
                    passenger.method_31472();
                }
                chicken.method_31472();
            } else if (entity instanceof class_1642 zombie && zombie.method_6109()) {
                class_1297 vehicle = zombie.method_5854();
                if (vehicle instanceof class_1428 vehicleChicken) {
                    zombie.method_31472();

                    // Das Chicken nur entfernen, wenn es als Jockey markiert ist.
                    if (vehicleChicken.method_6472()) {
                        vehicleChicken.method_31472();
                    }
                }
            }
        });

        // /spawncontrol ... Befehle (nur fuer OPs, Berechtigungsstufe 2).
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
            dispatcher.register(class_2170.method_9247("spawncontrol")
                .requires(src -> src.method_9259(2))
                .then(class_2170.method_9247("reload").executes(ctx -> {
                    // If loading fails, the previous config stays in memory, and the reported
                    // count reflects it.
                    ConfigManager.load();
                    int n = ConfigManager.get().rules.size();
                    ctx.getSource().method_9226(
                        () -> class_2561.method_43470("[SpawnControl] Config neu geladen (" + n + " Regeln)."), true);
                    return 1;
                }))
                .then(class_2170.method_9247("on").executes(ctx -> {
                    // The flag changes the shared in-memory config, and save writes the whole
                    // config to the file so the switch survives a restart.
                    ConfigManager.get().enabled = true;
                    ConfigManager.save();
                    ctx.getSource().method_9226(
                        () -> class_2561.method_43470("[SpawnControl] aktiviert."), true);
                    return 1;
                }))
                .then(class_2170.method_9247("off").executes(ctx -> {
                    ConfigManager.get().enabled = false;
                    ConfigManager.save();
                    ctx.getSource().method_9226(
                        () -> class_2561.method_43470("[SpawnControl] deaktiviert."), true);
                    return 1;
                }))
                .then(class_2170.method_9247("status").executes(ctx -> {
                    // Status only reads the in-memory values and writes nothing to the file.
                    boolean on = ConfigManager.get().enabled;
                    int n = ConfigManager.get().rules.size();
                    ctx.getSource().method_9226(
                        () -> class_2561.method_43470("[SpawnControl] " + (on ? "AN" : "AUS")
                            + ", " + n + " Regel(n)."), false);
                    return 1;
                }))
            )
        );
    }
}
