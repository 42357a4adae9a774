/*
 * Draws a text box overlay on its own paint layer, swapping its content for a full-screen status
 * page while SendState.status reports success (1), failure (2) or sending (3). close hides it,
 * sets its status to 1 and asks the MainCanvas to take it off its layer.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MessagePanel extends TextBox {
   public int layer = 10;
   public Image okIcon;
   public Image backIcon;
   public BaseGameCanvas owner;
   /**
    * 0x00FF00, pure green, fills the box area before anything else is drawn.
    */
   public int fillColor = 65280;
   /**
    * Rises by one on each paint call made while status is 2, so it counts frames drawn on the
    * failure page.
    */
   public static int failCount = 0;
   /**
    * Base for the one-second delay: status 3 shows the sending page only once at least 1000 ms
    * have passed since this time, and before that the normal box is drawn, e.g. 400 ms after it
    * the icons and text still appear.
    */
   public static long startTime = 0L;

   public MessagePanel(BaseGameCanvas owner, String text, Font font, int x, int y, int i, int i1) {
      super(text, font, i, i1);
      this.x = x;
      this.y = y;
      this.owner = owner;
      this.visible = false;
      this.okIcon = ImageLoader.load("/res/tBAA/ok.png");
      this.backIcon = ImageLoader.load("/res/tBAA/back.png");
   }

   public final void close() {
      this.visible = false;
      this.status = 1;
      ((MainCanvas)this.owner).closePanel(this, this.layer);
   }

   public final void paint(Graphics g, int i) {
      // Drawing happens only when the layer argument equals layer; calls for other layers skip it.
      if (this.visible && i == this.layer) {
         g.setColor(this.fillColor);
         g.fillRect(this.x, this.y, this.width, this.height);
         g.setFont(Font.getFont(0, 0, 8));
         int charWidth;
         if (SendState.status == 1) {
            charWidth = g.getFont().charWidth('哦');
            g.setColor(0);
            g.fillRect(0, 0, BaseGameCanvas.screenWidth, BaseGameCanvas.screenHeight);
            g.setColor(16711680);
            g.drawString("Đã được gửi thành công", (BaseGameCanvas.screenWidth - charWidth * 5) / 2, BaseGameCanvas.screenHeight / 2 - 20, 0);
            g.drawString("Nhấn phím bất kỳ để tiếp tục trò chơi", (BaseGameCanvas.screenWidth - charWidth * 8) / 2, BaseGameCanvas.screenHeight / 2, 0);
         } else if (SendState.status == 2) {
            ++failCount;
            charWidth = g.getFont().charWidth('哦');
            g.setColor(0);
            g.fillRect(0, 0, BaseGameCanvas.screenWidth, BaseGameCanvas.screenHeight);
            g.setColor(16711680);
            g.drawString("Gửi không thành công, không có hóa đơn", (BaseGameCanvas.screenWidth - charWidth * 8) / 2, BaseGameCanvas.screenHeight / 2, 0);
         } else if (SendState.status == 3 && System.currentTimeMillis() - startTime >= 1000L) {
            charWidth = g.getFont().charWidth('哦');
            g.setColor(0);
            g.fillRect(0, 0, BaseGameCanvas.screenWidth, BaseGameCanvas.screenHeight);
            g.setColor(16711680);
            g.drawString("Đang gửi ...", (BaseGameCanvas.screenWidth - charWidth * 5) / 2, BaseGameCanvas.screenHeight / 2, 0);
         } else {
            g.drawImage(this.okIcon, 0, BaseGameCanvas.screenHeight - this.okIcon.getHeight(), 0);
            g.drawImage(this.backIcon, BaseGameCanvas.screenWidth - this.backIcon.getWidth(), BaseGameCanvas.screenHeight - this.backIcon.getHeight(), 0);
            super.paint(g, i);
         }

      }
   }
}
