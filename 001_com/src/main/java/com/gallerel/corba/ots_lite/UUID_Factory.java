/*
 * Builds 16-byte ids from four 4-byte parts: the local IP address, a fold of a
 * java.rmi.server.UID, the current time, and a counter. The host and UID parts are fixed when the
 * factory is built, and one shared instance is kept in sm_factory. create is synchronized, so each
 * call gets its own counter value.
 */
package com.gallerel.corba.ots_lite;

import java.net.InetAddress;

public class UUID_Factory {
    public UUID_Factory() {
        //  get the host id (IP address)
        byte[] ip_address;
        try {
            ip_address =  InetAddress.getLocalHost().getAddress();
        } catch (Exception e) {
            // If the local address cannot be read, the host part falls back to four zero bytes.
            ip_address = new byte[0];
        }

        //  get the process id
        byte[] pid = null;
        java.io.ByteArrayOutputStream os = new java.io.ByteArrayOutputStream();
        try {
            java.io.DataOutputStream buf = new java.io.DataOutputStream(os);
            java.rmi.server.UID uid = new java.rmi.server.UID();
            uid.write(buf);
        } catch (Exception e) {}
        byte[] bPid = os.toByteArray();
        pid = new byte[4];
        for (int i = 0; i < bPid.length; i++) {
            // XOR-folds every serialized UID byte into four slots, byte i going to slot i mod 4,
            // so byte 5 lands in slot 1. If writing failed, the bytes already written are still
            // folded, and an empty stream leaves all four slots zero.
            pid[i % pid.length] ^= bPid[i];
        }

        m_host_id = new byte[4];
        // Copies at most the first four address bytes; longer addresses such as IPv6 are cut short
        // and shorter arrays are padded with zeros.
        for (int i = 0; i < 4; i++) {
            if (i >= ip_address.length) {
                m_host_id[i] = 0;
            } else {
                m_host_id[i] = ip_address[i];
            }
        }

        m_process_id = pid;

        //  initialize the sequence number
        m_counter = 0x494F4E41;
    }

    public synchronized byte[] create() {
        long time = java.lang.System.currentTimeMillis();
        // The counter is incremented before use, so the first id carries the starting value plus
        // one, and on int overflow it wraps around silently.
        m_counter++;

        // Each time byte XORs one of the clock's low four bytes with the byte 32 bits above it,
        // which folds the 64-bit millisecond time into four bytes. The counter bytes follow in
        // low-to-high order.
        return new byte[] {
                           m_host_id[0],
                           m_host_id[1],
                           m_host_id[2],
                           m_host_id[3],

                           m_process_id[0],
                           m_process_id[1],
                           m_process_id[2],
                           m_process_id[3],

                           (byte)(0xff & time ^ 0xff & (time >>> 32)),
                           (byte)(0xff & (time >>> 8) ^ 0xff & (time >>> 40)),
                           (byte)(0xff & (time >>> 16) ^ 0xff & (time >>> 48)),
                           (byte)(0xff & (time >>> 24) ^ 0xff & (time >>> 56)),

                           (byte)(0xff & m_counter),
                           (byte)(0xff & (m_counter >>> 8)),
                           (byte)(0xff & (m_counter >>> 16)),
                           (byte)(0xff & (m_counter >>> 24))
        };
    }

    /**
     * Returns the single factory created when the class is loaded, so all callers share one
     * counter.
     */
    public static UUID_Factory sm_instance() {
        return sm_factory;
    }


    private static String toString(byte[] uuid) {
        String str = "";
        String prefix = "";
        for (int i = 0; i < uuid.length; i++) {

            int v = new Byte(uuid[i]).intValue();
            if (v < 0) {
                v = 256+v;
            }
            str = str+prefix+v;
            if (i==3 || i==7 || i==11) {
                prefix = "-";
            } else {
                prefix = ".";
            }
        }
        return str;
    }
    static UUID_Factory sm_factory = new UUID_Factory();
    private byte[] m_process_id;
    private byte[] m_host_id;
    private int m_counter;
}
