/*
 * Spawns a zombie at the clicker's position with one of three strength levels. Slots 2, 4 and 6
 * select FAIBLE, NORMAL or FORT, and the chosen MobLevel constant adjusts the spawned entity
 * through applyTo.
 */
package com.pelbedor.plugin.gui;

import com.pelbedor.plugin.PelbeDorPlugin;
import com.pelbedor.plugin.model.MobLevel;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class MobLevelMenu implements PelbeDorMenu {

    private final PelbeDorPlugin plugin;
    private final Inventory inventory;

    public MobLevelMenu(PelbeDorPlugin plugin) {
        this.plugin = plugin;
        this.inventory = Bukkit.createInventory(this, 9, "§8Spawn de mob - Niveau");
        build();
    }

    private void build() {
        inventory.setItem(2, item(Material.ROTTEN_FLESH, "§7§lFaible", "§7Peu de PV, peu de degats."));
        inventory.setItem(4, item(Material.IRON_SWORD, "§e§lNormal", "§7Stats vanilla standard."));
        // Slots 2, 4 and 6 must stay in step with the switch in handleClick.
        inventory.setItem(6, item(Material.DIAMOND_SWORD, "§c§lFort", "§7PV et degats augmentes,", "§7equipement en diamant."));
    }

    private ItemStack item(Material material, String name, String... lore) {
        ItemStack stack = new ItemStack(material);
        ItemMeta meta = stack.getItemMeta();
        meta.setDisplayName(name);
        meta.setLore(List.of(lore));
        stack.setItemMeta(meta);
        return stack;
    }

    public void open(Player player) {
        player.openInventory(inventory);
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    @Override
    public void handleClick(Player player, int slot) {
        // Any other slot gives null and nothing spawns.
        MobLevel level = switch (slot) {
            case 2 -> MobLevel.FAIBLE;
            case 4 -> MobLevel.NORMAL;
            case 6 -> MobLevel.FORT;
            default -> null;
        };
        if (level == null) return;

        player.closeInventory();
        // The location is read at click time, so the mob appears where the clicker stands.
        Location loc = player.getLocation();
        // The cast holds because a zombie is a living entity.
        LivingEntity entity = (LivingEntity) loc.getWorld().spawnEntity(loc, EntityType.ZOMBIE);
        // Stats are applied after spawning, so the mob already exists in the world when they
        // change.
        level.applyTo(entity);
        player.sendMessage("§aMob (niveau " + level.name() + ") invoque a ta position.");
    }
}
