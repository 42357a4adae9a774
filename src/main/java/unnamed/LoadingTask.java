package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Phase 2: builds the scenes and the game on its own thread while paint shows the progress,
 * then switches to the menu.
 */
public final class LoadingTask implements Runnable {
    public BaseGameCanvas game;
    // Percent done.
    public int progress = 0;

    public LoadingTask(BaseGameCanvas game) {
        this.game = game;
    }

    public final void run() {
        // The five layers are built together, since each key in phase 2 is sent to all of them.
        game.createScenes();
        game.createEnemyLayer();
        game.createAboutScreen();
        step(50);
        game.initGame();
        step(100);
        game.switchPhase(3);
    }

    // Sets the progress and holds it on screen for a moment.
    private void step(int percent) {
        progress = percent;
        try {
            Thread.sleep(300);
        } catch (InterruptedException e) {
        }
    }

    public final void paint(Graphics g, int i) {
        g.setColor(0);
        g.fillRect(0, 0, BaseGameCanvas.screenWidth, BaseGameCanvas.screenHeight);
        g.setColor(0xffffff);
        g.setFont(Font.getFont(0, 0, 8));
        g.drawString("加载中... " + progress + "%", BaseGameCanvas.screenWidth / 2, BaseGameCanvas.screenHeight / 2 - 30, Graphics.HCENTER | Graphics.TOP);
        g.drawRect(20, BaseGameCanvas.screenHeight / 2, BaseGameCanvas.screenWidth - 40, 10);
        g.fillRect(20, BaseGameCanvas.screenHeight / 2, (BaseGameCanvas.screenWidth - 40) * progress / 100, 10);
    }
}
