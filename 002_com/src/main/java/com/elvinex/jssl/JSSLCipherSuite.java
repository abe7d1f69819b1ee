/*
 * Describes a cipher suite by its int ID alone and turns that ID into concrete parts: a
 * MessageDigest, an uninitialized Cipher, the AlgorithmParameterSpec for Cipher.init, key sizes in
 * bytes and bits, a KeyExchangeAlgorithm and an asymmetric key-size cap. Each lookup is a switch
 * on the ID that creates or returns the value, and throws JSSLException for any ID it does not
 * list. Shared instances are public constants, and equals and hashCode use only the ID, so any
 * instance with a given ID matches its constant. No state changes after construction, so the
 * methods can be called in any order.
 */
package com.elvinex.jssl;

import com.elvinex.jssl.impl.KeyExchangeAlgorithm;

import java.security.MessageDigest;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.RC2ParameterSpec;

/**
* JSSLCipherSuite indicates a combination of bulk encryption,
* key exchange and authentication mechanisms.
*/
public class JSSLCipherSuite {
    /**
     * Numeric suite IDs. Each value is what getID returns and what every switch below keys on. The
     * Fortezza IDs (28 to 30) appear only in toString, so every other lookup throws JSSLException
     * for them.
     */
    public static final int ID_SSL_NULL_WITH_NULL_NULL = 0;
    public static final int ID_SSL_RSA_WITH_NULL_MD5 = 1;
    public static final int ID_SSL_RSA_WITH_NULL_SHA = 2;
    public static final int ID_SSL_RSA_EXPORT_WITH_RC4_40_MD5 = 3;
    public static final int ID_SSL_RSA_WITH_RC4_128_MD5 = 4;
    public static final int ID_SSL_RSA_WITH_RC4_128_SHA = 5;
    public static final int ID_SSL_RSA_EXPORT_WITH_RC2_CBC_40_MD5 = 6;
    public static final int ID_SSL_RSA_WITH_IDEA_CBC_SHA = 7;
    public static final int ID_SSL_RSA_EXPORT_WITH_DES40_CBC_SHA = 8;
    public static final int ID_SSL_RSA_WITH_DES_CBC_SHA = 9;
    public static final int ID_SSL_RSA_WITH_3DES_EDE_CBC_SHA = 10;
    public static final int ID_SSL_DH_DSA_EXPORT_WITH_DES40_CBC_SHA = 11;
    public static final int ID_SSL_DH_DSA_WITH_DES_CBC_SHA = 12;
    public static final int ID_SSL_DH_DSA_WITH_3DES_EDE_CBC_SHA = 13;
    public static final int ID_SSL_DH_RSA_EXPORT_WITH_DES40_CBC_SHA = 14;
    public static final int ID_SSL_DH_RSA_WITH_DES_CBC_SHA = 15;
    public static final int ID_SSL_DH_RSA_WITH_3DES_EDE_CBC_SHA = 16;
    public static final int ID_SSL_EDH_DSA_EXPORT_WITH_DES40_CBC_SHA = 17;
    public static final int ID_SSL_EDH_DSA_WITH_DES_CBC_SHA = 18;
    public static final int ID_SSL_EDH_DSA_WITH_3DES_EDE_CBC_SHA = 19;
    public static final int ID_SSL_EDH_RSA_EXPORT_WITH_DES40_CBC_SHA = 20;
    public static final int ID_SSL_EDH_RSA_WITH_DES_CBC_SHA = 21;
    public static final int ID_SSL_EDH_RSA_WITH_3DES_EDE_CBC_SHA = 22;
    public static final int ID_SSL_ADH_EXPORT_WITH_RC4_40_MD5 = 23;
    public static final int ID_SSL_ADH_WITH_RC4_128_MD5 = 24;
    public static final int ID_SSL_ADH_EXPORT_WITH_DES40_CBC_SHA = 25;
    public static final int ID_SSL_ADH_WITH_DES_CBC_SHA = 26;
    public static final int ID_SSL_ADH_WITH_3DES_EDE_CBC_SHA = 27;
    public static final int ID_SSL_FORTEZZA_KEA_WITH_NULL_SHA = 28;
    public static final int ID_SSL_FORTEZZA_KEA_WITH_FORTEZZA_CBC_SHA = 29;
    public static final int ID_SSL_FORTEZZA_KEA_WITH_RC4_128_SHA = 30;
    /**
     * These five IDs (98 to 102) are declared before the AES ones (47 to 58) although they are
     * numerically higher. Switch cases do not depend on declaration order, only on each value
     * being distinct, since a duplicate case constant would not compile.
     */
    public static final int ID_TLS_RSA_EXPORT1024_WITH_DES_CBC_SHA = 98;
    public static final int ID_TLS_EDH_DSA_EXPORT1024_WITH_DES_CBC_SHA = 99;
    public static final int ID_TLS_RSA_EXPORT1024_WITH_RC4_56_SHA = 100;
    public static final int ID_TLS_EDH_DSA_EXPORT1024_WITH_RC4_56_SHA = 101;
    public static final int ID_TLS_EDH_DSA_WITH_RC4_128_SHA = 102;
    /**
     * IDs 47 to 52 are the 128-bit AES suites and 53 to 58 the 256-bit ones, matching the 16 and
     * 32 bytes returned by getKeyMaterial.
     */
    public static final int ID_TLS_RSA_WITH_AES_128_CBC_SHA = 47;
    public static final int ID_TLS_DH_DSA_WITH_AES_128_CBC_SHA = 48;
    public static final int ID_TLS_DH_RSA_WITH_AES_128_CBC_SHA = 49;
    public static final int ID_TLS_EDH_DSA_WITH_AES_128_CBC_SHA = 50;
    public static final int ID_TLS_EDH_RSA_WITH_AES_128_CBC_SHA = 51;
    public static final int ID_TLS_ADH_WITH_AES_128_CBC_SHA     = 52;
    public static final int ID_TLS_RSA_WITH_AES_256_CBC_SHA = 53;
    public static final int ID_TLS_DH_DSA_WITH_AES_256_CBC_SHA = 54;
    public static final int ID_TLS_DH_RSA_WITH_AES_256_CBC_SHA = 55;
    public static final int ID_TLS_EDH_DSA_WITH_AES_256_CBC_SHA = 56;
    public static final int ID_TLS_EDH_RSA_WITH_AES_256_CBC_SHA = 57;
    public static final int ID_TLS_ADH_WITH_AES_256_CBC_SHA     = 58;
    /**
     * No switch in this class has a case at or above this value. An ID built from it therefore
     * takes the default branches: toString splits it into high and low byte, so 0xff00 + 3 = 65283
     * prints "Unknown (255,3)", and the other lookups throw JSSLException.
     */
    public static final int ID_PRIVATE_BASE = 0xff00;

    /**
    * RSA_with_Null_MD5.
    */
    public static final JSSLCipherSuite RSA_with_Null_MD5         = new JSSLCipherSuite(ID_SSL_RSA_WITH_NULL_MD5);
    /**
    * RSA_with_Null_SHA.
    */
    public static final JSSLCipherSuite RSA_with_Null_SHA         = new JSSLCipherSuite(ID_SSL_RSA_WITH_NULL_SHA);

    /**
    * RSA_Export_with_RC4_40_MD5.
    */
    public static final JSSLCipherSuite RSA_Export_with_RC4_40_MD5  = new JSSLCipherSuite(ID_SSL_RSA_EXPORT_WITH_RC4_40_MD5);
    /**
    * RSA_with_RC4_128_MD5.
    */
    public static final JSSLCipherSuite RSA_with_RC4_128_MD5      = new JSSLCipherSuite(ID_SSL_RSA_WITH_RC4_128_MD5);
    /**
    * RSA_with_RC4_128_SHA.
    */
    public static final JSSLCipherSuite RSA_with_RC4_128_SHA      = new JSSLCipherSuite(ID_SSL_RSA_WITH_RC4_128_SHA);
    /**
    * RSA_Export_with_RC2_CBC_40_MD5.
    */
    public static final JSSLCipherSuite RSA_Export_with_RC2_CBC_40_MD5 = new JSSLCipherSuite(ID_SSL_RSA_EXPORT_WITH_RC2_CBC_40_MD5);
    /**
    * RSA_with_IDEA_CBC_SHA.
    */
    public static final JSSLCipherSuite RSA_with_IDEA_CBC_SHA     = new JSSLCipherSuite(ID_SSL_RSA_WITH_IDEA_CBC_SHA);

    /**
    * RSA_Export_with_DES40_CBC_SHA.
    */
    public static final JSSLCipherSuite RSA_Export_with_DES40_CBC_SHA = new JSSLCipherSuite(ID_SSL_RSA_EXPORT_WITH_DES40_CBC_SHA);
    /**
    * RSA_with_DES_CBC_SHA.
    */
    public static final JSSLCipherSuite RSA_with_DES_CBC_SHA      = new JSSLCipherSuite(ID_SSL_RSA_WITH_DES_CBC_SHA);
    /**
    * RSA_with_3DES_EDE_CBC_SHA.
    */
    public static final JSSLCipherSuite RSA_with_3DES_EDE_CBC_SHA = new JSSLCipherSuite(ID_SSL_RSA_WITH_3DES_EDE_CBC_SHA);
    
    /**
     * Shared AES instances for RSA key exchange. getMaxAsymmetricBits returns 0 for both, and
     * getKeyMaterial returns 16 and 32 bytes respectively.
     */
    public static final JSSLCipherSuite RSA_with_AES_128_CBC_SHA = new JSSLCipherSuite(ID_TLS_RSA_WITH_AES_128_CBC_SHA);
    public static final JSSLCipherSuite RSA_with_AES_256_CBC_SHA = new JSSLCipherSuite(ID_TLS_RSA_WITH_AES_256_CBC_SHA);
    
    /**
     * The DH_DSA and DH_RSA IDs (11 to 16, 48, 49, 54, 55) get no shared instance here. A caller
     * needing one must construct it from same-package code or a subclass, because the constructor
     * is protected.
     */
    public static final JSSLCipherSuite EDH_DSA_Export_with_DES40_CBC_SHA = new JSSLCipherSuite(ID_SSL_EDH_DSA_EXPORT_WITH_DES40_CBC_SHA);
    public static final JSSLCipherSuite EDH_DSA_with_DES_CBC_SHA = new JSSLCipherSuite(ID_SSL_EDH_DSA_WITH_DES_CBC_SHA);
    public static final JSSLCipherSuite EDH_DSA_with_3DES_EDE_CBC_SHA = new JSSLCipherSuite(ID_SSL_EDH_DSA_WITH_3DES_EDE_CBC_SHA);
    public static final JSSLCipherSuite EDH_DSA_with_AES_128_CBC_SHA = new JSSLCipherSuite(ID_TLS_EDH_DSA_WITH_AES_128_CBC_SHA);
    public static final JSSLCipherSuite EDH_DSA_with_AES_256_CBC_SHA = new JSSLCipherSuite(ID_TLS_EDH_DSA_WITH_AES_256_CBC_SHA);

    /**
     * These map to KeyExchangeAlgorithm.EDH_RSA. Unlike EDH_DSA, this group has no Export1024 ID
     * among the constants.
     */
    public static final JSSLCipherSuite EDH_RSA_Export_with_DES40_CBC_SHA = new JSSLCipherSuite(ID_SSL_EDH_RSA_EXPORT_WITH_DES40_CBC_SHA);
    public static final JSSLCipherSuite EDH_RSA_with_DES_CBC_SHA = new JSSLCipherSuite(ID_SSL_EDH_RSA_WITH_DES_CBC_SHA);
    public static final JSSLCipherSuite EDH_RSA_with_3DES_EDE_CBC_SHA = new JSSLCipherSuite(ID_SSL_EDH_RSA_WITH_3DES_EDE_CBC_SHA);
    public static final JSSLCipherSuite EDH_RSA_with_AES_128_CBC_SHA = new JSSLCipherSuite(ID_TLS_EDH_RSA_WITH_AES_128_CBC_SHA);
    public static final JSSLCipherSuite EDH_RSA_with_AES_256_CBC_SHA = new JSSLCipherSuite(ID_TLS_EDH_RSA_WITH_AES_256_CBC_SHA);

    /**
     * getKeyExchangeAlgorithm maps all seven of these instances to KeyExchangeAlgorithm.ADH,
     * including the two export ones.
     */
    public static final JSSLCipherSuite ADH_Export_with_RC4_40_MD5 = new JSSLCipherSuite(ID_SSL_ADH_EXPORT_WITH_RC4_40_MD5);
    public static final JSSLCipherSuite ADH_with_RC4_128_MD5 = new JSSLCipherSuite(ID_SSL_ADH_WITH_RC4_128_MD5);
    public static final JSSLCipherSuite ADH_Export_with_DES40_CBC_SHA = new JSSLCipherSuite(ID_SSL_ADH_EXPORT_WITH_DES40_CBC_SHA);
    public static final JSSLCipherSuite ADH_with_DES_CBC_SHA = new JSSLCipherSuite(ID_SSL_ADH_WITH_DES_CBC_SHA);
    public static final JSSLCipherSuite ADH_with_3DES_EDE_CBC_SHA = new JSSLCipherSuite(ID_SSL_ADH_WITH_3DES_EDE_CBC_SHA);
    public static final JSSLCipherSuite ADH_with_AES_128_CBC_SHA = new JSSLCipherSuite(ID_TLS_ADH_WITH_AES_128_CBC_SHA);
    public static final JSSLCipherSuite ADH_with_AES_256_CBC_SHA = new JSSLCipherSuite(ID_TLS_ADH_WITH_AES_256_CBC_SHA);

    /**
     * getMaxAsymmetricBits returns 1024 for the four Export1024 instances.
     * EDH_DSA_with_RC4_128_SHA, on the last line, is not an export suite and gets 0.
     */
    public static final JSSLCipherSuite RSA_Export1024_with_DES_CBC_SHA = new JSSLCipherSuite(ID_TLS_RSA_EXPORT1024_WITH_DES_CBC_SHA);
    public static final JSSLCipherSuite EDH_DSA_Export1024_with_DES_CBC_SHA = new JSSLCipherSuite(ID_TLS_EDH_DSA_EXPORT1024_WITH_DES_CBC_SHA);
    public static final JSSLCipherSuite RSA_Export1024_with_RC4_56_SHA = new JSSLCipherSuite(ID_TLS_RSA_EXPORT1024_WITH_RC4_56_SHA);
    public static final JSSLCipherSuite EDH_DSA_Export1024_with_RC4_56_SHA = new JSSLCipherSuite(ID_TLS_EDH_DSA_EXPORT1024_WITH_RC4_56_SHA);
    public static final JSSLCipherSuite EDH_DSA_with_RC4_128_SHA = new JSSLCipherSuite(ID_TLS_EDH_DSA_WITH_RC4_128_SHA);
    /**
     * For the null suite, getMessageDigest, getCipher, getCipherSpec and getKeyExchangeAlgorithm
     * return null, all three key sizes return 0, and getMaxAsymmetricBits returns -1.
     */
    public static final JSSLCipherSuite Null_with_Null_Null       = new JSSLCipherSuite(ID_SSL_NULL_WITH_NULL_NULL);

    /**
     * The only state of an instance. It is set in the constructor and never reassigned within this
     * class, and being private no subclass can change it, so hashCode and equals stay stable.
     */
    private int id;

    /**
     * No range check is made here. An ID outside the switch cases makes every lookup except getID,
     * toString, equals and hashCode throw JSSLException, so a subclass adding an ID must override
     * those lookups.
     */
    protected JSSLCipherSuite(int id) {
        this.id = id;
    }

    /**
     * Final, so the value returned always matches the private field that the other methods read
     * directly.
     */
    public final int getID() {
        return id;
    }

    /**
     * Returns a new MessageDigest for the hash named at the end of the suite: MD5 or SHA-1, or
     * null for the null suite. MessageDigest.getInstance hands back a fresh object on each call,
     * so digest state is not shared between callers. A provider failure is wrapped in
     * JSSLException with the cause kept.
     */
    public MessageDigest getMessageDigest() throws JSSLException {
        MessageDigest mDigest = null;

        // Uses getID() where the other lookups read the field. Both give the same value because
        // getID is final.
        switch (getID()) {
            // The null suite has no digest, so callers get null here rather than an exception and
            // must check for it.
            case ID_SSL_NULL_WITH_NULL_NULL: {
                mDigest = null;
                break;
            }

            // Every suite whose name ends in MD5 lands here, six in all, across RSA, RSA export
            // and ADH key exchange.
            case ID_SSL_RSA_WITH_NULL_MD5:
            case ID_SSL_ADH_WITH_RC4_128_MD5:
            case ID_SSL_RSA_WITH_RC4_128_MD5:
            case ID_SSL_RSA_EXPORT_WITH_RC2_CBC_40_MD5:
            case ID_SSL_ADH_EXPORT_WITH_RC4_40_MD5:
            case ID_SSL_RSA_EXPORT_WITH_RC4_40_MD5: {
                try {
                    mDigest = MessageDigest.getInstance("MD5");

                } catch (Exception e) {
                    // Catches any Exception, chiefly NoSuchAlgorithmException when no installed
                    // provider offers MD5, and keeps it as the cause.
                    throw new JSSLException("MD5 error", e);
                }
                break;
            }

            // Every remaining non-Fortezza suite ends in SHA and shares this SHA-1 body. The TLS
            // AES and Export1024 IDs are listed first, but all the cases fall through to the same
            // block.
            case ID_SSL_RSA_WITH_NULL_SHA:
            case ID_TLS_DH_RSA_WITH_AES_128_CBC_SHA:
            case ID_TLS_RSA_WITH_AES_128_CBC_SHA:
            case ID_TLS_EDH_DSA_WITH_AES_128_CBC_SHA:
            case ID_TLS_EDH_RSA_WITH_AES_128_CBC_SHA:
            case ID_TLS_ADH_WITH_AES_128_CBC_SHA:
            case ID_TLS_DH_DSA_WITH_AES_128_CBC_SHA:
            case ID_TLS_EDH_DSA_EXPORT1024_WITH_RC4_56_SHA:
            case ID_TLS_EDH_DSA_EXPORT1024_WITH_DES_CBC_SHA:
            case ID_TLS_RSA_EXPORT1024_WITH_RC4_56_SHA:
            case ID_TLS_RSA_EXPORT1024_WITH_DES_CBC_SHA:
            case ID_TLS_EDH_DSA_WITH_RC4_128_SHA:
            case ID_TLS_DH_RSA_WITH_AES_256_CBC_SHA:
            case ID_TLS_RSA_WITH_AES_256_CBC_SHA:
            case ID_TLS_DH_DSA_WITH_AES_256_CBC_SHA:
            case ID_TLS_EDH_DSA_WITH_AES_256_CBC_SHA:
            case ID_TLS_ADH_WITH_AES_256_CBC_SHA:
            case ID_TLS_EDH_RSA_WITH_AES_256_CBC_SHA:

            case ID_SSL_RSA_WITH_RC4_128_SHA:
            case ID_SSL_RSA_WITH_IDEA_CBC_SHA:

            case ID_SSL_RSA_EXPORT_WITH_DES40_CBC_SHA:
            case ID_SSL_RSA_WITH_DES_CBC_SHA:
            case ID_SSL_RSA_WITH_3DES_EDE_CBC_SHA:

            case ID_SSL_DH_DSA_EXPORT_WITH_DES40_CBC_SHA:
            case ID_SSL_DH_DSA_WITH_DES_CBC_SHA:
            case ID_SSL_DH_DSA_WITH_3DES_EDE_CBC_SHA:

            case ID_SSL_DH_RSA_EXPORT_WITH_DES40_CBC_SHA:
            case ID_SSL_DH_RSA_WITH_DES_CBC_SHA:
            case ID_SSL_DH_RSA_WITH_3DES_EDE_CBC_SHA:

            case ID_SSL_EDH_DSA_EXPORT_WITH_DES40_CBC_SHA:
            case ID_SSL_EDH_DSA_WITH_DES_CBC_SHA:
            case ID_SSL_EDH_DSA_WITH_3DES_EDE_CBC_SHA:

            case ID_SSL_EDH_RSA_EXPORT_WITH_DES40_CBC_SHA:
            case ID_SSL_EDH_RSA_WITH_DES_CBC_SHA:
            case ID_SSL_EDH_RSA_WITH_3DES_EDE_CBC_SHA:

            case ID_SSL_ADH_EXPORT_WITH_DES40_CBC_SHA:
            case ID_SSL_ADH_WITH_DES_CBC_SHA:
            case ID_SSL_ADH_WITH_3DES_EDE_CBC_SHA: {
                try {
                    mDigest = MessageDigest.getInstance("SHA-1");

                } catch (Exception e) {
                    throw new JSSLException("SHA-1 error", e);
                }
                break;
            }
            
            // Reached for the Fortezza IDs and for any ID added by a subclass. The message embeds
            // toString, so a Fortezza ID shows its name, while an unlisted ID shows the byte
            // split.
            default: {
                throw new JSSLException("Unsupported ciphersuite (" + this + ".)");
            }
        }

        return mDigest;
    }

    /**
     * Returns a new, uninitialized Cipher for the suite's bulk algorithm, or null for the three
     * suites without encryption. The CBC transformations use NoPadding, so input must arrive in
     * whole blocks, 8 bytes for DES, DESede, RC2 and IDEA and 16 for AES, or doFinal fails. RC4 is
     * a stream cipher and accepts any length.
     */
    public Cipher getCipher() throws JSSLException {
        Cipher cipher = null;

        try {
            switch (id) {
                case ID_SSL_RSA_WITH_RC4_128_SHA:
                case ID_TLS_EDH_DSA_EXPORT1024_WITH_RC4_56_SHA:
                case ID_TLS_RSA_EXPORT1024_WITH_RC4_56_SHA:
                case ID_TLS_EDH_DSA_WITH_RC4_128_SHA:
                case ID_SSL_RSA_WITH_RC4_128_MD5:
                case ID_SSL_RSA_EXPORT_WITH_RC4_40_MD5:
                case ID_SSL_ADH_EXPORT_WITH_RC4_40_MD5:
                case ID_SSL_ADH_WITH_RC4_128_MD5: {
                    cipher = Cipher.getInstance("RC4");
                    break;
                }

                // Null encryption. getCipherSpec and getKeyMaterial agree with this by returning
                // null and 0 for the same three IDs.
                case ID_SSL_NULL_WITH_NULL_NULL:
                case ID_SSL_RSA_WITH_NULL_MD5:
                case ID_SSL_RSA_WITH_NULL_SHA: {
                    cipher = null;  /* Nothing! */
                    break;
                }

                // Pairs with the RC2ParameterSpec built in getCipherSpec for this same ID, so a
                // change to one needs the matching change in the other.
                case ID_SSL_RSA_EXPORT_WITH_RC2_CBC_40_MD5: {
                    cipher = Cipher.getInstance("RC2/CBC/NoPadding");
                    break;
                }

                // Needs a provider that offers IDEA. If none does, getInstance throws and the
                // catch below wraps the error.
                case ID_SSL_RSA_WITH_IDEA_CBC_SHA: {
                    cipher = Cipher.getInstance("IDEA/CBC/NoPadding");
                    break;
                }

                // The 40-bit export DES suites and the full DES suites use the same cipher. They
                // differ only in getKeyMaterial (5 versus 8 bytes) and getEffectiveKeyBits (40
                // versus 56).
                case ID_SSL_RSA_EXPORT_WITH_DES40_CBC_SHA:
                case ID_SSL_RSA_WITH_DES_CBC_SHA:
                case ID_TLS_RSA_EXPORT1024_WITH_DES_CBC_SHA:
                case ID_TLS_EDH_DSA_EXPORT1024_WITH_DES_CBC_SHA:
                case ID_SSL_DH_DSA_EXPORT_WITH_DES40_CBC_SHA:
                case ID_SSL_DH_DSA_WITH_DES_CBC_SHA:
                case ID_SSL_DH_RSA_EXPORT_WITH_DES40_CBC_SHA:
                case ID_SSL_DH_RSA_WITH_DES_CBC_SHA:
                case ID_SSL_EDH_DSA_EXPORT_WITH_DES40_CBC_SHA:
                case ID_SSL_EDH_DSA_WITH_DES_CBC_SHA:
                case ID_SSL_EDH_RSA_EXPORT_WITH_DES40_CBC_SHA:
                case ID_SSL_EDH_RSA_WITH_DES_CBC_SHA:
                case ID_SSL_ADH_EXPORT_WITH_DES40_CBC_SHA:
                case ID_SSL_ADH_WITH_DES_CBC_SHA: {
                    cipher = Cipher.getInstance("DES/CBC/NoPadding");
                    break;
                }

                // Triple DES. getKeyMaterial and getExpKeyMaterial both return 24 bytes for these
                // six IDs.
                case ID_SSL_RSA_WITH_3DES_EDE_CBC_SHA:
                case ID_SSL_DH_DSA_WITH_3DES_EDE_CBC_SHA:
                case ID_SSL_DH_RSA_WITH_3DES_EDE_CBC_SHA:
                case ID_SSL_EDH_DSA_WITH_3DES_EDE_CBC_SHA:
                case ID_SSL_EDH_RSA_WITH_3DES_EDE_CBC_SHA:
                case ID_SSL_ADH_WITH_3DES_EDE_CBC_SHA: {
                    cipher = Cipher.getInstance("DESede/CBC/NoPadding");
                    break;
                }

                // One transformation serves both AES sizes. The key passed to init fixes the size:
                // 16 bytes or 32 bytes, as getKeyMaterial returns.
                case ID_TLS_RSA_WITH_AES_128_CBC_SHA:
                case ID_TLS_DH_DSA_WITH_AES_128_CBC_SHA:
                case ID_TLS_DH_RSA_WITH_AES_128_CBC_SHA:
                case ID_TLS_EDH_DSA_WITH_AES_128_CBC_SHA:
                case ID_TLS_EDH_RSA_WITH_AES_128_CBC_SHA:
                case ID_TLS_ADH_WITH_AES_128_CBC_SHA:
                case ID_TLS_DH_RSA_WITH_AES_256_CBC_SHA:
                case ID_TLS_RSA_WITH_AES_256_CBC_SHA:
                case ID_TLS_DH_DSA_WITH_AES_256_CBC_SHA:
                case ID_TLS_EDH_DSA_WITH_AES_256_CBC_SHA:
                case ID_TLS_ADH_WITH_AES_256_CBC_SHA:
                case ID_TLS_EDH_RSA_WITH_AES_256_CBC_SHA: {
                    cipher = Cipher.getInstance("AES/CBC/NoPadding");
                    break;
                }

                // Covers Fortezza and any other unlisted ID. It is thrown inside the try block, so
                // it passes through the catch just below.
                default: {
                	throw new JSSLException("Unknown cipher suite (" + this + ").");
                }
            }
        } catch (JSSLException e) {
        	// Rethrown unchanged so the unknown-suite message is not rewrapped as "Cipher
        	// instantiation error" by the generic handler that follows.
        	throw e;
        } catch (Exception e) {
        	// Covers NoSuchAlgorithmException and NoSuchPaddingException from Cipher.getInstance,
        	// keeping the original as the cause.
        	throw new JSSLException("Cipher instantiation error", e);
        }

        return cipher;
    }

    /**
     * Builds the parameter spec for this suite's cipher from the given bytes, or returns null
     * where none is used. For every CBC suite the bytes become the IV. The length is not checked
     * here; Cipher.init rejects an IV of the wrong size for its algorithm.
     */
    public AlgorithmParameterSpec getCipherSpec(byte[] key) throws JSSLException {
        AlgorithmParameterSpec algParams = null;

        switch (id) {
            // RC4 takes no IV and the null suites have no cipher, so the spec stays null and the
            // byte array is ignored.
            case ID_SSL_NULL_WITH_NULL_NULL:
            case ID_SSL_RSA_EXPORT_WITH_RC4_40_MD5:
            case ID_SSL_RSA_WITH_RC4_128_MD5:
            case ID_SSL_RSA_WITH_RC4_128_SHA:
            case ID_TLS_EDH_DSA_EXPORT1024_WITH_RC4_56_SHA:
            case ID_TLS_EDH_DSA_WITH_RC4_128_SHA:
            case ID_TLS_RSA_EXPORT1024_WITH_RC4_56_SHA:
            case ID_SSL_RSA_WITH_NULL_SHA:
            case ID_SSL_RSA_WITH_NULL_MD5:
            case ID_SSL_ADH_EXPORT_WITH_RC4_40_MD5:
            case ID_SSL_ADH_WITH_RC4_128_MD5: {
                break;
            }

            // RC2ParameterSpec takes an effective key size in bits and then an IV. The bytes
            // therefore become the IV, and the effective size is fixed at 128 bits in this call.
            case ID_SSL_RSA_EXPORT_WITH_RC2_CBC_40_MD5: {
                algParams = new RC2ParameterSpec(128, key);
                break;
            }

            // IDEA, DES, triple DES and AES all run in CBC mode and share one branch. The array
            // must be 8 bytes for IDEA and the DES family and 16 bytes for AES, or Cipher.init
            // will refuse it.
            case ID_SSL_RSA_WITH_IDEA_CBC_SHA:
            case ID_SSL_RSA_EXPORT_WITH_DES40_CBC_SHA:
            case ID_SSL_RSA_WITH_DES_CBC_SHA:
            case ID_TLS_RSA_EXPORT1024_WITH_DES_CBC_SHA:
            case ID_TLS_EDH_DSA_EXPORT1024_WITH_DES_CBC_SHA:
            case ID_SSL_DH_DSA_EXPORT_WITH_DES40_CBC_SHA:
            case ID_SSL_DH_DSA_WITH_DES_CBC_SHA:
            case ID_SSL_DH_RSA_EXPORT_WITH_DES40_CBC_SHA:
            case ID_SSL_DH_RSA_WITH_DES_CBC_SHA:
            case ID_SSL_EDH_DSA_EXPORT_WITH_DES40_CBC_SHA:
            case ID_SSL_EDH_DSA_WITH_DES_CBC_SHA:
            case ID_SSL_EDH_RSA_EXPORT_WITH_DES40_CBC_SHA:
            case ID_SSL_EDH_RSA_WITH_DES_CBC_SHA:
            case ID_SSL_ADH_EXPORT_WITH_DES40_CBC_SHA:
            case ID_SSL_ADH_WITH_DES_CBC_SHA:
            case ID_SSL_RSA_WITH_3DES_EDE_CBC_SHA:
            case ID_SSL_DH_DSA_WITH_3DES_EDE_CBC_SHA:
            case ID_SSL_DH_RSA_WITH_3DES_EDE_CBC_SHA:
            case ID_SSL_EDH_DSA_WITH_3DES_EDE_CBC_SHA:
            case ID_SSL_EDH_RSA_WITH_3DES_EDE_CBC_SHA:
            case ID_SSL_ADH_WITH_3DES_EDE_CBC_SHA:
            case ID_TLS_DH_DSA_WITH_AES_128_CBC_SHA:
            case ID_TLS_DH_RSA_WITH_AES_128_CBC_SHA:
            case ID_TLS_RSA_WITH_AES_128_CBC_SHA:
            case ID_TLS_EDH_DSA_WITH_AES_128_CBC_SHA:
            case ID_TLS_EDH_RSA_WITH_AES_128_CBC_SHA:
            case ID_TLS_ADH_WITH_AES_128_CBC_SHA:
            case ID_TLS_DH_RSA_WITH_AES_256_CBC_SHA:
            case ID_TLS_RSA_WITH_AES_256_CBC_SHA:
            case ID_TLS_DH_DSA_WITH_AES_256_CBC_SHA:
            case ID_TLS_EDH_DSA_WITH_AES_256_CBC_SHA:
            case ID_TLS_ADH_WITH_AES_256_CBC_SHA:
            case ID_TLS_EDH_RSA_WITH_AES_256_CBC_SHA: {
                algParams = new IvParameterSpec(key);
                break;
            }

            // Fortezza and unlisted IDs throw rather than return null, so a null result always
            // means a suite that needs no spec.
            default: {
                throw new JSSLException("Unknown cipher suite (" + this + ").");
            }
        }

        return algParams;        
    }

    /**
     * Returns the suite's key size in bytes before export expansion: 0 for null suites, 5 for
     * 40-bit export, 7 for 56-bit RC4 export, 8 for DES, 16 for 128-bit ciphers, 24 for triple DES
     * and 32 for AES-256. For the 40-bit and RC4_56 export suites this is smaller than
     * getExpKeyMaterial. Every other case returns the same value from both methods.
     */
    public int getKeyMaterial() throws JSSLException {
        int result = 0;

        switch (id) {
            // 40-bit RC4 export gives 5 bytes × 8 = 40 bits, matching getEffectiveKeyBits.
            // getExpKeyMaterial widens it to 16 bytes.
            case ID_SSL_RSA_EXPORT_WITH_RC4_40_MD5:
            case ID_SSL_ADH_EXPORT_WITH_RC4_40_MD5: {
                result = 5;
                break;
            }

            // All 128-bit ciphers give 16 bytes. EDH_DSA_with_RC4_128_SHA has its own case further
            // down and returns the same 16.
            case ID_SSL_RSA_WITH_RC4_128_MD5:
            case ID_SSL_ADH_WITH_RC4_128_MD5:
            case ID_SSL_RSA_WITH_IDEA_CBC_SHA:
            case ID_TLS_DH_DSA_WITH_AES_128_CBC_SHA:
            case ID_TLS_DH_RSA_WITH_AES_128_CBC_SHA:
            case ID_TLS_RSA_WITH_AES_128_CBC_SHA:
            case ID_TLS_EDH_DSA_WITH_AES_128_CBC_SHA:
            case ID_TLS_ADH_WITH_AES_128_CBC_SHA:
            case ID_TLS_EDH_RSA_WITH_AES_128_CBC_SHA:
            case ID_SSL_RSA_WITH_RC4_128_SHA: {
                result = 16;
                break;
            }

            case ID_SSL_NULL_WITH_NULL_NULL:
            case ID_SSL_RSA_WITH_NULL_MD5:
            case ID_SSL_RSA_WITH_NULL_SHA: {
                result = 0;
                break;
            }

            // Single DES, including the Export1024 DES suites, which keep the full 8 bytes here.
            // getEffectiveKeyBits reports 56 for these suites, below 8 × 8 = 64.
            case ID_SSL_RSA_WITH_DES_CBC_SHA:
            case ID_SSL_DH_DSA_WITH_DES_CBC_SHA:
            case ID_SSL_DH_RSA_WITH_DES_CBC_SHA:
            case ID_SSL_EDH_DSA_WITH_DES_CBC_SHA:
            case ID_SSL_EDH_RSA_WITH_DES_CBC_SHA:
            case ID_SSL_ADH_WITH_DES_CBC_SHA:
            case ID_TLS_EDH_DSA_EXPORT1024_WITH_DES_CBC_SHA:
            case ID_TLS_RSA_EXPORT1024_WITH_DES_CBC_SHA: {
                result = 8;
                break;
            }

            // 40-bit DES and RC2 export suites start at 5 bytes. getExpKeyMaterial expands DES40
            // to 8 bytes and RC2 to 16.
            case ID_SSL_RSA_EXPORT_WITH_DES40_CBC_SHA:
            case ID_SSL_DH_DSA_EXPORT_WITH_DES40_CBC_SHA:
            case ID_SSL_DH_RSA_EXPORT_WITH_DES40_CBC_SHA:
            case ID_SSL_EDH_DSA_EXPORT_WITH_DES40_CBC_SHA:
            case ID_SSL_EDH_RSA_EXPORT_WITH_DES40_CBC_SHA:
            case ID_SSL_ADH_EXPORT_WITH_DES40_CBC_SHA:
            case ID_SSL_RSA_EXPORT_WITH_RC2_CBC_40_MD5: {
                result = 5;
                break;
            }

            // 24 bytes, equal to getExpKeyMaterial. getEffectiveKeyBits reports 168 rather than 24
            // × 8 = 192.
            case ID_SSL_RSA_WITH_3DES_EDE_CBC_SHA:
            case ID_SSL_DH_DSA_WITH_3DES_EDE_CBC_SHA:
            case ID_SSL_DH_RSA_WITH_3DES_EDE_CBC_SHA:
            case ID_SSL_EDH_DSA_WITH_3DES_EDE_CBC_SHA:
            case ID_SSL_EDH_RSA_WITH_3DES_EDE_CBC_SHA:
            case ID_SSL_ADH_WITH_3DES_EDE_CBC_SHA: {
                result = 24;
                break;
            }

            // 56-bit RC4 export gives 7 bytes × 8 = 56 bits. getExpKeyMaterial expands it to 16
            // bytes.
            case ID_TLS_EDH_DSA_EXPORT1024_WITH_RC4_56_SHA:
            case ID_TLS_RSA_EXPORT1024_WITH_RC4_56_SHA: {
                result = 7;
                break;
            }
            
            case ID_TLS_EDH_DSA_WITH_RC4_128_SHA: {
            	result = 16;
            	break;
            }    
            
            // AES-256 suites give 32 bytes × 8 = 256 bits, the same as getEffectiveKeyBits.
            case ID_TLS_DH_RSA_WITH_AES_256_CBC_SHA:
            case ID_TLS_EDH_RSA_WITH_AES_256_CBC_SHA:
            case ID_TLS_RSA_WITH_AES_256_CBC_SHA:
            case ID_TLS_DH_DSA_WITH_AES_256_CBC_SHA:
            case ID_TLS_EDH_DSA_WITH_AES_256_CBC_SHA:
            case ID_TLS_ADH_WITH_AES_256_CBC_SHA: {
                result = 32;
                break;
            }
                
        
            default: {
                throw new JSSLException("Unknown cipher suite (" + this + ").");
            }
        }

        return result;
    }

    /**
     * Returns the key size in bytes after export expansion. For every suite other than the 40-bit
     * and RC4_56 export ones it equals getKeyMaterial. Example: RSA_Export_with_DES40_CBC_SHA
     * gives 5 bytes from getKeyMaterial and 8 here, one full DES key, while getEffectiveKeyBits
     * still reports 40.
     */
    public int getExpKeyMaterial() throws JSSLException {
        int result = 0;

        switch (id) {
            // 40-bit RC4 export expands from 5 bytes to a 16-byte RC4 key.
            case ID_SSL_RSA_EXPORT_WITH_RC4_40_MD5:
            case ID_SSL_ADH_EXPORT_WITH_RC4_40_MD5: {
                result = 16;
                break;
            }

            case ID_SSL_RSA_WITH_RC4_128_MD5:
            case ID_SSL_ADH_WITH_RC4_128_MD5:
            case ID_SSL_RSA_WITH_IDEA_CBC_SHA:
            case ID_TLS_DH_DSA_WITH_AES_128_CBC_SHA:
            case ID_TLS_DH_RSA_WITH_AES_128_CBC_SHA:
            case ID_TLS_RSA_WITH_AES_128_CBC_SHA:
            case ID_TLS_EDH_DSA_WITH_AES_128_CBC_SHA:
            case ID_TLS_ADH_WITH_AES_128_CBC_SHA:
            case ID_TLS_EDH_RSA_WITH_AES_128_CBC_SHA:
            case ID_SSL_RSA_WITH_RC4_128_SHA: {
                result = 16;
                break;
            }

            case ID_SSL_NULL_WITH_NULL_NULL:
            case ID_SSL_RSA_WITH_NULL_MD5:
            case ID_SSL_RSA_WITH_NULL_SHA: {
                result = 0;
                break;
            }

            // Triple DES is not expanded: 24 bytes both here and in getKeyMaterial.
            case ID_SSL_DH_DSA_WITH_3DES_EDE_CBC_SHA:
            case ID_SSL_DH_RSA_WITH_3DES_EDE_CBC_SHA:
            case ID_SSL_EDH_DSA_WITH_3DES_EDE_CBC_SHA:
            case ID_SSL_EDH_RSA_WITH_3DES_EDE_CBC_SHA:
            case ID_SSL_ADH_WITH_3DES_EDE_CBC_SHA:
            case ID_SSL_RSA_WITH_3DES_EDE_CBC_SHA: {
                result = 24;
                break;
            }

            // Every DES suite, export or not, reaches 8 bytes here. Only the 40-bit ones start
            // smaller (5 bytes) in getKeyMaterial.
            case ID_SSL_RSA_WITH_DES_CBC_SHA:
            case ID_TLS_RSA_EXPORT1024_WITH_DES_CBC_SHA:
            case ID_TLS_EDH_DSA_EXPORT1024_WITH_DES_CBC_SHA:
            case ID_SSL_DH_DSA_WITH_DES_CBC_SHA:
            case ID_SSL_DH_RSA_WITH_DES_CBC_SHA:
            case ID_SSL_EDH_DSA_WITH_DES_CBC_SHA:
            case ID_SSL_EDH_RSA_WITH_DES_CBC_SHA:
            case ID_SSL_ADH_WITH_DES_CBC_SHA:
            case ID_SSL_RSA_EXPORT_WITH_DES40_CBC_SHA:
            case ID_SSL_DH_DSA_EXPORT_WITH_DES40_CBC_SHA:
            case ID_SSL_DH_RSA_EXPORT_WITH_DES40_CBC_SHA:
            case ID_SSL_EDH_DSA_EXPORT_WITH_DES40_CBC_SHA:
            case ID_SSL_EDH_RSA_EXPORT_WITH_DES40_CBC_SHA:
            case ID_SSL_ADH_EXPORT_WITH_DES40_CBC_SHA: {
                result = 8;
                break;
            }

            // Grouped by result, not by cipher: the 40-bit RC2 export suite, both 56-bit RC4
            // export suites and the non-export EDH_DSA RC4_128 suite all give 16 bytes.
            case ID_SSL_RSA_EXPORT_WITH_RC2_CBC_40_MD5:
            case ID_TLS_EDH_DSA_EXPORT1024_WITH_RC4_56_SHA:
            case ID_TLS_RSA_EXPORT1024_WITH_RC4_56_SHA:
            case ID_TLS_EDH_DSA_WITH_RC4_128_SHA: {
                result = 16;
                break;
            }

            // AES-256 needs no expansion, so it gives 32 bytes as in getKeyMaterial.
            case ID_TLS_DH_RSA_WITH_AES_256_CBC_SHA:
            case ID_TLS_EDH_RSA_WITH_AES_256_CBC_SHA:
            case ID_TLS_RSA_WITH_AES_256_CBC_SHA:
            case ID_TLS_DH_DSA_WITH_AES_256_CBC_SHA:
            case ID_TLS_EDH_DSA_WITH_AES_256_CBC_SHA:
            case ID_TLS_ADH_WITH_AES_256_CBC_SHA: {
                result = 32;
                break;
            }
            
            default: {
                throw new JSSLException("Unknown cipher suite (" + this + ").");
            }
        }

        return result;
    }

    /**
     * Returns the cipher's effective strength in bits, which can differ from 8 ×
     * getExpKeyMaterial(). It gives 40 for every 40-bit export suite even after expansion, 56 for
     * DES with its 8-byte key, 168 for triple DES with 24 bytes, and 0 for null suites. For the
     * DES40 and RC2_40 suites only this value, not the expanded byte count, shows the 40-bit
     * limit.
     */
    public int getEffectiveKeyBits() throws JSSLException {
        int result = 0;

        switch (id) {
            case ID_SSL_NULL_WITH_NULL_NULL:
            case ID_SSL_RSA_WITH_NULL_MD5:
            case ID_SSL_RSA_WITH_NULL_SHA: {
                result = 0;
                break;
            }

            // All nine 40-bit export suites. For example, RC2_CBC_40 has 16 expanded bytes (128
            // bits) yet reports 40 here.
            case ID_SSL_RSA_EXPORT_WITH_RC4_40_MD5:
            case ID_SSL_RSA_EXPORT_WITH_RC2_CBC_40_MD5:
            case ID_SSL_RSA_EXPORT_WITH_DES40_CBC_SHA:
            case ID_SSL_DH_DSA_EXPORT_WITH_DES40_CBC_SHA:
            case ID_SSL_DH_RSA_EXPORT_WITH_DES40_CBC_SHA:
            case ID_SSL_EDH_DSA_EXPORT_WITH_DES40_CBC_SHA:
            case ID_SSL_EDH_RSA_EXPORT_WITH_DES40_CBC_SHA:
            case ID_SSL_ADH_EXPORT_WITH_DES40_CBC_SHA:
            case ID_SSL_ADH_EXPORT_WITH_RC4_40_MD5: {
                result = 40;
                break;
            }

            case ID_SSL_RSA_WITH_IDEA_CBC_SHA:
            case ID_SSL_RSA_WITH_RC4_128_MD5:
            case ID_SSL_ADH_WITH_RC4_128_MD5:
            case ID_TLS_DH_DSA_WITH_AES_128_CBC_SHA:
            case ID_TLS_DH_RSA_WITH_AES_128_CBC_SHA:
            case ID_TLS_RSA_WITH_AES_128_CBC_SHA:
            case ID_TLS_EDH_DSA_WITH_AES_128_CBC_SHA:
            case ID_TLS_ADH_WITH_AES_128_CBC_SHA:
            case ID_TLS_EDH_RSA_WITH_AES_128_CBC_SHA:
            case ID_TLS_EDH_DSA_WITH_RC4_128_SHA:	
            case ID_SSL_RSA_WITH_RC4_128_SHA: {
                result = 128;
                break;
            }

            // 56 bits for single DES and for the 56-bit RC4 export suites. For RC4_56 this equals
            // 7 bytes × 8 from getKeyMaterial, while for DES it is below the 64 bits of its 8-byte
            // key.
            case ID_TLS_RSA_EXPORT1024_WITH_DES_CBC_SHA:
            case ID_TLS_EDH_DSA_EXPORT1024_WITH_DES_CBC_SHA:
            case ID_TLS_EDH_DSA_EXPORT1024_WITH_RC4_56_SHA:
            case ID_TLS_RSA_EXPORT1024_WITH_RC4_56_SHA:
            case ID_SSL_RSA_WITH_DES_CBC_SHA:
            case ID_SSL_DH_DSA_WITH_DES_CBC_SHA:
            case ID_SSL_DH_RSA_WITH_DES_CBC_SHA:
            case ID_SSL_EDH_DSA_WITH_DES_CBC_SHA:
            case ID_SSL_EDH_RSA_WITH_DES_CBC_SHA:
            case ID_SSL_ADH_WITH_DES_CBC_SHA: {
                result = 56;
                break;
            }

            // 168 bits for the six triple DES suites, from their 24-byte key.
            case ID_SSL_RSA_WITH_3DES_EDE_CBC_SHA:
            case ID_SSL_DH_DSA_WITH_3DES_EDE_CBC_SHA:
            case ID_SSL_DH_RSA_WITH_3DES_EDE_CBC_SHA:
            case ID_SSL_EDH_DSA_WITH_3DES_EDE_CBC_SHA:
            case ID_SSL_EDH_RSA_WITH_3DES_EDE_CBC_SHA:
            case ID_SSL_ADH_WITH_3DES_EDE_CBC_SHA: {
                result = 168;
                break;
            }

            // 256 bits for AES-256, equal to 32 bytes × 8.
            case ID_TLS_DH_RSA_WITH_AES_256_CBC_SHA:
            case ID_TLS_EDH_RSA_WITH_AES_256_CBC_SHA:
            case ID_TLS_RSA_WITH_AES_256_CBC_SHA:
            case ID_TLS_DH_DSA_WITH_AES_256_CBC_SHA:
            case ID_TLS_EDH_DSA_WITH_AES_256_CBC_SHA:
            case ID_TLS_ADH_WITH_AES_256_CBC_SHA: {
                result = 256;
                break;
            }

            default: {
                throw new JSSLException("Unknown cipher suite (" + this + ").");
            }
        }

        return result;
    }

    /**
     * Returns the KeyExchangeAlgorithm constant matching the suite's prefix, or null for the null
     * suite. RSA export suites, both 40-bit and 1024, get RSA_EXPORT rather than RSA. The DH, EDH
     * and ADH export suites stay under their non-export constant, so for them the export limit
     * shows only in getMaxAsymmetricBits.
     */
    public KeyExchangeAlgorithm getKeyExchangeAlgorithm() throws JSSLException {
        KeyExchangeAlgorithm kea = null;

        switch (id) {
            case ID_SSL_RSA_WITH_NULL_MD5:
            case ID_SSL_RSA_WITH_NULL_SHA:
            case ID_SSL_RSA_WITH_RC4_128_MD5:
            case ID_SSL_RSA_WITH_RC4_128_SHA:
            case ID_SSL_RSA_WITH_IDEA_CBC_SHA:
            case ID_SSL_RSA_WITH_DES_CBC_SHA:
            case ID_SSL_RSA_WITH_3DES_EDE_CBC_SHA:
            case ID_TLS_RSA_WITH_AES_128_CBC_SHA:
            case ID_TLS_RSA_WITH_AES_256_CBC_SHA: {
                kea = KeyExchangeAlgorithm.RSA;
                break;
            }

            case ID_SSL_RSA_EXPORT_WITH_RC4_40_MD5:
            case ID_SSL_RSA_EXPORT_WITH_RC2_CBC_40_MD5:
            case ID_SSL_RSA_EXPORT_WITH_DES40_CBC_SHA:
            case ID_TLS_RSA_EXPORT1024_WITH_DES_CBC_SHA:
            case ID_TLS_RSA_EXPORT1024_WITH_RC4_56_SHA: {
                kea = KeyExchangeAlgorithm.RSA_EXPORT;
                break;
            }

            // DH_DSA and DH_RSA suites have no shared instance in this class. They are still
            // mapped here, as they are in every other lookup.
            case ID_SSL_DH_DSA_EXPORT_WITH_DES40_CBC_SHA:
            case ID_SSL_DH_DSA_WITH_DES_CBC_SHA:
            case ID_SSL_DH_DSA_WITH_3DES_EDE_CBC_SHA:
            case ID_TLS_DH_DSA_WITH_AES_128_CBC_SHA:
            case ID_TLS_DH_DSA_WITH_AES_256_CBC_SHA: {
                kea = KeyExchangeAlgorithm.DH_DSA;
                break;
            }
                
            case ID_SSL_DH_RSA_EXPORT_WITH_DES40_CBC_SHA:
            case ID_SSL_DH_RSA_WITH_DES_CBC_SHA:
            case ID_SSL_DH_RSA_WITH_3DES_EDE_CBC_SHA:
            case ID_TLS_DH_RSA_WITH_AES_128_CBC_SHA:
            case ID_TLS_DH_RSA_WITH_AES_256_CBC_SHA: {
                kea = KeyExchangeAlgorithm.DH_RSA;
                break;
            }

            // Eight IDs: the 40-bit and 1024 export EDH_DSA suites plus the non-export ones,
            // including EDH_DSA_with_RC4_128_SHA.
            case ID_SSL_EDH_DSA_EXPORT_WITH_DES40_CBC_SHA:
            case ID_SSL_EDH_DSA_WITH_DES_CBC_SHA:
            case ID_SSL_EDH_DSA_WITH_3DES_EDE_CBC_SHA:
            case ID_TLS_EDH_DSA_WITH_AES_128_CBC_SHA:
            case ID_TLS_EDH_DSA_WITH_AES_256_CBC_SHA:
            case ID_TLS_EDH_DSA_EXPORT1024_WITH_DES_CBC_SHA:
            case ID_TLS_EDH_DSA_EXPORT1024_WITH_RC4_56_SHA:
            case ID_TLS_EDH_DSA_WITH_RC4_128_SHA: {
                kea = KeyExchangeAlgorithm.EDH_DSA;
                break;
            }

            case ID_SSL_EDH_RSA_EXPORT_WITH_DES40_CBC_SHA:
            case ID_SSL_EDH_RSA_WITH_DES_CBC_SHA:
            case ID_SSL_EDH_RSA_WITH_3DES_EDE_CBC_SHA:
            case ID_TLS_EDH_RSA_WITH_AES_128_CBC_SHA:
            case ID_TLS_EDH_RSA_WITH_AES_256_CBC_SHA: {
                kea = KeyExchangeAlgorithm.EDH_RSA;
                break;
            }

            case ID_SSL_ADH_EXPORT_WITH_RC4_40_MD5:
            case ID_SSL_ADH_WITH_RC4_128_MD5:
            case ID_SSL_ADH_EXPORT_WITH_DES40_CBC_SHA:
            case ID_SSL_ADH_WITH_DES_CBC_SHA:
            case ID_SSL_ADH_WITH_3DES_EDE_CBC_SHA:
            case ID_TLS_ADH_WITH_AES_128_CBC_SHA:
            case ID_TLS_ADH_WITH_AES_256_CBC_SHA: {
                kea = KeyExchangeAlgorithm.ADH;
                break;
            }

            // The null suite has no key exchange, so it returns null rather than throwing.
            case ID_SSL_NULL_WITH_NULL_NULL: {
                kea = null;
                break;
            }

            default: {
                throw new JSSLException("Unknown cipher suite (" + this + ").");
            }
        }

        return kea;
    }

    /**
     * Returns the asymmetric key-size cap in bits recorded for the suite: 512 for 40-bit export
     * suites, 1024 for Export1024 suites, 0 for non-export suites and -1 for the null suite. 0 and
     * -1 are markers, not sizes. A plain check of key bits against the result would reject every
     * key for a non-export suite.
     */
    public int getMaxAsymmetricBits() throws JSSLException {
        int max = 0;

        switch (id) {
            // Every non-export suite maps to 0, including EDH_DSA_with_RC4_128_SHA even though it
            // sits among the Export1024 IDs numerically.
            case ID_SSL_RSA_WITH_NULL_MD5:
            case ID_SSL_RSA_WITH_NULL_SHA:
            case ID_SSL_RSA_WITH_RC4_128_MD5:
            case ID_SSL_RSA_WITH_RC4_128_SHA:
            case ID_SSL_RSA_WITH_IDEA_CBC_SHA:
            case ID_SSL_RSA_WITH_DES_CBC_SHA:
            case ID_SSL_RSA_WITH_3DES_EDE_CBC_SHA:
            case ID_SSL_DH_DSA_WITH_DES_CBC_SHA:
            case ID_SSL_DH_DSA_WITH_3DES_EDE_CBC_SHA:
            case ID_SSL_DH_RSA_WITH_DES_CBC_SHA:
            case ID_SSL_DH_RSA_WITH_3DES_EDE_CBC_SHA:
            case ID_SSL_EDH_DSA_WITH_DES_CBC_SHA:
            case ID_SSL_EDH_DSA_WITH_3DES_EDE_CBC_SHA:
            case ID_SSL_EDH_RSA_WITH_DES_CBC_SHA:
            case ID_SSL_EDH_RSA_WITH_3DES_EDE_CBC_SHA:
            case ID_SSL_ADH_WITH_RC4_128_MD5:
            case ID_SSL_ADH_WITH_DES_CBC_SHA:
            case ID_SSL_ADH_WITH_3DES_EDE_CBC_SHA:
            case ID_TLS_DH_DSA_WITH_AES_128_CBC_SHA:
            case ID_TLS_DH_RSA_WITH_AES_128_CBC_SHA:
            case ID_TLS_RSA_WITH_AES_128_CBC_SHA:
            case ID_TLS_EDH_DSA_WITH_AES_128_CBC_SHA:
            case ID_TLS_EDH_RSA_WITH_AES_128_CBC_SHA:
            case ID_TLS_ADH_WITH_AES_128_CBC_SHA:
            case ID_TLS_DH_RSA_WITH_AES_256_CBC_SHA:
            case ID_TLS_RSA_WITH_AES_256_CBC_SHA:
            case ID_TLS_DH_DSA_WITH_AES_256_CBC_SHA:
            case ID_TLS_EDH_DSA_WITH_AES_256_CBC_SHA:
            case ID_TLS_ADH_WITH_AES_256_CBC_SHA:
            case ID_TLS_EDH_RSA_WITH_AES_256_CBC_SHA:
            case ID_TLS_EDH_DSA_WITH_RC4_128_SHA: {
                max = 0;
                break;
            }

            // All nine 40-bit export suites get 512, whichever key exchange they use.
            case ID_SSL_RSA_EXPORT_WITH_RC4_40_MD5:
            case ID_SSL_RSA_EXPORT_WITH_RC2_CBC_40_MD5:
            case ID_SSL_RSA_EXPORT_WITH_DES40_CBC_SHA:
            case ID_SSL_ADH_EXPORT_WITH_RC4_40_MD5:
            case ID_SSL_ADH_EXPORT_WITH_DES40_CBC_SHA:    
            case ID_SSL_DH_DSA_EXPORT_WITH_DES40_CBC_SHA:
            case ID_SSL_DH_RSA_EXPORT_WITH_DES40_CBC_SHA:
            case ID_SSL_EDH_DSA_EXPORT_WITH_DES40_CBC_SHA:
            case ID_SSL_EDH_RSA_EXPORT_WITH_DES40_CBC_SHA: {
                max = 512;
                break;
            }

            // The four Export1024 suites get 1024.
            case ID_TLS_EDH_DSA_EXPORT1024_WITH_DES_CBC_SHA:
            case ID_TLS_RSA_EXPORT1024_WITH_DES_CBC_SHA:
            case ID_TLS_RSA_EXPORT1024_WITH_RC4_56_SHA:
            case ID_TLS_EDH_DSA_EXPORT1024_WITH_RC4_56_SHA: {
                max = 1024;
                break;
            }

            case ID_SSL_NULL_WITH_NULL_NULL: {
                max = -1; /* Null connection - undefined */
                break;
            }

            default: {
                throw new JSSLException("Unknown cipher suite (" + this + ").");
            }
        }

        return max;
    }

    /**
     * Final and based on the ID only, so every subclass compares the same way. A subclass instance
     * equals the shared constant with the same ID.
     */
    public final boolean equals(Object obj) {
        return (obj != null) && (obj instanceof JSSLCipherSuite) && (id == ((JSSLCipherSuite)obj).id);
    }

    /**
     * Returns the ID itself. This stays consistent with equals, since equal objects always share
     * an ID.
     */
    public int hashCode() {
        return id;
    }

    /**
     * Returns the suite name without the SSL_ or TLS_ prefix used in the constant names:
     * ID_TLS_RSA_WITH_AES_128_CBC_SHA (47) gives "RSA_with_AES_128_CBC_SHA". The lookup methods
     * put this text in their exception messages, so it falls back to a default string instead of
     * throwing.
     */
    public String toString() {
        switch (id) {
            case ID_SSL_NULL_WITH_NULL_NULL: return "Null_with_Null_Null";
            case ID_SSL_RSA_WITH_NULL_MD5: return "RSA_with_Null_MD5";
            case ID_SSL_RSA_WITH_NULL_SHA: return "RSA_with_Null_SHA";
            case ID_SSL_RSA_EXPORT_WITH_RC4_40_MD5: return "RSA_Export_with_RC4_40_MD5";
            case ID_SSL_RSA_WITH_RC4_128_MD5: return "RSA_with_RC4_128_MD5";
            case ID_SSL_RSA_WITH_RC4_128_SHA: return "RSA_with_RC4_128_SHA";
            case ID_SSL_RSA_EXPORT_WITH_RC2_CBC_40_MD5: return "RSA_Export_with_RC2_CBC_40_MD5";
            case ID_SSL_RSA_WITH_IDEA_CBC_SHA: return "RSA_with_IDEA_CBC_SHA";
            case ID_SSL_RSA_EXPORT_WITH_DES40_CBC_SHA: return "RSA_Export_with_DES40_CBC_SHA";
            case ID_SSL_RSA_WITH_DES_CBC_SHA: return "RSA_with_DES_CBC_SHA";
            case ID_SSL_RSA_WITH_3DES_EDE_CBC_SHA: return "RSA_with_3DES_EDE_CBC_SHA";
            case ID_SSL_DH_DSA_EXPORT_WITH_DES40_CBC_SHA: return "DH_DSA_Export_with_DES40_CBC_SHA";
            case ID_SSL_DH_DSA_WITH_DES_CBC_SHA: return "DH_DSA_with_DES_CBC_SHA";
            case ID_SSL_DH_DSA_WITH_3DES_EDE_CBC_SHA: return "DH_DSA_with_3DES_EDE_CBC_SHA";
            case ID_SSL_DH_RSA_EXPORT_WITH_DES40_CBC_SHA: return "DH_RSA_Export_with_DES40_CBC_SHA";
            case ID_SSL_DH_RSA_WITH_DES_CBC_SHA: return "DH_RSA_with_DES_CBC_SHA";
            case ID_SSL_DH_RSA_WITH_3DES_EDE_CBC_SHA: return "DH_RSA_with_3DES_EDE_CBC_SHA";
            case ID_SSL_EDH_DSA_EXPORT_WITH_DES40_CBC_SHA: return "EDH_DSA_Export_with_DES40_CBC_SHA";
            case ID_SSL_EDH_DSA_WITH_DES_CBC_SHA: return "EDH_DSA_with_DES_CBC_SHA";
            case ID_SSL_EDH_DSA_WITH_3DES_EDE_CBC_SHA: return "EDH_DSA_with_3DES_EDE_CBC_SHA";
            case ID_SSL_EDH_RSA_EXPORT_WITH_DES40_CBC_SHA: return "EDH_RSA_Export_with_DES40_CBC_SHA";
            case ID_SSL_EDH_RSA_WITH_DES_CBC_SHA: return "EDH_RSA_with_DES_CBC_SHA";
            case ID_SSL_EDH_RSA_WITH_3DES_EDE_CBC_SHA: return "EDH_RSA_with_3DES_EDE_CBC_SHA";
            case ID_SSL_ADH_EXPORT_WITH_RC4_40_MD5: return "ADH_Export_with_RC4_40_MD5";
            case ID_SSL_ADH_WITH_RC4_128_MD5: return "ADH_with_RC4_128_MD5";
            case ID_SSL_ADH_EXPORT_WITH_DES40_CBC_SHA: return "ADH_Export_with_DES40_CBC_SHA";
            case ID_SSL_ADH_WITH_DES_CBC_SHA: return "ADH_with_DES_CBC_SHA";
            case ID_SSL_ADH_WITH_3DES_EDE_CBC_SHA: return "ADH_with_3DES_EDE_CBC_SHA";
            // The Fortezza suites have names here, although no other method in this class accepts
            // their IDs.
            case ID_SSL_FORTEZZA_KEA_WITH_NULL_SHA: return "Fortezza_KEA_with_Null_SHA";
            case ID_SSL_FORTEZZA_KEA_WITH_FORTEZZA_CBC_SHA: return "Fortezza_KEA_with_FORTEZZA_CBC_SHA";
            case ID_SSL_FORTEZZA_KEA_WITH_RC4_128_SHA: return "Fortezza_KEA_with_RC4_128_SHA";
            case ID_TLS_RSA_WITH_AES_128_CBC_SHA: return "RSA_with_AES_128_CBC_SHA";
            case ID_TLS_DH_DSA_WITH_AES_128_CBC_SHA: return "DH_DSA_with_AES_128_CBC_SHA";
            case ID_TLS_DH_RSA_WITH_AES_128_CBC_SHA: return "DH_RSA_with_AES_128_CBC_SHA";
            case ID_TLS_EDH_DSA_WITH_AES_128_CBC_SHA: return "EDH_DSA_with_AES_128_CBC_SHA";
            case ID_TLS_EDH_RSA_WITH_AES_128_CBC_SHA: return "EDH_RSA_with_AES_128_CBC_SHA";
            case ID_TLS_ADH_WITH_AES_128_CBC_SHA: return "ADH_with_AES_128_CBC_SHA";
            case ID_TLS_RSA_WITH_AES_256_CBC_SHA: return "RSA_with_AES_256_CBC_SHA";
            case ID_TLS_DH_DSA_WITH_AES_256_CBC_SHA: return "DH_DSA_with_AES_256_CBC_SHA";
            case ID_TLS_DH_RSA_WITH_AES_256_CBC_SHA: return "DH_RSA_with_AES_256_CBC_SHA";
            case ID_TLS_EDH_DSA_WITH_AES_256_CBC_SHA: return "EDH_DSA_with_AES_256_CBC_SHA";
            case ID_TLS_EDH_RSA_WITH_AES_256_CBC_SHA: return "EDH_RSA_with_AES_256_CBC_SHA";
            case ID_TLS_ADH_WITH_AES_256_CBC_SHA: return "ADH_with_AES_256_CBC_SHA";
            case ID_TLS_RSA_EXPORT1024_WITH_DES_CBC_SHA: return "RSA_Export1024_with_DES_CBC_SHA";
            case ID_TLS_EDH_DSA_EXPORT1024_WITH_DES_CBC_SHA: return "EDH_DSA_Export1024_with_DES_CBC_SHA";
            case ID_TLS_RSA_EXPORT1024_WITH_RC4_56_SHA: return "RSA_Export1024_with_RC4_56_SHA";
            case ID_TLS_EDH_DSA_EXPORT1024_WITH_RC4_56_SHA: return "EDH_DSA_Export1024_with_RC4_56_SHA";
            case ID_TLS_EDH_DSA_WITH_RC4_128_SHA: return "EDH_DSA_with_RC4_128_SHA";

            // Unlisted IDs print as high byte and low byte. For 0xff05 = 65285, 65285 >> 8 = 255
            // and 65285 & 0xff = 5, giving "Unknown (255,5)". An ID such as 200 gives "Unknown
            // (0,200)".
            default: return "Unknown (" + (id >> 8) + "," + (id & 0xff) + ")";
        }
    }
}
