package com.garnoto.mixin;

import com.garnoto.GarnoTo;
import com.garnoto.util.DistanceUtil;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Mixin to intercept client-side attack requests.
 * This catches when the player initiates an attack on an entity.
 */
@Mixin(class_636.class)
public abstract class ClientPlayerInteractionManagerMixin {

    /**
     * Inject into the attack entity method to track when the player attacks.
     */
    @Inject(
            method = "method_2918(Lnet/minecraft/class_1657;Lnet/minecraft/class_1297;)V",
            at = @At("HEAD")
    )
    private void onAttackEntity(class_1657 player, class_1297 target, CallbackInfo ci) {
        // HEAD injection records the attack before the method runs and before any server
        // confirmation. No 6.5 cutoff is applied here, unlike the network mixin.
        if (target instanceof class_1657 targetPlayer) {
            GarnoTo mod = GarnoTo.getInstance();
            if (mod == null) {
                return;
            }

            if (!mod.getConfigManager().getConfig().modEnabled) {
                return;
            }

            // Distance is measured from the player argument, not from any client field.
            double distance = DistanceUtil.getDistance(player, targetPlayer);

            mod.getHitTracker().recordHitDealt(distance, targetPlayer);
            mod.getOpponentTracker().setOpponent(targetPlayer);

            GarnoTo.LOGGER.debug("Mixin: Attack entity {} at distance {}",
                    targetPlayer.method_5477().getString(), distance);
        }
    }
}
