// Stand-in for BufferUtils' native buffer allocation, which meshes and sprite batches use.
package com.torvinix.android.hero321.host;

import java.nio.ByteBuffer;

import com.badlogic.gdx.utils.BufferUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(BufferUtils.class)
public class ShadowBufferUtils {

	/**
	 * Plain direct buffer, not libgdx's native allocation.
	 */
	@Implementation
	protected static ByteBuffer newDisposableByteBuffer(int numBytes) {
		return ByteBuffer.allocateDirect(numBytes);
	}
}
