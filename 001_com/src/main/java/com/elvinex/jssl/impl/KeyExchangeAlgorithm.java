/*
 * Names the key exchange algorithms a cipher suite can use, as ten shared instances built from the
 * numbers 0 to 9. Instances compare by number alone, and toString maps each number to a short
 * label.
 */
package com.elvinex.jssl.impl;

public class KeyExchangeAlgorithm {
    /**
     * The numbers run 0 to 9 without gaps, one per constructed constant below.
     */
    public static final int ID_RSA        = 0; // RSA key exchange
    public static final int ID_RSA_EXPORT = 1; // RSA_EXPORT key exchange
    public static final int ID_DH_RSA     = 2; // DH_RSA key exchange
    public static final int ID_DH_DSA     = 3; // DH_DSA key exchange
    public static final int ID_EDH_RSA    = 4; // EDH_RSA key exchange
    public static final int ID_EDH_DSA    = 5; // EDH_DSA key exchange
    public static final int ID_ADH        = 6; // ADH key exchange
    public static final int ID_ECES       = 7; // ECES key exchange
    public static final int ID_ECDH       = 8; // ECDH key exchange
    public static final int ID_ECMQV      = 9; // ECMQV key exchange

    /**
     * One shared instance per ID constant; callers can compare against these with equals, which
     * looks only at the number.
     */
    public static final KeyExchangeAlgorithm RSA        = new KeyExchangeAlgorithm(ID_RSA);
    public static final KeyExchangeAlgorithm RSA_EXPORT = new KeyExchangeAlgorithm(ID_RSA_EXPORT);
    public static final KeyExchangeAlgorithm DH_RSA     = new KeyExchangeAlgorithm(ID_DH_RSA);
    public static final KeyExchangeAlgorithm DH_DSA     = new KeyExchangeAlgorithm(ID_DH_DSA);
    public static final KeyExchangeAlgorithm EDH_RSA    = new KeyExchangeAlgorithm(ID_EDH_RSA);
    public static final KeyExchangeAlgorithm EDH_DSA    = new KeyExchangeAlgorithm(ID_EDH_DSA);
    public static final KeyExchangeAlgorithm ADH        = new KeyExchangeAlgorithm(ID_ADH);
    public static final KeyExchangeAlgorithm ECES       = new KeyExchangeAlgorithm(ID_ECES);
    public static final KeyExchangeAlgorithm ECDH       = new KeyExchangeAlgorithm(ID_ECDH);
    public static final KeyExchangeAlgorithm ECMQV      = new KeyExchangeAlgorithm(ID_ECMQV);

    private int id;

    /**
     * Creates a key exchange algorithm.
     *
     * @param   algorithm   the TLS identification number of this key
     *                      exchange algorithm.
     */
    protected KeyExchangeAlgorithm(int algorithm) {
        super();
        this.id = algorithm;
    }

    /**
     * Two instances with the same number are equal even if one is a subclass instance, since only
     * id is compared.
     */
    public final boolean equals(Object obj) {
        return obj != null && (obj instanceof KeyExchangeAlgorithm) &&
            id == ((KeyExchangeAlgorithm)obj).id;
    }

    /**
     * Gets the TLS identification number of this algorithm.
     */
    public int getID() {
        return id;
    }

    public String toString() {
        // Each case returns directly, so there is no fall-through; numbers outside 0 to 9 leave
        // the switch.
        switch (id) {
        case KeyExchangeAlgorithm.ID_RSA:
            return "RSA";
        case KeyExchangeAlgorithm.ID_RSA_EXPORT:
            return "RSA export";
        case KeyExchangeAlgorithm.ID_DH_RSA:
            return "DH/RSA";
        case KeyExchangeAlgorithm.ID_DH_DSA:
            return "DH/DSA";
        case KeyExchangeAlgorithm.ID_EDH_RSA:
            return "EDH/RSA";
        case KeyExchangeAlgorithm.ID_EDH_DSA:
            return "EDH/DSA";
        case KeyExchangeAlgorithm.ID_ADH:
            return "ADH";
        case KeyExchangeAlgorithm.ID_ECES:
            return "ECES";
        case KeyExchangeAlgorithm.ID_ECDH:
            return "ECDH";
        case KeyExchangeAlgorithm.ID_ECMQV:
            return "ECMQV";
        }

        // Fallback label, e.g. an id of 12 gives "Unknown (12)".
        return "Unknown (" + id + ')';
    }
}
