package com.gallerel.protocol.streams;

import com.gallerel.common.time.UTCTimedWait;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_Buffer.Segment;

import java.io.IOException;

import org.omg.TimeBase.UtcT;

/**
 * InputStream is a java.io.InputStream implementation which uses
 * an underlying Buffer as the source.  This means that the supplied
 * Buffer's length must be valid (ie. consistent with the total length
 * of its segments).
 *
 * Once the Buffer has been supplied to an InputStream ctor, that
 * InputStream can accept new Buffers by means of the appendBuffer()
 * method. Buffers appended in this manner are simply added to
 * the end of the current Buffer's segment list.
 *
 */
public abstract class InputStream extends java.io.InputStream 
{

	/**
	 * These are the value which InputStream's 'state' field can have.
	 */
	interface StreamState {
    	byte NEW = 0;
    	byte ACTIVE = 1;
    	byte CLOSED = 2;
    	byte ERROR = 3;
	}

	// PRIVATE NON FINAL:
	private Buffer            m_buffer;
	/**
	 * Segment being read; null until the first read or after reset(), which forces read() to fetch
	 * one through next_segment().
	 */
	private Segment           m_segment;
	private boolean           m_data_expected;
	/**
	 * Holds one byte handed back by readLine() when it sees a second '\r'; read() returns it
	 * before touching the segments, and it is not counted in m_read_count a second time.
	 */
	private int               m_pushed_char;
	private boolean           m_pushed;
	/**
	 * m_index and m_max are absolute positions in the segment's data, running from offset() to
	 * offset() + length(), not 0-based counts.
	 */
	private int               m_max;
	private int               m_index;
	/**
	 * Total bytes taken from the buffer since the last reset(); available() subtracts it from the
	 * buffer length.
	 */
	private int               m_read_count;
	private StringBuffer      m_scratch;  // for readLine()
	private UTCTimedWait      m_timed_wait;
	private UtcT              m_timed_end_time;
	private byte              m_state;

	public
	InputStream() throws IOException {
		// The string buffer is generated lazily -
                // many Input Streams will not use it.
	}

	public
	InputStream(Buffer b, UtcT expiry_time) throws IOException {
		// Store the Buffer we've been given.
		m_buffer = b;

		// The wait object is built with this stream, so appendBuffer() and eos() can wake a reader
		// blocked in next_segment().
		m_timed_wait = new UTCTimedWait(this);
		m_timed_end_time = expiry_time;

		// Mark this stream as having streaming data - all we
		// know is what has been passed on by way of the Buffer.
		m_data_expected = true;
		// Mark this stream as being in no state
		m_state = StreamState.NEW;
		// reset() sets the state to ACTIVE only because m_buffer is non-null; with a null Buffer
		// the stream stays NEW and read() throws.
		reset();
	}

	/**
	 * Reads the next byte of data from the input stream. The byte is
	 * returned as an integer in the range 0 to 255. -1 is returned if
	 * the end of the stream has been reached.
	 */
	public int
	read() throws IOException {
		int rc;

		// NEW and ERROR are refused, but CLOSED is not: a closed stream with no segment left goes
		// to next_segment(), which throws once complete() has dropped the buffer.
		if (m_state == StreamState.ERROR || m_state == StreamState.NEW)
			throw new IOException("Stream not active - failed read()");

		// Look for a pushed character and return it.

		if (m_pushed) {
			m_pushed = false;
			return(m_pushed_char);
		}

		// If the current segment pointer is null,
		// or we've reached the end of the current segment,
		// prepare the next segment (waiting for more data
		// if more is expected).

		if (m_segment == null || m_index >= m_max)
			if (!next_segment())
				// No further bytes - return EOS
				return -1;

		// Increment the overall read count (i.e. how much we've read
		// overall, not just in this segment)

		m_read_count++;

		// Return the byte found at the current index in the buffer,
		// increment the index, and return the byte (as an 'int').

		rc = m_segment.data().get_byte(m_index++);
		// Masking turns a signed byte such as -1 (0xFF) into 255, so a data byte never looks like
		// the -1 end-of-stream value.
		return(rc & 0xff);
	}

	/**
	* Fills the passed buffer with data from the stream beginning
	* with the current stream position (possibly blocking). After
	* this call returns, INSTREAM will be in the same position it
	* was prior to this call.
	*/
	public void
	peek(byte buf[], int offset, int length) throws IOException {

		// Snapshot of the read position so the loop below can read ahead and then put everything
		// back.
		Segment old_segment = m_segment;
		int old_index = m_index;
		int old_max = m_max;
		int old_read_count = m_read_count;
		boolean old_data_expected = m_data_expected;

		// The loop fills buf[offset] through buf[offset + length - 1]. A -1 at end of stream is
		// stored as the byte 0xFF.
		for(int i = offset; i < offset + length; i++)
			buf[i] = (byte)read();

		// Restore the segment that was current before reading.

		if (old_segment == null) {
			// Nothing read yet: back to the first segment. At end of stream the buffer stays put.
			if (old_read_count == 0)
				m_buffer.rewind();
			m_segment = null;
		}
		else if (m_segment != old_segment) {
			// Rewind the buffer to the first segment
			m_buffer.rewind();
			// Segments are found again by walking the buffer from the start and comparing with
			// equals(); if none matches, m_segment ends up null and the next read() moves on to a
			// new segment.
			while ((m_segment = m_buffer.next_segment()) != null)
				if (m_segment.equals(old_segment))
					// Have reached the original segment
					break;
		}
		// else, m_segment == old_segment and we don't need to do 
		// anything

		m_index = old_index;
		m_max = old_max;
		m_read_count = old_read_count;
		m_data_expected = old_data_expected;
		return;
	}

	/**
	 * Return the number of bytes in the underlying buffer which have
	 * not yet been read.
	 */
	public synchronized int
	available() throws IOException
	{
		// Return the buffer length less the bytes read so far

		int count = 0;

		if(m_buffer != null){
			count = m_buffer.length();
		}
		
		// This can go negative after complete() or a detach sets m_buffer to null while
		// m_read_count is still non-zero.
		return count - m_read_count;
	}
	
	/**
	 * Marks the stream closed and recycles the buffer; after this, reading into a new segment
	 * throws because m_buffer is null.
	 */
	public void complete() {
		m_data_expected = false;
		set_state(StreamState.CLOSED);
		if (m_buffer != null) {
			m_buffer.recycle();
			m_buffer = null;
		}
	}

	public void
	reset() throws IOException
	{
		// Repositions INSTREAM back to the start of the buffer.

		if (m_buffer != null) {
			m_buffer.rewind();
	
			// Mark this stream as ACTIVE (i.e. having been opened)
			set_state(StreamState.ACTIVE);
		}

		// The stream should now be back in the same state it was on 
		// the ctor - i.e. lacking a valid 'next_segment'.

		m_segment = null;
		// m_max == m_index == 0 together with a null segment makes the next read() call
		// next_segment().
		m_max = 0;
		m_index = 0;
		m_read_count = 0;
	}

	/**
	* Scan forward by reading bytes until the end of the header is
	* encountered.
	*/
	public abstract void skipToBody() throws IOException;

	/**
	 * Read the next line from this InputStream and return it.  Returns
	 * null when no further lines are available.
	 */
	public String readLine() throws IOException {

		// Lazily instantiate our scratch StringBuffer.
		if (m_scratch == null)
			m_scratch = new StringBuffer(80);
		else
			m_scratch.setLength(0);	// reset

		int     done = 0;
		boolean got_cr = false;
		int     t_ch;
		byte    ch;

		// Line endings are "\n", "\r\n" or a lone '\r' followed by another '\r'. A lone '\r'
		// followed by ordinary text is dropped, and the line goes on.
		t_ch = this.read();

		while (t_ch != -1 && done == 0) {
			ch = (byte)t_ch;

			switch (ch) {
			case '\r':
				if (got_cr == true) {
					// The second '\r' starts the next line, so it is pushed back for the next
					// read(). got_cr is still set to true after this, but the loop ends here
					// anyway.
					this.push_one(t_ch);
					done = 1;
				}
				got_cr = true;
				break;
			case '\n':
				done = 1;

				// we just want to ignore the \n
				break;
			default:
				got_cr = false;

				// Each byte is widened straight to a char, so bytes above 0x7F become Latin-1
				// characters and not a multi-byte decoding.
				m_scratch.append((char)ch);
			}
	
			if (done == 0)
				t_ch = this.read();
		}
	
		// When the stream ends without a terminator, null is returned and any partial text
		// gathered in m_scratch is thrown away.
		if (done != 0)
			return m_scratch.toString();
		else
			return null;
	}

	/**
	 * Returns the number of bytes read to date.
	 */
	public int readCount() {
		return m_read_count;
	}

	/**
	 * Add the contents of the given Buffer to the existing one.
	 */
	public synchronized void
	appendBuffer(Buffer buf, boolean more_data_expected) throws IOException {

		// Only an ACTIVE stream that still owns a buffer accepts more data, so nothing can be
		// appended after complete() or after the buffer is detached.
		if (m_buffer == null || m_state != StreamState.ACTIVE)
			throw new IOException("appendBuffer() failed - null param or bad stream state");

		// Append the supplied buffer to the end of our existing one's list
		m_buffer.append(buf);

		// Remember whether this buffer was the last one to expect
		m_data_expected = more_data_expected;

		// Prompt any read thread waiting to continue using this. 
		m_timed_wait.wake();

		return;
	}

	/**
	 * End of Stream.
	 */
	public synchronized void
	eos() 
	{
		// We know that no more information is going to come from this stream's
		// data source.  If there was a 'next_segment' call blocked awaiting
		// this condition, a call to this method lets the InputStream know not
		// to wait forever.

		m_data_expected = false;
		// Releases a reader blocked in next_segment(); once woken, that reader sees
		// m_data_expected false and returns end of stream unless new bytes have arrived.
		m_timed_wait.wake();
		return;
	}

	/**
	 * Retrieve a Buffer from the InputStream.
	 */
	public abstract Buffer
	getBuffer() throws IOException;

	/**
	 * Returns the URL which is associated with this request.
	 */
	public abstract String URL();

	/**
	 * Whether more data is expected for this input stream.
	 *
	 * @return boolean  True if more data is expected.
	 */
	public abstract boolean dataExpected(); 

	/**
	 * Returns a reference to the underlying Buffer.  If <code>
	 * detach</code> is true, then the Buffer reference is set to 
	 * null in this object.  
	 * @param detach boolean
	 * @return Buffer
	 */
	protected Buffer getUnderlyingBuffer(boolean detach)
        {
            // Detaching hands the Buffer's ownership to the caller. The read position is left
            // unchanged, so any further read that needs a new segment throws.
            if (detach) {
                Buffer	temp = m_buffer;
                m_buffer = null;
                return temp;
            } else {
                return m_buffer;
            }
        }

	/**
	 * Advance to the next non-empty segment, waiting for more data
	 * if more is expected.
	 */
	private synchronized boolean
	next_segment() throws IOException
	{
		// The name is inverted: true here means "still waiting", and it becomes false once data or
		// a pending-data flag is seen.
		boolean	 found_valid_segment;

		if(null == m_buffer){
			throw new IOException("Attempt to get next segment from empty stream");
		}

		// Skip any empty segments.

        for ( m_segment = m_buffer.next_segment();
              m_segment != null && m_segment.length() <= 0;
              m_segment = m_buffer.next_segment()) {
            ;
        }

		if( m_segment == null)
		{
			// Try and get additional data.
			// return false if there aren't additional data segments to be had.
	
			if(more_data_expected()){
				found_valid_segment = true;

				// This loop runs only while the stream is ACTIVE; a set_state() from another
				// thread ends the wait with false.
				while (found_valid_segment && m_state == StreamState.ACTIVE) {
					try {
						// Wait for the condition variable to trigger or for condition
						// to expire.
	
						if (! m_timed_wait.wait(m_timed_end_time, false)) {
							// Notify the InputStream that its data source will
							// no longer provide information.
							eos();
							// eos() is called before throwing so that any other waiter also stops
							// expecting data.
							throw new IOException("Timed out awaiting InputStream data");
						}

						// As all segments currently exhausted, see if any are currently
						// available
	
						boolean  available_bytes = (m_buffer.length() - m_read_count > 0);
	
						// m_read_count holds the bytes already consumed, compared with the
						// grown buffer length. Being woken while data is still
						// expected also leaves the wait.
						if(available_bytes || m_data_expected){
							found_valid_segment = false;
						} else {
							// No new data and none expected - mark as having no more input.
							set_state(StreamState.CLOSED);
							return false;
						}
					}catch(InterruptedException ignore){}
				}

				if (m_state != StreamState.ACTIVE)
					return false;
				// This can still be null, for example after a wake with no bytes appended, and
				// then the offset() call below throws a NullPointerException.
				m_segment = m_buffer.next_segment();
			}
			else{
				// Mark as having no more input.
				set_state(StreamState.CLOSED);
				return false;
			}
		}

		// A segment's bytes are read from offset() up to offset() + length() in its data; for
		// offset 16 and length 100, indices 16 through 115 are used.
		m_index = m_segment.offset();
		m_max   = m_index + m_segment.length();
		return true;
	}

	/**
	 * Push back a character that was "read" just in case we had to
	 * peek ahead to see if we had a line termination string.
	 */
	private void
	push_one(int   ch)
	{
		m_pushed_char = ch;
		m_pushed = true;
		return;
	}

	/**
	 * Whether more data is currently expected in this request - may change
	 * as the state of the Stream changes.
	 * The impl of this is managed by the appendBuffer() method
	 * and the eos() method.
	 *
	 * @return boolean  True if new data is anticipated.
	 */
	private boolean
	more_data_expected()
	{
		// Check whether m_data_expected is currently true - if it is not
		// Then there is no more data.  If it is true, however, we
		// delegate back to the outer type to see if more data is
		// really expected.
		if(m_data_expected != true)
			return false;
		else
			return this.dataExpected();
	}

	/**
	 * Contained objects such as output stream should be able to
	 * indicate that reads should cease immediately.
	 */
	private synchronized void
	set_state(byte s)
	{
		// Synchronized so that a state change made from another thread is visible to the wait loop
		// in next_segment().
		m_state = s;
		return;
	}
}
