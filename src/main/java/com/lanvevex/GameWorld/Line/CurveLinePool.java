package com.lanvevex.GameWorld.Line;

import com.lanvevex.scene.GameScene;
import com.machinememoryp.activity.GameActivity;

import org.andengine.util.adt.pool.GenericPool;

		/**
		 * Pool of line segment sprites; each sprite is attached to the scene's first layer once,
		 * when allocated, and is then hidden and shown rather than detached.
		 */
		public class CurveLinePool extends  GenericPool<CurveLineSprite> 
		{
			protected final GameActivity mParent;
			private GameScene mScene;
				
			public CurveLinePool(final GameActivity pParent,GameScene toothscene)
			{
				this.mParent = pParent;
				mScene=toothscene;
			}

			@Override
			public synchronized  CurveLineSprite obtainPoolItem() {
				CurveLineSprite mBullet =super.obtainPoolItem();
				mBullet.reset();
				return mBullet;
			}

			@Override
			public synchronized void recyclePoolItem(CurveLineSprite mBullet) {
				mBullet.setVisible(false);
				// Recycled segments are parked hidden at y=700 with updates ignored, so they cost
				// nothing until obtained again.
				mBullet.setPosition(0, 700);
				mBullet.setIgnoreUpdate(true);
				
				super.recyclePoolItem(mBullet);
		
			}

			

			@Override
			protected CurveLineSprite onAllocatePoolItem() {
				CurveLineSprite mBullet =new CurveLineSprite(0,480);
				// Attaching here requires the scene's firstlayer to exist before the first
				// allocation.
				mScene.firstlayer.attachChild(mBullet);
				mBullet. setZIndex(1);
				mBullet.setVisible(true);
				return mBullet;
			}
			
			/**
			 *获取CurveLineSprite
			 * @param px
			 * @param py
			 * @return linesprite 线图
			 */
			
			public CurveLineSprite ObtainSprite(float px,float py)
			{
				// obtainPoolItem already calls reset, so visibility, updates and position are set
				// after it.
				CurveLineSprite mBullet=this.obtainPoolItem();
				mBullet.setIgnoreUpdate(false);
				mBullet.setVisible(true);
				mBullet.setPosition(px, py);
				return mBullet;
			}


}
