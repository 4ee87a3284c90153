/*
 * Defines three reward tiers, each producing a fresh random list of item stacks whenever
 * generateLoot runs. Every tier always yields its fixed items with random counts, plus one bonus
 * item added by a percentage roll. All draws share one static Random.
 */
package com.pelbedor.plugin.model;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public enum LootLevel {

    FAIBLE, NORMAL, FORT;

    private static final Random RANDOM = new Random();

    /** Genere une liste de recompenses selon le niveau choisi */
    public List<ItemStack> generateLoot() {
        List<ItemStack> loot = new ArrayList<>();
        switch (this) {
            case FAIBLE -> {
                loot.add(new ItemStack(Material.IRON_INGOT, rand(2, 5)));
                loot.add(new ItemStack(Material.BREAD, rand(3, 6)));
                loot.add(new ItemStack(Material.ARROW, rand(5, 10)));
                // The bonus roll comes after the fixed items, so a FAIBLE result holds three or
                // four stacks.
                if (chance(30)) loot.add(new ItemStack(Material.EXPERIENCE_BOTTLE, rand(1, 3)));
            }
            case NORMAL -> {
                loot.add(new ItemStack(Material.GOLD_INGOT, rand(3, 6)));
                loot.add(new ItemStack(Material.DIAMOND, rand(1, 3)));
                loot.add(new ItemStack(Material.IRON_INGOT, rand(4, 8)));
                loot.add(new ItemStack(Material.GOLDEN_APPLE, rand(1, 2)));
                if (chance(40)) loot.add(new ItemStack(Material.ENCHANTED_BOOK, 1));
            }
            case FORT -> {
                loot.add(new ItemStack(Material.DIAMOND, rand(4, 8)));
                loot.add(new ItemStack(Material.NETHERITE_SCRAP, rand(1, 2)));
                // rand(1, 1) always gives 1, because nextInt(1) returns 0.
                loot.add(new ItemStack(Material.ENCHANTED_GOLDEN_APPLE, rand(1, 1)));
                loot.add(new ItemStack(Material.EMERALD, rand(5, 10)));
                if (chance(50)) loot.add(new ItemStack(Material.NETHER_STAR, 1));
            }
        }
        return loot;
    }

    private static int rand(int min, int max) {
        // Both bounds are inclusive: rand(2, 5) computes 2 + nextInt(4), giving 2 to 5. max must
        // not be below min, since nextInt needs a positive bound.
        return min + RANDOM.nextInt(max - min + 1);
    }

    private static boolean chance(int percent) {
        // nextInt(100) yields 0 to 99, so chance(30) is true for 30 of the 100 values.
        return RANDOM.nextInt(100) < percent;
    }
}
