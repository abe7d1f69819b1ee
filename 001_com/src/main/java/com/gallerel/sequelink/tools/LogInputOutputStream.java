/*
 * Hex-dumps the traffic of a data connection to a log file while passing it through: reads go to
 * the wrapped DataInputStream, writes go to the wrapped DataOutputStream, and every byte moved is
 * also logged as two hex digits. Only readByte, readInt, readLong, both readFully forms, skipBytes
 * and write(byte[], int, int) move data; available and close delegate, mark throws an Error, and
 * every other read or write method throws an IOException. The writing flag holds the direction of
 * the last transfer, and each change of direction starts a new labelled section.
 */
package com.gallerel.sequelink.tools;

import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * LogInputOutputStream tracing communications to a log file
 *
 * Tags: Java, Sequelink, Unimplemented
 **/

public class LogInputOutputStream
										extends InputStream
										implements DataOutput, DataInput {
  /**
   * Log file stream; stays null when the file could not be created, and then data still passes
   * through but nothing is logged.
   */
  DataOutputStream log;
  DataOutputStream dos;
  DataInputStream  dis;

    /**
     * Starts false, so the first read opens no "Read" header while the first write does open a
     * "Write" header.
     */
    boolean writing = false;
    /**
     * Bytes dumped since the last direction change; sets the grouping of four bytes per block and
     * sixteen per line.
     */
    int logPos      = 0;
    String[] hexDigits = {"0","1","2","3","4","5","6","7","8","9","A","B","C","D","E","F"};

  public LogInputOutputStream(String logfile, DataInputStream is, DataOutputStream os) {
    dis = is;
    dos = os;
    try {
    // The header is written only when the file opens; an IOException here is printed to the
    // console and the constructor returns normally.
    log = new DataOutputStream(new FileOutputStream( logfile ));
    log.writeBytes("SLX Client Log");
    writeNewLine();
    writeNewLine();
    log.flush();
    } catch (IOException ioe) {
      System.out.println("Error opening log file");
    }
  }

   public int available()
      throws IOException {
      return dis.available();
  }

 /**
  * Called before every read; on a switch from writing it clears the flag and column count, then
  * writes two line breaks and the "*** Read ***" header. The flag is updated before the null
  * check, so direction is tracked even without a log file.
  */
 private void checkReading() {
      if (writing) {
    writing = false;
    logPos = 0;
    if (log == null)
        return;
    try {
      writeNewLine();
      writeNewLine();
      log.writeBytes("*** Read ***");
      writeNewLine();
      log.flush();
    } catch (IOException ioe) {
    }


      }

  }

 /**
  * Same as checkReading, for the switch into the write direction.
  */
 private void checkWriting() {
    if (!writing) {
    writing = true;
    logPos = 0;
    if (log == null)
      return;
    try {
      writeNewLine();
      writeNewLine();
      log.writeBytes("*** Write ***");
      writeNewLine();
      log.flush();
    } catch (IOException ioe) {
    }
    }

 }

 /**
  * Closes the wrapped output stream, then the input stream; the log stream is not closed here.
  */
 public void close()
    throws IOException {
    dos.close();
    dis.close();
 }

  /**
   * IOExceptions while logging are swallowed, so the data transfer goes on when the log fails.
   */
  private void logBuffer(byte[] buffer, int offset, int len) {
    // no log file could be opened
    if (log == null)
      return;
    try {
      writeBuffer(buffer,offset,len);
      log.flush();
    } catch (IOException ioe) {
    }
  }


 public void mark(int x) {
    throw new Error("Log does not implement this method");
 }

 public boolean markSupported() {
    return false;
 }

 public int read()
    throws IOException {
    throw new IOException("Log does not implement this method");
 }

 public int read(byte[] b) throws IOException {
    throw new IOException("Log does not implement this method");
 }

 public int read(byte[] b, int off, int len) throws IOException {
    throw new IOException("Log does not implement this method");
 }

 public boolean readBoolean()
 throws IOException {
    throw new IOException("Log does not implement this method");
 }

 public byte readByte()
 throws IOException {
    checkReading();
    byte x = dis.readByte();
    byte[] b = new byte[1];
    b[0] = x;
    logBuffer(b,0,1);
    return x;

 }

 public char readChar()
 throws IOException {
    throw new IOException("Log does not implement this method");
 }

 public double readDouble()
 throws IOException {
    throw new IOException("Log does not implement this method");
 }

 public float readFloat()
 throws IOException {
    throw new IOException("Log does not implement this method");
 }

 public void readFully(byte[] buffer)
 throws IOException {
    checkReading();
    dis.readFully(buffer);
    logBuffer(buffer,0,buffer.length);
 }

 public void readFully(byte[] buffer, int offset, int len)
 throws IOException {
    checkReading();
    dis.readFully(buffer, offset, len);
    logBuffer(buffer,offset,len);
 }

 public int readInt()
 throws IOException {
    checkReading();
    int x = dis.readInt();
    // Splits the value back into big-endian bytes, the order DataInputStream read them in, so
    // 0x12345678 is logged as 12345678.
    byte[] b = new byte[4];
    b[0] = (byte) (x >>> 24);
    b[1] = (byte) ((x >>> 16) & 0xFF);
    b[2] = (byte) ((x >>> 8) & 0xFF);
    b[3] = (byte) (x & 0xFF);
    logBuffer(b,0,4);
    return x;

 }

 public String readLine()
 throws IOException {
    throw new IOException("Log does not implement this method");
 }

 public long readLong()
 throws IOException {
    checkReading();
    long x = dis.readLong();
    // Same big-endian split as readInt, over eight bytes.
    byte[] b = new byte[8];
    b[0] = (byte) (x >>> 56);
    b[1] = (byte) ((x >>> 48) & 0xFF);
    b[2] = (byte) ((x >>> 40) & 0xFF);
    b[3] = (byte) ((x >>> 32) & 0xFF);
    b[4] = (byte) ((x >>> 24) & 0xFF);
    b[5] = (byte) ((x >>> 16) & 0xFF);
    b[6] = (byte) ((x >>> 8) & 0xFF);
    b[7] = (byte) (x & 0xFF);
    logBuffer(b,0,8);
    return x;


 }

 public short readShort()
 throws IOException {
    throw new IOException("Log does not implement this method");
 }

 public String readUTF()
 throws IOException {
    throw new IOException("Log does not implement this method");
 }

 public int readUnsignedByte()
 throws IOException {
    throw new IOException("Log does not implement this method");
 }

 public int readUnsignedShort()
 throws IOException {
    throw new IOException("Log does not implement this method");
 }

 public void reset()
 throws IOException {
    throw new IOException("Log does not implement this method");
 }

 public long skip(long x)
 throws IOException {
    throw new IOException("Log does not implement this method");
 }

 public int skipBytes(int x)
 throws IOException {
    // Each skipped byte goes through readByte, so it still appears in the dump, and an end of
    // stream ends the loop with the wrapped stream's EOFException. A count of zero or less reads
    // nothing but still writes the note and returns the count.
    for (int i=0; i < x; i++)
      readByte();
    if (log != null) {
      writeNewLine();
      log.writeBytes("*** last "+x+" bytes skipped ***");
      writeNewLine();
    }
    return x;
 }

 public void write(int b)
 throws IOException {
    throw new IOException("Log does not implement this method");
 }

 public void write(byte[] b)
 throws IOException {
    throw new IOException("Log does not implement this method");
 }

 public void write(byte[] b , int offset, int len)
 throws IOException {
    checkWriting();
    // Logged before being sent, so the bytes appear in the log even when the wrapped write then
    // fails.
    logBuffer(b,offset,len);
    dos.write(b, offset, len);
 }

 public void writeBoolean(boolean b)
 throws IOException {
    throw new IOException("Log does not implement this method");
 }

 /**
  * After each byte, logPos sets the layout: a space after every fourth byte and a line break after
  * every sixteenth. For example, five bytes 01 to 05 at the start of a section give "01020304 05".
  */
 private void writeBuffer(byte[] x, int offset, int len)
 throws IOException {
   for (int i=0; i < len; i++) {
     writeByte(x[offset+i]);
     logPos++;
     if ((logPos % 4) == 0)
       log.writeBytes(" ");
     if ((logPos % 16) == 0)
       writeNewLine();
   }

 }

 /**
  * Writes the high half of the byte and then the low half; for (byte)0xA7 the sign-extended shift
  * gives 0x0FFFFFFA, which is masked to A, and then comes 7, giving "A7".
  */
 private void writeByte(byte b)
 throws IOException {
   writeTuple(b>>>4);
   writeTuple(b);
 }

 public void writeByte(int x)
 throws IOException {
    throw new IOException("Log does not implement this method");
 }

 public void writeBytes(String s)
 throws IOException {
    throw new IOException("Log does not implement this method");
 }

 public void writeChar(int x)
 throws IOException {
    throw new IOException("Log does not implement this method");
 }

 public void writeChars(String s)
 throws IOException {
    throw new IOException("Log does not implement this method");
 }

 public void writeDouble(double x)
 throws IOException {
    throw new IOException("Log does not implement this method");
 }

 public void writeFloat(float x)
 throws IOException {
    throw new IOException("Log does not implement this method");
 }

 public void writeInt(int x)
 throws IOException {
    throw new IOException("Log does not implement this method");
 }

 public void writeLong(long x)
 throws IOException {
    throw new IOException("Log does not implement this method");
 }

 /**
  * Uses the platform line separator and flushes, so each finished line reaches the file at once.
  */
 private void writeNewLine()
 throws IOException {
    log.writeBytes(System.getProperty("line.separator"));
    log.flush();
 }

 public void writeShort(int x)
 throws IOException {
    throw new IOException("Log does not implement this method");
 }

 /**
  * Only the low four bits select the digit, so callers may pass unmasked values.
  */
 private void writeTuple(int x)
 throws IOException {
     log.writeBytes( hexDigits[x & 0xF]);
 }

 public void writeUTF(String s)
 throws IOException {
    throw new IOException("Log does not implement this method");
 }


}
