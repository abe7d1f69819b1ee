/*
 * Stand-in for the PKCS#11 device side: the mechanisms a token supports, each
 * listed as NAME:minKeySize:maxKeySize:FLAG|FLAG. Not the vendor's code.
 */
package com.elvinex.jcryptoki.Query;

public class ckMechanismList {

    private static final String[] NAMES = {
        "RSA_PKCS_KEY_PAIR_GEN:0", "RSA_PKCS:1", "RSA_9796:2", "RSA_X_509:3", "MD2_RSA_PKCS:4",
        "MD5_RSA_PKCS:5", "SHA1_RSA_PKCS:6", "DES_KEY_GEN:288", "DES_ECB:289", "DES_CBC:290",
        "DES_CBC_PAD:293", "DES3_KEY_GEN:305", "DES3_ECB:306", "DES3_CBC:307", "DES3_CBC_PAD:310",
        "MD5:528", "SHA_1:544", "PBE_SHA1_DES3_EDE_CBC:936"
    };

    private final String[] entries;

    public ckMechanismList(String[] entries) {
        this.entries = entries.clone();
    }

    /** The CKM_* number of a mechanism name (with or without the CKM_ prefix), or -1. */
    public static int typeOf(String name) {
        String n = name.startsWith("CKM_") ? name.substring(4) : name;
        for (int i = 0; i < NAMES.length; i++) {
            int c = NAMES[i].indexOf(':');
            if (NAMES[i].substring(0, c).equalsIgnoreCase(n))
                return Integer.parseInt(NAMES[i].substring(c + 1));
        }
        try {
            return Integer.parseInt(n);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public String[] getEntries() {
        return entries.clone();
    }

    public boolean isSupported(int type) {
        for (int i = 0; i < entries.length; i++)
            if (typeOf(entries[i].split(":")[0]) == type)
                return true;
        return false;
    }
}
