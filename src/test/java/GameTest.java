/*
 * Runs one MIDlet through a whole session as ordered JUnit steps. NAME_ASCENDING turns the step1
 * to step4 prefixes into the run order, and each step starts on the screen the previous step left,
 * so no step can run alone. All steps share the MIDlet that start stores in the static field.
 * Checks poll live game state through waitFor and never wait a fixed time.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.List;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** Start, level 1 played to its door, a game lost to four hits, its name in the hi-scores, Exit. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameTest extends Handset {

	/**
	 * Boots the MIDlet once for the class; every step below reads it through the inherited static
	 * field.
	 */
	@BeforeClass
	public static void startMidlet() throws Exception {
		start();
	}

	@Test
	public void step1_startShowsLogoThenSplashThenMenu() throws Exception {
		// The three waits are chained, so each timeout counts from the end of the previous screen
		// and not from the start of the test.
		waitFor("the logo", 5000, () -> tit.gs.mode == GameScreen.md_logo && current() == tit.gs);
		waitFor("the splash", 10000, () -> tit.gs.mode == GameScreen.md_zastavka);
		waitFor("the menu", 5000, () -> current() instanceof List);
		String[] items = new String[tit.menu.size()];
		for (int i = 0; i < items.length; i++)
			items[i] = tit.menu.getString(i);
		// The entries are compared as an ordered array, so a renamed or moved entry fails here.
		assertArrayEquals(new String[] {"New Game", "Options", "Help", "About", "Hi-score", "Exit"}, items);
	}

	@Test
	public void step2_newGameRunsPastHarpoonsAndHazardsToLevelTwo() throws Exception {
		newGame();
		assertEquals(1, tit.gs.levels);
		assertTrue(tit.gs.sym[6][1] >= 10 && tit.gs.sym[6][1] <= 12); // the floor under the hero
		assertTrue(Sprites.ldex > 0);
		tit.gs.keyPressed(Canvas.KEY_NUM6);
		// keyPressed only starts the run; from here the loop thread sets the pace, and the waits'
		// timeouts bound how long the level may take.
		waitFor("a harpoon", 10000, () -> tit.gm.point > 0);
		waitFor("a hit", 30000, () -> tit.gm.k > 0);
		assertEquals(tit.gs.pol, tit.gm.x2); // the wave closes in
		waitFor("the door", 40000, () -> tit.gs.mode == GameScreen.md_next);
		// Points are read at the door, before level 2 starts, so the equality below shows that the
		// level change leaves the score as it was.
		int points = tit.gm.point;
		waitFor("level 2", 5000, () -> tit.gs.mode == GameScreen.md_game);
		assertEquals(2, tit.gs.levels);
		assertEquals(points, tit.gm.point);
	}

	@Test
	public void step3_fourHitsEndTheGameAndTheNameGoesToHiScores() throws Exception {
		tit.gs.keyPressed(Canvas.KEY_NUM6); // into the fish, which blocks and hits again and again
		waitFor("game over", 40000, () -> tit.gs.mode == GameScreen.md_over);
		assertEquals(4, tit.gm.k);
		enterName("Ann");
		// Only this game is stored, so its row heads the table; hiScores joins name and score with
		// one space.
		assertEquals("Ann " + tit.gm.point, hiScores()[0]);
	}

	@Test
	public void step4_exitFromTheMenuEndsTheMidlet() throws Exception {
		tit.gs.commandAction(tit.gs.cmdMenu, tit.gs);
		// Once the game has ended, the menu must not offer Continue at the top.
		assertNotEquals("Continue", tit.menu.getString(0));
		choose("Exit");
		// The end shows as MIDletBridge no longer reporting this MIDlet as current.
		waitFor("the MIDlet to end", 5000, () -> MIDletBridge.getCurrentMIDlet() != tit);
	}
}
