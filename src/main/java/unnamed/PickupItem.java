/*
 * Collectible item that moves 8 pixels left on each move call. When the player overlaps it,
 * applyPickup grants ammo, health or grenades by type and removes the item from ObjectLists.items.
 * removeIfOffscreen removes it the same way once x reaches -30.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class PickupItem extends AnimatedSprite {
    public int type = 0;
    public int lane = 0;

    public PickupItem(FrameSet spriteFrames) {
        super(spriteFrames);
        // The frame rectangle covers the sprite's full width and height, starting at the origin.
        setFrameRect(0, 0, width, height);
    }

    public final void applyPickup(Player2 player) {
        boolean hit = player.hitTest(this, false);
        if (hit) {
            // Types 0 to 2 add ammo and switch weaponType to 1 to 3. Types 3 to 6 add 30, 15, 25
            // or 10 health, capped at 70, so 60 health plus a type 3 gives 90 and is cut to 70.
            // Type 7 adds 6 grenades with no cap.
            switch (this.type) {
                case 0:
                    player.weapon1Ammo += 200;
                    player.weaponType = 1;
                    break;
                case 1:
                    player.weapon2Ammo += 30;
                    player.weaponType = 2;
                    break;
                case 2:
                    player.weapon3Ammo += 30;
                    player.weaponType = 3;
                    break;
                case 3:
                    player.health += 30;
                    if (player.health >= 70) {
                        player.health = 70;
                        break;
                    }
                    break;
                case 4:
                    player.health += 15;
                    if (player.health >= 70) {
                        player.health = 70;
                        break;
                    }
                    break;
                case 5:
                    player.health += 25;
                    if (player.health >= 70) {
                        player.health = 70;
                        break;
                    }
                    break;
                case 6:
                    player.health += 10;
                    if (player.health >= 70) {
                        player.health = 70;
                        break;
                    }
                    break;
                case 7:
                    player.grenades += 6;
                    break;
            }
            // An item is removed after any hit, even when its type matches no case and grants
            // nothing.
            ObjectLists.items.removeElement(this);
        }
    }

    public final void paint(Graphics graphics, int i) {
        // Type 7 is drawn through SpriteRenderer 3 pixels lower instead of with its own frames.
        if (this.type == 7) {
            SpriteRenderer.draw(graphics, 0, this.x, this.y + 3);
        } else {
            super.paint(graphics, i);
        }
    }

    public final void move() {
        this.x -= 8;
    }

    public final void removeIfOffscreen() {
        if (this.x <= -30) {
            ObjectLists.items.removeElement(this);
        }
    }
}
