package com.hz.main;
import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.actor.Monster;
import com.hz.actor.MyPet;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.core.Define;
import com.hz.core.Item;
import com.hz.core.MonsterGroup;
import com.hz.core.PlayerBag;
import com.hz.core.Skill;
import com.hz.map.GameMap;
import com.hz.net.Message;
import com.hz.sprite.GameSprite;
import com.hz.string.PowerString;
import com.hz.ui.UIHandler;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Image;

public class GameWorld {
	private static byte guideErrorCount;
	private static NPC[] npcList = null;
	public static int[] PARTNER_ADD_MONEY = null;
	public static int guideType = 0;
	public static int loginSetting = 0;
	public static Player myPlayer = null;
	public static GameMap gameMap = null;
	public static Hashtable otherModels = new Hashtable();
	public static Vector globalControlList = new Vector();
	private static Hashtable suitList = new Hashtable();
	public static Hashtable monsterGroupList = new Hashtable();
	public static Hashtable monsterList = new Hashtable();
	private static byte myMoveSpeed = 6;

	/**
	 * Returns the carried, operable items that fit equipment slot pos and meet the player's
	 * requirements, or null when there is no player, bag or type list for that slot.
	 */
	public static Vector getCanEquipListByPos(byte pos) {
		if (myPlayer == null) {
			return null;
		} else {
			PlayerBag bag;
			if ((bag = myPlayer.bag) == null) {
				return null;
			} else {
				Vector types;
				if ((types = PlayerBag.getTypeByEquipPos(pos)) != null
						&& types.size() > 0) {
					int index;
					// For weapon slots only the types matching the currently held weapon kind stay
					// in the list, so the result never mixes weapon kinds.
					if (PlayerBag.isValidWeaponPos(pos)) {
						Vector weaponTypes;
						for (index = 0,
								weaponTypes = new Vector(); index < types.size(); ++index) {
							Byte type;
							if ((type = (Byte) types.elementAt(index)) != null
									&& bag.isSameWeaponType(type
											.byteValue()) >= 0) {
								weaponTypes.addElement(type);
							}
						}

						types = weaponTypes;
					}

					Vector result = new Vector();

					// bag slots from 30 on hold the carried items
					for (index = 30; index <= bag.bagEnd; ++index) {
						Item item;
						if ((item = bag.store[index]) != null
								&& !item.isNotOperate()) {
							// An item is added once per matching type, so a type listed twice
							// yields the item twice.
							for (int typeIndex = 0; typeIndex < types.size(); ++typeIndex) {
								Byte type = (Byte) types.elementAt(typeIndex);
								if (item.type == type.byteValue()
										&& Item.isValidEquipRequire(
												myPlayer, item, null)) {
									result.addElement(item);
								}
							}
						}
					}

					return result;
				} else {
					return null;
				}
			}
		}
	}

	public static int getCurMapID() {
		return gameMap != null ? gameMap.getMapID() : -1;
	}

	public static UIHandler getEscortUI() {
		return gameMap != null ? gameMap.getEscortUI() : null;
	}

	public static String getItemCombinSelectItemInfo(Item item,
			boolean upgrade) {
		if (item == null) {
			return "";
		} else {
			String format = upgrade ? "请选择进阶材料，进阶后不可恢复！\n%U（再次点击确认选择）"
					: "请选择合成材料，合成后不可恢复！\n%U（再次点击确认选择）";
			StringBuffer buffer = new StringBuffer();
			Vector descList = new Vector();
			item.itemUpgradeDesc(descList);
			buffer.append(Utilities.composeString(descList, -1, 2));
			return Utilities.manageString(format, item.getNameInfo() + "\n"
					+ item.getAllPowerDesc() + item.getEnchantInfo() + "\n"
					+ buffer + "\n");
		}
	}

	public static String[] getItemNameInfo(Vector items, boolean showLevel) {
		String[] names = new String[items.size()];

		for (int i = 0; i < names.length; ++i) {
			Item item;
			if ((item = (Item) items.elementAt(i)) == null) {
				// An empty slot at index 1 is labelled as gem replacement; other empty slots use a
				// generic text.
				if (i == 1) {
					names[i] = "宝石替换";
				} else {
					names[i] = GameText.getText(4);
				}
			} else if (showLevel) {
				names[i] = item.name
						+ "("
						+ Utilities.manageString(GameText.getText(177), ""
								+ item.reqLv) + ")";
			} else {
				names[i] = item.name + GameText.getText(64) + item.quantity;
			}
		}

		return names;
	}

	public static int getItemStarFontColor(int current, int target) {
		// Red when current exceeds target, green when lower, otherwise the neutral color.
		return current > target ? 16711680 : (current < target ? 65280 : 16439945);
	}

	public static Model getModel(int id) {
		if (myPlayer != null && id == myPlayer.getId()) {
			return myPlayer;
		} else {
			return otherModels == null ? null : (Model) otherModels.get(new Integer(id));
		}
	}

	public static int[] getMoneyArrayValue(int[] money) {
		return getMoneyArrayValue(money, Integer.MAX_VALUE);
	}

	/**
	 * Only the first currency pair is read: code 11, 12 or 13 picks slot 0, 1 or 2, and the amount
	 * is bounded by max through Tool.sumValue. Another code gives all zeros.
	 */
	public static int[] getMoneyArrayValue(int[] money, int max) {
		if (money != null && money.length >= 2) {
			int[] values = new int[3];
			switch (money[0]) {
			case 11:
				values[0] = Tool.sumValue(values[0], money[1], 0, max);
				break;
			case 12:
				values[1] = Tool.sumValue(values[1], money[1], 0, max);
				break;
			case 13:
				values[2] = Tool.sumValue(values[2], money[1], 0, max);
			}

			return values;
		} else {
			return null;
		}
	}

	public static Monster getMonster(int id) {
		return (Monster) monsterList.get(new Integer(id));
	}

	public static MonsterGroup getMonsterGroup(int id) {
		return id <= 0 ? null : (MonsterGroup) monsterGroupList.get(new Integer(id));
	}

	/**
	 * Jump-map NPCs (type 8) match anywhere in their area and win immediately; any other NPC needs
	 * an exact cell match and stops the search.
	 */
	public static NPC getNPC(int gx, int gy) {
		NPC found = null;
		if (npcList != null) {
			int length = npcList.length;

			for (int i = 0; i < length; ++i) {
				NPC npc;
				if ((npc = npcList[i]) != null && npc.isVisible()) {
					if (npc.npcType == 8) {
						if (npc.isInJumpMapArea(gx, gy)) {
							return npc;
						}
					} else if (gx == npc.getGx() && gy == npc.getGy()) {
						found = npc;
						break;
					}
				}
			}
		}

		return found;
	}

	public static NPC[] getNPCList() {
		return npcList;
	}

	public static NPC getNpcByID(int id) {
		return getNpcByID(id, false);
	}

	public static NPC getNpcByID(int id, boolean visibleOnly) {
		NPC found = null;
		if (npcList != null) {
			int length = npcList.length;

			for (int i = 0; i < length; ++i) {
				NPC npc;
				if ((npc = npcList[i]) != null
						&& (!visibleOnly || npc.isVisible()) && npc.getId() == id) {
					found = npc;
					break;
				}
			}
		}

		return found;
	}

	/**
	 * Assumes the array holds at least a money type and an amount once set.
	 */
	public static String getPartnerAddMoney() {
		if (PARTNER_ADD_MONEY == null) {
			return "";
		} else {
			int moneyType = PARTNER_ADD_MONEY[0];
			int amount = PARTNER_ADD_MONEY[1];
			return Model.getMoneyText(moneyType) + amount;
		}
	}

	public static String getPetAddSkillInfo(Vector oldSkills, Vector newSkills,
			boolean onlyNew) {
		// onlyNew lists just the new skill names; oldSkills is not read and may be null in that
		// case.
		Skill[] oldList = new Skill[newSkills.size()];
		Skill[] newList = new Skill[newSkills.size()];
		int[] colors = new int[newSkills.size()];
		StringBuffer buffer = new StringBuffer();
		int i;
		Skill skill;
		if (onlyNew) {
			for (i = 0; i < newSkills.size(); ++i) {
				if ((skill = (Skill) newSkills.elementAt(i)) != null) {
					buffer.append(" -  -->" + skill.name + "\n");
				}
			}

			return buffer.toString();
		} else {
			for (i = 0; i < newSkills.size(); ++i) {
				// Every entry starts yellow; it only becomes red (level dropped) or green (level
				// rose) when a skill with the same id is found.
				oldList[i] = (Skill) oldSkills.elementAt(i);
				newList[i] = (Skill) newSkills.elementAt(i);
				colors[i] = 16776960;
			}

			int j;
			// line up matching skills and color them by level change
			for (i = 0; i < newSkills.size(); ++i) {
				// Each match swaps the matching new skill into slot i, so both lists line up by
				// id. Both arrays are sized from newSkills, so oldSkills must have at least as
				// many entries or elementAt throws.
				for (j = 0; j < newSkills.size(); ++j) {
					if (oldList[i].id == newList[j].id) {
						if (oldList[i].level > newList[j].level) {
							colors[i] = 16711680;
						} else if (oldList[i].level < newList[j].level) {
							colors[i] = 65280;
						}

						skill = newList[i];
						newList[i] = newList[j];
						newList[j] = skill;
					}
				}
			}

			for (j = 0; j < newSkills.size(); ++j) {
				String oldText = oldList[j] != null ? oldList[j].name + "("
						+ Utilities.manageString(GameText.getText(177), ""
								+ oldList[j].level) + ")" : " - ";
				String newText = newList[j] != null ? newList[j].name + "("
						+ Utilities.manageString(GameText.getText(177), ""
								+ newList[j].level) + ")" : "-";
				buffer.append(oldText + " --> "
						+ PowerString.makeColorString(newText, colors[j]) + "\n");
			}

			return buffer.toString();
		}
	}

	public static int getPlayerID() {
		return myPlayer != null ? myPlayer.getId() : -1;
	}

	public static int getPlayerLevel() {
		return myPlayer != null ? myPlayer.getLevel() : -1;
	}

	public static MyPet getPlayerPet() {
		if (myPlayer == null) {
			return null;
		} else {
			MyPet pet;
			if ((pet = (MyPet) myPlayer.getPet()) == null) {
				return null;
			} else {
				// Fills a missing pet item from bag slot 1 lazily, so callers see it even if it
				// was not set at load.
				if (pet.petItem == null && myPlayer.bag != null) {
					pet.petItem = myPlayer.bag.getItem(1);
				}

				return pet;
			}
		}
	}

	/**
	 * Hit test in pixels against each visible NPC except types 1 and 4; without a sprite or
	 * default image the box stays 24 by 24.
	 */
	public static NPC getPointCheckNPC(int x, int y) {
		if (npcList != null) {
			int length = npcList.length;

			for (int i = 0; i < length; ++i) {
				NPC npc;
				if ((npc = npcList[i]) != null && npc.isVisible()
						&& npc.npcType != 1 && npc.npcType != 4) {
					int width = 24;
					int height = 24;
					GameSprite sprite = npc.getPlayerSprite();
					Image image;
					if (sprite != null) {
						width = sprite.getWidth();
						height = sprite.getHeight();
					} else if (npc.isTabStatus(65536)
							&& (image = GameView.defaultNpcImg) != null) {
						width = image.getWidth();
						height = image.getHeight();
					}

					// Clamping keeps oversized sprites from capturing taps; for example a 60 by
					// 120 sprite is tested as 48 by 100.
					if (width > 48) {
						width = 48;
					}

					if (height > 100) {
						height = 100;
					}

					int left = npc.getPx();
					int top = npc.getPy();
					// The box is centred on the 24-pixel cell and rises from its bottom edge: with
					// width 24 and height 40, left = px and top = py - 16.
					left += 12 - width / 2;
					top += 24 - height;
					if (npc.npcType == 8) {
						// Jump-map NPCs convert the pixel point to a 24-pixel cell first, e.g. x =
						// 50 gives column 2.
						if (npc.isInJumpMapArea(x / 24, y / 24)) {
							return npc;
						}
					} else if (Tool.rectIn(left, top, width, height, x, y)) {
						// Only NPCs with a sprite or the default-image flag get a pointer
						// highlight.
						if (sprite == null && !npc.isTabStatus(65536)) {
							return npc;
						}

						GameView.setPointerNPC(left, top, width, height);
						return npc;
					}
				}
			}
		}

		return null;
	}

	public static Object[] getShopSkillList(int shopId) {
		Object[] result = null;
		// Blocks until the shop reply arrives; an echoed shop id that does not match discards the
		// reply and returns null.
		if (MsgHandler.waitForRequest(MsgHandler
				.createBrowseSkillShop((short) shopId))) {
			Message msg;
			byte count;
			if ((msg = MsgHandler.getReceiveMsg()) != null) {
				if (msg.getShort() != shopId) {
					UIHandler.alertMessage("技能商店ID不匹配");
				} else if ((count = msg.getByte()) < 0) {
					UIHandler.errorMessage(msg.getString());
				} else if (count == 0) {
					UIHandler.alertMessage("技能所没有技能可以学习");
				} else {
					GameCanvas.gAction = msg.getByte();
					Vector skills = new Vector();
					Hashtable skillValues = new Hashtable();

					// Each entry is a skill record followed by one byte, stored by skill id in the
					// second array element.
					for (int i = 0; i < count; ++i) {
						Skill skill = Skill.fromShopBytes(msg);
						skills.addElement(skill);
						byte value = msg.getByte();
						skillValues.put(new Integer(skill.id), new Integer(value));
					}

					result = new Object[] { skills, skillValues };
				}
			}
		}

		return result;
	}

	public static Skill getSkillById(Vector skills, int id, int level) {
		if (skills == null) {
			return null;
		} else {
			for (int i = 0; i < skills.size(); ++i) {
				Skill skill;
				if ((skill = (Skill) skills.elementAt(i)) != null
						&& skill.id == id && skill.level == level) {
					return skill;
				}
			}

			return null;
		}
	}

	/**
	 * Only the local player uses the adjustable speed; every other model moves at 6.
	 */
	public static byte getSpeed(Model model) {
		return (byte) (model == myPlayer ? myMoveSpeed : 6);
	}

	/**
	 * Stars above 5 are shown as one star with a count; a negative star with maxStar above zero
	 * gives an empty string.
	 */
	public static String getStarInfo(byte star, byte maxStar) {
		if (maxStar <= 0) {
			return "无";
		} else {
			String text = "";
			if (star >= 0) {
				switch (star) {
				case 0:
					text = "\u2606";
					break;
				case 1:
					text = "\u2605";
					break;
				case 2:
					text = "\u2605\u2605";
					break;
				case 3:
					text = "\u2605\u2605\u2605";
					break;
				case 4:
					text = "\u2605\u2605\u2605\u2605";
					break;
				case 5:
					text = "\u2605\u2605\u2605\u2605\u2605";
					break;
				default:
					text = "\u2605\u00d7" + star;
				}
			}

			return text;
		}
	}

	public static short[] getSuit(int id) {
		return (short[]) suitList.get(new Integer(id));
	}

	public static Vector getTypeModel(int type) {
		// Shuffled in place: each pass removes one random element from models and appends it to
		// shuffled, so models ends empty and the order is uniform before the VIP and robot sorting
		// passes reorder it.
		Vector models = new Vector();
		Enumeration enumeration = otherModels.elements();

		while (true) {
			while (true) {
				while (true) {
					Model model;
					do {
						if (!enumeration.hasMoreElements()) {
							// The enumeration is exhausted only here; every exit of this method
							// passes through this branch, so the nested loops exist just to
							// restart the filter for the next element.
							if (type != 7) {
								// shuffle the list before sorting
								Vector shuffled = new Vector();

								for (int i = models.size() - 1; i >= 0; --i) {
									int last;
									if ((last = models.size() - 1) < 0) {
										break;
									}

									int pick = Tool.rand(0, last);
									if (!Tool.isArrayIndexOutOfBounds(pick,
											models)) {
										shuffled
												.addElement(models
														.elementAt(pick));
										models.removeElementAt(pick);
									}
								}

								shuffled = sortVipModelList(shuffled);
								shuffled = robotModelList(shuffled);
								return shuffled;
							}

							return models;
						}
					} while ((model = (Model) enumeration.nextElement()) == null);

					// Type 7 keeps only models sharing the player's team leader and skips the
					// shuffle; this assumes myPlayer is not null and throws otherwise.
					if (type == 7) {
						if (myPlayer.isPlayerTeam()
								&& myPlayer.getLeaderID() == model.getLeaderID()) {
							models.addElement(model);
						}
					} else {
						switch (type) {
						case 1:
							// This condition reduces to a shop-mode model with shop type 0; any
							// other model continues to the next element without being added.
							if (model.isShopMode()
									&& (!model.isShopMode() || model.getShoptype() == 0)) {
								break;
							}
							continue;
						case 2:
							// This condition reduces to a shop-mode model with shop type 1.
							if (model.isShopMode()
									&& (!model.isShopMode() || 1 == model
											.getShoptype())) {
								break;
							}
							continue;
						case 3:
							if (!model.isPlayerTeam()) {
								continue;
							}
							break;
						case 4:
							if (!model.isBattleMode()) {
								continue;
							}
							break;
						case 5:
							if (!model.isHasPhoto()) {
								continue;
							}
							break;
						case 6:
							// Type 6 keeps only models that are in no team, no shop and no battle;
							// any type outside 1 to 6 adds every non-null model.
							if (model.isPlayerTeam() || model.isShopMode()
									|| model.isBattleMode()) {
								continue;
							}
						}

						models.addElement(model);
					}
				}
			}
		}
	}

	public static String getUpgradeStarInfo(byte star, byte maxStar) {
		if (maxStar > 0 && star >= 0) {
			String text;
			switch (star) {
			case 0:
				text = "\u2606";
				break;
			case 1:
				text = "\u2605";
				break;
			case 2:
				text = "\u2605\u2605";
				break;
			case 3:
				text = "\u2605\u2605\u2605";
				break;
			case 4:
				text = "\u2605\u2605\u2605\u2605";
				break;
			case 5:
				text = "\u2605\u2605\u2605\u2605\u2605";
				break;
			default:
				text = "\u2605x" + star;
			}

			return PowerString.makeColorString(text, 4177151);
		} else {
			return "";
		}
	}

	/**
	 * After five failures in a row the guide is cleared and true is returned; the counter is not
	 * reset here.
	 */
	private static final boolean guideError() {
		++guideErrorCount;
		if (guideErrorCount >= 5) {
			cleanGuide();
			return true;
		} else {
			return false;
		}
	}

	public static void guideToNPC() {
		if (npcList != null) {
			int length = npcList.length;
			Object found = null;

			NPC npc;
			for (int i = 0; i < length; ++i) {
				if ((npc = npcList[i]) != null && npc.isGuide()
						&& npc.npcType != 1) {
					found = npc;
					break;
				}
			}

			npc = (NPC) found;
			if (npc != null && gameMap != null && myPlayer != null) {
				gameMap.makeArrowGuide(myPlayer, myPlayer.getGx(), myPlayer
						.getGy(), npc.getGx(), npc.getGy(), 4);
			}

		}
	}

	/**
	 * skipRestore set means no post-battle HP and MP bonus from equipment; dead player, pet,
	 * mercenaries and mercenary pets are always revived.
	 */
	public static void handeBattleEndHp(boolean skipRestore) {
		Player player;
		if ((player = myPlayer) != null) {
			if (!skipRestore) {
				int powerValue = player.getBagEquipPowerValue(98);
				if (powerValue > 0) {
					Define.addValuePlayer(player, 2, powerValue, true, 29);
					Define.addValuePlayer(player, 3, powerValue, true, 30);
				}
			}

			if (player.isDead()) {
				hpRecover(player);
			}

			Player pet;
			if ((pet = (Player) player.getPet()) != null && pet.isDead()) {
				hpRecover(pet);
			}

			Model[] merList = player.getMerList();
			if (merList != null) {
				for (int i = 0; i < merList.length; ++i) {
					Mercenary mercenary;
					if ((mercenary = (Mercenary) merList[i]) != null) {
						if (mercenary.isDead()) {
							hpRecover(mercenary);
						}

						Mercenary mercenaryPet;
						if ((mercenaryPet = (Mercenary) mercenary.getPet()) != null
								&& mercenaryPet.isDead()) {
							hpRecover(mercenaryPet);
						}
					}
				}
			}

		}
	}

	public static void handleMyPlayerDurability(boolean durability,
			boolean skipRestore) {
		Player player;
		if ((player = myPlayer) != null) {
			// HP is handled before durability and timed items so checkHPMP runs against the final
			// equipment state.
			handeBattleEndHp(skipRestore);
			PlayerBag bag;
			if ((bag = player.bag) != null) {
				bag.checkEquipTimeItem();
				bag.handlePlayerDurability(durability);
				player.checkHPMP();
			}
		}
	}

	public static void hideMonsterNearMyPlayer() {
		if (npcList != null && myPlayer != null) {
			int gx = myPlayer.getGx();
			int gy = myPlayer.getGy();

			// Hides monster NPCs whose spawn cell is within two steps, by Manhattan distance, of
			// the player.
			for (int i = 0; i < npcList.length; ++i) {
				NPC npc;
				if ((npc = npcList[i]) != null
						&& npc.npcType == 1
						&& Math.abs(gx - npc.sourceGx)
								+ Math.abs(gy - npc.sourceGy) <= 2) {
					npc.hide(false);
				}
			}

		}
	}

	private static void hpRecover(Player player) {
		if (player != null) {
			// Below 10 in stat 106 the unit comes back at the value of stat 29; otherwise it comes
			// back with 1 HP.
			if (player.get(106) < 10) {
				player.hp = player.get(29);
			} else {
				player.hp = 1;
			}

			// During a running battle animation the sprite is shown again only when the unit is
			// neither dead nor in battle status 1.
			if (GameCanvas.battleAni != null && !GameCanvas.battleAni.isEndCounter()
							&& player.battleSprite != null) {
				player.battleSprite.setSpriteVisible(!player
						.isBattleStatus((byte) 1) && !player.isDead());
			}

		}
	}

	public static boolean isConsumerAccumulated() {
		return true;
	}

	public static boolean isHasUserName() {
		return true;
	}

	public static boolean isHasVipItem() {
		Player player;
		if ((player = myPlayer) != null) {
			PlayerBag bag;
			if ((bag = player.bag) != null && bag.getItem(17) != null) {
				return true;
			}
		}

		return false;
	}

	public static boolean isHaveGlobelControl(int type) {
		if (globalControlList == null) {
			return false;
		} else {
			for (int i = 0; i < globalControlList.size(); ++i) {
				Control control;
				if ((control = (Control) globalControlList.elementAt(i)) != null
						&& control.type == type) {
					return true;
				}
			}

			return false;
		}
	}

	public static boolean isHaveGuide() {
		return guideType != 0;
	}

	/**
	 * flag is a bit mask; true if any of its bits are set.
	 */
	public static boolean isLoginSetting(int flag) {
		return (loginSetting & flag) != 0;
	}
}
