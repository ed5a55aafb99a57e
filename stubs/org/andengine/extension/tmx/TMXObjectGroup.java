// Stand-in for AndEngine's TMXObjectGroup: its properties and its objects.
package org.andengine.extension.tmx;

import java.util.ArrayList;

public class TMXObjectGroup {
	private final ArrayList<TMXProperty> mTMXObjectGroupProperties;
	private final ArrayList<TMXObject> mTMXObjects = new ArrayList<TMXObject>();

	public TMXObjectGroup(final ArrayList<TMXProperty> pProperties) {
		mTMXObjectGroupProperties = pProperties;
	}

	public ArrayList<TMXProperty> getTMXObjectGroupProperties() { return mTMXObjectGroupProperties; }
	public ArrayList<TMXObject> getTMXObjects() { return mTMXObjects; }
}
