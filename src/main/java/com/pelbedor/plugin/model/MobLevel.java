/*
 * Scales a living entity by tier. applyTo multiplies the entity's max-health and attack-damage
 * base values, and for FORT alone it also equips full diamond armour and a sword. FAIBLE halves
 * both values, NORMAL keeps them, and FORT gives 2.5 times the health and double the damage. The
 * multipliers act on the current base values, so applying a level twice compounds it.
 */
package com.pelbedor.plugin.model;

import org.bukkit.Material;
import org.bukkit.attribute.Attribute;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;

public enum MobLevel {
    FAIBLE(0.5, 0.5, null),
    NORMAL(1.0, 1.0, null),
    /**
     * The FORT items are built once, when the enum is initialised, and the same array is used on
     * every applyTo call.
     */
    FORT(2.5, 2.0, buildFortEquipment());

    private final double healthMultiplier;
    private final double damageMultiplier;
    /**
     * Null leaves equipment untouched. Otherwise the slots are read by index: helmet, chestplate,
     * leggings, boots, then main hand.
     */
    private final ItemStack[] equipment;

    MobLevel(double healthMultiplier, double damageMultiplier, ItemStack[] equipment) {
        this.healthMultiplier = healthMultiplier;
        this.damageMultiplier = damageMultiplier;
        this.equipment = equipment;
    }

    private static ItemStack[] buildFortEquipment() {
        return new ItemStack[]{
                new ItemStack(Material.DIAMOND_HELMET),
                new ItemStack(Material.DIAMOND_CHESTPLATE),
                new ItemStack(Material.DIAMOND_LEGGINGS),
                new ItemStack(Material.DIAMOND_BOOTS),
                new ItemStack(Material.DIAMOND_SWORD)
        };
    }

    public void applyTo(LivingEntity entity) {
        var maxHealthAttr = entity.getAttribute(Attribute.MAX_HEALTH);
        if (maxHealthAttr != null) {
            double base = maxHealthAttr.getBaseValue();
            maxHealthAttr.setBaseValue(base * healthMultiplier);
            // Health is set to the scaled base, capped by the attribute's total value. For
            // example, a base of 20 under FORT becomes 50, and with no modifiers the entity gets
            // 50 health.
            entity.setHealth(Math.min(base * healthMultiplier, maxHealthAttr.getValue()));
        }

        // Entities without an attack-damage attribute skip this step.
        var damageAttr = entity.getAttribute(Attribute.ATTACK_DAMAGE);
        if (damageAttr != null) {
            damageAttr.setBaseValue(damageAttr.getBaseValue() * damageMultiplier);
        }

        if (equipment != null) {
            EntityEquipment eq = entity.getEquipment();
            if (eq != null) {
                eq.setHelmet(equipment[0]);
                eq.setChestplate(equipment[1]);
                eq.setLeggings(equipment[2]);
                eq.setBoots(equipment[3]);
                eq.setItemInMainHand(equipment[4]);
            }
        }
    }
}
