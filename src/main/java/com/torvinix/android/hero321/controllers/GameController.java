/*
 * Runs one game screen on a scene2d Stage: a rock-paper-scissors duel in which the hero walks
 * across a bridge to each enemy, a three-step countdown opens the hand choice, and the result
 * decides whether the player may attack or must block. Each round is driven by chained Actions on
 * CountDownActor. Each Action polls its own timer and then adds the next one, and they share state
 * through heroAns, enemyAns, stsAns and stsAction. show() starts every game: it resets level and
 * life, hides all buttons and begins the first walk. The bridge's stop Action then starts the
 * countdown. A hero death ends the game and shows share, leaderboard and return buttons.
 */
package com.torvinix.android.hero321.controllers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.torvinix.android.hero321.MainGdxGame;
import com.torvinix.android.hero321.MainGdxGame.SoundSFX;
import com.torvinix.android.hero321.models.BridgeModel;
import com.torvinix.android.hero321.models.ButtonActor;
import com.torvinix.android.hero321.models.EnemyFactory;
import com.torvinix.android.hero321.models.EnemyModel;
import com.torvinix.android.hero321.models.EnemyModel.EnemyStatus;
import com.torvinix.android.hero321.models.HeroModel;
import com.torvinix.android.hero321.models.HeroModel.HeroStatus;

public class GameController {

	/**
	 * Phase of the game; BGActor.updateLevel reads it to choose between the level number and the
	 * game-over text.
	 */
	public enum GameStatus {
		Start, Run, CountDown, Action, Result
	}

	/**
	 * Hero's move in a decided round; checkWin sets a default and the sword or shield button can
	 * override it.
	 */
	public enum ActionStatus {
		Pass, Attack, Block
	}

	/**
	 * Outcome of the hands from the hero's side.
	 */
	public enum AnswerStatus {
		Same, Win, Lose
	}

	private Stage stage;
	private int level;
	private GameStatus state;
	/**
	 * Indexed by hand value minus one, so hammer (1) uses index 0.
	 */
	private Sprite[] spQouteAnswer;
	private AnswerStatus stsAns;
	private ActionStatus stsAction;
	/**
	 * 0 means no pick this round; showHPS resets it, and checkWin counts 0 as a loss because it
	 * matches neither the tie nor the win cases.
	 */
	private int heroAns;
	private int enemyAns;
	private EnemyFactory factory;
	/**
	 * Last beaten enemy, still drawn by EnemyActor and passed to the bridge with the new enemy in
	 * respawn; null until an enemy has been beaten.
	 */
	private EnemyModel modEnemyDead;
	private EnemyModel modEnemy;

	private MainGdxGame main;
	/**
	 * Horizontal centre used for every button row, the level text and the countdown digits.
	 */
	private float midX;

	public GameController(MainGdxGame game) {

		this.main = game;

		this.level = 1;

		// The stage uses the fixed 712x416 game world. midX below is half its width, so change them
		// together.
		this.stage = new Stage(new StretchViewport(MainGdxGame.GAME_WIDTH, MainGdxGame.GAME_HEIGHT));
		this.state = GameStatus.Start;

		this.midX = 356f;

		this.factory = new EnemyFactory(game);

		// The stage draws through the game's shared camera instead of the viewport's own.
		this.stage.getViewport().setCamera(game.getCamera());

		this.spQouteAnswer = new Sprite[] { game.getTexture(0).createSprite("qoute_hammer"), 
											game.getTexture(0).createSprite("qoute_paper"),
											game.getTexture(0).createSprite("qoute_scissor") };

		// 1 hammer
		// 2 paper
		// 3 scissor	
		
		// create actors
		actBg = new BGActor();
		modHero = new HeroModel(game);
		modBridge = new BridgeModel(game);
		
		btnCD1 = new ButtonActor(game, "button_hammer", "button_hammer");
		btnCD2 = new ButtonActor(game, "button_paper",  "button_paper");
		btnCD3 = new ButtonActor(game, "button_scissor", "button_scissor");
		
		actCD = new CountDownActor();
		actEnemy = new EnemyActor();

		btnShield = new ButtonActor(game, "button_shield", "button_shield");
		btnSword = new ButtonActor(game, "button_sword", "button_sword");
		
		btnFB = new ButtonActor(game, "button_fb", "button_fb");
		btnLB = new ButtonActor(game, "button_lb", "button_lb");
		btnReturn = new ButtonActor(game, "button_return", "button_return");

		// initialize
		btnCD2.setPosition(midX - btnCD2.getWidth()/2, 20f);
		// Paper is centred, hammer sits 20 units to its left and scissor 20 units to its right.
		btnCD1.setPosition(btnCD2.getX() - btnCD1.getWidth()  - 20f, 20f);
		btnCD3.setPosition(btnCD2.getX() + btnCD2.getWidth()  + 20f, 20f);
		
		// Each button sits 10 units from the centre, so the 20-unit gap between them is centred.
		btnShield.setPosition(midX - 10f - btnShield.getWidth(), 20f);
		btnSword.setPosition(midX + 10f, 20f);

		// End-of-game row: leaderboard centred, return to its left, share to its right, all at the
		// same y as the other rows.
		btnLB.setPosition(midX - btnLB.getWidth()/2, 20f);
		btnReturn.setPosition(btnLB.getX() - btnReturn.getWidth() - 20f, 20f);
		btnFB.setPosition(btnLB.getX() + btnLB.getWidth()  + 20f, 20f);
		

		// add actor in order
		stage.addActor(actBg);
		stage.addActor(modBridge);
		stage.addActor(actEnemy);
		stage.addActor(modHero);

		stage.addActor(actCD);

		stage.addActor(btnCD1);
		stage.addActor(btnCD2);
		stage.addActor(btnCD3);

		stage.addActor(btnShield);
		stage.addActor(btnSword);

		stage.addActor(btnLB);
		stage.addActor(btnReturn);
		stage.addActor(btnFB);

		// Fires when the bridge stops after a walk-in and starts a fresh countdown with the hero
		// standing.
		modBridge.setStopAction(new Action() {
			@Override
			public boolean act(float delta) {
				state = GameStatus.CountDown;
				modHero.stand();
				actCD.countDown();
				return true;
			}
		});

		// behavior
		InputListener inputCD = new InputListener() {
			// Returning true makes scene2d deliver the matching touchUp to this listener.
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// One listener serves all three buttons, so the event target tells which hand was
				// picked, using the same 1–3 code as checkWin.
				Actor btn = event.getTarget();
				if (btn == btnCD1) {
					heroAns = 1;
				} else if (btn == btnCD2) {
					heroAns = 2;
				} else if (btn == btnCD3) {
					heroAns = 3;
				}

				// Hiding all three after the first release allows one pick per round;
				// actionShowHPS hides them anyway if nothing is picked.
				btnCD1.setVisible(false);
				btnCD2.setVisible(false);
				btnCD3.setVisible(false);
				
				main.playSFX(SoundSFX.ButtonUI);
			}
		};

		btnCD1.addListener(inputCD);
		btnCD2.addListener(inputCD);
		btnCD3.addListener(inputCD);
		
		InputListener inputAction = new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				Actor btn = event.getTarget();
				// Overrides checkWin's default, but only counts if pressed before
				// actionShowAction's 0.6 s timeout.
				if (btn == btnShield) {
					stsAction = ActionStatus.Block;
				} else if (btn == btnSword) {
					stsAction = ActionStatus.Attack;
				}

				btnShield.setVisible(false);
				btnSword.setVisible(false);
				
				main.playSFX(SoundSFX.ButtonUI);
			}
		};

		btnShield.addListener(inputAction);
		btnSword.addListener(inputAction);

		btnReturn.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				main.playSFX(SoundSFX.Button);
				main.changeScreen(MainGdxGame.GameScreen.Cover);
			}
		});

		btnFB.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				return true;
			}
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				int score = level-1;
				if (score == 0) {
					main.getAndroid().shareFacebook(String.format("Hero321 is very hard."));
				} else {
					main.getAndroid().shareFacebook(String.format("Wow, I win %,d times.", score));
				}
			}
		});		
		
		btnLB.addListener(new InputListener() {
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

	public Stage getStage() {
		return this.stage;
	}

	/**
	 * Example: hero 1 (hammer) against enemy 3 (scissor) is a Win; hero 2 against enemy 3 is a
	 * Lose.
	 */
	private void checkWin() {
		if ((heroAns == 1 && enemyAns == 1) || (heroAns == 2 && enemyAns == 2) || (heroAns == 3 && enemyAns == 3)) {
			// same
			stsAns = AnswerStatus.Same;
		} else if ((heroAns == 1 && enemyAns == 3) || (heroAns == 2 && enemyAns == 1) || (heroAns == 3 && enemyAns == 2)) {
			// hero win
			stsAns = AnswerStatus.Win;
			stsAction = ActionStatus.Block;// default, hero only blocks unless the player attacks
		} else {
			// hero lose
			stsAns = AnswerStatus.Lose;
			stsAction = ActionStatus.Attack;// default, hero gets hit unless the player blocks
		}
	}

	/**
	 * Takes a new enemy for the current level from the factory and places it on the bridge.
	 */
	private void respawn() {
		modEnemy = factory.getByLevel(level);
		modBridge.setEnemyPosition(modEnemy, modEnemyDead);
	}

	public void show() {
		Gdx.input.setInputProcessor(this.stage);
		// initialize variables
		level = 1;
		state = GameStatus.Start;
		modHero.fillLife();
		
		// hide button
		
		btnCD1.setVisible(false);
		btnCD2.setVisible(false);
		btnCD3.setVisible(false);
		
		btnShield.setVisible(false);
		btnSword.setVisible(false);
		
		btnFB.setVisible(false);
		btnLB.setVisible(false);
		btnReturn.setVisible(false);
		
		// background initial
		actBg.updateLevel();
		
		// first enemy
		state = GameStatus.Run;
		respawn();
		modHero.walk();
		modBridge.move();
	}

	public void hide() {
		// Detaching input stops this stage's buttons from taking touches while another screen is
		// active.
		Gdx.input.setInputProcessor(null);
	}

	/**
	 * Draws the background, the centred level caption and one gold shield per hero life. Its zero
	 * size keeps hit tests from selecting it.
	 */
	private class BGActor extends Actor {
		private Sprite spBg;
		private Sprite spShield;
		private float posLevelX;
		private float posLevelY;
		private float posShieldX;
		private float posShieldY;
		private String strLevel;

		public BGActor () {
			spBg = main.getTexture(0).createSprite("bg");
			spShield = main.getTexture(0).createSprite("shield_gold");
			posShieldX = 32f;
			posShieldY = MainGdxGame.GAME_HEIGHT - spShield.getHeight() - 20f;
			posLevelY = 351f;
			strLevel = "";
			setSize(0, 0);
		}

		public void updateLevel() {
			if (state == GameStatus.Result) {
				strLevel = "Game Over";
				btnFB.setVisible(true);
				btnLB.setVisible(true);
				btnReturn.setVisible(true);
				
				// Submits the win count (level-1) as the score; the second argument is passed as
				// 0.
				main.getAndroid().submitLeaderBoard(level-1, 0);
				
			} else {
				strLevel = String.valueOf(level);
			}
			
			// Centres the text on midX; a width of 40 gives x = 356 - 20 = 336.
			float width = main.getFont(0).getBounds(strLevel).width;
			posLevelX = midX - (width / 2);
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			spBg.draw(batch);
			main.getFont(0).draw(batch, strLevel, posLevelX, posLevelY);
			int life = modHero.getLife();
			for (int i = 0; i < life; i++) {
				// Each shield shifts by its width plus 10; with a 30-wide sprite the third shield
				// (i = 2) lands at 32 + 2 × 40 = 112.
				spShield.setPosition(posShieldX + i * (spShield.getWidth() + 10f), posShieldY);
				spShield.draw(batch);
			}
		}
	}

	/**
	 * Holds the round's Action chain: countDown, actionCountDown, showHPS, actionShowHPS, then
	 * actionShowAns. A tie goes back to showHPS; otherwise actionShowAction and
	 * actionCaptionAction run, followed by actionWaitAnimation. The same Action instances are
	 * reused every round, so each timer field is reset before its Action is added.
	 */
	private class CountDownActor extends Actor {
		private boolean bCount = false;

		public boolean isCount() {
			return bCount;
		}

		private int count = 0;
		private float time;
		private float timeShowHPS;
		private float timeShowAns;
		private float timeShowAction;
		private float alphaAction = 0f;
		private float timeCaptionAction;
		private float timeWait;
		private Sprite spAttack;
		private Sprite spBlock;
		private Sprite spAction;
		private Sprite[] spNumbers;
		private float posActionY;
		private boolean bAction = false;
		private Action actionCountDown;
		private Action actionShowHPS;
		private Action actionShowAns;
		private Action actionShowAction;
		private Action actionWaitAnimation;
		private Action actionCaptionAction;

		public CountDownActor() {
			spAttack = main.getTexture(0).createSprite("caption_attack");
			spBlock = main.getTexture(0).createSprite("caption_block");

			// three, two, one
			spNumbers = new Sprite[] { main.getTexture(0).createSprite("cd_one"),
									   main.getTexture(0).createSprite("cd_two"),
									   main.getTexture(0).createSprite("cd_three") };
			
			// Two is centred, one is to its right and three to its left, so the digits read 3, 2,
			// 1 from left to right as they appear.
			spNumbers[1].setPosition(midX - spNumbers[1].getWidth()/2, 10f);
			spNumbers[0].setPosition(spNumbers[1].getX() + spNumbers[1].getWidth() + 20f, 10f);
			spNumbers[2].setPosition(spNumbers[1].getX() - spNumbers[2].getWidth() - 20f, 10f);
			
			setSize(0, 0);

			posActionY = 200f;
			spAttack.setPosition(40, posActionY);
			spAttack.setAlpha(alphaAction);
			spBlock.setPosition(40, posActionY);
			spBlock.setAlpha(alphaAction);
			actionCountDown = new Action() {
				@Override
				public boolean act(float delta) {
					boolean finished = false;
					time += delta;
					// Every 0.8 s adds a digit and a beep; the fourth tick (3.2 s) ends the count,
					// and count drops back to 0 in the same act so draw never indexes past the
					// array.
					if (time >= 0.8f) {
						time = 0;
						count += 1;
						main.playSFX(SoundSFX.CD);
						if (count == 4) {
							// actor finish
							bCount = false;
							count = 0;
							showHPS();
							finished = true;
						}
						return finished;
					}
					return false;
				}
			};

			actionShowHPS = new Action() {
				@Override
				public boolean act(float delta) {
					// Gives the player 0.8 s to pick after the buttons appear, then removes itself
					// by returning true.
					boolean finished = true;
					timeShowHPS += delta;
					if (timeShowHPS >= 0.8f) {
						btnCD1.setVisible(false);
						btnCD2.setVisible(false);
						btnCD3.setVisible(false);
						// Both bounds are inclusive, so the enemy picks 1, 2 or 3.
						enemyAns = MathUtils.random(1, 3);
						// check who is win
						checkWin();
						// hero qoute
						if (heroAns > 0) {
							modHero.setQoute(spQouteAnswer[heroAns - 1]);
						}
						// enemy qoute
						if (enemyAns > 0) {
							modEnemy.setQoute(spQouteAnswer[enemyAns - 1]);
						}
						// show answers
						timeShowAns = 0f;
						addAction(actionShowAns);
					} else {
						finished = false;
					}
					return finished;
				}
				
			};

			// action, execute -> delay -> ShowAction / Count Down again
			actionShowAns = new Action() {
				@Override
				public boolean act(float delta) {
					boolean finished = true; 
					timeShowAns += delta;
					if (timeShowAns >= 0.5f) {
						// A tie reopens the choice at once with no countdown.
						if (stsAns == AnswerStatus.Same) {
							// hide qoute
							modHero.hideQoute();
							modEnemy.hideQoute();
							// show hps
							showHPS();
							
							main.playSFX(SoundSFX.CD);
						} else {
							// display action
							btnShield.setVisible(true);
							btnSword.setVisible(true);

							timeShowAction = 0f;
							addAction(actionShowAction);
							
							// On a loss the enemy will attack, so the block caption is shown; on a
							// win the attack caption is shown.
							if (stsAns == AnswerStatus.Lose) {
								spAction = spBlock;
							} else if (stsAns == AnswerStatus.Win) {
								spAction = spAttack;
							}
							
							main.playSFX(SoundSFX.CD);						
							
							timeCaptionAction = 0;
							alphaAction = 1f;
							spAction.setAlpha(alphaAction);
							bAction = true;
							spAction.setY(posActionY);
							addAction(actionCaptionAction);				
						}
					} else {
						finished = false;
					}
					return finished;
				}
			};

			actionShowAction = new Action() {
				@Override
				public boolean act(float delta) {
					boolean finished = false;
					timeShowAction += delta;
					// 0.6 s after the buttons appear, stsAction holds either checkWin's default or
					// the last button pressed.
					if (timeShowAction >= 0.6f) {
						modHero.hideQoute();
						modEnemy.hideQoute();
						
						// action status 
						// hero is win
						if (stsAns == AnswerStatus.Win) {
							if (stsAction == ActionStatus.Attack) {
								modHero.attack(modEnemy);
								modEnemy.boom();
								modEnemy.hurt();
								main.playSFX(SoundSFX.Attack);
							} else {
								modHero.block();
							}
						} else {
							// sts = Lose, enemy always attacks
							modEnemy.attack(modHero);
							modHero.boom();
							if (stsAction == ActionStatus.Attack) {
								modHero.die();
								main.playSFX(SoundSFX.Damage);
							} else {
								modHero.block();
								modHero.lostLife();
								main.playSFX(SoundSFX.Block);
							}
						}
						// hide action
						btnSword.setVisible(false);
						btnShield.setVisible(false);

						timeWait = 0;
						addAction(actionWaitAnimation);
						finished = true;
					}
					return finished;
				}
			};

			// wait, then check hero and enemy: result, next level or next round
			actionWaitAnimation = new Action() {
				@Override
				public boolean act(float delta) {
					timeWait += delta;
					boolean finished;
					// Waits 1.2 s for the animations before choosing between result, next enemy
					// and next round.
					if (timeWait >= 1.2f) {
						if (modHero.getStatus() == HeroStatus.Die) {
							// hero died, show result
							state = GameStatus.Result;
							actBg.updateLevel();
						} else if (modEnemy.getStatus() == EnemyStatus.Dead) {
								// next level
								level+=1;
								actBg.updateLevel();

								// The beaten enemy is kept for drawing and respawn, and the hero
								// starts each new enemy with full life.
								modEnemyDead = modEnemy;
								modHero.fillLife();
								
								// enemy walk in
								state = GameStatus.Run;
								respawn();
								modHero.walk();
								modBridge.move();
							
						} else {
							// next round count down
							state = GameStatus.CountDown;
							modHero.stand();
							actCD.countDown();
						}
						finished = true;
					} else {
						finished = false;
					}
					return finished;
				}
			};

			actionCaptionAction = new Action() {
				@Override
				public boolean act(float delta) {
					boolean finished = false;
					timeCaptionAction += delta;
					// Alpha drops by 0.1 every 0.08 s, so the caption fades from 1 in roughly ten
					// steps, about 0.8 s, then stops drawing.
					if (timeCaptionAction >= 0.08f) {
						timeCaptionAction = 0;
						alphaAction -= 0.1f;
						spAction.setAlpha(alphaAction);
						if (alphaAction <= 0) {
							bAction = false;
							finished = true;
						}
					}
					return finished;
				}
			};
		}

		/**
		 * Resetting count and time lets the same Action run again each round.
		 */
		public void countDown() {
			bCount = true;
			time = 0;
			count = 0;
			addAction(actionCountDown);
		}

		/**
		 * Clears both answers so a missed pick reads as 0 in checkWin.
		 */
		public void showHPS() {
			heroAns = 0;
			enemyAns = 0;

			btnCD1.setVisible(true);
			btnCD2.setVisible(true);
			btnCD3.setVisible(true);

			timeShowHPS = 0f;
			addAction(actionShowHPS);
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			int n = spNumbers.length;
			// count 1 draws only spNumbers[2] (three), count 2 adds spNumbers[1], count 3 adds
			// spNumbers[0].
			for (int i = 0; i < count; i++) {
				int spIndex = n - i - 1;
				spNumbers[spIndex].draw(batch);
			}

			if (bAction) {
				spAction.draw(batch);				
			}
		}
	}

	/**
	 * Draws the current and the last beaten enemy, and its never-ending Action forwards act to
	 * whichever enemy is current after each respawn.
	 */
	private class EnemyActor extends Actor {
		public EnemyActor() {
			this.setSize(0, 0);
			addAction(new Action() {
				@Override
				public boolean act(float delta) {
					if (modEnemy != null)
						modEnemy.act(delta);
					return false;// never finishes, keeps the enemy updating
				}
			});
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			if (modEnemy != null)
				modEnemy.draw(batch, parentAlpha);
			// The dead enemy is drawn after the current one, so it appears on top.
			if (modEnemyDead != null)
				modEnemyDead.draw(batch, parentAlpha);
		}
	}

	// here come actors
	private BGActor actBg;
	private HeroModel modHero;
	private BridgeModel modBridge;
	private ButtonActor btnCD1;
	private ButtonActor btnCD2;
	private ButtonActor btnCD3;
	private CountDownActor actCD;
	private EnemyActor actEnemy;
	private ButtonActor btnShield;
	private ButtonActor btnSword;
	private ButtonActor btnFB;
	private ButtonActor btnLB;
	private ButtonActor btnReturn;
}
