/*
 * Holds one skill or formation record parsed from server messages, and runs the client-side flows
 * that act on skills. These flows cover learning from a shop or an item, dropping a whole skill or
 * one level, toggling auto and initiative skills, and learning, forgetting, defaulting and
 * updating formations. Most flows follow one pattern: an optional safe-lock check and confirmation
 * dialog, a blocking MsgHandler.waitForRequest, then reading the reply from
 * MsgHandler.getReceiveMsg in a fixed field order and applying it to the Player, the money and the
 * UI. The static parsers define the wire layouts those replies depend on, and getDesc and
 * getFormationInfo turn a record into display text.
 */
package com.hz.core;

import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.main.GameText;
import com.hz.main.GameWorld;
import com.hz.main.MsgHandler;
import com.hz.main.SafeLock;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

public class Skill {
	/**
	 * A skill whose type equals this value carries no combat block on the wire (see
	 * fromBaseBytes), and its description omits the area and attack-type line.
	 */
	public static final byte SKILL_ATK_TYPE = 1;
	/**
	 * Mutable pair used by the drop flows: index 0 is passed to Model.getMoneyText and index 1 is
	 * the amount, and getMoneyArrayValue turns the pair into the three money values checked before
	 * dropping. With the initial amount of 0, getDelSkillMoneyStr returns an empty string.
	 */
	public static int[] DELETE_SKILL_MONEY = { 12, 0 };
	public int id;
	public byte level;
	public String name;
	public byte type;
	public String info;
	public int sp;
	public int money1;
	public int money2;
	public int money3;
	public int reqJob;
	public short reqLevel;
	public byte anime1;
	public short anime2;
	public short anime3;
	public byte skillWeapon;
	public byte skillAtkType;
	public int atk_time;
	public byte area;
	public byte position;
	public int useMP;
	public int useHP;
	public int round;
	public short power1;
	public short powerValue1;
	public byte statusBit1;
	public short power2;
	public short powerValue2;
	public byte statusBit2;
	public short power3;
	public short powerValue3;
	public byte statusBit3;
	public boolean isLearnByBook;
	/**
	 * Part of level that comes from a bonus; level - addLevel is the base level (see
	 * getRealLevelInfo and isAddSkill). It is read from replies separately from the skill bytes
	 * and is not copied by getClone.
	 */
	public byte addLevel;
	public static boolean isformationopen;
	/**
	 * Number of team members a formation needs; shown by getFormationInfo only when positive.
	 */
	public byte teamcount;
	/**
	 * When true, doSetDefaultFormation sends 0 instead of skillId, so choosing the current default
	 * clears it.
	 */
	public boolean isDefault;
	/**
	 * Key compared with the reply code in doUseFormationBookItem to decide whether a learned
	 * formation replaces an existing list entry.
	 */
	public byte formationtyep;
	public static final Skill DUMMY_SKILL = new Skill();
	/**
	 * For formation records this byte, not id, is what the forget and set-default requests send.
	 */
	public byte skillId;
	public byte iconIndex;

	/**
	 * Drops a whole skill after a safe-lock check, a confirmation dialog and a money check. Any
	 * dialog result other than 20 continues. The reply is read in the order skill id, new sp,
	 * three money values, and then, only when the caster still holds that id, a boolean with an
	 * optional replacement skill. When the id is not found locally, nothing is applied and false
	 * is returned.
	 */
	public static boolean doDropSkill(Player skillCaster, Skill dummySkill) {
		if (SafeLock.doSafeLockVerify() && skillCaster != null && dummySkill != null) {
			String delSkillMoneyStr = getDelSkillMoneyStr();
			if (UIHandler.waitForTwiceSureUI(GameText.getText(13), Utilities.manageString("您确定要放弃技能%U吗?%U", new String[] { dummySkill.name, "\n" + delSkillMoneyStr + "\n" + dummySkill.getDesc(false, MessageFrame.WIDTH_MAX) }),
					6) != 20) {
				int[] moneyInfo = GameWorld.getMoneyArrayValue(DELETE_SKILL_MONEY);
				if (Model.checkEnoughMoney(moneyInfo[0], moneyInfo[1], moneyInfo[2])) {
					// A caster whose getType() is 4 is sent as flag 1, and any other as 0, so the
					// server knows which owner's skill to drop.
					boolean isMyPet = skillCaster.getType() == 4;
					Message msgSend = MsgHandler.createDropSkill(dummySkill.id, (byte) (isMyPet ? 1 : 0));
					if (MsgHandler.waitForRequest(msgSend)) {
						Message msgReceive = MsgHandler.getReceiveMsg();
						if (msgReceive != null) {
							int deletedSkillID = msgReceive.getInt();
							int newSp = msgReceive.getInt();
							int money1 = msgReceive.getInt();
							int money2 = msgReceive.getInt();
							int money3 = msgReceive.getInt();
							Skill theSkill = skillCaster.getSkillByID(deletedSkillID);
							if (theSkill != null) {
								// When the flag is set, the reply carries a skill record followed
								// by its addLevel byte, and that record is learned in place of
								// removing the old one. This keeps the caster's list in step with
								// whatever the server still keeps.
								boolean anyMore = msgReceive.getBoolean();
								if (anyMore) {
									Skill nSkill = Skill.fromBytes(msgReceive);
									nSkill.addLevel = msgReceive.getByte();
									skillCaster.learnSkill(nSkill);
								} else {
									skillCaster.removeSkill(theSkill);
								}
								skillCaster.sp = newSp;
								skillCaster.checkHPMP();
								// The three money values in the reply are absolute balances, so
								// they overwrite the local ones rather than being subtracted.
								Model.setPlayerMoney(money1, money2, money3, null);
								UIHandler.updateWorldPlayerInfoUI();
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Shows or refreshes the option window for one skill. When isUpdateMsg is true and the skill
	 * is null (as after doPlayerSkillDropSelect looks up a skill that has just been fully
	 * dropped), the window is closed instead.
	 */
	public static void doDropSkillMenu(Player skillCaster, Skill dummySkill, UIHandler currentUI, boolean isUpdateMsg) {
		if (isUpdateMsg && dummySkill == null) {
			if (currentUI != null) {
				currentUI.close();
			}
			return;
		} else if (skillCaster != null && currentUI != null && dummySkill != null) {
			// Drop entries are offered only for the caster the current window belongs to. This is
			// false when the UI type is 52 and the caster is not myPlayer's pet, when the type is
			// 3 and the caster is not myPlayer, or when the type is 127.
			boolean isMyPlayer = !(currentUI.getType() == 52 && GameWorld.myPlayer.getPet() != skillCaster) && !(currentUI.getType() == 3
					&& GameWorld.myPlayer != skillCaster) && currentUI.getType() != 127;
			Vector<String> dropSelMenu = new Vector<String>();
			dropSelMenu.addElement(GameText.getText(4));
			// Type 4 records are formations and get no drop entries. The one-level entry needs
			// level above 1, so a level-1 skill only offers the full drop.
			if (isMyPlayer && dummySkill.type != 4) {
				if (dummySkill.level > 1) {
					dropSelMenu.addElement("放弃一级");
				}
				dropSelMenu.addElement("全部放弃");
			}

			// An existing window is updated in place with the same payload of caster and skill.
			// Otherwise a new area message window of kind 44 is created as a child of currentUI.
			if (isUpdateMsg) {
				UIHandler.updateAreaMessageWindowInfo(currentUI, dummySkill.getDesc(false, MessageFrame.WIDTH_MAX), Tool.getStringArrayByVector(dropSelMenu), new Object[] {
						skillCaster, dummySkill });
			} else {
				UIAction mAction = UIAction.getUIActionInstance();
				UIHandler.createAreaMessageWin(dummySkill.getDesc(false, MessageFrame.WIDTH_MAX), Tool.getStringArrayByVector(dropSelMenu), new Object[] { skillCaster, dummySkill }, mAction,
						(byte) 44, currentUI);
			}
		}
	}

	/**
	 * Same flow and reply layout as doDropSkill, but built with createDropSkillOneLevel. When the
	 * reply flag is set, the lowered skill record is learned, and when it is clear, the skill is
	 * removed.
	 */
	public static boolean doDropSkillOneLevel(Player skillCaster, Skill dummySkill) {
		if (SafeLock.doSafeLockVerify() && skillCaster != null && dummySkill != null) {
			String delSkillMoneyStr = getDelSkillMoneyStr();
			if (UIHandler.waitForTwiceSureUI(GameText.getText(13), Utilities.manageString("您确定要放弃技能%U/cff0000一级/p吗?%U", new String[] { dummySkill.name, "\n" + delSkillMoneyStr + "\n" + dummySkill.getDesc(false, MessageFrame.WIDTH_MAX) }),
					6) != 20) {
				int[] moneyInfo = GameWorld.getMoneyArrayValue(DELETE_SKILL_MONEY);
				if (Model.checkEnoughMoney(moneyInfo[0], moneyInfo[1], moneyInfo[2])) {
					boolean isMyPet = skillCaster.getType() == 4;
					Message msgSend = MsgHandler.createDropSkillOneLevel(dummySkill.id, (byte) (isMyPet ? 1 : 0));
					if (MsgHandler.waitForRequest(msgSend)) {
						Message msgReceive = MsgHandler.getReceiveMsg();
						if (msgReceive != null) {
							int deletedSkillID = msgReceive.getInt();
							int newSp = msgReceive.getInt();
							int money1 = msgReceive.getInt();
							int money2 = msgReceive.getInt();
							int money3 = msgReceive.getInt();
							Skill theSkill = skillCaster.getSkillByID(deletedSkillID);
							if (theSkill != null) {
								boolean anyMore = msgReceive.getBoolean();
								if (anyMore) {
									theSkill = Skill.fromBytes(msgReceive);
									theSkill.addLevel = msgReceive.getByte();
									skillCaster.learnSkill(theSkill);
								} else {
									skillCaster.removeSkill(theSkill);
								}
								skillCaster.sp = newSp;
								skillCaster.checkHPMP();
								Model.setPlayerMoney(money1, money2, money3, null);
								UIHandler.updateWorldPlayerInfoUI();
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Forgets a formation. Unlike the drop flows, only dialog result 10 continues. The request
	 * 14013 carries the formation's skillId byte, and a non-negative reply code is followed by the
	 * caster's full formation list, which replaces formationList.
	 */
	public static boolean doForGetFormation(Player skillCaster, Skill theSkill) {
		if (skillCaster != null && theSkill != null) {
			if (SafeLock.doSafeLockVerify()) {
				if (UIHandler.waitForTwiceSureUI(GameText.getText(15), Utilities.manageString("确认是否要遗忘 /cFF0000%U/p ？", theSkill.name), 3) == 10) {
					byte formationID = theSkill.skillId;
					Message msg = new Message(14013);
					msg.putByte(formationID);
					if (MsgHandler.waitForRequest(msg)) {
						Message bk = MsgHandler.getReceiveMsg();
						if (bk != null) {
							int code = bk.getByte();
							// A negative code means the reply's next field is an error text to
							// show, and the local list stays unchanged.
							if (code < 0) {
								UIHandler.alertMessage(bk.getString());
							} else {
								skillCaster.formationList = Skill.doGetFormation(bk);
								UIHandler.alertMessage("遗忘阵型成功！");
								return true;
							}
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * Reads a signed count byte and then that many formation records. When the count is 0 or
	 * negative, it returns null rather than an empty Vector, so callers that store the result may
	 * end up with a null formationList.
	 */
	public static Vector doGetFormation(Message bk) {
		Vector formationList = null;
		byte count = bk.getByte();
		if (count > 0) {
			formationList = new Vector();
		}
		for (int i = 0; i < count; i++) {
			Skill skill = fromByteFormationSkill(bk);
			// fromByteFormationSkill always returns a new object, so every record read is added.
			if (skill != null) {
				formationList.addElement(skill);
			}
		}
		return formationList;
	}

	/**
	 * Buys the skill s from the current shop, checking s.money1..3 locally first. The reply byte
	 * decides the outcome: negative shows an error, 1 reloads the shop list because prices
	 * changed, and 0 applies the purchase. It returns the skill to show next (the next-level shop
	 * entry when one was sent, else s), or null on any other path.
	 */
	public static Skill doLearnSkill(UIHandler skillFrame, Player player, Skill s) {
		if (SafeLock.doSafeLockVerify() && skillFrame != null && player != null && s != null) {
			UIObject uiContent = skillFrame.getUIObject();
			if (uiContent != null && Model.checkEnoughMoney(s.money1, s.money2, s.money3) && MsgHandler.waitForRequest(MsgHandler.createLearnSkill(GameWorld.shopID, s))) {
				Message receiveMsg = MsgHandler.getReceiveMsg();
				boolean newSkill = false;
				if (receiveMsg != null) {
					byte isOk = receiveMsg.getByte();
					if (isOk < 0) {
						String error = receiveMsg.getString();
						UIHandler.errorMessage(error);
					} else if (isOk == 1) {
						// Element 0 of the shop data is the page list and element 1 is stored on
						// the UI object. Action 109 tells the frame to redraw with the new prices.
						Object skillData[] = GameWorld.getShopSkillList(GameWorld.shopID);
						uiContent.setPageObjList((Vector) skillData[0]);
						uiContent.object = skillData[1];
						skillFrame.notifyLayerAction(109);
						UIHandler.alertMessage("该国家管理员已经调整了税率导致价钱波动,请您重新过目!");
					} else if (isOk == 0) {
						int skillID = receiveMsg.getInt();
						int sp = receiveMsg.getInt();
						int money1 = receiveMsg.getInt();
						int money2 = receiveMsg.getInt();
						int money3 = receiveMsg.getInt();
						// A positive resultType means a shop-format record for the next
						// purchasable entry follows, and it must be parsed before the list search
						// and the trailing boolean.
						byte resultType = receiveMsg.getByte();
						Skill downSkill = null;
						if (resultType > 0) {
							downSkill = Skill.fromShopBytes(receiveMsg);
						}
						player.sp = sp;
						Model.setPlayerMoney(money1, money2, money3, null);
						Vector list = uiContent.getPageObjList();
						if (list != null) {
							int index = -1;
							Skill newSkill2 = null;
							for (int i = 0; i < list.size(); i++) {
								Skill us = (Skill) list.elementAt(i);
								if (us != null && us.id == skillID) {
									newSkill2 = us;
									index = i;
									break;
								}
							}
							// This boolean and its optional skill record are read only when the
							// page list exists. Without a new record, the shop entry found in the
							// list is itself passed to learnSkill.
							newSkill = receiveMsg.getBoolean();
							if (newSkill) {
								newSkill2 = Skill.fromBytes(receiveMsg);
								newSkill2.addLevel = receiveMsg.getByte();
							}
							if (index != -1 && newSkill2 != null) {
								player.learnSkill(newSkill2);
								player.checkHPMP();
								UIHandler.updateWorldPlayerInfoUI();
								if (downSkill != null) {
									// The next-level entry replaces the bought one at the same
									// index only when its id matches the learned skill's id; on a
									// mismatch the method returns null after the skill has already
									// been learned.
									if (downSkill.id != newSkill2.id) {
										return null;
									}
									list.removeElementAt(index);
									list.insertElementAt(downSkill, index);
								}
								return downSkill == null ? s : downSkill;
							}
						}
					}
				}
			}

		}
		return null;
	}

	/**
	 * Dispatches one menu id for skill s and returns whether the owning frame should redraw. -1
	 * and unknown ids return false. Type 4 records are routed to the formation handlers, and for
	 * other skills 11039 toggles the initiative skill depending on whether autoSkillID_Initiative
	 * already equals s.id.
	 */
	public static boolean doMenuButton(UIHandler skillFrame, Player player, Skill s, int menuID) {
		boolean notify = true;
		if (skillFrame != null && player != null && s != null) {
			if (menuID == -1) {
				return false;
			}

			if (menuID == 11019) {
				if (s.type == 4) {
					UIHandler.alertMessage(s.getFormationInfo());
				} else {
					UIHandler.alertMessage("技能信息", s.getDesc(false, MessageFrame.WIDTH_MAX), 6, true);
				}
				notify = false;
			} else if (menuID == 11020) {
				if (s.type == 4) {
					notify = doForGetFormation(player, s);
				} else {
					doDropSkillMenu(player, s, skillFrame, false);
					notify = false;
				}
			} else if (menuID == 11021) {
				// For the learn action, the frame's skill is set to the result even when it is
				// null, and the parent list frame is notified instead of this frame. It returns
				// early so the common notify below is skipped.
				s = doLearnSkill(skillFrame, player, s);
				if (s == null) {
					notify = false;
				}
				skillFrame.getUIObject().setSkill(s);
				if (skillFrame.getParent() != null && notify) {
					skillFrame.getParent().notifyLayerAction(109);
				}
				return notify;
			} else if (menuID == 11022) {
				notify = doSetAutoSkill(player, s);
			} else if (menuID == 11039) {
				if (s.type == 4) {
					notify = doSetDefaultFormation(player, s);
				} else if (player.autoSkillID_Initiative == s.id) {
					notify = doPlayerCancelSkillInitiative(player, s);
				} else {
					notify = doPlayerSetSkillInitiative(player, s);
				}
			} else {
				notify = false;
			}
			if (notify) {
				skillFrame.notifyLayerAction(109);
			}
		} else {
			return false;
		}
		return notify;
	}

	/**
	 * Clears the initiative skill with request 14010, which carries only the owner flag (1 when
	 * getType() is 4). Any non-null reply counts as success, and its content is not read.
	 */
	public static boolean doPlayerCancelSkillInitiative(Player player, Skill skill) {
		if (player != null && skill != null) {
			Message msg = new Message(14010);
			msg.putByte(player != null && player.getType() == 4 ? (byte) 1 : 0);
			if (MsgHandler.waitForRequest(msg)) {
				Message bk = MsgHandler.getReceiveMsg();
				if (bk != null) {
					player.autoSkillID_Initiative = -1;
					UIHandler.alertMessage("已取消自动战斗技能设置。");
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Sets skill.id as the initiative skill with request 14009: the owner flag byte, then the id
	 * as an int. Local state changes only after a non-null reply arrives.
	 */
	public static boolean doPlayerSetSkillInitiative(Player player, Skill skill) {
		if (player != null && skill != null) {
			Message msg = new Message(14009);
			msg.putByte(player != null && player.getType() == 4 ? (byte) 1 : 0);
			msg.putInt(skill.id);
			if (MsgHandler.waitForRequest(msg)) {
				Message bk = MsgHandler.getReceiveMsg();
				if (bk != null) {
					player.autoSkillID_Initiative = skill.id;
					UIHandler.alertMessage(Utilities.manageString("你已将/cffff00%U/p设置为自动战斗技能，在战斗中使用自动战斗时会自动使用该技能。", skill.name));
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Maps the chosen menu label to an action, redraws the parent list when the action succeeded,
	 * and then rebuilds the option window from the caster's current copy of the skill. If the
	 * skill was fully dropped, getSkillByID gives null and doDropSkillMenu closes the window.
	 */
	public static void doPlayerSkillDropSelect(Player skillCaster, Skill skill, UIHandler skillInfoFrame, String selMenuName) {
		if (skillCaster != null && skill != null && skillInfoFrame != null) {
			UIHandler skillListFrame = skillInfoFrame.getParent();
			if (skillListFrame != null) {
				boolean isDrop = false;
				if (selMenuName.equals("全部放弃")) {
					isDrop = doDropSkill(skillCaster, skill);
				} else if (selMenuName.equals("放弃一级")) {
					isDrop = doDropSkillOneLevel(skillCaster, skill);
				} else if (selMenuName.equals(GameText.getText(11)) || selMenuName.equals(GameText.getText(12))) {
					// The labels from GameText 11 and 12 set the default for formations. For other
					// skills they toggle the auto skill through doMenuButton, which also redraws
					// skillInfoFrame.
					isDrop = skill.type == 4 ? doSetDefaultFormation(skillCaster, skill) : doMenuButton(skillInfoFrame, skillCaster, skill, 11022);
				} else if (selMenuName.equals("设置自动战斗") || selMenuName.equals("关闭自动战斗")) {
					isDrop = doMenuButton(skillInfoFrame, skillCaster, skill, 11039);
				} else if (selMenuName.equals("遗忘")) {
					isDrop = doForGetFormation(skillCaster, skill);
				}
				if (isDrop) {
					skillListFrame.notifyLayerAction(109);
				}
				doDropSkillMenu(skillCaster, skillCaster.getSkillByID(skill.id), skillInfoFrame, true);
			}
		}
	}

	/**
	 * Toggles skill.id in the player's auto-skill set. A negative isAutoSkill result asks the
	 * server to activate it, and any other result asks it to deactivate it. Local state is changed
	 * only after the request succeeds, and the reply is not read.
	 */
	public static boolean doSetAutoSkill(Player player, Skill skill) {
		if (player != null && skill != null) {
			boolean isActive;
			if (player.isAutoSkill(skill.id) < 0) {
				isActive = true;
			} else {
				isActive = false;
			}
			if (MsgHandler.waitForRequest(MsgHandler.createAutoSkillMsg(player, skill.id, isActive))) {
				if (isActive) {
					player.setAutoSkillActive(skill.id);
				} else {
					player.setAutoSkillInvalid(skill.id);
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * Sets or clears the default formation with request 14015. Selecting the record that is
	 * already default sends 0, so the server clears it. On a non-negative code the full formation
	 * list in the reply replaces formationList.
	 */
	public static boolean doSetDefaultFormation(Player skillCaster, Skill dummySkill) {
		if (skillCaster != null && dummySkill != null) {
			byte formationID = dummySkill.skillId;
			if (dummySkill.isDefault) {
				formationID = 0;
			}
			Message msg = new Message(14015);
			msg.putByte(formationID);
			if (MsgHandler.waitForRequest(msg)) {
				Message bk = MsgHandler.getReceiveMsg();
				if (bk != null) {
					int code = bk.getByte();
					if (code < 0) {
						UIHandler.alertMessage(bk.getString());
					} else {
						skillCaster.formationList = Skill.doGetFormation(bk);
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Applies a pushed formation update to myPlayer. A true flag is followed by one formation
	 * record; false clears it. The pet, when present, is given the same Skill object as the
	 * player, so both always change together.
	 */
	public static void doUpdateFormation(Message msg) {
		if (msg != null) {
			Player myPlayer = GameWorld.myPlayer;
			if (myPlayer != null) {
				MyPet myPet = (MyPet) myPlayer.getPet();
				boolean isUpdateFormation = msg.getBoolean();
				if (isUpdateFormation) {
					myPlayer.formationSkill = Skill.fromByteFormationSkill(msg);
					if (myPet != null) {
						myPet.formationSkill = myPlayer.formationSkill;
					}
				} else {
					myPlayer.formationSkill = null;
					if (myPet != null) {
						myPet.formationSkill = null;
					}
				}
				UIHandler.updateWorldIconPoint();
			}
		}
	}

	/**
	 * Learns a formation from a book item with request 14012 (slot short, item id int). A
	 * non-negative reply code is also the formation key: the parsed record replaces the list entry
	 * whose formationtyep equals the code, or is appended when none matches. One item is removed
	 * from the slot first.
	 */
	public static void doUseFormationBookItem(Item item, UIHandler uiBag) {
		if (item != null && uiBag != null) {
			Player myPlayer = GameWorld.myPlayer;
			if (myPlayer != null) {
				PlayerBag bag = myPlayer.bag;
				if (bag != null) {
					if (SafeLock.doSafeLockVerify()) {
						Message msg = new Message(14012);
						msg.putShort(item.slotPos);
						msg.putInt(item.id);
						if (MsgHandler.waitForRequest(msg)) {
							Message bk = MsgHandler.getReceiveMsg();
							if (bk != null) {
								byte code = bk.getByte();
								if (code < 0) {
									UIHandler.alertMessage(bk.getString());
								} else {
									bag.removeBagItemByPos(item.slotPos, 1);
									Skill skill = fromByteFormationSkill(bk);
									// The list may be null because doGetFormation returns null for
									// an empty list, so it is created on first use.
									if (myPlayer.formationList == null) {
										myPlayer.formationList = new Vector();
									}
									boolean isUpdate = false;
									for (int i = 0; i < myPlayer.formationList.size(); i++) {
										Skill skill_ = (Skill) myPlayer.formationList.elementAt(i);
										if (skill_ != null && code == skill_.formationtyep) {
											myPlayer.formationList.setElementAt(skill, i);
											isUpdate = true;
											break;
										}
									}
									if (!isUpdate) {
										myPlayer.formationList.addElement(skill);
									}
									UIHandler.updateDataToMyPlayerBag(uiBag, myPlayer);
									UIHandler.alertMessage("学习阵型成功！");
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Two-phase skill learning from a bag item. Request 14007 (slot, learnPos) returns a preview
	 * that is shown for confirmation. Only dialog result 10 sends request 14008, which commits the
	 * learn and returns the learned skill and the item consumption. learnPos is -1 for the player,
	 * or the pet equipment slot when isTargetPet is true, in which case both pet arguments are
	 * required.
	 */
	public static boolean doUseLearnSkillItem(UIHandler bagFrame, Item item, boolean isTargetPet, MyPet myPet, Item petEquip) {
		Player myPlayer = GameWorld.myPlayer;
		boolean notify = false;
		if (myPlayer == null) {
			return notify;
		}
		PlayerBag bag = myPlayer.bag;
		if (bag == null) {
			return notify;
		}
		if (!SafeLock.doSafeLockVerify()) {
			return notify;
		}
		if (bagFrame != null && item != null) {

			Message msgSend = new Message(14007);
			msgSend.putShort(item.slotPos);
			short learnPos = -1;
			if (isTargetPet) {
				if (myPet == null || petEquip == null) {
					UIHandler.alertMessage("请进入宠物详细界面使用!");
					return false;
				}
				learnPos = petEquip.slotPos;
			}
			msgSend.putShort(learnPos);

			if (MsgHandler.waitForRequest(msgSend)) {
				Message receiveMsg = MsgHandler.getReceiveMsg();
				if (receiveMsg != null) {
					StringBuffer strBuff = new StringBuffer();
					// The first int and byte of the preview are skipped, but they must still be
					// read to reach sp, skill id and level.
					receiveMsg.getInt();
					receiveMsg.getByte();
					int sp = receiveMsg.getInt();
					short skillID = receiveMsg.getShort();
					byte level = receiveMsg.getByte();
					byte any = receiveMsg.getByte();
					Skill theSkill = null;
					if (any > 0) {
						theSkill = Skill.fromBytes(receiveMsg);
					}
					String str = GameText.getText(214);
					if (isTargetPet) {
						str = GameText.getText(77);
					}
					// Level 1 selects the new-skill wording; any other level selects the level-up
					// wording, which also shows the target level.
					if (level == 1) {
						strBuff.append(Utilities.manageString("%U将习得新的技能/cffff00%U/p,需要消耗%Usp,是否继续?\n", new String[] { str, theSkill != null ? theSkill.getName() : "", String.valueOf(sp) }));
					} else {
						strBuff.append(Utilities.manageString("%U的/cffff00%U/p等级提升至/cffff00%U/p级,需要消耗%Usp,是否继续?\n", new String[] { str,
								theSkill != null ? theSkill.name : "", String.valueOf(level), String.valueOf(sp) }));
					}

					if (theSkill != null) {
						strBuff.append(theSkill.getDesc(false));
					}
					str = strBuff.toString();
					int msgId = UIHandler.waitForTwiceSureUI(GameText.getText(15), str, 6);
					if (msgId == 10) {
						// The bag window is closed unless its subtype is 0 or 1, so those two
						// views stay open after the item is used.
						short invActionId = bagFrame.getSubType();
						if (invActionId != 0 && invActionId != 1) {
							bagFrame.close();
						}
						msgSend = new Message(14008);
						msgSend.putInt(skillID);
						msgSend.putByte(level);
						// The commit request repeats the previewed skill id, level, slot and
						// learnPos, with a constant true in between, so the server applies exactly
						// what was shown.
						msgSend.putBoolean(true);
						msgSend.putShort(item.slotPos);
						msgSend.putShort(learnPos);
						if (MsgHandler.waitForRequest(msgSend)) {
							receiveMsg = MsgHandler.getReceiveMsg();
							if (receiveMsg != null) {
								int leftSp = receiveMsg.getInt();
								Skill skill = Skill.fromBytes(receiveMsg);
								byte addLevel = 0;
								boolean isAddLevel = receiveMsg.getBoolean();
								if (isAddLevel) {
									skill.addLevel = receiveMsg.getByte();
									addLevel = skill.addLevel;
								}
								if (skill == null) {
									return false;
								}
								if (isTargetPet) {
									myPet.learnSkill(skill);
									myPet.sp = leftSp;
									myPet.checkHPMP();
								} else {
									myPlayer.learnSkill(skill);
									myPlayer.sp = leftSp;
									myPlayer.checkHPMP();
								}
								UIHandler.updateWorldPlayerInfoUI();
								// After the skill data, the reply gives how many items to remove
								// and from which slot; a count of 0 or less leaves the bag
								// unchanged.
								byte deleteCount = receiveMsg.getByte();
								short pos = receiveMsg.getShort();
								if (deleteCount > 0) {
									bag.removeBagItemByPos(pos, deleteCount);
								}
								UIHandler frameMain_ = bagFrame.getParent();
								if (frameMain_ != null) {
									frameMain_.notifyLayerAction(50);
								}
								UIHandler.updateDataToPlayerEquipUI(UIHandler.getUIByType(2), GameWorld.myPlayer, false);
								String addLevelInfo = "";
								if (addLevel > 0) {
									// Shows the split level, e.g. level 7 with addLevel 2 gives
									// "name(5+2)".
									String info = PowerString.makeColorString(skill.name + "(" + (skill.level - addLevel) + "+" + addLevel + ")", 0xFF00);
									addLevelInfo = info + "\n";
								}
								UIHandler.alertMessage(addLevelInfo + skill.getDesc(false));

								notify = true;
							}
						}
					}
				}
			}
		}
		return notify;
	}

	/**
	 * Same two-phase flow, reply layout and UI updates as doUseLearnSkillItem, but it uses request
	 * 14016 for the preview and 14017 for the commit.
	 */
	public static boolean doUsePetSealItemLearnSkill(UIHandler bagFrame, Item item, boolean isTargetPet, MyPet myPet, Item petEquip) {
		Player myPlayer = GameWorld.myPlayer;
		boolean notify = false;
		if (myPlayer == null) {
			return notify;
		}
		PlayerBag bag = myPlayer.bag;
		if (bag == null) {
			return notify;
		}
		if (!SafeLock.doSafeLockVerify()) {
			return notify;
		}
		if (bagFrame != null && item != null) {
			Message msgSend = new Message(14016);
			msgSend.putShort(item.slotPos);
			short learnPos = -1;
			if (isTargetPet) {
				if (myPet == null || petEquip == null) {
					UIHandler.alertMessage("请进入宠物详细界面使用!");
					return false;
				}
				learnPos = petEquip.slotPos;
			}
			msgSend.putShort(learnPos);
			if (MsgHandler.waitForRequest(msgSend)) {
				Message receiveMsg = MsgHandler.getReceiveMsg();
				if (receiveMsg != null) {
					StringBuffer strBuff = new StringBuffer();
					receiveMsg.getInt();
					receiveMsg.getByte();
					int sp = receiveMsg.getInt();
					short skillID = receiveMsg.getShort();
					byte level = receiveMsg.getByte();
					byte any = receiveMsg.getByte();
					Skill theSkill = null;
					if (any > 0) {
						theSkill = Skill.fromBytes(receiveMsg);
					}
					String str = GameText.getText(214);
					if (isTargetPet) {
						str = GameText.getText(77);
					}
					if (level == 1) {
						strBuff.append(Utilities.manageString("%U将习得新的技能/cffff00%U/p,需要消耗%Usp,是否继续?\n", new String[] { str, theSkill != null ? theSkill.getName() : "", String.valueOf(sp) }));
					} else {
						strBuff.append(Utilities.manageString("%U的/cffff00%U/p等级提升至/cffff00%U/p级,需要消耗%Usp,是否继续?\n", new String[] { str,
								theSkill != null ? theSkill.name : "", String.valueOf(level), String.valueOf(sp) }));
					}

					if (theSkill != null) {
						strBuff.append(theSkill.getDesc(false));
					}
					str = strBuff.toString();
					int msgId = UIHandler.waitForTwiceSureUI(GameText.getText(15), str, 6);
					if (msgId == 10) {
						short invActionId = bagFrame.getSubType();
						if (invActionId != 0 && invActionId != 1) {
							bagFrame.close();
						}
						msgSend = new Message(14017);
						msgSend.putInt(skillID);
						msgSend.putByte(level);
						msgSend.putBoolean(true);
						msgSend.putShort(item.slotPos);
						msgSend.putShort(learnPos);
						if (MsgHandler.waitForRequest(msgSend)) {
							receiveMsg = MsgHandler.getReceiveMsg();
							if (receiveMsg != null) {
								int leftSp = receiveMsg.getInt();
								Skill skill = Skill.fromBytes(receiveMsg);
								byte addLevel = 0;
								boolean isAddLevel = receiveMsg.getBoolean();
								if (isAddLevel) {
									skill.addLevel = receiveMsg.getByte();
									addLevel = skill.addLevel;
								}
								if (skill == null) {
									return false;
								}
								if (isTargetPet) {
									myPet.learnSkill(skill);
									myPet.sp = leftSp;
									myPet.checkHPMP();
								} else {
									myPlayer.learnSkill(skill);
									myPlayer.sp = leftSp;
									myPlayer.checkHPMP();
								}
								UIHandler.updateWorldPlayerInfoUI();
								byte deleteCount = receiveMsg.getByte();
								short pos = receiveMsg.getShort();
								if (deleteCount > 0) {
									bag.removeBagItemByPos(pos, deleteCount);
								}
								UIHandler frameMain_ = bagFrame.getParent();
								if (frameMain_ != null) {
									frameMain_.notifyLayerAction(50);
								}
								UIHandler.updateDataToPlayerEquipUI(UIHandler.getUIByType(2), GameWorld.myPlayer, false);
								String addLevelInfo = "";
								if (addLevel > 0) {
									String info = PowerString.makeColorString(skill.name + "(" + (skill.level - addLevel) + "+" + addLevel + ")", 0xFF00);
									addLevelInfo = info + "\n";
								}
								UIHandler.alertMessage(addLevelInfo + skill.getDesc(false));

								notify = true;
							}
						}
					}
				}
			}
		}
		return notify;
	}

	/**
	 * Opens a window with myPlayer's current formation text. A back entry with action -1 is always
	 * present, and the settings entry with action 11237 is added only for the leader. The window
	 * is of kind 62 and has no parent.
	 */
	public static void doWorldSeeFormation() {
		Player myPlayer = GameWorld.myPlayer;
		if (myPlayer != null) {
			Vector<String> menuNames = new Vector<String>();
			Vector<Object> actions = new Vector<Object>();
			Tool.addChoiceMenu(menuNames, GameText.getText(4), actions, -1);
			if (myPlayer.isLeader()) {
				Tool.addChoiceMenu(menuNames, "阵型设置", actions, 11237);
			}
			UIHandler.createAreaMessageWin(myPlayer.formationSkill.getFormationInfo(), Tool.getStringArrayByVector(menuNames), actions, UIAction.getUIActionInstance(),
					(byte) 62, null);
		}
	}

	/**
	 * Fills s from the common skill layout and returns it. id, useMP and useHP are read as shorts
	 * masked with 0xFFFF, so a raw -1 becomes 65535. The combat block is present only when type
	 * differs from SKILL_ATK_TYPE, so the reader must branch exactly as the writer did. Any
	 * exception is swallowed and the partly filled s is returned.
	 */
	public static Skill fromBaseBytes(Message message, Skill s) {
		try {
			s.id = message.getShort() & 0xFFFF;
			s.level = message.getByte();
			s.name = message.getString();
			s.type = message.getByte();
			s.info = message.getString();
			s.skillWeapon = message.getByte();
			s.power1 = Tool.byte2short(message.getByte());
			s.powerValue1 = message.getShort();
			s.power2 = Tool.byte2short(message.getByte());
			s.powerValue2 = message.getShort();
			s.power3 = Tool.byte2short(message.getByte());
			s.powerValue3 = message.getShort();
			if (s.type != SKILL_ATK_TYPE) {
				s.skillAtkType = message.getByte();
				s.area = message.getByte();
				s.round = message.getByte();
				s.atk_time = message.getByte();
				s.useMP = message.getShort() & 0xFFFF;
				s.useHP = message.getShort() & 0xFFFF;
				s.anime1 = message.getByte();
				s.anime2 = message.getShort();
				s.anime3 = message.getShort();
				s.position = message.getByte();
				s.statusBit1 = message.getByte();
				s.statusBit2 = message.getByte();
				s.statusBit3 = message.getByte();
			}
			// This boolean ends the base layout; fromShopBytes and the addLevel byte read by
			// callers follow directly after it.
			s.isLearnByBook = message.getBoolean();
		} catch (Exception e) {
		}
		return s;
	}

	/**
	 * Parses one formation record. Unlike the base layout, the power fields are full shorts and id
	 * is an int. type is forced to 4, which is how menus and descriptions tell formations from
	 * ordinary skills. There is no exception guard here.
	 */
	public static Skill fromByteFormationSkill(Message message) {
		Skill s = new Skill();
		s.formationtyep = message.getByte();
		s.id = message.getInt();
		s.skillId = message.getByte();
		s.level = message.getByte();
		s.name = message.getString();
		s.iconIndex = message.getByte();
		s.power1 = message.getShort();
		s.powerValue1 = message.getShort();
		s.power2 = message.getShort();
		s.powerValue2 = message.getShort();
		s.power3 = message.getShort();
		s.powerValue3 = message.getShort();
		s.teamcount = message.getByte();
		s.isDefault = message.getBoolean();
		s.type = 4;
		return s;
	}

	public static Skill fromBytes(Message message) {
		Skill instance = new Skill();
		return Skill.fromBaseBytes(message, instance);
	}

	/**
	 * Shop records are the base layout followed by the shop tail, so the two reads must stay in
	 * this order.
	 */
	public static Skill fromShopBytes(Message message) {
		Skill instance = new Skill();
		fromBaseBytes(message, instance);
		return fromShopBytes(message, instance);
	}

	/**
	 * Reads the price tail. sp, money1 and money2 are unsigned 16-bit values, for example a raw -2
	 * becomes 65534. money3 is a full signed int, and reqJob and reqLevel are single bytes.
	 * Exceptions are swallowed.
	 */
	public static Skill fromShopBytes(Message msg, Skill s) {
		try {
			s.sp = msg.getShort() & 0xffff;
			s.money1 = msg.getShort() & 0xffff;
			s.money2 = msg.getShort() & 0xffff;
			s.money3 = msg.getInt();
			s.reqJob = msg.getByte();
			s.reqLevel = msg.getByte();
		} catch (Exception e) {
		}
		return s;
	}

	/**
	 * Returns an empty string whenever the amount at index 1 is 0 or negative. Otherwise it
	 * returns red text made from the money label for index 0 followed by the amount.
	 */
	public static String getDelSkillMoneyStr() {
		int rmb = DELETE_SKILL_MONEY[1];
		if (rmb <= 0) {
			return "";
		}
		return PowerString.makeColorString(Utilities.manageString("需求%U", Model.getMoneyText(DELETE_SKILL_MONEY[0]) + rmb), 0xff0000);
	}

	/**
	 * Checks, in order, get(3) against useMP, then isEnoughHP, then, only for players whose
	 * getType() is 3, the weapon state from get(71) and get(72). The first failure appends its
	 * reason to errMsg when one is given and returns false.
	 */
	public static boolean isCanUse(Player player, Skill skill, StringBuffer errMsg) {
		if (player == null || skill == null) {
			return false;
		}
		if (player.get(3) < skill.useMP) {
			if (errMsg != null) {
				errMsg.append("MP不足");
			}
			return false;
		}
		if (!skill.isEnoughHP(player)) {
			if (errMsg != null) {
				errMsg.append("HP不足");
			}
			return false;
		}
		if (player.getType() == 3) {
			int w1 = player.get(71);
			int w2 = player.get(72);
			if (skill.type == 3) {
				// Applies only to type 3 skills. Any of these three slot pairs fails, e.g. w1 =
				// -400 with w2 = -1.
				if (w1 == -400 && w2 == -400 || w1 == -400 && w2 == -1 || w1 == -1 && w2 == -400) { // 武器损坏
					if (errMsg != null) {
						errMsg.append("武器损坏");
					}
					return false;
				}
			}
			if (!Skill.isValidSkillWeapon(w1, w2, skill)) {
				if (errMsg != null) {
					errMsg.append("武器不符");
				}
				return false;
			}
		}
		return true;
	}

	/**
	 * Decides whether weapon values w1 and w2 satisfy skillWeapon. 0 always passes. Cases 7, 10,
	 * 15 and 24 need both values equal to one fixed number, e.g. case 7 passes for 13/13 but fails
	 * for 13/0. Other cases defer to Define predicates, and any value not listed returns false.
	 */
	public static boolean isValidSkillWeapon(int w1, int w2, Skill skill) {
		switch (skill.skillWeapon) {
		case 0:
			return true;
		case 1:
			if (!Define.isNullHand(w1, w2) && !Define.isValidSword(w1, w2) && !Define.isValidBlade(w1, w2) && !Define.isValidHeavy(w1, w2) && !Define.isValidLance(w1, w2)) {
				return false;
			}
			return true;
		case 2:
			if (!Define.isValidOneSword(w1, w2) && !Define.isValidOneBlade(w1, w2)) {
				return false;
			}
			return true;
		case 3:
			if (!Define.isValidTwoSword(w1, w2) && !Define.isValidTwoBlade(w1, w2) && !Define.isValidTwoHeavy(w1, w2) && !Define.isValidLance(w1, w2)) {
				return false;
			}
			return true;
		case 4:
			if (!Define.isValidCrossrow(w1, w2) && !Define.isValidBow(w1, w2)) {
				return false;
			}
			return true;
		case 5:
			if (!Define.isOneHandWeapon(w1, w2) && !Define.isNullHand(w1, w2)) {
				return false;
			}
			return true;
		case 6:
			if (!Define.isOneHandWeapon(w1, w2) || !Define.isValidOneSword(w1, w2)) {
				return false;
			}
			return true;
		case 7:
			if (w1 != 13 || w2 != 13) {
				return false;
			}
			return true;
		case 8:
			if (!Define.isValidTwoSword(w1, w2)) {
				return false;
			}
			return true;
		case 9:
			if (!Define.isValidBlade(w1, w2)) {
				return false;
			}
			return true;
		case 10:
			if (w1 != 15 || w2 != 15) {
				return false;
			}
			return true;
		case 11:
			if (!Define.isValidTwoBlade(w1, w2)) {
				return false;
			}
			return true;
		case 12:
			if (!Define.isValidTwoHeavy(w1, w2)) {
				return false;
			}
			return true;
		case 13:
			if (!Define.isValidLance(w1, w2)) {
				return false;
			}
			return true;
		case 14:
			if (!Define.isValidCrossrow(w1, w2)) {
				return false;
			}
			return true;
		case 15:
			if (w1 != 21 || w2 != 21) {
				return false;
			}
			return true;
		case 16:
			if (!Define.isValidTwoCrossrow(w1, w2)) {
				return false;
			}
			return true;
		case 17:
			if (!Define.isValidBow(w1, w2)) {
				return false;
			}
			return true;
		case 18:
			if (!Define.isNullHand(w1, w2)) {
				return false;
			}
			return true;
		case 19:
			if (!Define.isValidStaff(w1, w2)) {
				return false;
			}
			return true;
		case 20:
			if (!Define.isValidSword(w1, w2)) {
				return false;
			}
			return true;
		case 21:
			if (!Define.isOneHandWeapon(w1, w2) || !Define.isValidOneBlade(w1, w2)) {
				return false;
			}
			return true;
		case 22:
			if (!Define.isValidBall(w1, w2)) {
				return false;
			}
			return true;
		case 23:
			if (!Define.isValidGun(w1, w2)) {
				return false;
			}
			return true;
		case 24:
			if (w1 != 35 || w2 != 35) {
				return false;
			}
			return true;
		case 25:
			if (!Define.isValidTwoGun(w1, w2)) {
				return false;
			}
			return true;
		default:
			break;
		}
		return false;
	}

	/**
	 * Replaces the player's skill list and auto-skill settings from one message. The order is
	 * fixed: the skill list, a count byte, that many auto-skill ids as shorts, then the initiative
	 * id as a short.
	 */
	public static void updatePlayerSkill(Message msg) {
		if (msg != null) {
			Player player = GameWorld.myPlayer;
			if (player != null) {
				player.skillList = MsgHandler.processDataPlayerSkillMsg(msg, true);
				byte count = msg.getByte();
				player.autoSkillID = new short[count];
				for (int i = 0; i < count; i++) {
					player.autoSkillID[i] = msg.getShort();
				}
				player.autoSkillID_Initiative = msg.getShort();
			}
		}
	}

	/**
	 * Only id 1 is mapped, to skillAtkType; every other id returns 0.
	 */
	public int get(int skillStatusID) {
		byte value = 0;
		switch (skillStatusID) {
		case 1:
			value = skillAtkType;
		}
		return value;
	}

	/**
	 * Copies every field filled by fromBaseBytes and fromShopBytes. addLevel and the formation
	 * fields keep their defaults in the copy.
	 */
	public Skill getClone() {
		Skill skill = new Skill();
		skill.id = id;
		skill.level = level;
		skill.name = name;
		skill.type = type;
		skill.info = info;
		skill.sp = sp;
		skill.money1 = money1;
		skill.money2 = money2;
		skill.money3 = money3;
		skill.reqJob = reqJob;
		skill.reqLevel = reqLevel;
		skill.anime1 = anime1;
		skill.anime2 = anime2;
		skill.anime3 = anime3;
		skill.skillWeapon = skillWeapon;
		skill.skillAtkType = skillAtkType;
		skill.atk_time = atk_time;
		skill.area = area;
		skill.position = position;
		skill.useMP = useMP;
		skill.useHP = useHP;
		skill.round = round;
		skill.power1 = power1;
		skill.powerValue1 = powerValue1;
		skill.statusBit1 = statusBit1;
		skill.power2 = power2;
		skill.powerValue2 = powerValue2;
		skill.statusBit2 = statusBit2;
		skill.power3 = power3;
		skill.powerValue3 = powerValue3;
		skill.statusBit3 = statusBit3;
		skill.isLearnByBook = isLearnByBook;
		return skill;
	}

	public String getDesc(boolean caledMoney) {
		// Width -1 is passed on to Utilities.composeString.
		return getDesc(caledMoney, -1);
	}

	/**
	 * Builds the multi-line description: optional price and sp lines when caledMoney is true, the
	 * name and type line, the area line for non-attack types, one green entry per power slot,
	 * duration, attack count, costs, the weapon limit, and finally info. The power and other
	 * entries are laid out by composeString with the given width.
	 */
	public String getDesc(boolean caledMoney, int width) {
		StringBuffer strBuff = new StringBuffer();
		Vector<Object[]> descInfo = new Vector<Object[]>();
		if (caledMoney) {
			String moneyInfo = "";
			if (money1 > 0) {
				moneyInfo += PowerString.makeColorString(" " + Model.getMoneyText(11) + money1, 0xFFFF00);
			}
			if (money2 > 0) {
				moneyInfo += PowerString.makeColorString(" " + Model.getMoneyText(12) + money2, 0x9ACAFF);
			}
			if (money3 > 0) {
				moneyInfo += PowerString.makeColorString(" " + Model.getMoneyText(13) + money3, 0xC45712);
			}
			if (!Tool.isNullText(moneyInfo)) {
				strBuff.append(Utilities.manageString("花费:%U", moneyInfo + "\n"));
			}
			if (sp > 0) {
				strBuff.append(Utilities.manageString("消耗技能点:%U点\n", String.valueOf(sp)));
			}
			String temp = "";
			if (reqJob != 0) {
				temp = temp + Utilities.manageString(" 职业%U", Define.getJobString((byte) reqJob));
			}
			if (reqLevel != 0) {
				temp = temp + Utilities.manageString(" 等级%U", String.valueOf(reqLevel));
			}
			if (!Tool.isNullText(temp)) {
				temp = Utilities.manageString("需求:%U", temp);
			}
		}
		if (name != null) {
			strBuff.append(getName());
			strBuff.append("    " + Define.getSkillTypeString(type));
			strBuff.append("\n");
		}
		if (type != SKILL_ATK_TYPE) {
			strBuff.append(Define.getSkillAreaString(area));
			strBuff.append("    " + Define.getAtkTypeString(skillAtkType) + "\n");
		}
		// For each slot: when both value and status are set they are joined with a comma; when
		// only the status is set, only it is shown; when power is set but both value and status
		// are 0, nothing is added.
		if (power1 != 0) {
			if (powerValue1 != 0) {
				String temp = Define.getPowerDesc(power1, powerValue1, this);
				if (statusBit1 != 0) {
					descInfo.addElement(new Object[] { temp + "," + Define.getBufferString(statusBit1), new Integer(0xff00) });
				} else {
					descInfo.addElement(new Object[] { temp, new Integer(0xff00) });
				}
			} else if (statusBit1 != 0) {
				descInfo.addElement(new Object[] { Define.getBufferString(statusBit1), new Integer(0xff00) });
			}
		}
		if (power2 != 0) {
			if (powerValue2 != 0) {
				String temp = Define.getPowerDesc(power2, powerValue2, this);
				if (statusBit2 != 0) {
					descInfo.addElement(new Object[] { temp + "," + Define.getBufferString(statusBit2), new Integer(0xff00) });
				} else {
					descInfo.addElement(new Object[] { temp, new Integer(0xff00) });
				}
			} else if (statusBit2 != 0) {
				descInfo.addElement(new Object[] { Define.getBufferString(statusBit2), new Integer(0xff00) });
			}
		}
		if (power3 != 0) {
			if (powerValue3 != 0) {
				String temp = Define.getPowerDesc(power3, powerValue3, this);
				if (statusBit3 != 0) {
					descInfo.addElement(new Object[] { temp + "," + Define.getBufferString(statusBit3), new Integer(0xff00) });
				} else {
					descInfo.addElement(new Object[] { temp, new Integer(0xff00) });
				}
			} else if (statusBit3 != 0) {
				descInfo.addElement(new Object[] { Define.getBufferString(statusBit3), new Integer(0xff00) });
			}
		}
		if (round > 0) {
			descInfo.addElement(new Object[] { Utilities.manageString("持续%U回合", String.valueOf(round)), null });
		}
		if (atk_time != 0) {
			String temp = "";
			// A positive count gets an explicit sign, e.g. 2 shows "+2"; a negative one keeps its
			// own minus sign.
			if (atk_time > 0) {
				temp += "+";
			}
			descInfo.addElement(new Object[] { Utilities.manageString("攻击次数:%U", temp + String.valueOf(atk_time)), null });
		}
		String cost = "";
		if (useMP != 0) {
			cost = cost + " " + Utilities.manageString("%U法力", String.valueOf(useMP));
		}
		if (useHP != 0) {
			cost = cost + " " + Utilities.manageString("%U生命", String.valueOf(useHP));
		}
		if (!Tool.isNullText(cost)) {
			descInfo.addElement(new Object[] { Utilities.manageString("技能消耗:%U", cost), null });
		}
		if (skillWeapon > 0) {
			String temp = Utilities.manageString("武器限制:%U", Define.getSkillWeaponString(skillWeapon));
			// Reads GameWorld.myPlayer's slots 71 and 72, so a skill with a weapon limit needs
			// myPlayer to be set. An unmet limit is shown in red.
			if (!isValidSkillWeapon(GameWorld.myPlayer.get(71), GameWorld.myPlayer.get(72), this)) {
				descInfo.addElement(new Object[] { temp, new Integer(0xff0000) });
			} else {
				descInfo.addElement(new Object[] { temp, null });
			}
		}
		strBuff.append(Utilities.composeString(descInfo, width, 2));
		Vector InfoSegment = new Vector();
		if (info != null) {
			strBuff.append(info + "\n");
		}
		return strBuff.toString();
	}

	/**
	 * Lists the name, then each slot whose power and value are both nonzero in green, then the
	 * required team size when teamcount is positive.
	 */
	public String getFormationInfo() {
		String str = name + "\n";
		if (power1 != 0 && powerValue1 != 0) {
			String line = Define.getPowerDesc(power1, powerValue1, this);
			str += PowerString.makeColorString(line, 0xFF00) + "  ";
		}
		if (power2 != 0 && powerValue2 != 0) {
			String line = Define.getPowerDesc(power2, powerValue2, this);
			str += PowerString.makeColorString(line, 0xFF00) + "  ";
		}
		if (power3 != 0 && powerValue3 != 0) {
			String line = Define.getPowerDesc(power3, powerValue3, this);
			str += PowerString.makeColorString(line, 0xFF00);
		}

		if (teamcount > 0) {
			str += Utilities.manageString("\n该阵型需要人数:%U人", String.valueOf(teamcount));
		}
		return str;
	}

	/**
	 * Returns the first positive of money1, money2, money3, or 0. getMoneyIcon and getMoneyType
	 * use the same order; e.g. money1 = 0 and money2 = 50 gives 50, icon 1 and type 12.
	 */
	public int getMoney() {
		if (money1 > 0) {
			return money1;
		}
		if (money2 > 0) {
			return money2;
		}
		if (money3 > 0) {
			return money3;
		}
		return 0;
	}

	public int getMoneyIcon() {
		if (money1 > 0) {
			return 0;
		}
		if (money2 > 0) {
			return 1;
		}
		if (money3 > 0) {
			return 2;
		}
		// With no positive price the icon still defaults to 2, the same as money3.
		return 2;
	}

	public int getMoneyType() {
		if (money1 > 0) {
			return 11;
		}
		if (money2 > 0) {
			return 12;
		}
		if (money3 > 0) {
			return 13;
		}
		// Likewise defaults to 13 when every price is 0.
		return 13;
	}

	public String getName() {
		return PowerString.makeColorString(name, 0xffff00) + " (" + Utilities.manageString(GameText.getText(177), String.valueOf(level)) + ")";
	}

	/**
	 * Sums the values of every slot whose power matches, e.g. power1 = 5 with value 10 and power3
	 * = 5 with value 4 gives 14.
	 */
	public int getPowerValue(int powerID) {
		int value = 0;
		if (power1 == powerID) {
			value += powerValue1;
		}
		if (power2 == powerID) {
			value += powerValue2;
		}
		if (power3 == powerID) {
			value += powerValue3;
		}
		return value;
	}

	/**
	 * With a bonus the level reads as base plus bonus, e.g. level 5 and addLevel 2 inserts "3+2"
	 * into text 177.
	 */
	public String getRealLevelInfo() {
		if (addLevel > 0) {
			return Utilities.manageString(GameText.getText(177), String.valueOf(level - addLevel) + "+" + addLevel);
		} else {
			return Utilities.manageString(GameText.getText(177), String.valueOf(level));
		}
	}

	/**
	 * True when the whole level comes from the bonus, e.g. level 2 with addLevel 2.
	 */
	public boolean isAddSkill() {
		return addLevel > 0 && level - addLevel <= 0;
	}

	public boolean isEnoughHP(Player player) {
		if (useHP > 0) {
			// The value from get(2) must exceed the cost by at least one, e.g. useHP 50 needs 51.
			// A null player fails only when there is an HP cost.
			if (player == null || player.get(2) < useHP + 1) {
				return false;
			}
		}
		return true;
	}

	public boolean isRebornSkill() {
		// True when any of the three power slots holds 80 or 97.
		if (power1 == 80 || power1 == 97) {
			return true;
		}
		if (power2 == 80 || power2 == 97) {
			return true;
		}
		if (power3 == 80 || power3 == 97) {
			return true;
		}
		return false;
	}
}
