/*
 * Decrypts an OpenSSL-style encrypted PEM private key body and passes the plaintext to
 * createPrivateKey. decodeEncryptedPrivateKey reads the DEK-Info line from the tokenizer, picks a
 * cipher transformation and key length from its algorithm name, parses its hex IV and decodes the
 * remaining body. decodePrivateKey then derives the cipher key from the stored password and the IV
 * by repeated MD5, and decryptPrivateKey runs CBC decryption with that same IV. The password field
 * is read only at decode time, so calling setPassword before decoding changes which key is
 * derived. Checked failures are rethrown as InvalidKeySpecException carrying the original message.
 */
package com.elvinex.jcrypto.provider.spec;

import com.elvinex.jcrypto.coders.CoderException;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.spec.InvalidKeySpecException;
import java.util.StringTokenizer;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Key spec for OpenSSL-style encrypted PEM private keys, described by a
 * DEK-Info header such as DES-CBC or DES-EDE3-CBC.
 */
public class PEMEncryptedPrivateKeySpec extends PEMPrivateKeySpec {
	private String password;

	public PEMEncryptedPrivateKeySpec(byte[] encryptedKey,
			String password) {
		super(encryptedKey);
		this.password = password;
	}

	protected PrivateKey decodeEncryptedPrivateKey(StringTokenizer st,
			String desiredAlg) throws InvalidKeySpecException {
		String s1 = getNextNonEmptyToken (st);
		
		if (s1.startsWith("DEK-Info")) {
			try {
				// this is encrypted with some algorithm....
				StringTokenizer st2 = new StringTokenizer(s1, ":,\r\n ");
				// ignore the DEK-Info
				st2.nextToken();
				// With colon, comma, CR, LF and space as delimiters, a line like DEK-Info:
				// DES-CBC,<hex> yields the header name, the algorithm and then the IV hex as its
				// first three tokens.
				String alg = st2.nextToken();
				
				int keySize = 0;
				String transform = "";

				// Only these two names are accepted; keySize is the number of bytes the MD5 loop
				// must fill, 8 or 24.
				if (alg.equals("DES-CBC")) {
					transform = "DES/CBC/PKCS5Padding";
					keySize = 8; // 64-bit key for DES
				} else if (alg.equals("DES-EDE3-CBC")) {
					transform = "3DES/CBC/PKCS5Padding";
					keySize = 24; // 192-bit key for 3DES
				} else {
					throw new InvalidKeySpecException ("Unsupported algorithm: " + alg);
				}
				
				String ivHex = st2.nextToken();
				BigInteger s = new BigInteger(ivHex,16);

				// toByteArray drops leading zero bytes and may add a sign byte: hex
				// 0001020304050607 gives 7 bytes, copied into IV[1..7] with IV[0] left 0, while
				// 8000000000000000 gives 9 bytes whose leading 0x00 is skipped.
				byte[] iv = s.toByteArray();
				// IV of the key encryption, right-aligned to the length given in hex
				byte[] IV = new byte[ivHex.length() / 2];
				int copy = Math.min(iv.length, IV.length);
				System.arraycopy(iv, iv.length - copy, IV, IV.length - copy, copy);

				// The tokens left after the DEK-Info line are taken as the encrypted body.
				byte[] key = slurpRestAndDecode(new StringBuffer(), st);
				
				// getBytes uses the platform default charset; a null password throws
				// NullPointerException here, and no catch below handles it.
				return decodePrivateKey (key, password.getBytes(), IV, transform, keySize, desiredAlg);
			} catch (CoderException ce) {
				throw new InvalidKeySpecException (ce.getMessage());
			} catch (UnsupportedEncodingException e) {
				throw new InvalidKeySpecException (e.getMessage());
			} catch (InvalidKeyException e) {
				throw new InvalidKeySpecException (e.getMessage());
			} catch (NoSuchAlgorithmException e) {
				throw new InvalidKeySpecException (e.getMessage());
			} catch (NoSuchPaddingException e) {
				throw new InvalidKeySpecException (e.getMessage());
			} catch (IllegalBlockSizeException e) {
				e.printStackTrace();
				throw new InvalidKeySpecException (e.getMessage());
			} catch (BadPaddingException e) {
				throw new InvalidKeySpecException (e.getMessage());
			} catch (InvalidAlgorithmParameterException e) {
				throw new InvalidKeySpecException (e.getMessage());
			}
		} else {
			throw new InvalidKeySpecException ("Unexpected format");
		}
	}
	
	private PrivateKey decodePrivateKey (byte[] key, byte[] password, 
			byte[] initialisationVector, String cipherName, int keySize, String desiredAlg) 
				throws InvalidKeyException, InvalidKeySpecException, NoSuchAlgorithmException, NoSuchPaddingException, 
					IllegalBlockSizeException, BadPaddingException, InvalidAlgorithmParameterException {
		// derive the key from password and IV with repeated MD5 hashing
		MessageDigest hash = MessageDigest.getInstance("MD5");
		byte[] keydata = new byte[keySize];

		// For keySize 24, round one copies all 16 digest bytes (i=16) and feeds them back; round
		// two hashes those 16 bytes plus password and IV and copies 8 more, ending at i=24. For
		// keySize 8 one round suffices.
		for (int i = 0; i < keydata.length;) {
		    hash.update(password);
	            hash.update(initialisationVector);
		    byte[] d = hash.digest();
		    System.arraycopy(d, 0, keydata, i, Math.min(d.length, keydata.length - i));
		    i += Math.min(d.length, keydata.length - i);
		    // Feeds the key bytes gathered so far into the next round's digest; after the last
		    // round this input is never digested.
		    hash.update(keydata, 0, i);
		}

		// key algorithm name is the part of the transformation before the first '/'
		String algo = cipherName.substring(0,4).replace('/',' ').trim();
		SecretKeySpec key2 = new SecretKeySpec (keydata, algo);
		return createPrivateKey (decryptPrivateKey (initialisationVector, cipherName, key2, key), desiredAlg);
	}
	
	private byte[] decryptPrivateKey (byte[] parms, String cryptOid, SecretKey key, byte[] encryptedPrivateKey) throws InvalidKeyException, InvalidAlgorithmParameterException, BadPaddingException, IllegalBlockSizeException, NoSuchAlgorithmException, NoSuchPaddingException {
		Cipher c1 = Cipher.getInstance (cryptOid);

		IvParameterSpec ivSpec = new IvParameterSpec(parms);
	
		c1.init(Cipher.DECRYPT_MODE, key, ivSpec);
		// doFinal strips PKCS5 padding; a wrong password usually shows up as BadPaddingException,
		// which the caller turns into InvalidKeySpecException.
		byte[] result = c1.doFinal(encryptedPrivateKey);
		return result;
	}

	public String getFormat() {
		return "PEM/OpenSSL Encrypted";
	}

	/**
	 * @return Returns the password.
	 */
	public String getPassword() {
		return password;
	}

	/**
	 * @param password The password to set.
	 */
	public void setPassword(String password) {
		this.password = password;
	}
}
