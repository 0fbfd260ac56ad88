/*
 * Splash screen: each render clears to black and draws the game's splash texture through the
 * game's camera with a batch this screen owns. It then adds the frame delta to time until time
 * reaches SHOW_TIME.
 */
package com.torvinix.android.hero321.views;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.torvinix.android.hero321.MainGdxGame;

/**
 * Shows the splash texture over the play area for SHOW_TIME seconds, then goes on to the cover.
 * Nothing keeps this view, so hiding it releases what it made.
 */
public class SplashView extends ScreenAdapter {
	private static final float SHOW_TIME = 2f;

	private MainGdxGame main;
	private SpriteBatch batch;
	private float time;

	public SplashView(MainGdxGame main) {
		this.main = main;
		batch = new SpriteBatch();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// Setting the projection every frame keeps the GAME_WIDTH by GAME_HEIGHT rectangle mapped
		// by the game's current camera.
		batch.setProjectionMatrix(main.getCamera().combined);
		batch.begin();
		batch.draw(main.getSplashTexture(), 0, 0, MainGdxGame.GAME_WIDTH, MainGdxGame.GAME_HEIGHT);
		batch.end();

		time += delta;
		// time is never reset, so with 1/60 s frames every render from about the 120th on asks for
		// the cover until the screen changes; the draw above is finished before that call.
		if (time >= SHOW_TIME) {
			main.changeScreen(MainGdxGame.GameScreen.Cover);
		}
	}

	@Override
	public void hide() {
		dispose();
	}

	@Override
	public void dispose() {
		batch.dispose();
	}
}
