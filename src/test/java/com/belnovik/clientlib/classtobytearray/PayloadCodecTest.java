/*
 * Checks the byte layouts that PayloadEncoder writes and PayloadDecoder reads for annotated beans.
 * Fields go out in their declared order at fixed widths, with ints little-endian, and decoding the
 * same bytes gives the values back. Each test builds a bean or a raw buffer, encodes or decodes
 * it, and checks offsets and lengths by hand. The last test checks that a buffer shorter than the
 * layout raises an exception.
 */
package com.belnovik.clientlib.classtobytearray;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.belnovik.hxcamera.model.bean.ComDeviceInfo;
import com.belnovik.hxcamera.model.bean.CursorGroupBeanSet;
import com.belnovik.hxcamera.model.bean.WifiSetting;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The fixed layouts that the device reads: field order, fixed lengths, little-endian numbers. */
@RunWith(RobolectricTestRunner.class) // strings and unsupported fields are logged through android.util.Log
public class PayloadCodecTest {

    @Test
    public void wifiSettingIsTwoFixedFieldsAndRoundTrips() {
        // Both fields are zero-padded to 24 bytes, so the expected payload is the two arrays back
        // to back: 24 + 24 = 48.
        byte[] name = Arrays.copyOf("scope".getBytes(StandardCharsets.UTF_8), 24);
        byte[] pwd = Arrays.copyOf("12345678".getBytes(StandardCharsets.UTF_8), 24);
        byte[] payload = PayloadEncoder.getPayload(new WifiSetting(name, pwd), true);
        assertEquals(48, payload.length);
        assertArrayEquals(name, Arrays.copyOfRange(payload, 0, 24));
        assertArrayEquals(pwd, Arrays.copyOfRange(payload, 24, 48));
        // Decoding the same 48 bytes must give back the second field, which starts at offset 24.
        WifiSetting back = PayloadDecoder.resolve(payload, WifiSetting.class, true);
        assertArrayEquals(pwd, back.getPassword());
    }

    @Test
    public void deviceInfoDecodesFromItsFixedOffsets() {
        // The device-info layout is 512 bytes wide. The buffer matches that width and stays zero
        // except for the two fields written below.
        assertEquals(512, PayloadEncoder.getSize(ComDeviceInfo.class));
        byte[] payload = new byte[512];
        System.arraycopy("E325".getBytes(StandardCharsets.UTF_8), 0, payload, 0, 4);
        // Offset 96 is where the serial-number field starts. The rest of its width stays zero, and
        // trim() drops those zeros when the field is read back.
        System.arraycopy("SN01".getBytes(StandardCharsets.UTF_8), 0, payload, 96, 4);
        ComDeviceInfo info = PayloadDecoder.resolve(payload, ComDeviceInfo.class, true);
        assertEquals("E325", new String(info.deviceType, StandardCharsets.UTF_8).trim());
        assertEquals("SN01", new String(info.serialNumber, StandardCharsets.UTF_8).trim());
    }

    @Test
    public void cursorGroupSetIsNineIntsInDeclaredOrderLittleEndian() {
        // Nine ints at four bytes each make 36 bytes. Read back as little-endian, they must come
        // out as 1 to 9 in constructor order.
        CursorGroupBeanSet set = new CursorGroupBeanSet(1, 2, 3, 4, 5, 6, 7, 8, 9);
        byte[] payload = PayloadEncoder.getPayload(set, true);
        assertEquals(36, payload.length);
        ByteBuffer b = ByteBuffer.wrap(payload).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 1; i <= 9; i++) assertEquals(i, b.getInt());
    }

    /** A null nested bean, an empty fixed-length string and a non-ASCII string of free length keep their widths. */
    public static class Inner extends Codecable {
        /**
         * A single int, so Inner is 4 bytes wide, the same width Outer reserves for it.
         */
        @CodecProprety(order = 0) public int v;
    }

    /**
     * The widths add up to 14: 4 for inner even when it is null, 4 for fixed, 2 for the free
     * string "é", and 4 for last.
     */
    public static class Outer extends Codecable {
        @CodecProprety(order = 0, length = 4) public Inner inner;
        @CodecProprety(order = 1, length = 4) public String fixed;
        @CodecProprety(order = 2) public String free = "é";
        @CodecProprety(order = 3) public int last = 7;
    }

    @Test
    public void nestedBeansAndStringsKeepTheirWidths() {
        byte[] payload = PayloadEncoder.getPayload(new Outer(), true);
        assertEquals(14, payload.length);
        // last starts at offset 10, after 4 + 4 + 2 bytes, so the four little-endian bytes there
        // must read 7.
        assertEquals(7, ByteBuffer.wrap(payload, 10, 4).order(ByteOrder.LITTLE_ENDIAN).getInt());
        Outer withInner = new Outer();
        withInner.inner = new Inner();
        // With inner set, the size is still 14, so a nested bean takes the same width whether it
        // is present or null.
        assertEquals(14, PayloadEncoder.getSize(withInner));
        Outer back = PayloadDecoder.resolve(payload, Outer.class, true);
        // A zero-filled fixed field must decode to the empty string, and the free string must keep
        // its two-byte character.
        assertEquals("", back.fixed);
        assertEquals("é", back.free);
        assertEquals(7, back.last);
    }

    @Test
    public void aShortPayloadFailsInsteadOfHalfFilling() {
        // 100 bytes is less than the 512 the layout needs, so the decoder must throw rather than
        // return a partly filled bean.
        assertThrows(RuntimeException.class, () -> PayloadDecoder.resolve(new byte[100], ComDeviceInfo.class, true));
    }
}
