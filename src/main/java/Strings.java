/*
 * Maps menu keys to display text through a table that holds only English entries, falling back to
 * the key itself or to "###".
 */
import java.util.Hashtable;

public class Strings {
	
	private Hashtable en = new Hashtable();
	public String locale;
	public Strings() {
		// locale has no initializer, so it is always null here and becomes "en".
		if(locale==null || locale=="") locale="en";
		else locale=locale.substring(0, 2).toLowerCase();
		//################### EN ###################
		en.put("Options", "Options");
		en.put("Sounds", "Sounds");
		en.put("Vibration", "Vibration");
		en.put("Continue", "Continue");
		en.put("New Game", "New Game");
		en.put("Rescue from Titanic", "Rescue from Titanic");
		en.put("You have:", "You have:");
		en.put(". Name:", ". Name:");
		
		en.put("Help", "Help");
		en.put("Hi-score", "Hi-score");
		en.put("About", "About");
		en.put("Exit", "Exit");
		en.put("Next Game", "Next Game");
		en.put("Game Over", "Game Over");
		en.put("Back", "Back");
		en.put("Menu", "Menu");
		
		//##########################################
	}
	
	public String get(String key) {
		// The == test compares references. It holds because locale was given the interned literal
		// "en"; any other locale returns the key unchanged.
		String string = (this.locale=="en")?
				(String)en.get(key):key;
		return (string==null)?"###":string;
	}
	
}
