/*
 * Draws full-screen weather particles: snow, rain with its fire, black and sand variants, a
 * coloured snow, and falling flower images, plus a full-screen flash. update(type) picks the
 * effect, folds each variant into base rain or snow through subWeatherType, and sets the fade-in
 * and lifetime counters and the spawn grid size. run(g) must be called once per frame. It counts
 * those timers down, then for each particle calls logic() to move it and draw() to paint it, and
 * calls makeWeather() to refill the pool. Particles keep map-relative positions (screen point
 * minus GameMap offsets) so they scroll with the map, and all pool and timer state is static and
 * shared.
 */
package com.hz.main;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.map.GameMap;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Weather  {
  /**
   * Height of the band particles spawn in, set by update from the screen size and split into a
   * SNOW_ROW by SNOW_COLUMN grid of pieWidth by pieHeight cells.
   */
  static int weatherHeight;
  static int pieWidth;
  static int pieHeight;

  /**
   * Next grid cell to spawn in, cycling from 0 to MAX_RANGE-1; its row is index/SNOW_ROW and its
   * column is index%SNOW_COLUMN.
   */
  private static byte snowCreateIndex;

  /**
   * One extra top-row particle per column, added when a third-row cell is filled; run allocates
   * four slots, one per column.
   */
  private static Weather[] addWeather;

  /**
   * Pool of live particles; null until the first drawing frame of run, which must allocate it
   * before makeWeather uses it.
   */
  private static Vector weatherVector=null;
  /**
   * Per-particle state whose meaning depends on the effect: rain splash stage (-1 while falling),
   * colour-bar colour index, sand colour parity, or flower image frame.
   */
  byte rainPointCount=-1;

  /**
   * Frames left before particles appear, then frames left before the effect ends; run decrements
   * both once per call.
   */
  private static short startTime;
  private static short endTime;

  private static final short WEATHER_INTERVAL=1500;
  /**
   * 由无到有天气过渡时间
   */
  private static final short WEATHER_START_INTERVAL=300;
  /**
   * 样式的天气持续时间
   */
  private static final short WEATHER_INTERVAL_TITLE=4000;
  private static final int SNOW_TOP_OFFSET_HEIGHT=30;
  private static final int SNOW_ROW=4;
  private static final int SNOW_COLUMN=4;
  private static final int MAX_RANGE=SNOW_ROW*SNOW_COLUMN;
  private static final int SNOW_NUM=40;
  private static final byte WEATHER_NONE                 =0x00;

  private static final byte WEATHER_SNOW                 =0x01;
  //雪花形象
  private static final byte SNOW_SPEED_Y=2;

  private static final byte WEATHER_RAIN                 =0x02;
  //雨点形象
  private static final int SAND_TOP_OFFSET_WIDTH=30;
  private static final int SAND_SIZE=2; // 沙尘细粒大小
  private static final int SAND_COLOR=0x01; // 沙尘颜色
  private static final byte SAND_SPEED_Y=12; // 沙尘飞行方向

  private static final byte RAIN_X_OFFSET=2;
  private static final byte RAIN_SPEED_Y=10;
  private static final byte RAIN_SPEED_X=-RAIN_X_OFFSET;

  private static final byte RAIN_POINT_COUNT=4;
  private static final byte[] RAIN_POINT_ROUND_X={
    16,10,6,2
  };
  private static final byte[] RAIN_POINT_ROUND_Y={
    8,6,4,2
  };

  private static final byte FLASH_NONE                   =0;             //闪电特效
  private static final byte FLASH_RAIN                   =1;// 细雨的特效
  /**
   * While flashType is not FLASH_NONE, run paints alternating full-screen colours for flashTime
   * frames instead of particles.
   */
  static  byte flashType=0;
  static  byte flashTime=0;

  /**
   * Reused by the flower effect as a frame countdown between spawns.
   */
  static short flashInterval=-1;

  /**
   * Position in map coordinates; draw adds the GameMap offsets back to get the screen point.
   */
  short px;
  short py;
  /**
   * Absolute starting screen y, added to the start position to get targetPy.
   */
  short distance;
  /**
   * For rain this slot holds the streak length rather than a horizontal speed; sand grows it as
   * its leftward drift.
   */
  byte  speedX;
  byte  speedY;
  /**
   * y at which falling ends: snow and flowers are removed there, and rain starts its splash.
   */
  short targetPy;

  byte type;

  private static final byte FLOWER_HEIGHT = 6;
  private static final byte FLOWER_IMG_NUM = 3;
  static Image flowerImg = null;
  private static final byte WEATHER_FLOWER = 6;
  private static final int  FLOWER_NUM = 15;

  private static final byte WEATHER_COLOUR_BAR = 7;

  private static final byte FIRE_RAIN_POINT_COUNT=2;
  private static final byte WEATHER_FIRE_RAIN            =0x03;

  private static final byte WEATHER_BLACK_RAIN =0x04;

  private static final byte WEATHER_SAND_RAIN=0x05;

  private static byte WeatherType = WEATHER_NONE;
  private static byte subWeatherType = WEATHER_NONE;

  /**
   * time is cast to a byte, so values above 127 wrap to negative, and run then ends the flash
   * after one frame.
   */
  static void setFlash(byte type,int time)
  {
    flashType=type;
    flashTime=(byte)time;
  }

  /**
   * Clears the pool and extra slots so the next drawing frame starts empty. Fire, black and sand
   * rain become rain and the colour bar becomes snow, with the variant kept in subWeatherType for
   * the create and draw code.
   */
  public static void update(byte type)
  {
    WeatherType=type;
    weatherVector=null;
    addWeather=null;
    subWeatherType = WEATHER_NONE;

    if(WeatherType == WEATHER_FIRE_RAIN) {
      //火雨、黑雨、沙尘都按下雨处理
      subWeatherType = WEATHER_FIRE_RAIN;
      WeatherType = WEATHER_RAIN;
    } else if (WeatherType == WEATHER_BLACK_RAIN) {
      subWeatherType = WEATHER_BLACK_RAIN;
      WeatherType = WEATHER_RAIN;
    } else if(WeatherType == WEATHER_SAND_RAIN){
      subWeatherType = WEATHER_SAND_RAIN;
      WeatherType = WEATHER_RAIN;
    } else if (WeatherType == WEATHER_COLOUR_BAR) {
      subWeatherType = WEATHER_COLOUR_BAR;
      WeatherType = WEATHER_SNOW;
    }

    // WEATHER_NONE frees the flower image and sets no timers; the flower image is loaded only when
    // not already held.
    if(WeatherType == WEATHER_NONE){
      flowerImg = null;
      return;
    } else if (WeatherType == WEATHER_FLOWER && flowerImg == null){
      flowerImg = Utilities.readPNGFile("/common/flow.png");
    }


    // Example: snow skips 299 frames, because run decrements before testing, and then lasts 1500
    // frames; rain lasts 3000 because of the shift.
    startTime=WEATHER_START_INTERVAL;
    endTime=WEATHER_INTERVAL;
    if(WeatherType==WEATHER_RAIN)
    {
      endTime<<=1;

    }
    // The colour bar shows from the first frame and lasts 4000 frames.
    if (subWeatherType == WEATHER_COLOUR_BAR) {
      startTime = 0;
      endTime = WEATHER_INTERVAL_TITLE;
    }

    // The spawn band is three quarters of the screen height plus the top offset. For example, a
    // half height of 160 gives 160+80+30=270 and cells 67 pixels high, and a 240-wide screen gives
    // cells 60 wide.
    weatherHeight=GameCanvas.SCREEN_HALF_HEIGHT+(GameCanvas.SCREEN_HALF_HEIGHT>>1)+SNOW_TOP_OFFSET_HEIGHT;

    pieHeight=(weatherHeight)/SNOW_ROW;
    pieWidth=GameCanvas.SCREEN_WIDTH/SNOW_COLUMN;
  }

  /**
   * Tops up the pool each frame; it relies on run having allocated weatherVector and addWeather
   * first.
   */
  private static void makeWeather()
  {
    switch(WeatherType)
    {
    	case WEATHER_RAIN:
    	case WEATHER_SNOW:
    	// Rain and snow refill to SNOW_NUM, walking the grid cells in order so new particles
    	// spread evenly across the band.
    	if (weatherVector.size() < SNOW_NUM)
    	{
    		int size = weatherVector.size();
    		for(int k = 0; k < SNOW_NUM - size; k++)
    		{
    			int row    = snowCreateIndex/SNOW_ROW;
    			int column = snowCreateIndex%SNOW_COLUMN;
    			Weather temp = null;
    			if( WeatherType == WEATHER_RAIN)
    				temp = createRain(row,column);
    			else 
    				temp = createSnow(row,column);
    			weatherVector.addElement(temp);
    			snowCreateIndex++;
    			if(snowCreateIndex >= SNOW_ROW * SNOW_COLUMN)
    				snowCreateIndex = 0;

    			// When a third-row cell is filled, also spawn a particle in the top row of that
    			// column into its extra slot, if the slot is empty, so each column keeps one
    			// entering from above.
    			if(row == (SNOW_ROW -2))
    			{
    				if(WeatherType == WEATHER_RAIN)
    					temp = createRain(0,column);
    				else
    					temp = createSnow(0,column);
    				if(addWeather[column] == null)
    					addWeather[column] = temp;
    			}
    		}
    	}
    	break;

      case WEATHER_FLOWER:
        // Flowers are added one at a time, up to FLOWER_NUM, with a random wait of 3 to 8 frames
        // between them.
        flashInterval--;
        if (weatherVector.size() < FLOWER_NUM && flashInterval < 0) {
          createFlower();
          flashInterval = (byte)Tool.rand(3,8);
        }
      default:
        break;
    }
  }

  
  /**
   * distance is the absolute value of the last argument, and updateTargetPy adds it to py, so py
   * must be set before that call.
   */
  protected Weather(byte type, 
                  short px, 
                  short py, 
                  byte speedX, 
                  byte speedY, 
                  short targetPy)
  {
    this.type=type;
    this.px=px;
    this.py=py;
    this.distance = targetPy;
    if(distance < 0) distance = (short)-distance;

    // set target py
    updateTargetPy();

    this.speedX=speedX; 
    this.speedY=speedY;
  }

  private static Weather createSnow(int row,int col)
  {
    // Picks a random point inside cell (row, col). The band starts SNOW_TOP_OFFSET_HEIGHT above
    // the screen, so row 0 can spawn off-screen. The screen y becomes the fall distance.
    int x0 = col * pieWidth;
    int y0 = row * pieHeight -SNOW_TOP_OFFSET_HEIGHT;

    short px = (short)(Tool.rand(x0, x0 + pieWidth));
    short py = (short)(Tool.rand(y0, y0 + pieHeight));
    byte speedX=(byte)Tool.rand(-1,1);
    byte speedY=SNOW_SPEED_Y;	//下坠的速度
    Weather newWeather=new Weather(WEATHER_SNOW, 
      (short)(px-GameMap.offsetX), 
      (short)(py-GameMap.offsetY),
      speedX,
      speedY,py);
    // Colour-bar pieces take one of four colours from the low two bits of the grid index.
    if(subWeatherType == WEATHER_COLOUR_BAR)
    {
      newWeather.rainPointCount = (byte)(snowCreateIndex & 3);
    }
    return newWeather;
  }

  private static Weather createRain(int row,int col)
  {
    //在所在分块内随机位置
    int x0 = col * pieWidth;
    int y0 = row * pieHeight -SNOW_TOP_OFFSET_HEIGHT;
    // Sand moves its cells right and cancels the top offset, so it starts inside the screen band.
    if(subWeatherType == WEATHER_SAND_RAIN)
    {
    	x0 += SAND_TOP_OFFSET_WIDTH;
    	y0 += SNOW_TOP_OFFSET_HEIGHT;
    }
    short px = (short)(Tool.rand(x0, x0 + pieWidth));
    short py = (short)(Tool.rand(y0, y0 + pieHeight));
    
    // This streak length goes into the speedX slot.
    byte sY  = (byte)Tool.rand(10, 15);//雨线的纵向长度
  	if(subWeatherType == WEATHER_SAND_RAIN)
    {
    	sY = 3;
    }
    
    Weather newWeather=new Weather(WEATHER_RAIN, 
      (short)(px-GameMap.offsetX), 
      (short)(py-GameMap.offsetY),
      sY,
      RAIN_SPEED_Y,
      py);
      
    // Sand colour follows the parity of the remaining lifetime at spawn time; draw reads it from
    // bit 0.
    if(subWeatherType == WEATHER_SAND_RAIN)
    {
      newWeather.rainPointCount = 0;
      //沙尘有两种颜色，按奇偶交替
      if((endTime & 1) == 0)
        	newWeather.rainPointCount |= 0x01;
    }

    return newWeather;
  }

  private static void createFlower() {
    // Spawns at a random point in the upper half of the screen, drifting between -1 and 1 and
    // falling 2 pixels per frame; rainPointCount picks one of FLOWER_IMG_NUM image frames.
    short px = (short)(Tool.rand(0, GameCanvas.SCREEN_WIDTH));
    short py = (short)(Tool.rand(0, GameCanvas.SCREEN_HALF_HEIGHT));
    byte sX  = (byte)Tool.rand(-1, 1);
    Weather newWeather = new Weather(WEATHER_FLOWER,
                                        (short)(px - GameMap.offsetX),
                                        (short)(py - GameMap.offsetY),
                                        sX,
                                        (byte)(FLOWER_HEIGHT / 3),
                                        py);
    newWeather.rainPointCount = (byte)Tool.rand(0,FLOWER_IMG_NUM - 1);
    weatherVector.addElement(newWeather);
  }

  public static void run(Graphics g)
  {
    // Nothing is drawn for WEATHER_NONE or for types above the colour bar.
    if(WeatherType==WEATHER_NONE || WeatherType>WEATHER_COLOUR_BAR ) return;
	startTime--;
    if(startTime>0) return;
    endTime--;
    // When the lifetime runs out, the effect clears itself and stays off until update is called
    // again.
    if(endTime<0)
    {
      //doClear
      if(weatherVector!=null) weatherVector.removeAllElements();
      addWeather=null;
      WeatherType=WEATHER_NONE;
    }else
    {
      if(weatherVector==null) weatherVector=new Vector();
      if(addWeather==null)addWeather=new Weather[4];


      //doDraw
      if(flashType==FLASH_NONE)
      {
        Weather oneWeather;
        // Iterates backwards so removeElementAt does not skip the next particle; a particle is
        // still drawn on the frame it is removed.
        for(int i=weatherVector.size()-1;i>=0;i--)
        {
          oneWeather=(Weather)weatherVector.elementAt(i);
          boolean needRemove=oneWeather.logic();
          oneWeather.draw(g);
          if(needRemove)
            weatherVector.removeElementAt(i);
        }
        for(int k=0,count=addWeather.length;k<count;k++)
        {
          oneWeather=addWeather[k];
          if(oneWeather==null)continue;
          boolean needRemove=oneWeather.logic();
          oneWeather.draw(g);
          if(needRemove)
            addWeather[k]=null;
        }
        // Refilling after drawing means new particles first appear on the next frame.
        makeWeather();
      }
      else
      {
        // During a flash particles are frozen, and the screen alternates the two colours by the
        // parity of flashTime until it reaches 0; fire rain uses warm colours.
        int outsideColor=0xffffff;
        int insideColor=0x000000;
        if(subWeatherType == WEATHER_FIRE_RAIN)
        {
          outsideColor=0xfaf0ab;
          insideColor =0xd33b02;
        }
        if ((flashTime & 1)==0)
          g.setColor(insideColor);
        else
          g.setColor(outsideColor);

        g.fillRect(0,0,GameCanvas.SCREEN_WIDTH,GameCanvas.SCREEN_HEIGHT);
        flashTime--;
        if(flashTime<=0) flashType=FLASH_NONE;
      }

    }
    return;
  }

  /**
   * Moves the particle by one frame and returns true when it should be dropped from its pool.
   */
  protected boolean logic()
  {
    switch(type)
    {
      case WEATHER_SNOW:
	  case WEATHER_FLOWER:
        px+=speedX;
        py+=speedY;

        // Snow and flowers end at targetPy or on leaving the screen bottom or sides, checked in
        // screen coordinates.
        if (py >= targetPy || py + GameMap.offsetY >= GameCanvas.SCREEN_HEIGHT
            || px + GameMap.offsetX < 0 || px + GameMap.offsetX >= GameCanvas.SCREEN_WIDTH)
        {
          return true;
        }

        break;
      case WEATHER_RAIN:
        int ox = px + GameMap.offsetX;
    	if (py + GameMap.offsetY >= GameCanvas.SCREEN_HEIGHT)
    	{
    		return true;
    	}
    	// Sand drifts left ever faster while falling ever slower. speedX grows by 2 until it
    	// passes 100 (3, 5 up to 101), and speedY falls from 10 by 2 to a floor of 1. A grain ends
    	// 10 pixels past the left edge or at targetPy.
    	if(subWeatherType == WEATHER_SAND_RAIN)
    	{
    		//沙子不转动，横向加速飘走
    		if (ox < -10 || py >= targetPy)
    		{
    			return true;
    		}
    		px-=speedX;
    		py+=speedY;
    		if (speedX < 100)
    		{
    			speedX += 2;
    		}
    		speedY -= 2;
    		if (speedY <= 0)
    		{
    			speedY = 1;
    		}
    		break;
    	}

    	// Rain more than 10 pixels outside either side of the screen is dropped.
    	if (ox < -10 || ox >= GameCanvas.SCREEN_WIDTH + 10)
    	{
    		return true;
    	}

    	//落到目标点后改成转动
    	if(rainPointCount<0){
    		px-=RAIN_X_OFFSET;
    		py+=speedY;
    	}

    	byte pointCount=RAIN_POINT_COUNT;
    	if(subWeatherType == WEATHER_FIRE_RAIN){
    		pointCount = FIRE_RAIN_POINT_COUNT;
    	}
    	// At targetPy the stage counts from 0 to pointCount-1 (four ring frames, or two for fire
    	// rain), then falls again another distance from its current point. Example: normal rain
    	// draws rings 16x8, 10x6, 6x4 and 2x2, then restarts.
    	if(py>=targetPy) {//逐段扩散，结束后从顶部重新开始
    		rainPointCount++;
    		if(rainPointCount>=pointCount) {
    			rainPointCount=-1;
    			updateTargetPy();
    		}
    	}

        break;
      default:
       break;
    }
    return false;
  }

  /**
   * Converts the map position to screen coordinates and paints by type and subtype.
   */
  protected void draw(Graphics g)
  {
    int ox,oy;
    ox=px+GameMap.offsetX;
    oy=py+GameMap.offsetY;

    switch(type)
    {
      case WEATHER_SNOW:
    	  // Colour-bar pieces are 4x4 squares; index 3 keeps the first, yellow colour.
    	  if (subWeatherType == WEATHER_COLOUR_BAR) {
    		  g.setColor(0xFCFFA6);
    		  switch (rainPointCount) {
    		  case 0:
    			  g.setColor(0x7B6DFF);
    			  break;
    		  case 1:
    			  g.setColor(0xFFB2E1);
    			  break;
    		  case 2:
    			  g.setColor(0x8DFF48);
    			  break;
    		  default:
    			  break;
    		  }
    		  g.fillRect(ox,  oy,  4,  4);
    	  } else {
    		  g.setColor(0xFEFFFF);
          //十字形雪花
          g.fillRect(ox-1,  oy-1,  4,  4);
          g.fillRect(ox,  oy-2,  2,  6);
          g.fillRect(ox-2,  oy,  6,  2);
    	  }

        break;
      case WEATHER_FLOWER:
        // Flower frames are stacked vertically FLOWER_HEIGHT apart in the image; anchor 20 is
        // top-left in MIDP Graphics.
        if(flowerImg != null) {
          Utilities.drawGameRegion(g, flowerImg, 0, FLOWER_HEIGHT * rainPointCount, flowerImg.getWidth(),FLOWER_HEIGHT,Utilities.getTranslate((byte)0),ox,oy,20);
        }
        break;
      case WEATHER_RAIN:
  	    byte i = rainPointCount;
  	    g.setColor(0xffffff);
        if(subWeatherType == WEATHER_SAND_RAIN)
        {
        	if((rainPointCount & 0x01) != 0)
        		g.setColor(0xFFFBAC);
        	else
        		g.setColor(0xECB432);
        	g.fillRect(ox, oy,2,2);
            break;
        }

        // The streak ends RAIN_X_OFFSET to the left and the streak length (speedX) below the
        // start.
        int ex = ox - RAIN_X_OFFSET;
        int ey = oy + speedX;

        if(i<0){//第一段是个长条条
          if(subWeatherType == WEATHER_FIRE_RAIN){
            //火雨分三段变色
            int step = (ey - oy) / 3;
            for (int k = 0; k < 3; k++) {
              int nx = ox - 1;
              int ny = step + 1 + oy;
              if (k == 0) {
                g.setColor(0xEC660E);
              } else if (k == 1) {
                g.setColor(0xFAAB14);
              } else {
                g.setColor(0xF9E48F);
              }
              g.drawLine(ox, oy, nx, ny);
              g.drawLine(ox + 1, oy, nx + 1, ny);
              ox = nx;
              oy = ny;
            }
          } else if (subWeatherType == WEATHER_BLACK_RAIN) {
            g.setColor(0x16283F);
            g.drawLine(ox, oy, ex, ey);
            g.setColor(0x2F61AD);
            g.drawLine(ox + 1, oy, ex + 1, ey);
          } else {
            g.drawLine(ox,oy,ex,ey);
          }
        }else{
          short width=18;short height=width;
          // Ring size comes from the splash stage, with 18 used past the end of the table.
          if(i<RAIN_POINT_ROUND_X.length){width=RAIN_POINT_ROUND_X[i];height=RAIN_POINT_ROUND_Y[i];}

          // Fire and black rain splash as two offset squares instead of a ring.
          if(subWeatherType == WEATHER_FIRE_RAIN){
          		//火雨 两颗方形的雨点
          			g.setColor(0xCF5A1F);
          			g.fillRect(ex - 1,ey - 2,3,3);
          			g.setColor(0xF9E591);
          			g.fillRect(ex + 3,ey - 4,3,3);
        		} else if (subWeatherType == WEATHER_BLACK_RAIN) {
        			//黑雨 两颗方形的雨点
          			g.setColor(0x0A2351);
          			g.fillRect(ex - 1,ey - 2,3,3);
          			g.setColor(0x497580);
          			g.fillRect(ex + 3,ey - 4,3,3);
        		} else {
	          	  g.drawArc(ex - (width>>1),ey-(height>>1),width,height,0,360);
        		}
        }


        break;

      default:
      	break;
    }

    return ;
  }
  
  void updateTargetPy()
  {
    // Example: a half height of 160 and a distance of 100 give a targetPy of py+140.
    targetPy = (short) (py + distance + (GameCanvas.SCREEN_HALF_HEIGHT >> 2));
  }
}
