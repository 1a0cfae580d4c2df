/*
 * Runs the singleton TCPCmdClient against a ServerSocket on the loopback address that plays the
 * device. The test connects and waits for the connected status from the callback. It then sends
 * one command, reads the whole frame on the server side, and checks the header, the length, the
 * checksum and the end byte. Next it writes a reply preceded by stray bytes and checks that the
 * callback gets the reply's command bytes and payload. Closing the device socket must report
 * status -1, and the client is closed in finally whatever the outcome.
 */
package com.belnovik.clientlib.tcp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belnovik.clientlib.callback.TCPMsgCallback;
import com.belnovik.clientlib.constant.Constants;
import java.io.DataInputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The command channel's framing, as the device reads and writes it (lengths little-endian). */
@RunWith(RobolectricTestRunner.class)
public class TCPCmdClientTest {

    @Test
    public void framesGoOutAndRepliesComeBackWithLittleEndianLengths() throws Exception {
        // Callback events land here in arrival order. Each status is an Integer, and each reply
        // adds its three command bytes, then its payload. Polling with a timeout makes a missing
        // event fail the test instead of hanging it.
        BlockingQueue<Object> got = new ArrayBlockingQueue<>(8);
        try (ServerSocket server = new ServerSocket(Constants.TCP_CMD_PORT, 1, InetAddress.getByName("127.0.0.1"))) {
            TCPCmdClient.getInstance().connect("127.0.0.1", new TCPMsgCallback() {
                @Override
                public void recvData(byte cmd1, byte cmd2, byte ret, byte[] data, int len) {
                    got.add(new byte[]{cmd1, cmd2, ret});
                    got.add(data);
                }

                @Override
                public void connectStatus(int state) {
                    got.add(state);
                }
            });
            try (Socket device = server.accept()) {
                assertEquals(1, got.poll(5, TimeUnit.SECONDS));
                byte[] payload = new byte[300];
                payload[299] = 7;
                assertTrue(TCPCmdClient.getInstance().sendMsg((byte) 0x02, (byte) 0x33, payload, payload.length));
                // 311 bytes: 9 header bytes, 300 payload bytes, one xor byte and one end byte.
                byte[] frame = new byte[311];
                new DataInputStream(device.getInputStream()).readFully(frame);
                // Header: the 0x5A start byte, the two command bytes, two zero bytes, then the
                // length 300, which is 0x012C and goes out little-endian as 0x2C, 0x01, 0, 0.
                assertArrayEquals(new byte[]{0x5A, 0x02, 0x33, 0, 0, 0x2C, 0x01, 0, 0}, java.util.Arrays.copyOf(frame, 9));
                byte xor = 0;
                for (int i = 1; i <= 300 + 7; i++) xor ^= frame[i];
                // The xor byte sits just before the 0xEF end byte.
                assertEquals(xor, frame[309]);
                assertEquals((byte) 0xEF, frame[310]);

                // a reply after some noise: the reader scans for 0x5B
                OutputStream out = device.getOutputStream();
                // Two stray bytes come first. Then the reply: 0x5B, commands 0x11 and 0x16, ret 0,
                // a zero byte, length 4 as little-endian, the payload 9, 0, 0, 0, a zero in the
                // checksum position, and the 0xDF end byte.
                out.write(new byte[]{1, 2, 0x5B, 0x11, 0x16, 0, 0, 4, 0, 0, 0, 9, 0, 0, 0, 0, (byte) 0xDF});
                out.flush();
                assertArrayEquals(new byte[]{0x11, 0x16, 0}, (byte[]) got.poll(5, TimeUnit.SECONDS));
                assertArrayEquals(new byte[]{9, 0, 0, 0}, (byte[]) got.poll(5, TimeUnit.SECONDS));
            }
            // Leaving the inner try closes the device socket, and the client must report that as
            // status -1.
            assertEquals(-1, got.poll(5, TimeUnit.SECONDS));
        } finally {
            TCPCmdClient.getInstance().close();
        }
    }
}
