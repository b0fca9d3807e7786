/*
 * Lets the player pick a battle position as the target of the current order, using the keypad or
 * touch. Each cursor move asks Battle for the area that position covers and checks whether it
 * holds any target valid for the order. The parent panel then stores the cursor and its enabled
 * flag, and this panel keeps the area. Choosing the already highlighted position while it is
 * enabled marks the selection finished. Init retries the last cursor strictly, then falls back to
 * the AI-suggested position.
 */
package com.hz.battle;

import com.hz.actor.Player;
import com.hz.common.Tool;
import com.hz.core.Item;
import com.hz.core.Skill;

public class TargetSelectPanel
{
	private static final int INIT_FAIL = -1;
	private static final int INIT_SUCCESS = 1;
	private static final int MOVE_UP = 0;
	private static final int MOVE_DOWN = 1;
	private static final int MOVE_LEFT = 2;
	private static final int MOVE_RIGHT = 3;
	private static final int MAX_SIDE_ROW = 2;
	private byte areaType;
	Item selectItem;
	Skill selectSkill;
	/**战斗动画引擎*/
	BattleAniEngine aniEngnie;
	Battle battle;
	/**父战斗面板*/
	BattlePanel parentBattlePanel;
	private byte[] targetPos;
	private boolean isFinshSelect;

	public TargetSelectPanel(BattlePanel parentPanel,byte type){
		parentBattlePanel = parentPanel;
		if(parentPanel!=null){
			aniEngnie = parentPanel.battleAni;
			battle = parentPanel.battle;
		}
		areaType = type;
	}

	/**
	 * Returns true when at least one occupied position in the area suits the order. Items need a
	 * living target or a reborn item. Skills need a usable skill and a target not in battle status
	 * 1 that is alive, unless it is a reborn skill. Order 1 excludes the ordering player's own
	 * position. A null area gives false.
	 */
	private final boolean isCursorEnable(byte[] targetArea){
		boolean result = false;
		if(targetArea!=null){
			int totalCount = 0;
			byte orderType = parentBattlePanel.getOrderIndex();
			for(int i=0;i<targetArea.length;i++){
				byte pos = targetArea[i];
				Player target = battle.getPlayerByPos(pos);
				if(target==null){
					continue;
				}
				if(selectItem!=null && orderType==3){
				  if(!target.isDead() || selectItem.isRebornItem()){
					  totalCount++;
				  }
				}else if(selectSkill!=null && orderType==2){
					if(Skill.isCanUse(parentBattlePanel.getOrderPlayer(),selectSkill,null)
							 &&!target.isBattleStatus(1)
							  && (!target.isDead()||selectSkill.isRebornSkill())){
						totalCount++;
					}
				}else if(orderType==1){
					if(battle.isValidBattlePlayer(target)){
						Player orderPlayer = parentBattlePanel.getOrderPlayer();
						if(orderPlayer==null || target.position!=orderPlayer.position){
							totalCount++;
						}
					}
				}else if(orderType==5){
					if(battle.isValidBattlePlayer(target)){
						totalCount++;
					}
				}else{
					totalCount++;
				}
			}
			if(totalCount>0){
				result = true;
			}
		}
		return result;
	}

	private final void moveKeyCursor(int move){
		byte position = parentBattlePanel.getCursor();
		int offset = 0 ;
		int maxRow = MAX_SIDE_ROW;
		int side = Battle.getPositionSide(position);
		if(side==1){
			maxRow = battle.rowLeft;
			offset=0;
		}else{
			maxRow = battle.rowRight;
			offset=20;
		}
		// Positions are laid out two columns per row, from 0 on one side and from 20 on the other.
		// For example, position 23 gives row 1, column 1; moving right from position 3 gives row
		// 1, column 0 with offset 20, which is position 22.
		int row = (position - offset)/2;
		int column = (position - offset)%2;
		switch(move){
		case MOVE_UP:
			row--;
			if(row<0){
				row=maxRow-1;
			}
			break;
		case MOVE_DOWN:
			row++;
			if(row >= maxRow){
				row=0;
			}
			break;
		case MOVE_LEFT:
			column--;
			// Stepping past either outer column jumps to the facing column of the other side,
			// clamping the row to that side's row count.
			if(column<0){
				//移动到对方阵列
				if(side==1){
					offset = 20;
					if(row>=battle.rowRight){
						row=battle.rowRight-1;
					}
				}else{
					offset = 0;
					if(row>=battle.rowLeft){
						row=battle.rowLeft-1;
					}
				}
				column = 1;
			}

			break;
		case MOVE_RIGHT:
			column++;
			if(column>=MAX_SIDE_ROW){
				//移动到对方阵列
				if(side==1){
					offset = 20;
					if(row>=battle.rowRight){
						row=battle.rowRight-1;
					}
				}else{
					offset = 0;
					if(row>=battle.rowLeft){
						row=battle.rowLeft-1;
					}
				}
				column = 0;
			}

			break;
		}

		int selectIndex = (row*MAX_SIDE_ROW+column)+offset;
		dealCursorLogic(selectIndex);
	}

	public void dealCursorLogic(int selectIndex){
		// A second pick of the same position confirms it only when enabled. A different position
		// is adopted without the strict check, so the cursor may rest on an empty area.
		if(parentBattlePanel.getCursor()==selectIndex){
			boolean enable = parentBattlePanel.isCursorEnable();
			if(enable){
				setFinshSelect(true);
			}
		}else{
			initCursor(selectIndex,areaType,false);
		}
	}

    public byte[] getTargetPos() {
        return targetPos;
    }

    public void handleKey(int keyCode)
    {
    	// The codes are the MIDP keypad keys 2, 8, 4, 6 and 5; key 5 re-picks the current
    	// position, which confirms it.
    	switch(keyCode){
    	case 50:
    		moveKeyCursor(MOVE_UP);
    		break;
    	case 56:
    		moveKeyCursor(MOVE_DOWN);
    		break;
    	case 52:
    		moveKeyCursor(MOVE_LEFT);
    		break;
    	case 54:
    		moveKeyCursor(MOVE_RIGHT);
    		break;
    	case -7: //返回
    		if(aniEngnie!=null && aniEngnie.isTag(2048)){
    			parentBattlePanel.cleanTargetSelect();
    			parentBattlePanel.gotoPopMenu();
    		}else{
    			parentBattlePanel.gotoBattleMenu();
    		}
    		break;
    	case 35://战斗聊天
    		parentBattlePanel.doBattleChat();
    		break;
    	case 53:
    	    int selectIndex = parentBattlePanel.getCursor();
    	    dealCursorLogic(selectIndex);
  			break;
       }
    }
    public void handlerMouse(int x, int y){
        if (x == -1 || y == -1){
        	return;
        }
		int mousePos=-1;
		// Positions 0 to 33 are tested with a hit box centred on each position and rising from it,
		// 30 pixels wider than the side's data; the first hit wins.
		for(byte i=0;i<34;i++){
			int posX=aniEngnie.getPosition(i, 0);
			int posY=aniEngnie.getPosition(i, 1);
			int w;
			int h;
			if(Battle.isLeftSide(i)){
				w=aniEngnie.getPosData(2)+30;
				h=aniEngnie.getPosData(0);
			}else{
				w=aniEngnie.getPosData(3)+30;
				h=aniEngnie.getPosData(1);
			}
			if(Tool.rectIn(posX-w/2, posY-h, w, h, x, y)){
				mousePos=i;
				break;
			}
		}
        if(mousePos==-1)
            return;
        this.dealCursorLogic(mousePos);
    }

    public void init(){
    	//以上次选择位置为初始选择范围，如果选择失败，按规则重置选择范围
    	int initResult = initCursor(parentBattlePanel.getCursor(),areaType,true);
    	if(initResult!=INIT_SUCCESS){
    		Player player = parentBattlePanel.getOrderPlayer();
    		int position = 0;
    		if(parentBattlePanel!=null && player!=null && battle!=null){
    			// Falls back to position 0 when there is no ordering player or battle.
    			position = battle.searchAICursor(player,areaType);
    		}
    		initCursor(position,areaType,false);
    	}
    }

	/**
	 * @param strictCheck
	 *            为true时，范围内没有可选目标则选择取消；否则，不判断；
	 */
	public int initCursor(int position,byte targetType,boolean strictCheck){
		byte[] targetArea = null;
		Player selectPlayer = parentBattlePanel.getOrderPlayer();
		if(selectPlayer==null){
			return INIT_FAIL;
		}
		if(battle!=null){
			// Type 35 targets only the pet owner's position; if there is none, the area stays null
			// and the cursor is disabled.
			if(targetType == 35){
				int position2 = Battle.getPetOwnerPos(selectPlayer);
				if(position2>=0){
					targetArea  = new byte[]{0,};
					targetArea[0]=(byte)position2;
				}
			}else{
				targetArea = battle.getSelectArea(selectPlayer.position,position,targetType);
			}
		}
		boolean enable = isCursorEnable(targetArea);
		// In strict mode, an area with no valid target leaves the cursor and area untouched and
		// reports failure.
		if(!strictCheck || enable){
			parentBattlePanel.setCursorEnable(enable);
			parentBattlePanel.setCursor((byte)position);
			setTargetPos(targetArea);
			return INIT_SUCCESS;
		}
		return INIT_FAIL;
	}

	public boolean isFinshSelect() {
		return isFinshSelect;
	}

    public void logic(){
    }

	public void setFinshSelect(boolean isFinshSelect) {
		this.isFinshSelect = isFinshSelect;
	}

	public void setSelectItem(Item selectItem) {
		this.selectItem = selectItem;
	}

	public void setSelectSkill(Skill selectSkill) {
		this.selectSkill = selectSkill;
	}

    public void setTargetPos(byte[] targetPos) {
        this.targetPos = targetPos;
    }
}
