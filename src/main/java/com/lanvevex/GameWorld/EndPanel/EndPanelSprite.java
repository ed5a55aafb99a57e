/*
 * Goal entity: a looping two-frame animated icon that gently squashes vertically, plus a physics
 * line body across its lower part tagged as the end panel. The constructor builds the icon, starts
 * both effects, then calls InitWallBody, which needs the icon in place because the line is sized
 * from the icon's width and height.
 */
package com.lanvevex.GameWorld.EndPanel;

import com.badlogic.gdx.physics.box2d.Body;
import com.lanvevex.base.Registry;
import com.lanvevex.manager.ResourcesManager;
import com.lanvevex.scene.GameScene;

import java.util.HashMap;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Line;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.util.adt.color.Color;
import org.andengine.util.modifier.ease.EaseSineIn;
import org.andengine.util.modifier.ease.EaseSineOut;

/**
 * 目标实体
 */
public class EndPanelSprite extends Entity
{
    public AnimatedSprite EndPanelIcon;

    /**
     * Static, so it belongs to the class rather than each instance; every constructor replaces it
     * with a new map before InitWallBody tags the new body with it.
     */
    private static HashMap<String,String> userData;

    public EndPanelSprite(float pX, float pY, ITiledTextureRegion pTiled){
        super(pX,pY);
        userData = new HashMap<String, String>();
        EndPanelIcon = new AnimatedSprite(0,0,pTiled,ResourcesManager.getInstance().vbom);
        // Pivot for the endless pulse set up below, which keeps X scale at 1 and eases Y scale
        // from 1.00 to 0.97 over 1 s and back over 1 s; meanwhile the icon cycles frames 0 and 1
        // at 120 ms each.
        EndPanelIcon.setScaleCenter(0.5f,0);
        attachChild(EndPanelIcon);

        //设置动画
        EndPanelIcon.animate(new long[]{120,120},0,1,true);
        //设置停留效果
        EndPanelIcon.registerEntityModifier(new LoopEntityModifier(
                null,-1,null,
                new SequenceEntityModifier(
                        new ScaleModifier(1.00f,1.00f,1.00f,1.00f,0.97f, EaseSineOut.getInstance()),
                        new ScaleModifier(1.00f,1.00f,1.00f,0.97f,1.00f,EaseSineIn.getInstance()))));

        InitWallBody();
    }

    public void InitWallBody(){
        // Segment inset 4 px from each side of the icon and placed 25 px above minus half its
        // height; for example a 100×80 icon gives x from -46 to 46 at y = -15.
        Line buttonLine = new Line(-EndPanelIcon.getWidth()*0.5f+4,-EndPanelIcon.getHeight()*0.5f+25,EndPanelIcon.getWidth()*0.5f-4,-EndPanelIcon.getHeight()*0.5f+25, ResourcesManager.getInstance().vbom);
        buttonLine.setColor(Color.RED);
        attachChild(buttonLine);
        Body ButtonBody = PhysicsFactory.createLineBody(Registry.sPhysicsWorld, buttonLine, GameScene.ENDPANEL_BODY_FIXTURE_DEF);
        // Only the drawn line depends on the debug flag; the physics body exists either way.
        buttonLine.setVisible(Registry.GUI_DEBUG);
        // The "type" key marks this body as the end panel for any code that reads body user data.
        userData.put("type", "endPanel");
        ButtonBody.setUserData(userData);
    }

}
