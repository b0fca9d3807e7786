/*
 * Decodes advertisement replies and manages the ad screen shown at startup and the game ad.
 * doAdvertisementGetData collects type-0 ads into a holder's vadList and saves them through
 * Tool.doSaveDataToTable, while type-1 ads (AD_GAME shares value 1 with AD_TYPE_H) become
 * GameCanvas.advertisementgame. doLoadAd queues the ad requests at most once per run. An instance
 * shown through initUI or initUI2 keeps its UIHandler in advertisementUI, and logic, called once
 * per tick, routes pointer and key input and rotates the image. Rotation and game-ad clearing use
 * static counters that all instances share.
 */
package com.hz.core;

import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.Worker;
import com.hz.main.WorldPanel;
import com.hz.net.Message;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;
import com.belteria.common.AndAdvertisement;
import com.belteria.common.Tool;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Advertisement {
	public static final byte AD_TYPE_V = 0;
	public static final byte AD_TYPE_H = 1;

	/**
	 * Reads cpid, type and a status byte. A negative status consumes the error string, deletes the
	 * saved table for type 0, and returns false.
	 */
	public static boolean doAdvertisementGetData(Message m){
			boolean state=false;
			if(m!=null){
				int cpid=m.getInt();
				byte adtype=m.getByte();
				byte err=m.getByte();
				if(err<0){
					m.getString();//错误信息
					if(adtype==AD_TYPE_V){
						Tool.delDataTable();
					}
				}else{
					byte len=m.getByte();
					
					// A type-0 reply with no entries deletes the saved table; the method still
					// returns true.
					if(adtype==AD_TYPE_V&&len<=0){
						Tool.delDataTable();
					}
						Advertisement vad=null;
						if(adtype==AD_TYPE_V){
							vad=new Advertisement();
							vad.vadList=new Vector();
						}
					
					for(int i=0;i<len;i++){
						boolean isdata=m.getBoolean();
						// Each entry is preceded by a flag, and a false flag carries no ad data.
						if(isdata){
							Advertisement ad=Advertisement.getAdvertisementfrombytes(m);
							if(ad!=null){
								ad.adtype=adtype;
								ad.adcpid=cpid;
								ad.adscreen=0;
								if(adtype==AD_TYPE_V&&vad!=null){
									vad.vadList.addElement(ad);
								}

									// Each parsed type-1 ad overwrites the previous one, so the
									// last one wins. The game-ad flag is raised only when that ad
									// has image bytes.
									if(AD_GAME==adtype){
										
										GameCanvas.advertisementgame=ad;
										if(GameCanvas.advertisementgame.adImgData!=null&&GameCanvas.advertisementgame.adImgData.length>0){
											GameCanvas.isshowgamead=true;
											UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
											UIHandler.upateDataToGameAdvertisement(WorldPanel.gameworldPanelUI);
										}
										
									}
								
							}
						}
					}
					if(adtype==AD_TYPE_V&&vad!=null){
						vad.doSave();
					}
					// True for any non-negative status, even with no entries.
					state=true;
				}
			}
			return state;
		}

	/**
	 * Sends the size string built by setUIWH, so setUIWH must run first; no reply is read here.
	 */
	public static void doAdvertisementSendData(byte adtypeh){
		Message  m=new Message(10012);
		m.putString(strUI);
		m.putByte(adtypeh);
		m.putInt(GameWorld.CP_ID);
		MsgHandler.sendRequest(m);
	}

	public Vector vadList;


	public String adDesc;
	public String adUrl;
	public int adcpid;
	public int adscreen;//广告所在屏幕，登录，各个地图，
	public Image adImage;
	public byte[] adImgData;
	public byte adtype;



	/**
	 * Shared by every instance; logic counts up to 51, then resets it and rotates the image.
	 */
	private static int count=0;
	public static byte adcurrentindex=0;
	public Advertisement adcurrentad;
	UIHandler advertisementUI;
	public static int UIWidth;
	public static int UIHeight;

	public static String strUI;
	public static final byte AD_LOGIN=0;
	public static final byte AD_GAME=1;

	public static void setUIWH(int w,int h){
		UIWidth=w;
		UIHeight=h;
		// For example, setUIWH(240, 320) makes strUI "240x320".
		strUI=w+"x"+h;
	}

	public Advertisement(){

	}
	
		/**
		 * The raw bytes are kept in adImgData next to the decoded image, because doSave stores the
		 * bytes.
		 */
		public static Advertisement getAdvertisementfrombytes(Message m){
			Advertisement ad=null;
			if(m!=null){
				ad=new Advertisement();
				ad.adImgData=m.getBytes();
				ad.adDesc=m.getString();
				ad.adUrl=m.getString();
				ad.adImage=Utilities.loadColorImage(ad.adImgData, null);
			}

			return ad;
		}


	/**
	 * Copies each ad's image bytes into an AndAdvertisement and skips ads with an empty image.
	 * Nothing is written when vadList is empty or null.
	 */
	public void doSave(){
		if(vadList!=null&&vadList.size()>0){
			Vector saveList=new Vector();
			for(int i=0;i<vadList.size();i++){
				Advertisement ad=(Advertisement)vadList.elementAt(i);
			    if(ad!=null&&ad.adImgData.length>0){
			    	AndAdvertisement saveAd=new AndAdvertisement();
			    	saveAd.adImgData=new byte[ad.adImgData.length];
			    	 System.arraycopy(ad.adImgData, 0, saveAd.adImgData, 0, saveAd.adImgData.length);
			    	saveAd.adDesc=ad.adDesc;
			    	saveAd.adUrl=ad.adUrl;
			    	saveAd.adtype=ad.adtype;
			    	saveAd.adcpid=ad.adcpid;
			    	saveAd.adscreen=ad.adscreen;

			    	saveList.addElement(saveAd);
			    }

			}
			Tool.doSaveDataToTable(saveList);
		}
	}

	/**
	 * Acts only with two or more ads and wraps the shared index; with 3 ads, index 2 moves to 0.
	 * The refresh targets GameCanvas.advertisement, which initUI sets to this instance.
	 */
	public void changeImg(){
		if(vadList!=null&&vadList.size()>1){
			adcurrentindex++;
			if(adcurrentindex>=vadList.size()){
				adcurrentindex=0;
			}
			adcurrentad=getAdfromIndex((int)adcurrentindex);

			if(GameCanvas.advertisement!=null&&GameCanvas.advertisement.advertisementUI!=null){
				UIHandler.updateDataToAdvertisement(GameCanvas.advertisement.advertisementUI, GameCanvas.advertisement);
			}

		}
	}

	/**
	 * Returns null when the list is empty or the index is out of range.
	 */
	public Advertisement getAdfromIndex(int index){
		Advertisement ad=null;
		if(vadList!=null&&vadList.size()>0){
			new Advertisement();
		 if(!com.hz.common.Tool.isArrayIndexOutOfBounds(index,vadList)){
			ad=(Advertisement)vadList.elementAt(index);
		 }
		}
		return ad;
	}

	private void initImg(){
		if(vadList!=null&&vadList.size()>0){
			adcurrentindex=0;
			adcurrentad=getAdfromIndex((int)adcurrentindex);
		}
	}



	/**
	 * Unlike initUI2, this registers the instance as GameCanvas.advertisement and does not check
	 * that the UI or its frame exists.
	 */
	public void initUI(){
		 UIHandler handler=UIHandler.createUIFromXML(122);
		 UIObject.getUIObj(handler);
		 handler.setDefaultListener();

		 handler.show();
		 advertisementUI=handler;

		 initImg();
		 GameCanvas.advertisement=this;
		 UIHandler.updateDataToAdvertisement(handler,GameCanvas.advertisement);

		 GameWorld.changeStage(63);
	}
	
	public static boolean ishasreqad=false;
	/**
	 * The ishasreqad guard makes this run once. Login setting 8 queues work 128 and otherwise
	 * deletes saved ads; setting 16 also queues work 256.
	 */
	public static void doLoadAd(){
		if(!ishasreqad){
		if(GameWorld.isLoginSetting(8)){
			Worker.addWork(128, null);
		}else{
			Tool.delDataTable();
		}
		
		if(GameWorld.isLoginSetting(16)){    
			 Worker.addWork(256, null);	
   		}
		ishasreqad=true;
		}
	}
	
	static int temcount=0;
	/**
	 * While a game ad exists, the 201st call clears it and hides its icon.
	 */
	public static void doClearGameAd(){
		if(GameCanvas.advertisementgame!=null){
			temcount++;
    		if(temcount>200){
    			temcount=0;
    			GameCanvas.advertisementgame=null;
    			GameCanvas.isshowgamead=false;
    			UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
    		}
		}
	}

	/**
	 * Returns false without changing stage when the UI or its frame container is missing.
	 */
	public boolean initUI2(){
		 UIHandler handler=UIHandler.createUIFromXML(122);
		 boolean istrue=true;
		 if(handler!=null){
			 if(handler.getFrameContainer()!=null){
				 UIObject.getUIObj(handler);
				 handler.setDefaultListener();

				 handler.show();
				 advertisementUI=handler;

				 initImg();
				 UIHandler.updateDataToAdvertisement(handler,this);
				 GameWorld.changeStage(63);
			 }else{
				 istrue=false;
			 }
		 }else{
			 istrue=false;
		 }
		 return istrue;
	}

	/**
	 * Returns true whenever a UI exists, whether or not the key was consumed.
	 */
	public boolean handleKey(int virtualKey)
	{
		boolean ishandler=false;

		if (advertisementUI == null)
			return ishandler;

		ishandler=true;
		advertisementUI.handleKey(virtualKey);
	
		return ishandler;
	}
	
	
	/**
	 * Uses the pointer-release position, where -1 means no release. It focuses the widget under
	 * that point and fires layer action 0.
	 */
	public boolean handlerMouse()
	{
		if(advertisementUI!=null)
		{
			int px = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
            int py = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);
            
            
        	if (px != -1 && py != -1)
    		{
	        	GameView.setPointer(px, py, 1);
    			
	        	GContainer menu=advertisementUI.getFrameContainer();
	        	if(menu!=null){
	        		GWidget wiget=menu.searchPressGWidget(px,py);
	        		if(wiget!=null){
	        			advertisementUI.setActionGWidget(wiget);
	        			UIHandler.setWindowFoucsGWidget(wiget);
	        			advertisementUI.notifyLayerAction(0);
	        			return true;
	        		}
	        	}
    		}
		}
		return false;
	}

	/**
	 * Pointer input is handled before keys on every tick.
	 */
	public void logic(int code){

		handlerMouse();
		handleKey(code);
		count++;
		if(count>50){
			count=0;
			changeImg();
		}
	}

	public void paint(Graphics g){
		if (advertisementUI != null)
			advertisementUI.draw(g);
	}

}
