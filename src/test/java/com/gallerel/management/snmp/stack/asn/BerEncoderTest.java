package com.gallerel.management.snmp.stack.asn;

import static org.junit.Assert.assertArrayEquals;

import java.util.Arrays;

import org.junit.Test;

/**
 * BER encoding of SNMP integers and time ticks.
 */
public class BerEncoderTest {

    @Test
    public void positiveValuesKeepTheirSignByte() throws Exception {
        BerEncoder encoder = new BerEncoder();
        byte[] buf = new byte[10];
        // 200 is 0xC8, whose top bit is set, so a leading 0x00 keeps it positive: length 2.
        int end = encoder.encodeSnmpInt32(buf, 0, (byte) 0x02, 200);
        assertArrayEquals(new byte[] {0x02, 0x02, 0x00, (byte) 0xC8}, Arrays.copyOf(buf, end));
        // 8388608 is 0x800000; its top byte 0x80 needs the same 0x00, giving 4 content bytes.
        end = encoder.encodeSnmpTimeTicks(buf, 0, (byte) 0x43, 8388608L);
        assertArrayEquals(new byte[] {0x43, 0x04, 0x00, (byte) 0x80, 0x00, 0x00}, Arrays.copyOf(buf, end));
    }
}
