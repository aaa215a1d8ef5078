package me.GarsaLin.eGlow;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import me.GarsaLin.eGlow.Utils.DebugUtil;

import org.junit.jupiter.api.Test;

import standin.StandInServer;

class EGlowTest {
	@Test
	void startsFromPluginYmlAndWritesTheDefaultConfigs() throws Exception {
		TestServer s = new TestServer(StandInServer.DEFAULT_VERSION, "Vault:1.7.3", "TAB:2.5.0");
		String out = s.run("eglow", "eglow debug", "join Ann op", "as Ann eglow tab");

		assertTrue(out.contains("[console] Only a player can use this command."), out);
		assertTrue(new File(s.folder, "plugins/eGlow/config.yml").isFile());
		assertTrue(new File(s.folder, "plugins/eGlow/messages.yml").isFile());
		assertTrue(out.contains("Vault Version: 1.7.3"), out);
		assertTrue(out.contains("Plugin list:\n[console] Vault, TAB, eGlow"), out);
		assertTrue(out.contains("[Ann] → TAB Reborn Installed: True\n[Ann]   → Version Compatible: False\n[Ann] → Click here to update TAB"), out);
		assertTrue(out.contains("[Ann] → Vault Installed: True"), out);
		assertTrue(out.contains("[Ann] → TAB config.yml: Not found"), out);
	}

	@Test
	void tabVersionsAreComparedNumberByNumber() {
		DebugUtil.versionTabReborn = "2.10.1-pre";
		assertTrue(DebugUtil.TABversionIsCompactible());
		DebugUtil.versionTabReborn = "2.5.9";
		assertFalse(DebugUtil.TABversionIsCompactible());
	}
}
