/*
 * Builds one DamageDealtHandler and one DamageReceivedHandler around the same HitTracker and
 * OpponentTracker, so hits dealt (from the attack callback) and hits taken (from the end-of-tick
 * check) feed the same two trackers. Nothing listens until register() is called; it hooks up both
 * handlers, and each further call adds their listeners again.
 */
package com.garnoto.event;

import com.garnoto.tracker.HitTracker;
import com.garnoto.tracker.OpponentTracker;

/**
 * Central event handler that manages all combat event listeners.
 * Registers and coordinates damage dealt/received events.
 */
public class CombatEventHandler {
    private final HitTracker hitTracker;
    private final OpponentTracker opponentTracker;
    private final DamageDealtHandler damageDealtHandler;
    private final DamageReceivedHandler damageReceivedHandler;
    
    /**
     * Creates a new combat event handler.
     */
    public CombatEventHandler(HitTracker hitTracker, OpponentTracker opponentTracker) {
        this.hitTracker = hitTracker;
        this.opponentTracker = opponentTracker;
        this.damageDealtHandler = new DamageDealtHandler(hitTracker, opponentTracker);
        this.damageReceivedHandler = new DamageReceivedHandler(hitTracker, opponentTracker);
    }
    
    /**
     * Registers all combat event listeners.
     */
    public void register() {
        // The two listeners are independent of each other, so their registration order does not
        // matter.
        damageDealtHandler.register();
        damageReceivedHandler.register();
    }
    
    public HitTracker getHitTracker() {
        return hitTracker;
    }
    
    public OpponentTracker getOpponentTracker() {
        return opponentTracker;
    }
    
    public DamageDealtHandler getDamageDealtHandler() {
        return damageDealtHandler;
    }
    
    public DamageReceivedHandler getDamageReceivedHandler() {
        return damageReceivedHandler;
    }
}
