/*
 * Marshals CORBA values into CDR octets on a segmented buffer that comes from a buffer manager,
 * adding segments when writes run past the end. Each primitive write asks adjust_n (or a close
 * variant) for an aligned position. Alignment is measured from the start of the stream and carried
 * across segments through m_8_displacement. When a value straddles two segments,
 * complete_cross_segment_write splits it between them. Strings, wide characters, type codes,
 * fixed-point numbers, object references and value types are built on these primitives, using
 * code-set converters chosen lazily and caches that turn repeated values and repository ids into
 * indirections. A nested encapsulation is written by a child stream that copies the parent's write
 * position, writes into the same buffer, and on flush() hands the position back and patches a
 * length placeholder the parent wrote, so the parent must not write between creating a child and
 * flushing it.
 */
package com.gallerel.corba.art.cdr;

import com.gallerel.common.time.UTCUtility;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_Buffer.BufferManager;
import com.gallerel.corba.IT_Buffer.BufferManagerHelper;
import com.gallerel.corba.IT_Buffer.RawData;
import com.gallerel.corba.IT_Buffer.RawDataHolder;
import com.gallerel.corba.IT_Buffer.Segment;
import com.gallerel.corba.IT_CORBA.InStream;
import com.gallerel.corba.IT_CORBA.OutStream;
import com.gallerel.corba.IT_CodeSet.CharConverter;
import com.gallerel.corba.IT_CodeSet.Registry;
import com.gallerel.corba.IT_CodeSet.RegistryHelper;
import com.gallerel.corba.IT_CodeSet.UnknownCodeSet;
import com.gallerel.corba.IT_CodeSet.WCharConverter;
import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.art.CoreExceptionMessages;
import com.gallerel.corba.art.binding.IORProxy;
import com.gallerel.corba.art.buffer.BufferManagerImpl;
import com.gallerel.corba.art.buffer.ByteArrayRawDataImpl;
import com.gallerel.corba.art.dii.RepositoryId;
import com.gallerel.corba.art.dii.RepositoryIdFactory;
import com.gallerel.corba.art.dii.TypeCodeImpl;
import com.gallerel.corba.codeset.CodeSetRegistryImpl;
import com.gallerel.corba.util.OrbServicesUtility;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.rmi.CORBA.ValueHandler;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.DATA_CONVERSION;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.NVList;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.OctetSeqHolder;
import org.omg.CORBA.Principal;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.BoxedValueHelper;
import org.omg.CORBA.portable.CustomValue;
import org.omg.CORBA.portable.IDLEntity;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.StreamableValue;

/**
 * Implements both the ORB's OutStream and the standard DataOutputStream; _truncatable_ids reports
 * the latter's repository id.
 */
public class OutStreamImpl extends OutStream implements org.omg.CORBA.DataOutputStream
{
    /**
     * Default for m_CDR_wide_character_encoding; with 2, write_wchar puts a one-octet count before
     * each wide character and write_wstring writes an octet count with no terminator.
     */
    static final private byte DEFAULT_CDR_WIDE_CHARACTER_ENCODING = 2;

    /**
     * Used both as the default heap buffer size and as the amount advance_segment grows the buffer
     * by when no segment follows the current one.
     */
    static final private int DEFAULT_INITIAL_SIZE =  4 * 1024;

    /**
     * Upper bound for characters accepted under ISO 8859-1; write_char and write_string reject
     * anything above it with DATA_CONVERSION.
     */
    static final private char ASCII_TOP = (char)255;
    
    private ORB m_orb;
    /**
     * The segment being written, its data, its offset within that data and its length;
     * m_write_index and m_current_segment_end are indices into the same data, so a segment at
     * offset 16 with length 4096 ends at 4112.
     */
    private Segment m_current_segment;
    private RawData m_current_segment_data;
    private int m_current_segment_offset;
    private int m_current_segment_length;
    /**
     * True for a child encapsulation that starts 4 octets past an 8-byte boundary of the parent's
     * frame; write_8 and grow_and_adjust then put 8-byte values at positions that are 4 mod 8 in
     * that frame, which is 0 mod 8 from the encapsulation's own start.
     */
    private boolean m_four_shifted;
    /**
     * Stream and buffer position where this stream's content begins, before an encapsulation's
     * byte-order flag; relative_index and octets measure from it.
     */
    private WriteMark m_begin_mark;

    private BufferManager m_buffer_manager;
    private Registry m_codeset_registry;
    private CharConverter m_char_converter;
    private WCharConverter m_wchar_converter;
    /**
     * Set only for a child encapsulation; flush copies the write position back into it and patches
     * its length placeholder.
     */
    private OutStreamImpl m_parent;

    /**
     * Position and padding recorded by align_on_8_boundary, so check_8_boundary_alignment can take
     * the padding back if nothing was written after it.
     */
    private Segment m_8_aligned_segment;
    private int m_8_aligned_write_index;
    private int m_8_aligned_delta;

    /**
     * Created lazily; they map a written value or repository id to the stream index, as a decimal
     * string, where it first appeared, and reset drops both.
     */
    private Map m_indirection_cache;
    private Map m_repository_id_cache;
    private ValueHandler m_value_handler;
    private CORBAHelper m_corba_helper;
    private Configuration m_config;
    /**
     * Cached value of the plugins:orb:use_compact_typecodes setting, stored once use_compact_type
     * finds a configuration.
     */
    private boolean m_use_compact_typecodes;

    private Buffer m_buffer;
    /**
     * Marks streams whose content starts with a byte-order flag; it also makes ISO 8859-1 and
     * UTF-16 the default code sets, and octets() requires it.
     */
    private boolean m_is_encapsulation;
    private boolean m_big_endian;
    /**
     * Index into m_current_segment_data where the next octet goes, not a stream position;
     * stream_index and buffer_index convert it.
     */
    private int m_write_index;
    private int m_current_segment_end;
    /**
     * Alignment base for the current segment: index w is n-aligned in the stream when w -
     * m_8_displacement is a multiple of n. It can be negative, because Java's % keeps the sign of
     * the dividend.
     */
    private int m_8_displacement;
    /**
     * How many octets past an 8-byte stream boundary the previous segment ended; advance_segment
     * uses it to carry alignment into the next segment.
     */
    private int m_leading_partial_8;
    /**
     * Octets reserved at the start of the current segment; only the first segment can have any,
     * and advance_segment resets it to 0. They are excluded from stream_index but counted in
     * buffer_index.
     */
    private int m_current_skip;
    private int m_initial_skip;
    /**
     * m_buffer_head_length sums the full lengths of the earlier segments; m_stream_head_length
     * sums the same lengths minus skipped octets, giving the stream octets before the current
     * segment.
     */
    private int m_buffer_head_length;
    private int m_stream_head_length;
    /**
     * Segments left after the current one, counted in init_buffer and decremented on each advance;
     * buffer_exhausted tests it for zero.
     */
    private int m_remaining_segments;

    /**
     * Eight-octet scratch area: adjust_n redirects a value that straddles two segments here, so
     * that complete_cross_segment_write can copy its two parts into their segments.
     */
    private OctetSeqHolder m_cross_segment_scratch_holder =
        new OctetSeqHolder(new byte[8]);

    private ByteArrayRawDataImpl m_cross_segment_scratch =
        new ByteArrayRawDataImpl(m_cross_segment_scratch_holder.value);

    /**
     * Octets of a straddling value that fit in the current segment and octets that go to the next
     * one; adjust_n sets them and complete_cross_segment_write clears them.
     */
    private int m_current_segment_partial_write;
    private int m_next_segment_partial_write;
    /**
     * Where the caller of adjust_n puts its value: either the current segment's data or the
     * scratch buffer.
     */
    private RawData m_data;
    /**
     * Location of the zero ulong that write_encapsulation_length_placeholder wrote and that
     * update_encapsulation_length_placeholder later overwrites with a child's length.
     */
    private Segment m_encapsulation_length_placeholder_segment;
    private int m_encapsulation_length_placeholder_index;
    
    
    /**
     * Selects the wide-character layout used by write_wchar and write_wstring: 0 rejects wide
     * characters, and 1, 2 and 3 choose the layouts described in those methods.
     */
    private byte m_CDR_wide_character_encoding =
        DEFAULT_CDR_WIDE_CHARACTER_ENCODING;
    
    private boolean m_allow_value_types = true;
    /**
     * Code set ids chosen on first use; each _fixed flag stops re-selection once the chooser has
     * reported that the choice may be kept.
     */
    private int m_char_canonical_encoding;
    private boolean m_char_canonical_encoding_fixed;
    private int m_wchar_canonical_encoding;
    private boolean m_wchar_canonical_encoding_fixed;
    /**
     * Reused out parameter for char_canonical_encoding and wchar_canonical_encoding.
     */
    private BooleanHolder m_boolean_holder = new BooleanHolder();
    /**
     * Guards both close methods so the buffer is recycled at most once.
     */
    private boolean m_closed;

    /**
     * When true, write_string, and write_wstring under wide encoding 1, write a zero length for
     * null instead of throwing.
     */
    private boolean m_allows_null_strings;
    

/**
 * Creates a stream with no buffer, big-endian and with a lazily resolved registry; populate must
 * supply a buffer before any write or reset, because every write goes through the segment state
 * that init_buffer sets.
 */
public OutStreamImpl(ORB orb, byte CDR_wide_character_encoding,
    boolean m_allow_value_types)
{
    this(orb, null, CDR_wide_character_encoding, m_allow_value_types, true);
    
}

/**
 * Same as above, but the caller chooses the byte order stored in m_big_endian.
 */
public OutStreamImpl(ORB orb, byte CDR_wide_character_encoding,
    boolean m_allow_value_types, boolean m_big_endian)
                 
{
    this(orb, null, CDR_wide_character_encoding, m_allow_value_types, m_big_endian);
    
}


/**
 * Full form of the buffer-less constructors; a null registry is resolved from the ORB on first use
 * by get_codeset_registry.
 */
public OutStreamImpl(ORB orb, Registry codeset_registry,
    byte CDR_wide_character_encoding, boolean m_allow_value_types,
    boolean m_big_endian)
                 
{
    m_orb = orb;
    m_codeset_registry = codeset_registry;
    m_CDR_wide_character_encoding = CDR_wide_character_encoding;
    this.m_allow_value_types = m_allow_value_types;
    this.m_big_endian = m_big_endian;
    
}

/**
 * Shorthand for an encapsulation stream on a heap buffer of DEFAULT_INITIAL_SIZE octets.
 */
public OutStreamImpl(ORB orb) {
    this(orb, true);
}

public OutStreamImpl(ORB orb, boolean is_encapsulation)  {
    this (orb, is_encapsulation, DEFAULT_INITIAL_SIZE);
}

/**
 * Rounds the size hint up to a multiple of 8 (4097 becomes 4104) and takes a heap buffer of that
 * size. For an encapsulation it then writes the byte-order flag, which is 0 (big-endian) because
 * m_big_endian is true.
 */
public OutStreamImpl(ORB orb, boolean is_encapsulation, int buffer_hint) {
    m_orb = orb;
    m_is_encapsulation = is_encapsulation;
    buffer_hint = (buffer_hint + 7) & (~7);
    m_big_endian = true;
    init_buffer(get_buffer_manager().get_heap_buffer(buffer_hint), 0);
    if (m_is_encapsulation) {
        write_boolean(! m_big_endian);
    }
}

/**
 * Writes into the caller's array, using only its length rounded down to a multiple of 8, so a
 * 100-byte array gives 96 usable octets.
 */
public OutStreamImpl(ORB orb, boolean is_encapsulation, byte[] buffer)
{
    m_orb = orb;
    m_is_encapsulation = is_encapsulation;
    int buffer_length = buffer.length & (~7);
    m_big_endian = true;

    init_buffer (get_buffer_manager().get_octets_buffer(buffer, 0, buffer_length),
                 0);
    if (m_is_encapsulation) {
        write_boolean(! m_big_endian);    
    }
}

public OutStreamImpl(OutStream parent) {
    this(parent, null);
}

/**
 * Starts a child encapsulation: the parent first writes a zero length placeholder, then the child
 * copies the parent's segment state and write position and continues in the same buffer. Until
 * flush() hands the position back, the parent's state is stale, so nothing may be written to the
 * parent in between. The parent must be an OutStreamImpl or the cast fails.
 */
public OutStreamImpl(OutStream parent, Registry codeset_registry) {
    
    m_parent = (OutStreamImpl)parent;
    m_orb = m_parent.orb();
    m_codeset_registry = codeset_registry;
    m_is_encapsulation = true;
    m_parent.write_encapsulation_length_placeholder();

    m_buffer            = m_parent.m_buffer;
    m_stream_head_length = m_parent.m_stream_head_length;
    m_buffer_head_length = m_parent.m_buffer_head_length;
    m_current_segment            = m_parent.m_current_segment;
    m_current_segment_data       = m_parent.m_current_segment_data;
    m_current_segment_offset     = m_parent.m_current_segment_offset;
    m_current_segment_length     = m_parent.m_current_segment_length;
    m_current_segment_end        = m_parent.m_current_segment_end;
    m_current_skip      = m_parent.m_current_skip;
    m_initial_skip      = m_parent.m_initial_skip;
    m_write_index          = m_parent.m_write_index;
    m_leading_partial_8    = m_parent.m_leading_partial_8;
    m_8_displacement       = m_parent.m_8_displacement;
    // True when the encapsulation begins 4 past an 8-byte boundary of the parent's frame; it
    // begins right after the 4-byte placeholder, so only remainders 0 and 4 are expected.
    m_four_shifted         = ((m_write_index - m_8_displacement) % 8) == 4;
    m_big_endian = true;
    
    // Taken before the byte-order flag is written, so the length that flush stores counts the flag
    // too.
    m_begin_mark = new WriteMark();
    write_boolean(! m_big_endian);
}

public String toString() {
    return "OutStreamImpl[buffer=" + m_buffer + "]";
}

public final ORB orb() {
    return m_orb;
}

protected final Buffer buffer() {
    return m_buffer;
}

/**
 * Stream position: octets of the earlier segments minus skips, plus the octets used in the current
 * segment past its offset and skip. With a head of 0, offset 0, skip 12 and write index 20 the
 * result is 8.
 */
public final int stream_index() {
    return (m_stream_head_length + m_write_index -
            (m_current_segment_offset + m_current_skip));
}

/**
 * Octets written since m_begin_mark; for a child encapsulation this is the length that flush
 * stores in the parent.
 */
protected final int relative_index() {
    return (stream_index() - m_begin_mark.stream_index());
}

/**
 * Position in the whole buffer, skipped octets included; octets() uses the begin mark's value as
 * its copy start.
 */
protected final int buffer_index() {
    return (m_buffer_head_length + m_write_index - m_current_segment_offset);
}

protected final boolean buffer_exhausted() {
    return (m_remaining_segments == 0);
}

private final int current_segment_available() {
    return (m_current_segment_end - m_write_index);
}

/**
 * Attaches a buffer to a stream built without one; current_skip octets at its start are reserved
 * and left out of stream positions.
 */
protected void populate(Buffer buffer, int current_skip) {
    init_buffer(buffer, current_skip);
}

/**
 * Adds the current segment's used octets to m_stream_head_length, trims the buffer to what was
 * written, and returns the stream length without the initial skip; for example, skip 12 and buffer
 * index 112 return 100. Afterwards stream_index() would count the current segment's octets twice,
 * so this call belongs after the last write.
 */
protected int freeze() {
    m_stream_head_length += m_write_index - (m_current_segment_offset +
                                             m_current_skip);
    int length = buffer_index();
    m_buffer.trim(0, length);
    
    return length - m_initial_skip;
}

protected void set_allows_null_strings(boolean allows_null_strings)
{
    m_allows_null_strings = allows_null_strings;
}

/**
 * Resets all position state to the start of buffer: trims it to a multiple of 8, makes its first
 * segment current, starts writing after current_skip octets, and takes the alignment base from the
 * segment's offset, so skipped octets count toward alignment. A new begin mark is taken at that
 * point.
 */
private void init_buffer(Buffer buffer, int current_skip) {
    
    m_buffer = buffer;
    m_buffer.trim(0, m_buffer.length() & (~7));
    
    m_current_segment = m_buffer.next_segment();
    m_current_segment_data = m_current_segment.data();
    m_current_segment_offset = m_current_segment.offset();
    m_current_segment_length = m_current_segment.length();
    m_current_segment_end = m_current_segment_offset + m_current_segment_length;
    m_remaining_segments = m_buffer.segment_count() - 1;
    
    m_current_skip = current_skip;
    m_initial_skip = current_skip;
    m_write_index = m_current_segment_offset + current_skip;
    
    m_leading_partial_8 = 0;
    m_8_displacement = (m_current_segment_offset - m_leading_partial_8)%8;

    m_buffer_head_length = 0;
    m_four_shifted = false;
    m_begin_mark = new WriteMark();
}

/**
 * Moves writing to the next segment, growing the buffer by DEFAULT_INITIAL_SIZE when none follows
 * and can_grow allows it; returns false only when no segment follows and growth is not allowed.
 * The whole previous segment, unwritten tail included, is added to both head lengths, so an unused
 * tail becomes padding in the stream.
 */
private final boolean advance_segment(boolean can_grow) {
    

    Segment segment = m_buffer.next_segment();

    if (segment == null) {
        if (! can_grow)
            return false;
        m_buffer.length();
    
        m_buffer.grow(DEFAULT_INITIAL_SIZE, UTCUtility.INFINITE_TIME);
        m_buffer.trim(0, m_buffer.length() & (~7));

        // move the segment iterator back to the current segment
        while (m_buffer.next_segment() != m_current_segment)
            {}

        // After the rewind, this call yields the segment that follows the current one.
        segment = m_buffer.next_segment();
    }
    
    // Carries the stream's 8-byte phase across. For example, a segment at offset 0 with base 0
    // that ends at 4100 ends 4 octets past a boundary, so a new segment at offset 0 gets base (0 -
    // 4) % 8 = -4, and its index 4 is stream position 4104, the next 8-aligned one.
    m_leading_partial_8 = (m_current_segment_end - m_8_displacement)%8;
    
    m_buffer_head_length += m_current_segment_length;
    m_stream_head_length += (m_current_segment_length - m_current_skip);

    m_current_segment = segment;
    m_current_segment_data = m_current_segment.data();
    m_current_segment_offset = m_current_segment.offset();
    m_current_segment_length = m_current_segment.length();
    m_current_segment_end = m_current_segment_offset + m_current_segment_length;
    m_remaining_segments--;
    m_current_skip = 0;
    m_8_displacement =
        (m_current_segment_offset - m_leading_partial_8)%8;
    m_write_index = m_current_segment_offset;
    return true;
}

/**
 * Rewinds onto the same buffer, keeping its initial skip, and rewrites the byte-order flag for an
 * encapsulation. Both indirection caches are dropped because their recorded positions no longer
 * apply; the code-set choices are kept.
 */
public void reset(boolean is_encapsulation) {
    m_is_encapsulation = is_encapsulation;
    m_big_endian = true;
    init_buffer(m_buffer, m_initial_skip);
    if (m_is_encapsulation) {
        write_boolean(! m_big_endian);    
    }

    m_indirection_cache = null;
    m_repository_id_cache = null;
    
}

/**
 * Moves the write position forward by offset octets without writing, crossing into following
 * segments but never growing the buffer; running out closes the stream and throws MARSHAL. Returns
 * the new index within the current segment's data, not a stream position. Example: with 10 octets
 * left and offset 30, 20 remain, and if the next segment holds at least 20 the index ends 20 past
 * its offset.
 */
public int skip(int offset) {
    if (current_segment_available() >= offset) {
        m_write_index += offset;
        return m_write_index;
    }

    offset -= current_segment_available();

    while (offset > 0) {
        if (! advance_segment(false)) {
            close(true);
            throw new MARSHAL(CoreExceptionMessages.NO_DATA_LEFT_IN_STREAM_MSG,
                              1230242049, CompletionStatus.COMPLETED_NO);
        }
        if (offset <= current_segment_available()) {
            m_write_index += offset;
            offset = 0;
        } else {
            offset -= (m_current_segment_length - m_current_skip);
        }
    }

    return m_write_index;
}

/**
 * Writes a zero ulong as the child's length slot and remembers where its four octets went; the
 * index is taken after the write, so any alignment padding before the slot is excluded.
 */
private void write_encapsulation_length_placeholder() {
    write_ulong(0);

    m_encapsulation_length_placeholder_segment = m_current_segment;
    m_encapsulation_length_placeholder_index = m_write_index - 4;
}

/**
 * Overwrites the placeholder in place, in this stream's byte order, without moving the write
 * position.
 */
private void update_encapsulation_length_placeholder(int length) {
    m_encapsulation_length_placeholder_segment.data().put_int(
        m_encapsulation_length_placeholder_index, length, m_big_endian);
}


/**
 * Reserves n octets at the next n-aligned stream position and returns the index the caller must
 * write at in m_data. If the value fits, m_data is the segment and the write index moves past it.
 * If it straddles the segment end, the caller writes into the scratch buffer at index 0 and
 * complete_cross_segment_write splits it. If the aligned position is at or past the end,
 * grow_and_adjust moves to a new segment first. With base 0, index 13 and n 4, the aligned index
 * is 16.
 */
private final int adjust_n(int n) {
    int write_index = 
        ((m_write_index - m_8_displacement + n-1) & (~(n-1)))+m_8_displacement;
    
    if ((write_index + n) > m_current_segment_end) {
        // For n 4 aligned at 4098 in a segment ending at 4100, 2 octets go here and 2 to the next
        // segment; n must be a power of two for the mask to align.
        m_current_segment_partial_write = m_current_segment_end - write_index;
        m_next_segment_partial_write = n - m_current_segment_partial_write;
        
        if (m_current_segment_partial_write > 0) {
            m_write_index = write_index;
            write_index = 0;
            m_data = m_cross_segment_scratch;
        } else {
            write_index = grow_and_adjust(n);
            m_data = m_current_segment_data;
            m_write_index = write_index + n;
        }
    } else {
        m_data = m_current_segment_data;
        m_write_index = write_index + n;
    }
    
    return write_index;
}

/**
 * Finishes a straddling write: copies the first part from the scratch area to the end of the
 * current segment, moves to the next segment without growing, checks that the buffer still holds
 * the rest, and copies the remainder to that segment's start. It does nothing when adjust_n found
 * no straddle, which is why write_2, write_4 and write_8 call it unconditionally.
 */
private final void complete_cross_segment_write() {
    if (m_current_segment_partial_write > 0) {
        m_current_segment_data.put_octets(m_write_index,
                                          m_cross_segment_scratch_holder.value,
                                          0,
                                          m_current_segment_partial_write);

        m_write_index += m_current_segment_partial_write;
        
        // The rest must go at the very start of an existing next segment, because a straddle never
        // grows the buffer.
        if (! advance_segment(false) ||
            ((m_buffer.length() - m_buffer_head_length) < m_next_segment_partial_write)) {

            
            close(true);
            throw new MARSHAL(CoreExceptionMessages.NO_DATA_LEFT_IN_STREAM_MSG,
                              1230242049, CompletionStatus.COMPLETED_NO);
        }
        
        m_current_segment_data.put_octets(m_write_index,
                                          m_cross_segment_scratch_holder.value,
                                          m_current_segment_partial_write,
                                          m_next_segment_partial_write);
        
        m_write_index += m_next_segment_partial_write;
        m_current_segment_partial_write = 0;
        m_next_segment_partial_write = 0;
    }
}

/**
 * Moves to the next segment, growing the buffer if needed, and returns an n-aligned index in it.
 * m_write_index - available is the old write position expressed in the new segment's coordinates
 * (a negative number), so alignment is measured from where writing stopped. Example: the old
 * segment ends at 4102 with base 0 and an int is due at 4101, so available is 1; the new base is
 * -6, and ((0 - 1 + 6 + 3) & ~3) - 6 = 2, which is stream position 4104.
 */
protected int grow_and_adjust(int n) {
    int available = current_segment_available();
    if (! advance_segment(true) ||
        ((m_buffer.length()-m_buffer_head_length) < n)) {

        close(true);
        throw new MARSHAL(CoreExceptionMessages.NO_DATA_LEFT_IN_STREAM_MSG, 
                          1230242049, CompletionStatus.COMPLETED_NO);
    }

    // In a four-shifted encapsulation, n 8 lands on a position that is 4 mod 8 in the parent's
    // frame; for n of 1, 2 or 4 the -5 and +4 give the same result as the other branch.
    if (m_four_shifted) {
        m_write_index = ((m_write_index - available - m_8_displacement +
                           n-5) & (~ (n -1))) + m_8_displacement + 4;
    } else {
        m_write_index = ((m_write_index - available - m_8_displacement +
                         n-1) & (~ (n -1))) + m_8_displacement;
    }
    return m_write_index;
}

/**
 * One octet can never straddle, because adjust_n then finds no room at all, so no completion step
 * is needed.
 */
private final void write_1(byte octet) {
    
    int write_index = adjust_n(1);
    m_data.put_byte(write_index, octet);
}

private final void write_2(short word) {
    
    int write_index = adjust_n(2);
    m_data.put_short(write_index, word, m_big_endian);

    complete_cross_segment_write();
}

/**
 * Always big-endian, whatever m_big_endian says; the wide-character writers use it.
 */
private final void write_2_big_endian(short word) {
    
    int write_index = adjust_n(2);
    m_data.put_short(write_index, word, true);

    complete_cross_segment_write();
}

/**
 * Writes a UTF-16 unit at the current index with no alignment. When fewer than 2 octets remain, it
 * falls back to two single-octet writes, high byte first, so the second octet may land in the next
 * segment.
 */
private final void write_2_big_endian_unaligned(char c) {
    
    if ((m_write_index + 2) <= m_current_segment_end) {
        m_data = m_current_segment_data;
        m_data.put_short(m_write_index, (short)c, true);
        m_write_index += 2;
    } else {
        byte b;
        b = (byte)(c >> 8);
        write_1(b);
        
        b = (byte)(c & 255);
        write_1(b);
    }
}

private final void write_4(int quad) {
    
    int write_index = adjust_n(4);

    m_data.put_int(write_index, quad, m_big_endian);

    complete_cross_segment_write();
    
}

/**
 * In a four-shifted encapsulation the long is written as two 4-byte halves after moving to a
 * 4-mod-8 position, with the high half first for big-endian; otherwise adjust_n(8) aligns it and
 * one put writes it.
 */
private final void write_8(long long_word) {
    if (m_four_shifted) {
        int write_index =
            ((m_write_index-m_8_displacement+3) & (~7))+m_8_displacement+4;
        
        if (write_index > m_current_segment_end) {
            m_write_index = grow_and_adjust(8);
        } else {
            m_write_index = write_index;
        }

        if (m_big_endian) {
            write_4((int)((long_word >> 32) & 0xffffffffL));
            write_4((int)((long_word) & 0xffffffffL));
        } else {
            write_4((int)((long_word) & 0xffffffffL));
            write_4((int)((long_word >> 32) & 0xffffffffL));
        }
    } else {
        int write_index = adjust_n(8);
        
        m_data.put_long(write_index, long_word, m_big_endian);
    }
       
    complete_cross_segment_write();
}


/**
 * Reads back a copy of the encapsulation octets, since octets() throws for other streams;
 * create_input_stream_nc passes m_buffer itself to the reader.
 */
public InputStream create_input_stream()
{
    return new InStreamImpl(m_orb, m_codeset_registry, octets(),
        m_is_encapsulation);
}

public org.omg.CORBA_2_3.portable.InputStream create_input_stream_nc()
{
    return new InStreamImpl(m_orb, m_codeset_registry, m_buffer);
}

/**
 * Copies raw octets with no alignment, filling each segment to its end and then growing into the
 * next, so a sequence may span any number of segments. The bounds are checked first; a bad range
 * closes the stream and throws IndexOutOfBoundsException.
 */
public final void byte_arraycopy_out(byte[] buf, int offset, int length)
{
    int write_index;
    int put_length;

    if ((offset < 0) || (length < 0) ||
        ((offset + length) > buf.length)) {
        close(true);
        throw new java.lang.IndexOutOfBoundsException();
    }

    write_index = m_write_index;
    
    while (length > 0) {
        if ((write_index + length) <= m_current_segment_end) {
            put_length = length;
        } else {
            put_length = m_current_segment_end-write_index;
        }

        m_current_segment_data.put_octets(write_index, buf, offset, put_length);

        m_write_index = write_index + put_length;
        length -= put_length;

        // m_write_index is at the segment end here, so grow_and_adjust(1) returns the new
        // segment's first index.
        if (length > 0) {
            offset += put_length;
            write_index = grow_and_adjust(1);
        }
        
    }
}

public final void write_boolean(boolean value) {

    write_1((byte) (value ? 1 : 0));
}

/**
 * Picks the code set first. Under ISO 8859-1 the low octet is written directly after a range
 * check. Otherwise the converter encodes the character: a one-octet result is written as is, and a
 * wider result is accepted only for values up to 255, which are then written as their raw low
 * octet.
 */
public final void write_char(char value) {
    get_char_canonical_encoding();
    
    // 0x00010001: ISO 8859-1
    if (m_char_canonical_encoding == 0x00010001) {
        if (((value & 0xffff) > (int)ASCII_TOP)) {

            close(true);
            throw new DATA_CONVERSION
                (CoreExceptionMessages.CHAR_VALUE_OUT_OF_RANGE_MSG, 
                 1230242057, CompletionStatus.COMPLETED_NO);
        }
        write_1((byte)value);
    } else {
        
        RawDataHolder data_holder = new RawDataHolder(null);
        IntHolder index_holder = new IntHolder(0);
        char[] char_array = new char[1];
        char_array[0] = value;
        String value_str = new String(char_array);
        
        try {
            m_char_converter.char_to_octet(value_str, 0, 1, data_holder,
                                          index_holder);
        } catch (Exception e) {
            close(true);
            throw new DATA_CONVERSION
                (CoreExceptionMessages.ENCODING_NOT_SUPPORTED_MSG +
                 "0x" + Integer.toHexString(m_char_canonical_encoding) + " [" +
                 m_char_converter.codeset_name() + "]", 1230242057,
                 CompletionStatus.COMPLETED_NO);

        }

        
        byte[] octet_buffer = (byte[])data_holder.value.data();

        if (octet_buffer.length > 1) {
            if (((value & 0xffff) > (int)ASCII_TOP)) {

                close(true);
                throw new DATA_CONVERSION
                    (CoreExceptionMessages.ENCODED_CHAR_WIDER_THAT_ONE_OCTET_MSG,
                     1230242057, CompletionStatus.COMPLETED_NO);
            }
            write_1((byte)value);
        } else {
            write_1(octet_buffer[0]);
        }
    }
}

/**
 * The layout depends on m_CDR_wide_character_encoding. Under 2, each character is preceded by an
 * octet count and written unaligned and big-endian; the count is 2 for plain UTF-16 or UCS-2, 4
 * when a byte-order mark goes first, or the converter's output length otherwise. Under 1 it is an
 * aligned 2-byte big-endian unit, preceded by a mark where needed, or the converter's first two
 * octets. Under 3 it is always an aligned big-endian unit with no code-set lookup. Under 0 it
 * throws MARSHAL.
 */
public final void write_wchar(char value) {
    switch (m_CDR_wide_character_encoding) {
    case 0:
        close(true);
        throw new org.omg.CORBA.MARSHAL
            (CoreExceptionMessages.NO_ENCODING_FOR_WCHAR_MSG,
             1230242061, CompletionStatus.COMPLETED_NO);

    case 2:
        get_wchar_canonical_encoding();
        // 0x00010109: UTF-16
        if (m_wchar_canonical_encoding == 0x00010109) {
            if (! CodeSetUtility.is_valid_utf16(value, true)) {
                close(true);
                throw new DATA_CONVERSION
                    (CoreExceptionMessages.WCHAR_OUT_OF_RANGE_MSG,
                     1230242053, CompletionStatus.COMPLETED_NO);
            }

            if (CodeSetUtility.requires_utf16_bom(value)) {
                write_1((byte)4);
                write_2_big_endian_unaligned(CodeSetUtility.big_endian_utf16_bom());
            } else {
                write_1((byte)2);
            }

            write_2_big_endian_unaligned(value);
            
        // 0x00010100 - 0x00010102: UCS-2 levels 1 to 3
        } else if ((m_wchar_canonical_encoding >= 0x00010100) &&
                   (m_wchar_canonical_encoding <= 0x00010102)) {

            write_1((byte)2);
            write_2_big_endian_unaligned(value);
            
        }  else {
            RawDataHolder data_holder = new RawDataHolder(null);
            IntHolder index_holder = new IntHolder(0);
            char[] char_array = new char[1];
            char_array[0] = value;
            String value_str = new String(char_array);

            try {
                m_wchar_converter.char_to_octet(value_str, 0, 1, data_holder,
                                             index_holder);
            } catch (Exception e) {
                close(true);
                throw new DATA_CONVERSION
                    (CoreExceptionMessages.ENCODING_NOT_SUPPORTED_MSG +
                     "0x" + Integer.toHexString(m_wchar_canonical_encoding) + " [" +
                     m_wchar_converter.codeset_name() + "]", 1230242053,
                     CompletionStatus.COMPLETED_NO);
            }
            
            byte[] octet_buffer = (byte[])data_holder.value.data();
            int length = octet_buffer.length;
            
            write_1((byte)length);
            write_octet_array(octet_buffer, 0, data_holder.value.length());
        }
        break;

    case 1:
        get_wchar_canonical_encoding();
        if (m_wchar_canonical_encoding == 0x00010109) {
            if (! CodeSetUtility.is_valid_utf16(value, true)) {
                close(true);
                throw new DATA_CONVERSION
                    (CoreExceptionMessages.WCHAR_OUT_OF_RANGE_MSG,
                     1230242053, CompletionStatus.COMPLETED_NO);
            }
            
            if (CodeSetUtility.requires_utf16_bom(value)) {
                write_2_big_endian((short)CodeSetUtility.big_endian_utf16_bom());
            }
            write_2_big_endian((short)value);
            
        }  else if ((m_wchar_canonical_encoding >= 0x00010100) &&
                    (m_wchar_canonical_encoding <= 0x00010102)) {

            write_2_big_endian((short)value);
            
        } else {
            RawDataHolder data_holder = new RawDataHolder(null);
            IntHolder index_holder = new IntHolder(0);
            char[] char_array = new char[1];
            char_array[0] = value;
            String value_str = new String(char_array);

            try {
                m_wchar_converter.char_to_octet(value_str, 0, 1, data_holder,
                                             index_holder);
            } catch (Exception e) {
                close(true);
                throw new DATA_CONVERSION
                    (CoreExceptionMessages.ENCODING_NOT_SUPPORTED_MSG +
                     "0x" + Integer.toHexString(m_wchar_canonical_encoding) + " [" +
                     m_wchar_converter.codeset_name() + "]", 1230242053,
                     CompletionStatus.COMPLETED_NO);
            }
            // Reads the converted unit as big-endian and writes it back in this stream's byte
            // order.
            write_2(data_holder.value.get_short(0, true));
        }
        break;

    case 3:
        write_2_big_endian((short)value);
        break;
    }
}

public final void write_octet(byte value) {
    
    write_1(value);
}

public final void write_short(short value) {
    
    write_2(value);
}

public final void write_ushort(short value) {
    
    write_2(value);
}

public final void write_long(int value) {
    
    write_4(value);    
}

public final void write_ulong(int value) {
    
    write_4(value);    
}

public final void write_longlong(long value) {
    
    write_8(value);
}

public final void write_ulonglong(long value) {
    
    write_8(value);
}

public final void write_float(float value) {
    
    write_4(Float.floatToIntBits(value));
}

public final void write_double(double value) {
    
    write_8(Double.doubleToLongBits(value));
}

/**
 * Uses the stream's current char code set; the two-argument form converts this one string with the
 * code set given by codeset_id.
 */
public final void write_string(String value) {
    get_char_canonical_encoding();
    write_string(value, m_char_converter, m_char_canonical_encoding);
}

public final void write_string(String value, int codeset_id) {
    write_string(value, get_char_converter(codeset_id), codeset_id);
}

/**
 * A string is a ulong count of octets that includes the trailing zero octet, then the octets, then
 * the zero; null becomes a bare zero length, and only when null strings are allowed. Under ISO
 * 8859-1, "abc" writes 4, then a, b, c and 0.
 */
private final void write_string(String value, CharConverter char_converter,
                                int char_codeset_id) {

    if (value == null) {
        if(allows_null_strings())
        {
            write_long(0);
        }
        else
        {
            this.close(true);
            throw new MARSHAL(CoreExceptionMessages.ATTEMPT_TO_WRITE_NULL_STRING_MSG,
                              1230242050, CompletionStatus.COMPLETED_NO);
        }
    } else {
        int length = value.length();
        RawDataHolder data_holder = new RawDataHolder(null);
        IntHolder index_holder = new IntHolder(0);
        //byte length  = len+1(null) bytes
        if (char_codeset_id == 0x00010001) {
            // Every character is checked before anything is written, so a rejected string leaves
            // no partial output.
            for(int jdex=0;jdex<length;jdex++) {
                if(value.charAt(jdex) > ASCII_TOP) {
                    close(true);
                    throw new DATA_CONVERSION(CoreExceptionMessages.STRING_VALUE_OUT_OF_RANGE_MSG, 1230242055,
                                              CompletionStatus.COMPLETED_NO);
                }
            }
            write_4(length+1);
            int offset = 0;
            int write_len = 0;
            // Converts straight into the segment data, in chunks no larger than the space left,
            // and moves to a new segment between chunks; a zero-length chunk, left when the count
            // filled the segment exactly, only triggers that move.
            while(offset < length) {
                write_len = (length - offset <= current_segment_available()) ?
                    length - offset : current_segment_available();
                
                data_holder.value = m_current_segment_data;
                index_holder.value = m_write_index;
                
                try {
                    char_converter.char_to_octet(value, offset, write_len,
                                                 data_holder,index_holder);
                } catch (Exception e) {
                    close(true);
                    throw new DATA_CONVERSION
                        (CoreExceptionMessages.ENCODING_NOT_SUPPORTED_MSG + "0x"
                         + Integer.toHexString(char_codeset_id) + " [" +
                           char_converter.codeset_name() + "]",
                         1230242055,
                         CompletionStatus.COMPLETED_NO);
                }
                m_write_index += write_len;
                offset += write_len;
                if(length > offset) {
                    grow_and_adjust(1);
                }
            }
        }
        else {
            // Other code sets are converted whole first, so the count is the number of encoded
            // octets, not the number of characters.
            try {
                char_converter.char_to_octet(value, 0, length,
                                             data_holder,index_holder);
            } catch (Exception e) {
                close(true);
                throw new DATA_CONVERSION
                    (CoreExceptionMessages.ENCODING_NOT_SUPPORTED_MSG +
                     "0x" + Integer.toHexString(char_codeset_id) + " [" +
                     char_converter.codeset_name() + "]", 1230242055,
                     CompletionStatus.COMPLETED_NO);
                
            }
            write_4(data_holder.value.length() + 1);
            write_octet_array((byte[])data_holder.value.data(), 0,
                              data_holder.value.length());
        }
        write_1((byte)0);
    }    
}

/**
 * Only wide encoding 1 accepts null, as a zero length and only if allowed. Under 1 and 3 the count
 * is in 2-byte units and includes a 2-byte zero terminator: "hi" writes 3, h, i, 0, and a
 * byte-order mark adds one unit. Under 2 the count is in octets, the units go unaligned and there
 * is no terminator: "hi" writes 4 and four octets, or 6 with a mark. Converted code sets write the
 * converter's octets, counted as octets/2 + 1 under 1 or as octets under 2.
 */
public final void write_wstring(String value)
{
    if (value == null)
    {
        if(allows_null_strings() &&
           (m_CDR_wide_character_encoding == 1))
        {
            write_long(0);
        }
        else
        {
            this.close(true);
            throw new MARSHAL(CoreExceptionMessages.ATTEMPT_TO_WRITE_NULL_STRING_MSG,
                              1230242050, CompletionStatus.COMPLETED_NO);
        }
    }
    else
    {
        switch (m_CDR_wide_character_encoding) {
        case 0:
            close(true);
            throw new org.omg.CORBA.MARSHAL
                (CoreExceptionMessages.NO_ENCODING_FOR_WCHAR_MSG,
                 1230242061, CompletionStatus.COMPLETED_NO);

        case 1:
        {
            get_wchar_canonical_encoding();
            if (m_wchar_canonical_encoding == 0x00010109) {
                if  (value.length() > 0) {
                    char[] char_array = value.toCharArray();

                    if (CodeSetUtility.requires_utf16_bom(char_array[0])) {
                        write_4(char_array.length + 2);
                        write_2_big_endian((short)CodeSetUtility.big_endian_utf16_bom());
                    } else {
                        write_4(char_array.length + 1);
                    }

                    for (int idex = 0; idex < char_array.length; idex++) {
                        // Values 0xfffe and 0xffff are rejected in the middle of the string, after
                        // the count and the earlier units have been written.
                        if (char_array[idex] >= 0xfffe) {
                            close(true);
                            throw new DATA_CONVERSION(CoreExceptionMessages.WSTRING_TOO_LARGE_MSG, 1230242051,
                                                      CompletionStatus.COMPLETED_NO);
                        }
                        write_2_big_endian((short)char_array[idex]);
                    }
                } else {
                    // An empty string is just the terminator, so its count is 1.
                    write_4(1);
                }
                
                write_2((short)0);
            
            } else if ((m_wchar_canonical_encoding >= 0x00010100) &&
                       (m_wchar_canonical_encoding <= 0x00010102)) {

                if  (value.length() > 0) {
                    char[] char_array = value.toCharArray();

                    write_4(char_array.length + 1);

                    for (int idex = 0; idex < char_array.length; idex++) {
                        write_2_big_endian((short)char_array[idex]);
                    }
                } else {
                    write_4(1);
                }
                write_2((short)0);

            } else {
                RawDataHolder data_holder = new RawDataHolder(null);
                IntHolder index_holder = new IntHolder(0);

                try {
                    m_wchar_converter.char_to_octet(value, 0,
                                                 value.length(), data_holder,
                                                 index_holder);
                } catch (Exception e) {
                    close(true);
                    throw new DATA_CONVERSION
                        (CoreExceptionMessages.ENCODING_NOT_SUPPORTED_MSG + "0x"
                         + Integer.toHexString(m_wchar_canonical_encoding) + " ["
                         + m_wchar_converter.codeset_name() + "]", 1230242051,
                         CompletionStatus.COMPLETED_NO);

                }

                byte[] octet_buffer = (byte[])data_holder.value.data();
                write_4(octet_buffer.length/2 + 1); // +1 for the null
                write_octet_array(octet_buffer,0, octet_buffer.length);
                write_2((short)0);
            }
            break;
        }

        case 2:
        {
            get_wchar_canonical_encoding();
            if (m_wchar_canonical_encoding == 0x00010109) {
                if  (value.length() > 0) {
                    char char_array[] = value.toCharArray();
                    
                    if (CodeSetUtility.requires_utf16_bom(char_array[0])) {
                        write_4((char_array.length + 1) * 2);
                        write_2_big_endian_unaligned(CodeSetUtility.big_endian_utf16_bom());
                    } else {
                        write_4(char_array.length * 2);
                    }
                    for (int idex = 0; idex < char_array.length; idex++) {
                        if (char_array[idex] >= 0xfffe) {
                            close(true);
                            throw new DATA_CONVERSION(CoreExceptionMessages.WSTRING_TOO_LARGE_MSG,
                                                      1230242051, CompletionStatus.COMPLETED_NO);
                        }
                        write_2_big_endian_unaligned(char_array[idex]);
                    }
                } else {
                    // Under wide encoding 2, an empty string is a zero octet count and nothing
                    // more.
                    write_4(0);
                }
            } else if ((m_wchar_canonical_encoding >= 0x00010100) &&
                       (m_wchar_canonical_encoding <= 0x00010102)) {

                if  (value.length() > 0) {
                    char char_array[] = value.toCharArray();
                    
                    write_4(char_array.length * 2);
                    for (int idex = 0; idex < char_array.length; idex++) {
                        write_2_big_endian_unaligned(char_array[idex]);
                    }
                } else {
                    write_4(0);
                }
            } else {
                RawDataHolder data_holder = new RawDataHolder(null);
                IntHolder index_holder = new IntHolder(0);

                try {
                    m_wchar_converter.char_to_octet(value, 0,
                                                value.length(), data_holder,
                                                index_holder);
                } catch (Exception e) {
                    close(true);
                    throw new DATA_CONVERSION
                        (CoreExceptionMessages.ENCODING_NOT_SUPPORTED_MSG + "0x"
                         + Integer.toHexString(m_wchar_canonical_encoding) + " ["
                         + m_wchar_converter.codeset_name() + "]", 1230242051,
                         CompletionStatus.COMPLETED_NO);

                }
                byte[] octet_buffer = (byte[])data_holder.value.data();
                write_4(octet_buffer.length);
                write_octet_array(octet_buffer, 0, octet_buffer.length);
            }
            break;
        }


        case 3:
        {
            // Wide encoding 3 writes every character big-endian, with no range check and no
            // code-set lookup.
            char[] char_array = new char[value.length()];
            value.getChars(0,char_array.length,char_array,0);
            write_4(char_array.length + 1);
            
            for (int idex = 0; idex < char_array.length; idex++) {
                write_2_big_endian((short)char_array[idex]);
            }
            write_2((short)0);
            break;
        }
        }
    }
}

/**
 * A non-null reference must have an IORProxy delegate, whose IOR marshals itself into this stream;
 * any other object fails the cast, which closes the stream and becomes MARSHAL.
 */
public void write_Object(org.omg.CORBA.Object object) {
    if (object == null) {

        // nil reference: empty type id and no profiles
        write_string("");
        write_long(0);
    } else {
        try {
            ((IORProxy)((ObjectImpl)object)._get_delegate()).get_ior().marshal(this);
        } catch (ClassCastException ce) {
            close(true);
            throw new org.omg.CORBA.MARSHAL
                (CoreExceptionMessages.NOT_EXPECTED_TYPE_MSG,
                 1230242060, CompletionStatus.COMPLETED_NO);
        }
    }
}

/**
 * Only a configuration that was found is cached, so without one the lookup runs again on every
 * call and the result stays false. A setting of the wrong type throws INITIALIZE.
 */
public boolean use_compact_type()
{
    try
    {
        if (m_config == null)
        {
            m_config = OrbServicesUtility.get_configuration(m_orb);
            BooleanHolder val = new BooleanHolder();
            // An ORB without a configuration (the singleton ORB) leaves them off too.
            if (m_config != null && m_config.get_boolean("plugins:orb:use_compact_typecodes",val))
                {
                    m_use_compact_typecodes = val.value;
                }
        }
    }
    catch (TypeMismatch ex)
    {
        throw new INITIALIZE(CoreExceptionMessages.TYPE_MISMATCH_FOR_CONFIG_VAR_MSG +
            "plugins:orb:use_compact_typecodes");
    }
    return m_use_compact_typecodes;
}

/**
 * With compact type codes on, the compact form from get_compact_typecode is marshalled instead of
 * the full type code.
 */
public void write_TypeCode(TypeCode value)
{
    if (use_compact_type())
        marshal_TypeCode(value.get_compact_typecode(), null);
    else
        marshal_TypeCode(value, null);
}

/**
 * Writes the kind as a ulong, then the kind's parameters. Simple kinds have none; string, wstring
 * and fixed write theirs inline; complex kinds write theirs into a child encapsulation that is
 * ended by its flush(), which patches the length. Nested type codes go through the child's own
 * marshal_TypeCode with the same RecursiveTypes, and positions stay comparable because a child
 * shares its parent's stream index. Kind errors raised by the TypeCode become BAD_PARAM.
 */
private  void marshal_TypeCode(TypeCode value, RecursiveTypes rt)
{
    // A null type code is written as tk_null.
    if (value == null) {
        value = orb().get_primitive_tc(TCKind.tk_null);
    }

    // Indirection applies only to these three kinds, and only to TypeCodeImpl instances flagged as
    // recursive; all others are always written in full.
    if ((value.kind().value() == TCKind._tk_struct) ||
        (value.kind().value() == TCKind._tk_union) ||
        (value.kind().value() == TCKind._tk_value)) {

        if (value instanceof TypeCodeImpl) {
            TypeCodeImpl tc_impl = (TypeCodeImpl)value;
            if (tc_impl.it_get_recursive()) {
                if (rt != null) {
                    // A type that is already being written is replaced by 0xffffffff and an offset
                    // from the offset field back to the earlier kind field; a kind at 40 and an
                    // offset field at 96 give -56.
                    int position = rt.get_position(tc_impl);
                    if (position != -1) {
                        write_ulong(-1);
                        write_long(position - stream_index());
                        return;
                    }
                }

                if (rt == null)
                    rt = new RecursiveTypes();

                // Recorded before the kind is written; RecursiveTypes rounds the index up to 4,
                // where the ulong kind will land.
                rt.add(value, stream_index());
            }
        }
    }

    int tc_code = value.kind().value();

    write_ulong(tc_code);
    
    try
    {
        switch (tc_code)
        {
        case TCKind._tk_null:
        case TCKind._tk_void:
        case TCKind._tk_short:
        case TCKind._tk_long:
        case TCKind._tk_ushort:
        case TCKind._tk_ulong:
        case TCKind._tk_float:
        case TCKind._tk_double:
        case TCKind._tk_boolean:
        case TCKind._tk_char:
        case TCKind._tk_wchar:
        case TCKind._tk_octet:
        case TCKind._tk_any:
        case TCKind._tk_TypeCode:
        case TCKind._tk_Principal:
        case TCKind._tk_longlong:
        case TCKind._tk_ulonglong:
            break;

        case TCKind._tk_native:
            // Native and object-reference kinds carry only the id and name in their encapsulation.
            OutStreamImpl impl = new OutStreamImpl(this, m_codeset_registry);
            impl.write_string(value.id());
            impl.write_string(value.name());
            impl.flush();
            break;
        
        case TCKind._tk_objref:
            impl = new OutStreamImpl(this, m_codeset_registry);
            impl.write_string(value.id());
            impl.write_string(value.name());
            impl.flush();
            break;

        // Structs and exceptions share one layout: id, name, member count, then each member's name
        // and type code.
        case TCKind._tk_struct:
            case TCKind._tk_except:                    
            impl = new OutStreamImpl(this, m_codeset_registry);
            impl.write_string(value.id());
            impl.write_string(value.name());

            int member_count = value.member_count();
            impl.write_ulong(member_count);
            for (int idex = 0; idex < member_count; idex++)
            {
                impl.write_string(value.member_name(idex));
                impl.marshal_TypeCode(value.member_type(idex), rt);
            }

            impl.flush();
            break;

        // Union layout: id, name, discriminator type, default index, member count, then for each
        // member a label of the discriminator's type, its name and its type code.
        case TCKind._tk_union:

            impl = new OutStreamImpl(this, m_codeset_registry);
            impl.write_string(value.id());
            impl.write_string(value.name());

            TypeCode switch_type = value.discriminator_type();
            impl.marshal_TypeCode(switch_type, rt);

            int default_index = value.default_index();
            impl.write_long(default_index);
            member_count = value.member_count();
            impl.write_ulong(member_count);

            TypeCode switch_type_kind;            

            for (int idex = 0; idex < member_count; idex++) {
                // The default member has no real label, so a zero of the discriminator's kind,
                // found after unwrapping aliases, is written in its place; a default index of -1
                // never matches, and a discriminator kind not listed here writes no label.
                if (idex == default_index) {

                    switch_type_kind = switch_type;

                    while (switch_type_kind.kind().value() == TCKind._tk_alias) {
                        switch_type_kind = switch_type_kind.content_type();
                    }

                    switch (switch_type_kind.kind().value()) {
                    case TCKind._tk_long:
                        impl.write_long(0);
                        break;
                        
                    case TCKind._tk_short:
                        impl.write_short((short)0);
                        break;
                        
                    case TCKind._tk_ushort:
                        impl.write_ushort((short)0);
                        break;
                        
                    case TCKind._tk_ulong:
                    case TCKind._tk_enum:
                        impl.write_ulong(0);
                        break;

                    case TCKind._tk_char:
                        impl.write_char((char)0);
                        break;

                    case TCKind._tk_boolean:
                        impl.write_boolean(false);
                        break;
                        
                    case TCKind._tk_longlong:
                        impl.write_longlong(0);
                        break;
                        
                    case TCKind._tk_ulonglong:
                        impl.write_ulonglong(0);
                        break;
                    }
                } else {
                    // Other labels come from the type code as Anys and are written as bare values,
                    // with no type code.
                    Any any = value.member_label(idex);
                    any.write_value(impl);
                }
                
                impl.write_string(value.member_name(idex));
                impl.marshal_TypeCode(value.member_type(idex), rt);
            }

            impl.flush();
            break;
            
        case TCKind._tk_enum:
            impl = new OutStreamImpl(this, m_codeset_registry);
            impl.write_string(value.id());
            impl.write_string(value.name());
            member_count = value.member_count();
            impl.write_ulong(member_count);
            for (int idex = 0; idex < member_count; idex++)
            {
                impl.write_string(value.member_name(idex));
            }
            impl.flush();
            break;
            
        // String kinds carry only their bound, written inline with no encapsulation.
        case TCKind._tk_string:
        case TCKind._tk_wstring:
            write_ulong(value.length());
            break;
            
        // Arrays and sequences nest the element type code, then the length.
        case TCKind._tk_array:
        case TCKind._tk_sequence:
            impl = new OutStreamImpl(this, m_codeset_registry);
            impl.marshal_TypeCode(value.content_type(), rt);
            impl.write_ulong(value.length());
            impl.flush();                
            break;

        // Alias layout: id, name and the aliased type code.
        case TCKind._tk_alias:
            impl = new OutStreamImpl(this, m_codeset_registry);
            impl.write_string(value.id());
            impl.write_string(value.name());
            impl.marshal_TypeCode(value.content_type(), rt);
            impl.flush();                
            break;
            
        case TCKind._tk_longdouble:
            close(true);
            throw new org.omg.CORBA.MARSHAL
                (CoreExceptionMessages.LONG_DOUBLE_NOT_SUPPORTED_MSG,
                 1230242053, CompletionStatus.COMPLETED_NO);

        // Fixed carries its digits and scale inline.
        case TCKind._tk_fixed:
            write_ushort(value.fixed_digits());
            write_short(value.fixed_scale());
            break;

        // Valuetype layout: id, name, type modifier, concrete base type code (null becomes
        // tk_null), member count, then each member's name, type code and visibility.
        case TCKind._tk_value:
            impl = new OutStreamImpl(this, m_codeset_registry);
            impl.write_string(value.id());
            impl.write_string(value.name());
            impl.write_short(value.type_modifier());
            impl.marshal_TypeCode(value.concrete_base_type(), rt);

            member_count = value.member_count();

            impl.write_ulong(member_count);

            for (int i = 0; i < member_count; i++) {
                impl.write_string(value.member_name(i));
                impl.marshal_TypeCode(value.member_type(i), rt);
                impl.write_short(value.member_visibility(i));
            }

            impl.flush();
            break;

        // Value boxes carry id, name and the boxed type code; abstract interfaces below carry only
        // id and name.
        case TCKind._tk_value_box:
            impl = new OutStreamImpl(this, m_codeset_registry);
            impl.write_string(value.id());
            impl.write_string(value.name());
            impl.marshal_TypeCode(value.content_type(), rt);

            impl.flush();
            break;
            
        case TCKind._tk_abstract_interface:
            impl = new OutStreamImpl(this, m_codeset_registry);
            impl.write_string(value.id());
            impl.write_string(value.name());

            impl.flush();
            break;

        default:
            close(true);            
            throw new NO_IMPLEMENT(CoreExceptionMessages.CANT_MARSHAL_CDR_STREAM_NOT_IMPLEMENTED_MSG, 1230242063,
                                   CompletionStatus.COMPLETED_NO);
        }
    }
    catch (org.omg.CORBA.TypeCodePackage.BadKind bk)
    {
        close(true);
        throw new org.omg.CORBA.BAD_PARAM
            (CoreExceptionMessages.ATTEMPTING_TO_MARSHAL_INVALID_TYPECODE_MSG, 1230242080, 
             CompletionStatus.COMPLETED_NO);
    }
    catch (org.omg.CORBA.TypeCodePackage.Bounds b)
    {
        close(true);
        throw new org.omg.CORBA.BAD_PARAM
            (CoreExceptionMessages.ATTEMPTING_TO_MARSHAL_INVALID_TYPECODE_MSG, 1230242080, 
             CompletionStatus.COMPLETED_NO);
    }
}
    
/**
 * The type code comes first, then the value in the layout that type code describes.
 */
public void write_any(org.omg.CORBA.Any value) {
    write_TypeCode(value.type());
    value.write_value(this);
}

public void write_Principal(Principal value) {
}

/**
 * Writes nothing at all when no context names are requested. Otherwise each requested name is
 * looked up in ctx and every matching name and string value is appended, so the ulong count is
 * twice the number of pairs and the strings that follow alternate name and value.
 */
public void write_Context(org.omg.CORBA.Context ctx,
    org.omg.CORBA.ContextList contexts)
{
    if (contexts == null || contexts.count() == 0)
        return;
    if (ctx == null) {
        close(true);    
        throw new org.omg.CORBA.BAD_CONTEXT
            (1230242049, CompletionStatus.COMPLETED_NO);
    }
    int c = contexts.count();
    Vector idlist = new Vector(c * 2);
    NVList nvlist;
    for (int i = 0; i < c; i++) {
        try {
            nvlist = ctx.get_values("", 0, contexts.item(i));
            int j;
            int nv_count;
            for (j = 0, nv_count = nvlist.count(); j < nv_count; j++) {
                idlist.addElement(nvlist.item(j).name());
                idlist.addElement(
                    nvlist.item(j).value().extract_string()
                );
            }
        } catch (org.omg.CORBA.Bounds nvlistex) {
            close(true);
            throw new MARSHAL(1230242084, CompletionStatus.COMPLETED_NO);
        }
    }
    write_ulong(idlist.size());
    for (Enumeration e = idlist.elements(); e.hasMoreElements(); )
        write_string((String)e.nextElement());
}

public void write_Abstract(java.lang.Object o)
{
    write_abstract_interface(o);
}

/**
 * Prefixes a boolean discriminator: true and an object reference for CORBA objects, false and a
 * value otherwise; null goes as false and a null value tag. An object that is neither a CORBA
 * object nor Serializable fails the cast and becomes MARSHAL.
 */
public void write_abstract_interface(java.lang.Object o)
{
    try {
        if (o == null) {
            write_boolean(false);
            write_value((Serializable)null);
        }
        else if (o instanceof org.omg.CORBA.Object) {
            write_boolean(true);
            write_Object((org.omg.CORBA.Object)o);
        }
        else {
            write_boolean(false);
            write_value((Serializable)o);    
        }
    } catch (ClassCastException e) {
        close(true);
        throw new org.omg.CORBA.MARSHAL
            (CoreExceptionMessages.CLASS_CAST_EXCEPTION_MSG,
             1230242080, CompletionStatus.COMPLETED_NO); 
    }
}

/**
 * Checks only that value is non-null and holds length elements past offset, then writes each
 * element with its normal alignment; the array writers below for the other primitive types up to
 * double repeat this check.
 */
public final void write_boolean_array(boolean[] value, int offset, int length)
{
    if ((value == null) || (value.length - offset < length))
    {
        close(true);
        throw new org.omg.CORBA.BAD_PARAM
            (CoreExceptionMessages.BUFFER_EMPTY_OR_EXHAUSTED_MSG,
             1230242048, CompletionStatus.COMPLETED_NO);
    }

    for (int idex = offset; idex < offset + length; idex++)
    {
        write_boolean(value[idex]);
    }
}

public final void write_char_array(char[] value, int offset, int length)
{
    if ((value == null) || (value.length - offset < length))
    {
        close(true);
        throw new org.omg.CORBA.BAD_PARAM
            (CoreExceptionMessages.BUFFER_EMPTY_OR_EXHAUSTED_MSG,
             1230242048, CompletionStatus.COMPLETED_NO);
    }

    for (int idex = offset; idex < offset + length; idex++)
    {
        write_char(value[idex]);
    }
}


/**
 * Each element goes through write_wchar, so under wide encoding 2 every character carries its own
 * count octet.
 */
public final void write_wchar_array(char[] value, int offset, int length)
{
    if ((value == null) || (value.length - offset < length))
    {
        close(true);
        throw new org.omg.CORBA.BAD_PARAM
            (CoreExceptionMessages.BUFFER_EMPTY_OR_EXHAUSTED_MSG,
             1230242048, CompletionStatus.COMPLETED_NO);
    }

    for (int idex = offset; idex < offset + length; idex++)
    {
        write_wchar(value[idex]);
    }
}

/**
 * Octet arrays skip the per-element path and go straight to the bulk copy across segments.
 */
public final void write_octet_array(byte[] value, int offset, int length)
{
    if ((value == null) || (value.length - offset < length))
    {
        close(true);
        throw new org.omg.CORBA.BAD_PARAM
            (CoreExceptionMessages.BUFFER_EMPTY_OR_EXHAUSTED_MSG,
             1230242048, CompletionStatus.COMPLETED_NO);
    }
    
    byte_arraycopy_out(value, offset, length);
}

public final void write_short_array(short[] value, int offset, int length)
{
    if ((value == null) || (value.length - offset < length))
    {
        close(true);
        throw new org.omg.CORBA.BAD_PARAM
            (CoreExceptionMessages.BUFFER_EMPTY_OR_EXHAUSTED_MSG,
             1230242048, CompletionStatus.COMPLETED_NO);
    }

    for (int idex = offset; idex < offset + length; idex++)
    {
        write_short(value[idex]);
    }
}

public final void write_ushort_array(short[] value, int offset, int length)
{
    if ((value == null) || (value.length - offset < length))
    {
        close(true);
        throw new org.omg.CORBA.BAD_PARAM
            (CoreExceptionMessages.BUFFER_EMPTY_OR_EXHAUSTED_MSG,
             1230242048, CompletionStatus.COMPLETED_NO);
    }

    for (int idex = offset; idex < offset + length; idex++)
    {
        write_ushort(value[idex]);
    }
}

public final void write_long_array(int[] value, int offset, int length)
{
    if ((value == null) || (value.length - offset < length))
    {
        close(true);
        throw new org.omg.CORBA.BAD_PARAM
            (CoreExceptionMessages.BUFFER_EMPTY_OR_EXHAUSTED_MSG,
             1230242048, CompletionStatus.COMPLETED_NO);
    }

    for (int idex = offset; idex < offset + length; idex++)
    {
        write_long(value[idex]);
    }
}

public final void write_ulong_array(int[] value, int offset, int length)
{
    if ((value == null) || (value.length - offset < length))
    {
        close(true);
        throw new org.omg.CORBA.BAD_PARAM
            (CoreExceptionMessages.BUFFER_EMPTY_OR_EXHAUSTED_MSG,
             1230242048, CompletionStatus.COMPLETED_NO);
    }

    for (int idex = offset; idex < offset + length; idex++)
    {
        write_ulong(value[idex]);
    }
}

public final void write_longlong_array(long[] value, int offset, int length)
{
    if ((value == null) || (value.length - offset < length))
    {
        close(true);
        throw new org.omg.CORBA.BAD_PARAM
            (CoreExceptionMessages.BUFFER_EMPTY_OR_EXHAUSTED_MSG,
             1230242048, CompletionStatus.COMPLETED_NO);
    }

    for (int idex = offset; idex < offset + length; idex++)
    {
        write_longlong(value[idex]);
    }
}

public final void write_ulonglong_array(long[] value, int offset, int length)
{
    if ((value == null) || (value.length - offset < length))
    {
        close(true);
        throw new org.omg.CORBA.BAD_PARAM
            (CoreExceptionMessages.BUFFER_EMPTY_OR_EXHAUSTED_MSG,
             1230242048, CompletionStatus.COMPLETED_NO);
    }

    for (int idex = offset; idex < offset + length; idex++)
    {
        write_ulonglong(value[idex]);
    }
}

public final void write_float_array(float[] value, int offset, int length)
{
    if ((value == null) || (value.length - offset < length))
    {
        close(true);
        throw new org.omg.CORBA.BAD_PARAM
            (CoreExceptionMessages.BUFFER_EMPTY_OR_EXHAUSTED_MSG,
             1230242048, CompletionStatus.COMPLETED_NO);
    }

    for (int idex = offset; idex < offset + length; idex++)
    {
        write_float(value[idex]);
    }
}

public final void write_double_array(double[] value, int offset, int length)
{
    if ((value == null) || (value.length - offset < length))
    {
        close(true);
        throw new org.omg.CORBA.BAD_PARAM
            (CoreExceptionMessages.BUFFER_EMPTY_OR_EXHAUSTED_MSG,
             1230242048, CompletionStatus.COMPLETED_NO);
    }

    for (int idex = offset; idex < offset + length; idex++)
    {
        write_double(value[idex]);
    }
}

public void write(int value) throws IOException
{
    close(true);
    throw new org.omg.CORBA.NO_IMPLEMENT
      (CoreExceptionMessages.WRITE_INT_METHOD_NOT_IMPLEMENTED_MSG,
       1230242063, CompletionStatus.COMPLETED_NO);
}

/**
 * Encodes the value as packed decimal. The sign is removed, and the digits of the unscaled value
 * are padded with trailing zeros up to scale and leading zeros up to digits. Two digits go in each
 * octet, high nibble first, and the last low nibble holds the sign (12 positive, 13 negative).
 * Example: -12.3 with digits 4 and scale 2 gives the digits 1230 and the octets 0x01 0x23 0x0D.
 * Too many digits, a larger scale than allowed, or more than 31 digits throws DATA_CONVERSION.
 */
public void write_fixed(java.math.BigDecimal value,
                        short digits,
                        short scale)
{
    int neg = 0;
    if (value.signum() < 0)
    {
        neg = 1;
        value = value.abs();
    }
    
    BigDecimal value_for_digits = null;
    int scale_adjust = scale-value.scale();
    
    // Moving the point right by the scale yields the unscaled digits; for example, 12.3 becomes
    // 123.
    String digit_string = value.movePointRight(
                                value.scale()).toString().trim();

    if (scale_adjust > 0)
    {
        for (int jdex = 0; jdex < scale_adjust; jdex++)
        {
            digit_string+="0";
        }
    }
    int digit_adjust = digits - digit_string.length();
    if (digit_adjust > 0)
    {
        for (int jdex = 0; jdex < digit_adjust; jdex++)
        {
            digit_string = "0"+digit_string;
        }
    }
            
    // Extra fractional digits are rejected, not rounded.
    if (!( (digit_string.length() <= digits) &&
         (value.scale() <= scale)))
    {
        close(true);
        throw new org.omg.CORBA.DATA_CONVERSION
            ("too many digits", 1230242049,  CompletionStatus.COMPLETED_NO);
    }

    byte[] digit_array = null;

    try
    {
            digit_array = digit_string.getBytes("ISO-8859-1");
    }
    catch (Exception ex)
    {
        close(true);
        throw new org.omg.CORBA.BAD_PARAM
            (CoreExceptionMessages.ENCODING_NOT_SUPPORTED_EXCEPTION_MSG,
       1230242082, CompletionStatus.COMPLETED_NO);

    }
        
    if (digit_array.length > 31) //cdr value out of range
    {
        close(true);
        throw new org.omg.CORBA.DATA_CONVERSION
            (CoreExceptionMessages.TOO_MANY_DIGITS_MSG, 1230242049,
             CompletionStatus.COMPLETED_NO);
    }

    byte[] octet_digits = new byte[digit_array.length];
        
    for (int jdex = 0; jdex < octet_digits.length; jdex++)
    {
        // Subtracting 48, the code of the ASCII digit 0, turns each digit character into its
        // numeric value.
        octet_digits[jdex] = (byte)((digit_array[jdex])-48);
    }

    int len1 = octet_digits.length;
    // Half the digit count rounded down, plus one, holds every digit nibble and the sign nibble: 4
    // digits need 3 octets, and 5 digits also need 3.
    int len2 = len1/2 + 1 /*sign byte*/;
    byte[] dec_array = new byte[len2];
    byte bt;
    int kdex = 0;
    int mask = 0;

    // an even digit count leaves the first high nibble as a zero pad
    boolean even_input = (len1 % 2) == 0;
    boolean high_nibble_filled = even_input;

    byte high_nibble_check_bit = 0;

    for (int j = 0; j < len1; j++)
    {
        if (high_nibble_filled) {
            high_nibble_filled = false;
            bt = octet_digits[j];
            dec_array[kdex] |= bt;
            kdex++;
        } else {
            dec_array[kdex] = (byte)(octet_digits[j] << 4);
            high_nibble_filled = true;
        }
    }
    dec_array[(len2-1)] |= (neg != 0 ? (byte)13 : (byte)12);
    write_octet_array(dec_array, 0, dec_array.length);
    
}

public void write_fixed(java.math.BigDecimal value)
{
        close(true);
        throw new org.omg.CORBA.NO_IMPLEMENT
            ("write_fixed(java.math.BigDecimal) not implemented");
}

/**
 * Returns a snapshot of the current stream and buffer positions.
 */
public Object create_write_mark() {
    return new WriteMark();
}

/**
 * Both forms pass an empty expected id, so a streamable value always carries its repository id.
 */
public void write_Value(java.io.Serializable value)
{
    write_value(value, "");
}

public void write_value(java.io.Serializable value)
{
    write_value(value, "");
}

/**
 * Expects the RMI repository id of valueClass, which lets a streamable value whose id equals it
 * omit the id.
 */
public void write_value(java.io.Serializable value, Class valueClass)
{
    write_value(value, this.value_handler().getRMIRepositoryID(valueClass));
}

/**
 * Writes a value type: a zero tag for null, an indirection (-1 and an offset back to the earlier
 * tag) for a value already written in this stream, or otherwise a value tag, the repository id
 * where needed, and the state. The tag position is cached before the state is written, so a value
 * that refers to itself is written as an indirection. The state comes from the value's own _write
 * or marshal, a boxed wide string, a class descriptor, the RMI value handler, or a generated IDL
 * helper.
 */
public void write_value(java.io.Serializable value, String repId)
{
    if (! m_allow_value_types) {
        this.close(true);
        throw new MARSHAL("incorrect protocol version for valuetypes", 1230242061,
                          CompletionStatus.COMPLETED_NO);
    }

    if (value == null) {
        write_long(0);
    } else {
        // The key hashes by identity; see IndirectionCacheKey.
        IndirectionCacheKey key = new IndirectionCacheKey(value);
            
        String indirection = (String)indirection_cache().get(key);
        if (indirection != null) {
            write_long(-1);
            // The offset is measured from the offset field itself, which starts where
            // stream_index() points after the -1.
            write_long(Integer.parseInt(indirection) - stream_index());
        } else {
            if (value instanceof StreamableValue) {
                StreamableValue streamable_value = (StreamableValue)value;

                String[] ids = streamable_value._truncatable_ids();

                if ((repId == null) || repId.equals("")) {
                    // value tag followed by a single repository id
                    write_long(0x7fffff02);
                    // stream_index() - 4 is where the tag just written begins.
                    indirection_cache().put(key, String.valueOf(stream_index() - 4));
                    write_repid(ids[0]);
                    
                } else {
                    RepositoryId actual_id = RepositoryIdFactory.create(ids[0]);
                    // The id may be left out only when it equals the expected id and is not an
                    // RMI-style id.
                    if (! repId.equals(ids[0]) || actual_id.is_rmi()) {
                        write_long(0x7fffff02);
                        indirection_cache().put(key, String.valueOf(stream_index() - 4));
                        write_repid(ids[0]);    
                    } else {
                        // value tag without repository id
                        write_long(0x7fffff00);
                        indirection_cache().put(key, String.valueOf(stream_index() - 4));
                    }
                }
                streamable_value._write(this);
                
            } else if (value instanceof CustomValue) {
                CustomValue custom_value = (CustomValue)value;
                
                String[] ids = custom_value._truncatable_ids();
                
                write_long(0x7fffff02);
                
                indirection_cache().put(key, String.valueOf(stream_index() - 4));
                write_repid(ids[0]);
                
                custom_value.marshal(this);
                
            } else if (value instanceof String) {
                String string_value = (String)value;
                write_long(0x7fffff02);
                indirection_cache().put(key, String.valueOf(stream_index() - 4));
                // Strings are sent as boxed wide strings.
                write_repid("IDL:omg.org/CORBA/WStringValue:1.0");
                write_wstring(string_value);
                
            } else if (value instanceof Class) {
                // A class is sent with the class-descriptor repository id, followed by two string
                // values: an empty string and the class's RMI repository id.
                write_long(0x7fffff02);
                indirection_cache().put(key, String.valueOf(stream_index() - 4));
                
                write_repid(value_handler().getRMIRepositoryID(
                    ClassDescClass == null ?
                    (ClassDescClass =
                    loadClass("javax.rmi.CORBA.ClassDesc")) :
                    ClassDescClass));
                
                String rid = value_handler().getRMIRepositoryID((Class)value);
        
                write_value("", StringClass == null ?
                    (StringClass =
                    loadClass("java.lang.String")) :
                    StringClass);

                
                write_value(rid, StringClass == null ?
                    (StringClass =
                    loadClass("java.lang.String")) :
                    StringClass);
                
            } else {
                write_long(0x7fffff02);
                indirection_cache().put(key, String.valueOf(stream_index() - 4));
                
                Class value_class = value.getClass();

                // Non-IDL types go through the RMI value handler after its writeReplace
                // substitution; IDL types are written by their generated helper through
                // CORBAHelper.
                if (! (IDLEntityClass == null ?
                    (IDLEntityClass =
                    loadClass("org.omg.CORBA.portable.IDLEntity")) :
                    IDLEntityClass).isAssignableFrom(value_class)) {
                        
                    write_repid(value_handler().getRMIRepositoryID(value_class));

                    value_handler().writeValue(this, value_handler().writeReplace(value));
                    
                } else {
                    corba_helper().write_corba_type(this, (IDLEntity)value);
                }
            }
        }
    }
}

private void write_truncatable_repids(String[] repIds, Serializable value) {
    // value tag followed by a list of repository ids
    write_long(0x7fffff06);
    indirection_cache().put(value, String.valueOf(stream_index() - 4));

    write_long(repIds.length);
    for (int idex = 0; idex < repIds.length; idex++)
        write_repid(repIds[idex]);
}

/**
 * Writes each repository id once per stream; later uses become -1 and an offset back to the first
 * copy. The position recorded is stream_index() before write_string, and each caller has just
 * written a 4-byte item, so that position is where the string's length field lands.
 */
private void write_repid(String repId) {
    String indirection = (String)repository_id_cache().get(repId);
    if (indirection != null) {
        write_long(-1);
        write_long(Integer.parseInt(indirection) - stream_index());
    } else {
        repository_id_cache().put(repId, String.valueOf(stream_index()));
        write_string(repId);
    }
}

/**
 * Boxed values use tag 0x7fffff00 with no repository id, and the helper writes the content. The
 * cache key here is the value itself, so lookups match by the value's own equals and hashCode.
 */
public void write_value(java.io.Serializable value, BoxedValueHelper helper) {
    if (! m_allow_value_types) {
        this.close(true);
        throw new MARSHAL("incorrect protocol version for valuetypes", 1230242061,
                          CompletionStatus.COMPLETED_NO);
    }
    
    if (value == null) {
        write_long(0);
    } else {
        String indirection = (String)indirection_cache().get(value);
        
        if (indirection != null) {
            write_long(-1);
            write_long(Integer.parseInt(indirection) - stream_index());
        } else {
            
            write_long(0x7fffff00);
            
            indirection_cache().put(value, String.valueOf(stream_index() - 4));
            
            helper.write_value(this, value);
        }
    }
}

public void start_block() {
    this.close(true);
    throw new org.omg.CORBA.NO_IMPLEMENT
        (CoreExceptionMessages.STARTBLOCK_NOT_IMPLEMENTED_MSG,
         1230242063, CompletionStatus.COMPLETED_NO);
}

public void end_block() {
    
    this.close(true);
    throw new org.omg.CORBA.NO_IMPLEMENT
        (CoreExceptionMessages.ENDBLOCK_NOT_IMPLEMENTED_MSG,
         1230242063, CompletionStatus.COMPLETED_NO);
}

public void write_streamable(org.omg.CORBA.portable.Streamable value)
{
    if (value == null)
    {
        close(true);
        throw new org.omg.CORBA.BAD_PARAM
            (CoreExceptionMessages.STREAMABLE_VALUE_IS_NULL_MSG,
             1230242048, CompletionStatus.COMPLETED_NO);
    }
    value._write(this);
}

public void start_octet_seq(int need_length, OctetSeqHolder data, IntHolder offset, IntHolder length) {
    this.close(true);
    throw new org.omg.CORBA.NO_IMPLEMENT
        (CoreExceptionMessages.START_OCTET_NOT_IMPLEMENTED_MSG,
         1230242063, CompletionStatus.COMPLETED_NO);
}

public void commit_octet_seq(int actual_length) {
    this.close(true); 
    throw new org.omg.CORBA.NO_IMPLEMENT
        (CoreExceptionMessages.COMMIT_OCTET_SEQ_NOT_IMPLEMENTED_MSG,
         1230242063, CompletionStatus.COMPLETED_NO);
}

/**
 * Ends a child encapsulation: it stores the child's length in the parent's placeholder, counting
 * octets from the begin mark with the flag included, and hands the write position back so the
 * parent continues after it. Example: a flag at a 4-aligned position followed by the string "abc"
 * gives 1 + 3 padding + 4 + 4 = 12 octets. On a top-level stream it does nothing.
 */
public void flush() {

    if (m_parent != null) {
        m_parent.update_encapsulation_length_placeholder(relative_index());
        
        m_parent.m_buffer_head_length = m_buffer_head_length;
        m_parent.m_stream_head_length = m_stream_head_length;
        m_parent.m_current_segment            = m_current_segment;
        m_parent.m_current_segment_data       = m_current_segment_data;
        m_parent.m_current_segment_offset     = m_current_segment_offset;
        m_parent.m_current_segment_length     = m_current_segment_length;
        m_parent.m_current_segment_end        = m_current_segment_end;
        m_parent.m_current_skip      = m_current_skip;
        m_parent.m_write_index          = m_write_index;
        m_parent.m_leading_partial_8    = m_leading_partial_8;
        m_parent.m_8_displacement       = m_8_displacement;
    }        
}

public int current_indirection() {
    this.close(true);
    throw new org.omg.CORBA.NO_IMPLEMENT
        (CoreExceptionMessages.CURRENT_INDIRECTION_NOT_IMPLEMENTED_MSG,
         1230242063, CompletionStatus.COMPLETED_NO);
}


/**
 * Writes the encapsulation length and then its octets; octets() throws for non-encapsulations.
 */
public void writeObject(java.io.ObjectOutputStream stream) throws java.io.IOException {
    stream.writeInt(relative_index());
    byte[] buf = octets();
    stream.write(buf, 0, buf.length);
}

/**
 * Copies the octets from the begin mark to the current position into a new array; for an
 * encapsulation, that range starts with the byte-order flag.
 */
public byte[] octets()
{
    if (! m_is_encapsulation) {
        this.close(true);
        throw new org.omg.CORBA.NO_IMPLEMENT("cannot retreive octets() of a non-encapsulation stream");
    }
    
    OctetSeqHolder octets = new OctetSeqHolder(new byte[relative_index()]);
    m_buffer.copy_octets(m_begin_mark.buffer_index(), octets, 0, octets.value.length);
    return octets.value;
}

/**
 * The length is the current stream index, which includes any unused segment tails.
 */
public int length() { return stream_index(); }

/**
 * Pads to the next 8-aligned stream position, moving to a new segment when that position lies past
 * the end, and records the padding so check_8_boundary_alignment can take it back.
 */
public void align_on_8_boundary() {
    int write_index = 
        ((m_write_index - m_8_displacement + 7) & (~(7)))+m_8_displacement;
    
    if (write_index > m_current_segment_end) {
        write_index = grow_and_adjust(8);
    }
    m_8_aligned_delta = write_index - m_write_index;
    m_8_aligned_segment = m_current_segment;
    m_8_aligned_write_index = write_index;
    
    m_write_index = write_index;
}

/**
 * Takes back the padding of the last align_on_8_boundary if nothing has been written since, judged
 * by the segment and index being unchanged.
 */
public void check_8_boundary_alignment() {
    if ((m_current_segment == m_8_aligned_segment) &&
        (m_8_aligned_write_index == m_write_index)) {
        m_write_index -= m_8_aligned_delta;
    }
}

/**
 * Chooses the char code set and its converter on first use: ISO 8859-1 under wide encoding 3,
 * otherwise whatever char_canonical_encoding returns. The choice is kept only when that method
 * reports it can be fixed; the default always does, and a subclass that reports otherwise gets it
 * re-evaluated on every char or string write.
 */
private final void get_char_canonical_encoding() {
    if (! m_char_canonical_encoding_fixed) {
        if(m_CDR_wide_character_encoding != 3) {
            m_char_canonical_encoding = char_canonical_encoding(m_boolean_holder);
        } else
            m_char_canonical_encoding = 0x00010001;
        m_char_converter = get_char_converter(m_char_canonical_encoding);
        
        m_char_canonical_encoding_fixed = m_boolean_holder.value;
    }

}

/**
 * An unknown code set closes the stream and throws DATA_CONVERSION.
 */
private final CharConverter get_char_converter(int char_encoding)
{
    try {    
        return get_codeset_registry().create_char_converter(char_encoding);
    } catch (UnknownCodeSet e) {
        this.close(true);
        throw new DATA_CONVERSION
            (CoreExceptionMessages.ENCODING_NOT_SUPPORTED_MSG +
             "0x" + Integer.toHexString(char_encoding), 1230242057,
             CompletionStatus.COMPLETED_NO);
    }
}

/**
 * Encapsulations use ISO 8859-1 and other streams use the registry's native char code set; can_fix
 * tells the caller whether the answer may be kept.
 */
protected int char_canonical_encoding(BooleanHolder can_fix) {
    can_fix.value = true;
    return (m_is_encapsulation ? 0x00010001 :
            get_codeset_registry().native_char_codeset());
}

/**
 * Wide encodings 0 and 3 never use a converter, so no wide code set is chosen for them and
 * m_wchar_converter stays unset.
 */
private final void get_wchar_canonical_encoding() {

    if ((m_CDR_wide_character_encoding != 3) &&
        (m_CDR_wide_character_encoding != 0) &&
        (!  m_wchar_canonical_encoding_fixed)) {

        m_wchar_canonical_encoding = wchar_canonical_encoding(m_boolean_holder);

        try {
            m_wchar_converter = get_codeset_registry().
                create_wchar_converter(m_wchar_canonical_encoding);
        } catch (UnknownCodeSet e) {
            this.close(true);
            throw new DATA_CONVERSION
                (CoreExceptionMessages.ENCODING_NOT_SUPPORTED_MSG + "0x" +
                 Integer.toHexString(m_wchar_canonical_encoding),
                 1230242053, CompletionStatus.COMPLETED_NO);
        }

        m_wchar_canonical_encoding_fixed = m_boolean_holder.value;
    }
}


/**
 * Encapsulations use UTF-16 and other streams use the registry's native wide code set; can_fix has
 * the same meaning as for chars.
 */
protected int wchar_canonical_encoding(BooleanHolder can_fix) {
    can_fix.value = true;        
    return (m_is_encapsulation ? 0x00010109 :
            get_codeset_registry().native_wchar_codeset());
}

private final ValueHandler value_handler() {
    if (m_value_handler == null) {
        m_value_handler = javax.rmi.CORBA.Util.createValueHandler();
    }
    return m_value_handler;
}

/**
 * Each map is created only when the first value or repository id is written.
 */
private final Map indirection_cache() {
    if (m_indirection_cache == null) {
        m_indirection_cache = new HashMap();
    }
    return m_indirection_cache;
}

private final Map repository_id_cache() {
    if (m_repository_id_cache == null) {
        m_repository_id_cache = new HashMap();
    }
    return m_repository_id_cache;
}

public void write_stream_and_flush(InStream value)
{
    close(true);
    throw new org.omg.CORBA.NO_IMPLEMENT
      (CoreExceptionMessages.WRITE_STREAM_AND_FLUSH_NOT_IMPL_MSG,
       1230242063, CompletionStatus.COMPLETED_NO);
}

/**
 * Recycles the buffer on the first call only; later calls do nothing. Most error paths here call
 * close(true) before throwing.
 */
public void close() {
    if (! m_closed) {
        m_closed = true;
        do_close(false);
    }
}
    
public void close(boolean with_prejudice) {
    if (! m_closed) {
        m_closed = true;
        do_close(with_prejudice);
    }
}

/**
 * Called once the message is sent: the transport then owns the buffer and recycles it, so a later
 * close has nothing to recycle.
 */
protected void buffer_sent() {
    m_buffer = null;
}

/**
 * Recycles the buffer if it is still held; with_prejudice is not used here.
 */
protected void do_close(boolean with_prejudice) {
    if (m_buffer != null) {
        m_buffer.recycle();
        m_buffer = null;
    }
}

/**
 * Key for the value indirection cache. Its hash is the identity hash, so a lookup normally finds
 * only the same object; equals, which accepts the same object or an equal one of the same class,
 * decides only among keys whose identity hashes collide.
 */
private static class IndirectionCacheKey {
    Serializable value;
    int hashCode;
        
    IndirectionCacheKey(Serializable value) {
        this.value = value;
        this.hashCode = System.identityHashCode(this.value);
    }

    public int hashCode() {
        return this.hashCode;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (! (other instanceof IndirectionCacheKey)) {
            return false;
        }
        Serializable other_value = ((IndirectionCacheKey)other).value;
        if (this.value == other_value) {
            return true;
        }
        if (this.value.getClass() != other_value.getClass()) {
            return false;
        }
        return this.value.equals(other_value);
    }
}

/**
 * Reports the single repository id of the standard DataOutputStream interface.
 */
public String[] _truncatable_ids () {
    return _ids;
}

public void write_objref(org.omg.CORBA.Object value)
{
    write_Object(value);
}

/**
 * Long doubles are not supported by these streams.
 */
public void write_longdouble(double value)
{
    throw new org.omg.CORBA.NO_IMPLEMENT();
}

public void write_long_double_array(double[] value, int offset, int length)
{
    for (int index = offset; index < offset+length; index++)
    {
        write_longdouble(value[index]);
    }
}

/**
 * Writes the fixed held in the Any with the digits and scale of its type code.
 */
public void write_fixed(org.omg.CORBA.Any value)
{
    try
    {
        TypeCode tc = value.type();
        write_fixed(value.extract_fixed(), tc.fixed_digits(), tc.fixed_scale());
    }
    catch (org.omg.CORBA.TypeCodePackage.BadKind ex)
    {
        throw new org.omg.CORBA.BAD_PARAM(ex.toString());
    }
}

public void write_fixed_array(org.omg.CORBA.Any[] value, int offset, int length)
{
    for (int index = offset; index < offset+length; index++)
    {
        write_fixed(value[index]);
    }
}

public void write_any_array(org.omg.CORBA.Any[] value, int offset, int length)
{
    for (int index = offset; index < offset+length; index++)
    {
        write_any(value[index]);
    }
}

public TypeCode _type()
{
    return null;
}

/**
 * Snapshot of stream_index() and buffer_index() at construction; it serves as the begin mark and
 * is what create_write_mark returns.
 */
private final class WriteMark {

    private int m_stream_index;
    private int m_buffer_index;
    
    private WriteMark() {
        m_stream_index = OutStreamImpl.this.stream_index();
        m_buffer_index = OutStreamImpl.this.buffer_index();
    }

    private final int stream_index() { return m_stream_index; }
    private final int buffer_index() { return m_buffer_index; }
}

private class CORBAHelper {

    String any_rep_id = null;
    
    /**
     * Finds the generated helper for the value's repository id, and its static write(OutputStream,
     * valueClass) method, before writing anything, so a missing helper fails before the id is
     * written; it then writes the id and invokes the helper. Anys are written with the Any class's
     * repository id and write_any. Every failure closes the stream and becomes MARSHAL.
     */
    public void write_corba_type(OutStreamImpl stream,
        org.omg.CORBA.portable.IDLEntity value)
    {
        try {
            if (! (value instanceof org.omg.CORBA.Any)) {   
                String rep_id = create_rep_id(value.getClass());
                Class helper_class = RepositoryIdFactory.create(rep_id).load_helper();
                java.lang.reflect.Method write_method =
                    helper_class.getMethod("write",
                        new Class[]{OutputStreamClass ==
                            null ? (OutputStreamClass =
                            loadClass("org.omg.CORBA.portable.OutputStream"))
                            : OutputStreamClass,
                            value.getClass()});

                stream.write_repid(rep_id);
                write_method.invoke(null, new Object[]{stream, value});
            }
            else {
                stream.write_repid(get_any_rep_id());
                stream.write_any((org.omg.CORBA.Any)value);
            }
        } catch (Exception e) {
            OutStreamImpl.this.close(true);
            throw new org.omg.CORBA.MARSHAL
                (CoreExceptionMessages.FAILURE_USING_VALUE_HANDLER_MSG,
                1230242078, CompletionStatus.COMPLETED_NO);
        }
    }

    String create_rep_id(Class value_class) {
        String rep_id = value_handler().getRMIRepositoryID(value_class);
        return rep_id;
    }
    
    /**
     * The Any repository id is computed once per helper instance.
     */
    String get_any_rep_id() {
        if (any_rep_id == null) {
            any_rep_id = value_handler().getRMIRepositoryID(AnyClass ==
                null ? (AnyClass =
                     loadClass("org.omg.CORBA.Any")) : AnyClass);
        }
        return any_rep_id;
    }
}

/**
 * Parallel arrays of the type codes being written and the stream positions of their kind fields,
 * grown by doubling from 2; lookups compare by reference and scan linearly.
 */
private final class RecursiveTypes {

    private TypeCode[] m_tc_array = new TypeCode[2];
    private int[] m_pos_array = new int[2];
    private int m_length = 0;

    private void add(TypeCode value, int stream_index) {

        if (m_length >= m_tc_array.length) {
            TypeCode[] tc_array = new TypeCode[m_tc_array.length*2];
            System.arraycopy(m_tc_array, 0, tc_array, 0, m_length);
            m_tc_array = tc_array;
            int[] pos_array = new int[m_pos_array.length*2];
            System.arraycopy(m_pos_array, 0, pos_array, 0, m_length);
            m_pos_array = pos_array;
        }
        m_tc_array[m_length] = value;
        // Rounded up to 4 because write_ulong aligns the kind that follows; index 37 is stored as
        // 40.
        m_pos_array[m_length] = (stream_index + 3) & (~3);
        m_length++;
    }

    private int get_position(TypeCode value) {
        for (int idex = 0; idex < m_length; idex++) {
            if (m_tc_array[idex] == value) {
                return (m_pos_array[idex]);
            }
        }
        return -1;
    }
}

private CORBAHelper corba_helper() {
    if (m_corba_helper == null) {
        m_corba_helper = new CORBAHelper();
    }
    return m_corba_helper;
}

/**
 * Uses the ORB's IT_BufferManager initial reference when it resolves and narrows, otherwise
 * BufferManagerImpl.singleton(); the result is cached for the stream's life.
 */
private BufferManager get_buffer_manager() {
    if (m_buffer_manager == null) {
        try {
            m_buffer_manager = BufferManagerHelper.narrow(
                m_orb.resolve_initial_references("IT_BufferManager"));
        } catch (InvalidName ex) {
            // fall back to the default buffer manager below
        } catch (org.omg.CORBA.SystemException ex) {
            // fall back to the default buffer manager below
        }
        if (m_buffer_manager == null)
            m_buffer_manager = BufferManagerImpl.singleton();
    }
    return m_buffer_manager;
}

/**
 * Same lookup pattern for the IT_CodeSet_Registry reference, falling back to
 * CodeSetRegistryImpl.singleton().
 */
private final Registry get_codeset_registry() {

    if (m_codeset_registry == null) {
        try {
            m_codeset_registry = RegistryHelper.narrow(
                m_orb.resolve_initial_references("IT_CodeSet_Registry"));
        } catch (InvalidName ex) {
            // fall back to the default registry below
        } catch (org.omg.CORBA.SystemException ex) {
            // fall back to the default registry below
        }
        if (m_codeset_registry == null)
            m_codeset_registry = CodeSetRegistryImpl.singleton();
    }
    return m_codeset_registry;
}

private boolean allows_null_strings()
{
   
    return m_allows_null_strings;
}

/**
 * Class objects filled on first use through loadClass by the value-type and helper code.
 */
static Class ClassDescClass;
static Class StringClass;
static Class IDLEntityClass;
static Class OutputStreamClass;
static Class AnyClass;
private static String[] _ids = {"IDL:omg.org/CORBA/DataOutputStream:1.0"};
/**
 * Loads a class by name for those static fields; a missing class surfaces as NoClassDefFoundError
 * carrying the original cause.
 */
static Class loadClass(String clsName){try
{
return Class.forName(clsName);}catch(ClassNotFoundException e){
throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);}}

}
