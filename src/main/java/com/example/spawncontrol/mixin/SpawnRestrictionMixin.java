/*
 * Hooks the start of the entity spawn-restriction check. When SpawnControlEngine.shouldBlock says
 * so for the entity type, world, spawn reason and position, the check is cancelled with false;
 * otherwise the game's own check runs unchanged.
 */
package com.example.spawncontrol.mixin;

import com.example.spawncontrol.SpawnControlEngine;

import net.minecraft.class_1299;
import net.minecraft.class_1317;
import net.minecraft.class_2338;
import net.minecraft.class_3730;
import net.minecraft.class_5425;
import net.minecraft.class_5819;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Leitet jede Spawn-Pruefung (SpawnRestriction.canSpawn) durch die Regeln. */
@Mixin(class_1317.class)
public abstract class SpawnRestrictionMixin {

    @Inject(method = "method_20638", at = @At("HEAD"), cancellable = true)
    private static void spawncontrol$canSpawn(class_1299<?> type, class_5425 world, class_3730 reason,
                                              class_2338 pos, class_5819 random,
                                              CallbackInfoReturnable<Boolean> cir) {
        if (SpawnControlEngine.shouldBlock(type, world, reason, pos)) {
            // setReturnValue also cancels the call, and only false is ever set, so the rules can
            // veto a spawn but never allow one the game would refuse.
            cir.setReturnValue(false);
        }
    }
}
