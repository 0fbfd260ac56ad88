/*
 * Enemy actor whose state field selects what it draws: a two-frame idle animation while standing,
 * otherwise a still sprite for hurt or dead. Each state method swaps the sprite, resizes the actor
 * and queues an Action. That Action finishes the state: the hurt timer leads on to die or stand,
 * and the attack slide snaps to a fixed spot. A slash overlay fades out independently of the
 * state, and a speech sprite can float above the enemy.
 */
package com.torvinix.android.hero321.models;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.torvinix.android.hero321.MainGdxGame;

public class EnemyModel extends Actor {
	public enum EnemyStatus {Stand,Attack,Hurt,Dead}
	// Attribute
	private MainGdxGame main;
	private Sprite sprite,spStand,spHurt,spDead,spBoom,spQoute;
	private String enemyName;
	
	public EnemyStatus getStatus(){
		return state;
	}
	protected EnemyStatus state;
	private Vector2 vecVelocity;
	
	private Animation aniStand;
	protected Action actionStand,actionHurt,actionAttack,actionDead,actionBoom;
	/**
	 * timeStand serves as both the idle animation clock and the hurt timer; stand() and hurt()
	 * each reset it to 0.
	 */
	private float timeStand,timeBoom,alphaBoom,posBoomX,posBoomY,posQouteX,posQouteY;
	protected int life;
	private boolean bBoom;
	private TextureRegion trStand;
	public void setLife(int life){
		this.life =life;
	}
	private static final float POS_X = 391; 
	private static final float POS_Y = 169;
	
	// Constructor
	public EnemyModel(MainGdxGame main,String name) {
		this.main = main;
		// others 
		state = EnemyStatus.Stand;
		life = 1;
		vecVelocity = new Vector2(150, 0);
		
		enemyName = name;
		
		spStand = main.getTexture(0).createSprite(enemyName);
		spHurt = main.getTexture(0).createSprite(enemyName+"_hit");
		spDead = main.getTexture(0).createSprite(enemyName+"_dead");

		spBoom = main.getTexture(0).createSprite("slash");
		
		Array<TextureAtlas.AtlasRegion> lstAnimation = new Array<TextureAtlas.AtlasRegion>();
		lstAnimation.add(main.getTexture(0).findRegion(enemyName));
		lstAnimation.add(main.getTexture(0).findRegion(enemyName+"_walk"));
		// Frames alternate every 0.4 s between the base region and its _walk region.
		aniStand = new Animation(0.4f, lstAnimation);
		
		actionStand = new Action(){
			@Override
			public boolean act(float delta) {
				// Keeps running only while standing, so any other state makes it finish and leave
				// the actor's actions.
				if(state == EnemyStatus.Stand){
					trStand = aniStand.getKeyFrame(timeStand, true);
					timeStand	+=delta;
					return false;
				}
				return true;
			}
		};
		actionHurt = new Action(){
				@Override
				public boolean act(float delta) {
					timeStand +=delta;
					// Shows the hurt sprite for 0.2 s; hurt() has already decremented life, so an
					// enemy created with life 1 dies after one hit.
					if(timeStand>0.2f){
						if(life==0)
						{
							die();
						}
						else
						{
							stand();
						}
						return true;
					}
					return false;
				}
			};
		actionAttack = new Action(){
				@Override
				public boolean act(float delta) {
					Vector2 pos = new Vector2(getX(),getY());
					pos.add(vecVelocity.cpy().scl(delta));
					setPosition(pos.x, pos.y);
					// Slides right at 150 px/s until reaching x 391, then snaps to (391, 169) so a
					// large delta cannot leave it past the spot.
					if(pos.x>=POS_X){
						tunePosition();
						return true;
					}
					return false;
				}
			};
		actionBoom = new Action(){
					@Override
					public boolean act(float delta) {
						timeBoom +=delta;
						// Every 0.1 s alpha drops by 0.2, so the slash fades from 1 to about 0 in
						// roughly half a second before it is hidden.
						if(timeBoom>=0.1f){
							timeBoom = 0;
							alphaBoom -=0.2f;
							spBoom.setAlpha(alphaBoom);
							if(alphaBoom<=0){
								bBoom = false;
								return true;
							}
						}
						return false;
					}
				};
		stand();
	}
	public void boom(){
		bBoom = true;
		alphaBoom = 1;
		spBoom.setAlpha(alphaBoom);
		timeBoom = 0;
		// Offsets centre the slash on the hurt sprite's bounds, relative to the actor's position.
		posBoomX = spHurt.getWidth()/2-spBoom.getWidth()/2;
		posBoomY = spHurt.getHeight()/2-spBoom.getHeight()/2;
		addAction(actionBoom);
	}
	public void setQoute(Sprite qoute){
		spQoute = new Sprite(qoute);
		// The position is fixed when set, so the quote does not follow the actor if it moves
		// later.
		posQouteX = getX()+sprite.getX();
		posQouteY = getY()+sprite.getY()+sprite.getHeight()+10;
		spQoute.setPosition(posQouteX, posQouteY);
	}
	public void hideQoute(){
		spQoute = null;
	}
	public void tunePosition(){
		setPosition(POS_X, POS_Y);
	}
	public void stand(){
		this.sprite = spStand;
		timeStand = 0;
		setSize(this.sprite.getWidth(), this.sprite.getHeight());
		state = EnemyStatus.Stand;
		addAction(actionStand);
	}
	public void hurt(){
		this.sprite = spHurt;
		timeStand = 0;
		setSize(this.sprite.getWidth(), this.sprite.getHeight());
		life--;
		state = EnemyStatus.Hurt;
		addAction(actionHurt);
	}
	public void die(){
		this.sprite = spDead;
		setSize(this.sprite.getWidth(), this.sprite.getHeight());
		state = EnemyStatus.Dead;
	}
	public void attack(HeroModel hero){
		// Starts with its left edge 25 px inside the hero's right edge, then actionAttack carries
		// it right.
		setX(hero.getX()+hero.getWidth()-25); // 25 is shift face
		addAction(actionAttack);
	}
	// Graphic
	@Override
	public void draw(Batch batch, float parentAlpha) {
		if(state==EnemyStatus.Stand){
			// trStand stays null until actionStand has run once, so nothing is drawn on the first
			// frame.
			if(trStand!=null){
				batch.draw(trStand, getX(), getY());
			}
		}else{
			sprite.setPosition(getX(), getY());
			sprite.draw(batch);
		}
		
		if(spQoute!=null){
			spQoute.draw(batch);
		}
		
		if(bBoom){
			spBoom.setPosition(getX()+posBoomX, getY()+posBoomY);
			spBoom.draw(batch);
		}
	}
}
