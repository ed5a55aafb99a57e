// Stand-in for AndEngine's IEntity: what the modifiers set on an entity.
package org.andengine.entity;

public interface IEntity {
	void setPosition(float pX, float pY);

	void setRotation(float pRotation);

	void setScale(float pScaleX, float pScaleY);

	void setAlpha(float pAlpha);
}
