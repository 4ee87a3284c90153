// Stand-in for the Paper server API: only the entity types in use.
package org.bukkit.entity;

public enum EntityType {
    PLAYER, ZOMBIE
}
