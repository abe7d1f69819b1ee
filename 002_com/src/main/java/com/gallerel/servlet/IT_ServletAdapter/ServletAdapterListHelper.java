/*
 * Marshals an array of ServletAdapter references as an IDL sequence named by an alias. write puts
 * the length as an unsigned long, followed by each element through ServletAdapterHelper.write.
 * read reverses this, allocating the array from the length first. The alias TypeCode wraps an
 * unbounded sequence of the ServletAdapter interface type and is built once and cached.
 */
package com.gallerel.servlet.IT_ServletAdapter;

public class ServletAdapterListHelper
{
    private static org.omg.CORBA.TypeCode _type;


    public static void insert( org.omg.CORBA.Any a, ServletAdapter[] that)
    {
a.type( type());
org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
ServletAdapterListHelper.write( out, that);
    }

    public static ServletAdapter[] extract( org.omg.CORBA.Any a)
    {

        // equivalent looks through aliases, so an Any typed with the bare sequence TypeCode is
        // accepted as well as one typed with this alias.
        if ( !a.type().equivalent( type() ) )
        {
            throw new org.omg.CORBA.BAD_TYPECODE( "Error inserting/extracting value from typecode." );
        }

        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
return ServletAdapterListHelper.read( in );
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if ( _type == null )
        {
            org.omg.CORBA.TypeCode content_type = com.gallerel.servlet.IT_ServletAdapter.ServletAdapterHelper.type();
            // A bound of 0 makes the sequence unbounded.
            org.omg.CORBA.TypeCode _seqType = _orb().create_sequence_tc( 0, content_type );
            _type = _orb().create_alias_tc( ServletAdapterListHelper.id(), "ServletAdapterList", _seqType );
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_ServletAdapter/ServletAdapterList:1.0";
    }

    public static ServletAdapter[] read( org.omg.CORBA.portable.InputStream istream )
    {
        ServletAdapter[] value = null;
        // The length comes first and sizes the array; a count of 0 yields an empty array, and the
        // loop then reads nothing.
        int _len0 = istream.read_ulong();
        value = new ServletAdapter[_len0];
        try
        {
            type().content_type();
            
                for ( int _o1 = 0; _o1 < value.length; ++_o1 )
                {
                    
                                value[_o1] = ServletAdapterHelper.read( istream );
                        
                }
                 
        }
        catch ( org.omg.CORBA.TypeCodePackage.BadKind ex )
        {
           // type() is an alias, so content_type() does not throw this
        }
        return value;
    }

    public static void write( org.omg.CORBA.portable.OutputStream ostream, ServletAdapter[] value )
    {
        // A null array fails here on value.length before anything is written.
        ostream.write_ulong( value.length );
        for ( int _i0 = 0; _i0 < value.length; ++_i0 )
        {
            ServletAdapterHelper.write( ostream, value[_i0] );
        }
    }

}
