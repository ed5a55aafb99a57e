// Stand-in for AndEngine's EaseSineOut, linear like every ease of the stand-in.
package org.andengine.util.modifier.ease;

public class EaseSineOut implements IEaseFunction {
	private static final EaseSineOut INSTANCE = new EaseSineOut();

	public static EaseSineOut getInstance() {
		return INSTANCE;
	}
}
