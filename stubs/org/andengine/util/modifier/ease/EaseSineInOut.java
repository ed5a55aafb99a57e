// Stand-in for AndEngine's EaseSineInOut, linear like every ease of the stand-in.
package org.andengine.util.modifier.ease;

public class EaseSineInOut implements IEaseFunction {
	private static final EaseSineInOut INSTANCE = new EaseSineInOut();

	public static EaseSineInOut getInstance() {
		return INSTANCE;
	}
}
