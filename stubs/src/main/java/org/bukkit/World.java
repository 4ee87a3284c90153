// Stand-in for the Paper server API: a named world that keeps the entities spawned in it.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;

public class World {

    private final String name;
    private final List<LivingEntity> entities = new ArrayList<>();

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Every type spawns as a living entity with a zombie's stats. */
    public Entity spawnEntity(Location location, EntityType type) {
        LivingEntity entity = new LivingEntity(type, location);
        entities.add(entity);
        return entity;
    }

    public List<LivingEntity> getLivingEntities() {
        return entities;
    }
}
