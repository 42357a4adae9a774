/*
 * Draws the ranking screen, reading the scores stored under keys from GameSettings afresh on each
 * paint; the right soft key (-7) hides it and shows the menu scene.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// The ranking: the three best scores from GameSettings; the right soft key returns to the menu.
public final class EnemyLayer extends Entity {
    /**
     * Best first: gameOver walks these in order, storing a higher score and pushing the displaced
     * one down, so each key needs a value before paint reads it.
     */
    public static final String[] keys = {"first", "second", "third"};
    public BaseGameCanvas game;

    public EnemyLayer(BaseGameCanvas game) {
        this.game = game;
        visible = false;
    }

    public final void show() {
        visible = true;
    }

    public final void paint(Graphics g, int i) {
        if (!visible) {
            return;
        }
        g.setColor(0);
        g.fillRect(0, 0, BaseGameCanvas.screenWidth, BaseGameCanvas.screenHeight);
        g.setFont(Font.getFont(0, 0, 8));
        g.setColor(0xffff00);
        g.drawString("排 行 榜", BaseGameCanvas.screenWidth / 2, 10, Graphics.HCENTER | Graphics.TOP);
        g.setColor(0xffffff);
        for (int n = 0; n < keys.length; n++) {
            g.drawString((n + 1) + ".  " + GameSettings.getValue(keys[n]), 80, 80 + n * 40, 0);
        }
    }

    public final void handleKey(int i) {
        if (visible && i == -7) {
            visible = false;
            game.menuScene.show();
        }
    }
}
