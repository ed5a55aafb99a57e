/*
 * Loads named collision shapes from an XML asset, then builds static Box2D bodies from them on
 * demand. open parses every shape element into a map keyed by its name attribute, so a later
 * element with the same name replaces an earlier one. createBody looks the name up, converts pixel
 * values to metres with the default pixel-to-metre ratio and fixes the shape to a new static body
 * at the entity's scene centre. open must run first, and the name passed to createBody must be in
 * the map.
 */
package com.lanvevex.tiledmap;

import android.content.Context;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.entity.Entity;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.extension.physics.box2d.util.constants.PhysicsConstants;
import org.andengine.util.debug.Debug;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The physics shape of each block image, read from a file of named shapes: a polygon
 * (points="x,y x,y ...") or a circle (radius), in pixels about the image's centre, y up.
 */
public class PhysicsEditorShapeLibrary {
	/**
	 * Holds the DOM elements themselves; their attributes are parsed again on every createBody
	 * call.
	 */
	private final HashMap<String, Element> mShapes = new HashMap<String, Element>();

	public void open(Context context, String path) {
		try (InputStream in = context.getAssets().open(path)) {
			NodeList shapes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getElementsByTagName("shape");
			for (int i = 0; i < shapes.getLength(); i++) {
				Element shape = (Element) shapes.item(i);
				mShapes.put(shape.getAttribute("name"), shape);
			}
		} catch (Exception e) {
			// Failures are logged and not rethrown, so the map keeps only what was added before
			// the error.
			Debug.e(e);
		}
	}

	/** A static body at the entity's place, with the named shape as its fixture. */
	public Body createBody(String name, Entity entity, PhysicsWorld physicsWorld, FixtureDef fixtureDef) {
		Element element = mShapes.get(name);
		float ratio = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		Shape shape;
		if ("circle".equals(element.getAttribute("type"))) {
			shape = new CircleShape();
			// For example, with a ratio of 32 a radius of 48 pixels becomes 1.5 metres.
			shape.setRadius(Float.parseFloat(element.getAttribute("radius")) / ratio);
		} else {
			// Points are split on runs of whitespace, then each at its comma: "0,0 64,0 0,32"
			// gives three vertices.
			String[] points = element.getAttribute("points").trim().split("\\s+");
			Vector2[] vertices = new Vector2[points.length];
			for (int i = 0; i < points.length; i++) {
				String[] xy = points[i].split(",");
				vertices[i] = new Vector2(Float.parseFloat(xy[0]) / ratio, Float.parseFloat(xy[1]) / ratio);
			}
			PolygonShape polygon = new PolygonShape();
			polygon.set(vertices);
			shape = polygon;
		}
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.StaticBody;
		// Uses the entity's current centre in scene coordinates, so the entity must already be in
		// its final place; nothing here links the body to the entity afterwards.
		float[] center = entity.getSceneCenterCoordinates();
		bodyDef.position.set(center[0] / ratio, center[1] / ratio);
		Body body = physicsWorld.createBody(bodyDef);
		// The caller's FixtureDef is borrowed: its shape is set only for createFixture and cleared
		// afterwards, and the shape can be disposed because Box2D copies it into the fixture.
		fixtureDef.shape = shape;
		body.createFixture(fixtureDef);
		fixtureDef.shape = null;
		shape.dispose();
		return body;
	}
}
