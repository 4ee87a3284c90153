// Stand-in for the Paper server API: an online player who keeps the messages and titles they
// are shown and their metadata. An op holds every permission, anyone else none.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.kyori.adventure.audience.Audience;
import net.kyori.adventure.text.Component;
import net.kyori.adventure.text.serializer.legacy.LegacyComponentSerializer;
import net.kyori.adventure.title.Title;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.command.CommandSender;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

public class Player extends HumanEntity implements CommandSender, Audience {

    private final UUID uniqueId = UUID.randomUUID();
    private final boolean op;
    private final List<String> messages = new ArrayList<>();
    private final List<Title> titles = new ArrayList<>();
    /**
     * One value per key, so another plugin's setMetadata replaces this one; Paper keeps each
     * plugin's value apart under a key.
     */
    private final Map<String, MetadataValue> metadata = new HashMap<>();

    public Player(String name, boolean op, Location location) {
        super(name, location);
        this.op = op;
    }

    public UUID getUniqueId() {
        return uniqueId;
    }

    /**
     * Returns the op flag for every node, unlike Paper, which also weighs attachments and each
     * permission's default.
     */
    @Override
    public boolean hasPermission(String permission) {
        return op;
    }

    @Override
    public void sendMessage(String message) {
        messages.add(message);
        Bukkit.getServer().print("[" + getName() + "] " + message);
    }

    public List<String> getMessages() {
        return messages;
    }

    @Override
    public void showTitle(Title title) {
        titles.add(title);
        Bukkit.getServer().print("[" + getName() + "] title: " + plain(title.title()));
    }

    public List<Title> getTitles() {
        return titles;
    }

    /** The player leaves the server. */
    public void kick(Component reason) {
        Bukkit.getServer().print("[" + getName() + "] kicked: " + plain(reason));
        Bukkit.getServer().quit(this);
    }

    private static String plain(Component component) {
        return LegacyComponentSerializer.legacySection().serialize(component);
    }

    public boolean hasMetadata(String key) {
        return metadata.containsKey(key);
    }

    public void setMetadata(String key, MetadataValue value) {
        metadata.put(key, value);
    }

    public void removeMetadata(String key, Plugin owningPlugin) {
        if (hasMetadata(key) && metadata.get(key).getOwningPlugin() == owningPlugin) metadata.remove(key);
    }
}
