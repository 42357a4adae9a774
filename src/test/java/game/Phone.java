/*
 * Boots the game in the headless emulator and gives tests one handle on it. The constructor waits
 * until the canvas is current. press, hold and run queue work on the event thread with
 * callSerially and block until it has run, while get, set, call, make and type reach the game by
 * name. waitFor polls a condition for up to 20 seconds, and frames sleeps by the paint period.
 */
package game;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertTrue;

/**
 * DXMIDlet as MicroEmulator's headless device runs it, painting every 100 ms. Its classes come
 * from the emulator's MIDlet class loader, so they are reached by name and reflection; keys and
 * changes go through the display's event thread, as the device sends them.
 */
public final class Phone {
    public static final int LEFT_SOFT = -6, RIGHT_SOFT = -7, UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5;
    public final MIDlet midlet;
    public final Object canvas;

    public Phone() throws Exception {
        // Besides the MIDlet class, the arguments ask for an in-memory record store.
        Headless.main(new String[] {"--rms", "memory", "game.DXMIDlet"});
        this.midlet = MIDletBridge.getCurrentMIDlet();
        waitFor("the canvas is shown", () -> Display.getDisplay(midlet).getCurrent() != null);
        this.canvas = Display.getDisplay(midlet).getCurrent();
    }

    // Starts the game and answers the music question; returns once the menu is up.
    public static Phone atMenu(int answer) throws Exception {
        Phone phone = new Phone();
        // Frame 18 of the intro is taken as the point where the music question is showing.
        phone.waitFor("the music question", () -> (Integer) phone.get("introScreen.frame") >= 18);
        phone.press(answer);
        phone.waitFor("the menu", () -> phone.is("menuScene.visible"));
        return phone;
    }

    public void waitFor(String what, Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.call()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    // Waits for the given number of painted frames.
    public void frames(int count) throws InterruptedException {
        // At 100 ms a frame, frames(18) sleeps 1850 ms; the extra 50 ms is margin.
        Thread.sleep(100L * count + 50);
    }

    public void run(final Callable<?> action) throws Exception {
        // The action runs on the event thread, so an Exception it throws is carried back in this
        // array and rethrown here. The latch makes run wait, for at most 10 seconds, until the
        // action has finished.
        final Exception[] failure = new Exception[1];
        final CountDownLatch done = new CountDownLatch(1);
        Display.getDisplay(this.midlet).callSerially(() -> {
            try {
                action.call();
            } catch (Exception e) {
                failure[0] = e;
            }
            done.countDown();
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    public void press(int... keys) throws Exception {
        for (int key : keys) {
            // One event, so a key that ends the MIDlet is still let go.
            run(() -> {
                call(this.canvas, "keyPressed", key);
                return call(this.canvas, "keyReleased", key);
            });
        }
    }

    public void hold(int key, boolean down) throws Exception {
        run(() -> call(this.canvas, down ? "keyPressed" : "keyReleased", key));
    }

    public Class<?> type(String name) throws ClassNotFoundException {
        // The class is loaded and initialised through the canvas's class loader, so it is the one
        // the running game uses.
        return Class.forName("unnamed." + name, true, this.canvas.getClass().getClassLoader());
    }

    public Object make(String name, Object... args) throws Exception {
        // Only the argument count is matched, so the first public constructor of that arity is
        // used whatever its parameter types.
        for (Constructor<?> c : type(name).getConstructors()) {
            if (c.getParameterTypes().length == args.length) {
                return c.newInstance(args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    public static Object call(Object target, String name, Object... args) throws Exception {
        // A Class target means a static member, used with a null receiver; get and set below
        // follow the same rule.
        Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
        for (Method m : cls.getMethods()) {
            if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                return m.invoke(target instanceof Class ? null : target, args);
            }
        }
        throw new NoSuchMethodException(name);
    }

    // A field of the canvas by path, e.g. "menuScene.visible"; "Class.field" for a static one.
    public Object get(String path) throws Exception {
        String[] parts = path.split("\\.");
        // A path that starts upper-case begins with a class name, so the walk starts at its second
        // part; otherwise it starts at the canvas with the first part. For example,
        // "Config.channel" reads the static channel of unnamed.Config, and "player.health" reads
        // the health of the canvas's player.
        Object value = Character.isUpperCase(path.charAt(0)) ? type(parts[0]) : this.canvas;
        // A null along the way ends the walk and is returned rather than dereferenced.
        for (int i = value == this.canvas ? 0 : 1; i < parts.length && value != null; i++) {
            value = get(value, parts[i]);
        }
        return value;
    }

    public boolean is(String path) throws Exception {
        // Null and non-Boolean values read as false.
        return Boolean.TRUE.equals(get(path));
    }

    public int num(String path) throws Exception {
        // A null or non-Integer value throws, failing the test.
        return (Integer) get(path);
    }

    public static Object get(Object target, String name) throws Exception {
        Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
        // getField finds public fields only, inherited ones included.
        return cls.getField(name).get(target instanceof Class ? null : target);
    }

    public static void set(Object target, String name, Object value) throws Exception {
        Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
        Field field = cls.getField(name);
        field.set(target instanceof Class ? null : target, value);
    }
}
