/*
 * Answers the music question with the left soft key, opens dialog mode 1 from menu index 1, and
 * checks that its OK ends the MIDlet.
 */
package game;

import org.junit.Test;
import org.microemu.MIDletBridge;

import static game.Phone.*;
import static org.junit.Assert.*;

public class MoreGamesTest {
    @Test
    public void okOnTheGamehubDialogEndsTheMidlet() throws Exception {
        Phone phone = Phone.atMenu(LEFT_SOFT);
        phone.press(DOWN, LEFT_SOFT);
        assertEquals(1, phone.num("exitDialog.mode"));
        phone.press(LEFT_SOFT);
        phone.waitFor("the MIDlet to end", () -> MIDletBridge.getCurrentMIDlet() != phone.midlet);
    }
}
