/*
 * Supplies server-side handshake operations on top of JSSLSupport. It builds 24-byte session IDs
 * from a per-object factory number, a per-call counter, the clock and a random long. It turns raw
 * DH values into public keys and hands out temporary key pairs from a JSSLTmpKeyStore, indexed by
 * slot 0 to 3. pregenerateTmpKeys fills the same slots that generateKeyPair reads, based on the
 * configured cipher suites.
 */
package com.elvinex.jssl.jcrypto;

import com.elvinex.jssl.impl.CipherSuite;
import com.elvinex.jssl.impl.ClientAuthentication;
import com.elvinex.jssl.impl.IsExportable;
import com.elvinex.jssl.impl.JKeyPair;
import com.elvinex.jssl.impl.JPublicKey;
import com.elvinex.jssl.impl.JServerSupport;
import com.elvinex.jssl.impl.SSLException;
import com.elvinex.jssl.impl.SessionID;
import com.elvinex.jssl.jcrypto.impl.JDH;

import java.math.BigInteger;

/**
 * JSSL implementation of server side SSL support.
 */
public class JSSLServerSupport extends JSSLSupport implements JServerSupport {
    /**
     * Starts as a fresh store; setTmpKeyStore swaps it and rejects null.
     */
    JSSLTmpKeyStore store = new JSSLTmpKeyStore();

    int clientAuthentication;

    /**
     * Shared counter; each constructed object takes the next value as its factoryID.
     */
    static int staticID;
    int factoryID;
    int instanceID;

    public JSSLServerSupport() {
        synchronized (getClass()) {
            factoryID = staticID++;
        }
    }

    /**
     * Each shift (3 - i) << 3 walks 24, 16, 8, 0, so the numbers are stored big-endian; factoryID
     * 1 gives bytes 00 00 00 01.
     */
    public SessionID allocateSessionID() throws SSLException {
        // 24 bytes: factory id, instance counter, clock, random
        byte[] ssid = new byte[24];
        int instancePart;

        // The lock makes concurrent callers on one object get distinct counter values.
        synchronized (this) {
            instancePart = instanceID++;
        }

        for (int i = 0; i < 4; ++i) {
            ssid[i] = (byte) (factoryID >> ((3 - i) << 3));
            ssid[4 + i] = (byte) (instancePart >> ((3 - i) << 3));
        }

        long rlong = JSSLUtils.getStrongPRNG().nextLong();

        long sysclock = System.currentTimeMillis();

        for (int i = 0; i < 8; ++i) {
            ssid[8 + i] = (byte) (sysclock >> ((7 - i) << 3));
            ssid[16 + i] = (byte) (rlong >> ((7 - i) << 3));
        }

        return (new SessionID(ssid));
    }

    public JPublicKey createDHPublicKey(byte[] data) throws SSLException {
        // Signum 1 reads data as an unsigned big-endian magnitude, so a leading byte of 0x80 or
        // above does not make the value negative.
        BigInteger pk = new BigInteger(1, data);
        JDH idh = new JDH(pk);

        return (new JSSLPublicKey(idh));
    }

    /**
     * Chooses a store slot. Algorithm 2 uses slot 2 up to 512 bits and slot 3 above that, and
     * algorithm 0 uses slots 0 and 1 the same way. For example, (0, 1024) returns the slot 1 pair.
     */
    public JKeyPair generateKeyPair(int algorithm, int size)
        throws SSLException {
        int keyType;

        switch (algorithm) {
        case 2:
            keyType = (size <= 512) ? 2
                                    : 3;

            break;
        case 0:
            keyType = (size <= 512) ? 0
                                    : 1;

            break;
        default:
            throw new SSLException("Unsupported key type: " + algorithm);
        }

        return (store.getTmpKeyPair(keyType));
    }

    public int getClientAuthentication() {
        return (clientAuthentication);
    }

    public JSSLTmpKeyStore getTmpKeyStore() {
        return (store);
    }

    /**
     * Bit n of flag marks slot n as needed, so each slot is pinged at most once, however many
     * suites need it. Key exchange IDs 4, 5 and 6 set bit 2 (exportable) or bit 3; ID 1 sets bit 0
     * or bit 1.
     */
    public void pregenerateTmpKeys() throws SSLException {
        int flag = 0;
        CipherSuite[] cs = this.cipherSuites;

        for (int i = 0; i < cs.length; ++i) {
            switch (cs[i].getKeyExchangeAlgorithm().getID()) {
            case 6:
            case 4:
            case 5:
                if (cs[i].getIsExportable().equals(IsExportable.EXPORTABLE)) {
                    flag |= (1 << 2);
                } else {
                    flag |= (1 << 3);
                }

                break;
            case 1:
                if (cs[i].getIsExportable().equals(IsExportable.EXPORTABLE)) {
                    flag |= 1;
                } else {
                    flag |= (1 << 1);
                }

                break;
            default:
            }
        }

        try {
            if ((flag & 1) != 0) {
                store.pingTmpKeyPair(0);
            }

            if ((flag & (1 << 1)) != 0) {
                store.pingTmpKeyPair(1);
            }

            if ((flag & (1 << 2)) != 0) {
                store.pingTmpKeyPair(2);
            }

            if ((flag & (1 << 3)) != 0) {
                store.pingTmpKeyPair(3);
            }
        } catch (Exception ex) {
            throw new SSLException("Fatal JCRYPTO exception.", ex);
        }
    }

    public void setClientAuthentication(int clientAuthentication) {
        this.clientAuthentication = clientAuthentication;
    }

    public void setTmpKeyStore(JSSLTmpKeyStore store) {
        if (store == null) {
            throw new NullPointerException();
        }

        this.store = store;
    }

    public String toString() {
        StringBuffer buf = new StringBuffer("JSSLServerSupport[");
        super.toString(buf);

        buf.append(",clientAuthentication=").append(ClientAuthentication
            .toString(clientAuthentication));

        buf.append(",tmpKeyStore=").append(store);

        buf.append("]");

        return (buf.toString());
    }
}
