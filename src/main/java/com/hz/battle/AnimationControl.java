/*
 * Drives battle animations one tick at a time. Each instance holds a type code, and action()
 * dispatches on it to a step method that advances a shake, a move, a number popup, a player
 * animation, an HP/MP change, an attack, or a whole skill or escape sequence until done() marks it
 * finished. Static factories look up the player at a battle position through the BattleAniEngine
 * and build an instance of the matching type, returning null when the engine or player is missing.
 * Skill and escape controls build an ordered child array on their first tick, then advance it one
 * child per tick through executeSubControls. A delay set by setDelay holds back both action() and
 * number drawing until it counts down.
 */
package com.hz.battle;

import com.hz.actor.Monster;
import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.core.Define;
import com.hz.main.Control;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;
import com.hz.main.GameWorld;
import com.hz.sprite.GameSprite;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class AnimationControl {
	/**
	 * Used as the shake counter. executePlayerShake decrements before moving, so 6 gives five
	 * offset frames (counter 5..1) and a sixth tick that restores the base position.
	 */
	public static final int HURT_SHAKE_TIME = 6; // 玩家受伤抖动次数
	public static final byte BAR_WIDTH = 30;
	public static final byte BAR_WIDTH_HALF = (byte) (BAR_WIDTH / 2);
	public static final byte BAR_HEIGHT = 7;
	/**
	 * Integer division, so 7 / 2 gives 3.
	 */
	public static final byte BAR_HEIGHT_HALF = (byte) (BAR_HEIGHT / 2);
	/**
	 * Type codes switched on by action(); draw() renders only BATTLE_CONTROL_NUM_EFFECT.
	 */
	public static final  byte BATTLE_CONTROL_NONE = 0;
	public static final  byte BATTLE_CONTROL_SKILL = 1;
	public static final  byte BATTLE_CONTROL_ESCAPE = 2;
	public static final  byte BATTLE_CONTROL_NUM_EFFECT = 3;
	public static final  byte BATTLE_CONTROL_PLAYER_SHAKE = 4;
	public static final  byte BATTLE_CONTROL_PLAYER_ANIMATION = 5;
	public static final  byte BATTLE_CONTROL_VISIBLE = 6;
	public static final  byte BATTLE_CONTROL_MOVE = 7;
	public static final  byte BATTLE_CONTROL_DO_ATTACK = 8;
	public static final  byte BATTLE_CONTROL_HPMP_UPDATE = 10;
	
	public BattleAniEngine battleBelong;
	
	/**
	 * Source Control for skill and escape types; byte0 is the acting position, byte1 the escape
	 * mode and datas the skill byte stream.
	 */
	public Control aniControl;
	/**
	 * Child controls run strictly in order; subControlIndex points at the one currently being
	 * ticked.
	 */
	public AnimationControl[] subControls;
	public int subControlIndex =0;
	public byte[] datas; 
	/**
	 * Per-type payload: PlayerAnimation, DoAttack, NumEffect, or an int pair {stat code, amount}
	 * for HP/MP updates.
	 */
	public Object obj;
	byte type =BATTLE_CONTROL_NONE;
	/**
	 * Meaning depends on type: remaining shakes for a shake, ticks elapsed for a move, and a
	 * first-tick flag (0 means not yet built) for skill and escape.
	 */
	int counter; //计数器
	/**
	 * Ticks still to skip before acting; -1 (or 0) means no delay.
	 */
	int delayTime =-1;
	/**
	 * Controls built from type-34 sub controls; executeSkill hands them to the engine at once
	 * instead of queuing them in the sequence.
	 */
	private Vector selfControlList;
	/**
	 * Effects for the targets; passed to DoAttack, which receives the whole list.
	 */
	private Vector effectControlList;
	/**
	 * Origin that a shake returns to, or the target point of a move.
	 */
	int baseX; //玩家基准坐标
	int baseY;
	/**
	 * 动作所属玩家
	 */
	Player actorPlayer;
	protected boolean isDone =false;
	/**
	 * Move ticks allowed before executePlayerMove snaps the sprite onto its target.
	 */
	public static final int MAX_SKILL_MOVE_COUNT =15;
	public AnimationControl(BattleAniEngine battleBelong,byte type){
		this.battleBelong=battleBelong;
		this.type=type;
	}
	/**
	 * 为施法玩家添加特效
	 * @param sprite
	 * @param loopTime 播放次数
	 * @param player 所属玩家
	 */
	public static void addBattleSprite(GameSprite sprite,int loopTime,Player player){
		// Silently ignored unless player, its battle sprite and the effect sprite all exist; the
		// sprite starts at the player's current battle position.
		if(player!=null&&player.battleSprite!=null&&sprite!=null){
			if ( player.battleEffectSpriteList  ==null ) player.battleEffectSpriteList = new Vector();
			sprite.setMotionAlive( true );
			sprite.setMotionTurnOff( true );
			sprite.setCurAnimationLoopTime( loopTime );
			sprite.setSpritePosition( player.battleSprite.spriteX, player.battleSprite.spriteY );
			// Sprites on the right-hand side are mirrored so the effect faces the other team.
			if(!Battle.isLeftSide(player.position)){
				sprite.setRotate(true);
			}
			player.battleEffectSpriteList.addElement( sprite );
		}
	}
	
	//玩家播放动作
	public static AnimationControl createBattlePlayerAnimation(BattleAniEngine battleBelong,
			int playerPos,int index,int loopCount,int step,int stepSix,boolean isTurn){
		// Same as the full overload with isMagicField false.
		return createBattlePlayerAnimation(
				battleBelong, playerPos, index, loopCount, step, stepSix, isTurn, false);
	}
	
	public static AnimationControl createBattlePlayerAnimation(BattleAniEngine battleBelong,
			int playerPos,int index,int loopCount,int step,int stepSix,boolean isTurn,boolean isMagicField){
		if(battleBelong==null)return null;
		int playerIndex=playerPos;
		Player tp =battleBelong.getPlayerByPos(playerIndex);
		if(tp==null)return null;
		AnimationControl ac =new AnimationControl(battleBelong,
				BATTLE_CONTROL_PLAYER_ANIMATION);
		PlayerAnimation pa =new PlayerAnimation(battleBelong,
				tp, index,loopCount,step,stepSix,isTurn);
		pa.isMagicField = isMagicField;
		ac.obj=pa;
		
		return ac;
	}
	/**
	 * Records the sprite's current position as the base, so the shake ends exactly where it
	 * started.
	 */
	public static AnimationControl createBattlePlayerShake(BattleAniEngine battleBelong,
			int playerPos,int shakes){
		if(battleBelong==null)return null;
		int playerIndex=playerPos;
		Player tp =battleBelong.getPlayerByPos(playerIndex);
		if(tp==null||tp.battleSprite==null)return null;
		AnimationControl ac =new AnimationControl(battleBelong,
				BATTLE_CONTROL_PLAYER_SHAKE);
		ac.actorPlayer=tp;
		ac.counter=shakes;
		ac.baseX=tp.battleSprite.spriteX;
		ac.baseY=tp.battleSprite.spriteY;
		return ac;
	}
	public static  AnimationControl createBattlePlayerVisible(BattleAniEngine battleBelong,
			int playerPos){
		if(battleBelong==null)return null;
		int playerIndex=playerPos;
		Player tp =battleBelong.getPlayerByPos(playerIndex);
		if(tp==null)return null;
		AnimationControl ac =new AnimationControl(battleBelong,
				BATTLE_CONTROL_VISIBLE);
		ac.actorPlayer=tp;
		return ac;
	}
	/**
	 * The target coordinates are kept in baseX/baseY for executePlayerMove.
	 */
	public static  AnimationControl createBattlePlayerMove(BattleAniEngine battleBelong,
			int playerPos,int x,int y){
		if(battleBelong==null)return null;
		int playerIndex=playerPos;
		Player tp =battleBelong.getPlayerByPos(playerIndex);
		if(tp==null)return null;
		AnimationControl ac =new AnimationControl(battleBelong,
				BATTLE_CONTROL_MOVE);
		ac.actorPlayer=tp;
		ac.baseX=x;
		ac.baseY=y;
		return ac;
	}
	/**
	 * @param engine
	 * @param control control dataStream must not be null
	 * @return
	 */
	//执行一招
	public static AnimationControl createBattleSkill(BattleAniEngine engine,Control control){
		if(engine==null||control==null)return null;
		AnimationControl ac =new AnimationControl(engine,BATTLE_CONTROL_SKILL);
		ac.aniControl=control;
		ac.getAniEffectList(engine,control.subControls);
		return ac;
	}
	/**
	 * 
	 * @param battleBelong
	 * @param aniControl
	 * @return
	 */
	//玩家逃跑
	public static AnimationControl createBattlePlayerEscape( BattleAniEngine battleBelong,
			Control aniControl){
		if(battleBelong==null||aniControl==null)return null;
		AnimationControl ac =new AnimationControl(battleBelong,BATTLE_CONTROL_ESCAPE );
		ac.aniControl=aniControl;
		return ac;
	}
	//更新玩家血条
	private static final AnimationControl createHPMPUpdate(BattleAniEngine battleBelong,
			int playerPos,int type,int value){
		AnimationControl ac =new AnimationControl(battleBelong,BATTLE_CONTROL_HPMP_UPDATE);
		ac.actorPlayer=battleBelong.getPlayerByPos(playerPos);
		ac.obj=new int[]{type,value};
		return ac;
	}
	//执行一次攻击
	public static AnimationControl createBattleDoAttack(BattleAniEngine battleBelong,
			Player attacker ,Player[] sufferers,byte type,int spriteID,int value,int throwSkill,Vector aniControlList){
		if(battleBelong==null)return null;
		AnimationControl ac =new AnimationControl(battleBelong,BATTLE_CONTROL_DO_ATTACK  );
		ac.obj=new DoAttack(battleBelong,
				attacker ,sufferers,type,spriteID,value,throwSkill,aniControlList);
		return ac;
	}
	/**
	 * 创建一个数值特效
	 * @param battleBelong
	 * @param value 负表示减少
	 * @param position 位置
	 * @param isCritical 是否暴击
	 * @param isAddHP 是否血条减少的情况下用辅助字
	 * @return
	 */
	public static AnimationControl createNumEffect(BattleAniEngine battleBelong,
			int value,int position,boolean isCritical,boolean isAddHP){
		int p =position;
		AnimationControl ac =null;
		Image image =null;
		if(battleBelong!=null){
			Player tp =battleBelong.getPlayerByPos( p );
			if(tp!=null&&tp.battleSprite!=null ) {
				int direction=Battle.isLeftSide(p)?-1:1;
				int setIndex  =  2000;  //伤害特效
				int layer = -4;
				if(value>=0){ 
					setIndex  =  2001;
					layer = -3;
					direction=0;
				}
				if(isAddHP) setIndex =2002;
				// Only the magnitude is shown; the sign already chose the style above.
				if(value<0) value=-value;
				if(isCritical) {
					 image =battleBelong.criticalImage;
					 setIndex =2003;
				}
				// The local layer value goes into the overload's adjustY slot and direction into
				// its factor slot.
				ac=createNumEffect( battleBelong, "" +value,
				tp ,setIndex,0,direction,layer,image);
			}
		}
		return ac;
	}
	/**
	 * 创建一组数值特效
	 * @param battleBelong
	 * @param value
	 * @param player
	 * @return
	 */
	private static final AnimationControl createNumEffect(BattleAniEngine battleBelong,
			String value,Player player ,int setIndex,int layer,int factor,int adjustY,Image image){
		
		AnimationControl ac =new AnimationControl(battleBelong,BATTLE_CONTROL_NUM_EFFECT);
		NumEffect ne =new NumEffect(player,setIndex,layer,value,factor,adjustY );
		ne.setImage(image);
		ac.obj=ne;
		return ac;
	}
	public void done()	{
		isDone=true;
	}
	public boolean isDone(){
		return isDone;
	}
	/**
	 * Delay counts down first. After setDelay(4), four ticks return early and the fifth runs the
	 * step. Type NONE matches no case, so nothing ever marks it done here.
	 */
	public void action(){
		if(delayTime>0){
			delayTime--;
			return;
		}
		switch(type){
		case BATTLE_CONTROL_SKILL:
			executeSkill();
			break;
		case BATTLE_CONTROL_ESCAPE:
			executePlayerEscape( );
			break;
		case BATTLE_CONTROL_NUM_EFFECT:
			executeNumEffect( );
			break;
		case BATTLE_CONTROL_PLAYER_SHAKE:
			executePlayerShake( );
			break;
		case BATTLE_CONTROL_PLAYER_ANIMATION:
			executePlayerAnimation( );
			break;
		case BATTLE_CONTROL_VISIBLE:
			excetePlayerVisible();
			break;
		case BATTLE_CONTROL_MOVE:
			executePlayerMove();
			break;
		case BATTLE_CONTROL_HPMP_UPDATE:
			executeHPMPUpdate();
			break;
		case BATTLE_CONTROL_DO_ATTACK:
			executeDoAttack();
			break;
		}
	}
	public void draw(Graphics g){
		switch(type){
		case BATTLE_CONTROL_NUM_EFFECT:
			drawNumEffect( g,0,0);
			break;
		}
	}
	public void drawNumEffect(Graphics g,int x,int y){
		// A popup still waiting on its delay is not drawn, so staggered numbers appear only when
		// they start moving.
		if(obj!=null&&obj instanceof NumEffect &&delayTime<=0){
			((NumEffect)obj).draw(g, x, y);
		}
		
	}
	private void executeDoAttack(){
		if(obj==null){
			done();
			return ;
		}
		if(!(obj instanceof DoAttack)){
			done();
			return ;
		}
		DoAttack da =(DoAttack)obj;
		// The attack control lives until DoAttack.action() reports completion.
		if(da.action()){
			done();
			return ;
		}
		
	}
	/**
	 * The first tick (counter 0) parses the skill stream and builds the child sequence; later
	 * ticks only advance that sequence.
	 */
	private void executeSkill(){
		if(battleBelong==null||aniControl==null
				||aniControl.datas==null){
			done();
			return;
		}
		if(counter==0){
			counter++;
			DataInputStream dis=new DataInputStream(
						new ByteArrayInputStream(aniControl.datas));
			 final byte selfPosition=aniControl.byte0;//放招人的位置
			try{
				// The stream is read in fixed order: receiver byte, flag byte, an area byte if
				// flag bit 1, type byte, sprite id byte, value short, a throwSkill short if flag
				// bit 4, then a UTF string if flag bit 2. Changing this order breaks every later
				// read.
				byte receivePosition=dis.readByte();//被放招者位置
				byte flag =dis.readByte();
				byte areaIndex=-1;
				if(Tool.isBit(1, flag)) areaIndex=dis.readByte();//群攻时指定的范围索引
				Player[] players =null; //对象集合
				
				// For area attacks the battle expands caster, receiver and area index into the
				// list of affected positions.
				if(areaIndex>=0){
					byte[]areaIndexs=battleBelong.getBattle().getSelectArea(selfPosition, receivePosition, areaIndex);
					if( areaIndexs != null ){
						players =new Player[areaIndexs.length];
						for( int i = 0; i < areaIndexs.length; i++ ){
							players[i]=battleBelong.getPlayerByPos(areaIndexs[i]);
						}
					}
				}
				
				// This local type shadows the field type, so it never changes which step action()
				// runs.
				byte type=dis.readByte();
				final byte spriteID=dis.readByte();//播放动画
				final short skillValue=dis.readShort()	;
				int throwSkill = 0; //散花效果
				if(Tool.isBit(4 , flag)) {
					// Masked to read the short as unsigned, 0..65535.
					throwSkill = dis.readShort()&0xffff;
				}
				
				String magicHit=null;
				if(Tool.isBit(2, flag)) magicHit=dis.readUTF();
				//攻击者
				actorPlayer=battleBelong.getPlayerByPos(selfPosition);
				// Without a caster sprite there is nothing to animate, so the skill ends at once.
				if(actorPlayer==null||actorPlayer.battleSprite==null){
					done();
					return;
				}
				// Type 2 plays from the centre of the screen.
				if ( type == 2 ) {
					//动作点范围
					int spriteX = GameCanvas.SCREEN_HALF_WIDTH;
					int spriteY = GameCanvas.SCREEN_HALF_HEIGHT;
					actorPlayer.battleSprite.setSpritePosition( spriteX, spriteY );
				}
				// Player types 3, 4, 6 and 7 receive the optional magicHit text; other monsters
				// get the no-argument check.
				if(actorPlayer.getType()==3
						||actorPlayer.getType()==6
						||actorPlayer.getType()==4
						||actorPlayer.getType()==7
						   ){
					actorPlayer.checkBattleMsg( magicHit );
				}else if(actorPlayer instanceof Monster){
					((Monster)actorPlayer).checkBattleMsg();
				}
				
				// Self effects start immediately as independent engine controls, running alongside
				// the sequence below.
				if(selfControlList!=null){
					int len=selfControlList.size();
					for(int i=0;i<len;i++){
						AnimationControl control=(AnimationControl)selfControlList.elementAt(i);
						battleBelong.addAnimationControl(control);
					}
				}
				actorPlayer.battleSprite.setFront( true );
				Player receivePlayer=battleBelong.getPlayerByPos(receivePosition);
				// When no area was given or it resolved to nothing, the single receiver becomes
				// the only target.
				if(players == null || players.length <=0 ){
					players = new Player[1];
					players[0] = receivePlayer;
				}
				Vector vector=new Vector();
				// Type 1 runs: animation 5, move in front of the target, attack, animation 8, move
				// home, animation 4. Example: target x 200 and caster x 60 give selfX < moveX, so
				// the caster stops at 150. Equal x means no offset.
				if ( type == 1  ) { //对敌单体要移到目标身边
					vector.addElement(createBattlePlayerAnimation(battleBelong,selfPosition,5,6,1,0,false));
					//停在目标身前50像素处
					int moveX=battleBelong.getPosition( receivePosition, 0 );
					int moveY=battleBelong.getPosition( receivePosition, 1 );
					short selfX = battleBelong.getPosition( actorPlayer.position, 0 );
					if( selfX > moveX ) moveX += 50;
					else if( selfX < moveX  ) moveX -= 50;
					vector.addElement(createBattlePlayerMove(battleBelong,selfPosition,moveX,moveY));
				} else if ( Define.getAnimeStartType(spriteID) == 0  ) {
					vector.addElement(createBattlePlayerAnimation(battleBelong,selfPosition,5,-99,1,0,false));
				}
				// skillValue is masked to unsigned before reaching DoAttack.
				vector.addElement(createBattleDoAttack(battleBelong,actorPlayer,players,type,spriteID,skillValue&0xffff,throwSkill,effectControlList));
				if ( type == 1  ) {
					//放招完
					vector.addElement( 
							createBattlePlayerAnimation( battleBelong, selfPosition,8,-99,1,0,false  ) );
					int selfX = battleBelong.getPosition( selfPosition, 0);
					int selfY = battleBelong.getPosition( selfPosition, 1);
					vector.addElement(
							createBattlePlayerMove( battleBelong, selfPosition,selfX,selfY ) );
				}
				// Every sequence ends with animation 4, usually the idle pose.
				vector.addElement(createBattlePlayerAnimation(battleBelong,selfPosition,4,-99,-1,0,false));
				setSubControlList(vector);
			}catch (Exception e) {//出错退出
				} finally {
				Tool.safeCloseInputStream( dis );
				}
		}else{
			 
			// Once the last child finishes, the caster goes back to its home slot and leaves the
			// front layer.
			boolean done=executeSubControls();
			if(done){
				resetPosition(actorPlayer);
				done();
			}
		}
	}
	
	
	/**
	 * 从 aniControl 获取特效列表， 并生成到 effectControlList 中
	 * @param engine
	 * @param controls 控制
	 */
	private final void getAniEffectList( BattleAniEngine engine,Control[ ] controls ){
		if(engine==null || controls == null || controls.length <=0 )return; 
		byte[] affectCounts=new byte[34];
		if(effectControlList==null)effectControlList=new Vector();
		if(selfControlList==null)selfControlList=new Vector();
		for( int i = 0 ; i < controls.length; i++     ){
			Control tc=controls[i];
			if(tc != null ){
				if ( tc.type  == 34 ) {
					getAniEffectByControl( engine, tc,null, selfControlList );
				} else 
				getAniEffectByControl( engine, tc, affectCounts , effectControlList  );
				}
			}		
	}

	/**
	 *  获取
	 * @param battleBelong
	 * @param tc
	 * @param affectCounts
	 * @param effectControlList
	 */
	public static void getAniEffectByControl( BattleAniEngine battleBelong,
			Control tc,byte[] affectCounts, Vector effectControlList ){
		if(tc==null||battleBelong==null||effectControlList==null)return ;
		try{
			byte receivePosition=tc.byte0;
			int flag=tc.counter;
			int receiveValue=tc.int0;
			int skill=tc.int1;
			boolean isCritical=Battle.isEffectStatus( flag,4);
			boolean isTurn=Battle.isEffectStatus(flag, 8);
			boolean isNumEffect=Battle.isEffectStatus(flag, 2);
			boolean isVisible=Battle.isEffectStatus( flag,
					16 );
			boolean isShake=Battle.isEffectStatus( flag,  32 );
			boolean isAddHP=Battle.isEffectStatus( flag, 64 );
			boolean isBlock=Battle.isEffectStatus(flag, 1);
			boolean isMagicField=Battle.isEffectStatus(flag, 128);
			boolean isUnhurt=Battle.isEffectStatus(flag, 256);
			boolean isMiss=Battle.isEffectStatus(flag, 512);
			boolean isImmunity=Battle.isEffectStatus(flag, 16384);
			// Reuses an already loaded sprite with this id when one exists, otherwise loads a
			// fresh one, and plays it once on the receiver.
			if( skill > 0  ){ //增加技能效果
				GameSprite sprite = getEffectCloneSprite( battleBelong, skill );
				if( sprite == null ){
					sprite = GameSprite.createBattleEffSprite( skill );
				}
				addBattleSprite( sprite, 1, battleBelong.getPlayerByPos( receivePosition ) );
			}
			if(isShake){ //抖动
				effectControlList.addElement(createBattlePlayerShake(battleBelong,
						receivePosition,HURT_SHAKE_TIME));
			}
			if(isVisible){
				effectControlList.addElement(createBattlePlayerVisible(battleBelong,
						receivePosition));
			}
			AnimationControl ac =null;
			if(isNumEffect ){
				// Immunity shows only an image popup, with no number and no stat change.
				if(isImmunity){
					//免疫
					Image image=GameView.offsetImg;
					ac =createNumEffect(battleBelong,null ,
							battleBelong.getPlayerByPos(receivePosition ),
							-1,0,0,-1,image);
					updateAffectCount(ac,affectCounts,receivePosition);
					effectControlList.addElement(ac);
				}else {
					// Example: receiveValue -40 without isAddHP puts a "40" popup at the front,
					// appends an HP update with code 91 and -40, then a hurt animation because the
					// value is negative. With isAddHP and a negative value, only the update (code
					// 92) is added.
					if(receiveValue!=0){ //伤害效果
						if(  false == isAddHP || receiveValue >= 0 ){
							ac =createNumEffect(
									battleBelong,receiveValue ,
									receivePosition , 
									isCritical,isAddHP );
							updateAffectCount(ac,affectCounts,receivePosition);
							// Inserted at index 0 so number popups come before other effects in
							// the list.
							effectControlList.insertElementAt(ac,0);
						}
						effectControlList.addElement( createHPMPUpdate(battleBelong,receivePosition,
									isAddHP ? 92 :  91 ,
									receiveValue) );
					}else{
						// A zero-damage unhurt hit still shows a popup, forced to the damage style
						// 2000; numSet is refreshed to match the new index.
						if ( isUnhurt ){
							ac =createNumEffect(
									battleBelong,receiveValue ,
									receivePosition , 
									isCritical,isAddHP );
							if(ac!=null){
								NumEffect numEffect =(NumEffect)ac.obj;
								numEffect.setIndex=2000;
								numEffect.numSet=GameView.getImageSet(numEffect.setIndex);
							}
							updateAffectCount(ac,affectCounts,receivePosition);
							effectControlList.insertElementAt(ac,0);
						}
					}	
					// The hurt animation (12) plays for damage, magic field or unhurt results, but
					// never when isAddHP is set.
					if(!isAddHP && ( receiveValue < 0 ||  isMagicField || isUnhurt ) ){ 
						 effectControlList.addElement( createBattlePlayerAnimation(
								 battleBelong,
								 receivePosition,12,4,1,0,isTurn,isMagicField )  );
					}
				}
			}else if(isMiss){ //miss 效果
				// Miss plays animation 12 with turning enabled.
				effectControlList.addElement( createBattlePlayerAnimation(
						 battleBelong,
						 receivePosition,12,4,1,0,true,false )  );
			}else{ //闪避格档提示
				// Block shows blockImg only. A dodge also plays animation 8 with sideways step 3,
				// negated for left-side positions, and shows missImg.
				Image image=null;
				if(isBlock){
						image=GameView.blockImg;
				}else{
					int stepSix=3;
					if(Battle.isLeftSide(receivePosition)){
						stepSix=-stepSix;
					}
					effectControlList.addElement(createBattlePlayerAnimation(battleBelong,
							receivePosition, 8,4,10, stepSix, false));
					image=GameView.missImg;
				}
				ac =createNumEffect(battleBelong,null ,
						battleBelong.getPlayerByPos(
								receivePosition ),-1,0,0,-1,image);
				updateAffectCount(ac,affectCounts,receivePosition);
				effectControlList.addElement(ac);
			}
		}catch (Exception e) {
		} 
	}
	/**
	 * 是否有技能对自身播放的精灵
	 * @param battleBelong
	 * @param skillId
	 * @return
	 */
	protected static GameSprite getEffectCloneSprite( BattleAniEngine battleBelong, int skillId ){
		if( battleBelong == null ) return null;
		if ( skillId == 1303 ){
			return GameSprite.cloneSprite( battleBelong.effHitSprite );
		}
		if ( skillId == 1225 ){
			return GameSprite.cloneSprite( battleBelong.effMagicFieldSprite );
		}
		for( int i = 0; i < 34; i++ ){
			Player player = battleBelong.getPlayerByPos(i);
			if( player == null ) continue;
			Vector battleEffectSpriteList = player.battleEffectSpriteList;
			int size =  battleEffectSpriteList == null ? 0 : battleEffectSpriteList.size();
			for ( int j = 0; j < size; j++ ){
				GameSprite sprite = (GameSprite)battleEffectSpriteList.elementAt( j );
				if( sprite != null && sprite.getnameID() == skillId ) return GameSprite.cloneSprite( sprite );
			}
		}
		return null;
	}
	/**
	 * 更新
	 * @param ac
	 * @param affectCounts
	 * @param receivePosition
	 */
	private final static void updateAffectCount(AnimationControl ac ,byte[] affectCounts,int receivePosition){
		if(ac==null||affectCounts==null||
				receivePosition<0||receivePosition>=affectCounts.length)return ;
		byte counter=affectCounts[receivePosition];
		ac.setDelay( counter *2);
		ac.addVSpeed( -counter);
		affectCounts[receivePosition]++;
	}
	/**
	 * 增运垂直的速度
	 * @param dy
	 */
	private void addVSpeed(int dy){
		if(obj!=null&&obj instanceof NumEffect){
			((NumEffect) obj).vSpeed+=dy;
		}
	}
	public void setDelay(int time){
		delayTime=time;
	}
	private void executePlayerAnimation(){
		if(obj==null){
			done();
			return ;
		}
		if(!(obj instanceof PlayerAnimation)){
			done();
			return;
		}
		PlayerAnimation pa=(PlayerAnimation)obj;
		// When the animation finishes, playerDie runs before the control ends, so a death swap
		// happens on the final frame.
		if(pa.action()){//播放完成，清理一下
			playerDie(pa);
			done();
			return;
		}
	}
	/**
	 * Applies only when the animation was flagged isDie and the sprite is still visible. It hides
	 * the battle sprite and plays the die sprite at the same spot as an effect on the player's
	 * list.
	 */
	public void playerDie(PlayerAnimation pa){
		if(pa==null)return;
		 Player player = pa.player;
		 GameSprite BattlePlayerSprite = player.battleSprite;
		if( player != null  && BattlePlayerSprite !=  null
				&& BattlePlayerSprite.isSpriteVisible() && pa.isDie ){
			BattlePlayerSprite.setSpriteVisible( false );
			GameSprite  dieSprite  =player.dieSprite ;
			if( dieSprite  != null  ){
				dieSprite.setCurAnimation( 1, 1 );
				dieSprite.setMotionTurnOff( true );
				dieSprite.setSpritePosition(
						BattlePlayerSprite.spriteX ,BattlePlayerSprite.spriteY );
				//怪物死的特效
				if ( player.battleEffectSpriteList  ==null ) player.battleEffectSpriteList = new Vector();
				player.battleEffectSpriteList.addElement( dieSprite );
			}
		}
	}
	/**
	 * Completes in a single tick. The info panel is refreshed only when the changed player is the
	 * local player or that player's pet.
	 */
	private void executeHPMPUpdate( ){
		if( obj== null || actorPlayer == null ){
			done();
			return;
		}
		int[] tmp=(int[])obj;
		if(tmp!=null&&tmp.length>=2){
			actorPlayer.addValue(tmp[0],tmp[1]);
		}
		boolean b=actorPlayer ==GameWorld.myPlayer;
		if(!b) b=actorPlayer ==GameWorld.myPlayer.getPet();
		if(b) battleBelong. updateBattlePlayerInfo( (byte) 2);
		done();
	}
	private void executePlayerEscape( ){
		if( battleBelong == null || aniControl == null ){
			done();
			return;
		}
		// Escape mode 0 queues one animation on the engine and ends at once. Any other mode builds
		// a run-off sequence: show, animate, move 50 px past the screen edge on the player's side,
		// idle.
		if(counter==0){
			counter++;
			try{
			byte position=aniControl.byte0;
			byte type = aniControl.byte1;
			actorPlayer=battleBelong.getPlayerByPos( position ) ;
			if( actorPlayer == null ){
				done();
				return;
			}
			Vector vector=new Vector();
			if( type == 0 ){ //普通攻击逃跑
				AnimationControl subControl = createBattlePlayerAnimation(
						battleBelong,position,8,4,20,0,false);
				battleBelong.addAnimationControl(subControl);
				done();
			}else{ //跑出屏幕外
				vector.addElement(
						createBattlePlayerVisible(battleBelong,position ));
				vector.addElement(createBattlePlayerAnimation(
								battleBelong,position, 8,-99,1,0,false));
				battleBelong.getPosition( position, 0 );
				int y = battleBelong.getPosition( position, 1 ); //初始Y
				int x = 0;
				if( !Battle.isLeftSide( position ) )
					x = GameCanvas.SCREEN_WIDTH+50;
				else
					x = -50;
				vector.addElement(
						createBattlePlayerMove(battleBelong,position,x,y));
				vector.addElement(createBattlePlayerAnimation(
						battleBelong,position,4,-99,-1,0,false));
				setSubControlList(vector);
			}
			}catch (Exception e) {
			}
		}else{
			// After running off, the sprite is reset to its slot but hidden. In a battle of type
			// 0, the local player's escape also closes the player animation in the engine.
			boolean done =executeSubControls();
			if(done){
				if(actorPlayer!=null&&actorPlayer.battleSprite!=null){
					resetPosition(actorPlayer);
					actorPlayer.battleSprite.setSpriteVisible(false);
				}
				done();
				Battle battle=battleBelong.getBattle();
				if( battle != null && battle.getType() == 0  //普通战斗
						&&actorPlayer!=null&&actorPlayer==GameWorld.myPlayer){
					battleBelong.closePlayerAnimation( );
				}
			}
		}
	}
	private void executeNumEffect(){
		if(obj==null){
			done();
			return ;
		}
		if(!(obj instanceof NumEffect)){
			done();
			return ;
		}
		NumEffect ne=(NumEffect)obj;
		if(ne.action()){
			done();		
			return ;
		}
	}
	/**
	 * Tool.entropy steps each coordinate toward the target every tick. Once counter passes 15 (the
	 * 16th tick) the sprite is snapped onto the target, so a move ends within 16 ticks even if
	 * stepping stalls. It finishes only when both coordinates match exactly.
	 */
	private void executePlayerMove(){
		if(actorPlayer!=null&&actorPlayer.battleSprite!=null){
			int dx=baseX;
			int dy=baseY;
			actorPlayer.battleSprite.spriteX=(short)Tool.entropy(
					actorPlayer.battleSprite.spriteX,dx,true);
			actorPlayer.battleSprite.spriteY=(short)
			Tool.entropy(
					actorPlayer.battleSprite.spriteY,dy,true);
			counter++;
			if(counter>MAX_SKILL_MOVE_COUNT){
				actorPlayer.battleSprite.setSpritePosition(dx,dy);
			}
			if(actorPlayer.battleSprite.spriteX==dx
				&&actorPlayer.battleSprite.spriteY==dy	){
				done();
			}
		}else{
			done();
		}
		
	}
	private void executePlayerShake( ){
		if(actorPlayer!=null&&actorPlayer.battleSprite!=null){
			int dx=0;
			int dy=0;
			
			// Decremented first, so the last tick has counter 0 and restores the base instead of
			// offsetting.
			counter--;
			if(counter>0){
				dx=2;
				// Odd counts shift right 2 px and even counts shift left, with a random vertical
				// jitter of -1..1.
				if( ( counter & 1 )== 0 ) dx = -2;
				dy= Tool.rand(-1,1);
			}
			
			
			actorPlayer.battleSprite.setSpritePosition(baseX+dx,baseY+dy);
			if(counter<=0){
				actorPlayer.battleSprite.setSpritePosition(baseX,baseY);
				done();
			} 
		}else{
			done();
		}
	}
	/**
	 * Makes the sprite visible and finishes in the same tick; a missing sprite ends the control
	 * too.
	 */
	public void excetePlayerVisible(){
		if(actorPlayer!=null&&actorPlayer.battleSprite!=null){
			actorPlayer.battleSprite.setSpriteVisible(true);
			done();
		}else{
			done();
		}
	}
	
	/**
	 * Home coordinates come from the engine's slot table for the player's position, not from any
	 * stored base.
	 */
	public void resetPosition(Player p){
		if(battleBelong!=null&&p!=null&&p.battleSprite!=null){
			int index= p.position ;
			int x=battleBelong.getPosition(index,0);
			int y=battleBelong.getPosition(index,1);
			p.battleSprite.setSpritePosition(x,y);
			p.battleSprite.setFront(false);
			}
	}
	
	/**
	 * 设置
	 * @param v
	 */
	public void  setSubControlList(Vector v){
		if(v!=null){
			subControls= new AnimationControl[v.size()];
			for(int i = 0 ; i < v.size();i++) {
				subControls[i]=(AnimationControl) v.elementAt(i);
			}
		}
	}
	
	/**
	 * 执行子动画
	 * @return 动画执行完毕返回true
	 */
	public boolean executeSubControls(){
		if(subControls==null 
				||subControlIndex<0
				||subControlIndex>=subControls.length){
				return true;
		}
		if(subControls[subControlIndex]==null){ //空节点
			subControlIndex++;
		}else{
			subControls[subControlIndex].action();
			if(subControls[subControlIndex].isDone()){
				subControlIndex++;
				if(subControlIndex<subControls.length){
					subControls[subControlIndex].action();
				}
			}
		}
		return false;
	}
	
	/**
	 * 把各个动画控制加入战斗引擎
	 */
	public void doEffectControl( AnimationControl[] subControls ){
		if( battleBelong == null || subControls == null ) return ;
		for( int i = 0 ; i < subControls.length ; i++ ){
			AnimationControl ac = subControls[i] ;
			if( ac != null ) battleBelong.addAnimationControl( ac );
		}
	}
}
