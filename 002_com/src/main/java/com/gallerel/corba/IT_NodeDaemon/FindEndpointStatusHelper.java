package com.gallerel.corba.IT_NodeDaemon;

/*
 * FindEndpointStatus is a short alias with these values:
 *
 * ENDPOINT_READY = 0,
 * ENDPOINT_ACTIVATING = 1,
 * ENDPOINT_DOES_NOT_EXIST = 2
 */
public class FindEndpointStatusHelper
{
    /**
     * Cached alias typecode, created lazily and without synchronisation.
     */
    private static org.omg.CORBA.TypeCode _type;

    //
    // Insertion and extraction methods
    //
    public static void insert( org.omg.CORBA.Any any, short value )
    {
        any.type( type() );
        FindEndpointStatusHelper.write( any.create_output_stream(), value );

    } // insert()

    public static short extract( org.omg.CORBA.Any any )
    {
        // Uses equivalent, unlike the interface helpers, so a plain short typecode is also
        // accepted.
        if ( !any.type().equivalent( FindEndpointStatusHelper.type() ) )
        {
            throw new org.omg.CORBA.BAD_TYPECODE(
                  "Error inserting/extracting value from typecode." );
        }

        return FindEndpointStatusHelper.read( any.create_input_stream() );

    } // extract()

    //
    // Typecode related static methods
    //
    public static org.omg.CORBA.TypeCode type()
    {
        if ( _type == null )
        {
            // Get type_code of aliased/non-complex type
            org.omg.CORBA.TypeCode aliased =
                _orb().get_primitive_tc( org.omg.CORBA.TCKind.tk_short );

            // Create alias_tc and assign to _type
            _type = _orb().create_alias_tc( id(), "FindEndpointStatus", aliased );
        }

        return _type;

    } // type()

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();

    } // _orb()

    public static String id()
    {
	      return "IDL:IT_NodeDaemon/FindEndpointStatus:1.0";

    } // id()

    //
    // Read and write methods
    //
    public static short read( org.omg.CORBA.portable.InputStream in )
    {
        // No range check: any short is returned, not only the three defined status codes.
        return in.read_short();

    } // read()

    public static void write( org.omg.CORBA.portable.OutputStream out, short value )
    {
        out.write_short( value );

    } // write()

}
