/*
 * Runs the client side of a ranked arena screen. Each server exchange sends a request code and
 * waits for the reply; a negative first byte means failure and is followed by an error text, which
 * is shown to the player. doEnter builds or reloads the arena state kept in GameCanvas.newArena,
 * and the paid actions (extra attempts, clearing the cooldown, refreshing the list) all end by
 * calling doEnter(true) to reload it. NewArena serves as the arena state, as each opponent row in
 * vArenaNew, and as the round and participant records that doChallenge builds. paint and logic
 * draw the UI that doEnter(false) creates and pass input to it.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.battle.Battle;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.main.Control;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class NewArena {
	/**
	 * Created only by doEnter(false). paint, handleMouse and handleKey do nothing with it while it
	 * is null, and doEnter(true) uses it to push new list data.
	 */
	public UIHandler newArenaUI;
	
	public byte competeCount;		//剩余次数
	/**
	 * Stores an absolute deadline in System.currentTimeMillis() terms, not a duration. doEnter
	 * converts the server's value, and doClearInterval sets it to 0.
	 */
	public long intervalTime;		//冷却时间
	public int fightValue;			//战斗值
	public int score;				//积分
	public int rank;				//排名
	public short goldMoney;			//增加挑战次数消耗的黄金
	public short refreshMoney;		//刷新消耗金额
	public short intervalMoney;		//清除冷却时间消耗的金额
	public short firstCost;
	public byte addmaxcount;		//每天最多能增加的挑战次数
	
	/**
	 * Each element is a NewArena row filled by getArenaNewfromByte. doEnter, doRefresh and
	 * doNewArenaActorList replace the whole vector rather than editing it.
	 */
	public Vector vArenaNew;
	public int actorId;					//玩家ID
	public String name;					//玩家名字
	public int icon1;
	public int level;
	public int job;
	public byte leve2;
	public boolean isLead;				//挑战时是否需要额外消耗金叶
	
	/**
	 * pos, hp, mp and bstatus are filled only on participant records inside vplayer. round,
	 * result, planTime, waitStatus, vplayer and vresultControlList are filled only on round
	 * records in GameCanvas.vNewAreanbattle.
	 */
	public int bstatus;
	public Vector vplayer;
	public int planTime;
	public int waitStatus;
	public byte round;
	public Vector vresultControlList;	//指令列表
	public byte result;
	public int hp;
	public int mp;
	public byte pos;
	
	public long time;
	public byte type;
	
	/**
	 * doChallenge stores reward text here. When isAlert is true, doEnter(true) shows it once and
	 * then resets both fields.
	 */
	public String alertmsg;
	public boolean isAlert;
	
	public static final byte NEWARENA_TYPE_RANK = 1;
	public static final byte NEWARENA_TYPE_FIGHT = 2;
	public static final byte NEWARENA_TYPE_SCORE = 3;
	
	public static final short NEWARENA_BATTLE_TIME = 150;
	
	public int[][] drawXY = new int[2][2];		//绘制坐标
	
	
	/**
	 * 显示剩余的冷却时间
	 */
	public String getTime(){
		// Builds hours, minutes and seconds from the time left, leaving out any zero part. For
		// example, 3,725,000 ms left gives 1 hour (3,600,000), then 125,000 ms gives 2 minutes,
		// then 5,000 ms gives 5 seconds, so the text is "1小时2分钟5秒". An exact 3,600,000 ms shows
		// only the hour part.
		String str = "";
		long time = this.intervalTime - System.currentTimeMillis();
		if(time >= 1000){
			int hour = (int)(time / 3600000L);
			if(hour > 0){
				str += Utilities.manageString("%U小时", String.valueOf(hour));
			}
			int minute = (int)((time - hour * 3600000L) / 60000L); 
			if(minute > 0){
				str += Utilities.manageString("%U分钟", String.valueOf(minute));
			}
			int second = (int)((time - hour * 3600000L - 60000 * minute) / 1000L);
			if(second > 0){
				str += Utilities.manageString("%U秒", String.valueOf(second));
			}
		}else{
			// Less than one second left, including a deadline of 0 or one already past, counts as
			// no cooldown.
			str = "无";
		}

		return str;
	}
	
	/**
	 * 是否仍在冷却中
	 */
	public boolean isInCool(){
		boolean isOut = false;
		// Uses a strict greater-than test against 1000 ms, while getTime uses greater-or-equal. At
		// exactly 1000 ms left, this returns false even though getTime still shows one second.
		if(this.intervalTime - System.currentTimeMillis() > 1000L){
			isOut = true;
		}
		return isOut;
	}
	
	public NewArena getNewArenaByIndex(int index){
		// Returns null when the list is missing or empty, or when Tool.isArrayIndexOutOfBounds
		// rejects the index.
		if(this.vArenaNew == null || this.vArenaNew.size() < 1 || Tool.isArrayIndexOutOfBounds(index, this.vArenaNew)){
			return null;
		}
		return (NewArena)this.vArenaNew.elementAt(index);
	}
	
	public boolean handleMouse() {
		boolean isEvent = false;
		if(this.newArenaUI != null){
			int x = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
			int y = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);
			// A coordinate of -1 is treated as "no release this frame", so no widget lookup
			// happens.
			if(x != -1 && y != -1){
				GameView.setPointer(x, y, 1);
				GContainer container = this.newArenaUI.getFrameContainer();
				if(container != null){
					// The widget under the release point becomes both the UI's action widget and
					// the window focus before layer action 0 fires. A release that hits no widget
					// leaves isEvent false.
					GWidget widget = container.searchPressGWidget(x, y);
					if(widget != null){
						this.newArenaUI.setActionGWidget(widget);
						UIHandler.setWindowFoucsGWidget(widget);
						this.newArenaUI.notifyLayerAction(0);
						isEvent = true;
					}
				}
			}
		}
		return isEvent;
	}
	
	/**
	 * 处理按键
	 */
	public boolean handleKey(int key) {
		boolean isEvent = false;
		if(this.newArenaUI == null){
			return isEvent;
		}
		// Reports the key as handled whenever the UI exists, whatever the UI does with it.
		isEvent = true;
		this.newArenaUI.handleKey(key);
		return isEvent;
	}
	
	public void logic(int key){
		// Pointer input is processed before the key on every tick. Both return values are ignored
		// here.
		this.handleMouse();
		this.handleKey(key);
	}
	
	public void paint(Graphics g){
		if(this.newArenaUI != null){
			this.newArenaUI.draw(g);
		}
		
		// Row 0 of drawXY places the cooldown text and row 1 places the remaining-attempts text.
		// Each is drawn 3 pixels right of and below its stored point.
		int x = this.drawXY[0][0];
		int y = this.drawXY[0][1];
		String str = "冷却时间:" + this.getTime();
		GameView.drawBorderString(g, 0, 16777215, str, x + 3, y + 3, 20);
		
		x = this.drawXY[1][0];
		y = this.drawXY[1][1];
		str = "剩余次数:" + this.competeCount;
		GameView.drawBorderString(g, 0, 16777215, str, x + 3, y + 3, 20);
	}
	
	
	
	
	/**
	 * 获取新擂台数据
	 */
	public static NewArena getArenaNewfromByte(Message message) {
		// Fields are read in a fixed order that must match the sender's layout. Reading one field
		// out of order would misalign every field after it, and every later row in the same
		// message.
		if(message == null){
			return null;
		}
		NewArena arena = new NewArena();
		arena.actorId = message.getInt();
		arena.name = message.getString();
		arena.fightValue = message.getInt();
		arena.rank = message.getInt();
		arena.score = message.getInt();
		arena.icon1 = message.getInt();
		arena.level = message.getInt();
		arena.job = message.getInt();
		arena.leve2 = message.getByte();
		arena.isLead = message.getBoolean();
		return arena;
	}
	
	
	/**
	 * 拉取玩家列表
	 * @return [0]=玩家列表Vector，[1]=玩家数量
	 */
	public static Object[] doNewArenaActorList(UIHandler uiHandler, NewArena newArena, int type, int sort, int lastID) {
		Object[] objects = null;
		if(uiHandler != null && newArena != null){
			Message message = null;
			// type and sort are narrowed to bytes and lastID to a short before sending, so values
			// outside those ranges wrap.
			message = new Message(12520);
			message.putByte((byte)type);
			message.putByte((byte)sort);
			message.putShort((short)lastID);
			
			if(MsgHandler.waitForRequest(message)){
				message = MsgHandler.getReceiveMsg();
				if(message != null){
					byte res = message.getByte();
					// On success, returns the new row vector together with the server's total
					// player count wrapped as an Integer. On any failure the result stays null,
					// and newArena.vArenaNew is left untouched unless the reply was a success.
					if(res >= 0){
						int nowActorCount = message.getInt();
						byte len = message.getByte();
						newArena.vArenaNew = new Vector();
						for(int i = 0; i < len; i++){
							NewArena arena = getArenaNewfromByte(message);
							if(arena != null){
								newArena.vArenaNew.addElement(arena);
							}
						}
						objects = new Object[]{newArena.vArenaNew, new Integer(nowActorCount)};
					}else{
						String str = message.getString();
						UIHandler.alertMessage(str);
					}
				}
			}
		}
		return objects;
	}
	
	/**
	 * 增加挑战次数
	 */
	public static void doAddSurplus(UIHandler uiHandler) {
		if(uiHandler == null){
			return;
		}
		UIObject uiObj = uiHandler.getUIObject();
		if(uiObj == null){
			return;
		}
		NewArena newArena = uiObj.getNewArena();
		if(newArena == null){
			return;
		}
		Player player = GameWorld.myPlayer;
		if(player == null){
			return;
		}
		// The price is coloured by comparing it with the player's money1. One colour means the
		// player can afford it, the other means not.
		String str = Utilities.manageString("是否消耗%U黄金增加1次挑战次数？\n(注：每天最多能增加%U次挑战次数)", 
				new String[]{PowerString.makeColorString(newArena.goldMoney + "", 
			(player.money1 >= newArena.goldMoney) ? 65280 : 16711680), 
				newArena.addmaxcount + ""});
		
		int res = UIHandler.waitForTwiceSureUI("增加剩余次数", str, 3);
		// Only a dialog result of 10 goes on. The lock check and local money check come before the
		// request, so a refusal sends nothing.
		if(res == 10){
			if(!SafeLock.doSafeLockVerify()){
				return;
			}
			if(!Model.checkEnoughMoney(newArena.goldMoney, 0, 0)){
				return;
			}
			Message message = new Message(12521);
			if(MsgHandler.waitForRequest(message)){
				message = MsgHandler.getReceiveMsg();
				if(message != null){
					byte b = message.getByte();
					if(b < 0){
						String msgstr = message.getString();
						UIHandler.alertMessage(msgstr);
					}else{
						newArena.competeCount = message.getByte();		//剩余次数
						player.money1 = message.getInt();				//黄金
						
						// GameCanvas.newArena is set before doEnter(true). Otherwise doEnter would
						// return at once when no arena is registered, and the reload would target
						// a different object.
						GameCanvas.newArena = newArena;
						uiObj.setNewArena(GameCanvas.newArena);
						doEnter(true);
						UIHandler.alertMessage("增加次数成功!");
					}
				}
			}
		}
	}
	
	/**
	 * 清除冷却时间
	 */
	public static void doClearInterval(UIHandler uiHandler) {
		if(uiHandler == null){
			return;
		}
		UIObject uiObj = uiHandler.getUIObject();
		if(uiObj == null){
			return;
		}
		NewArena newArena = uiObj.getNewArena();
		if(newArena == null){
			return;
		}
		Player player = GameWorld.myPlayer;
		if(player == null){
			return;
		}
		// Checks affordability against money2, the currency that checkEnoughMoney is given as its
		// second argument.
		String str = Utilities.manageString("清除冷却时间需要消耗%U金叶，是否确认？", 
				PowerString.makeColorString(newArena.intervalMoney + "", 
				(player.money2 >= newArena.intervalMoney) ? 65280 : 16711680));
		
		int res = UIHandler.waitForTwiceSureUI(GameText.getText(15), str, 3);
		if(res == 10){
			if(!SafeLock.doSafeLockVerify()){
				return;
			}
			if(!Model.checkEnoughMoney(0, newArena.intervalMoney, 0)){
				return;
			}
			Message message = new Message(12523);
			if(MsgHandler.waitForRequest(message)){
				message = MsgHandler.getReceiveMsg();
				if(message != null){
					byte b = message.getByte();
					if(b < 0){
						String msgstr = message.getString();
						UIHandler.alertMessage(msgstr);
					}else{
						player.money1 = message.getInt();				//黄金
						player.money2 = message.getInt();				//金叶
						// A deadline of 0 makes getTime show "无" and isInCool return false
						// straight away.
						newArena.intervalTime = 0;		//冷却时间
						
						GameCanvas.newArena = newArena;
						uiObj.setNewArena(GameCanvas.newArena);
						doEnter(true);
						UIHandler.alertMessage("清除冷却时间成功!");
					}
				}
			}
			
		}
	}

	/**
	 * 进入新擂台
	 * @param isRef 是否需要刷新
	 */
	public static void doEnter(boolean isRef) {
		// A reload needs an existing arena object to fill. A first entry with isRef false always
		// builds a fresh one.
		if(isRef && GameCanvas.newArena == null){
			return;
		}
		Message message = new Message(12517);
		if(MsgHandler.waitForRequest(message)){
			message = MsgHandler.getReceiveMsg();
			if(message != null){
				byte b = message.getByte();
				if(b < 0){
					String msgstr = message.getString();
					UIHandler.alertMessage(msgstr);
				}else{
					NewArena newArena = GameCanvas.newArena;
					if(!isRef){
						newArena = new NewArena();
					}
					// Reusing the existing object on a reload keeps its newArenaUI and pending
					// alert fields, while the list is rebuilt from this reply.
					newArena.vArenaNew = new Vector();
					
					newArena.competeCount = message.getByte();		//剩余次数
					long temptime = message.getLong();
					if(temptime > 0){
						// The server sends the remaining cooldown, which is turned into a deadline
						// with 4 seconds added. For example, 60,000 becomes now plus 64,000, so
						// getTime first shows "1分钟4秒". Values of 0 or below are stored unchanged
						// and mean no cooldown.
						temptime += System.currentTimeMillis() + 4000L;
					}
					newArena.intervalTime = temptime;				//冷却时间
					newArena.fightValue = message.getInt();			//战斗值
					newArena.score = message.getInt();				//积分
					newArena.rank = message.getInt();				//排名
					newArena.goldMoney = message.getShort();		//增加挑战次数消耗的黄金
					newArena.refreshMoney = message.getShort();		//刷新列表金额
					newArena.intervalMoney = message.getShort();	//清除冷却时间消耗的金额
					newArena.firstCost = message.getShort();
					newArena.addmaxcount = message.getByte();		//每天最多能增加的挑战次数
					
					// The row count is a signed byte, so at most 127 rows are read, and a negative
					// count reads none.
					byte len = message.getByte();
					for(int i = 0; i < len; i++){
						NewArena arena = getArenaNewfromByte(message);
						if(arena != null){
							newArena.vArenaNew.addElement(arena);
						}
					}
					
					
					if(isRef){
						if(newArena.newArenaUI != null){
							UIObject uiObj = newArena.newArenaUI.getUIObject();
							if(uiObj != null){
								uiObj.setNewArena(newArena);
								uiObj.setPageObjList(newArena.vArenaNew);
								uiObj.doResetPageData();
								
								UIHandler.updateDatatoNewArena(newArena.newArenaUI, newArena.vArenaNew);
							}
						}
						if(newArena.isAlert){
							UIHandler.alertMessage(newArena.alertmsg);
							newArena.isAlert = false;
							newArena.alertmsg = "";
						}
					}else{
						// The new UI's list window supplies the page size from its child count.
						// The arena is registered in GameCanvas, and the stage changes, only when
						// that window exists.
						newArena.newArenaUI = UIHandler.createUIFromXML(173);							
						UIObject uiObj = UIObject.getUIObj(newArena.newArenaUI);
						uiObj.setNewArena(newArena);
						uiObj.intValue1 = NEWARENA_TYPE_RANK;

						GWindow window = newArena.newArenaUI.getGWindowByEventType(17307);
						if(window != null){
							uiObj.setPageObjList(newArena.vArenaNew);
							uiObj.setPageDisplayNum(window.getChildNum());
							newArena.newArenaUI.setDefaultListener();
							uiObj.setPageClientData(true);
							uiObj.setPageRequestUpdate(true);
							
							GameCanvas.newArena = newArena;
							GameWorld.changeStage(68);
							newArena.newArenaUI.show();
							uiObj.doLoadPageData();
						}
					}
				}
			}
		}
	}
	
	/**
	 * 新擂台挑战
	 * @param newArena
	 * @param toplane 超前挑战需要消耗的金叶
	 */
	public static void doChallenge(NewArena newArena, int toplane) {
		if(newArena == null){
			return;
		}
		Player player = GameWorld.myPlayer;
		if(player == null){
			return;
		}
		// The extra confirmation and the money2 check apply only when the target row is marked
		// isLead and a positive cost is given. The safe-lock check below runs on every challenge.
		if(newArena.isLead && toplane > 0){
			String str = Utilities.manageString("超前挑战需要消耗%U金叶，是否继续？", 
					PowerString.makeColorString(toplane + "", 
						(player.money2 >= toplane) ? 65280 : 16711680));
			int res = UIHandler.waitForTwiceSureUI("刷新列表", str, 3);
			if(res != 10){
				return;
			}
			if(!Model.checkEnoughMoney(0, toplane, 0)){
				return;
			}
		}
		if(!SafeLock.doSafeLockVerify()){
			return;
		}
		Message message = new Message(12522);
		message.putInt(newArena.actorId);
		if(MsgHandler.waitForRequest(message)){
			message = MsgHandler.getReceiveMsg();
			if(message != null){
				byte b = message.getByte();
				if(b < 0){
					String msgstr = message.getString();
					UIHandler.alertMessage(msgstr);
				}else{

					player.money1 = message.getInt();				//黄金
					player.money2 = message.getInt();				//金叶
					// The value is read and discarded only to keep the reader aligned with the
					// fields that follow.
					message.getInt();
					byte type = message.getByte();					//战场类型
					byte bresult = message.getByte();				//战场结果
					byte round = message.getByte();					//当前战场回合
					int time = message.getInt();					//当前回合剩余时间
					int waitStatus = message.getInt();				//等待状态
					int nextbattlegroupID = message.getInt();
					
					Player[] ps = null;
					// Each parsed player is stored at its own position index, so positions from
					// the server must lie between 0 and 33. Unfilled slots stay null.
					ps = new Player[34];
					byte playerlen = message.getByte();
					for(int i = 0; i < playerlen; i++){
						Player cp = MsgHandler.parseBattleModel(message);
						if(cp != null){
							ps[cp.position] = cp;
						}
					}
					Battle bt = Battle.createRemoteBattle(0, 
							ps, null);
					bt.setType(type);
					bt.setBattleResult(bresult);
					bt.round = round;
					// The remaining round time is added to the current millisecond clock to get an
					// absolute round end.
					bt.roundEndTime = System.currentTimeMillis() + time;
					bt.waitStatus = waitStatus;
					bt.nextBattleGroupID = nextbattlegroupID;
					bt.setRemoteWaiting(false);
					GameCanvas.battle = bt;
					
					
					// Every round in the reply becomes a NewArena record. Each record holds its
					// participants' position, hp, mp and status, plus the Control list decoded
					// from raw byte blocks.
					GameCanvas.vNewAreanbattle = new Vector();
					byte len = message.getByte();
					for(int i = 0; i < len; i++){
						NewArena arena = new NewArena();
						arena.result = message.getByte();
						arena.round = message.getByte();
						arena.planTime = message.getInt();
						arena.waitStatus = message.getInt();
						byte pp = message.getByte();
						arena.vplayer = new Vector();
						for(int j = 0; j < pp; j++){
							NewArena enter = new NewArena();
							enter.pos = message.getByte();
							enter.hp = message.getInt();
							enter.mp = message.getInt();
							enter.bstatus = message.getInt();
							arena.vplayer.addElement(enter);
						}
						
						byte len3 = message.getByte();
						arena.vresultControlList = new Vector();
						for(int m = 0; m < len3; m++){
							Control control = Control.fromBytes(message.getBytes());
							arena.vresultControlList.addElement(control);
						}
						GameCanvas.vNewAreanbattle.addElement(arena);
					}
					
					String str = "";
					byte rtype = message.getByte();
					// Reward type 1 writes several player totals directly and adds only positive
					// item counts. The summary text lists only the positive amounts among five
					// gains. Type 2 only builds text from score and fight value, and any other
					// type builds no text.
					if(rtype == 1){
						int rscore = message.getInt();
						int rfightvalue = message.getInt();
						int rexp = message.getInt();
						int rgoldleaf = message.getInt();
						int rbcoin = message.getInt();
						int syjf = message.getInt();
						int sygj = message.getInt();
						int szdyl = message.getInt();
						int textp = message.getInt();
						int wj = message.getInt();
						int sl = message.getInt();
						int xdp = message.getInt();
						int fdj = message.getInt();
						int xbp = message.getInt();
						int lrp = message.getInt();
						player.money2 = syjf;
						player.money3 = sygj;
						if(szdyl > 0){
							player.addValue(106, szdyl);
						}
						player.exp = textp;
						if(wj > 0){
							player.addValue(5002, wj);
						}
						if(sl > 0){
							player.addValue(5, sl);
						}
						if(xdp > 0){
							player.addValue(4, xdp);
						}
						if(fdj > 0){
							player.addValue(118, fdj);
						}
						player.exp2 = xbp;
						if(lrp > 0){
							player.addValue(5004, lrp);
						}
						if(rscore > 0){
							str += "积分:" + rscore +"\n";
						}
						if(rfightvalue > 0){
							str += "战力值:" + rfightvalue + "\n";
						}
						if(rexp > 0){
							str += "经验:" + rexp + "\n";
						}
						if(rgoldleaf > 0){
							str += "金叶:" + rgoldleaf + "\n";
						}
						if(rbcoin > 0){
							str += "铜币:" + rbcoin + "\n";
						}
					}else if(rtype == 2){
						int rscore = message.getInt();
						int rfightvalue = message.getInt();
						if(rscore > 0){
							str += "积分:" + rscore + "\n";
						}
						if(rfightvalue > 0){
							str += "战力值:" + rfightvalue+ "\n";
						}
					}
					// The message is only stored here; the battle's end sets isAlert and its
					// doEnter(true) shows it after the arena reloads.
					if(GameCanvas.newArena != null && !Tool.isNullText(str)){
						GameCanvas.newArena.alertmsg = Utilities.manageString("已获得以下奖励：\n%U", str);
					}
					
					
					// Reloads the arena state before the stage change. If no arena is registered,
					// doEnter returns at once and nothing is reloaded.
					doEnter(true);
					
					UIHandler.updateWorldPlayerInfoUI();
					UIHandler.updateWorldIconPoint();
					
					GameWorld.changeStage(70);
				}
			}
		}
	}
	

	/**
	 * 刷新
	 * @param uiHandler
	 */
	public static void doRefresh(UIHandler uiHandler) {
		if(uiHandler == null){
			return;
		}
		UIObject uiObj = uiHandler.getUIObject();
		if(uiObj == null){
			return;
		}
		NewArena newArena = uiObj.getNewArena();
		if(newArena == null){
			return;
		}
		Player player = GameWorld.myPlayer;
		if(player == null){
			return;
		}
		String str = Utilities.manageString("刷新列表需要消耗%U金叶，是否刷新？", 
				PowerString.makeColorString(newArena.refreshMoney + "", 
				(player.money2 >= newArena.refreshMoney) ? 65280 : 16711680));
		int res = UIHandler.waitForTwiceSureUI("刷新列表", str, 3);
		// Follows the same confirm, lock and money sequence as doClearInterval, with refreshMoney
		// as the price.
		if(res == 10){
			if(!SafeLock.doSafeLockVerify()){
				return;
			}
			if(!Model.checkEnoughMoney(0, newArena.refreshMoney, 0)){
				return;
			}
			Message message = new Message(12524);
			if(MsgHandler.waitForRequest(message)){
				message = MsgHandler.getReceiveMsg();
				if(message != null){
					byte b = message.getByte();
					if(b < 0){
						String msgstr = message.getString();
						UIHandler.alertMessage(msgstr);
					}else{
						player.money1 = message.getInt();			//黄金
						player.money2 = message.getInt();			//金叶
						byte len = message.getByte();
						newArena.vArenaNew = new Vector();
						for(int i = 0; i < len; i++){
							NewArena arena = getArenaNewfromByte(message);
							if(arena != null){
								newArena.vArenaNew.addElement(arena);
							}
						}
						
						GameCanvas.newArena = newArena;
						uiObj.setNewArena(GameCanvas.newArena);
						// The list filled here is loaded into the page first. doEnter(true) then
						// sends a fresh arena request and replaces vArenaNew again with the rows
						// from that reply.
						uiObj.doLoadPageData();
						doEnter(true);
						UIHandler.alertMessage("刷新成功!");
					}
				}
			}
		}
		
	}
	
	/**
	 * 刷新排行
	 * @param message
	 */
	public static void doPushRefresh(Message message) {
		if(message == null){
			return;
		}
		// Only a true flag triggers a reload, and doEnter(true) still does nothing when no arena
		// is registered.
		boolean isref = message.getBoolean();
		if(isref){
			doEnter(true);
		}
	}
	
	/**
	 * 退出
	 */
	public static void doExit() {
		String str = "是否确定要退出王者争霸竞技场？";
		int res = UIHandler.waitForTwiceSureUI(GameText.getText(15), str, 3);
		if(res == 10){
			Message message = new Message(12518);
			if(MsgHandler.waitForRequest(message)){
				message = MsgHandler.getReceiveMsg();
				if(message != null){
					byte b = message.getByte();
					if(b < 0){
						String msgstr = message.getString();
						UIHandler.alertMessage(msgstr);
					}else{
						// Arena and battle state are cleared only after the server accepts the
						// exit. A failed or unanswered request leaves the player in the arena.
						GameCanvas.newArena = null;
						GameCanvas.vNewAreanbattle = null;
						GameWorld.changeStage(13);
					}
				}
			}
		}
	}

	/**
	 * 保存调整数据
	 */
	public static void doSaveAdjust() {
		// Sends a request with no payload and reports either the server's error text or a fixed
		// success message. doActive works the same way with a different request code.
		Message message = new Message(12519);
		if(MsgHandler.waitForRequest(message)){
			message = MsgHandler.getReceiveMsg();
			if(message != null){
				byte b = message.getByte();
				if(b < 0){
					String msgstr = message.getString();
					UIHandler.alertMessage(msgstr);
				}else{
					UIHandler.alertMessage("调整数据成功!");
				}
			}
		}
	}
	
	/**
	 * 报名
	 */
	public static void doActive() {
		Message message = new Message(12525);
		if(MsgHandler.waitForRequest(message)){
			message = MsgHandler.getReceiveMsg();
			if(message != null){
				byte b = message.getByte();
				if(b < 0){
					String msgstr = message.getString();
					UIHandler.alertMessage(msgstr);
				}else{
					UIHandler.alertMessage("报名成功！");
				}
			}
		}
	}
	
	/**
	 * 查看状态
	 */
	public static void doSeeState() {
		Message message = new Message(12532);
		if(MsgHandler.waitForRequest(message)){
			message = MsgHandler.getReceiveMsg();
			if(message != null){
				// Unlike the other replies, this one has no status byte: the first field is the
				// text that is shown.
				String str = message.getString();
				UIHandler.alertMessage(GameText.getText(15), str, 6, true);
			}
		}
	}
}
