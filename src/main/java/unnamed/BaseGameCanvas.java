/*
 * Abstract game canvas that runs a phase state machine. Phase 1 is the music-choice intro, 2 runs
 * a LoadingTask on its own thread, and 3 is the menu with its sub-screens; phases 4 and 5 are
 * painted and keyed by abstract hooks that subclasses supply. paint and keyPressed both dispatch
 * on phase, but each first checks pauseState. hideNotify sets pauseState to 121, which shows a
 * pause screen until any key clears it. A static initializer reads a channel number from a bundled
 * text file into both this class and Config.
 */
package unnamed;

import game.DXMIDlet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public abstract class BaseGameCanvas extends GameCanvasBase {
    public static int screenWidth;
    public static int screenHeight;
    public ExitDialog exitDialog;
    public DXMIDlet midlet;
    public LoadingTask loader;
    public MusicChoiceScreen introScreen;
    public Config menuScene;
    public EnemyLayer enemyLayer;
    public AboutScreen aboutScreen;
    public OverlayLayer overlay;
    public Player midiPlayer;
    public boolean musicOn = false;
    public int phase = 0;
    // 121 while the game is paused, 100 otherwise
    public int pauseState = 100;
    public static int channel = 0;

    // Reads url.txt; the number after '#' is the channel id
    static {
        String value = null;
        try {
            InputStream stream = String.class.getResourceAsStream("/res/tBAA/url.txt");
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            if (stream != null) {
                int i;
                while ((i = stream.read()) != -1) {
                    baos.write(i);
                }
                value = new String(baos.toByteArray(), "UTF-8");
                baos.close();
                stream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        value.substring(value.indexOf("@") + 1, value.indexOf("|"));
        value.substring(value.indexOf("|") + 1, value.indexOf("^"));
        Integer.parseInt(value.substring(value.indexOf("^") + 1, value.indexOf("#")));
        // Everything after the first '#' must be a decimal integer; a trailing "#7" gives channel
        // 7, and any other text makes parseInt throw inside the class initializer.
        channel = Integer.parseInt(value.substring(value.indexOf("#") + 1));
        Config.channel = channel;
    }

    public BaseGameCanvas(DXMIDlet midlet) {
        super(midlet);

        this.midlet = midlet;
        // Every screen lays itself out from these two statics, and drawPauseScreen also fills a
        // fixed 240x320 rectangle, so both must change together.
        screenWidth = 240;
        screenHeight = 320;
        // The canvas starts in phase 1, which creates the intro screen; that screen loads its
        // images during construction.
        switchPhase(1);
        setScreen(null, 0);
        schedule(null, 0, 100);
    }

    public final void createIntroScreen() {
        introScreen = new MusicChoiceScreen(this);
    }

    public final void createScenes() {
        menuScene = new Config(this);
        overlay = new OverlayLayer(this);
        exitDialog = new ExitDialog(this);
    }

    public final void createEnemyLayer() {
        enemyLayer = new EnemyLayer(this);
    }

    public final void createAboutScreen() {
        aboutScreen = new AboutScreen(this);
    }

    /**
     * The player is only prepared and set to loop indefinitely (-1). Playback begins later, when
     * setMusicEnabled(true) calls start.
     */
    public final void startMusic() {
        InputStream stream = null;
        try {
            stream = getClass().getResourceAsStream("/res/tBAA/bgwave.mid");
            this.midiPlayer = Manager.createPlayer(stream, "audio/midi");
            this.midiPlayer.setLoopCount(-1);
            this.midiPlayer.prefetch();
            this.midiPlayer.realize();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public abstract void initGame();

    /**
     * phase is set to 2 before the thread starts, so paint routes frames to loader.paint from the
     * first frame the task exists.
     */
    private void startLoading() {
        phase = 2;
        try {
            loader = new LoadingTask(this);
            Thread thread = new Thread(loader);
            thread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The screen is created before phase becomes 1, so paint never reaches a null introScreen in
     * that phase.
     */
    private void enterIntro() {
        createIntroScreen();
        phase = 1;
        introScreen.show();
    }

    public final void enterMenu() {
        phase = 3;
        menuScene.show();
    }

    public final void enterPhase4() {
        phase = 4;
    }

    public final void enterPhase5() {
        phase = 5;
    }

    /**
     * Only ids 1 to 5 do anything; any other id is ignored without changing phase.
     */
    public final void switchPhase(int phaseId) {
        switch (phaseId) {
            case 1:
                enterIntro();
                return;
            case 2:
                startLoading();
                return;
            case 3:
                enterMenu();
                return;
            case 4:
                enterPhase4();
                return;
            case 5:
                enterPhase5();
                return;
            default:
                return;
        }
    }

    /**
     * Command 0 repaints, 1 to 4 are swallowed, and any other id goes to the subclass through
     * handleCustomCommand.
     */
    public final void handleCommand(int commandId, int param) {
        switch (commandId) {
            case 0:
                repaint();
                return;
            case 1:
            case 2:
            case 3:
            case 4:
                return;
            default:
                handleCustomCommand(commandId, param);
                return;
        }
    }

    public abstract void handleCustomCommand(int i, int i2);

    /**
     * Every key goes to all five menu screens. All five fields must already exist, because
     * createScenes, createEnemyLayer and createAboutScreen are not called here.
     */
    public final void forwardKey(int keyCode) {
        exitDialog.handleKey(keyCode);
        menuScene.handleKey(keyCode);
        overlay.handleKey(keyCode);
        enemyLayer.handleKey(keyCode);
        aboutScreen.handleKey(keyCode);
    }

    public abstract void onPhase4Key(int i);

    public abstract void onKeyUp(int i);

    public abstract void onPhase5Key(int i);

    public void keyReleased(int keyCode) {
        super.keyReleased(keyCode);
        onKeyUp(keyCode);
    }

    /**
     * pauseState returns to 100 in every case. Music restarts only through
     * setMusicEnabled(musicOn), so a player the user left off stays stopped.
     */
    private void resumeMusic() {
        pauseState = 100;
        if (midiPlayer == null) {
            return;
        }
        if (phase > 0) {
            setMusicEnabled(musicOn);
        }
    }

    public void keyPressed(int keyCode) {
        super.keyPressed(keyCode);
        // While paused, the key only resumes the game and is not passed on to any phase.
        if (pauseState == 121) {
            resumeMusic();
            return;
        }
        // Keys are forwarded in the loading phase (2) as well as the menu (3). Phase 1 ignores
        // them here, because the intro screen reads keyBits itself.
        switch (phase) {
            case 2:
            case 3:
                forwardKey(keyCode);
                return;
            case 4:
                onPhase4Key(keyCode);
                return;
            case 5:
                onPhase5Key(keyCode);
                return;
            default:
                return;
        }
    }

    public final void handleMenuAction(int action) {
        // Actions 0 and 2 both leave the menu for phase 4; they differ only in calling
        // releaseResources or resetGame. Actions 1 and 6 hand their id to exitDialog.show. Actions
        // 3 to 5 hide the menu and open the overlay, the enemy layer or the about background.
        switch (action) {
            case 0:
                menuScene.hide();
                menuScene.unload();
                releaseResources();
                switchPhase(4);
                return;
            case 1:
            case 6:
                exitDialog.show(action);
                return;
            case 2:
                menuScene.hide();
                menuScene.unload();
                resetGame();
                switchPhase(4);
                return;
            case 3:
                menuScene.hide();
                overlay.show();
                return;
            case 4:
                menuScene.hide();
                enemyLayer.show();
                return;
            case 5:
                menuScene.hide();
                aboutScreen.loadBackground();
                return;
            default:
                return;
        }
    }

    public abstract void resetGame();

    private static void drawPauseScreen(Graphics graphics) {
        graphics.setColor(0);
        graphics.fillRect(0, 0, 240, 320);
        graphics.setColor(16777215);
        graphics.setFont(Font.getFont(0, 0, 8));
        // The width of one full-width CJK character measures the strings. With a width of 12, the
        // four-character title starts at x = (240 - 48) / 2 = 96.
        int charWidth = graphics.getFont().charWidth('啊');
        graphics.drawString("游戏暂停", (screenWidth - (charWidth * 4)) / 2, (screenHeight / 3) - 5, 0);
        graphics.drawString("按任意键继续", (screenWidth - (6 * charWidth)) / 2, (screenHeight / 3) + 20, 0);
    }

    public final void paint(Graphics graphics, int i) {
        // The clip is reset to the full screen every frame, so clipping left by one screen cannot
        // cut into the next.
        graphics.setClip(0, 0, screenWidth, screenHeight);
        // The pause screen replaces the whole frame, whatever the phase.
        if (pauseState == 121) {
            drawPauseScreen(graphics);
            return;
        }
        switch (phase) {
            case 1:
                introScreen.paint(graphics, i);
                return;
            case 2:
                loader.paint(graphics, i);
                return;
            case 3:
                // Drawn back to front, so exitDialog ends up on top.
                menuScene.paint(graphics, i);
                overlay.paint(graphics, i);
                enemyLayer.paint(graphics, i);
                aboutScreen.paint(graphics, i);
                exitDialog.paint(graphics, i);
                return;
            case 4:
                paintPhase4(graphics, i);
                return;
            case 5:
                paintPhase5(graphics);
                return;
            default:
                return;
        }
    }


    /**
     * musicOn is stored even when no player exists yet. MediaException from start or stop is
     * ignored, so musicOn can disagree with actual playback.
     */
    public final void setMusicEnabled(boolean enabled) {
        musicOn = enabled;
        if (midiPlayer == null) {
            return;
        }
        if (enabled) {
            try {
                midiPlayer.start();
            } catch (MediaException e) {
            }
        } else {
            try {
                midiPlayer.stop();
            } catch (MediaException e2) {
            }
        }
    }

    public abstract void paintPhase4(Graphics graphics, int i);

    public abstract void paintPhase5(Graphics graphics);

    public abstract void releaseResources();

    /**
     * Only the player is stopped; musicOn is kept, so resumeMusic can restore the user's choice.
     */
    public void hideNotify() {
        super.hideNotify();
        pauseState = 121;
        if (midiPlayer == null) {
            return;
        }
        try {
            midiPlayer.stop();
        } catch (MediaException e) {
            e.printStackTrace();

        }
    }

    public void showNotify() {
        super.showNotify();
    }
}
