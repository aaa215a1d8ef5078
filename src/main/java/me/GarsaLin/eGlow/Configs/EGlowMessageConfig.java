package me.GarsaLin.eGlow.Configs;

import java.io.File;
import java.lang.reflect.Field;

import me.GarsaLin.eGlow.EGlow;
import me.GarsaLin.eGlow.Reference;

import org.bukkit.configuration.file.YamlConfiguration;

public class EGlowMessageConfig {
	/**
	 * The texts of messages.yml, each under its own name, with the & codes already turned into colours.
	 */
	public static String Prefix, incorrectUsage, listCommands, invalidArgument, invalidPlayerArgument,
			invalidSpeedArgument, missingColorArgument, missingPlayerArgument, missingSpeedArgument, noPermission,
			playerOnlyCommand, disabledInWorld, startGlow, sameGlow, glowEnable, glowDisable, noLastColor,
			guiEffectUpdate, otherGlowConfirm, otherGlowConfirmOff, otherGlowNotification, otherGlowNotificationOff,
			otherGlowDisabledWorld, reloadConfirm, reloadWorldDisabled, citizensNotInstalled,
			citizensMissingNPCArgument, citizensInvalidNPCID, citizensNPCNotFound, citizensNPCNotSpawned,
			citizensNPCMessage, colorRed, colorDarkRed, colorGold, colorYellow, colorGreen, colorDarkGreen, colorAqua,
			colorDarkAqua, colorBlue, colorDarkBlue, colorPurple, colorPink, colorWhite, colorGray, colorDarkGray,
			colorBlack, colorNone, textTitle, textActivate, textColorPermission, textBlinkPermission, textTrue,
			textFalse, textYourSettings, textGlowOnJoin, textGlowingStatus, textGlowing, textEnabled, textDisabled,
			textLastColorType, textClickToToggle, textEffectType, textColorSelected, textColorUnselected, textSolid,
			textBlink, textBlinking, textRainbow, textRightClick, textClickToCycle, textSelectColor, textEffectSpeed,
			textSpeed, textSlow, textFast, textClickToChange, textEnableBlinkRainbow, textEnableGlow;

	/**
	 * Reads messages.yml from the data folder into the fields, writing the default from the jar when it is missing.
	 * A text missing from the file is left empty.
	 */
	public static void reload() {
		File file = new File(EGlow.instance.getDataFolder(), "messages.yml");
		if (!file.exists())
			EGlow.instance.saveResource("messages.yml", false);
		YamlConfiguration config = YamlConfiguration.loadConfiguration(file);

		for (Field field : EGlowMessageConfig.class.getFields()) {
			try {
				field.set(null, Reference.chatColor(config.getString(field.getName(), "")));
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
