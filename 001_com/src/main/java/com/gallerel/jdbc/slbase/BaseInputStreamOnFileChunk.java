/*
 * Presents the bytes of a RandomAccessFile from offset to offset+length as an InputStream.
 * position counts the bytes consumed inside that window, and the file is seeked to offset only
 * while position is still 0, so later calls rely on the file pointer staying where the previous
 * call left it. Bulk reads loop over the single-byte read, and skip goes through skipBytes; both
 * advance position.
 */
package com.gallerel.jdbc.slbase;

import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * InputStream over a chunk of a RandomAccessFile, starting at an offset
 * and limited to a given length.
 */

class BaseInputStreamOnFileChunk extends InputStream implements BaseLongData {

   RandomAccessFile file;
   long length;
   long offset;
   /**
    * Ranges from 0 to length and is the only end-of-window check; the file's own size is never
    * consulted.
    */
   long position;

   protected BaseInputStreamOnFileChunk(RandomAccessFile file,
                                        long offset, long length) {
      this.file = file;
      this.offset = offset;
      this.length = length;
      position = 0;
   }

   public int available()
      throws IOException {
      // The long remainder is narrowed to int, so a remainder above Integer.MAX_VALUE does not
      // come through intact.
      return (int) (length - position);
   }

   public void close() throws IOException {
   }

   public synchronized void mark(int readlimit) {
   }

   public boolean markSupported() {
      return false;
   }

   public int read()
      throws IOException {
      int result;
      if (position == 0) {
         file.seek(offset);
      }
      if (position == length) {
         result = -1;
      }
      else {
         result = file.readByte() & 0xFF;
         position += 1;
      }
      return result;
   }
   public int read(byte[] b)
      throws IOException {
      int result = 0;
      int numBytes = 0;
      for (int i = 0; (i < b.length) && (result > -1); i++) {
         result = read();
         if (result != - 1) {
            b[i] = (byte)result;
            numBytes++;
         }
      }
      // A zero-length array also ends here with -1, because the loop never runs.
      if (numBytes == 0)
         numBytes = -1;
      return numBytes;
   }
   public int read(byte[] b, int off, int len)
      throws IOException {
      int result = 0;
      int numBytes = 0;
      for (int i = 0; (!(i >= len)) && (result > -1); i++) {
         result = read();
         if (result != - 1) {
            b[off+i] = (byte)result;
            numBytes++;
         }
      }
      if (numBytes == 0)
         numBytes = -1;
      return numBytes;
   }
   public synchronized void reset()
      throws IOException {
   //currently no implementation is provided.
   }

   public long skip(long n)
      throws IOException {
      // Clamps the request to what is left in the window, e.g. length 10, position 7, n 5 skips at
      // most 3.
      long numBytesToSkip = length - position;
      if (n > numBytesToSkip)
         n = numBytesToSkip;
      if (position == 0) {
         file.seek(offset);
      }
      // skipBytes may skip fewer bytes than asked, so position advances by the count it actually
      // returns.
      n = file.skipBytes((int)n);
      position += n;
      return n;
   }
}
