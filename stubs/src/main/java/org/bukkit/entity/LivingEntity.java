// Stand-in for the Paper server API: a living entity with a zombie's stats (max health 20,
// attack damage 3), its health and its equipment.
package org.bukkit.entity;

import java.util.EnumMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;
import org.bukkit.inventory.EntityEquipment;

public class LivingEntity extends Entity {

    private final Map<Attribute, AttributeInstance> attributes = new EnumMap<>(Attribute.class);
    private final EntityEquipment equipment = new EntityEquipment();
    private double health = 20;

    public LivingEntity(EntityType type, Location location) {
        super(type, location);
        attributes.put(Attribute.MAX_HEALTH, new AttributeInstance(20));
        attributes.put(Attribute.ATTACK_DAMAGE, new AttributeInstance(3));
    }

    public AttributeInstance getAttribute(Attribute attribute) {
        return attributes.get(attribute);
    }

    public double getHealth() {
        return health;
    }

    public void setHealth(double health) {
        this.health = health;
    }

    public EntityEquipment getEquipment() {
        return equipment;
    }
}
