// Stand-in for libgdx's native library loader: no libgdx native is loaded here, on Arm or x86.
package com.torvinix.android.hero321.host;

import com.badlogic.gdx.utils.GdxNativesLoader;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GdxNativesLoader.class)
public class ShadowGdxNativesLoader {

	/**
	 * Does nothing; libgdx's loads its natives.
	 */
	@Implementation
	protected static void load() {
	}
}
