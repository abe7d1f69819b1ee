/*
 * Caches temporary RSA and Diffie-Hellman key pairs in four slots, one 512-bit and one 1024-bit
 * slot for each algorithm. A slot is regenerated when it is empty, when its pair has been handed
 * out up to its use limit, or when the pair is older than its lifetime. Callers get pairs through
 * getTmpKeyPair, which maps the algorithm and key size to a slot, holds that slot's lock, lets
 * pingTmpKeyPair refresh the pair if it is due, and then counts the use. The 512-bit slots use a
 * weak set of limits and the 1024-bit slots use a strong set. Generated DH group parameters are
 * kept beside the keys, and getParameters and setParameters can export and reload them, so a later
 * instance skips parameter generation.
 */
package com.elvinex.jssl;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.AlgorithmParameterGenerator;
import java.security.AlgorithmParameters;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;

import javax.crypto.spec.DHParameterSpec;

public class
JSSLTmpKeyStore
{
    /**
     * Selectors for the limit setters and getters: WEAK covers the 512-bit slots, STRONG covers
     * the 1024-bit slots, and ALL covers both at once.
     */
    public static final int TMP_KEY_TYPE_WEAK   = 0;
    public static final int TMP_KEY_TYPE_STRONG = 1;
    public static final int TMP_KEY_TYPE_ALL    = 2;

    /**
     * Use limits per key pair. -1 means no limit, because pingTmpKeyPair only checks a limit that
     * is zero or more. A limit of 0 makes every request regenerate the pair.
     */
    int maxUsesWeak         = 500;
    int maxUsesStrong       = maxUsesWeak;
    /**
     * Lifetimes in milliseconds, with -1 again meaning no limit. The default 24*60*60*1000 is
     * 86,400,000 ms, which is one day.
     */
    long lifetimeWeak       = 24*60*60*1000;
    long lifetimeStrong     = lifetimeWeak;
    /**
     * Randomness handed to every generator. pingTmpKeyPair copies it into a local once per call,
     * so a concurrent setSecureRandom cannot switch sources partway through a regeneration.
     */
    private SecureRandom prng;

    /**
     * Slot indexes into tmpKeys. Indexes 0 to 3 hold KeyPair objects and have their own use
     * counts, ages and locks. Indexes 4 and 5 hold the DHParameterSpec for the 512-bit and
     * 1024-bit DH slots, two places after the DH key slot they serve, so 2 maps to 4 and 3 maps to
     * 5.
     */
    private static final int TMP_KEY_RSA512  = 0;
    private static final int TMP_KEY_RSA1024 = 1;
    private static final int TMP_KEY_DH512   = 2;
    private static final int TMP_KEY_DH1024  = 3;
    private static final int TMP_KEY_MAX0    = 4;
    private static final int TMP_KEY_DH512_PARAMETERS  = 4;
    private static final int TMP_KEY_DH1024_PARAMETERS = 5;
    private static final int TMP_KEY_MAX     = 6;
    /**
     * One lock per key slot. Each DH parameter entry is guarded by the lock of its DH key slot.
     */
    Lock locks[] = {new Lock(),new Lock(),new Lock(),new Lock()};
    Object tmpKeys[] = new Object[TMP_KEY_MAX];
    int    tmpKeyUses[] = new int[TMP_KEY_MAX0];
    long   tmpKeyAges[] = new long[TMP_KEY_MAX0];

    /**
     * Create a new temporary Key Store, with default settings
     */
    public
    JSSLTmpKeyStore()
    {
    }

    /**
     * Set the maximum number of times a temporary key should be used before
     * being regenerated.
     * @param type either TMP_KEY_TYPE_WEAK, TMP_KEY_TYPE_STRONG, or
     * TMP_KEY_TYPE_ALL.
     */
    public void
    setMaxUses(int type, int uses)
    {
        // -1 is accepted as "no limit"; any lower value is rejected.
        if (uses<-1)
            throw new IllegalArgumentException("Invalid uses: " + uses);
        if (type<0 || type>2)
            throw new IllegalArgumentException("Unknown type: " + type);
        // ALL is neither WEAK nor STRONG, so both conditions hold and both limits are set.
        if (type!=TMP_KEY_TYPE_STRONG)
            maxUsesWeak = uses;
        if (type!=TMP_KEY_TYPE_WEAK)
            maxUsesStrong = uses;
    }

    /**
     * Return the maximum number of times a temporary key should be used before
     * being regenerated.
     * @param type either TMP_KEY_TYPE_WEAK, TMP_KEY_TYPE_STRONG, or
     * TMP_KEY_TYPE_ALL.
     */
    public int
    getMaxUses(int type)
    {
        if (type<0 || type>2)
            throw new IllegalArgumentException("Unknown type: " + type);

        switch (type) {
        case TMP_KEY_TYPE_STRONG:
            return maxUsesStrong;
        case TMP_KEY_TYPE_WEAK:
            return maxUsesWeak;
        // For ALL, the result is -1 if either limit is unlimited, otherwise the larger limit. For
        // example, weak 500 and strong 100 give 500.
        default:
            if (maxUsesWeak<0 || maxUsesStrong<0)
                return -1;
            else
                return maxUsesWeak>maxUsesStrong? maxUsesWeak : maxUsesStrong;
        }
    }

    /**
     * Set the maximum lifetime (in milliseconds) a temporary key should be used
     * before being regenerated.
     * @param type either TMP_KEY_TYPE_WEAK, TMP_KEY_TYPE_STRONG, or
     * TMP_KEY_TYPE_ALL.
     */
    public void
    setLifetime(int type, long lifetime)
    {
        // Same rules as setMaxUses: -1 means unlimited and ALL sets both values.
        if (lifetime<-1)
            throw new IllegalArgumentException("Invalid lifetime: " + lifetime);
        if (type<0 || type>2)
            throw new IllegalArgumentException("Unknown type: " + type);
        if (type!=TMP_KEY_TYPE_STRONG)
            lifetimeWeak = lifetime;
        if (type!=TMP_KEY_TYPE_WEAK)
            lifetimeStrong = lifetime;
    }

    /**
     * Return the maximum lifetime (in milliseconds) a temporary key should
     * be used before being regenerated.
     * @param type either TMP_KEY_TYPE_WEAK, TMP_KEY_TYPE_STRONG, or
     * TMP_KEY_TYPE_ALL.
     */
    public long
    getLifetime(int type)
    {
        if (type<0 || type>2)
            throw new IllegalArgumentException("Unknown type: " + type);

        switch (type) {
        case TMP_KEY_TYPE_STRONG:
            return lifetimeStrong;
        case TMP_KEY_TYPE_WEAK:
            return lifetimeWeak;
        default:
            // For ALL, -1 wins over any finite value; otherwise the longer lifetime is returned.
            if (lifetimeWeak<0 || lifetimeStrong<0)
                return -1;
            else
                return lifetimeWeak>lifetimeStrong?lifetimeWeak:lifetimeStrong;
        }
    }

    public void
    setSecureRandom(SecureRandom prng)
    {
        this.prng = prng;
    }

    /**
     * Load the DH parameters from a block as produced by getParameters()
     */
    public void
    setParameters(byte[] parameters)
        throws JSSLException
    {
        // The block holds two entries, 512-bit first and then 1024-bit. An entry is either a
        // length of -1 for "absent", or a length and the big-endian two's-complement bytes of p
        // followed by a length and the bytes of g. This is the layout getParameters writes.
        ByteArrayInputStream bis = new ByteArrayInputStream(parameters);
        DataInputStream dis = new DataInputStream(bis);

        try {
            int n = dis.readInt();
            // A -1 length leaves the current 512-bit parameters untouched.
            if (n!=-1) {
                byte temp[] = new byte[n];
                dis.readFully(temp);
                BigInteger p = new BigInteger(temp);
                n = dis.readInt();
                temp = new byte[n];
                dis.readFully(temp);
                BigInteger g = new BigInteger(temp);
                DHParameterSpec params = new DHParameterSpec(p,g);
                locks[TMP_KEY_DH512].lock();
                try {
                    tmpKeys[TMP_KEY_DH512_PARAMETERS] = params;
                    // Dropping the cached pair forces the next request to generate a key from the
                    // new group.
                    tmpKeys[TMP_KEY_DH512] = null;
                } finally {
                    locks[TMP_KEY_DH512].unlock();
                }
            }
            n = dis.readInt();
            if (n!=-1) {
                byte temp[] = new byte[n];
                dis.readFully(temp);
                BigInteger p = new BigInteger(temp);
                n = dis.readInt();
                temp = new byte[n];
                dis.readFully(temp);
                BigInteger g = new BigInteger(temp);
                DHParameterSpec params = new DHParameterSpec(p,g);
                locks[TMP_KEY_DH1024].lock();
                try {
                    tmpKeys[TMP_KEY_DH1024_PARAMETERS] = params;
                    tmpKeys[TMP_KEY_DH1024] = null;
                } finally {
                    locks[TMP_KEY_DH1024].unlock();
                }
            }
        } catch (IOException ex) {
            // A truncated block ends in an EOFException, which is reported here. An entry read
            // before the failure stays applied.
            throw new JSSLException("Invalid DH parameter block");
        }
    }

    public byte[]
    getParameters()
        throws JSSLException
    {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(bos);

        try {
            DHParameterSpec p512 = (DHParameterSpec)
                                    tmpKeys[TMP_KEY_DH512_PARAMETERS];
            DHParameterSpec p1024 = (DHParameterSpec)
                                    tmpKeys[TMP_KEY_DH1024_PARAMETERS];
            // Absent parameters are written as -1 so that setParameters skips that entry. For
            // example, when only the DH1024 parameters exist, the block starts with -1.
            if (p512==null) {
                dos.writeInt(-1);
            } else {
                byte n[];
                n = p512.getP().toByteArray();
                dos.writeInt(n.length);
                dos.write(n);
                n = p512.getG().toByteArray();
                dos.writeInt(n.length);
                dos.write(n);
            }
            if (p1024==null) {
                dos.writeInt(-1);
            } else {
                byte n[];
                n = p1024.getP().toByteArray();
                dos.writeInt(n.length);
                dos.write(n);
                n = p1024.getG().toByteArray();
                dos.writeInt(n.length);
                dos.write(n);
            }
        } catch (IOException ex) {
        }
        return bos.toByteArray();
    }

    void
    pingTmpKeyPair(String algorithm, int keysize)
        throws JSSLException
    {
        // The 1024-bit RSA slot (index 1, equal to TMP_KEY_TYPE_STRONG) and the 1024-bit DH slot
        // take the strong limits. The 512-bit slots take the weak limits.
        int type = getType(algorithm,keysize);
        int usesLimit = (type==TMP_KEY_TYPE_STRONG || type==TMP_KEY_DH1024)?
                            maxUsesStrong : maxUsesWeak;
        long ageLimit = (type==TMP_KEY_TYPE_STRONG || type==TMP_KEY_DH1024)?
                            lifetimeStrong : lifetimeWeak;
        long now = System.currentTimeMillis();
        Lock lock = locks[type];
        SecureRandom prng = this.prng;

        // Failures from the generators, such as a missing algorithm provider, surface as a
        // JSSLException with the cause attached.
        try {
            lock.lock();
            try {
                // Regenerate when the slot is empty, or when its use count or its age has reached
                // a non-negative limit. For example, with a limit of 500 the 501st request
                // regenerates the pair.
                if (tmpKeys[type]==null ||
                        (usesLimit>=0 && tmpKeyUses[type]>=usesLimit) ||
                        (ageLimit>=0 && (now-tmpKeyAges[type])>=ageLimit)) {
                    switch (type) {
                    case TMP_KEY_RSA512:
                    case TMP_KEY_RSA1024:
                        int nbits=(type==TMP_KEY_RSA512)? 512 : 1024;
                        KeyPairGenerator kpg = KeyPairGenerator.getInstance("RSA");
                        kpg.initialize(nbits, prng);
                        tmpKeys[type] = kpg.generateKeyPair();
                        break;
                    default:
                        // Maps DH512 (2) to its parameter slot 4, and DH1024 (3) to slot 5.
                        int paramsType = type+TMP_KEY_DH512_PARAMETERS-TMP_KEY_DH512;
                        int length = (type==TMP_KEY_DH512)? 512 : 1024;
                        DHParameterSpec params = (DHParameterSpec)
                                                    tmpKeys[paramsType];
                        // Parameters are generated only when none were loaded or generated before.
                        // The result is kept, so later regenerations reuse the same group with a
                        // fresh key.
                        if (params==null) {
                            AlgorithmParameterGenerator parGen =
                                            AlgorithmParameterGenerator.getInstance("DH");
                            parGen.init(length, prng);
                            AlgorithmParameters algParams = parGen.generateParameters();
                            params = algParams.getParameterSpec(DHParameterSpec.class);
                            tmpKeys[paramsType] = params;
                        }
                        KeyPairGenerator kpg2 = KeyPairGenerator.getInstance("DH");
                        kpg2.initialize(params, prng);
                        tmpKeys[type] = kpg2.generateKeyPair();
                        break;
                    }
                    // A fresh pair starts with zero uses, and getTmpKeyPair adds the first. Its
                    // age is set to the time read at the start of the call.
                    tmpKeyUses[type] = 0;
                    tmpKeyAges[type] = now;
                }
            } finally {
                lock.unlock();
            }
        } catch (Exception ex) {
            throw new JSSLException("Key generation error", ex);
        }
    }

    public KeyPair
    getTmpKeyPair(String algorithm, int keysize)
        throws JSSLException
    {
        // The slot lock is held across both the freshness check and the use count increment, so
        // two threads cannot both take the last permitted use. pingTmpKeyPair takes the same lock
        // again, which the reentrant Lock allows.
        int type = getType(algorithm,keysize);
        Lock lock = locks[type];
        lock.lock();
        try {
            pingTmpKeyPair(algorithm,keysize);
            tmpKeyUses[type]++;
            return (KeyPair)tmpKeys[type];
        } finally {
            lock.unlock();
        }
    }

    private int
    getType(String algorithm, int keysize)
        throws JSSLException
    {
        // Sizes 1 to 512 pick the 512-bit slot. Zero, negative and larger sizes pick the 1024-bit
        // slot, so 768 gets a 1024-bit key. The algorithm name must match exactly.
        if ("RSA".equals(algorithm))
            return (keysize>0 && keysize<=512)?
                    TMP_KEY_RSA512 : TMP_KEY_RSA1024;
        else if ("DH".equals(algorithm))
            return (keysize>0 && keysize<=512)?
                    TMP_KEY_DH512 : TMP_KEY_DH1024;
        else
            throw new com.elvinex.jssl.JSSLException("Unsupported key type: " + algorithm);
    }

    public String
    toString()
    {
        return "JSSLTmpKeyStore[maxUsesWeak="+maxUsesWeak+
                ",maxUsesStrong="+maxUsesStrong+
                ",lifetimeWeak="+lifetimeWeak+
                ",lifeTimeStrong="+lifetimeStrong+"]";
    }

    /*
     * Reentrant lock: the owning thread may lock it again, other threads
     * wait until it is fully released.
     */
    static class
    Lock
    {
        /**
         * Nesting depth held by locker, the owning thread; locker is null when the lock is free.
         */
        private int locks;
        private Thread locker;

        private synchronized void
        lock()
            throws JSSLException
        {
           try
           {
         Thread t = Thread.currentThread();
             // Waits while another thread holds the lock. The owner passes straight through and
             // only deepens the count.
             while ((locker != null) && (locker != t))
                wait();
             if (locks++ == 0)
                locker = t;
           } catch (InterruptedException ex)
           {
              // An interrupt while waiting leaves the count unchanged and the lock not taken.
              throw new JSSLException("Lock interrupted");
           }
        }

        private synchronized void
        unlock()
        {
            // Only the outermost unlock frees the lock. It then wakes all waiters, each of which
            // rechecks ownership in lock.
            if (--locks == 0)
            {
                locker = null;
                notifyAll();
            }
        }
    }

}
