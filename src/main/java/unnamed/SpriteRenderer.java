package unnamed;

import javax.microedition.lcdui.Graphics;

// Draws item icons by frame; frame 0 is the grenade.
public final class SpriteRenderer {
    private static FrameSet icons;

    public static void draw(Graphics g, int frame, int x, int y) {
        if (icons == null) {
            icons = new FrameSet(ImageLoader.load("/res/roadblock/icons.png"), 1, 1);
        }
        icons.draw(g, frame, x, y, false);
    }
}
