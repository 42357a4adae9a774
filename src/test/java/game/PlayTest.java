/*
 * Plays in one game started with music off. Before each test a new game is started from menu index
 * 2, after leaving play for the menu if the last test ended in it. Scene tests clear ObjectLists,
 * place the player and register soldiers inside run, then let frames pass or wait on a condition.
 * The tests after the rules comment call single game methods on objects made on the spot.
 */
package game;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import static game.Phone.*;
import static org.junit.Assert.*;

// Play (phase 4): each test sets its scene on the event thread, then lets the game run.
public class PlayTest {
    static Phone phone;

    @BeforeClass
    public static void start() throws Exception {
        phone = Phone.atMenu(RIGHT_SOFT);
    }

    @Before
    public void newGame() throws Exception {
        // A previous test may have ended in play, so the right soft key brings back the menu
        // first.
        if (phone.num("phase") == 4) {
            phone.press(RIGHT_SOFT);
        }
        while (phone.num("selectedIndex") != 2) {
            phone.press(DOWN);
        }
        phone.press(FIRE);
        assertEquals(4, phone.num("phase"));
    }

    static Vector list(String name) throws Exception {
        return (Vector) phone.get("ObjectLists." + name);
    }

    // A bare field: the player at x, y and the given soldiers, nothing else.
    static Object scene(int playerX, int playerY) throws Exception {
        // clearAll is static, so the class is the call target; the player is a field of the canvas
        // and is then moved by hand.
        call(phone.type("ObjectLists"), "clearAll");
        Object player = phone.get("player");
        set(player, "x", playerX);
        set(player, "y", playerY);
        return player;
    }

    static Object soldier(int state, int x, int y) throws Exception {
        Object soldier = phone.make("Soldier");
        set(soldier, "state", state);
        set(soldier, "x", x);
        set(soldier, "y", y);
        call(phone.type("Soldier"), "register", soldier);
        return soldier;
    }

    @Test
    public void aNewGameHasThePlayerSoldiersOfEachStateAndObstacles() throws Exception {
        assertEquals(70, phone.num("player.health"));
        assertEquals(6, phone.num("player.grenades"));
        assertEquals(0, phone.num("player.weaponType"));
        int[] sizes = {list("enemies").size(), list("moving").size(), list("standFiring").size(), list("squatFiring").size()};
        assertArrayEquals(new int[] {1, 1, 1, 1}, sizes);
        int blocking = 0;
        for (Object obstacle : list("obstacles")) {
            int type = (Integer) get(obstacle, "type");
            // Obstacles of type 2 or 3 are not counted: of the two obstacles, exactly one has
            // another type.
            blocking += type == 2 || type == 3 ? 0 : 1;
        }
        assertEquals(1, blocking);
        assertEquals(2, list("obstacles").size());
    }

    @Test
    public void aShotSoldierDiesBlinksAndLeavesItsGift() throws Exception {
        Object[] target = new Object[1];
        phone.run(() -> {
            scene(20, 160);
            target[0] = soldier(0, 120, 150);
            set(target[0], "dropsGift", true);
            set(target[0], "lane", 2);
            return null;
        });
        // One FIRE puts exactly one player bullet in flight toward the state 0 soldier at 120,150.
        phone.press(FIRE);
        assertEquals(1, list("playerBullets").size());
        phone.waitFor("the hit", () -> list("collected").contains(target[0]));
        // The hit sets state 8, raises the score from 0 to 100 and removes the bullet, while the
        // soldier waits on collected.
        assertEquals(8, get(target[0], "state"));
        assertEquals(100, phone.num("score"));
        assertTrue(list("playerBullets").isEmpty());
        phone.waitFor("the gift", () -> {
            for (Object item : list("items")) {
                if ((Integer) get(item, "type") == 5) {
                    return true;
                }
            }
            return false;
        });
        // By the time the type 5 gift appears, the soldier has left collected and its deathTick is
        // past 10.
        assertFalse(list("collected").contains(target[0]));
        assertTrue((Integer) get(target[0], "deathTick") > 10);
    }

    @Test
    public void soldiersFaceThePlayerWalkUpToAnObstacleAndFire() throws Exception {
        Object[] soldiers = new Object[2];
        phone.run(() -> {
            scene(20, 160);
            // A type 0 obstacle at x 100 lies between the player at 20 and the state 2 soldier at
            // 160. That soldier walks left and must stop between 120 and 160, while the state 3
            // soldier at 200,250 only turns toward the player.
            list("obstacles").addElement(phone.make("Obstacle", 0, 100, 150));
            soldiers[0] = soldier(2, 160, 150);
            soldiers[1] = soldier(3, 200, 250);
            return null;
        });
        phone.frames(15);
        assertEquals(true, get(soldiers[1], "facingLeft"));
        int x = (Integer) get(soldiers[0], "x");
        assertTrue("walked left, stopped by the obstacle: " + x, x < 160 && x > 120);
        // Three more frames with no change in x show the soldier has stopped, and enemy bullets
        // are in flight by then.
        phone.frames(3);
        assertEquals(x, get(soldiers[0], "x"));
        assertFalse(list("enemyBullets").isEmpty());
        // With the player more than its reach to its right, it turns round.
        phone.run(() -> {
            set(soldiers[1], "x", 20 - 41);
            return null;
        });
        // Two frames after the soldier is moved to 20 - 41 = -21, 41 left of the player, it must
        // face right.
        phone.frames(2);
        assertEquals(false, get(soldiers[1], "facingLeft"));
    }

    @Test
    public void anEnemyBulletCostsHealthAndShowsItsEffect() throws Exception {
        phone.run(() -> {
            scene(20, 160);
            // A distant soldier keeps the field from being empty, so no new wave starts during the
            // test.
            soldier(0, 200, 40);
            // The enemy bullet starts at 70,180, near the player at 20,160; its hit takes health
            // from 70 to 60.
            call(phone.type("GameObject"), "spawnBullet", 70, 180, false, 1);
            return null;
        });
        // The effect lasts three frames from the hit: look for it while waiting.
        boolean[] effect = new boolean[1];
        phone.waitFor("the hit and its effect", () -> {
            // The |= keeps a sighting once made, since the effect may be gone by the time health
            // reads 60.
            effect[0] |= !list("bulletEffects").isEmpty();
            return effect[0] && phone.num("player.health") == 60;
        });
        assertTrue(list("enemyBullets").isEmpty());
    }

    @Test
    public void pickupsDriftLeftAndAreGoneAtTheEdge() throws Exception {
        Object[] item = new Object[1];
        phone.run(() -> {
            scene(20, 40);
            soldier(0, 200, 40);
            // Built from the 4 by 1 gift frames and placed at x 0, the item drifts left and is
            // dropped once x is -30 or below.
            item[0] = phone.make("PickupItem", phone.make("FrameSet", call(phone.type("ImageLoader"), "load", "/res/roadblock/gift.png"), 4, 1));
            set(item[0], "x", 0);
            set(item[0], "y", 280);
            list("items").addElement(item[0]);
            return null;
        });
        phone.waitFor("the item to go", () -> !list("items").contains(item[0]));
        assertTrue((Integer) get(item[0], "x") <= -30);
    }

    @Test
    public void aGrenadeTakesTheSoldiersNearAndNoneLeftDoesNothing() throws Exception {
        Object[] near = new Object[2];
        phone.run(() -> {
            // The player at 100,200 has soldiers at x 80 and 200. KEY_NUM0 spends one grenade,
            // from 6 to 5, and takes only the soldier 20 away, leaving the one 100 away.
            scene(100, 200);
            near[0] = soldier(0, 80, 100);
            near[1] = soldier(0, 200, 100);
            return null;
        });
        phone.press(Canvas.KEY_NUM0);
        assertEquals(5, phone.num("player.grenades"));
        assertTrue(list("collected").contains(near[0]));
        assertTrue(list("enemies").contains(near[1]));
        // At x 180 the player is 20 from the remaining soldier, as close as the first one was, so
        // the key doing nothing comes from having 0 grenades.
        phone.run(() -> {
            set(phone.get("player"), "grenades", 0);
            set(phone.get("player"), "x", 180);
            return null;
        });
        phone.press(Canvas.KEY_NUM0);
        assertEquals(0, phone.num("player.grenades"));
        assertTrue(list("enemies").contains(near[1]));
    }

    @Test
    public void aClearedFieldBringsAWaveAndTheMenuKeepsTheGame() throws Exception {
        // An empty field brings one soldier on both enemies and moving, plus at least one supply
        // item of type 2 or lower, or type 7.
        phone.run(() -> scene(20, 160));
        phone.waitFor("a new wave", () -> list("enemies").size() == 1 && list("moving").size() == 1);
        boolean supply = false;
        for (Object item : list("items")) {
            int type = (Integer) get(item, "type");
            supply |= type <= 2 || type == 7;
        }
        assertTrue(supply);
        Object player = phone.get("player");
        phone.press(RIGHT_SOFT);
        assertEquals(3, phone.num("phase"));
        assertTrue(phone.is("menuScene.visible"));
        while (phone.num("selectedIndex") != 0) {
            phone.press(UP);
        }
        phone.press(FIRE);
        assertEquals(4, phone.num("phase"));
        // The same player object after menu index 0 shows that this entry resumes the game rather
        // than starting a new one.
        assertSame(player, phone.get("player"));
    }

    // The rules under the jobs: hit boxes, pickups, ammo, bullets leaving the screen.
    @Test
    public void hitBoxesMirrorWithTheFrameAndMustOverlap() throws Exception {
        phone.run(() -> {
            // Sprite a has 5 by 1 frames and a hit rect at 33,2 sized 20 by 48, so it spans x 33
            // to 53 and y 2 to 50 and meets b at 40,10. Flipping a mirrors that rect within the
            // frame, away from b. Moving b to x 5 meets the flipped rect again, tested from b's
            // side, and b at y 52 lies below 50.
            Object a = call(phone.type("AnimatedSprite"), "load", "/res/army/standfire/standfire2.png", 5, 1);
            call(a, "setFrameRect", 33, 2, 20, 48);
            Object b = call(phone.type("AnimatedSprite"), "load", "/res/effect/shot.png", 1, 1);
            set(b, "x", 40);
            set(b, "y", 10);
            assertEquals(true, call(a, "hitTest", b, false));
            set(a, "flipped", true);
            assertEquals(false, call(a, "hitTest", b, false));
            set(b, "x", 5);
            assertEquals(true, call(b, "hitTest", a, false));
            set(b, "y", 52);
            assertEquals(false, call(a, "hitTest", b, false));
            return null;
        });
    }

    @Test
    public void pickupsGiveByTypeCapHealthAndNeedATouch() throws Exception {
        phone.run(() -> {
            Object player = phone.make("Player2");
            Object frames = phone.make("FrameSet", call(phone.type("ImageLoader"), "load", "/res/roadblock/gift.png"), 4, 1);
            // Each row is type, health before and health after: type 3 adds 20, type 6 adds 10,
            // and types 0 and 7 leave health alone. Together the four pickups leave 200 weapon1
            // ammo, weapon 1 and 12 grenades on the fresh Player2.
            int[][] cases = {{3, 50, 70}, {6, 50, 60}, {0, 50, 50}, {7, 50, 50}};
            for (int[] c : cases) {
                Object item = phone.make("PickupItem", frames);
                set(item, "type", c[0]);
                set(player, "health", c[1]);
                call(item, "applyPickup", player);
                assertEquals(c[2], get(player, "health"));
            }
            assertEquals(200, get(player, "weapon1Ammo"));
            assertEquals(1, get(player, "weaponType"));
            assertEquals(12, get(player, "grenades"));
            Object far = phone.make("PickupItem", frames);
            set(far, "type", 7);
            set(far, "x", 100);
            // At x 100 the type 7 item is not touching the player, so it gives no grenades and
            // stays on the list.
            list("items").addElement(far);
            call(far, "applyPickup", player);
            assertEquals(12, get(player, "grenades"));
            assertTrue(list("items").contains(far));
            return null;
        });
    }

    @Test
    public void weaponsSpendAmmoAndFallBackToTheFirst() throws Exception {
        phone.run(() -> {
            Object player = phone.make("Player2");
            set(player, "weaponType", 3);
            set(player, "weapon3Ammo", 2);
            // With 2 ammo, the first shot leaves weapon 3 selected. The second shot empties the
            // ammo and drops to weapon 0, which the third shot then uses. Each bullet records the
            // weapon that fired it.
            call(player, "fire");
            assertEquals(3, get(player, "weaponType"));
            call(player, "fire");
            assertEquals(0, get(player, "weapon3Ammo"));
            assertEquals(0, get(player, "weaponType"));
            call(player, "fire");
            assertEquals(0, get(player, "weaponType"));
            Vector bullets = list("playerBullets");
            assertEquals(3, get(bullets.elementAt(bullets.size() - 2), "weaponType"));
            assertEquals(0, get(bullets.lastElement(), "weaponType"));
            return null;
        });
    }

    @Test
    public void bulletsGoAtEachEdge() throws Exception {
        phone.run(() -> {
            // Only the bullet at 100,100 stays; the other four places lie past the left, right,
            // top and bottom edges.
            int[][] places = {{-10, 100}, {250, 100}, {100, -10}, {100, 330}, {100, 100}};
            for (int[] p : places) {
                Object bullet = call(phone.type("GameObject"), "spawnBullet", p[0], p[1], false, 0);
                call(bullet, "removeIfOffscreen");
                assertEquals(p[0] == 100 && p[1] == 100, list("enemyBullets").contains(bullet));
            }
            return null;
        });
    }
}
