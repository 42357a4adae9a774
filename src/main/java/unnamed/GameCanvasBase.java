package unnamed;

import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * The full-screen canvas under BaseGameCanvas: key bits, the command timer and the screen drawn
 * over play.
 */
public abstract class GameCanvasBase extends Canvas {
    // Keys held now; one bit each: 1 << getGameAction, 0x2000 and 0x4000 for the soft keys -6
    // and -7, 1 << (keyCode - 30) for the digits.
    public int keyStates = 0;
    // The same bits, for keys pressed since the last frame was painted.
    public int keyBits = 0;
    public Entity screen = null;
    public int layer = 0;
    private final Display display;

    public GameCanvasBase(MIDlet midlet) {
        setFullScreenMode(true);
        this.display = Display.getDisplay(midlet);
    }

    public abstract void handleCommand(int commandId, int param);

    public abstract void paint(Graphics g, int layer);

    /**
     * Sends commandId to handleCommand every period ms, on the display's event thread so that it
     * never runs beside paint or a key. A null timer gets a new one.
     */
    public final void schedule(Timer timer, final int commandId, int period) {
        if (timer == null) {
            timer = new Timer();
        }
        final Runnable command = new Runnable() {
            public void run() {
                handleCommand(commandId, 0);
            }
        };
        timer.schedule(new TimerTask() {
            public void run() {
                display.callSerially(command);
            }
        }, period, period);
    }

    // The screen drawn over play, with the layer paint passes on; null and 0 for none.
    public final void setScreen(Entity screen, int layer) {
        this.screen = screen;
        this.layer = layer;
    }

    public final void paint(Graphics g) {
        paint(g, this.layer);
        if (this.screen != null) {
            this.screen.paint(g, this.layer);
        }
        this.keyBits = 0;
    }

    private int keyBit(int keyCode) {
        if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
            return 1 << (keyCode - 30);
        }
        if (keyCode == -6) {
            return 0x2000;
        }
        if (keyCode == -7) {
            return 0x4000;
        }
        int action = getGameAction(keyCode);
        return action == 0 ? 0 : 1 << action;
    }

    public void keyPressed(int keyCode) {
        int bit = keyBit(keyCode);
        this.keyStates |= bit;
        this.keyBits |= bit;
    }

    public void keyReleased(int keyCode) {
        this.keyStates &= ~keyBit(keyCode);
    }
}
