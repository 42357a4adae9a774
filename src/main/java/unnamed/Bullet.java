/*
 * Moves a bullet each update by its weapon type and state, draws it, and takes it out of the
 * shared player or enemy bullet list once it passes a 10 px margin around the screen or is fired
 * off as a hit effect. The flag fromPlayer picks which of the two ObjectLists vectors every
 * removal targets.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Bullet extends Mover {
    /**
     * Bullets are dropped only past these limits, so one can travel 10 px beyond the right and
     * bottom edges, matching the -10 checks on the left and top.
     */
    public static final int rightLimit = BaseGameCanvas.screenWidth + 10;
    public static final int bottomLimit = BaseGameCanvas.screenHeight + 10;
    /**
     * 0 to 3 set the speed in getSpeed; 4 also animates and steers in update; in fire, 0, 1 and 4
     * choose bullet.png and 2 and 3 choose other.png.
     */
    public int weaponType = 0;

    public Bullet(FrameSet frameSet) {
        super(frameSet);
        this.hitWidth = 4;
        this.hitHeight = 4;
    }

    public final void update() {
        // Type 4 advances its frame and calls steer before moving, and it moves only in states 0
        // and 1.
        if (this.weaponType == 4) {
            this.nextFrame();
            this.steer();
            if (this.state == 1) {
                this.moveLeft();
            } else if (this.state == 0) {
                this.moveRight();
            }
        } else {
            switch (this.state) {
                case 0:
                    this.moveRight();
                    break;
                case 1:
                    this.moveLeft();
                    break;
                case 2:
                    this.moveUp();
                    break;
            }
        }
    }

    public final void removeIfOffscreen() {
        if (this.y >= bottomLimit || this.y <= -10 || this.x >= rightLimit || this.x <= -10) {
            if (this.fromPlayer) {
                ObjectLists.playerBullets.removeElement(this);
            } else {
                ObjectLists.enemyBullets.removeElement(this);
            }
        }
    }

    public final int getSpeed() {
        switch (this.weaponType) {
            case 0:
                // Only type 0 depends on the owner; type 4 and unknown types fall to 1.
                return this.fromPlayer ? 5 : 3;
            case 1:
                return 10;
            case 2:
                return 15;
            case 3:
                return 20;
            default:
                return 1;
        }
    }

    public final void render(Graphics g, int i) {
        if (this.fromPlayer) {
            if (this.state == 1) {
                this.drawFlipped(g, i, false);
            } else {
                this.paint(g, 0);
            }
            return;
        }
        this.paint(g, 0);
    }

    // Spawns the hit effect for the weapon type and removes the bullet.
    public final void fire() {
        switch (this.weaponType) {
            case 0:
            case 1:
            case 4:
                Image bulletImage = ImageLoader.load("/res/effect/bullet.png");
                FrameSet bulletFrames = new FrameSet(bulletImage, 1, 3);
                ObjectLists.bulletEffects.addElement(new Projectile(this.x, this.y, bulletFrames));
                break;
            case 2:
            case 3:
                Image otherImage = ImageLoader.load("/res/effect/other.png");
                FrameSet otherFrames = new FrameSet(otherImage, 1, 3);
                ObjectLists.otherEffects.addElement(new Projectile(this.x + this.width / 4, this.y - 15, otherFrames));
                break;
        }
        if (this.fromPlayer) {
            ObjectLists.playerBullets.removeElement(this);
        } else {
            ObjectLists.enemyBullets.removeElement(this);
        }
    }
}
