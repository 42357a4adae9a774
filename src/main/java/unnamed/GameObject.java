package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * An enemy. Its state picks the list ObjectLists keeps it in: 0 stand, 1 roadblock, 2 walk,
 * 3 stand fire, 4 pickup, 5 squat fire, 8 collected (dead). Each list hit-tests the sprite of its
 * state.
 */
public abstract class GameObject {
    public static AnimatedSprite flashSprite;
    public AnimatedSprite standSprite;
    public AnimatedSprite moveSprite;
    public AnimatedSprite standFireSprite;
    public AnimatedSprite squatFireSprite;
    public AnimatedSprite dieSprite;
    public AnimatedSprite roadblockBox;
    public AnimatedSprite pickupBox;
    public int x = 0;
    public int y = 0;
    public int state = 0;
    // How far the player may stand on either side before the object turns round.
    public int reach = 0;
    // The random 0..3 given by randomize; it picks the row and the gift's type.
    public int lane = 0;
    public int tick = 0;
    // Ticks since death, counted by step.
    public int deathTick = 0;
    // True draws flipped, fires and walks left.
    public boolean facingLeft = false;
    public boolean dropsGift = false;
    public boolean blocked = false;

    public GameObject() {
        loadFrames();
    }

    public abstract void loadFrames();

    public abstract void paint(Graphics g, int offsetX);

    public void paintDie(Graphics g, int offsetX) {
        this.tick++;
    }

    // Adds a bullet of type 0, moving by state (0 right, 1 left, 2 up), to its side's list.
    public static Bullet spawnBullet(int x, int y, boolean fromPlayer, int state) {
        Bullet bullet = new Bullet(new FrameSet(ImageLoader.load("/res/effect/shot.png"), 1, 1));
        bullet.x = x;
        bullet.y = y;
        bullet.fromPlayer = fromPlayer;
        bullet.state = state;
        if (fromPlayer) {
            ObjectLists.playerBullets.addElement(bullet);
        } else {
            ObjectLists.enemyBullets.addElement(bullet);
        }
        return bullet;
    }

    // Faces the player once it stands farther away than reach.
    public final void checkPlayer(Player2 player) {
        if (Math.abs(player.x - this.x) > this.reach) {
            this.facingLeft = player.x < this.x;
        }
    }

    public final void moveLeft() {
        this.x -= 3;
    }

    public final void moveRight() {
        this.x += 3;
    }

    public final void step() {
        if (this.state == 8) {
            this.deathTick++;
        }
    }

    public final void reset() {
        this.tick = 0;
        this.deathTick = 0;
        this.blocked = false;
    }
}
