package com.example.spawncontrol.mixin;

import com.example.spawncontrol.config.ConfigManager;

import net.minecraft.class_1642;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

/** Keine neuen Chicken-Jockeys, wenn disableChickenJockeys gesetzt ist. */
@Mixin(class_1642.class)
public abstract class ZombieEntityMixin {

    // ZombieData.tryChickenJockey, gelesen in initialize; das Flag wird bei jedem Aufruf gelesen.
    @Redirect(method = "method_5943", at = @At(value = "FIELD",
            target = "Lnet/minecraft/class_1642$class_1644;field_25607:Z"))
    private static boolean spawncontrol$tryChickenJockey(class_1642.class_1644 data) {
        return data.field_25607 && !ConfigManager.get().disableChickenJockeys;
    }
}
