/*
 * Holds one treasure hunt: its ordered stages, loot level, active flag and each participant's
 * stage index. startPlayer sets a player's index to 0, advanceStage adds one, and stopPlayer
 * removes it. getCurrentStage maps the index to a stage and returns null both for a
 * non-participant, whose index is -1, and once the index reaches the stage count, which is when
 * hasFinished becomes true.
 */
package com.pelbedor.plugin.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class TreasureEvent {

    private final String name;
    private final List<TreasureStage> stages = new ArrayList<>();
    private LootLevel lootLevel = LootLevel.NORMAL;
    private boolean active = false;

    /**
     * A missing key means the player is not participating. The value can equal stages.size() after
     * the last stage is validated.
     */
    private final Map<UUID, Integer> playerProgress = new HashMap<>();

    public TreasureEvent(String name) {
        this.name = name;
    }

    public String getName() { return name; }

    /**
     * Returns the live list, so changes made through it alter the hunt directly.
     */
    public List<TreasureStage> getStages() { return stages; }

    public void addStage(TreasureStage stage) { stages.add(stage); }

    public LootLevel getLootLevel() { return lootLevel; }

    public void setLootLevel(LootLevel lootLevel) { this.lootLevel = lootLevel; }

    public boolean isActive() { return active; }

    public void setActive(boolean active) { this.active = active; }

    public void startPlayer(UUID uuid) {
        playerProgress.put(uuid, 0);
    }

    public void stopPlayer(UUID uuid) {
        playerProgress.remove(uuid);
    }

    public boolean isParticipating(UUID uuid) {
        return playerProgress.containsKey(uuid);
    }

    public int getStageIndex(UUID uuid) {
        return playerProgress.getOrDefault(uuid, -1);
    }

    /** Passe a l'etape suivante pour ce joueur */
    public void advanceStage(UUID uuid) {
        // merge stores 1 for a player with no entry, so an unstarted player jumps straight to
        // stage 1.
        playerProgress.merge(uuid, 1, Integer::sum);
    }

    public TreasureStage getCurrentStage(UUID uuid) {
        int idx = getStageIndex(uuid);
        if (idx < 0 || idx >= stages.size()) return null;
        return stages.get(idx);
    }

    /** Retourne true si le joueur a termine toutes les etapes */
    public boolean hasFinished(UUID uuid) {
        // A hunt with no stages counts as finished right after startPlayer, since 0 >= 0. A
        // non-participant's -1 never counts as finished.
        return getStageIndex(uuid) >= stages.size();
    }
}
