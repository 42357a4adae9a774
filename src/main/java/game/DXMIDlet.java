/*
 * Entry point of the MIDlet. The constructor seeds default values in GameSettings and copies the
 * Media-SMS application property into SendState.number. startApp builds a MainCanvas the first
 * time it runs and, on every call, makes that canvas the current display.
 */
package game;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

import unnamed.BaseGameCanvas;
import unnamed.GameSettings;
import unnamed.MainCanvas;
import unnamed.SendState;

public class DXMIDlet extends MIDlet {
    public Display display = null;
    public BaseGameCanvas canvas = null;

    public DXMIDlet() {
        GameSettings.initValue("first",0);
        GameSettings.initValue("second",0);
        GameSettings.initValue("third",0);
        GameSettings.initValue("playerGrenade",6);
        GameSettings.initValue("playerBulletType",0);
        GameSettings.initValue("playerMissile0",0);
        GameSettings.initValue("playerMissile1",0);
        GameSettings.initValue("position", -1);
        GameSettings.initValue("shang",0);
        GameSettings.initValue("yushu",0);
        String str;
        // When the Media-SMS property is absent, the constructor returns here and SendState.number
        // keeps its previous value.
        if ((str = getAppProperty("Media-SMS")) == null) {
            return;
        }
        SendState.number = str;
    }

    public void startApp() throws MIDletStateChangeException {
        // The canvas is built only on the first start, so a restart after pauseApp reuses the same
        // canvas and its state.
        if (this.canvas == null) {
            this.canvas = new MainCanvas(this);
        }
        // pauseApp clears display, so the Display is fetched again on every start.
        this.display = Display.getDisplay(this);
        this.display.setCurrent(this.canvas);
    }

    public void pauseApp() {
        this.display = null;
    }

    public void destroyApp(boolean z) {
    }
}
