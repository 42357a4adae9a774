package unnamed;

import java.util.Vector;

// A sprite that moves getSpeed pixels a step in the direction of its state: 0 right, 1 left, 2 up.
public abstract class Mover extends AnimatedSprite {
    public boolean fromPlayer = false;
    public int state = 0;

    public Mover(FrameSet frameSet) {
        super(frameSet);
    }

    public abstract int getSpeed();

    public final void moveRight() {
        this.x += getSpeed();
    }

    public final void moveLeft() {
        this.x -= getSpeed();
    }

    public final void moveUp() {
        this.y -= getSpeed();
    }

    // Turns toward the nearest living enemy: state 1 when it is to the left, 0 otherwise.
    public final void steer() {
        Vector[] lists = {ObjectLists.enemies, ObjectLists.moving, ObjectLists.standFiring, ObjectLists.squatFiring};
        int best = Integer.MAX_VALUE;
        for (int n = 0; n < lists.length; n++) {
            for (int i = 0; i < lists[n].size(); i++) {
                GameObject enemy = (GameObject) lists[n].elementAt(i);
                int distance = Math.abs(enemy.x - this.x) + Math.abs(enemy.y - this.y);
                if (distance < best) {
                    best = distance;
                    this.state = enemy.x < this.x ? 1 : 0;
                }
            }
        }
    }
}
