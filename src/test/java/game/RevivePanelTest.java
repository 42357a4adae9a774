/*
 * Drives one game, started with music off, to zero health three times in name order, each time
 * meeting the revive panel over frozen play. The tests leave the panel by the back key, by a send
 * that fails and by a send that succeeds. Across them, the scores 700 and 900 fill the first two
 * ranking places.
 */
package game;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import static game.Phone.*;
import static org.junit.Assert.*;

// Health gone: the revive panel over the frozen play, then game over or play again.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class RevivePanelTest {
    static Phone phone;

    @BeforeClass
    public static void start() throws Exception {
        phone = Phone.atMenu(RIGHT_SOFT);
    }

    static void loseAllHealth(int score) throws Exception {
        if (phone.num("phase") != 4) {
            // After a game over the menu is up, and FIRE starts play again.
            phone.press(FIRE);
        }
        phone.run(() -> {
            set(phone.canvas, "score", score);
            set(phone.get("player"), "health", 0);
            return null;
        });
        phone.waitFor("the panel", () -> phone.is("panel.visible"));
        assertSame(phone.get("panel"), phone.get("screen"));
        assertEquals(10, phone.num("layer"));
        int x = phone.num("player.x");
        phone.hold(RIGHT, true);
        // Holding RIGHT for two frames leaves x unchanged, showing that play is frozen under the
        // panel.
        phone.frames(2);
        phone.hold(RIGHT, false);
        assertEquals(x, phone.num("player.x"));
    }

    @Test
    public void a_backEndsTheGameAndItsScoreIsRanked() throws Exception {
        loseAllHealth(700);
        phone.press(RIGHT_SOFT);
        assertEquals(5, phone.num("phase"));
        assertNull(phone.get("screen"));
        assertEquals(700, call(phone.type("GameSettings"), "getValue", "first"));
        phone.press(FIRE);
        assertEquals(3, phone.num("phase"));
        assertEquals(0, phone.num("score"));
        assertEquals(70, phone.num("player.health"));
    }

    @Test
    public void b_okSendsTheSmsWhichFailsUnpaidThenGameOver() throws Exception {
        loseAllHealth(900);
        phone.press(LEFT_SOFT);
        // Status 3 marks the send in progress; it turns to 2 when the send fails, since no SMS
        // connection opens in the emulator.
        assertEquals(3, phone.num("SendState.status"));
        phone.waitFor("the send to fail", () -> phone.num("SendState.status") == 2);
        assertEquals(4, phone.num("phase"));
        // After the failure play stays in phase 4 until a key ends the game.
        phone.press(DOWN);
        assertEquals(5, phone.num("phase"));
        assertEquals(0, phone.num("SendState.status"));
        assertEquals(900, call(phone.type("GameSettings"), "getValue", "first"));
        // The score of 900 takes first place and moves the 700 from the first test down to second.
        assertEquals(700, call(phone.type("GameSettings"), "getValue", "second"));
        phone.press(FIRE);
    }

    @Test
    public void c_aSentSmsRevivesThePlayer() throws Exception {
        loseAllHealth(300);
        set(phone.type("SendState"), "status", 1);
        // Status 1 is a sent message, so FIRE on the panel revives the player at 70 health and
        // keeps the score of 300.
        phone.press(FIRE);
        assertEquals(4, phone.num("phase"));
        assertNull(phone.get("screen"));
        assertFalse(phone.is("panel.visible"));
        assertEquals(70, phone.num("player.health"));
        assertEquals(300, phone.num("score"));
    }
}
