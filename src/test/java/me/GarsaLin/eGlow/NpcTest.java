/*
 * Gives Citizens NPCs glows through eglow set npc, sent by the operator Nan, and reads each NPC's
 * state back with show. One server is shared, so Guard and the selected Baker carry their colour
 * from one step to the next.
 */
package me.GarsaLin.eGlow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

class NpcTest {
	static TestServer s;

	@BeforeAll
	static void start() throws Exception {
		s = new TestServer(StandInServer.DEFAULT_VERSION, "Citizens:2.0.27");
		// Selecting NPC 2 is what the word sel resolves to in the second test.
		s.run("join Nan op", "npc 1 Guard", "npc 2 Baker", "select Nan 2");
	}

	@Test
	void setNpcGivesAnNpcASolidGlow() throws Exception {
		String out = s.run("as Nan eglow set npc 1 red", "show npc 1", "as Nan eglow set npc 1 none", "show npc 1",
				"as Nan eglow set npc 1 redd", "as Nan eglow set npc 1 redd blink fast", "wait 1", "show npc 1");

		assertTrue(out.contains("[Nan] [eGlow] You gave NPC Guard a Red glow.\nnpc 1 Guard: glowing on, colour RED"), out);
		assertTrue(out.contains("[Nan] [eGlow] You turned off the glow of NPC Guard.\nnpc 1 Guard: glowing off"), out);
		// Both unknown colours are refused and the NPC stays off, while the team colour keeps the
		// Red set earlier.
		assertTrue(out.endsWith("[Nan] [eGlow] Invalid argument.\n[Nan] [eGlow] Invalid argument.\nnpc 1 Guard: glowing off, colour RED"), out);
	}

	@Test
	void theTraitDrivesBlinkAndRainbow() throws Exception {
		String out = s.run("as Nan eglow set npc sel blue blink fast", "wait 1", "show npc 2", "wait 10", "show npc 2");
		StringBuilder colours = new StringBuilder();
		s.run("as Nan eglow set npc 2 rainbow slow", "wait 1");
		// Each sample comes 20 ticks after the last and the regex keeps only the colour name; slow
		// rainbow steps one colour per sample, wrapping back to RED after seven.
		for (int i = 0; i < 8; i++)
			colours.append(s.run("show npc 2", "wait 20").replaceAll(".*colour (\\w+)", "$1 "));

		assertTrue(out.contains("[Nan] [eGlow] You gave NPC Baker a Blinkingblue fast glow.\nnpc 2 Baker: glowing on, colour BLUE\nnpc 2 Baker: glowing off, colour BLUE"), out);
		assertEquals("RED GOLD YELLOW GREEN AQUA BLUE LIGHT_PURPLE RED ", colours.toString());
	}

	@Test
	void wrongNpcArgumentsGetTheirAnswers() throws Exception {
		String out = s.run("as Nan eglow set npc", "as Nan eglow set npc abc red", "as Nan eglow set npc 9 red", "as Nan eglow set npc 1",
				"as Nan eglow set npc 1 rainbow", "eglow set npc 1 red");

		// assertEquals on the whole output makes any extra or missing answer fail.
		assertEquals("[Nan] [eGlow] Missing NPC: give its ID or sel.\n[Nan] [eGlow] That is not an NPC ID.\n[Nan] [eGlow] No such NPC.\n"
				+ "[Nan] [eGlow] No such NPC.\n[Nan] [eGlow] Missing colour: see /eglow list.\n[Nan] [eGlow] Missing speed: use slow or fast.\n"
				+ "[console] Only a player can use this command.", out);
	}
}
