// Stand-in for libgdx's native image decoder: reads a PNG's size from its header and hands back
// an empty RGBA8888 pixel buffer of that size, as there is no GPU to upload pixels to.
package com.torvinix.android.hero321.host;

import java.nio.ByteBuffer;

import com.badlogic.gdx.graphics.g2d.Gdx2DPixmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Gdx2DPixmap.class)
public class ShadowGdx2DPixmap {

	@Implementation
	protected static ByteBuffer load(long[] nativeData, byte[] buffer, int offset, int len) {
		ByteBuffer header = ByteBuffer.wrap(buffer, offset, len);
		int width = header.getInt(offset + 16);
		int height = header.getInt(offset + 20);
		nativeData[0] = 0;
		nativeData[1] = width;
		nativeData[2] = height;
		nativeData[3] = Gdx2DPixmap.GDX2D_FORMAT_RGBA8888;
		// Pixels stay zero, where libgdx's decoder fills in the image.
		return ByteBuffer.allocateDirect(width * height * 4);
	}
}
