/*
 * Reads CDR-encoded CORBA data from a segmented buffer. It decodes primitives, narrow and wide
 * strings, TypeCodes, object references, anys, fixed-point numbers and valuetypes. The cursor is
 * the current segment, its data, offset, skip and read index; adjust_n aligns each primitive to
 * the stream's octet phase and builds a value that straddles two segments in an eight-octet
 * scratch array. advance_segment trims or eclipses the segments already read, so positions passed
 * to the buffer count from the current segment. Nested encapsulations are child streams that
 * borrow the parent's cursor and hand it back through finished(), and caches keyed by stream
 * position resolve TypeCode, repository-id and value indirections.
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
import com.gallerel.corba.IT_Config.Configuration;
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

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.lang.reflect.InvocationTargetException;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import javax.rmi.CORBA.Util;
import javax.rmi.CORBA.ValueHandler;

import org.omg.CORBA.Any;
import org.omg.CORBA.AnySeqHolder;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.BooleanSeqHolder;
import org.omg.CORBA.Bounds;
import org.omg.CORBA.CharSeqHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.Context;
import org.omg.CORBA.CustomMarshal;
import org.omg.CORBA.DATA_CONVERSION;
import org.omg.CORBA.DataInputStream;
import org.omg.CORBA.DoubleSeqHolder;
import org.omg.CORBA.FloatSeqHolder;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.IntHolder;
import org.omg.CORBA.LongLongSeqHolder;
import org.omg.CORBA.LongSeqHolder;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.NVList;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.OctetSeqHolder;
import org.omg.CORBA.Principal;
import org.omg.CORBA.ShortSeqHolder;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.ULongLongSeqHolder;
import org.omg.CORBA.ULongSeqHolder;
import org.omg.CORBA.UShortSeqHolder;
import org.omg.CORBA.UnionMember;
import org.omg.CORBA.ValueMember;
import org.omg.CORBA.WCharSeqHolder;
import org.omg.CORBA.portable.BoxedValueHelper;
import org.omg.CORBA.portable.Delegate;
import org.omg.CORBA.portable.IDLEntity;
import org.omg.CORBA.portable.IndirectionException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.Streamable;
import org.omg.CORBA.portable.StreamableValue;
import org.omg.CORBA.portable.ValueFactory;
import org.omg.SendingContext.RunTime;

/**
 * Also serves as the DataInputStream that custom-marshalled values read through. Error paths in
 * adjust_n, the string readers, the TypeCode reader and the valuetype readers call close(true)
 * before throwing. A stream that failed there is therefore closed and, unless it preserves its
 * buffer, its buffer has been recycled.
 */
public class InStreamImpl extends InStream
    implements DataInputStream
{
    /**
     * The one truncatable repository id this stream reports from _truncatable_ids for its
     * DataInputStream role.
     */
    private static String _ids[] = {
        "IDL:omg.org/CORBA/DataInputStream:1.0"
    };
    /**
     * Exclusive upper bound, 0x8000000 or 134,217,728, on a narrow string's length word. Wide
     * strings counted in two-octet units use half of it. A corrupt length is rejected before any
     * array is sized from it.
     */
    private static int MAX_STRING_OCTETS = 0x8000000;
    /**
     * Wide-character wire mode used until configure() changes it. read_wchar and read_wstring
     * switch on it: 0 rejects wide characters, 1 reads aligned two-octet units with a terminator,
     * 2 reads octet-counted unaligned data and 3 reads plain aligned shorts.
     */
    private static byte DEFAULT_CDR_WIDE_CHARACTER_ENCODING = 2;
    private ORB m_orb;
    /**
     * Current segment of m_buffer and its raw data. m_current_segment_offset is where the segment
     * begins inside that data, and m_current_segment_end (offset plus length) is the exclusive
     * limit for m_read_index.
     */
    private Segment m_current_segment;
    private RawData m_current_segment_data;
    private int m_current_segment_offset;
    private int m_current_segment_length;
    /**
     * True for an encapsulation child whose body began at octet phase 4 mod 8. read_8 and
     * hop_and_adjust then put eight-octet values at phase 4 mod 8, which is an eight-octet
     * boundary counted from the encapsulation's first octet.
     */
    private boolean m_four_shifted;
    /**
     * Byte order for multi-octet reads. Encapsulations take it from their first octet, where 0
     * means big-endian.
     */
    private boolean m_big_endian;
    /**
     * Stream index at which this stream's own reading began: set by init_buffer or, for an
     * encapsulation child, just before its byte-order octet. relative_index() counts from here.
     */
    private ReadMark m_begin_mark;
    /**
     * Resolved on first use by get_buffer_manager, with a process-wide fallback.
     */
    private BufferManager m_buffer_manager;
    private EventLog m_event_log;
    /**
     * Codeset registry, resolved on first use by get_codeset_registry unless a constructor
     * supplied one.
     */
    private Registry m_codeset_registry;
    /**
     * Converters for the char and wchar codesets, created when those codesets are settled.
     */
    private CharConverter m_char_converter;
    private WCharConverter m_wchar_converter;
    /**
     * Stream this encapsulation was read from; null for a top-level stream. When set, available()
     * is bounded by m_encapsulation_length and ensure_buffered defers to the parent.
     */
    private InStreamImpl m_parent;
    /**
     * Tag position of the valuetype last passed to it_umarshal_value_with_repid.
     * read_value(Serializable) caches the finished value under this key so later indirections find
     * it.
     */
    private int m_value_index;
    /**
     * Position-keyed caches created on first use. Values and repository ids are keyed by
     * relative_index; TypeCodes are keyed by stream_index and shared with the parent chain.
     */
    private Map m_indirection_cache;
    private Map m_repository_id_cache;
    private Map m_typecode_cache;
    private ValueHandler m_value_handler;
    /**
     * True while inside a chunked valuetype. read_1, read_2, read_4, read_8, peek_4, peek_octet
     * and read_octet_array then call read_chunk_length before touching data.
     */
    private boolean m_is_chunked;
    /**
     * Set once the outermost chunk end tag has been consumed, so that read_value's finally block
     * does not try to read another.
     */
    private boolean m_chunk_end_tag_read;
    /**
     * Suppresses chunk-length handling while a valuetype header is being read, because header
     * words lie outside any chunk.
     */
    private boolean m_reading_valtype_header;
    /**
     * relative_index at which the current chunk's data ends. read_chunk_length does nothing while
     * reading is still below it.
     */
    private int m_end_chunk;
    /**
     * Depth of valuetypes being read. End tags are compared against it through m_chunking_level.
     */
    private int m_nesting_level;
    /**
     * Negated nesting level at which chunking started, or 0 when not chunking. An end tag more
     * negative than this closes an inner value, so reading carries on.
     */
    private int m_chunking_level;
    /**
     * Octet count of an encapsulation body, including its byte-order octet. For a top-level stream
     * built from an array, it is the array length.
     */
    private int m_encapsulation_length;
    private Configuration m_config;
    /**
     * Buffer being read. m_buffer_mutex serialises segment advancing with append and is shared
     * with encapsulation children.
     */
    private Buffer m_buffer;
    private Object m_buffer_mutex;
    /**
     * When true, segments already read are eclipsed instead of trimmed and close does not recycle
     * the buffer, so reset() can rewind to the start.
     */
    private boolean m_preserve_buffer;
    private boolean m_preserve_buffer_orig_value;
    /**
     * ReadMark taken by mark_and_suspend_preserve_buffer; reset_and_resume_preserve_buffer skips
     * back to it.
     */
    private ReadMark m_suspend_position;
    /**
     * Total length of segments eclipsed since the last reset. reset() passes its negation to
     * eclipse to bring them back.
     */
    private int m_eclipsed_preserved_buffer_len;
    private boolean m_is_encapsulation;
    /**
     * Index into m_current_segment_data of the next octet to read.
     */
    private int m_read_index;
    private int m_current_segment_end;
    /**
     * Segment offset minus the leading partial, mod 8. Subtracting it from an index gives that
     * index's octet phase in the stream, which is what alignment rounds. Java's remainder can
     * leave it negative.
     */
    private int m_8_displacement;
    /**
     * Octet phase mod 8 at which the previous segment ended, or the octets consumed by a skip that
     * covered whole segments. Alignment carries across segment boundaries through it.
     */
    private int m_leading_partial_8;
    /**
     * Leading octets of the current segment that are not stream data. m_initial_skip keeps the
     * first segment's skip for reset().
     */
    private int m_current_skip;
    private int m_initial_skip;
    /**
     * Maps the first segment of each appended buffer to the octets skipped at its start.
     */
    private Map m_skip_cache;
    /**
     * Stream octets in segments already left behind, each counted as its length minus its skip.
     * stream_index() adds the position within the current segment to it.
     */
    private int m_stream_head_length;
    /**
     * Total stream octets: buffer length less skips, grown by append. For a top-level stream,
     * available() is this minus stream_index().
     */
    private int m_size;
    /**
     * Eight-octet scratch area. It is seen as a holder by Buffer.copy_octets and as RawData for
     * decoding, and is used to build primitives that straddle segments.
     */
    private OctetSeqHolder m_cross_segment_scratch_holder;
    private ByteArrayRawDataImpl m_cross_segment_scratch;
    /**
     * RawData that the index last returned by adjust_n refers to: the current segment's data or
     * the scratch array.
     */
    private RawData m_data;
    private byte m_CDR_wide_character_encoding;
    /**
     * Flags set by configure(). They control whether valuetypes are accepted, whether non-chunked
     * values count toward nesting, and whether a zero string length reads as null.
     */
    private boolean m_allow_value_types;
    private boolean m_allows_null_strings;
    private boolean m_non_chunked_nesting_level;
    /**
     * Char and wchar codeset ids and whether they are settled. Until a *_fixed flag is true, each
     * char or string read asks the overridable *_canonical_encoding method again.
     */
    private int m_char_canonical_encoding;
    private boolean m_char_canonical_encoding_fixed;
    private int m_wchar_canonical_encoding;
    private boolean m_wchar_canonical_encoding_fixed;
    /**
     * Reused out-parameter through which *_canonical_encoding reports whether its codeset is
     * settled.
     */
    private BooleanHolder m_boolean_holder;
    private CORBAHelper m_corba_helper;
    /**
     * Set by do_close. close() and close(boolean) then return at once.
     */
    private boolean m_closed;

    /**
     * Creates a stream with no buffer, so populate must be called before any read.
     */
    public InStreamImpl(ORB orb)
    {
        this(orb, (Registry)null);
    }

    public InStreamImpl(ORB orb, Registry codeset_registry)
    {
        // The wrapper is built over the holder's array. adjust_n and peek_4 write through the
        // holder and decode through the wrapper.
        m_cross_segment_scratch_holder = new OctetSeqHolder(new byte[8]);
        m_cross_segment_scratch = new ByteArrayRawDataImpl(m_cross_segment_scratch_holder.value);
        m_CDR_wide_character_encoding = DEFAULT_CDR_WIDE_CHARACTER_ENCODING;
        m_allow_value_types = true;
        m_allows_null_strings = false;
        m_non_chunked_nesting_level = false;
        m_boolean_holder = new BooleanHolder();
        m_orb = orb;
        m_codeset_registry = codeset_registry;
        m_skip_cache = new HashMap();
        m_buffer_mutex = new Object();
    }

    public InStreamImpl(ORB orb, Buffer buffer)
    {
        this(orb, null, buffer);
    }

    /**
     * Reads an already filled buffer from its first octet, big-endian and with no skip.
     */
    public InStreamImpl(ORB orb, Registry codeset_registry, Buffer buffer)
    {
        m_cross_segment_scratch_holder = new OctetSeqHolder(new byte[8]);
        m_cross_segment_scratch = new ByteArrayRawDataImpl(m_cross_segment_scratch_holder.value);
        m_CDR_wide_character_encoding = DEFAULT_CDR_WIDE_CHARACTER_ENCODING;
        m_allow_value_types = true;
        m_allows_null_strings = false;
        m_non_chunked_nesting_level = false;
        m_boolean_holder = new BooleanHolder();
        m_orb = orb;
        m_codeset_registry = codeset_registry;
        m_big_endian = true;
        init_buffer(buffer, 0);
        m_skip_cache = new HashMap();
        m_buffer_mutex = new Object();
    }

    public InStreamImpl(ORB orb, byte octets[])
    {
        this(orb, octets, true);
    }

    public InStreamImpl(ORB orb, byte octets[], boolean is_encapsulation)
    {
        this(orb, null, octets, is_encapsulation);
    }

    /**
     * With is_encapsulation true, the first octet is the byte-order flag: 0 keeps big-endian, and
     * an octet that read_boolean reads as true switches to little-endian. Otherwise every octet is
     * data and is read big-endian.
     */
    public InStreamImpl(ORB orb, Registry codeset_registry, byte octets[], boolean is_encapsulation)
    {
        m_cross_segment_scratch_holder = new OctetSeqHolder(new byte[8]);
        m_cross_segment_scratch = new ByteArrayRawDataImpl(m_cross_segment_scratch_holder.value);
        m_CDR_wide_character_encoding = DEFAULT_CDR_WIDE_CHARACTER_ENCODING;
        m_allow_value_types = true;
        m_allows_null_strings = false;
        m_non_chunked_nesting_level = false;
        m_boolean_holder = new BooleanHolder();
        m_orb = orb;
        m_codeset_registry = codeset_registry;
        m_big_endian = true;
        m_buffer_mutex = new Object();
        m_is_encapsulation = is_encapsulation;
        // init_buffer runs before the flag is read through the normal cursor, so the flag counts
        // toward stream_index() and available().
        init_buffer(get_buffer_manager().get_octets_buffer(octets, 0, octets.length), 0);
        if(m_is_encapsulation)
        {
            m_encapsulation_length = octets.length;
            // One octet decodes the same in either byte order, so the flag can be read before
            // m_big_endian is final.
            m_big_endian = !read_boolean();
        } else
        {
            m_big_endian = true;
        }
    }

    /**
     * Rebuilds a stream from Java serialization data: a four-byte length, then that many octets,
     * read big-endian with no byte-order flag.
     */
    public InStreamImpl(ORB orb, ObjectInputStream objectinputstream)
        throws IOException
    {
        m_cross_segment_scratch_holder = new OctetSeqHolder(new byte[8]);
        m_cross_segment_scratch = new ByteArrayRawDataImpl(m_cross_segment_scratch_holder.value);
        m_CDR_wide_character_encoding = DEFAULT_CDR_WIDE_CHARACTER_ENCODING;
        m_allow_value_types = true;
        m_allows_null_strings = false;
        m_non_chunked_nesting_level = false;
        m_boolean_holder = new BooleanHolder();
        m_orb = orb;
        m_codeset_registry = null;
        int length = objectinputstream.readInt();
        byte octets[] = new byte[length];
        m_big_endian = true;
        objectinputstream.readFully(octets, 0, length);
        m_buffer_mutex = new Object();
        init_buffer(get_buffer_manager().get_octets_buffer(octets, 0, octets.length), 0);
        m_encapsulation_length = octets.length;
    }

    public InStreamImpl(InStream parent)
    {
        this(parent, null);
    }

    /**
     * Child stream over the encapsulation at the parent's cursor. It reads the length word from
     * the parent, then copies the parent's buffer, mutex, skip cache and cursor fields. The
     * parent's cursor stays just after the length word until finished() copies the child's cursor
     * back.
     */
    public InStreamImpl(InStream parent, Registry codeset_registry)
    {
        m_cross_segment_scratch_holder = new OctetSeqHolder(new byte[8]);
        m_cross_segment_scratch = new ByteArrayRawDataImpl(m_cross_segment_scratch_holder.value);
        m_CDR_wide_character_encoding = DEFAULT_CDR_WIDE_CHARACTER_ENCODING;
        m_allow_value_types = true;
        m_allows_null_strings = false;
        m_non_chunked_nesting_level = false;
        m_boolean_holder = new BooleanHolder();
        m_parent = (InStreamImpl)parent;
        m_orb = m_parent.orb();
        m_codeset_registry = codeset_registry;
        m_is_encapsulation = true;
        m_encapsulation_length = m_parent.read_ulong();
        m_buffer = m_parent.m_buffer;
        m_buffer_mutex = m_parent.m_buffer_mutex;
        m_size = m_parent.m_size;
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
        m_allows_null_strings = m_parent.m_allows_null_strings;
        m_leading_partial_8 = m_parent.m_leading_partial_8;
        m_8_displacement = m_parent.m_8_displacement;
        // Alignment inside an encapsulation counts from its first octet. If that octet is at phase
        // 4 mod 8, eight-octet values must be shifted by four.
        m_four_shifted = (m_read_index - m_8_displacement) % 8 == 4;
        // ensure_buffered defers to the top-level stream and fails unless the whole body is
        // already in the buffer.
        if(m_encapsulation_length > current_segment_available())
            ensure_buffered(m_encapsulation_length);
        // The begin mark is taken before the byte-order octet, so relative_index() and available()
        // count that octet as part of the body.
        m_begin_mark = new ReadMark();
        m_big_endian = !read_boolean();
    }

    public String toString()
    {
        return (new StringBuffer()).append("InStreamImpl[buffer=").append(m_buffer).append("]").toString();
    }

    /**
     * Second reader at the same position over the same Buffer. It shares the caches, skip cache,
     * scratch array and converters. m_preserve_buffer is forced on for the copy, so when it
     * advances it eclipses rather than trims, and closing it does not recycle the buffer.
     */
    public Object cloneWithPreservedBuffer()
    {
        InStreamImpl copy = new InStreamImpl(m_orb);
        copy.m_current_segment = m_current_segment;
        copy.m_current_segment_data = m_current_segment_data;
        copy.m_current_segment_offset = m_current_segment_offset;
        copy.m_current_segment_length = m_current_segment_length;
        copy.m_four_shifted = m_four_shifted;
        copy.m_big_endian = m_big_endian;
        copy.m_begin_mark = m_begin_mark;
        copy.m_buffer_manager = m_buffer_manager;
        copy.m_event_log = m_event_log;
        copy.m_codeset_registry = m_codeset_registry;
        copy.m_char_converter = m_char_converter;
        copy.m_wchar_converter = m_wchar_converter;
        copy.m_parent = m_parent;
        copy.m_value_index = m_value_index;
        copy.m_typecode_cache = m_typecode_cache;
        copy.m_indirection_cache = m_indirection_cache;
        copy.m_repository_id_cache = m_repository_id_cache;
        copy.m_typecode_cache = m_typecode_cache;
        copy.m_value_handler = m_value_handler;
        copy.m_is_chunked = m_is_chunked;
        copy.m_chunk_end_tag_read = m_chunk_end_tag_read;
        copy.m_reading_valtype_header = m_reading_valtype_header;
        copy.m_end_chunk = m_end_chunk;
        copy.m_nesting_level = m_nesting_level;
        copy.m_chunking_level = m_chunking_level;
        copy.m_encapsulation_length = m_encapsulation_length;
        copy.m_buffer = m_buffer;
        copy.m_preserve_buffer = true;
        copy.m_preserve_buffer_orig_value = m_preserve_buffer_orig_value;
        copy.m_suspend_position = m_suspend_position;
        copy.m_is_encapsulation = m_is_encapsulation;
        copy.m_read_index = m_read_index;
        copy.m_current_segment_end = m_current_segment_end;
        copy.m_8_displacement = m_8_displacement;
        copy.m_leading_partial_8 = m_leading_partial_8;
        copy.m_current_skip = m_current_skip;
        copy.m_initial_skip = m_initial_skip;
        copy.m_skip_cache = m_skip_cache;
        copy.m_stream_head_length = m_stream_head_length;
        copy.m_size = m_size;
        copy.m_cross_segment_scratch_holder = m_cross_segment_scratch_holder;
        copy.m_cross_segment_scratch = m_cross_segment_scratch;
        copy.m_data = m_data;
        copy.m_allows_null_strings = m_allows_null_strings;
        copy.m_CDR_wide_character_encoding = m_CDR_wide_character_encoding;
        copy.m_allow_value_types = m_allow_value_types;
        copy.m_non_chunked_nesting_level = m_non_chunked_nesting_level;
        copy.m_char_canonical_encoding = m_char_canonical_encoding;
        copy.m_char_canonical_encoding_fixed = m_char_canonical_encoding_fixed;
        copy.m_wchar_canonical_encoding = m_wchar_canonical_encoding;
        copy.m_wchar_canonical_encoding_fixed = m_wchar_canonical_encoding_fixed;
        copy.m_boolean_holder = m_boolean_holder;
        copy.m_corba_helper = m_corba_helper;
        copy.m_closed = m_closed;
        return copy;
    }

    public final ORB orb()
    {
        return m_orb;
    }

    protected final Buffer buffer()
    {
        return m_buffer;
    }

    public final int size()
    {
        return m_size;
    }

    /**
     * Position in stream octets: octets in earlier segments plus the distance from the current
     * segment's first non-skipped octet. Example: head length 100, offset 16, skip 12 and read
     * index 40 give 100 + 40 − 28 = 112.
     */
    public final synchronized int stream_index()
    {
        return (m_stream_head_length + m_read_index) - (m_current_segment_offset + m_current_skip);
    }

    /**
     * Distance from the begin mark. Chunk ends and the value and repository-id cache keys use it,
     * so they stay valid inside encapsulations.
     */
    protected final int relative_index()
    {
        return stream_index() - m_begin_mark.stream_index();
    }

    /**
     * Octets left in the current segment after the read index, ignoring alignment padding.
     */
    private final int current_segment_available()
    {
        return m_current_segment_end - m_read_index;
    }

    public synchronized void populate(Buffer buffer, int current_skip, boolean big_endian)
    {
        populate(buffer, current_skip, big_endian, false);
    }

    /**
     * Points the stream at a new buffer whose first current_skip octets are not stream data, and
     * resets the cursor to its start. The caches are left as they were.
     */
    public synchronized void populate(Buffer buffer, int current_skip, boolean big_endian, boolean preserve_buffer)
    {
        m_preserve_buffer = preserve_buffer;
        m_big_endian = big_endian;
        init_buffer(buffer, current_skip);
    }

    /**
     * Rewinds the buffer and makes its first segment current, starting after current_skip octets.
     * m_size counts only stream octets. The displacement is the segment offset mod 8, so alignment
     * counts from the segment's first octet, skipped octets included. Example: offset 0 and skip
     * 12 start reading at index 12, phase 4.
     */
    private void init_buffer(Buffer buffer, int current_skip)
    {
        m_buffer = buffer;
        m_buffer.rewind();
        m_size = m_buffer.length() - current_skip;
        m_current_segment = m_buffer.next_segment();
        m_current_segment_data = m_current_segment.data();
        m_current_segment_offset = m_current_segment.offset();
        m_current_segment_length = m_current_segment.length();
        m_current_segment_end = m_current_segment_offset + m_current_segment_length;
        m_current_skip = m_initial_skip = current_skip;
        m_read_index = m_current_segment_offset + m_current_skip;
        m_leading_partial_8 = 0;
        m_8_displacement = (m_current_segment_offset - m_leading_partial_8) % 8;
        m_four_shifted = false;
        m_begin_mark = new ReadMark();
    }

    /**
     * Sets the protocol-dependent behaviour: wide-character mode, valuetype support, nesting for
     * non-chunked values and acceptance of null strings.
     */
    protected void configure(byte CDR_wide_character_encoding, boolean allow_value_types, boolean non_chunked_nesting_level, boolean allows_null_strings)
    {
        m_CDR_wide_character_encoding = CDR_wide_character_encoding;
        m_allow_value_types = allow_value_types;
        m_non_chunked_nesting_level = non_chunked_nesting_level;
        m_allows_null_strings = allows_null_strings;
    }

    /**
     * Moves to the next segment, returning false when the buffer has none. The end phase of the
     * segment being left is saved and its stream octets are added to the head length; it is then
     * trimmed, or eclipsed when preserving. A skip that append recorded for the new segment is
     * applied. Holding buffer_mutex keeps this from interleaving with append.
     */
    private final boolean advance_segment()
    {
        synchronized(buffer_mutex())
        {
            if(m_buffer.next_segment() == null)
                return false;
            // Phase of the old segment's end. Example: end 37 with displacement 3 gives 34 mod 8 =
            // 2, so the next segment's first octet is phase 2.
            m_leading_partial_8 = (m_current_segment_end - m_8_displacement) % 8;
            m_stream_head_length += m_current_segment_length - m_current_skip;
            if(m_preserve_buffer)
            {
                m_buffer.eclipse(m_current_segment_length);
                m_eclipsed_preserved_buffer_len += m_current_segment_length;
            } else
            {
                m_buffer.trim(m_current_segment_length, m_buffer.length());
            }
            m_current_segment = m_buffer.next_segment();
            m_current_segment_data = m_current_segment.data();
            m_current_segment_offset = m_current_segment.offset();
            m_current_segment_length = m_current_segment.length();
            m_current_segment_end = m_current_segment_offset + m_current_segment_length;
            // When preserving, the skip entry is kept so a later reset can apply it again;
            // otherwise it is removed once used.
            Integer integer = (Integer)(m_preserve_buffer ? m_skip_cache.get(m_current_segment) : m_skip_cache.remove(m_current_segment));
            if(integer != null)
            {
                m_current_skip = integer.intValue();
                // A skip at least as long as the segment consumes the whole segment: its length is
                // subtracted and added to m_leading_partial_8, and the next segment becomes
                // current. Example: skip 20 over segments of 12 and 30 leaves skip 8 in the
                // second.
                for(m_leading_partial_8 = 0; m_current_segment_length <= m_current_skip;)
                {
                    m_current_skip -= m_current_segment_length;
                    m_leading_partial_8 += m_current_segment_length;
                    if(m_buffer.next_segment() == null)
                        return false;
                    if(m_preserve_buffer)
                    {
                        m_buffer.eclipse(m_current_segment_length);
                        m_eclipsed_preserved_buffer_len += m_current_segment_length;
                    } else
                    {
                        m_buffer.trim(m_current_segment_length, m_buffer.length());
                    }
                    m_current_segment = m_buffer.next_segment();
                    m_current_segment_data = m_current_segment.data();
                    m_current_segment_offset = m_current_segment.offset();
                    m_current_segment_length = m_current_segment.length();
                    m_current_segment_end = m_current_segment_offset + m_current_segment_length;
                }
            } else
            {
                m_current_skip = 0;
            }
            // Recomputed after any segment change so the next alignment continues the stream's
            // phase.
            m_8_displacement = (m_current_segment_offset - m_leading_partial_8) % 8;
            m_read_index = m_current_segment_offset + m_current_skip;
        }
        return true;
    }

    /**
     * Returns the buffer's next segment without making it current. Callers that look ahead this
     * way call restore_segment_cursor afterwards.
     */
    private final synchronized Segment peek_segment()
    {
        return m_buffer.next_segment();
    }

    /**
     * Rewinds the buffer's segment cursor and steps it until it returns the current segment,
     * undoing look-ahead done with peek_segment.
     */
    private final synchronized void restore_segment_cursor()
    {
        m_buffer.rewind();
        for(Segment segment = m_buffer.next_segment(); segment != m_current_segment;)
        {
            segment = m_buffer.next_segment();
        }

    }

    /**
     * Works only when preserving. It restores eclipsed segments, returns the cursor to the buffer
     * start with the initial skip, and drops the value, repository-id and TypeCode caches because
     * those positions will be read again. Without preservation it closes the stream and throws
     * NO_IMPLEMENT.
     */
    public void reset()
    {
        if(m_preserve_buffer)
        {
            m_buffer.eclipse(-m_eclipsed_preserved_buffer_len);
            m_eclipsed_preserved_buffer_len = 0;
            init_buffer(m_buffer, m_initial_skip);
            m_indirection_cache = m_repository_id_cache = m_typecode_cache = m_typecode_cache = null;
        } else
        {
            close(true);
            throw new NO_IMPLEMENT();
        }
    }

    /**
     * For an encapsulation child this is the body length minus the octets read since the begin
     * mark; for example, length 20 with 9 read gives 11. For a top-level stream it is m_size minus
     * stream_index().
     */
    public synchronized int available()
    {
        int remaining;
        if(m_parent != null)
            remaining = m_encapsulation_length - (stream_index() - m_begin_mark.stream_index());
        else
            remaining = m_size - stream_index();
        return remaining;
    }

    /**
     * Narrows n to int before skipping and returns n itself.
     */
    public final long skip(long n)
    {
        skip((int)n);
        return n;
    }

    /**
     * Moves the cursor n stream octets without alignment, crossing segments as needed. Example: 10
     * octets with 3 left, then segments holding 4 and 5: remaining 7 drops to 3 after the 4-octet
     * segment, then lands 3 octets into the last one.
     */
    public void skip(int n)
    {
        if(current_segment_available() >= n)
        {
            m_read_index += n;
            return;
        }
        // Fails before anything moves if fewer than n octets remain in the stream.
        ensure_buffered(n);
        int remaining;
        for(remaining = n - current_segment_available(); remaining > 0;)
            if(!advance_segment())
            {
                close(true);
                throw new MARSHAL(CoreExceptionMessages.NO_DATA_LEFT_IN_STREAM_MSG, 1230242049, CompletionStatus.COMPLETED_NO);
            } else
            if(remaining <= current_segment_available())
            {
                m_read_index += remaining;
                remaining = 0;
            } else
            {
                // Each whole segment passed over counts its length less its skip.
                remaining -= m_current_segment_length - m_current_skip;
            }

    }

    private final synchronized void ensure_buffered(int length)
    {
        ensure_buffered(stream_index(), length);
    }

    /**
     * Checks a count read from the wire before an array is sized from it. A negative count, which
     * is what a ulong above 2^31 − 1 reads as, fails. The count is then treated as a number of
     * octets that must already be in the buffer.
     */
    private final void check_count(int count)
    {
        if(count < 0)
        {
            close(true);
            throw new MARSHAL(CoreExceptionMessages.NO_DATA_LEFT_IN_STREAM_MSG, 1230242049, CompletionStatus.COMPLETED_NO);
        }
        if(count > current_segment_available())
            ensure_buffered(count);
    }

    /**
     * Checks, at the top-level stream, that length octets exist from stream index index onward.
     * Example: m_size 100, index 90 and length 16 are 6 short, so insufficient_data runs.
     */
    private final synchronized void ensure_buffered(int index, int length)
    {
        if(m_parent != null)
        {
            m_parent.ensure_buffered(index, length);
            return;
        }
        int missing = length - (m_size - index);
        if(missing > 0)
            insufficient_data(index, length);
    }

    /**
     * Overridable hook for running out of data; this class closes the stream and throws MARSHAL.
     */
    protected void insufficient_data(int index, int length)
    {
        close(true);
        throw new MARSHAL(CoreExceptionMessages.NO_DATA_LEFT_IN_STREAM_MSG, 1230242049, CompletionStatus.COMPLETED_NO);
    }

    /**
     * Moves to the next segment and returns the index there that continues n-octet alignment. It
     * rounds up from the phase of the old read index, then re-expresses the result in the new
     * segment. Example: old phase 6 with 1 octet left and n 4, next segment offset 0: displacement
     * −7, result index 1, which is phase 8.
     */
    protected int hop_and_adjust(int n)
    {
        int segment_available = current_segment_available();
        // segment_available is taken before advancing because the formula below needs the octets
        // left unread in the old segment.
        if(m_closed || !advance_segment() || available() < n)
        {
            close(true);
            throw new MARSHAL(CoreExceptionMessages.NO_DATA_LEFT_IN_STREAM_MSG, 1230242049, CompletionStatus.COMPLETED_NO);
        }
        if(m_four_shifted)
            m_read_index = ((m_read_index - segment_available) - m_8_displacement + (n - 5) & ~(n - 1)) + m_8_displacement + 4;
        else
            m_read_index = ((m_read_index - segment_available) - m_8_displacement + (n - 1) & ~(n - 1)) + m_8_displacement;
        return m_read_index;
    }

    protected void append(Buffer buffer, int skip)
    {
        buffer.rewind();
        Segment segment = buffer.next_segment();
        synchronized(buffer_mutex())
        {
            m_skip_cache.put(segment, new Integer(skip));
            m_size += buffer.length() - skip;
            m_buffer.append(buffer);
        }
    }

    /**
     * Aligns the cursor to n, reserves n octets and returns the index to decode from m_data.
     * Usually that is the segment's own data; for a value split across segments it is the scratch
     * array at index 0.
     */
    private final int adjust_n(int n)
    {
        // Example: displacement 3, read index 5 and n 4 give ((5 − 3 + 3) & ~3) + 3 = 7, the next
        // index at phase 4.
        int read_index = ((m_read_index - m_8_displacement) + n - 1 & ~(n - 1)) + m_8_displacement;
        int in_segment;
        // An aligned index at or past the segment end means the rest of the segment is padding, so
        // hop_and_adjust continues the alignment in the next segment.
        for(in_segment = m_current_segment_end - read_index; in_segment <= 0;)
        {
            read_index = hop_and_adjust(n);
            in_segment = m_current_segment_end - read_index;
        }

        if(in_segment >= n)
        {
            m_data = m_current_segment_data;
            m_read_index = read_index + n;
            return read_index;
        }
        // The value straddles the boundary. The part in this segment is copied to scratch offset
        // 0, then each later segment supplies more from just after its skip. Example: n 8 with 3
        // octets left copies 3 here and 5 from the next segment.
        int remaining = n - in_segment;
        m_buffer.copy_octets(read_index - m_current_segment_offset, m_cross_segment_scratch_holder, 0, in_segment);
        m_read_index += in_segment;
        int copied = in_segment;
        int chunk = 0;
        for(; copied < n; copied += chunk)
        {
            if(!advance_segment() || available() < n - copied)
            {
                close(true);
                throw new MARSHAL(CoreExceptionMessages.NO_DATA_LEFT_IN_STREAM_MSG, 1230242049, CompletionStatus.COMPLETED_NO);
            }
            chunk = Math.min(remaining, m_current_segment_end - m_read_index);
            // Buffer positions count from the current segment's start, so m_current_skip is the
            // new segment's first stream octet.
            m_buffer.copy_octets(m_current_skip, m_cross_segment_scratch_holder, copied, chunk);
            remaining -= chunk;
        }

        m_data = m_cross_segment_scratch;
        m_read_index += chunk;
        read_index = 0;
        return read_index;
    }

    /**
     * Each primitive read first lets read_chunk_length consume a pending chunk length, then
     * decodes at the index adjust_n chose, in whichever RawData m_data names.
     */
    private final byte read_1()
    {
        if(m_is_chunked)
            read_chunk_length();
        int read_index = adjust_n(1);
        return m_data.get_byte(read_index);
    }

    private final short read_2()
    {
        if(m_is_chunked)
            read_chunk_length();
        int read_index = adjust_n(2);
        return m_data.get_short(read_index, m_big_endian);
    }

    private final int read_4()
    {
        if(m_is_chunked)
            read_chunk_length();
        int read_index = adjust_n(4);
        return m_data.get_int(read_index, m_big_endian);
    }

    /**
     * When m_four_shifted is set, the value is placed at phase 4 mod 8 and read as two four-octet
     * words. Otherwise adjust_n aligns all eight octets like any other primitive.
     */
    private final long read_8()
    {
        if(m_is_chunked)
            read_chunk_length();
        if(m_four_shifted)
        {
            // Rounds up to the next phase 4 mod 8: phase 4 stays 4, and phases 5 to 12 give 12.
            int read_index = ((m_read_index - m_8_displacement + 3 & -8) + m_8_displacement + 4);
            // If that index lies past the segment, the stream moves to the next segment and leaves
            // alignment to the adjust_n inside read_4.
            if(read_index > m_current_segment_end)
            {
                if(!advance_segment())
                {
                    close(true);
                    throw new MARSHAL(CoreExceptionMessages.NO_DATA_LEFT_IN_STREAM_MSG, 1230242049, CompletionStatus.COMPLETED_NO);
                }
            } else
            {
                m_read_index = read_index;
            }
            if(m_big_endian)
                return (long)read_4() << 32 | read_4() & 0xffffffffL;
            int low = read_4();
            return (long)read_4() << 32 | (long)low & 0xffffffffL;
        } else
        {
            int read_index = adjust_n(8);
            return m_data.get_long(read_index, m_big_endian);
        }
    }

    /**
     * Copies octets without alignment, segment by segment. Each pass takes what the current
     * segment holds; if more is needed, hop_and_adjust(1) moves to the next segment, where unit
     * alignment leaves the index at its first stream octet. The bounds of buf are checked before
     * anything is read.
     */
    public final void byte_arraycopy_in(byte buf[], int offset, int length)
    {
        if(offset < 0 || length < 0 || offset + length > buf.length)
        {
            close(true);
            throw new IndexOutOfBoundsException();
        }
        int chunk;
        for(int read_index = m_read_index; length > 0;)
        {
            chunk = read_index + length <= m_current_segment_end ? length : m_current_segment_end - read_index;
            m_current_segment_data.get_octets(read_index, buf, offset, chunk);
            m_read_index = read_index + chunk;
            length -= chunk;
            if(length > 0)
            {
                offset += chunk;
                read_index = hop_and_adjust(1);
            }
        }

    }

    /**
     * Hashes the next length octets without consuming them: hash = hash + octet + (hash << 8) over
     * signed octets. Example: octets 1 and 2 give 1, then 1 + 2 + 256 = 259. Octets of 128 or more
     * add negative values.
     */
    public int hash_octet_array(int length)
    {
        int in_segment = current_segment_available();
        if(length > in_segment)
            ensure_buffered(length);
        int hash = 0;
        int index = m_read_index;
        in_segment = length <= current_segment_available() ? length : in_segment;
        for(RawData rawdata = m_current_segment_data; index < m_read_index + in_segment; index++)
            hash += rawdata.get_byte(index) + (hash << 8);

        int remaining = length - in_segment;
        while(remaining > 0) 
        {
            Segment segment = peek_segment();
            if(segment == null)
            {
                close(true);
                throw new IndexOutOfBoundsException();
            }
            // Look-ahead honours the skip that append recorded for each later segment.
            Integer integer = (Integer)m_skip_cache.get(segment);
            int skip = integer != null ? integer.intValue() : 0;
            int start = segment.offset() + skip;
            int count = remaining <= segment.length() - skip ? remaining : segment.length() - skip;
            RawData segment_data = segment.data();
            for(int i = start; i < start + count; i++)
                hash += segment_data.get_byte(i) + (hash << 8);

            remaining -= count;
            // Puts the buffer's segment cursor back when look-ahead ends, so the stream is where
            // it was.
            if(remaining == 0)
                restore_segment_cursor();
        }
        return hash;
    }

    /**
     * Tests whether the next octets equal value, without consuming them. It stops at the first
     * mismatch and restores the segment cursor if it had looked ahead.
     */
    public boolean compare_octet_array(byte value[])
    {
        int in_segment = current_segment_available();
        int length = value.length;
        if(length > in_segment)
            ensure_buffered(length);
        int index = m_read_index;
        in_segment = length <= in_segment ? length : in_segment;
        for(RawData rawdata = m_current_segment_data; index < m_read_index + in_segment; index++)
            if(rawdata.get_byte(index) != value[index - m_read_index])
                return false;

        int remaining = length - in_segment;
        while(remaining > 0) 
        {
            Segment segment = peek_segment();
            if(segment == null)
            {
                close(true);
                throw new IndexOutOfBoundsException();
            }
            Integer integer = (Integer)m_skip_cache.get(segment);
            int skip = integer != null ? integer.intValue() : 0;
            int start = segment.offset() + skip;
            int count = remaining <= segment.length() - skip ? remaining : segment.length() - skip;
            RawData segment_data = segment.data();
            for(int i = start; i < start + count; i++)
                if(segment_data.get_byte(i) != value[(value.length - remaining) + (i - start)])
                {
                    restore_segment_cursor();
                    return false;
                }

            remaining -= count;
            if(remaining == 0)
                restore_segment_cursor();
        }
        return true;
    }

    /**
     * Copies the next length octets into a new array without consuming them, walking later
     * segments with their skips.
     */
    private byte[] peek_octets(int length)
    {
        int in_segment = current_segment_available();
        if(length > in_segment)
            ensure_buffered(length);
        byte octets[] = new byte[length];
        int index = m_read_index;
        in_segment = length <= in_segment ? length : in_segment;
        m_current_segment_data.get_octets(index, octets, 0, in_segment);
        int remaining = length - in_segment;
        while(remaining > 0) 
        {
            Segment segment = peek_segment();
            if(segment == null)
            {
                close(true);
                throw new IndexOutOfBoundsException();
            }
            Integer integer = (Integer)m_skip_cache.get(segment);
            int skip = integer != null ? integer.intValue() : 0;
            int start = segment.offset() + skip;
            int count = remaining <= segment.length() - skip ? remaining : segment.length() - skip;
            segment.data().get_octets(start, octets, octets.length - remaining, count);
            remaining -= count;
            if(remaining == 0)
                restore_segment_cursor();
        }
        return octets;
    }

    /**
     * Returns the octet that lies offset positions past the read index, without consuming it.
     * Beyond the current segment it walks later segments with their skips. Example: 3 octets left
     * and offset 5 give the octet 2 past the next segment's skip.
     */
    public byte peek_octet(int offset)
    {
        if(m_is_chunked)
            read_chunk_length();
        byte octet = 0;
        if(offset > current_segment_available())
        {
            ensure_buffered(offset);
            int remaining;
            for(remaining = offset - current_segment_available(); remaining > 0;)
            {
                Segment segment = peek_segment();
                if(segment == null)
                {
                    close(true);
                    throw new IndexOutOfBoundsException();
                }
                Integer integer = (Integer)m_skip_cache.get(segment);
                int skip = integer != null ? integer.intValue() : 0;
                if(remaining < segment.length() - skip)
                {
                    octet = segment.data().get_byte(segment.offset() + skip + remaining);
                    remaining = 0;
                } else
                {
                    remaining -= segment.length() - skip;
                }
                if(remaining == 0)
                    restore_segment_cursor();
            }

        } else
        {
            octet = m_current_segment_data.get_byte(m_read_index + offset);
        }
        return octet;
    }

    /**
     * Reads the next four-aligned int without consuming it, so read_chunk_length can inspect the
     * coming word. If the int straddles segments, its octets are gathered in scratch. If it starts
     * exactly at the next segment, it is read there in place after that segment's skip.
     */
    private final int peek_4()
    {
        if(m_is_chunked)
            read_chunk_length();
        // Example: phase 5 rounds to phase 8.
        int read_index = ((m_read_index - m_8_displacement + 3 & -4) + m_8_displacement);
        ensure_buffered((read_index - m_read_index) + 4);
        RawData rawdata;
        if(read_index + 4 > m_current_segment_end)
        {
            int in_segment = m_current_segment_end - read_index;
            int rest = 4 - in_segment;
            if(in_segment > 0)
            {
                m_buffer.copy_octets(m_read_index - m_current_segment_offset, m_cross_segment_scratch_holder, 0, in_segment);
                Segment segment = peek_segment();
                if(segment == null)
                {
                    close(true);
                    throw new MARSHAL(CoreExceptionMessages.NO_DATA_LEFT_IN_STREAM_MSG, 1230242049, CompletionStatus.COMPLETED_NO);
                }
                Integer integer = (Integer)m_skip_cache.get(segment);
                int skip = integer != null ? integer.intValue() : 0;
                m_buffer.copy_octets(m_current_segment_length + skip, m_cross_segment_scratch_holder, in_segment, rest);
                restore_segment_cursor();
                read_index = 0;
                rawdata = m_cross_segment_scratch;
            } else
            {
                Segment segment = peek_segment();
                if(segment == null)
                {
                    close(true);
                    throw new MARSHAL(CoreExceptionMessages.NO_DATA_LEFT_IN_STREAM_MSG, 1230242049, CompletionStatus.COMPLETED_NO);
                }
                Integer integer = (Integer)m_skip_cache.get(segment);
                // read_index − segment end is how far into the next segment the aligned int
                // begins.
                read_index = segment.offset() + (integer != null ? integer.intValue() : 0) + (read_index - m_current_segment_end);
                rawdata = segment.data();
                restore_segment_cursor();
            }
        } else
        {
            rawdata = m_current_segment_data;
        }
        return rawdata.get_int(read_index, m_big_endian);
    }

    /**
     * Thread contexts are not supported; the stream is closed and NO_IMPLEMENT thrown.
     */
    public void set_context(ThreadContext threadcontext)
    {
        close(true);
        throw new NO_IMPLEMENT(CoreExceptionMessages.SET_CONTEXT_NOT_IMPL_MSG, 1230242063, CompletionStatus.COMPLETED_NO);
    }

    /**
     * Octets from 1 to 127 read as true. 0 and octets of 128 or more read as false, because the
     * byte is signed.
     */
    public final boolean read_boolean()
    {
        return read_1() > 0;
    }

    public final char read_char()
    {
        get_char_canonical_encoding();
        char c = '\0';
        if(m_char_canonical_encoding == 65537)
        {
            c = (char)(read_1() & 0xff);
        } else
        {
            int index = adjust_n(1);
            StringHolder stringholder = new StringHolder(null);
            IntHolder intholder = new IntHolder(0);
            try
            {
                m_char_converter.octet_to_char(m_data, index, 1, stringholder, intholder);
                c = stringholder.value.charAt(0);
            }
            catch(Exception exception)
            {
                close(true);
                throw new DATA_CONVERSION((new StringBuffer()).append(CoreExceptionMessages.ENCODING_NOT_SUPPORTED_MSG).append("0x").append(Integer.toHexString(m_char_canonical_encoding)).append(" [").append(m_char_converter.codeset_name()).append("], rootCause:").append(exception).toString(), 1230242056, CompletionStatus.COMPLETED_NO);
            }
        }
        return c;
    }

    /**
     * Decodes one wide character according to m_CDR_wide_character_encoding. Modes other than 0 to
     * 3 fall to default and return '\0' without reading.
     */
    public final char read_wchar()
    {
        if(m_is_chunked)
            read_chunk_length();
        char c = '\0';
        switch(m_CDR_wide_character_encoding)
        {
        default:
            break;

        case 0: // '\0'
            close(true);
            throw new MARSHAL(CoreExceptionMessages.NO_ENCODING_FOR_WCHAR_MSG, 1230242061, CompletionStatus.COMPLETED_NO);

        case 1: // '\001'
            get_wchar_canonical_encoding();
            // For codeset 65801 the unit is read big-endian. If it is a byte-order mark, the mark
            // is dropped and the next unit is read in the order the mark gives.
            if(m_wchar_canonical_encoding == 65801)
            {
                c = read_2_specific_endianism(true);
                if(CodeSetUtility.is_utf16_bom(c))
                    c = read_2_specific_endianism(CodeSetUtility.is_big_endian_utf16_bom(c));
            } else
            if(m_wchar_canonical_encoding >= 65792 && m_wchar_canonical_encoding <= 65794)
            {
                c = read_2_specific_endianism(m_big_endian);
            } else
            {
                int index = adjust_n(2);
                StringHolder stringholder = new StringHolder(null);
                IntHolder intholder = new IntHolder(0);
                try
                {
                    m_wchar_converter.octet_to_char(m_data, index, 2, stringholder, intholder, m_big_endian);
                    c = stringholder.value.charAt(0);
                }
                catch(Exception exception)
                {
                    close(true);
                    throw new DATA_CONVERSION((new StringBuffer()).append(CoreExceptionMessages.ENCODING_NOT_SUPPORTED_MSG).append("0x").append(Integer.toHexString(m_wchar_canonical_encoding)).append(" [").append(m_wchar_converter.codeset_name()).append("], rootCause:").append(exception).toString(), 1230242052, CompletionStatus.COMPLETED_NO);
                }
            }
            break;

        case 2: // '\002'
            get_wchar_canonical_encoding();
            // Mode 2 puts the character's octet count in front of it, and the units are read
            // without alignment.
            byte octet_count = read_1();
            if(m_wchar_canonical_encoding == 65801)
            {
                c = read_2_specific_endianism_unaligned(true);
                // A mark that fills the whole two-octet character leaves nothing to return, so it
                // is rejected.
                if(CodeSetUtility.is_utf16_bom(c))
                    if(octet_count == 2)
                    {
                        close(true);
                        throw new DATA_CONVERSION(CoreExceptionMessages.WCHAR_OUT_OF_RANGE_MSG, 1230242052, CompletionStatus.COMPLETED_NO);
                    } else
                    {
                        c = read_2_specific_endianism_unaligned(CodeSetUtility.is_big_endian_utf16_bom(c));
                    }
            } else
            if(m_wchar_canonical_encoding >= 65792 && m_wchar_canonical_encoding <= 65794)
            {
                c = read_2_specific_endianism_unaligned(m_big_endian);
            } else
            {
                RawData rawdata;
                int index;
                // The converter reads octet_count octets in place when the segment holds them;
                // otherwise they are copied out first.
                if(current_segment_available() >= octet_count)
                {
                    rawdata = m_current_segment_data;
                    index = m_read_index;
                    m_read_index += octet_count;
                } else
                {
                    index = 0;
                    byte octets[] = new byte[octet_count];
                    read_octet_array(octets, 0, octet_count);
                    rawdata = new ByteArrayRawDataImpl(octets);
                }
                StringHolder stringholder = new StringHolder(null);
                IntHolder intholder = new IntHolder(0);
                try
                {
                    m_wchar_converter.octet_to_char(rawdata, index, octet_count, stringholder, intholder, m_big_endian);
                    c = stringholder.value.charAt(0);
                }
                catch(Exception exception)
                {
                    close(true);
                    throw new DATA_CONVERSION((new StringBuffer()).append(CoreExceptionMessages.ENCODING_NOT_SUPPORTED_MSG).append("0x").append(Integer.toHexString(m_wchar_canonical_encoding)).append(" [").append(m_wchar_converter.codeset_name()).append("], rootCause:").append(exception).toString(), 1230242052, CompletionStatus.COMPLETED_NO);
                }
            }
            break;

        // Mode 3 takes the aligned short directly as the character, with no codeset conversion.
        case 3: // '\003'
            c = (char)read_2();
            break;
        }
        return c;
    }

    public final byte read_octet()
    {
        return read_1();
    }

    public final short read_short()
    {
        return read_2();
    }

    /**
     * Unsigned CORBA types come back in the same-width signed Java type; callers reinterpret the
     * bits.
     */
    public final short read_ushort()
    {
        return read_2();
    }

    public final int read_long()
    {
        return read_4();
    }

    public final int read_ulong()
    {
        return read_4();
    }

    public final long read_longlong()
    {
        return read_8();
    }

    public final long read_ulonglong()
    {
        return read_8();
    }

    /**
     * The IEEE bit pattern is read as an int and reinterpreted, so NaN payloads and signed zeros
     * pass through unchanged.
     */
    public final float read_float()
    {
        return Float.intBitsToFloat(read_4());
    }

    public final double read_double()
    {
        return Double.longBitsToDouble(read_8());
    }

    /**
     * Reads the length word, then the string, decoded with the stream's char codeset.
     */
    public final String read_string()
    {
        get_char_canonical_encoding();
        return read_string(read_4(), m_char_converter, m_char_canonical_encoding);
    }

    /**
     * Decodes with a codeset chosen by the caller, creating a converter for it on each call.
     */
    public final String read_string(int codeset_id)
    {
        CharConverter charconverter = get_char_converter(codeset_id);
        return read_string(read_4(), charconverter, codeset_id);
    }

    /**
     * The length includes the terminating octet. Below 1 it gives null when null strings are
     * allowed and MARSHAL otherwise; length 1 gives an empty string. Example: length 4 converts 3
     * octets, in place if the segment holds them, and then consumes the terminator.
     */
    private final String read_string(int length, CharConverter char_converter, int codeset_id)
    {
        if(length < 1)
        {
            if(allows_null_strings())
                return null;
            close(true);
            throw new MARSHAL(CoreExceptionMessages.EMPTY_STRING_MSG, 1230242050, CompletionStatus.COMPLETED_NO);
        }
        if(length >= MAX_STRING_OCTETS)
        {
            close(true);
            throw new MARSHAL(CoreExceptionMessages.STRING_TOO_LONG_MSG, 1230242048, CompletionStatus.COMPLETED_NO);
        }
        String s;
        if(length > 1)
        {
            RawData rawdata;
            int index;
            if(current_segment_available() >= length - 1)
            {
                rawdata = m_current_segment_data;
                index = m_read_index;
                m_read_index += length - 1;
            } else
            {
                byte octets[] = new byte[length - 1];
                read_octet_array(octets, 0, length - 1);
                rawdata = new ByteArrayRawDataImpl(octets);
                index = 0;
            }
            StringHolder stringholder = new StringHolder(null);
            IntHolder intholder = new IntHolder(0);
            try
            {
                char_converter.octet_to_char(rawdata, index, length - 1, stringholder, intholder);
                s = stringholder.value;
            }
            catch(Exception exception)
            {
                close(true);
                throw new DATA_CONVERSION((new StringBuffer()).append(CoreExceptionMessages.ENCODING_NOT_SUPPORTED_MSG).append("0x").append(Integer.toHexString(codeset_id)).append(" [").append(char_converter.codeset_name()).append("], rootCause:").append(exception).toString(), 1230242054, CompletionStatus.COMPLETED_NO);
            }
        } else
        {
            s = new String();
        }
        // Consumes the terminating octet without checking its value.
        read_1();
        return s;
    }

    /**
     * Reads a string at the cursor without moving it, always with the stream's char codeset.
     * data_offset is the distance from m_read_index to the first string octet: a read index at
     * phase 2 puts the length at phase 4, so data_offset is 6.
     */
    public final String peek_string()
    {
        if(m_is_chunked)
            read_chunk_length();
        int read_index = ((m_read_index - m_8_displacement + 3 & -4) + m_8_displacement);
        ensure_buffered((read_index - m_read_index) + 4);
        int data_offset;
        RawData rawdata;
        if(read_index + 4 > m_current_segment_end)
        {
            int in_segment = m_current_segment_end - read_index;
            int rest = 4 - in_segment;
            data_offset = m_current_segment_end - m_read_index + rest;
            if(in_segment > 0)
            {
                m_buffer.copy_octets(m_read_index - m_current_segment_offset, m_cross_segment_scratch_holder, 0, in_segment);
                Segment segment = peek_segment();
                if(segment == null)
                {
                    close(true);
                    throw new MARSHAL(CoreExceptionMessages.NO_DATA_LEFT_IN_STREAM_MSG, 1230242049, CompletionStatus.COMPLETED_NO);
                }
                Integer integer = (Integer)m_skip_cache.get(segment);
                int skip = integer != null ? integer.intValue() : 0;
                m_buffer.copy_octets(m_current_segment_length + skip, m_cross_segment_scratch_holder, in_segment, rest);
                restore_segment_cursor();
                read_index = 0;
                rawdata = m_cross_segment_scratch;
            } else
            {
                Segment segment = peek_segment();
                if(segment == null)
                {
                    close(true);
                    throw new MARSHAL(CoreExceptionMessages.NO_DATA_LEFT_IN_STREAM_MSG, 1230242049, CompletionStatus.COMPLETED_NO);
                }
                read_index -= m_current_segment_end;
                rawdata = segment.data();
            }
        } else
        {
            data_offset = (read_index + 4) - m_read_index;
            rawdata = m_current_segment_data;
        }
        int length = rawdata.get_int(read_index, m_big_endian);
        if(length < 1)
        {
            if(allows_null_strings())
                return null;
            close(true);
            throw new MARSHAL(CoreExceptionMessages.EMPTY_STRING_MSG, 1230242050, CompletionStatus.COMPLETED_NO);
        }
        if(length >= MAX_STRING_OCTETS)
        {
            close(true);
            throw new MARSHAL(CoreExceptionMessages.STRING_TOO_LONG_MSG, 1230242048, CompletionStatus.COMPLETED_NO);
        }
        String s;
        if(length > 1)
        {
            // The terminator is not returned, so one fewer octet is gathered. Nothing is consumed,
            // so it is not read either.
            length--;
            int octet_count = length;
            int in_segment = current_segment_available();
            if(octet_count + data_offset > in_segment)
                ensure_buffered(octet_count + data_offset);
            byte octets[] = new byte[octet_count];
            int index = m_read_index + data_offset;
            in_segment = octet_count <= in_segment - data_offset ? octet_count : in_segment - data_offset;
            m_current_segment_data.get_octets(index, octets, 0, in_segment);
            int remaining = octet_count - in_segment;
            while(remaining > 0) 
            {
                Segment segment = peek_segment();
                if(segment == null)
                {
                    close(true);
                    throw new IndexOutOfBoundsException();
                }
                Integer integer = (Integer)m_skip_cache.get(segment);
                int skip = integer != null ? integer.intValue() : 0;
                int start = segment.offset() + skip;
                int count = remaining <= segment.length() - skip ? remaining : segment.length() - skip;
                segment.data().get_octets(start, octets, octets.length - remaining, count);
                remaining -= count;
                if(remaining == 0)
                    restore_segment_cursor();
            }
            get_char_canonical_encoding();
            StringHolder stringholder = new StringHolder(null);
            IntHolder intholder = new IntHolder(0);
            try
            {
                m_char_converter.octet_to_char(new ByteArrayRawDataImpl(octets), 0, octets.length, stringholder, intholder);
                s = stringholder.value;
            }
            catch(Exception exception)
            {
                close(true);
                throw new DATA_CONVERSION((new StringBuffer()).append(CoreExceptionMessages.ENCODING_NOT_SUPPORTED_MSG).append("0x").append(Integer.toHexString(m_char_canonical_encoding)).append(" [").append(m_char_converter.codeset_name()).append("], rootCause:").append(exception).toString(), 1230242054, CompletionStatus.COMPLETED_NO);
            }
        } else
        {
            s = new String();
        }
        return s;
    }

    /**
     * Decodes a wide string according to m_CDR_wide_character_encoding. Modes other than 0 to 3
     * fall to default and return null without reading.
     */
    public final String read_wstring()
    {
        String s = null;
        switch(m_CDR_wide_character_encoding)
        {
        default:
            break;

        case 0: // '\0'
            close(true);
            throw new MARSHAL(CoreExceptionMessages.NO_ENCODING_FOR_WCHAR_MSG, 1230242061, CompletionStatus.COMPLETED_NO);

        case 1: // '\001'
            // In mode 1 the length counts two-octet units, including a terminating unit that
            // read_2 consumes and drops at the end. Example: length 3 gives two characters from
            // four octets.
            int length = read_4();
            if(length < 1)
            {
                if(allows_null_strings())
                    return null;
                close(true);
                throw new MARSHAL(CoreExceptionMessages.EMPTY_WSTRING_MSG, 1230242050, CompletionStatus.COMPLETED_NO);
            }
            if(length >= MAX_STRING_OCTETS / 2)
            {
                close(true);
                throw new MARSHAL(CoreExceptionMessages.EMPTY_WSTRING_MSG, 1230242048, CompletionStatus.COMPLETED_NO);
            }
            get_wchar_canonical_encoding();
            if(m_wchar_canonical_encoding == 65801)
            {
                if(length > 1)
                {
                    char chars[] = new char[length - 1];
                    chars[0] = read_2_specific_endianism(true);
                    boolean big_endian = true;
                    int start = 0;
                    // A leading byte-order mark is left out of the result and decides the byte
                    // order of the remaining units; without one, big-endian is used.
                    if(CodeSetUtility.is_utf16_bom(chars[0]))
                    {
                        start = 1;
                        big_endian = CodeSetUtility.is_big_endian_utf16_bom(chars[0]);
                    }
                    for(int i = 1; i < chars.length; i++)
                        chars[i] = read_2_specific_endianism(big_endian);

                    s = new String(chars, start, chars.length - start);
                } else
                {
                    s = new String();
                }
                read_2();
            } else
            if(m_wchar_canonical_encoding >= 65792 && m_wchar_canonical_encoding <= 65794)
            {
                if(length > 1)
                {
                    char chars[] = new char[length - 1];
                    for(int i = 0; i < chars.length; i++)
                        chars[i] = read_2_specific_endianism(m_big_endian);

                    s = new String(chars);
                } else
                {
                    s = new String();
                }
                read_2();
            } else
            {
                // Example: length 4 gives 3 units, or 6 octets, for the converter.
                int octet_count = length * 2 - 2;
                RawData rawdata;
                int index;
                if(current_segment_available() >= octet_count)
                {
                    index = m_read_index;
                    rawdata = m_current_segment_data;
                    m_read_index += octet_count;
                } else
                {
                    index = 0;
                    byte octets[] = new byte[octet_count];
                    read_octet_array(octets, 0, octet_count);
                    rawdata = new ByteArrayRawDataImpl(octets);
                }
                StringHolder stringholder = new StringHolder(null);
                IntHolder intholder = new IntHolder(0);
                try
                {
                    m_wchar_converter.octet_to_char(rawdata, index, octet_count, stringholder, intholder, m_big_endian);
                    s = stringholder.value;
                }
                catch(Exception exception)
                {
                    close(true);
                    throw new DATA_CONVERSION((new StringBuffer()).append(CoreExceptionMessages.ENCODING_NOT_SUPPORTED_MSG).append("0x").append(Integer.toHexString(m_wchar_canonical_encoding)).append(" [").append(m_wchar_converter.codeset_name()).append("], rootCause:").append(exception).toString(), 1230242050, CompletionStatus.COMPLETED_NO);
                }
                read_2();
            }
            break;

        case 2: // '\002'
            // Mode 2 counts octets and has no terminator. A count of 0 gives an empty string,
            // never null.
            int octet_count = read_4();
            if(octet_count < 0)
            {
                close(true);
                throw new MARSHAL(CoreExceptionMessages.EMPTY_WSTRING_MSG, 1230242050, CompletionStatus.COMPLETED_NO);
            }
            if(octet_count >= MAX_STRING_OCTETS)
            {
                close(true);
                throw new MARSHAL(CoreExceptionMessages.WSTRING_TOO_LONG_MSG, 1230242048, CompletionStatus.COMPLETED_NO);
            }
            get_wchar_canonical_encoding();
            if(m_wchar_canonical_encoding == 65801)
            {
                if(octet_count > 0)
                {
                    // Units are read unaligned, two octets each, so chars holds octet_count / 2
                    // entries.
                    char chars[] = new char[octet_count / 2];
                    chars[0] = read_2_specific_endianism_unaligned(true);
                    boolean big_endian = true;
                    int start = 0;
                    if(CodeSetUtility.is_utf16_bom(chars[0]))
                    {
                        start = 1;
                        big_endian = CodeSetUtility.is_big_endian_utf16_bom(chars[0]);
                    }
                    for(int i = 1; i < chars.length; i++)
                        chars[i] = read_2_specific_endianism_unaligned(big_endian);

                    s = new String(chars, start, chars.length - start);
                } else
                {
                    s = new String();
                }
            } else
            if(m_wchar_canonical_encoding >= 65792 && m_wchar_canonical_encoding <= 65794)
            {
                if(octet_count > 0)
                {
                    char chars[] = new char[octet_count / 2];
                    for(int i = 0; i < chars.length; i++)
                        chars[i] = read_2_specific_endianism_unaligned(m_big_endian);

                    s = new String(chars);
                } else
                {
                    s = new String();
                }
            } else
            {
                RawData rawdata;
                int index;
                if(current_segment_available() >= octet_count)
                {
                    index = m_read_index;
                    rawdata = m_current_segment_data;
                    m_read_index += octet_count;
                } else
                {
                    index = 0;
                    byte octets[] = new byte[octet_count];
                    read_octet_array(octets, 0, octet_count);
                    rawdata = new ByteArrayRawDataImpl(octets);
                }
                StringHolder stringholder = new StringHolder(null);
                IntHolder intholder = new IntHolder(0);
                try
                {
                    m_wchar_converter.octet_to_char(rawdata, index, octet_count, stringholder, intholder, m_big_endian);
                    s = stringholder.value;
                }
                catch(Exception exception)
                {
                    close(true);
                    throw new DATA_CONVERSION((new StringBuffer()).append(CoreExceptionMessages.ENCODING_NOT_SUPPORTED_MSG).append("0x").append(Integer.toHexString(m_wchar_canonical_encoding)).append(" [").append(m_wchar_converter.codeset_name()).append("], rootCause:").append(exception).toString(), 1230242050, CompletionStatus.COMPLETED_NO);
                }
            }
            break;

        case 3: // '\003'
            // Mode 3 counts units including the terminator. Each unit is an aligned short taken
            // as-is, and the terminator is read and dropped.
            int char_count = read_4();
            if(char_count < 1)
            {
                if(allows_null_strings())
                    return null;
                close(true);
                throw new MARSHAL(CoreExceptionMessages.EMPTY_WSTRING_MSG, 1230242050, CompletionStatus.COMPLETED_NO);
            }
            if(char_count >= MAX_STRING_OCTETS / 2)
            {
                close(true);
                throw new MARSHAL(CoreExceptionMessages.WSTRING_TOO_LONG_MSG, 1230242048, CompletionStatus.COMPLETED_NO);
            }
            char chars[] = new char[char_count - 1];
            for(int i = 0; i < chars.length; i++)
                chars[i] = (char)read_2();

            s = new String(chars);
            read_2();
            break;
        }
        return s;
    }

    /**
     * Aligned two-octet read in a chosen byte order, independent of m_big_endian.
     */
    private final char read_2_specific_endianism(boolean big_endian)
    {
        int read_index = adjust_n(2);
        return (char)m_data.get_short(read_index, big_endian);
    }

    /**
     * Two-octet read with no alignment. Inside the segment it decodes in place; across the
     * boundary it joins two single-octet reads.
     */
    private final char read_2_specific_endianism_unaligned(boolean big_endian)
    {
        if(m_read_index + 2 <= m_current_segment_end)
        {
            m_data = m_current_segment_data;
            char c = (char)m_data.get_short(m_read_index, big_endian);
            m_read_index += 2;
            return c;
        }
        byte low;
        byte high;
        if(big_endian)
        {
            high = read_1();
            low = read_1();
        } else
        {
            low = read_1();
            high = read_1();
        }
        // Example: high 0x12 and low 0x34 give 0x1234. The low octet is masked because bytes are
        // signed.
        return (char)((high << 8) + (low & 0xff));
    }

    public final org.omg.CORBA.Object read_Object()
    {
        return read_Object(null);
    }

    /**
     * The ORB's object demarshaller reads the reference. When a stub class is given and the
     * reference is not null, the reference's delegate is moved onto a new instance of that class.
     */
    public final org.omg.CORBA.Object read_Object(Class clz)
    {
        org.omg.CORBA.Object obj = OrbixWeb.ORB(m_orb).it_demarshal_object(this);
        if(clz != null && obj != null)
            return loadStub((ObjectImpl)obj, clz);
        else
            return obj;
    }

    /**
     * Builds a stub of class clz around the object's delegate. Failures become MARSHAL, while
     * ThreadDeath is rethrown so thread stops still work. With no class, the object itself is
     * returned.
     */
    protected static ObjectImpl loadStub(ObjectImpl objectimpl, Class clz)
    {
        IOR ior = ((IORProxy)objectimpl._get_delegate()).get_ior();
        Delegate delegate = objectimpl._get_delegate();
        if(clz != null)
        {
            try
            {
                return newStub(clz, delegate);
            }
            catch(Throwable throwable)
            {
                if(throwable instanceof ThreadDeath)
                    throw (ThreadDeath)throwable;
                throw new MARSHAL(CoreExceptionMessages.FAILED_TO_LOAD_STUB_MSG, 1230242075, CompletionStatus.COMPLETED_NO);
            }
        }
        try
        {
            if(ior.type_id().length() > 0);
            return objectimpl;
        }
        catch(Throwable throwable)
        {
            if(throwable instanceof ThreadDeath)
                throw (ThreadDeath)throwable;
            throw new MARSHAL(CoreExceptionMessages.FAILED_TO_LOAD_STUB_MSG, 1230242075, CompletionStatus.COMPLETED_NO);
        }
    }

    /**
     * First tries a no-argument constructor followed by _set_delegate. If that throws, it looks
     * for a constructor taking a Delegate. Reflection failures in the fallback become MARSHAL.
     */
    protected static ObjectImpl newStub(Class clz, Delegate delegate)
    {
        try
        {
            ObjectImpl objectimpl = (ObjectImpl)clz.newInstance();
            objectimpl._set_delegate(delegate);
            return objectimpl;
        }
        catch(Throwable throwable)
        {
            if(throwable instanceof ThreadDeath)
                throw (ThreadDeath)throwable;
            try
            {
                Class param_types[] = new Class[1];
                param_types[0] = Class.forName("org.omg.CORBA.portable.Delegate");
                Object args[] = new Object[1];
                args[0] = delegate;
                java.lang.reflect.Constructor constructor = clz.getConstructor(param_types);
                return (ObjectImpl)constructor.newInstance(args);
            }
            catch(IllegalAccessException _ex2)
            {
                throw new MARSHAL(CoreExceptionMessages.FAILED_TO_INST_DELAGATE_MSG, 1230242076, CompletionStatus.COMPLETED_NO);
            }
            catch(InvocationTargetException _ex3)
            {
                throw new MARSHAL(CoreExceptionMessages.FAILED_TO_INST_DELAGATE_MSG, 1230242076, CompletionStatus.COMPLETED_NO);
            }
            catch(InstantiationException _ex4)
            {
                throw new MARSHAL(CoreExceptionMessages.FAILED_TO_INST_DELAGATE_MSG, 1230242076, CompletionStatus.COMPLETED_NO);
            }
            catch(NoSuchMethodException _ex5)
            {
                throw new MARSHAL(CoreExceptionMessages.FAILED_TO_INST_DELAGATE_MSG, 1230242076, CompletionStatus.COMPLETED_NO);
            }
            catch(ClassNotFoundException _ex7)
            {
                throw new MARSHAL(CoreExceptionMessages.FAILED_TO_INST_DELAGATE_MSG, 1230242076, CompletionStatus.COMPLETED_NO);
            }
        }
    }

    public final TypeCode read_TypeCode()
    {
        return unmarshal_TypeCode(null);
    }

    /**
     * Reads a kind word and builds the TypeCode it names. recursionpositions holds the enclosing
     * struct, union and value types whose reading is still in progress.
     */
    private TypeCode unmarshal_TypeCode(RecursionPositions recursionpositions)
    {
        int kind = read_ulong();
        // Cache keys are the stream index just after a kind word. An indirection target is
        // computed just after its offset word. Example: a kind word at 100 gets key 104; an offset
        // word at 200 holding −100 gives 204 − 100 = 104.
        int position = stream_index();
        TypeCode typecode = null;
        switch(kind)
        {
        case 0: // '\0'
        case 1: // '\001'
        case 2: // '\002'
        case 3: // '\003'
        case 4: // '\004'
        case 5: // '\005'
        case 6: // '\006'
        case 7: // '\007'
        case 8: // '\b'
        case 9: // '\t'
        case 10: // '\n'
        case 11: // '\013'
        case 12: // '\f'
        case 13: // '\r'
        case 23: // '\027'
        case 24: // '\030'
        case 26: // '\032'
            // Kinds with no parameters map to the ORB's shared primitive TypeCodes.
            typecode = m_orb.get_primitive_tc(TCKind.from_int(kind));
            break;

        case -1: 
            int indirection = read_long();
            // An indirection is first resolved from the cache of completed TypeCodes, which is
            // shared with the parent streams.
            TypeCode cached = (TypeCode)typecode_cache().get(new Integer(stream_index() + indirection));
            if(cached != null)
                return cached;
            String recursive_id;
            // A target that is still being built is in recursionpositions but not yet in the
            // cache; it becomes a recursive TypeCode referring to that type's id.
            if(recursionpositions != null && (recursive_id = recursionpositions.get_id(stream_index() + indirection)) != null)
                return m_orb.create_recursive_tc(recursive_id);
            close(true);
            throw new MARSHAL(CoreExceptionMessages.INDIRECTED_TYPECODE_NOTFOUND_MSG, 1230242054, CompletionStatus.COMPLETED_NO);

        case 14: // '\016'
            // Complex kinds carry their parameters in an encapsulation read by a child stream;
            // finished() then moves this stream past it.
            InStreamImpl objref_encap = new InStreamImpl(this, m_codeset_registry);
            String objref_id = objref_encap.read_string();
            String objref_name = objref_encap.read_string();
            objref_encap.finished();
            typecode = m_orb.create_interface_tc(objref_id, objref_name);
            break;

        case 15: // '\017'
        case 22: // '\026'
            InStreamImpl struct_encap = new InStreamImpl(this, m_codeset_registry);
            String struct_id = struct_encap.read_string();
            if(recursionpositions == null)
                recursionpositions = new RecursionPositions();
            // Registered before the members are read, so a member that points back at this type by
            // indirection gets a recursive TypeCode.
            recursionpositions.add(position, struct_id);
            String struct_name = struct_encap.read_string();
            int member_count = struct_encap.read_ulong();
            // Fails when the member count is negative or exceeds the octets left, before the
            // member array is allocated.
            struct_encap.check_count(member_count);
            StructMember struct_members[] = new StructMember[member_count];
            for(int i = 0; i < member_count; i++)
            {
                String member_name = struct_encap.read_string();
                TypeCode member_type = struct_encap.unmarshal_TypeCode(recursionpositions);
                struct_members[i] = new StructMember(member_name, member_type, null);
            }

            struct_encap.finished();
            if(kind == 15)
                typecode = m_orb.create_struct_tc(struct_id, struct_name, struct_members);
            else
                typecode = m_orb.create_exception_tc(struct_id, struct_name, struct_members);
            break;

        case 16: // '\020'
            InStreamImpl union_encap = new InStreamImpl(this, m_codeset_registry);
            String union_id = union_encap.read_string();
            if(recursionpositions == null)
                recursionpositions = new RecursionPositions();
            recursionpositions.add(position, union_id);
            String union_name = union_encap.read_string();
            TypeCode discriminator_type = union_encap.unmarshal_TypeCode(recursionpositions);
            TCKind discriminator_kind = discriminator_type.kind();
            int default_index = union_encap.read_long();
            int union_member_count = union_encap.read_ulong();
            union_encap.check_count(union_member_count);
            UnionMember union_members[] = new UnionMember[union_member_count];
            for(int i = 0; i < union_member_count; i++)
            {
                Any any = m_orb.create_any();
                // The default member's label is still read to keep the stream in step, then
                // replaced with a zero octet.
                if(i == default_index)
                {
                    any.read_value(union_encap, discriminator_type);
                    any.insert_octet((byte)0);
                } else
                {
                    any.read_value(union_encap, discriminator_type);
                }
                String member_name = union_encap.read_string();
                TypeCode member_type = union_encap.unmarshal_TypeCode(recursionpositions);
                union_members[i] = new UnionMember(member_name, any, member_type, null);
            }

            union_encap.finished();
            typecode = m_orb.create_union_tc(union_id, union_name, discriminator_type, union_members);
            break;

        case 17: // '\021'
            InStreamImpl enum_encap = new InStreamImpl(this, m_codeset_registry);
            String enum_id = enum_encap.read_string();
            String enum_name = enum_encap.read_string();
            int enum_member_count = enum_encap.read_ulong();
            enum_encap.check_count(enum_member_count);
            String enum_members[] = new String[enum_member_count];
            for(int i = 0; i < enum_member_count; i++)
                enum_members[i] = enum_encap.read_string();

            enum_encap.finished();
            typecode = m_orb.create_enum_tc(enum_id, enum_name, enum_members);
            break;

        case 18: // '\022'
            // String bounds follow the kind inline, with no encapsulation.
            int string_bound = read_ulong();
            typecode = m_orb.create_string_tc(string_bound);
            break;

        case 19: // '\023'
            InStreamImpl sequence_encap = new InStreamImpl(this, m_codeset_registry);
            TypeCode sequence_element_type = sequence_encap.unmarshal_TypeCode(recursionpositions);
            int sequence_bound = sequence_encap.read_ulong();
            sequence_encap.finished();
            typecode = m_orb.create_sequence_tc(sequence_bound, sequence_element_type);
            break;

        case 20: // '\024'
            InStreamImpl array_encap = new InStreamImpl(this, m_codeset_registry);
            TypeCode array_element_type = array_encap.unmarshal_TypeCode(recursionpositions);
            int array_length = array_encap.read_ulong();
            array_encap.finished();
            typecode = m_orb.create_array_tc(array_length, array_element_type);
            break;

        case 21: // '\025'
            InStreamImpl alias_encap = new InStreamImpl(this, m_codeset_registry);
            String alias_id = alias_encap.read_string();
            String alias_name = alias_encap.read_string();
            TypeCode alias_type = alias_encap.unmarshal_TypeCode(recursionpositions);
            alias_encap.finished();
            typecode = m_orb.create_alias_tc(alias_id, alias_name, alias_type);
            break;

        case 27: // '\033'
            int wstring_bound = read_ulong();
            typecode = m_orb.create_wstring_tc(wstring_bound);
            break;

        case 28: // '\034'
            // Digits and scale follow the kind inline.
            short fixed_digits = read_ushort();
            short fixed_scale = read_short();
            typecode = m_orb.create_fixed_tc(fixed_digits, fixed_scale);
            break;

        case 29: // '\035'
            InStreamImpl value_encap = new InStreamImpl(this, m_codeset_registry);
            String value_id = value_encap.read_string();
            if(recursionpositions == null)
                recursionpositions = new RecursionPositions();
            recursionpositions.add(position, value_id);
            String value_name = value_encap.read_string();
            short type_modifier = value_encap.read_short();
            TypeCode concrete_base = value_encap.unmarshal_TypeCode(recursionpositions);
            int value_member_count = value_encap.read_ulong();
            value_encap.check_count(value_member_count);
            ValueMember value_members[] = new ValueMember[value_member_count];
            for(int i = 0; i < value_member_count; i++)
            {
                String member_name = value_encap.read_string();
                TypeCode member_type = value_encap.unmarshal_TypeCode(recursionpositions);
                short access = value_encap.read_short();
                String member_id = null;
                try
                {
                    // Member types that have no id raise BadKind, which leaves member_id null.
                    member_id = member_type.id();
                }
                catch(BadKind _ex) { }
                value_members[i] = new ValueMember(member_name, member_id, value_id, null, member_type, null, access);
            }

            value_encap.finished();
            typecode = m_orb.create_value_tc(value_id, value_name, type_modifier, concrete_base, value_members);
            break;

        case 30: // '\036'
            InStreamImpl box_encap = new InStreamImpl(this, m_codeset_registry);
            String box_id = box_encap.read_string();
            String box_name = box_encap.read_string();
            TypeCode boxed_type = box_encap.unmarshal_TypeCode(recursionpositions);
            box_encap.finished();
            typecode = m_orb.create_value_box_tc(box_id, box_name, boxed_type);
            break;

        case 31: // '\037'
            InStreamImpl native_encap = new InStreamImpl(this, m_codeset_registry);
            String native_id = native_encap.read_string();
            String native_name = native_encap.read_string();
            native_encap.finished();
            typecode = m_orb.create_native_tc(native_id, native_name);
            break;

        case 32: // ' '
            InStreamImpl abstract_encap = new InStreamImpl(this, m_codeset_registry);
            String abstract_id = abstract_encap.read_string();
            String abstract_name = abstract_encap.read_string();
            abstract_encap.finished();
            typecode = m_orb.create_abstract_interface_tc(abstract_id, abstract_name);
            break;

        case 25: // '\031'
            // Kind 25 is rejected outright with the long-double message.
            close(true);
            throw new MARSHAL(CoreExceptionMessages.NO_LONG_DOUBLE_MSG, 1230242053, CompletionStatus.COMPLETED_NO);
        }
        if(typecode != null)
        {
            // Every TypeCode built here, primitives included, is cached under its position so
            // later indirections can reach it.
            typecode_cache().put(new Integer(position), typecode);
            return typecode;
        } else
        {
            // Kinds not handled above leave typecode null and fail here, with the kind number in
            // the message.
            close(true);
            throw new MARSHAL((new StringBuffer()).append(CoreExceptionMessages.FAILED_TO_READ_TYPECODE_MSG).append(kind).toString(), 1230242077, CompletionStatus.COMPLETED_NO);
        }
    }

    /**
     * Reads the TypeCode, then the value it describes through a GenericStreamable, and wraps both
     * in a new Any.
     */
    public final Any read_any()
    {
        TypeCode typecode = read_TypeCode();
        GenericStreamable genericstreamable = new GenericStreamable(typecode, m_orb);
        genericstreamable._read(this);
        Any any = m_orb.create_any();
        any.insert_Streamable(genericstreamable);
        return any;
    }

    /**
     * Principals are not supported; the stream is closed and NO_IMPLEMENT thrown.
     */
    public final Principal read_Principal()
    {
        close(true);
        throw new NO_IMPLEMENT(CoreExceptionMessages.PRINCIPLE_TYPE_NOT_IMPL_MSG, 1230242060, CompletionStatus.COMPLETED_NO);
    }

    /**
     * The count word counts strings, taken in name and value pairs. Example: 4 strings give 2
     * properties. check_count tests the string count against the octets left before the list is
     * created.
     */
    public final Context read_Context()
    {
        int count = read_ulong();
        check_count(count);
        count /= 2;
        NVList nvlist = m_orb.create_list(count);
        int j = 0;
        while(j < count) 
        {
            nvlist.add_item(read_string(), 0);
            String value = read_string();
            try
            {
                nvlist.item(j).value().insert_string(value);
            }
            catch(Bounds _ex)
            {
                close(true);
                throw new MARSHAL(1230242084, CompletionStatus.COMPLETED_NO);
            }
            j++;
        }
        Context context = m_orb.get_default_context();
        context.set_values(nvlist);
        return context;
    }

    /**
     * Array readers check only that value is non-null and has room after offset, then read one
     * element at a time, so alignment and chunk handling apply to each element.
     */
    public final void read_boolean_array(boolean value[], int offset, int length)
    {
        if(value == null || value.length - offset < length)
        {
            close(true);
            throw new BAD_PARAM(CoreExceptionMessages.BUFFER_EMPTY_OR_EXHAUSTED_MSG, 1230242048, CompletionStatus.COMPLETED_NO);
        }
        for(int k = offset; k < offset + length; k++)
            value[k] = read_boolean();

    }

    public final void read_char_array(char value[], int offset, int length)
    {
        if(value == null || value.length - offset < length)
        {
            close(true);
            throw new BAD_PARAM(CoreExceptionMessages.BUFFER_EMPTY_OR_EXHAUSTED_MSG, 1230242048, CompletionStatus.COMPLETED_NO);
        }
        for(int k = offset; k < offset + length; k++)
            value[k] = read_char();

    }

    public final void read_wchar_array(char value[], int offset, int length)
    {
        if(value == null || value.length - offset < length)
        {
            close(true);
            throw new BAD_PARAM(CoreExceptionMessages.BUFFER_EMPTY_OR_EXHAUSTED_MSG, 1230242048, CompletionStatus.COMPLETED_NO);
        }
        for(int k = offset; k < offset + length; k++)
            value[k] = read_wchar();

    }

    /**
     * Octets are copied in bulk through byte_arraycopy_in after a single chunk-length check.
     */
    public final void read_octet_array(byte value[], int offset, int length)
    {
        if(m_is_chunked)
            read_chunk_length();
        if(value == null || value.length - offset < length)
        {
            close(true);
            throw new BAD_PARAM(CoreExceptionMessages.BUFFER_EMPTY_OR_EXHAUSTED_MSG, 1230242048, CompletionStatus.COMPLETED_NO);
        } else
        {
            byte_arraycopy_in(value, offset, length);
            return;
        }
    }

    public final void read_short_array(short value[], int offset, int length)
    {
        if(value == null || value.length - offset < length)
        {
            close(true);
            throw new BAD_PARAM(CoreExceptionMessages.BUFFER_EMPTY_OR_EXHAUSTED_MSG, 1230242048, CompletionStatus.COMPLETED_NO);
        }
        for(int k = offset; k < offset + length; k++)
            value[k] = read_short();

    }

    public final void read_ushort_array(short value[], int offset, int length)
    {
        if(value == null || value.length - offset < length)
        {
            close(true);
            throw new BAD_PARAM(CoreExceptionMessages.BUFFER_EMPTY_OR_EXHAUSTED_MSG, 1230242048, CompletionStatus.COMPLETED_NO);
        }
        for(int k = offset; k < offset + length; k++)
            value[k] = read_ushort();

    }

    public final void read_long_array(int value[], int offset, int length)
    {
        if(value == null || value.length - offset < length)
        {
            close(true);
            throw new BAD_PARAM(CoreExceptionMessages.BUFFER_EMPTY_OR_EXHAUSTED_MSG, 1230242048, CompletionStatus.COMPLETED_NO);
        }
        for(int k = offset; k < offset + length; k++)
            value[k] = read_long();

    }

    public final void read_ulong_array(int value[], int offset, int length)
    {
        if(value == null || value.length - offset < length)
        {
            close(true);
            throw new BAD_PARAM(CoreExceptionMessages.BUFFER_EMPTY_OR_EXHAUSTED_MSG, 1230242048, CompletionStatus.COMPLETED_NO);
        }
        for(int k = offset; k < offset + length; k++)
            value[k] = read_ulong();

    }

    public final void read_longlong_array(long value[], int offset, int length)
    {
        if(value == null || value.length - offset < length)
        {
            close(true);
            throw new BAD_PARAM(CoreExceptionMessages.BUFFER_EMPTY_OR_EXHAUSTED_MSG, 1230242048, CompletionStatus.COMPLETED_NO);
        }
        for(int k = offset; k < offset + length; k++)
            value[k] = read_longlong();

    }

    public final void read_ulonglong_array(long value[], int offset, int length)
    {
        if(value == null || value.length - offset < length)
        {
            close(true);
            throw new BAD_PARAM(CoreExceptionMessages.BUFFER_EMPTY_OR_EXHAUSTED_MSG, 1230242048, CompletionStatus.COMPLETED_NO);
        }
        for(int k = offset; k < offset + length; k++)
            value[k] = read_ulonglong();

    }

    public final void read_float_array(float value[], int offset, int length)
    {
        if(value == null || value.length - offset < length)
        {
            close(true);
            throw new BAD_PARAM(CoreExceptionMessages.BUFFER_EMPTY_OR_EXHAUSTED_MSG, 1230242048, CompletionStatus.COMPLETED_NO);
        }
        for(int k = offset; k < offset + length; k++)
            value[k] = read_float();

    }

    public final void read_double_array(double value[], int offset, int length)
    {
        if(value == null || value.length - offset < length)
        {
            close(true);
            throw new BAD_PARAM(CoreExceptionMessages.BUFFER_EMPTY_OR_EXHAUSTED_MSG, 1230242048, CompletionStatus.COMPLETED_NO);
        }
        for(int k = offset; k < offset + length; k++)
            value[k] = read_double();

    }

    /**
     * InputStream contract: the next octet is returned as 0 to 255.
     */
    public int read()
        throws IOException
    {
        return read_octet() & 0xff;
    }

    /**
     * Fixed values can only be read with their TypeCode; this overload closes the stream and
     * throws.
     */
    public BigDecimal read_fixed()
    {
        close(true);
        throw new NO_IMPLEMENT(CoreExceptionMessages.READ_FIXED_NOT_IMPLEMENTED_MSG, 1230242063, CompletionStatus.COMPLETED_NO);
    }

    /**
     * Unwraps one alias level, requires a fixed TypeCode, then decodes packed decimal digits with
     * a sign in the last low nibble. Example: digits 5 and scale 2 over octets 0x12 0x34 0x5D give
     * −123.45.
     */
    public BigDecimal read_fixed(TypeCode tc)
    {
        TypeCode typecode = tc;
        try
        {
            if(typecode.kind() == TCKind.tk_alias)
                typecode = typecode.content_type();
        }
        catch(BadKind _ex)
        {
            close(true);
            throw new BAD_PARAM(CoreExceptionMessages.INVALID_TYPECODE_MSG, 1230242080, CompletionStatus.COMPLETED_NO);
        }
        if(typecode.kind() != TCKind.tk_fixed)
        {
            close(true);
            throw new BAD_PARAM(CoreExceptionMessages.GOT_INCORRECT_TYPECODE_FOR_FIXED_TYPE_MSG, 1230242080, CompletionStatus.COMPLETED_NO);
        }
        short digits;
        try
        {
            digits = typecode.fixed_digits();
        }
        catch(BadKind _ex)
        {
            close(true);
            throw new BAD_PARAM(CoreExceptionMessages.GOT_INCORRECT_TYPECODE_FOR_FIXED_TYPE_MSG, 1230242080, CompletionStatus.COMPLETED_NO);
        }
        // Example: 5 digits need 3 octets (five digit nibbles and a sign); 4 digits also need 3,
        // with a padding nibble first.
        int octet_count = digits / 2 + 1;
        byte packed[] = new byte[octet_count];
        read_octet_array(packed, 0, octet_count);
        byte digit_values[] = new byte[digits];
        int index = 0;
        boolean low_nibble = false;
        // With an even digit count, the first octet's high nibble is padding, so decoding starts
        // at a low nibble.
        if(digits % 2 == 0)
            low_nibble = true;
        int i = 0;
        while(i < digits)
        {
            if(low_nibble)
            {
                low_nibble = false;
                digit_values[i] = (byte)(packed[index++] & 0xf);
            } else
            {
                digit_values[i] = (byte)(packed[index] >> 4 & 0xf);
                low_nibble = true;
            }
            i++;
        }
        byte chars[] = new byte[digit_values.length + 1];
        int point_position = -1;
        try
        {
            // The point goes before digit index digits − scale. Example: digits 5 and scale 2 give
            // point_position 4, so chars reads 123.45.
            point_position = chars.length - typecode.fixed_scale();
        }
        catch(BadKind _ex)
        {
            close(true);
            throw new BAD_PARAM(CoreExceptionMessages.GOT_INCORRECT_TYPECODE_FOR_FIXED_TYPE_MSG, 1230242080, CompletionStatus.COMPLETED_NO);
        }
        int inserted = 0;
        for(int j = 0; j < digit_values.length; j++)
        {
            if(j + 1 == point_position)
                chars[j + inserted++] = 46;
            chars[j + inserted] = (byte)(digit_values[j] + 48);
        }

        // With scale 0 the loop inserts no point, so it goes last, for example 12345., which
        // BigDecimal accepts.
        if(inserted == 0)
            chars[chars.length - 1] = 46;
        BigDecimal bigdecimal;
        try
        {
            bigdecimal = new BigDecimal(new String(chars, "ISO-8859-1"));
        }
        catch(Exception _ex)
        {
            close(true);
            throw new BAD_PARAM(CoreExceptionMessages.UNSUPPORTED_ENCODING_EXCEPTION_MSG, 1230242082, CompletionStatus.COMPLETED_NO);
        }
        // A low sign nibble of 13 marks a negative value; any other sign nibble leaves it
        // positive.
        boolean negative = (byte)(packed[octet_count - 1] & 0xf) == 13;
        if(negative)
            bigdecimal = bigdecimal.negate();
        return bigdecimal;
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
     * The expected repository id comes from the class: empty for IDL entities, otherwise the value
     * handler's RMI id.
     */
    public Serializable read_value(Class clz)
    {
        return read_value(get_repository_id(clz));
    }

    /**
     * Reads a valuetype header and body. A tag of 0 means null and −1 means an indirection.
     * Otherwise the tag's bits say whether the value is chunked (8), carries a codebase (1), and
     * carries one repository id (2 under mask 6) or a list of them (6). The body goes to a value
     * factory, then to the IDL helper or RMI value handler.
     */
    public Serializable read_value(String rep_id)
    {
        m_nesting_level++;
        if(!m_allow_value_types)
        {
            close(true);
            throw new MARSHAL("incorrect protocol version for valuetypes", 1230242061, CompletionStatus.COMPLETED_NO);
        }
        try
        {
            // Header words are outside any chunk, so chunk-length handling is held off until the
            // header is read.
            m_reading_valtype_header = true;
            int tag = read_long();
            int position = relative_index();
            String stream_rep_id = null;
            RepositoryId repositoryid = null;
            if(tag == 0)
            {
                m_reading_valtype_header = false;
                return null;
            }
            if(tag == -1)
            {
                // Example: a value whose tag starts at 40 is cached under 40. A later −1 tag with
                // offset −64 in a word starting at 104 resolves to 104 − 64 = 40.
                int indirection = position + read_long();
                Serializable cached = (Serializable)indirection_cache().get(new Integer(indirection));
                if(cached == null)
                    throw new IndirectionException(indirection);
                m_reading_valtype_header = false;
                return cached;
            }
            // Non-chunked values drop out of the nesting depth at once unless configure() asked
            // for them to count.
            if((tag & 8) == 0 && !m_non_chunked_nesting_level)
                m_nesting_level--;
            // Moves position back to the tag's first octet, the key under which the value is
            // cached.
            position -= 4;
            if((tag & 8) != 0)
            {
                // The first chunked value in a nest records its depth as the level its end tag
                // must reach.
                m_is_chunked = true;
                if(m_chunking_level == 0)
                {
                    m_chunking_level = -m_nesting_level;
                    m_chunk_end_tag_read = false;
                }
            }
            if((tag & 1) == 1)
                read_codebase();
            Serializable serializable;
            if((tag & 6) == 2)
            {
                stream_rep_id = read_repid();
                m_reading_valtype_header = false;
                read_chunk_length();
                repositoryid = RepositoryIdFactory.create(stream_rep_id);
                serializable = it_umarshal_value_with_repid(stream_rep_id, position);
                if(serializable != null)
                    return serializable;
                // With no factory for the stream's id, only an RMI id can go on to the
                // class-loading path below.
                if(!repositoryid.is_rmi())
                {
                    close(true);
                    throw new MARSHAL(CoreExceptionMessages.VALUE_FACTORY_NOT_FOUND_MSG, 1230242058, CompletionStatus.COMPLETED_NO);
                }
            } else
            if((tag & 6) == 6)
            {
                // With a list of ids, each is tried for a factory in stream order, then the
                // caller's expected id. There is no class-loading fallback.
                int repid_count = read_long();
                check_count(repid_count);
                String rep_ids[] = new String[repid_count];
                for(int i = 0; i < repid_count; i++)
                    rep_ids[i] = read_repid();

                m_reading_valtype_header = false;
                read_chunk_length();
                for(int i = 0; i < repid_count; i++)
                {
                    serializable = it_umarshal_value_with_repid(rep_ids[i], position);
                    if(serializable != null)
                        return serializable;
                }

                serializable = it_umarshal_value_with_repid(rep_id, position);
                if(serializable == null)
                {
                    close(true);
                    throw new MARSHAL(CoreExceptionMessages.VALUE_FACTORY_NOT_FOUND_MSG, 1230242058, CompletionStatus.COMPLETED_NO);
                }
                return serializable;
            } else
            {
                // With no id in the stream, the caller's expected id is used.
                m_reading_valtype_header = false;
                read_chunk_length();
                serializable = it_umarshal_value_with_repid(rep_id, position);
                if(serializable != null)
                    return serializable;
            }
            try
            {
                RunTime runtime = null;
                if(stream_rep_id == null)
                {
                    stream_rep_id = rep_id;
                    repositoryid = RepositoryIdFactory.create(stream_rep_id);
                }
                // A class-descriptor value carries a codebase string and a class repository id and
                // yields a Class object. The wide-string value id maps to String.
                if(stream_rep_id.startsWith("RMI:javax.rmi.CORBA.ClassDesc"))
                {
                    String codebase = (String)read_value(get_repository_id(class$java$lang$String == null ? (class$java$lang$String = classForName("java.lang.String")) : class$java$lang$String));
                    String class_rep_id = (String)read_value(get_repository_id(class$java$lang$String == null ? (class$java$lang$String = classForName("java.lang.String")) : class$java$lang$String));
                    if(class_rep_id.equals("IDL:omg.org/CORBA/WStringValue:1.0"))
                        serializable = class$java$lang$String == null ? (class$java$lang$String = classForName("java.lang.String")) : class$java$lang$String;
                    else
                        serializable = RepositoryIdFactory.create(class_rep_id).load_class();
                } else
                {
                    Class value_class = repositoryid.load_class();
                    if(value_class == null)
                        throw new ClassNotFoundException((new StringBuffer()).append("Failed to load class for repid:").append(stream_rep_id).append(", loader=").append(Thread.currentThread().getContextClassLoader()).toString());
                    // IDL entities are read through their generated helper; other classes go to
                    // the RMI value handler.
                    if((class$org$omg$CORBA$portable$IDLEntity == null ? (class$org$omg$CORBA$portable$IDLEntity = classForName("org.omg.CORBA.portable.IDLEntity")) : class$org$omg$CORBA$portable$IDLEntity).isAssignableFrom(value_class))
                        serializable = corba_helper().read_corba_type(this, value_class, stream_rep_id);
                    else
                        serializable = value_handler().readValue(this, position, value_class, stream_rep_id, runtime);
                }
                if(serializable != null)
                {
                    // Cached under the tag position so a later indirection returns the same
                    // object.
                    indirection_cache().put(new Integer(position), serializable);
                    return serializable;
                }
            }
            catch(Exception exception)
            {
                // Any failure while loading or reading the class is logged with its stack trace,
                // then the stream is closed and MARSHAL thrown.
                StringWriter stringwriter = new StringWriter();
                exception.printStackTrace(new PrintWriter(stringwriter, true));
                Any args[] = new Any[1];
                args[0] = m_orb.create_any();
                args[0].insert_string(stringwriter.toString());
                get_event_log().report_message("IT_CORE", 800, (short)32, CoreEventMessages.FAILURE_USING_VALUE_HANDLER_MSG, args);
                close(true);
                throw new MARSHAL(CoreExceptionMessages.FAILURE_USING_VALUE_HANDLER_MSG, 1230242078, CompletionStatus.COMPLETED_NO);
            }
        }
        finally
        {
            // Runs after every outcome, returns included. Unless the stream closed or the
            // outermost end tag was already read, it consumes what follows the value body, such as
            // an end tag or the next chunk length, and leaves one nesting level when chunked.
            if(!m_closed && !m_chunk_end_tag_read)
            {
                m_reading_valtype_header = false;
                read_chunk_length();
                if(m_is_chunked)
                    m_nesting_level--;
            }
        }
        // Reached when the class path produced null.
        close(true);
        throw new MARSHAL(CoreExceptionMessages.FAILURE_UNMARSHALLING_VALUETYPE_MSG, 1230242079, CompletionStatus.COMPLETED_NO);
    }

    private final void read_chunk_length()
    {
        read_chunk_length(m_is_chunked);
    }

    /**
     * Called before reads inside chunked values. At a chunk boundary it reads the next length
     * word. A positive length opens a chunk. An inner end tag makes it look for a further chunk
     * length, and an outermost end tag turns chunking off.
     */
    private final void read_chunk_length(boolean chunked)
    {
        if(!chunked || m_reading_valtype_header || m_end_chunk > relative_index())
            return;
        // Chunking is cleared around peek_4 and read_long so they do not call back into this
        // method.
        m_is_chunked = false;
        int tag = peek_4();
        m_is_chunked = true;
        // A value tag follows rather than a chunk length
        if(tag < Integer.MAX_VALUE && tag >= 2147483392)
            return;
        m_is_chunked = false;
        int length = read_long();
        m_is_chunked = true;
        // Example: relative index 60 and length 24 end the chunk at 84.
        if(length > 0)
            m_end_chunk = relative_index() + length;
        else
        if(length < m_chunking_level && length != -1 && m_nesting_level != 0)
        {
            m_is_chunked = false;
            int next_tag = peek_4();
            m_is_chunked = true;
            if(next_tag >= Integer.MAX_VALUE || next_tag < 2147483392)
                read_chunk_length();
        } else
        {
            // Any other word, zero included, is taken as the outermost end. Chunking stops until
            // the next chunked value.
            m_is_chunked = false;
            m_chunk_end_tag_read = true;
            m_chunking_level = 0;
        }
    }

    /**
     * Reads a repository id, or a −1 marker and offset that point back to one. New ids are cached
     * under the position of their length word, so a marker whose offset word starts at 60 with
     * offset −48 finds an id cached at 12.
     */
    private final String read_repid()
    {
        int length = read_long();
        int position = relative_index();
        if(length == -1)
        {
            int indirection = position + read_long();
            String rep_id = (String)repository_id_cache().get(new Integer(indirection));
            if(rep_id == null)
                throw new IndirectionException(indirection);
            else
                return rep_id;
        } else
        {
            get_char_canonical_encoding();
            String rep_id = read_string(length, m_char_converter, m_char_canonical_encoding);
            repository_id_cache().put(new Integer(position - 4), rep_id);
            return rep_id;
        }
    }

    /**
     * A −1 length gives null and leaves the offset word unread for the caller.
     */
    private final String read_string_or_indirection()
    {
        int length = read_long();
        if(length == -1)
            return null;
        get_char_canonical_encoding();
        return read_string(length, m_char_converter, m_char_canonical_encoding);
    }

    /**
     * Codebases are read and returned but not cached. For an indirection, the offset word is
     * consumed and discarded.
     */
    private final String read_codebase()
    {
        String codebase = read_string_or_indirection();
        if(codebase == null)
            read_long();
        return codebase;
    }

    /**
     * Tries a value factory for rep_id: one registered with the ORB first, then a factory class
     * loaded from the repository id. It returns null when neither works, so callers can try other
     * ids or the class path. Wide-string values are read directly.
     */
    private Serializable it_umarshal_value_with_repid(String rep_id, int value_index)
    {
        m_value_index = value_index;
        if(rep_id.equals("IDL:omg.org/CORBA/WStringValue:1.0"))
        {
            String value = read_wstring();
            indirection_cache().put(new Integer(m_value_index), value);
            return value;
        }
        ValueFactory valuefactory;
        try
        {
            valuefactory = ((org.omg.CORBA_2_3.ORB)m_orb).lookup_value_factory(rep_id);
        }
        catch(MARSHAL _ex)
        {
            valuefactory = null;
        }
        if(valuefactory == null)
            try
            {
                Class factory_class = RepositoryIdFactory.create(rep_id).load_value_factory();
                if(factory_class == null)
                    return null;
                valuefactory = (ValueFactory)factory_class.newInstance();
                if(valuefactory == null)
                    return null;
            }
            catch(Exception _ex)
            {
                return null;
            }
        return valuefactory.read_value(this);
    }

    /**
     * Called back by value factories to fill in a value they created. Custom-marshalled values
     * unmarshal themselves, others are read as StreamableValue, and either is cached under
     * m_value_index.
     */
    public Serializable read_value(Serializable value)
    {
        if(value instanceof CustomMarshal)
        {
            CustomMarshal custommarshal = (CustomMarshal)value;
            custommarshal.unmarshal(this);
            indirection_cache().put(new Integer(m_value_index), custommarshal);
            return (Serializable)custommarshal;
        } else
        {
            StreamableValue streamablevalue = (StreamableValue)value;
            streamablevalue._read(this);
            indirection_cache().put(new Integer(m_value_index), streamablevalue);
            return streamablevalue;
        }
    }

    /**
     * Boxed-value variant of read_value with the same header handling. The body is read by the
     * helper and cached under the tag position.
     */
    public Serializable read_value(BoxedValueHelper helper)
    {
        m_nesting_level++;
        if(!m_allow_value_types)
        {
            close(true);
            throw new MARSHAL("incorrect protocol version for valuetypes", 1230242061, CompletionStatus.COMPLETED_NO);
        }
        // A dummyHelper value has no header on the wire and is read straight from the stream, with
        // value index 0.
        if(helper instanceof dummyHelper)
            return it_umarshal_value_with_repid(helper.get_id(), 0);
        m_reading_valtype_header = true;
        int tag = read_long();
        int position = relative_index();
        if(tag == 0)
        {
            m_reading_valtype_header = false;
            m_nesting_level--;
            return null;
        }
        if(tag == -1)
        {
            int indirection = position + read_long();
            Serializable cached = (Serializable)indirection_cache().get(new Integer(indirection));
            if(cached == null)
                throw new IndirectionException(indirection);
            m_reading_valtype_header = false;
            m_nesting_level--;
            return cached;
        }
        if((tag & 8) == 0)
            m_nesting_level--;
        if((tag & 8) != 0)
        {
            m_is_chunked = true;
            if(m_chunking_level == 0)
                m_chunking_level = -m_nesting_level;
        }
        if((tag & 1) == 1)
            read_codebase();
        if((tag & 6) == 2)
        {
            read_repid();
        } else
        if((tag & 6) == 6)
        {
            // Listed ids are read as plain strings and neither cached nor resolved as
            // indirections.
            int repid_count = read_long();
            for(int i = 0; i < repid_count; i++)
                read_string();

        }
        m_reading_valtype_header = false;
        read_chunk_length();
        Serializable serializable = helper.read_value(this);
        if(serializable != null)
            indirection_cache().put(new Integer(position - 4), serializable);
        m_nesting_level--;
        return serializable;
    }

    public Object read_Abstract()
    {
        return read_abstract_interface(null);
    }

    public Object read_abstract_interface()
    {
        return read_abstract_interface(null);
    }

    /**
     * A boolean discriminator picks between an object reference and a valuetype.
     */
    public Object read_abstract_interface(Class clz)
    {
        if(read_boolean())
            return read_Object(clz);
        else
            return read_value();
    }

    /**
     * Forces buffer preservation and marks the position, so reset_and_resume_preserve_buffer can
     * rewind and return here. The previous preservation setting is saved for resume.
     */
    public void mark_and_suspend_preserve_buffer()
    {
        m_preserve_buffer_orig_value = m_preserve_buffer;
        m_preserve_buffer = true;
        m_suspend_position = new ReadMark();
    }

    /**
     * Rewinds to the buffer start, skips forward to the marked stream index and restores the saved
     * preservation setting.
     */
    public void reset_and_resume_preserve_buffer()
    {
        reset();
        skip(m_suspend_position.stream_index());
        m_preserve_buffer = m_preserve_buffer_orig_value;
    }

    /**
     * Lets the streamable read itself from this stream; null is rejected with BAD_PARAM.
     */
    public void read_streamable(Streamable streamable)
    {
        if(streamable == null)
        {
            close(true);
            throw new BAD_PARAM();
        } else
        {
            streamable._read(this);
            return;
        }
    }

    public String read_string_nc()
    {
        return read_string();
    }

    /**
     * Reads a length-prefixed octet sequence into a new array, rejecting a negative length or one
     * longer than the data left.
     */
    public void read_octet_seq_nc(OctetSeqHolder octetseqholder)
    {
        int length = read_long();
        check_count(length);
        byte octets[] = new byte[length];
        read_octet_array(octets, 0, length);
        octetseqholder.value = octets;
    }

    /**
     * True when no buffer is attached or no stream octets remain.
     */
    public boolean empty()
    {
        return m_buffer == null || available() == 0;
    }

    /**
     * Advances to the next phase 0 mod 8, for example phase 3 to 8. If that passes the segment
     * end, it continues the alignment in the next segment.
     */
    public void align_on_8_boundary()
    {
        int read_index = ((m_read_index - m_8_displacement + 7 & -8) + m_8_displacement);
        if(read_index > m_current_segment_end)
            read_index = hop_and_adjust(8);
        m_read_index = read_index;
    }

    /**
     * Settles the char codeset and converter. Wide mode 3 always uses 65537; otherwise the
     * overridable char_canonical_encoding decides. The result is kept only once the method reports
     * it as fixed.
     */
    private final void get_char_canonical_encoding()
    {
        if(!m_char_canonical_encoding_fixed)
        {
            if(m_CDR_wide_character_encoding != 3)
                m_char_canonical_encoding = char_canonical_encoding(m_boolean_holder);
            else
                m_char_canonical_encoding = 65537;
            m_char_converter = get_char_converter(m_char_canonical_encoding);
            m_char_canonical_encoding_fixed = m_boolean_holder.value;
        }
    }

    private final CharConverter get_char_converter(int codeset_id)
    {
        try
        {
            return get_codeset_registry().create_char_converter(codeset_id);
        }
        catch(UnknownCodeSet unknowncodeset)
        {
            close(true);
            throw new DATA_CONVERSION((new StringBuffer()).append(CoreExceptionMessages.ENCODING_NOT_SUPPORTED_MSG).append("0x").append(Integer.toHexString(codeset_id)).append(", rootCause: ").append(unknowncodeset).toString(), 1230242056, CompletionStatus.COMPLETED_NO);
        }
    }

    /**
     * Default: codeset 65537 inside encapsulations, the registry's native codeset otherwise,
     * reported as fixed. Overrides may report not fixed so the codeset is chosen again on the next
     * read.
     */
    protected int char_canonical_encoding(BooleanHolder booleanholder)
    {
        booleanholder.value = true;
        return m_is_encapsulation ? 65537 : get_codeset_registry().native_char_codeset();
    }

    /**
     * Modes 0 and 3 never use a wchar converter, so there is nothing to settle for them.
     */
    private final void get_wchar_canonical_encoding()
    {
        if(m_CDR_wide_character_encoding == 3 || m_CDR_wide_character_encoding == 0 || m_wchar_canonical_encoding_fixed)
            return;
        m_wchar_canonical_encoding = wchar_canonical_encoding(m_boolean_holder);
        try
        {
            m_wchar_converter = get_codeset_registry().create_wchar_converter(m_wchar_canonical_encoding);
        }
        catch(UnknownCodeSet unknowncodeset)
        {
            close(true);
            throw new DATA_CONVERSION((new StringBuffer()).append(CoreExceptionMessages.ENCODING_NOT_SUPPORTED_MSG).append("0x").append(Integer.toHexString(m_wchar_canonical_encoding)).append(", rootCause: ").append(unknowncodeset).toString(), 1230242052, CompletionStatus.COMPLETED_NO);
        }
        m_wchar_canonical_encoding_fixed = m_boolean_holder.value;
    }

    /**
     * Default: codeset 65801 inside encapsulations, the registry's native wchar codeset otherwise,
     * reported as fixed.
     */
    protected int wchar_canonical_encoding(BooleanHolder booleanholder)
    {
        booleanholder.value = true;
        return m_is_encapsulation ? 65801 : get_codeset_registry().native_wchar_codeset();
    }

    /**
     * Hands the child's cursor back to its parent, so the parent continues after the
     * encapsulation. Every TypeCode encapsulation read above ends with this call.
     */
    public void finished()
    {
        if(m_parent != null)
        {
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

    protected Object buffer_mutex()
    {
        return m_buffer_mutex;
    }

    public final int encapsulation_length()
    {
        return m_encapsulation_length;
    }

    private final ValueHandler value_handler()
    {
        if(m_value_handler == null)
            m_value_handler = Util.createValueHandler();
        return m_value_handler;
    }

    private final Map indirection_cache()
    {
        if(m_indirection_cache == null)
            m_indirection_cache = new HashMap();
        return m_indirection_cache;
    }

    private final Map repository_id_cache()
    {
        if(m_repository_id_cache == null)
            m_repository_id_cache = new HashMap();
        return m_repository_id_cache;
    }

    /**
     * Child streams use the cache of their top-level stream. Positions are stream indexes, so
     * nested encapsulations can resolve indirections into their parents.
     */
    private final Map typecode_cache()
    {
        if(m_typecode_cache == null)
            if(m_parent == null)
                m_typecode_cache = new HashMap();
            else
                m_typecode_cache = m_parent.typecode_cache();
        return m_typecode_cache;
    }

    public void close()
    {
        if(!m_closed)
            do_close(false);
    }

    /**
     * Both close methods act only once. do_close receives with_prejudice; this class's do_close
     * treats both values alike.
     */
    public void close(boolean with_prejudice)
    {
        if(!m_closed)
            do_close(with_prejudice);
    }

    /**
     * A preserved buffer is left untouched. Otherwise it is recycled and dropped, so later reads
     * cannot reach it.
     */
    protected void do_close(boolean with_prejudice)
    {
        m_closed = true;
        if(m_buffer != null && !m_preserve_buffer)
        {
            m_buffer.recycle();
            m_buffer = null;
        }
    }

    public String[] _truncatable_ids()
    {
        return _ids;
    }

    public org.omg.CORBA.Object read_objref()
    {
        return read_Object();
    }

    /**
     * Long doubles are not supported by these streams.
     */
    public double read_longdouble()
    {
        throw new NO_IMPLEMENT();
    }

    /**
     * Each element goes through read_longdouble, which throws NO_IMPLEMENT.
     */
    public void read_long_double_array(DoubleSeqHolder doubleseqholder, int offset, int length)
    {
        for(int k = offset; k < offset + length; k++)
            doubleseqholder.value[k] = read_longdouble();

    }

    public void read_any_array(AnySeqHolder anyseqholder, int offset, int length)
    {
        for(int k = offset; k < offset + length; k++)
            anyseqholder.value[k] = read_any();

    }

    public void read_boolean_array(BooleanSeqHolder booleanseqholder, int offset, int length)
    {
        read_boolean_array(booleanseqholder.value, offset, length);
    }

    public void read_char_array(CharSeqHolder charseqholder, int offset, int length)
    {
        read_char_array(charseqholder.value, offset, length);
    }

    public void read_wchar_array(WCharSeqHolder wcharseqholder, int offset, int length)
    {
        read_wchar_array(wcharseqholder.value, offset, length);
    }

    public void read_octet_array(OctetSeqHolder octetseqholder, int offset, int length)
    {
        read_octet_array(octetseqholder.value, offset, length);
    }

    public void read_short_array(ShortSeqHolder shortseqholder, int offset, int length)
    {
        read_short_array(shortseqholder.value, offset, length);
    }

    public void read_ushort_array(UShortSeqHolder ushortseqholder, int offset, int length)
    {
        read_ushort_array(ushortseqholder.value, offset, length);
    }

    public void read_long_array(LongSeqHolder longseqholder, int offset, int length)
    {
        read_long_array(longseqholder.value, offset, length);
    }

    public void read_ulong_array(ULongSeqHolder ulongseqholder, int offset, int length)
    {
        read_ulong_array(ulongseqholder.value, offset, length);
    }

    public void read_longlong_array(LongLongSeqHolder longlongseqholder, int offset, int length)
    {
        read_longlong_array(longlongseqholder.value, offset, length);
    }

    public void read_ulonglong_array(ULongLongSeqHolder ulonglongseqholder, int offset, int length)
    {
        read_ulonglong_array(ulonglongseqholder.value, offset, length);
    }

    public void read_float_array(FloatSeqHolder floatseqholder, int offset, int length)
    {
        read_float_array(floatseqholder.value, offset, length);
    }

    public void read_double_array(DoubleSeqHolder doubleseqholder, int offset, int length)
    {
        read_double_array(doubleseqholder.value, offset, length);
    }

    public TypeCode _type()
    {
        return null;
    }

    /**
     * IDL entities get an empty expected id; other classes get the value handler's RMI repository
     * id.
     */
    private String get_repository_id(Class clz)
    {
        if((class$org$omg$CORBA$portable$IDLEntity == null ? (class$org$omg$CORBA$portable$IDLEntity = classForName("org.omg.CORBA.portable.IDLEntity")) : class$org$omg$CORBA$portable$IDLEntity).isAssignableFrom(clz))
            return "";
        else
            return value_handler().getRMIRepositoryID(clz);
    }

    private CORBAHelper corba_helper()
    {
        if(m_corba_helper == null)
            m_corba_helper = new CORBAHelper();
        return m_corba_helper;
    }

    /**
     * Resolved from the ORB's initial references. If that fails or gives null, the codeset
     * registry singleton is used instead.
     */
    private final Registry get_codeset_registry()
    {
        if(m_codeset_registry == null)
        {
            try
            {
                m_codeset_registry = RegistryHelper.narrow(m_orb.resolve_initial_references("IT_CodeSet_Registry"));
            }
            catch(InvalidName _ex) { }
            catch(SystemException _ex) { }
            if(m_codeset_registry == null)
                m_codeset_registry = CodeSetRegistryImpl.singleton();
        }
        return m_codeset_registry;
    }

    /**
     * Resolved from the ORB's initial references on first use. If that fails, the stream is closed
     * and INITIALIZE thrown.
     */
    private EventLog get_event_log()
    {
        if(m_event_log == null)
            try
            {
                m_event_log = EventLogHelper.narrow(m_orb.resolve_initial_references("IT_EventLog"));
            }
            catch(InvalidName _ex)
            {
                close(true);
                throw new INITIALIZE(CoreExceptionMessages.FAILED_TO_RESOLVE_IT_EVENTLOG_REF_MSG, 1230242072, CompletionStatus.COMPLETED_NO);
            }
            catch(SystemException _ex)
            {
                close(true);
                throw new INITIALIZE(CoreExceptionMessages.FAILED_TO_RESOLVE_IT_EVENTLOG_REF_MSG, 1230242072, CompletionStatus.COMPLETED_NO);
            }
        return m_event_log;
    }

    /**
     * Resolved from the ORB's initial references. If that fails, the buffer manager singleton is
     * used.
     */
    private BufferManager get_buffer_manager()
    {
        if(m_buffer_manager == null)
        {
            try
            {
                m_buffer_manager = BufferManagerHelper.narrow(m_orb.resolve_initial_references("IT_BufferManager"));
            }
            catch(InvalidName _ex) { }
            catch(SystemException _ex) { }
            if(m_buffer_manager == null)
                m_buffer_manager = BufferManagerImpl.singleton();
        }
        return m_buffer_manager;
    }

    private boolean allows_null_strings()
    {
        return m_allows_null_strings;
    }

    /**
     * Class objects looked up through classForName on first use and kept for reuse.
     */
    static Class class$java$lang$String;
    static Class class$org$omg$CORBA$portable$IDLEntity;
    static Class class$org$omg$CORBA$portable$InputStream;
    static Class class$org$omg$CORBA$Any;

    /**
     * Turns a missing class into NoClassDefFoundError, keeping the original exception as its
     * cause.
     */
    static Class classForName(String cname) {
      try {
        return Class.forName(cname);
      } catch (java.lang.ClassNotFoundException ex) {
        throw (NoClassDefFoundError)new java.lang.NoClassDefFoundError().initCause(ex);
      }
    }

    /**
     * Reads IDL entities found on the RMI value path through their generated helpers.
     */
    private class CORBAHelper
    {

        String any_rep_id;

        /**
         * The Any repository id is read with read_any. Other ids load the helper class named by
         * the repository id and call its static read(InputStream) reflectively. Failures are
         * logged, the stream closed and MARSHAL thrown.
         */
        public IDLEntity read_corba_type(InputStream inputstream, Class clz, String rep_id)
        {
            try
            {
                if(rep_id.equals(get_any_rep_id()))
                {
                    return (IDLEntity)inputstream.read_any();
                }
                java.lang.reflect.Method method = RepositoryIdFactory.create(rep_id).load_helper().getMethod("read", new Class[]{class$org$omg$CORBA$portable$InputStream == null ? (class$org$omg$CORBA$portable$InputStream = classForName("org.omg.CORBA.portable.InputStream")) : class$org$omg$CORBA$portable$InputStream});
                return (IDLEntity)method.invoke(null, new Object[]{inputstream});
            }
            catch(Exception exception)
            {
                StringWriter stringwriter = new StringWriter();
                exception.printStackTrace(new PrintWriter(stringwriter, true));
                Any args[] = new Any[1];
                args[0] = m_orb.create_any();
                args[0].insert_string(stringwriter.toString());
                get_event_log().report_message("IT_CORE", 800, (short)32, CoreEventMessages.FAILURE_USING_VALUE_HANDLER_MSG, args);
                close(true);
                throw new MARSHAL(CoreExceptionMessages.FAILURE_USING_VALUE_HANDLER_MSG, 1230242078, CompletionStatus.COMPLETED_NO);
            }
        }

        /**
         * Works out the RMI repository id of Any once and keeps it.
         */
        String get_any_rep_id()
        {
            if(any_rep_id == null)
                any_rep_id = value_handler().getRMIRepositoryID(class$org$omg$CORBA$Any == null ? (class$org$omg$CORBA$Any = classForName("org.omg.CORBA.Any")) : class$org$omg$CORBA$Any);
            return any_rep_id;
        }

        private CORBAHelper()
        {
        }
    }


    /**
     * Parallel arrays of the stream positions and ids of the struct, union and value TypeCodes
     * still being read.
     */
    private class RecursionPositions
    {

        private String m_rep_ids[];
        private int m_pos[];
        private int m_len;

        /**
         * Doubles both arrays when they are full, so the capacity runs 2, 4, 8 and so on.
         */
        private final void add(int pos, String id)
        {
            if(m_len >= m_pos.length)
            {
                String new_ids[] = new String[m_rep_ids.length * 2];
                System.arraycopy(m_rep_ids, 0, new_ids, 0, m_len);
                m_rep_ids = new_ids;
                int new_positions[] = new int[m_pos.length * 2];
                System.arraycopy(m_pos, 0, new_positions, 0, m_len);
                m_pos = new_positions;
            }
            m_rep_ids[m_len] = id;
            m_pos[m_len] = pos;
            m_len++;
        }

        /**
         * Linear search, returning the id recorded at pos or null.
         */
        private final String get_id(int pos)
        {
            for(int j = 0; j < m_len; j++)
                if(pos == m_pos[j])
                    return m_rep_ids[j];

            return null;
        }

        private RecursionPositions()
        {
            m_rep_ids = new String[2];
            m_pos = new int[2];
            m_len = 0;
        }
    }


    /**
     * Snapshot of stream_index() taken at construction.
     */
    private class ReadMark
    {

        private int m_stream_index;

        private final int stream_index()
        {
            return m_stream_index;
        }

        private ReadMark()
        {
            m_stream_index = InStreamImpl.this.stream_index();
        }
    }

}
