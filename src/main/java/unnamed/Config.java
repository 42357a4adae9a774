package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The main menu. Its items stand in the order of BaseGameCanvas.handleMenuAction, and its cursor
 * is MainCanvas.selectedIndex.
 */
public final class Config extends Entity {
    // The channel id from url.txt, set by BaseGameCanvas's static block.
    public static int channel = 0;
    public static final String[] items = {"开始游戏", "更多游戏", "新游戏", "游戏帮助", "排行榜", "关于游戏", "退出游戏"};
    public MainCanvas game;
    public Image background = null;

    public Config(BaseGameCanvas game) {
        this.game = (MainCanvas) game;
        visible = false;
    }

    public final void show() {
        this.background = ImageLoader.load("/res/tBAA/menu.png");
        this.visible = true;
    }

    public final void hide() {
        this.visible = false;
    }

    public final void unload() {
        this.background = null;
        ImageLoader.unload("/res/tBAA/menu.png");
    }

    public final void paint(Graphics g, int i) {
        if (!this.visible) {
            return;
        }
        g.setColor(0);
        g.fillRect(0, 0, BaseGameCanvas.screenWidth, BaseGameCanvas.screenHeight);
        if (this.background != null) {
            g.drawImage(this.background, BaseGameCanvas.screenWidth / 2, BaseGameCanvas.screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
        g.setFont(Font.getFont(0, 0, 8));
        int height = g.getFont().getHeight() + 8;
        int top = (BaseGameCanvas.screenHeight - items.length * height) / 2;
        for (int n = 0; n < items.length; n++) {
            if (n == this.game.selectedIndex) {
                g.setColor(0xffff00);
                g.fillRect(40, top + n * height - 2, BaseGameCanvas.screenWidth - 80, height - 4);
                g.setColor(0);
            } else {
                g.setColor(0xffffff);
            }
            g.drawString(items[n], BaseGameCanvas.screenWidth / 2, top + n * height, Graphics.HCENTER | Graphics.TOP);
        }
    }

    /**
     * Up and down move the cursor round the items; FIRE or the left soft key hides the menu and
     * runs the item. A hidden menu takes no keys.
     */
    public final void handleKey(int keyCode) {
        if (!this.visible) {
            return;
        }
        int action = this.game.getGameAction(keyCode);
        if (keyCode == -6 || action == Canvas.FIRE) {
            hide();
            this.game.handleMenuAction(this.game.selectedIndex);
        } else if (action == Canvas.UP) {
            this.game.selectedIndex = (this.game.selectedIndex + items.length - 1) % items.length;
        } else if (action == Canvas.DOWN) {
            this.game.selectedIndex = (this.game.selectedIndex + 1) % items.length;
        }
    }
}
