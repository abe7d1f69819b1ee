/*
 * Marshals a plain string that carries its own repository id as an alias of the primitive string
 * type. On the wire the value is an ordinary string. insert and extract add or check the alias
 * type code around that string. The alias type code is created on first use and cached in a static
 * field.
 */
package org.omg.CosTrading;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class PolicyNameHelper {
    private static TypeCode typeCode;
    
    public static ORB _orb() {
        return ORB.init();
    }
    
    public static String 
    extract (final Any any) {
        // equivalent looks through aliases, so an Any typed as a bare string passes this check as
        // well as one typed with this alias.
        if (!any.type().equivalent(PolicyNameHelper.type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return PolicyNameHelper.read(any.create_input_stream());
    }
    
    public static String 
    id() {
        return "IDL:omg.org/CosTrading/PolicyName:1.0";
    }
    
    public static void 
    insert (final Any any, final String value) {
        any.type(PolicyNameHelper.type());
        final OutputStream outputstream = any.create_output_stream();
        PolicyNameHelper.write(outputstream, value);
    }
    
    public static String 
    read (final InputStream inputstream) {
        final String value = inputstream.read_string();
        return value;
    }
    
    public static TypeCode 
    type() {
        if (PolicyNameHelper.typeCode == null) {
            TypeCode _tcOf_value = null;
            _tcOf_value = PolicyNameHelper._orb().get_primitive_tc(TCKind.tk_string);
            // Wrapping the primitive string type code in an alias gives the name its own
            // repository id while leaving the encoding unchanged.
            PolicyNameHelper.typeCode = PolicyNameHelper._orb().create_alias_tc(PolicyNameHelper.id(), "PolicyName", _tcOf_value);
        }
        return PolicyNameHelper.typeCode;
    }
    
    public static void 
    write (final OutputStream outputstream, final String value) {
        outputstream.write_string(value);
    }
}
