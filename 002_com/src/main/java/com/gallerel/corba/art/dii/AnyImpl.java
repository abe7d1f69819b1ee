/*
 * Holds a CORBA Any as a typecode plus a value kept in one of three places: a primitive packed
 * into a long, a holder Streamable, or a GenericStreamable buffer of marshalled bytes. Each insert
 * path first calls check_insert, which sets the typecode and clears every value slot, and then
 * fills one slot. Extractors strip aliases, check the kind and that some value is present, then
 * return the primitive or a matching holder's value, or read from the rewound generic buffer
 * through a cached input stream. read_value and write_value move the value to and from streams,
 * equal compares typecodes and then primitives or marshalled bytes, and use_compact_type reads one
 * ORB configuration flag lazily.
 */
package com.gallerel.corba.art.dii;

import com.gallerel.corba.IT_Config.Configuration;
import com.gallerel.corba.IT_Config.ConfigurationPackage.TypeMismatch;
import com.gallerel.corba.art.CoreExceptionMessages;
import com.gallerel.corba.art.cdr.OutStreamImpl;
import com.gallerel.corba.art.streamables.GenericInputStream;
import com.gallerel.corba.art.streamables.GenericOutputStream;
import com.gallerel.corba.art.streamables.GenericStreamable;
import com.gallerel.corba.util.OrbServicesUtility;
import com.gallerel.corbax.Any;
import com.gallerel.corbax.portable.OutputStream;

import java.io.Serializable;
import java.math.BigDecimal;

import org.omg.CORBA.BAD_INV_ORDER;
import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BooleanHolder;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.DATA_CONVERSION;
import org.omg.CORBA.INITIALIZE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.Principal;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.Streamable;

public class AnyImpl extends Any {

    //
    // Fields
    //

    // The typecode associated with this any.
    private TypeCode m_typecode;

    // For efficiency, a primitive type can be held un-streamablized.
    private long m_primitive;

    // The this->streamable object also holds the Any's value as a
    // Streamable. This is an ART extension for more efficient as well
    // as more flexible assignment. It also allows the
    // Streamable's native types to be represented directly as java
    // objects even when the Streamable is not a primitive type.
    private Streamable m_streamable;

    /**
     * True when m_primitive holds the current value. set_primitive sets it; check_insert and
     * insert_Streamable clear it. While it is true, write_value and the primitive extractors use
     * m_primitive and ignore m_streamable.
     */
    private boolean m_has_primitive;

    private ORB m_orb;

    /**
     * Reader over a GenericStreamable value, created lazily by get_input_stream and then reused.
     * Every inserter, copy and insert_Streamable reset it to null, so it never outlives the value
     * it reads.
     */
    private InputStream m_input_stream;

    /**
     * Looked up from the ORB on the first use_compact_type call and null until then.
     */
    private Configuration m_config = null;
    /**
     * Default used when the configuration has no entry for the flag.
     */
    private boolean m_use_compact_typecodes = false;

    //
    // Constructors
    //

    public AnyImpl(ORB orb) {
        // A fresh Any has the tk_null type and no value, so write_value writes nothing and every
        // extractor fails the kind check.
        m_orb = orb;
        m_typecode = m_orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_null);
    }

    public AnyImpl(org.omg.CORBA.Any a) {
        this.copy(a);
    }

    public AnyImpl(String  s) {
        this.fromString(s);
    }

    public String toString() {
        return "AnyImpl";
    }

    public Object clone() {
        // The clone shares the source's streamable object, because copy takes that reference
        // directly when both sides are AnyImpl.
        AnyImpl a = new AnyImpl(m_orb);
        a.copy(this);
        return a;
    }

    public boolean equal(org.omg.CORBA.Any a) {
        // Casts straight to AnyImpl below, so a different Any implementation is
        // reported as unequal.
        if (a == null || !(a instanceof AnyImpl)) {
            return false;
        }

        AnyImpl any = (AnyImpl) a;

        // Compare typecodes

        if (!any.type().equal(this.m_typecode)) {
            return false;
        }

        // If both anys are holding a primitive, then do a quick
        // primitive compare.

        if (m_has_primitive && any.has_primitive()) {
            // Primitives are stored as raw bits, with float and double going through
            // floatToIntBits and doubleToLongBits. So two NaN doubles compare equal here, while
            // 0.0 and -0.0 do not.
            return m_primitive == any.get_primitive();
        }

        // Marshal this any into an octet array and compare it byte
        // for byte to the byte array stream of the passed
        // parameter.
        OutStreamImpl out_stream_this =
            new OutStreamImpl(m_orb, true, new byte[(1024 * 4) * 4]);
        // Reached also when just one side holds a primitive, so the result then rests on the
        // marshalled bytes of both values. Each buffer starts at 16384 bytes, (1024 * 4) * 4.
        OutStreamImpl out_stream_param =
            new OutStreamImpl(m_orb, true, new byte[(1024 * 4) * 4]);
        this.write_value(out_stream_this);
        any.write_value(out_stream_param);
        byte[] data_this = out_stream_this.octets();
        byte[] data_param = out_stream_param.octets();

        if (data_this.length != data_param.length) {
            return false;
        }

        for (int i = 0; i < data_this.length; i++) {
            if (data_this[i] != data_param[i]) {
                return false;
            }
        }

        return true;
    }

    public void copy(org.omg.CORBA.Any a) {
        try {
	    // try cheat first
            AnyImpl any   = (AnyImpl) a;
            // The cast above throws ClassCastException for any other Any implementation, which
            // sends control to read_value through the portable stream. For an AnyImpl every field
            // is taken by reference. The cached reader is dropped rather than shared, so the next
            // extract builds its own.
            m_typecode              = a.type();
            m_streamable            = any.get_streamable();
            m_has_primitive         = any.has_primitive();
            m_primitive             = any.get_primitive();
            // Calling use_compact_type on the source may first load that Any's flag from its ORB
            // configuration.
            m_use_compact_typecodes = any.use_compact_type();
            m_input_stream          = null;
        } catch (ClassCastException exc) {
	    // use the portable API on the supplied Any
            this.read_value(a.create_input_stream(), a.type());
        }
    }

    public boolean use_compact_type() {
	try {
            // The configuration is fetched once; after that, m_config is non-null and the cached
            // flag is returned directly.
            if (m_config == null) {
                m_config = OrbServicesUtility.get_configuration(m_orb);

                BooleanHolder use = new BooleanHolder();
		// get_boolean reports whether the entry exists, and only then is the holder's value taken;
		// otherwise the flag stays false.
		if (m_config.get_boolean("plugins:orb:use_compact_typecodes",
					 use)) {
		    m_use_compact_typecodes = use.value;
	        }
	    }
	} catch (TypeMismatch exc) {
	    // A non-boolean entry is reported as INITIALIZE naming the variable. m_config is already
	    // set by then, so a later call skips the lookup and returns false.
	    throw new INITIALIZE(CoreExceptionMessages.TYPE_MISMATCH_FOR_CONFIG_VAR_MSG +
				 "plugins:orb:use_compact_typecodes");
	}

	return m_use_compact_typecodes;
    }

    //
    // ART extensions to the standard mapping
    //

    public void fromString(String s) {
    }

    public void type(TypeCode type) {
        // Setting the type discards any held value, so the Any has a type but no contents until
        // read_value or create_output_stream fills it; extractors meanwhile throw the no-contents
        // BAD_OPERATION.
        check_insert(type);
    }

    public void insert_short(short value) {
        check_insert(m_orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_short));
        // Integer inserters widen into the long slot with sign extension, so insert_ushort((short)
        // 0xFFFF) stores -1. write_prim_value and the extractors cast back down, which restores
        // the original 16 bits.
        set_primitive(value);
    }

    public void insert_long(int value) {
        check_insert(m_orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_long));
        set_primitive(value);
    }

    public void insert_ulong(int value) {
        check_insert(m_orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_ulong));
        set_primitive(value);
    }

    public void insert_longlong(long value) {
        check_insert(m_orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_longlong));
        set_primitive(value);
    }

    public void insert_ulonglong(long value) {
        check_insert(m_orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_ulonglong));
        set_primitive(value);
    }

    public void insert_ushort(short value) {
        check_insert(m_orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_ushort));
        set_primitive(value);
    }

    public void insert_float(float value) {
        check_insert(m_orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_float));
        // Kept as its bit pattern: 1.0f is stored as 0x3F800000 and turned back with
        // Float.intBitsToFloat.
        set_primitive(Float.floatToIntBits(value));
    }

    public void insert_double(double value) {
        check_insert(m_orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_double));
        set_primitive(Double.doubleToLongBits(value));
    }

    public void insert_char(char value) {
        check_insert(m_orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_char));
        // A char is zero-extended, so 'A' is stored as 65; wchar below works the same way.
        set_primitive(value);
    }

    public void insert_octet(byte value) {
        check_insert(m_orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_octet));
        set_primitive(value);
    }

    public void insert_string(String value) {
        check_insert(m_orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_string));
        // Strings go into a holder, not the long slot; check_insert has already cleared the
        // primitive flag, so writes and extracts use the holder.
        m_streamable = new org.omg.CORBA.StringHolder(value);
    }

    public void insert_boolean(boolean value) {
        check_insert(m_orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_boolean));
        // Stored as 1 or 0; extract_boolean treats any value above zero as true, and
        // write_prim_value treats any non-zero value as true.
        if (value) {
            set_primitive(1);
        } else {
            set_primitive(0);
        }
    }

    public void insert_any(org.omg.CORBA.Any value) {
        check_insert(m_orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_any));
        // The holder keeps the given Any itself, so extract_any later returns that same object.
        m_streamable = new org.omg.CORBA.AnyHolder(value);
    }

    public void insert_TypeCode(TypeCode value) {
        // XXX Does this type need to be checked way down deep
        // in the code looking for recursive typecodes?
        TypeCode any_tc = null;
        // A null TypeCode gives this Any the tk_null type, which write_value skips entirely and
        // extract_TypeCode rejects, while the holder still keeps the null.
        if (value == null) {
            any_tc = m_orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_null);
        } else {
            any_tc = m_orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_TypeCode);
        }
        check_insert(any_tc);
        m_streamable = new org.omg.CORBA.TypeCodeHolder(value);
    }

    public void insert_Object(org.omg.CORBA.Object value) {
        TypeCode any_tc = null;
        // Uses the generic Object interface typecode; the overload below takes the caller's
        // typecode instead, for example a specific interface type.
        any_tc = m_orb.create_interface_tc("IDL:omg.org/CORBA/Object:1.0",
                                           "Object");
        check_insert(any_tc);
        m_streamable = new org.omg.CORBA.ObjectHolder(value);
    }

    public void insert_Object(org.omg.CORBA.Object value, TypeCode type) {
        // For this, don't create any typecode. Use what we're given.
        TypeCode any_tc = type;
        // type is stored as given, with no check against the object. It must not be null, because
        // write_value calls kind() on it.
        check_insert(any_tc);
        m_streamable = new org.omg.CORBA.ObjectHolder(value);
    }

    public void insert_Streamable(org.omg.CORBA.portable.Streamable value) {
        if (value == null) {
            throw new BAD_PARAM(CoreExceptionMessages.STREAMABLE_IS_NULL_MSG,
                                1230242048,
                                CompletionStatus.COMPLETED_NO);
        }
        // Unlike the other inserters, this takes the typecode from the streamable itself and drops
        // the input stream that is already cached.
        m_streamable    = value;
        m_input_stream  = null;
        m_typecode      = value._type();
        // Clearing the flag makes write_value and the extractors use this streamable instead of a
        // primitive left from an earlier insert.
        has_primitive(false);
    }

    public void insert_Principal(Principal value) {
        TypeCode any_tc = null;
        any_tc = m_orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_Principal);
        check_insert(any_tc);
        m_streamable = new org.omg.CORBA.PrincipalHolder(value);
    }

    public void insert_wchar(char value) {
        check_insert(m_orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_wchar));
        // Stored like insert_char, as the zero-extended code unit.
        set_primitive(value);
    }

    public void insert_wstring(String value) {
        check_insert(m_orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_wstring));
        m_streamable = new org.omg.CORBA.WstringHolder(value);
    }

    public void insert_fixed(java.math.BigDecimal value) {
        // extract precision and scale from string
        short scale = (short) value.scale();
        String strval = value.toString();
        short precision = 0;
        // Precision counts every digit in the toString text, so 123.45 gives scale 2 and precision
        // 5. The sign and the decimal point are not counted.
        for (int i =0; i < strval.length( ); i++)
        if (Character.isDigit(strval.charAt(i)))
            precision++;
        // A negative scale or more than 31 digits is rejected with DATA_CONVERSION before anything
        // is changed.
        if ((scale >= 0) && (precision <= 31)) {

            // set type as fixed type
            check_insert(m_orb.create_fixed_tc(precision,scale));

            // check_insert has just cleared the value, so create_output_stream builds a fresh
            // GenericStreamable for the fixed typecode and the digits are written into it;
            // extract_fixed reads them back from that buffer.
            OutputStream out = (OutputStream)this.create_output_stream();
            out.write_fixed(value, precision, scale);
        } else {
            throw new DATA_CONVERSION(CoreExceptionMessages.TOO_MANY_NUMBERS_MSG,
                                      1230242049,
                                      CompletionStatus.COMPLETED_NO);
        }
    }

    //
    // Streamable API
    //

    public void read_value(InputStream in, TypeCode typecode) {
        // If a streamable is already held, it reads itself from in, and the typecode argument is
        // ignored, so the current type stays.
        if (m_streamable != null) {
            m_streamable._read(in);
            return;
        }

        // Otherwise the Any is reset to typecode and emptied, and the kind then decides how the
        // value is read.
        check_insert(typecode);

        // Integer, char and boolean kinds go straight to the long slot and keep the given
        // typecode. Float, double, string, wstring and Principal go through their inserters, which
        // set the ORB's primitive typecode of the same kind.
        switch (typecode.kind().value()) {
        case org.omg.CORBA.TCKind._tk_null:
        case org.omg.CORBA.TCKind._tk_void:
            break;
        case org.omg.CORBA.TCKind._tk_short:
            set_primitive(in.read_short());
            break;
        case org.omg.CORBA.TCKind._tk_long:
            set_primitive(in.read_long());
            break;
        case org.omg.CORBA.TCKind._tk_longlong:
            set_primitive(in.read_longlong());
            break;
        case org.omg.CORBA.TCKind._tk_ushort:
            set_primitive(in.read_ushort());
            break;
        case org.omg.CORBA.TCKind._tk_ulong:
            set_primitive(in.read_ulong());
            break;
        case org.omg.CORBA.TCKind._tk_ulonglong:
            set_primitive(in.read_ulonglong());
            break;
        case org.omg.CORBA.TCKind._tk_float:
            insert_float(in.read_float());
            break;
        case org.omg.CORBA.TCKind._tk_double:
            insert_double(in.read_double());
            break;
        case org.omg.CORBA.TCKind._tk_char:
            set_primitive(in.read_char());
            break;
        case org.omg.CORBA.TCKind._tk_wchar:
            set_primitive(in.read_wchar());
            break;
        case org.omg.CORBA.TCKind._tk_string:
            insert_string(in.read_string());
            break;
        case org.omg.CORBA.TCKind._tk_wstring:
            insert_wstring(in.read_wstring());
            break;
        case org.omg.CORBA.TCKind._tk_octet:
            set_primitive(in.read_octet());
            break;
        case org.omg.CORBA.TCKind._tk_boolean:
            set_primitive(in.read_boolean() ? 1 : 0);
            break;
        case org.omg.CORBA.TCKind._tk_Principal:
            insert_Principal(in.read_Principal());
            break;
        case org.omg.CORBA.TCKind._tk_any:
            // The read Any's typecode and value replace this one's. The result therefore holds the
            // inner value rather than an Any that contains it, and for an AnyImpl that value is
            // shared by reference.
            this.copy(in.read_any());
            break;
        default:
            // Every other kind, aliases included, is read into a GenericStreamable buffer typed by
            // m_typecode, which check_insert has just set to typecode.
            m_streamable = new GenericStreamable(m_typecode, m_orb);
            m_streamable._read(in);
            break;
        }
    }

    public void write_value(org.omg.CORBA.portable.OutputStream os) {

        // The OMG spec dictates than an 'unset' Any should throw
        // BAD_PARAM when written. However in the case of void Anys,
        // the call is an illegal one, so no exception is thrown. If
        // we're writing a void Any, just return.

        int kind = m_typecode.kind().value();
        if (kind == org.omg.CORBA.TCKind._tk_null || kind == org.omg.CORBA.TCKind._tk_void) {
            return;
        }

        // Order matters: the primitive slot first, then a nil abstract interface held in a generic
        // buffer, then any other streamable, and last the cases with no value.
        if (has_primitive()) {
            write_prim_value(os);
        } else if (m_streamable != null &&
                   m_typecode.kind().value() == org.omg.CORBA.TCKind._tk_abstract_interface &&
                   m_streamable instanceof GenericStreamable &&
                   ((GenericStreamable) m_streamable).holdingNilAbstractInterface()) {
            ((org.omg.CORBA_2_3.portable.OutputStream)os).
                write_abstract_interface((java.lang.Object) null);
        } else if (m_streamable != null) {
            m_streamable._write(os);
        } else if (m_streamable == null && m_typecode.kind().value() != org.omg.CORBA.TCKind._tk_abstract_interface) {
            // Reached for an Any whose type was set, for example through type(), but whose value
            // never was.
            throw new BAD_PARAM(CoreExceptionMessages.STREAMABLE_IS_NULL_MSG,
                                1230242048,
                                CompletionStatus.COMPLETED_NO);
        } else /* _tk_abstract_interface */ {
            // An abstract interface any with no value set: write null
            // to indicate that the value has not been set in this any.
            ((org.omg.CORBA_2_3.portable.OutputStream)os).
                write_abstract_interface((java.lang.Object) null);
        }
    }

    private void write_prim_value(org.omg.CORBA.portable.OutputStream os) {
        // Narrows m_primitive back to the wire type of the kind; a kind with no case here, such as
        // an alias, writes nothing.
        switch (m_typecode.kind().value()) {
        case org.omg.CORBA.TCKind._tk_short:
            os.write_short((short) m_primitive);
            break;
        case org.omg.CORBA.TCKind._tk_long:
            os.write_long((int) m_primitive);
            break;
        case org.omg.CORBA.TCKind._tk_longlong:
            os.write_longlong(m_primitive);
            break;
        case org.omg.CORBA.TCKind._tk_ushort:
            os.write_ushort((short) m_primitive);
            break;
        case org.omg.CORBA.TCKind._tk_ulong:
            os.write_ulong((int) m_primitive);
            break;
        case org.omg.CORBA.TCKind._tk_ulonglong:
            os.write_ulonglong(m_primitive);
            break;
        case org.omg.CORBA.TCKind._tk_float:
            os.write_float(Float.intBitsToFloat((int) m_primitive));
            break;
        case org.omg.CORBA.TCKind._tk_double:
            os.write_double(Double.longBitsToDouble(m_primitive));
            break;
        case org.omg.CORBA.TCKind._tk_char:
            os.write_char((char) m_primitive);
            break;
        case org.omg.CORBA.TCKind._tk_octet:
            os.write_octet((byte) m_primitive);
            break;
        case org.omg.CORBA.TCKind._tk_wchar:
            os.write_wchar((char) m_primitive);
            break;
        case org.omg.CORBA.TCKind._tk_boolean:
            os.write_boolean(m_primitive == 0 ? false : true);
            break;
        }
    }

    //
    // Create and access a stream referring to the value
    //

    public org.omg.CORBA.portable.OutputStream create_output_stream() {
        // Reuses the held streamable if there is one, which must then be a GenericStreamable or
        // the cast throws ClassCastException. After check_insert it is null, so each inserter
        // writes into a fresh buffer typed by m_typecode.
        if (m_streamable == null) {
            m_streamable = new GenericStreamable(m_typecode, m_orb);
        }
        return new GenericOutputStream((GenericStreamable) m_streamable);
    }

    public InputStream create_input_stream() {
        // Marshal the current value into a fresh buffer and read it back.
        GenericStreamable out = new GenericStreamable(m_typecode, m_orb);
        // Throws BAD_PARAM for an Any with a type but no value. For tk_null or tk_void it writes
        // nothing, leaving an empty buffer to read.
        write_value(new GenericOutputStream(out));
        return new GenericInputStream(out);
    }

    //
    // Extraction
    //

    public short extract_short() {
        check_extract(org.omg.CORBA.TCKind._tk_short);
        // Each primitive extractor checks the kind, then casts the long slot down if it is set.
        // Otherwise it reads from the generic buffer, which get_input_stream rewinds to its start.
        return has_primitive() ? (short) m_primitive : get_input_stream().read_short();
    }

    public int extract_long() {
        try {
            check_extract(org.omg.CORBA.TCKind._tk_long);
        } catch (BAD_OPERATION exc) {
            // Allow an enum typecode to be extracted as a long.
            check_extract(org.omg.CORBA.TCKind._tk_enum);
        }

        // An enum is never put in the long slot by read_value, so its value is read as a long from
        // the generic buffer.
        return has_primitive() ? (int) m_primitive : get_input_stream().read_long();
    }

    public long extract_ulonglong() {
        check_extract(org.omg.CORBA.TCKind._tk_ulonglong);
        return has_primitive() ? m_primitive : get_input_stream().read_ulonglong();
    }

    public long extract_longlong() {
        check_extract(org.omg.CORBA.TCKind._tk_longlong);
        return has_primitive() ? m_primitive : get_input_stream().read_longlong();
    }

    public char extract_wchar() {
        check_extract(org.omg.CORBA.TCKind._tk_wchar);
        return has_primitive() ? (char) m_primitive : get_input_stream().read_wchar();
    }

    public String extract_wstring() {
        check_extract(org.omg.CORBA.TCKind._tk_wstring);
        // The final branch is reached only when the primitive flag is set with no streamable,
        // because check_extract already rejects an Any that holds neither. The same holds for the
        // other holder-based extractors below.
        if (m_streamable != null) {
            if (m_streamable instanceof org.omg.CORBA.WstringHolder) {
                return((org.omg.CORBA.WstringHolder) m_streamable).value;
            } else {
                return get_input_stream().read_wstring();
            }
        } else {
            throw new BAD_PARAM(CoreExceptionMessages.STREAMABLE_IS_NULL_MSG,
                                1230242048, CompletionStatus.COMPLETED_NO);
        }
    }

    public short extract_ushort() {
        check_extract(org.omg.CORBA.TCKind._tk_ushort);
        return has_primitive() ? (short) m_primitive : get_input_stream().read_ushort();
    }

    public Principal extract_Principal() {
        check_extract(org.omg.CORBA.TCKind._tk_Principal);
        if (m_streamable != null) {
            if (m_streamable instanceof org.omg.CORBA.PrincipalHolder) {
                return((org.omg.CORBA.PrincipalHolder) m_streamable).value;
            } else {
                // A Principal in a generic buffer, as written through create_output_stream, is
                // unmarshalled on each call.
                return get_input_stream().read_Principal();
            }
        } else {
            throw new BAD_PARAM(CoreExceptionMessages.STREAMABLE_IS_NULL_MSG,
                                1230242048, CompletionStatus.COMPLETED_NO);
        }
    }

    public int extract_ulong() {
        check_extract(org.omg.CORBA.TCKind._tk_ulong);
        return has_primitive() ? (int) m_primitive : get_input_stream().read_ulong();
    }

    public float extract_float() {
        check_extract(org.omg.CORBA.TCKind._tk_float);
        // Rebuilds the float from the low 32 bits stored by insert_float.
        return has_primitive() ? Float.intBitsToFloat((int) m_primitive) :
            get_input_stream().read_float();
    }

    public double extract_double() {
        check_extract(org.omg.CORBA.TCKind._tk_double);
        return has_primitive() ? Double.longBitsToDouble(m_primitive) :
            get_input_stream().read_double();
    }

    public char extract_char() {
        check_extract(org.omg.CORBA.TCKind._tk_char);
        return has_primitive() ? (char) m_primitive : get_input_stream().read_char();
    }

    public byte extract_octet() {
        check_extract(org.omg.CORBA.TCKind._tk_octet);
        return has_primitive() ? (byte) m_primitive : get_input_stream().read_octet();
    }

    public String extract_string() {
        check_extract(org.omg.CORBA.TCKind._tk_string);
        if (m_streamable != null) {
            if (m_streamable instanceof org.omg.CORBA.StringHolder) {
                return((org.omg.CORBA.StringHolder) m_streamable).value;
            } else {
                return get_input_stream().read_string();
            }
        } else {
            throw new BAD_PARAM(CoreExceptionMessages.STREAMABLE_IS_NULL_MSG,
                                1230242048, CompletionStatus.COMPLETED_NO);
        }
    }

    public boolean extract_boolean() {
        check_extract(org.omg.CORBA.TCKind._tk_boolean);
        if (has_primitive()) {
            // The inserters and read_value store only 1 or 0 here.
            return m_primitive > 0 ? true : false;
        }
        else {
            return get_input_stream().read_boolean();
        }
    }

    public org.omg.CORBA.Any extract_any() {
        check_extract(org.omg.CORBA.TCKind._tk_any);
        if (m_streamable != null) {
            if (m_streamable instanceof org.omg.CORBA.AnyHolder) {
                // Returns the held Any itself, so changes made to it show through this Any.
                return((org.omg.CORBA.AnyHolder) m_streamable).value;
            } else {
                return get_input_stream().read_any();
            }
        } else {
            throw new BAD_PARAM(CoreExceptionMessages.STREAMABLE_IS_NULL_MSG,
                                1230242048, CompletionStatus.COMPLETED_NO);
        }
    }

    public TypeCode extract_TypeCode() {
        check_extract(org.omg.CORBA.TCKind._tk_TypeCode);
        if (m_streamable != null) {
            if (m_streamable instanceof org.omg.CORBA.TypeCodeHolder) {
                // A TypeCode inserted as null never gets here, because its tk_null type fails the
                // kind check.
                return((org.omg.CORBA.TypeCodeHolder) m_streamable).value;
            } else {
                return get_input_stream().read_TypeCode();
            }
        } else {
            throw new BAD_PARAM(CoreExceptionMessages.STREAMABLE_IS_NULL_MSG,
                                1230242048, CompletionStatus.COMPLETED_NO);
        }
    }

    public org.omg.CORBA.Object extract_Object() {
        // Only an object reference kind passes, and check_extract strips aliases first. A value
        // inserted with a specific interface typecode extracts too.
        check_extract(org.omg.CORBA.TCKind._tk_objref);
        if (m_streamable != null) {
            if (m_streamable instanceof org.omg.CORBA.ObjectHolder) {
                return((org.omg.CORBA.ObjectHolder) m_streamable).value;
            } else {
                return get_input_stream().read_Object();
            }
        } else {
            throw new BAD_PARAM(CoreExceptionMessages.STREAMABLE_IS_NULL_MSG,
                                1230242048, CompletionStatus.COMPLETED_NO);
        }
    }

    /**
     * No kind check is made: the held streamable is returned as is. BAD_INV_ORDER is thrown for an
     * Any whose value is only a primitive, or that is empty, since primitives are never wrapped in
     * a Streamable.
     */
    public Streamable extract_Streamable() throws BAD_INV_ORDER {
        if (m_streamable != null) {
            return m_streamable;
        } else {
            throw new BAD_INV_ORDER(CoreExceptionMessages.STREAMABLE_IS_NULL_MSG,
                                    1230242077, CompletionStatus.COMPLETED_NO);
        }
    }

    public java.math.BigDecimal extract_fixed() {
        check_extract(org.omg.CORBA.TCKind._tk_fixed);
        if (m_streamable != null) {
            if (m_streamable instanceof org.omg.CORBA.FixedHolder) {
                return((org.omg.CORBA.FixedHolder) m_streamable).value;
            } else {
                // Values from insert_fixed live in a GenericStreamable, so this path reads them
                // back by passing m_typecode to read_fixed. A FixedHolder appears only when set
                // through insert_Streamable.
                return ((com.gallerel.corbax.portable.InputStream)get_input_stream()).read_fixed(m_typecode);
            }
        } else {
            throw new BAD_PARAM(CoreExceptionMessages.STREAMABLE_IS_NULL_MSG,
                                1230242048, CompletionStatus.COMPLETED_NO);
        }

    }

    public Serializable extract_Value()  throws BAD_OPERATION {
        // Abstract interfaces and valuetypes are read differently;
        // any other kind is rejected.
	TypeCode deAliasedTC = m_typecode;

        // Only m_typecode's own kind is checked, with no alias stripping and no check_extract. An
        // alias of a value type therefore gets BAD_OPERATION, and an Any with no streamable gets
        // BAD_PARAM from get_input_stream.
        switch(deAliasedTC.kind().value()) {
        case org.omg.CORBA.TCKind._tk_abstract_interface:
            return (Serializable) ((org.omg.CORBA_2_3.portable.InputStream) get_input_stream()).
                read_abstract_interface();
        case org.omg.CORBA.TCKind._tk_value:
        case org.omg.CORBA.TCKind._tk_value_box:
            return ((org.omg.CORBA_2_3.portable.InputStream) get_input_stream())
		.read_value();
        default:
            throw new BAD_OPERATION(CoreExceptionMessages.TYPECODE_VALUE_MUST_BE_VALUETYPE_MSG,
				    1230242048,
				    CompletionStatus.COMPLETED_NO);
        }
    }



    //
    // Insertion
    //


    public void insert_Value(Serializable data) {
        //
        // Use the generic ValueBase typecode for this value
        //
        TypeCode objTC =
            m_orb.create_value_tc("IDL:omg.org/CORBA/ValueBase:1.0",
                                  "ValueBase",
                                  org.omg.CORBA.VM_NONE.value,
                                  null, null);
        // Typed with the generic ValueBase typecode, so extract_Value later reads the value back
        // through read_value on the generic buffer.
        check_insert(objTC);
        ((org.omg.CORBA_2_3.portable.OutputStream)create_output_stream()).write_value(data);

    }

    /**
     * tc decides how extract_Value reads the value back; only value, value box and abstract
     * interface kinds are accepted there.
     */
    public void insert_Value(Serializable data, TypeCode tc)
        throws MARSHAL {
        // This sets the typecode and clears old state, so a primitive flag left over from an
        // earlier insert cannot win when the value is written or extracted.
        check_insert(tc);
        ((org.omg.CORBA_2_3.portable.OutputStream)create_output_stream()).write_value(data);
    }


    //
    // Accessors and helpers
    //

    public Streamable get_streamable() {
        return m_streamable;
    }


    public boolean has_primitive() {
        return m_has_primitive;
    }


    public void has_primitive(boolean val) {
        // Public setter: turning the flag on directly makes writes and extracts use whatever
        // m_primitive already held.
        m_has_primitive = val;
    }


    public long get_primitive() {
        return m_primitive;
    }


    public void set_primitive(long prim) {
        // Leaves m_typecode and m_streamable untouched, so each caller shown runs check_insert
        // first to set the kind and drop the old value.
        has_primitive(true);
        m_primitive = prim;
    }


    public TypeCode type() {
        return m_typecode;
    }


    private void check_insert(TypeCode typecode) {
        // Checks nothing. It makes typecode the current type and clears every value slot and the
        // cached reader, so callers must fill the value afterwards. A null typecode is kept, and
        // later extracts then fail with the no-type message.
        m_typecode = typecode;
        m_streamable = null;
        m_input_stream = null;
        has_primitive(false);
    }


    private void check_extract(int typecode) {
        TypeCode type_to_check = m_typecode;
        if (type_to_check == null) {
            throw new BAD_OPERATION(CoreExceptionMessages.NO_TYPE_SET_MSG,
                                    1230242048,
                                    CompletionStatus.COMPLETED_NO);
        }

        // Skip past any aliases
        while (type_to_check.kind() == org.omg.CORBA.TCKind.tk_alias) {
            // Unwraps nested aliases one level at a time, so an alias of an alias of long ends at
            // tk_long.
            try {
                type_to_check = type_to_check.content_type();
            } catch (BadKind k) {
                // Ignore this. It can never be thrown.
            }
        }

        // Now perform the actual typecheck.
        if (type_to_check.kind().value() != typecode) {
            throw new BAD_OPERATION(CoreExceptionMessages.TYPE_MISMATCH_MSG,
                                    1230242048,
                                    CompletionStatus.COMPLETED_NO);
        }

        // Runs after the kind check, so an empty Any of the wrong kind reports a type mismatch
        // first.
        if (!m_has_primitive  && (m_streamable == null)) {
            throw new BAD_OPERATION(CoreExceptionMessages.NO_CONTENTS_IN_ANY_MSG,
                                    1230242048,
                                    CompletionStatus.COMPLETED_NO);
        }
    }

    private InputStream get_input_stream() {
        // In this case, the m_streamable must be a GenericStreamable
        // instance. If it isn't, there was an illegal stream

        if (!(m_streamable instanceof GenericStreamable)) {
            throw new BAD_PARAM(CoreExceptionMessages.STREAMABLE_MUST_BE_GENERICSTREAMBLE_MSG,
                                1230242081,
                                CompletionStatus.COMPLETED_NO);
        }
        ((GenericStreamable) m_streamable).rewind();
        // The buffer is rewound on every call so each extract starts from its first byte. The
        // reader itself is made once per value and reset to null by check_insert, copy and
        // insert_Streamable.
        if (m_input_stream == null) {
            m_input_stream = new GenericInputStream((GenericStreamable) m_streamable);
        }
        return m_input_stream;
    }

}
