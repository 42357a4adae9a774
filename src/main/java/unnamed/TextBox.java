package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Text wrapped to the box's width and drawn in it, scrolled up by scrollY. The box is placed by
 * its anchor point (Graphics anchors: 0 top-left, 3 centred) at x, y.
 */
public class TextBox extends Entity {
    public int x = 0;
    public int y = 0;
    public int width;
    public int height;
    public int anchor = 0;
    public int textColor = 0;
    public int scrollY = 0;
    public int contentHeight;
    public int status = 0;
    public Font font;
    public Vector lines = new Vector();

    public TextBox(String text, Font font, int width, int height) {
        this.font = font;
        this.width = width;
        this.height = height;
        // Breaks at each '\n' and where the next character would pass the width: after the
        // line's last space if it has one, else before that character.
        int start = 0;
        for (int i = 0; i <= text.length(); i++) {
            if (i == text.length() || text.charAt(i) == '\n') {
                this.lines.addElement(text.substring(start, i));
                start = i + 1;
            } else if (font.substringWidth(text, start, i + 1 - start) > width && i > start) {
                int space = text.lastIndexOf(' ', i);
                this.lines.addElement(text.substring(start, space > start ? space : i));
                start = space > start ? space + 1 : i;
            }
        }
        this.contentHeight = this.lines.size() * font.getHeight();
    }

    public final void setAnchor(int anchor) {
        this.anchor = anchor;
    }

    public final void setPosition(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public final void scroll(int dy) {
        this.scrollY += dy;
    }

    public void paint(Graphics g, int layer) {
        int left = (this.anchor & Graphics.HCENTER) != 0 ? this.x - this.width / 2 : this.x;
        int top = (this.anchor & Graphics.VCENTER) != 0 ? this.y - this.height / 2 : this.y;
        g.setClip(left, top, this.width, this.height);
        g.setFont(this.font);
        g.setColor(this.textColor);
        for (int i = 0; i < this.lines.size(); i++) {
            g.drawString((String) this.lines.elementAt(i), left, top - this.scrollY + i * this.font.getHeight(), 0);
        }
        g.setClip(0, 0, BaseGameCanvas.screenWidth, BaseGameCanvas.screenHeight);
    }
}
