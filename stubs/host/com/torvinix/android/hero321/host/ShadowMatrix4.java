// Stand-in for Matrix4's native mul and inv, which the camera and touch unprojection use.
package com.torvinix.android.hero321.host;

import com.badlogic.gdx.math.Matrix4;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Matrix4.class)
public class ShadowMatrix4 {

	/** mata = mata * matb, both 4x4 column major. */
	@Implementation
	protected static void mul(float[] mata, float[] matb) {
		float[] result = new float[16];
		for (int column = 0; column < 4; column++) {
			for (int row = 0; row < 4; row++) {
				float sum = 0;
				for (int k = 0; k < 4; k++) {
					sum += mata[k * 4 + row] * matb[column * 4 + k];
				}
				result[column * 4 + row] = sum;
			}
		}
		System.arraycopy(result, 0, mata, 0, 16);
	}

	@Implementation
	protected static boolean inv(float[] values) {
		Matrix4 matrix = new Matrix4(values);
		if (matrix.det() == 0) {
			return false;
		}
		System.arraycopy(matrix.inv().val, 0, values, 0, 16);
		return true;
	}
}
