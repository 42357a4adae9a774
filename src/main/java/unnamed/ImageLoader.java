/*
 * Caches images by path so repeated loads share one Image; unload drops the entry so the next load
 * reads the file again.
 */
package unnamed;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

// Images cached by path, so each is read once until unloaded.
public final class ImageLoader {
    private static final Hashtable images = new Hashtable();

    public static Image load(String path) {
        Image image = (Image) images.get(path);
        if (image == null) {
            try {
                image = Image.createImage(path);
                images.put(path, image);
            } catch (IOException e) {
                // A failed read is logged and null is returned, with nothing cached, so the next
                // call tries again.
                e.printStackTrace();
            }
        }
        return image;
    }

    public static void unload(String path) {
        images.remove(path);
    }
}
