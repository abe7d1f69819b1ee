/*
 * Marshals FailedToConnect to and from Any values and streams and builds its exception TypeCode.
 * On the wire the exception is only its repository id string, since it has no members.
 */
package com.gallerel.corba.IT_NodeDaemon;

public class FailedToConnectHelper
{
    private static org.omg.CORBA.TypeCode _type;

    //
    // Insertion and extraction operators
    //
    public static void insert( org.omg.CORBA.Any any,
                               FailedToConnect value )
    {
        any.type( type() );
        FailedToConnectHelper.write( any.create_output_stream(), value );

    } // insert()

    public static FailedToConnect extract( org.omg.CORBA.Any any )
    {
        if ( !any.type().equal( type() ) )
        {
            throw new org.omg.CORBA.BAD_TYPECODE(
                  "Error inserting/extracting value from typecode." );

        } // if ()

        return FailedToConnectHelper.read( any.create_input_stream() );

    } // extract()

    //
    // Typecode related static methods
    //
    public static org.omg.CORBA.TypeCode type()
    {
       if ( _type == null )
       {
           // An empty member array produces an exception TypeCode with zero fields, matching the
           // id-only encoding in read and write.
           org.omg.CORBA.StructMember[] _members =
               new org.omg.CORBA.StructMember [0];
           _type = _orb().create_exception_tc( id(),
                                               "FailedToConnect",
                                               _members );

       } // if ()

       return _type;

    } // type()

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();

    } // _orb()

    public static String id()
    {
	      return "IDL:IT_NodeDaemon/FailedToConnect:1.0";

    } // id()

    //
    // Read and write operators
    //
    public static FailedToConnect read( org.omg.CORBA.portable.InputStream in )
    {
        // _id unused as there is no member
        in.read_string();

        // The id string read just before is discarded, and the new instance has no reason, so a
        // reason given when the exception was created does not survive a write and read round
        // trip.
        return new FailedToConnect();

    } // read()

    /**
     * value is not inspected; only the repository id is written.
     */
    public static void write( org.omg.CORBA.portable.OutputStream out,
                              FailedToConnect value )
    {
        // No members to write
        out.write_string( id() );

    } // write()

} // FailedToConnectHelper
