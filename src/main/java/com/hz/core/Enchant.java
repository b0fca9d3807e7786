/*
 * Client-side enchanting: absorbing chosen bag equipment into the player's enchant value, applying
 * an enchant item to a piece of equipment, buying an enchant from another player's stall, and
 * switching a stall between common and enchant selling. Each server step builds a Message, blocks
 * on MsgHandler.waitForRequest, then reads a reply that starts with a result value whose negative
 * value means an error string follows. GameWorld.tempEnChantList is shared state:
 * doItemEnChantOnUI fills it and doItemEnChant sends and clears it. doEnchantGetLists builds menus
 * whose Enchant payloads carry the equipment, stall item and seller id that doEnchantShopBuy later
 * consumes.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.gui.GContainer;
import com.hz.gui.GWidget;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

/**
 * @描述: 附魔元件.
 */
public class Enchant {
	
	/**
	 * Compared with player.getLevel() in isOepn, where the isOpen flag must also be true.
	 */
	public static final byte ENCHANT_OPEN_LEVEL  = 20; //角色达到20级才能打开附魔功能
	
	/**
	 * shopType values for doChangeShopType; subtracting one indexes the shoptype labels.
	 */
	public final static byte EVENT_TYPE_COMMON_SELL  = 1; //普通摆摊类型
	public final static byte EVENT_TYPE_ENCHANT_SELL = 2; //附魔摆摊类型

	/**
	 * stype values for doItemEnChant: SEE asks the server for a preview and shows a confirm
	 * window, SURE commits and removes the absorbed items from the bag.
	 */
	public final static byte ENCHANT_TYPE_SEE   = 1; //只查看确认附魔
	public final static byte ENCHANT_TYPE_SURE  = 2; //确认附魔
	
	/** 摊位切换选择菜单 */
	public static final String[] shoptype = { "普通摆摊", "附魔摆摊" };
	
	/**
	 * In a stall-buy payload this is the player's own equipment to enchant; in the list built by
	 * doEnchantGetLists it holds the enchant item itself.
	 */
	public Item item             = null;//物品
	public Vector vItemList      = null; //玩家身上可以附魔装备列表放在这里
	/**
	 * Its power2/powerValue2 and power3/powerValue3 become the new enchant slots 1 and 2.
	 */
	public Item enchantshopitem  = null; //被附魔的商店装备
	/**
	 * Seller id from the stall owner's model, sent first in the buy request.
	 */
	public int enchantplayerid;        //附魔的玩家ID
	
	public static boolean isOpen = false;  //是否开启
	
	/**
	 * ●描述：购买附魔装备
	 */
	public static void doEnchantShopBuy(Enchant obj, UIHandler ui){
		// Item, stall item and ui are all dereferenced below, so any null ends the buy silently.
		if(obj == null || obj.item == null || obj.enchantshopitem == null || ui == null){
			return;
		}
		// The parent frame is needed after the reply to refresh the stall's item page.
		UIHandler frameUI = ui.getParent();
		if(frameUI == null){
			return;
		}
		//验证二级密码是否开启，通过则验证是否输入
		if(!SafeLock.doSafeLockVerify()){
			return;
		}
		//======== 消耗字符串 ========
		String cost = "";
		// The price text is reused in the confirm dialog and the success alert.
		String moneyString = ((ShopItem) obj.enchantshopitem).getMoneyString();
		if(!Tool.isNullText(moneyString)){
			cost = Utilities.manageString("消耗 %U。", moneyString);
		}
		//处理是否覆盖已装备的附魔属性
		if((obj.item.enchantPower1 == 0 || obj.item.enchantPowerValue1 == 0) &&
		   (obj.item.enchantPower2 == 0 || obj.item.enchantPowerValue2 == 0)){
			// Only a result of 20 cancels here; any other result proceeds.
			int sureInt = UIHandler.waitForTwiceSureUI("附魔",
					cost + "\n" + "确认附魔该装备吗？",
					3);
			if(sureInt == 20){
				return;
			}
		}else{//覆盖已有附魔属性警示.
			// A clone is reshaped so getEnchantInfo shows the stall item's second and third powers
			// as the incoming enchant, without altering the stall item.
			Item info = obj.enchantshopitem.clone();
			info.enchantPower1      = obj.enchantshopitem.power2;
			info.enchantPowerValue1 = obj.enchantshopitem.powerValue2;
			
			info.enchantPower2      = obj.enchantshopitem.power3;
			info.enchantPowerValue2 = obj.enchantshopitem.powerValue3;
			int sureInt = UIHandler.waitForTwiceSureUI(
					GameText.getText(15),
					cost + "\n" +
					Utilities.manageString("该物品已有%U\n新%U\n是否替换为新附魔属性？",
							new String[]{ obj.item.getEnchantInfo(),
							               info.getEnchantInfo() }),
							6);
			// In the overwrite case only a result of 10 continues.
			if(sureInt != 10){
				return;
			}
		}
		// The dialog closes before the money check and request, so later failures leave it closed.
		ui.close();
		//检查金钱是否足够
		if(obj.enchantshopitem instanceof ShopItem){
			ShopItem shopItem = (ShopItem) obj.enchantshopitem;
			if(!Model.checkEnoughMoney(shopItem.money1, shopItem.money2, shopItem.money3)){
				return;
			}
		}
		//购买附魔
		Player player = GameWorld.myPlayer;
		if(player == null){
			return;
		}
		PlayerBag bag = player.bag;
		if(bag == null){
			return;
		}
		//==============================================================================================
		Message sMsg = new Message(11524);
		sMsg.putInt(obj.enchantplayerid); //购店玩家ID
		sMsg.putShort(obj.enchantshopitem.slotPos); //购店装备位置索引
		sMsg.putInt(obj.enchantshopitem.id); //购店装备ID
		sMsg.putShort(obj.item.slotPos);//玩家身上被选择的装备in bag
		sMsg.putInt(obj.item.id);//玩家身上被选择的装备口袋id.
		//=====================
		if(MsgHandler.waitForRequest(sMsg)){
			// 获取返回数据
			Message receiveMsg = MsgHandler.getReceiveMsg();
			// do/while(false) lets each break skip the remaining reply handling.
			do{
				if(receiveMsg == null){
					break;
				}
				byte rslt = receiveMsg.getByte();
				// 发生错误信息
				if(rslt < 0){
					UIHandler.alertMessage(receiveMsg.getString());
					break;
				}
				// 更新玩家金钱和装备属性
				player.money1   = receiveMsg.getInt();
				player.money3   = receiveMsg.getInt();
				try{
					Item.fromBytes(obj.item, receiveMsg);
				}catch(Exception e){}
				// 更新商店物品数量
				UIObject parent = (UIObject) frameUI.getObj();
				if(parent != null){
					Vector items = parent.getPageObjList();
					// The stall item is shared with the page list; at zero quantity it is removed,
					// then action 108 redraws the page.
					obj.enchantshopitem.quantity--;
					if(obj.enchantshopitem.quantity <= 0){
						items.removeElement(obj.enchantshopitem);
					}
					frameUI.notifyLayerAction(108);
				}
				UIHandler.alertMessage("装备附魔成功！" + cost);
			}while(false);
		}
	}
	/**
	 * ●描述：把物品放入或移出吸收栏，吸收栏是一个全局Vector
	 */
	public static boolean doItemEnChantOnUI(UIHandler ui, Item item, boolean flag){
		// Adding and removing both require safe-lock verification.
		if(!SafeLock.doSafeLockVerify() || item == null){
			return false;
		}
		// Created lazily because a committed absorb sets the list to null.
		if(GameWorld.tempEnChantList == null){
			GameWorld.tempEnChantList = new Vector();
		}
		if(flag){
			// Cap of 30: an item is accepted while size is 29, the next is rejected with an alert.
			if(GameWorld.tempEnChantList.size() >= 30){
				UIHandler.alertMessage("吸收装备栏物品不能多于30个！");
				return false;
			}else{
				GameWorld.tempEnChantList.addElement(item);
			}
		}else{
			GameWorld.tempEnChantList.removeElement(item);
		}
		// The item's flag follows the add/remove choice even if the item was not in the list.
		item.setIntegral(flag);
		if(ui != null){
			ui.notifyLayerAction(150);
		}
		return true;
	}
	/*
	 * ********************************事件方法说明开始********************************
	 * ●描述：吸收吸收栏中的装备，查看类型只显示将获得的附魔值，确认类型执行吸收
	 * ●注意：成功时返回True,失败false
	 */
	public static boolean doItemEnChant(UIHandler enchantUI, byte stype){
		//确认吸收时验证二级密码
		if(stype == ENCHANT_TYPE_SURE &&
		   !SafeLock.doSafeLockVerify()){
			return false;
		}
		//判断吸收栏是否为空
		if(GameWorld.tempEnChantList == null || GameWorld.tempEnChantList.isEmpty()){
			UIHandler.alertMessage("请先将需要吸收的装备放入吸收栏！");
			return false;
		}
		Player player = GameWorld.myPlayer;
		if(player == null){
			return false;
		}
		//获取玩家背包
		PlayerBag bag = player.bag;
		if(bag == null){
			return false;
		}
		// Any break offline falls through to return false.
		offline:
		do{
			//向服务器发送验证消息
			Message sMsg = new Message(11519);
			sMsg.putByte(stype);
			// Count sent as a byte; the 30-item cap keeps it in range.
			sMsg.putByte((byte) GameWorld.tempEnChantList.size());
			String info = "";
			for(int i = 0; i < GameWorld.tempEnChantList.size(); i++){
				Item item = (Item) GameWorld.tempEnChantList.elementAt(i);
				if(item != null){
					sMsg.putShort(item.slotPos);
					sMsg.putInt(item.id);
					//若果当前是查看状态，则累计统计，否则忽略
					if(ENCHANT_TYPE_SEE == stype){
						// Names are gathered only for the preview text.
						info += "\n" + item.getNameInfo();//物品名称
					}
				}
			}
			//发送消息给服务器
			if(MsgHandler.waitForRequest(sMsg)){
				// 获取返回数据
				Message receiveMsg = MsgHandler.getReceiveMsg();
				if(receiveMsg == null){
					break offline;
				}
				//所有分解装备获得的附魔值
				int enchantv = receiveMsg.getInt();
				//若分解元素小于0，那么服务器传递的是错误码
				if(enchantv < 0){
					UIHandler.alertMessage(receiveMsg.getString());
					break offline;
				}
				//当前玩家的附魔值
				int playerenc = receiveMsg.getInt();
				//若果种类是查看附魔，则是提示
				if(ENCHANT_TYPE_SEE == stype){
					//框类型
					byte windowType = (byte) 61;
					//初始化提示信息
					String msg = null;
					// Confirm entry carries action 11198 and cancel carries -1; UIAction handles
					// the choice.
					msg = Utilities.manageString(
							"/cFF0000注意装备吸收后无法复原！/p\n即将获得:附魔值 /cc45712%U/p\n吸收装备列表如下:%U",
							new String[]{ enchantv + "", info });
					//初始化选择菜单
					Vector menuVector = new Vector();
					Vector array = new Vector();
					//全部吸收
					Tool.addChoiceMenu(menuVector, "全部吸收", array, 11198);
					//取消
					Tool.addChoiceMenu(menuVector, GameText.getText(4), array, -1);
					//创建提示框口
					UIHandler.createAreaMessageWin(msg, 
							Tool.getStringArrayByVector(menuVector), array, 
							UIAction.getUIActionInstance(), 
							windowType, enchantUI);
					// The preview leaves the list untouched so the same items can be committed
					// with SURE.
					return true;
				}else if(ENCHANT_TYPE_SURE == stype){
					UIHandler.alertMessage(Utilities.manageString("吸收成功！ 获得附魔值 /cc45712%U/p", enchantv + ""));
					//直接更新玩家的附魔值数据
					player.setEnchantValue(playerenc);
					//如果是确认执行，则删除玩家背包内指定的附魔装备
					for(int i = 0; i < GameWorld.tempEnChantList.size(); i++){
						Item item = (Item) GameWorld.tempEnChantList.elementAt(i);
						if(item != null){
							bag.removeItem(item.slotPos);
						}
					}
					GameWorld.tempEnChantList.removeAllElements();
					GameWorld.tempEnChantList = null;
					//刷新界面
					if(enchantUI != null){
						enchantUI.notifyLayerAction(150);
					}
					return true;
				}
				return true;
			}
		}while(false);
		// Reached on request failure, missing reply or server error.
		return false;
	}
	/*
	 * ********************************事件方法说明开始********************************
	 * ●描述：根据玩家背包的栏位获取所有可以附魔的装备列表
	 */
	public static void doEnchantGetLists(Item enchantshopitem, boolean isshopbuy, UIHandler ui){
		// The item is a stall item when isshopbuy is true, otherwise an enchant item from the bag.
		if(enchantshopitem == null){
			return;
		}
		// ===========================================
		Player player = GameWorld.myPlayer;
		if(player == null){
			return;
		}
		PlayerBag bag = player.bag;
		if(bag == null){
			return;
		}
		//验证二级密码
		if(!SafeLock.doSafeLockVerify()){
			return;
		}
		// ===========================================
		// 向服务器发送获取身上可用装备消息
		Message sMsg = new Message(11521);
		// Only the item id is sent; the server replies with usable equipment.
		sMsg.putInt(enchantshopitem.id);
		if(MsgHandler.waitForRequest(sMsg)){
			// 获取返回数据
			Message receiveMsg = MsgHandler.getReceiveMsg();
			do{
				if(receiveMsg == null){
					break;
				}
				byte rslt = receiveMsg.getByte();
				// 发生错误信息
				if(rslt < 0){
					UIHandler.alertMessage(receiveMsg.getString());
					break;
				}else{
					Enchant obj = new Enchant();
					obj.item = enchantshopitem;
					obj.vItemList = new Vector();
					//=======读取装备列表
					rslt = receiveMsg.getByte();
					for(int i = 0; i < rslt; i++){
						short slotPos = receiveMsg.getShort();
						receiveMsg.getInt(); //装备ID
						Item item = bag.getItem(slotPos);
						if(item != null){
							obj.vItemList.addElement(item);
						}
					}
					// 跳转到界面
					if(obj.vItemList != null){
						if(isshopbuy){
							// The ui's object must be a UIObject whose model gives the seller id.
							UIObject parent = (UIObject) ui.getObj();
							if(parent != null){
								Model parentM = parent.getModel();
								if(parentM == null){
									break;
								}
								//===============================
								Vector array     = new Vector();
								Vector menuArray = new Vector();
								//取消
								Tool.addChoiceMenu(array, GameText.getText(4), menuArray, -1);
								byte windowType = (byte) 63;
								//===============================
								if(enchantshopitem != null){
									// The info entry pairs the stall item with itself and has no
									// seller id.
									Enchant info = new Enchant();
									array.addElement("物品信息");
									info.item           = enchantshopitem;
									info.enchantshopitem = enchantshopitem;
									menuArray.addElement(info);
								}
								//装备列表选择框========
								for(int i = 0; i < obj.vItemList.size(); i++){
									Item item = (Item) obj.vItemList.elementAt(i);
									if(item != null){
										Enchant info = new Enchant();
										info.item = item;
										// Each equipment entry is a ready payload for
										// doEnchantShopBuy.
										info.enchantplayerid   = parentM.getId();
										info.enchantshopitem = enchantshopitem;
										String itemName = item.name;
										if(item.isUpgradeItem){
											itemName += "(进阶)";
										}
										array.addElement(itemName);
										menuArray.addElement(info);
									}
								}
								String msg = Utilities.manageString("售价：%U\n二次点击确认购买！该操作不会消耗您的附魔值", ((ShopItem) enchantshopitem).getMoneyString());
								//创建提示框口
								UIHandler.createAreaMessageWin(msg, Tool.getStringArrayByVector(array), menuArray, 
										UIAction.getUIActionInstance(), 
										windowType, ui);
								//========================
								return;
							}
						}else{
							// The non-shop path opens the enchant UI with the candidate equipment
							// in vItemList.
							UIHandler.createEnchantUI(obj);
						}
					}
					//=================================
				}
			}while(false);
		}
	}
	/**
	 * ●描述：在这里需要显示两个属性，附魔套
	 */
	public static void doEnchantItemUse(Item enchantshopitem, Item targetitem, UIHandler ui){
		if(enchantshopitem == null || targetitem == null || ui == null){
			return;
		}
		//处理是否覆盖已装备的附魔属性
		int sureInt;
		// Same empty-enchant test and confirm rules as the stall buy.
		if((targetitem.enchantPower1 == 0 || targetitem.enchantPowerValue1 == 0) &&
		   (targetitem.enchantPower2 == 0 || targetitem.enchantPowerValue2 == 0)){
			sureInt = UIHandler.waitForTwiceSureUI("附魔", 
					"确认附魔该装备吗？", 
					3);
			if(sureInt == 20){
				return;
			}
		}else{//覆盖已有附魔属性警示.
			//第二条属性
			Item info = enchantshopitem.clone();
			info.enchantPower1      = enchantshopitem.power2;
			info.enchantPowerValue1 = enchantshopitem.powerValue2;
			//第三条属性
			info.enchantPower2      = enchantshopitem.power3;
			info.enchantPowerValue2 = enchantshopitem.powerValue3;
			sureInt = UIHandler.waitForTwiceSureUI(
					GameText.getText(15),
					Utilities.manageString("该物品已有%U\n新%U\n是否替换为新附魔属性？",
							new String[]{ targetitem.getEnchantInfo(),
							               info.getEnchantInfo() }),
							               6);
			if(sureInt != 10){
				return;
			}
		}
		//=======================
		ui.close();
		// ===========================================
		Player player = GameWorld.myPlayer;
		if(player == null){
			return;
		}
		PlayerBag bag = player.bag;
		if(bag == null){
			return;
		}
		// ===========================================
		Message sMsg = new Message(11520);
		// Payload order: target slot, target id, enchant item slot, enchant item id.
		sMsg.putShort(targetitem.slotPos);//in bag
		sMsg.putInt(targetitem.id);//装备ID
		sMsg.putShort(enchantshopitem.slotPos);//in bag
		sMsg.putInt(enchantshopitem.id);//附魔物品ID
		// =====================
		if(MsgHandler.waitForRequest(sMsg)){
			// 获取返回数据
			Message receiveMsg = MsgHandler.getReceiveMsg();
			do{
				if(receiveMsg == null){
					break;
				}
				byte rslt = receiveMsg.getByte();
				// 发生错误信息
				if(rslt < 0){
					UIHandler.alertMessage(receiveMsg.getString());
					break;
				}
				// 更新口袋列表
				bag.removeBagItemByPos(enchantshopitem.slotPos, 1);
				//获取装备信息更新到玩家装备列表
				try{
					// Two attribute blocks are decoded into the target in order, then an int with
					// the new enchant value follows.
					Item.fromBytesAtts1(targetitem, receiveMsg);
					Item.fromBytesAtts2(targetitem, receiveMsg);
				}catch(Exception e){
					break;
				}
				//=====================================
				//设定附魔值
				player.setEnchantValue(receiveMsg.getInt());
				//==================
				// 更新玩家的装备穿戴列表界面
				UIHandler equipui = UIHandler.getUIByType(2);
				if(equipui != null){
					equipui.notifyLayerAction(150);
				}
				UIHandler.alertMessage("装备附魔成功！");
			}while(false);
		}
		return;
	}
	/*
	 * ********************************事件方法说明开始********************************
	 * ●描述：按照角色附魔等级条件打开交易
	 * ●注意：成功时返回True,失败false
	 */
	public static boolean isOepn(){
		Player player = GameWorld.myPlayer;
		if(player == null){
			return false;
		}
		// Both conditions are required; level exactly 20 passes.
		return player.getLevel() >= Enchant.ENCHANT_OPEN_LEVEL && isOpen?true:false;
	}
	/**
	 * ●描述：检测摆摊状况是否可以切换类型---切换类型
	 */
	public static void doChangeShopType(UIHandler ui, int shopType){
		if(ui == null){
			return;
		}
		//================
		Player win = (Player) ui.getFrameContainer().getObj();
		if(win == null){
			return;
		}
		// ===========================================
		Player player = GameWorld.myPlayer;
		if(player == null){
			return;
		}
		// Flag 262144 is set in enchant mode. While stalling, picking the current type does
		// nothing and picking the other alerts.
		if(player.isShopMode()){
			if(EVENT_TYPE_COMMON_SELL == shopType && !ui.isStatusFlag(262144)){
				return;
			}
			//=================
			if(EVENT_TYPE_ENCHANT_SELL == shopType && ui.isStatusFlag(262144)){
				return;
			}
			UIHandler.alertMessage("摆摊中无法切换摆摊类型！需先结束当前摆摊。");
			return;
		}
		//________________下面为非摆摊
		switch(shopType){
			case EVENT_TYPE_COMMON_SELL:{
				if(!ui.isStatusFlag(262144)){
					return;
				}
				break;
			}
			case EVENT_TYPE_ENCHANT_SELL:{
				//===========
				if(ui.isStatusFlag(262144)){
					return;
				}
				break;
			}
			default:{
				return;
			}
		}
		// Listed items are withdrawn only after a result of 10: each bag copy is unmarked as
		// selling, then shopList is dropped.
		if(GameWorld.shopList != null && GameWorld.shopList.size() > 0){
			//是否确认切换
			if(UIHandler.waitForTwiceSureUI(GameText.getText(15),
					"切换摆摊类型后，当前上架物品将撤下，是否继续？",
					6) != 10){
				return;
			}
			//==撤下上架物品
			for(int p = 0; p < GameWorld.shopList.size(); p++){
				Item item = (Item) GameWorld.shopList.elementAt(p);
				if(item == null || player == null){
					continue;
				}
				PlayerBag bag = player.bag;
				if(bag == null){
					continue;
				}
				// 更新口袋列表
				Item bagItem = bag.getItem(item.slotPos);
				if(bagItem != null){
					bagItem.setSelling(false);
				}
			}
			GameWorld.shopList = null;
		}
		//==开始切换摆摊类型
		switch(shopType){
			case EVENT_TYPE_COMMON_SELL:{
				//===========
				if(ui.isStatusFlag(262144)){
					ui.setStatusFlag(false, 262144);
				}else{
					return;
				}
				break;
			}
			case EVENT_TYPE_ENCHANT_SELL:{
				//===========
				if(!ui.isStatusFlag(262144)){
					ui.setStatusFlag(true, 262144);
				}else{
					return;
				}
				break;
			}
			default:{
				return;
			}
		}
		//===============
		UIHandler.updateDataToPlayerEquipUI(ui, win, false);
	}
	/**
	 * ●描述：摆摊类型切换
	 */
	public static void doChangeShopTypeMenu(UIHandler ui, GWidget menu){
		// 初始化选择菜单
		Vector menuVector = new Vector();
		Vector array      = new Vector();
		Vector valueVector = new Vector();
		
		// Label index is type minus one, and the type itself is the menu value.
		Tool.addChoiceMenu(menuVector, shoptype[EVENT_TYPE_COMMON_SELL - 1], valueVector, EVENT_TYPE_COMMON_SELL);
		
		Tool.addChoiceMenu(menuVector, shoptype[EVENT_TYPE_ENCHANT_SELL - 1], valueVector, EVENT_TYPE_ENCHANT_SELL);
		// 创建选择菜单
		int width = Utilities.getMenuWidth(shoptype) + 40;
		
		UIHandler choiceui = UIHandler.createChoiceMenu(
				Tool.getStringArrayByVector(menuVector), valueVector, width,
				UIAction.getUIActionInstance(), (short) 56, ui, -1);
		if(choiceui != null){
			GWidget dbar = menu;
			GContainer frame = choiceui.getFrameContainer();
			if(dbar != null && frame != null){
				// Placed under the menu widget, overlapping its bottom by 5 pixels.
				frame.setPos(dbar.getXX(), dbar.getYY() + dbar.getH() - 5);
			}
		}
	}
}
