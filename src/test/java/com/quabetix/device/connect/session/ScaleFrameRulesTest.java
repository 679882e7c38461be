/*
 * Checks scale frame parsing on hand-written byte frames. Aicare frames are verified by checksum,
 * and parseDataType returns a map keyed by the frame's kind. Aicare temperature is read from two
 * given byte indices, with the sign taken from the high nibble. A ChipseaReading keeps its values
 * across parse calls, and its dataType tells which kind the last frame was. Aicare body-fat values
 * can also be loaded into a reading.
 */
package com.quabetix.device.connect.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quabetix.ble.chipsea.ChipseaReading;
import com.quabetix.scale.icomweight.model.BodyFatData;
import com.quabetix.scale.icomweight.protocol.AicareProtocol;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Frame rules of the scales: Aicare (DES-102 and advertising scale) and Chipsea.
 */
@RunWith(RobolectricTestRunner.class)
public class ScaleFrameRulesTest {

    /**
     * Lets frames be written as unsigned values; the cast wraps anything above 127 to a negative
     * byte.
     */
    static byte[] bytes(int... v) {
        byte[] b = new byte[v.length];
        for (int i = 0; i < v.length; i++) {
            b[i] = (byte) v[i];
        }
        return b;
    }

    @Test
    public void aicareFramesByKindAndChecksum() {
        byte[] stable = bytes(0xAC, 0x02, 0x02, 0xBC, 0x00, 0x00, 0xCA, 0x88);
        assertTrue(ProtocolParser.verifyChecksum(stable));
        // The value is read under the key that names the frame's kind, here "stable".
        assertEquals(70.0, (Double) ProtocolParser.parseDataType(stable).get("stable"), 0.001);
        assertEquals(82.4, (Double) ProtocolParser.parseDataType(
                bytes(0xAC, 0x02, 0x03, 0x38, 0x00, 0x00, 0xCE, 0x09)).get("change"), 0.001);
        assertEquals("over", ProtocolParser.parseDataType(
                bytes(0xAC, 0x02, 0xFE, 0xFC, 0x00, 0x00, 0xCB, 0xC5)).get("over"));
        assertTrue(ProtocolParser.parseDataType(
                bytes(0xAC, 0x02, 0x00, 0x09, 0x00, 0x00, 0xCC, 0xD5)).containsKey("set_user_success"));
        // Changing one weight byte leaves the checksum unmatched.
        stable[3] = (byte) 0xBD;
        assertFalse(ProtocolParser.verifyChecksum(stable));
        // A frame whose only change is its first byte also fails, so the header counts toward
        // verification.
        assertFalse(ProtocolParser.verifyChecksum(bytes(0xAD, 0x02, 0x02, 0xBC, 0x00, 0x00, 0xCA, 0x88)));
    }

    @Test
    public void aicareTemperatureSignInHighNibble() {
        // Indices 4 and 5 name the two bytes that hold the temperature; an 0xF0 high byte yields
        // the negative value.
        assertEquals(36.5, AicareProtocol.getTemp(4, 5, bytes(0xAC, 0x02, 0, 0, 0x01, 0x6D, 0xCA, 0)), 0.001);
        assertEquals(-5.2, AicareProtocol.getTemp(4, 5, bytes(0xAC, 0x02, 0, 0, 0xF0, 0x34, 0xCA, 0)), 0.001);
    }

    @Test
    public void chipseaWeightOnlyFullAndUnknownFrames() {
        ChipseaReading r = new ChipseaReading();
        // A weight-only frame sets dataType 1 and the weight, and isValid stays false.
        r.parse(bytes(0xCA, 0x10, 0x07, 0x00, 0x00, 0x02, 0xBC));
        assertEquals(1, r.dataType);
        assertEquals(70.0f, r.weight, 0.001f);
        assertFalse("no bone value yet", r.isValid());

        // A full frame sets dataType 2 with weight, fat and bone, after which the reading is
        // valid.
        r.parse(bytes(0xCA, 0x10, 0x12, 0x00, 0x01, 0x03, 0x38, 0x00, 0xB9, 0x02, 0x28,
                0x01, 0x2D, 0x3A, 0x98, 0x00, 0x3C, 0x1C));
        assertEquals(2, r.dataType);
        assertEquals(82.4f, r.weight, 0.001f);
        assertEquals(18.5f, r.fat, 0.001f);
        assertEquals(2.8f, r.bone, 0.001f);
        assertTrue(r.isValid());

        // an unknown layout changes no value and names no kind, so no callback repeats the last one
        r.parse(bytes(0xCA, 0x10, 0x07, 0x00, 0x02, 0x00, 0x10));
        // dataType drops to 0 while the weight keeps 82.4 from the frame before.
        assertEquals(0, r.dataType);
        assertEquals(82.4f, r.weight, 0.001f);
    }

    @Test
    public void aicareBodyFatValuesLoadIntoTheirFields() {
        BodyFatData data = new BodyFatData();
        data.setUvi(9);
        data.setRom(38.5);
        ChipseaReading r = new ChipseaReading();
        // loadFrom copies rom into muscle and uvi into visceral.
        r.loadFrom(data);
        assertEquals(38.5f, r.muscle, 0.001f);
        assertEquals(9f, r.visceral, 0.001f);
    }
}
