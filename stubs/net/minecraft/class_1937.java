// Stand-in for Minecraft's class_1937 (World), here always the client's world: a list of
// entities. addEntity is for the example host.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class class_1937 {
    private final List<class_1297> entities = new ArrayList<>();

    public boolean method_8608() {
        return true;
    }

    public List<class_1657> method_18456() {
        List<class_1657> players = new ArrayList<>();
        for (class_1297 entity : entities) {
            if (entity instanceof class_1657 player) {
                players.add(player);
            }
        }
        return players;
    }

    public class_1657 method_18470(UUID uuid) {
        for (class_1657 player : method_18456()) {
            if (player.method_5667().equals(uuid)) {
                return player;
            }
        }
        return null;
    }

    public class_1297 method_8469(int id) {
        for (class_1297 entity : entities) {
            if (entity.method_5628() == id) {
                return entity;
            }
        }
        return null;
    }

    public void addEntity(class_1297 entity) {
        entities.add(entity);
    }
}
