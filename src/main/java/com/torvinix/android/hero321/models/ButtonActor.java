/*
 * Two-state image button that shows the up sprite normally and the down sprite while a touch is
 * held, drawing whichever is current at the actor's position.
 */
package com.torvinix.android.hero321.models;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.torvinix.android.hero321.MainGdxGame;

public class ButtonActor extends Actor {
	// Attribute
	private Sprite spUp,spDown,sprite;
	// Constructor
	public ButtonActor(MainGdxGame main, String strUp, String strDown) {
		spUp = main.getTexture(0).createSprite(strUp);
		spDown = main.getTexture(0).createSprite(strDown);
		
		// The hit area is sized from the up sprite only; the down sprite is drawn at the same
		// origin whatever its size.
		setSize(spUp.getWidth(), spUp.getHeight());		
		sprite = spUp;
		
		this.addListener(new InputListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				sprite = spDown;
				// Returning true makes scene2d send the matching touchUp to this listener, which
				// restores the up sprite.
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				sprite = spUp;
				super.touchUp(event, x, y, pointer, button);
			}
		});
		setName("c");
	}
	// Graphic
	@Override
	public void draw(Batch batch, float parentAlpha) {
		sprite.setPosition(getX(), getY());
		sprite.draw(batch);
	}
}
