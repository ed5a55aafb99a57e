/*
 * Builds and plays an end-of-level replay panel. The constructor lays out a translucent card with
 * a framed chapter background, black masks around it, a result badge and the scene's star board.
 * addMapEntities copies the level's blocks, end marker and moving pieces onto that background, all
 * shifted 10 units right. showBoard slides the panel in and then calls showLines with a speed
 * factor. showLines reveals each recorded line on a timer and ends by showing the result menu,
 * badge and stars.
 */
package com.lanvevex.GameWorld;

import com.lanvevex.GameWorld.EndPanel.BlockSprite;
import com.lanvevex.GameWorld.EndPanel.MoveEntitiesManager;
import com.lanvevex.GameWorld.EndPanel.MoveEntity;
import com.lanvevex.GameWorld.EndPanel.MoveableSprite;
import com.lanvevex.GameWorld.EndPanel.SmallMoveSprite;
import com.lanvevex.GameWorld.Line.CurveLineSprite;
import com.lanvevex.base.Registry;
import com.lanvevex.manager.ResourcesManager;
import com.lanvevex.manager.SFXManager;
import com.machinememoryp.activity.GameActivity;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.util.adt.align.HorizontalAlign;
import org.andengine.util.adt.color.Color;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseExponentialOut;
import org.andengine.util.modifier.ease.EaseSineInOut;

public class RecordBoard extends Entity {

	/**
	 * Replay copies of the managed moving entities; only the first element is moved when a line
	 * appears, and the list is never cleared, so each showLines call appends more copies.
	 */
	private ArrayList<MoveEntity> mNowMove=new ArrayList<MoveEntity>();
	private ArrayList<BlockSprite> mSmallMapEntities = new ArrayList<BlockSprite>();
	private ArrayList<SmallMoveSprite> mSmallMapMoves=new ArrayList<SmallMoveSprite>();
	/**
	 * Card holding everything else; with AndEngine's centre anchor, placing it at (-width/2,
	 * height/2) puts its right edge on this entity's x and its bottom edge on its y.
	 */
	private Rectangle boardcard;
	private Sprite bg;
	/**
	 * Result badge: tile 0 after a win, tile 1 otherwise; it starts at scale 0 and only becomes
	 * visible through the scale animation in showLines.
	 */
	private AnimatedSprite missionStatus;
	public RecordBoard(float pX, float pY,float width,float height){
		super(pX,pY);
		mSmallMapEntities.clear();
		mSmallMapMoves.clear();
		boardcard = new Rectangle(- width*0.5f, height*0.5f, width, height, ResourcesManager.getInstance().vbom);
		boardcard.setAlpha(0.44f);
		this.attachChild(boardcard);
		//边框
		Sprite FrameLeft=new Sprite(6,boardcard.getHeight()*0.5f, ResourcesManager.getInstance().Line800Region, ResourcesManager.getInstance().vbom);
		// Rotating by 90 degrees turns the line texture vertical, so the width of 600 set below
		// acts as the frame's height.
		FrameLeft.setRotation(90);
		boardcard.attachChild(FrameLeft);
		
		Sprite FrameRight=new Sprite(boardcard.getWidth()-6,boardcard.getHeight()*0.5f, ResourcesManager.getInstance().Line800Region, ResourcesManager.getInstance().vbom);
		FrameRight.setRotation(90);
		boardcard.attachChild(FrameRight);
		
		Sprite FrameTop=new Sprite(boardcard.getWidth()*0.5f,boardcard.getHeight(), ResourcesManager.getInstance().Line800Region, ResourcesManager.getInstance().vbom);
		
		boardcard.attachChild(FrameTop);
		
		Sprite FrameDown=new Sprite(boardcard.getWidth()*0.5f,0, ResourcesManager.getInstance().Line800Region, ResourcesManager.getInstance().vbom);
		boardcard.attachChild(FrameDown);
		
		FrameTop.setWidth(360);
		FrameDown.setWidth(360);
		FrameRight.setWidth(600);
		FrameLeft.setWidth(600);
		// Z index 1001 keeps the frames above the masks (999) and the background (1) once
		// boardcard.sortChildren runs.
		FrameLeft.setZIndex(1001);
		FrameTop.setZIndex(1001);
		FrameDown.setZIndex(1001);
		FrameRight.setZIndex(1001);
		
		//关卡背景
		switch(Registry.sGameScene.mChapter){
		case 1:
			bg = new Sprite(boardcard.getWidth()*0.5f, boardcard.getHeight()*0.5f, ResourcesManager.getInstance().mGameBackgroundRegion,ResourcesManager.getInstance().vbom);
			break;
		case 2:
			bg = new Sprite(boardcard.getWidth()*0.5f, boardcard.getHeight()*0.5f, ResourcesManager.getInstance().mGame2BackgroundRegion,ResourcesManager.getInstance().vbom);
			break;
		case 3:
			bg = new Sprite(boardcard.getWidth()*0.5f, boardcard.getHeight()*0.5f, ResourcesManager.getInstance().mGame3BackgroundRegion,ResourcesManager.getInstance().vbom);
			break;
		case 4:
			bg = new Sprite(boardcard.getWidth()*0.5f, boardcard.getHeight()*0.5f, ResourcesManager.getInstance().mGame4BackgroundRegion,ResourcesManager.getInstance().vbom);
			break;
		case 5:
			bg = new Sprite(boardcard.getWidth()*0.5f, boardcard.getHeight()*0.5f, ResourcesManager.getInstance().mGame5BackgroundRegion,ResourcesManager.getInstance().vbom);
			break;
		case 6:
			bg = new Sprite(boardcard.getWidth()*0.5f, boardcard.getHeight()*0.5f, ResourcesManager.getInstance().mGame6BackgroundRegion,ResourcesManager.getInstance().vbom);
			break;
		}
		
		bg.setScale(0.75f);
		bg.setZIndex(1);
		boardcard.attachChild(bg);
		//添加遮罩
		Rectangle TopClap = new Rectangle(boardcard.getWidth()*0.5f,boardcard.getHeight()+100, 600, 200,ResourcesManager.getInstance().vbom);
		TopClap.setColor(Color.BLACK);
		TopClap.setAlpha(0.88f);
		TopClap.setZIndex(999);
		boardcard.attachChild(TopClap);
		
		Rectangle DownClap = new Rectangle(boardcard.getWidth()*0.5f,-100, 600, 200,ResourcesManager.getInstance().vbom);
		DownClap.setColor(Color.BLACK);
		DownClap.setAlpha(0.88f);
		DownClap.setZIndex(999);
		boardcard.attachChild(DownClap);
		
		Rectangle LeftClap = new Rectangle(-100,boardcard.getHeight()*0.5f, 200, boardcard.getHeight(),ResourcesManager.getInstance().vbom);
		LeftClap.setColor(Color.BLACK);
		LeftClap.setAlpha(0.88f);
		LeftClap.setZIndex(999);
		boardcard.attachChild(LeftClap);
		
		Rectangle RightClap = new Rectangle(boardcard.getWidth()+100, boardcard.getHeight()*0.5f, 200, boardcard.getHeight(),ResourcesManager.getInstance().vbom);
		RightClap.setColor(Color.BLACK);
		RightClap.setAlpha(0.88f);
		RightClap.setZIndex(999);
		boardcard.attachChild(RightClap);
		
		missionStatus = new AnimatedSprite(bg.getWidth()*0.5f, bg.getHeight()*0.7f, ResourcesManager.getInstance().missionTiledRegion, ResourcesManager.getInstance().vbom);
		missionStatus.setCurrentTileIndex(1);
		missionStatus.setScale(0f);
		missionStatus.setZIndex(1000);
		bg.attachChild(missionStatus);
		//标题
		Text title = new Text(bg.getWidth()*0.3f,bg.getHeight()*0.92f,ResourcesManager.getInstance().font,"REPLAY: ",ResourcesManager.getInstance().vbom);
		title.setHorizontalAlign(HorizontalAlign.CENTER);
		title.setColor(Color.YELLOW);
		bg.attachChild(title);

		// The scene's star board moves into the background at scale 0, so it stays hidden until
		// its scale is changed.
		Registry.sGameScene.starBoard.setPosition(bg.getWidth()*0.5f, bg.getHeight()*0.35f);
		Registry.sGameScene.starBoard.setZIndex(1001);
		Registry.sGameScene.starBoard.setScale(0f);
		bg.attachChild(Registry.sGameScene.starBoard);
		boardcard.sortChildren();

		
	}
	
	/**
	 * Copies keep the source rotation and scale and use z index 90, above the replayed lines at
	 * 10; each call appends another set, since the lists are cleared only in the constructor.
	 */
	public void addMapEntities(){
		for (BlockSprite b : Registry.sGameScene.mMapEntities) {
			BlockSprite sprite = new BlockSprite(b.getX()+10, b.getY(), b.getTextureRegion());
			sprite.setRotation(b.getRotation());
			sprite.setZIndex(90);
			sprite.setScale(b.getScaleX());
			bg.attachChild(sprite);			
			mSmallMapEntities.add(sprite);
		}
		
		// The end marker copy is attached but kept in neither list.
		if(Registry.endEntity!=null){
			AnimatedSprite as= new AnimatedSprite(Registry.endEntity.getX()+10,Registry.endEntity.getY(), ResourcesManager.getInstance().EndPanelTiled, ResourcesManager.getInstance().vbom);
			bg.attachChild(as);
		}
		//添加地图moves

		for (MoveableSprite b : Registry.sGameScene.mMapMoves) {
			SmallMoveSprite sprite = new SmallMoveSprite(b);
			sprite.setRotation(b.getRotation());
			sprite.setZIndex(90);
			sprite.setScale(b.getScaleX());
			bg.attachChild(sprite);			
			mSmallMapMoves.add(sprite);
		}

	}
	/**
	 * Stops the live blocks' modifiers and sets the badge tile, unlocking the next level on a win,
	 * then slides the panel in and starts the replay when the slide ends.
	 */
	public void showBoard() {
		for (BlockSprite b : Registry.sGameScene.mMapEntities) {
			b.clearEntityModifiers();
		}
		if(Registry.isWin){
			missionStatus.setCurrentTileIndex(0);
			Registry.sGameScene.unLockNextLevel();
		}else{
			missionStatus.setCurrentTileIndex(1);
		}
		this.clearEntityModifiers();
		// The 0.6-second sine-eased move keeps x at 90% of the cropped width and drops y from 1200
		// to 12% of the cropped height; clearing modifiers first stops a repeated call from
		// running two slides.
		this.registerEntityModifier(new SequenceEntityModifier(
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> iEntityIModifier,
							IEntity iEntity) {

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> iEntityIModifier,
							IEntity iEntity) {
						// Timeint picks the factor that multiplies every line's birth time: above
						// 12 gives 0.15, above 5 up to 12 gives 0.35, else 0.75; with Timeint 20,
						// a line born at 10 seconds appears 1.5 seconds into the replay.
						if(Registry.sGameScene.Timeint>12){//牛逼
							showLines(0.15f);
						}else if(Registry.sGameScene.Timeint>5&&Registry.sGameScene.Timeint<=12){//屌丝
							showLines(0.35f);
						}else{//苟腻
							showLines(0.75f);
						}
					}
				}, new MoveModifier(0.6f,
						Math.abs(GameActivity.cropResolutionPolicy.getRight()-GameActivity.cropResolutionPolicy.getLeft())*0.9f, 1200, 
						Math.abs(GameActivity.cropResolutionPolicy.getRight()-GameActivity.cropResolutionPolicy.getLeft())*0.9f,Math.abs(GameActivity.cropResolutionPolicy.getTop()-GameActivity.cropResolutionPolicy.getBottom())*0.12f, 
						EaseSineInOut.getInstance())));
		
	}
	/**
	 * Starts the small moving copies with the same factor, copies the managed moving entities,
	 * then reveals each recorded line after birth time times the factor, jumping the first replay
	 * mover to that line's end.
	 */
	public void showLines(final float times){
		//播出线

				for (SmallMoveSprite smallMove : mSmallMapMoves) {
					smallMove.setBegin(times);
				}

				for (MoveEntity moveEntity : MoveEntitiesManager.getInstance().mMoveEntities) {
					// Each copy starts at the entity's birth point, shifted 10 right like every
					// other copy.
					MoveEntity sprite = new MoveEntity(moveEntity.getBirthX()+10, moveEntity.getBirthY(), moveEntity.getTiledTextureRegion());
					sprite.Init(bg);
					sprite.setZIndex(91);
					bg.attachChild(sprite);		
					mNowMove.add(sprite);


				}
				// Shared listener that ends the replay; it goes on the final line's sequence or,
				// with no lines, on a plain delay on bg.
				final IEntityModifier.IEntityModifierListener showResult = new IEntityModifier.IEntityModifierListener() {

							@Override
							public void onModifierStarted(
									IModifier<IEntity> iEntityIModifier,
									IEntity iEntity) {
								
							}

							@Override
							public void onModifierFinished(
									IModifier<IEntity> iEntityIModifier,
									IEntity iEntity) {
								// Runs after the last line's delay plus 0.6 seconds (after 0.6
								// seconds with no line), giving the last segment time to show
								// before the result menu.
								Registry.sGameScene.showMenuResult(Registry.isWin);
								SFXManager.getInstance().playRoundWon(1,1);
								// Clearing first keeps repeated runs from stacking scale
								// animations; the badge then shrinks from scale 3 to 1.2 over 0.3
								// seconds, and stars appear only after a win, once it finishes.
								missionStatus.clearEntityModifiers();
								missionStatus.registerEntityModifier(new ScaleModifier(0.3f, 3,1.2f,new IEntityModifier.IEntityModifierListener() {
									
									@Override
									public void onModifierStarted(
											IModifier<IEntity> pModifier, IEntity pItem) {
									}
									
									@Override
									public void onModifierFinished(
											IModifier<IEntity> pModifier, IEntity pItem) {
										if(Registry.isWin)
											Registry.sGameScene.showStar();
									}
								},EaseExponentialOut.getInstance()));
							}
						};
				for (final CurveLineSprite line : Registry.sGameScene.mLines) {
					final CurveLineSprite sprite = new CurveLineSprite(line.getX()+10,line.getY());
					sprite.setWidth(line.getWidth());
					sprite.setHeight(line.getHeight());
					sprite.setRotation(line.getRotation());
					sprite.setZIndex(10);
					bg.attachChild(sprite);	
					// The result is tied to the list's final element by identity, so its timing
					// follows that line's birth time.
					sprite.setVisible(false);
					// the last line also shows the result once its replay has finished
					if(line == Registry.sGameScene.mLines.get(Registry.sGameScene.mLines.size()-1))
						sprite.registerEntityModifier(new SequenceEntityModifier(showResult,new DelayModifier(line.getBirthTime()*times,new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(
							IModifier<IEntity> iEntityIModifier, IEntity iEntity) {

					}

					@Override
					public void onModifierFinished(
							IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
						sprite.setVisible(true);
						// At least one moving entity must have been copied, since get(0) needs a
						// first element.
						mNowMove.get(0).setPosition(line.getEndX()+10, line.getEndY());
					}
				}),new DelayModifier(0.6f)));
							else
							sprite.registerEntityModifier(new DelayModifier(line.getBirthTime()*times,new IEntityModifier.IEntityModifierListener() {

								@Override
								public void onModifierStarted(
										IModifier<IEntity> iEntityIModifier, IEntity iEntity) {

								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> iEntityIModifier, IEntity iEntity) {
									sprite.setVisible(true);
									mNowMove.get(0).setPosition(line.getEndX()+10, line.getEndY());
								}
							}));
				}
				// with no line drawn, the result shows after the same 0.6 seconds
				if(Registry.sGameScene.mLines.isEmpty())
					bg.registerEntityModifier(new DelayModifier(0.6f, showResult));
				// Sorting applies the new z indexes: lines at 10, blocks at 90, movers at 91 and
				// the badge at 1000.
				bg.sortChildren();
	}
}
