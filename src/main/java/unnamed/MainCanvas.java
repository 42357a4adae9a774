package unnamed;

import game.DXMIDlet;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The canvas DXMIDlet starts: play (phase 4) and game over (phase 5). Play steps once a frame,
 * in paint, like the soldiers that animate and fire as they are drawn.
 */
public final class MainCanvas extends BaseGameCanvas {
    // The main menu's cursor.
    public int selectedIndex = 0;
    public Player2 player;
    public int score = 0;
    // The revive panel, opened when health runs out.
    public MessagePanel panel;
    // Play is drawn here, so the field stays frozen under the panel.
    public Image playImage;
    public Random random = new Random();

    public MainCanvas(DXMIDlet midlet) {
        super(midlet);
    }

    public final void initGame() {
        this.playImage = Image.createImage(screenWidth, screenHeight);
        this.panel = new MessagePanel(this, "Bạn đã hết máu. Gửi một tin nhắn SMS để tiếp tục trò chơi?",
            Font.getFont(0, 0, 8), 20, 80, screenWidth - 40, 120);
        resetGame();
    }

    // A new game: the player from GameSettings, a blocking and a passable obstacle, a wave.
    public final void resetGame() {
        ObjectLists.clearAll();
        this.player = new Player2();
        this.player.x = 20;
        this.player.y = 160;
        this.score = 0;
        ObjectLists.obstacles.addElement(new Obstacle(this.random.nextInt(2), 100, 150));
        ObjectLists.obstacles.addElement(new Obstacle(2 + this.random.nextInt(2), 60, 250));
        newWave();
    }

    // Four soldiers, one in each state that draws, and a supply pickup of type 0, 1, 2 or 7.
    private void newWave() {
        int[] states = {0, 2, 3, 5};
        for (int n = 0; n < states.length; n++) {
            Soldier soldier = new Soldier();
            soldier.randomize();
            soldier.state = states[n];
            soldier.x = 140 + n * 25;
            soldier.y = 110 + soldier.lane * 45;
            soldier.dropsGift = this.random.nextInt(2) == 0;
            Soldier.register(soldier);
        }
        int[] supplies = {0, 1, 2, 7};
        PickupItem supply = new PickupItem(new FrameSet(ImageLoader.load("/res/roadblock/gift.png"), 4, 1));
        supply.type = supplies[this.random.nextInt(supplies.length)];
        supply.frame = supply.type % 4;
        supply.x = screenWidth;
        supply.y = 110 + this.random.nextInt(4) * 45;
        ObjectLists.items.addElement(supply);
    }

    // The loading task is done with once play starts.
    public final void releaseResources() {
        this.loader = null;
    }

    // No command other than 0 is scheduled.
    public final void handleCustomCommand(int commandId, int param) {
    }

    private void updateGame() {
        this.player.move(this.keyStates);
        ObjectLists.updateAll(this.player);
        ObjectLists.updateMoving();
        ObjectLists.stepAll();
        ObjectLists.removeExpired();
        for (int i = ObjectLists.playerBullets.size() - 1; i >= 0; i--) {
            Bullet bullet = (Bullet) ObjectLists.playerBullets.elementAt(i);
            bullet.update();
            if (ObjectLists.tryHit(bullet)) {
                this.score += 100;
                bullet.fire();
            } else {
                bullet.removeIfOffscreen();
            }
        }
        for (int i = ObjectLists.enemyBullets.size() - 1; i >= 0; i--) {
            Bullet bullet = (Bullet) ObjectLists.enemyBullets.elementAt(i);
            bullet.update();
            if (bullet.hitTest(this.player, false)) {
                this.player.health -= 10;
                bullet.fire();
            } else {
                bullet.removeIfOffscreen();
            }
        }
        for (int i = ObjectLists.items.size() - 1; i >= 0; i--) {
            PickupItem item = (PickupItem) ObjectLists.items.elementAt(i);
            item.move();
            item.applyPickup(this.player);
            item.removeIfOffscreen();
        }
        if (ObjectLists.enemies.size() + ObjectLists.moving.size() + ObjectLists.standFiring.size()
                + ObjectLists.squatFiring.size() + ObjectLists.collected.size() == 0) {
            newWave();
        }
        if (this.player.health <= 0) {
            this.panel.visible = true;
            setScreen(this.panel, this.panel.layer);
        }
    }

    public final void paintPhase4(Graphics g, int layer) {
        if (this.screen == null) {
            updateGame();
            paintPlay(this.playImage.getGraphics());
        }
        g.drawImage(this.playImage, 0, 0, 0);
    }

    private void paintPlay(Graphics g) {
        g.setColor(0x506030);
        g.fillRect(0, 0, screenWidth, screenHeight);
        for (int i = 0; i < ObjectLists.obstacles.size(); i++) {
            ((Obstacle) ObjectLists.obstacles.elementAt(i)).paint(g, 0);
        }
        ObjectLists.drawAll(g, 0);
        for (int i = 0; i < ObjectLists.items.size(); i++) {
            ((PickupItem) ObjectLists.items.elementAt(i)).paint(g, 0);
        }
        this.player.paint(g, 0);
        for (int i = 0; i < ObjectLists.playerBullets.size(); i++) {
            ((Bullet) ObjectLists.playerBullets.elementAt(i)).render(g, 0);
        }
        for (int i = 0; i < ObjectLists.enemyBullets.size(); i++) {
            ((Bullet) ObjectLists.enemyBullets.elementAt(i)).render(g, 0);
        }
        playEffects(g, ObjectLists.bulletEffects);
        playEffects(g, ObjectLists.otherEffects);
        // The HUD: health, score, weapon with its ammo, grenades.
        int[] ammo = {0, this.player.weapon1Ammo, this.player.weapon2Ammo, this.player.weapon3Ammo};
        g.setColor(0);
        g.fillRect(0, 0, screenWidth, 36);
        g.setColor(0xffffff);
        g.setFont(Font.getFont(0, 0, 8));
        g.drawString("生命 " + this.player.health + "   分数 " + this.score, 2, 2, 0);
        g.drawString("武器 " + this.player.weaponType + (this.player.weaponType == 0 ? "" : " 弹药 " + ammo[this.player.weaponType]), 2, 18, 0);
        SpriteRenderer.draw(g, 0, 160, 20);
        g.drawString("x " + this.player.grenades, 176, 18, 0);
    }

    // Draws each hit effect and steps it; one on its last frame is dropped.
    private static void playEffects(Graphics g, Vector effects) {
        for (int i = effects.size() - 1; i >= 0; i--) {
            Projectile effect = (Projectile) effects.elementAt(i);
            effect.paint(g, 0);
            if (effect.frame == effect.frames.length - 1) {
                effects.removeElementAt(i);
            } else {
                effect.nextFrame();
            }
        }
    }

    /**
     * While the revive panel is open, keys go to it. Otherwise FIRE shoots, 0 throws a grenade
     * and the right soft key returns to the menu, where the game waits.
     */
    public final void onPhase4Key(int keyCode) {
        if (this.panel.visible) {
            if (SendState.status == 1 || SendState.status == 2) {
                this.panel.close();
            } else if (SendState.status == 0 && keyCode == -6) {
                SendState.send();
            } else if (SendState.status == 0 && keyCode == -7) {
                this.panel.close();
            }
        } else if (keyCode == -7) {
            switchPhase(3);
        } else if (keyCode == KEY_NUM0) {
            if (this.player.grenades > 0) {
                this.player.grenades--;
                int before = ObjectLists.collected.size();
                ObjectLists.collectNear(this.player);
                this.score += 100 * (ObjectLists.collected.size() - before);
            }
        } else if (getGameAction(keyCode) == FIRE) {
            this.player.fire();
        }
    }

    // The player stands still again once a key is let go.
    public final void onKeyUp(int keyCode) {
        if (this.phase == 4) {
            this.player.frame = 0;
        }
    }

    // Called by the panel as it closes: a sent SMS revives the player, anything else ends the game.
    public final void closePanel(MessagePanel panel, int layer) {
        setScreen(null, 0);
        if (SendState.status == 1) {
            this.player.health = 70;
        } else {
            gameOver();
        }
        SendState.status = 0;
    }

    // The score takes its place among the three best, then phase 5.
    private void gameOver() {
        int value = this.score;
        for (int n = 0; n < EnemyLayer.keys.length; n++) {
            int best = GameSettings.getValue(EnemyLayer.keys[n]);
            if (value > best) {
                GameSettings.setValue(EnemyLayer.keys[n], value);
                value = best;
            }
        }
        switchPhase(5);
    }

    public final void paintPhase5(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, screenWidth, screenHeight);
        g.setColor(0xffffff);
        g.setFont(Font.getFont(0, 0, 8));
        g.drawString("游戏结束", screenWidth / 2, screenHeight / 3, Graphics.HCENTER | Graphics.TOP);
        g.drawString("得分 " + this.score, screenWidth / 2, screenHeight / 3 + 30, Graphics.HCENTER | Graphics.TOP);
        g.drawString("按任意键返回菜单", screenWidth / 2, screenHeight / 3 + 60, Graphics.HCENTER | Graphics.TOP);
    }

    // Any key returns to the menu with a fresh game.
    public final void onPhase5Key(int keyCode) {
        resetGame();
        switchPhase(3);
    }
}
