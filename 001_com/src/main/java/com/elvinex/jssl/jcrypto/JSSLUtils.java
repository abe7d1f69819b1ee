package com.elvinex.jssl.jcrypto;

import com.elvinex.jcrypto.coders.Base64Coder;
import com.elvinex.jcrypto.coders.DERCoder;
import com.elvinex.jpkiplus.x509.Name;
import com.elvinex.jssl.impl.DistinguishedName;
import com.elvinex.jssl.impl.SSLException;
import com.elvinex.jssl.jcrypto.impl.JBulkCipherAlgorithm;
import com.elvinex.jssl.jcrypto.impl.JHashAlgorithm;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.util.Vector;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Miscellaneous tools for loading, saving, Base-64-encoding byte arrays and
 * PEM files.
 */
public class JSSLUtils  {

  private static SecureRandom strongPRNG = null;
  private static SecureRandom paddingPRNG = null;

  private static final byte[] beginDat = getBytes("-----BEGIN ");
  private static final byte[] lineDat = getBytes("-----");
  private static final byte[] endDat = getBytes("-----END ");

  private static final String PEM_BEGIN = "-----BEGIN ";
  private static final String PEM_END = "-----END ";
  private static final String PEM_CERT = " CERTIFICATE-----";
  private static final String PEM_RSA_PRIV = " RSA PRIVATE KEY-----";

  private JSSLUtils() {
  }

  /**
   * Concatenate byte array sections.
   *
   * @return Concatenation of given byte arrays.
   */
  public static byte[] concatenate(byte[] data1, int offset1, int length1,
                                   byte[] data2, int offset2, int length2) {

    byte[] concat;

    // An empty side returns the other section through extract, which may hand back that array
    // itself rather than a new one.
    if (length1 == 0) {
      concat = extract(data2, offset2, length2);
    } else if (length2 == 0) {
      concat = extract(data1, offset1, length1);
    } else {
      concat = new byte[length1 + length2];
      System.arraycopy(data1, offset1, concat, 0, length1);
      System.arraycopy(data2, offset2, concat, length1, length2);
    }

    return concat;
  }

  /**
   * Concatenate the given byte arrays.
   *
   * @see #concatenate(byte[],int,int,byte[],int,int)
   */
  public static byte[] concatenate(byte[] data1, byte[] data2) {
    return concatenate(data1, 0, data1.length, data2, 0, data2.length);
  }

  /**
   * Downloads the data from the given URL.
   *
   * @return The downloaded data.
   */
  public static byte[] download(URL url) throws IOException {

    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    InputStream is = url.openStream();
    byte[] data = new byte[1024];
    int dataLength;

    // read returns -1 at end of stream; a zero-length read just writes nothing and the loop goes
    // on.
    while((dataLength = is.read(data)) >= 0) {
      baos.write(data, 0, dataLength);
    }

    is.close();

    return baos.toByteArray();
  }

  /**
   * Check if two sections of byte arrays match.
   *
   * @return if they match.
   */
  public static boolean equals(byte[] data1, int offset1, int length1,
                               byte[] data2, int offset2, int length2) {

    if (length1 != length2) {
      return false;
    }

    for (int pos=0; pos<length1; pos++) {
      if (data1[offset1+pos] != data2[offset2+pos]) {
        return false;
      }
    }

    return true;
  }

  /**
   * Check if two byte arrays are equal.
   *
   * @return if they are equal.
   */
  public static boolean equals(byte[] data1, byte[] data2) {

    return equals(data1, 0, data1.length, data2, 0, data2.length);
  }

  /**
   * Extracts a section from the given array.
   *
   * @return A new array, containing the given section.
   */
  public static byte[] extract(byte[] data, int offset, int length) {

    byte[] extractedData;

    // When the whole array is requested the input itself is returned, not a copy, so callers must
    // not modify the result if they still need the input.
    if((offset == 0) && (length == data.length)) {
      extractedData = data;
    } else {
      extractedData = new byte[length];
      System.arraycopy(data, offset, extractedData, 0, length);
    }

    return extractedData;
  }

  /**
   * Decode Base64-encoded data.
   *
   * @return The decoded data.
   */
  public static byte[] fromBase64(byte[] base64data) throws SSLException {

    return fromBase64(base64data, 0, base64data.length);
  }

  /**
   * Decode Base64-encoded data.
   *
   * @return The decoded data.
   */
  public static byte[] fromBase64(byte[] base64data, int offset,
                                   int length)
    throws SSLException {
    byte[] data;

    try {
      data = (new Base64Coder()).fromBase64Final(base64data, offset, length);
    } catch (Exception exception) {
      throw new SSLException("Base64-decoding error", exception);
    }

    return data;
  }

  /**
   * Decodes a PEM-encoded object.
   *
   * @return Buffer containing the DER-encoded object.
   */
  public static byte[] fromPEM(byte[] pemData, int offset, int length,
                               String pemTypeName)
    throws SSLException {

    byte[] beginMarkerDat = getBytes(pemTypeName);
    int endOffset = offset+length;
    int beginOffset;
    int beginTypeOffset;
    int lineOffset;
    int endTypeOffset;
    int offset_1 = offset;

    for(;;) {

      // Searching runs over the whole array, not just up to endOffset, so each hit is checked
      // against endOffset afterwards.
      beginOffset = memMem(beginDat, pemData, offset_1);
      if ((beginOffset < 0) || (beginOffset >= endOffset)) {
        throw new SSLException("PEM object not found");
      }
      // The type name is searched from 10 bytes past the begin marker, which is exactly the length
      // of "-----BEGIN ".
      beginTypeOffset = memMem(beginMarkerDat, pemData, beginOffset+10);
      // The closing dashes are searched from the same point, so a match counts only if the type
      // name sits before the first "-----" after the marker.
      lineOffset = memMem(lineDat, pemData, beginOffset+10);
      // lineOffset must also lie before endOffset so that a marker starting inside the section but
      // closing beyond it is rejected.
      if ((beginTypeOffset >= 0) && (beginTypeOffset < lineOffset) &&
          (lineOffset < endOffset)) {
        break; //Correct
      }
      // No closing dashes after a non-matching marker means no later marker can be well formed, so
      // scanning stops here.
      if (lineOffset < 0) {
        throw new SSLException("Cannot parse PEM data");
      }

      // Resume from the closing dashes of the non-matching marker; they cannot themselves match
      // "-----BEGIN " at this offset, so the loop always moves forward.
      offset_1 = lineOffset;
    }

    // Skipping 5 bytes jumps past the closing "-----", so the Base64 body begins right after the
    // begin line.
    endTypeOffset = memMem(endDat, pemData, lineOffset+5);
    if ((endTypeOffset < 0) || (endTypeOffset>endOffset)) {
      throw new SSLException("Cannot parse PEM data");
    }

    // The body length excludes the 5 closing dashes; for example lineOffset 30 and endTypeOffset
    // 100 decode 65 bytes starting at offset 35.
    return fromBase64(pemData, lineOffset+5, endTypeOffset - lineOffset - 5);
  }

  /**
   * Decodes a PEM-encoded object.
   *
   * @return Buffer containing the DER-encoded object.
   */
  public static byte[] fromPEM(byte[] pemData, String pemTypeName)
    throws SSLException {

    return fromPEM(pemData, 0, pemData.length, pemTypeName);
  }

  /**
   * Maps characters 0-255 to 0x00-0xFF.
   *
   * @return the corresponding byte array.
   */
  public static byte[] getBytes(String str) {
    return getBytes(str, 0, str.length());
  }

  /**
   * Maps characters 0-255 to 0x00-0xFF.
   *
   * @return the corresponding byte array.
   */
  public static byte[] getBytes(String str, int offset, int length) {
    byte[] result = new byte[length];
    for(int pos = 0; pos<result.length; pos++) {
      // Casting to byte keeps only the low 8 bits, so characters above 255 lose their high byte.
      result[pos] = (byte)str.charAt(offset+pos);
    }
    return result;
  }

  /**
   * Returns the padding pseudorandom number generator.
   *
   * @see #setWeakRandom
   *
   * @return the padding pseudorandom number generator.
   */
  public static SecureRandom getPaddingPRNG() { return paddingPRNG; }

  /**
   * Returns the strong pseudorandom number generator.
   *
   * @see #setStrongRandom
   *
   * @return the strong pseudorandom number generator.
   */
  public static SecureRandom getStrongPRNG() { return strongPRNG; }

  /**
   * Maps characters 0-65535 to 0x0000-0xFFFF (big-endian order).
   *
   * @return the corresponding UTF-16BE-encoded byte array.
   */
  public static byte[] getUnicodeBytes(String str) {
    return getUnicodeBytes(str, 0, str.length());
  }

  /**
   * Maps characters 0-65535 to 0x0000-0xFFFF (big-endian order).
   *
   * @return the corresponding UTF-16BE-encoded byte array.
   */
  public static byte[] getUnicodeBytes(String str, int offset, int length) {
    byte[] result = new byte[2*length];
    for(int pos = 0; pos<length; pos++) {
      char ch = str.charAt(offset+pos);
      // The high byte comes first; for example the character 0x0141 becomes 0x01 followed by 0x41.
      result[2*pos] = (byte)(ch >> 8);
      result[2*pos+1] = (byte)ch;
    }

    return result;
  }

  static final boolean isDER(byte[] jObjectData, int offset, int length) {
    // A DER SEQUENCE starts with tag 0x30; a negative second byte means its high bit is set, which
    // is the long form of the length.
    return ((length > 1) && (jObjectData[offset] == 0x30) &&
            (jObjectData[offset+1] < 0));
  }

  /**
   * Loads binary data from the given file.
   *
   * @return the loaded data.
   */
  public static byte[] load(File file)
    throws IOException {

    DataInputStream dis = new DataInputStream(new FileInputStream(file));
    // The array is sized by available(), which for a file stream is taken to be the remaining
    // length; readFully then fails if fewer bytes arrive.
    byte[] data = new byte[dis.available()];
    dis.readFully(data);
    dis.close();

    return data;
  }

  /**
   * Loads binary data from the given file.
   *
   * @return the loaded data.
   */
  public static byte[] load(String fileName)
    throws IOException {

    return load(new File(fileName));
  }

  /**
   * Loads a certificate from file.
   *
   * @return The loaded certificate (DER-encoded).
   */
  public static byte[] loadCertificate(String fileName)
    throws IOException {

    JSSLCertificate jcert = JSSLCertificate.load(fileName);
    return jcert.toDER();
  }

  /**
   * Loads a certificate chain from file.
   *
   * @see #loadCertificate
   * @see #saveCertificateChain
   *
   * @return The loaded certificate chain(DER-encoded).
   */
  public static byte[][] loadCertificateChain(String fileName)
    throws IOException {

    byte[][] certificates;

    DataInputStream dis = new DataInputStream(new FileInputStream(fileName));
    // The format is a 4-byte big-endian count followed by, for each certificate, a 4-byte length
    // and its bytes, as written by saveCertificateChain.
    int length = dis.readInt();
    certificates = new byte[length][];
    for(int pos = 0; pos < length; pos++) {
      certificates[pos] = new byte[dis.readInt()];
      dis.readFully(certificates[pos]);
    }
    dis.close();

    return certificates;
  }

  /**
   * Loads all certificates contained in the given directory.
   *
   * @return The loaded certificate chain(DER-encoded).
   */
  public static byte[][] loadCertificateDirectory(String dirName)
    throws IOException {

    JSSLCertificate[] jcerts = JSSLCertificates.loadDirectory(dirName);
    byte[][] certs = new byte[jcerts.length][];
    for(int count = 0; count < certs.length; count++) {
      certs[count] = jcerts[count].toDER();
    }

    return certs;
  }

  /**
   * Loads a private key from a PKCS#8 file.
   *
   * @return the loaded private key.
   */
  public static PrivateKey loadKey(String fileName, String password)
    throws Exception {

    JSSLPrivateKey jpriv = JSSLPrivateKey.loadPKCS8(fileName, password);
    return jpriv.getPrivateKey();

  }

  /**
   * Loads objects contained in a PEM file.
   *
   * @return the loaded objects.
   */
  public static Vector loadPEMFile(String fileName)
    throws Exception {

    Vector objects = new Vector();
    DataInputStream dis =
        new DataInputStream(new FileInputStream(fileName));
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    String typeLine;

    do {
      baos.reset();

      // Lines before a "-----BEGIN " line are skipped; reaching the end of the file without one
      // ends the loop.
      while((typeLine = dis.readLine()) != null) {
        if (typeLine.startsWith(PEM_BEGIN)) { // PEM object type found
          break;
        }
      }
      if (typeLine == null) { break;}

      // Only certificate and RSA private key bodies are Base64-decoded; other types are read past
      // without decoding.
      boolean decode = (typeLine.endsWith(PEM_CERT) ||
                        typeLine.endsWith(PEM_RSA_PRIV));

      String pemLine;
      Base64Coder coder = new Base64Coder();
      // One coder is used across all body lines so Base64 groups split between lines decode
      // correctly.
      while((pemLine = dis.readLine()) != null) {

        if (pemLine.startsWith(PEM_END)) { // PEM END found
          break;
        }

        // Empty lines inside the body are skipped.
        if (decode && (pemLine.length() > 0)) {
          try {
            baos.write(coder.fromBase64Update(getBytes(pemLine)));
          } catch (Exception e) {
            throw new SSLException("PEM-decoding error.", e);
          }
        }
      }

      // A begin line with no matching end line is an error, not silent truncation.
      if (pemLine == null) {
        throw new SSLException("PEM-decoding error: no `-----END ' found.");
      }

      // Knows its PEM type: decode
      byte[] data = baos.toByteArray();

      if (typeLine.endsWith(PEM_CERT)) {
        objects.addElement(data);
      } else if (typeLine.endsWith(PEM_RSA_PRIV)) {
        objects.addElement(JSSLPrivateKey
                           .fromPKCS1(data).getPrivateKey());
      } else { // Unknown PEM type
        // Unknown types still add a null entry so the result keeps one slot per PEM object in file
        // order.
        objects.addElement(null);

      }

    } while (typeLine != null); // Reads through EOF

    dis.close();

    return objects;
  }

  /**
   * Loads partial binary data from the given file.
   *
   * @return the loaded data.
   */
  public static byte[] loadPartial(File file, int length)
    throws IOException {

    DataInputStream dis = new DataInputStream(new FileInputStream(file));
    byte[] data = new byte[length];
    int offset = 0;
    int n;

    // read may return fewer bytes than asked, so the loop repeats until length bytes are read or
    // end of file.
    while((offset < length) &&
          ((n = dis.read(data, offset, length-offset)) >= 0)) {
      offset += n;
    }

    // A file shorter than length yields a trimmed array of only the bytes read.
    if (offset < length) {
      byte[] data_1 = new byte[offset];
      System.arraycopy(data, 0, data_1, 0, offset);
      data = data_1;
    }

    dis.close();

    return data;
  }

  /**
   * Loads partial binary data from the given file.
   *
   * @return the loaded data.
   */
  public static byte[] loadPartial(String fileName, int length)
    throws IOException {

    return loadPartial(new File(fileName), length);
  }

  /**
   * Emulates C memmem(3)
   *
   * @return offset index of the found item, or -1 if nothing is found.
   */
  public static int memMem(byte[] item, int offset, int length,
                           byte[] source, int soffset, int slength,
                           int start) {

    int isize = item.length;
    int ssize = source.length;

    // An empty item matches at the start position, and a negative start is returned unchanged, so
    // a -1 from an earlier search falls through as -1.
    if ((length == 0) || (start < 0)) {
      return start;
    }

    /* Brute force search */
    byte first = item[offset];
    // pos is relative to soffset and ranges only up to slength-length, so a match never runs past
    // the searched section.
    for(int pos = start; pos <= (slength-length); pos++) {
      // Comparing the first byte before the full comparison avoids calling equals at most
      // positions.
      if ((first == source[soffset+pos]) &&
          equals(item, offset, length, source, soffset+pos, length)) {
        return pos;
      }
    }

    return -1;
  }

  /**
   * Emulates C memmem(3)
   *
   * @return offset index of the found item, or -1 if nothing is found.
   */
  public static int memMem(byte[] item, byte[] source, int start) {

    return memMem(item, 0, item.length, source, 0, source.length, start);
  }

  /**
   * Exchanges the seed.
   */
  public static void mutateSeed(byte[] data, int offset, int length,
                                String password) throws SSLException {

    // The MD5 of the UTF-16BE password bytes gives a 16-byte key, matching the 128-bit RC4 cipher
    // below.
    MessageDigest hash = JHashAlgorithm.MD5.getHash();
    hash.update(getUnicodeBytes(password));
    byte[] key = hash.digest();
    Cipher bulkCipher = JBulkCipherAlgorithm.RC4_128.getBulkCipher();
    try {
      bulkCipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "RC4"));
      // The encrypted data is fed into both generators as new seed material; this throws when the
      // generators are not installed.
      seed(bulkCipher.doFinal(extract(data, offset, length)));
      byte[] newData = new byte[length];
      // strongPRNG is read only after seed succeeded, so it is known to be non-null here.
      strongPRNG.nextBytes(newData);
      for (int pos=0; pos<length; pos++) {
        // The caller's data is overwritten in place by XOR with fresh random bytes.
        data[offset+pos] ^= newData[pos];
      }
    } catch (Exception e) {
      throw new SSLException("Seed exception", e);
    }
  }

  /**
   * Exchanges the seed.
   */
  public static void mutateSeed(byte[] data, String password) throws SSLException {
    mutateSeed(data, 0, data.length, password);
  }

  /**
   * Saves binary data to the given file.
   */
  public static void save(byte[] data, int offset, int length,
                          File file) throws IOException {

    FileOutputStream fos = new FileOutputStream(file);
    fos.write(data, offset, length);
    fos.close();
  }

  /**
   * Saves binary data to the given file.
   */
  public static void save(byte[] data, int offset, int length, String fileName)
    throws IOException {

    save(data, offset, length, new File(fileName));
  }

  /**
   * Saves binary data to the given file.
   */
  public static void save(byte[] data, File file)
    throws IOException {

    save(data, 0, data.length, file);
  }

  /**
   * Saves binary data to the given file.
   */
  public static void save(byte[] data, String fileName)
    throws IOException {

    save(data, new File(fileName));
  }

  /**
   * Saves a certificate chain to file.
   *
   * @see #loadCertificate
   * @see #loadCertificateChain
   */
  public static void saveCertificateChain(byte[][] certificates, String fileName)
    throws IOException {

    DataOutputStream dos = new DataOutputStream(new FileOutputStream(fileName));
    int length = certificates.length;
    // The count and each length are written as 4-byte big-endian ints, the layout
    // loadCertificateChain reads back.
    dos.writeInt(length);
    for(int pos = 0; pos < length; pos++) {
      dos.writeInt(certificates[pos].length);
      dos.write(certificates[pos]);
    }
    dos.close();
  }

  /**
   * Saves a private key to a PKCS#8 file.
   */
  public static void saveKey(PrivateKey privateKey, String fileName,
                             String password)
    throws Exception {

    JSSLPrivateKey jpriv = new JSSLPrivateKey(privateKey);

    save(jpriv.toPKCS8(password), fileName);
  }

  /**
   * Generate new values for random number generators.
   */
  public static void seed(byte[] secret) throws SSLException {

    seed(secret, 0, secret.length);
  }

  /**
   * Generate new values for random number generators.
   */
  public static void seed(byte[] secret, int offset, int length) throws SSLException {

    // Both generators must be set, because the padding one is reseeded from the strong one.
    if ((strongPRNG == null) || (paddingPRNG == null)) {
      throw new SSLException("Pseudorandom number generators not installed");
    }

    strongPRNG.setSeed(extract(secret, offset, length));
    // The padding generator is reseeded from the strong one
    byte[] paddingSeed = new byte[8];
    strongPRNG.nextBytes(paddingSeed);
    paddingPRNG.setSeed(paddingSeed);
  }

  /**
   * Seeds the random number generators, ignoring any failure.
   */
  public static void seedPRNG(byte[] secret) {
    // Failures, such as generators not being installed, are swallowed; the call then has no
    // effect.
    try {
      seed(secret);
    } catch (SSLException e) {
    }
  }

  /**
   * Sets the pseudorandom number generators.
   *
   * @see #getPaddingPRNG
   * @see #getStrongPRNG
   */
  public static void setPRNGs(SecureRandom strongPRNG,
                              SecureRandom paddingPRNG) {

    JSSLUtils.strongPRNG = strongPRNG;
    JSSLUtils.paddingPRNG = paddingPRNG;
  }

  /**
   * Sets the strong pseudorandom number generator.
   *
   * @see #getStrongPRNG
   * @see #setPRNGs
   */
  public static void setStrongRandom(SecureRandom rnd) {
    // The padding generator is kept as it is; only the strong one is replaced.
    setPRNGs(rnd, getPaddingPRNG());
  }

  /**
   * Sets the weak pseudorandom number generator, used as the padding
   * generator.
   *
   * @see #setPRNGs
   * @see #getPaddingPRNG
   */
  public static void setWeakRandom(SecureRandom rnd) {
    // The strong generator is kept as it is; only the padding one is replaced.
    setPRNGs(getStrongPRNG(), rnd);
  }

  /**
   * Encodes binary data in Base64 format.
   *
   * @return The Base64-encoded data.
   */
  public static byte[] toBase64(byte[] rawData) throws SSLException {

    return toBase64(rawData, 0, rawData.length);
  }

  /**
   * Encodes binary data in Base64 format.
   *
   * @return The Base64-encoded data.
   */
  public static byte[] toBase64(byte[] rawData, int offset,
                                int length)
    throws SSLException {

    byte[] base64Data;

    try {
      base64Data = (new Base64Coder()).toBase64Final(rawData, offset, length);
    } catch (Exception exception) {
      throw new SSLException("Base64-encoding error", exception);
    }

    return base64Data;
  }

  /**
   * Encodes a DER-encoded object in PEM format.
   *
   * @return The PEM-encoded data.
   */
  public static byte[] toPEM(byte[] rawData, int offset, int length,
                             String pemTypeName) throws SSLException {

    String beginMarker = 
      new StringBuffer(PEM_BEGIN).append(pemTypeName).append("-----\r\n").toString();
    String endMarker = 
      new StringBuffer(PEM_END).append(pemTypeName).append("-----\r\n").toString();

    byte[] beginMarkerDat = getBytes(beginMarker);
    int beginMarkerSize = beginMarkerDat.length;
    byte[] endMarkerDat = getBytes(endMarker);
    int endMarkerSize = endMarkerDat.length;
    byte[] base64Data = toBase64(rawData, offset, length);
    int dataSize =  base64Data.length;
    // The result is begin marker, Base64 body and end marker packed together in that order.
    byte[] pemData = new byte[beginMarkerSize+dataSize+endMarkerSize];
    System.arraycopy(beginMarkerDat, 0, pemData, 0,
                     beginMarkerSize);
    System.arraycopy(base64Data, 0, pemData, beginMarkerSize,
                     dataSize);
    System.arraycopy(endMarkerDat, 0, pemData,
                     beginMarkerSize+dataSize, endMarkerSize);

    return pemData;
  }

  /**
   * Encodes a DER-encoded object in PEM format.
   *
   * @return The PEM-encoded data.
   */
  public static byte[] toPEM(byte[] rawData, String pemTypeName)
    throws SSLException {

    return toPEM(rawData, 0, rawData.length, pemTypeName);
  }

  /**
   * Obtains a string form of the given distinguished name.
   *
   * @return A string form of the given distinguished name.
   */
  public static String toString(DistinguishedName dn)
    throws SSLException {

    try {
      return (new Name(DERCoder.decode(dn.getName()))).toString();
    } catch (Exception e) {
      throw new SSLException("Distinguished name error", e);
    }
  }
}
