/*
 * Game screen: the public constructor builds a GameController from the game and chains to the
 * private one, so the controller exists before super needs its stage. Show and hide are passed on
 * to that controller.
 */
package com.torvinix.android.hero321.views;

import com.torvinix.android.hero321.MainGdxGame;
import com.torvinix.android.hero321.controllers.GameController;

public class GameView extends StageView {
	private GameController controller;

	public GameView(MainGdxGame main) {
		this(new GameController(main));
	}

	private GameView(GameController controller) {
		super(controller.getStage());
		this.controller = controller;
	}

	@Override
	public void show() {
		controller.show();
	}

	@Override
	public void hide() {
		controller.hide();
	}
}
