// Stand-in for the Paper server API: only the attributes in use.
package org.bukkit.attribute;

public enum Attribute {
    MAX_HEALTH, ATTACK_DAMAGE
}
