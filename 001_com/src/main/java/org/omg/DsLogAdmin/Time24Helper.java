/*
 * Marshals Time24, a struct of hour then minute, each a CORBA unsigned short held in a Java short.
 * insert and extract wrap write and read, extract first requiring the Any's TypeCode to equal
 * type(), which builds the struct TypeCode once and caches it in _type.
 */
package org.omg.DsLogAdmin;

public class Time24Helper
{
    public Time24Helper() {}
    public static org.omg.CORBA.ORB _orb()
    {
        org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();
        return orb;
    }
    private static org.omg.CORBA.TypeCode _type = null;
    public static Time24 extract( org.omg.CORBA.Any any ) {
         // equal() is strict, so an Any typed with an alias of Time24 is refused with
         // BAD_TYPECODE.
         if ( any.type().equal( type( ) ) )
             return read( any.create_input_stream( ) );
         else
             throw new org.omg.CORBA.BAD_TYPECODE( "Error inserting/extracting value from typecode." );
    }
    public static java.lang.String id() {
            return "IDL:omg.org/DsLogAdmin/Time24:1.0";
    }
    public static void insert( org.omg.CORBA.Any any, Time24 value ) {
        any.type( type() );
        org.omg.CORBA.portable.OutputStream _output;
        _output = any.create_output_stream();
        write( _output , value );
    }
    public static Time24 read(org.omg.CORBA.portable.InputStream _input)
    {
        Time24 value= new Time24();
        // Fields are read in the order write sends them, hour then minute, and are taken as
        // received without range checks.
        value.hour = _input.read_ushort();
        value.minute = _input.read_ushort();
        return value;
    }
    public static org.omg.CORBA.TypeCode type() {
        if ( _type == null ) {
            _type = _orb().create_struct_tc( id(),"Time24", new org.omg.CORBA.StructMember[] {
                                                                 new org.omg.CORBA.StructMember( "hour" , _orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_ushort ) , null ) ,
                                                                 new org.omg.CORBA.StructMember( "minute" , _orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_ushort ) , null ) ,
                                                             });
        }
        return _type;
    }
    public static void write(org.omg.CORBA.portable.OutputStream _output, Time24 value)
    {
        // A null value throws NullPointerException before any field is written.
        _output.write_ushort(value.hour); 
        _output.write_ushort(value.minute); 
    }
}
