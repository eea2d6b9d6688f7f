// Stand-in for Minecraft 1.20.1 Entity (class_1297): riding and the removed state.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_1297 {
    private final List<class_1297> passengers = new ArrayList<>();
    private class_1297 vehicle;
    private boolean removed;

    /** startRiding */
    public boolean method_5804(class_1297 entity) {
        vehicle = entity;
        entity.passengers.add(this);
        return true;
    }

    /** getPassengerList */
    public List<class_1297> method_5685() {
        return passengers;
    }

    /** getVehicle */
    public class_1297 method_5854() {
        return vehicle;
    }

    /** discard */
    public void method_31472() {
        // Only flags removal; the game's discard also dismounts riders and the vehicle.
        removed = true;
    }

    /** isRemoved */
    public boolean method_31481() {
        return removed;
    }
}
