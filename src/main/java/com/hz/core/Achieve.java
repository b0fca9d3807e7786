/*
 * Holds one achievement's data and also acts as the player's achievement manager. The static
 * methods send a request through MsgHandler.waitForRequest, read the reply from
 * MsgHandler.getReceiveMsg, and parse fields in a fixed wire order into Achieve objects or Object
 * arrays. The list methods return a two-element array: a Vector of entries and the total count.
 * The see and pay variants also keep that Vector on the manager, so getSeeAchieveInfoData and
 * doGetPayAchieve can index into it later. doAchieveManageMsg fills the summary fields and the
 * typeObj counters and clears the cached title list, so the next doAchieveChangeTitle fetches
 * titles again.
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
import com.hz.main.WorldMessage;
import com.hz.net.Message;
import com.hz.string.PowerString;
import com.hz.ui.UIAction;
import com.hz.ui.UIHandler;
import com.hz.ui.UIObject;

import java.util.Vector;

public class Achieve{
	 /**
	  * Index 0..3 maps to type codes 1..4, and the same index selects the label in
	  * ACHIEVE_TYPE_TEXT, so both arrays must keep matching order and length.
	  */
	 public static final int[] ACHIEVE_TYPE={ 1,2,3,4};
	   public static final String[] ACHIEVE_TYPE_TEXT={"个人成长","任务成就","荣耀","综合"};
	/**
	 * Tab values returned by getTabTypeByTabEvent for events 9207, 9208 and 9209; events 9202 and
	 * 9206 switch back to the first tab after a successful claim.
	 */
	public static final int ACHIEVE_TAB_TYPE_1 = 1;
	public static final int ACHIEVE_TAB_TYPE_2 = 2;
	public static final int ACHIEVE_TAB_TYPE_3 = 3;
	
	public static final int ACHIEVE_TYPE_1=1;
	public static final int ACHIEVE_TYPE_2=2;
	public static final int ACHIEVE_TYPE_3=3;
	public static final int ACHIEVE_TYPE_4=4;
	
	/**
	 * Event 9202 sends this value as the achievement id to doAchieveGainRewardMsg(int,int).
	 */
	public static final int ACHIEVE_ALL_REWARD = -1;
   
	public static final int ACHIEVE_NO_GET_REWARD = 0;
	public static final int ACHIEVE_GET_REWARD = 1;
	/**
	 * doOpenTitleListUI stores a one-element array holding this value as menu data, and
	 * doAchieveUseTitleMsg compares obj[0] to it so it never reads obj[1..5] for that entry.
	 */
	public static final int ACHIEVE_CANCEL_TITLE = -1;
	
	
	public static final byte PLAYER_TYPE_NORMAL=1;
	public static final byte PLAYER_TYPE_SHOP=2;
	
  
  /**
   * One row per achievement type (4 rows), three shorts per row, read row by row from the manage
   * reply (12 shorts in all); column 0 feeds getNewAchieveNum, and columns 1 and 2 are shown by
   * getTypeInfo as "1/2".
   */
  private int[][] typeObj=new int[4][3];
   
  /**
   * playType and checkType are sent as bytes by createSeeAchieveList when doSeeAchieveListMsg asks
   * for another player's list.
   */
  public byte playType=1;
  public byte checkType=1;
  public boolean isHasItem;
  public boolean isCanGet;
  
  
   private boolean isGetReward;
   public short power1;
   public String strGet;     
   private String nowTitle;
   private int nowRank;              //成就排名，-1表示200以外
   private int nowPoint;             //当前成就点数 
   private int nowCount;            //新达成
   private int id;
   private int bigType;
   private String name;
   private String simpleDesc;
   private int point; 
   private String title;
   private String desc;
   private int exp;
   private int money1;
   private int money2;
   private int money3;
   private Item item;
   /**
    * Each row has six elements in the order [index, name, power1, value1, power2, value2], the
    * layout doAchieveUseTitleMsg unpacks; null means not yet fetched.
    */
   private Object[][] titleObj;     //称号列表缓存
   
   
   public static final byte SEARCH_ALL = 1;
   public static final byte SEARCH_COMPOSE = 2;
   Vector seechieveList=new Vector();
   Vector payVectorList=new Vector();//记录付费成就列表
  
   public boolean isHasPaypet;     //是否有宠物
   public MyPet payPet;            //宠物成就
   public boolean isOtherAchieveFirstRequest=true;
   /**
    * Returns null if the request fails or no reply arrives; otherwise reads a byte count n and
    * then n six-field records, widening the two power bytes with Tool.byte2short before boxing.
    */
   public static Object[][] doAchieveTitleListMsg(UIHandler uihandler)
   {
	/**成就称号列表     */
	/**byte n，n组以下数据
      short titleIndex--称号的索引值（配表）
      string titleName--称号名称
      byte Power1
      short value
      byte Power2
      short value2*/
	   if(MsgHandler.waitForRequest(MsgHandler.createAchieveTitleList()))
	   {
		   Message message=MsgHandler.getReceiveMsg();
		   if(message!=null)
		   {
		    byte tmpLength=message.getByte();
		    // Column order must match the obj[0]..obj[5] casts in doAchieveUseTitleMsg, where
		    // every column except 1 is unboxed as an Integer.
		    Object[][]	titleObj=new Object[tmpLength][6];
		     for(int i=0;i<tmpLength;i++)
		     {
		    	 titleObj[i][0]=new Integer(message.getShort());
		    	 titleObj[i][1]=message.getString();
		    	 titleObj[i][2]=new Integer(Tool.byte2short(message.getByte()));
		    	 titleObj[i][3]=new Integer(message.getShort());
		    	 titleObj[i][4]=new Integer(Tool.byte2short(message.getByte()));
		    	 titleObj[i][5]=new Integer(message.getShort());
				}
		     return titleObj;
		   }
	   }
	   return null;
   }
   
   
  /**
   * Builds two parallel vectors so that menu text i and menu data i refer to the same choice. With
   * two titles, the menu has four entries: GameText 4 with null data, cancel-title with the
   * ACHIEVE_CANCEL_TITLE marker, and then the two title rows.
   */
  public static void doOpenTitleListUI(UIHandler uihandler,Object[][]titleObj)
  {
	  if(titleObj==null||titleObj.length<=0)
	  { 
		  UIHandler.alertMessage("您还没有其它可供切换的称号!");
		  return;
	  }
	  Vector vec=new Vector();
	  Vector vec2=new Vector();     
	  vec.addElement(GameText.getText(4));  //cancel 
	  vec2.addElement(null); 
	  vec.addElement("取消称号");
	  vec2.addElement(new Object[]{new Integer(ACHIEVE_CANCEL_TITLE)});
	  for(int i=0;i<titleObj.length;i++)
	  {
		  vec2.addElement(titleObj[i]);               
		  vec.addElement(titleObj[i][1]);
	  }
	  String[] str=Tool.getStringArrayByVector(vec);
	  // The selected data element is handled through UIAction under menu id 21.
	  UIHandler.createChoiceMenu(str,vec2,-1,UIAction.getUIActionInstance(),(short)21,uihandler);  
	  
  }
  
  /**查看成就列表*/
  public static Message createSeeAchieveList(int id,int type,int viewType,int pageNum,int pageSize)
  {
  	// Wire order is id int, type byte, viewType byte, pageSize int, pageNum short; pageSize is
  	// written before pageNum, even though the parameters list pageNum first.
  	Message message=new Message(11050);  //列表ID
              
  	message.putInt(id);             //成就ID
  	
  	message.putByte((byte)type);
  	message.putByte((byte)viewType);

      message.putInt(pageSize);
      message.putShort((short)pageNum);  
  	return message;
  }
  
  /**付费成就查询*/
	public static Object[] doPayAchieveList(Achieve ac,int viewType,int pageNum)
	{
		if(ac==null){
			return null;
		}
		Message message=new Message(11083);  
		message.putInt(pageNum);             
		message.putShort((short)viewType);  
		if(MsgHandler.waitForRequest(message))
		{
		   Message receiveMsg=MsgHandler.getReceiveMsg();
		   if(receiveMsg!=null)
		   {
			   int count=receiveMsg.getInt();
			   if(count>=0)
			   {
				   short tmpLength=receiveMsg.getShort();    //数据总数
				   // The old list is replaced, not appended to, so doGetPayAchieve positions refer
				   // to the latest page only.
				   ac.payVectorList=new Vector();
			     for(int i=0;i<tmpLength;i++)
			     {
			    	 // Records are read one after another from the same message, so each parse
			    	 // must consume exactly one record or every later record is misread.
			    	 Achieve tmp=Achieve.fromBytesToPayAchieveList(receiveMsg);  
			    	if(tmp!=null){
			    		ac.payVectorList.addElement(tmp);    
			    	}
			     }
			   return (new Object[] { ac.payVectorList,new Integer(count) });
		   }else{
			   UIHandler.alertMessage(receiveMsg.getString());
		   }
		   }
		}
		return null;
	}

	/**查看其他玩家成就*/
    public static Object[] doSeeAchieveListMsg(Achieve ac,int pageNum,int pageSize)
	{
	    if(ac==null){
	    	return null;
	    }
		if(!MsgHandler.waitForRequest(createSeeAchieveList(ac.id,ac.playType,ac.checkType,pageNum,pageSize)))
		{
			return null;    
		}
	   Message message=MsgHandler.getReceiveMsg();
	   if(message!=null)
	   {
	   int count=	message.getInt();
	   if(count>=0)
		   {
		   short tmpLength=message.getShort();    //数据总数
		    ac.seechieveList=new Vector();
		   for(int i=0;i<tmpLength;i++)
		   {
			   Achieve achieve=Achieve.fromBytesToSeeAchieveList(message);
			 	   if(achieve!=null){
			 		 ac.seechieveList.addElement(achieve);   
				 	   }
			   }
		    return (new Object[] { ac.seechieveList,new Integer(count) });
		   }
	   else{
		   WorldMessage.addPromptMsg(message.getString());
	   }
	   }
	   return null;
	}  
	
   
	/**
	 * Does nothing unless the handler has a UIObject. Events 9202 and 9206 claim rewards only when
	 * intValue1 is SEARCH_ALL, passing intValue3 as the info argument. On success, each switches
	 * to the first tab with setMultpleNoLoad(3).
	 */
	public static void doEventAchieveList(int eventID,Achieve ac,UIHandler handler){
		if(handler==null||handler.getObj()==null)
		{
			return;
		}
		UIObject obj=(UIObject)handler.getObj();
		switch (eventID) {
		case 9202:
			if(obj.intValue1==Achieve.SEARCH_ALL&&Achieve.doAchieveGainRewardMsg(Achieve.ACHIEVE_ALL_REWARD,obj.intValue3))
			{
				obj.intValue2=Achieve.ACHIEVE_TAB_TYPE_1;
				obj.setMultpleNoLoad(3);
				// 9202 resets the page data, while 9206 below asks for a page update instead.
				obj.doResetPageData();
			}
			break;
		case 9203:
			if(ac!=null){
				UIHandler.alertMessage("成就信息",ac.getAchieveDesc(),6,true);     
			}
			break;
		case 9206:
			if(obj.intValue1==Achieve.SEARCH_ALL&&ac!=null&&Achieve.doAchieveGainRewardMsg(ac,obj.intValue3))
			{
				obj.intValue2=Achieve.ACHIEVE_TAB_TYPE_1; 
				obj.setMultpleNoLoad(3);
				obj.doRequestPageUpdate();
			}
			break;
		default:
			// Any other event falls through to the shared menu-button handling.
			UIAction.doMenuButton(handler, eventID,null);
			break;
		}
	}

	/**付费成就选择项*/
	public static void doSeePayAchieveItemSelect(UIHandler handler,Achieve ac) {
		// Claims by the entry's id with its bigType as info; only on a successful claim is the
		// current page data reloaded.
		if(  handler!=null && ac!=null && Achieve.doAchieveGainRewardMsg(ac.id,ac.bigType))
		{
			UIObject ui=handler.getUIObject();
			if(ui==null){
				return;
			}
			ui.getPageData();
		}
	}

	/**付费成就数据解析*/
	public static Achieve fromBytesToPayAchieveList(Message message)
	{
		if(message==null){
			return null;
		}
		Achieve ac=new Achieve();
		ac.isHasItem=message.getBoolean();
		if(ac.isHasItem){
			ac.power1=message.getShort();
			// If item parsing throws, the exception is dropped and the rest of the record is read
			// from the message's current position; ac.item stays the Item created here.
			try{
				ac.item=new Item();
				Item.fromBytesAtts2(ac.item, message);
				short quantity=message.getShort();
				ac.item.quantity=quantity;
				// Durability is set to its maximum, so the reward item is displayed as undamaged.
				ac.item.durability=ac.item.durMax;
			}catch(Exception e){
				//道具数据解析失败时忽略
			}
			if(ac.power1==109){
				ac.isHasPaypet=message.getBoolean();
				if(ac.isHasPaypet){
					ac.payPet=MyPet.fromBytesInfo(message, GameWorld.myPlayer);
				}
			}
		}
		ac.strGet=message.getString();
		ac.id=message.getShort();
		ac.bigType=message.getByte();
		ac.name=message.getString();
		ac.point=message.getInt();
		ac.title=message.getString();
		ac.desc=message.getString();
		ac.exp=message.getInt();
		ac.money1=message.getInt();
		ac.money2=message.getInt();
		ac.money3=message.getInt();
		ac.isCanGet=message.getBoolean();
		return ac;
	}

	/**查看成就列表数据解析*/
	public static Achieve fromBytesToSeeAchieveList(Message message)
	{
		if(message==null){
			return null;
		}
		Achieve ac=new Achieve();
		ac.name=message.getString();
		ac.point=message.getInt();
		ac.simpleDesc=message.getString();
		return ac;
	}

	/**
	 * The passed Achieve only supplies bigType for the request; the variable is then reassigned
	 * for each record, so the caller's object is not changed. Unlike the see and pay lists, count
	 * is not checked for a negative value here.
	 */
	public static Object[] doAchieveListMsg(Achieve ac,int viewNum,int pageNum,int type)
	{
		/**请求成就列表*/
		if(ac==null||!MsgHandler.waitForRequest(MsgHandler.createAchieveList(ac.getBigType(),viewNum,type,pageNum)))
		{
			return null;  
		}
	   Message message=MsgHandler.getReceiveMsg();
	   if(message!=null)
	   {
	   int count=	message.getInt();
	   short tmpLength=message.getShort();
	   Vector vec=new Vector();
	   for (int i = 0; i < tmpLength; i++) {
		   ac=new Achieve();
		   ac.setId(message.getShort());
		   ac.setName(message.getString());
		   // simpleDesc is present only when this boolean is true; otherwise it stays null and
		   // getSimpleDesc returns desc.
		   if(message.getBoolean()){
		   ac.setSimpleDesc(message.getString());
		   }
		   ac.setPoint(message.getInt());
		   ac.setTitle(message.getString());
          ac.setDesc(message.getString());
		  ac.setExp(message.getInt());
		  ac.setMoney1(message.getInt());
		  ac.setMoney2(message.getInt());
		  ac.setMoney3(message.getInt());
		  byte tmpByte=message.getByte();
		  // The byte doubles as the item marker and its quantity. For example, 3 means an item
		  // with quantity 3 whose name, icon short and grade byte follow, while -1 means no item
		  // fields follow.
		  if(tmpByte!=-1){
			  ac.setItem(new Item());
			  ac.getItem().name=message.getString();
			  ac.getItem().bagIcon=message.getShort();
			  ac.getItem().grade=message.getByte();
			  ac.getItem().quantity=tmpByte;
		  }
		  vec.addElement(ac);  
		  }
	   return (new Object[] { vec,new Integer(count) });   //成就数据 
	   }
	   return null;
	}

	   /**
	    * obj is either a titleObj row or the one-element cancel array. The method asks for
	    * confirmation first, then sends the use request and copies the reply's title and powers
	    * onto the current player. It returns false when obj or the player is null, the dialog is
	    * declined, or no reply arrives.
	    */
	   public static boolean doAchieveUseTitleMsg(Object[] obj)
	   {
		   if(obj==null){
			   return false;
		   }
		  /**角色成就使用奖励称号 
		  id ：-1表示是取消称号操作
		 */
		   Player p=GameWorld.myPlayer;
		   if(p==null){
			   return false;
		   }
		   int id=(Integer)obj[0];
		   String titleStr;
		   if(id==ACHIEVE_CANCEL_TITLE)
		   {
			   titleStr="你确定要取消称号吗？";    
		   }else{
			   String strTitle=(String)obj[1];
			  int   Power1=(Integer)obj[2];
			   int   Value1=(Integer)obj[3];
			   int   Power2=(Integer)obj[4];
			   int   Value2=(Integer)obj[5];
			   
			   String strPower1="";
			   // Only powers above zero are described, each on its own line in colour 65280, above
			   // the question that names the title in colour 16776960.
			   if(Power1>0)
			   {
				   strPower1+= PowerString.makeColorString(Define.getPowerDesc(Power1, (short)Value1),65280)+"\n";        
			   }
			   if(Power2>0)
			   {
				   strPower1+= PowerString.makeColorString(Define.getPowerDesc(Power2, (short)Value2),65280)+"\n";
			   }
			   
			   titleStr=strPower1+Utilities.manageString("你确定要使用称号%U吗？", PowerString.makeColorString(strTitle,16776960));
		   }
		   
			// A dialog result of 20 ends here without sending anything.
			if(UIHandler.waitForTwiceSureUI("使用称号", titleStr, 3)==20){
				return false;
			}
			
		 /**称号使用    */
		 if(MsgHandler.waitForRequest(MsgHandler.createAchieveUseTitle(id)))
		   {
				 Message message=MsgHandler.getReceiveMsg(); 
			   if(message!=null){
			   // In this reply the power types arrive as shorts, whereas the title list sends them
			   // as bytes.
			   String 
			   title = message.getString();   //称号名称    
				short 
				power1 = message.getShort();   //属性类型-1  
				short
				value = message.getShort();   //Power1值    
				short 
				power2 = message.getShort();   //属性类型-2  
				short
				value2 = message.getShort();   //值         
				   p.setTitle(title);	
					p.titlePower1=power1;
					p.titlePowerValue1=value;
					p.titlePower2=power2;
					p.titlePowerValue2=value2;
					  
				   // The player info UI is refreshed after all five fields are set, so it shows
				   // the new title and its powers together.
				   UIHandler.updateWorldPlayerInfoUI();
				   return true;
			   }else{
				   return false;
			   }
		   }
		   else{
			   return false;
		   }
		   
  	}
	   
	 /**领取成就奖励*/
	   public static boolean doAchieveGainRewardMsg(int id,int info){
		   // Returns true when the request succeeds and a reply message exists; the reply's
		   // contents are not read.
		   boolean flag = MsgHandler.waitForRequest(MsgHandler.createAchieveGainReward(id,info));
   		   if (flag) {
   			Message msg = MsgHandler.getReceiveMsg();
   			if (msg != null) {
   				return true; 
   			}
   		   }
   		   return false;
	  }
	   public static boolean doAchieveGainRewardMsg(Achieve ac,int info){
		if(ac!=null){
			// Once an entry is marked as claimed, later calls on the same object alert instead of
			// sending again, and getName adds the achieved suffix.
			if(ac.isGetReward){
				UIHandler.alertMessage("该成就已经领取过奖励!");
			}else{
		   if(doAchieveGainRewardMsg(ac.getId(),info)){     
			   ac.isGetReward=true;
			   return true;
		   }
			}
		}
		return false;  
	  }
	 /**请求成就管理信息*/
	   public static Achieve doAchieveManageMsg(){
		   return doAchieveManageMsg(null);  
	  }
	   /**
	    * Reuses the given Achieve or creates one, then reads title, point, a rank short, the
	    * new-count short and 12 typeObj shorts. If the request fails or no reply arrives, it
	    * returns null and leaves the passed object unchanged.
	    */
	   public static Achieve doAchieveManageMsg(Achieve ac){
		 if(!MsgHandler.waitForRequest(MsgHandler.createAchieveGetInfo()))
		   {
			 return null; 
		   }
		 Message message=MsgHandler.getReceiveMsg();
		 if(message!=null)
		 {
			 if(ac==null){
				 ac=new Achieve();
			 }
			ac.nowTitle=message.getString();    
			ac.nowPoint=message.getInt();
			ac.nowRank=message.getShort();      
			ac.nowCount=message.getShort();    //新达成个数  
			for (int i = 0; i < ac.typeObj.length; i++) {
				for (int j = 0; j < ac.typeObj[i].length; j++) {
					ac.typeObj[i][j]=message.getShort();
				}
			}
			// Dropping the cached titles makes the next doAchieveChangeTitle fetch them again from
			// the server.
			ac.titleObj=null;                              
			return ac;
			
		 }
		 return null;
	  }
  
	   public void doAchieveChangeTitle(UIHandler ui){
			// If the fetch returns null, titleObj stays null, so the next call tries again, and
			// doOpenTitleListUI shows the no-titles alert.
			if(titleObj==null){
				titleObj=doAchieveTitleListMsg(ui);    
			}
			doOpenTitleListUI(ui,titleObj);   
		}
	   
  public boolean isGetReward(){
	  return this.isGetReward;
  }

   
  public Achieve(){
  }
	   
  public void setId(int id){
	  this.id=id;
  }
  public int getId(){
	  return this.id;
  }  
  public void setName(String name){
	  this.name=name;
  }  
  public String getName(){
	  // Claimed entries show the name followed by an achieved marker in parentheses.
	  return isGetReward()?name+"("+"已达成"+")":name;  
  }
  
  public void setSimpleDesc(String simpleDesc) {
		this.simpleDesc = simpleDesc;
	}
  public String getSimpleDesc() {
		// Falls back to the full description when no short one was received, as happens in
		// doAchieveListMsg when the flag is false.
		return Tool.isNullText(simpleDesc)?desc:simpleDesc;  
	}
	public void setPoint(int point){
	  this.point=point;
  }
  public int getPoint(){
	  return this.point;
  }  
  public void setTitle(String title){
	  this.title=title;
  }             
  public String getTitle(){
	  return this.title;
  }  
  public void setDesc(String desc){
	  this.desc=desc;
  }    
  public String getDesc(){
	  return this.desc;
  }  
  public void setExp(int exp){
	  this.exp=exp;
  }  
  public int getExp(){
	  return exp;
  }  
  public void setMoney1(int money){
	  this.money1=money;
  }  
  public int getMoney1(){
	  return money1;
  }  
  public void setMoney2(int money1){
	  this.money2=money1;
  }  
  public int getMoney2(){
	  return money2;
  }  
  public void setMoney3(int money1){
	  this.money3=money1;
  }  
  public int getMoney3(){
	  return money3;  
  }  
  public void setItem(Item item){
	  this.item=item;
  }  
  public Item getItem(){
	  return item;
  }  
  public void setBigType(int bigType) {
	this.bigType = bigType;   
}
  public int getBigType() {
	return bigType;
}
  public void setNowPoint(int nowPoint) {
	this.nowPoint = nowPoint;
}
  public void setNowRank(int nowRank) {
	this.nowRank = nowRank;
}
  public void setNowCount(int nowCount) {
	this.nowCount = nowCount;
}
  public void setPlayType(byte playType) {
	this.playType = playType;
}
  public void setCheckType(byte checkType) {
	this.checkType = checkType;
}
  public String getNowTitle(){
	  // Shows a choose-title placeholder when the player has no title.
	  return Tool.isNullText(nowTitle) ? "<选择称号>" : nowTitle;     
  } 
  
  public int getNowPoint() {
	return nowPoint;
}
  public String getNowRankStr() {
	// A rank of -1 means the player is outside the top 200; any other value is shown as a number.
	return nowRank ==-1 ? "200以外" : nowRank+"";    
  }
  public int getNowCount() {
	return nowCount;
}
	public void setNowTitle(String nowTitle) {
		this.nowTitle = nowTitle;
	}
	public byte getPlayType() {
		return playType;
	}
	public byte getCheckType() {
		return checkType;
	}

/**
 * Returns -1 for any event other than the three tab events.
 */
public static int getTabTypeByTabEvent(int eventid){
	int tabType=-1;
	switch (eventid) {  
	case 9207:
		tabType=ACHIEVE_TAB_TYPE_1;
		break;
	case 9208:
		tabType=ACHIEVE_TAB_TYPE_2;
		break;
	case 9209:
		tabType=ACHIEVE_TAB_TYPE_3;
		break;
	default:
		break;
	}
	return tabType;
}
	
	
	
public static int getAchieveType(int index){
	
	if(index<0||index>=ACHIEVE_TYPE.length)
	  {
	    return -1;
	  } 
	  else{
	  return ACHIEVE_TYPE[index];
	  }
}	

/**
 * An out-of-range index returns the four-letter text "null", not a null reference.
 */
public static String getAchieveTypeText(int index){
	
	if(index<0||index>=ACHIEVE_TYPE_TEXT.length)
	  {
	    return "null";
	  } 
	  else{
	  return ACHIEVE_TYPE_TEXT[index];  
	  }
}	

/**
 * Both indexes are bounds-checked, and -1 is returned on failure; for example, getTypeInfo(4)
 * yields "达成:-1/-1".
 */
public int getTypeObjData(int type,int pai){
	if(type<0|| type>=typeObj.length || pai<0|| pai>=typeObj[type].length){
		return -1;
	}else{
		return this.typeObj[type][pai];   
	}
}
public String getTypeInfo(int type){
	StringBuffer buf=new StringBuffer();
	buf.append("达成:");
	int numA=getTypeObjData(type, 1);
	int numB=getTypeObjData(type, 2);
	buf.append(numA+"/"+numB);
	return buf.toString();
}

public int getNewAchieveNum(int type){
	return this.getTypeObjData(type,0);
}


/**
 * Indexes the list stored by the last successful doSeeAchieveListMsg, returning null when it is
 * empty or position is out of range.
 */
public Achieve getSeeAchieveInfoData(int position){
	if(seechieveList==null||seechieveList.isEmpty()||Tool.isArrayIndexOutOfBounds(position, seechieveList)){
		return null;
	}else{
		return (Achieve)seechieveList.elementAt(position);
	}
}

public Achieve doGetPayAchieve(int position){
	if(payVectorList==null||payVectorList.isEmpty()||Tool.isArrayIndexOutOfBounds(position, payVectorList)){
		return null;
	}else{
		return (Achieve)payVectorList.elementAt(position);
	}
}

/**查看付费成就，显示详细信息*/
public void doSeePayAchieveItem(UIHandler handler,boolean isAlertInfo)
{
	if(handler==null){
		return;
	}
	String str="";
	if(this.isHasPaypet&&this.payPet!=null){  //付费成就宠物详细信息
			str=payPet.getDescribe();
		}else if (this.isHasItem && this.item!=null) {     //付费成就道具详细信息
			str=item.getDesc(null);
		}
	if(isAlertInfo){
			UIHandler.alertMessage(str);
		}else{
			String desc = this.getAchieveDesc();
			Vector menuName_Vec = new Vector();
			Vector menuData_Vec = new Vector();
			menuName_Vec.addElement(GameText.getText(4));
			if (this.isCanGet) {
				menuName_Vec.addElement(GameText.getText(67));
			} else {
				menuName_Vec.addElement("进行充值");  
			}
			String[] menuName_str = Tool.getStringArrayByVector(menuName_Vec);
			UIHandler.createAreaMessageWin(desc, menuName_str, this, UIAction.getUIActionInstance(),(byte)51, handler);
		}
}

/**组织成就详细描述*/
public String getAchieveDesc(){
	// Name and description lines are always included; title, experience and each currency are
	// added only when present or above zero, and the item's reward text is appended last without
	// an extra newline.
	StringBuffer strBuf=new StringBuffer();
	String str=Utilities.manageString("成就名:%U", this.name);
	strBuf.append(str+"\n");

	str=Utilities.manageString("成就描述:%U", this.desc);
	strBuf.append(str+"\n");

	if(!Tool.isNullText(this.title)){
	str=Utilities.manageString("获得成就称号:%U", PowerString
			.makeColorString(this.title, 65280));    
	strBuf.append(str+"\n");    
	}
	if(this.exp>0){
	str=Utilities.manageString("经验:%U", this.exp+"");
	strBuf.append(str+"\n");
	}
	if(this.money1>0){
		str="黄金"+":"+ this.money1+"\n";
		strBuf.append(str);
	}
	if(this.money2>0){
		str=Model.getMoneyText(12)+":"+this.money2+"\n";
		strBuf.append(str);
	}
	if(this.money3>0){
		str=Model.getMoneyText(13)+":"+this.money3+"\n";      
		strBuf.append(str);
	}
	if(item!=null){
		String tmp=item.getRewardDesc();
		strBuf.append(tmp);
	}
	return strBuf.toString();
}


}
