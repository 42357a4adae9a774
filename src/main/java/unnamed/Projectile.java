package unnamed;

// A hit effect at a point: it plays its frames once, then MainCanvas drops it.
public final class Projectile extends AnimatedSprite {
    public Projectile(int x, int y, FrameSet frameSet) {
        super(frameSet);
        this.x = x;
        this.y = y;
    }
}
