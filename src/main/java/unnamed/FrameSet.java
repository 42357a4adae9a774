/*
 * Draws one equal-size frame of an image cut into cols x rows, with frames numbered along each
 * row, then down.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

// An image cut into cols x rows frames of equal size, numbered row by row.
public final class FrameSet {
    public Image image;
    public int cols;
    public int frameWidth;
    public int frameHeight;
    public int count;

    public FrameSet(Image image, int cols, int rows) {
        this.image = image;
        this.cols = cols;
        // Integer division drops any leftover pixels.
        this.frameWidth = image.getWidth() / cols;
        this.frameHeight = image.getHeight() / rows;
        this.count = cols * rows;
    }

    public final void draw(Graphics g, int frame, int x, int y, boolean mirrored) {
        // Frame 5 with 4 cols is column 1, row 1, so its source corner is (frameWidth,
        // frameHeight).
        g.drawRegion(this.image, (frame % this.cols) * this.frameWidth, (frame / this.cols) * this.frameHeight,
            this.frameWidth, this.frameHeight, mirrored ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE, x, y, 0);
    }
}
