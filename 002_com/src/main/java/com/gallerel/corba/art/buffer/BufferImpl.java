package com.gallerel.corba.art.buffer;

import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_Buffer.Segment;
import com.gallerel.corba.IT_Buffer.Storage;
import com.gallerel.corba.art.CoreExceptionMessages;

import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.OctetSeqHolder;
import org.omg.TimeBase.UtcT;

/**
 * Chain of segments split into an eclipsed prefix, from m_first_segment up to
 * m_first_visible_segment, and the visible data after it. The eclipsed and visible lengths always
 * sum to the data still held, and every segment walk relies on the segment counts and lengths
 * matching the chain.
 */
public class
    BufferImpl
    extends LocalObject
    implements Buffer
{
    /////////////////////////////////////
    // Fields
    /////////////////////////////////////

    //
    // Length of data for "visible" portion of buffer. This includes
    // segments returned by 'next_segment' and length weighted for
    // partially viewed segments returned by 'next_segment'.
    //
    private int m_visible_length;    

    //
    // Length of data for "eclipsed" portion of buffer. This includes
    // segments in the eclipsed index range and segments that have been
    // 'eclipsed'.
    //
    private int m_eclipsed_length;

    //
    // Length of data (eclipsed plus visible) when the buffer was
    // constructed.
    //
    private int m_original_length;

    //
    // Current number of segments in visible index range of buffer.
    // This includes segments readily visible and those that are
    // partially visible via 'next_segment'. In either case, any
    // eclipsed data in the segment is not included.
    //
    private int m_visible_segment_count;

    //
    // Current number of segments in an eclipsed indexing range.
    // This index range is either an initial range of segments
    // taken over from a buffer added by 'prepend' or a set of
    // previously visible buffer segments that have been 'eclipsed'.
    //
    private int m_eclipsed_segment_count;

    //
    // Pointer to the first Segment of this buffer, including any
    // eclipsed segments. 'discard_eclipse' recycles segments from
    // here up to the first visible segment.
    //
    private SegmentImpl m_first_segment;

    //
    // Pointer to 1st visible Segment of this buffer. This field is used
    // to find the 1st segment after the eclipsed range.
    //
    private SegmentImpl m_first_visible_segment;

    //
    // Pointer to "last" segment of this buffer.
    //
    private SegmentImpl m_last_segment;

    //
    // Pointer to "next" segement of this buffer. This segment is used for
    // accessing this buffer sequentially. Note that 'null' is used to
    // indcate the end of the buffer.
    private SegmentImpl m_next_segment;

    //
    // 'true' if this buffer has been 'recycle'd.
    // 
    private boolean m_recycled;

    /////////////////////////////////////
    // Constructor methods
    /////////////////////////////////////

    //
    // This constructor is used to start a new buffer from a storage
    // item and initial data window.
    //
    BufferImpl(final Storage storage,
               final int offset,
               final int length)
    {
        m_first_segment = m_first_visible_segment =
            new SegmentImpl(storage, offset, length);
        m_eclipsed_length = 0;
        m_visible_length = length;
        // Eclipsed length is always zero here, so the original length equals the initial window
        // length.
        m_original_length = m_eclipsed_length + m_visible_length;
        m_eclipsed_segment_count = 0;
        m_visible_segment_count = 1;
        m_next_segment =
            m_last_segment = m_first_visible_segment;
    }

    //
    // This constructor is used to start a new buffer from an a Storage
    // array with matched sets of offset and length to define an initial
    // data window.
    //
    BufferImpl(final Storage storage[],
               final int offset[],
               final int length[])
    {
        // All three arrays must be non-empty and at least as long as storage; storage[0] is read
        // unconditionally.
        m_visible_segment_count = storage.length;

        m_first_segment =
            m_first_visible_segment = new SegmentImpl(storage[0], offset[0], length[0]);
        m_eclipsed_length = 0;
        // Starts from the field default of zero, so this is the first assignment.
        m_visible_length += length[0];
        m_next_segment = m_first_visible_segment;

        SegmentImpl segment = m_first_visible_segment;
        for (int i = 1; i < storage.length; i++)
        {
            segment.next(new SegmentImpl(storage[i], offset[i], length[i]));
            m_visible_length += length[i];
            segment = segment.next();
        }
        m_original_length = m_eclipsed_length + m_visible_length;
        m_last_segment = segment;
    }

    //
    // The constructor is used to build a new buffer from the
    // 'extract' methods.  This constructor assumes that no eclipsing
    // has taken place. In such cases,
    // 'first_segment'=='first_visible_segment'.
    //
    BufferImpl(final SegmentImpl first_segment,
               final SegmentImpl last_segment,
               final int visible_segment_count,
               final int visible_length)
    {
        this(first_segment,
             first_segment,
             last_segment,
             0,
             visible_segment_count,
             0,
             visible_length);
    }

    BufferImpl(final SegmentImpl first_segment,
               final SegmentImpl first_visible_segment,
               final SegmentImpl last_segment,
               final int eclipsed_segment_count,
               final int visible_segment_count,
               final int eclipsed_length,
               final int visible_length)
    {
        m_first_segment = first_segment;
        m_first_visible_segment = first_visible_segment;
        m_last_segment = last_segment;

        m_eclipsed_segment_count = eclipsed_segment_count;
        m_visible_segment_count = visible_segment_count;
        m_eclipsed_length = eclipsed_length;
        m_visible_length = visible_length;
        m_original_length = m_eclipsed_length + m_visible_length;
        // Sequential reads start at the first visible segment, as after rewind().
        m_next_segment = m_first_visible_segment;
    }

    /////////////////////////////////////
    // Debugger helper methods
    /////////////////////////////////////
    public String
    toString()
    {
        return "BufferImpl[length=" +
            m_visible_length + "," +
            "segment_count=" +
            m_visible_segment_count + "," +
            "hash=" +
            hashCode() + "]";
    }

    /////////////////////////////////////
    // Buffer methods
    /////////////////////////////////////

    // Current 'visible' data size of this buffer.
    public final int
    length()
    {
        return m_visible_length;
    }

    /**
     * Length of data (eclipsed plus visible) the buffer held when it
     * was constructed.
     */

    public final int
    original_length()
    {
        return m_original_length;
    }

    public final int
    storage_size()
    {
        // Reports only the storage behind the first segment, even when later segments use other
        // storage.
        return m_first_segment.underlying_storage().length();
    }

    public final int
    segment_count()
    {
        // An empty buffer still keeps one zero-length segment, so it reports zero segments rather
        // than one.
        return ((m_visible_length > 0) ?
                m_visible_segment_count :
                0);
    }

    /**
     * Resets the next segment pointer to the first visible segment of
     * the buffer. This operation also allows a buffer to be walked
     * repeatedly.
     */
    public final void
    rewind()
    {
        m_next_segment = m_first_visible_segment;
    }

    public final Segment
    next_segment()
    {
        // Returns null while the buffer is empty, but the cursor still advances.
        SegmentImpl result = ((m_visible_length > 0) ?
                              m_next_segment :
                              null);
        if (m_next_segment != null)
        {
            m_next_segment = m_next_segment.next();
        }
        return result;
    }

    /**
     * This operation is used to grow the buffer by at least the amount
     * provided. It allocates new segments from the same storage
     * provider and chains them to the end of the buffer.
     */

    public final void
    grow(final int byte_count,
         final UtcT timeout)
    {
        int size = byte_count;
        // An empty buffer keeps a segment; reuse it before allocating more. Its length is set to
        // the increment, so with 100 bytes of room and a request of 40 it becomes 40 bytes long.
        if (m_visible_length == 0)
        {
            //
            // Take any space left in the existing segment adjusting
            // its length to take over the entire remaining size.
            //
            int increment = (size <= m_first_visible_segment.length() ?
                             size :
                             m_first_visible_segment.length());
            m_visible_length += increment;
            size -= increment;
            m_first_visible_segment.length(increment);
            m_next_segment = m_first_visible_segment;
        }

        // Each new segment takes the full size of fresh storage, so the buffer may grow by more
        // than byte_count; a byte_count of zero or less adds nothing.
        while (size > 0)
        {
            //
            // Get a new storage objectc based on the same underyling
            // memory provider and append a new segment for the
            // specified length.
            //
            Storage nextStorage =
                m_first_visible_segment.underlying_storage().another(timeout);
            SegmentImpl nextSegment = new SegmentImpl(nextStorage);
            m_last_segment.next(nextSegment);
            m_last_segment = nextSegment;
            m_visible_segment_count++;
            m_visible_length += nextSegment.length();
            size -= nextSegment.length();

            //
            // Increment the next segment if no more data existed
            // at end of buffer (i.e. when next_segment was last
            // called, it return null).
            //
            if (m_next_segment == null)
            {
                m_next_segment = nextSegment;
            }
        }
    }

    /**
     * This operation is used to adjust the size of the buffer by
     * trimming it to the specified subrange of its visible data.
     * Segments falling wholly outside the subrange are recycled.
     *
     * The <code>start_position</code> is where the remaining data
     * starts and the <code>end_position</code> is where it ends.
     */
    public final void
    trim(final int start_position,
         final int end_position)
    {
        //
        // Validate range and adjust offset/length of segments.
        //
        if (start_position < 0 ||
            start_position > end_position ||
            end_position > m_visible_length)
        {
            // Accepted range is 0 <= start <= end <= length(); an empty range is allowed here, but
            // not in extract.
            throw new BAD_PARAM(CoreExceptionMessages.INVALID_BUFFER_SUBRANGE_MSG +
                                start_position + "," + end_position,
                                1230242086,
                                CompletionStatus.COMPLETED_NO);
        }

        //
        // Empty range: nothing of the buffer remains.
        // 
        if (end_position == start_position)
        {
            trim_body();
        }

        //
        // Trim end of buffer
        //
        else if (start_position == 0)
        {
            trim_tail(end_position);
        }

        //
        // Trim beginning of buffer
        //
        else if (end_position == m_visible_length)
        {
            trim_head(start_position);
        }

        //
        // Trim beginning and end of buffer
        //
        else
        {
            //
            // Trim the head first; the tail length is then relative
            // to the new start of the buffer.
            //
            trim_head(start_position);
            // After trim_head the data is shifted by start_position, so the end is passed relative
            // to it; for example trim(10, 30) keeps 20 bytes.
            trim_tail(end_position - start_position);
        }
        // Any read position inside the old data is no longer valid.
        rewind();
    }
 
    /**
     * Internal method to remove everything from the buffer.
     * This method discards all segments except for the first,
     * and sets the segment back to the beginning.
     * 
     * @see #trim
     */
    private final void
    trim_body()
    {
        //
        // We can retain one segment from the old buffer.
        //
        m_first_visible_segment = m_first_segment;
        
        //
        // Recycle all segments after the first one.
        //
        SegmentImpl next;
        // Starts at the first segment, not the first visible one, so eclipsed segments are dropped
        // too.
        for (SegmentImpl segment = m_first_segment.next();
             segment != null;
             segment = next)
        {
            next = segment.next();
            segment.recycle();
        }

        //
        // Terminate the original set of segments.
        // At the same time, disgard any eclipse
        // for the segment we are reusing.
        //
        m_first_segment.next(null);
        m_first_segment.discard_eclipse();

        // One empty segment stays so that grow() and the length arithmetic always have a first
        // segment.
        m_visible_length =
            m_eclipsed_length =
            m_eclipsed_segment_count =
            0;

        m_visible_segment_count = 1;

        m_next_segment =
            m_last_segment =
            m_first_visible_segment;
    }

    /**
     * Internal method to remove everything from the buffer
     * up to but not including the specified length.
     * 
     * @see #trim
     */
    private final void
    trim_head(final int offset)
    {
        // Eclipsed data is dropped first, so the head trim measures from visible data only.
        discard_eclipse();

        // Strictly greater: if the offset equals the first segment length, the whole segment must
        // go and the else branch handles it.
        if (m_first_visible_segment.length () > offset)
        {
            m_first_visible_segment.offset(m_first_visible_segment.offset()
                                           +
                                           offset);
        }
        else
        {
            int cur_size = m_first_visible_segment.length ();
            int recycle_count = 1;
            SegmentImpl segment = m_first_visible_segment;

            while (cur_size < offset)
            {
                segment = segment.next ();
                cur_size += segment.length ();
                ++ recycle_count;
            }
            
            // Position of the cut inside the found segment. With segments of 8 and 10 bytes and an
            // offset of 12, cur_size is 18 and the index is 12 - 8 = 4. If the cut is on a
            // boundary the index is 0 and the next segment becomes the first one.
            int intra_index = offset == cur_size ? 0 : offset - (cur_size - segment.length ());

            if (intra_index > 0)
            {
                segment.offset (segment.offset () + intra_index);
            }
            else
            {
                segment = segment.next ();
                segment.offset (segment.offset () + intra_index);
            }

            // The segment that holds the cut stays, so it is not counted as removed.
            m_visible_segment_count -= (recycle_count - (intra_index > 0 ? 1 : 0));

            SegmentImpl first_segment = m_first_visible_segment;
            // No eclipsed range remains, so the first segment and the first visible segment are
            // the same.
            m_first_segment = m_first_visible_segment = segment;
            
            while (first_segment != segment)
            {
                SegmentImpl to_remove = first_segment;
                first_segment = first_segment.next ();
                to_remove.recycle ();
            }
        }

        m_visible_length -= offset;
    }
 
    private final void
    trim_tail(final int length)
    {
        // cur_size is the number of bytes to remove from the end.
        int cur_size = m_visible_length - length;
        if (m_last_segment.length () > cur_size)
        {
            // Strictly greater, so the last segment never shrinks to zero here.
            m_last_segment.length(m_last_segment.length() - cur_size);
        }
        else
        {
            //
            // Reset m_last_segment to be the segment where 'length' falls.
            //
            int cur_length = m_first_visible_segment.length ();
            int count = 1;
            SegmentImpl segment = m_first_visible_segment;
            // Finds the segment that holds byte 'length'. A length of 0 stops at the first
            // segment, so one segment always remains.
            while (cur_length < length)
            {
                segment = segment.next ();
                cur_length += segment.length ();
                ++ count;
            }
            m_visible_segment_count = count;
            m_last_segment = segment;

            //
            // Recycle remaining segments beyond last segment.
            //
            segment = segment.next ();
            while (segment != null)
            {
                SegmentImpl next = segment.next();
                segment.recycle ();
                segment = next;
            }
            m_last_segment.next (null);

            //
            // m_last_segment should be positioned correctly, trim it down (if necessary)
            // so that length calculated from the 1st segment to this one exactly matches
            // the value of 'length'.
            //
            if (length != 0)
            {
                // Cuts the excess past 'length' from the new last segment. For example, with
                // segments of 8 and 10 bytes and a length of 12, cur_length is 18 and the last
                // segment becomes 4 bytes.
                m_last_segment.length(m_last_segment.length() - (cur_length - length));
            }
        }
        m_visible_length = length;
    }

    /**
     * This operation hides (positive <code>region_length</code>) or
     * exposes again (negative <code>region_length</code>) data at the
     * head of the buffer without removing it. It is always possible to
     * reverse the effect of a previous call to <code>eclipse</code> by
     * passing the negated region length.
     */
    public void
    eclipse(final int region_length)
    {
        // A positive value may hide at most the visible length; a negative one may expose at most
        // the eclipsed length. Zero changes nothing but still rewinds.
        if (region_length > 0 && region_length > m_visible_length ||
            region_length < 0 && -region_length > m_eclipsed_length)
        {
            throw new BAD_PARAM(CoreExceptionMessages.INVALID_BUFFER_SUBRANGE_MSG +
                                region_length,
                                1230242086,
                                CompletionStatus.COMPLETED_NO);
        }

        if (region_length > 0)
        {
            // hide and expose read the old totals, so the totals below must be updated only after
            // them.
            hide(region_length);
        }
        else if (region_length < 0)
        {
            expose(region_length);
        }

        //
        // Update the overall buffer stats
        //
        m_eclipsed_length += region_length;
        m_visible_length -= region_length;
        rewind();
    }

    /**
     * This method should only be called as a results of an eclipse
     * with a postive value.
     * 
     * @see #eclipse
     */

    private final void
    hide(final int region_length)
    {
        //
        // If the whole visible range is hidden, the adjustment is
        // simpler.
        //
        if (region_length == m_visible_length)
        {
            // Hiding everything leaves the last segment as the first visible one, fully eclipsed
            // and with zero visible segments.
            if (m_first_visible_segment != m_last_segment)
            {
                m_first_visible_segment.eclipse(-m_first_visible_segment.eclipsed_length());
            }
            m_first_visible_segment = m_last_segment;
            m_eclipsed_segment_count += m_visible_segment_count;
            m_visible_segment_count = 0;
            m_first_visible_segment.eclipse(m_first_visible_segment.length());
        }

        //
        // region_length is not within the first visible segment,
        // so it must span one or more visible segments.
        //
        else if (m_first_visible_segment.length() <= region_length)
        {
            int cur_size = m_first_visible_segment.length ();
            int segment_count = 1;
            SegmentImpl segment = m_first_visible_segment;

            while (cur_size < region_length)
            {
                segment = segment.next ();
                cur_size += segment.length ();
                ++ segment_count;
            }
            
            // For example, visible segments of 8 and 10 bytes hidden by 12 put the cut at index 4
            // of the second segment.
            int intra_index = region_length == cur_size ? 0 : region_length - (cur_size - segment.length ());
            
            if (intra_index > 0)
            {
                segment.eclipse (intra_index);
            }
            else
            {
                segment = segment.next ();
                segment.eclipse (intra_index);
            }
            
            //
            // The old first visible segment now lies wholly in the
            // eclipsed range, so clear its own partial eclipse.
            //
            if (segment != m_first_visible_segment)
            {
                m_first_visible_segment.eclipse (-m_first_visible_segment.eclipsed_length ());
            }
            
            // A segment that is only partly hidden stays counted as visible.
            int new_eclipsed_count = m_eclipsed_segment_count + segment_count - (intra_index > 0 ? 1 : 0);
            m_visible_segment_count -= (new_eclipsed_count - m_eclipsed_segment_count);
            m_eclipsed_segment_count = new_eclipsed_count;
            m_first_visible_segment = segment;
        }

        //
        // region_length is less than the length of the first visible
        // segment, so eclipse part of that segment.
        //
        else
        {
            m_first_visible_segment.eclipse (region_length);
        }
    }

    /**
     * This method should only be called as a results of an eclipse
     * with a negative value.
     * 
     * @see #eclipse
     */
    private final void
    expose(final int region_length)
    {
        //
        // If the whole eclipsed range is exposed, the adjustment is
        // simpler.
        //
        if (-region_length == m_eclipsed_length)
        {
            m_first_visible_segment.eclipse(-m_first_visible_segment.eclipsed_length());
            m_first_visible_segment = m_first_segment;
            m_visible_segment_count += m_eclipsed_segment_count;
            m_eclipsed_segment_count = 0;
        }

        //
        // -region_length exceeds the eclipsed part of the first
        // visible segment, so it must span one or more eclipsed
        // segments.
        //
        else if (m_first_visible_segment.eclipsed_length() < -region_length)
        {
            // Walks from the first segment to find where the eclipse boundary should now fall
            // after exposing part of it.
            int total_ydim = m_eclipsed_length + region_length; // eclipsed length that remains hidden
            int total_displayed_length = m_first_segment.length ();
            int segment_count = 1;
            SegmentImpl segment = m_first_segment;
            
            while (total_displayed_length < total_ydim)
            {
                segment = segment.next ();
                total_displayed_length += segment.length ();
                ++ segment_count;
            }
            
            // The part of the boundary segment that stays hidden; it is 0 when the boundary is
            // exactly on a segment edge.
            int onscreen_length = total_ydim == total_displayed_length ? 0 : total_ydim - (total_displayed_length - segment.length());

            if (onscreen_length > 0)
            {
                segment.eclipse (onscreen_length);
            }
            else
            {
                segment = segment.next ();
                segment.eclipse (onscreen_length);
            }
            
            // clear the eclipse of the old first visible segment.

            if (segment != m_first_visible_segment)
            {
                m_first_visible_segment.eclipse(-m_first_visible_segment.eclipsed_length());
            }

            m_visible_segment_count += (m_eclipsed_segment_count - (segment_count - (onscreen_length > 0 ? 1 : 0)));
            // The eclipsed count comes from the walk; a partly hidden segment counts as visible.
            m_eclipsed_segment_count = segment_count - (onscreen_length > 0 ? 1 : 0);
            m_first_visible_segment = segment;
        }

        //
        // -region_length is within the eclipsed part of the first
        // visible segment, so expose it there.
        //
        else
        {
            m_first_visible_segment.eclipse(region_length);
        }
    }

    public final void
    recycle()
    {
        // Releases every segment; a second call throws BAD_INV_ORDER.
        do_recycle(true);
    }

    /**
     * This operation adds a buffer to the beginning of this buffer
     * and recycles the added buffer object afterwards. The eclipsed
     * range of this buffer is discarded first; the eclipsed range of
     * the added buffer is kept.
     */
    public final void
    prepend(final Buffer pdata)
    {
        // Only BufferImpl arguments are supported; any other Buffer throws ClassCastException.
        BufferImpl prefix = (BufferImpl) pdata;
        discard_eclipse();
        // The prefix chain is linked to this buffer's visible data, so its eclipsed range becomes
        // this buffer's eclipsed range.
        prefix.m_last_segment.next(m_first_visible_segment);
        m_first_visible_segment = prefix.m_first_visible_segment;
        m_first_segment = prefix.m_first_segment;
        m_eclipsed_segment_count = prefix.m_eclipsed_segment_count;
        m_visible_segment_count += prefix.m_visible_segment_count;
        m_eclipsed_length = prefix.m_eclipsed_length;
        m_visible_length += prefix.m_visible_length;
        // The prefix object is closed without releasing its segments, which now belong to this
        // buffer.
        prefix.do_recycle(false);
    }

    /**
     * This operation adds a buffer to the end of this buffer
     * and recycles the added buffer object afterwards. A fifo of buffers
     * can be formed by appending new buffers to the end of previous
     * buffers.
     *
     * <b>NOTE: Any eclipsed data of the added buffer is discarded.</b>
     */
    public final void
    append(final Buffer buffer)
    {
        BufferImpl suffix = (BufferImpl) buffer;
        // Only the suffix's visible segments are linked in, so its eclipsed data is dropped first.
        suffix.discard_eclipse();
        m_last_segment.next(suffix.m_first_visible_segment);
        m_last_segment = suffix.m_last_segment;
        m_visible_segment_count += suffix.m_visible_segment_count;
        // A reader that had reached the end continues into the appended data.
        if (m_next_segment == null)
        {
            m_next_segment = suffix.m_first_visible_segment;
        }
        m_visible_length += suffix.length();
        suffix.do_recycle(false);
    }

    /**
     * This operation is used to extract an enclosed region of this
     * buffer. The extracted region is returned in a new buffer and
     * removed from this buffer.
     */
    public final Buffer
    extract(final int start_position,
            final int end_position)
    {
        Buffer new_buffer = null;

        // Unlike trim, an empty range is rejected, so the extracted buffer always holds at least
        // one byte.
        if (start_position < 0 ||
            start_position >= end_position ||
            end_position > m_visible_length)
        {
            throw new BAD_PARAM(CoreExceptionMessages.INVALID_BUFFER_SUBRANGE_MSG +
                                start_position + "," + end_position,
                                1230242086,
                                CompletionStatus.COMPLETED_NO);
        }

        //
        // Simple case here for start_position==0 and end_position==m_visible_length:
        // the new buffer takes over all segments and stats of this buffer.
        //
        if (start_position == 0 && end_position == m_visible_length)
        {
            new_buffer = extract_body();
        }

        //
        // Extract data from the front of this buffer.
        //
        else if (start_position == 0)
        {
            new_buffer = extract_head(end_position);
        }

        //
        // Extract data from the end of this buffer.
        //
        else if (end_position == m_visible_length)
        {
            new_buffer = extract_tail(start_position);
        }

        //
        // Need to extract the tail, then extract the head of the tail.
        // Then append the remainder of the tail to this buffer.
        //
        else
        {
            // Extracting the middle splits off the tail, takes its head, then appends the rest of
            // the tail back.
            Buffer tail = extract_tail(start_position);
            new_buffer = ((BufferImpl)tail).extract_head(end_position - start_position);
            append(tail);
        }

        return new_buffer;
    }

    private final Buffer
    extract_body()
    {
        //
        // The new buffer takes over all segments. This buffer is left
        // with a single empty segment placed just after the old data.
        //
        BufferImpl new_buffer =
            new BufferImpl(m_first_segment,
                           m_first_visible_segment,
                           m_last_segment,
                           m_eclipsed_segment_count,
                           m_visible_segment_count,
                           m_eclipsed_length,
                           m_visible_length);

        // The empty segment sits just past the old data in the same storage, so a later grow() has
        // its storage provider to allocate from.
        m_first_segment =
            m_first_visible_segment =
                new SegmentImpl(m_last_segment.underlying_storage(),
                                m_last_segment.offset() + m_last_segment.length(),
                                0);
        m_visible_length = 0;
        m_eclipsed_length = 0;
        m_eclipsed_segment_count = 0;
        m_visible_segment_count = 1;
        m_next_segment =
            m_last_segment = m_first_visible_segment;
        return new_buffer;
    }

    private final Buffer
    extract_head(final int length)
    {
        BufferImpl new_buffer = null;
        
        //
        // Search for segment that straddles 'length'.
        //
        int cur_size = m_first_visible_segment.length ();
        int head_count = 1;
        SegmentImpl segment = m_first_visible_segment;
        while (cur_size < length)
        {
            segment = segment.next ();
            cur_size += segment.length ();
            ++ head_count;
        }
        // Same cut arithmetic as in trim_head: segments of 8 and 10 bytes with a length of 12 give
        // an index of 4.
        int intra_index = (length == cur_size ? 0 : length - (cur_size - segment.length ()));
        
        //
        // Split final segment if necessary.
        //
        SegmentImpl last_segment;
        SegmentImpl new_first_segment;
        
        if (intra_index > 0)
        {
            //
            // Split is in middle of a segment. We need to create a new segment for
            // the data after the discontinuity. The first half of the broken
            // segment becomes the last segment of the new buffer.
            //
            last_segment = segment;
            // Both halves share the storage and a duplicated data view, with separate offsets, so
            // nothing is copied.
            new_first_segment =
                new SegmentImpl(segment.underlying_storage (),
                                segment.data ().duplicate (),
                                segment.offset () + intra_index,
                                segment.length () - intra_index,
                                segment.next ());
            last_segment.length (intra_index);
        }
        else
        {
            //
            // Segment boundary is exactly 'length' offset from shifted buffer origin.
            // The next segment becomes the start of the tail and the current segment
            // becomes the final segment of the extracted buffer.
            //
            last_segment = segment;
            segment = segment.next ();
            new_first_segment = segment;
            last_segment.length (last_segment.length ());
        }

        last_segment.next (null);

        //
        // If the split segment was the last one, the remaining data ends
        // at the new first segment.
        //
        SegmentImpl new_last_segment =
            (m_last_segment == last_segment) ? new_first_segment : m_last_segment;
        
        //
        // The head buffer keeps this buffer's eclipsed range.
        //
        new_buffer =
            new BufferImpl (m_first_segment,
                            m_first_visible_segment, 
                            last_segment,
                            m_eclipsed_segment_count,
                            head_count,
                            m_eclipsed_length,
                            length);

        //
        // Reset this buffer to have 'length'-length less than the original. In effect,
        // this buffer becomes the tail buffer pointed to be 'new_first_segment' and
        // 'new_last_segment'.
        //
        m_first_visible_segment = m_first_segment = new_first_segment;
        m_last_segment = new_last_segment;
        m_eclipsed_segment_count = 0;
        // A split segment is counted in both buffers, so one count is given back.
        m_visible_segment_count -=(head_count - (intra_index > 0 ? 1 : 0));
        m_eclipsed_length = 0;
        m_visible_length -= length;
        rewind();
        return new_buffer;
    }

    private final Buffer
    extract_tail(final int offset)
    {
        BufferImpl new_buffer = null;
        
        //
        // Search for segment that straddles 'offset'.
        //
        int cur_size = m_first_visible_segment.length ();
        int tail_count = 1;
        SegmentImpl segment = m_first_visible_segment;
        while (cur_size < offset)
        {
            segment = segment.next ();
            cur_size += segment.length ();
            ++ tail_count;
        }
        
        int intra_index = (offset == cur_size ? 0 : offset - (cur_size - segment.length ()));
        
        //
        // Check if offset is exactly at the boundary shared by two segments.
        // If so, the tail simply starts at the next segment.
        //
        SegmentImpl first_segment = null;
        SegmentImpl last_segment = null;
        
        if (intra_index == 0)
        {
            first_segment = segment.next ();
            // When the boundary is at the very end this becomes null; extract never calls this
            // with offset equal to the length.
            last_segment = (m_last_segment == segment) ? first_segment : m_last_segment;
            segment.next (null);
        }
        else
        {
            //
            // 'offset' falls in the middle of segment. In this case, it is
            // necessary to split this segment in half and use the trailing
            // half as the first segment for the tail buffer.
            //
            // 'first_segment' is set to the trailing half of the data below
            // and 'last_segment' is set to the m_last_segment of this buffer.
            //
            first_segment =
                new SegmentImpl(segment.underlying_storage (),
                                segment.data ().duplicate (),
                                segment.offset () + intra_index,
                                segment.length () - intra_index,
                                segment.next ());
            last_segment = (m_last_segment == segment) ? first_segment : m_last_segment;
            segment.length (intra_index);
            segment.next (null);
        }

        //
        // Setup new buffer whose first and last segment belong to the end of
        // this buffer.
        //
        new_buffer = new BufferImpl(first_segment,
                                    last_segment,
                                    m_visible_segment_count - tail_count + (intra_index > 0? 1 : 0),
                                    m_visible_length - offset);
        
        //
        // Reset this buffer to end at 'offset'. In effect, this buffer
        // becomes the head buffer ending at 'segment'.
        //
        m_last_segment = segment;
        m_visible_segment_count = tail_count;
        m_visible_length = offset;
        rewind();
        return new_buffer;
    }

    /**
     * This operation is used to extract raw binary data from a buffer.
     * It copies 'length' octets starting at 'offset' of the visible
     * data into the destination array starting at 'dest_offset'. The
     * function supports copying from multiple segments.
     */

    public void
    copy_octets(final int offset,
                final OctetSeqHolder dest,
                int dest_offset,
                final int length)
    {
        // The offset and length themselves are not checked for being negative.
        if (offset + length > m_visible_length)
        {
            throw new BAD_PARAM(CoreExceptionMessages.INVALID_BUFFER_SUBRANGE_MSG +
                                offset + "," + (offset+length),
                                1230242086,
                                CompletionStatus.COMPLETED_NO);
        }
        if (dest_offset + length > dest.value.length)
        {
            throw new BAD_PARAM(CoreExceptionMessages.INVALID_BUFFER_SUBRANGE_MSG +
                                dest_offset + "," + (dest_offset+length),
                                1230242086,
                                CompletionStatus.COMPLETED_NO);
        }

        //
        // Search for segment that straddles 'offset'.
        //
        int cur_size = m_first_visible_segment.length ();
        SegmentImpl segment = m_first_visible_segment;
        // Uses > and not >=, so an offset at a segment boundary is handled below by moving on to
        // the next segment.
        while (offset > cur_size)
        {
            segment = segment.next ();
            cur_size += segment.length ();
        }

        int idx = 0;
        if (offset == cur_size)
        {
            idx = 0;
            segment = segment.next ();
        }
        else
        {
            idx = offset - (cur_size - segment.length());
        }

        int idx1=0;
        // A do-while always copies at least once, so a zero length with segment data still reads
        // the segment.
        do
        {
            int nelem = java.lang.Math.min(length-idx1, segment.length ()-idx);
            segment.data ().get_octets(segment.offset ()+idx,
                                       dest.value,
                                       dest_offset,
                                       nelem);
            dest_offset += nelem;
            idx1 += nelem;
            idx = 0;
            segment = segment.next ();
        }
        while (idx1 < length);
    }

    /////////////////////////////////////
    // Buffer internal methods
    /////////////////////////////////////

    /**
     * This internal method discards the all eclipsed portion of the
     * buffer. It invokes recycle on all segments included in the
     * eclipsed range of the buffer.
     */
    private final void
    discard_eclipse()
    {
        SegmentImpl segment = m_first_segment;
        // Recycles the eclipsed segments one by one; next is saved first because recycling may
        // clear the link.
        while (segment != m_first_visible_segment)
        {
            SegmentImpl next = segment.next();
            segment.recycle();
            segment = next;
        }

        //
        // Discard to eclipse of first visible segment and
        // set first_segment_ to point to this segment.
        //
        m_first_visible_segment.discard_eclipse();
        m_first_segment = m_first_visible_segment;

        //
        // Reset eclipsed counts to 0 because all eclipsed
        // segments have been recycled.
        //
        m_eclipsed_segment_count = 0;
        m_eclipsed_length = 0;
    }

    /**
     * This internal method marks the buffer recycled. recycle sets
     * <code>release_segments</code> to true; prepend and append set
     * it to false since the segments now belong to another buffer.
     */
    private final void
    do_recycle(final boolean release_segments)
    {
        //
        // Caller/user attempting to access a destroyed buffer.
        //
        if (m_recycled)
        {
            // Guards against a double recycle, which would release segments twice.
            throw new BAD_INV_ORDER("buffer already recycled",
                                    1230242078,
                                    CompletionStatus.COMPLETED_NO);
        }
        
        //
        // Adust recycled flag, recycle all segments included in
        // this buffer, and reset the segment pointers and segment
        // count indicies.
        //
        m_recycled = true;
        // With false, the segments now belong to another buffer and must not be released.
        if (release_segments)
        {
            // Starts from the first segment, so eclipsed segments are recycled too.
            SegmentImpl segment = m_first_segment;
            while (segment != null)
            {
                SegmentImpl next = segment.next();
                segment.recycle();
                segment = next;
            }
        }

        m_last_segment = null;
        m_next_segment = null;
        m_first_visible_segment = null;
        m_first_segment = null;
        m_visible_length = 0;
        m_visible_segment_count = 0;
    }
}
