// Stand-in for AndEngine's TMXLoader: reads a map file from the assets: the map's tile size, each
// layer's size in tiles, and the object groups with their objects and properties.
package org.andengine.extension.tmx;

import android.content.res.AssetManager;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class TMXLoader {
	private final AssetManager mAssetManager;

	/**
	 * Unlike AndEngine, no tilesets, textures or tile data are loaded, so both managers go unused.
	 */
	public TMXLoader(final AssetManager pAssetManager, final TextureManager pTextureManager, final VertexBufferObjectManager pVertexBufferObjectManager) {
		mAssetManager = pAssetManager;
	}

	public TMXTiledMap loadFromAsset(final String pAssetPath) throws TMXLoadException {
		try (InputStream in = mAssetManager.open(pAssetPath)) {
			final Element map = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
			final TMXTiledMap tiledMap = new TMXTiledMap();
			// No layer or map properties are read here, though AndEngine keeps them on TMXLayer
			// and TMXTiledMap.
			for (final Element layer : children(map, "layer")) {
				tiledMap.getTMXLayers().add(new TMXLayer(number(layer, "width") * number(map, "tilewidth"), number(layer, "height") * number(map, "tileheight")));
			}
			for (final Element group : children(map, "objectgroup")) {
				final TMXObjectGroup objectGroup = new TMXObjectGroup(properties(group));
				for (final Element object : children(group, "object")) {
					objectGroup.getTMXObjects().add(new TMXObject(number(object, "x"), number(object, "y"), number(object, "width"), number(object, "height"), properties(object)));
				}
				tiledMap.getTMXObjectGroups().add(objectGroup);
			}
			return tiledMap;
		} catch (final Exception e) {
			throw new TMXLoadException(e);
		}
	}

	private static int number(final Element pElement, final String pAttribute) {
		return Math.round(Float.parseFloat(pElement.getAttribute(pAttribute)));
	}

	private static ArrayList<TMXProperty> properties(final Element pElement) {
		final ArrayList<TMXProperty> properties = new ArrayList<TMXProperty>();
		for (final Element list : children(pElement, "properties")) {
			for (final Element property : children(list, "property")) {
				properties.add(new TMXProperty(property.getAttribute("name"), property.getAttribute("value")));
			}
		}
		return properties;
	}

	private static ArrayList<Element> children(final Element pParent, final String pTagName) {
		final ArrayList<Element> children = new ArrayList<Element>();
		for (Node node = pParent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && pTagName.equals(node.getNodeName())) {
				children.add((Element) node);
			}
		}
		return children;
	}
}
