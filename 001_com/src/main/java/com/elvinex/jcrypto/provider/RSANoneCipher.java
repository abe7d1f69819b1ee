package com.elvinex.jcrypto.provider;

import java.security.AlgorithmParameters;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Security;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;

/**
 * The "RSA/NONE/PKCS1Padding" cipher: one RSA block with PKCS#1 v1.5 padding.
 * It hands on to the JDK's "RSA/ECB/PKCS1Padding" cipher (ECB over a single
 * block is the same operation).
 */
public class RSANoneCipher extends CipherSpi {

    private final Cipher inner;

    public RSANoneCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
        // SunJCE is preferred. Without it, any provider's RSA/ECB/PKCS1Padding is taken, and that
        // never loops back here because JCRYPTO registers only the NONE form.
        Provider p = Security.getProvider("SunJCE");
        inner = (p != null) ? Cipher.getInstance("RSA/ECB/PKCS1Padding", p)
                            : Cipher.getInstance("RSA/ECB/PKCS1Padding");
    }

    protected void engineSetMode(String mode) throws NoSuchAlgorithmException {
        // NONE and ECB name the same operation on one RSA block, so both are accepted and change
        // nothing.
        if (!"NONE".equalsIgnoreCase(mode) && !"ECB".equalsIgnoreCase(mode))
            throw new NoSuchAlgorithmException("Unsupported mode " + mode);
    }

    protected void engineSetPadding(String padding) throws NoSuchPaddingException {
        if (!"PKCS1Padding".equalsIgnoreCase(padding))
            throw new NoSuchPaddingException("Unsupported padding " + padding);
    }

    protected int engineGetBlockSize() {
        // RSA has no block size in the CipherSpi sense, so 0 is returned.
        return 0;
    }

    protected int engineGetOutputSize(int inputLen) {
        // The size follows the modulus of the initialised key. For a 2048-bit key, the output is
        // 256 bytes.
        return inner.getOutputSize(inputLen);
    }

    protected byte[] engineGetIV() {
        return null;
    }

    protected AlgorithmParameters engineGetParameters() {
        return null;
    }

    protected void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
        // With no random given, the inner cipher chooses its own source for the encryption
        // padding.
        if (random != null)
            inner.init(opmode, key, random);
        else
            inner.init(opmode, key);
    }

    protected void engineInit(int opmode, Key key, AlgorithmParameterSpec params, SecureRandom random)
            throws InvalidKeyException, InvalidAlgorithmParameterException {
        // RSA with PKCS#1 v1.5 takes no IV or parameters, so any non-null value is refused rather
        // than ignored.
        if (params != null)
            throw new InvalidAlgorithmParameterException("No parameters expected");
        engineInit(opmode, key, random);
    }

    protected void engineInit(int opmode, Key key, AlgorithmParameters params, SecureRandom random)
            throws InvalidKeyException, InvalidAlgorithmParameterException {
        if (params != null)
            throw new InvalidAlgorithmParameterException("No parameters expected");
        engineInit(opmode, key, random);
    }

    protected byte[] engineUpdate(byte[] input, int off, int len) {
        // The inner RSA cipher only buffers here. Output appears at doFinal, and all buffered
        // input must fit one block, at most modulus bytes minus 11 when encrypting.
        return inner.update(input, off, len);
    }

    protected int engineUpdate(byte[] input, int off, int len, byte[] output, int outOff)
            throws ShortBufferException {
        return inner.update(input, off, len, output, outOff);
    }

    protected byte[] engineDoFinal(byte[] input, int off, int len)
            throws IllegalBlockSizeException, BadPaddingException {
        return inner.doFinal(input, off, len);
    }

    protected int engineDoFinal(byte[] input, int off, int len, byte[] output, int outOff)
            throws ShortBufferException, IllegalBlockSizeException, BadPaddingException {
        return inner.doFinal(input, off, len, output, outOff);
    }

    protected int engineGetKeySize(Key key) throws InvalidKeyException {
        if (key instanceof java.security.interfaces.RSAKey)
            return ((java.security.interfaces.RSAKey) key).getModulus().bitLength();
        throw new InvalidKeyException("RSA key expected");
    }
}
