/*
 * Lays out and draws a multi-line text widget. The text, or a temporary alert message, is split
 * into PowerString rows that fit the width, and the rows' summed height decides whether the area
 * must scroll. paintData then draws the rows inside a clipped band, shifted by offsetY. setText,
 * setFont, setAlertText, alert expiry and height-changing setBounds calls all go through setLines,
 * which rebuilds rows, height and page breaks and then updates either the scroll bar gsb or the
 * page-number child. Key handlers move offsetY by a row or by a page, while pointerDrag and
 * auto-scroll in cycle shift it directly.
 */
package com.hz.gui;

import com.hz.common.Tool;
import com.hz.common.Utilities;
import com.hz.image.ImageSet;
import com.hz.string.PowerString;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class GTextArea extends GLinePanel implements IGCycle
{
	public int textColor;
	public int lineColor;
	public int curPage;
	public int totalPage;
	public int lineHeight;
	public int lineSpace;
	String text;
	PowerString messages[];
	/**
	 * Height of the band the rows are drawn in; initArea computes it again each time the layout is
	 * rebuilt.
	 */
	private int displayHeight;
	private int numChoicesHeight;
	/**
	 * Furthest the content can be scrolled: total row height minus displayHeight, left at 0 when
	 * everything fits.
	 */
	private int numTotalOffsetHeight;
	boolean isAutoScroll;
	/**
	 * Added to the band's top when drawing, so a negative value moves the content up.
	 */
	private int offsetY;
	private int anchor;
	/**
	 * Height of each page except the last, used to find where page curPage starts.
	 */
	private Vector piePageHeight;
	/**
	 * Cycle ticks left before the alert message is dropped and the normal text comes back.
	 */
	int alertCount;
	String alertMsg;
	private boolean isPartRowShow = false; //上下行只画出一半
	
	public GTextArea(int[] vmData)
	{
		super(vmData);
		lineColor = -1;
		setType(52);
		// The minimum height is raised to one font line so that at least one row is visible.
		lineHeight = font.getHeight();
		if(lineHeight>getMinH())
		{
			setMinHeight(lineHeight);
		}
		isAutoScroll = false;
		setCatchKey(true);
	}

	private void adjustWidthHeight()
	{
		if (getW() < getMinW())
		{
			setW(getMinW());
		}
		else if (getW() > getMaxW())
		{
			setW(getMaxW());
		}
		if (getH() < getMinH())
		{
			setH(getMinH());
		}
		else if (getH() > getMaxH())
		{
			setH(getMaxH());
		}
	}

	/**
	 * Each row counts at least realLineHeight, because heights come from getTextHeightByIndex.
	 */
	private int countTotalLineHeight(int realLineHeight)
	{
		int totalHeight = 0;
		if (messages != null)
		{
			for(int i=0; i<messages.length; i++)
			{
				totalHeight += getTextHeightByIndex(i, realLineHeight);
			}
		}
		return totalHeight;
	}
	
	/**
	 * Returns the height the row takes, even when it is not drawn, so paintData can still move
	 * down past it. Example with row height 20 and band top 100: a row at y 90 crosses the top, so
	 * unless isPartRowShow is set it is skipped and 20 is returned.
	 */
	private final int drawRowText(Graphics g,  int i,  int offsetX, int lineY, int maxWidth ,
			int realLineHeight ,  int pageYOffset,  int maxHeight)
	{
		PowerString powerStr = messages[i];
		if (powerStr == null)
		{
			return 0;
		}
		if (powerStr.getHeight() > realLineHeight)
		{
			realLineHeight = powerStr.getHeight();
		}
		if (lineY + realLineHeight <= pageYOffset)
		{
			return realLineHeight;
		}
		if (!isPartRowShow && (lineY < pageYOffset || (lineY + realLineHeight) > maxHeight))
		{
			return realLineHeight;
		}
		int drawX = offsetX;
		int drawAnchor = anchor;
		if ((anchor & Graphics.HCENTER) != 0)
		{
			drawX += maxWidth / 2;
		} else if((anchor & Graphics.RIGHT) != 0)
		{
			drawX += maxWidth;
		}
		int lineY2draw = lineY;
		if ((anchor & Graphics.VCENTER) != 0)
		{
			lineY2draw += (realLineHeight - powerStr.getHeight()) / 2;
			// The row is centred here, then VCENTER is swapped for TOP so the draw call gets a
			// plain top anchor.
			drawAnchor = (drawAnchor ^ Graphics.VCENTER) | Graphics.TOP;
		} else if ((anchor & Graphics.BOTTOM) != 0)
		{
			// Example: with a row height of 24 and a string height of 16, the bottom anchor lands
			// at lineY + 20.
			lineY2draw += realLineHeight - (realLineHeight - powerStr.getHeight()) / 2;
		}
		g.setColor(textColor);
		powerStr.draw(g, drawX, lineY2draw, drawAnchor);
		if (lineColor != -1)
		{
			g.setColor(lineColor);
			g.drawLine(offsetX, lineY + realLineHeight, offsetX + maxWidth, lineY + realLineHeight);
		}
		return realLineHeight;
	}

	/**
	 * Adds up the rows that fit whole and stops before the first one that would overflow. Example:
	 * rows of 20 in a band of 50 give 40. If every row fits, it returns displayHeight itself.
	 */
	private int getFirstPageFullHeight(int realLineHeight, int displayHeight)
	{
		int totalHeight = 0;
		if (messages != null)
		{
			for(int i=0; i<messages.length; i++)
			{
				int lineHeight = getTextHeightByIndex(i, realLineHeight);
				if (totalHeight + lineHeight > displayHeight)
				{
					return totalHeight;
				}
				totalHeight += lineHeight;
			}		
		}
		return displayHeight;
	}

	/**
	 * Sums the stored heights of the pages before curPage, which is the scroll offset where the
	 * current page starts.
	 */
	private int getPageOffsetHeight()
	{
		int offset = 0;
		if(piePageHeight!=null)
		{
			for(int i=0; i<curPage&&i<piePageHeight.size(); i++)
			{
				Integer iht = (Integer)piePageHeight.elementAt(i);
				offset += iht.intValue();
			}
		}
		return offset;
	}

	private int getRealLineHeight()
	{
		return lineHeight + lineSpace;
	}

	/**
	 * Gives 0 for a null row or an index out of range, so updateOffsetY can safely ask for index
	 * -1.
	 */
	private int getTextHeightByIndex(int index, int realLineHeight)
	{
		if (messages != null && index >= 0 && index < messages.length)
		{
			PowerString powerStr = messages[index];
			if (powerStr != null)
			{
				int lineHeight = powerStr.getHeight();
				if (lineHeight < realLineHeight)
				{
					lineHeight = realLineHeight;
				}
				return lineHeight;
			}
		}
		return 0;
	}
	/**
	 * Height kept for the page-number child under the text; 0 when that child is not in use.
	 */
	int pageGWidgetHeight;
	/**
	 * wsub is a width to keep clear of text and is used instead of vmData[10] when it is larger.
	 * setLines passes the scroll bar width here.
	 */
	private void initArea(int wsub)
	{
		curPage = 0;
		totalPage = 1;
		needScrollBar = false;
		offsetY = 0;
		numChoicesHeight = 0;
		numTotalOffsetHeight = 0;
		isPartRowShow = false;
		adjustWidthHeight();
		int leftMarin = vmData[10];
		if(leftMarin<wsub)
			leftMarin = wsub;
		String text = getText();
		messages = PowerString.splitPowerString(text, font, vmData[4] - vmData[8] - leftMarin);
		boolean hasValidText = !Tool.isNullText(text);
		if(hasValidText)
		{
			// The widget shrinks to fit short text plus vmData[9] and vmData[11], but never below
			// its minimum height.
			numChoicesHeight = countTotalLineHeight(getRealLineHeight());
			int totalHeight = numChoicesHeight + vmData[9] + vmData[11];
			if(totalHeight<getH())
				setH(totalHeight);
			if (getH() < getMinH())
			{
				setH(getMinH());
			}
		}

		displayHeight = vmData[5] - pageGWidgetHeight - vmData[9] - vmData[11];
		if(numChoicesHeight > displayHeight)
		{
			needScrollBar = true;
			// When the text needs scrolling, the height is cut to whole rows so the first page
			// does not end halfway through a row.
			int firstPageFullHeight = getFirstPageFullHeight(getRealLineHeight(), displayHeight) +
			 pageGWidgetHeight + vmData[9] + vmData[11];
			if(firstPageFullHeight < getMinH())
			{
				firstPageFullHeight = getMinH();
			}
			else if(firstPageFullHeight > getMaxH())
			{
				firstPageFullHeight = getMaxH();
			}
			setH(firstPageFullHeight);
			// Computed again after setH so that any change setH makes to vmData[5] is picked up
			// before the scroll range and pages are worked out.
			displayHeight = vmData[5] - pageGWidgetHeight - vmData[9] - vmData[11];

				numTotalOffsetHeight = numChoicesHeight - displayHeight;
			initPage(getRealLineHeight());
		}
		if(isAutoScroll && needScrollBar)
		{
			isPartRowShow = true;
			offsetY = 5;
		}
	}

	/**
	 * Greedy page break: a row that would overflow starts a new page. Example: five rows of 20 in
	 * a band of 50 give totalPage 3 and stored heights [40, 40]; the last page's height is never
	 * stored.
	 */
	private void initPage(int realLineHeight)
	{
		totalPage = 1;
		piePageHeight = new Vector();
		if(messages!=null)
		{
			int lineHeight = 0;
			int pageHeight = 0;
			for(int i=0; i<messages.length; i++)
			{
				lineHeight = getTextHeightByIndex(i, realLineHeight);
				if(pageHeight+lineHeight>displayHeight)
				{
					totalPage ++;
					Integer iht = new Integer(pageHeight);
					piePageHeight.addElement(iht);
					pageHeight = lineHeight;
				}
				else
				{
					pageHeight += lineHeight;
				}
			}
		}
	}
	
	/**
	 * A first pass runs with nothing reserved. With a scroll bar and overflowing text, a second
	 * pass rewraps the text leaving the bar's width free, then the bar gets the range and view
	 * size. Without a bar, the page child 997 is shown only when scrolling is needed, and the
	 * layout is redone minus its height.
	 */
	private void setLines()
	{
		pageGWidgetHeight = 0;
		initArea( 0);
		if(gsb!=null)
		{
			if(needScrollBar)
			{
				initArea( gsb.getBarWidth()-gsb.vmData[17]);
			}
			gsb.reset();
			gsb.maxScrollDis = numTotalOffsetHeight;
			gsb.showDis = displayHeight;
			return;
		}
		GWidget gw = getJavaChildByEvent(997);
		if(gw!=null)
		{
			gw.setShow(false);
			if(needScrollBar)
			{
				gw.setShow(true);
				pageGWidgetHeight = gw.getH();
				initArea( 0);
			}
			updatePageText();
		}
	}
	
	/**
	 * Finds the first row still partly visible, where y is how much of it shows. Example with
	 * offset 30 and rows of 20: row 1 shows 10. Moving forward gives offset 40, capped at
	 * numTotalOffsetHeight. Moving back shows the hidden 10, giving 20, or goes back a whole
	 * previous row when the row already starts at the top.
	 */
	private final void updateOffsetY(int realLineHeight, boolean isMoveUp)
	{
		if(messages==null)
			return;
		int oldOffset = -offsetY;
		int newOffset = oldOffset;
		int totalHeight = 0;
		for(int i=0; i<messages.length; i++)
		{
			int lineHeight = getTextHeightByIndex(i, realLineHeight);
			totalHeight += lineHeight;
			int y = totalHeight - oldOffset;
			if(y<=0)
				continue;
			//此第一行
			if(isMoveUp)
			{
				int marginH = lineHeight;
				if(y!=marginH)
				{
					marginH = lineHeight - y;
				}
				else
				{
					marginH = getTextHeightByIndex(i-1, realLineHeight);
				}
				int newY = oldOffset - marginH;
				if(newY<0)
					newY = 0;					
				newOffset = newY;
			}
			else
			{
				newOffset = oldOffset + y;
				if(newOffset>numTotalOffsetHeight)
					newOffset = numTotalOffsetHeight;
			}
			break;
		}
		offsetY = -newOffset;
	}
	
	private void updatePageText()
	{
		GWidget gw = getJavaChildByEvent(997);
		if(gw==null||!(gw instanceof GLabel))
		{
			return;
		}
		// Shows a one-based page number, for example "2/3".
		String txt = new StringBuilder(String.valueOf(curPage+1)).append("/").append(totalPage).toString();
		((GLabel)gw).setText(txt);
	}

	/**
	 * When the alert ends, setLines rebuilds from the normal text, because getText only falls back
	 * to it once alertMsg is null.
	 */
	public void cycle()
	{
		if(alertCount>0)
		{
			alertCount --;
			if(alertCount<=0)
			{
				alertMsg = null;
				setLines();
				return;
			}
		}
		if(needScrollBar&&isAutoScroll)
		{
			counter++;
			if(counter==100)
			{
				counter = 0;
			}
			// Auto-scroll moves up one pixel every other tick. Once the text has fully left the
			// top, it starts again from the band's bottom edge.
			if(counter%2==0)
				offsetY --;
			if(offsetY<-numChoicesHeight)
				offsetY = displayHeight;
		}
	}

	public int getAnchor()
	{
		return anchor;
	}

	public GWidget getClone()
	{
		GTextArea myClone = new GTextArea(getVMDataCopy());
		super.setCloneData(myClone);
		super.setGContainerData(myClone);
		super.setGLinePanelData(myClone);
		setGTextAreaData(myClone);
		return myClone;
	}

	public boolean getIsAutoScroll()
	{
		return isAutoScroll;
	}

	public int getLineColor()
	{
		return lineColor;
	}

	public int getLineSpace()
	{
		return lineSpace;
	}

	/**
	 * A non-empty alert message takes the place of the normal text.
	 */
	public String getText()
	{
		if(!Tool.isNullText(alertMsg))
			return alertMsg;
		return text;
	}
	public int getTextColor()
	{
		return textColor;
	}

	/**
	 * The down key calls moveUp, which moves offsetY forward to the next row; the up key does the
	 * reverse.
	 */
	public void keyPressDown()
	{
		moveUp();
	}

	public void keyPressLeft()
	{
		moveUpPage();
	}

	public void keyPressRight()
	{
		moveDownPage();
	}

	public void keyPressUp()
	{
		moveDown();
	}

	public void moveDown()
	{
		updateOffsetY(getRealLineHeight(), true);
		if(gsb!=null)
			gsb.scrollPos = -offsetY;
	}

	/**
	 * Goes from the last page back to the first. The scroll bar position always mirrors -offsetY.
	 */
	public void moveDownPage()
	{
		curPage ++;
		if(curPage>=totalPage)
			curPage = 0;
		offsetY = -getPageOffsetHeight();
		if(gsb!=null)
			gsb.scrollPos = -offsetY;
		updatePageText();
	}

	public void moveUp()
	{
		updateOffsetY(getRealLineHeight(), false);
		if(gsb!=null)
			gsb.scrollPos = -offsetY;
	}

	public void moveUpPage()
	{
		curPage --;
		// Goes from the first page to the last.
		if(curPage<0)
			curPage = totalPage - 1;
		offsetY = -getPageOffsetHeight();
		if(gsb!=null)
			gsb.scrollPos = -offsetY;
		updatePageText();
	}

	public boolean needExecuteCycle()
	{
		return false;
	}

	/**
	 * Draws only inside the text band by clipping, and restores the previous clip afterwards. The
	 * loop stops once the next row would begin below the band.
	 */
	public void paintData(Graphics g)
	{
		if(messages==null)
			return;
		PowerString powerStr = null;
		int leftX = vmData[6] + vmData[8] + vmData[17];
		int topY = vmData[7] + vmData[9] + vmData[18];
		int widthSub = vmData[8] + vmData[10];
		int maxWidth = vmData[4] - widthSub;
		int realLineHeight = getRealLineHeight();
		g.setFont(font);
		int previousClipX = g.getClipX();
		int previousClipY = g.getClipY();
		int previousClipW = g.getClipWidth();
		int previousClipH = g.getClipHeight();
		int maxHeight = topY + displayHeight;
		g.clipRect(leftX, topY, maxWidth, displayHeight);
		int lineY2draw = topY + offsetY;
		for(int i=0; i<messages.length&&lineY2draw<maxHeight; i++)
		{
			powerStr = messages[i];
			if(powerStr==null)
				continue;
			lineY2draw += this.drawRowText(g, i, leftX, lineY2draw, maxWidth, 
					realLineHeight, topY, maxHeight);
		}
		g.setFont(Utilities.FONT);
		g.setClip(previousClipX, previousClipY, previousClipW, previousClipH);
	}

	/**
	 * Dragging by yrel moves the content by yrel, clamped to the scroll range. Example: with
	 * scrollPos 90, a max of 100 and yrel -20, yrel becomes -10 and scrollPos becomes 100. Partial
	 * rows are turned on so dragging moves smoothly.
	 */
	public void pointerDrag(int xrel, int yrel)
	{
		if(!needScrollBar||gsb==null)
			return;
		isPartRowShow = true;
		if(gsb.scrollPos-yrel>gsb.maxScrollDis)
		{
			yrel = gsb.scrollPos-gsb.maxScrollDis;
			gsb.scrollPos = gsb.maxScrollDis;
		}
		else
		{
			int oldY = gsb.scrollPos;
			gsb.scrollPos -= yrel;
			if(gsb.scrollPos<0)
			{
				gsb.scrollPos = 0;
				yrel = oldY;
			}
		}
		offsetY = offsetY + yrel;		
	}

	public void setAlertCount(int alertCount)
	{
		this.alertCount = alertCount;
	}

	/**
	 * The alert shows for 20 cycle ticks.
	 */
	public void setAlertText(String alertMsg)
	{
		this.alertMsg = alertMsg;
		alertCount = 20;
		setLines();
	}

	public void setAnchor(int anchor)
	{
		this.anchor = anchor;
	}

	public void setAutoScroll(boolean isAutoScroll)
	{
		this.isAutoScroll = isAutoScroll;
	}

	public void setBack(int[] vmData, ImageSet is, int borderType)
	{
		super.setData(vmData,is,borderType);
	}

	/**
	 * The layout is rebuilt only when the height has actually changed.
	 */
	public void setBounds(int x, int y, int w, int h)
	{
		int h2check = getH();
		super.setBounds(x, y, w, h);
		if(h2check!=getH())
			setLines();
	}

	public void setData(String text, int textColor)
	{
		setData(text, textColor, Graphics.VCENTER|Graphics.LEFT, false);	
	}

	public void setData(String text, int textColor, int anchor, boolean isAutoScroll)
	{
		this.isAutoScroll = isAutoScroll;
		this.textColor = textColor;
		setAnchor(anchor);
		setText(text);
	}

	public void setFont(Font ft)
	{
		super.setFont(ft);
		setLines();
	}

	/**
	 * Copies the layout state to the clone. messages and piePageHeight are copied as references,
	 * so both widgets share them.
	 */
	protected void setGTextAreaData(GTextArea textArea)
	{
		textArea.textColor = textColor;
		textArea.lineColor = lineColor;
		textArea.curPage = curPage;
		textArea.lineHeight = lineHeight;
		textArea.lineSpace = lineSpace;
		textArea.text = text;
		textArea.messages = messages;
		textArea.piePageHeight = piePageHeight;
		textArea.pageGWidgetHeight = pageGWidgetHeight;
		textArea.totalPage = totalPage;
		textArea.isAutoScroll = isAutoScroll;
		textArea.displayHeight = displayHeight;
		textArea.numChoicesHeight = numChoicesHeight;
		textArea.numTotalOffsetHeight = numTotalOffsetHeight;
		textArea.offsetY = offsetY;
		textArea.anchor = anchor;
	}

	public void setLineColor(int lineColor)
	{
		this.lineColor = lineColor;
	}

	public void setLineHeight(int lineHeight)
	{
		this.lineHeight = lineHeight;
	}

	public void setLineSpace(int lineSpace)
	{
		this.lineSpace = lineSpace;
	}

	public void setNeedExecuteCycle(boolean isNeedExecuteCycle)
	{}

	public void setSpeed(int speed)
	{}

	public void setText(String text)
	{
		this.text = text;
		alertMsg = null;
		alertCount = 0;
		setLines();
	}
	
	public void updatePageGWidgetY()
	{
		GWidget gw = getJavaChildByEvent(997);
		if(gw==null)
			return;
		gw.vmData[3] = getH()-vmData[11]-gw.getH();
	}
	/**
	 * Counts ticks for auto-scroll. It resets at 100, which is even, so the every-other-tick
	 * pattern carries on unbroken.
	 */
	int counter = 0;
}
