package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

// The player: moves with the arrows held, fires bullets of its weapon type and throws grenades.
public final class Player2 extends AnimatedSprite {
    public int health = 70;
    public int weapon1Ammo = 0;
    public int weapon2Ammo = 0;
    public int weapon3Ammo = 0;
    public int weaponType;
    public int grenades;
    public boolean movingLeft = false;

    public Player2() {
        super(new FrameSet(ImageLoader.load("/res/player/player.png"), 2, 1));
        this.grenades = GameSettings.getValue("playerGrenade");
        this.weaponType = GameSettings.getValue("playerBulletType");
    }

    // Takes the GameCanvasBase.keyStates bits of the arrows and keeps the player on the field.
    public final void move(int keyStates) {
        int dx = ((keyStates & GameCanvas.RIGHT_PRESSED) != 0 ? 6 : 0) - ((keyStates & GameCanvas.LEFT_PRESSED) != 0 ? 6 : 0);
        int dy = ((keyStates & GameCanvas.DOWN_PRESSED) != 0 ? 4 : 0) - ((keyStates & GameCanvas.UP_PRESSED) != 0 ? 4 : 0);
        if (dx != 0) {
            this.movingLeft = dx < 0;
        }
        if (dx != 0 || dy != 0) {
            nextFrame();
        }
        this.x = Math.max(0, Math.min(BaseGameCanvas.screenWidth - this.width, this.x + dx));
        this.y = Math.max(40, Math.min(BaseGameCanvas.screenHeight - this.height, this.y + dy));
    }

    // Types 1 to 3 spend a round of their ammo and fall back to type 0 when it runs out.
    public final void fire() {
        Bullet bullet = GameObject.spawnBullet(this.movingLeft ? this.x : this.x + this.width, this.y + 20, true, this.movingLeft ? 1 : 0);
        bullet.weaponType = this.weaponType;
        switch (this.weaponType) {
            case 1:
                if (--this.weapon1Ammo <= 0) {
                    this.weaponType = 0;
                }
                break;
            case 2:
                if (--this.weapon2Ammo <= 0) {
                    this.weaponType = 0;
                }
                break;
            case 3:
                if (--this.weapon3Ammo <= 0) {
                    this.weaponType = 0;
                }
                break;
        }
    }

    public final void paint(Graphics g, int offsetX) {
        drawFlipped(g, offsetX, this.movingLeft);
    }
}
