/*
 * Plays rounds on the game screen with seeded enemy picks: a blocked loss followed by a win that
 * levels up, a tie that asks again, and two losses that end the game. The game-over test goes on
 * to the leaderboard, sharing and the full-screen ad on the cover. A further test checks
 * EnemyFactory's table from level to enemy. Each round waits for the pick buttons, taps one, waits
 * for the action buttons and taps the sword or shield that the caption asks for.
 */
package com.torvinix.android.hero321;

import static com.torvinix.android.hero321.Player.field;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import android.app.Activity;
import android.content.Intent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.torvinix.android.hero321.controllers.GameController.GameStatus;
import com.torvinix.android.hero321.models.EnemyFactory;
import com.torvinix.android.hero321.models.EnemyModel;
import com.torvinix.android.hero321.models.EnemyModel.EnemyStatus;
import com.torvinix.android.hero321.models.HeroModel;
import com.torvinix.android.hero321.models.HeroModel.HeroStatus;
import com.torvinix.android.hero321.views.CoverView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RoundsTest {
	// 1 hammer, 2 paper, 3 scissor: the pick that beats each is the next one round.
	private static int beating(int pick) {
		return pick % 3 + 1;
	}

	private static int losingTo(int pick) {
		// Two steps round is one step back, which gives the pick that pick beats: losingTo(2) =
		// beating(3) = 1, hammer, which paper beats.
		return beating(beating(pick));
	}

	private static void pickWhenAsked(Player player, int pick) throws Exception {
		// Only btnCD1 is watched, taken as the sign that all three pick buttons show.
		player.until(() -> player.<Actor>actor("btnCD1").isVisible(), 6);
		player.tap("btnCD" + pick);
	}

	private static void waitForAction(Player player) throws Exception {
		player.until(() -> player.<Actor>actor("btnSword").isVisible(), 2);
	}

	/** The action caption that shows now. */
	private static Object caption(Player player) throws Exception {
		Object countDown = player.actor("actCD");
		// This fails unless the countdown actor is showing an action; callers compare the returned
		// sprite with spBlock or spAttack by identity.
		assertTrue((Boolean) field(countDown, "bAction"));
		return field(countDown, "spAction");
	}

	@Test
	public void blockedLossThenWonRoundLevelsUp() throws Exception {
		Player player = new Player().toGame();
		HeroModel hero = player.actor("modHero");
		EnemyModel firstEnemy = player.actor("modEnemy");

		// Picking what the enemy's pick beats loses the round, and a lost round asks for the
		// shield.
		pickWhenAsked(player, losingTo(Player.seedEnemyPick(1)));
		waitForAction(player);
		assertSame(field(player.actor("actCD"), "spBlock"), caption(player));
		player.tap("btnShield");
		player.until(() -> hero.getStatus() == HeroStatus.Block, 1);
		// A blocked loss is expected to cost one life.
		assertEquals(HeroModel.MAX_LIFE - 1, hero.getLife());

		pickWhenAsked(player, beating(Player.seedEnemyPick(2)));
		waitForAction(player);
		assertSame(field(player.actor("actCD"), "spAttack"), caption(player));
		// The list is cleared just before the sword tap, so it holds only that tap's button1 and
		// the attack that follows.
		player.soundsPlayed.clear();
		player.tap("btnSword");
		player.until(() -> hero.getStatus() == HeroStatus.Attack, 1);
		assertEquals(Arrays.asList("button1", "attack"), player.soundsPlayed);

		player.until(() -> (Integer) player.actor("level") == 2, 2);
		assertEquals(EnemyStatus.Dead, firstEnemy.getStatus());
		assertSame(firstEnemy, player.actor("modEnemyDead"));
		assertNotSame(firstEnemy, player.actor("modEnemy"));
		assertEquals("2", field(player.actor("actBg"), "strLevel"));
		assertEquals(HeroModel.MAX_LIFE, hero.getLife());
		assertEquals(HeroStatus.Walk, hero.getStatus());
		// footstep is expected somewhere between the sword tap and the next countdown, while the
		// hero walks.
		player.until(() -> player.actor("state") == GameStatus.CountDown, 2);
		assertTrue(player.soundsPlayed.contains("footstep"));
	}

	@Test
	public void tieAsksForAnotherPick() throws Exception {
		Player player = new Player().toGame();
		HeroModel hero = player.actor("modHero");

		// Picking the enemy's own pick gives a tie, which the test detects by the hero's quote
		// sprite appearing.
		pickWhenAsked(player, Player.seedEnemyPick(3));
		player.until(() -> field(hero, "spQoute") != null, 1);
		// The list is cleared before waiting for the pick buttons, so only cd and then button1 may
		// play from here to the end of the tap.
		player.soundsPlayed.clear();
		pickWhenAsked(player, 1);

		assertNull(field(hero, "spQoute"));
		assertNull(field(player.actor("modEnemy"), "spQoute"));
		assertFalse(player.<Actor>actor("btnSword").isVisible());
		assertEquals(Arrays.asList("cd", "button1"), player.soundsPlayed);
	}

	@Test
	public void blockedLossThenUnblockedLossEndsTheGame() throws Exception {
		Player player = new Player();
		// Sign in once, on the sign-in screen that onStart opened.
		Intent signIn = shadowOf(player.launcher).getNextStartedActivityForResult().intent;
		shadowOf(player.launcher).receiveResult(signIn, Activity.RESULT_OK, null);
		player.toGame();
		HeroModel hero = player.actor("modHero");

		pickWhenAsked(player, losingTo(Player.seedEnemyPick(4)));
		waitForAction(player);
		player.tap("btnShield");
		player.until(() -> hero.getStatus() == HeroStatus.Block, 1);
		assertEquals(Arrays.asList("button1", "block"),
				player.soundsPlayed.subList(player.soundsPlayed.size() - 2, player.soundsPlayed.size()));

		// No pick is a loss, and no shield lets the enemy's attack through.
		player.until(() -> player.<Actor>actor("btnSword").isVisible(), 8);
		player.until(() -> hero.getStatus() == HeroStatus.Die, 1);
		assertTrue(player.soundsPlayed.contains("damage"));
		player.until(() -> player.actor("state") == GameStatus.Result, 2);
		assertEquals("Game Over", field(player.actor("actBg"), "strLevel"));

		player.tap("btnLB");
		Intent leaderboard = shadowOf(player.launcher).getNextStartedActivityForResult().intent;
		// The best score is expected to be 0 after this run; -1 would mean the extra is absent.
		assertEquals(0, leaderboard.getLongExtra(Games.Leaderboards.EXTRA_BEST_SCORE, -1));

		player.tap("btnFB");
		Intent send = player.lastStarted().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Hero321 is very hard.", send.getStringExtra(Intent.EXTRA_TEXT));

		player.tap("btnReturn");
		assertTrue(player.game.getScreen() instanceof CoverView);
		// Returning to the cover is expected to start the full-screen ad's screen.
		assertEquals(InterstitialAd.AD_SCREEN, player.lastStarted().getComponent().getClassName());

		player.toGame();
		// hero is the model read before the game over, so this expects that same object to be back
		// at full life in the new game.
		assertEquals(1, (int) player.<Integer>actor("level"));
		assertEquals(HeroModel.MAX_LIFE, hero.getLife());
	}

	@Test
	public void enemyFollowsTheLevelInFivesWithOneMoreLifeEach() throws Exception {
		// Each row is level, index into strEnemyNames and life. The index is (level - 1) / 5
		// capped at 9, and life is index + 1. For example, level 45 gives 44 / 5 = 8 and life 9,
		// while level 99 gives 19, which is capped to 9.
		EnemyFactory factory = new EnemyFactory(new Player().toCover().game);
		int[][] levelIndexLife = { { 1, 0, 1 }, { 5, 0, 1 }, { 6, 1, 2 }, { 45, 8, 9 }, { 46, 9, 10 }, { 99, 9, 10 } };
		String[] names = field(factory, "strEnemyNames");
		for (int[] row : levelIndexLife) {
			EnemyModel enemy = factory.getByLevel(row[0]);
			assertEquals(names[row[1]], field(enemy, "enemyName"));
			assertEquals(row[2], (int) field(enemy, "life"));
		}
	}
}
