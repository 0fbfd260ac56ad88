/*
 * Builds the cover screen as a scene2d Stage with a background and logo actor, the bridge and hero
 * models, and three buttons, stacked in that draw order. An action on the background actor makes
 * the start caption blink, and releasing a button starts the game, posts a share message or opens
 * the leaderboard through the main game object. The constructor builds everything once; show and
 * hide only redirect input.
 */
package com.torvinix.android.hero321.controllers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.torvinix.android.hero321.MainGdxGame;
import com.torvinix.android.hero321.models.BridgeModel;
import com.torvinix.android.hero321.models.ButtonActor;
import com.torvinix.android.hero321.models.HeroModel;

public class CoverController {
	private MainGdxGame main;
	private Stage stage;
	
	private ButtonActor actStart;
    private ButtonActor actFB;
    private ButtonActor actLB;

	private BridgeModel modBridge;
	private HeroModel modHero;

	private float midX;

	/**
	 * Seconds gathered since the caption last toggled, advanced by actionBlink.
	 */
	private float timeBlink;
	
	private Action actionBlink;
	

	public Stage getStage() {
		return stage;
	}

	public CoverController(MainGdxGame m) {
		main = m;
		
		
		stage = new Stage(new StretchViewport(MainGdxGame.GAME_WIDTH, MainGdxGame.GAME_HEIGHT));
		midX = stage.getWidth() / 2;
		
		timeBlink = 0;

		// The stage draws through the game's shared camera instead of the viewport's own camera.
		stage.getViewport().setCamera(m.getCamera());

		// Actors
		BGActor actBg = new BGActor();


		this.modBridge = new BridgeModel(m);
		this.modHero = new HeroModel(m);
		
		this.actFB = new ButtonActor(m, "button_fb",  "button_fb");
		this.actLB = new ButtonActor(m, "button_lb",  "button_lb");
		this.actStart = new ButtonActor(main, "caption_start", "caption_start");
		
		// The leaderboard button's right edge and the share button's left edge sit 20 units either
		// side of midX, leaving a 40-unit gap centred on screen, both 20 units above the bottom.
		this.actLB.setPosition(midX - actLB.getWidth() - 20, 20);
		this.actFB.setPosition(midX + 20, 20);
		this.actStart.setPosition(midX - actStart.getWidth() / 2, 170);

		// ///////////////////////////////////////
		// Layers
		// ///////////////////////////////////////

		// Background
		stage.addActor(actBg);
		// Bridge
		stage.addActor(modBridge);
		// Hero
		stage.addActor(modHero);

		// ///////////////////////////////////////
		// HUD
		// ///////////////////////////////////////
		stage.addActor(actLB);
		stage.addActor(actFB);
		stage.addActor(actStart);

		// ///////////////////////////////////////
		// Input Listeners
		// ///////////////////////////////////////
		
		// Toggles the start caption every 0.3 seconds; never finishes
		actionBlink = new Action() {
			
			@Override
			public boolean act(float delta) {
				timeBlink += delta;
				
				if(timeBlink >= .3f) {
					// Resetting to zero drops any overshoot, so with 0.25-second frames the
					// caption toggles after 0.5 seconds, not 0.3.
					timeBlink = 0;
					actStart.setVisible(!actStart.isVisible());
				}
				
				// Returning false keeps the action attached, so blinking runs for the stage's
				// lifetime.
				return false;
			}
		};

		actBg.addAction(actionBlink);

		actStart.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				// Claiming the touch here is what makes touchUp fire for this pointer, even if the
				// finger slides off before release.
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				main.changeScreen(MainGdxGame.GameScreen.Game);
			}
		});
		
		
		actFB.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				main.getAndroid().shareFacebook("Hero321 is very fun.");
			}
		});
				
		actLB.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				main.getAndroid().showLeaderboard();
			}
		});

		
	}

	public void show(){


		// Buttons respond only after this call routes input to the stage.
		Gdx.input.setInputProcessor(stage);
	}

	public void hide(){

		Gdx.input.setInputProcessor(null);
	}

	private class BGActor extends Actor {
		private Sprite spBg;
		private Sprite spLogo;

		public BGActor() {
			spBg = main.getTexture(0).createSprite("bg");
			spLogo = main.getTexture(0).createSprite("logo");
			spLogo.setPosition(midX - spLogo.getWidth()/2, 270);
			
			// A zero-sized actor is never hit by touches, while its sprites still draw at their
			// own positions.
			this.setSize(0, 0);
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			spBg.draw(batch);

			spLogo.draw(batch);
		}
	};


	
	
}
