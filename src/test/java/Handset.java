import static org.junit.Assert.fail;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts the real MIDlet in MicroEmulator's headless host, once per test JVM, and drives it as a
 * player would: menu selections, keys and the screens' own commands.
 */
class Handset {
	static titan tit;

	static titan start() throws Exception {
		Headless.main(new String[] {"--rms", "memory", "--appclassloader", "system", "titan"});
		waitFor("the MIDlet", 10000, () -> MIDletBridge.getCurrentMIDlet() instanceof titan);
		tit = (titan) MIDletBridge.getCurrentMIDlet();
		return tit;
	}

	static void waitFor(String what, long ms, BooleanSupplier done) throws InterruptedException {
		long end = System.currentTimeMillis() + ms;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("timed out waiting for " + what);
			Thread.sleep(2);
		}
	}

	static Displayable current() {
		return Display.getDisplay(tit).getCurrent();
	}

	/** Selects the entry with this text in the list on screen. */
	static void choose(String item) throws InterruptedException {
		waitFor("the menu", 10000, () -> tit.menu != null && current() == tit.menu);
		for (int i = 0; i < tit.menu.size(); i++)
			if (tit.menu.getString(i).equals(item)) {
				tit.menu.setSelectedIndex(i, true);
				tit.commandAction(List.SELECT_COMMAND, tit.menu);
				return;
			}
		fail("no menu entry " + item);
	}

	/** New Game from the main menu, up to level 1 on the game screen. */
	static void newGame() throws InterruptedException {
		choose("New Game");
		waitFor("the game screen", 5000, () -> current() == tit.gs && tit.gs.mode == GameScreen.md_game);
	}

	/**
	 * Types the name into the box that opens after a game and presses its Ok, once the loop thread
	 * has also set newGame, just after it opens the box: a player is never that quick.
	 */
	static void enterName(String name) throws InterruptedException {
		waitFor("the name box", 10000, () -> current() instanceof TextBox && tit.newGame);
		tit.tb.setString(name);
		tit.commandAction(tit.gs.ok, tit.tb);
		waitFor("the hi-score screen", 5000, () -> tit.gs.mode == GameScreen.md_hiscore && current() == tit.gs);
	}

	/**
	 * The rows that the hi-score screen draws, read on the event thread as its paint reads them:
	 * the emulator's store has one open flag, so a read beside a paint's would be cut short.
	 */
	static String[] hiScores() throws InterruptedException {
		String[] winners = new String[5], scores = new String[5], rows = new String[5];
		CountDownLatch read = new CountDownLatch(1);
		Display.getDisplay(tit).callSerially(() -> {
			tit.RMS.printScores(winners, scores);
			read.countDown();
		});
		if (!read.await(5, TimeUnit.SECONDS))
			fail("timed out waiting for the scores");
		for (int i = 0; i < 5; i++)
			rows[i] = winners[i] + " " + scores[i];
		return rows;
	}
}
