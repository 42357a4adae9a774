package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * A sprite that steps through a sequence of frames of its FrameSet, with a hit box inside the
 * frame. The box mirrors with the frame when the sprite was last drawn flipped.
 */
public class AnimatedSprite {
    public FrameSet frameSet;
    public int x = 0;
    public int y = 0;
    public int width;
    public int height;
    // The frame sequence, and the position in it.
    public int[] frames;
    public int frame = 0;
    public boolean flipped = false;
    public int hitX;
    public int hitY;
    public int hitWidth;
    public int hitHeight;

    public AnimatedSprite(FrameSet frameSet) {
        this.frameSet = frameSet;
        this.width = frameSet.frameWidth;
        this.height = frameSet.frameHeight;
        this.frames = new int[frameSet.count];
        for (int i = 0; i < this.frames.length; i++) {
            this.frames[i] = i;
        }
        setFrameRect(0, 0, this.width, this.height);
    }

    public static AnimatedSprite load(String path, int cols, int rows) {
        return new AnimatedSprite(new FrameSet(ImageLoader.load(path), cols, rows));
    }

    // Sets the hit box, relative to the unflipped frame.
    public final void setFrameRect(int x, int y, int width, int height) {
        this.hitX = x;
        this.hitY = y;
        this.hitWidth = width;
        this.hitHeight = height;
    }

    public final void nextFrame() {
        this.frame = (this.frame + 1) % this.frames.length;
    }

    public void paint(Graphics g, int offsetX) {
        drawFlipped(g, offsetX, false);
    }

    public final void drawFlipped(Graphics g, int offsetX, boolean flipped) {
        this.flipped = flipped;
        this.frameSet.draw(g, this.frames[this.frame], this.x - offsetX, this.y, flipped);
    }

    private int boxLeft() {
        return this.x + (this.flipped ? this.width - this.hitX - this.hitWidth : this.hitX);
    }

    /**
     * True when the two hit boxes overlap. Boxes are all that is tested: pixel-level tests are
     * not made, so pixelLevel must be false.
     */
    public final boolean hitTest(AnimatedSprite other, boolean pixelLevel) {
        int left = boxLeft();
        int otherLeft = other.boxLeft();
        int top = this.y + this.hitY;
        int otherTop = other.y + other.hitY;
        return left < otherLeft + other.hitWidth && otherLeft < left + this.hitWidth
            && top < otherTop + other.hitHeight && otherTop < top + this.hitHeight;
    }
}
