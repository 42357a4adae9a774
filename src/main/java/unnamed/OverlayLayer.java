/*
 * Shows the help screen: a black page with a yellow title, then the rest of the drawing goes to
 * the TextBox superclass, built with helpText in white at (10, 40) in a box 20 px narrower and 60
 * px shorter than the screen. It starts hidden; show makes it visible, and the right soft key (-7)
 * hides it and shows the menu scene.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// The help screen; the right soft key returns to the menu.
public final class OverlayLayer extends TextBox {
    public static String helpText = "方向键：移动\n" + "确认键：开火\n" + "0键：手雷\n" + "右软键：返回菜单\n"
        + "击倒敌兵得分，拾取物品补充弹药、生命和手雷。";
    public BaseGameCanvas game;

    public OverlayLayer(BaseGameCanvas game) {
        super(helpText, Font.getFont(0, 0, 8), BaseGameCanvas.screenWidth - 20, BaseGameCanvas.screenHeight - 60);
        setPosition(10, 40);
        textColor = 0xffffff;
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
        g.setColor(0xffff00);
        g.setFont(font);
        g.drawString("游 戏 帮 助", BaseGameCanvas.screenWidth / 2, 10, Graphics.HCENTER | Graphics.TOP);
        super.paint(g, i);
    }

    public final void handleKey(int i) {
        // Other keys, and any key while hidden, are ignored.
        if (visible && i == -7) {
            visible = false;
            game.menuScene.show();
        }
    }
}
