/*
 * Implements the key derivation and message authentication used by SSLv3 and TLS 1.0: master
 * secret, key block, Finished data, CertificateVerify input, record MACs and block-cipher padding.
 * Each public or package-level method branches on the protocol version, taking an SSLv3 path for
 * versions below TLS 1.0. The SSLv3 paths build nested hashes with the shared padding1 and
 * padding2 arrays. The TLS paths go through prf_TLSv1, which XORs two hand-built HMAC P_hash
 * streams, one per digest, into a zeroed output. Callers lend MessageDigest objects as scratch,
 * and most paths end on digest(), leaving them reset.
 */
package com.elvinex.jssl.internal;

import com.elvinex.jssl.JSSLException;
import com.elvinex.jssl.impl.ProtocolVersion;

import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.Signature;
import java.util.Hashtable;
import java.util.Random;

public class SSL
{
  /**
   * Pad length used with MD5 in the SSLv3 nested-hash constructions; SHA1_PAD_LEN is the SHA-1
   * counterpart.
   */
  private final static int MD5_PAD_LEN = 48;

  private final static int SHA1_PAD_LEN = 40;

  /**
   * Maps MessageDigest.getAlgorithm() names to SSLv3 pad lengths. Both spellings of SHA-1 are
   * keyed so either provider name resolves. Any other name makes mac_SSLv3 throw.
   */
  private static final Hashtable paddingLengths = new Hashtable();

  /**
   * Size of both pad arrays and of the hand-built HMAC key block; any pad length taken from
   * padding1 or padding2 must not exceed it.
   */
  private final static int MAX_PADDING = 64;

  private final static byte PAD1 = (byte) 0x36;

  private final static byte PAD2 = (byte) 0x5C;

  /**
   * Filled with PAD1 by the static block and only read afterwards; callers hash prefixes of 40 or
   * 48 bytes.
   */
  private final static byte[] padding1 = new byte[MAX_PADDING];

  private final static byte[] padding2 = new byte[MAX_PADDING];

  /**
   * Round prefixes for masterSecret_SSLv3: round n uses n copies of a byte that grows by one per
   * round.
   */
  private final static byte[] A = { 0x41 };

  private final static byte[] BB = { 0x42, 0x42 };

  private final static byte[] CCC = { 0x43, 0x43, 0x43 };

  /**
   * Four-byte sender labels hashed by finish_SSLv3; finished_SSLv3 picks serverSender when its
   * flag is true.
   */
  private final static byte[] serverSender = { 0x53, 0x52, 0x56, 0x52 };

  private final static byte[] clientSender = { 0x43, 0x4c, 0x4e, 0x54 };

  public final static int MAX_MAC_LENGTH = 96;

  /**
   * Output size of masterSecret_TLSv1, and the master length keyData_TLSv1 assumes.
   */
  public final static int TLSV1_MASTER_SECRET_LENGTH = 48;

  public final static int TLSV1_HMAC_KEY_LENGTH = 64;

  /**
   * Number of PRF output bytes that finished_TLSv1 returns.
   */
  public final static int TLSV1_FINISHED_LENGTH = 12;

  public final static int DIGEST_LENGTH_SHA1 = 20;

  /**
   * ASCII labels mixed into the TLS PRF. getBytes keeps the low byte of each char, which is exact
   * for these strings.
   */
  private static final byte[] LABEL_MASTER_SECRET = getBytes("master secret");

  private static final byte[] LABEL_KEY_EXPANSION = getBytes("key expansion");

  private static final byte[] LABEL_IV_BLOCK = getBytes("IV block");

  private static final byte[] LABEL_SERVER_WRITE_KEY = getBytes("server write key");

  private static final byte[] LABEL_CLIENT_WRITE_KEY = getBytes("client write key");

  private static final byte[] LABEL_SERVER_FINISHED = getBytes("server finished");

  private static final byte[] LABEL_CLIENT_FINISHED = getBytes("client finished");

  /**
   * Empty secret for the export IV derivation, whose PRF output then depends only on the label and
   * the randoms.
   */
  private static final byte[] NOTHING = new byte[0];

  static {
    // Registers pad lengths under the digest names a provider may report, then fills both pad
    // arrays.
    paddingLengths.put("MD5", new Integer(MD5_PAD_LEN));
    paddingLengths.put("SHA1", new Integer(SHA1_PAD_LEN));
    paddingLengths.put("SHA-1", new Integer(SHA1_PAD_LEN));

    for (int i = 0; i < MAX_PADDING; i++) {
      padding1[i] = PAD1;
      padding2[i] = PAD2;
    }
  }

  /**
   * Computes hash(secret + pad2 + hash(secret + pad1 + seqno + type + length + data)) into out at
   * outOffset and returns the digest length. out doubles as scratch: the 11-byte header is written
   * there and hashed, then overwritten by the inner digest. It therefore needs max(11, digest
   * length) free bytes, for example 20 with SHA-1.
   */
  private static int mac_SSLv3(byte[] out,
                               int outOffset,
                               int contentType,
                               byte[] buffer,
                               int bufferOffset,
                               int count,
                               byte[] secret,
                               long seqno,
                               MessageDigest shadigest)
    throws JSSLException, GeneralSecurityException
  {
    Integer padLength = (Integer) paddingLengths.get(shadigest.getAlgorithm());

    if (padLength == null)
      throw new JSSLException("Unknown message digest algorithm: " + shadigest.getAlgorithm());

    // For SHA-1, 40 bytes of each pad are hashed; for MD5, 48.
    int multiplier = padLength.intValue();

    int length = shadigest.getDigestLength();
    shadigest.update(secret);
    shadigest.update(padding1, 0, multiplier);

    // Sequence number as 8 big-endian bytes: i = 0 takes bits 56 to 63, i = 7 the low byte.
    for (int i = 0; i < 8; i++)
      out[outOffset + i] = (byte) (seqno >> ((7 - i) << 3));

    out[outOffset + 8] = (byte) contentType;
    // Only the low 16 bits of count enter the header.
    out[outOffset + 9] = (byte) (count >> 8);
    out[outOffset + 10] = (byte) count;

    shadigest.update(out, outOffset, 11);
    shadigest.update(buffer, bufferOffset, count);
    // digest(out, off, len) also resets shadigest, so the outer hash below starts clean.
    shadigest.digest(out, outOffset, length);

    shadigest.update(secret);
    shadigest.update(padding2, 0, multiplier);
    shadigest.update(out, outOffset, length);

    return shadigest.digest(out, outOffset, length);
  }

  /**
   * Joins three rounds, one per prefix A, BB and CCC. The result is three times digest's output
   * size, for example 48 bytes with a 16-byte digest.
   */
  private static byte[] masterSecret_SSLv3(byte[] premaster,
                                           byte[] clientRandom,
                                           byte[] serverRandom,
                                           MessageDigest shadigest,
                                           MessageDigest digest)
    throws JSSLException
  {
    return Util.join(
      masterSecret0(A, premaster, clientRandom, serverRandom, shadigest, digest),
      masterSecret0(BB, premaster, clientRandom, serverRandom, shadigest, digest),
      masterSecret0(CCC, premaster, clientRandom, serverRandom, shadigest, digest));
  }

  /**
   * One round: digest(premaster + shadigest(header + premaster + clientRandom + serverRandom)).
   * The inner hash goes to Util.clear once consumed, and both digests end reset.
   */
  private static byte[] masterSecret0(byte[] header,
                                      byte[] premaster,
                                      byte[] clientRandom,
                                      byte[] serverRandom,
                                      MessageDigest shadigest,
                                      MessageDigest digest)
    throws JSSLException
  {
    shadigest.update(header);
    shadigest.update(premaster);
    shadigest.update(clientRandom);
    shadigest.update(serverRandom);

    byte[] tmp = shadigest.digest();
    digest.update(premaster);
    digest.update(tmp);

    Util.clear(tmp);

    return digest.digest();
  }

  /**
   * Nested hash md(secret + pad2 + md(label + secret + pad1)), using padlen bytes of each pad. Any
   * handshake bytes already fed into md by the caller precede the label in the inner hash.
   */
  private static byte[] finish_SSLv3(byte[] secret,
                                     byte[] label,
                                     int padlen,
                                     MessageDigest md)
    throws JSSLException
  {
    md.update(label);
    md.update(secret);
    md.update(padding1, 0, padlen);

    byte[] out = md.digest();

    md.update(secret);
    md.update(padding2, 0, padlen);
    md.update(out);

    Util.clear(out);

    return md.digest();
  }

  /**
   * Returns the finish_SSLv3 result for the digest passed as mac_sha, followed by the one for
   * mac_md5. Both use the sender label chosen by the flag.
   */
  private static byte[] finished_SSLv3(byte[] masterSecret,
                                       boolean sender,
                                       MessageDigest mac_md5,
                                       MessageDigest mac_sha)
    throws JSSLException
  {
    byte[] label = sender ? serverSender : clientSender;
    return Util.join(
      finish_SSLv3(masterSecret, label, MD5_PAD_LEN, mac_sha),
      finish_SSLv3(masterSecret, label, SHA1_PAD_LEN, mac_md5));
  }

  /**
   * Produces one key-block chunk: digest(master + shadigest(prefix + master + serverRandom +
   * clientRandom)). The prefix is index + 1 copies of byte 0x41 + index, so index 0 gives one byte
   * and index 2 three equal bytes. The randoms go server first, the reverse of masterSecret0.
   */
  private static byte[] keyBlock_SSLv3(byte[] masterSecret,
                                       byte[] clientRandom,
                                       byte[] serverRandom,
                                       int index,
                                       MessageDigest shadigest,
                                       MessageDigest digest)
    throws JSSLException
  {
    for (int i = 0; i <= index; i++)
      shadigest.update((byte) (0x41 + index));
    shadigest.update(masterSecret);
    shadigest.update(serverRandom);
    shadigest.update(clientRandom);

    byte[] tmp = shadigest.digest();
    digest.update(masterSecret);
    digest.update(tmp);

    Util.clear(tmp);

    return digest.digest();
  }

  /**
   * XORs out_length bytes of P_hash output into out at out_offset, so out must be zeroed or hold
   * another stream to combine with. The HMAC is built by hand from 64-byte inner and outer key
   * pads, with seed = label + seed_0 + seed_1. A(1) = HMAC(seed), each output block is HMAC(A(i) +
   * seed), and A(i+1) = HMAC(A(i)).
   */
  private static void pHash_TLSv1(MessageDigest digest,
                                  byte[] secret,
                                  int secret_offset,
                                  int secret_length,
                                  byte[] label,
                                  byte[] seed_0,
                                  byte[] seed_1,
                                  byte[] out,
                                  int out_offset,
                                  int out_length)
    throws JSSLException
  {
    byte i_digest_pad[] = new byte[MAX_PADDING];
    byte o_digest_pad[] = new byte[MAX_PADDING];
    int i;

    // Keys longer than the pad are replaced by their digest, as HMAC requires; for example, a
    // 100-byte key becomes 20 bytes with SHA-1.
    if (secret_length > MAX_PADDING) {
      digest.update(secret, secret_offset, secret_length);
      secret = digest.digest();
      secret_offset = 0;
      secret_length = secret.length;
    }

    // HMAC secret pad
    for (i = 0; i < secret_length; i++) {
      byte s = secret[secret_offset + i];
      i_digest_pad[i] = (byte) (s ^ 0x36);
      o_digest_pad[i] = (byte) (s ^ 0x5C);
    }

    // Key bytes past the secret count as zero, so their pad bytes are the bare pad constants.
    for (i = secret_length; i < MAX_PADDING; i++) {
      i_digest_pad[i] = 0x36;
      o_digest_pad[i] = 0x5C;
    }

    digest.update(i_digest_pad);
    digest.update(label);
    digest.update(seed_0);
    digest.update(seed_1);

    byte[] inner = digest.digest();

    digest.update(o_digest_pad);
    digest.update(inner);

    byte[] a = digest.digest(); // A(1)

    final int length = a.length;

    // Each pass emits one digest-length block. With a 20-byte digest and out_length 48, the passes
    // write 20, 20 and 8 bytes.
    for (i = 0; i < out_length; i += length) {
      int todo = out_length - i;
      if (todo > length)
        todo = length;

      digest.update(i_digest_pad); // for P_hash(i)
      digest.update(a);
      digest.update(label);
      digest.update(seed_0);
      digest.update(seed_1);

      byte[] hash = digest.digest();

      digest.update(o_digest_pad);
      digest.update(hash);

      byte[] buffer2 = digest.digest();
      for (int j = 0; j < todo; j++)
        out[out_offset + i + j] ^= buffer2[j];

      // The next A(i) is computed only when more output follows, saving two hashes after the last
      // block.
      if ((i + todo) < out_length) {
        digest.update(i_digest_pad);
        digest.update(a);
        hash = digest.digest();

        digest.update(o_digest_pad);
        digest.update(hash);

        a = digest.digest();
      }
    }
  }

  /**
   * Zeroes the output, then XORs in P_hash keyed by the first half of the secret using the sha
   * parameter, and P_hash keyed by the second half using md5. half_secret rounds up, so an odd
   * length makes the halves share one byte: 47 bytes gives offsets 0 and 23, each 24 long.
   */
  private static void prf_TLSv1(byte[] secret,
                                int secret_offset,
                                int secret_length,
                                byte[] label,
                                byte[] seed_0,
                                byte[] seed_1,
                                byte[] out,
                                int out_offset,
                                int out_length,
                                MessageDigest md5,
                                MessageDigest sha)
    throws JSSLException
  {
    int half_secret = (secret_length + 1) >> 1; // ceil
    int i;
    for (i = 0; i < out_length; i++)
      out[out_offset + i] = (byte) 0;

    pHash_TLSv1(sha, secret, secret_offset, half_secret, label, seed_0, seed_1, out, out_offset, out_length);
    pHash_TLSv1(md5, secret, secret_offset + secret_length - half_secret, half_secret, label, seed_0, seed_1, out, out_offset, out_length);
  }

  /**
   * Narrows each char to its low byte, which is exact for ASCII text; higher chars lose their
   * upper 8 bits.
   */
  private static byte[] getBytes(String s)
  {
    int l = s.length();
    byte[] b = new byte[l];
    for (int i = 0; i < l; i++)
      b[i] = (byte) s.charAt(i);
    return b;
  }

  /**
   * PRF(premaster, master secret label, clientRandom + serverRandom) cut to 48 bytes.
   */
  private static byte[] masterSecret_TLSv1(byte[] premaster,
                                           byte[] clientRandom,
                                           byte[] serverRandom,
                                           MessageDigest md5,
                                           MessageDigest sha)
    throws JSSLException
  {
    byte masterSecret[] = new byte[TLSV1_MASTER_SECRET_LENGTH];
    prf_TLSv1(premaster, 0, premaster.length, LABEL_MASTER_SECRET,
      clientRandom, serverRandom,
      masterSecret, 0, TLSV1_MASTER_SECRET_LENGTH, md5, sha);
    return masterSecret;
  }

  /**
   * Versions below TLS 1.0 take the SSLv3 path; both digests serve as scratch.
   */
  public static byte[] masterSecret(ProtocolVersion version,
                                    byte[] premaster,
                                    byte[] clientRandom,
                                    byte[] serverRandom,
                                    MessageDigest shadigest,
                                    MessageDigest digest)
    throws JSSLException
  {
    if (version.less(ProtocolVersion.TLSV1))
      return masterSecret_SSLv3(premaster, clientRandom, serverRandom, shadigest, digest);
    else
      return masterSecret_TLSv1(premaster, clientRandom, serverRandom, shadigest, digest);
  }

  /**
   * Expands the master secret into a block of two macSize secrets, two ivSize key slots and two
   * exportIVSize IVs, (macSize + ivSize + exportIVSize) * 2 bytes in all. keyBits > 0 selects
   * export mode: only MAC secrets and raw keys come from the PRF, then the IVs and final keys are
   * derived separately. For example, macSize 16, keySize 5, ivSize 16, exportIVSize 8 gives amount
   * 42 and a block of 80 bytes.
   */
  private static byte[] keyData_TLSv1(int keyBits,
                                      int macSize,
                                      int keySize,
                                      int ivSize,
                                      int exportIVSize,
                                      byte[] master,
                                      byte[] clientRandom,
                                      byte[] serverRandom,
                                      MessageDigest md5,
                                      MessageDigest sha)
    throws JSSLException
  {
    boolean export = keyBits > 0;
    int amount = (macSize + keySize + (export ? 0 : exportIVSize)) * 2;
    byte[] block = new byte[(macSize + ivSize + exportIVSize) * 2];

    // Key expansion seeds the server random first, unlike the master secret derivation.
    prf_TLSv1(master, 0, TLSV1_MASTER_SECRET_LENGTH, LABEL_KEY_EXPANSION, serverRandom, clientRandom, block, 0, amount, md5, sha);

    if (export) {
      int block_offset = (macSize + ivSize) * 2;
      int total_ivSize = exportIVSize * 2;
      // Holds one raw export key, so keySize must not exceed 8.
      byte buffer[] = new byte[8];
      prf_TLSv1(NOTHING, 0, 0, LABEL_IV_BLOCK,
        clientRandom, serverRandom, block, block_offset,
        total_ivSize, md5, sha);

      // The server key is finalised first because the client's final key, written over
      // block[macSize*2 .. +ivSize], covers the raw server key that follows the raw client key.
      System.arraycopy(block, (macSize * 2) + keySize, buffer, 0, keySize);
      prf_TLSv1(buffer, 0, keySize, LABEL_SERVER_WRITE_KEY,
                clientRandom, serverRandom, block,
                (macSize * 2) + ivSize, ivSize, md5, sha);
      System.arraycopy(block, (macSize * 2), buffer, 0, keySize);
      prf_TLSv1(buffer, 0, keySize, LABEL_CLIENT_WRITE_KEY,
                clientRandom, serverRandom, block, (macSize * 2),
                ivSize, md5, sha);
    }

    return block;
  }

  /**
   * Same block layout as keyData_TLSv1, filled from successive keyBlock_SSLv3 rounds. chunkSize
   * takes 16 bytes per round, so digest must yield at least 16. An amount of 104 needs 7 rounds,
   * the last copying 8 bytes.
   */
  private static byte[] keyData_SSLv3(int keyBits,
                                      int macSize,
                                      int keySize,
                                      int ivSize,
                                      int exportIVSize,
                                      byte[] master,
                                      byte[] clientRandom,
                                      byte[] serverRandom,
                                      MessageDigest shadigest,
                                      MessageDigest digest)
    throws JSSLException
  {
    boolean export = keyBits > 0;
    int amount = (macSize + keySize + (export ? 0 : exportIVSize)) * 2;
    byte[] block = new byte[(macSize + ivSize + exportIVSize) * 2];

    // bytes produced per key block
    int chunkSize = 16;
    int index = 0;
    for (int i = 0; i < amount; i += chunkSize) {
      int todo = amount - i;
      if (todo > chunkSize)
        todo = chunkSize;

      byte[] tmp = keyBlock_SSLv3(master, clientRandom, serverRandom, index++, shadigest, digest);
      System.arraycopy(tmp, 0, block, i, todo);
      Util.clear(tmp);
    }

    // IVs come from the randoms alone: the client IV is digest(clientRandom + serverRandom) in the
    // first slot, and the server IV has the randoms swapped in the second. Each copy needs
    // exportIVSize no larger than the digest output.
    if (export) {
      int block_offset = (macSize + ivSize) * 2;
      digest.update(serverRandom);
      digest.update(clientRandom);

      byte[] tmp = digest.digest();
      System.arraycopy(tmp, 0, block, block_offset + exportIVSize, exportIVSize);
      Util.clear(tmp);

      digest.update(clientRandom);
      digest.update(serverRandom);

      tmp = digest.digest();
      System.arraycopy(tmp, 0, block, block_offset, exportIVSize);
      Util.clear(tmp);

      // The server key is finalised before the client key, whose ivSize-byte result at
      // block_offset overwrites the raw server key stored right after the raw client key.
      block_offset = macSize * 2;
      digest.update(block, block_offset + keySize, keySize);
      digest.update(serverRandom);
      digest.update(clientRandom);

      tmp = digest.digest();
      System.arraycopy(tmp, 0, block, block_offset + ivSize, ivSize);
      Util.clear(tmp);

      digest.update(block, block_offset, keySize);
      digest.update(clientRandom);
      digest.update(serverRandom);

      tmp = digest.digest();
      System.arraycopy(tmp, 0, block, block_offset, ivSize);
      Util.clear(tmp);
    }

    return block;
  }

  /**
   * Dispatches on version; the returned block is (macSize + ivSize + exportIVSize) * 2 bytes in
   * either branch.
   */
  public static byte[] keyData(ProtocolVersion version,
                               int keyBits,
                               int macSize,
                               int keySize,
                               int ivSize,
                               int exportIVSize,
                               byte[] master,
                               byte[] clientRandom,
                               byte[] serverRandom,
                               MessageDigest shadigest,
                               MessageDigest digest)
    throws JSSLException
  {
    if (version.less(ProtocolVersion.TLSV1))
      return keyData_SSLv3(keyBits, macSize, keySize, ivSize, exportIVSize, master, clientRandom, serverRandom, shadigest, digest);
    else
      return keyData_TLSv1(keyBits, macSize, keySize, ivSize, exportIVSize, master, clientRandom, serverRandom, shadigest, digest);
  }

  /**
   * Takes the running handshake hashes first, which also resets both digests. They are then reused
   * as the PRF's hash engines to produce 12 bytes keyed by the master secret.
   */
  private static byte[] finished_TLSv1(byte[] masterSecret,
                                       boolean sender,
                                       MessageDigest md5,
                                       MessageDigest sha)
    throws JSSLException
  {
    byte[] hash_md5 = md5.digest();
    byte[] hash_sha = sha.digest();
    byte[] label = sender ? LABEL_SERVER_FINISHED : LABEL_CLIENT_FINISHED;
    byte[] out = new byte[TLSV1_FINISHED_LENGTH];
    prf_TLSv1(masterSecret, 0, masterSecret.length, label, hash_sha, hash_md5, out, 0, out.length, md5, sha);
    return out;
  }

  /**
   * Feeds the first ms_length bytes of ms into both running handshake digests before finishing, so
   * on entry they must already hold the earlier handshake messages. Both digests are consumed and
   * reset on return; sender true selects the server label.
   */
  public static byte[] finished(ProtocolVersion version,
                                byte[] masterSecret,
                                boolean sender,
                                MessageDigest mac_md5,
                                MessageDigest mac_sha,
                                byte[] ms,
                                int ms_length)
    throws JSSLException
  {
    mac_md5.update(ms, 0, ms_length);
    mac_sha.update(ms, 0, ms_length);

    if (version.less(ProtocolVersion.TLSV1))
      return finished_SSLv3(masterSecret, sender, mac_md5, mac_sha);
    else
      return finished_TLSv1(masterSecret, sender, mac_md5, mac_sha);
  }

  /**
   * Feeds the CertificateVerify signature input into verify. From TLS 1.0 up that is just the
   * handshake bytes, and the Signature hashes them itself. Below TLS 1.0, alg 3 adds two full
   * nested master-secret hashes, the mac_sha one first. Any other alg hashes only the inner round
   * with mac_md5 and passes master secret, pad2 and that inner hash to verify.
   */
  public static void certificateVerify(Signature verify,
                                       int alg,
                                       ProtocolVersion version,
                                       byte[] masterSecret,
                                       MessageDigest mac_md5,
                                       MessageDigest mac_sha,
                                       byte[] ms,
                                       int ms_length)
    throws GeneralSecurityException
  {
    if (version.less(ProtocolVersion.TLSV1)) {
      if (alg == 3) {
        mac_sha.update(ms, 0, ms_length);
        mac_sha.update(masterSecret);
        mac_sha.update(padding1, 0, MD5_PAD_LEN);

        byte[] tmp = mac_sha.digest();
        mac_sha.update(masterSecret);
        mac_sha.update(padding2, 0, MD5_PAD_LEN);
        mac_sha.update(tmp);

        // Reuses tmp as the output array, which depends on the outer digest matching the inner one
        // in length.
        mac_sha.digest(tmp, 0, tmp.length);
        verify.update(tmp);

        mac_md5.update(ms, 0, ms_length);
        mac_md5.update(masterSecret);
        mac_md5.update(padding1, 0, SHA1_PAD_LEN);
        tmp = mac_md5.digest();
        mac_md5.update(masterSecret);
        mac_md5.update(padding2, 0, SHA1_PAD_LEN);
        mac_md5.update(tmp);

        mac_md5.digest(tmp, 0, tmp.length);
        verify.update(tmp);
      }
      else {
        mac_md5.update(ms, 0, ms_length);
        mac_md5.update(masterSecret);
        mac_md5.update(padding1, 0, SHA1_PAD_LEN);
        byte[] tmp = mac_md5.digest();
        verify.update(masterSecret);
        verify.update(padding2, 0, SHA1_PAD_LEN);
        verify.update(tmp);
      }
    }
    else
      verify.update(ms, 0, ms_length);
  }

  /**
   * Hand-built HMAC over seqno, type, version, length and data. The 64-byte key pad plus the
   * 13-byte header, then the pad plus the inner digest, are staged in out, so MAX_PADDING +
   * max(13, digest length) bytes from outOffset are needed. The secret is the key unhashed, so it
   * must be at most 64 bytes. Returns the digest length.
   */
  private static int mac_TLSv1(byte[] out,
                               int outOffset,
                               int contentType,
                               int version,
                               byte[] buffer,
                               int bufferOffset,
                               int count,
                               byte[] secret,
                               long seqno,
                               MessageDigest md)
    throws JSSLException, GeneralSecurityException
  {
    int padlen = secret.length;
    int dlen = md.getDigestLength();

    // hmac_key_pad
    for (int i = 0; i < padlen; i++)
      out[outOffset + i] = (byte) (secret[i] ^ 0x36);

    for (int i = padlen; i < MAX_PADDING; i++)
      out[outOffset + i] = (byte) 0x36;

    // seq_num
    for (int i = 0; i < 8; i++)
      out[outOffset + MAX_PADDING + i] = (byte) (seqno >> ((7 - i) << 3));

    out[outOffset + MAX_PADDING + 8] = (byte) contentType;
    // High byte then low byte of the int version.
    out[outOffset + MAX_PADDING + 9] = (byte) (version >> 8);
    out[outOffset + MAX_PADDING + 10] = (byte) version;
    out[outOffset + MAX_PADDING + 11] = (byte) (count >> 8);
    out[outOffset + MAX_PADDING + 12] = (byte) count;

    md.update(out, outOffset, MAX_PADDING + 13);
    md.update(buffer, bufferOffset, count);

    // The inner digest lands right after the pad, so the outer pass hashes pad and inner digest as
    // one run.
    md.digest(out, outOffset + MAX_PADDING, dlen);

    // hmac_key_pad
    for (int i = 0; i < padlen; i++)
      out[outOffset + i] = ((byte) (secret[i] ^ 0x5C));

    for (int i = padlen; i < MAX_PADDING; i++)
      out[outOffset + i] = (byte) 0x5C;

    md.update(out, outOffset, MAX_PADDING + dlen);
    // The final MAC overwrites the start of out.
    return md.digest(out, outOffset, dlen);
  }

  /**
   * Picks the MAC form by comparing the int record version with TLS 1.0. A JSSLException, such as
   * an unknown digest name, passes through unchanged. Other failures, such as a DigestException or
   * an array index error from a short out buffer, are wrapped in a new JSSLException.
   */
  public static int mac(byte[] out,
                        int outOffset,
                        int contentType,
                        int version,
                        byte[] buffer,
                        int bufferOffset,
                        int count,
                        byte[] secret,
                        long seqno,
                        MessageDigest md)
    throws JSSLException
  {
    try {
      if (version < ProtocolVersion.TLSV1.getVersion())
        return mac_SSLv3(out, outOffset, contentType, buffer, bufferOffset, count, secret, seqno, md);
      else
        return mac_TLSv1(out, outOffset, contentType, version, buffer, bufferOffset, count, secret, seqno, md);
    }
    catch (JSSLException e) {
      throw e;
    }
    catch (Exception e) {
      throw new JSSLException("Mac error", e);
    }
  }

  /**
   * Appends padding after fragmentLength bytes and returns how many bytes were added, counting the
   * final length byte; block_size 0 or 1 adds nothing. The buffer needs room for up to block_size
   * extra bytes.
   */
  static int pad(ProtocolVersion version,
                 byte[] buffer,
                 int bufferOffset,
                 int fragmentLength,
                 int block_size,
                 Random random)
    throws JSSLException
  {
    if (block_size <= 1)
      return 0;

    // block_size 8 and fragmentLength 13 give padlen 2 and 3 added bytes, for a total of 16. An
    // already aligned fragment of 16 gets padlen 7, a whole extra block.
    int padlen = block_size - (fragmentLength % block_size) - 1;

    // Every byte, including the length byte, equals padlen, so the loop runs padlen + 1 times. The
    // SSLv3 branch below fills random pad bytes instead.
    if (!version.less(ProtocolVersion.TLSV1)) {
      for (int i = 0; i <= padlen; i++)
        buffer[bufferOffset + fragmentLength + i] = (byte) padlen;
    }
    else {
      byte[] tmp = new byte[padlen];
      random.nextBytes(tmp);

      System.arraycopy(tmp, 0, buffer, bufferOffset + fragmentLength, padlen);
      buffer[bufferOffset + fragmentLength + padlen] = (byte) padlen;
    }

    return padlen + 1;
  }

  /**
   * Returns how many trailing bytes to strip (padding plus length byte), 0 when block_size is 1 or
   * less, or -1 when padding is bad. SSLv3 checks only that padlen is below block_size. TLS also
   * requires padlen below fragmentLength and every pad byte before the length byte to equal
   * padlen; for example, a tail 02 02 02 returns 3.
   */
  static int unpad(int version,
                   byte[] fragment,
                   int fragment_offset,
                   int fragmentLength,
                   int block_size)
    throws JSSLException
  {
    if (block_size <= 1)
      return 0;

    int yes = 1;

    int padlen = fragment[fragment_offset + fragmentLength - 1] & 0xff;
    // Any version above SSLv3 counts as TLS; this takes the int form, unlike pad's
    // ProtocolVersion.
    boolean TLSv1 = version > ProtocolVersion.SSLV3.getVersion();
    boolean check_length = padlen >= (TLSv1 ? fragmentLength : block_size);

    if (check_length)
      yes = 0;

    // only TLS padding bytes are checked
    if (TLSv1) {
      // On a failed length check, TLS still runs the byte comparison over block_size / 2 bytes
      // instead of the bad length; the result stays -1.
      if (check_length)
        padlen = block_size / 2;

      for (int i = 0; i < padlen; i++) {
        if (padlen != (fragment[fragment_offset + fragmentLength - 2 - i] & 0xff))
          yes = 0;
      }
    }

    if (yes == 0)
      return -1;
    else
      return padlen + 1;
  }
}
