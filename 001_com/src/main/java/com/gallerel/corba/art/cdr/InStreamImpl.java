/*
 * Reads CDR-encoded CORBA values from a Buffer made of one or more segments. A cursor
 * (m_read_index) points into the current segment's raw data, and every alignment is computed
 * relative to m_8_displacement so that padding stays correct when data spans segments. Primitive
 * reads go through read_1/2/4/8 and adjust_n, which align the cursor, copy any value that
 * straddles a segment boundary into an 8-byte scratch array, and move to the next segment through
 * advance_segment. Encapsulated data is read by a child stream that copies the parent's cursor
 * state and hands it back in finished(). Valuetype reads track nesting and chunking levels and
 * share position-keyed indirection and repository-id caches, while strings and wide characters are
 * decoded through code set converters that are fixed lazily on first use. Most error paths call
 * close(true) before throwing, which recycles the buffer unless it is being preserved.
 */
package com.gallerel.corba.art.cdr;

import com.gallerel.corba.IT_Binding.ThreadContext;
import com.gallerel.corba.IT_Buffer.Buffer;
import com.gallerel.corba.IT_Buffer.BufferManager;
import com.gallerel.corba.IT_Buffer.BufferManagerHelper;
import com.gallerel.corba.IT_Buffer.RawData;
import com.gallerel.corba.IT_Buffer.Segment;
import com.gallerel.corba.IT_CORBA.InStream;
import com.gallerel.corba.IT_CodeSet.CharConverter;
import com.gallerel.corba.IT_CodeSet.Registry;
import com.gallerel.corba.IT_CodeSet.RegistryHelper;
import com.gallerel.corba.IT_CodeSet.UnknownCodeSet;
import com.gallerel.corba.IT_CodeSet.WCharConverter;
import com.gallerel.corba.IT_IOR.IOR;
import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.EventLogHelper;
import com.gallerel.corba.OrbixWeb;
import com.gallerel.corba.art.CoreEventMessages;
import com.gallerel.corba.art.CoreExceptionMessages;
import com.gallerel.corba.art.binding.IORProxy;
import com.gallerel.corba.art.buffer.BufferManagerImpl;
import com.gallerel.corba.art.buffer.ByteArrayRawDataImpl;
import com.gallerel.corba.art.dii.RepositoryId;
import com.gallerel.corba.art.dii.RepositoryIdFactory;
import com.gallerel.corba.art.streamables.GenericStreamable;
import com.gallerel.corba.art.streamables.dummyHelper;
import com.gallerel.corba.codeset.CodeSetRegistryImpl;

import java.io.Serializable;

import javax.rmi.CORBA.Util;
import javax.rmi.CORBA.ValueHandler;

import org.omg.CORBA.Any;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.Bounds;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.Context;
import org.omg.CORBA.DataInputStream;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.NVList;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.OctetSeqHolder;
import org.omg.CORBA.Principal;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.UnionMember;
import org.omg.CORBA.ValueMember;
import org.omg.CORBA.portable.BoxedValueHelper;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.IDLEntity;
import org.omg.CORBA.portable.IndirectionException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.StreamableValue;
import org.omg.CORBA.portable.ValueFactory;
import org.omg.SendingContext.RunTime;

public class InStreamImpl
    extends InStream
    implements DataInputStream
{
    /**
     * Returned by _truncatable_ids as the only repository id of this stream type.
     */
    private static String[] _ids =
    { "IDL:omg.org/CORBA/DataInputStream:1.0" };

    private org.omg.CORBA.ORB                     m_orb;
    /**
     * Cursor over the segment being read: its raw data, offset and length as the Segment reports
     * them. m_current_segment_end (offset + length) bounds every read done in place.
     */
    private Segment                         m_current_segment;
    private RawData                         m_current_segment_data;
    private int                             m_current_segment_offset;
    private int                             m_current_segment_length;
    /**
     * Holds the 8-byte array that adjust_n fills when a primitive straddles two segments. 8 is
     * enough because read_8 is the widest primitive that passes through adjust_n.
     */
    private OctetSeqHolder                  m_cross_segment_scratch_holder
                                                  = new OctetSeqHolder(new byte[8]);
    /**
     * RawData view built over the holder's initial array. Straddling bytes copied through the
     * holder can then be decoded with the same get_short/get_int/get_long calls used for
     * in-segment data.
     */
    private ByteArrayRawDataImpl            m_cross_segment_scratch
                                                  = new ByteArrayRawDataImpl(m_cross_segment_scratch_holder.value);
    /**
     * The RawData that the last adjust_n result refers to: either the current segment's data or
     * the cross-segment scratch. The index adjust_n returns only has meaning against this field.
     */
    private RawData                         m_data;
    /**
     * True when an encapsulation's own origin sits 4 octets past an 8-byte boundary of the
     * underlying data. read_8 and hop_and_adjust then align 8-byte values to positions congruent
     * to 4 modulo 8 instead of 0.
     */
    private boolean                         m_four_shifted;
    /**
     * Selects how wchar and wstring are laid out (modes 0 to 3 in read_wchar and read_wstring). It
     * defaults to mode 2 and is changed only through configure.
     */
    private byte                            m_CDR_wide_character_encoding
                                                  = DEFAULT_CDR_WIDE_CHARACTER_ENCODING;
    private boolean                   m_big_endian;
    /**
     * When false, read_value and read_value(BoxedValueHelper) reject every valuetype with MARSHAL.
     */
    private boolean                   m_allow_value_types = true;
    /**
     * When true, read_value keeps the nesting increment of a non-chunked valuetype instead of
     * undoing it right after the tag.
     */
    private boolean                   m_non_chunked_nesting_level = false;
    /**
     * Char code set id plus a flag saying whether it is settled. get_char_canonical_encoding
     * recomputes the id on each char or string read until the flag becomes true.
     */
    private int               m_char_canonical_encoding;
    private boolean                   m_char_canonical_encoding_fixed;
    /**
     * Wide-char counterpart of the char code set fields, maintained by
     * get_wchar_canonical_encoding.
     */
    private int                         m_wchar_canonical_encoding;
    private boolean                   m_wchar_canonical_encoding_fixed;
    /**
     * Stream position at which this stream or encapsulation started; relative_index and available
     * measure from it.
     */
    private ReadMark                        m_begin_mark;
    private BufferManager                   m_buffer_manager;
    /**
     * Upper limit of 134217728 octets (2^27) on a declared string length. read_string, peek_string
     * and read_wstring reject larger counts with MARSHAL.
     */
    private static int                      MAX_STRING_OCTETS = 134217728;
    /**
     * Shared out-parameter for char_canonical_encoding and wchar_canonical_encoding. It is read
     * right after each call to set the matching fixed flag.
     */
    private BooleanHolder                   m_boolean_holder = new BooleanHolder();
    private EventLog                        m_event_log;
    private Registry                        m_codeset_registry;
    private CharConverter                   m_char_converter;
    private WCharConverter                  m_wchar_converter;
    // Indirection
    private InStreamImpl                    m_parent;
    /**
     * Position of the valuetype currently being built. it_umarshal_value_with_repid sets it, and
     * read_value(Serializable) uses it as the indirection cache key.
     */
    private int                       m_value_index;
    /**
     * Maps the stream position of a valuetype tag to the value already read there, so that a later
     * indirection tag returns the same object.
     */
    private java.util.Map                   m_indirection_cache;
    /**
     * Maps the position of a repository id's length field to the decoded string, so that
     * read_repid can resolve repid indirections.
     */
    private java.util.Map                   m_repository_id_cache;
    private ValueHandler                    m_value_handler;
    private static byte                     DEFAULT_CDR_WIDE_CHARACTER_ENCODING = 2;
    // Valuetypes
    private boolean                         m_is_chunked;
    /**
     * Set once an end tag closes the chunked sequence. read_value's finally block skips its own
     * end-tag read when this is already true.
     */
    private boolean                         m_chunk_end_tag_read;
    /**
     * True while a valuetype header (tag, codebase, repids) is being read, so that
     * read_chunk_length does not mistake header longs for chunk lengths.
     */
    private boolean                         m_reading_valtype_header;
    /**
     * The relative_index at which the current chunk ends. read_chunk_length only looks for the
     * next chunk length or end tag once reading reaches this point.
     */
    private int                             m_end_chunk;
    /**
     * m_nesting_level counts the valuetypes entered. m_chunking_level is the negated nesting level
     * of the outermost chunked value, or 0 when no chunked sequence is open.
     */
    private int                             m_nesting_level;
    private int                             m_chunking_level;
    /**
     * Octet count of the encapsulation, including its byte-order octet; available() uses it in
     * child streams.
     */
    private int                       m_encapsulation_length;
    private Buffer                          m_buffer;
    /**
     * When true, consumed segments are eclipsed rather than trimmed and close does not recycle the
     * buffer. This is what allows reset to re-read the data from the start.
     */
    private boolean                         m_preserve_buffer;
    private boolean                         m_preserve_buffer_orig_value;
    /**
     * Position recorded by mark_and_suspend_preserve_buffer; reset_and_resume_preserve_buffer
     * skips forward to it.
     */
    private ReadMark                        m_suspend_position;
    /**
     * Marks byte[] encapsulations and child encapsulations. For these, the default char and wchar
     * code sets are Latin-1 and UTF-16 instead of the registry's native ones.
     */
    private boolean                         m_is_encapsulation;

    /**
     * Absolute index into m_current_segment_data of the next octet to read. It lies between offset
     * + skip and m_current_segment_end.
     */
    private int       m_read_index;
    private int                             m_current_segment_end;
    /**
     * Alignment origin within the current segment: the aligned index is ((m_read_index -
     * m_8_displacement + n-1) & ~(n-1)) + m_8_displacement. Its value is (offset -
     * m_leading_partial_8) % 8 and can be negative, e.g. -5 after a segment that ended 5 octets
     * past an 8-byte boundary.
     */
    private int       m_8_displacement;
    /**
     * Number of octets by which the preceding data ran past its last 8-byte boundary. It is
     * carried into the next segment's m_8_displacement.
     */
    private int                             m_leading_partial_8;
    /**
     * Header octets to ignore at the start of the current segment (m_current_skip) and of the very
     * first segment (m_initial_skip, which reset reuses).
     */
    private int       m_current_skip;
    private int       m_initial_skip;
    /**
     * Maps the first Segment of each appended buffer to its skip count. advance_segment applies
     * the entry on reaching that segment, and the peek methods use it to find where usable data
     * begins.
     */
    private java.util.Map                   m_skip_cache;
    /**
     * Usable octets in all segments before the current one; stream_index adds the in-segment
     * offset to this.
     */
    private int                             m_stream_head_length;
    /**
     * Total usable octets in the buffer (length minus skips). append grows it, and ensure_buffered
     * checks requests against it.
     */
    private int                             m_size;

    /**
     * Created lazily by corba_helper, for valuetypes whose class is an IDLEntity.
     */
    private CORBAHelper                     m_corba_helper;
    /**
     * Makes close idempotent. read_value's finally block also checks it so that nothing is read
     * from a closed stream.
     */
    private boolean                         m_closed;

    /**
     * Creates a stream with no buffer. populate must supply one before any read, and until then
     * the byte order is little-endian (m_big_endian false).
     */
    public
    InStreamImpl(org.omg.CORBA.ORB orb)
    {
        this(orb, (Registry) null);
    }

    /**
     * Same, but with a code set registry. When the registry is null, get_codeset_registry resolves
     * one on the first char or string read.
     */
    public
    InStreamImpl(org.omg.CORBA.ORB orb, Registry codeset_registry)
    {
        m_orb = orb;
        m_codeset_registry = codeset_registry;
	m_skip_cache = new java.util.HashMap();
    }

    public
    InStreamImpl(org.omg.CORBA.ORB orb, Buffer buffer)
    {
        this(orb, null, buffer);
    }

    /**
     * Reads the given buffer from its first octet as big-endian data.
     */
    public
    InStreamImpl(org.omg.CORBA.ORB orb, Registry codeset_registry, Buffer buffer)
    {
        m_orb = orb;
        m_codeset_registry = codeset_registry;
	m_big_endian = true;

        init_buffer(buffer, 0);
	m_skip_cache = new java.util.HashMap();
    }

    public
    InStreamImpl(org.omg.CORBA.ORB orb, byte[] octets)
    {
	this(orb, octets, true);
    }

    /**
     * Wraps octets in a buffer from the buffer manager. When is_encapsulation is true, the first
     * octet is the byte-order flag.
     */
    public
    InStreamImpl(org.omg.CORBA.ORB orb, byte[] octets
               , boolean is_encapsulation)
    {
        this(orb, null, octets, is_encapsulation);
    }

    public
    InStreamImpl(org.omg.CORBA.ORB orb
               , Registry codeset_registry
               , byte[] octets
               , boolean is_encapsulation
              )
    {
        m_orb = orb;
        m_codeset_registry = codeset_registry;
	m_big_endian = true;

        // If this is an encapsulation then the byte order flag is the first
        // octet.
	m_is_encapsulation = is_encapsulation;
        // The buffer is set up before the flag is read because read_boolean goes through the
        // normal aligned read path.
        init_buffer(get_buffer_manager().get_octets_buffer(octets, 0, octets.length), 0);
        if (m_is_encapsulation) {
            m_encapsulation_length = octets.length;
            // The flag octet is 0 for big-endian and nonzero for little-endian. read_boolean
            // returns true for a positive byte, so a flag of 1 sets m_big_endian to false.
            m_big_endian = !read_boolean();
        } else {
            m_big_endian = true;
        }
    }

    /**
     * Reads a 4-byte length and then that many octets from the object stream, and treats them as
     * big-endian data. m_encapsulation_length records the length, but m_is_encapsulation stays
     * false, so no byte-order octet is consumed.
     */
    public InStreamImpl(org.omg.CORBA.ORB orb, java.io.ObjectInputStream ois)
    	throws java.io.IOException
    {
        m_orb = orb;
        m_codeset_registry = null;
        int length = ois.readInt();
		byte [] octets = new byte[length];
	m_big_endian = true;
        ois.readFully(octets, 0, length);
        init_buffer(get_buffer_manager().get_octets_buffer(octets, 0, octets.length), 0);
		m_encapsulation_length = octets.length;
    }

    public
    InStreamImpl(InStream encapsulation)
    {
        this(encapsulation, null);
    }

    /**
     * Builds a child stream over an encapsulation nested in the parent; the parent must be an
     * InStreamImpl because it is cast. The parent's cursor, segment and skip state are copied so
     * that both streams index the same buffer, and the parent's position does not move past the
     * content until finished() copies it back.
     */
    public
    InStreamImpl(InStream encapsulation
               , Registry codeset_registry
              )
    {
        m_parent = (InStreamImpl) encapsulation;
        m_orb = m_parent.orb();
        m_codeset_registry = codeset_registry;

        m_is_encapsulation = true;

        // Read through the parent, so the parent's cursor is already past the length when its
        // state is copied below.
        m_encapsulation_length = m_parent.read_ulong();
        m_buffer  = m_parent.m_buffer;
        m_size    = m_parent.m_size;
        m_stream_head_length = m_parent.m_stream_head_length;
        m_current_segment = m_parent.m_current_segment;
        m_current_segment_data = m_parent.m_current_segment_data;
        m_current_segment_offset = m_parent.m_current_segment_offset;
        m_current_segment_length = m_parent.m_current_segment_length;
        m_current_segment_end = m_parent.m_current_segment_end;
        m_current_skip = m_parent.m_current_skip;
        m_initial_skip = m_parent.m_initial_skip;
        m_skip_cache = m_parent.m_skip_cache;
        m_read_index = m_parent.m_read_index;
        m_leading_partial_8 = m_parent.m_leading_partial_8;
        m_8_displacement = m_parent.m_8_displacement;
        // An encapsulation aligns from its own start. If that start is 4 past an 8-aligned
        // position, 8-byte values must fall on positions congruent to 4 mod 8. For example, read
        // index 12 with displacement 0 gives 12 % 8 == 4, so four-shift mode is used.
        m_four_shifted = ((m_read_index - m_8_displacement) % 8 == 4);

        // Checks along the parent chain that the buffer really holds the declared length, throwing
        // MARSHAL before any content is read.
        if (m_encapsulation_length > current_segment_available())
            ensure_buffered(m_encapsulation_length);

        // The begin mark is taken before the byte-order octet is read, so available() counts that
        // octet as part of the encapsulation length.
        m_begin_mark = new ReadMark();

        m_big_endian = !read_boolean();
    }

    public java.lang.String
    toString()
    {
	return "InStreamImpl[buffer=" + m_buffer + "]";
    }

    /**
     * Creates a second stream over the same buffer, segment cursor, caches and skip map.
     * m_preserve_buffer is forced true, so the clone eclipses rather than trims consumed segments
     * and never recycles the buffer on close. The two streams then advance independently but share
     * the same Map objects.
     */
    public java.lang.Object
    cloneWithPreservedBuffer()
    {
	InStreamImpl isi = new InStreamImpl(m_orb);
	isi.m_current_segment = m_current_segment;
        isi.m_current_segment_data = m_current_segment_data;
        isi.m_current_segment_offset = m_current_segment_offset;
        isi.m_current_segment_length = m_current_segment_length;
	isi.m_four_shifted = m_four_shifted;
	isi.m_big_endian = m_big_endian;
        isi.m_begin_mark = m_begin_mark;
        isi.m_buffer_manager = m_buffer_manager;
        isi.m_event_log = m_event_log;
        isi.m_codeset_registry = m_codeset_registry;
        isi.m_char_converter = m_char_converter;
        isi.m_wchar_converter = m_wchar_converter;
        isi.m_parent = m_parent;
        isi.m_value_index = m_value_index;
        isi.m_indirection_cache = m_indirection_cache;
        isi.m_repository_id_cache = m_repository_id_cache;
        isi.m_value_handler = m_value_handler;
        isi.m_is_chunked = m_is_chunked;
        isi.m_chunk_end_tag_read = m_chunk_end_tag_read;
        isi.m_reading_valtype_header = m_reading_valtype_header;
        isi.m_end_chunk = m_end_chunk;
        isi.m_nesting_level = m_nesting_level;
        isi.m_chunking_level = m_chunking_level;
        isi.m_encapsulation_length = m_encapsulation_length;
        isi.m_buffer = m_buffer;
        isi.m_preserve_buffer = true;
        isi.m_preserve_buffer_orig_value = m_preserve_buffer_orig_value;
        isi.m_suspend_position = m_suspend_position;
        isi.m_is_encapsulation = m_is_encapsulation;
        isi.m_read_index = m_read_index;
        isi.m_current_segment_end = m_current_segment_end;
	isi.m_8_displacement = m_8_displacement;
        isi.m_leading_partial_8 = m_leading_partial_8;
	isi.m_current_skip = m_current_skip;
        isi.m_initial_skip = m_initial_skip;
        isi.m_skip_cache = m_skip_cache;
        isi.m_stream_head_length = m_stream_head_length;
        isi.m_size = m_size;
	isi.m_cross_segment_scratch_holder = m_cross_segment_scratch_holder;
	isi.m_cross_segment_scratch = m_cross_segment_scratch;
	isi.m_data = m_data;
	isi.m_CDR_wide_character_encoding = m_CDR_wide_character_encoding;
	isi.m_allow_value_types = m_allow_value_types;
	isi.m_non_chunked_nesting_level = m_non_chunked_nesting_level;
	isi.m_char_canonical_encoding = m_char_canonical_encoding;
	isi.m_char_canonical_encoding_fixed = m_char_canonical_encoding_fixed;
	isi.m_wchar_canonical_encoding = m_wchar_canonical_encoding;
	isi.m_wchar_canonical_encoding_fixed = m_wchar_canonical_encoding_fixed;
	isi.m_boolean_holder = m_boolean_holder;
	isi.m_corba_helper = m_corba_helper;
	isi.m_closed = m_closed;

	return isi;
    }

    public final org.omg.CORBA.ORB
    orb()
    {
        return m_orb;
    }

    protected final com.gallerel.corba.IT_Buffer.Buffer
    buffer()
    {
        return m_buffer;
    }

    public final int
    size()
    {
        return m_size;
    }

    /**
     * Position in octets from the start of usable data: the usable bytes of earlier segments plus
     * the distance into the current segment's data. Example: head 100, offset 16, skip 12 and read
     * index 40 give 100 + 40 - 28 = 112.
     */
    public final synchronized int
    stream_index()
    {
        return m_stream_head_length + m_read_index -
               (m_current_segment_offset + m_current_skip);
    }

    /**
     * Offset from the begin mark, i.e. from the start of this stream or encapsulation. Valuetype
     * positions and chunk ends are expressed in this measure.
     */
    protected final int
    relative_index()
    {
        return stream_index() - m_begin_mark.stream_index();
    }

    /**
     * Octets left in the current segment only. This can be less than available() when further
     * segments follow.
     */
    private final int
    current_segment_available()
    {
        return m_current_segment_end - m_read_index;
    }

    public synchronized void
    populate(Buffer buffer, int skip, boolean big_endian)
    {
	populate(buffer, skip, big_endian, false);
    }

    /**
     * Installs a new buffer and byte order. preserve_buffer must be true for a later reset() to
     * succeed.
     */
    public synchronized void
    populate(Buffer buffer, int skip, boolean big_endian, boolean preserve_buffer)
    {
	m_preserve_buffer = preserve_buffer;
	m_big_endian = big_endian;
	init_buffer(buffer, skip);
    }

    /**
     * Rewinds the buffer and points the cursor at the first segment, just past skip octets.
     * m_leading_partial_8 is 0 here, so the alignment origin is offset % 8; for example, offset 13
     * gives displacement 5.
     */
    private void
    init_buffer(Buffer buffer,int skip)
    {
        m_buffer = buffer;
        m_buffer.rewind();
        m_size = m_buffer.length() - skip;
        m_current_segment = m_buffer.next_segment();
        m_current_segment_data = m_current_segment.data();
        m_current_segment_offset = m_current_segment.offset();
        m_current_segment_length = m_current_segment.length();
        m_current_segment_end = m_current_segment_offset +
                                m_current_segment_length;
        m_current_skip = skip;
        m_initial_skip = skip;
	m_read_index = m_current_segment_offset + skip;
        m_leading_partial_8 = 0;
        m_8_displacement =
	    ((m_current_segment_offset - m_leading_partial_8) % 8);
        m_four_shifted = false;
        m_begin_mark = new ReadMark();

    }

    /**
     * Sets the wide-char mode, whether valuetypes are accepted, and the non-chunked nesting
     * behaviour. Each takes effect on the next read that consults it.
     */
    protected void
    configure(
	byte CDR_wide_character_encoding
      , boolean allow_value_types
      , boolean non_chunked_nesting_level
    )
    {
	m_CDR_wide_character_encoding = CDR_wide_character_encoding;
	m_allow_value_types = allow_value_types;
	m_non_chunked_nesting_level = non_chunked_nesting_level;
    }

    /**
     * Moves to the next segment and returns false when there is none. It adds the finished
     * segment's usable length to m_stream_head_length and carries its overrun past the last 8-byte
     * boundary into m_leading_partial_8, then eclipses or trims the consumed octets. Example: a
     * previous end of 13 with displacement 0 gives a partial of 5, so a new segment at offset 0
     * gets displacement -5 and its first 4-aligned index is 3, which is stream position 16.
     */
    private final synchronized boolean
    advance_segment()
    {
        if ((m_buffer.next_segment()) == null)
            return false;

        m_leading_partial_8 = (m_current_segment_end - m_8_displacement) % 8;
        m_stream_head_length += m_current_segment_length - m_current_skip;

                                // Eclipse or trim the buffer depending.
	if (m_preserve_buffer) {
	    m_buffer.eclipse(m_current_segment_length);
	} else {
	    m_buffer.trim(m_current_segment_length, m_buffer.length());
	}

        m_current_segment = m_buffer.next_segment();
        m_current_segment_data = m_current_segment.data();
        m_current_segment_offset = m_current_segment.offset();
        m_current_segment_length = m_current_segment.length();
        m_current_segment_end = m_current_segment_offset +
                                m_current_segment_length;

        // A skip entry marks the first segment of an appended buffer. Preserved streams keep the
        // entry (get) so that a reset can apply it again; other streams remove it.
        java.lang.Object o =
	    m_preserve_buffer ?
		m_skip_cache.get(m_current_segment) :
		m_skip_cache.remove(m_current_segment);
        if (o != null) {
            Integer skip = (Integer) o;
            m_current_skip = skip.intValue();
            // A skip can span whole segments. Each segment it covers is passed over, its length is
            // subtracted from the skip and added to m_leading_partial_8 so that alignment still
            // counts those octets. Example: a skip of 20 over segments of 12 and 30 leaves a skip
            // of 8 in the second segment.
            m_leading_partial_8 = 0;
            while(m_current_segment_length < m_current_skip) {
                m_current_skip -= m_current_segment_length;
                m_leading_partial_8 += m_current_segment_length;
                if ((m_buffer.next_segment()) == null)
                    return false;

				// Eclipse or trim
				if (m_preserve_buffer) {
					m_buffer.eclipse(m_current_segment_length);
				} else {
					m_buffer.trim(m_current_segment_length, m_buffer.length());
				}

                m_current_segment = m_buffer.next_segment();
                m_current_segment_data = m_current_segment.data();
                m_current_segment_offset = m_current_segment.offset();
                m_current_segment_length = m_current_segment.length();
                m_current_segment_end = m_current_segment_offset +
                                        m_current_segment_length;
            }
        } else {
            m_current_skip = 0;
        }

        // Recomputed only after the skip is resolved, so the displacement belongs to the segment
        // that will actually be read.
        m_8_displacement =
            ((m_current_segment_offset - m_leading_partial_8) % 8);
        m_read_index = m_current_segment_offset + m_current_skip;

        return true;
    }

    /**
     * Fetches the following segment without touching this stream's cursor fields. The buffer's own
     * cursor does move, so callers call restore_segment_cursor when they are done.
     */
    private final synchronized Segment
    peek_segment()
    {
                                // Cannot eclipse on a peek.
        return m_buffer.next_segment();
    }

    /**
     * Rewinds the buffer's segment cursor and walks forward until it returns the current segment
     * again (compared by identity). This undoes any earlier peek_segment calls.
     */
    private final synchronized void
    restore_segment_cursor()
    {
        m_buffer.rewind();
        Segment seg;
        do {
            seg = m_buffer.next_segment();
        } while (seg != m_current_segment);
    }

    /**
     * Only a preserved buffer can be re-read. The cursor goes back to the first segment after the
     * initial skip, and both caches are dropped because the positions recorded for values and
     * repids will be met again. Without preservation the stream is closed and NO_IMPLEMENT is
     * thrown.
     */
    public void
    reset()
    {
		// If we are preserving the buffer, we need only reset the buffer sequence and the current
		// position variables (segment, index, etc.).
		if (m_preserve_buffer) {
			init_buffer(m_buffer, m_initial_skip);
    
			m_indirection_cache = null;
			m_repository_id_cache = null;
		} else {
			close(true);
		    throw new org.omg.CORBA.NO_IMPLEMENT();
		}
    }

    /**
     * For a child encapsulation, the remaining count is the declared length minus what has been
     * read since the begin mark. For a top-level stream, it is m_size minus stream_index.
     */
    public synchronized int
    available()
    {
		int result;
		if (m_parent != null) {
			result = m_encapsulation_length -
					 (stream_index() - m_begin_mark.stream_index());
		} else {
			result = m_size - stream_index();
		}
		return result;
    }

    /**
     * Truncates count to int and always reports the full count as skipped. Running out of data
     * surfaces as MARSHAL, never as a short count.
     */
    public final long
    skip(long count)
    {
        skip((int)count);
        return count;
    }

    /**
     * Skips octets with no alignment. Inside the segment only the index moves; otherwise
     * ensure_buffered checks the total first and then whole segments are passed. Example: with 10
     * left, a skip of 25 leaves 15; a next segment with 8 usable octets leaves 7, and the segment
     * after that has its index advanced by 7.
     */
    public void
    skip(int skip)
    {
        if ((current_segment_available()) >= skip) {
            m_read_index += skip;
        } else {
            ensure_buffered(skip);
            skip -= current_segment_available();
            while(skip > 0) {
                if(!advance_segment()) {
		    close(true);
		    throw new org.omg.CORBA.MARSHAL(CoreExceptionMessages.NO_DATA_LEFT_IN_STREAM_MSG, 1230242049, CompletionStatus.COMPLETED_NO);
                }
                if ( skip <= current_segment_available()) {
                    m_read_index += skip;
                    skip = 0;
                } else {
                    skip -= (m_current_segment_length - m_current_skip);
                }
            }
        }
    }

    /**
     * Checks that needed_bytes octets remain from the current stream position.
     */
    private final synchronized void
    ensure_buffered(int needed_bytes)
    {
        ensure_buffered(stream_index(), needed_bytes);
    }

    /**
     * Throws MARSHAL through insufficient_data when fewer than needed_bytes remain from index.
     * Child streams defer to their parent up to the root, whose m_size covers the whole buffer;
     * index still fits there because children copy the parent's head length.
     */
    private final synchronized void
    ensure_buffered(int index, int needed_bytes)
    {
        if (m_parent != null)
            m_parent.ensure_buffered(index, needed_bytes);
        else if (needed_bytes - (m_size - index) > 0)
            insufficient_data(index, needed_bytes);
    }

    /**
     * Hook for a buffer that is too short; this version closes the stream and throws MARSHAL.
     */
    protected void
    insufficient_data(int index, int needed_bytes)
    {
		close(true);
		throw new org.omg.CORBA.MARSHAL(CoreExceptionMessages.NO_DATA_LEFT_IN_STREAM_MSG, 1230242049, CompletionStatus.COMPLETED_NO);
    }

    /**
     * Used when a value cannot start in the current segment. It moves to the next segment,
     * requires n octets to remain overall, and returns an n-aligned index computed after backing
     * off the octets left unread in the previous segment. In four-shift mode the target is 4 past
     * the boundary; the arithmetic gives the same result as the plain case for n of 1, 2 and 4 and
     * differs only for n = 8.
     */
    protected int
    hop_and_adjust(int n)
    {
        int available = current_segment_available();
        if((!advance_segment())|| (available() < n)) {
	    close(true);
	    throw new org.omg.CORBA.MARSHAL(CoreExceptionMessages.NO_DATA_LEFT_IN_STREAM_MSG, 1230242049, CompletionStatus.COMPLETED_NO);
        }

        if (m_four_shifted)
            m_read_index = ((m_read_index - available - m_8_displacement +
                    (n - 5)) & ~(n - 1)) + m_8_displacement + 4;
        else
            m_read_index = ((m_read_index - available - m_8_displacement +
                    (n - 1)) & ~(n - 1)) + m_8_displacement;

        return m_read_index;
    }

    /**
     * Appends more data whose first skip octets must be ignored. The skip is recorded against the
     * appended buffer's first segment so that advance_segment applies it on arrival, and m_size
     * grows by the usable part only.
     */
    synchronized protected void
    append(Buffer buffer, int skip)
    {                           // Cache the skip data against the new buffer.
        buffer.rewind();
        Segment new_segment = buffer.next_segment();
        m_skip_cache.put(new_segment, new Integer(skip));
						// Adjust the size and append the incoming buffer to the old
        m_size += buffer.length() - skip;
        m_buffer.append(buffer);
    }

    /**
     * Aligns m_read_index to n (a power of two up to 8), returns the value's index within m_data,
     * and advances the cursor past the value. Example: read index 5 with n = 4 aligns to 8 when
     * the displacement is 0, and to 6 when the displacement is 2.
     */
    private final int
    adjust_n(int n)
    {
        int index;
        int _m_read_index =
            ((m_read_index - m_8_displacement + (n - 1)) & ~(n - 1)) + m_8_displacement;

        index = _m_read_index;
        // The whole value fits in this segment, so it is decoded in place from the segment data.
        if((index + n) <= m_current_segment_end) {
            m_data = m_current_segment_data;
            m_read_index = index + n;
        } else {
            // The value straddles the boundary: a octets come from this segment and b from the
            // next, both copied into scratch, which is then read at index 0. Example: end 102,
            // aligned index 100 and n = 4 give a = 2 and b = 2.
            int a = m_current_segment_end - index;
            int b = n - a;

            if(a > 0) {
                m_buffer.copy_octets(
					(index - m_current_segment_offset)
				  , m_cross_segment_scratch_holder
				  , 0
				  , a
				);
                // The index moves past the a octets before advancing. advance_segment then resets
                // it to the new segment's data start, and b is added to that.
                m_read_index += a;
                if((!advance_segment()) || available() < b) {
		    close(true);
		    throw new org.omg.CORBA.MARSHAL(CoreExceptionMessages.NO_DATA_LEFT_IN_STREAM_MSG, 1230242049, CompletionStatus.COMPLETED_NO);
                }
                m_buffer.copy_octets(
					0
				  , m_cross_segment_scratch_holder
				  , a
				  , b
				);
                index = 0;
                m_data = m_cross_segment_scratch;
                m_read_index += b;
            } else {
                index = hop_and_adjust(n);
                m_data = m_current_segment_data;
                m_read_index = index + n;
            }
        }

        return index;
    }

    /**
     * read_1, read_2 and read_4 first let chunked valuetype data consume a chunk length that may
     * precede the value. They then align the cursor and decode in the stream's byte order.
     */
    private final byte
    read_1()
    {
        int  index;

        if(m_is_chunked)
			read_chunk_length();

        index = adjust_n(1);

        return m_data.get_byte(index);
    }

    private final short
    read_2()
    {
        int  index;

        if(m_is_chunked)
            read_chunk_length();

        index = adjust_n(2);

        return m_data.get_short(index, m_big_endian);
    }

    private final int
    read_4()
    {
        int  index;

        if(m_is_chunked)
            read_chunk_length();

        index = adjust_n(4);

        return m_data.get_int(index, m_big_endian);
    }

    /**
     * Reads an 8-byte value. The normal case aligns through adjust_n. In four-shift mode the start
     * moves to the next position congruent to 4 mod 8 and the value is built from two 4-byte
     * reads, which are then already aligned. Example: relative index 5 moves to 12 and 13 moves to
     * 20, while 4 stays at 4.
     */
    private final long
    read_8()
    {
        int  index;

        if(m_is_chunked)
            read_chunk_length();

        if(m_four_shifted) {
            int _m_read_index =
                ((m_read_index - m_8_displacement + 3) & ~7) + m_8_displacement + 4;

            // When the shifted start lies past the segment end, the next segment is entered and
            // the read_4 calls that follow align there.
            if (_m_read_index > m_current_segment_end) {
				if (! advance_segment())
				{
					close(true);
					throw new org.omg.CORBA.MARSHAL(CoreExceptionMessages.NO_DATA_LEFT_IN_STREAM_MSG, 1230242049, CompletionStatus.COMPLETED_NO);
				}
            } else {
                m_read_index = _m_read_index;
            }
            
            // Java evaluates the left operand first, so in big-endian order the first 4 octets
            // become the high half. In little-endian order the first read is kept as the low half.
            if (m_big_endian) {
				return ((long) read_4()) << 32 |
					   ((long) read_4()) & 0xFFFFFFFFL;
			} else {
				int tmp  = read_4();
                return ((long) read_4()) << 32 |
                       ((long) tmp) & 0xFFFFFFFFL;
            }
        }
        else {
            index = adjust_n(8);
            return m_data.get_long(index, m_big_endian);
        }
    }

    /**
     * Copies octets without alignment, one segment at a time. Each pass copies what the current
     * segment holds, then hop_and_adjust(1) moves to the next segment's data start. Chunking is
     * not checked here; read_octet_array does that before calling this.
     */
    public final void
    byte_arraycopy_in(byte[] array, int index, int amount_needed)
    {
        if (index < 0 || amount_needed < 0
            || index + amount_needed > array.length)
        {
	    close(true);
            throw new java.lang.IndexOutOfBoundsException();
        }

        int src_index = m_read_index;
        int have;
        while (amount_needed > 0) {
            have = ((src_index + amount_needed) <= m_current_segment_end)
                    ? amount_needed
                    : m_current_segment_end - src_index;

            m_current_segment_data.get_octets(
                    src_index, array, index, have);
            m_read_index = src_index + have;

            amount_needed -= have;

            if (amount_needed > 0) {
                index += have;
                src_index = hop_and_adjust(1);
            }
        }
    }

    /**
     * Hashes the next amount_needed octets without consuming them, as h = h + (h << 8) + b, i.e. h
     * * 257 + b over signed bytes. For example, bytes 1 then 2 give 1 and then 257 + 2 = 259.
     * Later segments are reached by peeking, each segment's recorded skip is honoured, and the
     * buffer cursor is restored at the end.
     */
    public int
    hash_octet_array(int amount_needed)
    {
        int current_available = current_segment_available();
        if (amount_needed > current_available)
            ensure_buffered(amount_needed);

        int hash_code = 0;
        int index = m_read_index;
        int end = (amount_needed <= current_segment_available()) ?
                        amount_needed :
                        current_available;

        for (RawData data = m_current_segment_data; index < m_read_index + end; ++index)
            hash_code += (hash_code << 8) + data.get_byte(index);

        amount_needed -= end;

        Segment skip_segment = null;
        while (amount_needed > 0) {
            skip_segment = peek_segment();
            if (skip_segment == null) {
		close(true);
		throw new java.lang.IndexOutOfBoundsException();
            }

            java.lang.Object o = m_skip_cache.get(skip_segment);
            int skip = (o != null) ?
                            ((Integer) o).intValue() :
                            0;

            index = skip_segment.offset() + skip;
            end = (amount_needed <= (skip_segment.length() - skip)) ?
                                amount_needed :
                                skip_segment.length() - skip;

            for (RawData data = skip_segment.data(); index < skip_segment.offset() + skip + end; ++index)
                hash_code += (hash_code << 8) + data.get_byte(index);

            amount_needed -= end;

                                // Have we read it all? Then rewind the segment cursor ready
                                // for another read attempt.
            if (amount_needed == 0)
                restore_segment_cursor();
        }
        return hash_code;
    }

    /**
     * Compares the upcoming octets with array without consuming them. A mismatch in the current
     * segment returns at once. A mismatch in a peeked segment restores the buffer cursor first,
     * because peek_segment moved it.
     */
    public boolean
    compare_octet_array(byte[] array)
    {
        int current_available = current_segment_available();
        int amount_needed = array.length;
        if (amount_needed > current_available)
            ensure_buffered(amount_needed);

        int index = m_read_index;
        int end = (amount_needed <= current_available) ?
                        amount_needed :
                        current_available;

        for (RawData data = m_current_segment_data; index < m_read_index + end; ++index) {
            if (data.get_byte(index) != array[index - m_read_index])
                return false;
        }

        amount_needed -= end;

        Segment skip_segment = null;
        while (amount_needed > 0) {
            skip_segment = peek_segment();
            if (skip_segment == null) {
		close(true);
		throw new java.lang.IndexOutOfBoundsException();
            }

            java.lang.Object o = m_skip_cache.get(skip_segment);
            int skip = (o != null) ? ((Integer) o).intValue() : 0;

            index = skip_segment.offset() + skip;
            end = (amount_needed <= (skip_segment.length() - skip)) ?
                           amount_needed :
                           skip_segment.length() - skip;

            for (RawData data = skip_segment.data(); index < skip_segment.offset() + skip + end; ++index) {
                // The array position is the number of octets already compared (array.length -
                // amount_needed) plus the offset within this segment's usable data.
                if (data.get_byte(index) != array[array.length -
                    amount_needed + index - skip_segment.offset() - skip])
                {
                    restore_segment_cursor();
		    return false;
                }
            }

            amount_needed -= end;

                                // Have we read it all? Then rewind the segment cursor ready
                                // for another read attempt.
            if (amount_needed == 0)
                restore_segment_cursor();
        }
        return true;    // All comparisons were equals.
    }

    /**
     * Copies amount octets from ahead of the cursor into a new array, leaving the stream position
     * unchanged and restoring the buffer cursor after any peeks.
     */
    private byte[]
    peek_octets(int amount)
    {
        int current_available = current_segment_available();
        int amount_needed = amount;
        if (amount_needed > current_available)
            ensure_buffered(amount_needed);

        byte[] result = new byte[amount];
                                // Read the bytes from the current segment.
        int index = m_read_index;
        int end = (amount_needed <= current_available) ?
                             amount_needed :
                             current_available;
        m_current_segment_data.get_octets(index, result, 0, end);

        amount_needed -= end;

        Segment skip_segment = null;
        while (amount_needed > 0) {

                                // Read the remaining bytes from the following segments.
            skip_segment = peek_segment();
            if (skip_segment == null) {
		close(true);
		throw new java.lang.IndexOutOfBoundsException();
            }

            java.lang.Object o = m_skip_cache.get(skip_segment);
            int skip = (o != null) ? ((Integer)o).intValue() : 0;

            index = skip_segment.offset() + skip;
            end = (amount_needed <= (skip_segment.length() - skip))
                    ? amount_needed
                    : skip_segment.length() - skip;

            skip_segment.data().get_octets(
		index, result, result.length - amount_needed, end
	    );

            amount_needed -= end;

                                // Have we read it all? Then rewind the segment cursor ready
                                // for another read attempt.
            if (amount_needed == 0)
                restore_segment_cursor();
        }

        return result;
    }

    /**
     * Returns the octet index positions past the cursor without consuming anything. When that
     * octet lies beyond this segment, the following segments are peeked, each contributing its
     * length minus its skip. Example: with 3 octets left here and index 5, the byte at offset +
     * skip + 2 of the next segment is returned.
     */
    public byte
    peek_octet(int index)
    {
        if (m_is_chunked)
            read_chunk_length();

        if (index > current_segment_available()) {
            ensure_buffered(index);

            int amount_needed = index - current_segment_available();
            byte result = 0;
            Segment skip_segment;
            while (amount_needed > 0) {
                skip_segment = peek_segment();
                if (skip_segment == null) {
		    close(true);
		    throw new java.lang.IndexOutOfBoundsException();
                }

                java.lang.Object o = m_skip_cache.get(skip_segment);
                int skip = (o != null) ? ((Integer) o).intValue() : 0;

                if (amount_needed < (skip_segment.length() - skip)) {
                    result = skip_segment.data().get_byte(
                                                  skip_segment.offset() +
                                                  skip +
                                                  amount_needed);
                    amount_needed = 0;
                } else {
                    amount_needed -= (skip_segment.length() - skip);
                }
                                // Did we leave the segment in a virgin state? If so then reset
                                // the segment cursor.
                if (amount_needed == 0)
                    restore_segment_cursor();
            }

            return result;
        } else {
            return m_current_segment_data.get_byte(m_read_index + index);
        }
    }

    /**
     * Reads the next 4-byte-aligned int without consuming it, so a chunk length or valuetype tag
     * can be inspected first. A value that straddles segments is assembled in scratch from both of
     * them, and every branch that peeks a segment restores the buffer cursor afterwards.
     */
    private final int
    peek_4()
    {
        if (m_is_chunked)
            read_chunk_length();

        int _m_read_index =
            ((m_read_index - m_8_displacement + 3) & ~3) + m_8_displacement;
		ensure_buffered(_m_read_index - m_read_index + 4);

        int index;
        RawData data;
        if (_m_read_index + 4 > m_current_segment_end) {
                                // So, the read index is close to the current segment end such
                                // that part of the data is in the current segment and the
                                // remainder is in the next segment.
            int a = m_current_segment_end - _m_read_index;
            int b = 4 - a;

            if(a > 0) {
                m_buffer.copy_octets(
					(m_read_index - m_current_segment_offset)
				  , m_cross_segment_scratch_holder
				  , 0
				  , a
				);

                Segment skip_segment = peek_segment();
                if(skip_segment == null) {
		    close(true);
		    throw new org.omg.CORBA.MARSHAL(CoreExceptionMessages.NO_DATA_LEFT_IN_STREAM_MSG, 1230242049, CompletionStatus.COMPLETED_NO);
                }

                java.lang.Object o = m_skip_cache.get(skip_segment);
                int skip = (o != null) ? ((Integer)o).intValue() : 0;

                m_buffer.copy_octets(
					(m_current_segment_length + skip)
				  , m_cross_segment_scratch_holder
				  , a
				  , b
				);
                restore_segment_cursor();
                index = 0;
                data = m_cross_segment_scratch;
            } else {
                                // The read index is at the end of the current segment.
                Segment skip_segment = peek_segment();
                if(skip_segment == null) {
		    close(true);
		    throw new org.omg.CORBA.MARSHAL(CoreExceptionMessages.NO_DATA_LEFT_IN_STREAM_MSG, 1230242049, CompletionStatus.COMPLETED_NO);
		}

                java.lang.Object o = m_skip_cache.get(skip_segment);
                int skip = (o != null) ? ((Integer)o).intValue() : 0;
                index = skip_segment.offset() + skip + (_m_read_index - m_current_segment_end);
                data = skip_segment.data();
                restore_segment_cursor();
            }
        } else {
                                // The read index is not close to the end of the current
                                // segment data.
            index = _m_read_index;
            data = m_current_segment_data;
        }

        return data.get_int(index, m_big_endian);
    }

    /**
     * Always closes the stream and throws NO_IMPLEMENT; this stream does not accept a thread
     * context.
     */
    public void
    set_context(ThreadContext ctxt)
    {
		close(true);
		throw new org.omg.CORBA.NO_IMPLEMENT(
		    CoreExceptionMessages.SET_CONTEXT_NOT_IMPL_MSG
		  , 1230242063
		  , CompletionStatus.COMPLETED_NO
		);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 
    // PUBLIC PRIMITIVE READ INTERFACE
    // 
    ///////////////////////////////////////////////////////////////////////////


    public final boolean
    read_boolean()
    {
        // A positive octet gives true and 0 gives false; the octet is compared as a signed byte.
        return read_1() > 0 ? true : false;
    }

    /**
     * Under Latin-1 (0x10001), each octet maps straight to the char with the same code. Other code
     * sets go through the converter with one octet, and any converter failure becomes
     * DATA_CONVERSION naming the code set.
     */
    public final char
    read_char()
    {
        char result = 0;
        get_char_canonical_encoding();
	    int index = 0;
	    if (m_char_canonical_encoding == 0x00010001 ) {	// 0x10001: ISO8859-1(LATIN-1)
	    	int b = read_1() & 0xFF;
    		result = (char) b;
    	} else {
			index = adjust_n(1);
    		StringHolder string = new StringHolder(null);
    		IntHolder index_possibly_differing_stream =
    		    new IntHolder(0);

			try {
				m_char_converter.octet_to_char(
					m_data
				  , index
				  , 1
				  , string
				  , index_possibly_differing_stream
				);
				result = string.value.charAt(0);
			} catch (java.lang.Exception ex) {
		    close(true);
		    throw new org.omg.CORBA.DATA_CONVERSION(
		      CoreExceptionMessages.ENCODING_NOT_SUPPORTED_MSG
				  + "0x" + java.lang.Integer.toHexString(m_char_canonical_encoding)
				  + " [" + m_char_converter.codeset_name() + "]"
				  + ", rootCause:" + ex
				, 1230242056
				, CompletionStatus.COMPLETED_NO
			);
    		}
       	}
		return result;
    }

    /**
     * The layout depends on m_CDR_wide_character_encoding. Mode 0 rejects wchar, mode 3 reads a
     * plain aligned 2-byte value, mode 1 reads 2 aligned octets, and mode 2 reads a length octet
     * followed by that many unaligned octets. In modes 1 and 2, UTF-16 is read big-endian unless a
     * leading byte-order mark sets the order of the unit that follows it.
     */
    public final char
    read_wchar()
    {
        if(m_is_chunked)
            read_chunk_length();
        char result = 0;

        switch(m_CDR_wide_character_encoding) {
            case 0:
		    close(true);
		    throw new org.omg.CORBA.MARSHAL(CoreExceptionMessages.NO_ENCODING_FOR_WCHAR_MSG, 1230242061, CompletionStatus.COMPLETED_NO);
            case 1:
                get_wchar_canonical_encoding();

				// The first UTF-16 unit is read big-endian. If it is a byte-order mark, a second
				// unit is read in the order the mark gives and returned instead.
				if (m_wchar_canonical_encoding == 0x00010109 /* UTF-16 */) {
					result = read_2_specific_endianism(true);
					int start_offset = 1;
					
					if (CodeSetUtility.is_utf16_bom(result)) {
						boolean upper_half_big_endian = CodeSetUtility.is_big_endian_utf16_bom(result);
						result = read_2_specific_endianism(upper_half_big_endian);
					}
				} else if (m_wchar_canonical_encoding >= 0x00010100 && m_wchar_canonical_encoding <= 0x00010102) {
					result = read_2_specific_endianism(m_big_endian);
                } else {
            		int index = adjust_n(2);

            		StringHolder string = new StringHolder(null);
            		IntHolder index_possibly_differing_stream =
            		    new IntHolder(0);

            		try {
	                    m_wchar_converter.octet_to_char(
	                        m_data
                          , index
                          , 2
               			  , string
               			  , index_possibly_differing_stream
               			  , m_big_endian
               			);

                        result = string.value.charAt(0);
                    } catch (java.lang.Exception ex) {
                        close(true);
                        throw new org.omg.CORBA.DATA_CONVERSION(
						    CoreExceptionMessages.ENCODING_NOT_SUPPORTED_MSG
                      + "0x" + java.lang.Integer.toHexString(m_wchar_canonical_encoding)
            		      + " [" + m_wchar_converter.codeset_name() + "]"
            		      + ", rootCause:" + ex
            		    , 1230242052
            		    , CompletionStatus.COMPLETED_NO
                      );
                    }
                }
                break;

            case 2:
                get_wchar_canonical_encoding();

				// This is the mode 2 length octet. A mark with a length of 2 leaves no octets for
				// the character itself, hence the DATA_CONVERSION below.
				int octet0 = read_1();

				if (m_wchar_canonical_encoding == 0x00010109 /* UTF-16 */) {
					result = read_2_specific_endianism_unaligned(true);
					int start_offset = 1;
					
					if (CodeSetUtility.is_utf16_bom(result)) {
						if (octet0 == 2) {
						    close(true);
						    throw new org.omg.CORBA.DATA_CONVERSION(
						        CoreExceptionMessages.WCHAR_OUT_OF_RANGE_MSG
						      , 1230242052
						      , CompletionStatus.COMPLETED_NO);
						}
						boolean upper_half_big_endian =
						    CodeSetUtility.is_big_endian_utf16_bom(result);
						result = read_2_specific_endianism_unaligned(upper_half_big_endian);
					}
				} else if (m_wchar_canonical_encoding >= 0x00010100 && m_wchar_canonical_encoding <= 0x00010102) {
					result = read_2_specific_endianism_unaligned(m_big_endian);
                } else {
            		RawData raw_data;
            		int index;

                    // Decode in place when the octets lie in the current
                    // segment, otherwise copy them out first.
                    if( current_segment_available() >= octet0 )
                    {
                        index = m_read_index;
                        raw_data = m_current_segment_data;
                        m_read_index += octet0;
                    }
                    else
                    {
                        index = 0;
                        byte[] octets = new byte[octet0];
				        read_octet_array(octets, 0, octet0);
                        raw_data = new ByteArrayRawDataImpl(octets);
                    }

            		StringHolder string = new StringHolder(null);
            		IntHolder index_possibly_differing_stream =
            		    new IntHolder(0);

            		try {
						m_wchar_converter.octet_to_char(
							raw_data
						  , index
						  , octet0
						  , string
						  , index_possibly_differing_stream
						  , m_big_endian
                        );

						result = string.value.charAt(0);
					} catch (java.lang.Exception ex) {
						close(true);
						throw new org.omg.CORBA.DATA_CONVERSION(
						  CoreExceptionMessages.ENCODING_NOT_SUPPORTED_MSG
						  + "0x" + java.lang.Integer.toHexString(m_wchar_canonical_encoding)
						  + " [" + m_wchar_converter.codeset_name() + "]"
						  + ", rootCause:" + ex
						, 1230242052
						, CompletionStatus.COMPLETED_NO
						);
					}
				}
                break;

            case 3:
                // Mode 3 ignores code sets and takes the 2-byte value directly as the char.
                result = (char) read_2();
                break;
        }

        return result;
    }

    public final byte
    read_octet()
    {
        return read_1();
    }

    public final short
    read_short()
    {
        return read_2();
    }

    public final short
    read_ushort()
    {
        return read_2();
    }

    public final int
    read_long()
    {
        return read_4();
    }

    public final int
    read_ulong()
    {
        return read_4();
    }

    public final long
    read_longlong()
    {
        return read_8();
    }

    public final long
    read_ulonglong()
    {
        return read_8();
    }

    public final float
    read_float()
    {
        return java.lang.Float.intBitsToFloat(read_4());
    }

    public final double
    read_double()
    {
        return java.lang.Double.longBitsToDouble(read_8());
    }

    ///////////////////////////////////////////////////////////////////////////
    // 
    // STRING READING INTERFACE
    // 
    ///////////////////////////////////////////////////////////////////////////

    public final java.lang.String
    read_string()
    {
        // The wire length includes the terminating null, and reading it aligns to 4. The code set
        // is fixed first so that the converter is ready.
        get_char_canonical_encoding();
        return read_string(
			read_4() // Length (aligning on 4 bytes)
		  , m_char_converter
		  , m_char_canonical_encoding
		);
    }

    /**
     * Reads a string in an explicitly given code set, bypassing the stream's own char code set and
     * its fixed flag.
     */
    public final java.lang.String
    read_string(int encoding)
    {
        CharConverter char_converter = get_char_converter(encoding);
        return read_string(
			read_4() // Length (aligning on 4 bytes)
		  , char_converter
		  , encoding
		);
    }

    /**
     * octet_count comes from the wire and includes the null. A count below 1 or at least
     * MAX_STRING_OCTETS is MARSHAL, a count of 1 is the empty string, and otherwise octet_count -
     * 1 octets are decoded. Example: "abc" arrives with count 4, three octets are decoded, and
     * read_1 then eats the null.
     */
    private final java.lang.String
    read_string(int octet_count, CharConverter char_converter, int encoding)
    {
        java.lang.String result;
        if (octet_count < 1) {
		close(true);
		throw new org.omg.CORBA.MARSHAL(CoreExceptionMessages.EMPTY_STRING_MSG, 1230242050, CompletionStatus.COMPLETED_NO);
        } else if (octet_count >= MAX_STRING_OCTETS) {
		close(true);
		throw new org.omg.CORBA.MARSHAL(CoreExceptionMessages.STRING_TOO_LONG_MSG, 1230242048, CompletionStatus.COMPLETED_NO);
        } else if (octet_count > 1) {
				RawData raw_data;
            	int index;
            	// Decodes in place when the text lies inside the current segment. Otherwise the
            	// text is copied out with read_octet_array, which can cross segments.
            	if( current_segment_available() >= (octet_count - 1) )
            	{
                	raw_data = m_current_segment_data;
                	index = m_read_index;
                	m_read_index += (octet_count - 1);
            	}
            	else
            	{
					byte[] octets = new byte[octet_count-1];
					read_octet_array(octets, 0, octet_count-1);
					raw_data = new ByteArrayRawDataImpl(octets);
					index = 0;
                }

    		StringHolder string = new StringHolder(null);
    		IntHolder index_possibly_differing_stream =
    		    new IntHolder(0);

    		try {
    				char_converter.octet_to_char(
					raw_data
				  , index
				  , octet_count-1
				  , string
				  , index_possibly_differing_stream
                );
				result = string.value;
            } catch (java.lang.Exception ex) {
                close(true);
                throw new org.omg.CORBA.DATA_CONVERSION(
				        CoreExceptionMessages.ENCODING_NOT_SUPPORTED_MSG
            	  + "0x" + java.lang.Integer.toHexString(encoding)
            	  + " [" + char_converter.codeset_name() + "]"
            	  + ", rootCause:" + ex
            	, 1230242054
            	, CompletionStatus.COMPLETED_NO
                 );
            }
       } else {
			result = new java.lang.String();
       }

		read_1(); // Eat the trailing NULL

		return result;
    }

    /**
     * Reads the next string's length and text without moving the cursor, peeking into later
     * segments when needed and restoring the buffer cursor. actual_index is the distance from the
     * cursor to the first text octet; for example, cursor 99, segment end 102 and the length at
     * 100 give 5.
     */
    public final java.lang.String
    peek_string()
    {
        if (m_is_chunked)
	    read_chunk_length();

        int actual_index;
        RawData data;
        int index = (m_read_index - m_8_displacement + 3) & ~3;
        index += m_8_displacement;
				ensure_buffered(index - m_read_index + 4);

        int skip;
        if (index + 4 > m_current_segment_end) {
                                // So, the read index is close to the current segment end
                                // such that part of the data is in the current segment
                                // and the remainder is in the next segment.
            int a = m_current_segment_end - index;
            int b = 4 - a;
			actual_index = m_current_segment_end - m_read_index + b;

            if(a > 0) {
		m_buffer.copy_octets(
				(m_read_index - m_current_segment_offset)
		      , m_cross_segment_scratch_holder
		      , 0
		      , a
                );

		Segment skip_segment = peek_segment();
		if(skip_segment == null) {
			close(true);
			throw new org.omg.CORBA.MARSHAL(CoreExceptionMessages.NO_DATA_LEFT_IN_STREAM_MSG, 1230242049, CompletionStatus.COMPLETED_NO);
                }

		java.lang.Object o = m_skip_cache.get(skip_segment);
		skip = (o != null) ? ((Integer)o).intValue() : 0;

		m_buffer.copy_octets(
			(m_current_segment_length + skip)
		  , m_cross_segment_scratch_holder
		  , a
		  , b
                );

		restore_segment_cursor();
                index = 0;
                data = m_cross_segment_scratch;
            } else {
			Segment skip_segment = peek_segment();
			if(skip_segment == null) {
				close(true);
				throw new org.omg.CORBA.MARSHAL(
					CoreExceptionMessages.NO_DATA_LEFT_IN_STREAM_MSG
				  , 1230242049
				  , CompletionStatus.COMPLETED_NO);
			}

                                // The read index is at the end of the current segment.
                index   = (index - m_current_segment_end);
				data    = skip_segment.data();
            }
		} else {
			actual_index = index + 4 - m_read_index;
			data = m_current_segment_data;
		}

		int tmp = data.get_int(index, m_big_endian);
		int amount_needed;
		
		// Same length rules as read_string: a count of 1 is the empty string, and no null octet is
		// examined.
		if (tmp < 1) {
			close(true);
			throw new org.omg.CORBA.MARSHAL(
			  CoreExceptionMessages.EMPTY_STRING_MSG
			, 1230242050
			, CompletionStatus.COMPLETED_NO);
		} else if (tmp >= MAX_STRING_OCTETS) {
			close(true);
			throw new org.omg.CORBA.MARSHAL(
			  CoreExceptionMessages.STRING_TOO_LONG_MSG
			, 1230242048
			, CompletionStatus.COMPLETED_NO);
		} else if (tmp > 1) {
			amount_needed = tmp - 1;
		} else {
			return new java.lang.String();
		}

		int current_available = current_segment_available();
		if (amount_needed + actual_index > current_available)
			ensure_buffered(amount_needed + actual_index);
		byte[] bytes = new byte[amount_needed];
		                                // Read the bytes from the current segment.
		index = m_read_index + actual_index;
		RawData raw_data = m_current_segment_data;
		int end =
		    (amount_needed <= (current_available - actual_index))
			? amount_needed
			: (current_available - actual_index);
		raw_data.get_octets(index, bytes, 0, end);
		amount_needed -= end;

		Segment skip_segment = null;
		while (amount_needed > 0) {
			                        // Read the remaining bytes from the next segment.
			skip_segment = peek_segment();
			if (skip_segment == null) {
				close(true);
				throw new java.lang.IndexOutOfBoundsException();
			}
			java.lang.Object o =
			    m_skip_cache.get(skip_segment);
			skip = (o != null) ? ((Integer) o).intValue() : 0;
			index = skip_segment.offset() + skip;
			end =
				(amount_needed <= (skip_segment.length() - skip))
				? amount_needed
				: skip_segment.length() - skip;
			skip_segment.data().get_octets(
						index
			  , bytes
					  , bytes.length - amount_needed
					  , end
				);
			amount_needed -= end;
			                        // Have we read it all? Then rewind the segment cursor ready
			                        // for another read attempt.
			if (amount_needed == 0)
				restore_segment_cursor();
		}
		// Decoded with the stream's canonical char code set, the same converter that read_string
		// would use.
		get_char_canonical_encoding();
		                        // Decode the string using the canonical char encoding.

		StringHolder string = new StringHolder(null);
		IntHolder index_possibly_differing_stream = new IntHolder(0);
		try {
			m_char_converter.octet_to_char(
				new ByteArrayRawDataImpl(bytes)
			  , 0
			  , bytes.length
			  , string
			  , index_possibly_differing_stream
			);
			return string.value;
		} catch (java.lang.Exception ex) {
			close(true);
			throw new org.omg.CORBA.DATA_CONVERSION(
				CoreExceptionMessages.ENCODING_NOT_SUPPORTED_MSG
			  + "0x" + java.lang.Integer.toHexString(m_char_canonical_encoding)
			  + " [" + m_char_converter.codeset_name() + "]"
			  + ", rootCause:" + ex
			, 1230242054
			, CompletionStatus.COMPLETED_NO);
		}
    }

    /**
     * The layout follows the wide-char mode. Modes 1 and 3 carry a count of 2-octet units that
     * includes a null terminator, which is eaten after the text; mode 2 carries an octet count
     * with no terminator. Example: "hi" has count 3 in mode 1, and in mode 2 with UTF-16 and a
     * byte-order mark it has length 6, with the mark dropped.
     */
    public final java.lang.String
    read_wstring()
    {       
        java.lang.String result = null;
        switch(m_CDR_wide_character_encoding) {
            case 0:
		    close(true);
		    throw new org.omg.CORBA.MARSHAL(CoreExceptionMessages.NO_ENCODING_FOR_WCHAR_MSG, 1230242061, CompletionStatus.COMPLETED_NO);

            case 1: {
                int size = read_4();
                if (size < 1) {
			close(true);
			throw new org.omg.CORBA.MARSHAL(CoreExceptionMessages.EMPTY_WSTRING_MSG, 1230242050, CompletionStatus.COMPLETED_NO);
                }

                // The unit count is checked against half the octet limit because each unit is 2
                // octets.
                if (size >= MAX_STRING_OCTETS / 2) {
		    close(true);
		    throw new org.omg.CORBA.MARSHAL(CoreExceptionMessages.EMPTY_WSTRING_MSG, 1230242048, CompletionStatus.COMPLETED_NO);
                }

                get_wchar_canonical_encoding();

				// UTF-16 in mode 1 uses aligned units. If the first unit is a mark it sets the
				// byte order and the string starts after it (start_offset 1); with no mark,
				// big-endian is used.
				if (m_wchar_canonical_encoding == 0x00010109 /* UTF-16 */) {
					if (size > 1) {
						char [] wchars = new char[size - 1];	// exclude terminating wchar_t '\0'
						wchars[0] = read_2_specific_endianism(true);
						boolean upper_half_big_endian = true;	// Default to big endian if no BOM bytes found
						int start_offset = 0;
						
						if (CodeSetUtility.is_utf16_bom(wchars[0])) {
							start_offset = 1;
							upper_half_big_endian = CodeSetUtility.is_big_endian_utf16_bom(wchars[0]);
						}

						for (int i = 1; i < wchars.length; i++)
							wchars[i] = read_2_specific_endianism(upper_half_big_endian);

						result = new java.lang.String(wchars, start_offset, wchars.length - start_offset);
					} else {
						result = new java.lang.String();
					}
					read_2();    // Eat the trailing NULL
				} else if (m_wchar_canonical_encoding >= 0x00010100 && m_wchar_canonical_encoding <= 0x00010102) {
					if (size > 1) {
						char [] wchars = new char[size - 1];	// exclude terminating wchar_t '\0'
						for (int i = 0; i < wchars.length; i++)
							wchars[i] = read_2_specific_endianism(m_big_endian);
						result = new java.lang.String(wchars);
					} else {
						result = new java.lang.String();
					}
					read_2();	// eat the trailing NULL
                } else {
            		RawData raw_data;
            		int index;

                    // Converter path: the size in units minus the null, times 2 octets. For
                    // example, size 4 gives 6 octets.
                    int amount = size*2 - 2;
            	    if( current_segment_available() >= amount )
            	    {
            	        index = m_read_index;
            	        raw_data = m_current_segment_data;
                        m_read_index += amount;
            	    }
            	    else
            	    {
            			index = 0;
            			byte[] octets = new byte[amount];
						read_octet_array(octets, 0, amount);
            			raw_data = new ByteArrayRawDataImpl(octets);
                    }

    				StringHolder string = new StringHolder(null);
            		IntHolder index_possibly_differing_stream =
            		    new IntHolder(0);

                    try {
	                   	m_wchar_converter.octet_to_char(
	                   	    raw_data
                   		  , index
			   		  	  , amount
                          , string
                          , index_possibly_differing_stream
                          , m_big_endian
                        );
                        result = string.value;
                    } catch (java.lang.Exception ex) {
                        close(true);
                        throw new org.omg.CORBA.DATA_CONVERSION(
			                CoreExceptionMessages.ENCODING_NOT_SUPPORTED_MSG
        	              + "0x" + java.lang.Integer.toHexString(m_wchar_canonical_encoding)
            		      + " [" + m_wchar_converter.codeset_name() + "]"
            		      + ", rootCause:" + ex
            		    , 1230242050
            		    , CompletionStatus.COMPLETED_NO
                        );
                    }

                    read_2();       // eat the trailing NULL
                }
				break;
            }

            case 2:
            {
                int length = read_4();
                if(length < 0) {
		    close(true);
		    throw new org.omg.CORBA.MARSHAL(CoreExceptionMessages.EMPTY_WSTRING_MSG, 1230242050, CompletionStatus.COMPLETED_NO);
                }

                if(length >= MAX_STRING_OCTETS) {
		    close(true);
		    throw new org.omg.CORBA.MARSHAL(CoreExceptionMessages.WSTRING_TOO_LONG_MSG, 1230242048, CompletionStatus.COMPLETED_NO);
                }

                get_wchar_canonical_encoding();

				// UTF-16 in mode 2 reads length / 2 units unaligned and handles the mark as in
				// mode 1. No terminator is read.
				if (m_wchar_canonical_encoding == 0x00010109 /* UTF-16 */) {
					if (length > 0) {
						char [] wchars = new char[length / 2];
						wchars[0] = read_2_specific_endianism_unaligned(true);
						boolean upper_half_big_endian = true;	// Default to big endian if no BOM bytes found
						int start_offset = 0;
						
						if (CodeSetUtility.is_utf16_bom(wchars[0])) {
							start_offset = 1;
							upper_half_big_endian = CodeSetUtility.is_big_endian_utf16_bom(wchars[0]);
						}

						for (int i = 1; i < wchars.length; i++)
							wchars[i] = read_2_specific_endianism_unaligned(upper_half_big_endian);
						result = new java.lang.String(wchars, start_offset, wchars.length - start_offset);
					} else {
						result = new java.lang.String();
					}
    			} else if (m_wchar_canonical_encoding >= 0x00010100 && m_wchar_canonical_encoding <= 0x00010102) {
					if (length > 0) {
						char [] wchars = new char[length / 2];
						for (int i = 0; i < wchars.length; i++)
							wchars[i] = read_2_specific_endianism_unaligned(m_big_endian);
						result = new java.lang.String(wchars);
					} else {
						result = new java.lang.String();
					} 
	            } else {
            		RawData raw_data;
            		int index;

                    // In mode 2 the length is an octet count handed to the converter as is; the
                    // text is decoded in place when it lies within the segment.
                    if( current_segment_available() >= length )
                    {
                        index = m_read_index;
                        raw_data = m_current_segment_data;
                        m_read_index += length;
                    }
                    else
                    {
                        index = 0;
                        byte[] octets = new byte[length];
				        read_octet_array(octets, 0, length);
				        raw_data = new ByteArrayRawDataImpl(octets);
                    }
            		
                    StringHolder string = new StringHolder(null);
            		IntHolder index_possibly_differing_stream =
            		    new IntHolder(0);

                    try {
	                   	m_wchar_converter.octet_to_char(
                   		raw_data
                      , index
			  		  , length
              		  , string
              		  , index_possibly_differing_stream
              		  , m_big_endian
                        );
                        result = string.value;
                    } catch (java.lang.Exception ex) {
                        close(true);
                        throw new org.omg.CORBA.DATA_CONVERSION(
			                CoreExceptionMessages.ENCODING_NOT_SUPPORTED_MSG
        	              + "0x" + java.lang.Integer.toHexString(m_wchar_canonical_encoding)
            		      + " [" + m_wchar_converter.codeset_name() + "]"
            		      + ", rootCause:" + ex
                        , 1230242050
                        , CompletionStatus.COMPLETED_NO
                        );
                    }
                }
                break;
            }

            case 3: {
                int size = read_4();
                if (size < 1) {
		        close(true);
		        throw new org.omg.CORBA.MARSHAL(CoreExceptionMessages.EMPTY_WSTRING_MSG, 1230242050, CompletionStatus.COMPLETED_NO);
                }

                if (size >= MAX_STRING_OCTETS / 2) {
		        close(true);
		        throw new org.omg.CORBA.MARSHAL(CoreExceptionMessages.WSTRING_TOO_LONG_MSG, 1230242048, CompletionStatus.COMPLETED_NO);
                }

                // Mode 3: each unit is an aligned 2-byte value cast to char.
                char[] characters = new char[size - 1];
                for (int i = 0; i < characters.length; i++)
                    characters[i] = (char)read_2();
                read_2();       // eat the trailing NULL
                result = new java.lang.String(characters);
                break;
            }
        }

        return result;
    }

    // Support methods
    private final char
    read_2_specific_endianism(boolean big_endian)
    {
		// Aligned 2-octet read in the given byte order, independent of the stream's own order.
		// UTF-16 units use it when a mark decides their order.
		int index = adjust_n(2);
		return (char) m_data.get_short(index, big_endian);
    }

    /**
     * Reads a 2-octet unit with no alignment, in the given byte order. When both octets lie in
     * this segment they are decoded in place; otherwise read_1 fetches them one at a time across
     * the boundary, the first octet being high for big-endian and low otherwise.
     */
    private final char
    read_2_specific_endianism_unaligned(boolean big_endian)
    {
		short octets;
		if (m_read_index+2 <= m_current_segment_end)
		{
			m_data = m_current_segment_data;
			octets = m_data.get_short(m_read_index, big_endian);
			m_read_index += 2;
		}
		else
		{
			byte b1, b2;
			if (big_endian)
			{
				b1 = read_1();
				b2 = read_1();
			}
			else
			{
				b2 = read_1();
				b1 = read_1();
			}
			octets = (short) ((b1 << 8) + (b2 & 0xFF));
		}
		return (char) octets;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 
    // OBJREF AND VALUETYPE READING INTERFACE
    // 
    ///////////////////////////////////////////////////////////////////////////

    // Object references
    public final org.omg.CORBA.Object
    read_Object()
    {
        return read_Object(null);
    }

    /**
     * Unmarshals an object reference through the ORB. When a class is given and the reference is
     * not null, loadStub builds a stub of that class over the reference's delegate.
     */
    public final org.omg.CORBA.Object
    read_Object(Class helperClass)
    {
        org.omg.CORBA.Object result =
            OrbixWeb.ORB(m_orb).it_demarshal_object(this);
        if (helperClass == null || result == null)
            return result;
        else
            return loadStub((org.omg.CORBA.portable.ObjectImpl) result, helperClass);
    }

    /**
     * Builds a stub over instance's delegate, which must be an IORProxy because it is cast. With
     * helperClass set, newStub builds the stub; otherwise instance is returned once
     * ior.type_id().length() shows a type id is present, and a null id becomes MARSHAL.
     * ThreadDeath is rethrown unchanged and every other failure becomes MARSHAL.
     */
    protected static org.omg.CORBA.portable.ObjectImpl loadStub(org.omg.CORBA.portable.ObjectImpl instance, Class helperClass)
    {
        Delegate delegate = null;
        IOR ior = ((IORProxy) instance._get_delegate()).get_ior();
	delegate = instance._get_delegate();

        if (helperClass != null)        // Use helper based instantiation.
            try {
                return newStub(helperClass, delegate);
            } catch(java.lang.Throwable ex) {
                if (ex instanceof ThreadDeath)
                    throw (ThreadDeath) ex;
				throw new org.omg.CORBA.MARSHAL(CoreExceptionMessages.FAILED_TO_LOAD_STUB_MSG, 1230242075, CompletionStatus.COMPLETED_NO);
            }

        try {
            ior.type_id().length();
            return instance;
        } catch(java.lang.Throwable ex) {
            if (ex instanceof ThreadDeath)
                throw (ThreadDeath) ex;
			throw new org.omg.CORBA.MARSHAL(CoreExceptionMessages.FAILED_TO_LOAD_STUB_MSG, 1230242075, CompletionStatus.COMPLETED_NO);
        }
    }

    /**
     * First tries the class's no-argument constructor followed by _set_delegate. If that throws
     * anything other than ThreadDeath, it falls back to a public constructor taking a Delegate;
     * reflection failures there become MARSHAL.
     */
    protected static org.omg.CORBA.portable.ObjectImpl newStub(java.lang.Class helperClass, Delegate delegate) {
        // try instantiate via the empty constructor and then set the delegate
        // otherwise if no empty constructor use the constructor that requires a
        // delegate
        try {
            org.omg.CORBA.portable.ObjectImpl obj = (org.omg.CORBA.portable.ObjectImpl)helperClass.newInstance();
            obj._set_delegate(delegate);
            return obj;
        } catch (java.lang.Throwable e) {
            if (e instanceof ThreadDeath)
                throw (ThreadDeath) e;
            try {
                Class[] params = new Class[]{Class.forName("org.omg.CORBA.portable.Delegate")};
                Object[] objs = new Object[]{delegate};
                java.lang.reflect.Constructor constructor = helperClass.getConstructor(params);
                return (org.omg.CORBA.portable.ObjectImpl) constructor.newInstance(objs);
            } catch (IllegalAccessException ex) {
            	throw new org.omg.CORBA.MARSHAL(CoreExceptionMessages.FAILED_TO_INST_DELAGATE_MSG, 1230242076, CompletionStatus.COMPLETED_NO);
            } catch (java.lang.reflect.InvocationTargetException ex) {
				throw new org.omg.CORBA.MARSHAL(CoreExceptionMessages.FAILED_TO_INST_DELAGATE_MSG, 1230242076, CompletionStatus.COMPLETED_NO);
            } catch (InstantiationException ex) {
				throw new org.omg.CORBA.MARSHAL(CoreExceptionMessages.FAILED_TO_INST_DELAGATE_MSG, 1230242076, CompletionStatus.COMPLETED_NO);
            } catch (NoSuchMethodException ex) {
				throw new org.omg.CORBA.MARSHAL(CoreExceptionMessages.FAILED_TO_INST_DELAGATE_MSG, 1230242076, CompletionStatus.COMPLETED_NO);
            } catch (ClassNotFoundException ex) {
				throw new org.omg.CORBA.MARSHAL(CoreExceptionMessages.FAILED_TO_INST_DELAGATE_MSG, 1230242076, CompletionStatus.COMPLETED_NO);
            }
        }
    }

    // TypeCodes
    public final TypeCode
    read_TypeCode()
    {
        return unmarshal_TypeCode(null);
    }

    /**
     * Reads a TypeCode: a ulong kind followed by kind-specific data. Complex kinds keep their
     * parameters in an encapsulation, which a child stream reads and closes with finished() so
     * this stream continues after it. recursions records where struct, exception, union and value
     * TypeCodes started, so that an indirection (kind -1) inside their members resolves to a
     * recursive TypeCode.
     */
    private TypeCode unmarshal_TypeCode(RecursionPositions recursions) {
        java.lang.String id;
        java.lang.String name;
		TypeCode content_type;

        int kind = read_ulong();
        // Position just after the kind. An indirection offset is relative to its own position, and
        // stream_index after reading that offset is also 4 beyond it, so both keys shift alike.
        // Example: a kind at 100 stores key 104, and an offset of -100 read at 200 gives 204 - 100
        // = 104.
        int start_index = stream_index();

        switch(kind) {
            case -1:            // Indirection
            {
                int indirection_offset = read_long();
		        if (recursions != null)
		        {
				    java.lang.String indirection_id =
						recursions.get_id(stream_index() + indirection_offset);
		            if (indirection_id != null) {
		                return m_orb.create_recursive_tc(indirection_id);
		            }
                }

	    		// An indirection that does not point at an enclosing recursive TypeCode cannot be
	    		// resolved.
	    		close(true);
				throw new org.omg.CORBA.MARSHAL(CoreExceptionMessages.INDIRECTED_TYPECODE_NOTFOUND_MSG, 1230242054, CompletionStatus.COMPLETED_NO);
            }

            case 0 /* TCKind::tk_null */:
            case 1 /* TCKind::tk_void */:
            case TCKind._tk_short:
            case TCKind._tk_long:
            case TCKind._tk_ushort:
            case TCKind._tk_ulong:
            case TCKind._tk_float:
            case TCKind._tk_double:
            case TCKind._tk_boolean:
            case TCKind._tk_char:
            case TCKind._tk_octet:
            case TCKind._tk_any:
            case TCKind._tk_TypeCode:
            case TCKind._tk_Principal:
            case TCKind._tk_longlong:
            case TCKind._tk_ulonglong:
            case TCKind._tk_wchar:
        		// These kinds carry no parameters and map to the ORB's primitive TypeCodes.
        		return m_orb.get_primitive_tc(org.omg.CORBA.TCKind.from_int(kind));
            case TCKind._tk_objref: // Object reference.
            {
                InStreamImpl temp_encapsulation    = new InStreamImpl(this, m_codeset_registry);

                id   = temp_encapsulation.read_string();
                name = temp_encapsulation.read_string();

                temp_encapsulation.finished();

                return m_orb.create_interface_tc(id, name);
            }

            case TCKind._tk_except:
            case TCKind._tk_struct: // Structures + exceptions.
            {
                InStreamImpl            temp_encapsulation = new InStreamImpl(this, m_codeset_registry);
                int                     member_count;

                id   = temp_encapsulation.read_string();
                // record the position for recursive members
                if(recursions == null)
                   recursions = new RecursionPositions();
                // Registered before the members are read, so that a member referring back to this
                // type can find it.
                recursions.add(start_index, id);
                name = temp_encapsulation.read_string();

                member_count = temp_encapsulation.read_ulong();
                StructMember[] structure_members  = new StructMember[member_count];
                for(int i = 0; i < member_count; ++i) {
                    java.lang.String member_name = temp_encapsulation.read_string();
                    TypeCode member_type = temp_encapsulation.unmarshal_TypeCode(recursions);
                    structure_members[i] = new StructMember(
						member_name
					  , member_type
					  , null
					);
                }

                temp_encapsulation.finished();

		        if (kind == TCKind._tk_struct)
		            return m_orb.create_struct_tc(id, name, structure_members);
                else
                    return m_orb.create_exception_tc(id, name, structure_members);
            }

            case TCKind._tk_union:
            {
                InStreamImpl temp_encapsulation = new InStreamImpl(this, m_codeset_registry);
                int    default_index;

                id   = temp_encapsulation.read_string();
                // record the position for recursive members
                if(recursions == null)
                   recursions = new RecursionPositions();
                recursions.add(start_index, id);
                name = temp_encapsulation.read_string();

                content_type = temp_encapsulation.unmarshal_TypeCode(recursions);

				content_type.kind().value();

                default_index = temp_encapsulation.read_long();

                int member_count = temp_encapsulation.read_ulong();
                UnionMember[] union_members = new UnionMember[member_count];
                for (int i = 0; i < member_count; ++i) {
                    Any label = m_orb.create_any();
                    // The default member's label is a single octet on the wire. It is consumed and
                    // replaced with a placeholder label of octet 0.
                    if(i == default_index) {
                        temp_encapsulation.read_octet();
                        label.insert_octet((byte)0/* any default value will do*/);
                    } else
                        label.read_value(temp_encapsulation, content_type);
            		java.lang.String member_name = temp_encapsulation.read_string();
            		TypeCode member_type = temp_encapsulation.unmarshal_TypeCode(recursions);

                    union_members[i] = new UnionMember(
						member_name
					  , label
					  , member_type
					  , null
					);
				}

                temp_encapsulation.finished();

	            return m_orb.create_union_tc(id, name, content_type, union_members);
            }

            case TCKind._tk_enum:
            {
                InStreamImpl temp_encapsulation = new InStreamImpl(this, m_codeset_registry);

                id   = temp_encapsulation.read_string();
                name = temp_encapsulation.read_string();

                int member_count = temp_encapsulation.read_ulong();
                java.lang.String[] member_names = new java.lang.String[member_count];

                for (int i = 0; i < member_count; ++i) {
                    member_names[i] = temp_encapsulation.read_string();
                }

                temp_encapsulation.finished();

                return m_orb.create_enum_tc(id, name, member_names);
            }

            case TCKind._tk_string:
            {
                // String and wstring bounds follow the kind directly rather than sitting in an
                // encapsulation.
                int bound = read_ulong();
                return m_orb.create_string_tc(bound);
            }
            case TCKind._tk_wstring:
            {
                int bound = read_ulong();
                return m_orb.create_wstring_tc(bound);
            }

            case TCKind._tk_sequence:
            {
                InStreamImpl temp_encapsulation = new InStreamImpl(this, m_codeset_registry);

                content_type = temp_encapsulation.unmarshal_TypeCode(recursions);
                int bound = temp_encapsulation.read_ulong();

                temp_encapsulation.finished();

                return m_orb.create_sequence_tc(bound, content_type);
            }

            case 20 /* tk_array */:
            {
                InStreamImpl temp_encapsulation = new InStreamImpl(this, m_codeset_registry);

                content_type = temp_encapsulation.unmarshal_TypeCode(recursions);
                int bound = temp_encapsulation.read_ulong();

                temp_encapsulation.finished();

                return m_orb.create_array_tc(bound, content_type);
            }

            case 21 /* tk_alias */:
            {
                InStreamImpl temp_encapsulation = new InStreamImpl(this, m_codeset_registry);

                id   = temp_encapsulation.read_string();
                name = temp_encapsulation.read_string();
                content_type = temp_encapsulation.unmarshal_TypeCode(recursions);

                temp_encapsulation.finished();

                return m_orb.create_alias_tc(id, name, content_type);
            }

            // long double TypeCodes are rejected with MARSHAL.
            case 25 /* tk_longdouble */:
		    close(true);
		    throw new org.omg.CORBA.MARSHAL(CoreExceptionMessages.NO_LONG_DOUBLE_MSG, 1230242053, CompletionStatus.COMPLETED_NO);
            case 28 /* tk_fixed */:
            {
                // Fixed digits and scale are plain shorts that follow the kind directly.
                short digits = read_ushort();
                short scale = read_short();
		        return m_orb.create_fixed_tc(digits, scale);
            }

            case TCKind._tk_value:
            {
                InStreamImpl temp_encapsulation = new InStreamImpl(this, m_codeset_registry);

                id   = temp_encapsulation.read_string();
                // record the position for recursive members
                if(recursions == null)
                   recursions = new RecursionPositions();
                recursions.add(start_index, id);
                name = temp_encapsulation.read_string();

                short type_modifier = temp_encapsulation.read_short();
                content_type = temp_encapsulation.unmarshal_TypeCode(recursions);

                int member_count = temp_encapsulation.read_ulong();
                ValueMember[] structure_members  = new ValueMember[member_count];
                for(int i = 0; i < member_count; ++i) {
                    java.lang.String member_name = temp_encapsulation.read_string();
                    TypeCode member_type = temp_encapsulation.unmarshal_TypeCode(recursions);
                    short member_visibility = temp_encapsulation.read_short();
                    java.lang.String member_type_id = null;
                    // A member type with no id (id() throws BadKind) leaves the member's type id
                    // null.
                    try {
  			   member_type_id = member_type.id();
                    }catch(BadKind b) { }
		    structure_members[i] = new ValueMember(member_name, member_type_id, id, null,
  						 member_type, null, member_visibility);
                }

                temp_encapsulation.finished();

                return m_orb.create_value_tc(id, name, type_modifier, content_type, structure_members);
            }
            case TCKind._tk_value_box:
            {
                InStreamImpl temp_encapsulation = new InStreamImpl(this, m_codeset_registry);

                id   = temp_encapsulation.read_string();
                name = temp_encapsulation.read_string();
                content_type = temp_encapsulation.unmarshal_TypeCode(recursions);

                temp_encapsulation.finished();

                return m_orb.create_value_box_tc(id, name, content_type);
            }
            case 31 /* tk_native */:
            {
                InStreamImpl temp_encapsulation = new InStreamImpl(this, m_codeset_registry);

                id   = temp_encapsulation.read_string();
                name = temp_encapsulation.read_string();

                temp_encapsulation.finished();

                return m_orb.create_native_tc(id, name);
            }
            case 32 /* tk_abstract_interface */:
            {
                InStreamImpl temp_encapsulation = new InStreamImpl(this, m_codeset_registry);

                id   = temp_encapsulation.read_string();
                name = temp_encapsulation.read_string();
                temp_encapsulation.finished();

                return m_orb.create_abstract_interface_tc(id, name);
            }

            default:
		    close(true);
		    throw new org.omg.CORBA.MARSHAL(CoreExceptionMessages.FAILED_TO_READ_TYPECODE_MSG + kind, 1230242077, CompletionStatus.COMPLETED_NO);
        }
    }

    // Any
    public final Any
    read_any()
    {
        // An any is its TypeCode followed by a value of that type; GenericStreamable reads the
        // value according to the TypeCode.
        GenericStreamable streamable = new GenericStreamable(read_TypeCode(), m_orb);
        streamable._read(this);

        Any result = m_orb.create_any();
        result.insert_Streamable(streamable);
        return result;
    }

    // Principal
    public final Principal
    read_Principal()
    {
	        // Principal is not supported; this always closes the stream and throws NO_IMPLEMENT.
	        close(true);
		throw new org.omg.CORBA.NO_IMPLEMENT(CoreExceptionMessages.PRINCIPLE_TYPE_NOT_IMPL_MSG, 1230242060, CompletionStatus.COMPLETED_NO);
    }

    // Context
    public final Context
    read_Context()
    {
        // The ulong counts strings, and each entry is a name/value pair, so 4 strings give 2
        // entries. The values are set on the ORB's default context.
        int len = read_ulong() / 2;
        NVList list = m_orb.create_list(len);
        int i = 0;
        while (i < len)
        {
            // name
            java.lang.String name = read_string();
            list.add_item(name, 0);
            // value
            java.lang.String value = read_string();
            try
            {
               list.item(i).value().insert_string(value);
            }
            catch (Bounds b)
            {
					close(true);
			    throw new org.omg.CORBA.MARSHAL(1230242084, CompletionStatus.COMPLETED_NO);
            }
            i++;
        }
	    Context result = m_orb.get_default_context();
        result.set_values(list);
        return result;
    }

    // Array reading interface
    public final void
    read_boolean_array(boolean[] array, int index, int amount)
    {
        // The same guard protects each array reader below: the array must be non-null with room
        // for amount elements from index, else BAD_PARAM. Each element is then read with its own
        // alignment and chunk check.
        if (array == null || ((array.length - index) < amount)) {
	    close(true);
	    throw new org.omg.CORBA.BAD_PARAM(CoreExceptionMessages.BUFFER_EMPTY_OR_EXHAUSTED_MSG, 1230242048, CompletionStatus.COMPLETED_NO);
        }

        for(int i = index; i < index + amount; ++i)
            array[i] = read_boolean();
    }

    public final void
    read_char_array(char[] array, int index, int amount)
    {
        if(array == null || ((array.length - index) < amount)) {
	    close(true);
	    throw new org.omg.CORBA.BAD_PARAM(CoreExceptionMessages.BUFFER_EMPTY_OR_EXHAUSTED_MSG, 1230242048, CompletionStatus.COMPLETED_NO);
        }

        for(int i = index; i < index + amount; ++i)
            array[i] = read_char();
    }

    public final void
    read_wchar_array(char[] array, int index, int amount)
    {
        if(array == null || ((array.length - index) < amount)) {
	    close(true);
	    throw new org.omg.CORBA.BAD_PARAM(CoreExceptionMessages.BUFFER_EMPTY_OR_EXHAUSTED_MSG, 1230242048, CompletionStatus.COMPLETED_NO);
        }

        for(int i = index; i < index + amount; ++i)
            array[i] = read_wchar();
    }

    public final void
    read_octet_array(byte[] array, int index, int amount)
    {
        // The chunk check comes first because byte_arraycopy_in copies raw octets without
        // consulting chunking.
        if(m_is_chunked)
            read_chunk_length();

        if(array == null || ((array.length - index) < amount)) {
	    close(true);
	    throw new org.omg.CORBA.BAD_PARAM(CoreExceptionMessages.BUFFER_EMPTY_OR_EXHAUSTED_MSG, 1230242048, CompletionStatus.COMPLETED_NO);
        }

        byte_arraycopy_in(array, index, amount);
    }

    public final void
    read_short_array(short[] array, int index, int amount)
    {
        if (array == null || ((array.length - index) < amount)) {
	    close(true);
	    throw new org.omg.CORBA.BAD_PARAM(CoreExceptionMessages.BUFFER_EMPTY_OR_EXHAUSTED_MSG, 1230242048, CompletionStatus.COMPLETED_NO);
        }

        for(int i = index; i < index + amount; ++i)
            array[i] = read_short();
    }

    public final void
    read_ushort_array(short[] array, int index, int amount)
    {
        if(array == null || ((array.length - index) < amount)) {
	    close(true);
	    throw new org.omg.CORBA.BAD_PARAM(CoreExceptionMessages.BUFFER_EMPTY_OR_EXHAUSTED_MSG, 1230242048, CompletionStatus.COMPLETED_NO);
        }

        for(int i = index; i < index + amount; ++i)
            array[i] = read_ushort();
    }

    public final void
    read_long_array(int[] array, int index, int amount)
    {
        if (array == null || ((array.length - index) < amount)) {
	    close(true);
	    throw new org.omg.CORBA.BAD_PARAM(CoreExceptionMessages.BUFFER_EMPTY_OR_EXHAUSTED_MSG, 1230242048, CompletionStatus.COMPLETED_NO);
        }

        for(int i = index; i < index + amount; ++i)
            array[i] = read_long();
    }

    public final void
    read_ulong_array(int[] array, int index, int amount)
    {
        if(array == null || ((array.length - index) < amount)) {
	    close(true);
	    throw new org.omg.CORBA.BAD_PARAM(CoreExceptionMessages.BUFFER_EMPTY_OR_EXHAUSTED_MSG, 1230242048, CompletionStatus.COMPLETED_NO);
        }

        for(int i = index; i < index + amount; ++i)
            array[i] = read_ulong();
    }

    public final void
    read_longlong_array(long[] array, int index, int amount)
    {
        if (array == null || ((array.length - index) < amount)) {
		    close(true);
 	            throw new org.omg.CORBA.BAD_PARAM(CoreExceptionMessages.BUFFER_EMPTY_OR_EXHAUSTED_MSG, 1230242048, CompletionStatus.COMPLETED_NO);
        }

        for(int i = index; i < index + amount; ++i)
            array[i] = read_longlong();
    }

    public final void
    read_ulonglong_array(long[] array, int index, int amount)
    {
        if (array == null || ((array.length - index) < amount)) {
	    close(true);
	    throw new org.omg.CORBA.BAD_PARAM(CoreExceptionMessages.BUFFER_EMPTY_OR_EXHAUSTED_MSG, 1230242048, CompletionStatus.COMPLETED_NO);
        }

        for (int i = index; i < index + amount; ++i)
            array[i] = read_ulonglong();
    }

    public final void
    read_float_array(float[] array, int index, int amount)
    {
        if(array == null || ((array.length - index) < amount)) {
	    close(true);
	    throw new org.omg.CORBA.BAD_PARAM(CoreExceptionMessages.BUFFER_EMPTY_OR_EXHAUSTED_MSG, 1230242048, CompletionStatus.COMPLETED_NO);
        }

        for(int i = index; i < index + amount; ++i)
            array[i] = read_float();
    }

    public final void
    read_double_array(double[] array, int index, int amount)
    {
        if(array == null || ((array.length - index) < amount)) {
		    close(true);
		    throw new org.omg.CORBA.BAD_PARAM(CoreExceptionMessages.BUFFER_EMPTY_OR_EXHAUSTED_MSG, 1230242048, CompletionStatus.COMPLETED_NO);
        }

        for(int i = index; i < index + amount; ++i)
            array[i] = read_double();
    }

    /**
     * Reads a whole 4-byte long, not a single octet.
     */
    public int  read() throws java.io.IOException {
        return read_long();
    }

    /**
     * Without a TypeCode the digit count is unknown, so this variant always closes the stream and
     * throws NO_IMPLEMENT.
     */
    public java.math.BigDecimal read_fixed() {
		close(true);
		throw new org.omg.CORBA.NO_IMPLEMENT(
		  CoreExceptionMessages.READ_FIXED_NOT_IMPLEMENTED_MSG
		, 1230242063
		, CompletionStatus.COMPLETED_NO);
    }

    /**
     * Reads a fixed-point value as packed decimal. Aliases are unwrapped, the TypeCode must be
     * tk_fixed, and digits / 2 + 1 octets hold one digit per nibble with the sign in the last low
     * nibble.
     */
    public java.math.BigDecimal read_fixed(TypeCode new_type) {
        if (new_type.kind()  == org.omg.CORBA.TCKind.tk_alias) {
            try {
                new_type = new_type.content_type();
            } catch (BadKind ex) {
				close(true);
				throw new org.omg.CORBA.BAD_PARAM(CoreExceptionMessages.INVALID_TYPECODE_MSG, 1230242080, CompletionStatus.COMPLETED_NO);
            }
        }

        if (new_type.kind() != org.omg.CORBA.TCKind.tk_fixed) {
		close(true);
		throw new org.omg.CORBA.BAD_PARAM(CoreExceptionMessages.GOT_INCORRECT_TYPECODE_FOR_FIXED_TYPE_MSG, 1230242080, CompletionStatus.COMPLETED_NO);
        }

        short digits = 0;
        try{
            digits = new_type.fixed_digits();
        } catch(BadKind ex) {
            close(true);
            throw new org.omg.CORBA.BAD_PARAM(CoreExceptionMessages.GOT_INCORRECT_TYPECODE_FOR_FIXED_TYPE_MSG, 1230242080, CompletionStatus.COMPLETED_NO);
        }    
        
        int length = (digits / 2) + 1;
        byte octets[] = new byte[length];
        read_octet_array(octets, 0, length);
        byte[] unpacked_octets = new byte[digits];

                                // Unpack fixed.
        int unpack_index = 0;
        int octets_index = 0;
        boolean top_bottom = false;
        // With an even digit count the first high nibble is padding, so unpacking starts at the
        // low nibble. Example: 3 digits occupy the high and low nibbles of octet 0 and the high
        // nibble of octet 1; 4 digits occupy the low nibble of octet 0, then octet 1, then the
        // high nibble of octet 2.
        if (digits % 2 == 0)
            top_bottom = true;
        
        while (unpack_index < digits) {
            if (top_bottom) {
                top_bottom = false;
                unpacked_octets[unpack_index] = (byte)(octets[octets_index++] & 0x0f);
            }

            else {
                unpacked_octets[unpack_index] = (byte)((octets[octets_index] >> 4) & 0x0f);
                top_bottom = true;
            }
            ++unpack_index;
        }

        byte[] f_octets = new byte[unpacked_octets.length+1];
        // Number of decimal points inserted so far.
        int f_index = 0;

        int decimalPlace;

        // decimalPlace = digits + 1 - scale, the 1-based slot where '.' is inserted. Example:
        // digits 3 and scale 1 give decimalPlace 3, producing d0 d1 '.' d2.
        try{
            decimalPlace = f_octets.length-new_type.fixed_scale();
        } catch(BadKind ex) {
            close(true);
            throw new org.omg.CORBA.BAD_PARAM(CoreExceptionMessages.GOT_INCORRECT_TYPECODE_FOR_FIXED_TYPE_MSG, 1230242080, CompletionStatus.COMPLETED_NO);
        }
        int seqLen = 0;

        while(seqLen < unpacked_octets.length){
            if(seqLen+1 == decimalPlace){
                //Add decimal place
                f_octets[seqLen] = (byte)'.';
                ++f_index;
            }
            f_octets[f_index+seqLen] = (byte)(unpacked_octets[seqLen]+48);
            seqLen=seqLen+1;
        }

        // With scale 0 no point is inserted in the loop, so '.' fills the last slot, e.g. "123.".
        if(f_index == 0){
            f_octets[f_octets.length-1] = (byte)'.';
        }

        java.lang.String intval = null;
        java.math.BigDecimal bdecimal = null;
        try {
            intval = new java.lang.String(f_octets, 0, f_octets.length, "ISO-8859-1");
            bdecimal =
                new java.math.BigDecimal(intval);

        } catch(java.lang.Exception ex) {
    		close(true);
    		throw new org.omg.CORBA.BAD_PARAM(CoreExceptionMessages.UNSUPPORTED_ENCODING_EXCEPTION_MSG, 1230242082, CompletionStatus.COMPLETED_NO);
        }
        // The sign is held in the low nibble of the last octet.
        if((byte)(octets[length-1] & 0x0f) ==  13) // "D"
            bdecimal = bdecimal.negate();

        return bdecimal;
    }

    public Serializable read_Value()
    {
        return read_value("");
    }

    public Serializable read_value()
    {
        return read_value("");
    }

    /**
     * The class is turned into a repid by get_repository_id, which gives "" for IDLEntity classes.
     */
    public Serializable read_value(Class clz)
    {
	    return read_value(get_repository_id(clz));
    }

    /**
     * Reads a valuetype: the tag, an optional codebase and repids, then the state through a value
     * factory, through a helper for IDLEntity classes, or through the RMI value handler. Each call
     * raises m_nesting_level. The finally block consumes the end of a chunked value unless an end
     * tag was already read or the stream is closed, and results are cached under the tag's
     * position for later indirections.
     */
    public Serializable read_value(java.lang.String calleeRepid)
    {
        m_nesting_level++;
        if (!m_allow_value_types) {
	    close(true);
	    throw new org.omg.CORBA.MARSHAL("incorrect protocol version for valuetypes", 1230242061, CompletionStatus.COMPLETED_NO);
        }

        Serializable value;
        try {
            // While this is set, read_chunk_length ignores chunk boundaries so the header's longs
            // are read as they are.
            m_reading_valtype_header = true;
            int tag = read_long();

            // Position after the tag, relative to the begin mark; 4 less is the tag's own
            // position, which serves as the cache key.
            int actual_position = relative_index();
            // Position of the value tag, used as the indirection key.
            int first_indirection_position = actual_position - 4;

            if (tag == 0) {
                m_reading_valtype_header = false;
                return null;
            }
            // For an indirection, the offset is relative to the offset field itself, which starts
            // at actual_position. Example: a value cached at 40 is reached by a tag of -1 at 100
            // followed by an offset of -64 at 104.
            if (tag == -1) {         // indirection
                int index = actual_position + read_long();
                java.lang.Object cached = indirection_cache().get(new Integer(index));
                if (cached != null)
                {
                    m_reading_valtype_header = false;
                    return (Serializable) cached;
                } else throw new IndirectionException(index);
            }
            // Value not null, not an indirection
            if ((tag & 0x00000008) == 0 && ! m_non_chunked_nesting_level) 
                m_nesting_level--;

            // Bit 0x8 marks chunked encoding. Bits 0x6 hold 0x2 for one repid, 0x6 for a list, and
            // anything else for none; bit 0x1 marks a codebase. Example: 0x7FFFFF0A is chunked
            // with a single repid.
            if ((tag & 0x00000008) != 0) {
                m_is_chunked = true;

                // First chunked value seen: the chunking level is the
                // negated nesting level, e.g. nesting_level = 2 gives
                // chunking_level = -2.
                if (m_chunking_level == 0)
                {
                    m_chunking_level = -m_nesting_level;
                    m_chunk_end_tag_read = false; // not at the end yet
                }
            }

            java.lang.String rep_id   = null;
            RepositoryId repositoryId = null;

            // The codebase is read only to move past it; its value is not used.
            if ((tag & 0x00000001) == 0x00000001) {                // codebase url
                read_codebase();
            }

            // With a single repid a factory is tried first. An RMI repid with no factory falls
            // through to class loading below, while any other repid without a factory is MARSHAL.
            if((tag & 0x00000006) == 0x00000002)       // single repid
            {
                // read the repository id
                rep_id = read_repid();
                m_reading_valtype_header = false;
                // read chunk length
                read_chunk_length();
                repositoryId = RepositoryIdFactory.create(rep_id);
                Serializable unmarshaled = it_umarshal_value_with_repid(rep_id, first_indirection_position);
                if (unmarshaled != null) return unmarshaled;
                if (!repositoryId.is_rmi())
                {
                    close(true);
                    throw new org.omg.CORBA.MARSHAL(CoreExceptionMessages.VALUE_FACTORY_NOT_FOUND_MSG, 1230242058, CompletionStatus.COMPLETED_NO);
                }
            }
            else if((tag & 0x00000006) == 0x00000006)   // list of repids
            {
                int length = read_long();
                java.lang.String[] repids = new java.lang.String[length];

                for(int i = 0; i < length; ++i)
                    repids[i] = read_repid();

                m_reading_valtype_header = false;
                // read chunk length
                read_chunk_length();

                // scan list until repids[i] is found
                for(int i = 0; i < length; i++)
                {
                    Serializable unmarshaled = it_umarshal_value_with_repid(repids[i], first_indirection_position);
                    if (unmarshaled != null) return unmarshaled;
                }

                Serializable unmarshaled =
                    it_umarshal_value_with_repid(calleeRepid, first_indirection_position);
                if (unmarshaled == null) {
                    close(true);
                    throw new org.omg.CORBA.MARSHAL(CoreExceptionMessages.VALUE_FACTORY_NOT_FOUND_MSG, 1230242058, CompletionStatus.COMPLETED_NO);
                }
                return unmarshaled;
            }
            else                // no Repository Id
            {
                m_reading_valtype_header = false;
                read_chunk_length();
                Serializable unmarshaled = it_umarshal_value_with_repid(calleeRepid, first_indirection_position);
                if (unmarshaled != null) return unmarshaled;
            }

            try {
                RunTime sending_context = null;
                if (rep_id == null) {
                    rep_id = calleeRepid;
                    repositoryId = RepositoryIdFactory.create(rep_id);
                }
                // An RMI class descriptor carries two string values, the class name and the
                // class's repid. The result is the Class built from the repid, with the
                // WStringValue id mapping to String.
                if (rep_id.startsWith("RMI:javax.rmi.CORBA.ClassDesc")) {
                    String class_name = (String) read_value(get_repository_id(String.class));
                    String repository_id = (String) read_value(get_repository_id(String.class));
                    if (repository_id.equals("IDL:omg.org/CORBA/WStringValue:1.0")) {
                        value = String.class;
                    }
                    else {
                        RepositoryId rid = RepositoryIdFactory.create(repository_id);
                        value = rid.load_class();
                    }
                }
                else {
                    Class cls = repositoryId.load_class();
                    if (cls == null) {
                        throw new ClassNotFoundException(
                         "Failed to load class for repid:" + rep_id + ", loader="+
                         Thread.currentThread().getContextClassLoader());
                    }
                    // IDL types are read through their helper's static read. Other classes go
                    // through the RMI value handler, which is given the tag position so that its
                    // own indirections line up.
                    if (IDLEntity.class.isAssignableFrom(cls)) {
                        value = corba_helper().read_corba_type(this, cls, rep_id);
                    }
                    else {
                        value = value_handler().readValue(this, first_indirection_position, cls, rep_id, sending_context);
                    }
                }

                if (value != null)
                {
                    // Cached under the tag position so that later indirections return this same
                    // object.
                    indirection_cache().put(new Integer(first_indirection_position), value);
                }
            } catch (java.lang.Exception ex) {
                // Any failure is logged with its stack trace to the event log, after which the
                // stream is closed and MARSHAL thrown.
                java.io.StringWriter  sw = new java.io.StringWriter();
                java.io.PrintWriter             output = new java.io.PrintWriter(sw, true);

                ex.printStackTrace(output);

                Any [] any_array = new Any[1];
                any_array[0] = m_orb.create_any();

                any_array[0].insert_string(sw.toString());

                get_event_log().report_message(
                    "IT_CORE"
                  , 800    // Core ILID
                  , (short) 32
                  , CoreEventMessages.FAILURE_USING_VALUE_HANDLER_MSG
                  , any_array
                );
                close(true);
                throw new org.omg.CORBA.MARSHAL(CoreExceptionMessages.FAILURE_USING_VALUE_HANDLER_MSG, 1230242078, CompletionStatus.COMPLETED_NO);
            }
        } finally {
            // Runs on every exit, including the null and indirection returns. If a chunked
            // sequence is still open, the next chunk length or end tag is consumed, and if the
            // stream is still chunked afterwards the nesting level is lowered.
            if(!m_closed && !m_chunk_end_tag_read)
            {
                m_reading_valtype_header = false;
                read_chunk_length();
                if (m_is_chunked) m_nesting_level--;
            }
        }

        // A null value after the read completes is treated as a failure.
        if (value == null) {
            close(true);
            throw new org.omg.CORBA.MARSHAL(CoreExceptionMessages.FAILURE_UNMARSHALLING_VALUETYPE_MSG, 1230242079, CompletionStatus.COMPLETED_NO);
        }
        return value;
    }
    
    private final void
    read_chunk_length() 
    {
	read_chunk_length( m_is_chunked );
    }

    /**
     * Consumes a chunk length or end tag once reading reaches m_end_chunk outside a value header.
     * m_is_chunked is cleared around peek_4 and read_long so that those reads do not re-enter
     * here. Longs in the range [0x7FFFFF00, Integer.MAX_VALUE) are value tags and are left for the
     * caller.
     */
    private final void
    read_chunk_length(boolean is_chunked) 
    {
	int tag = 0;

	if (is_chunked)
	{
	    if (!m_reading_valtype_header
		&& m_end_chunk <= relative_index()) 
	    {  
		m_is_chunked = false;
		int look_ahead = peek_4();
		m_is_chunked = true;
		// A chunk length is only present when the next long is not a
		// tag in the range [0x7FFFFF00, Integer.MAX_VALUE).
		if(look_ahead == Integer.MAX_VALUE ||
		   look_ahead < 0x7FFFFF00) {
		    m_is_chunked = false;
		    int chunked_length = read_long(); 
		    m_is_chunked = true;
		    // A positive long starts a new chunk that ends that many octets from here.
		    if(chunked_length > 0) {
			m_end_chunk = relative_index() + chunked_length;
		    } else if(chunked_length >= m_chunking_level || chunked_length == -1 || m_nesting_level == 0) {
			// An end tag at or above the chunking level, a -1, or a
			// nesting level of zero ends the chunked sequence.
                        m_is_chunked = false;
                        m_chunk_end_tag_read = true;
		        m_chunking_level = 0;
		    } else {
			m_is_chunked = false;
			tag = peek_4();
			m_is_chunked = true;
			if(tag >= Integer.MAX_VALUE || tag < 0x7FFFFF00)
			    read_chunk_length();
		    }
		}
	    }
	}
    }

    
    /**
     * Reads a repository id or a repid indirection. A normal repid is a string cached under the
     * position of its length field; an indirection (-1) is followed by an offset relative to that
     * offset. Example: a repid whose length sits at 20 is found again by -1 at 60 with an offset
     * of -44 read at 64.
     */
    private final java.lang.String
    read_repid()
    {
        int indirection = read_long();
	java.lang.String rep_id = null;
        int actual_position = relative_index();

        if (indirection == - 1)         // indirection
        {
            int index = actual_position + read_long();
	    
			java.lang.Object value = repository_id_cache().get(new Integer(index));
	    
            if (value != null) 
		return (java.lang.String) value;
            else
                throw new IndirectionException(index);
        }

        get_char_canonical_encoding();
        rep_id = read_string(indirection, m_char_converter,
                               m_char_canonical_encoding);
	    
        repository_id_cache().put(new Integer(actual_position - 4), rep_id);
	    
        return rep_id;
    }

    /**
     * Returns null on -1 without reading the offset that follows it; read_codebase reads that
     * offset.
     */
    private final java.lang.String
    read_string_or_indirection()
    {
        int length = read_long();
        if(length == -1)
            return null;        // returns null for indirection

        get_char_canonical_encoding();

        return read_string(length, m_char_converter, m_char_canonical_encoding);
    }

    private final java.lang.String
    read_codebase()
    {
        java.lang.String url = read_string_or_indirection();
        if(url == null)
            read_long();        // indirection offset

        return url;
    }

    /**
     * Builds a value for repository_id through a value factory, returning null when no factory can
     * be found so that read_value can fall back. index is kept in m_value_index for
     * read_value(Serializable). A WStringValue is read directly as a wstring; otherwise the ORB's
     * registered factory is tried first, then the factory class named by the repid is loaded and
     * instantiated, and any exception there gives null.
     */
    private java.io.Serializable
    it_umarshal_value_with_repid(java.lang.String repository_id, int index)
    {
        m_value_index = index;

        // Special WStringValue handling
        if(repository_id.equals("IDL:omg.org/CORBA/WStringValue:1.0"))
        {
            java.lang.String wstring = (java.lang.String)read_wstring();
            indirection_cache().put(new Integer(m_value_index), wstring);
            return wstring;
        }

        ValueFactory factory = null;
        try
        {
            factory = ((org.omg.CORBA_2_3.ORB)m_orb).lookup_value_factory(repository_id);
        }
        catch (MARSHAL m)
        {
            /* ignore marshal exception */
        }
        
        if(factory == null)
        {
            // Lookup of a valuetype factory failed
            // Try to find and instantiate the factory class

            try
            {
                RepositoryId rid = RepositoryIdFactory.create(repository_id);
                Class cls = rid.load_value_factory();
                if (cls == null)
				{
					return null;
				}            
				factory = (ValueFactory)cls.newInstance();

                if(factory == null)
                {
                    return null;
                }

            }
            catch(java.lang.Exception e)
            {
                return null;
            }
        }

        // if we get here factory can not be null
        return factory.read_value(this);
    }

    /**
     * Fills value in place from this stream. CustomMarshal values unmarshal themselves, and
     * anything else must be a StreamableValue. The result is cached under m_value_index, which
     * it_umarshal_value_with_repid sets.
     */
    public Serializable read_value(Serializable value) 
    {
		if (value instanceof org.omg.CORBA.CustomMarshal) {
			org.omg.CORBA.CustomMarshal custom_marshaled_value =
			    (org.omg.CORBA.CustomMarshal)value;
			custom_marshaled_value.unmarshal(this);
			indirection_cache().put(new Integer(m_value_index), custom_marshaled_value);
			return (Serializable)custom_marshaled_value;
		} else {
			StreamableValue streamable_value = (StreamableValue) value;
			streamable_value._read(this);
			indirection_cache().put(new Integer(m_value_index), streamable_value);
			return streamable_value;
		}
    }

    /**
     * Reads a boxed valuetype with header handling like read_value's, then lets helper read the
     * boxed content. A dummyHelper skips the header entirely and goes straight to the factory for
     * its id with index 0. Listed repids are read as plain strings and ignored.
     */
    public Serializable read_value(BoxedValueHelper helper) {
        m_nesting_level++;
        if (!m_allow_value_types) {
	    close(true);
	    throw new org.omg.CORBA.MARSHAL("incorrect protocol version for valuetypes", 1230242061, CompletionStatus.COMPLETED_NO);
        }
        if (helper instanceof dummyHelper)
            return it_umarshal_value_with_repid(helper.get_id(), 0);

        int tag;
        int actual_position;
        m_reading_valtype_header = true;
        tag = read_long();
	    actual_position = relative_index(); 

        if (tag == 0)
        {
            m_reading_valtype_header = false;
	    m_nesting_level--;
            return null;
        }

        if (tag == -1) // indirection
        {
            int new_position = actual_position + read_long();
            java.lang.Object value_ind = indirection_cache().get(new Integer(new_position));

            if (value_ind != null)
            {
			m_reading_valtype_header = false;
		m_nesting_level--;
                return (Serializable) value_ind;
            }
            else throw new IndirectionException(new_position);
        }

        if ((tag & 0x00000008) == 0) 
	m_nesting_level--;
        if ((tag & 0x00000008) != 0)
        { 
            m_is_chunked = true;
            // First chunked value seen: the chunking level is the
            // negated nesting level.
            if (m_chunking_level == 0)
                {
		    m_chunking_level = -m_nesting_level;
                }                               
        }	

        if ((tag & 0x00000001) == 0x00000001)           // codebase url
            read_codebase();

        if((tag & 0x00000006) == 0x00000002)            // single repid
            read_repid();

        else if((tag & 0x00000006) == 0x00000006)       // list of repids
        {
            int length = read_long();

            for(int i = 0; i < length; ++i)
                read_string();
        }

        m_reading_valtype_header = false;
        read_chunk_length();
        java.lang.Object the_value = (java.lang.Object) helper.read_value(this);
        if(the_value != null)
            indirection_cache().put(new Integer(actual_position - 4), the_value);
	    m_nesting_level--;
	    return (Serializable) the_value;
    }

    public java.lang.Object
    read_Abstract()
    {
        return (java.lang.Object) read_abstract_interface(null);
    }

    public java.lang.Object
    read_abstract_interface()
    {
        return (java.lang.Object) read_abstract_interface(null);
    }

    /**
     * An abstract interface starts with a boolean: true means an object reference follows, false a
     * valuetype.
     */
    public java.lang.Object
    read_abstract_interface(java.lang.Class clz)
    {
	boolean is_object = read_boolean();
        if (is_object)
            return (java.lang.Object) read_Object(clz);
        else
            return (java.lang.Object) read_value();    
     }

    /**
     * Forces buffer preservation so that a later reset can re-read the data, and records the
     * current position for reset_and_resume_preserve_buffer.
     */
    public void
    mark_and_suspend_preserve_buffer() 
    {
	m_preserve_buffer = true;
	m_suspend_position = new ReadMark();
	m_preserve_buffer_orig_value = m_preserve_buffer;
    }
    
    /**
     * Goes back to the start through reset, skips forward to the suspended position, then restores
     * the saved preservation flag.
     */
    public void
    reset_and_resume_preserve_buffer() 
    {
	    reset();
		skip(m_suspend_position.stream_index());
		m_preserve_buffer = m_preserve_buffer_orig_value;
    }

    public void
    read_streamable(org.omg.CORBA.portable.Streamable s) 
    {
	if (s == null) {
		close(true);
        throw new org.omg.CORBA.BAD_PARAM();
        }
	s._read(this);
    }

    public java.lang.String read_string_nc() { return read_string(); }

    /**
     * An octet sequence is a 4-byte length followed by that many raw octets.
     */
    public void read_octet_seq_nc(org.omg.CORBA.OctetSeqHolder holder) {
        int len = read_long();  // read the sequence length
        byte[] octets = new byte[len];
        read_octet_array(octets, 0, len);
        holder.value = octets;
    }

    /**
     * A stream without a buffer counts as empty.
     */
    public boolean empty() {
	return m_buffer == null || available() == 0;
    }

    /**
     * Aligns to 8 relative to the displacement, without the four-shift adjustment. When the
     * boundary lies past this segment, hop_and_adjust(8) realigns in the next one.
     */
    public void align_on_8_boundary() {
        int index =
            ((m_read_index - m_8_displacement + 7) & ~7) + m_8_displacement;
        if (index > m_current_segment_end)
            index = hop_and_adjust(8);
        m_read_index = index;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 
    // PRIVATE INTERFACE
    // 
    ///////////////////////////////////////////////////////////////////////////


    private final void
    get_char_canonical_encoding()
    {
        // Fix char encoding if not already fixed.
	    if (!m_char_canonical_encoding_fixed) {
	            // Mode 3 always uses Latin-1 for chars. Otherwise char_canonical_encoding makes
	            // the choice, and its BooleanHolder decides whether the choice is kept or made
	            // again on the next read.
	            if (m_CDR_wide_character_encoding != 3) {
	            	m_char_canonical_encoding = char_canonical_encoding(m_boolean_holder);
	            } else {	// just use the LATIN-1 charset
			m_char_canonical_encoding = 0x00010001;	// LATIN-1
		    }
		    m_char_converter = get_char_converter(m_char_canonical_encoding);
			m_char_canonical_encoding_fixed = m_boolean_holder.value;
		}
    }

    /**
     * Creates a converter from the registry; an unknown code set becomes DATA_CONVERSION.
     */
    private final CharConverter
    get_char_converter(int encoding)
    {
        try {
            return get_codeset_registry().create_char_converter(encoding);
        } catch(UnknownCodeSet ex) {
	    	close(true);
			throw new org.omg.CORBA.DATA_CONVERSION(
			  CoreExceptionMessages.ENCODING_NOT_SUPPORTED_MSG
			  + "0x" + java.lang.Integer.toHexString(encoding) + ", rootCause: " + ex
			, 1230242056
			, CompletionStatus.COMPLETED_NO);
        }
    }

    /**
     * Overridable choice of char code set: Latin-1 for encapsulations, else the registry's native
     * code set. This version always reports the choice as final.
     */
    protected int char_canonical_encoding(BooleanHolder status) {
			status.value = true;

        	return m_is_encapsulation
        	    ? 0x00010001  /*LATIN-1*/
        	    : get_codeset_registry().native_char_codeset();
    }

    private final void
    get_wchar_canonical_encoding()
    {
        // Fix wchar encoding if not already fixed.
	    if (m_CDR_wide_character_encoding != 3
		&& m_CDR_wide_character_encoding != 0
		&& !m_wchar_canonical_encoding_fixed) {
	            // Only modes 1 and 2 use a wide-char converter, so modes 0 and 3 never resolve
	            // one.
	            m_wchar_canonical_encoding = wchar_canonical_encoding(m_boolean_holder);
	            try {
	                m_wchar_converter =
	                    get_codeset_registry().create_wchar_converter(m_wchar_canonical_encoding);
	            } catch (UnknownCodeSet ex) {
	    			close(true);
				throw new org.omg.CORBA.DATA_CONVERSION(
	    			  CoreExceptionMessages.ENCODING_NOT_SUPPORTED_MSG
					+ "0x" + java.lang.Integer.toHexString(m_wchar_canonical_encoding)
					+ ", rootCause: " + ex
				, 1230242052
                , CompletionStatus.COMPLETED_NO);
                        }
			m_wchar_canonical_encoding_fixed = m_boolean_holder.value;
		}
    }

    /**
     * Overridable wide-char choice: UTF-16 for encapsulations, else the registry's native wide
     * code set. This version always reports the choice as final.
     */
    protected int wchar_canonical_encoding(BooleanHolder status) {
        status.value = true;

        return m_is_encapsulation
            ? 0x00010109  /*UTF-16*/
            : get_codeset_registry().native_wchar_codeset();
    }

    /**
     * Hands the child's position back to the parent so the parent resumes where this encapsulation
     * stopped reading; a top-level stream does nothing. Without this call the parent would read
     * the encapsulation's content again.
     */
    public void
    finished()
    {
        if(m_parent != null) {
            m_parent.m_stream_head_length = m_stream_head_length;
            m_parent.m_current_segment = m_current_segment;

            m_parent.m_current_segment_data = m_current_segment_data;
            m_parent.m_current_segment_offset = m_current_segment_offset;
            m_parent.m_current_segment_length = m_current_segment_length;
            m_parent.m_current_segment_end = m_current_segment_end;
	    m_parent.m_current_skip = m_current_skip;
	    m_parent.m_read_index = m_read_index;
            m_parent.m_leading_partial_8 = m_leading_partial_8;
	    m_parent.m_8_displacement = m_8_displacement;
        }
    }

    public final int
    encapsulation_length()
    {
        return m_encapsulation_length;
    }

    /////////////////////////
    /////// CACHES

    private final javax.rmi.CORBA.ValueHandler
    value_handler()
    {
	    // Created on first use; get_repository_id, CORBAHelper and read_value all use it.
	    if(m_value_handler == null) {
            m_value_handler = Util.createValueHandler();
		}
		return m_value_handler;
    }

    private final java.util.Map
    indirection_cache()
    {
		// Created on first use; reset sets it back to null so that a re-read starts with an empty
		// cache.
		if(m_indirection_cache == null) {
			m_indirection_cache = new java.util.HashMap();
		}
	    
		return m_indirection_cache;
    }

    private final java.util.Map
    repository_id_cache()
    {
		if(m_repository_id_cache == null) {
			m_repository_id_cache = new java.util.HashMap();
		}
	    
		return m_repository_id_cache;
    }


    ////////////////////////////////////////////////////////////////
    //
    // Close
    //

    public void
    close()
    {
		// Only the first close has any effect.
		if(!m_closed) {
			m_closed = true;
			do_close(false);
		}
    }

    /**
     * exception_case is passed to do_close; error paths in this class pass true.
     */
    public void
    close(boolean exception_case)
    {
		if(!m_closed) {
			m_closed = true;
			do_close(exception_case);
		}
    }

    /**
     * Subclass hook. This version recycles the buffer unless it is preserved, and ignores
     * exception_case.
     */
    protected void
    do_close(boolean exception_case)
    {
        if(m_buffer != null && !m_preserve_buffer) {
            m_buffer.recycle();
        }
    }

    public String[] _truncatable_ids() {
        return _ids;
    }

    public org.omg.CORBA.Object
    read_objref()
    {
        return read_Object();
    }

	/**
	 * Fills holder.value from index with amount anys, each read by read_any; no bounds check is
	 * made here.
	 */
	public void read_any_array(org.omg.CORBA.AnySeqHolder holder,int index, int amount){
		for(int i = index; i < index + amount; i++) {
	   		holder.value[i] = read_any();
		} 
	}
	
	/**
	 * The holder variants pass holder.value to the matching array readers above, which perform the
	 * bounds check.
	 */
	public void read_boolean_array(org.omg.CORBA.BooleanSeqHolder holder,int index, int amount){
       	read_boolean_array(holder.value, index, amount); 
	}
	
	public void read_char_array(org.omg.CORBA.CharSeqHolder holder, int index, int amount)
    {
        read_char_array(holder.value, index, amount); 
    }

	public void read_wchar_array(org.omg.CORBA.WCharSeqHolder holder, int index, int amount)
    {
        read_wchar_array(holder.value, index, amount); 
    }

    public void read_octet_array(org.omg.CORBA.OctetSeqHolder holder, int index, int amount) {
        read_octet_array(holder.value, index, amount); 
    }

	public void read_short_array(org.omg.CORBA.ShortSeqHolder holder, int index, int amount){
        read_short_array(holder.value, index, amount); 
    }

    public void read_ushort_array(org.omg.CORBA.UShortSeqHolder holder, int index, int amount){
        read_ushort_array(holder.value, index, amount); 
    }

	public void read_long_array(org.omg.CORBA.LongSeqHolder holder, int index, int amount){
        read_long_array(holder.value, index, amount); 
    }
	
	public void read_ulong_array(org.omg.CORBA.ULongSeqHolder holder, int index, int amount){
        read_ulong_array(holder.value, index, amount); 
    }
	
    public void read_longlong_array(org.omg.CORBA.LongLongSeqHolder holder, int index, int amount)
    {
        read_longlong_array(holder.value, index, amount); 
    }

    public void read_ulonglong_array(org.omg.CORBA.ULongLongSeqHolder holder, int index, int amount)
    {
        read_ulonglong_array(holder.value, index, amount); 
    }

    public void read_float_array(org.omg.CORBA.FloatSeqHolder holder,int index, int amount)
    {
        read_float_array(holder.value, index, amount); 
    }

    public void read_double_array(org.omg.CORBA.DoubleSeqHolder holder, int index, int amount)
    {
        read_double_array(holder.value, index, amount); 
    }

    public TypeCode _type() {
        return null;
    }

    
    /**
     * IDLEntity classes map to "", which read_value passes on as the callee repid; other classes
     * get their RMI repid from the value handler.
     */
    private String get_repository_id(java.lang.Class clz) {
        if (IDLEntity.class.isAssignableFrom(clz)) {
            return "";
        }
        else {
            return value_handler().getRMIRepositoryID(clz);
        }
    }

    private CORBAHelper corba_helper() {
        if (m_corba_helper == null) m_corba_helper = new CORBAHelper();
        return m_corba_helper;
    }

    /**
     * Resolved from the ORB once. A missing name or a system error falls back to the built-in
     * registry singleton.
     */
    private final Registry
    get_codeset_registry()
    {
        if (m_codeset_registry == null) {
            try {
                m_codeset_registry = RegistryHelper.narrow(
                    m_orb.resolve_initial_references("IT_CodeSet_Registry"));
            } catch (InvalidName ex) {
            } catch (SystemException ex) {
            }
            // Fall back to the built-in registry.
            if (m_codeset_registry == null)
                m_codeset_registry = CodeSetRegistryImpl.singleton();
        }
        return m_codeset_registry;
    }

    /**
     * Unlike the registry and the buffer manager there is no fallback: failing to resolve closes
     * the stream and throws INITIALIZE.
     */
    private EventLog
    get_event_log()
    {
        if (m_event_log == null) {
            try {
                m_event_log = EventLogHelper.narrow(
                    m_orb.resolve_initial_references("IT_EventLog"));
            } catch (InvalidName ex) {
                close(true);
                throw new INITIALIZE(CoreExceptionMessages.FAILED_TO_RESOLVE_IT_EVENTLOG_REF_MSG, 1230242072, CompletionStatus.COMPLETED_NO);
            } catch (SystemException ex) {
                close(true);
                throw new INITIALIZE(CoreExceptionMessages.FAILED_TO_RESOLVE_IT_EVENTLOG_REF_MSG, 1230242072, CompletionStatus.COMPLETED_NO);
            }
        }
        return m_event_log;
    }

    /**
     * Same resolve-then-fallback pattern as get_codeset_registry, falling back to the built-in
     * buffer manager.
     */
    private BufferManager
    get_buffer_manager()
    {
        if (m_buffer_manager == null) {
            try {
                m_buffer_manager = BufferManagerHelper.narrow(
                    m_orb.resolve_initial_references("IT_BufferManager"));
            } catch (InvalidName ex) {
            } catch (SystemException ex) {
            }
            // Fall back to the built-in buffer manager.
            if (m_buffer_manager == null)
                m_buffer_manager = BufferManagerImpl.singleton();
        }
        return m_buffer_manager;
    }

    /**
     * Reads IDLEntity values by repid. The any repid goes to read_any; every other repid goes to
     * the static read(InputStream) of the helper class loaded from it, invoked by reflection.
     * Failures are logged to the event log, close the stream and become MARSHAL.
     */
    private class CORBAHelper {

        String any_rep_id;

        public IDLEntity read_corba_type(InputStream is, Class type, String repid) {
            try {
                if (repid.equals(get_any_rep_id())) {
                    return is.read_any();
                }
                Class helper_class = RepositoryIdFactory.create(repid).load_helper();
                Class[] param = {InputStream.class};
                java.lang.reflect.Method mth = helper_class.getMethod("read", param );
                Object[] obj = {is};
                return (IDLEntity) mth.invoke( null, obj);
            }
            catch (Exception ex) {
                java.io.StringWriter  sw = new java.io.StringWriter();
                java.io.PrintWriter   pw = new java.io.PrintWriter(sw, true);
                ex.printStackTrace(pw);

         		Any [] any_array = new Any[1];
    			any_array[0] = m_orb.create_any();
    				
        		any_array[0].insert_string(sw.toString());

                get_event_log().report_message(
                    "IT_CORE"
                  , 800    // Core ILID
                  , (short) 32
                  , CoreEventMessages.FAILURE_USING_VALUE_HANDLER_MSG
                  , any_array
                );
                close(true);
    		throw new org.omg.CORBA.MARSHAL(CoreExceptionMessages.FAILURE_USING_VALUE_HANDLER_MSG, 1230242078, CompletionStatus.COMPLETED_NO);
            }
        }
 
        /**
         * RMI repid of Any, computed once per helper instance.
         */
        String get_any_rep_id() {
            if (any_rep_id == null)
                any_rep_id = value_handler().getRMIRepositoryID(Any.class);
            return any_rep_id;
        }
    }

    /**
     * Growable list of (position, repid) pairs for unmarshal_TypeCode. The arrays start with room
     * for 2 entries and double when full.
     */
    private class RecursionPositions {
        private String[] m_rep_ids = new String[2];
        private int[] m_pos = new int[2];
        private int m_len = 0;

        private final void add(int index, String repid) {
            if(m_len >= m_pos.length) {
                String[] new_rep_ids = new String[m_rep_ids.length * 2];
                System.arraycopy(m_rep_ids, 0, new_rep_ids, 0, m_len);
                m_rep_ids = new_rep_ids;
                int[] new_pos = new int[m_pos.length * 2];
                System.arraycopy(m_pos, 0, new_pos, 0, m_len);
                m_pos = new_pos;
            }
            m_rep_ids[m_len] = repid;
            m_pos[m_len] = index;
            m_len++;
        }

        /**
         * Linear scan; the first pair added at index wins, and null means no match.
         */
        private final String get_id(int index) {
            for(int i = 0; i < m_len; i++) {
                if(index == m_pos[i])
                    return m_rep_ids[i];
            }
            return null;
        }
    }

    /**
     * Snapshot of stream_index() taken at construction, used as the origin for relative positions.
     */
    private class ReadMark {
	private ReadMark() {
	    m_stream_index = InStreamImpl.this.stream_index();
	}
	private final int stream_index() {
	    return m_stream_index;
	}
	private int m_stream_index;
    }

}
