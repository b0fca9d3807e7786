/*
 * Plays one animation of a GameSprite. Each frame has an id into the sprite's frames array, a
 * duration in ticks and, for moving animations, an x/y step. fromBytes fills these arrays from a
 * stream, and cloneAnimation shares them with another sprite. action advances the timer and the
 * accumulated offset once per tick, and draw renders the current frame at that offset. setLoopTime
 * restarts playback through init.
 */
package com.hz.sprite;

import com.hz.common.Tool;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;

public class Animation {

    public static final byte MOVING = (1 << 4);
    public static final byte NOT_MOVING = (1 << 2);

    GameSprite sprite = null;

    int animationID = -1;
    int CheckID = -1;
    byte[] frameIds = null;
    byte[] frameDuration;
    byte[] xSpeed = null;
    byte[] ySpeed = null;
    int x = 0;
    int y = 0;

    /**
     * -1 loops forever, a positive value counts the plays left, and 0 makes action do nothing.
     */
    public byte loopTime = -1;
    public short frameIndex;
    public short curFrameDurationCounter;

    /**
     * The clone shares the arrays instead of copying them and starts with fresh playback state. It
     * returns null if either argument is null.
     */
    public static Animation cloneAnimation(Animation animation,
                                           GameSprite sprite) {
        Animation result = null;
        if (animation != null && sprite != null) {
            result = new Animation();
            result.sprite = sprite;
            result.animationID = animation.animationID;
            result.CheckID = animation.CheckID;
            result.frameIds = animation.frameIds;
            result.frameDuration = animation.frameDuration;
            result.xSpeed = animation.xSpeed;
            result.ySpeed = animation.ySpeed;
        }
        return result;
    }

    public void action() {
        if (frameIds != null && frameIndex >= 0
                && frameIndex < frameIds.length) {
            if (loopTime == 0) {
                return;
            }
            // Offsets build up every tick, not once per frame, so a step of 2 held for a 3-tick
            // frame moves 6 units.
            x += xSpeed[frameIndex];
            y += ySpeed[frameIndex];

            curFrameDurationCounter++;
            // The counter is incremented before the compare, so a duration of 0 or 1 advances
            // every tick.
            if (curFrameDurationCounter >= frameDuration[frameIndex]) {
                curFrameDurationCounter = 0;
                frameIndex++;
            }

            if (frameIndex >= frameIds.length) {
                if (loopTime == -1) {
                    frameIndex = 0;
                } else if (loopTime > 0) {

                    // With loopTime 2, the first wrap drops it to 1 and restarts. The second drops
                    // it to 0, holds the last frame and calls setMotionAlive(false) if the
                    // sprite's isMotionTurnOff is set. After that, action does nothing.
                    loopTime--;
                    frameIndex = 0;
                    if (loopTime <= 0) {
                        frameIndex = (short) (frameIds.length - 1);
                        if (sprite != null && sprite.isMotionTurnOff()) {
                            sprite.setMotionAlive(false);
                        }
                    }
                } else {
                    // A negative count other than -1 just holds the last frame.
                    frameIndex = (short) (frameIds.length - 1);
                }
            }
        }
    }

    public void draw(Graphics graphics, int screenX, int screenY, boolean flip,
                     boolean isCloak) {

        int drawX;
        int drawY;
        if (sprite != null) {
            Frame[] frames = sprite.frames;
            if (frames != null && frameIds != null && frameIndex >= 0
                    && frameIndex < frameIds.length) {
                Frame frame = frames[Tool.byte2short(frameIds[frameIndex])];
                if(frame!=null){
                    if (flip) {
                        // Flipping mirrors the horizontal offset around screenX.
                        drawX = screenX - x;
                    } else {
                        drawX = screenX + x;
                    }
                    drawY = screenY + y;
                    if (isCloak) {
                        frame.updateCloakCoord(drawX, drawY, flip, sprite);
                    } else {
                        frame.draw(graphics, drawX, drawY, flip, sprite);
                    }
                }
            }

        }
    }

    /**
     * Read errors are swallowed, so a truncated stream can leave some fields set and the arrays
     * partly filled with zeros.
     */
    public void fromBytes(DataInputStream dis, GameSprite sprite) {
        try {
            this.sprite = sprite;
            int frameCount = Tool.byte2short(dis.readByte());
            // The type byte sets the record layout. MOVING frames carry four bytes (id, duration,
            // x step, y step); any other type carries two and leaves the steps at 0.
            byte type = dis.readByte();
            animationID = dis.readByte();
            CheckID = dis.readByte();
            frameIds = new byte[frameCount];
            frameDuration = new byte[frameCount];
            xSpeed = new byte[frameCount];
            ySpeed = new byte[frameCount];
            for (int i = 0; i < frameCount; i++) {
                frameIds[i] = dis.readByte();
                frameDuration[i] = dis.readByte();
                if (type == MOVING) {
                    xSpeed[i] = dis.readByte();
                    ySpeed[i] = dis.readByte();
                }
            }
        } catch (Exception e) {
        }
    }

    public int getAnimationID() {
        return animationID;
    }

    public int getCheckID() {
        return CheckID;
    }

    public int getCurFrame() {
        return frameIndex;
    }

    /**
     * Returns the tallest frame of the whole animation rather than the current one, so the size
     * stays stable during playback. Returns 0 when nothing is loaded.
     */
    public int getHeight() {
        int result = 0;
        int temp;
        if (sprite != null && sprite.frames != null && frameIds != null) {
            for (int i = 0; i < frameIds.length; i++) {
                // Here the frame id is read as unsigned, as in draw.
                Frame frame = sprite.frames[Tool.byte2short(frameIds[i])];
                if (frame != null && (temp = frame.getFrameHeight(sprite)) > result) {
                    result = temp;
                }
            }
        }
        return result;
    }

    public byte getLoopTime() {
        return loopTime;
    }

    public int getWidth() {
        int result = 0;
        int temp = 0;
        if (sprite != null && frameIds != null && sprite.frames != null) {
            for (int i = 0; i < frameIds.length; i++) {
                Frame frame = sprite.frames[Tool.byte2short(frameIds[i])];
                if (frame != null && (temp = frame.getFrameWidth(sprite)) > result) {
                    result = temp;
                }

            }
        }
        return result;
    }

    public void init() {
        frameIndex = 0;
        curFrameDurationCounter = 0;
        x = 0;
        y = 0;
    }

    /**
     * Also rewinds to the first frame and clears the offset, so the new loop count starts from the
     * beginning.
     */
    public void setLoopTime(int time) {
        loopTime = (byte) time;
        init();
    }

}
