/*
 * Runs the plug-in through StandInServer: each test feeds lines of typed commands and click names,
 * grants a list of permission nodes, and compares the captured chat output. The plugins folder is
 * a fresh temporary directory for each test, so a first run writes the default config.yml and a
 * later run in the same test reads the edited file. Colour codes are stripped from the output
 * before comparison, so the assertions hold plain text.
 */
package me.moe097.ExplosiveWand;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.bukkit.plugin.java.StandInServer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExplosiveWandTest {
	/**
	 * Grants every node the tests use, so with ALL a command can fail only on its arguments.
	 */
	static final String[] ALL = { "ew.help", "ew.wand", "ew.normal", "ew.medium", "ew.huge", "ew.nuclear" };
	static final String AT = " at 0.0, 64.0, 0.0\n";

	@TempDir
	File plugins;

	String run(String input, String... permissions) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		StandInServer.run(plugins, new BufferedReader(new StringReader(input)), new PrintStream(out, true, "UTF-8"), permissions);
		// Drops each section sign together with the code character after it, so "§cHi" becomes
		// "Hi".
		return out.toString("UTF-8").replaceAll("\u00A7.", "");
	}

	@Test
	void enableWritesTheConfigWhoseEditedItemIsGivenAndUsed() throws Exception {
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		StreamHandler handler = new StreamHandler(log, new SimpleFormatter());
		// The plug-in logs through a logger named after its data folder, which forwards to this
		// root handler.
		Logger.getLogger("").addHandler(handler);
		run("");
		// StreamHandler buffers its output, so it must be flushed before the log text is read.
		handler.flush();
		assertTrue(log.toString().matches("(?s).*ExplosiveWand has been enabled!.*ExplosiveWand has been disabled!.*"));
		Path config = plugins.toPath().resolve("ExplosiveWand/config.yml");
		assertEquals("Item: 280\n", new String(Files.readAllBytes(config), "UTF-8"));
		// The second run in the same folder loads this file, so the wand becomes item 369 instead
		// of the default 280.
		Files.write(config, "Item: 369\n".getBytes("UTF-8"));
		assertEquals("Item 369 added to the inventory\nYou now have the Explosive Wand!\nExplosion of power 4.0" + AT + "Health set to 8.0\n",
				run("/ew wand\nRIGHT_CLICK_BLOCK", ALL));
	}

	@Test
	void helpListsTheCommands() throws Exception {
		assertEquals("/ew wand - Gives you the explosives wand, editable in config! - /ew power <normal>, <medium>, <huge> - Sets the power for the explosion!\n",
				run("/ew help", "ew.help"));
	}

	@Test
	void wandGivesTheConfiguredItem() throws Exception {
		assertEquals("Item 280 added to the inventory\nYou now have the Explosive Wand!\n", run("/ew wand", "ew.help", "ew.wand"));
	}

	@Test
	void powerSetsEachLevel() throws Exception {
		assertEquals("You set the Explosive Power to Normal!\nYou set the Explosive Power to Medium!\nYou set the Explosive Power to Huge!\n"
				+ "You have set the power to Nuclear!Nuclear!Nuclear!\n", run("/ew power normal\n/ew power medium\n/ew power huge\n/ew power nuclear", ALL));
	}

	@Test
	void rightClickWithTheWandExplodesAtTheLevelSet() throws Exception {
		// The first right click comes before the wand is held and the left click is the wrong
		// action, so five right clicks give four explosions, one for each power level set.
		String out = run("RIGHT_CLICK_BLOCK\n/ew wand\nLEFT_CLICK_BLOCK\nRIGHT_CLICK_BLOCK\n/ew power medium\nRIGHT_CLICK_BLOCK\n"
				+ "/ew power huge\nRIGHT_CLICK_BLOCK\n/ew power nuclear\nRIGHT_CLICK_BLOCK", ALL);
		assertEquals("Explosion of power 4.0" + AT + "Health set to 8.0\nExplosion of power 7.0" + AT + "Health set to 15.0\n"
				+ "Explosion of power 10.0" + AT + "Health set to 20.0\nExplosion of power 70.0" + AT + "Health set to 20.0\n",
				out.replaceAll("(?m)^(?!Explosion|Health).*\n", ""));
	}

	@Test
	void refusalsAndUsage() throws Exception {
		String usage = "Incorrect Ussage! Type '/ew Help' for a list of commands!\n";
		String refused = "You do not have permission to use this command!\n";
		assertEquals(usage + usage + usage + "/ew help | wand | power <normal|medium|huge|nuclear>\n",
				run("/ew\n/ExplosiveWand\n/ew power\n/ew power boom", ALL));
		assertEquals(refused, run("/ew help", "ew.wand"));
		assertEquals(refused, run("/ew wand", "ew.help"));
		// Holding the other level nodes does not allow huge; it needs its own node.
		assertEquals(refused, run("/ew power huge", "ew.help", "ew.wand", "ew.normal", "ew.medium"));
	}
}
