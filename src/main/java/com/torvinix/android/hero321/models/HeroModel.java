/*
 * Player actor for a fixed spot at (240, 169) with three lives, switching between stand, walk,
 * attack, block and die poses. Walking loops a three-frame animation and plays a footstep sound.
 * Attacking places the hero against the enemy, holds the pose for 0.3 s, then jumps back along an
 * arc that lands on the home spot and returns to standing. Block waits 0.5 s and then kills the
 * hero if life has reached 0. A fading boom overlay and a speech sprite are drawn on top.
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

public class HeroModel extends Actor {
	// Enum
	
	public enum HeroStatus {Stand,Attack,Block,Hurt,Walk,Die}
	// 3 HP always
	// Attribute
	public static final int MAX_LIFE = 3;
	private MainGdxGame main;
	private int life;
	private Sprite sprite,spStand,spWalk,spAttack,spHit,spBlock,spBoom,spQoute;
	private HeroStatus state;
	private Vector2 vecVelocity,vecGravity;
	private Animation aniWalk;
	private TextureRegion trWalk;
	
	public HeroStatus getStatus(){
		return state;
	}
	public int getLife(){
		return life;
	}
	
	private Action actionWalk,actionAttack,actionJump,actionBlock,actionBoom;
	
	private float timeWalk,timeAttack,timeBlock,timeBoom,timeSoundWalk,alphaBoom,posQouteX,posQouteY;
	
	private boolean bBoom;
	// #Attribute
	// Size
	private static final float POS_X = 240;
	private static final float POS_Y = 169;
	
	private float offsetDie;
	/// #Size
	
	// Constructor
	public HeroModel(final MainGdxGame main) {
		this.main = main;
		// others 
		offsetDie = 0;
		life = MAX_LIFE;
		state = HeroStatus.Stand;
		// The x component is the fixed leftward speed of the return jump; y is reset for each
		// jump, and gravity pulls it down at 500 px/s².
		vecVelocity = new Vector2(-200, 0);
		vecGravity = new Vector2(0, -500);
		
		spStand = main.getTexture(0).createSprite("hero_stand");
		spWalk = main.getTexture(0).createSprite("hero_walk1");
		spAttack = main.getTexture(0).createSprite("hero_attk");
		spHit = main.getTexture(0).createSprite("hero_hurt");
		spBlock = main.getTexture(0).createSprite("hero_block");
		spBoom = main.getTexture(0).createSprite("boom");
		
		Array<TextureAtlas.AtlasRegion> lstAnimation = new Array<TextureAtlas.AtlasRegion>();
		lstAnimation.add(main.getTexture(0).findRegion("hero_walk1"));
		lstAnimation.add(main.getTexture(0).findRegion("hero_walk2"));
		lstAnimation.add(main.getTexture(0).findRegion("hero_walk3"));
		// Three walk frames at 0.1 s each, looped.
		aniWalk = new Animation(0.1f, lstAnimation);
		
		sprite = spStand;
		setPosition(POS_X, POS_Y);
		
		stand();
		
		actionWalk = new Action(){
			@Override
			public boolean act(float delta) {
				if(state == HeroStatus.Walk){
					trWalk = aniWalk.getKeyFrame(timeWalk, true);
					timeWalk	+=delta;
					timeSoundWalk +=delta;
					// A footstep sound every 0.125 s, about eight per second, while walking.
					if(timeSoundWalk>=0.125f){
						timeSoundWalk = 0;
						HeroModel.this.main.playSFX(MainGdxGame.SoundSFX.FootStep);
					}
					return false;
				}
				return true;
			}
			
			};
		actionAttack = new Action(){
				@Override
				public boolean act(float delta) {
					timeAttack+=delta;
					if(timeAttack>=0.3f){
						sprite = spBlock;
						
						// Picks the launch speed so the arc lands back at y 169 when x reaches
						// 240. Example: dx 100 at 200 px/s takes 0.5 s; vy = 500*0.5/2 = 125,
						// which rises 0.25 s and falls 0.25 s.
						float dx = getX()-HeroModel.POS_X;
						float vx = Math.abs(vecVelocity.x);
						float time = dx/vx;
						float vy = Math.abs(vecGravity.y)*time/2;
						vecVelocity.y = vy;
						addAction(actionJump);
						return true;
					}
					return false;
				}
			};
		actionJump = new Action(){
				@Override
				public boolean act(float delta) {
					// Gravity updates velocity before the position step, so the landing height is
					// close to the launch height but depends on frame timing; the snap below
					// corrects it.
					vecVelocity.add(vecGravity.cpy().scl(delta));
					Vector2 pos = new Vector2(getX(),getY());
					pos.add(vecVelocity.cpy().scl(delta));
					setPosition(pos.x, pos.y);
					// Landing is decided by x alone; reaching home snaps both coordinates and
					// returns to standing.
					if(pos.x<=HeroModel.POS_X){
						setPosition(HeroModel.POS_X, HeroModel.POS_Y);
						stand();
						return true;
					}
					return false;
				}
			};
		actionBlock = new Action(){
					@Override
					public boolean act(float delta) {
						timeBlock+=delta;
						// After 0.5 s the action ends; with life left the state stays Block, since
						// nothing here calls stand().
						if(timeBlock>=0.5f){
							if(life==0){
								die();
							}
							return true;
						}
						return false;
					}
				};
			actionBoom = new Action(){
						@Override
						public boolean act(float delta) {
							timeBoom +=delta;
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
	}
	public void fillLife(){
		life = MAX_LIFE;
	}
	public void lostLife(){
		// No lower bound; life can go below 0, which the block check (life == 0) would then miss.
		life--;
	}
	public void setQoute(Sprite qoute){
		spQoute = new Sprite(qoute);
		posQouteX = getX();
		posQouteY = getY()+sprite.getHeight()+10;
		spQoute.setPosition(posQouteX, posQouteY);
	}
	public void hideQoute(){
		spQoute = null;
	}
	
	public void stand(){
		state = HeroStatus.Stand;
		sprite = spStand;
		offsetDie = 0;
		setSize(sprite.getWidth(), sprite.getHeight());
	}
	public void walk(){
		state = HeroStatus.Walk;
		timeWalk = 0;
		timeSoundWalk = 0;
		offsetDie = 0;
		setSize(spWalk.getWidth(), spWalk.getHeight());
		addAction(actionWalk);
	}
	public void attack(EnemyModel enemy){
		state = HeroStatus.Attack;
		sprite = spAttack;
		offsetDie = 0;
		setSize(sprite.getWidth(), sprite.getHeight());
		timeAttack = 0;
		// Right edge of the attack sprite overlaps the enemy's left edge by 25 px.
		setX(enemy.getX()-sprite.getWidth()+25); // 25 is shift face
		addAction(actionAttack);
	}
	public void block(){
		state = HeroStatus.Block;
		sprite = spBlock;
		offsetDie = 0;
		setSize(sprite.getWidth(), sprite.getHeight());
		timeBlock = 0;
		addAction(actionBlock);
	}	
	public void boom(){
		bBoom = true;
		alphaBoom = 1;
		spBoom.setAlpha(alphaBoom);
		timeBoom = 0;
		addAction(actionBoom);
	}
	public void die(){
		state = HeroStatus.Die;
		sprite = spHit;
		// The hurt sprite is drawn 16 px lower while dead; every other pose resets this offset to
		// 0.
		offsetDie = 16;
		life = 0;
		setSize(sprite.getWidth(), sprite.getHeight());
	}
	
	// Graphic
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// Walking draws the current animation frame and ignores sprite and offsetDie; trWalk is
		// filled only once actionWalk has run.
		if(state==HeroStatus.Walk){
			batch.draw(trWalk, getX(), getY());
		}
		else
		{
			sprite.setPosition(getX(), getY()-offsetDie);
			sprite.draw(batch);
		}
		if(spQoute!=null){
			spQoute.draw(batch);
		}
		if(bBoom){
			spBoom.setPosition(getX()+40, getY());
			spBoom.draw(batch);
		}
	}
}
