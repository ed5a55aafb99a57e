/*
 * Contract for a line drawer: one-time setup, a per-frame update, and touch handlers for straight
 * and curved lines.
 */
package com.lanvevex.GameWorld.Line;

import org.andengine.input.touch.TouchEvent;

public interface ILineManager {
     void Init();
     void Update(float pSecondsElapsed);
     boolean createLine(TouchEvent touchEvent);
     boolean createCurive(TouchEvent touchEvent);
}
