// Stand-in for the Paper server API: the armour and main-hand item of a living entity.
package org.bukkit.inventory;

public class EntityEquipment {

    private ItemStack helmet;
    private ItemStack chestplate;
    private ItemStack leggings;
    private ItemStack boots;
    private ItemStack itemInMainHand;

    public ItemStack getHelmet() {
        return helmet;
    }

    public void setHelmet(ItemStack helmet) {
        this.helmet = helmet;
    }

    public void setChestplate(ItemStack chestplate) {
        this.chestplate = chestplate;
    }

    public void setLeggings(ItemStack leggings) {
        this.leggings = leggings;
    }

    public void setBoots(ItemStack boots) {
        this.boots = boots;
    }

    /**
     * An empty main hand gives null here, where Paper gives an air stack.
     */
    public ItemStack getItemInMainHand() {
        return itemInMainHand;
    }

    public void setItemInMainHand(ItemStack itemInMainHand) {
        this.itemInMainHand = itemInMainHand;
    }

    @Override
    public String toString() {
        return "helmet=" + helmet + ", chestplate=" + chestplate + ", leggings=" + leggings
                + ", boots=" + boots + ", main hand=" + itemInMainHand;
    }
}
