/*
 * Runs one attack's presentation as a step machine that is advanced by repeated calls to action(),
 * which returns true when the attack is over. The caster plays a start animation first. Then
 * either a tracking AnimeTrace is started, or skill and final effect clones are placed on each
 * target. The queued effectList controls are handed to the battle engine once the relevant
 * animation reaches its check point. The attack ends when the caster's animation has no loops
 * left.
 */
package com.hz.battle;

import com.hz.actor.Player;
import com.hz.core.Define;
import com.hz.sprite.Animation;
import com.hz.sprite.GameSprite;

import java.util.Vector;

public class DoAttack {
	public final static byte STEP_INIT=0;
	public final static byte STEP_CHECK_ACTOR_ANIME=1;
	public final static byte STEP_CHECK_SKILL_ANIME=2;
	public final static byte STEP_TRACE_ANIME=3;
	public final static byte STEP_END=4;
	
	BattleAniEngine battleBelong;
	
	/**
	 * Also passed to AnimeTrace as the sprite to clone.
	 */
	GameSprite effectSprite;//用来做跟踪效果或ok效果
	GameSprite lastEffectSprite;//最终效果
	GameSprite skillCheckSprite;//用来检查技能的攻击效果位置是否动画结束了
	Player actorPlayer;
	Player[] targetList;
	int animeStartType;//预备的动画特征跟攻击特征
	
	byte step=STEP_INIT;
	Vector effectList;//对战中的效果
	AnimeTrace animeTrace;//跟踪动画
	byte animePos=0;
	/**
	 * An id or lastID of 0 or less leaves that sprite null. Otherwise a clone is taken from the
	 * engine, or a new battle effect sprite is created when none is found.
	 */
	public DoAttack(BattleAniEngine battleBelong,Player actorPlayer,Player[] targetList,byte animePos,int animeStartType,int id,int lastID,Vector effectList){
		this.battleBelong=battleBelong;
		this.animeStartType=animeStartType;
		this.animePos=animePos;
		if(id>0){
			effectSprite=AnimationControl.getEffectCloneSprite(battleBelong,id);
			if(effectSprite==null){
				effectSprite=GameSprite.createBattleEffSprite(id);
			}
		}
		if(lastID>0){
			lastEffectSprite=AnimationControl.getEffectCloneSprite(battleBelong,lastID);
			if(lastEffectSprite==null){
				lastEffectSprite=GameSprite.createBattleEffSprite(lastID);
			}
		}
		this.effectList=effectList;
		this.actorPlayer=actorPlayer;
		this.targetList=targetList;
	}
	/**
	 * Each non-null target gets clones of both effect sprites. The first clone that is not null
	 * becomes the sprite the step machine waits on.
	 */
	private final void addTargetSkillEffect(){
		if(targetList==null)
			return;
		for(int i=0;i<targetList.length;i++){
			Player targetPlayer=targetList[i];
			if(targetPlayer==null)
				continue;
			GameSprite tempSkillSprite=GameSprite.cloneSprite(effectSprite);
			GameSprite tempEndSprite=GameSprite.cloneSprite(lastEffectSprite);
			this.setSkillCheckSprite(tempSkillSprite);
			this.setSkillCheckSprite(tempEndSprite);
			
			AnimationControl.addBattleSprite(tempSkillSprite,1,targetPlayer);
			AnimationControl.addBattleSprite(tempEndSprite,1,targetPlayer);
		}
	}
	/**
	 * Start types 0, 1 and 2 choose caster animations 7, 13 and 9, each set to play once. Other
	 * values leave the caster's animation unchanged.
	 */
	private final void doInit(){
		int startType=0;
		startType=Define.getAnimeStartType(animeStartType);
		switch(startType){
			case 0:
				actorPlayer.battleSprite.setCurAnimation(7,1);
			break;
			case 1:
				actorPlayer.battleSprite.setCurAnimation(13,1);
			break;
			case 2:
				actorPlayer.battleSprite.setCurAnimation(9,1);
			break;
		}
	}
	/**
	 * True for a null sprite or no current animation. With a check ID, it is true once the current
	 * frame equals that ID or the loop count is 0 or less. For example, with check ID 5, frame 3
	 * and loop count 1 it returns false, and at frame 5 it returns true. Without a check ID, it
	 * waits until the loops run out.
	 */
	protected static boolean isAnimationIDCheck(GameSprite baseSprite){
		if(baseSprite!=null){
			Animation tempAnime=baseSprite.getCurAnimation();
			if(tempAnime==null)
				return true;
			int id=tempAnime.getCheckID();
			if(id>=0){
				if(tempAnime.getCurFrame()!=id&&tempAnime.getLoopTime()>0)
					return false;
			}
			else
				if(tempAnime.getLoopTime()>0)
					return false;
		}
		return true;
	}
	private final void setEffectListToBattle(){
		if(battleBelong==null||effectList==null)
			return;
		for(int i=0;i<effectList.size();i++){
			AnimationControl effectControl=(AnimationControl)effectList.elementAt(i);
			battleBelong.addAnimationControl(effectControl);
		}
		// Nulling the list means the effects are added only once, however many steps call this
		// afterwards.
		effectList=null;
	}
	private final void setSkillCheckSprite(GameSprite skillCheckSprite){
		if(this.skillCheckSprite==null)
			this.skillCheckSprite=skillCheckSprite;
	}
	/**
	 * The guard returns true right away, so an attack without a valid caster or engine finishes
	 * immediately.
	 */
	public boolean action(){
		if(battleBelong==null||actorPlayer==null||actorPlayer.battleSprite==null){
			return true;
		}

		// Only when animePos is 0: once the caster's one-shot animation is used up, it goes back
		// to animation 4 with loop -1.
		if(animePos==0&&actorPlayer.battleSprite.getCurAnimationLoopTime()==0){
			actorPlayer.battleSprite.setCurAnimation(4,-1);//设回待机动画
		}
		switch(step){
			case STEP_INIT:
				this.doInit();
				step=STEP_CHECK_ACTOR_ANIME;
			break;
			case STEP_CHECK_ACTOR_ANIME:
				if(isAnimationIDCheck(actorPlayer.battleSprite)){
					int type=0;
					type=Define.getAnimeTraceType(animeStartType);
					// Tracking needs a non-zero trace type, a target list and an effect sprite.
					// Otherwise the effects are placed directly on the targets.
					if(type!=0&&targetList!=null&&effectSprite!=null){
						animeTrace=new AnimeTrace(battleBelong,(byte)type,actorPlayer,targetList,effectSprite);
						battleBelong.addAnimationControl(animeTrace);
						step=STEP_TRACE_ANIME;
					}else{
						this.addTargetSkillEffect();
						if(skillCheckSprite!=null&&Define.getAnimeStartType(animeStartType)!=2){
							step=STEP_CHECK_SKILL_ANIME;
						}else{
							this.setEffectListToBattle();
							step=STEP_CHECK_SKILL_ANIME;
						}
					}
				}
			break;
			case STEP_CHECK_SKILL_ANIME:
				if(isAnimationIDCheck(skillCheckSprite)){
					this.setEffectListToBattle();
					step=STEP_END;
				}
			break;
			case STEP_TRACE_ANIME:
				if(animeTrace==null){
					this.setEffectListToBattle();
					step=STEP_END;
				}
				// The effect list can be flushed here before the trace has finished. The later
				// flush in this step then does nothing.
				if(animeTrace.isEffectCheck())
					this.setEffectListToBattle();
				if(animeTrace.isDone()){
					this.setEffectListToBattle();
					step=STEP_END;
				}
			break;
			case STEP_END:
				// Attack completion waits on the caster's animation, not on the effects.
				if(actorPlayer.battleSprite.getCurAnimationLoopTime()<=0){
					return true;//施放者动画结束即攻击结束
				}
			break;
		}
		return false;
	}
}
