/*
 * Exercises glows on one shared TestServer with Vault installed. Scripted commands set the glows,
 * "wait n" advances n ticks, and each "show" line reports glowing on or off, the team colour and
 * the tab name. pendingTasks is counted before a test starts its glows, so the test can prove that
 * a blink or rainbow timer goes away once no player uses it.
 */
package me.GarsaLin.eGlow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

class GlowTest {
	static TestServer s;

	@BeforeAll
	static void start() throws Exception {
		s = new TestServer(StandInServer.DEFAULT_VERSION, "Vault:1.7.3");
	}

	@Test
	void solidColours() throws Exception {
		// The second red is refused as the same glow, and darkaqua replaces red with no off step
		// in between.
		String out = s.run("join Sol op", "as Sol eglow red", "show Sol", "as Sol eglow red", "as Sol eglow darkaqua", "show Sol",
				"as Sol eglow none", "show Sol");

		assertTrue(out.contains("[Sol] [eGlow] You are now glowing Red.\nSol: glowing on, team RED"), out);
		assertTrue(out.contains("[Sol] [eGlow] You already have this glow."), out);
		assertTrue(out.contains("Sol: glowing on, team DARK_AQUA"), out);
		assertTrue(out.contains("[Sol] [eGlow] Your glow is off.\nSol: glowing off, team none"), out);
	}

	@Test
	void blinkSwitchesEveryPeriodAndItsTimerStopsWithItsLastPlayer() throws Exception {
		s.run("join Bea op", "join Ben op");
		int tasks = s.server.pendingTasks();
		// Two players share one blink timer: after one tick the glow is on, and after 20 more the
		// slow blink has switched it off while the team stays blue.
		String out = s.run("as Bea eglow blue blink slow", "as Ben eglow blue blink slow", "wait 1", "show Bea", "wait 20", "show Bea",
				"as Bea eglow blue blink medium", "as Bea eglow blue blink", "as Bea eglow blue sparkle",
				"as Bea eglow none", "wait 20", "show Ben");

		assertTrue(out.contains("Bea: glowing on, team BLUE"), out);
		assertTrue(out.contains("Bea: glowing off, team BLUE"), out);
		// A wrong speed, a missing speed and an unknown effect word each get their own answer.
		assertTrue(out.contains("[Bea] [eGlow] Invalid speed: use slow or fast.\n[Bea] [eGlow] Missing speed: use slow or fast.\n[Bea] [eGlow] Invalid argument."), out);
		assertTrue(out.contains("[Bea] [eGlow] Your glow is off.\nBen: glowing on, team BLUE"), out);
		// There is one extra task while the other player still blinks, and it goes only when that
		// player quits.
		assertEquals(tasks + 1, s.server.pendingTasks());
		s.run("quit Ben", "wait 20");
		assertEquals(tasks, s.server.pendingTasks());
	}

	@Test
	void rainbowRunsItsColoursAndWraps() throws Exception {
		s.run("join Ray op");
		int tasks = s.server.pendingTasks();
		StringBuilder colours = new StringBuilder();
		// Rainbow without a speed is refused; the fast rainbow is then sampled every 10 ticks, one
		// step apart.
		String out = s.run("as Ray eglow rainbow", "as Ray eglow rainbow fast", "wait 1");
		for (int i = 0; i < 8; i++)
			colours.append(s.run("show Ray", "wait 10").replaceAll("(?s).*team (\\w+),.*", "$1 "));

		assertTrue(out.contains("[Ray] [eGlow] Missing speed: use slow or fast.\n[Ray] [eGlow] You are now glowing Rainbow fast."), out);
		// Seven colours and then red again show the wrap; pink's team colour is LIGHT_PURPLE.
		assertEquals("RED GOLD YELLOW GREEN AQUA BLUE LIGHT_PURPLE RED ", colours.toString());
		s.run("as Ray eglow none", "wait 10");
		assertEquals(tasks, s.server.pendingTasks());
	}

	@Test
	void toggleTurnsTheLastGlowOffAndOn() throws Exception {
		String out = s.run("join Tom op", "as Tom eglow toggle", "as Tom eglow gold", "as Tom eglow toggle", "show Tom",
				"as Tom eglow toggle", "show Tom");

		assertTrue(out.contains("[Tom] [eGlow] You have no last glow to turn back on."), out);
		assertTrue(out.contains("[Tom] [eGlow] Your glow is off.\nTom: glowing off, team none"), out);
		assertTrue(out.contains("[Tom] [eGlow] Your glow is on.\nTom: glowing on, team GOLD"), out);
	}

	@Test
	void setGivesOtherPlayersTheirGlow() throws Exception {
		s.edit("config.yml", "world-blacklist: .*", "world-blacklist: [world_nether]");
		// The blacklist is set to world_nether so that the last set can hit a disabled world.
		String out = s.run("eglow reload", "join Sam", "join Ada op", "eglow set Sam red", "show Sam", "as Ada eglow set Sam rainbow slow",
				"as Ada eglow set Sam green blink fast", "wait 10", "show Sam", "eglow set Sam none", "show Sam",
				"eglow set Sam redd", "show Sam", "eglow set Nobody red", "eglow set", "eglow set Sam", "world Sam world_nether", "eglow set Sam red",
				"as Ada eglow set npc 1 red");

		assertTrue(out.contains("[console] [eGlow] You gave Sam a Red glow.\n[Sam] [eGlow] You were given a Red glow.\nSam: glowing on, team RED"), out);
		assertTrue(out.contains("[Ada] [eGlow] You gave Sam a Rainbow slow glow.\n[Sam] [eGlow] You were given a Rainbow slow glow."), out);
		assertTrue(out.contains("[Sam] [eGlow] You were given a Blinking green fast glow.\nSam: glowing"), out);
		assertTrue(out.contains("team GREEN"), out);
		assertTrue(out.contains("[console] [eGlow] You turned off the glow of Sam.\n[Sam] [eGlow] Your glow was turned off.\nSam: glowing off, team none"), out);
		assertTrue(out.contains("[console] [eGlow] That player is not online.\n[console] [eGlow] Missing player.\n[console] [eGlow] Missing colour: see /eglow list.\n[console] [eGlow] Glowing is disabled in the world of that player."), out);
		// An unknown colour word gets Invalid argument and leaves the glow off.
		assertTrue(out.contains("[console] [eGlow] Invalid argument.\nSam: glowing off, team none"), out);
		assertTrue(out.contains("[Ada] [eGlow] Citizens is not installed."), out);
		// Moves the player back out of the blacklisted world, because the server carries over to
		// the other tests.
		s.run("world Sam world");
	}

	@Test
	void withoutAColoursPermissionNothingChanges() throws Exception {
		// Holding only eglow.command.glow, the player is refused red and rainbow; with
		// eglow.color.red added, red blink is still refused for lack of eglow.blink.red, so the
		// player does not glow until plain red is asked for.
		String out = s.run("join Pat", "perm Pat eglow.command.glow", "as Pat eglow red", "as Pat eglow rainbow slow", "perm Pat eglow.color.red",
				"as Pat eglow red blink fast", "show Pat", "as Pat eglow red", "show Pat");

		assertTrue(out.contains("[Pat] [eGlow] You do not have permission to do this.\n[Pat] [eGlow] You do not have permission to do this.\n"
				+ "[Pat] [eGlow] You do not have permission to do this.\nPat: glowing off"), out);
		assertTrue(out.contains("Pat: glowing on, team RED"), out);
	}

	@Test
	void theLastGlowComesBackOnJoinUnlessSwitchedOff() throws Exception {
		// The glow comes back on rejoin; clicking slot 28 of the menu switches glow on join off,
		// so after the next rejoin the player neither glows nor has the menu open.
		String out = s.run("join Joe op", "as Joe eglow purple", "quit Joe", "join Joe op", "show Joe", "as Joe eglow", "wait 2", "click Joe 28",
				"quit Joe", "join Joe op", "show Joe");

		assertTrue(out.contains("Joe: glowing on, team DARK_PURPLE"), out);
		assertTrue(out.endsWith("Joe: glowing off, team none, tab name Joe\nJoe: no inventory open"), out);
	}

	@Test
	void theTabNameShowsTheVaultPrefixAndGlowColour() throws Exception {
		String out = s.run("join Val op", "prefix Val &7[VIP]", "as Val eglow red", "show Val", "as Val eglow none", "show Val");

		// The show line writes colour codes with &: the Vault prefix, then &c for red, then the
		// name; without a glow the colour code is gone.
		assertTrue(out.contains("tab name &7[VIP]&cVal"), out);
		assertTrue(out.contains("tab name &7[VIP]Val"), out);
	}
}
