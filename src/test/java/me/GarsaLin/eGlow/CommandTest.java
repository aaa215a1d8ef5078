/*
 * Drives the eglow command through scripted lines on one TestServer that every test shares, and
 * checks the chat lines that come back, each prefixed with its receiver in brackets. Because the
 * server and its config files carry over between tests, each test that depends on the world
 * blacklist rewrites it and runs eglow reload first.
 */
package me.GarsaLin.eGlow;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

class CommandTest {
	static TestServer s;

	@BeforeAll
	static void start() throws Exception {
		s = new TestServer(StandInServer.DEFAULT_VERSION);
	}

	@Test
	void helpAndListNeedTheirPermissions() throws Exception {
		// The console gets help and the list; a player with no nodes is refused both, and granting
		// eglow.command.list alone then opens the list.
		String out = s.run("eglow help", "eglow list", "join Nobody", "as Nobody eglow help", "as Nobody eglow list",
				"perm Nobody eglow.command.list", "as Nobody eglow list");

		assertTrue(out.contains("[console] - eGlow set <Player> <Color>"), out);
		assertTrue(out.contains("[console]  Red, DarkRed, Gold, Yellow, Green,"), out);
		assertTrue(out.contains("[Nobody] [eGlow] You do not have permission to do this.\n[Nobody] [eGlow] You do not have permission to do this.\n[Nobody]          Colors & effects"), out);
	}

	@Test
	void reloadTakesTheNewBlacklistAndMessages() throws Exception {
		// With an empty blacklist the op can glow in the nether first, so the second reload has a
		// running glow to turn off.
		s.edit("config.yml", "world-blacklist: .*", "world-blacklist: []");
		s.run("eglow reload", "join Rita op", "world Rita world_nether", "as Rita eglow red");
		s.edit("config.yml", "world-blacklist: .*", "world-blacklist: [world_nether]");
		s.edit("messages.yml", "The config and messages are reloaded.", "Reloaded anew");
		String out = s.run("eglow reload", "show Rita");

		assertTrue(out.contains("[console] [eGlow] Reloaded anew"), out);
		// Reload itself must switch off glows in worlds that have just become blacklisted and take
		// the player out of the team, not only refuse new glows.
		assertTrue(out.contains("[Rita] [eGlow] Glowing is now disabled in your world, so your glow is off."), out);
		assertTrue(out.contains("Rita: glowing off, team none"), out);
	}

	@Test
	void wrongWordsGetTheirAnswers() throws Exception {
		s.edit("config.yml", "world-blacklist: .*", "world-blacklist: [world_nether]");
		String out = s.run("eglow reload", "eglow banana", "eglow toggle", "join Walt op", "world Walt world_nether",
				"as Walt eglow blue", "as Walt eglow toggle", "show Walt");

		assertTrue(out.contains("[console] [eGlow] Incorrect usage.\n[console] Use /eglow help for the commands."), out);
		assertTrue(out.contains("[console] Only a player can use this command."), out);
		// Both the colour and toggle are refused in the blacklisted world, so the player never
		// glows there.
		assertTrue(out.contains("[Walt] [eGlow] Glowing is disabled in this world.\n[Walt] [eGlow] Glowing is disabled in this world."), out);
		assertFalse(out.contains("Walt: glowing on"), out);
	}
}
