public class Game { 
  public int hx; public int hy; // hero offset relative to the screen scroll position
  public int nx;public int ny; 
  public int vx=2;public int vy=9;public int g=1; public int vremja=0;public int t10;public int x2; 
  public int point; public int k=0;
  public int lives=0;
  public int sek;public int min;
  public int storona; // facing side, set to 1 when moving
  public boolean b=false;public boolean b1=false;
  public boolean upir=false;
  public boolean prig;
  public boolean death;
  public boolean potolok,pp=true,vv=true,nn=true;
  public int t2; // tile above the hero
  public int t4; // tile at the top right
  public int t6; // tile at the bottom right
  public int t12;public int t8;// t12: tile at the top left, t8: tile below the hero
  public titan tit;
  public Game(titan t){
    tit=t;
  }

  public void SoundPlay(int w){ // restarts the bonus sound when w is 1
    if(tit.gs.sound){
      try{
        // The sound is always stopped first, so w = 1 restarts it from the beginning.
        tit.gs.bonus.stop();
      }
      catch(Exception e){}; 
      if(w==1){
        try{
        tit.gs.bonus.start();
      }
      catch(Exception e){}; 
    }
  }
  }

  public boolean collision(int x, int y){// horizontal overlap with any object of type 5
    int x1 = x;
    int x2 = x + tit.gs.wdh;
    boolean st = false;
    int cx1,cx2;
      for (int i = 0; i < Sprites.ldex; i++){
        if (tit.gs.object[i].type == 5){
          cx1 = tit.gs.object[i].x;
          cx2 = tit.gs.object[i].x + 20;
          if ((x1 >= cx1 && x1 <= cx2) || (x2 >= cx1 && x2 <= cx2)) 
            st = true;
        }
      }
      return st;  
  }

  public void herodr(){ // applies the current control state to the hero
    if (!tit.gs.otrub){
      if (tit.gs.zn == 6) {
        kordValue(10,0);
        tit.gs.naklon=false;
        storona=1;
      }
      else if (tit.gs.zn == 3) {
        kordValue(10,0);
        tit.gs.naklon=true;
        storona=1;
      }
      if (tit.gs.zn == 1){
                    prig = true;tit.gs.skok = true;
                    tit.gs.zn=0;
                    vy = -6;
                    vx = 10;} 
      if (tit.gs.zn == 4){
                    prig = true;
                    tit.gs.zn=0;
                    vy = -8;
                    vx = 10;}
      }
      if (tit.gs.zn == 6 && (t8 == 11||t8==12)) {tit.gs.otrub=false;}
        tit.gs.otrub=false;
    if(tit.gs.zn==0) kordValue(0,0);
    if(tit.gs.zn==0 && !prig) {tit.gs.dy=0;}
    else if(tit.gs.zn==0 && prig) {tit.gs.dx=0; tit.gs.dy=0;}
    if(!prig && (t8==0||t8==5)) kordValue(0,4);
    // With g = 1, a jump at vy = -6 rises for 6 frames before it starts to fall.
    if (prig) {vy += g; kordValue(vx,vy);}
  }

  public void kordValue(int vlx, int vly){ // moves the hero and reacts to the surrounding tiles
    // World position is the screen scroll plus the hero offset; the pp, vv and nn flags start true
    // on every call.
    nx = hx + tit.gs.x;ny = hy + tit.gs.y;pp=true;vv=true;nn=true;
    int x1 = nx;
    int x2 = nx + tit.gs.wdh;
    int x3 = nx + tit.gs.wdh-8;
    int x4= nx-1; 
    int y2 = ny;
    int y3 = ny + tit.gs.hdh-1;
    int y4 = ny + tit.gs.hdh;
    int x5 = nx + tit.gs.pol-4; 
    int y1 = ny-1; 
    // Tiles are looked up as sym[row][column], with row = y / hdh and column = x / wdh; for
    // example y = 45 with hdh = 20 gives row 2.
    t2=tit.gs.sym [y1 / tit.gs.hdh] [x5 / tit.gs.wdh]; 
    t4=tit.gs.sym [y2 / tit.gs.hdh] [x3 / tit.gs.wdh]; 
    t6=tit.gs.sym [y3 / tit.gs.hdh] [x3 / tit.gs.wdh]; 
    t8=tit.gs.sym [y4 / tit.gs.hdh] [x5 / tit.gs.wdh]; 
    t10=tit.gs.sym [y3 / tit.gs.hdh] [x4 / tit.gs.wdh]; 
    t12=tit.gs.sym [y2 / tit.gs.hdh] [x4 / tit.gs.wdh]; 
    if (prig){if(vly > 0){
                  // Only while falling, the rows 6 down to 1 pixels below the feet are scanned;
                  // the scan stops at the first offset with no ground. If ground reaches offset 1,
                  // the hero lands and the jump ends.
                  for (int i = 6; i > 0; i--){ 
                    int t7 = tit.gs.sym [(y4 + i) / tit.gs.hdh] [x2 / tit.gs.wdh]; 
                    int t8 = tit.gs.sym [(y4 + i) / tit.gs.hdh] [x5 / tit.gs.wdh]; 
                    int t9 = tit.gs.sym [(y4 + i) / tit.gs.hdh] [x1 / tit.gs.wdh]; 
                    // ground tiles 10-12 below shorten the fall; landing ends the jump
                    if (!(t7 == 11||t7==10||t7==12 ||t8 == 11||t8==10||t8==12|| t9 == 11||t9==10||t9==12)){
                      i = 0; 
                    }
                    else if (i > 1){vly = (i - 1); } 
                    else {vly = 1;tit.gs.zn = 6;tit.myTT.hod = 0;prig=false;tit.gs.skok=false; tit.gs.otrub=false;} 
                  } 
             } 
       // During a jump the offset moves directly, without the object collision test.
       hx += vlx; hy += vly; }

    else {
      // Tiles 0, 5 and 19 give no support, so horizontal movement is blocked and the fall step (at
      // most 4) stops short of ground.
      if (t8 == 0||t8==5 || t8==19) { 
          pp=false;tit.gs.otrub=true;
            // fall speed depends on the distance to the nearest ground tile
            if(tit.gs.sym [(y4 + 4) / tit.gs.hdh] [x5 / tit.gs.wdh] !=10&&tit.gs.sym [(y4 + 4) / tit.gs.hdh] [x5 / tit.gs.wdh] !=11&&tit.gs.sym [(y4 + 4) / tit.gs.hdh] [x5 / tit.gs.wdh]!=12 ){
              vly = 4;
            }
            else if(tit.gs.sym [(y4 + 3) / tit.gs.hdh] [x5 / tit.gs.wdh] !=10&&tit.gs.sym [(y4 + 3) / tit.gs.hdh] [x5 / tit.gs.wdh]!=11&&tit.gs.sym [(y4 + 3) / tit.gs.hdh] [x5 / tit.gs.wdh]!=12) {
                vly = 3;
            }
            else if(tit.gs.sym [(y4 + 2) / tit.gs.hdh] [x5 / tit.gs.wdh] !=10&&tit.gs.sym [(y4 + 2) / tit.gs.hdh] [x5 / tit.gs.wdh]!=11&&tit.gs.sym [(y4 + 2) / tit.gs.hdh] [x5 / tit.gs.wdh]!=12) {  
                 vly = 2;
            }
            else {vly = 1;}
            }
        if((vlx > 0 && !pp)){vlx = 0; tit.gs.dx = 0;}
        if((vly > 0 && !nn)){vly = 0; tit.gs.dy = 0;}
        if((vly < 0 && !vv)){vly = 0; tit.gs.dy = 0;}
        
           if(! collision(nx, ny)){        
          // The offset is set back to its old value, so movement is passed on only through dx and
          // dy.
          if (vlx > 0){tit.gs.dx = vlx;hx = nx - tit.gs.x;} 
          if (vlx < 0){tit.gs.dx = vlx;hx = nx - tit.gs.x;}   
          if (vly > 0){tit.gs.dy = vly;hy = ny - tit.gs.y;} 
          if (vly < 0){tit.gs.dy = vly;hy = ny - tit.gs.y;}
         }
          else if (collision(nx, ny)){vlx = 0; tit.gs.dx = 0;potolok = true; }
        
        }

    // deadly tiles end the game, tile 31 finishes the level
    if (t4 == 0||t12==0||t8==42){ tit.newGame=true;tit.gs.mode=GameScreen.md_over;tit.gs.obnulenie();}
    // Levels up to 7 lead to the next level; level 8 is the win.
    if (t4 == 31){ if(tit.gs.levels<=7){tit.myTT.hod=0;tit.gs.mode=GameScreen.md_next;tit.gs.obnulenie();}
                   else if(tit.gs.levels==8) {tit.gs.pobed=true;tit.gs.mode=GameScreen.md_over;tit.newGame=true;}
    
    }  
  }

  public void volna(){ // advances the wave step
    k++;
    // k is never reset here, so the fourth call always switches to md_over.
    if (k == 1)	 {x2 = tit.gs.pol;}
    else if (k == 2) {x2 = tit.gs.wdh;}
    else if (k == 3) {x2 = 48;}
    else if (k == 4) {tit.gs.mode = GameScreen.md_over;}
  }

  public void vremja(){// counts the timer down once per second
    // Resetting time to newtime drops any time beyond 1000 ms.
    if(tit.myTT.newtime - tit.myTT.time >= 1000){
      sek-=1;
      tit.myTT.time=tit.myTT.newtime;
    }
    if (sek < 0){sek = 59;min-=1;}
   } 
  
   
}
