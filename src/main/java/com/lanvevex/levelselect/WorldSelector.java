/*
 * Builds a world-selection grid of six tiles, three rows of two, centred on the camera. The
 * constructor works out which worlds are unlocked and the grid's top-left corner. createTiles must
 * then be called to build and register the tiles, and show attaches the selector to the scene when
 * needed. Releasing a touch on an unlocked tile hides the selector and asks the scene manager to
 * load that world. The mHidden flag is shared with every tile, so a tile skips its own touch
 * handling while the selector is hidden.
 */
package com.lanvevex.levelselect;

import com.lanvevex.base.GameData;
import com.lanvevex.manager.SFXManager;
import com.lanvevex.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class WorldSelector extends Entity {

    private final int COLUMNS = 2;
    private final int ROWS = 3;
    private final int TILE_DIMENSION = 150;
    private final int TILE_PADDING = 35;
    private boolean mHidden = true;
    // ===========================================================
    // Fields
    // ===========================================================
    private final int mMaxLevel;
    private final int mCameraWidth;
    private final int mCameraHeight;
    private final Scene mScene;
    private final Engine mEngine;
    private final float mInitialX;
    private final float mInitialY;

    // ===========================================================
    // Constructors
    // ===========================================================

    public WorldSelector(int maxLevel, int cameraWidth, int cameraHeight, Scene scene, Engine engine) {
	super();
	
	// highest unlocked world, derived from the highest unlocked level
	mMaxLevel = (maxLevel - 1) / (GameData.MAXLEVELS / GameData.MAXWORLDS)+1;
	mCameraWidth = cameraWidth;
	mCameraHeight = cameraHeight;
	mScene = scene;
	mEngine = engine;
	// Left edge of the grid: with width 800, 400 - 150 - 17.5 - 10 = 222.5.
	mInitialX = mCameraWidth * 0.5f - TILE_DIMENSION * (COLUMNS / 2.0f) - TILE_PADDING * 0.5f - 10;
	// Top edge, since y grows upward: with height 480, 240 + 225 + 35 - 40 = 460.
	mInitialY = mCameraHeight * 0.5f + TILE_DIMENSION * (ROWS / 2.0f) + TILE_PADDING - 40;
    }

    public void createTiles(ITiledTextureRegion pLevelboxTextureRegion, ITextureRegion pLockTextureRegion, ITextureRegion pStarGlowTextureRegion, ITextureRegion pStarDarkTextureRegion, Font pFont) {

	// Tile positions are centres, so the first sits half a tile in from the corner, at 297.5; the
	// next column is 185 further, at 482.5.
	float tempX = mInitialX + TILE_DIMENSION * 0.5f;
	float tempY = mInitialY - TILE_DIMENSION * 0.5f;
	int currentTileLevel = 1;

	for (int i = 0; i < ROWS; i++) {
	    for (int z = 0; z < COLUMNS; z++) {

		boolean levelLocked;
		
		// Tiles are numbered 1 to 6 row by row, and a tile is unlocked when its number is no
		// higher than the highest unlocked world.
		if (currentTileLevel <= mMaxLevel) {
		    levelLocked = false;
		} else {
		    levelLocked = true;
		}

		LevelTile levelTile = new LevelTile(tempX, tempY, levelLocked, currentTileLevel, pLevelboxTextureRegion, pLockTextureRegion, pStarGlowTextureRegion, pStarDarkTextureRegion, pFont);
		levelTile.attachText();
		mScene.registerTouchArea(levelTile);
		attachChild(levelTile);
		tempX += TILE_DIMENSION + TILE_PADDING;
		
		// The tile number picks the frame of the tiled region, so the region needs at least six
		// frames.
		levelTile.setCurrentTileIndex(currentTileLevel - 1);
		levelTile.setScale(0.85f);

		currentTileLevel++;
	    }

	    tempX = mInitialX + TILE_DIMENSION * 0.5f;
	    // Rows step down by a tile height plus a tenth of the padding, 153.5 in all.
	    tempY = tempY - TILE_DIMENSION - TILE_PADDING / 10.0f;
	}
    }

    public void show() {
	mHidden = false;
	// Attaching only when the selector has no parent keeps repeated show calls from attaching it a
	// second time.
	if (!this.hasParent()) {
	    mScene.attachChild(this);
	}
	this.setVisible(true);
    }

    public void hide() {
	mHidden = true;
	// The selector stays attached and its tiles stay registered as touch areas, which is why
	// onAreaTouched checks mHidden.
	this.setVisible(false);
    }

    // ===========================================================
    // Inner and Anonymous Classes
    // ===========================================================

    public class LevelTile extends AnimatedSprite {
	private final boolean mIsLocked;
	private final int mLevelNumber;
	private final Font mFont;
	private Text mTileText;
	private final ITextureRegion mLockTextureRegion;

	public LevelTile(float pX, float pY, boolean pIsLocked, int pLevelNumber, ITiledTextureRegion pLevelboxTextureRegion, ITextureRegion pLockTextureRegion, ITextureRegion pStarGlowTextureRegion, ITextureRegion pStarDarkTextureRegion, Font pFont) {
	    super(pX, pY, TILE_DIMENSION, TILE_DIMENSION, pLevelboxTextureRegion, mEngine.getVertexBufferObjectManager());

	    mFont = pFont;
	    mIsLocked = pIsLocked;
	    mLevelNumber = pLevelNumber;
	    mLockTextureRegion = pLockTextureRegion;
	}

	public boolean isLocked() {
	    return this.mIsLocked;
	}

	public int getLevelNumber() {
	    return this.mLevelNumber;
	}

	public void attachText() {
	    if (mTileText == null) {
		String tileTextString = "";
		if (this.mIsLocked) {

		    Sprite lockSprite = new Sprite(0.0f, 0.0f, this.mLockTextureRegion, mEngine.getVertexBufferObjectManager());

		    // The lock rocks between -3 and 3 degrees, 0.7 seconds each way, and a count of -1
		    // loops it without end.
		    lockSprite.registerEntityModifier(new LoopEntityModifier(null, -1, null, new SequenceEntityModifier(new RotationModifier(0.7f, -3.0f, 3.0f), new RotationModifier(0.7f, 3.0f, -3.0f))));

		    // The position is in the tile's own coordinates, which puts the lock at the tile's
		    // centre.
		    lockSprite.setPosition(getWidth() * 0.5f, getHeight() * 0.5f);
		    this.attachChild(lockSprite);

		}
		
		final float textPositionX = TILE_DIMENSION*0.5f;
		final float textPositionY = textPositionX;

		mTileText = new Text(textPositionX, textPositionY, mFont, tileTextString, tileTextString.length(), mEngine.getVertexBufferObjectManager());
		mTileText.setScale(0.7f);
		this.attachChild(mTileText);
	    }
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
	    // While hidden, touches fall through to the default handling.
	    if (!mHidden) {
		if (pSceneTouchEvent.isActionDown()) {
		    // A press enlarges the tile, and a release restores the 0.85 scale set in createTiles.
		    this.setScale(1.1f);
		}
		if (pSceneTouchEvent.isActionUp()) {
		    this.setScale(0.85f);
		    SFXManager.getInstance().playClick(1f, 1f);
		    if (!this.mIsLocked) {
    			WorldSelector.this.hide(); 
			SceneManager.getInstance().LoadWorld(this.getLevelNumber());
		    }
		    // A release is consumed even on a locked tile, while other events fall through.
		    return true;
		}
	    }
	    return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}

    }
}
