/*
 * Writes values in the SSP wire format to a NetOutput through a DataOutputStream, choosing per
 * type between fixed big-endian encodings and compact one-byte forms with an escape marker.
 * Strings go through the current transliterator, and decimals are packed into a reusable BCD
 * buffer that is filled from its end backwards. setOutputStream must be called before any write,
 * since the constructor leaves the streams unset. Positions can be read and moved so that a
 * four-byte value can be patched into an earlier offset.
 */
package com.gallerel.sequelink.ssp;

import com.gallerel.sequelink.net.NetOutput;
import com.gallerel.slutil.UtilException;
import com.gallerel.slutil.UtilTransliterator;

import java.io.DataOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.Random;

public class SspOutputStream {

  private static final byte[] sequeLinkBytes = { 83, // 'S'
      101, // 'e'
      113, // 'q'
      117, // 'u'
      101, // 'e'
      76, // 'L'
      105, // 'i'
      110, // 'n'
      107 // 'k'
      };

  /**
   * Tells encodeNibble whether the next nibble starts a new byte (low half) or fills the high half
   * of the current byte.
   */
  private boolean newNibble;

  /**
   * BCD scratch buffer, filled from the end toward the start; it starts at 80 bytes and is
   * replaced when a number needs more.
   */
  private byte[] byteBuf;

  /**
   * Start of the valid data in byteBuf; it moves down as bytes are added.
   */
  private int index;

  // 32 scramble key tables of 8 bytes each (placeholder values)
  private static final byte keyTables[][] = new byte[32][8];

  private DataOutputStream dataOutput;

  private NetOutput netOutput;

  private UtilTransliterator transliterator;

  /**
   * One-element out parameter through which the transliterator reports how many bytes of its
   * result to send.
   */
  private int[] returnedLength;

  private void encodeByte(byte b) {
    index--;
    byteBuf[index] = b;
  }

  private void encodeNibble(byte b) {
    if (newNibble) {
      index--;
      byteBuf[index] = b;
    } else {
      byteBuf[index] |= b << 4;
    }
    newNibble = !newNibble;
  }

  public final int getPosition() throws IOException {
    return netOutput.getPosition();
  }

  public UtilTransliterator getTransliterator() {
    return transliterator;
  }

  /**
   * Builds a size-byte block: byte 0 holds a random k, which selects one of the 32 tables (k >>>
   * 3), byte 1 holds len, then len bytes of buf, then random padding. Every byte after byte 0 is
   * XORed with a key stream that advances through the table and mutates it. A table entry is never
   * left at zero. Byte 0 stays plain, so the receiver can recover k.
   */
  private static byte[] scramble(byte buf[], int len, int size) {
    byte ktab[] = new byte[8];
    Random r = new Random();
    int k = r.nextInt() & 255;
    System.arraycopy(keyTables[k >>> 3], 0, ktab, 0, 8);
    byte q[] = new byte[size];
    q[0] = (byte) k;
    q[1] = (byte) len;
    System.arraycopy(buf, 0, q, 2, len);
    for (int i = len + 2; i < size; i++)
      q[i] = (byte) (r.nextInt() & 255);

    for (int j = 1, z = k % 8; j < size; j++) {
      q[j] ^= ktab[z] ^ ktab[0] * z;
      ktab[z] += z < 7 ? ktab[z + 1] : ktab[0];
      if (ktab[z] == 0)
        ktab[z] = 1;
      if (++z >= 8)
        z = 0;
    }

    return q;
  }

  /**
   * Must run before any write method, because dataOutput stays null until then.
   */
  public final void setOutputStream(NetOutput netOutput) {
    this.netOutput = netOutput;
    dataOutput = new DataOutputStream(netOutput);
  }

  public final void setPosition(int pos) throws IOException {
    netOutput.setPosition(pos);
  }

  public void setTransliterator(UtilTransliterator t) {
    transliterator = t;
  }

  public SspOutputStream(UtilTransliterator t) {
    transliterator = t;
    byteBuf = new byte[80];
    returnedLength = new int[1];
  }

  public final void writeSSPASCIIString(String s) throws IOException {
    int len = s.length();
    // The length is the char count, sent as a full four-byte int; each char keeps only its low 8
    // bits.
    writeSSPFullInt32(len);
    byte buf[] = new byte[len];
    for (int i = 0; i < len; i++)
      buf[i] = (byte) s.charAt(i);

    dataOutput.write(buf);
  }

  /**
   * Writes digit count, scale and packed digits, with the sign nibble 12 (positive) or 13
   * (negative) last. Example 12.50: trailing zero dropped, digits 1 2 5, scale 1, output 03 01 12
   * 5C. Example 1200: digits 1 2, no decimal point, so scale becomes -(4-2) = -2.
   */
  public final void writeSSPBcdType(BigDecimal v) throws IOException {
    int digitCount = 0;
    int scale = 0;
    int decimal = 0;
    newNibble = true;
    int quad;
    if (v.signum() == -1) {
      quad = 13;
      v = v.negate();
    } else {
      quad = 12;
    }
    String stringRep = v.toPlainString();
    int endIndex = stringRep.length();

    // get the last index of the string skipping the last chars if they are
    // zeros and decsep
    int index1 = endIndex - 1;
    char clast = stringRep.charAt(index1);
    for (; index1 > 0
        && (clast == '0' || clast == '.'); clast = stringRep.charAt(index1)) {
      if (clast == '.')
        endIndex = index1;
      index1--;
    }

    // get the first index of the string skipping the chars if they are
    // zeros and decsep
    int index2 = 0;
    char cfirst = stringRep.charAt(index2);
    for (; index2 < index1
        && (cfirst == '0' || cfirst == '.'); cfirst = stringRep.charAt(index2)) {
      if (cfirst == '.') {
        scale = index1 - index2;
        decimal = 1;
      }
      index2++;
    }

    // the number of bytes needed for the BCD output
    int totalLength = (index1 - index2 + 1) / 2 + 3;
    if (byteBuf.length < totalLength) {
      // grow byteBuf when it is too small
      byteBuf = new byte[totalLength];
    }
    index = totalLength;

    // push the sign nibble first
    encodeNibble((byte) quad);

    // Walks from the last kept digit to the first, so digits are stored least significant first,
    // working backwards in the buffer.
    for (int d = index1; d >= index2; d--) {
      char car = stringRep.charAt(d);
      if (car == '.') {
        scale = index1 - d;
        decimal = 1;
        continue;
      }
      // push the digit nibble
      encodeNibble((byte) (car - 48));
      digitCount++;
    }
    if (decimal == 0) {
      scale -= endIndex - (index1 + 1);
    } else if ((index1 == index2) && (stringRep.charAt(index1) == '.')) {
      // rare case
      digitCount++;
    }

    // here the scale and count are known
    encodeByte((byte) scale);
    encodeByte((byte) digitCount);
    dataOutput.write(byteBuf, index, totalLength - index);
  }

  public final void writeSSPBinaryType(byte v[]) throws IOException {
    dataOutput.writeInt(v.length);
    dataOutput.write(v);
  }

  public final void writeSSPCipherString(String s) throws IOException,
      UtilException {
    byte buf[] = transliterator.encode(s);
    // At most 79 encoded bytes are kept, scrambled into a 100-byte block.
    byte cipher[] = scramble(buf, Math.min(79, buf.length), 100);
    // 101 is the zero byte plus the 100-byte block; it fits the one-byte UInt32 form.
    writeSSPUInt32(101);
    dataOutput.write(0);
    dataOutput.write(cipher);
  }

  public final void writeSSPEnum(int v) throws IOException {
    writeSSPInt32(v);
  }

  public final void writeSSPErr(int v) throws IOException {
    writeSSPFullInt32(v);
  }

  public final void writeSSPFloatType(double f) throws IOException {
    dataOutput.writeDouble(f);
  }

  public final void writeSSPFullInt32(int i) throws IOException {
    dataOutput.writeInt(i);
  }

  /**
   * Overwrites four bytes at offset, then restores the current position so later writes continue
   * where they left off.
   */
  public final void writeSSPFullInt32(int offset, int i) throws IOException {
    int pos = netOutput.getPosition();
    netOutput.setPosition(offset);
    dataOutput.writeInt(i);
    netOutput.setPosition(pos);
  }

  public final void writeSSPIndicator(int i) throws IOException {
    writeSSPInt32(i);
  }

  public final void writeSSPInt16(int i) throws IOException {
    dataOutput.writeShort((short) i);
  }

  public final void writeSSPInt32(int i) throws IOException {
    // Values -127..126 take one byte; anything else is the marker 128 followed by four bytes. For
    // example, 200 becomes 80 00 00 00 C8.
    if (i >= -127 && i < 127)
      dataOutput.write(i);
    else {
      dataOutput.write(128);
      dataOutput.writeInt(i);
    }
  }

  public final void writeSSPInt8(int i) throws IOException {
    dataOutput.write((byte) i);
  }

  public final void writeSSPLongVarBinary(byte v[], int start, int len)
      throws IOException {
    writeSSPFullInt32(len);
    dataOutput.write(v, start, len);
  }

  public final void writeSSPLongVarChar(byte v[], int start, int len)
      throws IOException {
    writeSSPUInt32(len);
    dataOutput.write(v, start, len);
  }

  public final void writeSSPRealType(float f) throws IOException {
    dataOutput.writeFloat(f);
  }

  public final void writeSSPRefNum(int i) throws IOException {
    writeSSPUInt32(i);
  }

  public void writeSSPString(String ust) throws IOException, UtilException {
    // Only the first returnedLength[0] bytes of buf are sent, and that count is the length prefix.
    byte buf[] = transliterator.encode(ust, returnedLength);
    int tmpIndex = returnedLength[0];
    writeSSPUInt32(tmpIndex);
    dataOutput.write(buf, 0, tmpIndex);
  }

  public final void writeSSPUInt32(int i) throws IOException {
    // Values 0..254 take one byte; 255 marks a following four-byte value, and so do negatives.
    if (i >= 0 && i <= 254)
      dataOutput.write(i);
    else {
      dataOutput.write(255);
      dataOutput.writeInt(i);
    }
  }

  public final void writeSequeLink() throws IOException {
    dataOutput.write(sequeLinkBytes);
  }

  /**
   * The format id is written as a full int, the two lengths compactly, then both byte arrays.
   */
  public final void writeXid(SlXid xid) throws IOException {
    writeSSPFullInt32(xid.getFormatId());
    byte gtid[] = xid.getGlobalTransactionId();
    byte branch[] = xid.getBranchQualifier();
    writeSSPInt32(gtid.length);
    writeSSPInt32(branch.length);
    dataOutput.write(gtid);
    dataOutput.write(branch);
  }
}
