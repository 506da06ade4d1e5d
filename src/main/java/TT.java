/**
 * Runs the game's fixed-rate loop on its own thread, which the constructor starts. Each pass reads
 * tit.gs.mode and advances that mode: it scrolls the logo, times the splash screens, counts down
 * the game-over and next-level screens, or moves and collides sprites and cycles animation
 * counters. After that it draws and sleeps. Clearing running ends the loop after the current pass.
 */
public class TT extends Thread {
	public titan tit;	
	public long oldtime, newtime, time,logotime;
	public int beg,hod,bocka,bocka1,volna,truba,par,hod1,upi1,deat,load;
	public volatile boolean running = true;

	public TT(titan arg) {
		
		tit = arg;
		oldtime = System.currentTimeMillis();
		
		this.start();
		
	}
	
	public void run(){
		while (running){
		    newtime = System.currentTimeMillis();
		    
		    if (tit.gs.mode==GameScreen.md_logo){
		    if (tit.gs.logoy >0) {
			      tit.gs.logoy-=2;
		 	      logotime=newtime;
			      tit.gs.drawlogo(tit.gs.logoy);
			      tit.gs.repaint();
			      tit.gs.serviceRepaints();
			      }
		    
		    // logotime last moved on the final scroll step, so the logo holds 2 s after reaching
		    // 0, then md_zastavka lasts 2 s more.
		    if (newtime-logotime>=2000)
		        {tit.gs.mode=GameScreen.md_zastavka;
		         tit.gs.repaint();}
		    }
		    
		    if(tit.gs.mode==GameScreen.md_zastavka)
			if (newtime-logotime>=4000){
				tit.gs.mode=GameScreen.md_pause;
				tit.setMenu();
				tit.gs.repaint();
			}	    
		    
		    if(tit.gs.mode==GameScreen.md_over){
				// beg is not reset in this branch, so gameover runs once when beg reaches 30,
				// about 1.5 s at 50 ms per pass.
				beg++;
				if (beg==30){
					tit.gs.gameover();
					tit.newGame=true;
				}
				System.gc();
			}
		    
		    if (tit.gs.mode==GameScreen.md_next){
		        load++;
		        if (load == 7) load = 0;
				hod1++;
				if (hod1==4) hod1=0;
				beg++;
				if (beg==30){
					tit.gs.level((byte) 1);
					tit.gs.mode=GameScreen.md_game;
					beg=0;
				}
			}
		    
		    if (tit.gs.mode==GameScreen.md_game){
		    	// Only the first Sprites.ldex slots of gs.object are processed, and each sprite is
		    	// moved before its collision test.
		    	for(int i=0; i<Sprites.ldex; i++) {
					tit.gs.object[i].move();
				    tit.gs.object[i].stolknovenija();
		    	}
				
				bocka1++;
	            if (bocka1==8) bocka1=0;
				bocka++;
	            if (bocka==4) bocka=0;
				volna++;
	            if (volna==20) volna=0;
				hod++;
	            if (hod==8) hod=0;
				hod1++;
	            if (hod1==4) hod1=0;
				// deat counts game passes no matter when death was set, so gm.death clears at the
				// next multiple of 50 passes and lasts anywhere from 1 to 50 passes.
				deat++;
	            if (deat==50){
	            	deat=0;
	            	tit.gm.death=false;
	            }
	            truba++;
	            if (truba==40) truba=0;
	            par++;
	            if (par==12) par=0;
	            
	          tit.gm.herodr();
	          tit.gm.vremja();
	          }
			
			tit.gs.risovanie(); 
			// The sleep takes up the rest of 50 ms: a frame whose work took 10 ms sleeps 40, and one
			// that took longer does not sleep.
			long delay = 50 - (System.currentTimeMillis() - newtime);
			if (delay < 0) delay = 0;
			try{
				Thread.sleep(delay);
			} catch (Exception e) {}
			
			oldtime = newtime; 	
	
		}
	}
	
	}
