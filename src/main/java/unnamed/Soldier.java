/*
 * Drives how an enemy soldier looks on screen: paint picks a routine by state (0 stand, 2 move, 3
 * standing fire, 5 squatting fire, 8 dying). Each routine builds its sprite on first use if it is
 * null, places it relative to x and y with offsets that depend on facingLeft and the current
 * frame, advances one frame and draws it mirrored by facingLeft, and the living ones add to tick.
 * The two firing routines also place a shared flash sprite and call spawnBullet on one chosen
 * frame, and register files a soldier into the ObjectLists vector for its state.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

public final class Soldier extends GameObject {
    public Soldier() {
        // squatFireSprite must already exist once the GameObject constructor returns, or this
        // throws; it takes x and y before y is raised by 5, so the sprite keeps the old y.
        this.squatFireSprite.x = this.x;
        this.squatFireSprite.y = this.y;
        this.y = this.y - 5;
        this.reach = 40;
    }

    /**
     * Replaces the four sprites with fixed frame rectangles, unlike the lazy loaders in the paint
     * methods, which use the whole sprite size; the die sprite is created only in paintDie.
     */
    public final void loadFrames() {
        this.standSprite = AnimatedSprite.load("/res/army/stand/stand2.png", 2, 1);
        this.standSprite.frames = new int[]{0, 1};
        this.standSprite.setFrameRect(2, 2, 20, 50);

        this.moveSprite = AnimatedSprite.load("/res/army/move/move2.png", 5, 1);
        this.moveSprite.frames = new int[]{0, 1, 2, 3, 4};
        this.moveSprite.setFrameRect(0, 0, 21, 50);

        this.standFireSprite = AnimatedSprite.load("/res/army/standfire/standfire2.png", 5, 1);
        this.standFireSprite.frames = new int[]{0, 1, 2, 3, 4};
        this.standFireSprite.setFrameRect(33, 2, 20, 48);

        this.squatFireSprite = AnimatedSprite.load("/res/army/squatfire/squatfire2.png", 6, 1);
        this.squatFireSprite.frames = new int[]{0, 1, 2, 3, 4, 5};
        this.squatFireSprite.setFrameRect(28, 2, 20, 40);
    }

    public final void randomize() {
        Random random = new Random();
        this.facingLeft = true;
        // Java's % keeps the dividend's sign, so the remainder is -3..3 and abs brings it to 0..3,
        // e.g. -7 % 4 = -3 gives lane 3.
        this.lane = Math.abs(random.nextInt() % 4);
    }

    public final void paint(Graphics g, int offsetX) {
        // Any state other than these five draws nothing this frame.
        switch (this.state) {
            case 0:
                this.paintStand(g, offsetX);
                break;
            case 2:
                this.paintMove(g, offsetX);
                break;
            case 3:
                this.paintStandFire(g, offsetX);
                break;
            case 5:
                this.paintSquatFire(g, offsetX);
                break;
            case 8:
                this.paintDie(g, offsetX);
                break;
        }
    }

    // Syncs the sprite for the current state and adds the soldier to the matching list.
    public static void register(Soldier soldier) {
        // Every state other than 0, 2, 3 and 5, dying included, adds the soldier to no list, and
        // only the sprite for the chosen state gets its position.
        switch (soldier.state) {
            case 0:
                soldier.standSprite.x = soldier.x;
                soldier.standSprite.y = soldier.y;
                ObjectLists.enemies.addElement(soldier);
                break;
            case 2:
                soldier.moveSprite.x = soldier.x;
                soldier.moveSprite.y = soldier.y;
                ObjectLists.moving.addElement(soldier);
                break;
            case 3:
                soldier.standFireSprite.x = soldier.x;
                soldier.standFireSprite.y = soldier.y;
                ObjectLists.standFiring.addElement(soldier);
                break;
            case 5:
                soldier.squatFireSprite.x = soldier.x;
                soldier.squatFireSprite.y = soldier.y;
                ObjectLists.squatFiring.addElement(soldier);
                break;
        }
    }

    public final void paintStand(Graphics g, int offsetX) {
        if (this.standSprite == null) {
            this.standSprite = AnimatedSprite.load("/res/army/stand/stand2.png", 2, 1);
            this.standSprite.frames = new int[]{0, 1};
            this.standSprite.setFrameRect(0, 0, this.standSprite.width, this.standSprite.height);
        }
        // Facing right, the stand sprite is drawn 5 px further right.
        if (this.facingLeft) {
            this.standSprite.x = this.x;
        } else {
            this.standSprite.x = this.x + 5;
        }
        this.standSprite.y = this.y;
        this.standSprite.nextFrame();
        this.tick++;
        this.standSprite.drawFlipped(g, offsetX, this.facingLeft);
    }

    public final void paintMove(Graphics g, int offsetX) {
        if (this.moveSprite == null) {
            this.moveSprite = AnimatedSprite.load("/res/army/move/move2.png", 5, 1);
            this.moveSprite.frames = new int[]{0, 1, 2, 3, 4};
            this.moveSprite.setFrameRect(0, 0, this.moveSprite.width, this.moveSprite.height);
        }
        // Facing left draws 8 px left of x; facing right, +8 - 8 leaves the sprite at x.
        if (this.facingLeft) {
            this.moveSprite.x = this.x - 8;
        } else {
            this.moveSprite.x = this.x + 8 - 8;
        }
        // The walk frames sit 2 px lower than y.
        this.moveSprite.y = this.y + 2;
        this.moveSprite.nextFrame();
        this.tick++;
        this.moveSprite.drawFlipped(g, offsetX, this.facingLeft);
    }

    public final void paintStandFire(Graphics g, int offsetX) {
        if (this.standFireSprite == null) {
            this.standFireSprite = AnimatedSprite.load("/res/army/standfire/standfire2.png", 5, 1);
            this.standFireSprite.frames = new int[]{0, 1, 2, 3, 4};
            this.standFireSprite.setFrameRect(0, 0, this.standFireSprite.width, this.standFireSprite.height);
        }
        // The flash sprite is built once and then reused by both firing routines.
        if (flashSprite == null) {
            flashSprite = AnimatedSprite.load("/res/effect/flash.png", 1, 1);
            flashSprite.frames = new int[1];
            flashSprite.setFrameRect(0, 0, flashSprite.width, flashSprite.height);
        }
        // The body is 2 px below y; nextFrame runs before the offset switch so the shift matches
        // the frame being drawn.
        this.standFireSprite.y = this.y + 2;
        this.standFireSprite.nextFrame();
        this.tick++;
        // The base is x - 33; frames 1 to 4 then shift 5, 6, 7 and 8 px, rightward when facing
        // left and leftward otherwise. Frame 0 keeps the base.
        if (this.facingLeft) {
            this.standFireSprite.x = this.x - 33;
            switch (this.standFireSprite.frame) {
                case 1:
                    this.standFireSprite.x = this.standFireSprite.x + 5;
                    break;
                case 2:
                    this.standFireSprite.x = this.standFireSprite.x + 6;
                    break;
                case 3:
                    this.standFireSprite.x = this.standFireSprite.x + 7;
                    break;
                case 4:
                    this.standFireSprite.x = this.standFireSprite.x + 8;
                    break;
            }
        } else {
            this.standFireSprite.x = this.x + 35 - 33;
            switch (this.standFireSprite.frame) {
                case 1:
                    this.standFireSprite.x = this.standFireSprite.x - 5;
                    break;
                case 2:
                    this.standFireSprite.x = this.standFireSprite.x - 6;
                    break;
                case 3:
                    this.standFireSprite.x = this.standFireSprite.x - 7;
                    break;
                case 4:
                    this.standFireSprite.x = this.standFireSprite.x - 8;
                    break;
            }
        }
        this.standFireSprite.drawFlipped(g, offsetX, this.facingLeft);
        // The muzzle flash and the bullet appear on the firing frame.
        if (this.standFireSprite.frame == 2) {
            // For x 100 facing left on frame 2 the body is at 100 - 33 + 6 = 73, the flash at 58
            // and the bullet at 46, 18 px below the body top; facing right the body is at 96, the
            // flash at 152 and the bullet at 164.
            flashSprite.y = this.standFireSprite.y + 16;
            if (this.facingLeft) {
                // Facing left, the flash sits 15 px left of the sprite and the bullet starts a
                // further 12 px left. The other side mirrors this at +56 and +12.
                flashSprite.x = this.standFireSprite.x + (-15);
                this.spawnBullet(flashSprite.x - 12, flashSprite.y + 2, false, 1);
            } else {
                flashSprite.x = this.standFireSprite.x + 56;
                this.spawnBullet(flashSprite.x + 12, flashSprite.y + 2, false, 0);
            }
            // The flash is drawn with the opposite flag to the body.
            flashSprite.drawFlipped(g, offsetX, !this.facingLeft);
        }
    }

    public final void paintSquatFire(Graphics g, int i) {
        if (this.squatFireSprite == null) {
            this.squatFireSprite = AnimatedSprite.load("/res/army/squatfire/squatfire2.png", 6, 1);
            this.squatFireSprite.frames = new int[]{0, 1, 2, 3, 4, 5};
            this.squatFireSprite.setFrameRect(0, 0, this.squatFireSprite.width, this.squatFireSprite.height);
        }
        if (flashSprite == null) {
            flashSprite = AnimatedSprite.load("/res/effect/flash.png", 1, 1);
            flashSprite.frames = new int[1];
            flashSprite.setFrameRect(0, 0, flashSprite.width, flashSprite.height);
        }
        // The squatting body sits 8 px below y, 6 lower than the standing fire frames.
        this.squatFireSprite.y = this.y + 8;
        this.squatFireSprite.nextFrame();
        this.tick++;
        // For x 100 the body starts at 66 facing left and 92 facing right, before the frame 2
        // shift.
        if (this.facingLeft) {
            this.squatFireSprite.x = this.x - 34;
            // Only frame 2 moves, by 5 px away from the facing side.
            if (this.squatFireSprite.frame == 2) {
                this.squatFireSprite.x = this.squatFireSprite.x + 5;
            }
        } else {
            this.squatFireSprite.x = this.x + 26 - 34;
            if (this.squatFireSprite.frame == 2) {
                this.squatFireSprite.x = this.squatFireSprite.x - 5;
            }
        }
        this.squatFireSprite.drawFlipped(g, i, this.facingLeft);
        // Frame 3 fires here: facing right at x 100, the flash is at 92 + 57 = 149 and the bullet
        // at 161, 25 px below y.
        if (this.squatFireSprite.frame == 3) {
            flashSprite.y = this.squatFireSprite.y + 15;
            // As in paintStandFire, the last argument to spawnBullet is 1 when facing left and 0
            // when facing right, and the flash is drawn mirrored the other way.
            if (this.facingLeft) {
                flashSprite.x = this.squatFireSprite.x + (-15);
                this.spawnBullet(flashSprite.x - 12, flashSprite.y + 2, false, 1);
            } else {
                flashSprite.x = this.squatFireSprite.x + 57;
                this.spawnBullet(flashSprite.x + 12, flashSprite.y + 2, false, 0);
            }
            flashSprite.drawFlipped(g, i, !this.facingLeft);
        }
    }

    public final void paintDie(Graphics g, int i) {
        if (this.dieSprite == null) {
            this.dieSprite = AnimatedSprite.load("/res/army/die/die2.png", 4, 1);
            this.dieSprite.frames = new int[]{0, 1, 2, 3};
            this.dieSprite.setFrameRect(0, 0, this.dieSprite.width, this.dieSprite.height);
        }
        // super.paintDie runs first, before the die sprite is moved or advanced.
        super.paintDie(g, i);
    // The body is 4 px below y; facing left it starts 33 px left of x and facing right 3 px left.
    this.dieSprite.y = this.y + 4;
    this.dieSprite.nextFrame();
        if (this.facingLeft) {
            this.dieSprite.x = this.x - 33;
        } else {
            this.dieSprite.x = this.x + 30 - 33;
        }
        // After a few ticks the last frame blinks.
        if (this.deathTick > 3) {
            // Setting frame after nextFrame pins it to the last frame; odd ticks return before
            // drawing, so ticks 4 and 6 draw and 5 and 7 do not.
            this.dieSprite.frame = 3;
            if (this.deathTick % 2 != 0) {
                return;
            }
        }
        this.dieSprite.drawFlipped(g, i, this.facingLeft);
    }

    /**
     * A soldier draws no shadow or highlight; both overrides are empty.
     */
    public final void paintShadow(Graphics g, int offsetX) {
    }

    public final void paintHighlight(Graphics g, int i) {
    }
}
