/*
 * Slides a row of bridge sprites to the left, carrying the enemy actors with it, and stops once
 * the bridge has moved about one piece width. Call setEnemyPosition before move, because each
 * frame the movement action shifts modEnemy without a null check. Each frame that action shifts
 * everything by velocity times delta and recycles the leftmost piece. When it ends, it queues the
 * action passed to setStopAction.
 */
package com.torvinix.android.hero321.models;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.torvinix.android.hero321.MainGdxGame;

public class BridgeModel extends Actor {
	// Attribute
	private MainGdxGame main;
	/**
	 * Pieces ordered left to right; index 1 is the middle piece and the last element is always the
	 * rightmost.
	 */
	private Array<Sprite> arrBridge;
	private Vector2 vecVelocity;
	private boolean bMove;
	/**
	 * Captured in move(); the run ends when this same sprite passes x < -85, so a run starting at
	 * width-85 travels exactly one piece width even though recycling changes which sprite sits at
	 * index 1.
	 */
	private Sprite spMiddle;
	private EnemyModel modEnemyDead,modEnemy;
	private Action actionMove;
	// Size
	private static final float STOP_X = -85;
	private static final float POS_Y = -110;
	
	private Action actionStop;
	
	public boolean isMove(){
		return bMove;
	}
	public void setStopAction(Action a){
		actionStop = a;
	}
	// Constructor
	public BridgeModel(MainGdxGame main) {
		this.main = main;
		bMove = false;
		
		arrBridge = new Array<Sprite>();
		vecVelocity = new Vector2(-300, 0);
		
		Sprite spTemp;
		
		spTemp = this.main.getTexture(0).createSprite("bridge");
		spTemp.setPosition(STOP_X , POS_Y);
		arrBridge.add(spTemp);

		spTemp = this.main.getTexture(0).createSprite("bridge");
		spTemp.setPosition(spTemp.getWidth() + STOP_X , POS_Y);
		arrBridge.add(spTemp);
		
		spTemp = this.main.getTexture(0).createSprite("bridge");
		spTemp.setPosition(spTemp.getWidth()*2 + STOP_X , POS_Y);
		arrBridge.add(spTemp);
		
		setSize(0, 0);
		actionMove = new Action(){
			@Override
			public boolean act(float delta) {
				float lastX = 0;
				Vector2 posDiff = vecVelocity.cpy().scl(delta);
				for(Sprite sprite : arrBridge){
					Vector2 pos = new Vector2(sprite.getX(),sprite.getY());
					pos.add(posDiff);
					sprite.setPosition(pos.x, pos.y);
					lastX = pos.x;
				}
				{
					Vector2 pos = new Vector2(modEnemy.getX(),modEnemy.getY());
					pos.add(posDiff);
					modEnemy.setPosition(pos.x, pos.y);
					if(modEnemyDead!=null){
						Vector2 pos1 = new Vector2(modEnemyDead.getX(),modEnemyDead.getY());
						pos1.add(posDiff);
						modEnemyDead.setPosition(pos1.x, pos1.y);
					}
				}
				// Stop?
				if(spMiddle.getX()<STOP_X || !bMove){
					stop();
					addAction(actionStop);
					return true;
				}
				// Recycle the leftmost piece once the middle one has passed the origin
				Sprite spMiddle = arrBridge.get(1);
				// At -300 px/s and 60 fps each piece moves 5 px a frame; once the middle piece
				// drops below 0, the leftmost is dropped and a new one is placed one width right
				// of lastX, the old rightmost piece.
				if(spMiddle.getX()<0){
					arrBridge.removeIndex(0);
					Sprite spTemp = BridgeModel.this.main.getTexture(0).createSprite("bridge");
					spTemp.setPosition(spTemp.getWidth() + lastX , POS_Y);
					arrBridge.add(spTemp);
				}
				return false;
			}
		};
	}
	public void move(){
		bMove = true;
		spMiddle = arrBridge.get(1);
		addAction(actionMove);
	}
	public void stop(){
		bMove = false;
	}
	public void setEnemyPosition(EnemyModel modEnemy,EnemyModel modEnemyDead){
		this.modEnemy = modEnemy;
		this.modEnemyDead = modEnemyDead;
		
		Sprite spMiddle = arrBridge.get(1);
		modEnemy.setPosition(spMiddle.getX()+480, 169);
	}
	// Graphic
	@Override
	public void draw(Batch batch, float parentAlpha) {
		for(Sprite sprite : arrBridge){
			sprite.draw(batch);
		}
	}
}
