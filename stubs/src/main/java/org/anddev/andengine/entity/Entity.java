// Stand-in for AndEngine's Entity, the base of Scene, Sprite and Text (the code calls its members
// only through those, so it carries its readable name here). No rendering: position, visibility,
// z-index, rotation, colour, parent and children are plain state, safe to set from any thread
// (the project animates from java.util.Timer threads). Children positions are relative to the
// parent.
package org.anddev.andengine.entity;

import org.anddev.andengine.d.c_2;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Entity implements c_2 {

	private volatile float x;
	private volatile float y;
	private volatile boolean visible = true;
	private volatile int zIndex;
	private volatile float rotation;
	private volatile float rotationCenterX;
	private volatile float rotationCenterY;
	private volatile float red = 1.0F;
	private volatile float green = 1.0F;
	private volatile float blue = 1.0F;
	private volatile float alpha = 1.0F;
	private volatile Entity parent;
	private final List<Entity> children = new CopyOnWriteArrayList<Entity>();

	public Entity(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/** setPosition */
	public void a_(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/** getX */
	public float R() {
		return x;
	}

	/** getY */
	public float S() {
		return y;
	}

	public float getX() {
		return R();
	}

	public float getY() {
		return S();
	}

	/** X in scene coordinates: the parents' positions added. */
	public float getSceneX() {
		Entity p = parent;
		return p == null ? x : p.getSceneX() + x;
	}

	/** Y in scene coordinates: the parents' positions added. */
	public float getSceneY() {
		Entity p = parent;
		return p == null ? y : p.getSceneY() + y;
	}

	/** setVisible */
	public void c(boolean visible) {
		this.visible = visible;
	}

	public boolean isVisible() {
		return visible;
	}

	/** setZIndex */
	public void m(int zIndex) {
		this.zIndex = zIndex;
	}

	public void setZIndex(int zIndex) {
		m(zIndex);
	}

	public int getZIndex() {
		return zIndex;
	}

	/** getRotation */
	public float T() {
		return rotation;
	}

	/** setRotation */
	public void b(float rotation) {
		this.rotation = rotation;
	}

	/** setRotationCenter */
	public void c(float rotationCenterX, float rotationCenterY) {
		this.rotationCenterX = rotationCenterX;
		this.rotationCenterY = rotationCenterY;
	}

	/** setColor */
	public void a(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public void setColor(float red, float green, float blue) {
		a(red, green, blue);
	}

	/** setColor with alpha */
	public void a(float red, float green, float blue, float alpha) {
		a(red, green, blue);
		this.alpha = alpha;
	}

	/** hasParent */
	public boolean P() {
		return parent != null;
	}

	/** attachChild: appended last, as AndEngine does (it does not check an existing parent). */
	public void b(c_2 child) {
		Entity entity = (Entity) child;
		children.add(entity);
		entity.parent = this;
	}

	/** detachChild */
	public boolean c(c_2 child) {
		Entity entity = (Entity) child;
		boolean removed = children.remove(entity);
		if (removed) {
			entity.parent = null;
		}
		return removed;
	}

	/** sortChildren: by z-index, stable, so equal z-indexes keep their attach order. */
	public void W() {
		children.sort(new Comparator<Entity>() {
			@Override
			public int compare(Entity a, Entity b) {
				return Integer.compare(a.zIndex, b.zIndex);
			}
		});
	}

	public int getChildCount() {
		return children.size();
	}

	/** The children in drawing order. */
	public List<Entity> getChildren() {
		return Collections.unmodifiableList(children);
	}
}
