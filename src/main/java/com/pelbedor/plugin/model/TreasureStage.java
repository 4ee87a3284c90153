package com.pelbedor.plugin.model;

import org.bukkit.Location;

/**
 * One stop of a hunt: block coordinates in a named world and the mission shown on arrival.
 */
public class TreasureStage {

    private final String world;
    private final int x;
    private final int y;
    private final int z;
    private final String missionDescription;

    public TreasureStage(String world, int x, int y, int z, String missionDescription) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
        this.missionDescription = missionDescription;
    }

    public String getWorld() { return world; }

    public int getX() { return x; }

    public int getY() { return y; }

    public int getZ() { return z; }

    public String getMissionDescription() { return missionDescription; }

    /**
     * Squared distance from the stage's coordinates. A location in another world is never within
     * reach, so it gets positive infinity.
     */
    public double distanceSquaredTo(Location location) {
        if (location.getWorld() == null || !location.getWorld().getName().equals(world)) {
            return Double.POSITIVE_INFINITY;
        }
        double dx = location.getX() - x;
        double dy = location.getY() - y;
        double dz = location.getZ() - z;
        return dx * dx + dy * dy + dz * dz;
    }
}
