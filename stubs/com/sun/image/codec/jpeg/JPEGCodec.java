// Stand-in for the old com.sun.image.codec.jpeg package, gone from the JDK:
// only the members ScrollPipeViewer's Screen Capture calls, handing on to javax.imageio.
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.OutputStream;

public class JPEGCodec {
	public static JPEGImageEncoder createJPEGEncoder(OutputStream out) {
		return new JPEGImageEncoder(out);
	}

	/**
	 * the image is ignored here, unlike the real codec, which picks parameters to suit its type
	 */
	public static JPEGEncodeParam getDefaultJPEGEncodeParam(BufferedImage image) {
		return new JPEGEncodeParam();
	}
}
