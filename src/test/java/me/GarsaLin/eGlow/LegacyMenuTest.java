/*
 * Runs the menu on a server that reports version 1.12.2, where items carry pre-flattening names
 * with data values such as STAINED_CLAY:14, then clicks slot 1 and checks the glow it starts.
 */
package me.GarsaLin.eGlow;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class LegacyMenuTest {
	@Test
	void eglowOpensTheLegacyMenuOnA112Server() throws Exception {
		TestServer s = new TestServer("1.12.2-R0.1-SNAPSHOT");
		String out = s.run("join Lee op", "as Lee eglow", "wait 2", "show Lee", "click Lee 1", "show Lee");

		assertTrue(out.contains("slot 0: STAINED_CLAY:14 'Red'"), out);
		assertTrue(out.contains("slot 1: WOOL:14 'Dark red'"), out);
		assertTrue(out.contains("slot 27: STAINED_GLASS_PANE:5 ''"), out);
		assertTrue(out.contains("slot 28: SKULL_ITEM:3 'Your settings'"), out);
		assertTrue(out.contains("slot 30: SULPHUR 'Glow'"), out);
		assertTrue(out.contains("slot 32: WATCH 'Effect speed'"), out);
		// The newline makes the state printed by the second show come right after the glow
		// message.
		assertTrue(out.contains("[Lee] [eGlow] You are now glowing Dark red.\nLee: glowing on, team DARK_RED"), out);
	}
}
