package unnamed;

// A roadblock drawn with the frame of its type. Types 2 and 3 do not stop walkers.
public final class Obstacle extends AnimatedSprite {
    public int type;

    public Obstacle(int type, int x, int y) {
        super(new FrameSet(ImageLoader.load("/res/roadblock/roadblock.png"), 4, 1));
        this.type = type;
        this.frame = type;
        this.x = x;
        this.y = y;
    }
}
