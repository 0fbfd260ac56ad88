/*
 * Cover screen: the public constructor builds a CoverController from the game and chains to the
 * private one, so the controller exists before super needs its stage. Show and hide are passed on
 * to that controller.
 */
package com.torvinix.android.hero321.views;

import com.torvinix.android.hero321.MainGdxGame;
import com.torvinix.android.hero321.controllers.CoverController;

public class CoverView extends StageView {
	private CoverController controller;

	public CoverView(MainGdxGame main) {
		this(new CoverController(main));
	}

	private CoverView(CoverController controller) {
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
