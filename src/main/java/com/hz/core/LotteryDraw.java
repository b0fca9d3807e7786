package com.hz.core;

import com.hz.actor.ListPlayer;
import com.hz.common.Tool;
import com.hz.main.MsgHandler;
import com.hz.net.Message;
import com.hz.net.ProtocolDefine;
import com.hz.ui.UIHandler;

import java.util.Vector;

/**
 * 抽奖: the current draw (lucky number, my result, its reward and winners) and the winners of past
 * draws, each list fetched a page at a time for the lottery UI.
 */
public class LotteryDraw {

	public String strluckyNumber = "";// 幸运号码
	public int myResult;// 我的结果
	public Item item;// 奖励物品
	public int rewardMoney2;
	public int rewardMoney3;
	private Vector players = new Vector();// 本期中奖者
	private Vector historyPlayers = new Vector();// 历史中奖者

	/**
	 * Fetches a page of the list the UI shows: sub type 0 is the current draw, 1 the past draws.
	 * The reply is a status byte (below 0: an error text follows); for the current draw the lucky
	 * number, my result, an item flag with the item, money2 and money3; then the total int, a count
	 * byte and per player its id and name, plus the date for a past draw.
	 *
	 * @return the page's players and the total, or null
	 */
	public static Object[] doActorLotteryDrawList(UIHandler ui, LotteryDraw draw, int pageDisplayNum, int dbIndex) {
		if (ui == null || draw == null) {
			return null;
		}
		boolean history = ui.getSubType() == 1;
		Message msg = new Message(history ? ProtocolDefine.CG_ACTOR_LOTTERY_DRAW_WINNING_LIST
				: ProtocolDefine.CG_ACTOR_LOTTERY_DRAW_LIST);
		msg.putByte((byte) pageDisplayNum);
		msg.putShort((short) dbIndex);
		if (!MsgHandler.waitForRequest(msg) || (msg = MsgHandler.getReceiveMsg()) == null) {
			return null;
		}
		if (msg.getByte() < 0) {
			UIHandler.alertMessage(msg.getString());
			return null;
		}
		if (!history) {
			draw.strluckyNumber = msg.getString();
			draw.myResult = msg.getInt();
			draw.item = msg.getBoolean() ? Item.fromBytes(msg) : null;
			draw.rewardMoney2 = msg.getInt();
			draw.rewardMoney3 = msg.getInt();
		}
		int total = msg.getInt();
		Vector list = new Vector();
		for (int i = msg.getByte(); i > 0; i--) {
			ListPlayer player = new ListPlayer();
			player.setId(msg.getInt());
			player.setName(msg.getString());
			if (history) {
				player.rewardDate = msg.getString();
			}
			list.addElement(player);
		}
		if (history) {
			draw.historyPlayers = list;
		} else {
			draw.players = list;
		}
		return new Object[] { list, new Integer(total) };
	}

	/** The index-th past winner of the page shown, or null. */
	public ListPlayer getLotteryDrawHistoryPlayer(int index) {
		return Tool.isArrayIndexOutOfBounds(index, historyPlayers) ? null
				: (ListPlayer) historyPlayers.elementAt(index);
	}

	/** The index-th winner of the current draw on the page shown, or null. */
	public ListPlayer getLotteryDrawPlayer(int index) {
		return Tool.isArrayIndexOutOfBounds(index, players) ? null : (ListPlayer) players.elementAt(index);
	}
}
