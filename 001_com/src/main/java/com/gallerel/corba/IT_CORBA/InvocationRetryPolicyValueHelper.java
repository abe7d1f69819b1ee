/*
 * Converts InvocationRetryPolicyValue between Java objects, CORBA Any values and CDR streams.
 * type() builds the struct TypeCode on its first call and caches it in a static field. insert
 * stamps that TypeCode on the Any and marshals, while extract checks equality first and then
 * unmarshals. The member list, read and write all follow one order: three ushorts, a TimeT delay,
 * then a float.
 */
package com.gallerel.corba.IT_CORBA;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class InvocationRetryPolicyValueHelper
{
    /**
     * Lazily filled TypeCode shared by insert, extract and any external caller of type().
     */
    private static TypeCode _type = null;

    public InvocationRetryPolicyValueHelper() {}

    public static void insert(Any a, InvocationRetryPolicyValue value)
    {
        // Setting the type first keeps the Any's description consistent with the bytes written
        // next.
        a.type(type());
        write(a.create_output_stream(), value);
    }

    public static InvocationRetryPolicyValue extract(Any a)
    {
        // Throws BAD_TYPECODE for an Any whose TypeCode differs, for example one carrying a
        // BindingEstablishmentPolicyValue, which has another repository id.
        if(!a.type().equal(type()))
          throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

    public static TypeCode type()
    {
        if (_type == null)
        {
            // Five members; reordering them without changing read and write would make the
            // TypeCode misdescribe the encoding.
            StructMember _members[] = new StructMember[5];
            TypeCode _tcOf_members0;
            _tcOf_members0 = _orb().get_primitive_tc(TCKind.tk_ushort);
            _members[0] = new StructMember("max_retries",_tcOf_members0, null);
            TypeCode _tcOf_members1;
            _tcOf_members1 = _orb().get_primitive_tc(TCKind.tk_ushort);
            _members[1] = new StructMember("max_rebinds",_tcOf_members1, null);
            TypeCode _tcOf_members2;
            _tcOf_members2 = _orb().get_primitive_tc(TCKind.tk_ushort);
            _members[2] = new StructMember("max_forwards",_tcOf_members2, null);
            TypeCode _tcOf_members3;
            _tcOf_members3 = org.omg.TimeBase.TimeTHelper.type();
            _members[3] = new StructMember("initial_retry_delay",_tcOf_members3, null);
            TypeCode _tcOf_members4;
            _tcOf_members4 = _orb().get_primitive_tc(TCKind.tk_float);
            _members[4] = new StructMember("backoff_ratio",_tcOf_members4, null);
            _type = _orb().create_struct_tc(InvocationRetryPolicyValueHelper.id(),"InvocationRetryPolicyValue",_members);
        }
        return _type;
    }

    public static ORB _orb()
    {
        // The argument-free ORB.init() gives the singleton ORB, which is enough for building
        // TypeCodes.
        return ORB.init();
    }

    public static String id()
    {
        return _id;
    }

    private final static String _id = "IDL:iona.com/IT_CORBA/InvocationRetryPolicyValue:1.0";

    public static InvocationRetryPolicyValue read(InputStream istream)
    {
        InvocationRetryPolicyValue value = new InvocationRetryPolicyValue();
        // The three ushort counts come first, so they are read before the TimeT delay and the
        // float ratio.
        value.max_retries = istream.read_ushort();
        value.max_rebinds = istream.read_ushort();
        value.max_forwards = istream.read_ushort();
        value.initial_retry_delay = org.omg.TimeBase.TimeTHelper.read(istream);
        value.backoff_ratio = istream.read_float();
        return value;
    }

    public static void write(OutputStream ostream, InvocationRetryPolicyValue value)
    {
        // Order mirrors read(); a mismatch would corrupt every value after the first swapped
        // member.
        ostream.write_ushort(value.max_retries);
        ostream.write_ushort(value.max_rebinds);
        ostream.write_ushort(value.max_forwards);
        org.omg.TimeBase.TimeTHelper.write(ostream, value.initial_retry_delay);
        ostream.write_float(value.backoff_ratio);
    }

}
