// Stand-in for Android's GL thread, played on the calling thread: surface created, surface changed
// at the game view's laid-out size, then one draw call a frame of a fixed length. Touches reach the
// game's view as MotionEvents and are handed to the game on the next frame.
package com.torvinix.android.hero321.host;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.torvinix.android.hero321.android.AndroidLauncher;

import org.robolectric.Robolectric;

public class GlThread {
	public static final float FRAME = 1 / 60f;

	/**
	 * Every GL10 call returns null and draws nothing, where a device driver renders and answers
	 * queries.
	 */
	private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] { GL10.class }, new InvocationHandler() {
				@Override
				public Object invoke(Object proxy, Method method, Object[] args) {
					return null;
				}
			});

	public final AndroidLauncher launcher;
	private final AndroidGraphics graphics;
	private final View view;
	private final Field lastFrameTime;

	private GlThread(AndroidLauncher launcher) throws ReflectiveOperationException {
		this.launcher = launcher;
		graphics = (AndroidGraphics) launcher.getGraphics();
		view = graphics.getView();
		lastFrameTime = AndroidGraphics.class.getDeclaredField("lastFrameTime");
		lastFrameTime.setAccessible(true);
	}

	/**
	 * Builds AndroidLauncher the way Android starts an activity, lays it out, then creates the
	 * surface at the game view's size, which creates and sizes the game.
	 */
	public static GlThread launch() throws ReflectiveOperationException {
		GlThread glThread = new GlThread(Robolectric.buildActivity(AndroidLauncher.class).setup().get());
		shadowOf(Looper.getMainLooper()).idle();
		glThread.graphics.onSurfaceCreated(GL, null);
		glThread.graphics.onSurfaceChanged(GL, glThread.view.getWidth(), glThread.view.getHeight());
		return glThread;
	}

	public void frame() throws IllegalAccessException {
		// Backdating lastFrameTime by one FRAME makes libgdx compute a delta near 1/60 s, whatever
		// time really passed between calls, where Android's delta is the real gap.
		lastFrameTime.setLong(graphics, System.nanoTime() - (long) (FRAME * 1e9));
		graphics.onDrawFrame(GL);
	}

	/** Presses and releases the middle of a shown actor, a frame each. */
	public void tap(Actor actor) throws IllegalAccessException {
		Vector2 point = actor.getStage().stageToScreenCoordinates(
				actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2)));
		touch(MotionEvent.ACTION_DOWN, point);
		touch(MotionEvent.ACTION_UP, point);
	}

	private void touch(int action, Vector2 point) throws IllegalAccessException {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, point.x, point.y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		frame();
	}
}
