// Stand-in for the GL driver behind libgdx's AndroidGL20: every other GL call does nothing; shaders
// and programs get a handle and report that they compiled and linked, with no attributes or uniforms.
package com.torvinix.android.hero321.host;

import java.nio.IntBuffer;

import com.badlogic.gdx.backends.android.AndroidGL20;
import com.badlogic.gdx.graphics.GL20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGL20.class)
public class ShadowAndroidGL20 {
	private int lastHandle;

	@Implementation
	protected int glCreateShader(int type) {
		return ++lastHandle;
	}

	@Implementation
	protected int glCreateProgram() {
		return ++lastHandle;
	}

	@Implementation
	protected void glGetShaderiv(int shader, int pname, IntBuffer params) {
		// Reports compiled for any shader and 0 for other queries, where a driver gives real
		// values.
		params.put(0, pname == GL20.GL_COMPILE_STATUS ? 1 : 0);
	}

	@Implementation
	protected void glGetProgramiv(int program, int pname, IntBuffer params) {
		params.put(0, pname == GL20.GL_LINK_STATUS ? 1 : 0);
	}
}
