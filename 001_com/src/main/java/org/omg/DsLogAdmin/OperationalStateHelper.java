/*
 * Marshals OperationalState as a CORBA enum, sending its integer code as an unsigned long and
 * rebuilding the constant through OperationalState.from_int on read. insert and extract route
 * through write and read, and type() builds the enum TypeCode once and caches it in _type.
 */
package org.omg.DsLogAdmin;

public class OperationalStateHelper {
    public OperationalStateHelper() {}
    public static org.omg.CORBA.ORB _orb()
    {
        org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
        return orb;
    }
    private static org.omg.CORBA.TypeCode _type = null;
    public static OperationalState extract( org.omg.CORBA.Any any ) {
         if ( any.type().equal( type( ) ) )
             return read( any.create_input_stream( ) );
         else
             throw new org.omg.CORBA.BAD_TYPECODE( "Error inserting/extracting value from typecode." );
    }
    public static java.lang.String id() {
            return "IDL:omg.org/DsLogAdmin/OperationalState:1.0";
    }
    public static void insert( org.omg.CORBA.Any any, OperationalState value ) {
        any.type( type() );
        org.omg.CORBA.portable.OutputStream _output;
        _output = any.create_output_stream();
        write( _output , value );
    }
    public static OperationalState read( org.omg.CORBA.portable.InputStream _input) {
        // An incoming code other than 0 or 1 becomes IT_ENUM_MAX rather than an error.
        OperationalState value = OperationalState.from_int(_input.read_ulong());
        return value;
    }
    public static org.omg.CORBA.TypeCode type() {
        if ( _type == null ) {
            // Labels are listed in code order, so position 0 is disabled and 1 is enabled,
            // matching the constants.
            _type = _orb().create_enum_tc( id(),"OperationalState", new String[] { "disabled", "enabled" });
        }
        return _type;
    }
    public static void write(org.omg.CORBA.portable.OutputStream _output, OperationalState value)
    {
        _output.write_ulong(value.value());
    }
}
