/*
 * Drives one running game through the pause menu and its sub-screens, with the steps running in
 * name order and each one starting where the last ended. step1 leaves a game running, step3 and
 * step4 pause it again, step5 starts from the menu that step4 left, and step6 returns to the game
 * to exit from it. pause is the shared entry point. It sends the game screen's menu command, then
 * checks that the menu offers Continue first, which separates a paused game from a fresh main
 * menu.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.StringItem;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** Pause and Continue, the up key, Options, Help, About, and Exit from the game screen. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest extends Handset {

	/**
	 * Boots the MIDlet that all steps below share through the static field.
	 */
	@BeforeClass
	public static void startMidlet() throws Exception {
		start();
	}

	static void pause() throws InterruptedException {
		tit.gs.commandAction(tit.gs.cmdMenu, tit.gs);
		waitFor("the menu", 5000, () -> current() == tit.menu);
		assertEquals("Continue", tit.menu.getString(0));
	}

	@Test
	public void step1_menuPausesAndContinueGoesBackToTheSameGame() throws Exception {
		newGame();
		tit.gs.keyPressed(Canvas.KEY_NUM6);
		waitFor("a harpoon", 10000, () -> tit.gm.point > 0);
		pause();
		// Both values are taken after the menu is up; the 300 ms sleep then checks that gs.x does
		// not change while paused.
		int x = tit.gs.x, points = tit.gm.point;
		Thread.sleep(300);
		assertEquals(x, tit.gs.x);
		choose("Continue");
		// The resumed value must grow again, and the upper bound of 200 together with the
		// unchanged level keeps it close to where the pause began.
		waitFor("the run to go on", 5000, () -> current() == tit.gs && tit.gs.x > x);
		assertTrue(tit.gs.x < x + 200);
		assertEquals(1, tit.gs.levels);
		assertTrue(tit.gm.point >= points);
	}

	@Test
	public void step2_upKeyStartsAShortJump() throws Exception {
		// Waits until prig is false, the state the up key is tested from.
		waitFor("the hero on the floor", 5000, () -> !tit.gm.prig);
		// getKeyCode maps the UP game action to the device's own key code, so the test does not
		// depend on one key number.
		tit.gs.keyPressed(tit.gs.getKeyCode(Canvas.UP));
		waitFor("a short jump", 1000, () -> tit.gm.prig && tit.gs.skok);
	}

	@Test
	public void step3_optionsAreStoredAndShownAgain() throws Exception {
		pause();
		choose("Options");
		waitFor("the options", 5000, () -> current() == tit.menu && "Options".equals(tit.menu.getTitle()));
		assertEquals("Sounds", tit.menu.getString(0));
		assertEquals("Vibration", tit.menu.getString(1));
		boolean[] flags = new boolean[2];
		tit.menu.getSelectedFlags(flags);
		// Both options start checked.
		assertArrayEquals(new boolean[] {true, true}, flags);
		// The flags are set on the list, then Back is sent, after which the game screen's sound
		// and vibro fields must match them.
		tit.menu.setSelectedFlags(new boolean[] {false, true});
		tit.commandAction(tit.cmdBack, tit.menu);
		assertFalse(tit.gs.sound);
		assertTrue(tit.gs.vibro);
		// Opening Options a second time checks that the choice survives leaving the list and
		// coming back.
		choose("Options");
		waitFor("the options", 5000, () -> current() == tit.menu && "Options".equals(tit.menu.getTitle()));
		tit.menu.getSelectedFlags(flags);
		assertArrayEquals(new boolean[] {false, true}, flags);
		tit.commandAction(tit.cmdBack, tit.menu);
		// The score is captured just before Continue, so the wait needs a harpoon scored after the
		// pause.
		int points = tit.gm.point;
		choose("Continue"); // with the sound off a harpoon still gives its points
		waitFor("a harpoon", 10000, () -> tit.gm.point > points);
	}

	@Test
	public void step4_helpShowsTheControlsAndBackReturnsToTheMenu() throws Exception {
		pause();
		choose("Help");
		waitFor("the help", 5000, () -> current() instanceof Form);
		// The help form's first item is read as a StringItem; the assertion message prints the
		// whole text when the controls line is missing.
		String text = ((StringItem) tit.help.get(0)).getText();
		assertTrue(text, text.contains("^,1 - short jump"));
		tit.commandAction(tit.cmdBack, tit.help);
		waitFor("the menu", 5000, () -> current() == tit.menu);
		// Back from Help must land on the menu that still offers Continue, so the game stays
		// paused.
		assertEquals("Continue", tit.menu.getString(0));
	}

	@Test
	public void step5_aboutShowsTheLogoAndSplashThenTheMenu() throws Exception {
		// About is chosen from the menu that step4 left on screen, so the logo and splash play
		// with a paused game behind them, and the menu that follows still leads with Continue.
		choose("About");
		waitFor("the logo", 5000, () -> current() == tit.gs && tit.gs.mode == GameScreen.md_logo);
		waitFor("the splash", 10000, () -> tit.gs.mode == GameScreen.md_zastavka);
		waitFor("the menu", 5000, () -> current() == tit.menu);
		assertEquals("Continue", tit.menu.getString(0));
	}

	@Test
	public void step6_exitFromTheGameScreenEndsTheMidlet() throws Exception {
		choose("Continue");
		waitFor("the game", 5000, () -> current() == tit.gs);
		// Exit is sent as the game screen's own command, unlike GameTest, which leaves through the
		// menu.
		tit.gs.commandAction(tit.gs.cmdExit, tit.gs);
		waitFor("the MIDlet to end", 5000, () -> MIDletBridge.getCurrentMIDlet() != tit);
	}
}
