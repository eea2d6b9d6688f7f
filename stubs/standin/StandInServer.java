// Stand-in for Fabric Loader and a Minecraft 1.20.1 dedicated server: loads the mod as Fabric does
// (fabric.mod.json, its mixin config's handlers, the main entrypoint) and runs console lines.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.*;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public final class StandInServer {
    public static final CommandDispatcher<class_2168> DISPATCHER = new CommandDispatcher<>();
    /** Mixin handlers by the game method they are injected into. */
    private static final Map<String, Method> HANDLERS = new HashMap<>();

    public static void main(String[] args) throws Exception {
        start();
        BufferedReader console = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = console.readLine()) != null && !line.trim().equals("stop"); ) {
            run(line.trim());
        }
    }

    /**
     * Unlike Fabric, no bytecode is changed: each mixin handler is only recorded by target name
     * for run to call, and a later handler for the same target replaces the earlier one.
     */
    public static void start() throws Exception {
        JsonObject mod = resource("fabric.mod.json");
        for (JsonElement name : mod.getAsJsonArray("mixins")) {
            JsonObject config = resource(name.getAsString());
            for (JsonElement mixin : config.getAsJsonArray("mixins")) {
                for (Method m : Class.forName(config.get("package").getAsString() + "." + mixin.getAsString())
                        .getDeclaredMethods()) {
                    Inject inject = m.getAnnotation(Inject.class);
                    Redirect redirect = m.getAnnotation(Redirect.class);
                    m.setAccessible(true);
                    for (String target : inject != null ? inject.method()
                            : redirect != null ? redirect.method() : new String[0]) {
                        HANDLERS.put(target, m);
                    }
                }
            }
        }
        for (JsonElement main : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(main.getAsString()).getDeclaredConstructor().newInstance()).onInitialize();
        }
        // Registers commands once with null registry access, where Fabric passes a real one.
        CommandRegistrationCallback.EVENT.invoker().register(DISPATCHER, null, class_2170.class_5364.field_25420);
    }

    /** One console line: a command of the server console (level 4), or one of spawn, zombie, load. */
    public static void run(String line) throws Exception {
        String[] a = line.split(" +");
        switch (a[0]) {
            case "spawn" -> {
                class_2960 id = new class_2960(a[1]);
                class_1299<?> type = class_7923.field_41177.method_10223(id);
                if (type == null) {
                    type = class_2378.method_10230(class_7923.field_41177, id, new class_1299<>(class_1311.valueOf(a[2])));
                }
                class_3218 world = world(a[4], a[5], Boolean.parseBoolean(a[7]), Integer.parseInt(a[8]), Integer.parseInt(a[9]));
                // SpawnRestriction.canSpawn, at its head
                CallbackInfoReturnable<Boolean> cir = new CallbackInfoReturnable<>("method_20638", true);
                // Only the handler runs; no game canSpawn body follows it.
                HANDLERS.get("method_20638").invoke(null, type, world, class_3730.valueOf(a[3]),
                        new class_2338(0, Integer.parseInt(a[6]), 0), new class_5819() {}, cir);
                System.out.println(cir.isCancelled() && !cir.getReturnValue() ? "blocked" : "allowed");
            }
            case "zombie" -> {
                // ZombieEntity.initialize reads ZombieData.tryChickenJockey
                Object tried = HANDLERS.get("method_5943").invoke(null, new class_1642.class_1644(true));
                System.out.println("chicken jockey tried: " + tried);
            }
            case "load" -> {
                class_1428 chicken = new class_1428();
                chicken.method_6473(Boolean.parseBoolean(a[1]));
                class_1642 zombie = new class_1642();
                zombie.method_7217(true);
                zombie.method_5804(chicken);
                class_3218 world = world("minecraft:overworld", "minecraft:plains", true, 0, 15);
                // Load events fire only here, chicken first, not as a world loads entities.
                ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(chicken, world);
                ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(zombie, world);
                System.out.println("chicken removed: " + chicken.method_31481() + ", zombie removed: " + zombie.method_31481());
            }
            default -> {
                try {
                    DISPATCHER.execute(line, new class_2168(4));
                } catch (CommandSyntaxException e) {
                    System.out.println("Unknown or incomplete command: " + line);
                }
            }
        }
    }

    private static class_3218 world(String dimension, String biome, boolean sky, int blockLight, int skyLight) {
        return new class_3218(new class_5321<>(new class_2960(dimension)), new class_5321<>(new class_2960(biome)),
                sky, blockLight, skyLight);
    }

    private static JsonObject resource(String name) throws Exception {
        try (var in = StandInServer.class.getClassLoader().getResourceAsStream(name)) {
            return JsonParser.parseReader(new InputStreamReader(in)).getAsJsonObject();
        }
    }
}
