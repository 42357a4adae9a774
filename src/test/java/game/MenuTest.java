/*
 * Runs one game, started with music on, through the intro, the menu, the screens its entries open
 * and the pause. The tests run in name order, so each starts where the previous one left the
 * cursor and screens. Fields are read by path through Phone, and changes the game must see are
 * made inside run.
 */
package game;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import static game.Phone.*;
import static org.junit.Assert.*;

// Intro, loading, the main menu and the screens it opens, pause: one game, run in order.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest {
    static Phone phone;

    @BeforeClass
    public static void start() throws Exception {
        phone = Phone.atMenu(LEFT_SOFT);
    }

    @Test
    public void a_introTurnsMusicOnThenLoadsTheMenu() throws Exception {
        // With the left soft key as the answer, music is on and the intro is over: its logo is
        // dropped and the loader is at 100.
        assertTrue(phone.is("musicOn"));
        assertEquals(3, phone.num("phase"));
        assertFalse(phone.is("introScreen.active"));
        assertNull(phone.get("introScreen.logoImage"));
        assertEquals(100, phone.num("loader.progress"));
        assertEquals(101, phone.num("Config.channel"));
        assertNotNull(phone.get("player"));
    }

    @Test
    public void b_cursorMovesAndAHiddenMenuTakesNoKeys() throws Exception {
        assertEquals(0, phone.num("selectedIndex"));
        phone.press(DOWN, DOWN, DOWN, DOWN, UP);
        // From 0, four DOWNs and one UP leave the cursor at 3.
        assertEquals(3, phone.num("selectedIndex"));
        phone.press(FIRE);
        assertFalse(phone.is("menuScene.visible"));
        assertTrue(phone.is("overlay.visible"));
        // The menu is hidden behind the overlay, so this DOWN must leave the cursor at 3.
        phone.press(DOWN);
        assertEquals(3, phone.num("selectedIndex"));
        phone.press(RIGHT_SOFT);
        assertTrue(phone.is("menuScene.visible"));
        assertFalse(phone.is("overlay.visible"));
    }

    @Test
    public void c_rankingAndAboutReturnToTheMenu() throws Exception {
        Object settings = phone.type("GameSettings");
        call(settings, "setValue", "first", 900);
        // From 3, DOWN reaches 4, whose screen is enemyLayer; opening it must leave the seeded 900
        // in place.
        phone.press(DOWN, LEFT_SOFT);
        assertTrue(phone.is("enemyLayer.visible"));
        assertEquals(900, call(settings, "getValue", "first"));
        // Back to the menu, then DOWN to index 5 opens the about screen.
        phone.press(RIGHT_SOFT, DOWN, FIRE);
        assertFalse(phone.is("enemyLayer.visible"));
        assertTrue(phone.is("aboutScreen.visible"));
        assertNotNull(phone.get("aboutScreen.background"));
        // Held keys scroll a text longer than the box, and stop at its ends.
        phone.run(() -> {
            set(phone.get("aboutScreen"), "contentHeight", 400);
            return null;
        });
        // Each pair is a key held for 18 frames and the scrollY expected after it. DOWN and
        // KEY_NUM8 stop at 130, and UP and KEY_NUM2 stop at 0, so holding a key past either end
        // leaves scrollY there.
        int[][] holds = {{DOWN, 130}, {Canvas.KEY_NUM2, 0}, {Canvas.KEY_NUM8, 130}, {UP, 0}};
        for (int[] hold : holds) {
            phone.hold(hold[0], true);
            phone.frames(18);
            phone.hold(hold[0], false);
            assertEquals(hold[1], phone.num("aboutScreen.scrollY"));
        }
        phone.press(RIGHT_SOFT);
        assertTrue(phone.is("menuScene.visible"));
        assertNull(phone.get("aboutScreen.background"));
    }

    @Test
    public void d_hiddenCanvasPausesUntilAKey() throws Exception {
        Display display = Display.getDisplay(phone.midlet);
        phone.run(() -> { display.setCurrent(new Form("away")); return null; });
        // Hiding the canvas pauses the game with pauseState 121 and takes the MIDI player out of
        // STARTED.
        phone.waitFor("the pause", () -> phone.num("pauseState") == 121);
        assertNotEquals(Player.STARTED, ((Player) phone.get("midiPlayer")).getState());
        phone.run(() -> { display.setCurrent((Canvas) phone.canvas); return null; });
        phone.frames(2);
        int cursor = phone.num("selectedIndex");
        // The first key after the pause only resumes: pauseState goes back to 100 and the cursor
        // does not move.
        phone.press(DOWN);
        assertEquals(100, phone.num("pauseState"));
        assertEquals(cursor, phone.num("selectedIndex"));
        assertTrue(phone.is("musicOn"));
        assertEquals(Player.STARTED, ((Player) phone.get("midiPlayer")).getState());
    }

    @Test
    public void e_continueAndNewGameLeaveTheMenuForPlay() throws Exception {
        while (phone.num("selectedIndex") != 0) {
            phone.press(UP);
        }
        phone.press(FIRE);
        assertEquals(4, phone.num("phase"));
        assertFalse(phone.is("menuScene.visible"));
        phone.press(RIGHT_SOFT);
        assertEquals(3, phone.num("phase"));
        // A score of 500 is set so the test can see that starting from index 2 resets it to 0.
        phone.run(() -> { set(phone.canvas, "score", 500); return null; });
        phone.press(DOWN, DOWN, FIRE);
        assertEquals(4, phone.num("phase"));
        assertEquals(0, phone.num("score"));
    }
}
