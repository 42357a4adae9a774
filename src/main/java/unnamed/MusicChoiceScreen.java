/*
 * Intro screen for phase 1, driven entirely by its own paint calls. In state 0 it shows a logo and
 * calls startMusic at frame 14. From frame 18 it asks whether to enable music, reading two key
 * bits from the owner. State 1 plays a short image animation, and at frame 45 it frees its images
 * and switches the owner to phase 2. Images are loaded by path in the constructor and released by
 * the same paths in unloadImages, so the two lists must match.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MusicChoiceScreen extends Screen {
    public BaseGameCanvas owner;
    public Image bgImage;
    public Image spriteImage;
    public Image planeImage;
    public Image pic4Image;
    public Image pic10Image;
    public Image pic11Image;
    public Image pic2Image;
    public Image logoImage;
    public Image[] musicIcons = new Image[3];
    public int frame = 0;
    public int state = 0;

    public MusicChoiceScreen(BaseGameCanvas owner) {
        this.owner = owner;
        bgImage = ImageLoader.load("/res/tBAA/pic_1.png");
        pic4Image = ImageLoader.load("/res/tBAA/pic_4.png");
        spriteImage = ImageLoader.load("/res/tBAA/sp.png");
        planeImage = ImageLoader.load("/res/tBAA/feijoy.png");
        musicIcons[0] = ImageLoader.load("/res/tBAA/pic_7.png");
        musicIcons[1] = ImageLoader.load("/res/tBAA/pic_8.png");
        musicIcons[2] = ImageLoader.load("/res/tBAA/pic_9.png");
        pic10Image = ImageLoader.load("/res/tBAA/pic_10.png");
        pic11Image = ImageLoader.load("/res/tBAA/pic_11.png");
        pic2Image = ImageLoader.load("/res/tBAA/pic_2.png");
        logoImage = ImageLoader.load("/res/tBAA/tzb.png");
    }

    public final void show() {
        active = true;
    }

    /**
     * Clearing active first makes any later paint call return at once, before the images are gone.
     */
    private void unloadImages() {
        active = false;
        bgImage = null;
        ImageLoader.unload("/res/tBAA/pic_1.png");
        pic4Image = null;
        ImageLoader.unload("/res/tBAA/pic_4.png");
        spriteImage = null;
        ImageLoader.unload("/res/tBAA/sp.png");
        planeImage = null;
        ImageLoader.unload("/res/tBAA/feijoy.png");
        musicIcons[0] = null;
        ImageLoader.unload("/res/tBAA/pic_7.png");
        musicIcons[1] = null;
        ImageLoader.unload("/res/tBAA/pic_8.png");
        musicIcons[2] = null;
        ImageLoader.unload("/res/tBAA/pic_9.png");
        pic10Image = null;
        ImageLoader.unload("/res/tBAA/pic_10.png");
        pic11Image = null;
        ImageLoader.unload("/res/tBAA/pic_11.png");
        pic2Image = null;
        ImageLoader.unload("/res/tBAA/pic_2.png");
        logoImage = null;
        ImageLoader.unload("/res/tBAA/tzb.png");
    }

    public final void paint(Graphics g, int elapsed) {
        if (!active) {
            return;
        }
        g.setColor(0);
        g.setClip(0, 0, BaseGameCanvas.screenWidth, BaseGameCanvas.screenHeight);
        g.fillRect(0, 0, BaseGameCanvas.screenWidth, BaseGameCanvas.screenHeight);
        // Anchor 3 combines horizontal and vertical centering, so each image is centered on the
        // given point.
        if (state == 0) {
            g.drawImage(logoImage, BaseGameCanvas.screenWidth / 2, BaseGameCanvas.screenHeight / 2, 3);
            g.drawImage(pic2Image, BaseGameCanvas.screenWidth / 2, (BaseGameCanvas.screenHeight * 3) / 4, 3);
            // frame grows by 2 from 0, so it equals 14 exactly once, on the seventh paint;
            // startMusic therefore runs a single time.
            frame += 2;
            if (frame == 14) {
                if (owner != null) {
                    owner.startMusic();
                }
            }
            // The prompt appears from the ninth paint (frame 18). frame keeps growing while
            // waiting and cannot hit 14 again.
            if (frame < 18) {
                return;
            }
            g.setColor(16777215);
            g.setFont(Font.getFont(0, 0, 8));
            // The question text is centered by treating it as seven full-width characters, and it
            // sits two font heights above the bottom edge.
            g.drawString("是否开启音乐？", (BaseGameCanvas.screenWidth - (7 * g.getFont().charWidth('啊'))) / 2, BaseGameCanvas.screenHeight - (g.getFont().getHeight() * 2), 0);
            g.drawString("是", 10, BaseGameCanvas.screenHeight - g.getFont().getHeight(), 0);
            g.drawString("否", BaseGameCanvas.screenWidth - 30, BaseGameCanvas.screenHeight - g.getFont().getHeight(), 0);
            // Bit 8192 turns music on and bit 16384 turns it off. If both are set, 8192 wins.
            // Either choice resets frame so state 1 counts from zero.
            if ((this.owner.keyBits & 8192) != 0) {
                this.owner.setMusicEnabled(true);
                state = 1;
                frame = 0;
            } else if ((this.owner.keyBits & 16384) != 0) {
                this.owner.setMusicEnabled(false);
                state = 1;
                frame = 0;
            }
        } else {
            // In state 1, frames 1 to 4 show a still picture: the background with three images 50
            // pixels apart.
            frame++;
            if (frame < 5) {
                if (bgImage != null) {
                    g.drawImage(bgImage, BaseGameCanvas.screenWidth / 2, BaseGameCanvas.screenHeight / 2, 3);
                }
                g.drawImage(pic4Image, (BaseGameCanvas.screenWidth / 2) - 50, BaseGameCanvas.screenHeight / 2, 3);
                g.drawImage(pic10Image, BaseGameCanvas.screenWidth / 2, BaseGameCanvas.screenHeight / 2, 3);
                g.drawImage(pic11Image, (BaseGameCanvas.screenWidth / 2) + 50, BaseGameCanvas.screenHeight / 2, 3);
                return;
            }
            g.drawImage(bgImage, BaseGameCanvas.screenWidth / 2, BaseGameCanvas.screenHeight / 2, 3);
            Graphics graphics;
            Image image;
            int i;
            int i2;
            // Left slot: frames 5 to 28 cycle musicIcons[(frame + 1) % 3], drawn 5 pixels higher,
            // and frame 29 on shows planeImage. At frame 12 the index is 13 % 3 = 1.
            if (frame > 28) {
                graphics = g;
                image = planeImage;
                i = (BaseGameCanvas.screenWidth / 2) - 53;
                i2 = BaseGameCanvas.screenHeight / 2;
            } else {
                graphics = g;
                image = musicIcons[(frame + 1) % 3];
                i = (BaseGameCanvas.screenWidth / 2) - 50;
                i2 = (BaseGameCanvas.screenHeight / 2) - 5;
            }
            graphics.drawImage(image, i, i2, 3);
            // Middle slot: pic10Image through frame 10, then musicIcons[frame % 3] for frames 11
            // to 22, then pic4Image from frame 23.
            if (frame > 22) {
                graphics = g;
                image = this.pic4Image;
                i = BaseGameCanvas.screenWidth / 2;
                i2 = BaseGameCanvas.screenHeight / 2;
            } else if (frame > 10) {
                graphics = g;
                image = this.musicIcons[frame % 3];
                i = BaseGameCanvas.screenWidth / 2;
                i2 = (BaseGameCanvas.screenHeight / 2) - 5;
            } else {
                graphics = g;
                image = this.pic10Image;
                i = BaseGameCanvas.screenWidth / 2;
                i2 = BaseGameCanvas.screenHeight / 2;
            }
            graphics.drawImage(image, i, i2, 3);
            // Right slot: pic11Image through frame 16, then musicIcons[(frame + 2) % 3] for frames
            // 17 to 35, then spriteImage from 36. spriteImage sits 51 pixels right of center
            // instead of 50, at x = 171 on the 240-pixel screen.
            if (frame > 35) {
                graphics = g;
                image = spriteImage;
                i = BaseGameCanvas.screenWidth / 2;
                i2 = 51;
                i += i2;
                i2 = BaseGameCanvas.screenHeight / 2;
            } else if (frame > 16) {
                graphics = g;
                image = musicIcons[(frame + 2) % 3];
                i = (BaseGameCanvas.screenWidth / 2) + 50;
                i2 = (BaseGameCanvas.screenHeight / 2) - 5;
            } else {
                graphics = g;
                image = pic11Image;
                i = BaseGameCanvas.screenWidth / 2;
                i2 = 50;
                i += i2;
                i2 = BaseGameCanvas.screenHeight / 2;
            }
            graphics.drawImage(image, i, i2, 3);
            // Images are released before the phase change, so the loading phase starts with this
            // screen's images already released through ImageLoader.
            if (frame >= 45) {
                unloadImages();
                owner.switchPhase(2);
            }
        }
    }
}
