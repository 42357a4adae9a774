package unnamed;

import javax.microedition.lcdui.Graphics;

// Something drawn on a layer of the canvas, shown while visible.
public abstract class Entity {
    public boolean visible = true;

    public abstract void paint(Graphics g, int layer);
}
