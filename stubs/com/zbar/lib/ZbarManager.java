// Stand-in for the native ZBar decoder (libzbar, com.zbar.lib.ZbarManager): same signature,
// decodes the QR code in a greyscale/NV21 frame with zxing core.
package com.zbar.lib;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

public class ZbarManager {

	/** Returns the text of the QR code in the frame (or in its crop), null when none is found. */
	public String decode(byte[] data, int width, int height, boolean isCrop, int x, int y, int cwidth, int cheight) {
		try {
			PlanarYUVLuminanceSource source = isCrop
					? new PlanarYUVLuminanceSource(data, width, height, x, y, cwidth, cheight, false)
					: new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
			Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
			hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
			hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
			return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), hints).getText();
		} catch (ReaderException e) {
			return null;
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
