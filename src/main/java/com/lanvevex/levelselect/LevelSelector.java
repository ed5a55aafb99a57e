/*
 * Lays out one chapter's levels as a grid of touchable tiles on the given scene and loads the
 * level picked. The constructor works out the grid's top-left corner from the camera size;
 * createTiles then places one LevelTile per level in rows of three, top row first, and registers
 * each as a touch area of the scene. show attaches the selector to the scene on its first call and
 * makes it visible. hide only makes it invisible, so every tile reads the shared mHidden flag
 * before reacting to a touch.
 */
package com.lanvevex.levelselect;

import com.lanvevex.base.GameData;
import com.lanvevex.manager.SFXManager;
import com.lanvevex.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * The level grid of one chapter, the twin of WorldSelector: a tile per level with its number; the
 * levels past the highest unlocked one show a lock.
 */
public class LevelSelector extends Entity {

    /**
     * A 3 by 5 grid holds 15 tiles; createTiles derives each row from the level number, so a
     * chapter with more levels would place tiles below the fifth row.
     */
    private final int COLUMNS = 3;
    private final int ROWS = 5;
    private final int TILE_DIMENSION = 90;
    private final int TILE_PADDING = 15;
    /**
     * Starts true, so the tiles ignore touches until show is called.
     */
    private boolean mHidden = true;
    private final int mMaxLevel;
    private final int mChapter;
    private final Scene mScene;
    private final Engine mEngine;
    private final float mInitialX;
    private final float mInitialY;

    public LevelSelector(int maxLevel, int chapter, int cameraWidth, int cameraHeight, Scene scene, Engine engine) {
	super();
	// highest unlocked level, counted over the whole game
	mMaxLevel = maxLevel;
	mChapter = chapter;
	mScene = scene;
	mEngine = engine;
	// Left and top edges of the grid, which sits centred a little below the middle.
	mInitialX = cameraWidth * 0.5f - (TILE_DIMENSION * COLUMNS + TILE_PADDING * (COLUMNS - 1)) * 0.5f;
	// With a 480x800 camera the grid is 3*90+2*15 = 300 wide and 5*90+4*15 = 510 tall, so
	// mInitialX is 240 - 150 = 90 and mInitialY is 400 + 255 - 25 = 630, the grid's top edge,
	// since y grows upward here.
	mInitialY = cameraHeight * 0.5f + (TILE_DIMENSION * ROWS + TILE_PADDING * (ROWS - 1)) * 0.5f - 25;
    }

    public void createTiles(ITextureRegion pLevelboxTextureRegion, ITextureRegion pLockTextureRegion, ITextureRegion pStarGlowTextureRegion, ITextureRegion pStarDarkTextureRegion, Font pFont) {
	// Integer division, so any levels left over from an uneven split get no tile.
	int levelsPerChapter = GameData.MAXLEVELS / GameData.MAXWORLDS;
	for (int number = 1; number <= levelsPerChapter; number++) {
	    int column = (number - 1) % COLUMNS;
	    int row = (number - 1) / COLUMNS;
	    // Tile centres step by 105: level 1 sits at (90+45, 630-45) = (135, 585), level 2 at (240,
	    // 585), and level 4 starts the second row at y 480.
	    float x = mInitialX + TILE_DIMENSION * 0.5f + column * (TILE_DIMENSION + TILE_PADDING);
	    float y = mInitialY - TILE_DIMENSION * 0.5f - row * (TILE_DIMENSION + TILE_PADDING);
	    // A level is locked once its index in the whole game is past the highest unlocked level.
	    boolean levelLocked = (mChapter - 1) * levelsPerChapter + number > mMaxLevel;

	    // If a chapter has 15 levels, then in chapter 2 with mMaxLevel 16, level 1 (game index 16)
	    // is open and level 2 (index 17) is locked.
	    LevelTile levelTile = new LevelTile(x, y, levelLocked, number, pLevelboxTextureRegion, pLockTextureRegion, pFont);
	    // A second call to attachText does nothing, so a tile never gets a duplicate label or
	    // lock.
	    levelTile.attachText();
	    // Registered on the scene, not on this entity, and hide leaves it registered; the mHidden
	    // check in onAreaTouched is what stops hidden tiles from reacting.
	    mScene.registerTouchArea(levelTile);
	    attachChild(levelTile);
	}
    }

    public void show() {
	mHidden = false;
	// Attaches only the first time; later calls just turn visibility back on.
	if (!this.hasParent()) {
	    mScene.attachChild(this);
	}
	this.setVisible(true);
    }

    public void hide() {
	mHidden = true;
	this.setVisible(false);
    }

    public class LevelTile extends Sprite {
	private final boolean mIsLocked;
	private final int mLevelNumber;
	private final Font mFont;
	private final ITextureRegion mLockTextureRegion;
	private Text mTileText;

	public LevelTile(float pX, float pY, boolean pIsLocked, int pLevelNumber, ITextureRegion pLevelboxTextureRegion, ITextureRegion pLockTextureRegion, Font pFont) {
	    // Reads TILE_DIMENSION and mEngine from the enclosing selector, so a tile can only be made
	    // through a LevelSelector instance.
	    super(pX, pY, TILE_DIMENSION, TILE_DIMENSION, pLevelboxTextureRegion, mEngine.getVertexBufferObjectManager());
	    mIsLocked = pIsLocked;
	    mLevelNumber = pLevelNumber;
	    mFont = pFont;
	    mLockTextureRegion = pLockTextureRegion;
	}

	public void attachText() {
	    if (mTileText == null) {
		// Centred at (45, 45) in the tile's own coordinates and drawn at 70% size.
		mTileText = new Text(TILE_DIMENSION * 0.5f, TILE_DIMENSION * 0.5f, mFont, String.valueOf(mLevelNumber), mEngine.getVertexBufferObjectManager());
		mTileText.setScale(0.7f);
		this.attachChild(mTileText);
		if (mIsLocked) {
		    // Attached after the number, so the lock is drawn over it.
		    this.attachChild(new Sprite(TILE_DIMENSION * 0.5f, TILE_DIMENSION * 0.5f, mLockTextureRegion, mEngine.getVertexBufferObjectManager()));
		}
	    }
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
	    if (!mHidden) {
		if (pSceneTouchEvent.isActionDown()) {
		    // The tile grows to 110% on press and goes back to 100% on release.
		    this.setScale(1.1f);
		}
		if (pSceneTouchEvent.isActionUp()) {
		    this.setScale(1f);
		    SFXManager.getInstance().playClick(1f, 1f);
		    // Locked tiles click but load nothing.
		    if (!this.mIsLocked) {
			LevelSelector.this.hide();
			SceneManager.getInstance().LoadLevel(mLevelNumber);
		    }
		    // The release is consumed for locked and unlocked tiles alike, while a press is not
		    // consumed here and falls through to Sprite's handling.
		    return true;
		}
	    }
	    return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}
    }
}
