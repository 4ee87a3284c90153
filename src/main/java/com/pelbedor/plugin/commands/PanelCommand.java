package com.pelbedor.plugin.commands;

import com.pelbedor.plugin.PelbeDorPlugin;
import com.pelbedor.plugin.gui.PanelMenu;

import org.bukkit.entity.Player;

/**
 * /panel opens the admin panel, with the same permission and refusals as /event.
 */
public class PanelCommand extends EventCommand {

    public PanelCommand(PelbeDorPlugin plugin) {
        super(plugin);
    }

    @Override
    protected void open(Player player) {
        new PanelMenu(plugin).open(player);
    }
}
