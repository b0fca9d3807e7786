/*
 * Shows a scrollable world map, lets the player pick a location by keypad or touch, and asks the
 * server for the maps at that location and then to enter one. doEnterWorldMap requests the
 * location list, builds the single static instance, fills mapList through fromBytes and switches
 * stage; the static logic and paint then forward to it each frame. Drag input moves
 * offsetX/offsetY directly, while key and tap selections set targetOffsetX/targetOffsetY and
 * logicMap eases the offsets toward them. Choosing a location opens a list window, choosing a map
 * there opens a details window, and confirming jumps through doJumpMap.
 */
package com.hz.main;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Item;
import com.hz.core.ObjectData;
import com.hz.gui.GContainer;
import com.hz.gui.GLabel;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.image.ImageSet;
import com.hz.net.Message;
import com.hz.ui.UIHandler;
import com.hz.ui.UIListener;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class WorldMap implements UIListener{
	protected static final int ARC_WIDTH = 8 ;
	protected static final int ARC_WIDTH_HALF = 4 ;
	public static final int DRAG_MIN_DISTANCE = 30 ;
	
	protected final static byte STATE_NONE = 0 ;
	protected final static byte STATE_HAVE_EVENT = 1 ;
	protected final static byte STATE_FINISH = 2 ;
	
	/**
	 * Only instance; logic and paint do nothing while it is null, so clean stops all map updates
	 * and drawing.
	 */
	private static WorldMap worldMap = null ;
	Vector mapList = new Vector() ;
	ObjectData curSelectMap ;
	protected int mapWidth = 320 ;
	protected int mapHeight = 480 ;
	protected int mapWidthHalf = mapWidth / 2 ;
	protected int mapHeightHalf = mapHeight / 2 ;
	
	Image img = Utilities.readPNGFile("/common/wm.png") ;
	
	int offsetX ;
	int offsetY ;
	int pressX ;
	int pressY ;
	int dragDistance ;
	int targetOffsetX ;
	int targetOffsetY ;
	/**
	 * Frame index passed to the sign image set and to list icons, not a per-map state.
	 */
	byte haveEventSign = STATE_FINISH ;
	
	UIHandler panelUI = UIHandler.createUIFromXML(110) ;
	int offsetXMax ;
	int offsetYMax ;
	
	protected WorldMap(){
		if(panelUI != null){
			panelUI.setListener(this) ;
			panelUI.show() ;
			WorldMessage.initWorldShowLocation(panelUI ,false) ;
		}
		
		// Centres the camera on the middle of the map and snaps, so the first frame shows no
		// easing.
		updateCamera(this.mapWidthHalf ,this.mapHeightHalf ,true) ;
		// Negative when the map is wider than the screen; it is then the lowest allowed offset,
		// and dragging on that axis is only enabled in that case.
		offsetXMax = GameCanvas.SCREEN_WIDTH - this.mapWidth ;
		offsetYMax = GameCanvas.SCREEN_HEIGHT - this.mapHeight ;
	}
	
	
	public static void clean(){
		worldMap = null ;
	}
	public static void doEnterWorldMap(){
		// Only builds the map and changes stage when the request succeeds and a reply is present;
		// otherwise the current stage stays.
		if(MsgHandler.waitForRequest(MsgHandler.createWorldMapMsg())){
			Message msg = MsgHandler.getReceiveMsg() ;
			if(msg != null){
				worldMap = new WorldMap() ;
				worldMap.fromBytes(msg) ;
				GameWorld.changeStage(60) ;
			}
		}	
	}
	
	//点击地图面板上的按钮操作
	private final boolean handlerPanelMouseReleased(int x ,int y){
		boolean result = false ;
		if(panelUI != null){
			GContainer gc = panelUI.getFrameContainer() ;
			if(gc != null){
				GWidget gw = gc.searchPressGWidget(x ,y) ;
				if(gw != null){
					panelUI.setActionGWidget(gw) ;
					// Event type 998 is treated like the -7 key, which leaves the map.
					if(gw.getEventType() == 998){	
						handleKey(-7) ;
					}else{
						panelUI.notifyLayerAction(0) ;
					}
					result = true ;
				}
			}
		}
		return result ;
	}
	
	public static void logic(int mTime){
		if(worldMap != null){
			worldMap.logicMap(mTime) ;
		}
	}
	
	public static void paint(Graphics g){
		if(worldMap != null){
			worldMap.paintMap(g) ;
		}
	}
	
	private void processInfoList(UIHandler ui ,int value){
		if(value != 0){
			return ;
		}
		// The options window is found by event type 2, and its focused label holds the chosen
		// option text.
		GWindow gw = (GWindow)ui.getGWidgetByEventType(2) ;
		if(gw != null){
			GLabel gl = (GLabel)gw.focusWidget ;
			if(gl != null){
				String text = gl.getText() ;
				if(text != null){
					ObjectData ov = (ObjectData)gw.getObj() ;
					if(ov != null){
						ui.close() ;
						
						// Matches the same text 157 that doViewMapData offers as its second
						// option; the first option only closes the window.
						if(text.equals(GameText.getText(157))){
							doJumpMap(ov) ;
						}
					}
				}
			}
		}
	}
	
	private void processMapList(UIHandler ui ,int value){
		if(value != 0){
			return ;
		}
		GWindow gw = (GWindow)ui.getGWidgetByEventType(10902) ;
		if(gw != null){
			GWidget jfc = gw.focusWidget ;
			if(jfc != null){
				// Each row carries the ObjectData that updateMapListUI attached to it.
				ObjectData ov = (ObjectData)jfc.getObj() ;
				if(ov != null){
					GWidget actionGW = ui.getActionGWidget() ;
					if(actionGW != null){
						switch(actionGW.getEventType()){
						case 10903:
						case 10904:
							doViewMapData(ui ,ov) ;
							break ;
						}
					}
				}
			}
		}
	}		
	
	private void processMapPanel(UIHandler ui ,int value){
		//事件
	}
	
	void checkMapSelect(int x ,int y ,ObjectData lastMap){
		checkMapSelect(x ,y ,lastMap ,false) ;
	}
	void checkMapSelect(int x ,int y ,ObjectData lastMap ,boolean flag){
		//检测地图位置是否合理
		if(Tool.rectIn(0 ,0 ,mapWidth ,mapHeight ,x ,y)){
			int w = 9999 ;
			ObjectData ov = null ;
			
			for(int i = 0 ; i < mapList.size() ; i++){
				ObjectData map = (ObjectData)mapList.elementAt(i) ;
				// lastMap is skipped so a directional key moves to another location instead of
				// finding the current one again.
				if(map != null && (lastMap == null || map != lastMap)){
					int offsetX = map.int1 ;
					int offsetY = map.int2 ;
					
					// Manhattan distance; for example a location at (100,200) probed from
					// (130,180) scores 30+20=50.
					int gab = Math.abs(offsetX - x) + Math.abs(offsetY - y) ;
					// Touch selections (flag true) only accept locations within 80 of the tap;
					// keys take the nearest one at any distance under 9999.
					if(flag == false || gab < 80){
						if(gab < w){
							ov = map ;
							w = gab ;
						}
					}
				}
			}
			
			if(ov != null){
				// For a tap the found location is made current first, so the following comparison
				// is true and its map list is requested at once.
				if(flag == true){
					curSelectMap = ov ; 
				}
				
				// With keys, the first hit only highlights a location and a second hit on the same
				// one opens its list.
				if(curSelectMap == ov){
					doGetMapList() ;
				}else{
					curSelectMap = ov ;
				}
				
				if(curSelectMap != null){
					// Taps snap the camera; key moves pass false and are eased by logicMap.
					this.updateCamera(curSelectMap.int1 ,curSelectMap.int2 ,flag) ;
				}
			}
		}
	}
	
	void createMapListUI(String name ,Vector list){
		UIHandler ui = UIHandler.createUIFromXML(109) ;
		ui.setListener(this) ;
		this.updateMapListUI(ui ,name ,list) ;
		ui.show() ;
		UIHandler.addUI(ui) ;
	}
	
	void doGetMapList(){
		if(curSelectMap != null){
			int value = curSelectMap.int0 ;
			String name = curSelectMap.str0 ;
			if(MsgHandler.waitForRequest(MsgHandler.createWorldMapListMsg(value))){
				Message msg = MsgHandler.getReceiveMsg() ;
				if(msg != null){
					// The reply is decoded as a list of maps, which fills a new list window titled
					// with the location name.
					Vector listLSO = fromListBytes(msg) ;
					this.createMapListUI(name ,listLSO) ;
				}
			}
		}
	}
	
	void doJumpMap(ObjectData map){
		// Nothing is requested unless the safe-lock check passes.
		if(SafeLock.doSafeLockVerify()){
			if(map != null){
				if(MsgHandler.waitForRequest(MsgHandler.createWorldMapEnterMsg(map.int0))){
					Message msg = MsgHandler.getReceiveMsg() ;
					if(msg != null){
						// A leading byte of 1 means entering used up an item, followed by its bag
						// position and id.
						boolean needCost = msg.getByte() == 1 ;
						if(needCost){
							short pos = msg.getShort() ;	//物品在背包中的位置
							int stoneId = msg.getInt() ;
							Player player = GameWorld.myPlayer ;
							if(player != null && player.bag != null){
								Item item = player.bag.getItem(pos) ;
								// If the local bag does not hold that item at that position, a
								// full world refresh is flagged, since local and server bags
								// differ.
								if(item == null || item.id != stoneId){
									MsgHandler.worldReflashType = MsgHandler.WORLD_REFLASH_ALL ;
								}
								player.bag.removeBagItemByPos(pos ,1) ;
							}else{
								// Without a player or bag the rest of the reply is not processed.
								return ;
							}
						}
						MsgHandler.processDataBlockFlagMsg(msg) ;
					}
				}
			}
		}
	}
	
	//查看地图数据
	void doViewMapData(UIHandler ui ,ObjectData map){
		if(map != null){
			Vector operationList = new Vector() ;
			operationList.addElement(GameText.getText(4)) ;
			operationList.addElement(GameText.getText(157)) ;
			
			String mapDesc = map.str1 ;
			if(map.byte0 == 1){
				// Adds a yellow note that a teleport stone is needed.
				mapDesc = new StringBuilder().append(mapDesc).append("\n/cFFFF00(需要传送石头)/p").toString() ;
			}
			UIHandler.createAreaMessageWin(mapDesc ,Tool.getStringArrayByVector(operationList) ,map ,this ,(byte)-1 ,ui) ;
		}
	}
	
	void drawMapObject(Graphics g){
		for(int i = 0 ; i < mapList.size() ; i++){
			ObjectData map = (ObjectData)mapList.elementAt(i) ;
			if(map != null){
				int drawX = map.int1 + offsetX ;
				int drawY = map.int2 + offsetY ;
				String name = map.str0 ;
				
				int arc_x = drawX - ARC_WIDTH_HALF ;
				int arc_y = drawY - ARC_WIDTH_HALF ;
				
				// Each location is an 8-pixel dot centred on its map position plus the camera
				// offset.
				g.setColor(0xFFC600) ;
				g.fillArc(arc_x ,arc_y ,ARC_WIDTH ,ARC_WIDTH , 0 , 360) ;
				
				if(map == curSelectMap){
					// The selected dot gets a 10-pixel ring on frames where isMotion is 1, so it
					// blinks.
					if(GameCanvas.isMotion == 1){
						g.setColor(0x00FFD0) ;
						g.fillArc(arc_x - 1 ,arc_y - 1 ,ARC_WIDTH + 2 ,ARC_WIDTH + 2 , 0 , 360) ;
					}
					// Anchor 17 is HCENTER|TOP, placing the name centred just below the dot.
					GameView.drawBorderString(g ,0 ,0xFFFFFF ,name ,drawX, drawY + 8 ,17) ;
				}
				
				switch(map.getMapStatus()){
				case STATE_HAVE_EVENT:
					drawSign(g ,drawX ,arc_y - 2) ;
					break ;
				case STATE_FINISH:
					g.setColor(0xA0FFF3) ;
					// Anchor 33 is HCENTER|BOTTOM, so the label sits right above the dot.
					g.drawString("(完成)" ,drawX, arc_y ,33) ;
					break ;
				}
			}
		}
	}
	void drawSign(Graphics g ,int x ,int y){
		ImageSet imgSet = GameView.signSetBig ;
		if(imgSet != null){
			// Subtracting isMotion makes the sign bob by one pixel between frames.
			imgSet.draw(g ,haveEventSign ,x ,y - GameCanvas.isMotion ,false ,0 ,33) ;
		}
	}
	
	void exit(){
		GameWorld.changeStage(20) ;
	}
	
	void fromBytes(Message msg){
		// Replaces any earlier locations instead of appending.
		mapList.removeAllElements() ;
		byte size = msg.getByte() ;
		for(int i = 0 ; i < size ; i++){
			// Each entry is id, name, x, y and status, read in that order; the x and y are map
			// coordinates used for drawing and hit tests.
			short mapId = Tool.byte2short(msg.getByte()) ;
			String mapName = msg.getString() ;
			short posX = msg.getShort() ;
			short posY = msg.getShort() ;
			byte sign = msg.getByte() ;
			
			ObjectData map = ObjectData.createWorldMapPosObject(mapId ,posX ,posY ,mapName ,sign) ;
			mapList.addElement(map) ;
		}
	}
	
	Vector fromListBytes(Message msg){
		Vector mapListLSO = new Vector() ;
		byte size = msg.getByte() ;
		for(int i = 0 ; i < size ; i++){
			// Entries here are wider than in fromBytes: a short id, name, description,
			// teleport-stone flag and status.
			short mapId = msg.getShort() ;
			String mapName = msg.getString() ;
			String mapDesc = msg.getString() ;
			byte needStone = msg.getByte() ;
			byte state = msg.getByte() ;
			ObjectData map = ObjectData.createWorldMapObject(mapId ,mapName ,mapDesc ,needStone ,state) ;
			
			mapListLSO.addElement(map) ;
		}
		return mapListLSO ;
	}
	
	void handleKey(int key){
		if(key == -7){
			this.exit() ;
		}else{
			// Key probes start from the selected location, or from the map centre when nothing is
			// selected yet.
			int checkX = this.mapWidthHalf ;
			int checkY = this.mapHeightHalf ;
			
			if(curSelectMap != null){
				checkX = curSelectMap.int1 ;
				checkY = curSelectMap.int2 ;
			}
			switch(key){
			// 54, 52, 50 and 56 move the probe 50 pixels right, left, up and down.
			case 54:
				checkX += 50 ;
				this.checkMapSelect(checkX ,checkY ,curSelectMap) ;
				break ;
			case 52:
				checkX -= 50 ;
				this.checkMapSelect(checkX ,checkY ,curSelectMap) ;
				break ;
			case 50:
				checkY -= 50 ;
				this.checkMapSelect(checkX ,checkY ,curSelectMap) ;
				break ;
			case 56:
				checkY += 50 ;
				this.checkMapSelect(checkX ,checkY ,curSelectMap) ;
				break ;
			case -6:
			// Without an exclusion the nearest location to the current one is itself (distance 0),
			// so this opens the selected location's list, or selects the one nearest the centre.
			case 53:
				//查找另一张地图
				this.checkMapSelect(checkX ,checkY ,null) ;
				break ;
			}
		}
	}
	
	void handlerMouseDragged(){
		int dragged_x = GameCanvas.getXFromPointer(GameCanvas.pointDraggedFlag) ;
		int dragged_y = GameCanvas.getYFromPointer(GameCanvas.pointDraggedFlag) ;
		// -1 from either coordinate means no pending drag event.
		if(dragged_x != -1 && dragged_y != -1){
			int deltax = dragged_x - pressX ;
			int deltay = dragged_y - pressY ;
			// The total movement since the press decides in handlerMouseReleased whether the
			// gesture was a tap.
			dragDistance += Math.abs(deltax) + Math.abs(deltay) ;
			
			if(offsetXMax < 0){
				offsetX = Tool.sumValue(offsetX ,deltax ,offsetXMax ,0) ;
				// Keeping the target equal to the offset stops logicMap easing the view back after
				// a drag.
				targetOffsetX = offsetX ;
			}
			
			if(offsetYMax < 0){
				offsetY = Tool.sumValue(offsetY ,deltay ,offsetYMax ,0) ;
				targetOffsetY = offsetY ;
			}
			
			this.pressX = dragged_x ;
			this.pressY = dragged_y ;
			
			// Marks the event consumed so it is not applied again next frame.
			GameCanvas.pointDraggedFlag = Integer.MIN_VALUE ;
		}
	}
	
	void handlerMousePressed(){
		int pressed_x = GameCanvas.getXFromPointer(GameCanvas.pointPressedFlag) ;
		int pressed_y = GameCanvas.getYFromPointer(GameCanvas.pointPressedFlag) ;
		if(pressed_x != -1 && pressed_y != -1){
			pressX = pressed_x ;
			pressY = pressed_y ;
			dragDistance = 0 ;
			GameCanvas.pointPressedFlag = Integer.MIN_VALUE ;
		}
	}
	
	void handlerMouseReleased(){
		int released_x = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag) ;
		int released_y = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag) ;
		if(released_x != -1 && released_y != -1){
			GameCanvas.pointReleasedFlag = Integer.MIN_VALUE ;
			// Releases after less than 30 pixels of movement are taps; longer gestures were drags
			// and select nothing.
			if(dragDistance < DRAG_MIN_DISTANCE){
				if(this.handlerPanelMouseReleased(released_x ,released_y) == false){
					// Screen coordinates minus the camera offset give map coordinates.
					this.checkMapSelect(released_x - offsetX ,released_y - offsetY ,null ,true) ;
				}
			}
		}
	}
	
	void logicMap(int mTime){
		handleKey(mTime) ;
		
		// Press runs before drag so a new gesture resets dragDistance before movement is added.
		this.handlerMousePressed() ;
		this.handlerMouseDragged() ;
		this.handlerMouseReleased() ;
		
		MsgHandler.doSoftSync() ;
		
		if((targetOffsetX != offsetX || targetOffsetY != offsetY)){
			offsetX = Tool.entropy(offsetX ,targetOffsetX ,false) ;
			offsetY = Tool.entropy(offsetY ,targetOffsetY ,false) ;
		}
	}
	
	void paintMap(Graphics g){
		GameView.clearScreen(g) ;
		
		Utilities.drawGameImage(g ,img ,offsetX ,offsetY ,20) ;
		
		drawMapObject(g) ;
		
		if(panelUI != null){
			panelUI.draw(g) ;
		}
	}
	
	@Override
	public void processLayerAction(UIHandler ui ,int value){
		if(ui != null){
			switch(ui.getType()){
			case 109:
				processMapList(ui ,value) ;
				break ;
			case 15:
				processInfoList(ui ,value) ;
				break ;
			case 110:
				processMapPanel(ui ,value) ;
				break ;
			}
		}
	}
	
	@Override
	public void processLayerClose(UIHandler ui){
		ui.close() ;
	}
	
	void updateCamera(int x ,int y ,boolean reset){
		// Tool.getOffsetValue turns a map point into the offset that brings it on screen, given
		// map size, screen size and half screen size.
		this.targetOffsetX = Tool.getOffsetValue(x ,this.mapWidth ,GameCanvas.SCREEN_WIDTH ,GameCanvas.SCREEN_HALF_WIDTH) ;
		this.targetOffsetY = Tool.getOffsetValue(y ,this.mapHeight ,GameCanvas.SCREEN_HEIGHT ,GameCanvas.SCREEN_HALF_HEIGHT) ;
		
		if(reset == true){
			this.offsetX = targetOffsetX ;
			this.offsetY = targetOffsetY ;
		}
	}
	
	void updateMapListUI(UIHandler ui ,String name ,Vector list){
		if(ui != null){
			try{
				GLabel gl = (GLabel)ui.getGWidgetByEventType(10906) ;
				if(gl != null){
					gl.setText(name) ;
				}
				
				GWindow gw = (GWindow)ui.getGWidgetByEventType(10902) ;
				if(gw != null){
					GContainer jfcTem = (GContainer)ui.getGWidgetByEventType(10903) ;
					if(jfcTem != null){
						for(int i = 0 ; i < list.size() ; i++){
							ObjectData map = (ObjectData)list.elementAt(i) ;
							if(map != null){
								String mapName = map.str0 ;
								// Each row is a clone of the 10903 template, so the template stays
								// unchanged for later rows.
								GContainer jfc = (GContainer)jfcTem.getClone() ;
								GLabel jl = (GLabel)jfc.getJavaChildByEvent(10905) ;
								if(jl != null){
									jl.setText(mapName) ;
									//有玩法
									if(map.getMapStatus() == STATE_HAVE_EVENT){
										jl.setIconValue(haveEventSign ,1024) ;
									}
								}
								jfc.setObj(map) ;
								gw.add(jfc) ;
							}
						}
						
						// Focuses the first row when none is focused, so keys can choose a map at
						// once.
						if(gw.focusWidget == null){
							gw.setFirstFocus() ;
						}
					}
				}
			}catch(Exception e){
			}
		}
	}
}
