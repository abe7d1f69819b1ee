package com.gallerel.slutil;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

/**
 * <p><dl>
 * <dt><b>Purpose:</b>
 * <dd>Provides a wrapper to a character reader, from which it is able to produce
 *  a UCS-2 via an <code>InputStream</code> interface.
 * </dl><p>
 */
public class UtilCharacterReaderToUCS2InputStream extends InputStream
{
 /**
  * The wrapped Reader; each char it yields becomes two bytes, high byte first.
  */
 private Reader reader;
 /**
  * True when the next read() must fetch a new char; false while its low byte is still pending.
  */
 boolean hibyte=true;
 boolean markHibyte=false;
 int markCurrent;
 /**
  * The char most recently read, held so its low byte can be returned on the next call.
  */
 int current;

/**
 * Constructor.<p>
 * 
 * @param reader Reader object that is to be wrapped as an InputStream.
  */

public UtilCharacterReaderToUCS2InputStream(Reader reader)
{
 this.reader=reader;
}
 
/**
 * Only a pending low byte can be returned without touching the reader, so the answer is 0 or 1.
 */
public int available() throws IOException
{
 return hibyte ? 0 : 1;
}

public synchronized void close() throws IOException
{
 reader.close();
}

/**
 * readAheadLimit counts bytes, but the reader marks in chars: 5 bytes become (5+1)/2 = 3 chars.
 */
public synchronized void mark(int readAheadLimit)
{
   // Remembers which half of a char the stream was at, so reset() can restore it.
   markHibyte = hibyte;
   markCurrent = current;
   try
   {
    reader.mark((readAheadLimit+1)/2);
   }
   catch (IOException e)
   {
    // mark failures are ignored
   }
}

public boolean markSupported()
{
 return reader.markSupported();
}

/**
 * Each char becomes two bytes, high byte first: 0x12AB gives 0x12, then 0xAB. End of stream (-1)
 * can only occur when a high byte is due.
 */
public synchronized int read() throws IOException
{
 int result;
 if (hibyte)
 {
  current=reader.read();
  if (current==-1)
   return -1;
  hibyte=false;
  result=((current>>8)&0xff);
 }
 else
 {
  hibyte=true;
  result=current&0xff;
 }
 return result;
}

public synchronized void reset() throws IOException
{
 reader.reset();
 hibyte=true;
 if (!markHibyte)
 { 
   // the mark was taken between the two bytes of a character: restore its pending low byte
   current = markCurrent;
   hibyte = false;
 }
}
}
