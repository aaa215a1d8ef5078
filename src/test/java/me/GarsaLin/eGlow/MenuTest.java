/*
 * Drives the glow menu on one shared server and matches the printed inventory listings and chat
 * lines. Each test first opens the menu for a new operator through open. It then clicks colour
 * slots, the toggle at 30, the effect at 31, the speed clock at 32 or the head at 28, and reads
 * the lore back with show.
 */
package me.GarsaLin.eGlow;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

class MenuTest {
	/**
	 * Started once and shared by all tests; each test joins a player name of its own, so one
	 * test's glow settings don't reach another.
	 */
	static TestServer s;

	@BeforeAll
	static void start() throws Exception {
		s = new TestServer(StandInServer.DEFAULT_VERSION);
		// A dot stops at the line end, so only the blacklist line is replaced; the reload after it
		// makes the plug-in read the edited file, which the world_nether check needs.
		s.edit("config.yml", "world-blacklist: .*", "world-blacklist: [world_nether]");
		s.run("eglow reload");
	}

	/**
	 * Joins an operator and opens its menu.
	 */
	static String open(String name) throws Exception {
		return s.run("join " + name + " op", "as " + name + " eglow", "wait 2", "show " + name);
	}

	@Test
	void eglowOpensTheFlattenedMenu() throws Exception {
		// Three refusals follow in order: the console is not a player, Ned joins without op or
		// permissions, and Mia is moved into the blacklisted world_nether before trying again.
		String out = open("Mia") + s.run("eglow", "join Ned", "as Ned eglow", "world Mia world_nether", "as Mia eglow");

		assertTrue(out.contains("Mia: inventory '[eGlow] Glow menu'\n  slot 0: RED_TERRACOTTA 'Red' [Permission: Yes, Blink permission: Yes, Click to glow in this colour.]"), out);
		assertTrue(out.contains("slot 16: BLACK_CONCRETE 'Black'"), out);
		assertTrue(out.contains("slot 28: PLAYER_HEAD 'Your settings' [Glow on join: On, Click to toggle.]"), out);
		assertTrue(out.contains("slot 30: GUNPOWDER 'Glow' [Glowing: Off, Last glow: None, Click to toggle.]"), out);
		assertTrue(out.contains("slot 31: ENDER_PEARL 'Effect' [> Solid, - Blink, Right click: Rainbow, Turn your glow on first.]"), out);
		assertTrue(out.contains("slot 32: CLOCK 'Effect speed' [Speed: Slow, Turn your glow on first.]"), out);
		assertTrue(out.contains("[console] Only a player can use this command."), out);
		assertTrue(out.contains("[Ned] [eGlow] You do not have permission to do this."), out);
		assertTrue(out.contains("[Mia] [eGlow] Glowing is disabled in this world."), out);
	}

	@Test
	void aColourSlotStartsThatGlow() throws Exception {
		open("Cal");
		// Clicking slot 7 twice checks that repeating the current colour is refused; Nia holds
		// only eglow.command.gui, and her click on Red is refused and leaves her unglowing.
		String out = s.run("click Cal 7", "show Cal", "click Cal 7", "join Nia", "perm Nia eglow.command.gui", "as Nia eglow", "wait 2",
				"click Nia 0", "show Nia");

		assertTrue(out.contains("[Cal] [eGlow] You are now glowing Dark aqua.\nCal: glowing on, team DARK_AQUA"), out);
		assertTrue(out.contains("slot 30: GLOWSTONE_DUST 'Glow' [Glowing: On, Last glow: Dark aqua, Click to toggle.]"), out);
		assertTrue(out.contains("slot 32: CLOCK 'Effect speed' [Speed: Slow, Choose blink or rainbow to use a speed.]"), out);
		assertTrue(out.contains("[Cal] [eGlow] You already have this glow."), out);
		assertTrue(out.contains("[Nia] [eGlow] You do not have permission to do this.\nNia: glowing off"), out);
	}

	@Test
	void theToggleSlotTurnsTheGlowOffAndOn() throws Exception {
		open("Tia");
		// Slot 30 has nothing to turn back on before any colour is picked; after Red it switches
		// off and on, keeping Red as last glow.
		String out = s.run("click Tia 30", "click Tia 0", "click Tia 30", "show Tia", "click Tia 30", "show Tia");

		assertTrue(out.contains("[Tia] [eGlow] You have no last glow to turn back on."), out);
		assertTrue(out.contains("[Tia] [eGlow] Your glow is off.\nTia: glowing off"), out);
		assertTrue(out.contains("slot 30: GUNPOWDER 'Glow' [Glowing: Off, Last glow: Red, Click to toggle.]"), out);
		assertTrue(out.contains("[Tia] [eGlow] Your glow is on.\nTia: glowing on, team RED"), out);
		assertTrue(out.contains("slot 30: GLOWSTONE_DUST"), out);
	}

	@Test
	void theEffectSlotSwitchesSolidBlinkAndRainbow() throws Exception {
		open("Eve");
		// The three runs share Eve's state in this order: blink after Red, rainbow after blink,
		// then Green at slot 4 ends the rainbow before two left clicks go blink and back to solid.
		String blink = s.run("click Eve 31", "click Eve 0", "click Eve 31", "show Eve");
		String rainbow = s.run("click Eve 31 right", "show Eve", "click Eve 31 right");
		String solid = s.run("click Eve 4", "click Eve 31", "click Eve 31", "show Eve");

		assertTrue(blink.contains("[Eve] [eGlow] You are now glowing Red.\n[Eve] [eGlow] Your glow effect is updated."), blink);
		assertTrue(blink.contains("slot 30: GLOWSTONE_DUST 'Glow' [Glowing: On, Last glow: Blinking Red Slow, Click to toggle.]"), blink);
		assertTrue(blink.contains("slot 31: ENDER_EYE 'Effect' [- Solid, > Blink, Right click: Rainbow, Left click: solid or blink.]"), blink);
		assertTrue(rainbow.contains("slot 31: ENDER_EYE (enchanted) 'Effect' [- Solid, - Blink, > Rainbow, Pick a colour to end the rainbow.]"), rainbow);
		assertTrue(rainbow.contains("Last glow: Rainbow Slow"), rainbow);
		assertTrue(rainbow.endsWith("[Eve] [eGlow] You already have this glow."), rainbow);
		assertTrue(solid.contains("Last glow: Green,"), solid);
		assertTrue(solid.contains("slot 31: ENDER_PEARL 'Effect' [> Solid, - Blink, Right click: Rainbow, Left click: solid or blink.]"), solid);
	}

	@Test
	void theClockSwitchesTheSpeed() throws Exception {
		open("Kit");
		// The clock flips the speed each click: Slow to Fast for blinking Gold, then Fast back to
		// Slow after the switch to rainbow.
		String out = s.run("click Kit 2", "click Kit 31", "click Kit 32", "show Kit", "click Kit 31 right", "click Kit 32", "show Kit");

		assertTrue(out.contains("Last glow: Blinking Gold Fast, Click to toggle.]"), out);
		assertTrue(out.contains("slot 32: CLOCK 'Effect speed' [Speed: Fast, Click to change the speed.]"), out);
		assertTrue(out.contains("Last glow: Rainbow Slow, Click to toggle.]"), out);
		assertTrue(out.contains("slot 32: CLOCK 'Effect speed' [Speed: Slow, Click to change the speed.]"), out);
	}

	@Test
	void theHeadSwitchesGlowOnJoin() throws Exception {
		open("Hal");
		String out = s.run("click Hal 28", "show Hal", "click Hal 28", "show Hal");

		assertTrue(out.contains("slot 28: PLAYER_HEAD 'Your settings' [Glow on join: Off, Click to toggle.]"), out);
		// The tail from the last slot 29 line ties the On lore to the final listing; without a
		// slot 29 line, lastIndexOf gives -1 and substring throws.
		assertTrue(out.endsWith("slot 28: PLAYER_HEAD 'Your settings' [Glow on join: On, Click to toggle.]" + out.substring(out.lastIndexOf("\n  slot 29"))), out);
	}

	@Test
	void clicksInTheOwnInventoryAreCancelledWhileTheMenuIsOpen() throws Exception {
		open("Ola");
		// By the test's name, slot 40 lies in Ola's own inventory, below the open menu.
		s.run("click Ola 40");
		assertTrue(s.server.lastClick.isCancelled());
		s.run("join Oli", "click Oli 10");
		assertFalse(s.server.lastClick.isCancelled());
	}
}
