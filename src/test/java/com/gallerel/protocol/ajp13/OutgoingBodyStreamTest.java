package com.gallerel.protocol.ajp13;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.gallerel.corba.IT_ATLI2.Connection;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.art.buffer.BufferManagerImpl;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.omg.CORBA.OctetSeqHolder;

/**
 * The body of a response, written over a connection that keeps the packets it is asked to send.
 */
public class OutgoingBodyStreamTest
{
    private final List<byte[]> sent = new ArrayList<byte[]>();

    private OutgoingBodyStream stream() throws Exception
    {
        // get_send_buffer hands out a heap buffer of the asked size. send_data copies the bytes at
        // the moment of sending, so later reuse of that buffer cannot change what was recorded.
        // Every other method returns null.
        Connection connection = (Connection) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { Connection.class }, (proxy, method, args) -> {
                if (method.getName().equals("get_send_buffer"))
                    return BufferManagerImpl.singleton().get_heap_buffer((Integer) args[0]);
                if (method.getName().equals("send_data")) {
                    Buffer buffer = (Buffer) args[0];
                    OctetSeqHolder holder = new OctetSeqHolder(new byte[buffer.length()]);
                    buffer.copy_octets(0, holder, 0, buffer.length());
                    sent.add(holder.value);
                    return 0L;
                }
                return null;
            });
        return new OutgoingBodyStream(connection.get_send_buffer(4096, null), connection, null);
    }

    @Test
    public void fullChunksFitInOnePacket() throws Exception
    {
        OutgoingBodyStream stream = stream();
        stream.write(new byte[20000]);
        stream.flush();

        assertEquals(3, sent.size());
        for (byte[] packet : sent) {
            assertTrue(packet.length <= OutgoingBodyStream.MAX_PACKET_SIZE);
            // Bytes 2 and 3 hold the payload length, high byte first, not counting the 4-byte
            // header. For example, 0x1F and 0xFC give 8188 for a 8192-byte packet.
            assertEquals(packet.length - 4, ((packet[2] & 0xFF) << 8) | (packet[3] & 0xFF));
        }
    }

    @Test
    public void resetDropsChunksNotYetSent() throws Exception
    {
        OutgoingBodyStream stream = stream();
        stream.write(new byte[20000]);
        // Writing alone sent nothing; the chunks wait for flush, which is why reset can still drop
        // all 20000 bytes.
        stream.reset();
        stream.write("ok".getBytes());
        stream.flush();

        assertEquals(1, sent.size());
        // After the first 7 bytes of the packet only "ok" may follow, so none of the dropped bytes
        // leaked into the body.
        assertEquals("ok", new String(sent.get(0), 7, sent.get(0).length - 7));
    }
}
