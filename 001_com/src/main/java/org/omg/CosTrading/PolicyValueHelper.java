/*
 * Marshals a value that is itself a CORBA Any, under its own repository id as an alias of the any
 * type. On the wire the value is an Any, which carries its own type code followed by its contents.
 * insert nests that inside an outer Any typed with the alias, and extract unwraps it after
 * checking that type. The alias type code is built on first use and cached.
 */
package org.omg.CosTrading;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class PolicyValueHelper {
    private static TypeCode typeCode;
    
    public static ORB _orb() {
        return ORB.init();
    }
    
    public static Any 
    extract (final Any any) {
        // equivalent looks through the alias, so an outer Any typed as a plain any is also
        // accepted.
        if (!any.type().equivalent(PolicyValueHelper.type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return PolicyValueHelper.read(any.create_input_stream());
    }
    
    public static String 
    id() {
        return "IDL:omg.org/CosTrading/PolicyValue:1.0";
    }
    
    public static void 
    insert (final Any any, final Any value) {
        any.type(PolicyValueHelper.type());
        final OutputStream outputstream = any.create_output_stream();
        PolicyValueHelper.write(outputstream, value);
    }
    
    public static Any 
    read (final InputStream inputstream) {
        // read_any reads the embedded type code first and then the contents that type code
        // describes.
        final Any value = inputstream.read_any();
        return value;
    }
    
    public static TypeCode 
    type() {
        if (PolicyValueHelper.typeCode == null) {
            TypeCode _tcOf_value = null;
            // tk_any is the primitive kind for a nested Any, which this alias wraps.
            _tcOf_value = PolicyValueHelper._orb().get_primitive_tc(TCKind.tk_any);
            PolicyValueHelper.typeCode = PolicyValueHelper._orb().create_alias_tc(PolicyValueHelper.id(), "PolicyValue", _tcOf_value);
        }
        return PolicyValueHelper.typeCode;
    }
    
    public static void 
    write (final OutputStream outputstream, final Any value) {
        outputstream.write_any(value);
    }
}
