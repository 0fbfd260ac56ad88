/*
 * Base for CoverView and GameView, which pass in their controller's stage. Only render and dispose
 * are overridden, so pause and resume keep ScreenAdapter's empty bodies unless a subclass
 * overrides them.
 */
package com.torvinix.android.hero321.views;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * A screen that acts and draws one controller's stage each frame. The stage keeps the camera that
 * MainGdxGame gave it, so resize leaves it alone.
 */
abstract class StageView extends ScreenAdapter {
	private Stage stage;

	StageView(Stage stage) {
		this.stage = stage;
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		// act runs before draw, so what the actors did with this frame's delta is what gets drawn.
		stage.act(delta);
		stage.draw();
	}

	@Override
	public void dispose() {
		stage.dispose();
	}
}
