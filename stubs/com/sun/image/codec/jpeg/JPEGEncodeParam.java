// Stand-in for the old com.sun.image.codec.jpeg package, gone from the JDK:
// the JPEG quality (0.0 to 1.0) that JPEGImageEncoder hands to javax.imageio.
package com.sun.image.codec.jpeg;

public class JPEGEncodeParam {
	float quality;

	public void setQuality(float quality, boolean forceBaseline) {
		this.quality = quality;
	}
}
