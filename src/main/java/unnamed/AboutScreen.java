/*
 * Shows a scrollable about text over a framed panel, kept hidden until loadBackground loads its
 * image and makes it visible. Each paint draws the frame, title and image, lets the text box draw
 * the text, then scrolls 10 px while an up or down key state is held. Key code -7 hides the
 * screen, drops the image and shows the menu scene.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class AboutScreen extends TextBox {

	public BaseGameCanvas game;

	public Image background;

	public static String aboutText = "名称："
		+ "阻击风暴\n" + "版本号：" + "V1.0\n" + "发行商：" + "\n"
		+ "示例发行商\n" + "客服电话：" + "\n" + "000-00000000\n"
		+ "客服邮箱：" + "\n" + "service@publisher.example\n";

	public AboutScreen(BaseGameCanvas game) {
		super(aboutText, Font.getFont(0, 0, 8), BaseGameCanvas.screenWidth - 20,
				BaseGameCanvas.screenHeight - 40);
		setAnchor(3);
		setPosition(BaseGameCanvas.screenWidth / 2, BaseGameCanvas.screenHeight / 2 + 10);
		textColor = 16776960;
		this.game = game;
		// Starts hidden, so paint and handleKey do nothing until loadBackground is called.
		visible = false;
	}

	public final void loadBackground() {

		try {
			background = Image.createImage("/res/tBAA/background.png");
		} catch (Exception e) {
		}
		// Visibility is set even when the image load throws, because the exception is ignored
		// here.
		visible = true;
	}

	private void unloadBackground() {
		visible = false;
		background = null;
	}

	public final void paint(Graphics g, int i) {
		if (!visible)
			return;
		g.setClip(0, 0, BaseGameCanvas.screenWidth, BaseGameCanvas.screenHeight);
		g.setColor(3682344);
		g.fillRect(0, 0, BaseGameCanvas.screenWidth, BaseGameCanvas.screenHeight);
		g.setColor(12168352);
		g.fillRect(3, 3, BaseGameCanvas.screenWidth - 6,
				BaseGameCanvas.screenHeight - 6);
		g.setColor(16776960);
		g.drawString("游 戏 关 于", (BaseGameCanvas.screenWidth - 140) / 2 + 23, 10, 0);
		g.drawImage(background, 0, 0, 0);
		super.paint(g, i);
		// scroll the text up or down while the matching key is held
		if ((game.keyStates & GameCanvas.UP_PRESSED) != 0 || (game.keyStates & 0x100000) != 0) {
			// Up scrolling stops once scrollY reaches 0.
			if (scrollY <= 0)
				return;
			scroll(-10);
		} else if ((game.keyStates & GameCanvas.DOWN_PRESSED) != 0 || (game.keyStates & 0x4000000) != 0) {
			// Down scrolling stops when the shown height, screenHeight - 50, would reach
			// contentHeight; with screenHeight 320 and contentHeight 400 it scrolls while scrollY
			// is below 130.
			if (scrollY + BaseGameCanvas.screenHeight - 50 >= contentHeight)
				return;
			scroll(10);
		}
	}

	public final void handleKey(int i) {
		if (!visible)
			return;
		if (i == -7) {
			unloadBackground();
			game.menuScene.show();
		}
	}
}
