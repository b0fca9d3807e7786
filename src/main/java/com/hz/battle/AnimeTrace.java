/*
 * Plays a battle effect as a set of cloned sprites, driven frame by frame through action() and
 * draw(). Type 1 scatters clones over the field for the first few frames. Types 2 and 3 give each
 * target one clone and pull it toward that target every frame. traceSpriteList and tracePlayerList
 * share an index for each clone and its target, so removals must happen in both at the same index.
 * isEffectCheck() lets the caller react once when the chosen check sprite reaches its check point.
 */
package com.hz.battle;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.main.GameCanvas;
import com.hz.sprite.GameSprite;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class AnimeTrace extends AnimationControl{
	GameSprite checkSprite;//用于效果检查
	/**
	 * Stays null for type 1. For other types, entry i is the target that clone i in
	 * traceSpriteList follows.
	 */
	Vector tracePlayerList;//用于跟位置技能
	Vector traceSpriteList=new Vector();
	Player[] targetList;
	GameSprite baseSprite;//用来克隆的精灵
	
	private final static byte ANIME_ALL_COUNT=4;//全体攻击出现时间
	private final static byte ANIME_ALL_ONE_ADD=3;//全体攻击每个出现个数
	public AnimeTrace(BattleAniEngine battleBelong,byte type,Player actorPlayer,Player[] targetList,GameSprite baseSprite){
		super(battleBelong,type);
		this.actorPlayer=actorPlayer;
		this.targetList=targetList;
		this.baseSprite=baseSprite;
		init();
	}
	/**
	 * Runs only while counter is 1 to 4 (counter is incremented before this is called), adding
	 * three clones per frame, so up to twelve sprites in all.
	 */
	private final void actionAnimeAll(){
		if(actorPlayer!=null&&counter<ANIME_ALL_COUNT+1){
			for(int t=0;t<ANIME_ALL_ONE_ADD;t++){
				GameSprite tempSprite=GameSprite.cloneSprite(baseSprite);
				if(tempSprite!=null){
					tempSprite.setCurAnimationLoopTime(1);//循环播放设为0 ，非循环播放设为1
					tempSprite.setMotionTurnOff(true);
					//设置位置
					if(Battle.isLeftSide(actorPlayer.position)){
						tempSprite.setRotate(true);
					}
					// x is drawn by Tool.rand between 30 and battleWidth-60, and y between the
					// battle's position (0,1) and battleHeight-40.
					tempSprite.setSpritePosition(Tool.rand(30,battleBelong.battleWidth-60),Tool.rand(battleBelong.getPosition(0,1),battleBelong.battleHeight-40));
					traceSpriteList.addElement(tempSprite);
					// The first clone made on the last spawning frame becomes the check sprite, so
					// the effect check waits for the final wave.
					if(counter==ANIME_ALL_COUNT&&checkSprite==null){
						checkSprite=tempSprite;
					}
				}
			}
		}
	}
	/**
	 * Walks backwards so the index stays valid for both lists. Each coordinate is replaced by
	 * Tool.entropy of the clone's current value and the target's value.
	 */
	private final void actionAnimeTarget(){
		for(int i=traceSpriteList.size()-1;i>=0;i--){
			GameSprite tempSprite=(GameSprite)traceSpriteList.elementAt(i);
			if(tempSprite!=null){
				Player targetPlayer=null;
				// Guards against the two lists being shorter or longer than each other.
				if(i<tracePlayerList.size())
					targetPlayer=(Player)tracePlayerList.elementAt(i);
				if(targetPlayer!=null&&targetPlayer.battleSprite!=null){
					short targetX=targetPlayer.battleSprite.spriteX;
					short targetY=targetPlayer.battleSprite.spriteY;
					tempSprite.spriteX=(short)Tool.entropy(tempSprite.spriteX,targetX,true);
					tempSprite.spriteY=(short)Tool.entropy(tempSprite.spriteY,targetY,true);
				}
			}
		}
	}
	/**
	 * Type 1 returns before tracePlayerList is created. For other types the list is created even
	 * when there are no targets, so actionAnimeTarget never sees null.
	 */
	private final void init(){
		//全体攻击不需要跟踪目标
		if(type==1)
			return;
		tracePlayerList=new Vector();
		if(targetList==null||actorPlayer==null||actorPlayer.battleSprite==null)
			return;
		boolean isLeft=Battle.isLeftSide(actorPlayer.position);
		for(int t=0;t<targetList.length;t++){
			Player targetPlayer=targetList[t];
			if(targetPlayer!=null&&targetPlayer.battleSprite!=null){
				GameSprite tempSprite=GameSprite.cloneSprite(baseSprite);
				if(tempSprite!=null){
					tempSprite.setCurAnimationLoopTime(1);//循环播放设为0 ，非循环播放设为1
					tempSprite.setMotionTurnOff(true);
					if(checkSprite==null)
						checkSprite=tempSprite;
					//设置位置
					tempSprite.setRotate(isLeft);
					int x=0;
					short y=0;
					// Type 2 starts at the caster's sprite. Every other tracking type starts at
					// the screen edge on the caster's side, at the target's height.
					if(type==2){
						//从施放者位置出发
						x=actorPlayer.battleSprite.spriteX;
						y=actorPlayer.battleSprite.spriteY;
					}else{
						x=isLeft?0:GameCanvas.SCREEN_WIDTH;
						y=targetPlayer.battleSprite.spriteY;
					}
					tempSprite.setSpritePosition(x,y);
					traceSpriteList.addElement(tempSprite);
					tracePlayerList.addElement(targetPlayer);
				}
			}
		}
		
	}
	public void action() {
		// The effect is forced to finish on the 20th call even if clones are still playing.
		if(++counter<20){
			switch(type){
				case 1:
					this.actionAnimeAll();
				break;
				case 2:
				case 3:
					this.actionAnimeTarget();
				break;
			}
			for(int i=traceSpriteList.size()-1;i>=0;i--){
				GameSprite tempSprite=(GameSprite)traceSpriteList.elementAt(i);
				if(tempSprite!=null){
					tempSprite.action();
					if(!tempSprite.isMotionAlive()){
						// The matching target is removed at the same index so later clones keep
						// their pairing.
						traceSpriteList.removeElement(tempSprite);
						if(tracePlayerList!=null&&i<tracePlayerList.size()){
							tracePlayerList.removeElementAt(i);
						}
					}
				}
			}
			if(traceSpriteList.size()<=0)
				done();
		}else
			done();
	}
	public void draw(Graphics g){
		for(int i=traceSpriteList.size()-1;i>=0;i--){
			GameSprite tempSprite=(GameSprite)traceSpriteList.elementAt(i);
			if(tempSprite!=null)
				tempSprite.draw(g, 0, 0);
		}
	}
	/**
	 * Returns true at most once, because the check sprite is cleared after it first passes.
	 */
	public boolean isEffectCheck(){
		if(checkSprite!=null&&DoAttack.isAnimationIDCheck(checkSprite)){
			checkSprite=null;
			return true;
		}
		return false;
	}
}
