package com.hz.main;

import com.hz.actor.Mercenary;
import com.hz.core.Arena;
import com.hz.core.ChatUp;
import com.hz.core.CountryBoss;
import com.hz.core.CountryWar;
import com.hz.core.GuideManager;
import com.hz.core.LoginLotteryDraw;
import com.hz.core.NewArena;
import com.hz.core.OnLineReWard;
import com.hz.core.PlayerTurnMonster;
import com.hz.core.QQPayInfo;
import com.hz.core.Skill;
import com.hz.core.SkyArena;
import com.hz.core.TeamBoss;
import com.hz.core.Vitality;
import com.hz.net.HttpConnector;
import com.hz.net.Message;
import com.hz.net.SocketServer;
import com.hz.ui.UIHandler;
import java.util.Vector;

/*
 * Routes incoming messages by type to their handler methods and pulls
 * queued messages from the socket or HTTP connection.
 */
public class MsgHandler {
	/**
	 * Set at most one of the two connections. handleMessages checks socketConn first and only
	 * falls back to httpConn when socketConn is null.
	 */
	public static HttpConnector httpConn = null;
	public static SocketServer socketConn = null;
	/**
	 * Shared queue of received messages. It is read and cleared only while locked on this same
	 * object.
	 */
	public static Vector allMessages =new Vector();

	/**
	 * Dispatches one message by its type code. A null message is ignored. Any type not listed
	 * falls to the default branch and is dropped without notice, so a new message type must get a
	 * case here before it has any effect.
	 */
	private static final void handleMessage(Message msg){
			if (msg != null)
			try{
			switch(msg.getType()){

				case 1:{
				processFirstGameServerMsg(msg);
				break;
				}

				case 2:{
				processPlayerEnterMsg(msg);
				break;
				}

				case 3:{
				processPlayerLogoutMsg(msg);
				break;
				}

				case 5:{
				processGameServerErrorNotify(msg);
				break;
				}
			
				case 5000:{
				processCheckEditionMsg(msg);
				break;
				}

				case 5001:{
				processUserRegisterMsg(msg);
				break;
				}

				case 5002:{
				processUserLoginMsg(msg);
				break;
				}

				case 5007:{
				processAreaLineListMsg(msg);
				break;
				}
				case 5008:{
				processCheckHttpMsg(msg);
				break;
				}
				case 5016:{
				processGetUCSidMsg(msg);
				break;
				}
				
				case 10001:{
				processListPlayerMsg(msg);
				break;
				}
				
				case 10002:{
				processAddPlayerMsg(msg);
				break;
				}
				
				case 10003:{
				processDelPlayerMsg(msg);
				break;
				}
				
				case 10004:{
				processCancelDelPlayerMsg(msg);
				break;
				}

				// These types are accepted but routed to processNoHandlerMesssgae. Listing a type
				// here keeps it distinct from an unknown type, which the default branch drops
				// without any call.
				case 5003:
				case 5015:
				case 5017:
				case 5018:
				case 10006:
				case 10007:
				case 10011:
				case 10519:
				case 10521:
				case 10534:
				case 10535:
				case 11028:
				case 11038:
				case 11039:
				case 11042:
				case 11043:
				case 11050:
				case 11053:
				case 11055:
				case 11062:
				case 11063:
				case 11064:
				case 11065:
				case 11067:
				case 11071:
				case 11073:
				case 11077:
				case 11080:
				case 11083:
				case 11097:
				case 11098:
				case 11099:
				case 11102:
				case 11103:
				case 11106:
				case 11107:
				case 11109:
				case 11111:
				case 11113:
				case 11120:
				case 11121:
				case 11125:
				case 11126:
				case 11130:
				case 11146:
				case 11147:
				case 11148:
				case 11149:
				case 11150:
				case 11151:
				case 11160:
				case 11161:
				case 11162:
				case 11506:
				case 11508:
				case 11509:
				case 11519:
				case 11520:
				case 11521:
				case 11524:
				case 11527:
				case 11528:
				case 12005:
				case 12026:
				case 12032:
				case 12033:
				case 12034:
				case 12035:
				case 12036:
				case 12037:
				case 12039:
				case 12040:
				case 12041:
				case 12042:
				case 12044:
				case 12510:
				case 12511:
				case 12513:
				case 12514:
				case 12517:
				case 12518:
				case 12519:
				case 12520:
				case 12521:
				case 12522:
				case 12523:
				case 12524:
				case 12525:
				case 12527:
				case 12528:
				case 12529:
				case 12530:
				case 12532:
				case 13001:
				case 13533:
				case 13537:
				case 13548:
				case 13551:
				case 13552:
				case 14001:
				case 14002:
				case 14012:
				case 14013:
				case 14015:
				case 14534:
				case 14551:
				case 14553:
				case 14554:
				case 14556:
				case 14557:
				case 14558:
				case 14559:
				case 14565:
				case 14566:
				case 14567:
				case 14568:
				case 14569:
				case 14570:
				case 14571:
				case 14572:
				case 14573:
				case 14574:
				case 14576:
				case 14577:
				case 14578:
				case 14582:
				case 14583:
				case 14586:
				case 15009:
				case 15012:
				case 15016:
				case 15031:
				case 15038:
				case 15505:
				case 15514:
				case 15515:
				case 15516:
				case 15517:
				case 16008:
				case 16009:
				case 16010:
				case 16011:
				case 16012:
				case 16013:
				case 16014:
				case 16015:
				case 16016:
				case 16017:
				case 17001:
				case 17002:
				case 17006:
				case 17007:
				case 17008:
				case 17501:
				case 17502:
				case 17503:
				case 17504:
				case 17505:{
				processNoHandlerMesssgae(msg);
				break;
				}

				// This is a second set of types also sent to processNoHandlerMesssgae; it behaves
				// the same as the set above.
				case 10518:
				case 10525:
				case 11504:
				case 11529:
				case 12021:
				case 14527:
				case 14536:
				case 14537:
				case 14538:
				case 14539:
				case 14541:
				case 14549:
				case 14550:
				case 15041:
				case 15044:
				case 15045:
				case 15046:
				case 15055:
				case 15063:
				case 15064:
				case 15066:
				case 15071:
				case 15072:
				case 15073:
				case 15074:
				case 15075:
				case 15076:{
				processNoHandlerMesssgae(msg);
				break;
				}

				// All of these types go to the shared processMessage handler, which picks its
				// action from the message itself.
				case 5009:
				case 5010:
				case 5011:
				case 5012:
				case 10005:
				case 10008:
				case 10010:
				case 10014:
				case 11029:
				case 11030:
				case 11031:
				case 11033:
				case 11059:
				case 11066:
				case 11068:
				case 11069:
				case 11072:
				case 11081:
				case 11090:
				case 11092:
				case 11105:
				case 11510:
				case 11511:
				case 11512:
				case 11513:
				case 11514:
				case 11515:
				case 11516:
				case 11517:
				case 11518:
				case 12017:
				case 12018:
				case 12019:
				case 12024:
				case 12025:
				case 12029:
				case 12030:
				case 13534:
				case 13535:
				case 13536:
				case 13544:
				case 13545:
				case 13546:
				case 13547:
				case 14007:
				case 14008:
				case 14009:
				case 14010:
				case 14016:
				case 14017:
				case 15018:
				case 15019:
				case 15023:
				case 15024:
				case 15025:
				case 15026:
				case 15028:
				case 15029:
				case 15030:
				case 15032:
				case 15033:
				case 15036:
				case 15037:
				case 16006:
				case 16007:
				case 16018:{
				processMessage(msg);
				break;
				}

				// This is a second set of types routed to processMessage; it behaves the same as
				// the set above.
				case 10009:
				case 10522:
				case 10523:
				case 10524:
				case 11034:
				case 11040:
				case 11041:
				case 11044:
				case 11045:
				case 11048:
				case 11049:
				case 11051:
				case 11052:
				case 11054:
				case 11056:
				case 11057:
				case 11060:
				case 11078:
				case 11502:
				case 11503:
				case 11505:
				case 11507:
				case 12020:
				case 12022:
				case 13538:
				case 13539:
				case 13540:
				case 14520:
				case 14522:
				case 14524:
				case 14528:
				case 14531:
				case 14532:
				case 14533:
				case 14543:
				case 14544:
				case 14546:
				case 15042:
				case 15047:
				case 15048:
				case 15049:
				case 15050:
				case 15051:
				case 15052:
				case 15053:
				case 15054:
				case 15056:
				case 15057:
				case 15058:
				case 15059:
				case 15060:
				case 15061:
				case 15062:
				case 15065:
				case 15067:
				case 15068:
				case 15069:
				case 15070:{
				processMessage(msg);
				break;
				}

				case 10012:{ //广播消息
				processAdvertisement(msg);
				break;
				}

				case 10501:{
				processSendEnterMap(msg);
				break;
				}

				case 10502:{
				processSendLeaveMap(msg);
				break;
				}

				case 10503:{
				processWorldDataMsg(msg);
				break;
				}

				case 10505:{
				processOtherMoveTo(msg);
				break;
				}

				case 10506:{
				processJumpMapMsg(msg);
				break;
				}

				case 10507:{
				processIconChangeMessage(msg);
				break;
				}

				case 10508:{
				processPlayerEventMsg(msg);
				break;
				}

				case 10509:{
				processShowTextMsg(msg);
				break;
				}

				case 10510:{
				processJumpCityMsg(msg);
				break;
				}

				case 10511:{
				processBrowseCityInfoMsg(msg);
				break;
				}

				case 10512:
				case 10513:
				case 10514:{
				processCityHandlerMsg(msg);
				break;
				}

				// 10515 and 15017 share one refresh handler even though they sit in different type
				// ranges.
				case 10515:
				case 15017:{
				processCityCountryReflashMsg(msg);
				break;
				}

				case 10516:{
				processMapUpdateMsg(msg);
				break;
				}

				case 10517:{
				processSetRebornMapMsg(msg);
				break;
				}
				
				case 10520:{
				processGetSpriteMessage(msg);
				break;
				}
				
				case 10527:{ //自动寻路
				GameWorld.doAutoMove(msg);
				break;
				}
				
				case 11003:{
				processAttributeAddMsg(msg);
				break;
				}
				
				case 11004:{
				processAttributeUpdateMsg(msg);
				break;
				}
								
				case 11005:{
				processModeChangeMessage(msg);
				break;
				}
				
				case 11006:{
				processSettingChangeMessage(msg);
				break;
				}
				
				case 11007:{
				processMailListMsg(msg);
				break;
				}
				
				case 11008:{
				processMailDetailMsg(msg);
				break;
				}

				case 11009:{
				processMailSendMsg(msg);
				break;
				}
				
				case 11010:{
				processMailSendGMMsg(msg);
				break;
				}
				
				case 11011:{
				processMailAttachMsg(msg);
				break;
				}

				case 11012:{
				processMailBackMsg(msg);
				break;
				}
				
				case 11013:{
				processMailDeleteMsg(msg);
				break;
				}
				
				case 11014:{
				processMailNotifyMsg(msg);
				break;
				}

				case 11015:
				case 11016:
				case 11017:
				case 11018:
				case 11019:
				case 11021:
				case 11022:{
				processPhotoHandler(msg);
				break;
				}

				case 11020:{
				processGetAlbumsListMsg(msg);
				break;
				}

				case 11023:{
				processAchieveGetInfo(msg);
				break;
				}

				case 11024:{
				processAchieveList(msg);
				break;
				}

				case 11025:{
				processAchieveGainReward(msg);
				break;
				}

				case 11026:{
				processAchieveTitleList(msg);
				break;
				}

				case 11027:{
				processAchieveUseTitle(msg);
				break;
				}

				case 11037:{
				processAttributeUpdateMsg2(msg);
				break;
				}
				
				// For these types the type code is passed along with the message, so setMsgTag can
				// store the message under its type.
				case 11047:
				case 13541:
				case 13542:
				case 13543:
				case 16004:
				case 16005:{
				setMsgTag(msg.getType(),msg);
				break;
				}
				
				case 11058:{
				processVipChangeMessage(msg);
				break;
				}

				case 11075:{
				processLoginRewardMsg(msg);
				break;
				}
				
				case 11108:{ //在线奖励信息
				OnLineReWard.doPushOnLineReWardInfo(msg);
				break;
				}
				
				case 11110:
				case 11112:{
				ChatUp.doChatUpRefresh(msg);
				break;
				}
              
				case 11114:{ //新手指引是否完成
				GuideManager.doGuidePush(msg);
				break;
				}
				
				case 11115:{ //登陆抽奖是否开启
				LoginLotteryDraw.doPushIsOpen(msg);
				break;
				}
				
				case 11116:{
				GameWorld.doGetIsOpen(msg);
				break;
				}
				
				case 11142:{ //玩家翻牌推送
				PlayerTurnMonster.doChangeTurnMonsterPush(msg);
				break;
				}
				
				case 11152:{ //充值推送信息
				QQPayInfo.doPushPayInfo(msg);
				break;
				}

				case 11163:{
				processRelationTutorList(msg);
				break;
				}
				
				case 11501:{
				processGetSuitInfoMsg(msg);
				break;
				}

				case 11522:{
				processPlayerEnchantShopStartMsg(msg);
				break;
				}

				case 11523:{
				processPlayerEnchantShopEndMsg(msg);
				break;
				}

				case 11525:{
				processPlayerEnchantShopItemListMsg(msg);
				break;
				}

				case 11526:{
				processPlayerEnchantShopRecordMsg(msg);
				break;
				}
				
// 背包操作消息号
// ///////////////////////////////				
				case 12001:{ //获取背包物品列表
				processPlayerBagMsg(msg);
				break;
				}
				
				case 12003:{ //更新背包中的某样物品信息
				processBagRefreshMsg(msg);
				break;
				}
				
				case 12004:{
				processItemShopListMsg(msg);
				break;
				}
				
				case 12006:{ //商会出售返回
				processItemShopSell(msg);
				break;
				}
				
				case 12007:{ //开店时，获取商会所有信息
				processPlayerShopStartMsg(msg);
				break;
				}
				
				case 12008:{ //店铺关闭
				processPlayerShopEndMsg(msg);
				break;
				}
				
				case 12010:{ //商会不同类型物品信息
				processPlayerShopItemListMsg(msg);
				break;
				}
				
				case 12011:{ //商会购买
				processPlayerShopBuyMsg(msg);
				break;
				}
				
				case 12012:{
				processPlayerShopRecordMsg(msg);
				break;
				}
				
				case 12013:{
				processPlayerShopNotifyMsg(msg);
				break;
				}
				
				case 12014:{
				processPlayerShopHasNotifyMsg(msg);
				break;
				}
				
				case 12015:{//当前物品鉴定信息查询
				processIdentifyAsk(msg);
				break;
				}

				case 12016:{//物品详细信息查看
				processItemInfoMsg(msg);
				break;
				}
				
				case 12023:{ //一键修理
					processBagRepaitByTeam(msg);
					break;
				}
				
				case 12027:{ //自动穿戴信息
				GameWorld.doAutoEquipUpdatedata(msg);
				break;
				}
				
				case 12031:{ //获得精灵相关信息
				processTaskGetPetMessage(msg);
				break;
				}
				
				case 12043:{ //玩家翻牌通知
				processPlayerTrunMonsterNotifyMsg(msg);
				break;
				}
				
				case 12049:{ //战斗力提升消息
				processCombatPointMsg(msg);
				break;
				}

				case 12502:{
				processLocalBattleReward(msg);
				break;
				}
				
				case 12503:
				case 12508:{
				processEnterRemoteBattle(msg);
				break;
				}
				
				case 12504:{
				processRemoteBattleNotify(msg);
				break;
				}
				
				case 12506:{ //攻击广播回合
				processBattleUpdate(msg);
				break;
				}
				
				// Three types from different ranges all share the request-ask handler.
				case 12507:
				case 13501:
				case 15010:{
				processReqAskMsg(msg);
				break;
				}
				
				case 12509:{  //收到退出观察的消息
				processBattleSeeExit(msg);
				break;
				}
				
				case 12512:{//进入天空竞技场
				// The false argument is passed on to SkyArena; with it the arena is entered from a
				// server push.
				SkyArena.doEnterSkyArena(msg,false);
				break;
				}
				
				case 12515:{//清理天空竞技场排行榜
				// This message's contents are not read; receiving the type alone clears the
				// ranking, again with false.
				SkyArena.doclearSkyArena(false);
				break;
				}
				
				case 12516:{//天空竞技场排名刷新
				SkyArena.doSkyArenaRefresh(msg);
				break;
				}
                
				case 12531:{
				NewArena.doPushRefresh(msg);
				break;
				}

				case 13002:{ //查看图鉴详细
				processMonsterBookDetailMsg(msg);
				break;
				}
                
			////////////////////组队相关////////////////				
				case 13502:{ //队员请求加入到队伍（广播）
				processJoinTeamMsg(msg);
				break;
				}      
				case 13503:{ //离开队伍（队长通知）
				processLeaveTeamMsg(msg);
				break;
				}
				case 13504:{//队长换人
				processChangeLeaderMsg(msg);
				break;
				}
				case 13505:{//队伍解散
				processDismissTeamMsg(msg);
				break;
				}
				case 13506:{
				processTeamSetMsg(msg);
				break;
				}
				case 13507:{//自行离开队伍
				processSelfLeaveTeamMsg(msg);
				break;
				}
				case 13508:{//处理队伍改变信息
				processDataTeamMsg(msg);
				break;
				}
				
			////////////聊天相关/////////////////	
				case 13509:{//发送消息  
				processChatSubmit(msg);
				break;
				}
				case 13510:
				case 13511:
				case 13512:
				case 13513:
				case 13514:
				case 13515:
				case 13550:{//接收消息  
				processChatMessageReceive(msg);
				break;
				}
				
			////////////寄售相关/////////////////	
				case 13516:{ //搜索物品
				processGoodsSellFind(msg);
				break;
				}
				case 13517:{ //购买物品
				processGoodsSellBuy(msg);
				break;
				}
				case 13518:{ //寄售物品
				processGoodsSellSubmit(msg);
				break;
				}
				case 13519:{ //取回物品
				processGoodsSellRetrieve(msg);
				break;
				}
				case 13520:{//寄售物品列表
				processGoodsSellList(msg);
				break;
				}
			////////////求购相关/////////////////	
				case 13521:{//发布求购信息
				processGoodsPurchaseSubmit(msg);
				break;
				}
				case 13522:{//求购信息取消
				processGoodsPurchaseCancel(msg);
				break;
				}
				case 13523:{//获取单个求购信息
				processGoodsPurchaseGet(msg);
				break;
				}
				case 13524:{//我的求购列表
				processGoodsPurchaseMyList(msg);
				break;
				}
				case 13525:{//其他玩家求购列表
				processGoodsPurchaseList(msg);
				break;
				}
				case 13526:{//提供物品列表
				processGoodsProvideMsg(msg);
				break;
				}
				case 13527:{//自动搜索物品
				processGoodsAutoProvide(msg);
				break;
				}
				case 13528:{//某种类型的求购列表
				processGoodsPurchaseTypeList(msg);
				break;
				}
			////////////好友相关/////////////////	
				case 13529:{//获取好友列表
				processRelationList(msg);
				break;
				}
				case 13530:{//好友添加消息
				processRelationAdd(msg);
				break;
				}
				case 13531:{//删除好友消息
				processRelationDel(msg);
				break;
				}
				case 13532:{//查看玩家信息
				processPlayerSee(msg);
				break;
				}
				case 13554:{//服务器广播消息
				processServerChatMessageReceive(msg);
				break;
				}
			
			////////////婚宴相关/////////////////	
				case 13555:{//婚宴祝福返回列表
				processMarryWishList(msg);
				break;
				}
				case 13556:{//婚宴祝福列表
				processWishList(msg);
				break;
				}
				case 13557:{//婚宴人员列表
				processMarryList(msg);
				break;
				}
				case 13558:{//发放红包
				processRedPacket(msg);
				break;
				}				
//////////////////////////////////////////////////////////////////////////				
				case 14003:
				case 14006:{
				processDropSkill(msg);
				break;
				}
				
				case 14004:
				case 14005:{ //自动技能
				processAutoSkill(msg);
				break;
				}
				case 14011:{
				Skill.updatePlayerSkill(msg);
				break;
				}
				case 14014:{//阵型变化
				Skill.doUpdateFormation(msg);
				break;
				}
			//////////////任务（客户端任务）相关//////////////
				case 14501:{ //获得一堆任务数据
				processGetMissionDataMsg(msg);
				break;
				}				
				case 14502:{ //接任务
				processTastAcceptMsg(msg);
				break;
				}
				case 14503:{//完成任务
				processTaskDeliverMsg(msg);
				break;
				}			
				case 14504:{//放弃任务
				processTaskAbandonMsg(msg);
				break;
				}				
				case 14505:{ //npc状态变化
				processMissionNPCStatus(msg);
				break;
				}
				case 14506:{ //队友接任务
				processMissionTeamMemberAccept(msg);
				break;
				}				
				case 14507:{//队友完成任务
				processMissionTeamDeliver(msg);
				break;
				}

			//////////////运镖相关////////////////				
				case 14508:{//开始运镖
				processEscortStartMsg(msg);
				break;
				}
				case 14509:{//主动退出运镖任务
				processEscortPostQuit(msg);
				break;
				}
				case 14510:{ //运镖移动
				processEscortMoveMsg(msg);
				break;
				}
				case 14511:{ //运镖刷新
				processEscortRefreshMsg(msg);
				break;
				}
				case 14512:{
				processTaskOffLineListMsg(msg);
				break;
				}
				case 14513:{ //离线任务激活
				processTaskOffLineActivateMsg(msg);
				break;
				}
				case 14514:{
				processEscortEventMsg(msg);
				break;
				}
				case 14515:{
				processEscortRobList(msg);
				break;
				}
				case 14516:{//劫镖
				processEscortRob(msg);
				break;
				}
				case 14517:{//镖车信息
				processEscortListPlayer(msg);
				break;
				}
				case 14518:{
				TeamBoss.processTeamBoss(msg);
				break;
				}
				case 14519:{
				TeamBoss.doRefresh(msg);
				break;
				}
				case 14523:{
				TeamBoss.doOverNotice(msg);
				break;
				}
				case 14526:{//角斗场刷新
				Arena.doArenaRefresh(msg);
				break;
				}
				case 14529:{//角斗场通知
				Arena.doOverNotice(msg);
				break;
				}
				case 14535:{
				processNewEscortRobList(msg);
				break;
				}	
				case 14540:{//进入角斗场
				Arena.doprocessEnteryArena(msg);
				break;
				}
				case 14542:{//国家boss刷新
				CountryBoss.doRefresh(msg);
				break;
				}
				case 14545:{//国家Boss结束
				CountryBoss.doCountryBossEnd(msg);
				break;
				}
				case 14547:{//进入国家boss场
				// The false flag comes first here, before the message, unlike the SkyArena calls.
				CountryBoss.processCountryBoss(false,msg);
				break;
				}
				case 14548:{//获得国家Boss积分
				CountryBoss.doCountryBossGetScore(msg);
				break;
				}
				case 14555:{//体力信息推送
				Vitality.doGetPush(msg);
				break;
				}

			///////////////////国家相关/////////////////	
				case 15001:{
				// Many country types reach processCountryHandler through separate cases. It can
				// tell them apart only by reading the message's own type. 15004 is the one
				// exception and goes to the list handler.
				processCountryHandler(msg);
				break;
				}
				case 15002:{
				processCountryHandler(msg);
				break;
				}
				case 15003:{
				processCountryHandler(msg);
				break;
				}
				case 15004:{//国家列表中的玩家列表
				processCountryListHandler(msg);
				break;
				}
				case 15005:{
				processCountryHandler(msg);
				break;
				}
				case 15006:{
				processCountryHandler(msg);
				break;
				}
				case 15007:{
				processCountryHandler(msg);
				break;
				}
				case 15008:{
				processCountryHandler(msg);
				break;
				}
				
				case 15011:{
				processCountryHandler(msg);
				break;
				}
				case 15013:{
				processCountryHandler(msg);
				break;
				}
				case 15014:{
				processCountryHandler(msg);
				break;
				}
				case 15015:{
				processCountryHandler(msg);
				break;
				}
				case 15020:{
				processCountryHandler(msg);
				break;
				}
				case 15021:{
				processCountryHandler(msg);
				break;
				}
				case 15022:{
				processCountryHandler(msg);
				break;
				}
				case 15034:{
				processCountryHandler(msg);
				break;
				}
		
				 case 15077:{
				processCountryHandler(msg);
				 break;
				}
			////////////////国库相关//////////////////////
				case 15027:{//国库
				processCountryStorageGet(msg);
				break;
				}
				
				case 15035:{//通知国家
				processCountryNotify(msg);
				break;
				}
				case 15039:{
				processCountryWarEnter(msg);
				break;
				}
				case 15040:{ //国家战争刷新
				CountryWar.doRefresh(msg);
				break;
				}
				case 15043:{
				CountryWar.doRoundNotice(msg);
				break;
				}
				
		//佣兵相关
				case 15501:{
				processPetChangeNotifyMsg(msg);
				break;
				}
				case 15502:{//普通佣兵详情
				processPetSeeMsg(msg);
				break;
				}
				case 15503:{//活跃佣兵列表
				processMercenaryListMsg(msg);
				break;
				}
				case 15504:{//活跃佣兵详情
				processMercenaryInfoMsg(msg);
				break;
				}
				case 15506:{//我的活跃佣兵列表
				processMercenaryMyListMsg(msg);
				break;
				}
				case 15507:{//我的活跃佣兵详情
				processMercenaryMyInfoMsg(msg);
				break;
				}
				case 15508:{//修改我的活跃佣兵状态
				processMercenarySetStatusMsg(msg);
				break;
				}
				case 15509:{//我的活跃佣兵通知
				processMercenaryNotifyMsg(msg);
				break;
				}
				case 15510:{//删除我的佣兵
				processMercenaryDelMsg(msg);
				break;
				}
				case 15511:{//修改我的活跃佣兵名字
				processPetChangeName(msg);
				break;
				}
				case 15512:{//普通佣兵信息更新
				processPetInfoMsg(msg);
				break;
				}
				case 15513:{
				Mercenary.doClearMyActivityMercenary(msg);
				break;
				}
				case 16019:{
				GameWorld.updatePlayerMoney(msg);
				break;
				}
		
				default:{
				break;
				}
			}
			}catch(Exception ex){
				// The alert text is fixed and does not depend on which message failed.
				UIHandler.alertMessage("请检查版本是否最新或者联系客服！\n客服电话：000-00000000\n邮箱:service@support.example");
			}
      
		}


	/**
	 * Drains every queued message and dispatches each in turn; call it from a single loop so the
	 * handlers run in that loop's order. The socket connection takes priority: when socketConn is
	 * set, httpConn is never polled, even if both are non-null.
	 */
	public static void handleMessages(){
	Message[] msg = null;
		if(socketConn != null){
		   // The queue is copied to an array and cleared inside one lock on allMessages, so any
		   // thread that adds to it must also synchronize on allMessages. A message added while
		   // the copy runs either lands in this batch or waits for the next call, and is never
		   // lost between the copy and the clear.
		   synchronized(allMessages){
			   if(!allMessages.isEmpty()){
					msg = new Message[allMessages.size()];
					// Copy in queue order so handlers see messages in the order they were queued;
					// with three queued messages the array holds elements 0, 1 and 2 and the queue
					// is then emptied.
					for(int i=0;i<msg.length;i++){
						msg[i] = (Message)allMessages.elementAt(i);
					}

					// Clearing after the copy, while still holding the lock, keeps any message
					// from being handled twice on the next call.
					allMessages.removeAllElements();

			   }else{
					msg = null;
			   }
		   }
		}else if(httpConn != null){
			// In HTTP mode the batch comes straight from the connector and never passes through
			// allMessages.
			msg = httpConn.getResponses();
		}else{
			msg = null;
		}
		// The handlers run after the lock is released, so a slow handler does not block threads
		// that add to the queue.
		if(msg != null){
		for(int i=0;i < msg.length;i++)
		if(msg[i]!=null)handleMessage(msg[i]);
		}
	}
  

	
}
