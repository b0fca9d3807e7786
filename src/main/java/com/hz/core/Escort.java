/*
 * Runs an escort mission on a small grid map for a J2ME client. The static handlers send a request
 * through MsgHandler, block for the reply, and read the Message in a fixed field order. They then
 * update either one Escort instance or the UI. fromBytes builds that instance from the server's
 * map data. On each call, logic() animates the escorted model toward its cell, snaps it into
 * place, and polls the server with a refresh request every POST_UPDATE_TIME ms;
 * processEscortRefreshMsg consumes those replies. Moving is gated by the status bit field, which
 * doEscortMove, isCanMove, setRobMove and the refresh parser all share, and by the nextMoveTime
 * and nextOverTime deadlines.
 */
package com.hz.core;

import com.hz.actor.ListPlayer;
import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GWidget;
import com.hz.gui.GWindow;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameText;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.WorldPanel;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;

import java.lang.reflect.Array;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Escort {
	/**本地数据*/
	public static byte escortType = -1;/** OLDESCORT 0 //老任务  NEWESCORT 1*/
	/**任务类型*/
	public static final byte OLDESCORT			= 0;//老任务
	public static final byte NEWESCORT			= 1;//新任务
	/**任务状态*/
	public static final byte ESCORT_STATE_READY = 0;//准备
	public static final byte ESCORT_STATE_START = 1;//开始
	public static final byte ESCORT_STATE_FIGHT_MON	= 2;//怪物
	public static final byte ESCORT_STATE_FIGHT_HUN	= 3;//抢劫玩家
	public static final byte ESCORT_STATE_FINISH_SYSTEM = 4;//系统结算
	public static final byte ESCORT_STATE_FINISH_FAVOURER = 5;//委托人取消
	public static final byte ESCORT_STATE_FINISH_HUN	= 6;//掠劫者获胜 点
	public static final byte ESCORT_STATE_FINISH_CANCEL	= 7;//被掠劫者 取消 点
	public static final byte ESCORT_STATE_FINISH_OVER	= 8;//过期
	/**委托者的攻击状态*/
	public static final byte ESCORT_STATE_FAVOURER_NORMAL = 0;//行动中
	public static final byte ESCORT_STATE_FAVOURER_BATTLE = 1;//战斗中
	public static final byte ESCORT_STATE_FAVOURER_OFFLINE = 2;//离线中

	/**委托移动类型*/
	public static final byte ESCORT_TURN_FAVOURER = 1;
	public static final byte ESCORT_TURN_HUN = 2;

	/**
	 * fromBytes overwrites this with the server's type byte, where 2 marks a robbery mission, a
	 * value outside the two named type constants.
	 */
	public byte type = NEWESCORT;
	
	/**
	 * Per-cell event codes, always 4x4 after fromBytes; cells outside the server's map hold -1,
	 * and [0][0] and the map's last cell are forced to the start and end codes.
	 */
	private byte[][] eventList;
	private String eventContent;
	public String simpleDesc;
	private String[] eventButton;
	private int[] eventID;

	public String teamDesc;
	
	/**属性数据*/
	public int id;//任务id
	
	/**
	 * Reachability flags on the same 4x4 grid; cells outside the server's map start false, and
	 * setMove only ever turns cells on.
	 */
	private boolean[][] moveList; //可以移动的格子信息
	public ImageSet imgSet;//格子图片集

	public ListPlayer escortModel; //委托人　护送目标
	public ListPlayer robEscortModel; //抢劫者的模型
	/**
	 * Together with moveCount, drives the step animation: logic advances one moveDirX/moveDirY
	 * step per moveTime ms until moveCount reaches this value.
	 */
	public int moveMaxCount;//最多移动多少步
	public int moveCount;//当前移动状态
	public int moveDirX, moveDirY;//当前移动方向速度
	public int moveTime;//每两步移动的间隔时间
	public long moveStartTime;//移动的开始时间
	public int timeX, timeY;
	/**
	 * Bit field of the STATUS_* flags, always read and written through isStatus and setStatus.
	 */
	public int status;//状态
	/**
	 * Sent with every refresh request, and replaced by the round number in each position refresh.
	 */
	public int round;//下次情况状况的回合数号 可以根据这个数去刷新状态
	
	public long nextMoveTime;//下次移动的时间间隔
	public long nextOverTime;//下次过期时间
	/**
	 * Absolute time of the next refresh poll; clearRefreshTime sets it to 0 so the next logic call
	 * polls at once.
	 */
	public long nextUpdateTime;//本次状态号刷新的冷却时间
	public static final int POST_UPDATE_TIME = 5000;//五秒更新一次
	
	public String battleMsg;
	
	/**委托人的钱*/
	public int money1;
	public int money2;
	public int money3;
	
	public byte favourerStatus;//对方在线的情况
	
	///当前状态
	public static final int STATUS_MOVE =0x01;//移动状态
	public static final int STATUS_ROB_MOVE =0x02;//敌方移动状态
	public static final int STATUS_VIEW =0x04;//打开UI状态
	public static final int STATUS_UPDATE_POS = 0x08;//本地主动刷新地图位置
	
	///地图格子状态
	public static final int IMAGE_DEFAULT = 0x00;//默认状态
	public static final int IMAGE_BATTLE = 0x01;//有恶人状态
	public static final int IMAGE_ITEM = 0x02;//没捡取状态
	public static final int IMAGE_GOOD_BUF = 0x03;//buf状态
	public static final int IMAGE_BAD_BUF = 0x05;//buf状态
	public static final int IMAGE_MONSTER = 0x04;//怪物状态
	public static final int IMAGE_EVENT = 0x06;//事件状态
	public static final int IMAGE_START = 0x07;//起点状态
	public static final int IMAGE_END = 0x08;//终点状态
	public static final int IMAGE_NO_PASS = 0x09;//0x9（不能通过）
	public static final short IMAGE_SET_ID = 535;//图片集id
	
	/**
	 * 保护任务请求简单信息
	 * @return 任务列表和总数, 失败时为null
	 */
	public static Object[] doEscortRobListMsg(int moveType, int page){
		Object[] array = null;

		boolean isOK = MsgHandler.waitForRequest(MsgHandler.createEscortRobList(moveType, page));
		if(isOK){
			Message message = MsgHandler.getReceiveMsg();
			if(message == null) return array;
			
			int allNum = message.getShort();
			int dataSize = message.getByte();//每页数据个数
			
			Vector escortList = new Vector();
			for (int i = 0; i < dataSize; i++) {
				Escort escort = new Escort();
				escort.setId(message.getInt());//id
				escort.setMoney1(message.getInt());//money1
				escort.setMoney2(message.getInt());//money2
				escort.setMoney3(message.getInt());//money3
				
				byte teamSize = message.getByte();//队伍的人员个数
				
				Vector teamList = new Vector();
				for (int j = 0; j < teamSize; j++) {
					Model model = new Model((byte) 3);
					model.setName(message.getString());
					model.setLevel(message.getByte());
					model.setJob(message.getByte());
					model.setType(message.getByte());
					teamList.addElement(model);
					
					if(j == 0){
						String[] constants = {teamSize + "", model.getName()};
						escort.setSimpleDesc(Utilities.manageString("【%U人】%U", constants));
					}
				}
				escort.setTeamDesc(getModelListDesc(teamList));
				escortList.addElement(escort);
			}
			array = new Object[]{escortList, new Integer(allNum)};
		}																			  
		return array;
	}
	
	/**
	 * Writes one line per non-null model: the name, a role tag, the level text and the job. Index
	 * 0 always gets the leader tag whatever its type; the others are tagged only for type 3 or 5.
	 * A null first entry means no line carries the leader tag.
	 */
	public static String getModelListDesc(Vector teamList){
		StringBuffer desc = new StringBuffer();
		for (int j = 0; j < teamList.size(); j++) {
			Model model = (Model)teamList.elementAt(j);
			if(model == null) continue;
			
			desc.append(model.getName());
			if(j == 0){
				desc.append("(队长)");
			}else if(model.getType() == 3){
				desc.append("(队员)");
			}else if(model.getType() == 5){
				desc.append('(' + GameText.getText(88) +')');
			}
			desc.append("    ");
			desc.append(Utilities.manageString(GameText.getText(177), model.getLevel()+""));
			desc.append(Define.getJobString(model.getJob()));
			desc.append("\n");
		}
		return desc.toString();
	}
	
	/**
	 * 请求攻击护送队伍
	 */
	public static boolean doEscortRobMsg(Escort escort){
		boolean isOK = false;
		if(escort == null) return isOK;

		String content = Utilities.manageString("你确定要攻击这玩家吗？" +
				"他正在进行副本任务。如果你成功击败他们，你将获得他们任务奖励中的一部分。" +
				"\n如果确定，需要提交压金：%U" +
				"如果攻击失败，将扣除所有押金。如果攻击成功，押金将随奖励一同发送至你邮箱。", escort.getMoneyDesc());
		int choice = UIHandler.waitForTwiceSureUI("攻击任务", content, 6);
		if(choice != 20) isOK = MsgHandler.waitForRequest(MsgHandler.createEscortRob(escort.getId()));
		return isOK;
	}
	
	/**
	 * 请求列出任务队长的信息
	 */
	public static boolean doEscortListPlayer(Escort escort){
		boolean isOK = false;
		if(escort == null) return isOK;
		if(escort.type == NEWESCORT){
			UIHandler.alertMessage("押镖视察功能暂时不开放!");
			isOK = true;
			return isOK;
		}
		
		if(MsgHandler.waitForRequest(MsgHandler.createEscortListPlayer())){
			Message message = MsgHandler.getReceiveMsg();
			if(message == null) return isOK;
			
			Player[] playerList = new Player[message.getByte()];
			int leaderNum = 0;
			for (int i = 0; i < playerList.length; i++) {
				playerList[i] = ListPlayer.fromBytesToEscortTeam(message);
				if(playerList[i].getType() == 3) leaderNum++;
			}
			// When more than one player has type 3, every player is given the first player's id as
			// leader id.
			if(leaderNum > 1){
				int leaderID = playerList[0].getId();
				for (int i = 0; i < playerList.length; i++) {
					playerList[i].setLeaderID(leaderID);
				}
			}
			if(playerList == null || playerList.length <= 0){
				UIHandler.alertMessage("任务队伍暂时还没有数据!");
			}else{
				UIHandler.createEscortTeamUI(playerList, (byte) 0);
				isOK = true;
			}
		}
		return isOK;
	}
	
	/**
	 * 请求退出任务 押金不退还
	 */
	public static boolean doEscortPostQuitMsg(){
		boolean isOK = false;
		String content = "您确定要退出任务吗，押金不会退还。";
		int choice = UIHandler.waitForTwiceSureUI("退出任务", content, 3);
		if(choice == 20) return isOK;
		
		isOK = MsgHandler.waitForRequest(MsgHandler.createEscortPostQuit());
		if(isOK){
			Message message = MsgHandler.getReceiveMsg();
			if(message == null){
				isOK = false;
				return isOK;
			}
			GameCanvas.clearEscort();
			MsgHandler.processDataBlockFlagMsg(message);
			UIHandler.updateWorldIconPoint();
			GameCanvas.setWorldShowMsg("退出任务", "成功退出任务，押金不退还。");
		}
		return isOK;
	}
	
	/**
	 * 请求移动
	 * @param escort
	 * @param turn 目标格子索引
	 */
	public static boolean doEscortMove(Escort escort, int turn){
		boolean isOK = false;
		if(escort == null) return isOK;
		if(isCanMove(escort, turn) == false) return isOK;
		
		// On the 4x4 grid, index 6 gives row 6/4 = 1 and column 6%4 = 2.
		int moveX = escort.getRowByIndex(turn);
		int moveY = escort.getColByIndex(turn);
		// The move flag is set before the blocking request so that isCanMove rejects a second
		// command meanwhile. It is cleared here only on failure; otherwise it stays set until a
		// position refresh shows the cell changed, or setRobMove hands the turn over.
		escort.setStatus(true, Escort.STATUS_MOVE);
		isOK = MsgHandler.waitForRequest(MsgHandler.createEscortMoveMsg(moveX, moveY));
		if(!isOK) escort.setStatus(false, Escort.STATUS_MOVE);
		if(isOK){
			Message message = MsgHandler.getReceiveMsg();
			if(message == null){
				escort.setStatus(false, Escort.STATUS_MOVE);
				isOK = false;
				return isOK;
			}
			
			byte typeByte = message.getByte();
			if(typeByte > 0){//出现事件
				escort.eventContent = message.getString();
				escort.eventID = new int[typeByte];
				escort.eventButton = new String[typeByte];
				
				for (int i = 0; i < typeByte; i++) {
					escort.eventID[i] = message.getShort();
					escort.eventButton[i] = message.getString();
				}
				
				int nextMoveTime = message.getInt();
				int nextOverTime = message.getInt();
				escort.refreshTime(nextMoveTime, nextOverTime);
				Vector vector = new Vector();
				for (int i = 0; i < escort.eventID.length; i++) {
					vector.addElement(new Integer(escort.eventID[i]));
				}
				UIHandler handler = UIHandler.createAreaMessageWin(escort.eventContent, escort.eventButton, vector, UIAction.getUIActionInstance(), (byte) 10, null);
				if(handler != null){
					handler.setStatusFlag(false, 16);
				}
			}else{
				// With no event, polling is made due at once so the new position arrives quickly.
				clearRefreshTime(escort);
			}
		}
		return isOK;
	}
	
	/**检验者能否移动*/
	public static boolean isCanMove(Escort escort,int turn){
		boolean isOK = false;
		if(GameWorld.myPlayer.isMember()){
			UIHandler.alertMessage("队员不能操作移动指令!");
			return isOK;
		}else if(escort.getEscortRobModel() != null){
			if(escort.isRobMove() == false){
				UIHandler.alertMessage("当前还未轮到您的回合,需要等待对方移动之后才能行动!");
				return isOK;
			}
		}else if(escort.isMoveTime() == false){
			UIHandler.alertMessage("移动CD冷却时间中,请耐心等候!");
			return isOK;
		}else if(escort.isOverTimeMove()){
			UIHandler.alertMessage("移动时间超时,游戏会自动帮你移动!");
			return isOK;
		}
		if(escort.isStatus(Escort.STATUS_MOVE)){
			UIHandler.alertMessage("你已经下达移动指令了,请等待服务器刷新!");
			return isOK;
		}else if(escort.isNowGird(turn)){
			UIHandler.alertMessage("当前格子无需操作!");
			return isOK;
		}else if(escort.isNearGird(turn) == false){
			UIHandler.alertMessage("不能移动跨格的位置,请选择附近一个格子!");
			return isOK;
		}
		isOK = true;
		return isOK;
	}
	
	/**响应事件*/
	public static void doEventEscort(int eventID, Escort escort, int turn){
		switch (eventID) {
		case 9002://移动
			doEscortMove(escort, turn);
			break;
		case 9003://退出任务
			doEscortPostQuitMsg();
			break;
		case 9005://查看队伍
			doEscortListPlayer(escort);
			break;
		case 11203:
		case 11204:
		case 11205:
		case 11206:
		case 11208:
		case 11209:
			UIAction.doMenuButton(eventID);
			break;
		default:
			break;
		}
	}
	
	/**抢劫列表的响应事件*/
	public static void doEventEscortRobList(int eventID, Escort escort){
		switch (eventID) {
		case 8902://查看队伍
			if(escort != null){
				UIHandler.alertMessage("任务队伍", escort.getTeamDesc(), 6, true);
			}
			break;
		case 8904://攻击
			if(doEscortRobMsg(escort)){
				UIHandler.closeAllUI();
			}
			break;
		default:
			break;
		}
	}
	
	/**刷新任务状态*/
	public static void processEscortRefreshMsg(Message message, Escort escort){
		byte typeByte = message.getByte();
		if(typeByte == -1){
			UIHandler.errorMessage(message.getString());
			GameCanvas.clearEscort();
			MsgHandler.worldReflashType = MsgHandler.WORLD_REFLASH_ALL;
			return;
		}
		if(typeByte == 2){//进入战斗
			GameWorld.toBattle(message.getShort());
			return;
		}
		byte rewardNum = message.getByte();
		if(rewardNum > 0){
			UIHandler.closeAllUI();
		}
		StringBuffer buffer = new StringBuffer();
		for (int i = 0; i < rewardNum; i++) {
			MsgHandler.processEscortEventReword(message);
		}
		if(!Tool.isNullText(buffer.toString())){
			UIHandler.alertMessage(GameText.getText(32), buffer.toString());
		}
		UIHandler.updateWorldPlayerInfoUI();
		if(typeByte == 1){//任务结束
			UIHandler.closeAllUI();
			processEscostEndMsg(message, escort);
			return;
		}
		if(typeByte == 0){//刷新位置
			escortType = message.getByte();
			if(escortType == NEWESCORT){
				// The escort passed in must be a NewEscort here, or the cast throws
				// ClassCastException.
				NewEscort.processEscrotRefreshPosMsg(message, (NewEscort) escort);
			}else if(escortType == OLDESCORT){
				processEscrotRefreshPosMsg(message, escort);
			}
		}
	}
	
	/**任务结束的结算*/
	public static void processEscostEndMsg(Message message, Escort escort){
		if(message == null) return;
		
		boolean isOK = message.getBoolean();
		String msg = "";
		byte typeByte = 0;
		if(isOK){
			MsgHandler.processMissionReward(GameWorld.myPlayer, -1, message);
		}else{
			typeByte = message.getByte();
			if(escort.type == NEWESCORT) msg = message.getString();
		}
		byte typeByte2 = message.getByte();
		GameCanvas.clearEscort();
		MsgHandler.processDataBlockFlagMsg(message);
		UIHandler.updateWorldIconPoint();
		
		String suc = "";
		if(escort.type == 2){//抢劫任务
			suc = "抢劫成功";
		}else{
			suc = "任务成功";
		}
		String defaultMsg = suc + ",请留意任务邮箱的奖励邮件!\n";
		if(escort.type == NEWESCORT){
			// Only NEWESCORT success text includes the remaining count read into typeByte2.
			defaultMsg += Utilities.manageString("本次类型任务还剩%U次!", typeByte2 + "");
		}
		if(escort.type == 2){
			if(typeByte == 4){
				msg = "任务失败!" + "执行者已在任务中阵亡!";
			}else if(typeByte == 7){
				msg = "任务失败!" + "执行者放弃任务!";
			}else{
				msg = "任务失败!";
			}
		}else{
			if(Tool.isNullText(msg)) msg = "任务失败!";
		}
		
		GameCanvas.setWorldShowMsg("任务结束", isOK?defaultMsg:msg);
	}
	
	/**刷新位置*/
	public static void processEscrotRefreshPosMsg(Message message, Escort escort){			
		//解析回合之后 可以根据回合号进行对比刷新本地的格子数据
		byte moveX = message.getByte();
		byte moveY = message.getByte();
		int nextMoveTime = message.getInt();
		int nextOverTime = message.getInt();
		short nowRound = message.getShort();//回合号
		
		byte turn = 0;
		byte robX = 0;
		byte robY = 0;
		byte newMoveX = 0;
		byte newMoveY = 0;
		if(message.getBoolean()){//证明还有敌人
			turn = message.getByte();//谁的回合
			robX = message.getByte();
			robY = message.getByte();
			escort.favourerStatus = message.getByte();//对方在线情况
			newMoveX = robX;
			newMoveY = robY;
		}else{
			newMoveX = moveX;
			newMoveY = moveY;
		}
		
		if(escort != null){
			// A changed cell closes all UI and clears STATUS_MOVE, which is what unlocks the next
			// move command.
			if(newMoveX != escort.getNowRow() || newMoveY != escort.getNowCol()){
				UIHandler.closeAllUI();
				escort.setStatus(false, Escort.STATUS_MOVE);
			}
			// Marks the escort's reported cell reachable so it is drawn with its event image from
			// now on.
			escort.setMove(moveX, moveY);
			escort.round = nowRound;
			escort.refreshTime(nextMoveTime, nextOverTime);
			// The children of this window are the grid cells in index order; setNowGird maps a
			// cell index to a widget through it.
			GWindow gwindow = GameWorld.gameMap.getEscortUI().getGWindowByEventType(9001);
			escort.setNowGird(moveX, moveY, true, gwindow);
			if(escort.getEscortRobModel() != null){
				escort.setNowGird(robX, robY, false, gwindow);
				escort.setRobMove(turn);
			}
			UIHandler.updateDataToEscortUI(false);
		}
	}
	
	/**清除刷新时间*/
	public static void clearRefreshTime(Escort escort){
		if(escort != null)escort.nextUpdateTime = 0;
	}
	
	/**
	 * 请求处理护送事件 可能进入战斗
	 */
	public static boolean doEscortEventMsg(Escort escort, int taskType){
		boolean isOK = false;
		isOK = MsgHandler.waitForRequest(MsgHandler.createEscortEventMsg(taskType));
		if(isOK){
			Message message = MsgHandler.getReceiveMsg();
			if(message == null){
				isOK = false;
				return isOK;
			}
			short battleID = message.getShort();
			if(battleID > 0){
				GameWorld.toBattle(battleID);
			}else{
				clearRefreshTime(escort);
			}
		}
		return isOK;
	}
	
	/**
	 * No bounds check; callers pass rows and columns derived from an index on the 4x4 grid.
	 */
	private byte getEvent(int row, int col){
		return eventList[row][col];
	}
	/**
	 * Zeroing both counters stops logic's step loop.
	 */
	public void clearAutoMove(){
		this.moveMaxCount = 0;
		this.moveCount = 0;
	}
	protected Escort(){
		
	}
	
	/**
	 * 二进制转化成地图
	 * @param row
	 * @param col
	 * @param inits 每一位表示一个格子能否移动
	 * @return
	 */
	private static boolean[][] getMoveList(int row, int col, int inits){
		boolean[][] moveList = new boolean[row][col];
		int currFlag = 0;
		for (int i = 0; i < row; i++) {
			for (int j = 0; j < col; j++) {
				currFlag = 1<<(i*col+j);
				moveList[i][j] = (currFlag & inits) != 0;
			}
		}
		return moveList;
	}
	
	/**
	 * Field order: rows, cols, the move delay and timeout in ms from now, the move bitmask, round,
	 * x, y, then rows*cols event bytes and the type byte. Type 2 is followed by three sprite ids,
	 * the turn and the robber's y and x; any other type is followed by fight power pairs. Any
	 * exception while parsing yields null.
	 */
	public static Escort fromBytes(Message message, GameSprite sprite){
		Escort escort	= null;
		try {
			byte rowNum = message.getByte();//地图行数
			byte colNum = message.getByte();//地图列数
			int startTime = message.getInt();//距离下次移动的时间
			int lastTime = message.getInt();//距离移动超时的时间
			
			int move = message.getInt();//可以移动的格子位标记
			boolean[][] limitMove = getMoveList(rowNum, colNum, move);
			//本地固定使用4x4的格子
			boolean[][] visitList =new boolean[4][4];
			for (int i = 0; i < visitList.length; i++) {
				for (int j = 0; j < visitList[i].length; j++) {
					visitList[i][j] = i<0||i>limitMove.length-1 || j<0 || j>limitMove[i].length-1?false:limitMove[i][j];
				}
			}
			short round = message.getShort();
			byte xTemp = message.getByte();
			byte yTemp = message.getByte();
			byte[][] eventData =(byte[][]) Array.newInstance(byte.class, rowNum, colNum);
			for (int i = 0; i < eventData.length; i++) {
				for (int j = 0; j < eventData[i].length; j++) {
					eventData[i][j] = message.getByte();
				}
			}
			// Cells outside the server's map become -1, which getEventImage draws as impassable.
			byte[][] visitData =(byte[][]) Array.newInstance(byte.class, 4,4);
			for (int i = 0; i < visitData.length; i++) {
				for (int j = 0; j < visitData[i].length; j++) {
					visitData[i][j] = i<0||i>eventData.length-1 || j<0 || j>eventData[i].length-1?-1:eventData[i][j];
				}
			}
			
			byte typeByte = message.getByte();//任务类型 2为抢劫
			int iconId = 0;
			int headId = 0;
			int robSkinId = 0;
			byte turn = 0;
			byte robY = 0;
			byte robX = 0;
			if(typeByte == 2){
				iconId = message.getInt();
				headId = message.getInt();
				robSkinId = message.getInt();
				turn = message.getByte();
				robY = message.getByte();
				robX = message.getByte();
			}else{
				// Outside robbery, the local player's fight power list is replaced by the short
				// pairs read here, and HP/MP are checked afterwards.
				GameWorld.myPlayer.clearFightPower();
				int num = message.getByte();
				for (int i = 0; i < num; i++) {
					GameWorld.myPlayer.addFightPower(message.getShort(), message.getShort());
				}
				GameWorld.myPlayer.checkHPMP();
			}
			
			escort	= new Escort();
			escort.type = typeByte;
			escort.round = round;//回合信息
			byte moveRow;
			byte moveCol;
			if(typeByte == 2){
				escort.setRobMove(turn);
				escort.robEscortModel	= new ListPlayer();
				escort.robEscortModel.setDir((byte) 1);
				// The robber gets a clone of the passed sprite; sprite is then rebuilt from the
				// message's icon, head and skin ids, so the escorted model below shows that new
				// sprite.
				escort.robEscortModel.setPlayerSprite(GameSprite.cloneSprite(sprite));
				escort.robEscortModel	.setAnimationByDir(false);
				escort.robEscortModel.setGridXY(robX, robY);
				sprite = GameSprite.createSpriteByIcon(iconId, headId, robSkinId, false);
				// The second coordinate given to setGridXY is the row (gridY) and the first is the
				// column (gridX), so for the escorted party xTemp is the row.
				moveRow = robY;
				moveCol = robX;
			}else{
				moveRow = xTemp;
				moveCol = yTemp;
			}
			escort.escortModel	= new ListPlayer();
			escort.escortModel.setDir((byte) 0);
			escort.escortModel.setGridXY(yTemp, xTemp);
			escort.escortModel.setPlayerSprite(GameSprite.cloneSprite(sprite));
			escort.escortModel.setAnimationByDir(false);
			escort.moveList = visitList;//移动格子信息
			// Forces the current cell reachable even if the bitmask left it off.
			escort.moveList[moveRow][moveCol] = true;//放入玩家所在格子的信息 
			escort.eventList = visitData;
			// These overwrite the server's codes. A map larger than 4 in either dimension, or with
			// zero rows or columns, makes the next line throw, and the catch then returns null.
			escort.eventList[0][0] = 7;//起点
			escort.eventList[rowNum-1][colNum-1] = 8;//终点
			escort.imgSet = ImageSet.createImageSet("/common/", IMAGE_SET_ID);
			// Relative delays become absolute wall-clock times; the first poll is due
			// POST_UPDATE_TIME ms after creation.
			escort.nextMoveTime = System.currentTimeMillis() + startTime;
			escort.nextOverTime = System.currentTimeMillis() + lastTime;
			escort.nextUpdateTime = System.currentTimeMillis() + POST_UPDATE_TIME;//nextUpdateTime是刷新依据
		} catch (Exception e) {
			escort	= null;
		}
		return escort;
	}
	
	/**
	 * Row-major index split; both divisors are 4 on a grid built by fromBytes.
	 */
	private int getColByIndex(int index) {
		int allRow = getAllCol();
		return index%allRow;
	}

	private int getRowByIndex(int index) {
		int allCol = getAllRow();
		return index/allCol;
	}
	
	public int getAllRow(){
		return this.moveList.length;
	}
	public int getAllCol(){
		return this.moveList[0].length;
	}
	/**
	 * Out-of-range cells count as unreachable instead of throwing.
	 */
	private boolean isMove(int row,int col){
		if(row>=0 && row < this.moveList.length
		&& col >=0 && col < this.moveList[row].length){
			return this.moveList[row][col];
		}
		return false;
	}
	private void setMove(int row, int col){
		if(row>=0 && row < this.moveList.length
		&& col >=0 && col < this.moveList[row].length){
			this.moveList[row][col] = true;
		}
	}
	/*
	 * 根据地图索引 获得当前格子的状态
	 */
	public byte getEventImage(int gridIndex){
		byte image = 0;
		int rowIndex = this.getRowByIndex(gridIndex);
		int colIndex = this.getColByIndex(gridIndex);
		if(this.eventList[rowIndex][colIndex] < 0){//不能通过的格子
			image = 9;
		}else{
			image = this.getEvent(rowIndex, colIndex);
			if(!this.isMove(rowIndex, colIndex)){//不能移动的格子
				if(image != IMAGE_END){
					image = 0;
				}
			}
		}
		return image;
	}
	/*
	 * 根据地图索引 返回该格子是否合法
	*/
	public boolean isMove(int gridIndex){
		int rowIndex = this.getRowByIndex(gridIndex);
		int colIndex = this.getColByIndex(gridIndex);
		return this.isMove(rowIndex, colIndex);
	}
	/**
	 * 当前地图上的角色的索引
	 */
	public int getIndexNow(ListPlayer player){
		if(player != null){
			return player.getGridY()*getAllCol()+player.getGridX();
		}
		return -1;
	}
	/**当前所在列 抢劫任务时取抢劫者的位置*/
	public int getNowCol(){
		if(this.type == NEWESCORT && this.escortModel != null){
			return this.escortModel.getGridX();
		}
		if(this.type == 2 && this.robEscortModel != null){
			return this.robEscortModel.getGridX();
		}
		return 0;
	}
	/**当前所在行 抢劫任务时取抢劫者的位置*/
	public int getNowRow(){
		if(this.type == NEWESCORT && this.escortModel != null){
			return this.escortModel.getGridY();
		}
		if(this.type == 2 && this.robEscortModel != null){
			return this.robEscortModel.getGridY();
		}
		return 0;
	}
	public boolean isNowGird(int index){
		int rowIndex = this.getRowByIndex(index);
		int colIndex = this.getColByIndex(index);
		return this.getNowRow()==rowIndex && this.getNowCol()==colIndex;
	}
	/**
	 * Only a Manhattan distance of exactly 1 passes: from (1,1), index 6 at (1,2) is accepted, but
	 * index 10 at (2,2) has distance 2 and is rejected.
	 */
	public boolean isNearGird(int index){
		int rowIndex = this.getRowByIndex(index);
		int colIndex = this.getColByIndex(index);
		int count = Math.abs(this.getNowRow()-rowIndex) + Math.abs(this.getNowCol()-colIndex);//物理距离
		return count==1;
	}
	/*
	 * 是否到达下次移动的时间
	 */
	public boolean isMoveTime(){
		return Utilities.getPlanTime(this.nextMoveTime)<=0;
	}
	
	/*是否超过移动时间*/
	public boolean isOverTimeMove(){
		return Utilities.getPlanTime(this.nextOverTime)<=0;
	}
	/**
	 * Unknown favourerStatus values give an empty string.
	 */
	public String getHunInfo(){
		String info = "";
		switch (this.favourerStatus) {
			case ESCORT_STATE_FAVOURER_OFFLINE:
				info = "对方离线中,请稍候...";
				break;
			case ESCORT_STATE_FAVOURER_BATTLE:
				info = "对方战斗中,请稍候...";
				break;
			case ESCORT_STATE_FAVOURER_NORMAL:
				info = "对方正在行动,请稍候...";
				break;
		}
		return info;
	}
	/**
	 * A pending battle message is shown once and then dropped. An animation step is taken when
	 * moveStartTime + moveCount*moveTime has passed, so at most one step per call, and the model
	 * snaps to its cell after the last one. For example, 40 px with 2000 ms left gives moveTime
	 * 50, and step k is due at start + k*50.
	 */
	public void logic(){
		if(!Tool.isNullText(this.battleMsg)){
			UIHandler.alertMessage(GameText.getText(32), this.battleMsg);
			this.battleMsg = null;
		}
		if(this.escortModel != null){
			this.escortModel.logic();
			if(this.moveCount < this.moveMaxCount){
				if(this.moveStartTime + this.moveCount * this.moveTime < System.currentTimeMillis()){
					this.moveCount++;
					byte dir = WorldPanel.getDirByMovePixels(this.moveDirX, this.moveDirY,false);
					if(this.escortModel.getDir() != dir){
						this.escortModel.setDir(dir);
					}
					this.escortModel.setAnimationByDir(true);
					this.escortModel.move(this.moveDirX, this.moveDirY);
					if(this.moveCount == this.moveMaxCount){//移动结束后对齐到格子位置
						this.escortModel.setAnimationByDir(false);
						this.updateGirdPos();
					}
				}
			}
			// STATUS_UPDATE_POS makes the snap run once per move window; leaving the window clears
			// it so the next window snaps again.
			if(this.isMoveTime()&& !this.isOverTimeMove()){
				if(this.isStatus(Escort.STATUS_UPDATE_POS) == false){
					this.setStatus(true, Escort.STATUS_UPDATE_POS);
					this.updateGirdPos();
				}
			}else{
				this.setStatus(false, Escort.STATUS_UPDATE_POS);
			}
		}
		if(this.robEscortModel != null){
			this.robEscortModel.logic();
		}
		// No poll is sent while the connection is busy, and nextUpdateTime is left alone, so the
		// poll goes out on the first call after it frees.
		boolean isLock = MsgHandler.httpConn != null && MsgHandler.httpConn.isBusy();
		if(!isLock){
			if(System.currentTimeMillis()>= this.nextUpdateTime){
				MsgHandler.sendRequest(MsgHandler.createEscortRefreshMsg(this.round));
				this.nextUpdateTime = System.currentTimeMillis() + POST_UPDATE_TIME;
			}
		}
	}
	/**
	 * Anchor 20 is TOP|LEFT and 17 is TOP|HCENTER in lcdui. Outside robbery, the text offset 5 px
	 * from timeX/timeY shows the wait countdown to nextMoveTime, then the countdown to
	 * nextOverTime, then the timeout text. In robbery, the other side's status is shown only while
	 * it is not the robber's turn.
	 */
	public void paint(Graphics g){
		if(this.escortModel != null && this.escortModel.getPlayerSprite() != null){
			this.escortModel.getPlayerSprite().draw(g, this.escortModel.getPx(), this.escortModel.getPy());
		}
		if(this.robEscortModel != null && this.robEscortModel.getPlayerSprite() != null){
			this.robEscortModel.getPlayerSprite().draw(g, this.robEscortModel.getPx(), this.robEscortModel.getPy());
		}
		int xx = this.timeX;
		int yy = this.timeY;
		g.setColor(0);
		if(this.type != 2){
			xx += 5;
			yy += 5;
			if(!this.isMoveTime()){
				g.drawString("等待:", xx, yy, 20);
				int textW = Utilities.FONT.stringWidth("等待:");
				Utilities.drawPlanTime(g, this.nextMoveTime, xx+textW+5, yy, 20);
				
			}else if(!this.isOverTimeMove()){
				g.drawString("计时:", xx, yy, 20);
				int textW = Utilities.FONT.stringWidth("计时:");
				Utilities.drawPlanTime(g, this.nextOverTime, xx+textW+5, yy, 20);
			}else{
				g.drawString("超时", xx, yy, 20);
			}
		}else{
			if(!this.isRobMove()){
				GameView.drawSimpleBorderString(g, 0, 0xffffff, this.getHunInfo(), GameCanvas.SCREEN_HALF_WIDTH, GameCanvas.SCREEN_HALF_HEIGHT, 17);
			}
		}
	}
	/*
	 * 是否轮到抢劫方移动
	 */
	public boolean isRobMove(){
		return this.isStatus(STATUS_ROB_MOVE);
	}
	
	public void setBattleMsg(String msg){
		this.battleMsg = msg;
	}
	public ListPlayer getEscortModel() {
		return escortModel;
	}
	public ListPlayer getEscortRobModel() {
		return robEscortModel;
	}
	public String getBattleMsg() {
		return battleMsg;
	}
	public ImageSet getImageSet() {
		return imgSet;
	}
	/**
	 * Stops the walk animation and places the escorted model at the bottom-centre of its cell's
	 * widget; an index outside the window's children leaves the position as it is.
	 */
	public void updateGirdPos(){
		ListPlayer player = this.getEscortModel();
		if(player != null){
			player.setAnimationByDir(false);
			this.clearAutoMove();
			int girdIndex = this.getIndexNow(player);
			GWindow gwindow = GameWorld.gameMap.getEscortUI().getGWindowByEventType(9001);
			if(girdIndex >= 0 && girdIndex < gwindow.getChildNum()){
				GWidget widget = gwindow.getJavaChild(girdIndex);
				int x = widget.getAbsX();
				int y = widget.getAbsY();
				int w = widget.getW();
				int h = widget.getH();
				this.setAbsByGWidget(x, y, w, h, player);
			}
		}
	}
	//设置状态
	public void setStatus(boolean isTrue,int bit){
		this.status = Tool.setBit(isTrue, bit, this.status);
	}
	public boolean isStatus(int bit){
		return Tool.isBit(bit, this.status);
	}
	/**
	 * isMove picks the escorted model (true) or the robber (false); x is the row and y the column.
	 * The robber always snaps into place. The escorted model animates only when its cell changed
	 * and the target stands on the same pixel row or column; a diagonal target or a distance of
	 * w+h or more snaps it instead.
	 */
	public void setNowGird(int x, int y, boolean isMove, GWindow gwindow){
		ListPlayer player = isMove?this.getEscortModel():this.getEscortRobModel();
		if(player != null){
			byte old_x = player.getGridX();
			byte old_y = player.getGridY();
			player.setGridXY(y, x);
			int girdIndex = this.getIndexNow(player);
			if(girdIndex >= 0 && girdIndex < gwindow.getChildNum()){
				GWidget widget = gwindow.getJavaChild(girdIndex);
				int xx = widget.getAbsX();
				int yy = widget.getAbsY();
				int w = widget.getW();
				int h = widget.getH();
				if(isMove == false){
					this.setAbsByGWidget(xx, yy, w, h, player);
				}else{
					if(player.getGridX() != old_x || player.getGridY() != old_y){
						//目标格子上角色的站立位置
						int targetX = xx + w/2;
						int targetY = yy + h;
						//动画实现
						int mx = 0;
						int my = 0;
						int disLen = 0;
						if(targetX == player.getPx() && targetY < player.getPy()){
							my = -1;
							disLen = Math.abs(player.getPy()-targetY);
						}else if(targetX == player.getPx() && targetY > player.getPy()){
							my = 1;
							disLen = Math.abs(targetY-player.getPy());
						}else if(targetX < player.getPx() && targetY == player.getPy()){
							mx = -1;
							disLen = Math.abs(player.getPx()-targetX);
						}else if(targetX > player.getPx() && targetY == player.getPy()){
							mx = 1;
							disLen = Math.abs(targetX-player.getPx());
						}
						if(((mx==0 && my==0) ||  disLen >= w+h)){
							this.setAbsByGWidget(xx, yy, w, h, player);
						}else{
							this.moveCount = 0;
							this.moveMaxCount = disLen;
							// The time left until nextMoveTime is spread over the pixels, so 1000
							// ms and 50 px give 20 ms per step. If that time has already passed,
							// moveTime is zero or negative and logic takes a step on every call.
							this.moveTime = (int)((this.nextMoveTime - System.currentTimeMillis() ) / disLen);
							this.moveStartTime = System.currentTimeMillis();
							this.moveDirX = mx;
							this.moveDirY = my;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Standing point is the bottom-centre of the cell: x 100, w 40, y 50, h 30 give (120, 80).
	 */
	public void setAbsByGWidget(int x,int y,int w,int h,ListPlayer player){
		if(player != null){
			player.setPos(x + w/2, y + h);
		}
	}

	public int getMoney1() {
		return money1;
	}

	public void setMoney1(int money1) {
		this.money1 = money1;
	}

	public int getMoney2() {
		return money2;
	}

	public void setMoney2(int money2) {
		this.money2 = money2;
	}

	public int getMoney3() {
		return money3;
	}

	public void setMoney3(int money3) {
		this.money3 = money3;
	}

	public String getSimpleDesc() {
		return simpleDesc;
	}

	public void setSimpleDesc(String simpleDesc) {
		this.simpleDesc = simpleDesc;
	}

	/**
	 * Both arguments are ms from now and are stored as absolute times.
	 */
	public void refreshTime(int nextMoveTime, int nextOverTime){
		this.nextMoveTime = System.currentTimeMillis() + nextMoveTime;//下一次移动的时间间隙
		this.nextOverTime = System.currentTimeMillis() + nextOverTime;//过期时间
	}
	
	/**委托人的钱的数据概述*/
	public String getMoneyDesc(){
		StringBuffer buffer = new StringBuffer();
		if(this.money1 > 0){
			buffer.append(PowerString.makeColorString("黄金" + this.money1, 0xffff00) + " ");
		}
		if(this.money2 > 0){
			buffer.append(PowerString.makeColorString("金叶" + this.money2, 0x9acaff) + " ");
		}
		if(this.money3 > 0){
			buffer.append(PowerString.makeColorString("铜币" + this.money3, 0xc45712) + " ");
		}
		buffer.append('\n');
		return buffer.toString();
	}

	public String getTeamDesc() {
		return teamDesc;
	}

	public void setTeamDesc(String teamDesc) {
		this.teamDesc = teamDesc;
	}
	/**
	 * Top-left origin used by paint for the countdown text.
	 */
	public void setTimeXY(int timeX, int timeY) {
		this.timeX = timeX;
		this.timeY = timeY;
	}
	/**
	 * A robber turn also clears STATUS_MOVE, releasing the move lock; any other value only clears
	 * the rob-turn bit.
	 */
	public void setRobMove(int moveType) {
		if(moveType == ESCORT_TURN_HUN){
			this.setStatus(true, STATUS_ROB_MOVE);
			this.setStatus(false, STATUS_MOVE);
		}else{
			this.setStatus(false, STATUS_ROB_MOVE);
		}
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public byte[][] getEventList() {
		return eventList;
	}
}
