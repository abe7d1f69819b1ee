/*
 * Translates between the integer cipher values used on the IDL side and JSSL cipher suite objects,
 * in both directions. A static initializer builds two TreeMaps from one table of holder objects:
 * one keyed by IDL value, one keyed by JSSL suite id. The two static lookups only read those maps,
 * so the class is never instantiated.
 */
package com.gallerel.corba.atli2.tls.keytool;

import com.elvinex.jssl.JSSLCipherSuite;

import java.util.Map;
import java.util.TreeMap;

class  JSSLCipherSuiteMapping {

    /**
     * Finds the holder by the suite's getID value and returns its IDL value, or -1 when the suite
     * is not in the table. A null suite throws NullPointerException because getID is called on it.
     */
    public static int getCipherValue(JSSLCipherSuite jssl_cipher)
    {
        int result = -1;
        CiphersHolder ch = (CiphersHolder)
            (CIPHERS_ORDERED_BY_JSSL_VALUE.get(new Integer(jssl_cipher.getID())));
        if (ch != null) {
            result = ch.cipher_value;
        }
        return result;
    }

    /**
     * Reverse of getCipherValue: returns the JSSL suite registered for the IDL value, or null for
     * a value with no entry. For example, 7 is not in the table and yields null.
     */
    public static JSSLCipherSuite getJSSLCipherName(int value)
    {
        JSSLCipherSuite result = null; // no corresponding mapping found

        CiphersHolder ch = (CiphersHolder) (CIPHERS_ORDERED_BY_IDL_VALUE.get(new Integer(value)));
        if (ch != null) {
            result = ch.jsslCipherName;
        }
        return result; //  JSSLCipherSuite
    }

    // not instantiated
    private JSSLCipherSuiteMapping() {
    }

    static private Map CIPHERS_ORDERED_BY_IDL_VALUE = null;
    static private Map CIPHERS_ORDERED_BY_JSSL_VALUE = null;

    static {
        // index every cipher holder by its IDL value and by its JSSL suite id
        CiphersHolder [] default_order = {
            new CiphersHolder(1, JSSLCipherSuite.RSA_with_Null_MD5 ),
            new CiphersHolder(2, JSSLCipherSuite.RSA_with_Null_SHA ),
            new CiphersHolder(3, JSSLCipherSuite.RSA_Export_with_RC4_40_MD5 ),
            new CiphersHolder(4, JSSLCipherSuite.RSA_with_RC4_128_MD5 ),
            new CiphersHolder(6, JSSLCipherSuite.RSA_Export_with_RC2_CBC_40_MD5),
            new CiphersHolder(10, JSSLCipherSuite.RSA_with_3DES_EDE_CBC_SHA),
            new CiphersHolder(9, JSSLCipherSuite.RSA_with_DES_CBC_SHA),
            new CiphersHolder(5, JSSLCipherSuite.RSA_with_RC4_128_SHA),

            new CiphersHolder(17, JSSLCipherSuite.EDH_DSA_Export_with_DES40_CBC_SHA),

            new CiphersHolder(19, JSSLCipherSuite.EDH_DSA_with_3DES_EDE_CBC_SHA),
            new CiphersHolder(18, JSSLCipherSuite.EDH_DSA_with_DES_CBC_SHA),
            new CiphersHolder(19, JSSLCipherSuite.EDH_DSA_with_3DES_EDE_CBC_SHA),
            new CiphersHolder(20, JSSLCipherSuite.EDH_RSA_Export_with_DES40_CBC_SHA),
            new CiphersHolder(21, JSSLCipherSuite.EDH_RSA_with_DES_CBC_SHA),

            new CiphersHolder(11, JSSLCipherSuite.ADH_Export_with_DES40_CBC_SHA),
            new CiphersHolder(13, JSSLCipherSuite.ADH_with_3DES_EDE_CBC_SHA),
        };

        // The two maps share the same holder objects. A later table entry whose key is already
        // present replaces the earlier one, because TreeMap.put overwrites.
        CIPHERS_ORDERED_BY_IDL_VALUE = new TreeMap();
        CIPHERS_ORDERED_BY_JSSL_VALUE = new TreeMap();

        for (int i = 0; i < default_order.length;i++ ) {
            Integer idl_value   = new Integer(default_order[i].cipher_value);
            Integer jssl_value  = new Integer(default_order[i].jsslCipherName.getID());

            CIPHERS_ORDERED_BY_IDL_VALUE.put(idl_value, default_order[i]);
            CIPHERS_ORDERED_BY_JSSL_VALUE.put(jssl_value, default_order[i]);
        }
    };
}
