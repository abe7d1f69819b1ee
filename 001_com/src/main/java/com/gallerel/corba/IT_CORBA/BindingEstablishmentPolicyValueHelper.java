/*
 * Maps the BindingEstablishmentPolicyValue struct to and from CORBA Any values and CDR streams.
 * type() builds a struct TypeCode on its first call and caches it. insert tags an Any with that
 * TypeCode before writing, and extract compares TypeCodes before reading. read and write walk the
 * five members in the same fixed order as the TypeCode, so all three must change together.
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

public class BindingEstablishmentPolicyValueHelper
{
    /**
     * Cached struct TypeCode, null until type() first runs and then reused by insert and extract.
     */
    private static TypeCode _type = null;

    public BindingEstablishmentPolicyValueHelper() {}

    public static void insert(Any a, BindingEstablishmentPolicyValue value)
    {
        // The TypeCode is set before marshaling so that the Any describes the bytes written into
        // it.
        a.type(type());
        write(a.create_output_stream(), value);
    }

    public static BindingEstablishmentPolicyValue extract(Any a)
    {
        // Rejects an Any holding any other type rather than misreading its bytes as this struct.
        if(!a.type().equal(type()))
          throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

    public static TypeCode type()
    {
        if (_type == null)
        {
            // Member order here is the wire order: a TimeT, two ushorts, a second TimeT, then a
            // float, matching read and write.
            StructMember _members[] = new StructMember[5];
            TypeCode _tcOf_members0;
            _tcOf_members0 = org.omg.TimeBase.TimeTHelper.type();
            _members[0] = new StructMember("relative_expiry",_tcOf_members0, null);
            TypeCode _tcOf_members1;
            _tcOf_members1 = _orb().get_primitive_tc(TCKind.tk_ushort);
            _members[1] = new StructMember("max_binding_iterations",_tcOf_members1, null);
            TypeCode _tcOf_members2;
            _tcOf_members2 = _orb().get_primitive_tc(TCKind.tk_ushort);
            _members[2] = new StructMember("max_forwards",_tcOf_members2, null);
            TypeCode _tcOf_members3;
            _tcOf_members3 = org.omg.TimeBase.TimeTHelper.type();
            _members[3] = new StructMember("initial_iteration_delay",_tcOf_members3, null);
            TypeCode _tcOf_members4;
            _tcOf_members4 = _orb().get_primitive_tc(TCKind.tk_float);
            _members[4] = new StructMember("backoff_ratio",_tcOf_members4, null);
            // The repository id from id() and the simple name identify the struct when TypeCodes
            // are compared.
            _type = _orb().create_struct_tc(BindingEstablishmentPolicyValueHelper.id(),"BindingEstablishmentPolicyValue",_members);
        }
        return _type;
    }

    public static ORB _orb()
    {
        // ORB.init() with no arguments returns the singleton ORB, which is used here only as a
        // TypeCode factory.
        return ORB.init();
    }

    public static String id()
    {
        return _id;
    }

    private final static String _id = "IDL:iona.com/IT_CORBA/BindingEstablishmentPolicyValue:1.0";

    public static BindingEstablishmentPolicyValue read(InputStream istream)
    {
        // Fields are read in declaration order; swapping two calls would shift every later value
        // on the stream.
        BindingEstablishmentPolicyValue value = new BindingEstablishmentPolicyValue();
        value.relative_expiry = org.omg.TimeBase.TimeTHelper.read(istream);
        value.max_binding_iterations = istream.read_ushort();
        value.max_forwards = istream.read_ushort();
        value.initial_iteration_delay = org.omg.TimeBase.TimeTHelper.read(istream);
        value.backoff_ratio = istream.read_float();
        return value;
    }

    public static void write(OutputStream ostream, BindingEstablishmentPolicyValue value)
    {
        // Must write in exactly the order read() consumes, including the two TimeT members
        // delegated to TimeTHelper.
        org.omg.TimeBase.TimeTHelper.write(ostream, value.relative_expiry);
        ostream.write_ushort(value.max_binding_iterations);
        ostream.write_ushort(value.max_forwards);
        org.omg.TimeBase.TimeTHelper.write(ostream, value.initial_iteration_delay);
        ostream.write_float(value.backoff_ratio);
    }

}
