/*
 * Checks level data, game endings and the hi-score table on one MIDlet, with the steps running in
 * name order. Several steps skip play by setting game fields directly. Levels are loaded by hand
 * on a paused game, and loseGame calls volna four times and paints the game screen into an
 * off-screen image before filling in the name box. Each step that ends a game sends the menu
 * command afterwards, so the next step starts from the menu. Scores stored by one step stay in the
 * store for the later ones.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/** The eight level files, a fall into the water, the hi-score table, and the win after level 8. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ScoresTest extends Handset {

	@BeforeClass
	public static void startMidlet() throws Exception {
		// Boots the MIDlet that every step below shares.
		start();
	}

	/** A new game that the test ends at once with four hits, as hazards would. */
	static void loseGame(int points, String name) throws InterruptedException {
		newGame();
		// Setting the score directly fixes the value stored under the name, whatever was earned
		// before.
		tit.gm.point = points;
		for (int hit = 0; hit < 4; hit++)
			tit.gm.volna();
		// volna runs on the test thread, so the game must already be over when the fourth call
		// returns.
		assertEquals(GameScreen.md_over, tit.gs.mode);
		// The end-of-game drawing runs once by hand into an image of the screen's size before the
		// name box is awaited; step5 checks the images this leaves set.
		tit.gs.paint(Image.createImage(tit.gs.scrW, tit.gs.scrH).getGraphics());
		enterName(name);
		// Leaves the hi-score screen for the menu, so the next loseGame can choose New Game.
		tit.gs.commandAction(tit.gs.cmdMenu, tit.gs);
	}

	@Test
	public void step1_everyLevelFileLoadsIntoARunnableMap() throws Exception {
		newGame();
		tit.gs.commandAction(tit.gs.cmdMenu, tit.gs); // paused, the loop leaves the map alone
		// Indexed by sprite type from 0 to 10; the loop at the end needs each type from 1 to 10 to
		// turn up in at least one level.
		boolean[] types = new boolean[11];
		for (int lev = 1; lev <= 8; lev++) {
			tit.gs.obnulenie(); // as at a door
			// levels is set one below the wanted level before level((byte) 1) is called; for lev 3
			// it holds 2 at the call.
			tit.gs.levels = lev - 1;
			tit.gs.level((byte) 1);
			int door = -1;
			for (int j = 0; j < tit.gs.jmax; j++)
				for (int i = 0; i < tit.gs.imax; i++) {
					int tile = tit.gs.sym[j][i];
					// Every cell must hold a non-negative tile index that has a loaded image; the
					// message names the first bad cell.
					assertTrue("level " + lev + " row " + j + " column " + i, tile >= 0 && tit.gs.image[tile] != null);
					// A door column has tile 31 in both rows 4 and 5; if several columns match,
					// the last one scanned is kept, and it must lie in columns 0 to 100.
					if (tile == 31 && j == 5 && tit.gs.sym[4][i] == 31)
						door = i;
				}
			assertTrue("door of level " + lev, door >= 0 && door <= 100);
			// Sprites.ldex must be from 1 to 89 after each load, and the loop below reads that
			// many entries of the object array.
			assertTrue(Sprites.ldex > 0 && Sprites.ldex < 90);
			for (int i = 0; i < Sprites.ldex; i++) {
				Sprites s = tit.gs.object[i];
				types[s.type] = true;
				if (s.type == 5) // a fish falls until it stands on a 4
					assertEquals(32, tit.gs.sym[6][s.x / tit.gs.wdh]);
			}
		}
		for (int type = 1; type <= 10; type++)
			assertTrue("sprite type " + type, types[type]);
	}

	@Test
	public void step2_fallIntoTheWaterEndsTheGameAndAnEmptyNameStoresNothing() throws Exception {
		tit.gs.obnulenie();
		tit.gs.levels = 3;
		tit.gs.level((byte) 1); // level 4 has a gap in the floor soon after the start
		// The map was loaded while paused, and Continue resumes the run on it.
		choose("Continue");
		tit.gs.keyPressed(Canvas.KEY_NUM6);
		waitFor("game over", 10000, () -> tit.gs.mode == GameScreen.md_over);
		// Expecting 0 in gm.k separates this ending from the one loseGame forces.
		assertEquals(0, tit.gm.k);
		enterName("");
		// The table must still be blank: every row is an empty name and an empty score joined by a
		// space.
		assertArrayEquals(new String[] {" ", " ", " ", " ", " "}, hiScores());
		tit.gs.commandAction(tit.gs.cmdMenu, tit.gs);
	}

	@Test
	public void step3_hiScoresKeepTheFiveBestHighestFirst() throws Exception {
		// Six games store 30, 70, 10, 50, 90 and 20, but printScores fills only five rows, so
		// Cid's 10 drops out and the rest come back as 90, 70, 50, 30, 20.
		loseGame(30, "Ann");
		loseGame(70, "Bob");
		loseGame(10, "Cid");
		loseGame(50, "Dan");
		loseGame(90, "Eve");
		loseGame(20, "Fay");
		choose("Hi-score");
		waitFor("the hi-score screen", 5000, () -> tit.gs.mode == GameScreen.md_hiscore);
		assertArrayEquals(new String[] {"Eve 90", "Bob 70", "Dan 50", "Ann 30", "Fay 20"}, hiScores());
		tit.gs.commandAction(tit.gs.cmdMenu, tit.gs);
	}

	@Test
	public void step4_doorOfLevelEightShowsTheVictoryThenTheNameBox() throws Exception {
		newGame();
		tit.gs.levels = 8; // as if seven levels were behind
		tit.gs.keyPressed(Canvas.KEY_NUM6);
		// With levels at 8, reaching the door must end the game instead of loading a further
		// level, and pobed must then be true.
		waitFor("the door", 60000, () -> tit.gs.mode == GameScreen.md_over);
		assertTrue(tit.gs.pobed);
		// pobeda is checked only after a manual paint, the same call loseGame makes.
		tit.gs.paint(Image.createImage(tit.gs.scrW, tit.gs.scrH).getGraphics());
		assertNotNull(tit.gs.pobeda);
		enterName("Win");
		tit.gs.commandAction(tit.gs.cmdMenu, tit.gs);
	}

	@Test
	public void step5_nextLostGameShowsGameOverNotTheVictory() throws Exception {
		// A loss right after the win checks that pobed is false again and that the game-over image
		// is used in place of the victory one.
		loseGame(0, "Lou");
		assertFalse(tit.gs.pobed);
		assertNotNull(tit.gs.over);
		assertNull(tit.gs.pobeda);
	}
}
