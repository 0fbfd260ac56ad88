/*
 * Runs the libGDX side of the game. On create it sizes a camera that keeps a fixed 416-unit
 * height, loads one sprite atlas, a splash texture, one font and seven sounds into arrays read by
 * index, builds the cover and game views once, and opens on a splash view. Views read these shared
 * assets through the getters and switch screens through changeScreen, which also drives banner and
 * full-screen ads through the IAndroidListener given to the constructor. dispose frees the assets
 * and views, and pressBack tells the Android host whether to let the back key through.
 */
package com.torvinix.android.hero321;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.torvinix.android.hero321.views.CoverView;
import com.torvinix.android.hero321.views.GameView;
import com.torvinix.android.hero321.views.SplashView;
import com.torvinix.gdx.helper.IAndroidListener;

public class MainGdxGame extends Game {

	// Screen Variable and Helper

	public static final float GAME_HEIGHT = 416; 

	public static final float GAME_WIDTH = 712;
	
	public IAndroidListener getAndroid() {
		return android;
	}
	
	public enum GameScreen {
		Cover, Game, Splash
	}

	/**
	 * Switching to Cover or Game reuses the views built in create, so it must not run before
	 * create.
	 */
	public void changeScreen(GameScreen screen) {
		switch (screen) {
			case Cover:
				android.showFirstFullScreen();
				android.showBanner(true);
				setScreen(viewCover);
				break;
			case Game:
				android.showBanner(true);
				setScreen(viewGame);
				break;
			case Splash:
				break;
		}
	}
	
	// Ads + Leaderboards

	private IAndroidListener android;

	// Screen Helper

	private GameView viewGame;
	private CoverView viewCover;

	// Camera and Resolutions

	private float screenWidth, screenHeight;
	private OrthographicCamera camera;

	public OrthographicCamera getCamera() {
		return camera;
	}

	public float getWidth() {
		return screenWidth;
	}

	public float getHeight() {
		return screenHeight;
	}

	public enum MusicControl {
		Play, Pause, Stop
	}

	// Textures

	private Array<TextureAtlas> textures;
	private Texture textureSplash;
	
	/**
	 * create fills index 0 only.
	 */
	public TextureAtlas getTexture(int index) {
		return textures.get(index);
	}
	
	public Texture getSplashTexture() {
		return textureSplash;
	}
	
	// Fonts

	private Array<BitmapFont> fonts;
	
	/**
	 * create fills index 0 only.
	 */
	public BitmapFont getFont(int index) {
		return fonts.get(index);
	}
	
	// Music

	public void controlMusic(MusicControl ctrl) {
	}

	private Music muGame;
	private Array<Sound> sounds;

	// Sound Constants

	public static final float SOUND_VOLUME = 1.0f;

	public enum SoundSFX {
		Attack, Block, Button, ButtonUI, CD, Damage, FootStep
	}

	/**
	 * The sound slot comes from the order of the add calls in create (Attack is slot 0, FootStep
	 * slot 6). Reordering either the enum cases or the loads without the other plays the wrong
	 * sound.
	 */
	public void playSFX(SoundSFX sound) {
		switch (sound) {
			case Attack:
				sounds.get(0).play(SOUND_VOLUME);
				break;
			case Block:
				sounds.get(1).play(SOUND_VOLUME);
				break;
			case Button:
				sounds.get(2).play(SOUND_VOLUME);
				break;
			case ButtonUI:
				sounds.get(3).play(SOUND_VOLUME);
				break;
			case CD:
				sounds.get(4).play(SOUND_VOLUME);
				break;
			case Damage:
				sounds.get(5).play(SOUND_VOLUME);
				break;
			case FootStep:
				sounds.get(6).play(SOUND_VOLUME);
				break;
		}
	}

	// Game Constructor

	public MainGdxGame(IAndroidListener android) {
		this.android = android;
	}

	@Override
	public void create() {

		Gdx.app.setLogLevel(Application.LOG_DEBUG);

		// Camera and Resolutions

		float w = Gdx.graphics.getWidth();
		float h = Gdx.graphics.getHeight();
		
		// Keep the height fixed and derive the width from the device aspect ratio
		{						
			// Example: a 1920x1080 display gives 1920 / 1080 * 416 ≈ 739.6 units of width.
			screenWidth =  w / h * GAME_HEIGHT;
			screenHeight = GAME_HEIGHT;
		}
		
		// Continuing the example: (712 - 739.6) / 2 ≈ -13.8. A narrower 1024x768 display gives a
		// width of about 554.7 and an offset of about 78.7.
		float offsetViewport = (GAME_WIDTH - screenWidth) / 2f;

		camera = new OrthographicCamera(screenWidth, screenHeight);
		// The x centre works out to GAME_WIDTH / 2 = 356 on every display. For the 1920x1080
		// example, 369.8 - 13.8 = 356. The 712-unit play area therefore stays centred: wider
		// displays show extra margin split evenly on both sides, and narrower ones crop both sides
		// equally.
		camera.position.set(screenWidth / 2f + offsetViewport, screenHeight / 2f, 0);
		camera.update();
		
		// Textures

		textures = new Array<TextureAtlas>();
		textures.add(new TextureAtlas("sprite.pack"));
		
		textureSplash = new Texture(Gdx.files.internal("splash.png"));
		
		// Fonts

		fonts = new Array<BitmapFont>();
		fonts.add(new BitmapFont(Gdx.files.internal("fonts/scorefont.fnt"), Gdx.files.internal("fonts/scorefont.png"), false));

		// Sounds

		sounds = new Array<Sound>();
		sounds.add(Gdx.audio.newSound(Gdx.files.internal("sounds/attack.wav")));
		sounds.add(Gdx.audio.newSound(Gdx.files.internal("sounds/block.wav")));
		sounds.add(Gdx.audio.newSound(Gdx.files.internal("sounds/button.ogg")));
		sounds.add(Gdx.audio.newSound(Gdx.files.internal("sounds/button1.wav")));
		sounds.add(Gdx.audio.newSound(Gdx.files.internal("sounds/cd.wav")));
		sounds.add(Gdx.audio.newSound(Gdx.files.internal("sounds/damage.wav")));
		sounds.add(Gdx.audio.newSound(Gdx.files.internal("sounds/footstep.ogg")));

		// Screen Loaded

		viewCover = new CoverView(this);
		viewGame = new GameView(this);
		// The splash screen is created on the spot and not kept in a field, unlike the cover and
		// game views.
		setScreen(new SplashView(this));
	}

	@Override
	public void dispose() {
		if (textureSplash != null) {
			textureSplash.dispose();
		}
		
		for (TextureAtlas item : textures) {
			item.dispose();
		} 
		
		for (BitmapFont item : fonts) {
			item.dispose();
		}
		
		for (Sound item : sounds) {
			item.dispose();
		}
		
		if (muGame != null) {
			muGame.dispose();
		}
		
		// Assets are released first, and then super.dispose hides the current screen. The kept
		// views go last.
		super.dispose();
		viewCover.dispose();
		viewGame.dispose();
	}

	public boolean pressBack() {
		
		// Returns true only while the cover screen is showing. The launcher uses this to decide
		// whether default back handling runs.
		if (getScreen() instanceof CoverView) {
			return true;
		}
		
		return false;
	}
}
