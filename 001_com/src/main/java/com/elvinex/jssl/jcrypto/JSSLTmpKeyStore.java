package com.elvinex.jssl.jcrypto;

import com.elvinex.jssl.impl.SSLException;
import com.elvinex.jssl.jcrypto.impl.JDHHolder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.AlgorithmParameterGenerator;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.interfaces.DHPrivateKey;
import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DHParameterSpec;

/**
 * This class holds temporary RSA and DH keys for server key exchange,
 * and regenerates them after a number of uses or a lifetime.
 */
public class JSSLTmpKeyStore
{
    /**
     * When passed as an argument, indicates a need for weak keys.
     */
    public static final int TMP_KEY_TYPE_WEAK = 0;


    /**
     * When passed as an argument, indicates a need for strong keys.
     */
    public static final int TMP_KEY_TYPE_STRONG = 1;


    /**
     * When passed as an argument, indicates actions should be applied
     * to a pair of keys (weak and strong). */
    public static final int TMP_KEY_TYPE_ALL = 2;


    /**
     * Fields ending in 0 limit the 512-bit keys, those ending in 1 the 1024-bit keys, and -1 means
     * no limit. The lifetime is 24*3600*1000 = 86,400,000 ms, which fits in int arithmetic before
     * widening to long.
     */
    int maxUses0 = 500;
    int maxUses1 = maxUses0;
    long lifetime0 = 24 * 3600 * 1000;	// once a day
    long lifetime1 = lifetime0;


    // indices for tables
    static final int TMP_KEY_RSA512      = 0;
    static final int TMP_KEY_RSA1024     = 1;
    static final int TMP_KEY_DH512       = 2;
    static final int TMP_KEY_DH1024      = 3;
    static final int TMP_KEY_MAX0        = 4;


    /**
     * A parameter slot sits at its key-pair index plus 2 (DH512 2 -> 4, DH1024 3 -> 5); only the
     * first TMP_KEY_MAX0 slots have use counts and ages.
     */
    static final int TMP_KEY_DH512_PARAMETERS    = 4;
    static final int TMP_KEY_DH1024_PARAMETERS   = 5;
    static final int TMP_KEY_MAX                 = 6;


    // One lock object per temporary key, to avoid complex
    // lock scheduling constraints.
    Object locks [] = { 
	new Object (),
	new Object (),
	new Object (),
	new Object ()
    };
    /**
     * Slots 0-3 hold key pairs and slots 4-5 hold JDHHolder parameters; locks has only four
     * entries, so the parameter slots are guarded by the lock of their DH key pair.
     */
    Object tmpKeys [] = new Object [TMP_KEY_MAX];
    int tmpKeyUses [] = new int [TMP_KEY_MAX0];
    long tmpKeyAges [] = new long [TMP_KEY_MAX0];

    static Class dhParameterSpecClass;


    static Class loadClass (String className)
    {
	try {
	    return Class.forName (className);
	} catch (ClassNotFoundException e) {
	    // Turned into an Error, so the catch of Exception in pingTmpKeyPair does not wrap it.
	    throw new NoClassDefFoundError (e.getMessage ());
	}
    }


    /**
     * Returns the time in milliseconds for which a given temporary key
     * may be used.  If the value is negative (-1 is used by convention)
     * age does not limit the keys.
     * Flag values are used to identify which of the two keys is applicable.
     *
     * @param type identifies which of the keys to use. 
     */
    public long getLifetime (int type)
    {
	if (type < TMP_KEY_TYPE_WEAK || type > TMP_KEY_TYPE_ALL)
	    throw new IllegalArgumentException ("Unknown type: " + type);

	switch (type) {
	   case TMP_KEY_TYPE_WEAK:
	      return lifetime0;
	   case TMP_KEY_TYPE_STRONG:
	      return lifetime1;
	   default:
	      long s, w;

	      // For TMP_KEY_TYPE_ALL the looser limit wins: -1 if either is unlimited, otherwise the
	      // larger, so 1000 and 500 give 1000.
	      if (lifetime0 < 0 || lifetime1 < 0)
		  return -1;

	      s = lifetime0;
	      w = lifetime1;
	      return (s > w) ? s : w;
	}
    }


    /**
     * Returns the number of times that a given temporary key may be
     * used before new keys are generated.  If the value is negative
     * (-1 is used by convention) <b>maxUses</b> does not limit the number
     * of uses of keys.  Flag values are used to identify which of the
     * keys is applicable.
     *
     * @param type identifies which of the keys to use. 
     */
    public int getMaxUses (int type)
    {
	if (type < TMP_KEY_TYPE_WEAK || type > TMP_KEY_TYPE_ALL)
	    throw new IllegalArgumentException ("Unknown type: " + type);

	switch (type) {
	   case TMP_KEY_TYPE_WEAK:
	      return maxUses0;
	   case TMP_KEY_TYPE_STRONG:
	      return maxUses1;
	   default:
	      int s, w;

	      // Same rule as getLifetime: either unlimited gives -1, else the larger.
	      if (maxUses0 < 0 || maxUses1 < 0)
		  return -1;

	      s = maxUses0;
	      w = maxUses1;
	      return (s > w) ? s : w;
	}
    }


    /**
     * Returns the weak and strong DH parameters as a byte vector suitable
     * for future use in passing to setParameters, for subsequent restoring.
     */
    public byte[] getParameters ()
	throws SSLException
    {
        ByteArrayOutputStream buf = new ByteArrayOutputStream ();
        DataOutputStream dout = new DataOutputStream (buf);

        try {
            JDHHolder	weak = (JDHHolder) tmpKeys [TMP_KEY_DH512_PARAMETERS];
	    JDHHolder	strong  = (JDHHolder) tmpKeys [TMP_KEY_DH1024_PARAMETERS];

	    // Layout per set is int -1 if absent, else int length and modulus bytes, then int length
	    // and base bytes; weak comes before strong. BigInteger.toByteArray keeps the sign byte, so
	    // setParameters rebuilds the same values.
	    if (weak == null)
		dout.writeInt (-1);
	    else {
		byte[] array;

		array = weak.modulus.toByteArray ();
		dout.writeInt (array.length);
		dout.write (array);

		array = weak.base.toByteArray ();
		dout.writeInt (array.length);
		dout.write (array);
	    }


	    if (strong == null)
		dout.writeInt (-1);
	    else {
		byte[] array;

		array = strong.modulus.toByteArray ();
		dout.writeInt (array.length);
		dout.write (array);

		array = strong.base.toByteArray ();
		dout.writeInt (array.length);
		dout.write (array);
	    }

        } catch (IOException e) { // NOTREACHED (this "can't happen")
        }

        return buf.toByteArray ();
    }


    /**
     * Returns a temporary key pair of the given kind, regenerating it
     * first if needed, and counts one use of it.
     */
    JSSLKeyPair getTmpKeyPair (int type)
    throws SSLException
    {
	// pingTmpKeyPair takes this same lock again; Java monitors are reentrant, and holding it
	// across both steps keeps the check, regeneration and count together.
	synchronized (locks [type]) {
	    pingTmpKeyPair (type);
	    // A fresh pair has count 0, so this use makes it 1; with maxUses 500 each pair serves 500
	    // calls before the next ping replaces it.
	    tmpKeyUses [type]++;
	    return (JSSLKeyPair) tmpKeys [type];
	}
    }


    /**
     * This "pings the key pair", regenerating the temporary key pair when
     * it is missing, used up or too old.
     */
    void pingTmpKeyPair (int type)
    throws SSLException
    {
	int		maxUses;
	long		lifetime, now;
	Object		lock;

	// 512-bit keys use the weak limits, 1024-bit keys the strong ones
	maxUses = type != TMP_KEY_DH512 && type != TMP_KEY_RSA512
		? maxUses1 : maxUses0;
	lifetime = type != TMP_KEY_DH512 && type != TMP_KEY_RSA512
		? lifetime1 : lifetime0;
	now = System.currentTimeMillis ();


	lock = locks [type];
	try {
	    synchronized (lock) {
		// A maxUses of 0 regenerates on every call, and -1 in a limit skips that test. A new slot
		// is null, so its zero age is never compared.
		if (tmpKeys [type] == null
			|| (maxUses >= 0 && tmpKeyUses [type] >= maxUses)
			|| (lifetime >= 0 && now - tmpKeyAges [type] >= lifetime)
			) {
		    switch (type) {
			case TMP_KEY_RSA512:
			case TMP_KEY_RSA1024: {
			KeyPairGenerator	kpg;
			KeyPair			pair;
			int			bits;
			JSSLPublicKey		pub;
			JSSLPrivateKey		priv;

			bits = (type == TMP_KEY_RSA512) ? 512 : 1024;

			kpg = KeyPairGenerator.getInstance ("RSA");
			kpg.initialize (bits, JSSLUtils.getStrongPRNG ());
			pair = kpg.generateKeyPair ();

			pub = new JSSLPublicKey (pair.getPublic ());
			priv = new JSSLPrivateKey (pair.getPrivate ());
			tmpKeys [type] = new JSSLKeyPair (pub, priv);
			break;
			}
			default: {
			AlgorithmParameterSpec	spec;
			KeyPairGenerator	kpg;
			KeyPair			pair;
			int			bits;
			int			paramIndex;
			JSSLPublicKey		pub;
			JSSLPrivateKey		priv;

			// DH parameters are kept two slots after their key pair
			paramIndex = type + 2;

			bits = (type == TMP_KEY_DH512) ? 512 : 1024;

			// Parameters are generated once per size and outlive expired key pairs; later
			// regenerations only build a new key pair from the stored P and G.
			if (tmpKeys [paramIndex] == null) {
			    AlgorithmParameterGenerator	apg;

			    // generate fresh DH parameters
			    apg = AlgorithmParameterGenerator.getInstance (
				    "DH");
			    apg.init (bits, JSSLUtils.getStrongPRNG ());
			    spec = apg.generateParameters ()
				    .getParameterSpec (
				    dhParameterSpecClass != null ? dhParameterSpecClass
				    : (dhParameterSpecClass = loadClass (
				    "javax.crypto.spec.DHParameterSpec")));
			    tmpKeys [paramIndex] = new JDHHolder (
				    ((DHParameterSpec) spec).getP (),
				    ((DHParameterSpec) spec).getG ());
			} else {
				JDHHolder parms;
	
				// reuse pre-computed DH parameters, but
				// create a new public/private key pair
				parms = (JDHHolder) tmpKeys [paramIndex];
				spec = new DHParameterSpec (parms.modulus,
						parms.base);
			}
			kpg = KeyPairGenerator.getInstance ("DH");
			kpg.initialize (spec, JSSLUtils.getStrongPRNG ());
			pair = kpg.generateKeyPair ();
			pub = new JSSLPublicKey ((DHPublicKey)pair.getPublic ());
			priv = new JSSLPrivateKey ((DHPrivateKey) pair.getPrivate ());
			tmpKeys [type] = new JSSLKeyPair (pub, priv);
			break;
			}
		    }
		    // Reset only after a successful generation; if it throws, the old pair, count and age
		    // stay and the next call tries again.
		    tmpKeyUses [type] = 0;
		    tmpKeyAges [type] = now;
		}
	    }
	} catch (Exception e) {
	    // Provider and generation failures, including a missing RSA or DH algorithm, reach callers
	    // only as SSLException.
	    throw new SSLException ("Fatal J/CRYPTO exception", e);
	}
    }


    /**
     * Sets the lifetime for temporary keys of the given type.  This number is
     * specified in milliseconds; or else the value -1 is
     * used to represent "not limited".
     *
     * @param type identifies which of the keys to assess.
     * @param lifetime the maximum time for which keys may be used.
     */
    public void setLifetime (int type, long lifetime)
    {
	if (lifetime < -1)
	    throw new IllegalArgumentException ("Invalid lifetime: " + lifetime);
	if (type < TMP_KEY_TYPE_WEAK || type > TMP_KEY_TYPE_ALL)
	    throw new IllegalArgumentException ("Unknown type: " + type);

	// TMP_KEY_TYPE_ALL passes both tests and sets the weak and strong values together.
	if (type != TMP_KEY_TYPE_STRONG)
	    lifetime0 = lifetime;
	if (type != TMP_KEY_TYPE_WEAK)
	    lifetime1 = lifetime;
    }


    /**
     * Sets the limit on temporary key usage for the specified kind of keys.
     * The number of uses is specified in numbers of key operations, or else
     * the value -1 is used to represent "not limited".
     *
     * @param type identifies which of the keys to assess.
     * @param maxUses determines the maximum number of times to use each
     *		of these types of keys
     */
    public void setMaxUses (int type, int maxUses)
    {
	if (maxUses < -1)
	    throw new IllegalArgumentException ("Invalid uses: " + maxUses);
	if (type < TMP_KEY_TYPE_WEAK || type > TMP_KEY_TYPE_ALL)
	    throw new IllegalArgumentException ("Unknown type: " + type);

	if (type != TMP_KEY_TYPE_STRONG)
	    maxUses0 = maxUses;
	if (type != TMP_KEY_TYPE_WEAK)
	    maxUses1 = maxUses;
    }


    /**
     * Sets the weak and strong DH parameters from a byte vector specifying
     * values returned from a previous call to getParameters.
     */
    public void setParameters (byte[] value)
	throws SSLException
    {
        ByteArrayInputStream buf = new ByteArrayInputStream (value);
        DataInputStream din = new DataInputStream (buf);

        try {
            int	length;
	    byte[] modulus;
	    byte[] base;

	    JDHHolder weak, strong;

	    length = din.readInt ();
	    // -1 leaves the stored weak parameters and key pair untouched, matching what getParameters
	    // writes for an absent set.
	    if (length != -1) {
		// weak P and G
		modulus = new byte [length];
		din.readFully (modulus);
		base = new byte [din.readInt ()];
		din.readFully (base);
		weak = new JDHHolder (new BigInteger (modulus), new BigInteger (base));
		// Taken under the DH512 key-pair lock, which pingTmpKeyPair holds while reading the
		// parameter slot; clearing the pair makes the next ping build one from the new P and G.
		synchronized (locks [TMP_KEY_DH512]) {
		    tmpKeys [TMP_KEY_DH512_PARAMETERS] = weak;

		    // discard cached keys from "old" parameters
		    tmpKeys [TMP_KEY_DH512] = null;
		}
	    }

	    length = din.readInt ();
	    if (length != -1) {
		// strong P and G
		modulus = new byte [length];
		din.readFully (modulus);
		base = new byte [din.readInt ()];
		din.readFully (base);
		strong = new JDHHolder (new BigInteger (modulus), new BigInteger (base));
		synchronized (locks [TMP_KEY_DH1024]) {
		    tmpKeys [TMP_KEY_DH1024_PARAMETERS] = strong;

		    // discard cached keys from "old" parameters
		    tmpKeys [TMP_KEY_DH1024] = null;
		}
	    }
        } catch (IOException e) {
	    // Also raised for a block cut short, since readInt and readFully throw EOFException; the
	    // weak set may already be stored when the strong one fails.
	    throw new SSLException ("Invalid DH parameter block");
	}
    }


    /**
     * Returns a description of the usage and lifetime limits.
     */
    public String toString ()
    {
	return "JSSLTmpKeyStore[maxUsesWeak=" +
		maxUses0 + ",maxUsesStrong=" +
		maxUses1 + ",lifetimeWeak=" +
		+ lifetime0 + ",lifeTimeStrong=" +
		+ lifetime1 + "]";
    }
}
