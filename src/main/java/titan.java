/*
 * Acts as the MIDlet that owns every game object and switches between the screens. The constructor
 * wires up the canvas, the game state, the game loop thread and the score store. The first time it
 * runs, startApp shows the canvas with the logo. Menu picks, the options checklist, the help form
 * and the score name box all report to commandAction, which routes them by displayable, command
 * and menuMode.
 */
import java.util.Timer;

import javax.microedition.lcdui.Choice;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;
import javax.microedition.midlet.MIDlet;

public class titan extends MIDlet implements CommandListener{
	public List menu;
	public Form help;
	public TextBox tb;
	public Command cmdBack;
	public GameScreen gs;
	public Sprites sp;
	public int menuMode;
	public Strings st = new Strings(); 
	public Game gm;
	public TT myTT;
	public Timer myTim;
	public  boolean newGame;
	public RMSGameScores RMS;
	
	public titan() {
		gs = new GameScreen(this);		
		// gs and gm are built before TT because the TT constructor starts the loop thread at once,
		// and that loop reads tit.gs and tit.gm.
		gm = new Game(this);	
		myTT = new TT(this);
		myTim=new Timer();
		RMS = new RMSGameScores();
		newGame=true;
		menuMode=0;
	}
	
	public void startApp() {
		Display display = Display.getDisplay(this);
		Displayable current = display.getCurrent();
		// Only the first start has no current displayable; later resumes keep whatever screen was
		// showing.
		if (current == null) {
			display.setCurrent(gs);
			gs.startLogo();
 
		} else {
			display.setCurrent(current);
		}
	}
	
	public void pauseApp() {
	}
	
	public void destroyApp(boolean uncon) {
		myTT.running = false;
	}
	
	public void commandAction(Command c, Displayable d){
		
    	if (d == help) {
			menuMode=0;
			setMenu();
			} 
   	else if (c == gs.ok) {
		String name = tb.getString();		
		// An empty name skips saving but still moves on to the score screen.
		if(name.length()>0){
			RMS.addScore(gm.point, name);
			}		
		Display.getDisplay(this).setCurrent(gs.sc);
		gs.mode=GameScreen.md_hiscore;
	}
	else
		switch(menuMode){
		case 0: menuAct(c,d); break;
		case 1: optionAct(c,d); break;
		}
   }
	
	
	private void menuAct(Command c, Displayable d){
		
			int var = menu.getSelectedIndex();
			// When newGame is set, Continue is left out of the list, so the index is shifted to
			// keep the case numbers. For example, picking the first item, New Game, gives 0, which
			// becomes 1.
			if (newGame)
				var++;			
			switch (var) {
			case 0://continue
				if(!newGame) {
					gs.mode=GameScreen.md_game;
					Display.getDisplay(this).setCurrent(gs);
				}
				else{
			        menuMode=1;
			        setMenu();
				}
				break;
			case 1://new game
				gm.point=0;
				gs.obnulenie();
				gs.levels=0;
				gs.level((byte)1);
				newGame = false;
				gs.mode=GameScreen.md_game;
				Display.getDisplay(this).setCurrent(gs);
				break;			
			case 2://options
				menuMode=1;
				setMenu();
				break;
			case 3://help
				help();
				System.gc();
				break;
			case 4://about
				// Each image loads only if it is missing. Load failures are ignored, and the logo
				// starts anyway.
				if(gs.logo==null)
					try {
						gs.logo = Image.createImage("/logo.png");
					} catch (Exception e) {
			}		
		    if(gs.zastavka==null)
			    try {
				    gs.zastavka = Image.createImage("/zastavka.png");
			   } catch (Exception e) {
			}
				gs.startLogo();
				Display.getDisplay(this).setCurrent(gs);
				break;
				case 5://hi score
					gs.over=null;
					gs.mode=GameScreen.md_hiscore;
					Display.getDisplay(this).setCurrent(gs);
					break;
			case 6://exit
				quit();
				break;				
			}
	
	}
	
	
	public void help(){
		String title="";
		String story = "";
		String controls="";
		title=st.get("Help");
		story="To complete the game you must pass 8 levels.";
		controls="\n\nControls:\n^,1 - short jump,\n>,3 - crouch and run,\n>,6 - run,\n,4 - long jump.";
		// A new Form is built on every call. Its Back command returns to the main menu through the
		// help branch of commandAction.
		help = new Form(title);
		help.append(story + controls);
		cmdBack = new Command(st.get("Back"), Command.BACK, 1);
    	help.addCommand(cmdBack);
		help.setCommandListener(this);
		Display display = Display.getDisplay(this);
		display.setCurrent(help);
	}
	
	private void optionAct(Command c, Displayable d){
		// Toggling checkboxes fires no command, so settings are read only when Back is pressed.
		// The flags come in list order: sound, then vibration.
		if (d == menu && c == cmdBack) {
			boolean[] flags = new boolean[2];
        	menu.getSelectedFlags(flags);	
        	gs.sound = flags[0];
        	gs.vibro = flags[1];
        	menuMode = 0;
        	setMenu();
        }
	}
	
	public void setMenu(){
      // Every menu change sets md_pause and rebuilds the list, so entries always reflect newGame,
      // sound and vibro.
      gs.mode=GameScreen.md_pause;
      gs.clean=false;
	  switch(menuMode){
	  case 0:
		 menu = new List(st.get("Rescue from Titanic"), Choice.IMPLICIT);
	     if(!newGame)
		   menu.append(st.get("Continue"), null);
		 menu.append(st.get("New Game"), null);
		 menu.append(st.get("Options"), null);
		 menu.append(st.get("Help"), null);
		 menu.append(st.get("About"), null);
		 menu.append(st.get("Hi-score"), null);
		 menu.append(st.get("Exit"), null);
		 break;
	  case 1:
         menu= new List(st.get("Options"),Choice.MULTIPLE);
		 menu.append(st.get("Sounds"), null);
		 menu.append(st.get("Vibration"), null);
		 menu.setSelectedIndex(0, gs.sound);
		 menu.setSelectedIndex(1, gs.vibro);
		 // cmdBack is replaced here, so optionAct compares against the command on the list now
		 // shown.
		 cmdBack = new Command(st.get("Back"), Command.BACK, 1);
		 menu.addCommand(cmdBack);
		 break;

	  }
	   menu.setCommandListener(this);
       Display display = Display.getDisplay(this);
	  display.setCurrent(menu);
	}
	
		
		public void quit(){
		try {
			// destroyApp clears the loop's running flag before the MIDlet ends, and any exception
			// from either call is dropped.
			destroyApp(false);
			notifyDestroyed();
		} catch (Exception e) {
		}
	}	
		
		
		
	}
