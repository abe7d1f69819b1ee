/*
 * Converts an NVPair struct, a string name then an Any value, to and from CORBA streams and Any
 * containers. insert and extract wrap write and read; extract first checks the Any's TypeCode
 * against type(), which builds the struct TypeCode once and caches it in _type.
 */
package org.omg.DsLogAdmin;

public class NVPairHelper
{
    public NVPairHelper() {}
    public static org.omg.CORBA.ORB _orb()
    {
        org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
        return orb;
    }
    private static org.omg.CORBA.TypeCode _type = null;
    public static NVPair extract( org.omg.CORBA.Any any ) {
         // equal() is strict, so an Any typed with an alias of this struct is refused with
         // BAD_TYPECODE.
         if ( any.type().equal( type( ) ) )
             return read( any.create_input_stream( ) );
         else
             throw new org.omg.CORBA.BAD_TYPECODE( "Error inserting/extracting value from typecode." );
    }
    public static java.lang.String id() {
            return "IDL:omg.org/DsLogAdmin/NVPair:1.0";
    }
    public static void insert( org.omg.CORBA.Any any, NVPair value ) {
        any.type( type() );
        org.omg.CORBA.portable.OutputStream _output;
        _output = any.create_output_stream();
        write( _output , value );
    }
    public static NVPair read(org.omg.CORBA.portable.InputStream _input)
    {
        NVPair value= new NVPair();
        // Members are read in the order write emits them, name then value; changing either order
        // shifts every later field.
        value.name = _input.read_string();
        value.value = _input.read_any();
        return value;
    }
    public static org.omg.CORBA.TypeCode type() {
        if ( _type == null ) {
            _type = _orb().create_struct_tc( id(),"NVPair", new org.omg.CORBA.StructMember[] {
                                                                 new org.omg.CORBA.StructMember( "name" , _orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_string ) , null ) ,
                                                                 new org.omg.CORBA.StructMember( "value" , _orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_any ) , null ) ,
                                                             });
        }
        return _type;
    }
    public static void write(org.omg.CORBA.portable.OutputStream _output, NVPair value)
    {
        // A null value throws NullPointerException here before anything is written.
        _output.write_string(value.name); 
        _output.write_any(value.value); 
    }
}
