package com.hz.main;
import com.hz.actor.Mercenary;
import com.hz.actor.Model;
import com.hz.actor.MyPet;
import com.hz.actor.NPC;
import com.hz.actor.Player;
import com.hz.common.Utilities;
import com.hz.core.Country;
import com.hz.core.Define;
import com.hz.core.GuideManager;
import com.hz.core.Mission;
import com.hz.core.ObjectData;
import com.hz.core.PlayerBag;
import com.hz.core.Skill;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.PlayerInfoUIAction;
import com.hz.ui.UIHandler;
import com.belteria.common.UCGameManager;

public class MsgHandler {
    public static byte     WORLD_REFLASH_BASE     = 2;
    /** 世界视图刷新标示 */
    public static byte     worldReflashType       = MsgHandler.WORLD_REFLASH_NONE;

    /** 邮件 */

    /** 邮件返回 */
    public static final void processMailBackMsg(Message msg) {
        byte result = msg.getByte();
        if (result < 0) {
            UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
        } else {
            setMsgTag(11012, msg);
        }
    }
 
    /** 删除邮件反馈 */
    public static final void processMailDeleteMsg(Message msg) {
        byte result = msg.getByte();
        if (result < 0) {
            UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
        } else {
            setMsgTag(11013, msg);
        }
    }
 
    /** 邮件详细内容 */
    public static final void processMailDetailMsg(Message msg) {
        byte result = msg.getByte();
        if (result < 0) {
            // 获取邮件详细内容失败
            UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
        } else {
            setMsgTag(11008, msg);
        }
    }
 
    /** 邮件列表 */
    public static final void processMailListMsg(Message msg) {
        short total = msg.getShort();
        if (total < 0) {
            // 获取邮件列表失败
            UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
        } else {
            // The count was read only to detect failure; the message is rewound so the receiver
            // can parse the list from the start, including the count.
            msg.reset();
            setMsgTag(11007, msg);
        }
    }
 
    /** 邮件通知 */
    public static final void processMailNotifyMsg(Message msg) {
        long mailId = msg.getLong();
        String title = msg.getString();
        GameWorld.setModelSetting(GameWorld.myPlayer, 8192, true);
        GameWorld.addPlayerEvent(ObjectData.fromPlayerEventBytes((int) mailId, 0, (byte) 100,
            (System.currentTimeMillis() + 120000L), GameText.getText(86), title, "", ""));
        // 收到新的邮件
    }
 
    /** 给GM发送邮件反馈 */
    public static final void processMailSendGMMsg(Message msg) {
        byte result = msg.getByte();
        if (result < 0) {
            // 给GM发送邮件失败
            UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
        } else {
            setMsgTag(11010, msg);
        }
    }
 
    /** 发送邮件反馈 */
    public static final void processMailSendMsg(Message msg) {
        byte result = msg.getByte();
        if (result < 0) {
            // 发送邮件失败
            UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
        } else {
            setMsgTag(11009, msg);
        }
    }
 
    /** 更新单位信息 */
    private static final void processMapUpdateMsg(Message msg) {
        // Grid coordinates are single signed bytes, so only values from -128 to 127 can arrive
        // here.
        int MapID = msg.getInt();
        byte gX = msg.getByte();
        byte gY = msg.getByte();
        // Only a position update for the current map moves the local player; any other map ID
        // schedules a base redraw of the world view instead.
        if (GameWorld.getCurMapID() == MapID) {
            Player p = GameWorld.myPlayer;
            if (p != null)
                p.setPosition(gX, gY);
        } else {
            worldReflashType = WORLD_REFLASH_BASE;
        }
    }
 
    private static void processMarryList(Message msg) {
        com.hz.common.Tool.debug("MsgHandler.processMarryList() !!!");
        
        // 结婚列表
        setMsgTag(13557, msg);
    }
  
    /** 结婚 */
    private static void processMarryWishList(Message msg) {  
        setMsgTag(13555, msg);

    }
 
    /** 解雇佣兵反馈 */
    public static final void processMercenaryDelMsg(Message msg) {
        byte result = msg.getByte();
        if (result < 0) {
            // 解雇佣兵失败
            UIHandler.errorMessage(msg.getString());
        } else {
            setMsgTag(15510, msg);
        }
    }
 
    /** 佣兵信息反馈 */
    public static final void processMercenaryInfoMsg(Message msg) {
        int id = msg.getInt();
        if (id < 0) {
            // 获取佣兵信息失败
            UIHandler.errorMessage(msg.getString());
        } else {
            // The id is read only as a failure test; rewinding lets the receiver read the full
            // record, id included.
            msg.reset();
            setMsgTag(15504, msg);
        }
    }
 
    /** 佣兵列表反馈 */
    public static final void processMercenaryListMsg(Message msg) {
        setMsgTag(15503, msg);
    }
 
    /** 获取我的佣兵信息反馈 */
    public static final void processMercenaryMyInfoMsg(Message msg) {
        byte result = msg.getByte();
        if (result < 0) {
            // 获取我的所有佣兵信息失败
            UIHandler.errorMessage(msg.getString());
        } else {
            setMsgTag(15507, msg);
        }
    }
 
    /** 获取我的所有佣兵列表反馈 */
    public static final void processMercenaryMyListMsg(Message msg) {
        // Expired mercenaries are removed first, and that consumes the expiry list, so the tag
        // receiver sees the message positioned after it.
        processMyMercenaryCheck(msg);
        setMsgTag(15506, msg);
    }
 
    /** 佣兵雇佣通知 */
    public static final void processMercenaryNotifyMsg(Message msg) {
        int playerId = msg.getInt();
        // Notices about the local player are skipped, and so is anything for a model not loaded;
        // in those cases the rest of the message is left unread.
        if (playerId != GameWorld.getPlayerID()) {
            Model p = GameWorld.getModel(playerId);
            if (p != null) {
                Model oldmercenary = null;
                int groupId = msg.getInt();
                // Action 2 means a hire and carries mercenary data; any other value is treated as
                // a dismissal by group id.
                if (msg.getByte() == 2) {
                    Mercenary mercenary = new Mercenary();
                    mercenary.groupId = (short) groupId;
                    Mercenary.fromBytesSimpleData(msg, mercenary);
                    mercenary.setPlayerSprite(mercenary.createSprite(false));
                    p.addMercenary(mercenary);
                } else {
                    oldmercenary = p.getMercenaryById(groupId);
                    p.removeMercenary(oldmercenary);
                }
            }
        }
    }
 
    /** 设置佣兵行为反馈 */
    public static final void processMercenarySetStatusMsg(Message msg) {
        byte result = msg.getByte();
        if (result < 0) {
            // 设置佣兵行为失败
            UIHandler.errorMessage(msg.getString());
        } else {
            setMsgTag(15508, msg);
        }
    }
 
    // 处理错误信息
    private static final void processMessage(Message msg) {
        byte result = msg.getByte();
        if (result < 0) {
            UIHandler.errorMessage(msg.getString());
        } else {
            setMsgTag(msg.getType(), msg);
        }
    }
 
    private static final void processMissionNPCStatus(Message msg) {
        byte num = msg.getByte();
        // The count is a signed byte, so a negative value skips the loop and at most 127 entries
        // are read.
        for (int i = 0; i < num; i++) {
            byte npcIndex = msg.getByte();
            byte searchStatus = msg.getByte();
            NPC n = GameWorld.getNpcByID(npcIndex, false);
            if (n != null) {
                n.setSign(searchStatus);
            }
        }
    }
 
    public static final String processMissionReward(Player p, int playerMissionId, Message msg) {
        return processMissionReward(p, playerMissionId, msg, true);
    }
 
    public static final String processMissionReward(Player p, int playerMissionId, Message msg, boolean setMessage) {
        if (p == null)
            return "";
 
        // The leading boolean says whether the mission is finished; it is read before the bag
        // check so the stream stays aligned even when the mission is not finished.
        if (msg.getBoolean()) {
            Mission.finishMission(p, (short) playerMissionId);
        }
 
        PlayerBag bag = p.bag;
        // Returning here leaves the rest of the reward payload unread, so callers must not read
        // further fields from this message after a null bag.
        if (bag == null)
            return "";
        StringBuffer infoMsg = new StringBuffer();
        short addReputed = msg.getShort();
        int addExp = msg.getInt();
        int addMoney = msg.getInt();
        // The first three amounts are subtracted, not added: the player's reputation, experience
        // and money are lowered by them before the later fields add the new totals.
        if (addReputed > 0) {
            p.addValue(11, -addReputed);
        }
        if (addExp > 0) {
            p.addValue(12, -addExp);
        }
        if (addMoney > 0) {
            p.addValue(13, -addMoney);
        }
 
        // The variable is reused for the second money-like amount, which is added to type 12 and
        // shown in colour 16776960 (0xFFFF00, yellow).
        addMoney = msg.getInt();
        if (addMoney > 0) {
            p.addValue(12, addMoney);
            infoMsg.append(PowerString.makeColorString(Model.getMoneyText(12) + addMoney + " ",
                16776960));
        }
        
        // The third amount is added to type 13 and shown with the same yellow text.
        addMoney = msg.getInt();
        if (addMoney > 0) {
            p.addValue(13, addMoney);
            infoMsg.append(PowerString.makeColorString(Model.getMoneyText(13) + addMoney + " ",
                16776960));
        }
        
        // 检测是否需要提示升级
        processUpLevelMsg(msg, p, infoMsg);
 
        // The pet flag is always read, even when no pet reward follows, so the stream position
        // matches the sender's layout.
        boolean petUpLevel = msg.getBoolean();
        if (petUpLevel) {
            parsePetReward(msg, (Player) GameWorld.myPlayer.getPet(), infoMsg);
        }
 
        // Each removed item carries an int that is read and discarded, then a position byte
        // widened to an unsigned short, then a count byte; all three must be consumed per entry.
        byte delCount = msg.getByte();
        for (int j = 0; j < delCount; j++) {
            msg.getInt();
            bag.removeBagItemByPos((short) com.hz.common.Tool.byte2short(msg.getByte()), msg.getByte());
 
        }
        processAddItemMsg(msg, 1);
 
        infoMsg.append(msg.getMsgInfo());
 
        // This flag is always consumed; the world view is refreshed only when it is set and the
        // rewarded player is the city master.
        if (msg.getBoolean()) {
            if (p.getId() == GameWorld.cityMasterId) {
                worldReflashType = WORLD_REFLASH_BASE;
            }
        }
 
        // The country and city block is all or nothing: when the flag is set, every field below is
        // read in this fixed order whether or not its value is shown.
        if (msg.getBoolean()) {
            int devoteValue = msg.getInt();// 贡献度
            if (devoteValue > 0)
                infoMsg.append(Utilities.manageString("\u8d21\u732e\u5ea6%U\n", devoteValue + ""));
 
            short prosperity = msg.getShort();// 城市繁荣度
            if (prosperity > 0)
                infoMsg.append(Utilities.manageString("\u57ce\u5e02\u7e41\u8363\u5ea6%U\n", prosperity + ""));
 
            short military = msg.getShort();// 城市军力
            if (military > 0)
                infoMsg.append(Utilities.manageString("\u57ce\u5e02\u519b\u529b%U\n", military + ""));
 
            short land = msg.getShort();// 国家土地
            if (land > 0)
                infoMsg.append(Utilities.manageString("\u56fd\u5bb6\u571f\u5730%U\n", land + ""));
 
            short prosperityCity = msg.getShort();// 国家繁荣度
            // The increment is read even when the national prosperity is zero so the following
            // fields stay aligned; it is only shown, in green (65280 = 0x00FF00), when both values
            // are positive.
            short prosperityAdd = msg.getShort();// 繁荣度增量
            if (prosperityCity > 0) {
                String addString = "";
                if (prosperityAdd > 0) {
                    addString = PowerString.makeColorString("+" + prosperityAdd, 65280);
                }
                infoMsg.append(Utilities.manageString("\u56fd\u5bb6\u7e41\u8363\u5ea6%U\n", prosperityCity + addString));
            }
 
            short people = msg.getShort();// 民众数
            if (people > 0)
                infoMsg.append(Utilities.manageString("\u56fd\u5bb6\u6c11\u4f17\u6570%U\n", people + ""));
 
            short wood = msg.getShort();// 木材
            if (wood > 0)
                infoMsg.append(Utilities.manageString("\u56fd\u5bb6\u6728\u6750%U\n", wood + ""));
 
            short mine = msg.getShort();// 石材
            if (mine > 0)
                infoMsg.append(Utilities.manageString("\u56fd\u5bb6\u77f3\u6750%U\n", mine + ""));
 
            short iron = msg.getShort();// 铁矿
            if (iron > 0)
                infoMsg.append(Utilities.manageString("\u56fd\u5bb6\u94c1\u77ff%U\n", iron + ""));
 
            short army = msg.getShort();// 军力
            if (army > 0)
                infoMsg.append(Utilities.manageString("\u56fd\u5bb6\u519b\u529b%U\n", army + ""));
        }
 
        String m = infoMsg.toString();
        // The text is always built and returned; setMessage only controls whether it is also
        // posted to the world message area.
        if (setMessage) {
            WorldMessage.addPointMsg(m, 0);
        }
        UIHandler.updateWorldPlayerInfoUI();
        return m;
    }
 
    /** 队伍任务交付 */
    private static final void processMissionTeamDeliver(Message msg) {
        Player p = GameWorld.myPlayer;
        if (p == null)
            return;
        short playerMissionId = msg.getShort();
        // A negative mission id ends handling before NPC status or rewards are read.
        if (playerMissionId < 0)
            return;
        processMissionNPCStatus(msg);
        processMissionReward(p, playerMissionId, msg);
        // 把任务相关信息传递
        Mission pm = p.getMissionById(playerMissionId);
        if (pm != null) {
            int wDchar = GameCanvas.SCREEN_WIDTH / Utilities.FONT_WIDTH;
            String info = Utilities.manageString("\u3010\u5b8c\u6210\u4efb\u52a1/c00ff00%U/p\u3011%U", new String[] {
                    pm.name, pm.dialogStartFinish });
            // Only the system chat line is cut to two screen widths of characters plus an
            // ellipsis; the chat log always receives the full text.
            if (info.length() > wDchar * 2) {
                WorldMessage.addSystemChat(info.substring(0, wDchar * 2) + "...");
            }
            ChatMsg.addChatMsg(new ChatMsg(6, -1, "",
                info, (byte) 0), false);
            p.deleteMission(pm);
        }
        GameWorld.checkNPCRelaMissions(false);
        if (p.isMember()) {
            UIHandler.alertMessage("更多的奖励已发到您的任务邮箱，请及时领取！");
        }
    }
 
    /** 接收任务 */
    private static final void processMissionTeamMemberAccept(Message msg) {
        Player p = GameWorld.myPlayer;
        if (p == null)
            return;
        processMissionNPCStatus(msg);
 
        boolean missionStatus = msg.getBoolean();
        // A true status means the mission is already complete and a reward follows; false means a
        // new mission record follows.
        if (missionStatus) {
            short playerMissionId = msg.getShort();
            if (playerMissionId < 0) {
                return;
            }
            processMissionReward(p, playerMissionId, msg);
        } else {
            // 把任务相关信息传递
            Mission pm = Mission.fromBytes(msg.getBytes());
            p.addMission(pm);
            int wDchar = GameCanvas.SCREEN_WIDTH / Utilities.FONT_WIDTH;
            String info = Utilities.manageString("\u3010\u63a5\u53d6\u4efb\u52a1/c00ff00%U/p\u3011%U", new String[] {
                    pm.name, pm.desc });
            if (info.length() > wDchar * 2) {
                WorldMessage.addSystemChat(info.substring(0, wDchar * 2) + "...");
            }
            ChatMsg.addChatMsg(new ChatMsg(6, -1, "",
                info, (byte) 0), false);
        }
        GameWorld.checkNPCRelaMissions(false);
    }
 
    /** 玩家改变状态的包 */
    private static final void processModeChangeMessage(Message msg) {
        int playerID = msg.getInt();
        byte mode = msg.getByte();
        Model p = GameWorld.getModel(playerID);
        if (p != null) {
            p.setMode(mode);
        }
    }
 
    /** 图鉴进度 */
    public static final void processMonsterBookDetailMsg(Message msg) {
        byte result = msg.getByte();
        if (result < 0) {
            UIHandler.errorMessage(msg.getString());
        } else {
            setMsgTag(msg.getType(), msg);
        }
    }
 
    /** 检查我的佣兵是否在雇佣期 */
    public static final void processMyMercenaryCheck(Message msg) {
        Player p = GameWorld.myPlayer;
        byte num = msg.getByte();
        for (int i = 0; i < num; i++) {
            /* boolean highGood = */msg.getBoolean();
            short mercenaryId = msg.getShort();
            String name = msg.getString();
            if (p != null) {
                Model license = p.getMercenaryById(mercenaryId);
                if (license != null) {
                    p.removeMercenary(license);
                    WorldMessage.addSystemChat(Utilities.manageString("\u60a8\u7684\u4f63\u5175<%U>\u96c7\u4f63\u65f6\u95f4\u5df2\u8fc7\uff01", name));
                }
            }
        }
    }
 
    /**
     * 新押镖打劫列表
     * @param msg
     */
    private static void processNewEscortRobList(Message msg) {
        setMsgTag(14535, msg);
    }
 
    /** 不用执行任何操作的消息 */
    private static final void processNoHandlerMesssgae(Message msg) {
        setMsgTag(msg.getType(), msg);
    }
 
    /** 角色的移动消息 */
    private static final void processOtherMoveTo(Message msg) {
        int moveCount = 0;
        short other = msg.getShort();
        boolean fastMove = (GameCanvas.gStage == 31);
        int myId = GameWorld.getPlayerID();
        for (int i = 0; i < other; i++) {
            int id = msg.getInt();
            byte gx = msg.getByte();
            byte gy = msg.getByte();
            byte mode = msg.getByte();
            if (id != myId) {
                Model p = GameWorld.getModel(id);
                if (p != null) {
                    p.setMode(mode);
                    if (p.isMember() == false) {
                        // After five animated moves in one packet, every later model is placed
                        // directly, which caps the moves queued per packet.
                        if (moveCount >= 5) {
                            p.setPosition(gx, gy);
                        } else if (fastMove) {
                            p.setPosition(gx, gy);
                        } else if (!Model.isSameTeam(GameWorld.myPlayer, p) && (Math.abs(p.getGx() - gx) > 6 || Math.abs(p.getGy() - gy) > 6)) {
                            p.setPosition(gx, gy);
                        } else {
                            moveCount++;
                            p.addControl(Control.createMoveTo(id, gx, gy));
                        }
                    }
                }
            }
        }
    }
 
    /** 宠物改名反馈 */
    public static final void processPetChangeName(Message msg) {
        byte result = msg.getByte();
        if (result < 0) {
            UIHandler.errorMessage(msg.getString());
        } else {
            setMsgTag(15511, msg);
        }
    }
 
    /** 宠物信息变化 */
    public static final void processPetChangeNotifyMsg(Message msg) {
        int playerId = msg.getInt();
        Model p = GameWorld.getModel(playerId);
        // Pet changes for the local player are ignored here, as that pet is handled through its
        // own replies.
        if (p != null && p.getId() != GameWorld.getPlayerID()) {
            // 宠物信息变化
            Model petInfo = MyPet.fromBytesOtherPlayer(msg, p);
            if (petInfo != null) {
                petInfo.refreshWorldSprite();
            }
            p.setPet(petInfo);
        }
    }
 
    /** 宠物信息反馈 */
    public static final void processPetInfoMsg(Message msg) {
        byte result = msg.getByte();
        if (result < 0) {
            // 获取宠物信息失败
            UIHandler.errorMessage(msg.getString());
        } else {
            setMsgTag(15512, msg);
        }
    }
 
    public static void processPetSeeMsg(Message msg) {
        byte total = msg.getByte();
 
        if (total < 0) {
            UIHandler.alertMessage(GameText.getText(14), msg.getString(), true);
        } else {
            setMsgTag(15502, msg);
        }
    }
 
    /** 照相相关 */
    public static final void processPhotoHandler(Message msg) {
        byte result = msg.getByte();
        if (result < 0) {
            UIHandler.errorMessage(msg.getString());
        } else {
            setMsgTag(msg.getType(), msg);
        }
    }
 
    /** 背包相关反馈 */
    private static final void processPlayerBagMsg(Message msg) {
        byte result = msg.getByte();
        if (result < 0) {
            GameWorld.doErrorJumpShop(msg, result);
        } else {
            // The result byte is only a failure test; rewinding hands the receiver the full
            // message, result included.
            msg.reset();
            setMsgTag(msg.getType(), msg);
        }
    }
 
    /** 结束附魔结果通知 */
    public static final void processPlayerEnchantShopEndMsg(Message msg) {
        byte result = msg.getByte();
        if (result < 0) {
            UIHandler.errorMessage(msg.getString());
        } else {
            Player p = GameWorld.myPlayer;
            if (p != null) {
                // The field order is fixed: type 11 money, type 13 money, the sales record, then
                // the consumption value.
                p.setMoneyByType(11, msg.getInt());
                p.setMoneyByType(13, msg.getInt());
                StringBuffer out = new StringBuffer();
                String str = showPlayerShopRecordMsg(msg);
                int consume = msg.getInt();
                if (com.hz.common.Tool.isNullText(str)) {
                    out.append("\u6446\u644a\u671f\u95f4\u6ca1\u6709\u5356\u51fa\u7269\u54c1\uff01");
                } else {
                    out.append(str);
                }
                if (consume > 0) {
                    out.append(Utilities.manageString("\u6d88\u8017\u9644\u9b54\u503c: %U", consume + ""));
                }
                // 附魔摊结束后
                p.setShopMode(false);
 
                // Item status is cleared in both bag categories 2 and 0 and the shop list is
                // dropped, so no item stays marked as on sale.
                PlayerBag.clearBagAllItemStatus(p, 2);
                PlayerBag.clearBagAllItemStatus(p, 0);
                GameWorld.shopList = null;
 
                UIHandler.alertMessage("\u6446\u644a\u7ed3\u675f", out.toString());
                UIHandler.updateWorldIconPoint();
                setMsgTag(11523, msg);
            }
        }
    }
 
    /** 查看附魔方列表 */
    public static final void processPlayerEnchantShopItemListMsg(Message msg) {
        setMsgTag(11525, msg);
    }
 
    /** 查看附魔结果 */
    public static final void processPlayerEnchantShopRecordMsg(Message msg) {
        setMsgTag(11526, msg);
    }
 
    /** 开启附魔摊结果通知 */
    public static final void processPlayerEnchantShopStartMsg(Message msg) {
        byte result = msg.getByte();
        if (result < 0) {
            // 开启附魔摊失败
            UIHandler.errorMessage(msg.getString());
        } else {
            setMsgTag(11522, msg);
        }
    }
 
    /** 进入游戏的通知 */
    private static final void processPlayerEnterMsg(Message msg) {
        byte result = msg.getByte();
        // Any non-zero result is a failure; -13 asks for an image check before login, while every
        // other code goes to stage 127.
        if (result != 0) {
            GameCanvas.gString = msg.getString();
            if (result == -13) {
                // 需要图片验证后登录
                GameWorld.changeStage(65);
                GameWorld.doImgCheckLogin(msg.getBytes(), (byte) 1);
            } else {
                GameWorld.changeStage(127);
            }
        } else {
            GameWorld.loginSetting = msg.getInt();
            
            // Each price array is a currency type byte followed by an amount; the pet rename
            // amount is a short where the others are ints, and this order must match the server.
            Skill.DELETE_SKILL_MONEY = new int[] { msg.getByte(), msg.getInt() };
            PlayerInfoUIAction.DEL_ARRTIBUTE = new int[] { msg.getByte(), msg.getInt(), msg.getInt() };
 
            Country.ACTIVATE_MONEY = new int[] { msg.getByte(), msg.getInt() };
            MyPet.PET_CHANGE_NAME_MONEY = new int[] { msg.getByte(), msg.getShort() };
            GameWorld.PARTNER_ADD_MONEY = new int[] { msg.getByte(), msg.getInt() };
            processDataBlockFlagMsg(msg);
 
            // The daily activity event is only added from value 106 of 10 upward, and it expires
            // after 86400000 ms, one day.
            if (GameWorld.myPlayer != null && GameWorld.myPlayer.get(106) >= 10) {
                GameWorld.addPlayerEvent(ObjectData.fromPlayerEventBytes(-2, 0, (byte) 102,
                    (System.currentTimeMillis() + 86400000L), "\u65e5\u5e38", "\u6d3b\u52a8\u5217\u8868", "",
                    ""));
            }
            GuideManager.doClearGuideManager();
            setMsgTag(2, msg);
            // This assumes myPlayer is set once the login tag is handled; a null player here would
            // throw.
            UCGameManager.doSubmitExtendData(GameWorld.myPlayer.getId() + "",
                    GameWorld.myPlayer.getName(), GameWorld.myPlayer.getLevel()
                            + "", ServerInfo.lastLoginAreaId + "",
                    ServerInfo.lastLoginAreaName);
        }
    }
 
    /** 玩家事件通知 */
    private static final void processPlayerEventMsg(Message msg) {
        int id = msg.getInt();
        byte eventType = msg.getByte();
        int srcId = msg.getInt();
        String title = msg.getString();
        String message = msg.getString();
        String buttonMessage = msg.getString();
        // The event lifetime arrives as milliseconds relative to now and is turned into an
        // absolute time.
        long endTime = System.currentTimeMillis() + msg.getInt();
        String eventName = "\u6807\u9898";
        Model mm = GameWorld.getModel(srcId);
        switch (eventType) {
            case 1:
                eventName = GameText.getText(18);
                // Event types 1 to 3 need the source player to be loaded; otherwise the whole
                // event is dropped.
                if (mm == null) {
                    return;
                }
                break;
            case 2:
                eventName = GameText.getText(16);
                if (mm == null) {
                    return;
                }
                break;
            case 3:
                eventName = GameText.getText(22);
                if (mm == null) {
                    return;
                }
                break;
            case 4:
                eventName = GameText.getText(134);
                break;
            case 5:
                eventName = "押镖任务";
                break;
            case 6:
                eventName = GameText.getText(207);
                break;
            case 7:
                eventName = "申请入国";
                break;
            case 8:
                eventName = "结婚";
                break;
        }
        // Type 5 events are shown only as a dialog and never stored in the event list; type 7 is
        // stored but opens no dialog.
        if (eventType != 5) {
            GameWorld.addPlayerEvent(ObjectData.fromPlayerEventBytes(id, srcId, eventType, endTime, eventName,
                title, message, buttonMessage));
        }
 
        if (eventType != 7) {
            // Any open dialog of this kind is closed first, so only one confirmation dialog exists
            // at a time.
            UIHandler.closeUIByType(14, 2);
            UIHandler sureUI = UIHandler.createTwiceSureUI(eventName, title, message, buttonMessage, endTime, new Integer(
                id));
            if (sureUI != null) {
                if (eventType == 5) {
                    sureUI.setSubType((short) 3);// 押镖任务
                    sureUI.setStatusFlag(false, 16);
                } else if (eventType == 8) {
                    sureUI.setSubType((short) 4);// 结婚
                } else if (eventType == 6) {
                    sureUI.setSubType((short) 5);
                } else {
                    sureUI.setSubType((short) 2);
                }
                
                // Some event types also need lock verification, set through status flag 512.
                if (Define.isNeedLockVerify(eventType)) {
                    sureUI.setStatusFlag(true, 512);
                }
                
            }
        }
    }
 
    /** 离开游戏的通知 */
    private static final void processPlayerLogoutMsg(Message msg) {
        byte type = msg.getByte();
        // The second byte is the result and the first is the logout type; both are read before
        // branching.
        if (msg.getByte() != 0) {
            UIHandler.alertMessage(GameText.getText(14), msg.getString(), (byte) 5,
                true);
        } else {
            setMsgTag(3, msg);
            GameWorld.doLogOutMsg(type, false);
        }
    }
 
    /** 玩家看其它人的信息 */
    public static final void processPlayerSee(Message msg) {
        setMsgTag(13532, msg);
    }
 

}
