package com.pelbedor.plugin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * One test a job of the plugin, each driven as a player would.
 */
class JobsTest extends PluginTest {

    @Test
    void eventCommandOpensMainMenu() {
        server.dispatchCommand(admin, "event");
        assertEquals("§8§lMenu Evenements", openTitle(admin));
    }
}
