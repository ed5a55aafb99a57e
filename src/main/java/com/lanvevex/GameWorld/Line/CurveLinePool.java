/*
 * Pools the short straight sprites that make up a drawn curve, so each drag step reuses a segment
 * instead of allocating one. A new item is created at (0,480), attached once to the scene's
 * firstlayer with z-index 1, and stays attached. Obtained items are reset, then ObtainSprite turns
 * updates back on, shows them and places them. Recycled items are hidden, parked at (0,700) and
 * stop updating.
 */
package com.lanvevex.GameWorld.Line;

import com.lanvevex.scene.GameScene;
import com.machinememoryp.activity.GameActivity;

import org.andengine.util.adt.pool.GenericPool;

		public class CurveLinePool extends  GenericPool<CurveLineSprite> 
		{
			protected final GameActivity mParent;
			private GameScene mScene;
				
			public CurveLinePool(final GameActivity pParent,GameScene toothscene)
			{
				this.mParent = pParent;
				// Only onAllocatePoolItem reads this, so the scene must already have its
				// firstlayer when the pool first grows.
				mScene=toothscene;
			}

			@Override
			public synchronized  CurveLineSprite obtainPoolItem() {
				CurveLineSprite curve =super.obtainPoolItem();
				curve.reset();
				return curve;
			}

			@Override
			public synchronized void recyclePoolItem(CurveLineSprite curve) {
				curve.setVisible(false);
				curve.setPosition(0, 700);
				curve.setIgnoreUpdate(true);
				
				super.recyclePoolItem(curve);
		
			}

			

			@Override
			protected CurveLineSprite onAllocatePoolItem() {
				CurveLineSprite curve =new CurveLineSprite(0,480);
				mScene.firstlayer.attachChild(curve);
				curve. setZIndex(1);
				curve.setVisible(true);
				return curve;
			}
			
			/**
			 *获取CurveLineSprite
			 * @param px
			 * @param py
			 * @return linesprite 线图
			 */
			
			public CurveLineSprite ObtainSprite(float px,float py)
			{
				CurveLineSprite curve=this.obtainPoolItem();
				curve.setIgnoreUpdate(false);
				curve.setVisible(true);
				curve.setPosition(px, py);
				return curve;
			}


}
