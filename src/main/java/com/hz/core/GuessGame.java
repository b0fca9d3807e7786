/*
 * Runs a timed icon-matching mini-game driven by server messages. doGetSimpleGameInfo fetches a
 * game's description, asks the player to confirm the cost, and starts this game or the water-pipe
 * game depending on the type byte. doGuessGameBegin builds a new instance and installs it as
 * GameCanvas.guessGame. The class plays three roles: the controller holding rounds and timers,
 * each round holding its icons in vGuessGame, and each icon holding a target and a selected index
 * and color. Each frame, logic shows the round result once the operating deadline passes;
 * doShowResultInfo then either moves to the next round or sends every selection through
 * doGuessGameFinish.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class GuessGame {
	public final static byte GUESSGAME_MENU=100;
	
	/**
	 * Row 0 is where the round counter and win-condition text are drawn, and row 1 is where the
	 * timer is drawn. Both rows start at (0,0), and nothing in this class writes them.
	 */
	public int drawXY[][] = new int[2][2];
	public UIHandler guessGameUI;
	/**
	 * On icon entries these hold the target icon and color; the two sel fields hold the player's
	 * pick, and -1 in both means nothing is picked yet.
	 */
	public int iconindex;
	public int iconcolorindex;
	public int iconindexsel;
	public int iconcolorindexsel;
	public int winnum;
	/**
	 * Time allowed for operating, in milliseconds; the server sends it in seconds.
	 */
	public int nexttime;
	public String gameinfo;
	public String gamename;
	public boolean isshowwindow;
	/**
	 * Absolute millisecond deadlines: timeshow ends the preview period, and timeoperate ends the
	 * operating period that follows it.
	 */
	private long timeshow;
	private long timeoperate;
	public Vector vGuessGame;
	public Vector vGuessGameChoice;
	public Vector vGuessGameSelect;
	public Vector vGuessGameView;
	/**
	 * Index of the current round in vGuessGameView. Only setShowWindowVisible(true, true)
	 * increments it.
	 */
	public int nowindex;
	/**
	 * Set by doShowResult and cleared by doShowResultInfo. While set, logic does not fire the
	 * timeout again and paint keeps the window as it is.
	 */
	public boolean isInAsk;
	public boolean isGameOver;
	private static final int GUESSGAME_SHOW_TIME=5000;
	/**
	 * The reply is read strictly in the server's field order, so the skipped reads below must stay
	 * in place. Any failed request, null reply or error status ends the method without starting a
	 * game.
	 */
	public static void doGetSimpleGameInfo(short id) {
		Player player = GameWorld.myPlayer;
		if (player == null || player.bag == null) {
			return;
		}
		Message msg = new Message(17501);
		msg.putShort(id);
		boolean returnResult = MsgHandler.waitForRequest(msg);
		if (returnResult){
			msg = MsgHandler.getReceiveMsg();
			if (msg == null) {
				return;
			}
			// A negative status byte means the next field is an error text to show.
			if (msg.getByte() < 0) {
				UIHandler.alertMessage(msg.getString());
			} else {
				String gameName = msg.getString();
				int minlvl = msg.getShort();
				int maxlvl = msg.getShort();
				msg.getByte();
				
				int maxTimes = msg.getInt();
				
				boolean isReward = msg.getBoolean();
				String strReward = "";
				// Example: gold 0, leaf 5, copper 100 and one item "A" with count 2 give "金叶5
				// 铜币100 AX2 ". Amounts of zero are left out.
				if (isReward){
					int gold = msg.getInt();
					if (gold > 0)
						strReward += "黄金"+gold+" ";
					
					int leaf = msg.getInt();
					if (leaf > 0)
						strReward += "金叶"+leaf+" ";
					
					int copper = msg.getInt();
					if (copper > 0)
						strReward += "铜币"+copper+" ";
					
					byte itemNum = msg.getByte();
					String itemName;
					short num;
					for (int i = 0; i < itemNum; i++) {
						itemName = msg.getString();
						num = msg.getShort();
						strReward += itemName + "X" + num + " ";
					}
				}
				
				boolean isExpend = msg.getBoolean();
				String strExpend = "";
				if (isExpend){
					String name = msg.getString();
					int iNum = msg.getShort();
					strExpend += name + "X" + iNum + "\n";
				}
				
				// the cost shown to the player lists the consumed item first, then the money
				String strCost = strExpend;
				// The three cost amounts are always present, even when no item is consumed.
				int gold = msg.getInt();
				if (gold > 0)
					strCost += "黄金"+gold+"\n";
				
				int leaf = msg.getInt();
				if (leaf > 0)
					strCost += "金叶"+leaf+"\n";
				
				int copper = msg.getInt();
				if (copper > 0)
					strCost += "铜币"+copper+"\n";
				
				byte game = msg.getByte();
				byte type = game;
				
				String tipTextUI = "游戏名称:%U \n 等级需求:%U \n 可玩次数:%U\n 奖励:/c00FF00%U/p\n需要/cFFFF00%U/p，是否继续？";
				
				String msgTip = Utilities.manageString(tipTextUI, new String[] {gameName,
						minlvl + "~" + maxlvl, maxTimes + "", strReward,
						strCost});
				int answer = UIHandler.waitForTwiceSureUI(GameText
						.getText(15), msgTip,
						3);
				
				// Any dialog result other than 10 cancels before the money check.
				if (answer != 10)
					return;
				if (!Model.checkEnoughMoney(gold, leaf, copper))
					return;
				UIHandler handler=null;
				// Type 0 starts this game and type 1 starts the water-pipe game; any other value
				// returns. The layout loaded in each branch is only checked to see whether this
				// client supports the game. For type 0, createGuessGameUI loads the layout again.
				switch (type) {
				case 1:
					handler= UIHandler
					.createUIFromXML(185);
					if (handler == null
							|| handler.getFrameContainer() == null) {
						UIHandler.alertMessage("该版本不支持该功能！");
						return;
					}
					WaterPipeGame.doWaterPipeGameBegin(id, gameName);
					break;
				case 0:
					handler= UIHandler
					.createUIFromXML(183);
					if (handler == null
							|| handler.getFrameContainer() == null) {
						UIHandler.alertMessage("该版本不支持该功能！");
						return;
					}
					doGuessGameBegin(id, gameName);
					break;
				default:
					return;
				}
				
			}
		}
	}
	/**
	 * The request must pass the safe-lock check. The reply lists the rounds with their target
	 * icons, then the choice icons, then an optional bag removal, the new money totals, the win
	 * count, a skipped byte, the time in seconds and an info text.
	 */
	public static void doGuessGameBegin(short id,String gameName){
		Player player = GameWorld.myPlayer;
		if (player == null) {
			return;
		}
		PlayerBag bag = player.bag;
		if (bag == null) {
			return;
		}
		if (!SafeLock.doSafeLockVerify())
			return;
		Message msg = new Message(17502);
		msg.putShort(GameWorld.shopID);
		boolean returnResult = MsgHandler.waitForRequest(msg);
		if (returnResult) {
			msg = MsgHandler.getReceiveMsg();
			if (msg == null) {
				return;
			}
			if (msg.getByte() < 0) {
				UIHandler.alertMessage(msg.getString());
			} else {
				
				GuessGame tempguessGame=new GuessGame();
				tempguessGame.vGuessGameView=new Vector();
				tempguessGame.vGuessGameChoice=new Vector();
				byte drawByte = msg.getByte();
				for (int i = 0; i < drawByte; i++) {
					GuessGame guessgame=new GuessGame();
					guessgame.vGuessGame=new Vector();
					byte guessByte = msg.getByte();
					for (int j = 0; j < guessByte; j++) {
						GuessGame game=new GuessGame();
						// icon entries are sent as "iconIndex,colorIndex"
						String iconstring = msg.getString();
						// Character code 44 is the comma. For example, "3,7" gives icon 3 and
						// color 7, and an empty half leaves that field at 0. A string without a
						// comma makes indexOf return -1, so substring throws.
						int index = iconstring.indexOf(44);
						String lefticon =iconstring.substring(0, index);
						if (!Tool.isNullText(lefticon))
							game.iconindex = Integer.parseInt(lefticon);
						String righticon = iconstring.substring(index + 1,
								iconstring.length());
						if (!Tool.isNullText(righticon))
							game.iconcolorindex = Integer.parseInt(righticon);
						// Marks the icon as not yet selected, so isSelectNull is true until the
						// player picks one.
						game.iconindexsel=-1;
						game.iconcolorindexsel=-1;
						guessgame.vGuessGame.addElement(game);
					}
					tempguessGame.vGuessGameView.addElement(guessgame);
				}
				byte choiceByte = msg.getByte();
				for (int j = 0; j < choiceByte; j++) {
					GuessGame game=new GuessGame();
					String iconstring = msg.getString();
					int index = iconstring.indexOf(44);
					String lefticon =iconstring.substring(0, index);
					if (!Tool.isNullText(lefticon))
						game.iconindex = Integer.parseInt(lefticon);
					String righticon = iconstring.substring(index + 1,
							iconstring.length());
					if (!Tool.isNullText(righticon))
						game.iconcolorindex = Integer.parseInt(righticon);
					tempguessGame.vGuessGameChoice.addElement(game);
				}
			
				
				boolean isItem= msg.getBoolean();
				if(isItem){
					short pos = msg.getShort();
					short num = msg.getShort();
					// The removal is done locally, using the bag position and count the server
					// reports.
					bag.removeBagItemByPos(pos, num);
				}
				int gold = msg.getInt();
				int leaf = msg.getInt();
				int copper = msg.getInt();	
				// The server sends totals after the charge, so they replace the player's money
				// instead of being subtracted from it. doGuessGameFinish later compares its reply
				// against these stored values.
				player.money1=gold;
				player.money2=leaf;
				player.money3=copper;
				int windownum= msg.getByte();
				msg.getByte();
				int time= msg.getInt();
				String info= msg.getString();
				tempguessGame.winnum=windownum;
				tempguessGame.nexttime=time*1000;
				tempguessGame.gameinfo=info;
				tempguessGame.gamename=gameName;
				tempguessGame.isshowwindow=true;
				// Example: time 10 gives nexttime 10000, so the preview ends at now+5000 and
				// operating ends at now+15000.
				tempguessGame.timeshow=System.currentTimeMillis()+GUESSGAME_SHOW_TIME;
				tempguessGame.timeoperate=System.currentTimeMillis()+GUESSGAME_SHOW_TIME+tempguessGame.nexttime;
				tempguessGame.isGameOver=false;
				tempguessGame.guessGameUI=tempguessGame.createGuessGameUI();
				GameCanvas.guessGame=tempguessGame;
				GameWorld.changeStage(72);
				UIHandler.updateDatatoGuessGame(tempguessGame.guessGameUI, true);
			}
		}
	}
	/**
	 * Returns null when layout 183 is missing. Otherwise it binds this instance to the layout's
	 * UIObject, installs the default listener and shows the layout.
	 */
	public UIHandler  createGuessGameUI(){
		UIHandler mnew_test = UIHandler.createUIFromXML(183);
		if(mnew_test==null){
			mnew_test=null;
		}else{
			UIObject.getUIObj(mnew_test).setGuessGame(this);
			mnew_test.setDefaultListener();
			mnew_test.show();
		}
		return mnew_test;
		
	}
	
	/**
	 * On the last round this submits with isForce true, so no confirmation is asked. Otherwise it
	 * advances to the next round and restarts both timers. Clearing isInAsk lets logic detect the
	 * next timeout.
	 */
	public static void doShowResultInfo(){	
		if(GameCanvas.guessGame!=null){
			if(GameCanvas.guessGame.isLastNext()){
				GameCanvas.guessGame.doGuessGameFinish(true, !GameCanvas.guessGame.isGameOver);
			}else{
				GameCanvas.guessGame.setShowWindowVisible(true, true);
			}
			GameCanvas.guessGame.isInAsk=false;
		}
	}
	
	
	/**
	 * Drops the instance and changes stage; isYes does not affect the outcome.
	 */
	public static void doGuessGameExit(boolean isYes){
		GameCanvas.guessGame=null;
		GameWorld.changeStage(13);
		
	}
	
	
	/**
	 * Counts the icons in the current round whose selected icon and color both equal the target.
	 * For example, 3 matches out of 4 gives "3/4", and an out-of-range index gives "0/0".
	 */
	public String doGetRightNum(){
		GuessGame tempgame=getGuessFromViewByIndex(nowindex);
		int allnum=0; 
		int nownum=0;
		if(tempgame!=null&&tempgame.vGuessGame!=null&&tempgame.vGuessGame.size()>0){
			allnum=tempgame.vGuessGame.size(); 
			for(int i=0;i<tempgame.vGuessGame.size();i++){
				GuessGame test = (GuessGame) tempgame.vGuessGame.elementAt(i);
				if(test!=null){
					if(test.iconcolorindex== test.iconcolorindexsel&& test.iconindex== test.iconindexsel)
						nownum +=1;
				}
			}
		}
		return nownum+"/"+allnum;
		
	}
	
	/**
	 * When not forced, isAsk is true and the game is not over, the player must confirm first. A
	 * forced call marks the game over before submitting.
	 */
	public void doGuessGameFinish(boolean isForce,boolean isAsk){
		
		String msgStr = Utilities.manageString("是否确定完成%U？", gamename);
		
		if(!isForce){
			if (isAsk&&!isGameOver) {
				int answer = UIHandler.waitForTwiceSureUI(GameText
						.getText(15), msgStr,
						3);
				if (answer != 10) {
					return;
				}
			}
		}
		if(isForce)
			isGameOver=true;
		Player player = GameWorld.myPlayer;
		if (player == null || player.bag == null) {
			return;
		}
		if (!SafeLock.doSafeLockVerify())
			return;
		Message msg = new Message(17503);

		msg.putShort(GameWorld.shopID);
		if (vGuessGameView != null) {
			// The count is sent as a byte and the loop reuses the same value. The server therefore
			// gets exactly one string per round, empty for a null or empty round.
			byte len = (byte) vGuessGameView.size();
			msg.putByte(len);
			for (int i = 0; i < len; i++) {
				String game = "";
				GuessGame tempgame=(GuessGame) vGuessGameView.elementAt(i);
				if(tempgame!=null&&tempgame.vGuessGame!=null&&tempgame.vGuessGame.size()>0){
					game="";
					for(int j=0;j<tempgame.vGuessGame.size();j++){
						GuessGame test = (GuessGame) tempgame.vGuessGame.elementAt(j);
						if(test!=null){
							// Each icon adds "sel,color;". An icon picked as (2,5) followed by an
							// unpicked one gives "2,5;-1,-1;".
							String tempStr=test.iconindexsel+",";
							tempStr+=test.iconcolorindexsel;
							game+=(tempStr+";");
						}
					}
				}
				msg.putString(game);
			}
		} else {
			msg.putByte((byte) 0);
		}
		if (!MsgHandler.waitForRequest(msg)) {
			return;
		}
		msg = MsgHandler.getReceiveMsg();

		if (msg == null) {
			return;
		}
		if (msg.getByte() < 0) {
			UIHandler.alertMessage(GameText
					.getText(15), msg.getString(),
					3, (byte) 107, true);
		}
		else
		{
			boolean isItem= msg.getBoolean();
			String strItem="";
			if(isItem){
				strItem += MsgHandler.processAddItemMsg(msg, 2);
				strItem += "\n";
			}
			int gold = msg.getInt();
			int leaf = msg.getInt();
			int copper = msg.getInt();
			
			// Winnings are the difference from the totals stored when the game began. For example,
			// a stored gold of 100 and a returned 150 shows "黄金50 ", and a change that is not
			// positive is not shown.
			int addgold=(gold - player.money1);
			int addleaf=(leaf - player.money2);
			int addcopper=(copper - player.money3);
			
			if (addgold > 0)
				strItem += "黄金" + (addgold) + " ";

			if (addleaf > 0)
				strItem += "金叶" + addleaf + " ";

			if (addcopper > 0)
				strItem += "铜币" + addcopper + " ";
			
			player.money1=gold;
			player.money2=leaf;
			player.money3=copper;
			
			String intTip = "恭喜获得：\n%U";
			String rmt = Utilities.manageString(intTip, strItem);
			UIHandler.alertMessage(GameText
					.getText(15), rmt,
					3, (byte) 107,true);
			

		}
		
	} 
	
	/**
	 * Hides the window without advancing the round, then shows this round's score through alert
	 * 108.
	 */
	public void doShowResult(boolean isTimeOver){
		isInAsk=true;
		setShowWindowVisible(true, false);
		// short busy wait before the round result is shown
		long sec=2000;
		while (sec>0) {
			sec--;
		}
		UIHandler.alertMessage(GameText
				.getText(15),Utilities.manageString("本局:%U", doGetRightNum()),
				3, (byte) 108, true);

	}
	
	/**
	 * Returns null for a null or empty list, or when Tool.isArrayIndexOutOfBounds rejects the
	 * index.
	 */
	public GuessGame getGuessFromChoiceByIndex(int index){
		GuessGame temp= null;
		if(vGuessGameChoice==null||vGuessGameChoice.size()<1)
			return temp;
		else if(Tool.isArrayIndexOutOfBounds(index, vGuessGameChoice))
			return temp;
		temp=(GuessGame) vGuessGameChoice.elementAt(index); 
		return temp;
			
	}
	public GuessGame getGuessFromVByIndex(int index){
		GuessGame temp= null;
		if(vGuessGame==null||vGuessGame.size()<1)
			return temp;
		else if(Tool.isArrayIndexOutOfBounds(index, vGuessGame))
			return temp;
		temp=(GuessGame) vGuessGame.elementAt(index); 
		return temp;
			
	}
	
	public GuessGame getGuessFromViewByIndex(int index){
		GuessGame temp= null;
		if(vGuessGameView==null||vGuessGameView.size()<1)
			return temp;
		else if(Tool.isArrayIndexOutOfBounds(index, vGuessGameView))
			return temp;
		temp=(GuessGame) vGuessGameView.elementAt(index); 
		return temp;
	}
	
	/**
	 * Timers are absolute times, so a deadline of 0, which logic sets on the last round, counts as
	 * already passed.
	 */
	public boolean getOperateTimeOut(){
		return timeoperate-System.currentTimeMillis()<=0;
	}
	
	
	public boolean getShowTimeOut(){
		return timeshow-System.currentTimeMillis()<=0;
	}
	
	/**
	 * Returns false only when no UI exists; otherwise the key goes to the UI.
	 */
	public boolean handleKey(int key){
		if (guessGameUI == null) {
			return false;
		}
		guessGameUI.handleKey(key);
		return true;
	}
	
	public boolean handleMouse(){
		boolean isPress=false;
		if (guessGameUI != null)
		{
			int pointX = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
			int pointY = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);
			// A coordinate of -1 means there is no released pointer to handle.
			if (pointX == -1 || pointY == -1)
				return isPress;
			GameView.setPointer(pointX, pointY, 1);
			GContainer panes = guessGameUI.getFrameContainer();
			if (panes != null)
            {
                GWidget searched = panes.searchPressGWidget(pointX, pointY);
                if (searched != null){
                	isPress=true;
                	// The hit widget becomes both the action widget and the window focus before
                	// layer action 0 is fired.
                	guessGameUI.setActionGWidget(searched);
                	UIHandler.setWindowFoucsGWidget(searched);
                	guessGameUI.notifyLayerAction(0);
                	
                }
                
            }
		}
		return isPress;
	}
	
	/**
	 * True when there are no rounds or nowindex is at or past the last index. With 3 rounds,
	 * nowindex 2 counts as last.
	 */
	public boolean isLastNext(){
		if(vGuessGameView==null||vGuessGameView.size()<1)
			return true;
		else{
			if(nowindex>=(vGuessGameView.size()-1))
				return true;
		}
		return false;
	}
	
	public boolean isSelectNull(){
		return iconindexsel==-1&&iconcolorindexsel==-1;
	}
	
	/**
	 * Called each frame. Mouse input is handled before key input.
	 */
	public void logic(int key) {
		handleMouse();
		handleKey(key);
		
		if(!isGameOver&&!isInAsk&&getOperateTimeOut()){
			// On the last round the game is marked over and both timers are zeroed before the
			// result is shown. After that, paint stops drawing the timer and this branch no longer
			// fires.
			if(isLastNext()){
				timeshow=0;
				timeoperate=0;
				isGameOver=true;
			}
			doShowResult(false);
		}
	
		
	}
	
	/**
	 * Draws the UI first, then two lines at drawXY[0] spaced 20 pixels apart; round 2 of 5 reads
	 * "总关数:2/5".
	 */
	public void paint(Graphics g) {
		if (guessGameUI != null) {
			guessGameUI.draw(g);
		}
		
		int xPosition = drawXY[0][0];
		int yPosition = drawXY[0][1];
		
		int num=vGuessGameView!=null?vGuessGameView.size():0;
		String strLungType = Utilities.manageString("总关数:%U", new String[] {
				(nowindex+1)+"/"+num
				});
		String strAwardAttr = Utilities.manageString("胜利条件：过%U关", new String[] {
				winnum+""
				});
		
		GameView.drawBorderString(g, 0, 16711680, strLungType,
				xPosition, yPosition, 20);
		yPosition += 20;
		GameView.drawBorderString(g, 0, 16711680, strAwardAttr,
				xPosition, yPosition, 20);
		if (!isGameOver) {
			xPosition = drawXY[1][0];
			yPosition = drawXY[1][1];
			long time=timeshow;
			// Once the preview has ended and no result is pending, the timer counts toward
			// timeoperate instead. The window is also hidden here, which makes painting change the
			// game state.
			if (getShowTimeOut()&&!isInAsk) {
				time=timeoperate;
				setShowWindowVisible(false,false);
			}
			Utilities.drawPlanTime(g, time, xPosition,
					yPosition, 20, false);
		}
	}
	
	/**
	 * Only a visible call with isNext advances the round and restarts both timers from now. Every
	 * call rebinds this instance to the UI object and refreshes its data.
	 */
	public void setShowWindowVisible(boolean isVi,boolean isNext){
		isshowwindow=isVi;
		if(isVi&&isNext){
			nowindex++;
			timeoperate=System.currentTimeMillis()+GUESSGAME_SHOW_TIME+nexttime;
			timeshow=System.currentTimeMillis()+GUESSGAME_SHOW_TIME;
		}
		if (guessGameUI != null) {
			UIObject obj=guessGameUI.getUIObject();
			if(obj != null){
				obj.setGuessGame(this);
				UIHandler.updateDatatoGuessGame(guessGameUI, false);
			}
		}
	}
	
}
