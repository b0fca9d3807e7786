/*
 * Runs the whole game on one full-screen MIDP canvas with its own loop thread: run() repeats
 * logic() and a blocking repaint until the stage becomes STAGE_QUIT, then saves, closes
 * connections and ends the MIDlet. Every screen is a numbered stage, and doStage hands a stage
 * plus a step (1 init, 2 logic, 3 clean, 4 paint) to that stage's handler, which returns the stage
 * to switch to or 0 to stay. When a logic step returns a different stage, logic() runs clean on
 * the old stage and init on the new one in that frame. Key and pointer callbacks only write static
 * fields, which the next logic frame reads and clears. Mode objects such as battle, arena, escort
 * or teamBoss are static and are set before their stage is entered; whether they are null decides
 * which path the handlers take.
 */
package com.hz.main;

import com.hz.GameMIDlet;
import com.hz.actor.ListPlayer;
import com.hz.actor.Player;
import com.hz.battle.Battle;
import com.hz.battle.BattleAniEngine;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Advertisement;
import com.hz.core.AniResourceSave;
import com.hz.core.Arena;
import com.hz.core.CountryBoss;
import com.hz.core.CountryWar;
import com.hz.core.Define;
import com.hz.core.Escort;
import com.hz.core.GuessGame;
import com.hz.core.GuideManager;
import com.hz.core.LoginLotteryDraw;
import com.hz.core.NewArena;
import com.hz.core.NewEscort;
import com.hz.core.OnLineReWard;
import com.hz.core.PayInfo;
import com.hz.core.QQLogin;
import com.hz.core.QQPayInfo;
import com.hz.core.SkyArena;
import com.hz.core.TeamBoss;
import com.hz.core.WaterPipeGame;
import com.hz.map.GameMap;
import com.hz.net.HttpThread;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.belteria.common.GameListener;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Besides drawing, the canvas is the GameListener that receives platform callbacks (back key,
 * login, account switch, payment result), and nearly all of its state is static so other classes
 * can read and change it directly.
 */
public class GameCanvas extends Canvas implements Runnable,GameListener {

	public static GameCanvas instance;
	
	/**
	 * Assigned at the start of each paint() after initialization, so the step-4 handlers and
	 * drawing helpers all draw through the Graphics of the paint call in progress.
	 */
	public static Graphics g = null;	/** 主图形类 */

	/**
	 * Filled once in the constructor after full-screen mode is set, so they hold the full display
	 * size; the half values are the centre used for anchored drawing.
	 */
	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;
	public static int SCREEN_HALF_WIDTH;
	public static int SCREEN_HALF_HEIGHT;
	
	/** 状态步骤 */
	private static final int INIT = 1;
	/**
	 * These equal the literal step numbers 1 to 4 that many handlers switch on directly, so a
	 * handler may use either form for the same step.
	 */
	private static final int LOGIC = 2;
	private static final int CLEAN = 3;
	private static final int PAINT = 4;
	
	/**
	 * Logo images are tried as /logo/0.png up to /logo/3.png; a missing file is skipped in the
	 * same frame, and each image found stays for DELAY_LOGO milliseconds.
	 */
	private static final int LOGO_NUM = 3;
	private static final int DELAY_LOGO = 2000;
	
	/**以下是GAME的状态量*/
	public static final int STAGE_NO_CHANGE					= 0;
	/**
	 * Once gStage holds this value the loop in run() ends; run() then saves, closes network
	 * threads, may open wapUrl, and destroys the MIDlet.
	 */
	public static final int STAGE_QUIT					= 99; //退出游戏
	public static final int STAGE_ERROR						= 127; //未知错误
	
	/**
	 * Stage ids only need to be distinct, since doStage maps each one to its handler. A *_START
	 * stage checks that its mode object is ready and then hands over to the main stage of that
	 * mode.
	 */
	public static final int STAGE_LOGO						= 1; //LOGO
	public static final int STAGE_INIT						= 2; //初始化
	public static final int STAGE_LOCAL_LOGIN			= 3;
	public static final int STAGE_TITLE_MOVIE				= 4;
	public static final int	STAGE_MAIN_MENU					= 5; //主菜单
	public static final int STAGE_CHAR_LIST					= 6; //登陆人物列表
	public static final int STAGE_QQ_LOGIN					= 37; //qq游戏进入主菜单
	public static final int STAGE_GAME_AREA_LINE			= 8; //区服列表
	
	public static final int STAGE_LOGIN_WAIT				= 11; //等待登陆
	public static final int STAGE_JUMP_MAP_WAIT			= 12; //登陆地图等待传送
	public static final int	STAGE_CONN_WORLD				= 13; //登陆世界要连接的
	/**
	 * Both connect stages share doConnWorld; this one also forces the request to use base world
	 * data, and every *_START stage falls back to it when its mode object is missing.
	 */
	public static final int STAGE_CONN_WORLD_CHECK		= 14; //登陆等待连接成功
	public static final int STAGE_MAP_IMAGE					= 15; //初始化地图图片
	/**
	 * Shares doMapImage with STAGE_MAP_IMAGE but passes true, which makes the map image request
	 * ask for a forced reload.
	 */
	public static final int STAGE_LOGIN_MAP_IMAGE			= 16; //没有地图图片需要回归的MAP_IMAGE
	
	public static final int STAGE_IMG_CHECK				= 65; //验证码

	public static final int STAGE_WORLD						= 20; //世界地图

	public static final int STAGE_BATTLE_START				= 30; //work进入战斗
	public static final int STAGE_BATTLE					= 31; //战斗	
	public static final int STAGE_BATTLE_TEST_2				= 32; //临时使用的战斗
	public static final int STAGE_BATTLE_TEST				= 33; //临时使用的战斗
	public static final int STAGE_BATTLE_TEST_3				= 34; //临时使用的战斗
	public static final int STAGE_ICON_TEST					= 35; //图标测试
	public static final int STAGE_LOCAL_MENU				= 36; //本地默认菜单
	public static final int STAGE_COUNTRY_WAR_START			= 50; //进入团队战场
	public static final int STAGE_COUNTRY_WAR				= 51; //团队战场
	public static final int STAGE_TEAM_BOSS					= 53; //团队进入副本
	public static final int STAGE_TEAM_BOSS_START			= 52; //团队进入副本Start
	public static final int STAGE_ARENA						= 55; //竞技场
	public static final int STAGE_ARENA_START				= 54; //竞技场Start

	public static final int STAGE_NEW_ESCORT				= 57; //新版镖车
	public static final int STAGE_NEW_ESCORT_START			= 56; //新版镖车
	public static final int STAGE_SKY_ARENA_START			= 58; //天空竞技场Start
	public static final int STAGE_SKY_ARENA					= 59; //天空竞技场

	public static final int STAGE_WORLD_MAP					= 60; // 世界地图

	public static final int STAGE_COUNTRY_BOSS_START			= 61; //进入国家boss
	public static final int STAGE_COUNTRY_BOSS				= 62; //国家boss

	public static final int STAGE_ADVERTISEMENT_START		= 63; //广告进入
	public static final int STAGE_ADVERTISEMENT				= 64; //广告

	public static final int STAGE_LOGIN_LOTTERYDRAW_START		= 66; //抽奖Start
	public static final int STAGE_LOGIN_LOTTERYDRAW			= 67; //抽奖

	public static final int STAGE_ARENA_NEW_START				= 68; //新竞技场
	public static final int STAGE_ARENA_NEW				= 69; //新竞技场
	public static final int STAGE_ARENA_NEW_BATTLE				= 70; //新竞技场战斗

	public static final int STAGE_GUESS_GAME					= 72; //扑克牌
	public static final int STAGE_WATERPIPE_GAME				= 73; //水管游戏
	public static final int STAGE_QQ_PAYINFO					=38; // qq支付信息
	//----------------------------GAME状态量结束------------------------------//
	public static int gStage = 1;
	/** used by gameLogic */
	public static int gkey = 0;
	/** used by gameLogic */
	public static int pressingkey = 0;
	
	/**altKey的组合键处理*/
	static int gAltKey = 0;	/** altKey设为左右组合值 keyCode << 8 */
	/**
	 * Time of the star press that opened a combination; a second key counts as part of the
	 * combination only if it arrives within 500 ms of this.
	 */
	static long gAltTime = 0;	/** altKey对时后的毫秒数 */
	/**
	 * Set on every key press and pointer press, and used as the start time by both long-press
	 * checks, so a tap also restarts the key hold timer.
	 */
	private static long pointRepeatedStartTime = 0;
	
	/**
	 * Integer.MIN_VALUE marks an empty pointer slot. A packed position y << 15 | x is non-negative
	 * for screen coordinates below 32768, so it can never equal this marker.
	 */
	public static final int POINTER_NO = Integer.MIN_VALUE;
	/**
	 * Each slot keeps the latest packed position for its event kind. A press stays in
	 * pointPressedFlag on every frame until a release arrives, and logic() empties all slots at
	 * the end of the frame in which the release was seen.
	 */
	public static int pointDraggedFlag = POINTER_NO;
	public static int pointPressedFlag = POINTER_NO;
	public static int pointReleasedFlag = POINTER_NO;
	public static int pointRepeatedFlag = POINTER_NO;
	
	/**
	 * Holds the shown page of at most PAGE_NUM_PLAYER_LIST entries. Empty slots are null, and
	 * after paging the last logged-in character, if present on the page, is moved to slot 0.
	 */
	public static ListPlayer[] playerlist = null; //登陆玩家人物列表
	public static Vector allPlayerList; //全部的登陆玩家人物信息
	/**
	 * gCurPage is a zero-based page index; gMaxPage is the page count worked out in doCharList.
	 */
	public static byte gCurPage; //当前列表页数 -- 角色登陆界面 -- 所有
	public static byte gMaxPage; //到此页为止列表最大页数 -- 角色登陆界面 -- 所有
	public static final int PAGE_NUM_PLAYER_LIST = 3; //当页角色个数 -- 角色登陆界面 -- 单页
	/**
	 * The logo stage uses gAction as the current image index and gTime as the deadline of that
	 * image; doError shows gString as its message; wait stages use stageCounter as a once-only
	 * guard for sending their request.
	 */
	public static String gString = null; //声明一通用字符 -- 使用范围太广  -- 慎用
	public static int gAction; //声明一通用指针 -- 使用范围太广  -- 慎用
	public static long gTime = 0; //声明一通用时间 -- 使用范围太广   -- 慎用
	public static int stageCounter = 0; //声明一通用阶段计数器   -- 使用范围太广   -- 慎用
	
	/**
	 * Both are passed to Tool.sumValue together with the negated time spent on the frame, to size
	 * the sleep run() takes after logic and repaint.
	 */
	public static final int MIN_SLEEP_TIME = 5;
	public static final int SLEEP_TIME = 65;
	/**
	 * Incremented at the start of each loop pass and reset to 0 once it passes 9999. The toggle
	 * test runs before the reset, so 10000 (divisible by 8) still flips isMotion, and the next
	 * flip comes 8 frames later.
	 */
	public static int gCounter = 0; //逻辑时间共计数
	public static int isMotion = 0; //每8个逻辑帧在0和1之间切换
	/**
	 * Stays true until run() finishes the first stage's init. Until then paint() only fills the
	 * screen black and pointer callbacks are ignored.
	 */
	private static boolean isInitialize = true;

	/**
	 * One loading panel reused by all wait stages. Menu, character list, world and battle init set
	 * it to null so the next wait creates it again, and paint() hides the waiting indicator while
	 * it is set.
	 */
	private static UIHandler loadingUI = null; //读取界面
	public static String gameNotice = null; //游戏公告
	public static String battleRewardMessage = null;
	/**
	 * The world-show and login-reward messages are queued here and used once by the next world
	 * logic frame, which then clears them.
	 */
	private static String worldShowTitle = null;
	private static String worldShowMessage = null; //世界显示信息
	private static String worldShowLoginRewardMessage = null;
	
	private static String wapUrl;
	
	/**
	 * battle holds the data of the current fight. battleAni is the animation engine built from it
	 * when a battle or arena replay starts, and cleanBattleData releases both.
	 */
	public static Battle battle; //冗余战斗数据
	public static   Vector   vNewAreanbattle; //冗余数据竞技场
	public static BattleAniEngine battleAni; //战斗动画
	/**
	 * Escort mode exists only while this is non-null. World logic, map init, map logic and world
	 * painting each branch on it through isEscortStatus().
	 */
	static Escort escort = null; //镖车   

	public static Advertisement advertisement; // 广告
	public static Advertisement advertisementgame; // 广告  --泡点公告
	public static LoginLotteryDraw loginLotteryDraw; // 登陆抽奖
	public static Arena arena; // 竞技场
	public static TeamBoss teamBoss; //团队副本
	public static CountryBoss countryBoss; //国家副本
	public static NewArena newArena;
	public static GuessGame guessGame; //扑克牌
	public static WaterPipeGame waterPipeGame; //水管游戏
	public static boolean isshowgamead = false; //标记是否已经播放情景广告
	public static boolean isshowloginad = true; //标记是否在登陆播放广告
	
	/**
	 * Counts logic frames in the arena replay stage: a queued round is applied when it passes 150,
	 * and the stage is left once the queue is empty and it passes 75.
	 */
	public static int eranaBattlecount = 0; //竞技场战斗回放计数
	
	/** 状态回调标记：手机返回键*/
	private static final int ANDROID_CALL_BACK_TYPE_BACK_MENU = 1;
	
	/**
	 * Bitmask of requests raised by platform callbacks. logic() reads and clears each bit at the
	 * start of the next frame, so the request is handled on the game thread.
	 */
	private static int statusCallBack = 0;
	
	public static CountryWar countryWar;
	public static SkyArena skyarena;

	public static QQPayInfo qqPayInfo;
	//世界标记
	private static int worldEventFlag = 0;
	
	/**
	 * Bit values tested with Tool.isBit in the world and mode logic steps; once a step has handled
	 * the flags it sets the whole mask back to 0.
	 */
	public static final int WORLD_FLAG_TURIST_REGISTER = 1;
	public static final int WORLD_FLAG_UPDATE_ICON = 1<<1;
	public static final int WORLD_FLAG_UPDATE_INFO = 1<<2;
	
	/**
	 * The logo image being shown; it is released when the logo stage cleans up.
	 */
	private Image gImg = null;
	
	/**
	 * Full-screen mode is set before getWidth and getHeight are read, so the stored sizes and the
	 * UI limits cover the whole display.
	 */
	public GameCanvas() {
		setFullScreenMode(true);
		SCREEN_WIDTH = getWidth();
		SCREEN_HEIGHT = getHeight();
		SCREEN_HALF_WIDTH = SCREEN_WIDTH / 2;
		SCREEN_HALF_HEIGHT = SCREEN_HEIGHT / 2;
		GameView.uiMaxWidth = SCREEN_WIDTH;
		GameView.uiMaxHeight = SCREEN_HEIGHT;
		WorldMessage.getInstance();
		
		// The optional cp application property becomes GameWorld.CP_ID through Tool.parseInt with
		// 0 as the fallback argument. The init stage later checks CP_ID against Tool.isEmulator().
		String cpID = GameMIDlet.instance.getAppProperty("cp");
		if(!Tool.isNullText(cpID)){
			GameWorld.CP_ID = (short)Tool.parseInt(cpID.trim(),0);
		}
	}
	
	/* 消除 战斗数据  */
	public static void cleanBattleData(){
		// Drops the battle data and the arena replay queue. The animation engine is cleared before
		// it is released, and garbage collection is requested only when an engine existed.
		battle = null; //释放战斗数据
		vNewAreanbattle = null;
		if(battleAni != null){
			battleAni.clear();
			battleAni = null;
			System.gc();
		}	
	}
	
	/**
	 * 清除所有按键状态量
	 */
	public static void cleanKey() {
		// doStage also calls this while a GameForm is active, so keys the form has handled do not
		// reach the stage handler as well.
		gkey = 0;
		pressingkey = 0;
	}
	/**
	 * 清除触屏按键状态量
	 */
	public static void cleanPointerKey() {
        // logic() calls this only after a release has been recorded, so the release is visible to
        // exactly one logic frame while a press or drag stays readable until then.
        pointPressedFlag = POINTER_NO;
        pointDraggedFlag = POINTER_NO;
        pointReleasedFlag = POINTER_NO;
        pointRepeatedFlag = POINTER_NO;
	}
	/**
	 * 获取列表对象指针方法：指定其物理位置。ex：下标0位置为固定上次登陆角色。
	 * @param choindex		---第一参数：索引对象
	 */
	public static ListPlayer getCharListPlayer(int choindex) {
		// Returns null when no page is loaded or the index is outside the page. An index inside
		// the page can still yield null for an empty slot.
		if(playerlist == null || choindex < 0 || choindex >= playerlist.length){
			return null;
		}
		return playerlist[choindex];
	}
	/**
	 * 按 上次登陆角色id排序 指定其排位。
	 */
	public static void sortCharListPlayer(int lastPlayerId){
		// Only the current page is searched. The first match is swapped with slot 0, so [A,B,C]
		// with C as the last character becomes [C,B,A], and with no match the order does not
		// change.
		if(playerlist == null){
			return;
		}
		for(int n = 0; n < playerlist.length; n++){
			if(playerlist[n] != null){
				if(playerlist[n].getId() == lastPlayerId){
					if(n != 0){
						ListPlayer pi = playerlist[0];
						playerlist[0] = playerlist[n];
						playerlist[n] = pi;
					}
					return;
				}
			}
		}
	}
	/**
	 * 获得当前列表人数方法
	 */
	public static int countCharListPlayer(){
		// Counts the non-null slots of the current page; for example 7 characters on the third
		// page give 1.
		int creaternum = 0;
		if(playerlist != null){
			for(int n = 0; n < playerlist.length; n++){
				creaternum += playerlist[n] != null ? 1 : 0;
			}
		}
		return creaternum;
	}
	/**
	 * 获取当前列表
	 */
	private static void getCurPagePlayerList() {
		// Copies the slice of allPlayerList for gCurPage into a new page array. With 7 characters
		// and gCurPage 2, prevPageNum is 6, so element 6 fills slot 0 and slots 1 and 2 stay null.
		// When allPlayerList is null the old page is kept.
		if(allPlayerList != null){
			int ii = 0;
			int prevPageNum = gCurPage * GameCanvas.PAGE_NUM_PLAYER_LIST;	//上一页注册角色
			
			playerlist = new ListPlayer[GameCanvas.PAGE_NUM_PLAYER_LIST];
			for(int i = 0; i < allPlayerList.size(); i++){
				if(i < prevPageNum){
					continue;
				}else if(i >= prevPageNum + GameCanvas.PAGE_NUM_PLAYER_LIST){
					break;
				}
				if(ii >= playerlist.length){
					break;
				}
				ListPlayer pi = (ListPlayer)allPlayerList.elementAt(i);
				playerlist[ii] = pi;
				ii++;
			}
			sortCharListPlayer(GameWorld.lastPlayerID);
		}
	}
	/**
	 * 获取上一页的方法
	 */
	public static boolean prevPlayerListPage(){
		// At the first page this only shows an alert and returns false. Otherwise it moves back
		// one page and rebuilds the page array, which also runs the last-character reordering
		// again.
		boolean curPageOver = isHasPrevPage();
		if(!curPageOver){
			UIHandler.alertMessage("已到首页！");
			return false;
		}	
		GameCanvas.gCurPage -- ;
		getCurPagePlayerList();
		return true;
	}
	/**
	 * 获取下一页的方法
	 */
	public static boolean nextPlayerListPage() {
		// Mirrors prevPlayerListPage: at the last page it alerts and returns false, otherwise it
		// moves forward and rebuilds the page.
		boolean curPageOver = isHasNextPage();
		if(!curPageOver){
			UIHandler.alertMessage("已到尾页！");
			return false;
		}
		GameCanvas.gCurPage ++ ;
		getCurPagePlayerList();
		return true;
	}
	/**
	 * 判断是否有上一页的方法
	 */
	public static boolean isHasPrevPage() {
		// Both checks need more than one page. With gMaxPage 3, going back is allowed on pages 1
		// and 2 and going forward on pages 0 and 1.
		return (GameCanvas.gMaxPage > 1) && (GameCanvas.gCurPage > 0);
	}
	/**
	 * 判断是否有下一页的方法
	 */
	public static boolean isHasNextPage() {
		return (GameCanvas.gMaxPage > 1) && (GameCanvas.gCurPage < GameCanvas.gMaxPage-1);
	}
	
	/**
	 * 清除事件状态
	 */
	public static void clearRepeatedPress()
	{
		// Clears only the long-press slot, so isPointerRepeatePress stops reporting while the
		// other pointer slots stay as they are.
		pointRepeatedFlag = POINTER_NO;
	}
	/**
	 * 得到点的坐标X
	 * @param c 点坐标
	 */
    public static int getXFromPointer(int c)
    {
        // The x coordinate sits in the low 15 bits: for x 100 and y 200 the packed value is
        // 6553700, and 6553700 & 0x7fff gives 100. An empty slot gives -1.
        return c == POINTER_NO ? -1 : c & 0x7fff;
    }
    /**
	 * 得到点的坐标Y
	 * @param c
	 */
    public static int getYFromPointer(int c)
    {
        // Shifting 6553700 right by 15 and masking gives 200, the y coordinate. An empty slot
        // gives -1.
        return c == POINTER_NO ? -1 : c >> 15 & 0x7fff;
    }
    
    /**
     * 按键是否处于长按状态
     */
    public static boolean isKeyRepeatePress(){
    	// True while a key is held and at least 500 ms have passed since the last key or pointer
    	// press.
    	return pressingkey != 0 && System.currentTimeMillis() - pointRepeatedStartTime >= 500;
    }
    
    /**
     * 触屏是否处于长按状态
     */
    public static boolean isPointerRepeatePress(){
    	// True while a press is held, since a release empties pointRepeatedFlag, and at least 500
    	// ms have passed since that press.
    	return pointRepeatedFlag != POINTER_NO && System.currentTimeMillis() - pointRepeatedStartTime >= 500;
    }
    
    public static void clearWorldShowLoginRewardMsg(){
    	// Called by the world logic step once the reward message has been handed to
    	// GameWorld.doLoginRewardAsk.
    	worldShowLoginRewardMessage = null;
    }
	/* 设置 世界提示信息 */
	public static void setWorldShowLoginRewardMsg(String worldShowLoginRewardMessage1){
		// An empty or null argument keeps the message already queued, so a blank update cannot
		// discard it.
		worldShowLoginRewardMessage = Tool.isNullText(worldShowLoginRewardMessage1)?worldShowLoginRewardMessage : worldShowLoginRewardMessage1;
	}
    
    public static void clearWorldShowMsg(){
    	// Clears title and message together; the world logic step uses a non-null message as its
    	// trigger.
    	worldShowTitle = null;
    	worldShowMessage = null;
    }
	/* 设置 世界提示信息 */
	public static void setWorldShowMsg(String title, String messageInfo){
		// Nothing changes unless the message has text. A blank title is replaced with game text
		// 15, the same title the offline alert on the logo screen uses.
		if(!Tool.isNullText(messageInfo)){
			worldShowTitle = Tool.isNullText(title)?GameText.getText(15):title;
			worldShowMessage = messageInfo;
		}
	}
	
	private static void setStatusCallBack(boolean on,int index){
		// The index goes straight to Tool.setBit, and the same index must be used with
		// isStatusCallBack to read the bit back.
		statusCallBack = Tool.setBit(on, index,statusCallBack);
	}
	public static boolean isStatusCallBack(int index){
		return Tool.isBit(index,statusCallBack);
	}
	
	@Override
	public boolean isHasUI(){
		// While a network request is pending the canvas reports no UI. The top UI of type 218 is
		// the loading panel that getLoadingUI creates, and it does not count as UI either.
		if(MsgHandler.isRequestWaiting){
			return false;
		}
		boolean isHasUI = UIHandler.hasUI();
		if(isHasUI){
			UIHandler handler = UIHandler.getTopUI();
			if(handler != null){
				switch(handler.getType()){
					case 213://公告
					case 218:
						return false;
				}
			}
		}
		return isHasUI;
	}
	
	public static void setWorldEventFlag(int index,boolean on){
		// Flags collect until the logic step of the world or of a mode stage reads them, and that
		// step then sets the whole mask back to 0.
		worldEventFlag = Tool.setBit(on, index, worldEventFlag);
	}
	
	
	@Override
	protected void keyPressed(int keyCode) {
		// Keys -6 and -7 skip the direction mapping and the star combination. Other keys that map
		// to a direction or fire become KEY_NUM2, 4, 6, 8 or 5, so handlers only need to test
		// number keys.
		if(keyCode != -6 && keyCode != -7){//左右软键不做映射
			switch (getGameAction(keyCode)){ //将方向按键重新映射成中,左，右和 下和 上
				case UP: //上 
					keyCode = KEY_NUM2;
					break;
				case LEFT: //左 
					keyCode = KEY_NUM4; 
					break;
				case RIGHT: //右 
					keyCode = KEY_NUM6;
					break;
				case DOWN: //下 
					keyCode = KEY_NUM8; 
					break;
				case FIRE: //确定 
					keyCode = KEY_NUM5;
					break;
			}
			
			// gkey is read by one logic frame, while pressingkey stays until release for held-key
			// handling. Both the press time and the long-press start are restarted here.
			gkey = keyCode;
			pressingkey = keyCode;
			pointRepeatedStartTime = System.currentTimeMillis();
			
			// The first star press is also delivered alone as gkey and opens a combination. Any
			// next non-soft key ends the combination, and only if it comes within 500 ms is it
			// merged: with KEY_STAR (42) the mask is 42 << 8 = 10752, and a following KEY_NUM1
			// (49) gives gkey 10801 with pressingkey cleared.
			if (gAltKey == 0) { //组合键时先记一个坐标 逻辑帧检测
				if (gkey == KEY_STAR)//组合键暂时只做星号
				{
					gAltKey = gkey << 8;
					gAltTime = System.currentTimeMillis();
				}
			} else {
				if (System.currentTimeMillis() - gAltTime < 500) {
					gkey = gAltKey | gkey;
					gAltTime = 0;
					pressingkey = 0;
				}
				gAltKey = 0;
			}
		}else{
			gkey = keyCode;
			pressingkey = keyCode;
		}
	}
	@Override
	protected void keyReleased(int keyCode) {
		// Only the held state is cleared; a press not yet read stays in gkey until the next logic
		// frame takes it.
		pressingkey = 0;
	}
	@Override
	protected void pointerDragged(int x, int y) {
		// Keeps only the newest drag position, packed as y << 15 | x, and ignores drags until
		// initialization is done.
		if(!isInitialize)
		pointDraggedFlag = y << 15 | x;
	}
	@Override
	protected void pointerPressed(int x, int y) {
		if(!isInitialize){
			// A press also fills the long-press slot and restarts the shared press timer, which
			// isPointerRepeatePress measures against.
			pointRepeatedStartTime = System.currentTimeMillis();
			pointRepeatedFlag = y << 15 | x;
			pointPressedFlag = y << 15 | x;
		}
	}
	@Override
	protected void pointerReleased(int x, int y) {
		if(!isInitialize){
			// Ending the long-press slot right away stops long-press reporting. The stored release
			// then makes logic() empty all pointer slots after the next frame.
			pointRepeatedFlag = POINTER_NO;
			pointReleasedFlag = y << 15 | x;
		}
	}

	public static void quitGameAndGoUrl(String url)
	{
		// The URL is opened only after run() has left its loop and closed storage and network,
		// with a 200 ms pause before the platform request.
		wapUrl = url;
		GameWorld.changeStage(STAGE_QUIT);
	}
	
	public void logic(){//应用程序主逻辑
		// Replays any pending back-key request into the top UI. logicCallBack returns true in
		// every path, so the frame always goes on.
		if (!logicCallBack()) {
			return;
		}
		
		PayInfo.doUCAndroidPayCheck();
		
		MsgHandler.doSocketHeart();
		
		GameWorld.doGuide();
		//处理
		int i;
		// Advances the animation of up to seven VIP sprites and the extra sprite on each frame,
		// whether or not the stage draws them.
		for(i = 0; i < 7; i++){
			if(GameView.vipSprite[i] != null){
				GameView.vipSprite[i].action();
			}
		}
		if(GameView.superQQSprite != null){
			GameView.superQQSprite.action();
		}
		Advertisement.doClearGameAd();
		WorldMessage.logic();
		
		UIHandler.logic();
		int tempStage = gStage;
		// The key is taken and cleared before dispatch, so each press drives exactly one logic
		// step; presses that arrive during the step wait for the next frame.
		int keyCode = gkey;
		gkey = 0;
		int nextStage = doStage(gStage, 2, keyCode);
		// A stage change runs the old stage's clean step before gStage changes and the new stage's
		// init right after, in the same frame. For example, world returning 30 calls
		// doStage(20,3), sets gStage to 30, then calls doStage(30,1), and the new stage's logic
		// starts next frame.
		if(nextStage != 0 && nextStage != gStage){
			doStage(gStage, 3, 0);
			gStage = nextStage;
			doStage(gStage, 1, 0);
		}
		if (pointReleasedFlag != POINTER_NO) {
			cleanPointerKey();
		}
	}
	
	@Override
	public void paint(Graphics graphics){
		// Until the first stage has finished init, only a black fill is drawn, so nothing reads
		// state that is not yet loaded.
		if(isInitialize){
			graphics.setColor(0);
			graphics.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
		}else{
			g = graphics;
			// The game font is put back on every paint, since the Graphics passed in may carry a
			// different font.
			if(g.getFont() != Utilities.FONT){
				g.setFont(Utilities.FONT);
			}
			// Layers go from bottom to top: stage content, pointer NPC, lower messages, all UI,
			// upper messages, loading overlay, waiting indicator (only when no loading panel is
			// up), pointer, and finally the guide frame.
			doStage(gStage, 4, 0);
			GameView.drawPointerNPC(g);
			WorldMessage.paintBottomUIMsg(g);
			UIHandler.drawAll(g);
			WorldMessage.paintUpUIMsg(g);
			if(GameView.isLoading){
				GameView.drawLoading(g);
			}
			if(MsgHandler.isRequestWaiting && loadingUI == null){
				MsgHandler.drawWaiting(g);
			}
			GameView.drawPointer(g);
			if(GameWorld.guideFrame != null){
				GameWorld.guideFrame.draw();
			}
		}
	}
	
	@Override
	public void run()
	{
		// This first repaint happens while isInitialize is still true, so the screen is black
		// while the first stage's init loads data.
		doRepaint();
		
		doStage(gStage, 1, 0);
		isInitialize = false;
		try {
			long starttime;
			// Each pass flips isMotion, runs logic, paints synchronously and then sleeps for the
			// rest of the frame budget, so a slow frame gets a shorter sleep.
			while(gStage != STAGE_QUIT){
				starttime = System.currentTimeMillis();
				gCounter++;
				if ((gCounter & 7) == 0) {
					isMotion = 1 - isMotion;
				}
				if(gCounter > 9999){
					gCounter = 0;
				}
				logic();
				doRepaint();
				Tool.sleep(Tool.sumValue(SLEEP_TIME, (int)-(System.currentTimeMillis() - starttime), MIN_SLEEP_TIME, SLEEP_TIME));
			}
		} catch (Exception e) {
			final Form form = new Form("运行错误");
			form.append(e.toString());
			GameMIDlet.display.setCurrent(form);
			return;
		}
		// Normal shutdown order: save settings, close the socket, the worker and the HTTP thread,
		// open the optional URL, then tell the platform the MIDlet is done.
		GameStore.saveSystem();
		MsgHandler.closeConnect();
		Worker.closeWorker();
		HttpThread.closeHttpThread();
		if(!Tool.isNullText(wapUrl)){
			Tool.sleep(200);
			Tool.platformRequest(wapUrl);
		}
		GameMIDlet.instance.notifyDestroyed();
	}
	
	public void doRepaint(){
		// Painting is skipped while a GameForm is current. serviceRepaints blocks until the
		// requested paint has run, so logic and painting never overlap within a frame.
		if(GameForm.currentForm == null){
			repaint();
			serviceRepaints();
		}
	}
	
	public int doStage(int stage,int step,int param){
		int nextStage = STAGE_NO_CHANGE;
		/* 判断网络消息队列 */
		if(step == 2){
			MsgHandler.handleMessages();
			
			/* 判断全局信息队列 */
			int globalChangeStage = GameWorld.executeGlobalControlList();
			if (globalChangeStage != 0 && globalChangeStage != stage) {	
				return globalChangeStage;
			}
			
			// While a GameForm is open it receives the frame's logic. Keys, pointer slots and the
			// key parameter are cleared afterwards, so the stage still runs but sees no input.
			if(GameForm.currentForm != null){
				GameForm.currentForm.logic();
				cleanKey();
				cleanPointerKey();
				param = 0;
			}
		}
		// Stage ids without a case here get no handler work, and the method returns 0, meaning no
		// change.
		switch(stage){
		case STAGE_LOGO:
			nextStage = doGameLogo(step, param);
			break;
		case STAGE_INIT:
			nextStage = doGameInit(step,param);
			break;
		case STAGE_TITLE_MOVIE:
			nextStage = doTitleMovie(step,param);
			break;
		case STAGE_MAIN_MENU:
			nextStage = doMainMenu(step,param);
			break;
			
		case STAGE_QQ_LOGIN:
			nextStage = doQQLoginMenu(step,param);
			break;
		case STAGE_QQ_PAYINFO:
			nextStage = doQQPayInfo(step,param);
			break;
		case STAGE_CHAR_LIST:
			nextStage = doCharList(step,param);
			break;
		case STAGE_GAME_AREA_LINE:
			nextStage = doServerList(step,param);
			break;
		case STAGE_LOGIN_WAIT:
			nextStage = doLoginWait(step,param);
			break;
		case STAGE_JUMP_MAP_WAIT:
			nextStage = doJumpMapWait(step,param);
			break;
		case STAGE_CONN_WORLD:
		case STAGE_CONN_WORLD_CHECK:
			// STAGE_CONN_WORLD_CHECK shares the handler and forces the world data request to use
			// base data.
			boolean forceUseBase = false;
			if(stage == STAGE_CONN_WORLD_CHECK){
				forceUseBase = true;
			}
			nextStage = doConnWorld(step, param,forceUseBase);
			break;
		case STAGE_MAP_IMAGE:
		case STAGE_LOGIN_MAP_IMAGE:
			// STAGE_LOGIN_MAP_IMAGE shares the handler and passes true into the map data request.
			boolean forceReload = false;
			if(stage == STAGE_LOGIN_MAP_IMAGE){
				forceReload = true;
			}
			nextStage = doMapImage(step,param,forceReload);
			break;
		case STAGE_WORLD:
			nextStage = doWorld(step,param);
			break;
		case STAGE_BATTLE_START:
			nextStage = doBattleStart(step,param);
			break;
		case STAGE_BATTLE:
			nextStage = doBattle(step,param);
			break;
		case STAGE_ARENA_NEW_BATTLE:
			nextStage = doBattleTestSee(step,param);
			break;
		case STAGE_COUNTRY_WAR_START:
			nextStage = doCountryWarStart(step,param);
			break;
		case STAGE_COUNTRY_WAR:
			nextStage = doCountryWar(step,param);
			break;
		case STAGE_TEAM_BOSS_START:
			nextStage = doTeamBossStart(step,param);
			break;
		case STAGE_TEAM_BOSS:
			nextStage = doTeamBoss(step,param);
			break;
		case STAGE_COUNTRY_BOSS_START:
			nextStage = doCountryBossStart(step,param);
			break;
		case STAGE_COUNTRY_BOSS:
			nextStage = doCountryBoss(step,param);
			break;
		case STAGE_ARENA:
			nextStage = doArena(step,param);
			break;
		case STAGE_ARENA_START:
			nextStage = doArenaStart(step,param);
			break;
			
		case STAGE_ARENA_NEW:
			nextStage = doNewArena(step,param);
			break;
		case STAGE_ARENA_NEW_START:
			nextStage = doNewArenaStart(step,param);
			break;
		case STAGE_SKY_ARENA:
			nextStage = doSkyArena(step,param);
			break;
		case STAGE_SKY_ARENA_START:
			nextStage = doSkyArenaStart(step,param);
			break;
		case STAGE_ADVERTISEMENT_START:
			nextStage = doAdvertisementStart(step,param);
			break;
		case STAGE_ADVERTISEMENT:
			nextStage = doAdvertisement(step,param);
			break;
		case STAGE_LOGIN_LOTTERYDRAW_START:
			nextStage = doLoginLotteryDrawStart(step,param);
			break;
		case STAGE_LOGIN_LOTTERYDRAW:
			nextStage = doLoginLotterDraw(step,param);
			break;
		case STAGE_GUESS_GAME:
			nextStage = doGuessGame(step,param);
			break;
		case STAGE_WATERPIPE_GAME:
			nextStage = doWaterPipeGame(step,param);
			break;
		case STAGE_ERROR:
			nextStage = doError(step,param);
			break;
			
		case STAGE_WORLD_MAP:
			nextStage = doWorldMap(step, param);
			break;
		}
		return nextStage;
	}
	private int doGameLogo(int step,int param){
		int nextStage = STAGE_NO_CHANGE;
		
		switch(step){
			// Settings are read on entry, and GameWorld.doPushFirstInstance runs only when the
			// stored first-instance flag is false.
			case 1:
				gAction = -1;
				GameStore.readSystem();
				if(!GameStore.isFirstInstance){
					GameWorld.doPushFirstInstance();
				}
				break;
			case 2:
				// While the network check fails, an alert is raised on every frame and the logos
				// do not advance, so the game waits here until a connection exists.
				if(!com.belteria.common.Tool.doNetWorking()){
					UIHandler.alertMessage(GameText.getText(15), "请检查网络连接",
							3,(byte)103,false);
					break;
				}
				// A key with a positive code skips the remaining logos, so soft keys (-6, -7) do
				// not. Otherwise, once the deadline passes, the loop steps gAction forward past
				// missing files and restarts the timer on the first image found. After index 3 the
				// next frame moves to STAGE_INIT.
				if(param > 0 || gAction >= LOGO_NUM){//LOGO_STAGE不需要reinitGraphics
					nextStage = STAGE_INIT;
				}else{
					if(System.currentTimeMillis() > gTime ){
						while(gAction < LOGO_NUM){
							gAction ++ ;
							gImg = null;
							gImg = Utilities.readPNGFile("/logo/" + gAction + ".png");
							gTime = System.currentTimeMillis() + DELAY_LOGO;
							if(gImg != null){
								break;
							}
						} 
					}
				}
				break;
			case 3:
				// Releases the logo image and resets gAction to 0 for its general use by later
				// stages.
				gImg = null;
				gAction = 0;
				System.gc();
				break;
			case 4:
				if(gImg != null){
					g.setColor(0x000000);
					if(gAction == 0){
						short cpID = GameWorld.CP_ID;
						switch(cpID / 100){
							case 12:
							case 22:
							case 32:{
								g.setColor(0xffffff);
								break;
							}
						}
						if(cpID == 20301){
							g.setColor(0xffffff);
						}
						
						switch(cpID){
							case 101:
							case 102:
							case 444:{
									g.setColor(0xf68538);
									break;
								}
							case 104:{
									g.setColor(0xffffff);
									break;
								}
							case 105:
							{
								g.setColor(0x000000);
								break;
							}
						}	
						g.setColor(0x1f1f1f);
					}
					// The screen is filled with the colour chosen above, then the logo is drawn
					// centred: anchor 3 is HCENTER | VCENTER.
					g.fillRect(0, 0, SCREEN_WIDTH, SCREEN_HEIGHT);
					g.drawImage(gImg,SCREEN_HALF_WIDTH,SCREEN_HALF_HEIGHT,3);
				}
				break;
		}
		return nextStage;
	}
	/**
	 * 主菜单处理
	 * @param step
	 * @param param
	 * @return
	 */
	public int doMainMenu(int step,int param){
		int nextStage = STAGE_NO_CHANGE;
		switch(step){
			case 1:
				// Entering the menu discards the loading panel, all world data and every open UI.
				// A stored user name picks the login menu, otherwise the plain main menu opens.
				loadingUI = null;
				GameWorld.clearAllData();
				UIHandler.closeAllUI();
				loadTitleImage();
				if(GameWorld.isHasUserName()){
					UIHandler.createLoginMenuUI();
				}else{
					UIHandler.createMainMenuUI();
				}
				break;	
			case 3:
				// Releases the background image so the memory can be reclaimed once the menu is
				// left.
				GameView.mainMenuBack = null;
				System.gc();
				break;
			case 4:
				paintMainMenu(g);
				break;
		}
		return nextStage;
	}
	/*
	 * 加载主菜单图形
	 */
	private final void loadTitleImage(){
		// Loads the background only if it is not already held, so coming back to the menu reuses
		// it.
		if(GameView.mainMenuBack == null){
			GameView.mainMenuBack = Utilities.readPNGFile("/common/ti.png");
		}
	}
	
	private final void loadTipTitleImage(){
		// Loads the background, tip image and enter prompt one by one, each only if missing; the
		// title stage frees the tip and prompt when it cleans up.
		if(GameView.mainMenuBack == null){
			GameView.mainMenuBack = Utilities.readPNGFile("/common/ti.png");
		}
		if(GameView.mainTipMenuBack == null){
			GameView.mainTipMenuBack = Utilities.readPNGFile("/common/ti_tip.png");
		}
		if(GameView.mainTipEnter == null){
			GameView.mainTipEnter = Utilities.readPNGFile("/common/ti_enter.png");
		}
	}
		
	/**
	 * 绘制主菜单的背景图片
	 */
	private final void paintMainMenu(Graphics g)
	{
		// The clip is reset first, since a UI drawn earlier may have narrowed it. The version is
		// drawn at the top right edge with anchor 24 (RIGHT | TOP).
		g.setClip(0,0,SCREEN_WIDTH,SCREEN_HEIGHT);
		GameView.clearScreen(g);
		if(GameView.mainMenuBack != null)
		{
			g.drawImage(GameView.mainMenuBack,SCREEN_HALF_WIDTH,SCREEN_HALF_HEIGHT,3);
		}
		byte bStyle = 0;
		
		int y = 0;
		g.setColor(0xffffff);
		GameView.drawBorderString(g,bStyle,0xffffff,"v" + GameWorld.buildVersion,SCREEN_WIDTH,y,24);
		y =  SCREEN_HEIGHT;
		bStyle = 0;
		GameView.drawBorderString(g,bStyle,0xffffff,"©2011 示例工作室",SCREEN_HALF_WIDTH,y,Graphics.HCENTER|Graphics.BOTTOM);
	}
	private final void paintTipMainMenu(Graphics g)
	{
		g.setClip(0,0,SCREEN_WIDTH,SCREEN_HEIGHT);
		GameView.clearScreen(g);
		if(GameView.mainTipMenuBack != null)
		{
			g.drawImage(GameView.mainTipMenuBack,SCREEN_HALF_WIDTH,SCREEN_HALF_HEIGHT,3);
		}
		if(GameView.mainTipEnter != null)
		{
			// The enter prompt sits centred 30 pixels above the bottom edge.
			g.drawImage(GameView.mainTipEnter,SCREEN_HALF_WIDTH,SCREEN_HEIGHT - 30,Graphics.HCENTER|Graphics.BOTTOM);
		}
	}
	
	//进入选人登陆界面
	public int doQQLoginMenu(int step,int param){
		// On each logic frame with no UI open, QQLogin.doQQLoginMenu is called again, so closing
		// its UI brings the menu back. The paint step only shows the font height.
		int nextStage = STAGE_NO_CHANGE;
		switch(step){
		case 2:
			if(!UIHandler.hasUI()){
				QQLogin.doQQLoginMenu();
			}
			break;
		case 4:
			GameView.clearScreen(g);
			g.setColor(0xffffff);
			String str = Utilities.manageString("字体高：%U",Utilities.FONT_HEIGHT + "");
			GameView.drawBorderString(g,(byte)0,0xffffff,str,0,0,Graphics.TOP|Graphics.LEFT);
			break;
		}
		return nextStage;
	}
	
	public int doQQPayInfo(int step,int param){
		// Init closes all UI. Logic and paint go to qqPayInfo only when it is set, and otherwise
		// the screen is only cleared.
		int nextStage = STAGE_NO_CHANGE;
		switch(step){
		case 1:
			UIHandler.closeAllUI();
			break;
		case 2:
			if(qqPayInfo != null){
				qqPayInfo.logic(param);
			}
			break;
		case 4:
			GameView.clearScreen(g);
			if(qqPayInfo != null){
				qqPayInfo.paint(g);
			}
			break;
		}
		return nextStage;
	}
	
	/**
	 * 区服选择处理
	 * @param step
	 * @param param
	 * @return
	 */
	public int doServerList(int step,int param){
		// Entering builds the server list UI and the login notices. Leaving drops the server list
		// and the notices; the stage does not return a new stage by itself.
		int nextStage = STAGE_NO_CHANGE;
		switch(step){
		case 1:
			UIHandler.closeAllUI();
			UIHandler.createServerListUI();
			GameWorld.createLoginNoticeListUI();
			break;
		case 3:
			ServerInfo.gameAreaList = null;
			GameWorld.clearLoginNoticeList();
			break;
		}
		return nextStage;
	}
	
	
	/**
	 * 角色选择处理
	 * @param step   ---第一参数：状态步骤
	 * @param param  ---第二参数：key预留
	 */
	public int doCharList(int step,int param){
		int nextStage = STAGE_NO_CHANGE;
		switch (step) {
			case 1:
				// Init resets login state and world data. With the full list present, the page
				// count rounds up: 7 characters give 7 / 3 = 2 plus 1 for the remainder, so 3
				// pages, starting at page 0.
				GameWorld.setLoginSetting(true,4);
				loadingUI = null;
				GameWorld.clearAllData();

				gAction = -1;
				UIHandler.closeAllUI();
				if(allPlayerList != null ){
					GameCanvas.gMaxPage = (byte)(allPlayerList.size() / PAGE_NUM_PLAYER_LIST);
					if(allPlayerList.size() % PAGE_NUM_PLAYER_LIST > 0 ) {
						GameCanvas.gMaxPage ++ ;
					}
					GameCanvas.gCurPage = 0;
				}
				// The page is built before the list UI is filled. With no characters on it, the
				// create-character action opens at once.
				getCurPagePlayerList();
				UIHandler handler = UIHandler.createUIFromXML(216);
				handler.setDefaultListener();
				handler.show();
				UIHandler.addUI(handler);
				UIHandler.updateDataToPlayerListUI(handler);
				if (countCharListPlayer() <= 0) {
					UIAction.doPlayerListCreate(0);
				}
				break;
			case 3:
				// Leaving drops both lists and puts gAction back to 0 for other stages.
				playerlist = null;
				allPlayerList = null;
				System.gc();
				gAction = 0;
				break;
			case 4:
				GameView.clearScreen(g);
				break;
		}
		return nextStage;
	}
	/**
	 * 角色登陆等待
	 * @param step  ---状态指针
	 * @return nextStage
	 */
	public int doLoginWait(int step,int param){
		// Init shows the loading panel and resets stageCounter, so the enter request below is sent
		// only on the first logic frame. The answer is handled by the shared message processing in
		// doStage.
		int nextStage = STAGE_NO_CHANGE;
		switch(step){
		case 1:
			UIHandler.closeAllUI();
			getLoadingUI(GameText.getText(25));
			
			stageCounter = 0;
			break;
		case 2:
			if(stageCounter == 0){
				MsgHandler.waitForRequest(MsgHandler.createPlayerEnterMsg(GameWorld.getPlayerID(),GameWorld.strImgCheck),90,180);
				stageCounter ++;
			}
			break;
		case 3:
			// Storing the entered character as lastPlayerID and saving makes sortCharListPlayer
			// put it first on the next character list.
			GameWorld.lastPlayerID = GameWorld.getPlayerID();
			GameStore.saveSystem();
			UIHandler.closeAllUI();
			break;
		case 4:
			GameView.clearScreen(g);
			break;
		}
		return nextStage; 
	}
	
	/**
	 * 地图传送等待
	 * @param step  ---状态指针
	 * @return nextStage
	 */
	public int doJumpMapWait(int step,int param){
		// Sends the stored jump request once. If waitForRequest returns false, it falls back to
		// the world stage without jumping; clean drops the stored message.
		int nextStage = STAGE_NO_CHANGE;
		switch (step) {
			case 1:
				UIHandler.closeAllUI();
				getLoadingUI(GameText.getText(25));
				stageCounter = 0;
				break;
			case 2:
				if (stageCounter == 0) {
					boolean isGet = MsgHandler.waitForRequest(MsgHandler.jumpMapMsg,90,180);
					if(!isGet){
						nextStage = STAGE_WORLD;
						break;
					}
					stageCounter++;
				}
				break;
			case 3:
				UIHandler.closeAllUI();
				MsgHandler.jumpMapMsg = null;
				break;
			case 4:
				GameView.clearScreen(g);
				break;
		}
		return nextStage; 
	}
	/**
	 * 连接世界数据等待
	 * @param step  ---状态指针
	 * @return nextStage
	 */
	public int doConnWorld(int step,int param,boolean isForceUseBaseData){
		// The world data request is made on every logic frame spent here. Base data is forced when
		// the current map is an escort map and no escort is running, or when the caller forced it.
		int nextStage = STAGE_NO_CHANGE;
		switch(step){
		case INIT:
			UIHandler.closeAllUI();
			getLoadingUI(GameText.getText(25));
			break;
		case LOGIC:
			MsgHandler.waitForRequest(MsgHandler.createWorldDataMessage(64,(Define.isEscortMap(GameWorld.getCurMapID()) && !isEscortStatus()) || isForceUseBaseData),90,180);
			// The handler leaves only when global control 81 is absent: it goes to map image
			// loading if a map exists without tag 8, and otherwise straight to the world.
			if(!GameWorld.isHaveGlobelControl(81)){
				nextStage = (GameWorld.gameMap != null && !GameWorld.gameMap.isTag((byte)8))?GameCanvas.STAGE_MAP_IMAGE:GameCanvas.STAGE_WORLD;
			}
			break;
		case CLEAN:
			UIHandler.closeAllUI();
			break;
		case PAINT:
			GameView.clearScreen(g);
			break;
		}
		return nextStage;
	}
	
	/**
	 * 地图创建 
	 * @param step  ---状态指针
	 * @return nextStage
	 */
	public int doMapImage(int step,int param,boolean strockImageDate){
		int nextStage = STAGE_NO_CHANGE;
		switch(step){
			// Init checks the fragment cache, loads the map package data and sends the map data
			// request, passing strockImageDate along.
			case 1:
				gAction = 0;
				stageCounter = 0;
				UIHandler.closeAllUI();
				getLoadingUI(GameText.getText(26));
				
				FragmentData.checkCache();
				
				ResourceHandler.packImgData = ResourceHandler.loadPackageData("/map/",1);
				
				MsgHandler.waitForRequest(MsgHandler.createWorldDataMessage(15360,strockImageDate),90,180);
				break;
			case 2:
				// The first logic frame only changes the loading text, so that text is painted
				// before the next frame does the slower scene setup.
				if(stageCounter == 0){
					UIHandler.updateDataToLoginWaitUI(loadingUI,"创建场景中...",false);
					stageCounter ++;
					break;
				}
				nextStage = doMapImageLogic();
				break;
			case 3:
				// Leaving resets the reload request, the loading panel and the page data, then
				// checks the map cache.
				MsgHandler.worldReflashType = MsgHandler.WORLD_REFLASH_NONE;
				gAction = 0;
				UIHandler.closeAllUI();
				ResourceHandler.clearPageData();
				ResourceHandler.checkMapCache();
				System.gc();
				break;
			case 4:
				GameView.clearScreen(g);
				break;
		}
		return nextStage;
	}
	
	/**
	 * A missing map shows an alert and keeps the stage, so the stage does not go on without a map.
	 * In escort mode map init is skipped; in both cases the world stage follows.
	 */
	private final int doMapImageLogic(){
		if(GameWorld.gameMap == null){
			UIHandler.alertMessage(GameText.getText(14),"gameMap为空！",(byte)5,true);
			return GameCanvas.STAGE_NO_CHANGE;
		}
		
		if(isEscortStatus()){
		}else{
			GameWorld.gameMap.init();
		}
		return GameCanvas.STAGE_WORLD;
	}
	
	
	/**
	 * The panel is created and titled only once; later calls reuse it without changing the title.
	 * It is pushed again only when it is not already the top UI, and the ad area is then fitted to
	 * its frame size.
	 */
	private static final void getLoadingUI(String title) {
		if (loadingUI == null) {
			loadingUI = UIHandler.createUIFromXML(218);
			UIHandler.updateDataToLoginWaitUI(loadingUI,title,true);
			loadingUI.show();
		}
		UIHandler handler = UIHandler.getTopUI();

		if(handler == null || (handler.getType() != 218)){
			UIHandler.addUI(loadingUI);
		}
		if(loadingUI != null){
			Advertisement.setUIWH(loadingUI.getFrameContainer().getW(),loadingUI.getFrameContainer().getH());
		}
	}
	
	
	/**
	 * The map runs its own logic only when no UI is open, this canvas is the current display, and
	 * no escort is running.
	 */
	private final void doMapLogic(){
		GameMap gameMap = GameWorld.gameMap;
		if (gameMap != null) {
			if (UIHandler.hasUI() || isInForm()) {
			} else if (!isEscortStatus()) {
				gameMap.logic();
			}
		}	
	}
	
	/**
	 * 游戏世界
	 * @param step  	---第一参数：状态指针
	 * @param param  	---第二参数
	 * @return nextStage
	 */
	public int doWorld(int step,int param){
		int nextStage = STAGE_NO_CHANGE;
		switch(step){
		case 1:
			// Entering the world drops battle data, the country war and both boss modes, the
			// loading panel and all open UI.
			cleanBattleData();

			countryWar = null;
			teamBoss = null;
			countryBoss = null;

			loadingUI = null;
			UIHandler.closeAllUI();
			
			AniResourceSave.doGetNewAniResource();

			
			// The world panel is static and built only once; later entries reuse it and only
			// refresh its player info, icons and small-map size.
			if(WorldPanel.gameworldPanelUI == null){
				WorldPanel.gameworldPanelUI = UIHandler.createUIFromXML(211);
				WorldPanel.gameworldPanelUI.setDefaultListener();
				WorldPanel.gameworldPanelUI.show();
				UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
				WorldMessage.initWorldShowLocation(WorldPanel.gameworldPanelUI,true);
			}
			
			UIHandler.updateWorldPlayerInfoUI();
			UIHandler.updateWorldIconPoint();
			GameMap.initSmallMapWidth(WorldPanel.gameworldPanelUI);

			// World messages are anchored to the escort UI during an escort and to the world panel
			// otherwise.
			if(isEscortStatus()){
				WorldMessage.initWorldShowLocation(GameWorld.getEscortUI(),false);
			}else{
				WorldMessage.initWorldShowLocation(WorldPanel.gameworldPanelUI,false);
			}
			MsgHandler.initMyPlayerSyncPosition();

 			Advertisement.doLoadAd();   //显示广告
 			UIHandler.upateDataToGameAdvertisement(WorldPanel.gameworldPanelUI);

			break;
		case 2:
			// A pending reload takes the whole frame: the base or refresh request is sent, the
			// flag is cleared and the rest of the world logic waits until next frame.
			if(MsgHandler.worldReflashType != MsgHandler.WORLD_REFLASH_NONE){
				Message msg;
				if(MsgHandler.worldReflashType == MsgHandler.WORLD_REFLASH_BASE){
					msg = MsgHandler.createWorldDataMessage(64,true);
				}else{
					msg = MsgHandler.createWorldDataReflashMsg();
				}
				MsgHandler.worldReflashType = MsgHandler.WORLD_REFLASH_NONE;
				MsgHandler.waitForRequest(msg);
				UIHandler.updateWorldIconPoint();
				break;
			}
				if(battleRewardMessage != null){
					WorldMessage.addPointMsg(battleRewardMessage,0);
					battleRewardMessage = null;
					GameWorld.checkOneKeyMissionFinish(false);
				}
				if(worldShowLoginRewardMessage != null){
					GameWorld.doLoginRewardAsk(worldShowLoginRewardMessage);
					clearWorldShowLoginRewardMsg();
				}
				// A queued world message comes before the login lottery prompt. Either one also
				// turns off the lottery's pending check, so the lottery does not open straight
				// after that alert.
				if(worldShowMessage != null){
					UIHandler.alertMessage(worldShowTitle,worldShowMessage,3,(byte)104,true);
					LoginLotteryDraw.isNeedCheck = false;
					clearWorldShowMsg();
				}else if(LoginLotteryDraw.LoginAlert()){
					LoginLotteryDraw.isNeedCheck = false;
					LoginLotteryDraw.isHasOpen = true;
					LoginLotteryDraw.doEnter();
				}
			// Only the registration, info and icon bits are acted on. The info refresh targets the
			// escort UI during an escort, and then every bit is cleared.
			if(worldEventFlag > 0){
				if(Tool.isBit(WORLD_FLAG_TURIST_REGISTER, worldEventFlag)){
					GameWorld.doModifyTourist(true,true);
				}
				if(Tool.isBit(WORLD_FLAG_UPDATE_INFO, worldEventFlag)){
					UIHandler ui = WorldPanel.gameworldPanelUI;
					if(isEscortStatus()){
						ui = GameWorld.gameMap != null?GameWorld.gameMap.getEscortUI(): ui;
					}
					UIHandler.updateWorldPlayerInfoUI(ui,(byte)0,true);
				}
				if(Tool.isBit(WORLD_FLAG_UPDATE_ICON, worldEventFlag)){
					UIHandler.updateWorldIconPoint(WorldPanel.gameworldPanelUI);
				}
				worldEventFlag = 0;
			}
			doMapLogic();

			GameWorld.logicOtherModels();

			GameWorld.myPlayer.logicPlayer();
			// If NPC logic reports changed keys, queued player moves are dropped and the frame
			// ends before key handling, camera update and sync.
			boolean changeKeys = GameWorld.logicNPCs();
			if(changeKeys){
				WorldPanel.myMoveVector.removeAllElements();
				break;
			}
			// param is the key for this frame only, and pressingkey is the key still held, so both
			// taps and holds reach the world panel.
			WorldPanel.handleKey(param,pressingkey);
			
			if(GameWorld.gameMap != null){
				GameWorld.gameMap.setCameraToPlayer(GameWorld.myPlayer);
			}
			
			// During an escort the escort's own logic runs instead of the normal soft position
			// sync.
			if(isEscortStatus()){
				escort.logic();
			}else{
				MsgHandler.doSoftSync();
			}
			if(OnLineReWard.onLineReWardInit != null) {
				OnLineReWard.onLineReWardInit.doUpdateTime();
			}
			//qq支付信息
			if(qqPayInfo != null&& qqPayInfo.vQQPayInfo.size() > 0){
				qqPayInfo.doInit();
			}
			
			GuideManager.doCheckGuide();
			break;
		case 4:
			// The world is drawn only when GameView.forcePaintWorld is set; otherwise this step
			// draws nothing and the previous frame's picture stays under the overlays.
			if(GameView.forcePaintWorld){
				GameView.clearScreen(g);
				if(GameWorld.gameMap != null){
					GameWorld.gameMap.draw(g,true);
				}
				Weather.run(g);
				
				// During an escort the escort draws itself in place of the player effect, the
				// world panel and the auto-path text.
				if(isEscortStatus()){
					escort.paint(g);
				}else{
					GameView.drawMyPlayerEffect(g,GameWorld.myPlayer);
					
					if(WorldPanel.gameworldPanelUI != null){
						WorldPanel.gameworldPanelUI.draw(g);
					}
					if(GameWorld.myPlayer.isAutoMove()){
						g.setColor(0xffff00);
						g.drawString("自动寻路中...", GameCanvas.SCREEN_WIDTH/2, GameCanvas.SCREEN_HEIGHT/2, Graphics.TOP|Graphics.HCENTER);
					}
				}
			}
			break;
		}
		return nextStage;
	}
	
	/**
	 * Every *_START handler follows one pattern: init closes UI and pointer state, and logic then
	 * moves to the main stage if the mode object was set before entry. If it was not, a chat
	 * message is added and the stage goes to STAGE_CONN_WORLD_CHECK to reload base world data.
	 */
	public int doCountryWarStart(int step,int param){
		int nextStage = STAGE_NO_CHANGE;
		switch(step){
			case 1:
				UIHandler.closeAllUI();
				GameView.clearPointer();
				break;
			case 2:
				// Unlike the other start stages, this one also calls countryWar.init() before
				// handing over.
				if(countryWar != null){
					countryWar.init();
					nextStage = STAGE_COUNTRY_WAR;
				}else{
					ChatMsg.addChatSystemMsg("War初始化失败");
					nextStage = GameCanvas.STAGE_CONN_WORLD_CHECK;
				}
				break;
			case 4:
				GameView.drawLoading(g);
				break;
		}
		return nextStage;
	}
	
	
	public int doCountryWar(int step,int param){
		int nextStage = STAGE_NO_CHANGE;
		switch(step){
				// Only the info-refresh bit of the world flags is acted on, against the war's own
				// panel, and the mask is then cleared, dropping any other bits.
				case LOGIC:
					if(countryWar != null){
						countryWar.logic(param);
						if(worldEventFlag > 0){
							if(Tool.isBit(WORLD_FLAG_UPDATE_INFO, worldEventFlag)){
								UIHandler.updateWorldPlayerInfoUI(countryWar.countryWarUI,(byte)0,true);
							}
							worldEventFlag = 0;
						}
					}
					break;
				case INIT:
					UIHandler.updateWorldPlayerInfoUI();
					break;
				case PAINT:
					GameView.clearScreen(g);
					if(countryWar != null){
						countryWar.paint(g);
					}
					break;
		}
		return nextStage;
	}
	
	/**
	 * Same start pattern, switching to STAGE_COUNTRY_BOSS when countryBoss is set.
	 */
	public int doCountryBossStart(int step,int param){
		int nextStage = STAGE_NO_CHANGE;
		switch(step){
			case INIT:
				UIHandler.closeAllUI();
				GameView.clearPointer();
				break;
			case LOGIC:
				if(countryBoss != null){
					nextStage = GameCanvas.STAGE_COUNTRY_BOSS;
				}else{
					ChatMsg.addChatSystemMsg("团队副本初始化失败！");
					nextStage = GameCanvas.STAGE_CONN_WORLD_CHECK;
				}
				break;
			case PAINT:
				GameView.drawLoading(g);
				break;
		}
		return nextStage;
	}
	
	
	/**
	 * Works like the country war stage, and also shows a pending battle reward message once and
	 * then clears it.
	 */
	public int doCountryBoss(int step,int param){
		int nextStage = STAGE_NO_CHANGE;
		switch(step){
				case LOGIC:
					if(countryBoss != null){
						countryBoss.logic(param);
						if(worldEventFlag > 0){
							if(Tool.isBit(WORLD_FLAG_UPDATE_INFO, worldEventFlag)){
								UIHandler.updateWorldPlayerInfoUI(countryBoss.countryBossUI,(byte)0,true);
							}
							worldEventFlag = 0;
						}
						if(battleRewardMessage != null){
							WorldMessage.addPointMsg(battleRewardMessage,0);
							battleRewardMessage = null;
						}
					}
					break;
				case INIT:
					UIHandler.updateWorldPlayerInfoUI();
					break;
				case PAINT:
					GameView.clearScreen(g);
					if(countryBoss != null){
						countryBoss.paint(g);
						// Weather is drawn only when the boss mode exists, on top of its scene.
						Weather.run(g);
					}
					break;
		}
		return nextStage;
	}
	
	/* 请战斗数据 */
	public int doBattleStart(int step,int param){
		int nextStage = STAGE_NO_CHANGE;
		switch(step){
				case 1:
					UIHandler.closeAllUI();
					GameView.clearPointer();
					break;
				case 2:
					// The engine is built from the stored battle and the current map. Guide
					// setting 16384 is one-shot: it is cleared as soon as the battle guide is
					// switched on.
					if(battle != null){
						FragmentData.doBattleSpriteRequest();
						battleAni = new BattleAniEngine(battle,GameWorld.gameMap);
						
						if(battleAni != null && GameWorld.isLoginSetting(16384)){
							GameWorld.setLoginSetting(false,16384);
							battleAni.setGuide();
						}
						nextStage = GameCanvas.STAGE_BATTLE;
					}else{
						ChatMsg.addChatSystemMsg("battle初始化失败");
						nextStage = GameCanvas.STAGE_CONN_WORLD_CHECK;
					}
					break;
				case 4:
					GameView.drawLoading(g);
					break;
		}
		return nextStage;
	}
	

	/*   战斗  */
	public int	doBattle(int step,int param){
		int nextStage = STAGE_NO_CHANGE;
		switch(step){
				case INIT:
					loadingUI = null;
					break;
				case LOGIC:
					if(battleAni != null){
						battleAni.logic(param);
					}
					break;
				case CLEAN:
					if(GameWorld.myPlayer != null){
						GameWorld.myPlayer.resetBattleBuffer();
						MsgHandler.sendRequest(new Message(11004));
						Player pet = (Player)GameWorld.myPlayer.getPet();
						if(pet != null){
							pet.resetBattleBuffer();
						}
					}
					break;
				case PAINT:
					if(battleAni != null){
						battleAni.paint(g);
					}
					break;
		}
		return nextStage;
	}
	
	public int doBattleTestSee(int step,int param){
		int nextStage = STAGE_NO_CHANGE;
		switch(step){
				// Replays arena battles: init builds an engine from the stored battle, and logic
				// applies queued rounds from vNewAreanbattle.
				case INIT:
					battleAni = new BattleAniEngine(battle,GameWorld.gameMap);
					break;
				case LOGIC:
					// After every 151 logic frames (the counter passes 150 and goes back to 0),
					// the oldest queued round is copied into the battle: result, round, timing and
					// wait state, then hp, mp and status per position, then its controls. After
					// that the animation is rebuilt and the entry is removed.
					eranaBattlecount++;
					if(eranaBattlecount>150){
						eranaBattlecount=0;	
					 NewArena battleInfo;
					if(vNewAreanbattle != null&&vNewAreanbattle.size()>0){
						battleInfo = (NewArena)vNewAreanbattle.elementAt(0);
						if(battleInfo != null){
					battle.setBattleResult(battleInfo.result);
					battle.round = battleInfo.round;
					battle.roundEndTime = battleInfo.planTime;
					battle.waitStatus = battleInfo.waitStatus;
					battle.setRemoteWaiting(false);
					if(battleInfo.vplayer!= null&&battleInfo.vplayer.size()>0)
					{
						NewArena info_change;
						Player player_change;
						for(int i = 0; i < battleInfo.vplayer.size(); i++)
						{
							info_change = (NewArena)battleInfo.vplayer.elementAt(i);
							if(info_change != null){
								player_change = battle.getPlayerByPos(info_change.pos);
								if(player_change != null){
									player_change.hp = info_change.hp;
									player_change.mp = info_change.mp; 
									player_change.bStatus = info_change.bstatus;
								}	
							}

						}
					}
					if(battleInfo.vresultControlList!= null&&battleInfo.vresultControlList.size()>0)
					{
						Control control;
						for(int i =0;i<battleInfo.vresultControlList.size();i++){
							control = (Control)battleInfo.vresultControlList.elementAt(i);
							if(control != null){
								battle.addAniControl(control);
							}
						}
					}

					battleAni.makeBattleAni();
					// A non-zero round result also updates durability and refreshes the world
					// icons and player info.
					if(battleInfo.result != 0){
										 GameWorld.handleMyPlayerDurability(false, true);
										 UIHandler.updateWorldIconPoint();
										 UIHandler.updateWorldPlayerInfoUI();
									 }
						vNewAreanbattle.removeElement(battleInfo);
						}
					}
					}
					
					// With nothing left in the queue the engine is told to start its ending count,
					// and it keeps animating on every frame.
					if(battleAni != null){
						if(vNewAreanbattle != null&&vNewAreanbattle.size() >= 1){
						}else{
							battleAni.setEndCounter();
						}
							battleAni.logic(param);
						}

					// The stage is left only when the queue is empty and the counter has passed
					// 75. Counting from the reset after the last round, that is the 76th frame;
					// then the new arena stage is requested and reopened with its alert flag set.
					if(vNewAreanbattle != null&&vNewAreanbattle.size() >= 1||eranaBattlecount<=75){
					}
					
					else{
							GameWorld.changeStage(GameCanvas.STAGE_ARENA_NEW);
							
							if(newArena != null)
							{
								newArena.isAlert = true;
							}
							NewArena.doEnter(true);
					}
					break;
				case CLEAN:
					if(GameWorld.myPlayer != null){
						GameWorld.myPlayer.resetBattleBuffer();
						MsgHandler.sendRequest(new Message(11004));
						Player pet = (Player)GameWorld.myPlayer.getPet();
						if(pet != null){
							pet.resetBattleBuffer();
						}
					}
					break;
				case PAINT:
					if(battleAni != null){
						battleAni.paint(g);
					}
					break;
		}
		return nextStage;
	}
	
	/**
	 * Type 0 uses the escort as given. Type 1 casts it to NewEscort and builds the new-style UI.
	 * Both need GameWorld.gameMap to be set, and setting escort switches the world into escort
	 * mode. Other types leave escort unchanged, but player info is still refreshed.
	 */
	public static void createEscort(Escort pEscort,byte type){
		switch(type){
			case 0:
				escort = pEscort;
				GameWorld.gameMap.createEscortUI(escort);
				break;
			case 1:
				escort = (NewEscort)pEscort;
				GameWorld.gameMap.createNewEscortUI(pEscort);
				break;
		}
		UIHandler.updateWorldPlayerInfoUI();
	}
	
	/**
	 * Removes the escort UI when a map exists, leaves escort mode and clears the player's fight
	 * power.
	 */
	public static void clearEscort(){
		if(GameWorld.gameMap != null){
			GameWorld.gameMap.clearEscortUI();
		}
		escort = null;

		if(GameWorld.myPlayer != null){
			GameWorld.myPlayer.clearFightPower();
		}
		UIHandler.updateWorldPlayerInfoUI();
	}
	
	public static Escort getEscort(){
		return escort;
	}
	
	/**
	 * The only test for escort mode across world logic, map init, map logic and world painting.
	 */
	public static boolean isEscortStatus(){
		return escort != null;
	}
	
	public static boolean isSkyArenaStatus(){
		return skyarena != null;
	}
	
	/**
	 * Same start pattern, switching to STAGE_ARENA when arena is set.
	 */
	public int doArenaStart(int step,int param){
		int nextStage = STAGE_NO_CHANGE;
		switch(step){
				case INIT:
					UIHandler.closeAllUI();
					GameView.clearPointer();
					break;
				case LOGIC:
					if(arena != null){
						nextStage = GameCanvas.STAGE_ARENA;
					}else{
						ChatMsg.addChatSystemMsg("竞技场初始化失败！");
						nextStage = GameCanvas.STAGE_CONN_WORLD_CHECK;
					}
					break;
				case PAINT:
					GameView.drawLoading(g);
					break;
		}
		return nextStage;
	}
	
	public int doArena(int step,int param){
		int nextStage = STAGE_NO_CHANGE;
		switch(step){
				case 1:
					// Init reads arena.arenaUI directly, so arena must already be set when this
					// stage is entered, as doArenaStart checks.
					UIHandler.updateWorldPlayerInfoUI(arena.arenaUI,(byte)0,true);
					break;
				case LOGIC:
					// Arena logic runs first, then the info-refresh flag is applied to the arena
					// panel and any battle reward message is shown once.
					if(arena != null){
						arena.logic(param);
						if(worldEventFlag > 0){
							if(Tool.isBit(WORLD_FLAG_UPDATE_INFO, worldEventFlag)){
								UIHandler.updateWorldPlayerInfoUI(arena.arenaUI,(byte)0,true);
							}
							worldEventFlag = 0;
						}
						if(battleRewardMessage != null){
							WorldMessage.addPointMsg(battleRewardMessage,0);
							battleRewardMessage = null;
						}
					}
					break;
				case PAINT:
					GameView.clearScreen(g);
					if(arena != null){
						arena.paint(g);
					}
					break;
		}
		return nextStage;
	}
	/**
	 * Same start pattern, switching to STAGE_ARENA_NEW when newArena is set.
	 */
	public int doNewArenaStart(int step,int param){
		int nextStage = STAGE_NO_CHANGE;
		switch(step){
				case INIT:
					UIHandler.closeAllUI();
					GameView.clearPointer();
					break;
				case LOGIC:
					if(newArena != null){
						nextStage = GameCanvas.STAGE_ARENA_NEW;
					}else{
						ChatMsg.addChatSystemMsg("竞技场初始化失败！");
						nextStage = GameCanvas.STAGE_CONN_WORLD_CHECK;
					}
					break;
				case PAINT:
					GameView.drawLoading(g);
					break;
		}
		return nextStage;
	}
	
	public int doNewArena(int step,int param){
		int nextStage = STAGE_NO_CHANGE;
		switch(step){
				case INIT:
					// Init reads newArena.newArenaUI directly, so newArena must be set before
					// entry; the replay stage also returns here through NewArena.doEnter.
					UIHandler.updateWorldPlayerInfoUI(newArena.newArenaUI,(byte)0,true);
					break;
				case LOGIC:
					if(newArena != null){
						newArena.logic(param);
						if(worldEventFlag > 0){
							if(Tool.isBit(WORLD_FLAG_UPDATE_INFO, worldEventFlag)){
								UIHandler.updateWorldPlayerInfoUI(newArena.newArenaUI,(byte)0,true);
							}
							worldEventFlag = 0;
						}
						if(battleRewardMessage != null){
							WorldMessage.addPointMsg(battleRewardMessage,0);
							battleRewardMessage = null;
						}
					}
					break;
				case PAINT:
					GameView.clearScreen(g);
					if(newArena != null){
						newArena.paint(g);
					}
					break;
		}
		return nextStage;
	}
	
	/**
	 * Same start pattern, switching to STAGE_SKY_ARENA when skyarena is set.
	 */
	public int doSkyArenaStart(int step,int param){
		int nextStage = STAGE_NO_CHANGE;
		switch(step){
				case 1:
					UIHandler.closeAllUI();
					GameView.clearPointer();
					break;
				case 2:
					if(skyarena != null){
						nextStage = GameCanvas.STAGE_SKY_ARENA;
					}else{
						ChatMsg.addChatSystemMsg("天空竞技场初始化失败！");
						nextStage = GameCanvas.STAGE_CONN_WORLD_CHECK;
					}
					break;
				case 4:
					GameView.drawLoading(g);
					break;
		}
		return nextStage;
	}
	
	public int doSkyArena(int step,int param){
		int nextStage = STAGE_NO_CHANGE;
		switch(step){
				// Unlike the other arenas, this stage has no init work and ignores the world event
				// flags; it only shows pending reward messages.
				case 2:
					if(skyarena != null){
						skyarena.logic(param);
						if(battleRewardMessage != null){
							WorldMessage.addPointMsg(battleRewardMessage,0);
							battleRewardMessage = null;
						}
					}
					break;
				case 4:
					GameView.clearScreen(g);
					if(skyarena != null){
						skyarena.paint(g);
					}
					break;
		}
		return nextStage;
	}
	
	/**
	 * Same start pattern, switching to STAGE_TEAM_BOSS when teamBoss is set.
	 */
	public int doTeamBossStart(int step,int param){
		int nextStage = STAGE_NO_CHANGE;
		switch(step){
				case 1:
					UIHandler.closeAllUI();
					GameView.clearPointer();
					break;
				case 2:
					if(teamBoss != null){
						nextStage = GameCanvas.STAGE_TEAM_BOSS;
					}else{
						ChatMsg.addChatSystemMsg("团队副本初始化失败！");
						nextStage = GameCanvas.STAGE_CONN_WORLD_CHECK;
					}
					break;
				case 4:
					GameView.drawLoading(g);
					break;
		}
		return nextStage;
	}
	
	
	public int doTeamBoss(int step,int param){
		int nextStage = STAGE_NO_CHANGE;
		switch(step){
				// Runs the team boss logic, applies the info-refresh flag to its panel, then
				// clears every flag and shows any pending reward message once.
				case LOGIC:
					if(teamBoss != null){
						teamBoss.logic(param);
						if(worldEventFlag > 0){
							if(Tool.isBit(WORLD_FLAG_UPDATE_INFO, worldEventFlag)){
								UIHandler.updateWorldPlayerInfoUI(teamBoss.teamBossUI,(byte)0,true);
							}
							worldEventFlag = 0;
						}
						if(battleRewardMessage != null){
							WorldMessage.addPointMsg(battleRewardMessage,0);
							battleRewardMessage = null;
						}
					}
					break;
				case INIT:
					UIHandler.updateWorldPlayerInfoUI();
					break;
				case PAINT:
					GameView.clearScreen(g);
					if(teamBoss != null){
						teamBoss.paint(g);
						Weather.run(g);
					}
					break;
		}
		return nextStage;
	}
	
	public int doGameInit(int step,int param){
		int nextStage = STAGE_NO_CHANGE;
		switch(step){
			case 1:
				// gStage already holds this stage when init runs, so this repaint draws the
				// loading screen from step 4 before the slower loading below.
				doRepaint();
				ResourceHandler.loadAllIDList();
				GameView.initImage();
				GameMap.initGameMapData();
				GameStore.readSystem();
				
				String buildVersion = GameMIDlet.instance.getAppProperty("MIDlet-Version");
				if(!Tool.isNullText(buildVersion)){
					GameWorld.buildVersion = buildVersion.trim();
				}
				// The handset and quitUrl application properties, when given, are trimmed and
				// stored in GameWorld. The version string shown on the main menu comes from
				// MIDlet-Version.
				String aimUserType = GameMIDlet.instance.getAppProperty("handset");
				if(!Tool.isNullText(aimUserType)){
					GameWorld.handset = aimUserType.trim();
				}
				String quitUrl = GameMIDlet.instance.getAppProperty("quitUrl");
				if(!Tool.isNullText(quitUrl)){
					GameWorld.quitUrl = quitUrl.trim();
				}
				break;
			case 2:
				// With a non-zero CP_ID on an emulator the game quits; otherwise the title stage
				// is requested through GameWorld.changeStage instead of a return value.
				if(GameWorld.CP_ID != 0 && Tool.isEmulator()){
					nextStage = STAGE_QUIT;
				}else{
					GameWorld.changeStage(STAGE_TITLE_MOVIE);
				}
				break;
			case 4:
				GameView.drawLoading(g);
				break;
		}
		return nextStage;
	}
	
	public int doTitleMovie(int step,int param){
		int nextStage = STAGE_NO_CHANGE;
		switch(step){
			case 1:
				UIHandler.closeAllUI();
				loadTipTitleImage();
				break;
			case 2:
				// Any key code other than 0 (soft keys included) or a pointer release moves on to
				// the main menu.
				if(param == 0 && pointReleasedFlag == POINTER_NO){
					break;
				}
				nextStage = STAGE_MAIN_MENU;
				break;
			case 3:
				// Only the tip image and the enter prompt are freed; the title background stays
				// loaded for the main menu.
				GameView.mainTipMenuBack = null;
				GameView.mainTipEnter = null;
				System.gc();
				break;
			case 4:
				paintTipMainMenu(g);
				if(GameView.mainTipEnter != null){
					// Both text blocks are placed above the enter prompt: the lower edge of the
					// first is 70 pixels plus ten font heights above the bottom, and the second is
					// 70 pixels plus three font heights above it.
					GameView.drawText(g,0xffffff,"本游戏适合年满13周岁以上的用户使用；\n"
											+ "为了您的健康，请合理控制游戏时间。\n"
											+ "抵制不良游戏，拒绝盗版游戏。\n"
											+ "注意自我保护，谨防受骗上当。\n"
											+ "适度游戏益脑，沉迷游戏伤身。\n"
											+ "合理安排时间，享受健康生活。\n"
											,SCREEN_HALF_WIDTH, SCREEN_HEIGHT - 70-g.getFont().getHeight()*10,Graphics.HCENTER|Graphics.BOTTOM);
					GameView.drawText(g,0xffffff,"粤网文[2014]0873-373号\n文网游备字[2016]M-RPG 6658\n著作权人：示例工作室\n",SCREEN_HALF_WIDTH, SCREEN_HEIGHT - 70-g.getFont().getHeight()*3,Graphics.HCENTER|Graphics.BOTTOM);
				}
				break;
		}
		return nextStage;
	}
	
	
	public int doGuessGame(int step,int param){
		int nextStage = STAGE_NO_CHANGE;
		switch(step){
			case INIT:
				UIHandler.closeAllUI();
				GameView.clearPointer();
				// Init reads guessGame.guessGameUI directly, so guessGame must be set before this
				// stage starts.
				UIHandler.updateWorldPlayerInfoUI(guessGame.guessGameUI,(byte)0,true);
				break;
			case LOGIC:
				if(guessGame != null){
					guessGame.logic(param);
				}
				break;
			case PAINT:
				GameView.clearScreen(g);
				if(guessGame != null){
					guessGame.paint(g);
				}
				break;
		}
		return nextStage;
	}
	
	
	public int doWaterPipeGame(int step,int param){
		int nextStage = STAGE_NO_CHANGE;
		switch(step){
			case INIT:
				UIHandler.closeAllUI();
				GameView.clearPointer();
				// Init reads waterPipeGame.waterPipeGameUI directly, so waterPipeGame must be set
				// before this stage starts.
				UIHandler.updateWorldPlayerInfoUI(waterPipeGame.waterPipeGameUI,(byte)0,true);
				break;
			case LOGIC:
				if(waterPipeGame != null){
					waterPipeGame.logic(param);
				}
				break;
			case PAINT:
				GameView.clearScreen(g);
				if(waterPipeGame != null){
					waterPipeGame.paint(g);
				}
				break;
		}
		return nextStage;
	}
	public int doError(int step,int param){
		int nextStage = STAGE_NO_CHANGE;
		switch(step){
			case 1:
				// Entering the error stage closes the server connection and all UI.
				MsgHandler.closeConnect();
				UIHandler.closeAllUI();
				break;
			case 2:
				// The alert with gString is raised again on each frame where no UI is open, so
				// dismissing it brings it back until another stage is chosen.
				if(!UIHandler.hasUI()){
					UIHandler.alertMessage(GameText.getText(14),gString,(byte)105,true);
				}
				break;
			case 3:
				gString = null;
				UIHandler.closeAllUI();
				break;
		}
		return nextStage;
	}
	
	/**
	 * Same start pattern, switching to STAGE_ADVERTISEMENT when advertisement is set.
	 */
	public int doAdvertisementStart(int step,int param){
		int nextStage = STAGE_NO_CHANGE;
		switch(step){
				case 1:
					UIHandler.closeAllUI();
					GameView.clearPointer();
					break;
				case 2:
					if(advertisement != null){
						nextStage = GameCanvas.STAGE_ADVERTISEMENT;
					}else{
						ChatMsg.addChatSystemMsg("广告初始化失败");
						nextStage = GameCanvas.STAGE_CONN_WORLD_CHECK;
					}
					break;
				case 4:
					GameView.drawLoading(g);
					break;
		}
		return nextStage;
	}
	public int doAdvertisement(int step,int param){
		int nextStage = STAGE_NO_CHANGE;
		switch(step){
				case 2:
					if(advertisement != null){
						advertisement.logic(param);
					}
					break;
				case 3:
					// Clean also clears the screen through the last stored Graphics.
					GameView.clearScreen(g);
					break;
				case 4:
					GameView.clearScreen(g);
					if(advertisement != null){
						advertisement.paint(g);
					}
					break;
		}
		return nextStage;
	}
	public int doLoginLotteryDrawStart(int step,int param){
		int nextStage = STAGE_NO_CHANGE;
		switch(step){
				// Init builds the lottery UI only if the object exists, and logic moves to the
				// lottery stage on the next frame without any check.
				case 1:
					UIHandler.closeAllUI();
					GameView.clearPointer();
					if(loginLotteryDraw != null){
						loginLotteryDraw.initUI();
					}
					break;
				case 2:
						nextStage = GameCanvas.STAGE_LOGIN_LOTTERYDRAW;
					break;
				case 4:
					GameView.drawLoading(g);
					break;
		}
		return nextStage;
	}
	/**
	 * Logic and paint go to loginLotteryDraw only when it is set; clean clears the screen through
	 * the stored Graphics.
	 */
	public int doLoginLotterDraw(int step,int param){
		int nextStage = STAGE_NO_CHANGE;
		switch(step){
				case 2:
					if(loginLotteryDraw != null){
						loginLotteryDraw.logic(param);
					}
					break;
				case 3:
					GameView.clearScreen(g);
					break;
				case 4:
					GameView.clearScreen(g);
					if(loginLotteryDraw != null){
						loginLotteryDraw.paint(g);
					}
					break;
		}
		return nextStage;
	}
	
	/**
	 * Every step except init is passed straight to the static WorldMap methods; init only closes
	 * all UI.
	 */
	public int doWorldMap(int step,int param){
		int stageWorld = STAGE_NO_CHANGE;
		switch(step){
				case INIT:
					// 关闭 所有UI
					UIHandler.closeAllUI();
					break;
				case LOGIC:
					WorldMap.logic(param);
					
					break;
				case CLEAN:
					WorldMap.clean();
					break;
				case PAINT:
					WorldMap.paint(g);
					break;
		}
		return stageWorld;
	}
	
	public int doXXX(int step,int param){
		return STAGE_NO_CHANGE;
	}

	public boolean isInForm() {
		// True whenever the display shows something other than this canvas; map logic pauses while
		// it is true.
		return (GameMIDlet.display.getCurrent() != this);
	}
	
	@Override
	public void setAndroidBackListener(){
		// May be called from the platform side; it only sets a bit, and the back action runs at
		// the start of the next logic frame.
		setStatusCallBack(true,GameCanvas.ANDROID_CALL_BACK_TYPE_BACK_MENU);
	}

	private boolean logicCallBack() {
		if(isStatusCallBack(ANDROID_CALL_BACK_TYPE_BACK_MENU)){
			// The bit is cleared before the back action runs, so each request is handled exactly
			// once.
			setStatusCallBack(false,ANDROID_CALL_BACK_TYPE_BACK_MENU);
			doAndroidBackMenu();
		}
		return true;
	}

	private static final boolean doAndroidBackMenu() {
		UIHandler handler = UIHandler.getTopUI();
		
		if(handler == null){
			return false;
		}
		
		// Sends key code -7, the right soft key that keyPressed leaves unmapped, to the top UI as
		// if it had been pressed; without a UI nothing happens.
		final byte keyCodeReturn = (byte)-7;
		handler.handleKey(keyCodeReturn);
		
		return true;
	}


	@Override
	public void MSDKgetGold(String paydata) {
		// Passes the payment result data straight on to QQPayInfo.paySuccCallBack.
		QQPayInfo.paySuccCallBack(paydata);
	}


	@Override
	public void switchAccountBack() {
		// Returning to the main menu runs its init, which clears all world data and UI before the
		// menu is built.
		GameWorld.changeStage(GameCanvas.STAGE_MAIN_MENU);
	}


	@Override
	public void doLogin(String name,String password) {
		// Name and password go straight to GameWorld.doGetUCSid.
		GameWorld.doGetUCSid(name,password);
	}


	@Override
	public void doPay(int index, String param) {
		
	}


	@Override
	public void doSinaPay(int payMoney, String tradeNumber, String userID) {
		
	}


	@Override
	public void doEsrfingPay(String productCount, String productPrice,
			String productId, int productFixedPrice, int isFixed) {
		
	}
}
