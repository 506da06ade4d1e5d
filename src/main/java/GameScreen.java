/*
 * Runs a scrolling tile-map game screen on an MIDP canvas with two off-screen images. level()
 * builds a tile grid and a sprite list from a level text file, and zarisovka() paints the first
 * view into screenBufer1. Each risovanie() call shifts that image by the scroll step and paints
 * the newly exposed edge tiles. It then copies the result into screenBufer2 and draws sprites, the
 * figure at tit.gm.hx/hy and the score and timer over it. paint() shows screenBufer2, or a splash,
 * end or high-score screen chosen by mode, and key events set zn for risovanie to read.
 */
import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * Both buffers carry a 5-pixel margin on the top and left, so every drawing coordinate adds 5 and
 * paint() shifts the buffer back by -5. The mode field selects what risovanie() and paint()
 * render.
 */
public class GameScreen extends Canvas implements CommandListener
{
   public titan tit;
   public Displayable sc;
   public int logoy,logox;
   /**
    * Values for mode; paint() and risovanie() compare against these.
    */
   public static final int md_help = 1;
   public static final int md_game = 2;
   public static final int md_logo = 3;
   public static final int md_over = 4;
   public static final int md_zastavka = 5;
   public static final int md_next = 6;
   public static final int md_menu = 7;
   public static final int md_pause = 8;
   public static final int md_hiscore = 9;
   public Command ok,cmdMenu,cmdExit;

/**
 * x and y are the camera offset in map pixels, dx and dy the per-frame scroll step, and wdh by hdh
 * the 32x32 tile size. imax by jmax (110 by 10) is how much of the level file level() reads.
 */
public int wdh=32,hdh=32,x=0, y=64,pol=16,levels=0,d,ga,i,dx=0,dy=0,imax=110,jmax=10,logoy1,vr;
public char ch;
public String slovo,lev;
public int scrH = 208,scrW=176;
/**
 * Last movement key: 0 none, 1, 3, 4 or 6 after the keypad digit; risovanie() picks the figure
 * frames from it.
 */
public byte zn=0;
/**
 * Indexes 0–15 hold map tiles cut from image.png; 17–45 hold per-level pictures loaded by level().
 */
public Image image[]= new Image[55];  
public Image image1,logo,zastavka,over,pobeda;
/**
 * Only the first Sprites.ldex entries are active; risovanie() swaps removed ones past that count.
 */
public Sprites[] object= new Sprites[120];
public Font fn;

public Graphics screendin, screenstat1;
public Image screenBufer1, screenBufer2;
public Player bonus;
              
// массив символов ,размер уровня по x и y
public byte[][] sym=new byte[11][111];
//для считывания из файла в верно набираемую строку
private static final String template=" .<>,:;'_-+=qwertyuiopakn/*{}1234567890sdfgh";

/**
 * Filled by tit.RMS.printScores() each time the high-score screen is painted, five rows of names
 * and scores.
 */
private String[] winners=new String[5];
private String[] scores=new String[5];

/**
 * otrub is cleared by obnulenie(). naklon is cleared when key 3 is released and, with zn 3,
 * selects the lean frames. pobed picks the win or loss image in paint().
 */
public boolean  pobed,otrub=false,knopka=false,sound=true,vibro=true,naklon=false,razlom=false, skok=false, clean=true;


/*создаем макета
 * 
 */
public GameScreen(titan t)
{
   // Needs t.st to be ready, since the command labels are looked up through it below.
   tit=t;
   fn=Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD, Font.SIZE_SMALL);
   // Buffers are 10 and 5 pixels larger than the screen to hold the margin that every draw offsets
   // by 5.
   screenBufer1 = Image.createImage(scrW + 10, scrH + 10);
   screenstat1 = screenBufer1.getGraphics();
   screenBufer2 = Image.createImage(scrW + 5, scrH + 5);
   screendin = screenBufer2.getGraphics();
   // A missing or unplayable MIDI file is ignored and leaves bonus null.
   try
   {
	   InputStream is=getClass().getResourceAsStream("/Z10.mid");
	   bonus=Manager.createPlayer(is,"audio/midi");
   }catch(Exception e){}
     //picture of logo
     try
     {
    	 logo=Image.createImage("/logo.png");
    	 zastavka=Image.createImage("/zastavka.png");
     }catch(Exception e){}
   clean=false;
//вызов комманды меню
   cmdMenu=new Command(tit.st.get("Menu"),Command.SCREEN,1);
    // Составление команды EXIT
	cmdExit=new Command (tit.st.get("Exit"),Command.EXIT,2);
	addCommand(cmdMenu);   
	addCommand(cmdExit);
   this.setCommandListener(this);
  System.gc();
}


/**
 * Menu switches to md_pause before handing control to tit.setMenu(); Exit calls tit.quit().
 */
public void commandAction(Command c,Displayable d)
{
	if (c==cmdMenu)
	{mode=md_pause;
		tit.setMenu();
	}
	else if (c == cmdExit) 
	{
		tit.quit();
	}
}

public void startLogo()
{
// logoy starts at half the screen height, for example 104 with scrH 208.
logoy=scrH>>1;
// A level already loading in md_next keeps that mode instead of showing the logo.
if (mode!=md_next)
	mode=md_logo;
clean=false;
}

public void drawlogo(int y)
{
// Clears the visible area and centres the logo, moved down by y pixels; the +5 matches the buffer
// margin.
screendin.setColor(0x000000);
	screendin.fillRect(5, 5, scrW, scrH);
	screendin.drawImage(logo, (scrW>>1)+5, (scrH>>1)+y, Graphics.VCENTER|Graphics.HCENTER);
}

public void vibra()
{
	// Vibrates for 500 ms only when vibro is set; any platform failure is ignored.
	if (vibro)
		try 
		{
		Display.getDisplay(tit).vibrate(500);
		}catch (Exception e) {	}
}

public void gameover()
{
	// Prompt shows the score from tit.gm.point; the name is limited to 10 characters with no input
	// constraint (0 is TextField.ANY).
	tit.tb=new TextBox(tit.st.get("You have:")+tit.gm.point+tit.st.get(". Name:"),"",10,0);
	ok=new Command("Ok",Command.OK,1);
	tit.tb.addCommand(ok);
	tit.tb.setCommandListener(tit);
	// Keeps the screen shown before the prompt in sc, so it can be returned to later.
	sc=Display.getDisplay(tit).getCurrent();
	Display.getDisplay(tit).setCurrent(tit.tb);
	repaint();
	zastavka=null;
}

public void pizdesh(int sl)
{
	// Chooses one of four fixed messages for sl 1–4; any other value leaves slovo as it was.
	if (sl==1)
	{
slovo="Are you going,away?But you can't without a key!ha,ha,I will get youlater!";	
	}
if (sl==2)
{
slovo=" Prolong  your  sufferings ";
}
if (sl==3)
{
slovo=" Find  a  door.I  wait  for  you ! ";
}
if (sl==4)
{
slovo=" Ha,  Ha,  you  are  dead ";
}
}
public int mode;


public void keyPressed(int keycode)
{
	// While tit.gm.prig is set, key presses are ignored and zn keeps its value.
	ga=getGameAction(keycode);
if (!tit.gm.prig)
	{
if (keycode == Canvas.KEY_NUM3)
{
zn=3;	
}
// Right also resets tit.myTT.hod, which risovanie() uses to pick the figure frame.
if (keycode == Canvas.KEY_NUM6  || ga == Canvas.RIGHT)
{
zn=6;
tit.myTT.hod=0;
}
     
if (keycode == Canvas.KEY_NUM1 || ga == Canvas.UP)
{
zn=1;	
}

if (keycode == Canvas.KEY_NUM4 )
{
zn=4;
}
	}
}

/**
 * Clears the active sprite count and drops the loaded images so System.gc() can reclaim them
 * before new content is loaded.
 */
public void obnulenie()
{
	Sprites.ldex=0;
	otrub=false;
	tit.gm.k=0;
	if(zastavka!=null)
		zastavka=null;
	if(logo!=null)
		logo=null;
	if(pobeda!=null)
		pobeda=null;
	pobed=false;
	if(over!=null)
	over=null;
System.gc();
}  

public void keyReleased(int keycode) 
{
	ga=getGameAction(keycode);
	
	// Only releasing key 3 clears zn; releasing other keys leaves the last value in place.
	if (keycode == Canvas.KEY_NUM3 )
{
zn=0;
naklon=false;
}
	
}  

/**
 * Cuts tile (m, n) of size w by h from a sheet by drawing the sheet shifted up and left into a new
 * image. With b==2 the source is also shifted down by half of w; level() always passes 1.
 */
public Image images(Image image,int m,int n,int w,int h,int b)
{
    Image imagesik=Image.createImage(w,h);
    if(b==2)
    imagesik.getGraphics().drawImage(image,-m*w,-n*h+(w>>1),Graphics.TOP|
			Graphics.LEFT);
    else    
    imagesik.getGraphics().drawImage(image,-m*w,-n*h,Graphics.TOP|
			Graphics.LEFT);
    return imagesik;
}


public void risovanie()   
    {   
    if (mode == md_game)
    {
    // With no scroll in progress, once the figure passes x 25 a 10-pixel rightward scroll starts
    // and the figure is moved back 10 pixels, keeping it on screen.
    if(dy==0&&dx==0)
    	if(tit.gm.hx>25)
    {
    	dx=10;
    	tit.gm.hx=tit.gm.hx-10;
    }
       y+=dy;
    x+=dx;   
    // i0 is the tile column just right of the six visible ones, i1 the leftmost; j0 and j1 play
    // the same role for rows. Example: x 10 gives i0 = 0 + 5 = 5 and xi = 10.
    int i0 = (dx==0)? 0: (x/wdh)+5;
    int i1 = (dx==0)? 0: (x/wdh);
    int xi = (x%wdh);
    int j0 =(dy == 0)? 0: y/hdh+6;
    int j1 =(dy == 0)? 0: y/hdh;
    int yj = (y%hdh);
   
  	int jm = y/hdh;
    	int im = x/wdh;
    	 // Draws the old map image shifted by the step into the dynamic buffer, then copies it
    	 // back so screenBufer1 holds the shifted map before the edge is filled.
    	 if (dx!=0)
    		 screendin.drawImage(screenBufer1, -dx, 0, Graphics.TOP|Graphics.LEFT);    
    else if (dy!=0)    		 
    	screendin.drawImage(screenBufer1, 0, -dy, Graphics.TOP|Graphics.LEFT);    	 
   	else
    	screendin.drawImage(screenBufer1, 0, 0, Graphics.TOP|Graphics.LEFT);
   
   	 screenstat1.drawImage(screenBufer2, 0, 0, Graphics.TOP|Graphics.LEFT);
   
   	// дорисовка открывшегося края карты
   	if(dx != 0)
	{
		for(int j = 0; j < 7; j++)
		{
			if(dx > 0)
			{
				// The new column starts at map pixel 160 minus the offset plus margin; with x 10
				// it lands at 160 - 10 + 5 = 155.
				screenstat1.drawImage(image[sym[j+jm][i0]], 160 - xi + 5, j * hdh - yj + 5, 20);
			}
			else if(dx < 0)
			{
				screenstat1.drawImage(image[sym[j+jm][i1]], -xi + 5, j * hdh - yj + 5, 20);
			}
		}
	}
	if(dy != 0)
	{	
		for(int i = 0; i < 6; i++)
		{
			if(dy > 0)
			{	
				// Rows are read from sym starting at j0 and drawn at the bottom edge (192 minus
				// offset), matching the column case above.
				screenstat1.drawImage(image[sym[j0][i+im]], i * wdh - xi + 5, 192 - yj + 5, 20);
	
			}
			else if(dy < 0)
			{
				screenstat1.drawImage(image[sym[j1][i+im]], i * wdh - xi + 5, -yj + 5, 20);
			}
		}
	}

	// Map layer is finished; everything drawn after this goes only to screenBufer2 and is redrawn
	// each frame.
	screendin.drawImage(screenBufer1, 0, 0, 20);

		if (zn == 6  || zn  == 0)
		{

			// hod values come in pairs: 0–1, 2–3, 4–5 and 6–7 pick frames 17 to 20. Any other
			// value, such as the 8 set below, draws no standing frame.
			if ((tit.myTT.hod == 0) || (tit.myTT.hod == 1))
				screendin.drawImage(image[17], tit.gm.hx + 5, tit.gm.hy + 2,
						Graphics.TOP | Graphics.LEFT);
			else if ((tit.myTT.hod == 2) || (tit.myTT.hod == 3))
				screendin.drawImage(image[18], tit.gm.hx + 5, tit.gm.hy + 2,
						Graphics.TOP | Graphics.LEFT);
			else if ((tit.myTT.hod == 4) || (tit.myTT.hod == 5))
				screendin.drawImage(image[19], tit.gm.hx + 5, tit.gm.hy + 2,
						Graphics.TOP | Graphics.LEFT);
			else if ((tit.myTT.hod == 6) || (tit.myTT.hod == 7))
				screendin.drawImage(image[20], tit.gm.hx + 5, tit.gm.hy + 2,
						Graphics.TOP | Graphics.LEFT);
		}
        if (zn == 3 && naklon) 
           {  
        	if ((tit.myTT.hod1==0)||(tit.myTT.hod1==1))    
    			screendin.drawImage(image[38], tit.gm.hx+5, tit.gm.hy+2,Graphics.TOP|Graphics.LEFT);
	   		else if((tit.myTT.hod1==2)||(tit.myTT.hod1==3))
					screendin.drawImage(image[39], tit.gm.hx+5, tit.gm.hy+2,
						Graphics.TOP | Graphics.LEFT);
        }
  for (i=0;i<Sprites.ldex;i++)
       {  	
	   
	   // Only the right and bottom screen bounds are tested before drawing.
	   if ((object[i].x-x)<scrW&&(object[i].y-y)<scrH)
		
		   if (object[i].type==1)
	   {	   
	     if ((tit.myTT.bocka==0)||(tit.myTT.bocka==1))    
			screendin.drawImage(image[30], object[i].x-x+5, object[i].y-y+15,Graphics.TOP|Graphics.LEFT);
			else if ((tit.myTT.bocka==2)||(tit.myTT.bocka==3))
				screendin.drawImage(image[31], object[i].x-x+5, object[i].y-y+15,
							Graphics.TOP | Graphics.LEFT);

	   }
		   else if(object[i].type==3)
         {
            if ((tit.myTT.bocka1>=0)&&(tit.myTT.bocka1<=4))
            screendin.drawImage(image[34], object[i].x-x+1, object[i].y-y+5,Graphics.TOP|Graphics.LEFT);
            else if ((tit.myTT.bocka1>=5)&&(tit.myTT.bocka1<=8))
    	    screendin.drawImage(image[35], object[i].x-x+1, object[i].y-y+5,Graphics.TOP|Graphics.LEFT);
         }
         else if(object[i].type==4)
    	 {
        screendin.drawImage(image[36], object[i].x-x+5, object[i].y-y+5,Graphics.TOP|Graphics.LEFT); 
         }
         else if(object[i].type==5)
    	 {
        screendin.drawImage(image[33], object[i].x-x+5, object[i].y-y-wdh-pol,Graphics.TOP|Graphics.LEFT); 
          }
         else if(object[i].type==6)
    	 {
        screendin.drawImage(image[25],object[i].x-x+5,object[i].y-y+pol+10,Graphics.TOP|Graphics.LEFT);  
         }
         else if(object[i].type==7)
    	 {
        screendin.drawImage(image[26],object[i].x-x+5,object[i].y-y+pol+10,Graphics.TOP|Graphics.LEFT);  
         }
         else if(object[i].type==8)
         {   
             if (tit.myTT.truba>10 && tit.myTT.truba<40)
             {
              if (tit.myTT.par>=0&&tit.myTT.par<=3)
              screendin.drawImage(image[21], object[i].x-x+5,object[i].y-y+5,Graphics.TOP|Graphics.LEFT);  
              else if (tit.myTT.par>=4&&tit.myTT.par<=8)
              screendin.drawImage(image[22], object[i].x-x+5,object[i].y-y+5,Graphics.TOP|Graphics.LEFT);  
              else if (tit.myTT.par>=9&&tit.myTT.par<=12)
              screendin.drawImage(image[23], object[i].x-x+5,object[i].y-y+5,Graphics.TOP|Graphics.LEFT);        
             }
        }
         
         else if(object[i].type==9)
    	 {
        screendin.drawImage(image[41], object[i].x-x+5, object[i].y-y+pol+5,Graphics.TOP|Graphics.LEFT);  
     	}
    		else if(object[i].type==10)
    	{
    	   if ((tit.myTT.bocka1>=0)&&(tit.myTT.bocka1<=4))
           screendin.drawImage(image[44], object[i].x-x+5, object[i].y-y+10,Graphics.TOP|Graphics.LEFT);
           else if ((tit.myTT.bocka1>=5)&&(tit.myTT.bocka1<=8))
    	   screendin.drawImage(image[45], object[i].x-x+5, object[i].y-y+10,Graphics.TOP|Graphics.LEFT);
        }
  	else if (object[i].type==2)
    { 
    	// Type 2 is placed horizontally from tit.gm.x2 rather than the camera x, in three frames
    	// chosen by tit.myTT.volna 0–20.
    	if ((tit.myTT.volna>=0)&&(tit.myTT.volna<=7))
    	          screendin.drawImage(image[27],object[i].x-wdh*2+tit.gm.x2,object[i].y-y+5-pol-wdh,Graphics.TOP|Graphics.LEFT);  
    	    else if((tit.myTT.volna>=8)&&(tit.myTT.volna<=14))
    	          screendin.drawImage(image[28],object[i].x-wdh*2+tit.gm.x2,object[i].y-y+5-pol-wdh,Graphics.TOP|Graphics.LEFT); 
           else if ((tit.myTT.volna>=15)&&(tit.myTT.volna<=20))
              screendin.drawImage(image[29],object[i].x-wdh*2+tit.gm.x2,object[i].y-y+5-pol-wdh,Graphics.TOP|Graphics.LEFT);    
    	      // When tit.gm.k reaches 2, a second layer is drawn one tile to the left with the
    	      // frame order reversed.
    	      if (tit.gm.k>=2)
              {
    		  if ((tit.myTT.volna>=0)&&(tit.myTT.volna<=10))
              screendin.drawImage(image[28],object[i].x-wdh,object[i].y-y+5-pol-wdh,Graphics.TOP|Graphics.LEFT);
    		  else if ((tit.myTT.volna>=11)&&(tit.myTT.volna<=20))
    		  screendin.drawImage(image[27],object[i].x-wdh,object[i].y-y+5-pol-wdh,Graphics.TOP|Graphics.LEFT);
              }
         
    }
	
	 // убранный объект переносится в конец списка активных
	 if((object[i].upir)&&(object[i].upi==2)&&(Sprites.ldex!=0))
	   {   
		 // Removing type 6 or 7 while tit.gm.prig is clear adds 10 points and plays sound 1 if
		 // sound is on.
		 if (((object[i].type==6)||(object[i].type==7))&&(!tit.gm.prig))
			
		 {
	        Sprites.ldex--;
	            Sprites t = object[Sprites.ldex];
	            object[Sprites.ldex] =object[i];
	            object[i] =t;
	            
	        tit.gm.point = tit.gm.point+10;
	        if (sound)
	        tit.gm.SoundPlay(1);
	   }
		 else   	
		   {
	        Sprites.ldex--;
	        Sprites t =object[Sprites.ldex];
	            object[Sprites.ldex]=object[i];
	            object[i]=t;
		   }
	        
	   }
      } 
   
   // From tit.myTT.bocka1 value 4 upward, a row of six image[43] tiles is drawn across the bottom.
   if(tit.myTT.bocka1>=4)
	 for(int x3= 0; x3<6; x3++) screendin.drawImage(image[43], x3*wdh+5, 157, 20);
   if (tit.gm.prig)
   {
	   screendin.drawImage(image[24], tit.gm.hx+5, tit.gm.hy+6, 20);
	   // Forcing hod to 8 stops the standing frames from drawing while the image[24] frame is
	   // shown.
	   tit.myTT.hod=8;
   }     
   
   screendin.setColor(0x0ffffff);
   screendin.drawString(""+tit.gm.point,15, 7,20);
   
   screendin.setColor(0xffffff);
   // Seconds use anchor 24 (TOP|RIGHT) so they end at x 170; below 10 a leading "0" is drawn at
   // 153. Minutes and the colon sit to the left.
   screendin.drawString(""+tit.gm.sek, 170, 9, 24); 
	   if (tit.gm.sek<10)
	   screendin.drawString("0", 153, 9, 20); 
   screendin.drawString(""+tit.gm.min, 140, 9, 20); 
   screendin.drawString(":", 150, 7, 20); 
   } 
 else if (mode == md_next)
 {
	 screendin.setColor(0x000000);
	screendin.fillRect(5, 5, scrW, scrH);
  
		 screendin.setColor(0xffffff);   
		 // Between levels the screen shows a dot count from tit.myTT.load and a 3-2-1-START
		 // countdown from tit.myTT.beg. Values between the listed ranges draw nothing.
		 if ((tit.myTT.load>=0)&&(tit.myTT.load<=2))   
		      screendin.drawString("Loading. ",10, 170,20);
		 else if ((tit.myTT.load>=3)&&(tit.myTT.load<=5))  
		      screendin.drawString("Loading.. ",10, 170,20);
		 else if ((tit.myTT.load>=5)&&(tit.myTT.load<=7))  
		      screendin.drawString("Loading...",10, 170,20);
		 if ((tit.myTT.beg>=3)&&(tit.myTT.beg<=7))   
			 screendin.drawString("3 ",85, 70,20);
		 else if ((tit.myTT.beg>=10)&&(tit.myTT.beg<=14))  
			 screendin.drawString("2 ",85, 70,20);
		 else if ((tit.myTT.beg>=17)&&(tit.myTT.beg<=21))  
			 screendin.drawString("1",85, 70,20);
		 else if ((tit.myTT.beg>=23)&&(tit.myTT.beg<=28))  
			 screendin.drawString("START",75, 80,20);
 }
 // serviceRepaints() waits for paint() to run, so the frame is on screen before the caller goes
 // on.
 repaint();
 serviceRepaints();
}

//основные параметры уровня
public void level(byte next)
{
	 // t is the current cell's tile index; t1 is the cell to its left after any replacement.
	 int t=0;
	 int t1=0;
	 // next is added to the current level number, and the sum is cast to byte.
	 levels=(byte) (levels+next);   
	tit.gm.k=0;
	x=0;y=64;    
    tit.gm.sek=0;
    // The timer restarts at 1 minute 0 seconds, and the camera returns to column 0, row offset 64
    // (tile row 2).
    tit.gm.min=1;  
    zn = 6;
    tit.gm.x2=20;
    tit.myTT.beg=0; 
    dx=0;dy=0;
    tit.gm.hx=20;tit.gm.hy=96;zn=0;
    tit.gm.storona=1;
	 // Ninety new Sprites objects replace slots 0–89; slots 90–119 are not reset here.
	 for (i=0;i<90;i++) object[i]=new Sprites(tit);
	 try
	 {
	  image1=Image.createImage("/image.png");    
	 }catch(Exception e){}
	  
	    // Slices the 4x4 sheet into 32x32 tiles 0–15, keyed by column and row in image.png.
	    image[0]= images(image1,0,0,wdh,hdh,1);
	    image[1]= images(image1,1,2,wdh,hdh,1);
	   	image[2]= images(image1,1,0,wdh,hdh,1);
	   	image[3]= images(image1,2,0,wdh,hdh,1);
	   	image[4]= images(image1,3,0,wdh,hdh,1);
	   	image[5]= images(image1,0,1,wdh,hdh,1);
	   	image[6]= images(image1,1,1,wdh,hdh,1);
	   	image[7]= images(image1,2,1,wdh,hdh,1);
	   	image[8]= images(image1,3,1,wdh,hdh,1);
	   	image[9]= images(image1,0,2,wdh,hdh,1);
	   	image[10]= images(image1,2,3,wdh,hdh,1);
	   	image[11]= images(image1,2,2,wdh,hdh,1);
	   	image[12]= images(image1,3,2,wdh,hdh,1);
	   	image[13]= images(image1,1,3,wdh,hdh,1);
	    image[14]= images(image1,0,3,wdh,hdh,1); 
	    image[15]= images(image1,3,3,wdh,hdh,1);
	    
	     image1=null;
	     System.gc(); 
	    if (levels<=8)
	    {
	    try //картинки по уровням     
		{
	      d=17;
	   
	     // Loads girl17.png to girl45.png into matching slots. The first missing file throws and
	     // ends the loop, leaving later slots as they were.
	     while(d<46)    
	     { 
	        image[d]=Image.createImage("/girl"+d+".png");
	        d++;
	     }
		 }catch(Exception e){}
	    }
	 lev=String.valueOf(levels);    
	 if (levels!=0)
	{	
	     InputStream is=getClass().getResourceAsStream("level"+lev+".txt");
	     DataInputStream dis= new DataInputStream(is) ;
	 	try
	    {
	  	     for (int j=0;j<jmax;j++) //строки
	  	 	{
	  	 		for (int i=0;i<imax;i++) //символы
	  	 		{
		        // Each read byte is mapped through template. Characters mapping to 16–25 create a
		        // sprite of type 1–10 at pixel (i*32, j*32) in slot Sprites.ldex, and the map cell
		        // takes another tile.
		        ch = (char)dis.read();    
                t=template.indexOf(ch);
                	sym[j][i]=(byte)t;   
                    // Because the left cell is already replaced, a run of sprite characters all
                    // take the last plain tile before the run. At i 0, t1 still holds the previous
                    // row's value.
                    if (i>0) t1=sym[j][i-1];
                    if (t==16)
	                 { object[Sprites.ldex].newSprite((byte)1,((i*wdh)),((j*hdh)),(byte)t);
			           t=t1;
			           sym[j][i]=(byte) t1;
	                 }
                    if (t==17)
   	                 { object[Sprites.ldex].newSprite((byte)2,((i*wdh)),((j*hdh)),(byte)t);
	   		           // Types 2 and 4 leave tile 0 in their cell; the others copy the left
	   		           // neighbour.
	   		           t=0;
	  		           sym[j][i]=0;
	                 } 
	                 
                    if (t==18)
	                 { object[Sprites.ldex].newSprite((byte)3,((i*wdh)),((j*hdh)),(byte)t);
			           t=t1;
			           sym[j][i]=(byte) t1;
	                 }
                    if (t==19)
  	                 { object[Sprites.ldex].newSprite((byte)4,((i*wdh)),((j*hdh)),(byte)t);
	  		           t=0;
	 		           sym[j][i]=0;
	                 } 
                    if (t==20)
                     { object[Sprites.ldex].newSprite((byte)5,(i*wdh),(j*hdh),(byte) t);
                       t=t1;
                       sym[j][i]=(byte) t1;
                       // vr counts type-5 sprites and is not reset by level().
                       vr++;
                     }
                   
                     if (t==21)
                     { object[Sprites.ldex].newSprite((byte)6,(i*wdh),(j*hdh),(byte) t);
                       t=t1;
                       sym[j][i]=(byte) t1;
                     }
                     if (t==22)
                     { object[Sprites.ldex].newSprite((byte)7,(i*wdh),(j*hdh),(byte) t);
                       t=t1;
                       sym[j][i]=(byte) t1;
                     }
                     if (t==23)
                     { object[Sprites.ldex].newSprite((byte)8,(i*wdh),(j*hdh),(byte) t);
                       t=t1;
                       sym[j][i]=(byte) t1;
                     }
                     if (t==24)
                     { object[Sprites.ldex].newSprite((byte)9,(i*wdh),(j*hdh),(byte) t);
                       t=t1;
                       sym[j][i]=(byte) t1;
                     }
                     if (t==25)
                     { object[Sprites.ldex].newSprite((byte)10,(i*wdh),(j*hdh),(byte) t);
                       t=t1;
                       sym[j][i]=(byte) t1;
                     }
	  	 		}
              // Skips the one character after each 110-character row, such as a line terminator.
              dis.read();
	  	 	}
	  	 	dis.close();
	     }catch(Exception e)
	     { 
	     }
	     }
            zarisovka();
            System.gc();
}

public void zarisovka()
{
    int t=0;
    // Draws 6 columns by 7 rows starting at map row 2, matching the starting camera offset y 64 /
    // 32 = 2.
    int im=6;
    int jm=2;
    for( int j=0;j<7;j++)
    {
       for(int i=0;i<im;i++)
       {
          t=sym[j+jm][i];
        	  screenstat1.drawImage(image[t],(i*wdh+5),(j*hdh+5), 20);
          
       }
    }
}

public void paint(Graphics g)
{
	
// Splash, game-over and win screens are drawn directly. Game, logo and loading modes show
// screenBufer2 shifted by -5 to hide the margin.
if(mode != md_next && mode != md_logo && mode != md_game)
{	
	if (mode==md_zastavka)
		g.drawImage(zastavka,logox,0,20);
	else if (mode==md_over)
	{
	if (!pobed)
	{
	try
	 {
		 // over.png and pobeda.png are loaded again on every paint in this mode.
		 over=Image.createImage("/over.png");
	 }catch(Exception e){}
	 g.setColor(0x000000);
	 g.fillRect(0, 0, scrW, scrH);
	 g.drawImage(over,4,4, 20);
	}
	if(pobed)
	{
		try
		{
			pobeda=Image.createImage("/pobeda.png");
		}catch(Exception e){}
		g.setColor(0x000000);
		g.fillRect(0, 0, scrW, scrH);
		g.drawImage(pobeda, 5, 5, Graphics.TOP | Graphics.LEFT);
	}
	}
}
else
	g.drawImage(screenBufer2, -5, -5, Graphics.TOP | Graphics.LEFT);
	
if(mode==md_hiscore)
{
	g.setColor(0x000000);
	g.fillRect(0, 0, scrW, scrH);
	// Fetches the current names and scores into winners and scores on every paint before drawing
	// them.
	tit.RMS.printScores(winners,scores);
	g.setColor(0xffffff);
	g.setFont(Font.getDefaultFont());
  	g.drawString("HI-SCORES", (logox+(scrW>>1)), logoy1+30, Graphics.BOTTOM|Graphics.HCENTER);
  	for(int e=0;e<winners.length;e++)
   	{
   		// Rows step by the height of fn, while text is drawn in the default font.
   		g.drawString(winners[e], logox+34, (logoy1+30+2+((e+1)*fn.getHeight())), Graphics.BOTTOM|Graphics.LEFT);
   		g.drawString(scores[e], logox+scrW-24, logoy1+30+2+(e+1)*fn.getHeight(), Graphics.BOTTOM|Graphics.RIGHT);
   	}
   		
  	return;
}



}

}
