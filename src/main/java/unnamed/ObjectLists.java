/*
 * Keeps the game's objects in shared static Vectors, one per kind, and runs the per-frame passes
 * over them. Six active lists (enemies, roadblocks, moving, standFiring, pickups, squatFiring) are
 * checked against the player, stepped, reset and painted in that fixed order. tryHit and
 * collectNear move a matched object into collected with state 8, and removeExpired later drops it
 * from there, sometimes spawning a gift into items. clearAll empties every list, including the
 * bullet and effect lists that no other method here touches.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ObjectLists {
	
	public static Vector enemies = new Vector();
	public static Vector standFiring = new Vector();
	public static Vector roadblocks = new Vector();
	public static Vector moving = new Vector();
	public static Vector pickups = new Vector();
	public static Vector squatFiring = new Vector();
	/**
	 * Objects taken out of the active lists by tryHit or collectNear; resetAll, stepAll and
	 * drawAll still visit them until removeExpired removes them.
	 */
	public static Vector collected = new Vector();
	public static Vector playerBullets = new Vector();
	public static Vector enemyBullets = new Vector();
	public static Vector bulletEffects = new Vector();
	public static Vector otherEffects = new Vector();
	/**
	 * Read here only by updateMoving, to decide whether a walker may step.
	 */
	public static Vector obstacles = new Vector();
	// Pickup items: gifts and supplies.
	public static Vector items = new Vector();
	

	/**
	 * Moves expired entries out of the collected list. An entry goes once its deathTick passes 10,
	 * and if it has dropsGift it first spawns a gift pickup.
	 */
	public static void removeExpired() {
		// size() is read on every pass because removal inside the loop shrinks the list.
		for (int i = 0; i < ObjectLists.collected.size(); i++) {
			GameObject obj = (GameObject) ObjectLists.collected.elementAt(i);
			if (obj.deathTick > 10) {
				if (obj.dropsGift) {
					// A fresh image, FrameSet and PickupItem are built for each gift dropped.
					Image img = ImageLoader.load("/res/roadblock/gift.png");
					
					FrameSet sprFrames = new FrameSet(img,4,1);
					PickupItem item = new PickupItem(sprFrames);
					item.lane = obj.lane;
					// The gift type follows the lane: lane 0 gives type 3, lane 1 gives type 4.
					item.type = 3 + obj.lane;
					// The gift appears 10 px right of and 32 px below the removed object, so an
					// object at (100, 40) drops its gift at (110, 72).
					item.x = obj.x + 10;
					item.y = obj.y + 32;
					ObjectLists.items.addElement(item);
				}
				
				// Step back so the entry that moves into this index is not skipped.
				ObjectLists.collected.removeElementAt(i--);
			}
		}
	}
	
	/**
	 * Moves each walking soldier one step unless an obstacle ahead of it in its direction of travel
	 * overlaps its box.
	 */
	public static void updateMoving() {
		Enumeration e = ObjectLists.moving.elements();
		while (e.hasMoreElements()) {
			GameObject walker = (GameObject) e.nextElement();			
			// Cleared every call, so a walker stays blocked only while an overlapping obstacle is
			// still ahead of it.
			walker.blocked = false;
			// Every walker scans the whole obstacle list, so one call costs walkers times
			// obstacles hit tests.
			Enumeration e2 = ObjectLists.obstacles.elements();
			while (e2.hasMoreElements()) {
				Obstacle obs = (Obstacle) e2.nextElement();
				// Obstacles of type 2 and 3 never block a walker.
				if (obs.type != 2 && obs.type != 3)
					if (walker.facingLeft) {
						// Only obstacles on the side the walker faces count, so an overlapping
						// obstacle behind it does not stop it walking away.
						if ( (obs.x < walker.x) && obs.hitTest(walker.moveSprite,false) )
							walker.blocked = true;
					} else {
						if ( (obs.x > walker.x) && obs.hitTest(walker.moveSprite,false) )
							walker.blocked = true;						
					}
			}
			if (!walker.blocked) {
				if (walker.facingLeft)
					walker.moveLeft();
				else
					walker.moveRight();
			}
		}
	}
	
	/**
	 * Calls checkPlayer on each object in the six active lists; collected is not visited here,
	 * unlike in resetAll, stepAll and drawAll.
	 */
	public static void updateAll(Player2 player) {
		Enumeration e = ObjectLists.enemies.elements();
		while (e.hasMoreElements()) {
			GameObject obj = (GameObject) e.nextElement();
			obj.checkPlayer(player);
		}		
		e = ObjectLists.roadblocks.elements();
		while (e.hasMoreElements()) {
			GameObject obj = (GameObject) e.nextElement();
			obj.checkPlayer(player);
		}
		e = ObjectLists.moving.elements();
		while (e.hasMoreElements()) {
			GameObject obj = (GameObject) e.nextElement();
			obj.checkPlayer(player);
		}
		e = ObjectLists.standFiring.elements();
		while (e.hasMoreElements()) {
			GameObject obj = (GameObject) e.nextElement();
			obj.checkPlayer(player);
		}		
		e = ObjectLists.pickups.elements();
		while (e.hasMoreElements()) {
			GameObject obj = (GameObject) e.nextElement();
			obj.checkPlayer(player);
		}
		e = ObjectLists.squatFiring.elements();
		while (e.hasMoreElements()) {
			GameObject obj = (GameObject) e.nextElement();
			obj.checkPlayer(player);
		}
	}
		
	/**
	 * Resets every object in the active lists and in collected but leaves list membership as it
	 * is, so collected objects stay collected.
	 */
	public static void resetAll() {
		Enumeration e = ObjectLists.enemies.elements();
		while (e.hasMoreElements()) {
			GameObject obj = (GameObject) e.nextElement();
			obj.reset();
		}		
		e = ObjectLists.roadblocks.elements();
		while (e.hasMoreElements()) {
			GameObject obj = (GameObject) e.nextElement();
			obj.reset();
		}
		e = ObjectLists.moving.elements();
		while (e.hasMoreElements()) {
			GameObject obj = (GameObject) e.nextElement();
			obj.reset();
		}
		e = ObjectLists.standFiring.elements();
		while (e.hasMoreElements()) {
			GameObject obj = (GameObject) e.nextElement();
			obj.reset();
		}		
		e = ObjectLists.pickups.elements();
		while (e.hasMoreElements()) {
			GameObject obj = (GameObject) e.nextElement();
			obj.reset();
		}
		e = ObjectLists.squatFiring.elements();
		while (e.hasMoreElements()) {
			GameObject obj = (GameObject) e.nextElement();
			obj.reset();
		}
		e = ObjectLists.collected.elements();
		while (e.hasMoreElements()) {
			GameObject obj = (GameObject) e.nextElement();
			obj.reset();
		}
	}
	
	/**
	 * Steps every object once per call in the same list order, collected objects included.
	 */
	public static void stepAll() {
		Enumeration e = ObjectLists.enemies.elements();
		while (e.hasMoreElements()) {
			GameObject obj = (GameObject) e.nextElement();
			obj.step();
		}		
		e = ObjectLists.roadblocks.elements();
		while (e.hasMoreElements()) {
			GameObject obj = (GameObject) e.nextElement();
			obj.step();
		}
		e = ObjectLists.moving.elements();
		while (e.hasMoreElements()) {
			GameObject obj = (GameObject) e.nextElement();
			obj.step();
		}
		e = ObjectLists.standFiring.elements();
		while (e.hasMoreElements()) {
			GameObject obj = (GameObject) e.nextElement();
			obj.step();
		}		
		e = ObjectLists.pickups.elements();
		while (e.hasMoreElements()) {
			GameObject obj = (GameObject) e.nextElement();
			obj.step();
		}
		e = ObjectLists.squatFiring.elements();
		while (e.hasMoreElements()) {
			GameObject obj = (GameObject) e.nextElement();
			obj.step();
		}
		e = ObjectLists.collected.elements();
		while (e.hasMoreElements()) {
			GameObject obj = (GameObject) e.nextElement();
			obj.step();
		}
	}
			
	/**
	 * Paints in list order, so later lists are drawn over earlier ones and collected objects end
	 * up on top; offset is passed to each paint unchanged.
	 */
	public static void drawAll(Graphics g, int offset) {
		Enumeration e = ObjectLists.enemies.elements();
		while (e.hasMoreElements()) {
			GameObject obj = (GameObject) e.nextElement();
			obj.paint(g,offset);
		}		
		e = ObjectLists.roadblocks.elements();
		while (e.hasMoreElements()) {
			GameObject obj = (GameObject) e.nextElement();
			obj.paint(g,offset);
		}
		e = ObjectLists.moving.elements();
		while (e.hasMoreElements()) {
			GameObject obj = (GameObject) e.nextElement();
			obj.paint(g,offset);
		}
		e = ObjectLists.standFiring.elements();
		while (e.hasMoreElements()) {
			GameObject obj = (GameObject) e.nextElement();
			obj.paint(g,offset);
		}		
		e = ObjectLists.pickups.elements();
		while (e.hasMoreElements()) {
			GameObject obj = (GameObject) e.nextElement();
			obj.paint(g,offset);
		}
		e = ObjectLists.squatFiring.elements();
		while (e.hasMoreElements()) {
			GameObject obj = (GameObject) e.nextElement();
			obj.paint(g,offset);
		}
		e = ObjectLists.collected.elements();
		while (e.hasMoreElements()) {
			GameObject obj = (GameObject) e.nextElement();
			obj.paint(g,offset);
		}		
	}
		
	/**
	 * Returns whether hit overlapped any object, moving at most one object into collected per
	 * call. Lists are searched in a fixed order, so an enemy overlapping hit wins over a roadblock
	 * that also overlaps it.
	 */
	public static boolean tryHit(AnimatedSprite hit) {
		boolean hitTest = false;
		Enumeration e = ObjectLists.enemies.elements();
		while (e.hasMoreElements()) {
			GameObject obj = (GameObject) e.nextElement();
			// Each list tests its own box field: standSprite here, then roadblockBox, moveSprite,
			// standFireSprite, pickupBox and squatFireSprite.
			hitTest = obj.standSprite.hitTest(hit,false);
			// Removal happens right before the break, so the enumeration is never advanced over
			// the shrunken Vector.
			if (hitTest) {
				obj.state = 8;
				collected.addElement(obj);
				ObjectLists.enemies.removeElement(obj);
				break;
			}
		}		
		// Later lists are searched only while nothing has matched yet.
		if (!hitTest) {
			e = ObjectLists.roadblocks.elements();
			while (e.hasMoreElements()) {
				GameObject obj = (GameObject) e.nextElement();
				hitTest = obj.roadblockBox.hitTest(hit,false);
				if (hitTest) {
					obj.state = 8;
					collected.addElement(obj);
					ObjectLists.roadblocks.removeElement(obj);
					break;
				}
			}
		}
		if (!hitTest) {
			e = ObjectLists.moving.elements();
			while (e.hasMoreElements()) {
				GameObject obj = (GameObject) e.nextElement();
				hitTest = obj.moveSprite.hitTest(hit,false);
				if (hitTest) {
					obj.state = 8;
					collected.addElement(obj);
					ObjectLists.moving.removeElement(obj);
					break;
				}
			}
		}
		if (!hitTest) {
			e = ObjectLists.standFiring.elements();
			while (e.hasMoreElements()) {
				GameObject obj = (GameObject) e.nextElement();
				hitTest = obj.standFireSprite.hitTest(hit,false);
				if (hitTest) {
					obj.state = 8;
					collected.addElement(obj);
					ObjectLists.standFiring.removeElement(obj);
					break;
				}
			}
		}		
		if (!hitTest) {
			e = ObjectLists.pickups.elements();
			while (e.hasMoreElements()) {
				GameObject obj = (GameObject) e.nextElement();
				hitTest = obj.pickupBox.hitTest(hit,false);
				if (hitTest) {
					obj.state = 8;
					collected.addElement(obj);
					ObjectLists.pickups.removeElement(obj);
					break;
				}
			}
		}
		if (!hitTest) {
			e = ObjectLists.squatFiring.elements();
			while (e.hasMoreElements()) {
				GameObject obj = (GameObject) e.nextElement();
				hitTest = obj.squatFireSprite.hitTest(hit,false);
				if (hitTest) {
					obj.state = 8;
					collected.addElement(obj);
					ObjectLists.squatFiring.removeElement(obj);
					break;
				}
			}
		}
		return hitTest;		
	}
	
	/**
	 * Moves objects near the player into collected, stopping at the first match in each list, so
	 * up to six objects can go in one call. Unlike tryHit, every list is searched.
	 */
	public static void collectNear(Player2 player) {
		Enumeration e = ObjectLists.enemies.elements();
		while (e.hasMoreElements()) {
			GameObject obj = (GameObject) e.nextElement();
			// Because && binds before ||, the y test applies only when movingLeft. For a player at
			// (100, 200) moving left, objects with x from 90 to 150 and y at most 185 match.
			// Moving right, objects with x from 50 to 110 match at any y.
			if ( (obj.y + 15 <= player.y) && ((obj.x <= (player.x + 50)) && (obj.x >= (player.x - 10)))
					&& player.movingLeft
					|| ((!player.movingLeft) && (obj.x >=(player.x - 50)) && (obj.x <=(player.x + 10)))) {
					obj.state = 8;
					collected.addElement(obj);
					ObjectLists.enemies.removeElement(obj);
					break;
			}
		}
		e = ObjectLists.roadblocks.elements();
		while (e.hasMoreElements()) {
			GameObject obj = (GameObject) e.nextElement();
			if ( (obj.y + 15 <= player.y) && ((obj.x <= (player.x + 50)) && (obj.x >= (player.x - 10)))
					&& player.movingLeft
					|| ((!player.movingLeft) && (obj.x >=(player.x - 50)) && (obj.x <=(player.x + 10)))) {
					obj.state = 8;
					collected.addElement(obj);
					ObjectLists.roadblocks.removeElement(obj);
					break;
			}
		}
		e = ObjectLists.moving.elements();
		while (e.hasMoreElements()) {
			GameObject obj = (GameObject) e.nextElement();
			if ( (obj.y + 15 <= player.y) && ((obj.x <= (player.x + 50)) && (obj.x >= (player.x - 10)))
					&& player.movingLeft
					|| ((!player.movingLeft) && (obj.x >=(player.x - 50)) && (obj.x <=(player.x + 10)))) {
					obj.state = 8;
					collected.addElement(obj);
					ObjectLists.moving.removeElement(obj);
					break;
			}
		}		
		e = ObjectLists.standFiring.elements();
		while (e.hasMoreElements()) {
			GameObject obj = (GameObject) e.nextElement();
			if ( (obj.y + 15 <= player.y) && ((obj.x <= (player.x + 50)) && (obj.x >= (player.x - 10)))
					&& player.movingLeft
					|| ((!player.movingLeft) && (obj.x >=(player.x - 50)) && (obj.x <=(player.x + 10)))) {
					obj.state = 8;
					collected.addElement(obj);
					ObjectLists.standFiring.removeElement(obj);
					break;
			}
		}		
		e = ObjectLists.pickups.elements();
		while (e.hasMoreElements()) {
			GameObject obj = (GameObject) e.nextElement();
			if ( (obj.y + 15 <= player.y) && ((obj.x <= (player.x + 50)) && (obj.x >= (player.x - 10)))
					&& player.movingLeft
					|| ((!player.movingLeft) && (obj.x >=(player.x - 50)) && (obj.x <=(player.x + 10)))) {
					obj.state = 8;
					collected.addElement(obj);
					ObjectLists.pickups.removeElement(obj);
					break;
			}
		}
		e = ObjectLists.squatFiring.elements();
		while (e.hasMoreElements()) {
			GameObject obj = (GameObject) e.nextElement();
			if ( (obj.y + 15 <= player.y) && ((obj.x <= (player.x + 50)) && (obj.x >= (player.x - 10)))
					&& player.movingLeft
					|| ((!player.movingLeft) && (obj.x >=(player.x - 50)) && (obj.x <=(player.x + 10)))) {
					obj.state = 8;
					collected.addElement(obj);
					ObjectLists.squatFiring.removeElement(obj);
					break;
			}
		}		
	}
		
	/**
	 * Empties all thirteen lists without calling reset on their objects or spawning gifts from
	 * collected.
	 */
	public static void clearAll() {
		ObjectLists.collected.removeAllElements();
		ObjectLists.pickups.removeAllElements();
		ObjectLists.squatFiring.removeAllElements();
		ObjectLists.moving.removeAllElements();
		ObjectLists.standFiring.removeAllElements();
		ObjectLists.enemies.removeAllElements();
		ObjectLists.roadblocks.removeAllElements();
		ObjectLists.playerBullets.removeAllElements();
		ObjectLists.enemyBullets.removeAllElements();
		ObjectLists.bulletEffects.removeAllElements();
		ObjectLists.otherEffects.removeAllElements();
		ObjectLists.obstacles.removeAllElements();
		ObjectLists.items.removeAllElements();
	}
}
