/*
 * Client-side handling of a refining furnace shop, where each static method sends one request
 * (11514 open, 11515 refine, 11516 buy more daily refines, 11517 unlock a craftsman, 11518 list
 * items per tier), blocks on MsgHandler.waitForRequest, and reads the reply fields in a fixed
 * order. The Furnace built on open is handed to the UI. Later operations fetch it back through
 * uiHand.getUIObject().getFurnace(), update it in place, store it with setFurnace and refresh the
 * view. GameWorld.shopID, set on open, is the shop id sent by every later request, so
 * doOpenFurnaceShop must run first.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

public class Furnace {

	/**
	 * Amount and currency type used by a refine request; doOperateFurnace reads them from the
	 * Furnace passed in, not from the one held by the UI.
	 */
	public int moneyvalue;
	public String firstdesc;
	/**
	 * Per-instance flag: only the first refine on a Furnace object shows the confirmation
	 * containing firstdesc.
	 */
	public boolean isFirst = true;

	public int todayRefineNum;		//今日已经锻造次数
	public int maxTodayRefineNum;		//今日最多能锻造次数
	public byte refineNum;				//当前能锻造次数
	public byte cancreatenum;			//可增加锻造次数
	public byte maxRefineNum;			//本炉最大可锻造次数
	public int furnaceQuality;			//锻造品质
	public byte furnaceLevel;			//锻造等阶
	public int costMoney1;
	public int costMoney2;
	public int costMoney3;
	public byte moneytype;			    //0黄金   1金叶  2铜币
	public int incTotalRefineNumCost;	//增加今日锻造次数花费---单位黄金
	public Vector vItem;				//物品列表
	public Item item;					//物品
	public Vector vCraftsman;		    //大师列表
	public String tips;					//提示信息

	/**
	 * 打开熔炉商店
	 * @param shopID 商店ID
	 */
	public static void doOpenFurnaceShop(short shopID) {
		Message mes = new Message(11514);
		mes.putShort(shopID);
		// Stored globally before the request so that refine, purchase, craftsman and list requests
		// can send the same shop id later.
		GameWorld.shopID = shopID;
		if (MsgHandler.waitForRequest(mes)){
			Message returnMes = MsgHandler.getReceiveMsg();
			if (returnMes != null) {
				Furnace furnace = new Furnace();
				// Reads must follow the server's packet order exactly; moving or dropping one read
				// shifts every field after it.
				furnace.refineNum = returnMes.getByte(); // 当前能锻造次数
				furnace.maxRefineNum = returnMes.getByte();//本炉最多可锻造次数
				furnace.todayRefineNum = returnMes.getInt(); //今日已经锻造次数
				furnace.maxTodayRefineNum = returnMes.getInt();//可以锻造总次数
				furnace.furnaceQuality = returnMes.getInt(); // 锻造品质
				furnace.furnaceLevel = returnMes.getByte(); // 锻造等级
				furnace.costMoney1 = returnMes.getInt();
				furnace.costMoney2 = returnMes.getInt();
				furnace.costMoney3 = returnMes.getInt();
				furnace.incTotalRefineNumCost = returnMes.getInt();//增加锻造次数花费
				furnace.tips = returnMes.getString(); // Tips信息
				
				furnace.vCraftsman = new Vector();
				// Count is a signed byte, so a count of zero or below adds no craftsmen.
				byte cnt = returnMes.getByte();
				for(int i=0; i<cnt; i++) {
					Craftsman temp = getCraftsmanfrombyte(returnMes);
					if (temp != null){
						furnace.vCraftsman.addElement(temp);
					}
				}
				// A true flag means an item record follows. The item is shown at full durability
				// and is passed to doGetItemSuit inside a one-element vector.
				if (returnMes.getBoolean()) {
					try {
						Vector v = new Vector();
						furnace.item = new Item();
						Item.fromBytesAtts2(furnace.item, returnMes); // 物品数据
						furnace.item.durability = furnace.item.durMax;
						v.addElement(furnace.item);
						GameWorld.doGetItemSuit(v);
					} catch (Exception e) {}
				}
				furnace.cancreatenum = returnMes.getByte();//今日最多能增加锻造次数
				furnace.firstdesc = returnMes.getString(); //第一次打造确认提示


				// 显示界面
				UIHandler.createFurNaceUI(furnace);
			}
		}
		return;
	}

	/**
	 * 炼制操作
	 * @param uiHand UI
	 * @param neFurnace 数据
	 */
	public static void doOperateFurnace(UIHandler uiHand,Furnace neFurnace) {
		if (uiHand == null || neFurnace == null) {
			return;
		}

		UIObject uiObj = uiHand.getUIObject();
		if (uiObj == null) {
			return;
		}

		// Refining works on the Furnace held by the UI; neFurnace only supplies moneytype and
		// moneyvalue.
		Furnace furnace = uiObj.getFurnace();
		if (furnace == null) {
			return;
		}
		Player me = GameWorld.myPlayer;
		if (me == null) {
			return;
		}
		if (!SafeLock.doSafeLockVerify()) {
			return ;
		}

		// 是否需要增加锻造次数
		if (furnace.todayRefineNum == furnace.maxTodayRefineNum) {
			// When today's count is used up (for example 5 of 5), pressing refine becomes an offer
			// to buy more. Even after a purchase it returns without refining, so the user must
			// press again.
			doIncreateFurnaceNum(uiHand,furnace);
			return ;
		}

		String moneystr ="";
		// The money type picks which of the three checkEnoughMoney slots gets the amount; for any
		// other type no check runs and moneystr stays empty.
		switch(neFurnace.moneytype) {
			case 0:
				moneystr = "黄金";
				if (!Model.checkEnoughMoney(neFurnace.moneyvalue, 0, 0)) {
					return ;
				}
				break;
			case 1:
				moneystr = "金叶";
				if (!Model.checkEnoughMoney(0, neFurnace.moneyvalue, 0)) {
					return ;
				}
				break;
			case 2:
				moneystr = "铜币";
				if (!Model.checkEnoughMoney(0, 0, neFurnace.moneyvalue)) {
					return ;
				}
				break;
		}

		if (furnace.isFirst) {
			// Cleared before the dialog opens, so a cancel still suppresses this prompt on later
			// refines.
			furnace.isFirst = false;
			//弹出二次确认提示框  ---首次炼制提示
			int result = UIHandler.waitForTwiceSureUI(
					GameText.getText(15),
					Utilities.manageString(
							"\u4f60\u5f53\u524d\u9ed8\u8ba4\u4f7f\u7528/cFF0000%U/p\u8fdb\u884c\u70bc\u5236\uff0c\u662f\u5426\u7ee7\u7eed\uff1f\n%U",
							new String[] {moneystr,furnace.firstdesc}),3);
			// Any result other than 10 counts as cancel.
			if(result != 10) {	//点了取消
				return ;
			}
		}

		// 触发操作
		Message mes = new Message(11515);
		mes.putShort(GameWorld.shopID); // 商店ID
		mes.putByte(neFurnace.moneytype); // 货币类型
		mes.putInt(neFurnace.moneyvalue); // 货币值

		if (MsgHandler.waitForRequest(mes)){
			Message returnMes = MsgHandler.getReceiveMsg();
			if (returnMes != null) {

				String tips = null;
				// The reply starts with an optional tip, optionally followed by an added-item
				// message appended on a new line; tips stays null when the first flag is false.
				if (returnMes.getBoolean()) {
					tips = returnMes.getString();
					if (returnMes.getBoolean()) {
						tips += "\n" + MsgHandler.processAddItemMsg(returnMes, 2);
					}
				}

				// Same layout as the open reply, but without the three costs and
				// incTotalRefineNumCost, which keep the values received on open.
				furnace.refineNum = returnMes.getByte(); // 当前能锻造次数
				furnace.maxRefineNum = returnMes.getByte();//本炉最多可锻造次数
				furnace.todayRefineNum = returnMes.getInt(); //今日已经锻造次数
				furnace.maxTodayRefineNum = returnMes.getInt();//可以锻造总次数
				furnace.furnaceQuality = returnMes.getInt(); // 锻造品质
				furnace.furnaceLevel = returnMes.getByte(); // 锻造等级
				furnace.tips = returnMes.getString(); // Tips信息
				if (furnace.vCraftsman == null) {
					furnace.vCraftsman = new Vector();
				}
				// The craftsman list is cleared and rebuilt from the reply rather than merged.
				furnace.vCraftsman.removeAllElements();
				byte cnt = returnMes.getByte();
				for(int i=0; i<cnt; i++) {
					Craftsman temp = getCraftsmanfrombyte(returnMes);
					if (temp != null){
						furnace.vCraftsman.addElement(temp);
					}
				}
				if (returnMes.getBoolean()) {
					try {
						Vector v = new Vector();
						furnace.item = new Item();
						Item.fromBytesAtts2(furnace.item, returnMes); // 物品数据
						furnace.item.durability = furnace.item.durMax;
						v.addElement(furnace.item);
						GameWorld.doGetItemSuit(v);
					} catch (Exception e) {
						
					}
				} else {
					// With no item flag, any item preview left from an earlier reply is dropped.
					furnace.item = null;
				}
				// All three currencies are overwritten with the server's values instead of being
				// decremented locally.
				me.money1 = returnMes.getInt();
				me.money2 = returnMes.getInt();
				me.money3 = returnMes.getInt();

				if (returnMes.getBoolean()) {
					UIHandler.alertMessage(returnMes.getString()); // 提示操作成功的Tips
				}

				uiObj.setFurnace(furnace);
				UIHandler.updateWorldPlayerInfoUI();
				// 显示界面
				UIHandler.updateDatatoFurNaceUI(uiHand,false);

				UIHandler.alertMessage(tips); // 提示操作成功的Tips

			}
		}
		return;
	}

	/**
	 * 增加今日锻造次数
	 * @param uiHand
	 * @param furnace
	 */
	public static void doIncreateFurnaceNum(UIHandler uiHand, Furnace furnace) {
		if (uiHand == null || furnace == null) {
			return;
		}

		UIObject uiObj = uiHand.getUIObject();
		if (uiObj == null) {
			return;
		}

		// ret is the Furnace held by the UI and receives the reply. The dialog text uses the
		// furnace argument, which is the same object when this is called from doOperateFurnace.
		Furnace ret = uiObj.getFurnace();
		if (ret == null) {
			return;
		}

		Player me = GameWorld.myPlayer;
		if (me == null) {
			return ;
		}
		
		// 提示是否需要增加锻造次数
		int result = UIHandler.waitForTwiceSureUI(
				GameText.getText(15),
				Utilities.manageString(
						"\u4f60\u7684\u6b21\u6570\u5df2\u7ecf\u7528\u5b8c\uff0c\u9700\u8981\u589e\u52a0\u6b21\u6570\u65b9\u53ef\u7ee7\u7eed\u70bc\u5236\uff0c\u589e\u52a0/c00FF00%U/p\u6b21\u9700\u8981/cFF0000%U/p,\u662f\u5426\u8981\u589e\u52a0\uff1f",
						new String[] {
								""+furnace.cancreatenum,
								furnace.incTotalRefineNumCost+"黄金",
						}
				),3);
		if(result != 10) {	//点了取消
			return;
		}

		// Gold is checked only after the user confirms, using the first currency slot.
		if (!Model.checkEnoughMoney(furnace.incTotalRefineNumCost, 0, 0)) {
			return ;
		}

		// 触发操作
		Message mes = new Message(11516);
		mes.putShort(GameWorld.shopID); // 商店ID
		mes.putInt(furnace.incTotalRefineNumCost); // 货币值 -- 增加打造次数花费

		if (MsgHandler.waitForRequest(mes)){
			Message returnMes = MsgHandler.getReceiveMsg();
			if (returnMes != null) {
				// Only the daily maximum, tips and the first currency are refreshed; the used
				// count and cancreatenum keep their earlier values.
				ret.maxTodayRefineNum = returnMes.getInt(); //可以锻造总次数
				ret.tips = returnMes.getString(); // Tips信息
				me.money1 = returnMes.getInt();
				
				String tips = returnMes.getString();
				UIHandler.updateWorldPlayerInfoUI();
				
				uiObj.setFurnace(ret);

				// 显示界面
				UIHandler.updateDatatoFurNaceUI(uiHand,false);
				
				UIHandler.alertMessage(tips);
			}
		}
	}

	/**
	 * 获取大师数据包
	 * @param mes
	 * @return
	 */
	public static Craftsman getCraftsmanfrombyte(Message mes){
		// Always returns a new object, reading id, open flag, price, name and description in that
		// order; the null checks at call sites therefore never skip an entry.
		Craftsman temp = new Craftsman();
		temp.id = mes.getByte(); // 大师ID
		temp.isOpen = mes.getBoolean(); // 大师是否开启
		temp.price = mes.getInt(); // 大师价格
		temp.name = mes.getString(); // 大师名字
		temp.desc = mes.getString(); // 大师描述
		return temp;
	}

	/**
	 * 请求开启大师数据
	 * @param uiHand
	 * @param craftsman
	 */
	public static void doOpenCraftsman(UIHandler uiHand, Craftsman craftsman) {
		if (uiHand == null || craftsman == null) {
			return;
		}

		UIObject uiObj = uiHand.getUIObject();
		if (uiObj == null) {
			return;
		}

		Furnace furnace = uiObj.getFurnace();
		if (furnace == null) {
			return;
		}

		Player me = GameWorld.myPlayer;
		if (me == null) {
			return ;
		}
		
		String tip = Utilities.manageString(
				"\u7ee7\u7eed\u64cd\u4f5c\u9700\u8981\u652f\u4ed8/cFF0000%U\u9ec4\u91d1/p,\u662f\u5426\u786e\u8ba4\uff1f",
				craftsman.price+""
		);
		
		//弹出二次确认提示框  ---选择黄金提示
		int result = UIHandler.waitForTwiceSureUI(
				GameText.getText(15),
				tip,3);
		// Unlike refining, confirmation comes before the safe-lock check here.
		if(result != 10) {	//点了取消
			return ;
		}

		if (!SafeLock.doSafeLockVerify()) {
			return ;
		}

		if (!Model.checkEnoughMoney(craftsman.price, 0, 0)) {
			return ;
		}

		// 触发操作
		Message mes = new Message(11517);
		mes.putShort(GameWorld.shopID); // 商店ID
		mes.putInt(craftsman.price); // 货币值 -- 大师价格

		if (MsgHandler.waitForRequest(mes)){
			Message returnMes = MsgHandler.getReceiveMsg();
			if (returnMes != null) {
				// The reply carries the whole craftsman list, so the list is replaced and the
				// newly opened craftsman appears with the others.
				if (furnace.vCraftsman == null) {
					furnace.vCraftsman = new Vector();
				}
				furnace.vCraftsman.removeAllElements();
				byte cnt = returnMes.getByte();
				for(int i=0; i<cnt; i++) {
					Craftsman temp = getCraftsmanfrombyte(returnMes);
					if (temp != null){
						furnace.vCraftsman.addElement(temp);
					}
				}

				// Only the first currency is updated, matching the gold price checked above.
				me.money1 = returnMes.getInt();
				UIHandler.alertMessage(returnMes.getString()); // 提示操作成功的Tips

				uiObj.setFurnace(furnace);
				// 更新黄金显示
				UIHandler.updateWorldPlayerInfoUI();
				// 显示界面
				UIHandler.updateDatatoFurNaceUI(uiHand,false);
			}
		}
	}

	/**
	 * Builds a popup with the craftsman's description. The unlock option is added only while at
	 * least one craftsman is still closed, and the chosen craftsman travels as the choice object
	 * for UI action 59.
	 */
	public static void doOpenCraftsmanMenu(UIHandler uiHand, Craftsman craftsman) {
		if (uiHand == null || craftsman == null) {
			return;
		}

		UIObject uiObj = uiHand.getUIObject();
		if (uiObj == null) {
			return;
		}

		Furnace furnace = uiObj.getFurnace();
		if (furnace == null) {
			return;
		}

		Vector idVect = new Vector();
		Vector choice = new Vector();
		// The first option gets id -1 and a text from GameText.
		Tool.addChoiceMenu(idVect, GameText.getText(4), choice, -1);
		boolean isOpenAll = furnace.isCraftsmanOpenAll();
		String tip = craftsman.desc;
		
		if (!isOpenAll){
			tip = Utilities.manageString(
					"%U\n\n\u4f60\u53ef\u4ee5\u901a\u8fc7\u652f\u4ed8/cFF0000%U\u9ec4\u91d1/p\uff0c\u968f\u673a\u5f00\u542f\u4e00\u4f4d\u7194\u7089\u5927\u5e08\uff0c\u63d0\u5347\u70bc\u5236\u54c1\u8d28\u3002",
					new String[]{craftsman.desc,craftsman.price+""}
			);
			
			idVect.addElement("随机开启大师");
			choice.addElement(craftsman);
		}
		
		
		UIHandler.createAreaMessageWin(
				tip,Tool.getStringArrayByVector(idVect),
				choice,UIAction.getUIActionInstance(),(byte) 59,uiHand);

	}

    /**
     * 是否大师全部开启（没有大师数据时视为全部开启）
     * @return
     */
    public boolean isCraftsmanOpenAll() {
    	// Returns false at the first closed craftsman and skips null entries; a null or empty list
    	// counts as all open.
    	boolean ret = false;
    	if (this.vCraftsman != null && this.vCraftsman.size() >0) {
    		for (int i = 0; i < this.vCraftsman.size(); i++) {
				Craftsman craftsman = (Craftsman)this.vCraftsman.elementAt(i);
				if (craftsman != null && !craftsman.isOpen) {
					return ret;
				}
			}
    	}
    	return true;
    }

    /**
	 * 根据索引获取物品数据
	 * @param index
	 * @return
	 */
	public Item doGetFurnaceItemFromV(int index){
		// Returns null instead of throwing when the list is null, empty or the index is out of
		// range.
		if (vItem != null && !vItem.isEmpty() && !Tool.isArrayIndexOutOfBounds(index, vItem)){
			return (Item)vItem.elementAt(index);
		}
		return null;
	}

	
	/**
	 * The reply holds a tier count, then for each tier a level byte, an item-count byte and that
	 * many item records. Each tier becomes a Furnace that carries only furnaceLevel and vItem.
	 */
	public static void doSeeFurnaceItemLists() {
		Message mes = new Message(11518);
		mes.putShort(GameWorld.shopID); // 商店ID
		if (MsgHandler.waitForRequest(mes)){
			Message returnMes = MsgHandler.getReceiveMsg();
			if (returnMes != null) {
				Vector vct = new Vector();
				byte cnt = returnMes.getByte();
				for(int i=0;i<cnt;i++) {
					byte level = returnMes.getByte(); // 等阶
					byte size = returnMes.getByte(); // 大小
					Furnace furnace = new Furnace();
					furnace.furnaceLevel = level;
					furnace.vItem = new Vector();
					
					for (int j = 0; j < size; j++) {
						Item temp = new Item();
						try {
							// An item whose parsing throws is skipped, but the loop still runs
							// size times.
							Item.fromBytesAtts2(temp, returnMes);
							temp.durability = temp.durMax;
							furnace.vItem.addElement(temp);
						} catch (Exception e) {}
					}
					GameWorld.doGetItemSuit(furnace.vItem);
					vct.addElement(furnace);
				}
				// No list window opens when the reply holds no tiers.
				if (vct.size() > 0) {
					UIHandler.createFurNaceItemListUI(vct);
				}
			}
		}
		return ;
	}
}
