package com.gallerel.sequelink.net;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts and decrypts the data of a session with the algorithm agreed at logon:
 * 0 DES and 1 triple DES with the 8 byte key the server sent (for triple DES used as all three
 * keys), 2 byte swap with a 2 byte key (each byte xor-ed with the key bytes in turn).
 * The block ciphers run in ECB mode with PKCS#5 padding, so encrypted data grows to a whole
 * number of 8 byte blocks.
 */
final class NetCrypto
{
	private static final int DES = 0;
	private static final int TRIPLE_DES = 1;
	private static final int BYTESWAP = 2;

	private final int algorithm;
	private final byte[] key;
	private Cipher encrypter;
	private Cipher decrypter;

	/**
	 * The key array is kept as given; byte swap reads it on every call.
	 */
	NetCrypto(int algorithm, byte[] key) throws NetworkException
	{
		this.algorithm = algorithm;
		this.key = key;
		try
		{
			switch (algorithm)
			{
				case DES:
					// Lengths are checked before any cipher is built, so a wrong key gives its own
					// message rather than a provider error.
					if (key.length != 8)
						throw NetMessage.Message.getNetworkException(NetMessage.CRYPTO_DES_KEY);
					encrypter = cipher("DES/ECB/PKCS5Padding", "DES", key, Cipher.ENCRYPT_MODE);
					decrypter = cipher("DES/ECB/PKCS5Padding", "DES", key, Cipher.DECRYPT_MODE);
					break;
				case TRIPLE_DES:
					if (key.length != 8)
						throw NetMessage.Message.getNetworkException(NetMessage.CRYPTO_3DES_KEY);
					// Key bytes 0 to 7 are repeated at 8 to 15 and at 16 to 23.
					byte[] k3 = new byte[24];
					for (int i = 0; i < 24; i++)
						k3[i] = key[i % 8];
					encrypter = cipher("DESede/ECB/PKCS5Padding", "DESede", k3, Cipher.ENCRYPT_MODE);
					decrypter = cipher("DESede/ECB/PKCS5Padding", "DESede", k3, Cipher.DECRYPT_MODE);
					break;
				case BYTESWAP:
					if (key.length != 2)
						throw NetMessage.Message.getNetworkException(NetMessage.CRYPTO_BYTESWAP_KEY);
					break;
				default:
					throw NetMessage.Message.getNetworkException(NetMessage.CRYPTO_UNKNOWN_ALG);
			}
		}
		catch (GeneralSecurityException e)
		{
			// A missing algorithm or a rejected key ends here as CRYPTO_PROVIDER.
			throw NetMessage.Message.getNetworkException(NetMessage.CRYPTO_PROVIDER, e.toString());
		}
	}

	private static Cipher cipher(String transformation, String alg, byte[] key, int mode)
		throws GeneralSecurityException
	{
		Cipher c = Cipher.getInstance(transformation);
		c.init(mode, new SecretKeySpec(key, alg));
		return c;
	}

	int getEncryptionOutputSize(int length)
	{
		// With PKCS#5 padding, 10 bytes become 16, and 16 become 24 because a whole pad block is
		// added.
		return algorithm == BYTESWAP ? length : encrypter.getOutputSize(length);
	}

	int getDecryptionOutputSize(int length)
	{
		// For block ciphers this is an upper bound; decrypt returns the real count once padding is
		// removed.
		return algorithm == BYTESWAP ? length : decrypter.getOutputSize(length);
	}

	/**
	 * Encrypts length bytes of in at inOffset into out at outOffset (which may be the same
	 * array); returns the number of bytes written.
	 */
	int encrypt(byte[] in, int inOffset, int length, byte[] out, int outOffset) throws NetworkException
	{
		if (algorithm == BYTESWAP)
			return swap(in, inOffset, length, out, outOffset);
		try
		{
			// Each call is a complete doFinal, so every message is padded on its own and no state
			// carries over to the next.
			return encrypter.doFinal(in, inOffset, length, out, outOffset);
		}
		catch (GeneralSecurityException e)
		{
			throw NetMessage.Message.getNetworkException(NetMessage.CRYPTO_ENC_ERR, e.toString());
		}
	}

	int decrypt(byte[] in, int inOffset, int length, byte[] out, int outOffset) throws NetworkException
	{
		if (algorithm == BYTESWAP)
			return swap(in, inOffset, length, out, outOffset);
		try
		{
			return decrypter.doFinal(in, inOffset, length, out, outOffset);
		}
		catch (GeneralSecurityException e)
		{
			throw NetMessage.Message.getNetworkException(NetMessage.CRYPTO_DEC_ERR, e.toString());
		}
	}

	private int swap(byte[] in, int inOffset, int length, byte[] out, int outOffset)
	{
		for (int i = 0; i < length; i++)
			out[outOffset + i] = (byte) (in[inOffset + i] ^ key[i & 1]);
		return length;
	}
}
