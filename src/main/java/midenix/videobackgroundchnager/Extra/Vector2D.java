/*
 * A PointF that can scale itself to unit length, with a helper giving the signed angle in degrees
 * from one vector to another.
 */
package midenix.videobackgroundchnager.Extra;

import android.graphics.PointF;

public class Vector2D extends PointF
{
	public void normalize()
	{
		float mag = (float) Math.sqrt(x * x + y * y);
		x /= mag;
		y /= mag;
	}

	public static float angleBetween(Vector2D a, Vector2D b)
	{
		// Both arguments are scaled to unit length in place, so the caller's vectors are changed
		// by this call.
		a.normalize();
		b.normalize();

		double angleA = Math.atan2(a.y, a.x);
		double angleB = Math.atan2(b.y, b.x);

		// Example: a along +x and b along +y gives 90, and swapping them gives -90. The result is
		// not wrapped, so it can fall anywhere between -360 and 360.
		return (float) Math.toDegrees(angleB - angleA);
	}
}
