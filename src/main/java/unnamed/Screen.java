package unnamed;

// A full-screen stage that draws only while active.
public abstract class Screen {
    public boolean active = false;
}
