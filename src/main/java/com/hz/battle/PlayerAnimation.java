/*
 * Plays one animation on a player's battle sprite as a step that the caller polls each frame;
 * action returns true when the step is over. The first call starts fromAniID with the loop count
 * and shifts the sprite by offsetX; for animation 12 it also attaches a cloned hit or magic-field
 * effect. Later calls wait for the loops to run out, switch to toAniID unless it is -99, and shift
 * the sprite back.
 */
package com.hz.battle;

import com.hz.actor.Player;
import com.hz.sprite.GameSprite;

public class PlayerAnimation {
	BattleAniEngine battle;
	Player player;
	
	int fromAniID;
	int toAniID;
	int loopTime;
	int offsetX;
	
	int initAnimationID;
	boolean isDie=false;
	boolean isInit=true;
	boolean isMagicField=false;
	
	public PlayerAnimation(BattleAniEngine b, Player p, int fromID, int toID, int loop, int offX, boolean die) {
		battle=b;
		player=p;
		fromAniID=fromID;
		toAniID=toID;
		loopTime=loop;
		offsetX=offX;
		isDie=die;
	}
	public boolean action() {
		if(player!=null){
			GameSprite sprite=player.battleSprite;
			if(sprite!=null){
				if(isInit){
//预处理
					if(!sprite.setCurAnimation(fromAniID) && loopTime>0){
						loopTime=1;
					}
					sprite.setCurAnimationLoopTime(loopTime);
					if(loopTime<=0){
						// Returns before the offset is applied, so nothing needs undoing.
						return true;
					}
					initAnimationID=sprite.getCurAniID();
					sprite.setSpritePosition(sprite.spriteX+offsetX, sprite.spriteY);
					// 受击动画时附加击中特效
					if(fromAniID==12 ){
						GameSprite spriteHit=GameSprite.cloneSprite(isMagicField?battle.effMagicFieldSprite:battle.effHitSprite);
						if(spriteHit!=null){
							AnimationControl.addBattleSprite(spriteHit, 1, player);
							spriteHit.setSpritePosition(sprite.spriteX,sprite.spriteY-sprite.getHeight()/2+spriteHit.getHeight()/2 + 5);
						}
					}
					isInit=false;
				}
				int ani=sprite.getCurAniID();
				// If another animation has replaced the one started here, the step ends early and
				// still removes the offset.
				if(ani>=0 && initAnimationID>=0 && ani==initAnimationID){
//播放
					if(sprite.getCurAnimationLoopTime()<=0){
//播放结束
						if(toAniID!=-99){
							sprite.setCurAnimation(toAniID, -1);
						}
//恢复初始位置
						sprite.setSpritePosition(sprite.spriteX-offsetX, sprite.spriteY);
						return true;
					}
					return false;
				}else{
//恢复初始位置
					sprite.setSpritePosition(sprite.spriteX-offsetX, sprite.spriteY);
					return true;
				}
			}
		}
		return true;
	}
}
