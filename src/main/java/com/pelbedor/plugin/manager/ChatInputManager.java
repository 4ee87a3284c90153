/*
 * Holds at most one pending chat-reply callback per player. request registers a callback,
 * replacing any earlier one. handleInput removes the callback before calling it, so each callback
 * runs at most once, and cancel discards it without calling it.
 */
package com.pelbedor.plugin.manager;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Consumer;

public class ChatInputManager {

    private final Map<UUID, Consumer<String>> pendingInputs = new HashMap<>();

    public void request(UUID playerId, Consumer<String> callback) {
        pendingInputs.put(playerId, callback);
    }

    public boolean hasPendingInput(UUID playerId) {
        return pendingInputs.containsKey(playerId);
    }

    public void handleInput(UUID playerId, String message) {
        Consumer<String> callback = pendingInputs.remove(playerId);
        if (callback != null) {
            callback.accept(message);
        }
    }

    public void cancel(UUID playerId) {
        pendingInputs.remove(playerId);
    }
}
