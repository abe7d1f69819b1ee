package com.gallerel.jdbc.slbase;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Reader;

/**
 * A reader that reads chars from a chunk of the given RandomAccessFile,
 * starting at a specified offset and ending after a specified number
 * of bytes.  Seeking and reading are not synchronized here; callers
 * sharing the file must do that themselves.
 */
class BaseCharStreamOnFileChunk extends Reader implements BaseLongData
{

    /**
     * Shared, caller-owned file. close() leaves it open, and its file pointer is moved by seek and
     * read.
     */
    RandomAccessFile file;
    /**
     * position counts bytes consumed within the chunk, not chars. offset is fixed at construction.
     */
    long position,offset;
    long length;

    /**
     * @param file Opened file to read from.
     * @param offset Absolute offset (in bytes) from start of file
     *               where this chunk begins.
     * @param length Total length (in bytes) of the chunk.
     */
    protected BaseCharStreamOnFileChunk(RandomAccessFile file,long offset,long length) {
      this.file = file;
      this.offset = offset;
      this.length = length;
      this.position = 0;
    } 

    /**
     * Reports bytes, not chars, left in the chunk. The result is truncated to int.
     */
    public int available() throws IOException {
      return (int )(length - position);
    } 

    public void close() throws IOException {
    }

    public synchronized void mark(int readAheadLimit) {
    } 

   
    public boolean markSupported() {
      return false;
    }

    public synchronized void reset() throws IOException {
    } 

    public int read() throws IOException {

      // Seeks only before the first char. Later reads rely on the file pointer not having been
      // moved by other users of the file.
      if ( position == 0 )
          file.seek(offset);
        
      int result;
      if ( position == length ) {
        result = -1;
      } 
      else {
        // readChar consumes two bytes, high byte first, so the position advances by 2 per char.
        result = file.readChar();
        position += 2;
      } 

      return result;
    } 

    /**
     * Returns -1 only when no char was stored. A short count means end of chunk was hit partway
     * through.
     */
    public int read(char[] buffer,int off,int len) throws IOException {
        int c = 0;
        int i = 0;
        int bytes = 0;

        // Stops at len chars or at the first -1. After end of chunk, read() is not called again in
        // this loop.
        for (; i < len && c > -1; i++) {
            c = read();
            if(c != -1){
                buffer[off+i] = (char)c;
                bytes++;
            }
        }

        return bytes == 0 ? -1 : bytes; 
    }
}
