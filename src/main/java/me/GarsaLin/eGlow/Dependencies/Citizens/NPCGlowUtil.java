package me.GarsaLin.eGlow.Dependencies.Citizens;

import me.GarsaLin.eGlow.Utils.GlowUtil;

import net.citizensnpcs.api.npc.NPC;
import net.citizensnpcs.trait.ScoreboardTrait;

/**
 * An NPC's glow. The NPC holds it in its CitizensUtil trait, which EGlowCommand adds before any call here; the outline
 * colour goes through its ScoreboardTrait, the glowing flag through its entity.
 */
public class NPCGlowUtil {
	public static boolean glowingStatus(NPC npc) {
		return npc.getTrait(CitizensUtil.class).type != null;
	}

	/**
	 * Takes the arguments of GlowUtil.activateGlow: a colour alone; colour, "blink", speed; or "rainbow", speed. A
	 * solid colour is set at once; the trait drives blink and rainbow.
	 */
	public static void activateGlow(NPC npc, String color, String speed, String effect) {
		CitizensUtil glow = npc.getTrait(CitizensUtil.class);
		glow.type = speed + color + effect;
		glow.ticks = 0;
		glow.step = 0;
		if (speed.equals(""))
			setColor(npc, color, true);
	}

	public static void disableGlow(NPC npc) {
		npc.getTrait(CitizensUtil.class).type = null;
		npc.getEntity().setGlowing(false);
	}

	static void setColor(NPC npc, String color, boolean glowing) {
		npc.getTrait(ScoreboardTrait.class).setColor(GlowUtil.getColorFromString(color));
		npc.getEntity().setGlowing(glowing);
	}
}
