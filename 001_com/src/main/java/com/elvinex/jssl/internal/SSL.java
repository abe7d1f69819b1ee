/*
 * Static helpers for the SSL 3.0 and TLS 1.0 handshake and record crypto: master secret, key
 * block, Finished and CertificateVerify hashes, the server key exchange hash, the record MAC and
 * block-cipher padding. Most public entry points compare the protocol version with TLSV1 and send
 * older versions to the SSLv3 construction, newer ones to the TLS one. Callers pass in SHA-1 and
 * MD5 MessageDigest objects; since digest() resets a MessageDigest, the same objects are reused as
 * scratch engines across steps, while Finished and CertificateVerify clone the running handshake
 * digests so the caller's state is kept. All TLS derivations go through prf_TLSv1, which zeroes
 * its output and XORs two pHash_TLSv1 streams into it. The only shared state is read-only pads and
 * labels built at class load.
 */
package com.elvinex.jssl.internal;

import com.elvinex.jssl.impl.HashAlgorithm;
import com.elvinex.jssl.impl.IsExportable;
import com.elvinex.jssl.impl.ProtocolVersion;
import com.elvinex.jssl.impl.SSLException;

import java.security.MessageDigest;
import java.util.Random;

public class SSL {

	/**
	 * SSLv3 pad lengths: 40 bytes for SHA-1, 48 for MD5. PAD1 and PAD2 are the inner and outer pad
	 * bytes, the same values HMAC uses as ipad and opad.
	 */
	private static final int SHA_PAD_LEN = 40;
	private static final int MD5_PAD_LEN = 48;
	private static final byte     PAD1       = 0x36;
	private static final byte     PAD2       = (byte) 0x5C;

	/**
	 * Salts for the three SSLv3 master-secret rounds; keyBlock_SSLv3 builds the same letter
	 * pattern on the fly instead.
	 */
	private static final byte[] SSL3_SALT_1 = {(byte) 'A'};
	private static final byte[] SSL3_SALT_2 = {(byte) 'B', (byte) 'B'};
	private static final byte[] SSL3_SALT_3 = {(byte) 'C', (byte) 'C', (byte) 'C'};
	/**
	 * Filled once by the static block below and only read afterwards, so sharing them between
	 * threads needs no locking.
	 */
	private static final byte[] shaPad1 = new byte[SHA_PAD_LEN];
	private static final byte[] md5Pad1 = new byte[MD5_PAD_LEN];
	private static final byte[] shaPad2 = new byte[SHA_PAD_LEN];
	private static final byte[] md5Pad2 = new byte[MD5_PAD_LEN];

	/**
	 * Sender codes mixed into the SSLv3 Finished hash, which makes the client and server values
	 * differ for the same handshake.
	 */
	private static final byte[] serverSender = {(byte) 'S', (byte) 'R', (byte) 'V', (byte) 'R'};
	private static final byte[] clientSender = {(byte) 'C', (byte) 'L', (byte) 'N', (byte) 'T'};

	static {
		for (int i = 0; i < SHA_PAD_LEN; i++) {
			shaPad1[i] = PAD1;
			shaPad2[i] = PAD2;
		}
		for (int i = 0; i < MD5_PAD_LEN; i++) {
			md5Pad1[i] = PAD1;
			md5Pad2[i] = PAD2;
		}
	}


    /**
     * The digests must already hold the handshake messages. Format 3 returns the MD5 result
     * followed by the SHA-1 result (16 + 20 = 36 bytes), format 2 returns the SHA-1 result alone
     * (20 bytes), and any other format throws.
     */
    public static byte[] certificateVerify(int                digestFormat,
                                           ProtocolVersion    version,
                                           byte[]             masterSecret,
                                           MessageDigest      sha,
                                           MessageDigest      md5)
        throws SSLException
    {
        if (digestFormat == 3) {
            return Util.join(certificateVerifyOnce(version,
                                                   masterSecret,
                                                   md5Pad1,
                                                   md5Pad2,
                                                   md5),
                             certificateVerifyOnce(version,
                                                   masterSecret,
                                                   shaPad1,
                                                   shaPad2,
                                                   sha));
        }
        if (digestFormat == 2) {
            return certificateVerifyOnce(version,
                                         masterSecret,
                                         shaPad1,
                                         shaPad2,
                                         sha);
        }
        throw new SSLException("Invalid digest format: " + digestFormat);
    }


    private static byte[] certificateVerifyOnce(ProtocolVersion    version,
                                                byte[]             masterSecret,
                                                byte[]             pad1,
                                                byte[]             pad2,
                                                MessageDigest      digest)
        throws SSLException
    {
        try {
            // Versions below TLS 1.0 use the padded SSLv3 hash; TLS 1.0 signs the bare handshake
            // hash.
            if (version.less(ProtocolVersion.TLSV1)) {
                return certificateVerify_SSLv3(masterSecret,
                                               pad1,
                                               pad2,
                                               digest);
            }
            return certificateVerify_TLSv1(digest);
        } catch (CloneNotSupportedException e) {
            throw new SSLException("Hash clone failed.", e);
        }
    }


    /**
     * SSLv3 form: inner = H(handshake || master || pad1), result = H(master || pad2 || inner).
     * digest() resets the clone after the inner round, so the outer round starts empty on the same
     * object.
     */
    private static byte[] certificateVerify_SSLv3(byte[]        masterSecret,
                                                  byte[]        pad1,
                                                  byte[]        pad2,
                                                  MessageDigest digest)
        throws SSLException, CloneNotSupportedException
    {
        MessageDigest hash = (MessageDigest) digest.clone();
        hash.update(masterSecret);
        hash.update(pad1);
        byte[] inner = hash.digest();
        hash.update(masterSecret);
        hash.update(pad2);
        hash.update(inner);
        // The inner hash has been fed in and is no longer needed, so it is wiped before returning.
        Util.clear(inner);
        return hash.digest();
    }


    private static byte[] certificateVerify_TLSv1(MessageDigest digest)
        throws SSLException, CloneNotSupportedException
    {
        // Cloning leaves the caller's running handshake digest unfinished, so it can keep
        // absorbing messages.
        return ((MessageDigest) digest.clone()).digest();
    }


    /**
     * Same two-round pattern as certificateVerify_SSLv3 with the sender code added before the
     * master secret. It finishes the hash it is given, so callers must pass a clone, as finished
     * does.
     */
    private static byte[] finish_SSLv3(byte[]        masterSecret,
                                       byte[]        sender,
                                       byte[]        pad1,
                                       byte[]        pad2,
                                       MessageDigest hash)
        throws SSLException
    {
        hash.update(sender);
        hash.update(masterSecret);
        hash.update(pad1);
        byte[] inner = hash.digest();
        hash.update(masterSecret);
        hash.update(pad2);
        hash.update(inner);
        Util.clear(inner);
        return hash.digest();
    }

    public static byte[] finished(ProtocolVersion version,
                                  byte[]          masterSecret,
                                  boolean         serverFinished,
                                  MessageDigest   sha,
                                  MessageDigest   md5)
        throws SSLException
    {
        // Both paths finish the digests they get, so clones are taken here and the caller's
        // handshake hashes stay open.
        try {
            if (version.less(ProtocolVersion.TLSV1)) {
                return finished_SSLv3(masterSecret,
                                      serverFinished,
                                      (MessageDigest) sha.clone(),
                                      (MessageDigest) md5.clone());
            }
            return finished_TLSv1(masterSecret,
                                  serverFinished,
                                  (MessageDigest) sha.clone(),
                                  (MessageDigest) md5.clone());
        } catch (CloneNotSupportedException e) {
            throw new SSLException("MessageDigest clone failed", e);
        }
    }


    private static byte[] finished_SSLv3(byte[]        masterSecret,
                                         boolean       serverFinished,
                                         MessageDigest sha,
                                         MessageDigest md5)
        throws SSLException
    {
        byte[] sender = serverFinished ? serverSender : clientSender;
        // MD5 part first, then SHA-1, giving 36 bytes.
        return Util.join(finish_SSLv3(masterSecret, sender, md5Pad1, md5Pad2, md5),
                         finish_SSLv3(masterSecret, sender, shaPad1, shaPad2, sha));
    }

    private static byte[] finished_TLSv1(byte[]        masterSecret,
                                         boolean       serverFinished,
                                         MessageDigest sha,
                                         MessageDigest md5)
        throws SSLException
    {
        // These digest() calls also reset the clones, which are then reused as the PRF's hash
        // engines below.
        byte[] shaHash = sha.digest();
        byte[] md5Hash = md5.digest();

        byte[] label = serverFinished ?
            LABEL_SERVER_FINISHED : LABEL_CLIENT_FINISHED;

        // TLS Finished is 12 bytes of PRF(master secret, label, MD5 hash || SHA-1 hash).
        byte[] finished = new byte[TLSV1_FINISHED_LENGTH];
        prf_TLSv1(masterSecret, 0, masterSecret.length,
                  label, md5Hash, shaHash,
                  finished, 0, TLSV1_FINISHED_LENGTH,
                  sha, md5);
        return finished;
    }


    /**
     * Keeps the low 8 bits of each char, which gives the ASCII bytes for the plain labels below.
     */
    private static byte[] getBytes(String s)
    {
        int length = s.length();
        byte[] b = new byte[length];
        for (int i = 0; i < length; i++) {
            b[i] = (byte) s.charAt(i);
        }
        return b;
    }


    public static final int TLSV1_MASTER_SECRET_LENGTH   = 48;
    public static final int TLSV1_HMAC_KEY_LENGTH        = 64;
    public static final int TLSV1_FINISHED_LENGTH        = 12;
    private static final byte[] LABEL_MASTER_SECRET  = getBytes("master secret");
    private static final byte[] LABEL_KEY_EXPANSION  = getBytes("key expansion");
    private static final byte[] LABEL_IV_BLOCK       = getBytes("IV block");
    private static final byte[] LABEL_SERVER_WRITE_KEY = getBytes("server write key");
    private static final byte[] LABEL_CLIENT_WRITE_KEY = getBytes("client write key");
    private static final byte[] LABEL_SERVER_FINISHED  = getBytes("server finished");
    private static final byte[] LABEL_CLIENT_FINISHED  = getBytes("client finished");
    /**
     * Empty secret for the export IV-block PRF call.
     */
    private static final byte[] NOTHING = new byte[0];


    /**
     * Produces the 16-byte block MD5(master || SHA-1(salt || master || server random || client
     * random)). Note server random comes before client random here, the reverse of masterSecret0.
     */
    private static byte[] keyBlock_SSLv3(byte[]        masterSecret,
                                         byte[]        clientRandom,
                                         byte[]        serverRandom,
                                         int           index,
                                         MessageDigest sha,
                                         MessageDigest md5)
        throws SSLException
    {
        // Writes the byte 'A' + index a total of index + 1 times: index 0 gives "A", 1 gives "BB",
        // 2 gives "CCC".
        for (int j = 0; j <= index; j++) {
            sha.update((byte) ('A' + index));
        }
        sha.update(masterSecret);
        sha.update(serverRandom);
        sha.update(clientRandom);
        byte[] temp = sha.digest();
        md5.update(masterSecret);
        md5.update(temp);
        Util.clear(temp);
        return md5.digest();
    }

    public static final int DIGEST_LENGTH_SHA1 = 20;


    /**
     * Both paths return a buffer of 2 * (macKeyLength + ivLength + exportKeyLength) bytes.
     */
    public static byte[] keyData(ProtocolVersion version,
                                 IsExportable exportable,
                                 int macKeyLength,
                                 int keyLength,
                                 int ivLength,
                                 int exportKeyLength,
                                 byte[] masterSecret,
                                 byte[] clientRandom,
                                 byte[] serverRandom,
                                 MessageDigest sha,
                                 MessageDigest md5)
        throws SSLException
    {
        if (version.less(ProtocolVersion.TLSV1)) {
            return keyData_SSLv3(exportable,
                                 macKeyLength, keyLength, ivLength, exportKeyLength,
                                 masterSecret, clientRandom, serverRandom,
                                 sha, md5);
        }
        return keyData_TLSv1(exportable,
                             macKeyLength, keyLength, ivLength, exportKeyLength,
                             masterSecret, clientRandom, serverRandom,
                             sha, md5);
    }


    private static byte[] keyData_SSLv3(IsExportable exportable,
                                        int macKeyLength,
                                        int keyLength,
                                        int ivLength,
                                        int exportKeyLength,
                                        byte[] masterSecret,
                                        byte[] clientRandom,
                                        byte[] serverRandom,
                                        MessageDigest sha,
                                        MessageDigest md5)
        throws SSLException
    {
        // Any value other than NON_EXPORTABLE counts as export. exportKeyLength adds to the
        // derived length only when export is false.
        boolean export = !exportable.equals(IsExportable.NON_EXPORTABLE);
        int needLen = (macKeyLength + keyLength +
                       (export ? 0 : exportKeyLength)) * 2;

        byte[] buf = new byte[2 * (macKeyLength + ivLength + exportKeyLength)];

        // Each round yields one 16-byte MD5 block and the last one is truncated. For example,
        // needLen 40 takes three rounds (salts A, BB, CCC) copying 16, 16 and 8 bytes.
        // currentLength still advances by a full 16 on the last round, which only serves to end
        // the loop.
        int blockLength = 16;
        int totalLength = needLen;

        int currentLength = 0;
        int counter = 0;
        while (currentLength < totalLength) {
            int length = totalLength - currentLength;
            if (length > blockLength) {
                length = blockLength;
            }
            byte[] key = keyBlock_SSLv3(masterSecret, clientRandom,
                                        serverRandom, (counter++), sha, md5);
            System.arraycopy(key, 0, buf, currentLength, length);
            Util.clear(key);
            currentLength += blockLength;
        }
        // Each MD5 digest is 16 bytes, so exportKeyLength and ivLength must be at most 16 here or
        // arraycopy throws. The two final keys come from the randoms in opposite orders, and each
        // IV hashes a keyLength slice already in buf together with the randoms.
        if (export) {
            md5.update(serverRandom);
            md5.update(clientRandom);
            byte[] key1 = md5.digest();
            System.arraycopy(key1, 0, buf, 2 * (macKeyLength + ivLength) + exportKeyLength, exportKeyLength);
            Util.clear(key1);
            md5.update(clientRandom);
            md5.update(serverRandom);
            byte[] key2 = md5.digest();
            System.arraycopy(key2, 0, buf, 2 * (macKeyLength + ivLength), exportKeyLength);
            Util.clear(key2);
            md5.update(buf, 2 * macKeyLength + keyLength, keyLength);
            md5.update(serverRandom);
            md5.update(clientRandom);
            byte[] iv1 = md5.digest();
            System.arraycopy(iv1, 0, buf, 2 * macKeyLength + ivLength, ivLength);
            Util.clear(iv1);
            md5.update(buf, 2 * macKeyLength, keyLength);
            md5.update(clientRandom);
            md5.update(serverRandom);
            byte[] iv2 = md5.digest();
            System.arraycopy(iv2, 0, buf, 2 * macKeyLength, ivLength);
            Util.clear(iv2);
        }
        return buf;
    }


    private static byte[] keyData_TLSv1(IsExportable exportable,
                                        int macKeyLength,
                                        int keyLength,
                                        int ivLength,
                                        int exportKeyLength,
                                        byte[] masterSecret,
                                        byte[] clientRandom,
                                        byte[] serverRandom,
                                        MessageDigest sha,
                                        MessageDigest md5)
        throws SSLException
    {
        boolean export = !exportable.equals(IsExportable.NON_EXPORTABLE);
        int needLen = (macKeyLength + keyLength +
                       (export ? 0 : exportKeyLength)) * 2;

        byte[] result = new byte[2 * (macKeyLength + ivLength + exportKeyLength)];

        // Reads a fixed 48 bytes of masterSecret, whatever its actual length. The seed order is
        // server random then client random, as key expansion needs.
        prf_TLSv1(masterSecret, 0, TLSV1_MASTER_SECRET_LENGTH,
                  LABEL_KEY_EXPANSION, serverRandom, clientRandom,
                  result, 0, needLen,
                  sha, md5);
        if (export) {
            byte[] copy = new byte[8];
            // The IV-block PRF uses an empty secret and fills exportKeyLength * 2 bytes starting
            // at 2 * (macKeyLength + ivLength).
            prf_TLSv1(NOTHING, 0, 0,
                      LABEL_IV_BLOCK, clientRandom, serverRandom,
                      result, 2 * (macKeyLength + ivLength), exportKeyLength * 2,
                      sha, md5);
            // copy is only 8 bytes, so keyLength must not exceed 8 on this path. Each copied key
            // slice then serves as the PRF secret for ivLength bytes.
            System.arraycopy(result, 2 * macKeyLength + keyLength, copy, 0, keyLength);
            prf_TLSv1(copy, 0, keyLength,
                      LABEL_SERVER_WRITE_KEY, clientRandom, serverRandom,
                      result, 2 * macKeyLength + ivLength, ivLength,
                      sha, md5);
            System.arraycopy(result, 2 * macKeyLength, copy, 0, keyLength);
            prf_TLSv1(copy, 0, keyLength,
                      LABEL_CLIENT_WRITE_KEY, clientRandom, serverRandom,
                      result, 2 * macKeyLength, ivLength,
                      sha, md5);
        }
        return result;
    }


    /**
     * Versions numerically below TLS 1.0 get the SSLv3 MAC, the rest get HMAC. The digest is left
     * reset after the call.
     */
    public static byte[] mac(int contentType, int versionNumber,
                             byte[] data, int dataOffset, int dataLength,
                             byte[] key, long sequenceNumber,
                             MessageDigest sha,
                             HashAlgorithm hashAlg)
        throws SSLException
    {
        if (versionNumber < ProtocolVersion.TLSV1.getVersion()) {
            return mac_SSLv3(contentType, data, dataOffset, dataLength,
                             key, sequenceNumber, sha, hashAlg);
        }
        return mac_TLSv1(contentType, versionNumber, data, dataOffset, dataLength,
                         key, sequenceNumber, sha, hashAlg);
    }


    /**
     * SSLv3 MAC: inner = H(key || pad1 || seq || type || length) and result = H(key || pad2 ||
     * inner). The pad length comes from hashAlg, and the header is padLength + 11 bytes.
     */
    private static byte[] mac_SSLv3(int contentType,
                                    byte[] data, int dataOffset, int dataLength,
                                    byte[] key, long sequenceNumber,
                                    MessageDigest sha, HashAlgorithm hashAlg)
        throws SSLException
    {
        int padLength = hashAlg.getPaddingSize();
        byte[] sha_header = new byte[padLength + 8 + 1 + 2];
        byte[] pad2 = new byte[padLength];
        int i;
        for (i = 0; i < padLength; i++) {
            sha_header[i] = PAD1;
            pad2[i] = PAD2;
        }
        // Sequence number in big-endian order: i = 0 shifts by 56, so the top byte comes first.
        // For example, sequence 1 gives seven zero bytes followed by 0x01.
        for (i = 0; i < 8; i++) {
            sha_header[padLength + i] =
                (byte) (sequenceNumber >> (7 - i)*8);
        }
        sha_header[padLength + 8] = (byte) contentType;
        // Length is written as two big-endian bytes, e.g. 300 becomes 0x01, 0x2C; bits above 16
        // are dropped.
        sha_header[padLength + 9] = (byte) (dataLength >> 8);
        sha_header[padLength + 10] = (byte) dataLength;

        sha.update(key);
        sha.update(sha_header);
        sha.update(data, dataOffset, dataLength);
        byte[] sha_temp = sha.digest();

        sha.update(key);
        sha.update(pad2);
        sha.update(sha_temp);
        return sha.digest();
    }


    /**
     * HMAC is built inline: the key is XORed with 0x36 and 0x5C and padded to one 64-byte block,
     * so the key must be at most 64 bytes. The header is 77 bytes: the 64-byte block, then an
     * 8-byte sequence, 1 type byte, 2 version bytes and 2 length bytes.
     */
    private static byte[] mac_TLSv1(int contentType,  int versionNumber,
                                    byte[] data, int dataOffset, int dataLength,
                                    byte[] key, long sequenceNumber,
                                    MessageDigest sha, HashAlgorithm hashAlg)
        throws SSLException
    {
        int keyLength = key.length;
        byte[] sha_header = new byte[64 + 8 + 1 + 4];
        byte[] pad2 = new byte[64];
        int i;
        for (i = 0; i < keyLength; i++) {
            byte b = key[i];
            sha_header[i] = (byte) (PAD1 ^ b);
            pad2[i] = (byte) (PAD2 ^ b);
        }
        for (i = keyLength; i < 64; i++) {
            sha_header[i] = PAD1;
            pad2[i] = PAD2;
        }
        for (i = 0; i < 8; i++) {
            sha_header[64 + i] =
                (byte) (sequenceNumber >> (7 - i)*8);
        }
        sha_header[64 + 8] = (byte) contentType;
        // Version split into high and low bytes, e.g. 0x0301 gives 0x03, 0x01.
        sha_header[64 + 9] = (byte) (versionNumber >> 8);
        sha_header[64 + 10] = (byte) versionNumber;
        sha_header[64 + 11] = (byte) (dataLength >> 8);
        sha_header[64 + 12] = (byte) dataLength;

        sha.update(sha_header);
        sha.update(data, dataOffset, dataLength);
        byte[] sha_temp = sha.digest();

        sha.update(pad2);
        sha.update(sha_temp);
        return sha.digest();
    }


    /**
     * Both paths yield 48 bytes.
     */
    public static byte[] masterSecret(ProtocolVersion version,
                                      byte[] preMasterSecret,
                                      byte[] clientRandom,
                                      byte[] serverRandom,
                                      MessageDigest sha,
                                      MessageDigest md5)
        throws SSLException
    {
        if (version.less(ProtocolVersion.TLSV1)) {
            return masterSecret_SSLv3(preMasterSecret, clientRandom, serverRandom,
                                      sha, md5);
        }
        return masterSecret_TLSv1(preMasterSecret, clientRandom, serverRandom,
                                  sha, md5);
    }


    /**
     * One SSLv3 round: MD5(pre-master || SHA-1(salt || pre-master || client random || server
     * random)), 16 bytes. Both digests end reset, so rounds can run back to back on the same
     * objects.
     */
    private static byte[] masterSecret0(byte[]        salt,
                                        byte[]        preMasterSecret,
                                        byte[]        clientRandom,
                                        byte[]        serverRandom,
                                        MessageDigest sha,
                                        MessageDigest md5)
        throws SSLException
    {
        sha.update(salt);
        sha.update(preMasterSecret);
        sha.update(clientRandom);
        sha.update(serverRandom);
        byte[] temp = sha.digest();
        md5.update(preMasterSecret);
        md5.update(temp);
        Util.clear(temp);
        return md5.digest();
    }


    private static byte[] masterSecret_SSLv3(byte[]        preMasterSecret,
                                             byte[]        clientRandom,
                                             byte[]        serverRandom,
                                             MessageDigest sha,
                                             MessageDigest md5)
        throws SSLException
    {
        // Three rounds with salts A, BB, CCC, 16 bytes each, joined into 48 bytes.
        return Util.join(masterSecret0(SSL3_SALT_1, preMasterSecret, clientRandom, serverRandom, sha, md5),
                         masterSecret0(SSL3_SALT_2, preMasterSecret, clientRandom, serverRandom, sha, md5),
                         masterSecret0(SSL3_SALT_3, preMasterSecret, clientRandom, serverRandom, sha, md5));
    }


    private static byte[] masterSecret_TLSv1(byte[]        preMasterSecret,
                                             byte[]        clientRandom,
                                             byte[]        serverRandom,
                                             MessageDigest sha,
                                             MessageDigest md5)
        throws SSLException
    {
        byte[] result = new byte[TLSV1_MASTER_SECRET_LENGTH];
        // The whole pre-master secret is the PRF secret; the seed is client random then server
        // random.
        prf_TLSv1(preMasterSecret, 0, preMasterSecret.length,
                  LABEL_MASTER_SECRET,
                  clientRandom,
                  serverRandom,
                  result, 0, TLSV1_MASTER_SECRET_LENGTH,
                  sha, md5);
        return result;
    }


    // HMAC-based P_hash; XORs its output into output[outputOffset .. outputOffset + length)
    private static void pHash_TLSv1(MessageDigest hashFunction,
                                    byte[] secret,
                                    int secretOffset,
                                    int secretLength,
                                    byte[] label,
                                    byte[] seed1,
                                    byte[] seed2,
                                    byte[] output,
                                    int outputOffset,
                                    int length)
        throws SSLException
    {
        // Keys are secret XOR 0x36 and secret XOR 0x5C, padded with the bare pad bytes to 64, so
        // secretLength must be at most 64. A(1) = HMAC(secret, label || seed1 || seed2).
        byte[] A;

        byte sha_key[] = new byte[64];
        byte sha_key2[] = new byte[64];
        int i;
        for (i = 0; i < secretLength; i++) {
            byte b = secret[secretOffset + i];
            sha_key[i] = (byte) (0x36 ^ b);
            sha_key2[i] = (byte) (0x5C ^ b);
        }
        for (i = secretLength; i < 64; i++) {
            sha_key[i] = 0x36;
            sha_key2[i] = 0x5C;
        }

        hashFunction.update(sha_key);
        hashFunction.update(label);
        hashFunction.update(seed1);
        hashFunction.update(seed2);

        byte[] temp = hashFunction.digest();

        hashFunction.update(sha_key2);
        hashFunction.update(temp);

        A = hashFunction.digest();
        // Each round XORs HMAC(secret, A(i) || label || seeds) into the output and computes A(i+1)
        // = HMAC(secret, A(i)) only if more bytes remain. For example, MD5 asked for 12 bytes runs
        // one round, while SHA-1 asked for 104 bytes runs six rounds, the last using 4 bytes.
        int digestLen = A.length;
        int ios = 0;
        while (ios < length) {
            int len = length - ios;
            if (len > digestLen) {
                len = digestLen;
            }
            hashFunction.update(sha_key);
            hashFunction.update(A);
            hashFunction.update(label);
            hashFunction.update(seed1);
            hashFunction.update(seed2);
            temp = hashFunction.digest();
            hashFunction.update(sha_key2);
            hashFunction.update(temp);
            temp = hashFunction.digest();
            int src = 0;
            int dst = outputOffset + ios;
            while (src < len) {
                output[dst] ^= temp[src];
                src++;
                dst++;
            }
            ios += len;
            if (ios < length) {
                hashFunction.update(sha_key);
                hashFunction.update(A);
                temp = hashFunction.digest();
                hashFunction.update(sha_key2);
                hashFunction.update(temp);
                A = hashFunction.digest();
            }
        }
    }


    // TLS 1.0 PRF: MD5 P_hash over the first half of the secret XOR SHA-1 P_hash over the second half
    private static void prf_TLSv1(byte[] secret, int secretOffset, int secretLength,
                                  byte[] label, byte[] seed1, byte[] seed2,
                                  byte[] output, int outputOffset, int outputLength,
                                  MessageDigest sha, MessageDigest md5)
        throws SSLException
    {
        // Half is rounded up. A 48-byte secret gives 24 and disjoint halves; a 5-byte secret gives
        // 3, with MD5 using bytes 0 to 2 and SHA-1 bytes 2 to 4, sharing the middle byte. An empty
        // secret gives 0, so both HMACs are keyed by the pad bytes alone.
        int half = (secretLength + 1) >> 1;
        // Zeroing is required because both pHash calls XOR into this range rather than write it.
        for (int i = 0; i < outputLength; i++) {
            output[outputOffset + i] = 0;
        }

        pHash_TLSv1(md5, secret, secretOffset, half,
                    label, seed1, seed2,
                    output, outputOffset, outputLength);
        pHash_TLSv1(sha, secret, secretOffset + secretLength - half, half,
                    label, seed1, seed2,
                    output, outputOffset, outputLength);
    }


    /**
     * Returns the number of bytes appended after the data, including the length byte; the caller
     * must leave up to blockSize bytes of room. For example, with blockSize 8 and dataLength 13,
     * paddingLength is 2 and 3 bytes are appended, making 16. Data already a whole number of
     * blocks gets a full extra block of 8. blockSize 0 appends nothing.
     */
    static int pad(ProtocolVersion version,
                   byte[] data, int dataOffset, int dataLength,
                   int blockSize, Random random)
        throws SSLException
    {
        if (blockSize == 0) {
            return 0;
        }
        int paddingLength = blockSize - (dataLength % blockSize) - 1;
        if (!version.less(ProtocolVersion.TLSV1)) {
            // TLS: paddingLength + 1 bytes, the length byte included, all hold the value
            // paddingLength.
            for (int i = 0; i <= paddingLength; i++) {
                data[i + dataOffset + dataLength] = (byte) paddingLength;
            }
        } else {
            // SSLv3: random filler bytes followed by the length byte.
            byte[] padding = new byte[paddingLength];
            random.nextBytes(padding);
            System.arraycopy(padding, 0, data, dataOffset + dataLength, paddingLength);
            data[dataOffset + dataLength + paddingLength] = (byte) paddingLength;
        }
        return 1 + paddingLength;
    }


    /**
     * Format 3 returns 36 bytes: MD5(client random || server random || params) followed by SHA-1
     * over the same input, written into one array by offset. Format 2 returns the 20-byte SHA-1
     * alone. The catch rewraps anything thrown inside as a digest error.
     */
    static byte[] serverKeyExchangeHash(int             digestFormat,
                                        byte[]          serverKeyData,
                                        int             dataOffset,
                                        int             dataLength,
                                        byte[]          clientRandom,
                                        byte[]          serverRandom,
                                        MessageDigest   sha,
                                        MessageDigest   md5)
        throws SSLException
    {
        try {
            if (digestFormat == 3) {
                byte[] temp = new byte[16 + 20];
                md5.update(clientRandom);
                md5.update(serverRandom);
                md5.update(serverKeyData, dataOffset, dataLength);
                md5.digest(temp, 0, 16);
                sha.update(clientRandom);
                sha.update(serverRandom);
                sha.update(serverKeyData, dataOffset, dataLength);
                sha.digest(temp, 16, 20);
                return temp;
            }
            if (digestFormat == 2) {
                sha.update(clientRandom);
                sha.update(serverRandom);
                sha.update(serverKeyData, dataOffset, dataLength);
                return sha.digest();
            }
            throw new SSLException("Invalid digest format: " + digestFormat);
        } catch (Exception e) {
            throw new SSLException("Digest exception", e);
        }
    }

    /**
     * Returns how many trailing bytes to strip, length byte included, without changing data.
     * blockSize 0 means no padding and returns 0.
     */
    static int unpad(int versionNumber,
                     byte[] data, int dataOffset, int dataLength,
                     int blockSize)
        throws SSLException
    {
        if (blockSize == 0) {
            return 0;
        }
        // The last byte is read unsigned, so 0xFF gives 255, not -1.
        int padLength = ((int) data[dataOffset + dataLength - 1]) & 0xFF;
        if (padLength >= blockSize) {
            throw new SSLException("Unpad error");
        }
        // Only versions above SSLv3 check that every padding byte equals the length, since SSLv3
        // padding is random. For example, a trailing 02 02 02 passes and returns 3.
        if (versionNumber > ProtocolVersion.SSLV3.getVersion()) {
            for (int i = 0; i < padLength; i++) {
                if (padLength != (data[dataOffset + dataLength - 2 - i] & 0xFF)) {
                    throw new SSLException("Unpad error");
                }
            }
        }
        return padLength + 1;
    }

}
