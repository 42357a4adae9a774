package unnamed;

import java.util.Hashtable;

// The game's settings by key: the player's grenades and weapon, and the three best scores.
public final class GameSettings {
    private static final Hashtable values = new Hashtable();

    // Sets the default of a key that holds no value yet.
    public static void initValue(String key, int value) {
        if (!values.containsKey(key)) {
            setValue(key, value);
        }
    }

    public static int getValue(String key) {
        return ((Integer) values.get(key)).intValue();
    }

    public static void setValue(String key, int value) {
        values.put(key, new Integer(value));
    }
}
