package com.gallerel.protocol.streams;

import com.gallerel.common.time.UTCUtility;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_Buffer.Segment;

import java.io.IOException;

import org.omg.TimeBase.UtcT;

/**
 * OutputStream is a basic implementation of java.io.OutputStream which
 * writes into an underlying buffer, growing it as necessary.
 *
 */
public abstract class OutputStream extends java.io.OutputStream
{
   /**
    * Read by write(byte[], int, int); both of its branches currently take the same path.
    */
   protected boolean		m_adopting;

   // this lock is used so that the fetching of the next Segment
   // of m_buffer and the setting of m_buffer are atomic.
   private Object       m_buffer_mutex = new Object();
   private Buffer		m_buffer;	// current working buffer
   private Segment     m_segment;
   private int		m_total;
   private int		m_max;
   private int		m_index;
   /**
    * Growth step, equal to the buffer's initial length: the buffer grows by this amount each time,
    * and resetBuffer() trims it back to this size.
    */
   private int		m_grow_by;

   private UtcT			m_timeout;


   public
   OutputStream() {
   }

   public
   OutputStream(Buffer b) {
      this(b, UTCUtility.INFINITE_TIME);
   }

   public
   OutputStream(Buffer buffer, UtcT timeout)
   {
      m_buffer = buffer;
      if (m_buffer != null)
         m_grow_by = m_buffer.length();

      m_timeout = timeout;

      m_adopting = false;

      try	{
         // A failure here is ignored; the next write() fetches a segment or reports the problem
         // itself.
         resetBuffer();	// initialise the object
      } catch (IOException ioe) {
         // no-op
      }

      return;
   }

   /**
    SEE specification
    */
   public void
   write(int b)
   throws IOException
   {
      // m_index and m_max are absolute offsets into the segment's data, matching offset() and
      // offset() + length().
      if (m_segment == null || m_index >= m_max) {
         // Either no working Segment or end of working Segment

         if (m_buffer == null && !getBuffer()) {
            // giving up!
            throw new IOException("empty write Buffer");
         }

         synchronized (m_buffer_mutex) {
            m_segment = next_segment(m_buffer);
         }

         if (m_segment == null) {
            // Zeroing the bounds means the next write() tries to grow the buffer again instead of
            // writing into a stale segment.
            m_max = 0; m_index = 0;
            throw new IOException("failed to grow Buffer");
         } else {
            m_index = m_segment.offset();
            m_max = m_index + m_segment.length();
         }
      }

      (m_segment.data()).put_byte(m_index++, (byte) b);
      // m_total counts bytes written since the last reset, not the buffer's capacity.
      m_total++;

      return;
   }

   /**
    * SEE specification
    */
   @Override
  public void
   write(byte[] b)
   throws IOException
   {
      // A null array writes nothing. super.write then receives null with length 0, and its
      // handling of that is left to the base class.
      this.write(b, 0, b == null ? 0 : b.length);
      return;
   }

   /**
    * SEE specification.
    */
   @Override
  public void
   write(byte[] b, int off, int len)
   throws IOException
   {
      if (m_adopting) {
         // Both cases currently use the default write impl.
         super.write(b, off, len);
      } else {
         // Do the default write impl, which writes the bytes one
         // at a time.
         super.write(b, off, len);
      }

      return;
   }

   /**
    * @param b whether this stream is adopting
    */
   public void
   setAdopting(boolean b) {
      m_adopting = b;
      return;
   }

   /**
    * Return the total number of bytes written into the output
    * stream.
    */
   public int
   size() {
      return m_total;
   }

   public Buffer
   getUnderlyingBuffer(boolean detach) throws IOException
   {
      // Synchronize on the buffer mutex so that the buffer is not
      // swapped by another thread while it is being handed out.

      synchronized (m_buffer_mutex) {
         if (detach) {
            Buffer temp_buf = m_buffer;
            // setBuffer(null) also clears the segment and counters, so a later write() must obtain
            // a new buffer through getBuffer().
            setBuffer(null);
            return temp_buf;
         } else {
            return m_buffer;
         }
      }
   }

   public void setBuffer(Buffer buffer)
      throws IOException
   {
      synchronized (m_buffer_mutex) {
         m_buffer = buffer;
         m_grow_by = (m_buffer == null)
            ? 0
            : m_buffer.length();
      }

      // This runs outside the lock; resetBuffer() takes the mutex again itself.
      resetBuffer();
   }

   public void
   resetBuffer()
      throws IOException
   {
      synchronized (m_buffer_mutex) {
         m_segment = null;
         m_total = 0;
         m_max = 0;
         m_index = 0;

         if (m_buffer != null)
         {
            m_buffer.rewind();

            // This is the tricky bit.  The core idea is that we keep
            // growing by a constant ammount.  The only time that we
            // shrink is when we reset and we've got a buffer which
            // has been grown beyond its original size.  It wouldn't
            // really be valid to say that it had shrunk by a fixed
            // ammount and rather more valid to say that it had shrunk
            // down to its original size.

            if (m_buffer.length() > m_grow_by)
               m_buffer.trim(0, m_grow_by);
         }
      }
   }

   /**
    * Indicate to the stream that the underlying bytes of the stream
    * must be sent out.
    */
  public abstract void
  flush() throws IOException;

  public abstract void setContentLength(int len);

  /**
   * OutputStream is being reset.
   */
  public abstract void
  reset() throws IOException;

  /**
   * Obtain a working buffer when none is set.
   */
  public abstract boolean
  getBuffer() throws IOException;

  /**
   * Inform the OutputStream that the invocation which generated
   * the bytes is now complete after which no
   * more data will be written.
   */
	public abstract void
		complete();

  // HELPER METHODS:

  protected Segment
  next_segment(Buffer buffer)
  {
    Segment seg = get_free_segment(buffer);
    if( seg == null)
    {
        try{
            // The buffer grows by its original length, bounded by m_timeout. A grow of zero (an
            // empty initial buffer) or any exception makes the write fail.
            buffer.grow(m_grow_by, m_timeout);
        }catch(Exception e){
            return null;
        }
        seg = get_free_segment(buffer);
    }
    return seg;
  }

  private Segment
  get_free_segment(Buffer buffer)
  {
    // Returns the next segment in the buffer with a non-zero length,
    // or null if a suitable segment is not found.

    Segment seg = null;

    for( seg = buffer.next_segment();
      seg != null && seg.length() <= 0;
      seg = buffer.next_segment())
      ;

    return seg;
  }
}
