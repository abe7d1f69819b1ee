/*
 * Builds 16-byte identifiers from four 4-byte parts: host address, process id, a fold of the
 * current time and a counter. The host and process parts are fixed once, in the constructor of the
 * shared instance that sm_instance returns. create is synchronized, so each call's counter
 * increment and byte layout happen without interleaving from other threads.
 */
package com.gallerel.corba.ots_lite;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.rmi.server.UID;

public class
    UUID_Factory
{
    static UUID_Factory sm_factory = new UUID_Factory();

    // private members
    private byte[] m_process_id = new byte[4];
    private byte[] m_host_id = new byte[4];
    private int    m_counter;

    static public UUID_Factory
    sm_instance()
    {
        return sm_factory;
    }

    public synchronized byte[]
    create()
    {
        long time = System.currentTimeMillis();

        m_counter++;

        byte[] b = new byte[16];

        b[0] = m_host_id[0];
        b[1] = m_host_id[1];
        b[2] = m_host_id[2];
        b[3] = m_host_id[3];

        b[4] = m_process_id[0];
        b[5] = m_process_id[1];
        b[6] = m_process_id[2];
        b[7] = m_process_id[3];

        // Each time byte XORs the same byte position of the low and high 32-bit halves, folding 64
        // bits of milliseconds into 4. For example, time 0x0000000100000002 gives b[8] = 2 ^ 1 = 3
        // and b[9..11] = 0.
        b[8]  = (byte) (0xFF & ((0xFF & time)          ^ (0xFF & (time >>> 32))));
        b[9]  = (byte) (0xFF & ((0xFF & (time >>> 8))  ^ (0xFF & (time >>> 40))));
        b[10] = (byte) (0xFF & ((0xFF & (time >>> 16)) ^ (0xFF & (time >>> 48))));
        b[11] = (byte) (0xFF & ((0xFF & (time >>> 24)) ^ (0xFF & (time >>> 56))));

        // The counter is stored low byte first, so 0x01020304 becomes 04, 03, 02, 01. Int overflow
        // wraps it after 2^32 calls.
        b[12] = (byte) (0xFF & m_counter);
        b[13] = (byte) (0xFF & (m_counter >>> 8));
        b[14] = (byte) (0xFF & (m_counter >>> 16));
        b[15] = (byte) (0xFF & (m_counter >>> 24));

        return b;
    }

    private static String
    toString(
        byte[] b
        )
    {
        String u_str = "";
        String sep    = "";

        for (int i = 0; i < b.length; i++)
        {
            // Converts each signed byte to 0..255, so -1 prints as 255. Dashes after bytes 3, 7
            // and 11 split the output into four dotted groups.
            int tmp = (new Byte(b[i])).intValue();
            if (tmp < 0)
                tmp = 256 + tmp;
            u_str = u_str + sep + tmp;
            sep = ((i == 3) || (i == 7) || (i == 11)) ? "-" : ".";
        }
        return u_str;
    }

    public UUID_Factory()
    {
        ByteArrayOutputStream b_out = new ByteArrayOutputStream();

        try
        {
            new UID().write(new DataOutputStream(b_out));
        }
        catch (Exception ex)
        {
            // ignored
        }

        byte[] uid = b_out.toByteArray();

        // XOR-folds the serialized UID into 4 bytes, with byte i mixed into position i % 4. If
        // nothing was written, the process id stays zero.
        for (int i = 0; i < uid.length; i++)
            m_process_id[i % m_process_id.length] ^= uid[i];

        byte[] lh = {};

        try
        {
            lh = InetAddress.getLocalHost().getAddress();
        }
        catch (Exception ex)
        {
            // no local address; host id stays zero
        }

        // Takes the first four address bytes, so a 16-byte IPv6 address is cut to its first four,
        // and a missing address pads with zeros.
        for (int i = 0; i < m_host_id.length; i++)
            m_host_id[i] = (i < lh.length) ? lh[i] : (byte) 0;

        // create increments before use, so the first identifier carries this start value plus one.
        m_counter = 0x494F4E41;
    }
}
