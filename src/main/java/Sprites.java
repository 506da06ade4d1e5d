/**
 * Moves one obstacle per game tick and checks it against the hero. newSprite sets the obstacle's
 * position and kind, and counts it in the static ldex that all instances share. The game loop then
 * calls move and stolknovenija on each of the first ldex entries of tit.gs.object. move reads map
 * tiles from tit.gs.sym and applies a motion rule for each type. stolknovenija tests the points
 * from (x+10,y+10) to (x+20,y+20) against the hero's tile-sized box and sets tit.gm.death.
 */
public class Sprites {
	public titan tit;
	public int x,y,by1,cx2,cy1,t10,t5,t7,t9;
	public byte type,image;
	public static byte ldex;
	public int vlx=2,upi;
	public boolean upir=false;
	public Sprites(titan arg) {	
		tit=arg;	
	}
	
	
	
	
	public void move(){
		//колизия
		int bodyLeft=x, bodyRight=x+tit.gs.wdh ,bodyRight2=x+tit.gs.wdh*2+1,bodyBack=x-1,bodyBottom=y+tit.gs.hdh-1,bodyBottom2=y+tit.gs.hdh+3,bodyHeight=y+tit.gs.pol;
		// Each probe divides a pixel position by the tile height or width to get a row and column
		// of gs.sym, so the probe points must stay inside the map array.
		t5 = tit.gs.sym[bodyHeight/tit.gs.hdh][bodyRight2/tit.gs.wdh];//высota
		t7 = tit.gs.sym[bodyBottom2/tit.gs.hdh][bodyRight/tit.gs.wdh];
		t9 = tit.gs.sym[bodyBottom2/tit.gs.hdh][bodyLeft/tit.gs.wdh];
		t10 = tit.gs.sym[bodyBottom/tit.gs.hdh][bodyBack/tit.gs.wdh];
		
		if (upir)
			upi++;
			// Only the increment depends on upir, but this wrap check runs on every call. Once
			// counting starts, upi cycles from 2 to 13: 13 becomes 14, which resets to 2.
			if (upi > 13)//количество кадров-1
			  upi=2;
		
		
		//полёт
		if(type==1){
			if ((x-tit.gs.x)<(tit.gs.scrW+64)) //действия начинаются немного раньше оффскрина
				x-=4;
			if (x < tit.gs.x) 
				upir=true;
			}	
			
			//всплытие
		    if(type==4){
			  if(y>=193)
				  upir=true;
		    }
			
			//рыбы
		    if(type==5){
		    	 // Drops 16 px per tick once the sprite is within four tiles to the right of the
		    	 // hero and the tile under its left side is not 32.
		    	 if ((x<=(tit.gs.x+tit.gm.hx+tit.gs.wdh*4))&&(t9!=32))
					y+=16;
		    }
			
			//гарпуны
			if(type==6||type==7){
				 if (x+7<=(tit.gs.x-17+tit.gm.hx+tit.gs.wdh*3))
					upir=true;
				}
			
			//потопление
			if(type==9){
				if (x<=(tit.gs.x+tit.gm.hx+tit.gs.wdh*3))
					y+=10;
				if(y>=135)
						upir=true;
		    }
		
	}
	
	public void newSprite(byte type,int tx,int ty,byte image){//type-тип спрайта//tx,ty-начальные координаты//image-изображение//
		this.x=tx;
		this.y=ty;
		this.type=type;
		
		switch (this.type){
		// Only types 1 to 10 store the image and are counted in ldex. Any other type keeps the old
		// image and stays outside the loop's range.
		case 1:this.image=image;ldex++;break;
		case 2:this.image=image;ldex++;break;
		case 3:this.image=image;ldex++;break;
		case 4:this.image=image;ldex++;break;
		case 5:this.image=image;ldex++;break;
		case 6:this.image=image;ldex++;break;
		case 7:this.image=image;ldex++;break;
		case 8:this.image=image;ldex++;break;
		case 9:this.image=image;ldex++;break;
		case 10:this.image=image;ldex++;break;
		}}
	

	public void stolknovenija(){
		//смерть     
          int bodyLeft=x+10,bodyRight=x+20 ,sinkX=x-tit.gs.pol,bodyBottom=y+20;
          by1=y+10;
		  // The hero box is the hero's screen offset plus the camera position, one tile wide and
		  // high. For example, a sprite at x=100, y=50 tests x 110 and 120 at y 60 and 70. With
		  // x1=105 and x2=121, both x values fall inside the box.
		  int x1=tit.gm.hx+tit.gs.x,x2=tit.gm.hx+tit.gs.x+tit.gs.wdh,y1=tit.gm.hy+tit.gs.y,y2=tit.gm.hy+tit.gs.y+tit.gs.hdh;
		 if (	((by1 >=y1 &&	by1 <=y2 && bodyLeft >=x1 		&& 	bodyLeft  <=x2) 		|| 			//угол спрайта внутри персонажа
    				(by1 >=y1 &&	by1 <=y2 && bodyRight>=x1 		&& 	bodyRight <=x2) 		||
     	    		(bodyBottom>=y1 &&	bodyBottom <=y2 && bodyLeft >=x1 		&& 	bodyLeft  <=x2) 		||
     	    		(bodyBottom>=y1 && 	bodyBottom <=y2 && bodyRight >=x1 		&& 	bodyRight <=x2)))
         	if((type==1)&&(!tit.gm.death)){
				tit.gm.death = true;
				tit.gm.volna();
				if(tit.gs.vibro)
				try{tit.gs.vibra();}
						catch (Exception e) {}
         	}
         	else if((type==10)&&(!tit.gm.death)&&(!tit.gm.prig)){
        		tit.gm.death = true;
				tit.gm.volna();
				if(tit.gs.vibro)
				try{tit.gs.vibra();}
				catch (Exception e) {}
          	}
         	// This test sits outside the overlap check above, so a type 5 sprite kills whenever
         	// gm.potolok is set. It clears potolok, so it fires only once.
         	if((type==5)&&(!tit.gm.death)&&(tit.gm.potolok)){            	
 				tit.gm.death = true;
    	    	tit.gm.volna();  
    	    	tit.gm.potolok = false;
        		if(tit.gs.vibro)
				try{tit.gs.vibra();}
				catch (Exception e) {}               	
						   }
          	  // Type 8 needs only horizontal overlap, and it never kills while gs.naklon is set.
          	  if ((bodyRight >=x1 	&& 	bodyRight <=x2) 				|| 				//спрайт по горизонтали внутри персонажа
 		     (bodyLeft >=x1 	&& 	bodyLeft  <=x2))
  	        	  if((type==8)&&(!tit.gs.naklon)&&(!tit.gm.death)){
  	        		tit.gm.death = true;
  					tit.gm.volna();
  	        		if(tit.gs.vibro)
  					try{tit.gs.vibra();}
  					catch (Exception e) {}
  		          	}
            	// This also ignores overlap: a type 4 sprite sinks 4 px per tick while the hero's
            	// right edge is at or beyond x minus gs.pol.
            	if ((x2>=sinkX)&&(type==4)){
    				y+=4;
            	}
            	}
}
