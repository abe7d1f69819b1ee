/*
 * Binds fixed numeric cipher suite ids to the bulk cipher and hash algorithm objects of the
 * jcrypto implementation. Each public constant wraps one id. The two lookup methods switch on
 * getID() to pick the matching JBulkCipherAlgorithm or JHashAlgorithm, and they hand any id they
 * don't list to the CipherSuite superclass. No state is shared beyond the id the superclass holds,
 * so the lookups can be called in any order.
 */
package com.elvinex.jssl.jcrypto;

import com.elvinex.jssl.impl.BulkCipherAlgorithm;
import com.elvinex.jssl.impl.CipherSuite;
import com.elvinex.jssl.impl.HashAlgorithm;
import com.elvinex.jssl.impl.SSLException;
import com.elvinex.jssl.jcrypto.impl.JBulkCipherAlgorithm;
import com.elvinex.jssl.jcrypto.impl.JHashAlgorithm;

/**
 * Because the constructor is private, the only instances are the constants declared in this class.
 */
public class JSSLCipherSuite extends CipherSuite
{
    /**
     * Each argument is the suite id that both switches below read back through getID(). For
     * example, 5 selects RC4_128 as the bulk cipher and SHA as the hash.
     */
    public static final CipherSuite  RSA_with_Null_MD5                    = new JSSLCipherSuite(1);
    public static final CipherSuite  RSA_with_Null_SHA                    = new JSSLCipherSuite(2);
    public static final CipherSuite  RSA_Export_with_RC4_40_MD5           = new JSSLCipherSuite(3);
    public static final CipherSuite  RSA_with_RC4_128_MD5                 = new JSSLCipherSuite(4);
    public static final CipherSuite  RSA_with_RC4_128_SHA                 = new JSSLCipherSuite(5);
    public static final CipherSuite  RSA_Export_with_RC2_CBC_40_MD5       = new JSSLCipherSuite(6);
    public static final CipherSuite  RSA_Export_with_DES40_CBC_SHA        = new JSSLCipherSuite(8);
    public static final CipherSuite  RSA_with_DES_CBC_SHA                 = new JSSLCipherSuite(9);
    public static final CipherSuite  RSA_with_3DES_EDE_CBC_SHA            = new JSSLCipherSuite(10);
    public static final CipherSuite  EDH_DSA_Export_with_DES40_CBC_SHA    = new JSSLCipherSuite(17);
    public static final CipherSuite  EDH_DSA_with_DES_CBC_SHA             = new JSSLCipherSuite(18);
    public static final CipherSuite  EDH_DSA_with_3DES_EDE_CBC_SHA        = new JSSLCipherSuite(19);
    public static final CipherSuite  EDH_RSA_Export_with_DES40_CBC_SHA    = new JSSLCipherSuite(20);
    public static final CipherSuite  EDH_RSA_with_DES_CBC_SHA             = new JSSLCipherSuite(21);
    public static final CipherSuite  EDH_RSA_with_3DES_EDE_CBC_SHA        = new JSSLCipherSuite(22);
    public static final CipherSuite  ADH_Export_with_RC4_40_MD5           = new JSSLCipherSuite(23);
    public static final CipherSuite  ADH_with_RC4_128_MD5                 = new JSSLCipherSuite(24);
    public static final CipherSuite  ADH_Export_with_DES40_CBC_SHA        = new JSSLCipherSuite(25);
    public static final CipherSuite  ADH_with_DES_CBC_SHA                 = new JSSLCipherSuite(26);
    public static final CipherSuite  ADH_with_3DES_EDE_CBC_SHA            = new JSSLCipherSuite(27);
    public static final CipherSuite  RSA_Export1024_with_DES_CBC_SHA      = new JSSLCipherSuite(98);
    public static final CipherSuite  EDH_DSA_Export1024_with_DES_CBC_SHA  = new JSSLCipherSuite(99);
    public static final CipherSuite  RSA_Export1024_with_RC4_56_SHA       = new JSSLCipherSuite(100);
    public static final CipherSuite  EDH_DSA_Export1024_with_RC4_56_SHA   = new JSSLCipherSuite(101);
    public static final CipherSuite  EDH_DSA_with_RC4_128_SHA             = new JSSLCipherSuite(102);



    /**
     * The id is stored by CipherSuite and returned later by getID().
     */
    private JSSLCipherSuite(int id)
    {
        super(id);
    }



    /**
     * Maps the id to its bulk cipher. For example, id 23 (ADH_Export_with_RC4_40_MD5) shares the
     * RC4_40 case with id 3. The result only depends on the id, so repeated calls give the same
     * object.
     */
    public BulkCipherAlgorithm getBulkCipherAlgorithm() throws SSLException
    {
        // Cases are cipher suite ids
        switch (getID()) {
        // Both null-cipher suites, ids 1 and 2, return the shared BulkCipherAlgorithm.NULL rather
        // than a JBulkCipherAlgorithm.
        case 1:
        case 2:
            return BulkCipherAlgorithm.NULL;
        case 3:
        case 23:
            return (JBulkCipherAlgorithm.RC4_40);
        case 4:
        case 5:
        case 24:
        case 102:
            return (JBulkCipherAlgorithm.RC4_128);
        case 6:
            return (JBulkCipherAlgorithm.RC2_CBC_40);
        case 8:
        // The switches also accept ids 7 and 11 to 16, which none of this class's constants carry.
        // They only matter if getID() can return them.
        case 11:
        case 14:
        case 17:
        case 20:
        case 25:
            return (JBulkCipherAlgorithm.DES40_CBC);
        case 9:
        case 12:
        case 15:
        case 18:
        case 21:
        case 26:
        case 98:
        case 99:
            return (JBulkCipherAlgorithm.DES_CBC);
        case 10:
        case 13:
        case 16:
        case 19:
        case 22:
        case 27:
            return (JBulkCipherAlgorithm._3DES_EDE_CBC);
        case 100:
        case 101:
            return (JBulkCipherAlgorithm.RC4_56);
        }

        // Any id not listed above, such as 0, gets whatever the superclass returns, including any
        // SSLException it throws.
        return super.getBulkCipherAlgorithm();
    }



    /**
     * Picks MD5 or SHA from the id alone, independent of the bulk cipher. For example, id 102
     * yields RC4_128 with SHA, while id 24 yields RC4_128 with MD5.
     */
    public HashAlgorithm getHashAlgorithm() throws SSLException
    {
        // Cases are cipher suite ids
        switch (getID()) {
        case 1:
        case 3:
        case 4:
        case 6:
        case 23:
        case 24:
            return (JHashAlgorithm.MD5);
        // Every id listed in the bulk cipher switch that is not an MD5 suite lands here. Of the
        // ids this class declares, only 3, 4, 6, 23 and 24 pair a real cipher with MD5.
        case 2:
        case 5:
        case 7:
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
        case 17:
        case 18:
        case 19:
        case 20:
        case 21:
        case 22:
        case 25:
        case 26:
        case 27:
        case 98:
        case 99:
        case 100:
        case 101:
        case 102:
            return (JHashAlgorithm.SHA);
        }
        // Unlisted ids defer to CipherSuite, just as in getBulkCipherAlgorithm.
        return super.getHashAlgorithm();
    }
}
