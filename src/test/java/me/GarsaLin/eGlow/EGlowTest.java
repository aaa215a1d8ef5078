/*
 * Starts a fresh TestServer for each test, given the Bukkit version string and the installed
 * plug-ins as name:version, and checks startup, the debug report and the tab check against the
 * chat it returns. The last test sets DebugUtil.versionTabReborn directly, so the version
 * comparison runs without a server.
 */
package me.GarsaLin.eGlow;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import me.GarsaLin.eGlow.Utils.DebugUtil;

import org.junit.jupiter.api.Test;

import standin.StandInServer;

class EGlowTest {
	@Test
	void startsFromPluginYmlAndWritesTheDefaultConfigs() throws Exception {
		TestServer s = new TestServer(StandInServer.DEFAULT_VERSION);
		String out = s.run("eglow");

		assertTrue(out.contains("[console] Only a player can use this command."), out);
		assertTrue(new File(s.folder, "plugins/eGlow/config.yml").isFile());
		assertTrue(new File(s.folder, "plugins/eGlow/messages.yml").isFile());
	}

	@Test
	void debugShowsVersionsAndPluginsToTheConsoleAndOpsOnly() throws Exception {
		// A 1.12.2 server with Vault, PlaceholderAPI and TAB, so every debug version line has a
		// value.
		TestServer s = new TestServer("1.12.2-R0.1-SNAPSHOT", "Vault:1.7.3", "PlaceholderAPI:2.10.9", "TAB:2.8.3");
		String out = s.run("eglow debug", "join Ann op", "join Bob", "as Ann eglow debug", "as Bob eglow debug");

		for (String who : new String[] {"[console] ", "[Ann] "}) {
			assertTrue(out.contains(who + "Server Version: git-StandIn (MC: 1.12.2)\n" + who + "Server API Version: 1.12.2-R0.1-SNAPSHOT\n"
					+ who + "Vault Version: 1.7.3\n" + who + "PlaceholderAPI Version: 2.10.9\n" + who + "Tab Reborn Version: 2.8.3\n"
					+ who + "eGlow Version: 1.0"), out);
			assertTrue(out.contains(who + "Plugin list:\n" + who + "Vault, PlaceholderAPI, TAB, eGlow"), out);
		}
		// endsWith makes the refusal the very last line, so the non-op sees none of the report.
		assertTrue(out.endsWith("[Bob] [eGlow] You do not have permission to do this."), out);
	}

	@Test
	void tabWithoutTabOffersTheDownload() throws Exception {
		TestServer s = new TestServer(StandInServer.DEFAULT_VERSION);
		String out = s.run("join Ann op", "as Ann eglow tab");

		assertTrue(out.contains("[Ann] → TAB Reborn Installed: False (click here to download it)"), out);
	}

	@Test
	void tabChecksVersionDependenciesAndScansTabsConfig() throws Exception {
		TestServer s = new TestServer(StandInServer.DEFAULT_VERSION, "TAB:2.8.3");
		// TAB's config holds one setting as a plain boolean and one as a section with enabled,
		// covering both ways advancedTabConfigScan reads a setting.
		Files.write(new File(s.folder, "plugins/TAB/config.yml").toPath(),
				"change-nametag-prefix: true\nunlimited-nametag-prefix-suffix-mode:\n  enabled: false\n".getBytes(StandardCharsets.UTF_8));
		String out = s.run("join Ann op", "as Ann eglow tab");

		assertTrue(out.contains("[Ann] → TAB Reborn Installed: True\n[Ann]   → Version Compatible: True\n"
				+ "[Ann] → PlaceholderAPI Installed: False\n[Ann]   → Click here to download PlaceholderAPI\n"
				+ "[Ann] → Vault Installed: False\n[Ann]   → Click here to download Vault"), out);
		assertTrue(out.contains("[Ann] → change-nametag-prefix: true (TAB takes over the glow's team)\n"
				+ "[Ann] → unlimited-nametag-prefix-suffix-mode: false"), out);
	}

	@Test
	void anOldTabGetsTheUpdateLinkAndAMissingConfigIsNamed() throws Exception {
		// TAB 2.5.0 is under the 2.6.0 minimum, and no TAB config.yml is written, so both the
		// update link and the missing-file line appear.
		TestServer s = new TestServer(StandInServer.DEFAULT_VERSION, "Vault:1.7.3", "TAB:2.5.0");
		String out = s.run("join Ann op", "as Ann eglow tab");

		assertTrue(out.contains("[Ann] → TAB Reborn Installed: True\n[Ann]   → Version Compatible: False\n[Ann] → Click here to update TAB"), out);
		assertTrue(out.contains("[Ann] → Vault Installed: True"), out);
		assertTrue(out.contains("[Ann] → TAB config.yml: Not found"), out);
	}

	@Test
	void tabVersionsAreComparedNumberByNumber() {
		// Compared number by number, 2 equals 2 and then 10 beats 6, so the result is true;
		// comparing the text instead would put "2.10" below "2.6".
		DebugUtil.versionTabReborn = "2.10.1-pre";
		assertTrue(DebugUtil.TABversionIsCompactible());
		// 2 equals 2, then 5 is under 6, so the result is false before the third number is read.
		DebugUtil.versionTabReborn = "2.5.9";
		assertFalse(DebugUtil.TABversionIsCompactible());
	}
}
