/*
 * Runs a pipe-connecting mini game in which one class is both a single pipe piece and the whole
 * game state. doWaterPipeGameBegin asks the server for the shop's game, fills the list of usable
 * pieces, the grid size, goals and deadline, builds the UI and hands the instance to the canvas.
 * Each piece placed through setVWaterPipeGameByArrayIndex reruns a flood from the top middle cell,
 * and the number of connected pieces is kept in nowpassnum. logic polls touch and keys each frame
 * and, once time is up or the piece list is empty, calls doWaterPipeGameExit to send the grid and
 * show the reward.
 */
package com.hz.core;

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

/**
 * 水管小游戏数据结构
 * 
 **/
public class WaterPipeGame {
	/**5格小游戏**/
	public static final byte WATERPIPE_GAME_TYPE_5 = 5;
	/**7格小游戏**/
	public static final byte WATERPIPE_GAME_TYPE_7 = 7;
	/**该格的imageID**/
	public byte imgid;
	/**该格能不能接通水流**/
	public boolean iscanpass;
	/**该格索引**/
	public int row;
	/**
	 * Column of this piece in waterArray; row and col are set only when the piece is placed by
	 * setVWaterPipeGameByArrayIndex.
	 */
	public int col;
	/**横向格子总个数**/
	public int rownum;
	/**该格上方接口**/
	public byte up;
	/**该格下方接口**/
	public byte down;
	/**该格左方接口**/
	public byte left;
	/**该格右方接口**/
	public byte right;
	/**描述**/
	public String gameinfo;
	/**该游戏名字**/
	public String gamename;
	/**倒计时**/
	public long time;
	/**通过总个数**/
	public byte succnum;
	/**当前通过个数**/
	public byte nowpassnum;
	/**奖励个数**/
	public byte awardnum;
	/**可用的管子**/
	public Vector vWaterPipeGame;
	/**是否结束本次小游戏**/
	public boolean isGameOver;
	/**ui**/
	public UIHandler waterPipeGameUI;
	/**二维数组**/
	public WaterPipeGame waterArray[][];
	/**绘制坐标**/
	public int drawXY[][];
	/**
	 * 初始化绘制坐标
	 */
	public WaterPipeGame()
	{
		// Two x,y pairs that paint uses: [0] for the pass counter and [1] for the countdown; both
		// start at 0,0.
		drawXY = new int[2][2];
	}
	
	/**
	 * 按字节读取数据
	 * 
	 * @param message 待读取的数据缓冲器
	 * @param vWaterPipeGame 存放读取结果的向量
	 */
	public static void doGetImgInfoByByte(Message message,Vector vWaterPipeGame)
	{
		// A null message or vector leaves the vector untouched; otherwise the leading byte gives
		// how many five-byte pieces follow.
		if(message != null && vWaterPipeGame != null)
		{
			byte vWaterPipeGameNum = message.getByte();
			for(int j = 0;j < vWaterPipeGameNum;j++)
			{
				WaterPipeGame stroy = new WaterPipeGame();
				stroy.imgid = message.getByte();
				stroy.up = message.getByte();
				stroy.down = message.getByte();
				stroy.left = message.getByte();
				stroy.right = message.getByte();
				// A freshly read piece is not yet connected; the flood in doCheckDir sets the flag
				// later.
				stroy.iscanpass = false;
				vWaterPipeGame.addElement(stroy);
			}
		}
		return;
	}
	
	/**
	 * 开始游戏
	 * gamename 游戏名字
	 */
	public static void doWaterPipeGameBegin(short itemindex,String gamename)
	{
		Player player = GameWorld.myPlayer;
		if(player == null)
		{
			return;
		}
			
		PlayerBag playerBag = player.bag;
		if(playerBag == null)
		{
			return;
		}
		// 检查安全锁,安全锁已经打开并验证通过
		if(!SafeLock.doSafeLockVerify())
		{
			return;
		}
		
		//读取商店的小游戏
		Message message = new Message(17504);
		message.putShort(GameWorld.shopID);
		if(!MsgHandler.waitForRequest(message))//等待响应
		{
			return;
		}
			
		Message receiveMsg = MsgHandler.getReceiveMsg();
		if(receiveMsg == null)
		{
			return;
		}
		
		byte res = receiveMsg.getByte();
		// A negative result carries an error text, which is shown before returning without
		// starting a game.
		if(res <0)
		{
			UIHandler.alertMessage(receiveMsg.getString());
			return;
		}
		else
		{
			WaterPipeGame waterPipeGame = new WaterPipeGame();
			waterPipeGame.vWaterPipeGame = new Vector();
			doGetImgInfoByByte(receiveMsg, waterPipeGame.vWaterPipeGame);
			
			// 是否删除道具
			boolean isRemove = receiveMsg.getBoolean();
			if(isRemove)
			{
				short packType =receiveMsg.getShort();
				short index =receiveMsg.getShort();
				playerBag.removeBagItemByPos(packType, index);
			}
			byte rownumtemp = receiveMsg.getByte();
			//金额
			int money1 = receiveMsg.getInt();
			int money2 = receiveMsg.getInt();
			int money3 = receiveMsg.getInt();
			//成功次数
			byte succnumtemp = receiveMsg.getByte();
			//奖励
			byte awardnumtemp = receiveMsg.getByte();
			//时间
			long timertemp = receiveMsg.getInt() * 1000;
			// Turns the server's seconds into an absolute deadline, so 60 becomes now plus 60000
			// ms; logic and paint compare against this value.
			timertemp += System.currentTimeMillis();
			
			String gameinfotemp = receiveMsg.getString();
			//金额赋值
			player.money1 = money1;
			player.money2 = money2;
			player.money3 = money3;
			waterPipeGame.rownum = rownumtemp;
			waterPipeGame.succnum = succnumtemp;
			waterPipeGame.awardnum = awardnumtemp;
			waterPipeGame.time = timertemp;
			waterPipeGame.gameinfo = gameinfotemp;
			waterPipeGame.gamename = gamename;
			waterPipeGame.isGameOver = false;
			waterPipeGame.nowpassnum = 0;
			// The grid is square, rownum by rownum, and starts empty; cells are filled as the
			// player places pieces.
			waterPipeGame.waterArray = new WaterPipeGame[rownumtemp][rownumtemp];
			waterPipeGame.waterPipeGameUI = waterPipeGame.createWaterPipeGameUI();
			GameCanvas.waterPipeGame = waterPipeGame;
			// The game instance is stored on the canvas before the stage switch, so the new stage
			// can find it.
			GameWorld.changeStage(73);
			//刷新数据
			UIHandler.updateDatatoWaterPipeGameUI(waterPipeGame.waterPipeGameUI, true);
		}
	}
	
	/**
	 * 创建小游戏界面
	 */
	public UIHandler createWaterPipeGameUI()
	{
		// Returns null when the layout cannot be loaded; otherwise the UI object is bound to this
		// game before it is shown.
		UIHandler uiHandler = UIHandler.createUIFromXML(185);
		if(uiHandler == null)
		{
			uiHandler = null;
		}
		else
		{
			UIObject.getUIObj(uiHandler).setWaterPipeGame(this);
			uiHandler.setDefaultListener();
			uiHandler.show();
		}
		return uiHandler;
	}

	/**
	 * Checks the four neighbours of one piece and queues each one that is joined to it: the piece
	 * must have an opening toward the neighbour, the neighbour must have the opposite opening, and
	 * it must not be processed yet. Queued pieces are marked as passable. For example a piece with
	 * right > 0 at column 1 joins the piece at column 2 only if that one has left > 0.
	 */
	public void doCheckDir(Vector vCheckWaterPipeGame,WaterPipeGame checkWaterPipeGame,Vector vNoCheckWaterPipeGame)
	{
		if(waterArray == null)
		{
			return;
		}			
		//向左边走
		if(checkWaterPipeGame.left > 0&&checkWaterPipeGame.col -1 >= 0)
		{
			WaterPipeGame waterPipeGameleft = waterArray[checkWaterPipeGame.row][checkWaterPipeGame.col -1];
			if(waterPipeGameleft != null&&waterPipeGameleft.right > 0&&!vNoCheckWaterPipeGame.contains(waterPipeGameleft))
			{
				waterPipeGameleft.iscanpass = true;
				//加入到处理队列
				vCheckWaterPipeGame.addElement(waterPipeGameleft);
			}
		}
		//向右边走
		if(checkWaterPipeGame.right > 0&&checkWaterPipeGame.col +1 < rownum)
		{
			WaterPipeGame waterPipeGameRitht = waterArray[checkWaterPipeGame.row][checkWaterPipeGame.col + 1];
			if(waterPipeGameRitht != null&&waterPipeGameRitht.left > 0&&!vNoCheckWaterPipeGame.contains(waterPipeGameRitht))
			{
				waterPipeGameRitht.iscanpass = true;
				//加入到处理队列
				vCheckWaterPipeGame.addElement(waterPipeGameRitht);
			}
		}
		//向上边走
		if(checkWaterPipeGame.up > 0&&checkWaterPipeGame.row -1 >= 0)
		{
			WaterPipeGame waterPipeGameUp = waterArray[checkWaterPipeGame.row - 1][checkWaterPipeGame.col];
			if(waterPipeGameUp != null&&waterPipeGameUp.down > 0&&!vNoCheckWaterPipeGame.contains(waterPipeGameUp))
			{
				waterPipeGameUp.iscanpass = true;
				//加入到处理队列
				vCheckWaterPipeGame.addElement(waterPipeGameUp);
			}
		}
		//向下边走
		if(checkWaterPipeGame.down > 0&&checkWaterPipeGame.row +1 < rownum)
		{
			WaterPipeGame waterPipeGameDown = waterArray[checkWaterPipeGame.row + 1][checkWaterPipeGame.col];
			if(waterPipeGameDown != null&&waterPipeGameDown.up > 0&&!vNoCheckWaterPipeGame.contains(waterPipeGameDown))
			{
				waterPipeGameDown.iscanpass = true;	
				//加入到处理队列
				vCheckWaterPipeGame.addElement(waterPipeGameDown);
			}
		}
	}
	
	/**
	 * 运行算法，检测所有的管子
	 * @param firstWaterPipeGame 
	 */
	public void doWaterPipeGameCheck(WaterPipeGame firstWaterPipeGame)
	{
		//要处理的管子
		Vector vCheckWaterPipeGame = new Vector();
		//已经处理完成的管子
		Vector vNoCheckWaterPipeGame = new Vector();
		//添加起始点
		vCheckWaterPipeGame.addElement(firstWaterPipeGame);
		// Breadth-first walk: the head of the queue is taken, recorded as processed, its
		// neighbours are queued and it is removed.
		while(vCheckWaterPipeGame.size() > 0)
		{
			WaterPipeGame waterPipeGame =(WaterPipeGame) vCheckWaterPipeGame.elementAt(0);
			if(waterPipeGame == null)
			{
				break;
			}
			//加入到已经处理队列
			if(!vNoCheckWaterPipeGame.contains(waterPipeGame))
			{
				vNoCheckWaterPipeGame.addElement(waterPipeGame);
			}
			doCheckDir(vCheckWaterPipeGame,waterPipeGame,vNoCheckWaterPipeGame);
			//从等待队列中删除
			vCheckWaterPipeGame.removeElement(waterPipeGame);
			if(vCheckWaterPipeGame.size() == 0)
			{
				break;
			}
		}
		// The count includes the starting piece, so a lone entry piece gives 1.
		nowpassnum =(byte)(vNoCheckWaterPipeGame.size());
	}
	
	/**
	 * 兑换和退出
	 * 
	 * @param iscancel 是否需要先确认,true确认,false不确认
	 */
	public void doWaterPipeGameExit(boolean iscancel)
	{
		Player player = GameWorld.myPlayer;
		if(player == null)
		{
			return;
		}
		
		PlayerBag playerBag = player.bag;
		if(playerBag == null)
		{
			return;
		}
		
		// With iscancel true the player must confirm first; any dialog result other than 10
		// cancels the exit.
		if(iscancel)
		{
			int ret = UIHandler.waitForTwiceSureUI(GameText.getText(15), 
                    Utilities.manageString("是否确定完成%U？", gamename),
                    3);
			if(ret != 10)
			{
				return;
			}
		}
		
		// 检查安全锁,安全锁已经打开并验证通过
		if(!SafeLock.doSafeLockVerify())
		{
			return;
		}
			
		//提交小游戏结果
		Message message = new Message(17505);
		message.putShort(GameWorld.shopID);

		// One image id is sent per cell, row by row; 7 by 7 gives 49, which fits in a byte.
		byte vWaterPipeGameNum =(byte)(rownum * rownum);

		message.putByte(vWaterPipeGameNum);
		
		for(byte i = 0;i <vWaterPipeGameNum;i++)
		{
			// An empty cell is sent as -1.
			byte imgid = -1;
			WaterPipeGame waterPipeGame = getVWaterPipeGameByArrayIndex(i);
			if(waterPipeGame != null)
			{
				imgid = waterPipeGame.imgid;
			}
			message.putByte(imgid);
		}
		
		// The connected count goes last, after the grid.
		message.putByte(nowpassnum);
		if(!MsgHandler.waitForRequest(message))//等待响应
		{
			return;
		}
			
		Message receiveMsg = MsgHandler.getReceiveMsg();
		if(receiveMsg == null)
		{
			return;
		}
		
		byte res = receiveMsg.getByte();
		if(res <0)
		{
			UIHandler.alertMessage(GameText.getText(15),receiveMsg.getString(),
	                   	    3,(byte)107, true);
			
			return;
		}
		else
		{
			String strTip = "";
			
			// 是否获得道具
			boolean isAdd = receiveMsg.getBoolean();
			if(isAdd)
			{	
				strTip+=MsgHandler.processAddItemMsg(receiveMsg, 2);
				strTip+="\n";
			}
			
			//金额
			int money1 = receiveMsg.getInt();
			int money2 = receiveMsg.getInt();
			int money3 = receiveMsg.getInt();
			// The gains are worked out against the player's old money before it is overwritten
			// below, so this order must be kept.
			int money1temp = money1 - player.money1;
			int money2temp = money2 - player.money2;
			int money3temp = money3 - player.money3;
			
			// Only positive gains are listed in the reward text; a loss or no change adds nothing.
			if(money1temp > 0)
			{
				strTip += "黄金";
				strTip +=money1temp;
				strTip +=" ";
			}
			if(money2temp > 0)
			{
				strTip += "金叶";
				strTip +=money2temp;
				strTip +=" ";
			}
			if(money3temp > 0)
			{
				strTip += "铜币";
				strTip +=money3temp;
				strTip +=" ";
			}
			
			//金额赋值
			player.money1 = money1;
			player.money2 = money2;
			player.money3 = money3;

			// 提示信息
			UIHandler.alertMessage(GameText.getText(15),	
									Utilities.manageString("恭喜获得：\n%U", strTip),
									3,(byte)107, true);
		}
	}

	/**
	 * 根据数组索引获取数据
	 * 
	 * @param index 索引
	 **/
	public WaterPipeGame getVWaterPipeGameByArrayIndex(int index)
	{
		// Maps a flat index to a cell row by row; with rownum 5, index 13 gives row 2 and column
		// 3. Indexes at or past the cell count give null.
		if(waterArray == null || index >= rownum * rownum)
		{
			return null;
		}
		int row = index / rownum;
		int col = (index - row * rownum) % rownum;
		row = (row < 0)?0:row;
		col = (col < 0)?0:col;
		return waterArray[row][col];
	}
	
	/**
	 * 根据索引获取数据
	 * 
	 * @param i 索引
	 **/
	public WaterPipeGame getVWaterPipeGameByIndex(int i)
	{
		if((vWaterPipeGame == null) || (vWaterPipeGame.size() < 1))
		{
			return null;
		}
		
		// Out-of-range positions, as judged by Tool, give null rather than an exception.
		if(Tool.isArrayIndexOutOfBounds(i, vWaterPipeGame))
		{
			return null;
		}
		return((WaterPipeGame)vWaterPipeGame.elementAt(i));
	}
	
	/**
	 * 处理按键事件
	 *  
	 * @param iKey
	 *            按键
	 * @return: 是否为有用按键
	 */
	public boolean handleKey(int iKey)
	{
		// 界面不存在,直接退出
		if(waterPipeGameUI == null)
		{
			return false;
		}
	    // Every key is passed on to the UI, so true only means the UI exists.
	    waterPipeGameUI.handleKey(iKey);
		return true;
	}
	
	public boolean handleMouse()
	{
		boolean handleSucceeded = false;

		if(waterPipeGameUI != null)
		{
			// Reads the release point; -1 on either axis means no release this frame.
			int nx = GameCanvas.getXFromPointer(GameCanvas.pointReleasedFlag);
			int ny = GameCanvas.getYFromPointer(GameCanvas.pointReleasedFlag);
			if(nx != -1 && ny != -1)
			{
				GameView.setPointer(nx, ny, 1);

				GContainer rootContainer = waterPipeGameUI.getFrameContainer();
				if(rootContainer != null)
				{
					
					// The widget under the point becomes both the action and the focused widget
					// before the layer is told, so the listener sees the chosen widget.
					GWidget actionButton = rootContainer.searchPressGWidget(nx, ny);
					if(actionButton != null)
					{
						waterPipeGameUI.setActionGWidget(actionButton);
						UIHandler.setWindowFoucsGWidget(actionButton);
						waterPipeGameUI.notifyLayerAction(0);

						handleSucceeded = true;
					}
				}
			}
		}
		return handleSucceeded;
	}

	public void logic(int iKey)
	{
		//处理触屏
		handleMouse();
		//键盘处理
		handleKey(iKey);
		// isGameOver is set before the exit call, so the result is sent once. A null piece list
		// does not end the game; only an empty one or the deadline does.
		if(!isGameOver && (time - System.currentTimeMillis() <= 0
				|| ((vWaterPipeGame != null)&&vWaterPipeGame.size() <= 0)))
		{
			isGameOver = true;
			doWaterPipeGameExit(false);
		}
	}
	
	public void paint(Graphics g)
	{
		if(waterPipeGameUI != null)
		{
			waterPipeGameUI.draw(g);
		}
			
		//显示通关个数
		int x = drawXY[0][0];
		int y = drawXY[0][1];
		String str = Utilities.manageString("通关：%U", nowpassnum + "/" + succnum);
		GameView.drawBorderString(g, 0, 0XFF0000, str, x, y, 20); 
		
		//显示倒计时
		x = drawXY[1][0];
		y = drawXY[1][1];
		// The countdown is drawn 20 pixels left of its stored x.
		Utilities.drawPlanTime(g, this.time, x-20, y, 20,false); 
	}
	
	/**
	 * 根据数组索引设置数据
	 * 
	 * @param index
	 *            索引
	 * @param vWaterPipeGamePush 要放入的管子
	 **/
	public void setVWaterPipeGameByArrayIndex(int index,WaterPipeGame vWaterPipeGamePush)
	{
		// Placing a piece clears every cell's flag and the count, then floods again from scratch,
		// so a replaced piece cannot leave stale flags.
		if(waterArray == null || index >= rownum * rownum)
		{
			return;
		}
		
		int row = index / rownum;
		int col = (index - row * rownum) % rownum;
		row = (row < 0)?0:row;
		col = (col < 0)?0:col;
		
		vWaterPipeGamePush.row = row;
		vWaterPipeGamePush.col = col;
		waterArray[row][col] = vWaterPipeGamePush;
		for(int r = 0;r < rownum;r++)
		{
			for(int c = 0;c < rownum;c++)
			{
				if(waterArray[r][c] != null)
				{
					waterArray[r][c].iscanpass = false;
				}
			}
		}
		nowpassnum = 0;
		//从首行中间的入口管子开始检测水流
		WaterPipeGame firstWaterPipeGame = waterArray[0][rownum / 2];
		if(firstWaterPipeGame != null	&&firstWaterPipeGame.up == 1)
		{
			firstWaterPipeGame.iscanpass = true;
			doWaterPipeGameCheck(firstWaterPipeGame);
		}	
	}
	
	
}
