/*
 * Shows a GameSprite inside a widget, drawn over an optional background frame, a centered still
 * image and a frame box. paint clips to the widget, draws the focus or normal frame box and the
 * image, then calls drawSprite, which places the background by its anchor, can reset the clip and
 * advances and draws the sprite. When the widget is focused and uses the default focus color
 * table, the sprite is drawn before the frame box so the box appears on top. The rotate flag is
 * pushed to every sprite that setSprite stores.
 */
package com.hz.gui;

import com.hz.common.Utilities;
import com.hz.image.ImageSet;
import com.hz.main.GameCanvas;
import com.hz.main.GameView;
import com.hz.sprite.GameSprite;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GGameIcon extends GWidget implements IGPaint {

	GameSprite sprite;
	boolean isRotate;
	/**
	 * When true, drawSprite resets the clip to the full screen before drawing the sprite, so the
	 * sprite is not cut to the widget bounds.
	 */
	public boolean isClear;
	/**
	 * When true, sprite.action() runs on every paint, before the sprite is drawn.
	 */
	boolean isAction;
	public int bgFrameIndex;
	ImageSet backgroundRes;
	int bgAnchor;
	Image viewImage;

	public GGameIcon(int[] wdata) {
		super(wdata);
		isRotate = false;
		isClear = true;
		isAction = true;
		setType(2); // 精灵icon
	}

	/**
	 * The background point is derived from the widget rectangle and bgAnchor; HCENTER is tested
	 * before RIGHT, and VCENTER before BOTTOM.
	 */
	private void drawSprite(Graphics g) {
		if (backgroundRes != null) {
			int x = vmData[6];
			int y = vmData[7];
			if ((bgAnchor & Graphics.HCENTER) != 0) {
				x += getW() >> 1;
			} else if ((bgAnchor & Graphics.RIGHT) != 0) {
				x += getW();
			}
			if ((bgAnchor & Graphics.VCENTER) != 0) {
				y += getH() >> 1;
			} else if ((bgAnchor & Graphics.BOTTOM) != 0) {
				y += getH();
			}
			backgroundRes.drawFrame(g, bgFrameIndex, x, y, 0, bgAnchor);
		}
		if (isClear) {
			g.setClip(0, 0, GameCanvas.SCREEN_WIDTH, GameCanvas.SCREEN_HEIGHT);
		}
		if (sprite != null) {
			if (isAction) {
				sprite.action();
			}
			// The sprite is anchored at the horizontal center and the bottom edge of the widget,
			// shifted by vmData[17] and vmData[18].
			int dx = vmData[17] + vmData[6] + vmData[4] / 2;
			int dy = vmData[18] + vmData[7] + vmData[5];
			if (sprite.isHighTransport()) {
				dy += 20;
			}
			sprite.draw(g, dx, dy);
		}
	}

	public GWidget getClone() {
		GGameIcon icon = new GGameIcon(getVMDataCopy());
		super.setCloneData(icon);
		// The sprite is cloned, but the background ImageSet is shared; isClear and viewImage are
		// not copied, so the clone has isClear true and no image.
		icon.sprite = GameSprite.cloneSprite(sprite);
		icon.isRotate = isRotate;
		icon.isAction = isAction;
		icon.bgFrameIndex = bgFrameIndex;
		icon.backgroundRes = backgroundRes;
		icon.bgAnchor = bgAnchor;
		return icon;
	}

	public ImageSet getbackgroundRes() {
		return backgroundRes;
	}

	public int getbgAnchor() {
		return bgAnchor;
	}

	public int getbgFrameIndex() {
		return bgFrameIndex;
	}

	public GameSprite getsprite() {
		return sprite;
	}

	public void paint() {
		Graphics g = GameCanvas.g;
		int border = 0;
		int x, y, w, h;
		boolean parentscroll = this.parentNeedScroll();
		if (parentscroll) {
			int clip[] = getIntersect();
			g.setClip(clip[0], clip[1], clip[2], clip[3]);
		} else {
			g.setClip(vmData[6], vmData[7], vmData[4], vmData[5]);
		}
		x = vmData[6] + border;
		y = vmData[7] + border;
		w = vmData[4];
		h = vmData[5];
		boolean drawSprite = false;
		if (isFocus()) {
			int focusColorTable[] = getFocusColorTable();
			// Reference comparison; in this case the sprite is drawn first, and the drawSprite
			// flag prevents drawing it a second time below.
			if (DEFAULT_INT_ARRAY == focusColorTable) {
				drawSprite = true;
				drawSprite(g);
			}
			GameView.drawFrameBox(g, x, y, w, h, focusColorTable,
					getFocusShadeColorTable(), getFocusFragmentTable(), null,
					-1, -1);
		} else if (colorTable != null) {
			GameView.drawFrameBox(g, x, y, w, h, colorTable,
					getShadeColorTable(), getFragmentTable(), null, -1, -1);
		}
		// The image is centered on the widget rectangle, without the vmData[17] and vmData[18]
		// offsets.
		Utilities.drawGameImage(g, viewImage,
				vmData[6] + vmData[4] / 2, vmData[7] + vmData[5] / 2,
				Graphics.HCENTER | Graphics.VCENTER);
		if (!drawSprite) {
			drawSprite(g);
		}
		return;
	}

	public void setAction(boolean isAction) {
		this.isAction = isAction;
	}

	public void setBackground(ImageSet resource, int frameIndex, int anchor) {
		backgroundRes = resource;
		bgFrameIndex = frameIndex;
		this.bgAnchor = anchor;
	}

	/**
	 * setSprite runs first so that the current rotate flag is applied to the new sprite.
	 */
	public void setData(GameSprite sprite, boolean isAction) {
		this.setSprite(sprite);
		this.setAction(isAction);
	}

	public void setImage(Image image) {
		this.viewImage = image;
	}

	/**
	 * The flag is stored even when there is no sprite, so setSprite can apply it later.
	 */
	public void setRotate(boolean flag) {
		this.isRotate = flag;
		if (sprite != null) {
			sprite.setRotate(isRotate);
		}
	}

	public void setSprite(GameSprite sprite) {
		this.sprite = sprite;
		setRotate(isRotate);
	}

	public void setSpriteVisible(boolean visible) {
		if (sprite != null) {
			sprite.setSpriteVisible(visible);
		}
	}
}
