/*
 * Drives one game, started with music off, through the exit dialog. The tests run in name order,
 * so each starts from the menu the previous one returned to. The first two leave the dialog back
 * to the menu; the last confirms twice and waits for the MIDlet to stop.
 */
package game;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

import static game.Phone.*;
import static org.junit.Assert.*;

// 更多游戏 and 退出游戏: the dialog's ways back to the menu, then its way out of the MIDlet.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ExitDialogTest {
    static Phone phone;

    @BeforeClass
    public static void start() throws Exception {
        // Answering with the right soft key leaves music off, which the first test checks.
        phone = Phone.atMenu(RIGHT_SOFT);
    }

    @Test
    public void a_musicStaysOffAndMoreGamesGoesBackWithTheCursorOnTop() throws Exception {
        assertFalse(phone.is("musicOn"));
        phone.press(DOWN, FIRE);
        assertTrue(phone.is("exitDialog.visible"));
        assertEquals(1, phone.num("exitDialog.mode"));
        phone.press(DOWN);
        // DOWN inside the dialog must leave the menu cursor behind it at 0.
        assertEquals(0, phone.num("selectedIndex"));
        phone.press(RIGHT_SOFT);
        assertFalse(phone.is("exitDialog.visible"));
        assertTrue(phone.is("menuScene.visible"));
        assertEquals(0, phone.num("selectedIndex"));
    }

    @Test
    public void b_exitGoesBackAtItsFirstStep() throws Exception {
        phone.press(DOWN, DOWN, DOWN, DOWN, DOWN, DOWN, LEFT_SOFT);
        assertTrue(phone.is("exitDialog.visible"));
        assertEquals(6, phone.num("exitDialog.mode"));
        phone.press(RIGHT_SOFT);
        assertFalse(phone.is("exitDialog.visible"));
        assertTrue(phone.is("menuScene.visible"));
    }

    @Test
    public void c_exitConfirmedTwiceEndsTheMidlet() throws Exception {
        phone.press(DOWN, DOWN, DOWN, DOWN, DOWN, DOWN, FIRE, LEFT_SOFT);
        assertEquals(1, phone.num("exitDialog.step"));
        // After one confirmation the MIDlet is still the current one; only the second confirmation
        // ends it.
        assertSame(phone.midlet, MIDletBridge.getCurrentMIDlet());
        phone.press(LEFT_SOFT);
        phone.waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != phone.midlet);
    }
}
