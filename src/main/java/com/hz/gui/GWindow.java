/*
 * Manages keyboard focus among a window's child widgets and, for paged content, which slice of a
 * data list the children show. Arrow keys take grid moves for layouts 4 and 8 and wrapping linear
 * moves otherwise; hotkeys and index lookups jump straight to a child. Every route ends in
 * setFocus(GWidget), which updates focusWidget, focusIndex and oldFocusIndex, may adjust the
 * scroll bar, and swaps the widgets' focus flags. Left/right paging reuses the same children as a
 * window of allSize data items, tracked by firstInViewIndex and lastInViewIndex, and setLRContent
 * refills the labels from that window.
 */
package com.hz.gui;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.ui.UIHandler;

import java.util.Vector;

/**
*
* 这是一个窗口控件把左右，上下AI，以及JAVA代码处理焦点集中到一起，统一管理
*
*/

public class GWindow extends GLinePanel {

		public static final byte MOVE_FLAG_NONE = 0;
		public static final byte MOVE_FLAG_TOP = 1;
		public static final byte MOVE_FLAG_BOTTOM = 2;
		
		public int focusIndex;                    			//当前焦点的索引，特别注意的一点是，这个index是相对于children的第一个元素的偏移值
		
		/**
		 * Gets the previous focusIndex in setFocus(GWidget), but setFocus(int) then sets it equal
		 * to the new index.
		 */
		public int oldFocusIndex;
		boolean isLRMove = false;							//是否为ai左右移动
		byte moveFlag=MOVE_FLAG_NONE;  //上下移动标识
		
		public GWidget focusWidget;//获得焦点的控件
		
		public boolean fullScreen; //全屏窗口
		int[] hotKeyTable;      		//控件对应的快捷提示键
		boolean isXYMove = false;				  //是否按坐标上下左右移动
		byte allSize;									//AI用的，数据的总长度


		/**
		 * 构造窗口容器
		 * @param anData
		 */

		public GWindow(int[] anData) {
			super( anData );
			setType( 53 );
			setCatchKey(true); //默认是接收按键的，
		}

		/**
		 * 网格移动
		 */
		private void doGridMove(boolean flagX,boolean isNext)
		{
			// With no focused child there is no row or column to move along.
			if( focusIndex < 0 )return;
			moveFlag = MOVE_FLAG_NONE;
			// Example with 3 columns, 7 children and focus 4: row is 4/3=1 and column is 4%3=1, so
			// flagX picks children 1 and 4 (vIndex 1), otherwise 3, 4 and 5 (vIndex 1).
			int layoutC = getLayoutGColumn();
			int tempRow = focusIndex / layoutC;
			int tempColumn = focusIndex;
			Vector comp = new Vector();
			int vIndex = 0;
			int vi = 0;
			for( int i = 0; i < children.size(); i++ )
			{
				GWidget comp_t = (GWidget)children.elementAt( i );
				if( comp_t != null )
					if( flagX == true ? (i%layoutC == tempColumn%layoutC) : ((i / layoutC) == tempRow) )
					{
						comp.addElement( comp_t );
						if( i == focusIndex )
							vIndex = vi;
						vi++;
					}
			}
			// The move wraps within the chosen column or row only.
			if(isNext)
				keyNext(comp,vIndex);
			else
				keyPrev(comp,vIndex);
			// moveFlag records whether focus ended on the first or last widget of that line.
			if(focusWidget!=null)
			{
				if(focusWidget==comp.elementAt(0))
					moveFlag = MOVE_FLAG_TOP;
				else if(focusWidget==comp.elementAt(comp.size()-1))//当前是最后一个
					moveFlag = MOVE_FLAG_BOTTOM;
			}
		}



		/**
		 * Unless forced, focus moves back within the page; at the first slot, or when forced, it
		 * pages back if possible.
		 */
		public void doLRLeft(boolean force)
		{
			if( !force && focusIndex>0) //有焦点并且焦点不在第一个，焦点前移
				keyPrev();
			else if(isLRCanLeft())
			{
				int vIndex = 0;
				// keyPrev from index 0 wraps, so focus lands on the last focusable child of the
				// new page.
				keyPrev(children,vIndex);
				// Example with 4 children, allSize 10 and firstInViewIndex 4: first becomes 0 and
				// last becomes 3.
				firstInViewIndex-=children.size();//向前翻页
				if(firstInViewIndex<0)
					firstInViewIndex = 0;
				lastInViewIndex = firstInViewIndex+children.size()-1;
				if(lastInViewIndex>(allSize -1))
					lastInViewIndex = (allSize -1);
			}
		}

		/**
		 * 焦点后移，到达末尾或强制时向后翻页
		 */
		public void doLRRight(boolean force)
		{
			// The allSize bound stops focus moving onto slots past the data when the list is
			// shorter than a page.
			if( !force &&  focusIndex<children.size()-1&&focusIndex<(allSize -1))
				keyNext();
			else if(isLRCanRight())
			{
				int vIndex = children.size()-1;
				// keyNext from the last index wraps, so focus lands on the first focusable child.
				keyNext(children,vIndex);
				// Example with 4 children, allSize 10 and last 7: last becomes 11, clamped to 9,
				// then first is 6, so the final page ends on the last item.
				lastInViewIndex +=children.size();
				if(lastInViewIndex>(allSize -1))
					lastInViewIndex = (allSize -1);
				firstInViewIndex = lastInViewIndex - children.size()+1;
				if(firstInViewIndex<0)
					firstInViewIndex = 0;
			}
		}

		/**
		 * 在与焦点控件同一列或同一行（按坐标）的控件中移动焦点
		 */
		private void doXYMove( boolean flagX,boolean isNext )
		{
			// Matches widgets by coordinate, not index arithmetic; focusWidget must be non-null
			// because it is dereferenced.
			moveFlag = MOVE_FLAG_NONE;
			Vector comp = new Vector();
			int vIndex = 0;
			int vi = 0;
			for( int i = 0; i < children.size(); i++ )
			{
				GWidget comp_t = (GWidget)children.elementAt( i );
				if( comp_t != null )
					if( flagX == true ? comp_t.getXX() == focusWidget.getXX() : comp_t.getYY() == focusWidget.getYY() )
					{
						comp.addElement( comp_t );
						if( i == focusIndex )
							vIndex = vi;
						vi++;
					}
			}
			if(comp.size()>0)
			{
				if(isNext)
					keyNext(comp,vIndex);
				else
					keyPrev(comp,vIndex);
				if(focusWidget!=null)
				{
					if(focusWidget==comp.elementAt(0))
						moveFlag = MOVE_FLAG_TOP;
					else if(focusWidget==comp.elementAt(comp.size()-1))//当前是最后一个
						moveFlag = MOVE_FLAG_BOTTOM;
				}
			}
		}

		/**
		 * 获得可以设置焦点的控件，注意返回的Vector中的索引与原容器中的索引不一样。
		 */
		private Vector getEnableFocusChild()
		{
			Vector tempVector = new Vector();
			for( int i = 0; i < children.size(); i++ )
			{
				GWidget temp = (GWidget) children.elementAt( i );
				if( temp!= null && temp.isEnableFocus()&&temp.isShow())
				{
					tempVector.addElement( temp );
				}
			}
			return tempVector;
		}

		/**
		 * 如果有，获得可以设置焦点的下一个控件设置为焦点
		 */
		private void keyNext()
		{
			keyNext(children,focusIndex);//所有的子控件中除去自己，查找可以设置焦点的控件
		}

		private void keyNext(Vector child,int itsIndex)
		{
			if( child == null )
				return;
			int temp = 0;
			int count = child.size();
			// Steps i from 1 to count-1, so every other element is tried once with wraparound and
			// itsIndex itself never is; for count 5 and itsIndex 3 the order is 4, 0, 1, 2. If
			// none qualifies, focus is unchanged.
			for( int i = 1; i <= count - 1; i++ )
			{
				temp = ( i + itsIndex ) % count;
				if( temp >= 0 && temp < count )
				{
					GWidget com = (GWidget) child.elementAt( temp );
					if( com != null && com.isEnableFocus()&&com.isShow())
					{
						setFocus( com );
						return;
					}
				}
			}
		}


		/**
		 *
		 * 如果有，获得可以设置焦点的上一个控件设置为焦点
		 */
		private void keyPrev()
		{
			keyPrev( children, focusIndex );
		}

		private void keyPrev( Vector child, int itsIndex )
		{
			if( child == null )
				return;
			int temp = 0;
			int count = child.size();
			// A single element is refocused here, whereas keyNext does nothing when count is 1.
			if( count == 1 )
			{
				GWidget com = (GWidget) child.elementAt( 0 );
				if( com != null && com.isEnableFocus()&&com.isShow())
				{
					setFocus( com );
				}
			}
			else
			{
				for( int i = 1; i <= count - 1; i++ )
				{
					// Adding count keeps the value non-negative; itsIndex 0 and count 4 give 3, 2,
					// 1.
					temp = ( itsIndex - i + count ) % count;
					if( temp >= 0 && temp < count )
					{
						GWidget com = (GWidget) child.elementAt( temp );
						if( com != null && com.isEnableFocus()&&com.isShow())
						{
							setFocus( com );
							return;
						}
					}
				}
			}
		}


		/**
		 * 把指定控件设置焦点，会设置焦点对应的焦点不得焦点状态，以及焦点移动
		 * @param widget
		 */
		public void setFocus( GWidget widget )
		{
			// The old widget is kept before overwriting so its focus flag can be cleared
			// afterwards.
			GWidget lastFocusWidget = focusWidget;
			focusWidget = widget;
			oldFocusIndex = focusIndex;
			focusIndex = getIndex( widget );
			// The scroll bar is adjusted only when there was a previous focus and the bar has
			// distance to scroll.
			if( lastFocusWidget!=null&&focusWidget != null &&focusWidget.parent!=null&&
					gsb!=null&&gsb.maxScrollDis >0)
				focusWidget.parent.setSrollBar (lastFocusWidget,focusWidget);
			
			// Clear comes before set, so passing the already focused widget leaves it focused.
			setGWidgetFocus(lastFocusWidget,false);
			setGWidgetFocus(focusWidget,true);
		}

		/**
		 * 添加菜单项
		 *
		 * @param itsLabel   显示的空间，每次拷贝显示设置，如：字体颜色，背景颜色等
		 * @param richStr    菜单项的描述
		 * @param minW       菜单的最小宽度
		 */
		public void addChoiceMenu( GLabel itsLabel, String []richStr, int minW)
		{
			addChoiceMenu(itsLabel,richStr,null,null,minW);
		}
	
		/**
		 * 添加菜单项
		 * @param itsLabel 使用的GLabel做菜单的名字,允许设置的属性：字体大小、颜色
		 * @param richStr 菜单列表文字
		 * @param eventType 每个菜单的事件
		 * @param keyValue 每个菜单的快捷键
		 * @param minW 菜单的最小宽度
		 */
		public void addChoiceMenu( GLabel itsLabel,String[] richStr,int[] eventType,int[] keyValue,int minW)
		{
			if( itsLabel == null || richStr == null )
				return;
			int scroWidth = 0;
			if(gsb!=null)
				scroWidth = gsb.getMinW();
			setHotKeyTable(keyValue);
			for( int i = 0; i < richStr.length; i++ )
			{
				String item = (String)richStr[i];
				GLabel tempItem = (GLabel) itsLabel.getClone(); 
				tempItem.setText(item);
				tempItem.setPowerText(item);
				tempItem.setObj( item );
				// Negative entries leave that item without an event type or key icon.
				if(!Tool.isArrayIndexOutOfBounds( i, eventType ))
					if(eventType[i]>=0)
						tempItem.setEventType( eventType[ i ] );
				if(!Tool.isArrayIndexOutOfBounds( i, keyValue ))
					if(keyValue[i]>=0)
						tempItem.setIconValue( (byte) keyValue[ i ],2048 );

				// Items are widened by the scroll bar width first; once a scroll bar exists after
				// layout, every child's min width is reduced by that width again.
				if( minW > 0 )
					if( minW > tempItem.getMinW() )
						tempItem.setMinWidth( minW+scroWidth );
				add( tempItem );//由于内部clone的，这个引用可以作为临时的变量修改
			}
			layout();
			
				if(needScrollBar)
				if(getScrollBar()!=null)
			{
					for( int i = 0; i < getChildNum(); i++ )
			{
					GWidget tempItem = getJavaChild(i);
					tempItem.setMinWidth(tempItem.getMinW()-scroWidth);
			}
				}
				// Focus always resets to the first focusable item.
				setFirstFocus();
		}

		public GWidget getClone()
		{
			GWindow newGComponent = new GWindow( getVMDataCopy() );
			super.setCloneData( newGComponent );
			super.setGContainerData( newGComponent );
			super.setGLinePanelData(newGComponent);
			return newGComponent;
		}
		

		public int getFocusIndex(){
			return focusIndex;
		}
		public byte getMoveFlag()
		{
			return moveFlag;
		}

		/**
		 * 快捷键响应事件
		 */
		public void hotKeyPress(int key)
		{
			if(hotKeyTable==null)
				return;
			// Table position i is matched to Java child i, so the table order must follow the
			// children order, as addChoiceMenu builds it.
			key=Utilities.getHotKeyValue(key);
			for( int i = 0; i < hotKeyTable.length; i++ )
			{
				if( hotKeyTable[ i ] == key )
				{
					GWidget hotKeyWidget = getJavaChild(i);
					setFocus(hotKeyWidget);
					return;
				}
			}	
		}
		
		/**
		 *向前移动翻页是否有效
		 */
		public boolean isLRCanLeft()
		{
			return firstInViewIndex>0;
		}

		/**
		 * 向后移动翻页是否有效
		 */
		public boolean isLRCanRight()
		{
			return lastInViewIndex<(allSize-1);
		}

		/**
		 * 键盘按下事件
		 */
		public void keyPressDown()
		{
			// Grid layouts move down within the same column; others take the next focusable child.
			if( canCatchKey&&isGWidgetSetting(512) )
				switch(layoutData[0]){
				case 4:
				case 8:
					doGridMove(true,true);
					break;
				default:
					keyNext();
			} 
		}

		/**
		 * 键盘左键事件
		 */
		public void keyPressLeft()
		{
			// Left and right in grid layouts stay within the focused row.
			if(canCatchKey&&isGWidgetSetting(1024))
				switch(layoutData[0]){
				case 4:
				case 8:
					doGridMove(false,false);
				break;
				default:
					keyPrev();
			} 
		}

		/**
		 * 键盘右键事件
		 */
		public void keyPressRight()
		{
			if(canCatchKey&&isGWidgetSetting(2048))
				switch(layoutData[0]){
				case 4:
				case 8:
					doGridMove(false,true);
				break;
				default:
					keyNext();
			} 
	
		}

		/**
		 * 键盘上键事件
		 */
		public void keyPressUp()
		{
			if(canCatchKey&&isGWidgetSetting(256))
				switch(layoutData[0]){
				case 4:
				case 8:
					doGridMove(true,false);
				break;
				default:
					keyPrev();
			} 
		}
		
		public void setFirstFocus()
		{
			setFocus(0);
		}
		
		/**
		 * 根据焦点index设置焦点
		 * @param itsIndex
		 */
		public void setFocus( int itsIndex )
		{
			// The index counts only visible, focus-enabled children, so it can differ from
			// focusIndex.
			Vector temp = getEnableFocusChild();
			if( temp.size() <=0 )
				return;
			int count = temp.size();
			if( itsIndex >= 0 && itsIndex < count )
			{
				GWidget com = (GWidget) temp.elementAt( itsIndex );
				setFocus( com );
				oldFocusIndex = focusIndex;
			}
		}
		
		public void setHotKeyTable(int[] hotKeyTable)
		{
			this.hotKeyTable = hotKeyTable;
		}
	
		/**
		 * 左右移动设置数据，不需要AI数据，使用本方法
			*/
		public void setLRContent( String[] data)
		{
			// -1 skips the selection search, so a null attr is never iterated.
			setLRContent( data, null, -1);
		}

		/**
		 * 设置数据动态加载
		 */
		public void setLRContent(String[] data,Vector attr,int itsValue)
		{
			if( data != null )
			{
				setAllSize((byte) data.length);
				if( children != null )
				{	
					int childSize = children.size();
					boolean hasAttr = false;
					boolean canFocus = false;
					// When itsValue is given, attr must be non-null and hold Integer values; a
					// match resets paging to the first page.
					if(itsValue!=-1){
						//计算当前选中的index
						for(int i=0;i<attr.size();i++){
							Object o = attr.elementAt(i);
							if(o!=null&&((Integer)o).intValue()== itsValue)
							{
								hasAttr = true;
								resetLROffset();
								break;
							}
							
						}
					}
					while( true ){
						// Label i shows data[firstInViewIndex+i]; slots past the data get null
						// text and are hidden.
						for( int i = 0; i < childSize; i++ )
						{
							GLabel temp = (GLabel) getJavaChild( i );
							int vM = firstInViewIndex+i;
							String item = null;
							if(vM>=0&&vM<=(data.length-1))
								item = data[vM];
							temp.setText(item);
							if(!Tool.isArrayIndexOutOfBounds( vM, attr ))
							{
								Object o = attr.elementAt( vM );
								temp.setObj(o);
								if(o!=null&&((Integer)o).intValue()== itsValue)
								{
									setFocus(temp);
									canFocus = true;
								}
							}
							temp.setShow(item!=null);
						}
						//选中项不在当前页时向后翻页继续查找
						if(!hasAttr||canFocus||!isLRCanRight())
							break;

						doLRRight( true);
					}
				}
			}
		}
	
		/**
		 *  AI逻辑移动设置
		 *
		 */
		public void setLRMove(  )
		{
			if( children != null )
			{
				resetLROffset();  //设置offset
				isLRMove = true;
			}
		}
	
		public void setLRShowArrow(UIHandler handler)
		{
			// The arrow labels are shown only while paging in that direction is possible.
			GLabel leftGWidget = (GLabel) handler.getGWidgetByEventType(905);
			if (leftGWidget != null)
				leftGWidget.setShow(isLRCanLeft());
			GLabel rightGWidget = (GLabel) handler.getGWidgetByEventType(906);
			if (rightGWidget != null)
				rightGWidget.setShow(isLRCanRight());
		}

		/**
		 * 重置偏移量
		 * 
		 */
		private void resetLROffset()
		{
			firstInViewIndex = 0;
			// Assumes the first page is exactly one children-count long, whatever allSize is.
			lastInViewIndex = children.size() - 1;
		}


		/**
		 * 按索引设置焦点，该控件不能获得焦点时向前查找
		 * @param itsIndex
		 */
		public void setPrevFocus( int itsIndex )
		{
			GWidget oldGWidget = getJavaChild(itsIndex);
			if(oldGWidget!=null&&oldGWidget.isEnableFocus()){
				setFocus(oldGWidget);
			}else
			{
				// keyPrev starts from itsIndex and wraps, so the nearest focusable child before it
				// gets focus.
				keyPrev( children, itsIndex );//如果子控件本身不能获得焦点就向前找别的控件
			}
		}

		/**
		 * 设置AI移动的总数
		 * @param total
		 */
		private void setAllSize(int total)
		{
			allSize = (byte)total;
		}
		
		public void setXYMove( boolean isXYMove )
		{
			this.isXYMove = isXYMove;
		}
		
		private void setGWidgetFocus( GWidget widget,boolean b)
		{
			if( widget!=null)
				widget.setFocus( b );
		}

		/**
		 * 刷新java代码元素，适用于代码中更新GWindow中元素,将新JAVA代码元素附加在GWindow上
		 * @param holder
		 */
		public boolean updateJavaChild( GWidget holder )
		{
			boolean isDataUpdate = false;
			if( holder != null )
			{
				int childNum = getChildNum();
				for( int i = childNum - 1; i >= 0; i-- )
				{
					//去除父元素的子元素，参数false：不析构
					remove( getJavaChild( i ), false );
				}
				// The child count is kept: each old child is replaced by a fresh clone of holder.
				for( int i = 0; i < childNum; i++ )
				{
					add( holder.getClone());//添加控件
				}
				show();
				isDataUpdate = true;
			}
			return isDataUpdate;
		}
		
	
}
