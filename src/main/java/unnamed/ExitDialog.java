/*
 * Draws a full-screen black exit dialog and maps the two soft keys to its choices. In mode 1 a
 * single page offers to open a web page and end the MIDlet. In other modes step 0 asks for
 * confirmation and the left key moves to step 1, where the left key opens the page and exits while
 * the right key just exits. show loads the background and sets visible, paint and handleKey do
 * nothing until then, and the right key on a first page hides the dialog again.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ExitDialog extends Entity {
    public BaseGameCanvas game;
    public int step = 0;
    public int mode = 0;
    /**
     * Loaded in show and released in dismiss; if the load fails the exception is printed and it
     * stays null.
     */
    public Image background = null;

    public ExitDialog(BaseGameCanvas game) {
        this.game = game;
        visible = false;
    }

    private void dismiss() {
        this.background = null;
        this.visible = false;
    }

    public final void show(int i) {
        try {
            this.background = Image.createImage("/res/tBAA/bg.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.visible = true;
        ((MainCanvas) this.game).selectedIndex = 0;
        this.mode = i;
    }

    public final void paint(Graphics g, int i) {
        if (this.visible) {
            g.setColor(0);
            g.fillRect(0, 0, BaseGameCanvas.screenWidth, BaseGameCanvas.screenHeight);
            g.setColor(0xffffff);
            // System face, plain style, small size. The width of one wide character is the unit
            // for centering, so a line counted as n such characters starts at (screenWidth - n *
            // width) / 2, e.g. a 240 px screen, 12 px width and n = 6 give 84.
            g.setFont(Font.getFont(0, 0, 8));
            int width = g.getFont().charWidth('啊');
            int height = g.getFont().getHeight();

            if (this.mode == 1) {
                // Anchor 3 is horizontal plus vertical centre, so the image is centred on the
                // screen; anchor 0 on the strings means top-left.
                g.drawImage(this.background, BaseGameCanvas.screenWidth / 2, BaseGameCanvas.screenHeight / 2, 3);
                g.drawString("Bạn có muốn truy cập", (BaseGameCanvas.screenWidth - 6 * width) / 2, BaseGameCanvas.screenHeight / 3 - 5, 0);
                g.drawString("Gamehub", (BaseGameCanvas.screenWidth - 4 * width) / 2, BaseGameCanvas.screenHeight / 3 + 20, 0);
                g.drawString("Và thoát khỏi trò chơi?", (BaseGameCanvas.screenWidth - 7 * width) / 2, BaseGameCanvas.screenHeight / 3 + 20 + height, 0);
            } else if (this.step == 0) {
                g.drawString("OK để thoát ra", (BaseGameCanvas.screenWidth - 4 * width) / 2, BaseGameCanvas.screenHeight / 3 + 20, 0);
            } else {
                g.drawImage(this.background, BaseGameCanvas.screenWidth / 2, BaseGameCanvas.screenHeight / 2, 3);
                g.drawString("Tải thêm trò chơi", (BaseGameCanvas.screenWidth - 7 * width) / 2, BaseGameCanvas.screenHeight / 3 - 5, 0);
                g.drawString("Tại Wapsite", (BaseGameCanvas.screenWidth - 7 * width) / 2, BaseGameCanvas.screenHeight / 3 + 20, 0);
                g.drawString("Gamehub.Example", (BaseGameCanvas.screenWidth - 7 * width) / 2, BaseGameCanvas.screenHeight / 3 + 20 + height, 0);
            }

            if (this.mode == 1) {
                // Soft key labels sit one font height above the bottom, the left label at x 0 and
                // the right one inset by one or two character widths.
                g.drawString("OK", 0, BaseGameCanvas.screenHeight - height, 0);
                g.drawString("0", BaseGameCanvas.screenWidth - 2 * width, BaseGameCanvas.screenHeight - height, 0);
            } else if (this.step == 0) {
                g.drawString("Có", 0, BaseGameCanvas.screenHeight - height, 0);
                g.drawString("Không", BaseGameCanvas.screenWidth - width, BaseGameCanvas.screenHeight - height, 0);
            } else {
                g.drawString("OK", 0, BaseGameCanvas.screenHeight - height, 0);
                g.drawString("Thoát", BaseGameCanvas.screenWidth - 2 * width, BaseGameCanvas.screenHeight - height, 0);
            }
        }
    }

    public final void handleKey(int code) {
        if (!this.visible) {
            return;
        }
        // -6 is the left soft key, -7 the right one.
        if (code == -6) {
            // Any exception from the platform request or shutdown is printed and the dialog stays
            // visible.
            try {
                if (this.mode == 1) {
                    this.game.midlet.platformRequest("http://gamehub.example");
                    this.game.midlet.destroyApp(true);
                    this.game.midlet.notifyDestroyed();
                } else if (this.step == 0) {
                    this.step++;
                } else {
                    this.game.midlet.platformRequest("http://gamehub.example");
                    this.game.midlet.destroyApp(true);
                    this.game.midlet.notifyDestroyed();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (code == -7) {
            if (this.mode == 1) {
                this.dismiss();
                // The menu, which hid itself when it opened this dialog, returns only in phase 3.
                if (this.game.phase == 3) {
                    this.game.menuScene.show();
                }
            } else if (this.step == 0) {
                this.dismiss();
                if (this.game.phase == 3) {
                    this.game.menuScene.show();
                }
            } else {
                this.game.midlet.destroyApp(true);
                this.game.midlet.notifyDestroyed();
            }
        }
    }
}
