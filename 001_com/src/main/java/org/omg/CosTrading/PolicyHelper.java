/*
 * Marshals a two-field record, a name string and a value Any, to and from CORBA streams and Any
 * containers. read and write visit the fields in the same fixed order, name first and value
 * second, and hand each field to its own helper. insert sets the Any's type code before writing
 * into it, and extract checks that type code before reading. The struct type code is built on the
 * first request from the two field type codes and is then cached in a static field.
 */
package org.omg.CosTrading;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class PolicyHelper {
    /**
     * Null until the first type() call fills it; later calls return this same instance.
     */
    private static TypeCode typeCode;

    public static ORB _orb() {
        return ORB.init();
    }
    
    public static Policy 
    extract (final Any any) {
        // Strict equal rather than equivalent, so an Any whose type code differs in any way,
        // including only by aliasing, is rejected with BAD_TYPECODE.
        if (!any.type().equal(PolicyHelper.type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return PolicyHelper.read(any.create_input_stream());
    }
    
    public static String 
    id() {
        return "IDL:omg.org/CosTrading/Policy:1.0";
    }
    
    public static void 
    insert (final Any any, final Policy value) {
        // The type code is set before the stream is created so the bytes written below are read
        // back as this struct.
        any.type(PolicyHelper.type());
        final OutputStream outputstream = any.create_output_stream();
        PolicyHelper.write(outputstream, value);
    }

    public static Policy 
    read (final InputStream inputstream) {
        final Policy value = new Policy();
        // Fields are read in the same order write emits them, the name string before the value
        // Any, because the stream has no field markers.
        value.name = PolicyNameHelper.read(inputstream);
        value.value = PolicyValueHelper.read(inputstream);
        return value;
    }

    public static TypeCode 
    type() {
        if (PolicyHelper.typeCode == null) {
            final StructMember[] _members;
            _members = new StructMember[2];
            TypeCode _tcOf_members0 = null;
            _tcOf_members0 = PolicyNameHelper.type();
            _members[0] = new StructMember("name", _tcOf_members0, null);
            TypeCode _tcOf_members1 = null;
            _tcOf_members1 = PolicyValueHelper.type();
            _members[1] = new StructMember("value", _tcOf_members1, null);
            // Member order here must match the order used by read and write.
            PolicyHelper.typeCode = PolicyHelper._orb().create_struct_tc(PolicyHelper.id(), "Policy", _members);
        }
        return PolicyHelper.typeCode;
    }
    
    public static void 
    write (final OutputStream outputstream, final Policy value) {
        PolicyNameHelper.write(outputstream, value.name);
        PolicyValueHelper.write(outputstream, value.value);
    }
}
