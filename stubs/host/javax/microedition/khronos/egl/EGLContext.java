// Stand-in for android-all's EGLContext, whose EGL is JNI: this EGL has no display, answers
// false, 0 or null, and finds one config, so that libgdx's check for OpenGL ES 2.0 passes.
package javax.microedition.khronos.egl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL;

public abstract class EGLContext {
	private static final EGL EGL_INSTANCE = (EGL) Proxy.newProxyInstance(EGLContext.class.getClassLoader(),
			new Class<?>[] { EGL11.class }, new InvocationHandler() {
				@Override
				public Object invoke(Object proxy, Method method, Object[] args) {
					// Only eglChooseConfig succeeds here, reporting one config in num_config
					// (args[4]); real EGL asks the display.
					if (method.getName().equals("eglChooseConfig")) {
						int[] numConfig = (int[]) args[4];
						numConfig[0] = 1;
						return true;
					}
					Class<?> type = method.getReturnType();
					if (type == boolean.class) {
						return false;
					}
					if (type == int.class) {
						return 0;
					}
					return null;
				}
			});

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
