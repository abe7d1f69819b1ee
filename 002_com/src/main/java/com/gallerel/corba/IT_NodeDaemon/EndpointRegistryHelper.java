/*
 * Static helper that moves EndpointRegistry object references in and out of Any values and CDR
 * streams, builds and caches their interface TypeCode, and narrows generic CORBA references to
 * EndpointRegistry. read and extract both end in narrow, so anything decoded goes through the same
 * type check.
 */
package com.gallerel.corba.IT_NodeDaemon;

public class EndpointRegistryHelper
{
    /**
     * Built on the first type() call and reused afterwards; insert, extract and the holder all
     * share it.
     */
    private static org.omg.CORBA.TypeCode _type;

    //
    // Insertion and extraction operators
    //
    public static void insert( org.omg.CORBA.Any any,
                               EndpointRegistry value )
    {
        any.type( type() );
        EndpointRegistryHelper.write( any.create_output_stream(), value );

    } // insert()

    public static EndpointRegistry extract( org.omg.CORBA.Any any )
    {
        // Uses exact TypeCode equality, so an Any whose TypeCode differs in any field from this
        // interface TypeCode is rejected with BAD_TYPECODE.
        if ( !any.type().equal( type() ) )
        {
            throw new org.omg.CORBA.BAD_TYPECODE(
                  "Error inserting/extracting value from typecode." );

        } // if ()

        return EndpointRegistryHelper.read( any.create_input_stream() );

    } // extract()

    //
    // Typecode related static methods
    //
    public static org.omg.CORBA.TypeCode type()
    {
       if ( _type == null )
       {
            _type = _orb().create_interface_tc( id(), "EndpointRegistry" );

       } // if ()

       return _type;

    } // type()

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();

    } // _orb()

    public static String id()
    {
	      return "IDL:IT_NodeDaemon/EndpointRegistry:1.0";

    } // id()

    //
    // Read and write operators
    //
    public static EndpointRegistry read( org.omg.CORBA.portable.InputStream in )
    {
        return EndpointRegistryHelper.narrow( in.read_Object() );

    } // read()

    public static void write( org.omg.CORBA.portable.OutputStream out,
                              EndpointRegistry value )
    {
        out.write_Object( value );

    } // write()

    //
    // Narrow methods
    //
    public static EndpointRegistry narrow( org.omg.CORBA.Object obj )
        throws org.omg.CORBA.BAD_PARAM
    {
        // Example: null yields null; a local EndpointRegistry is just cast; a reference whose
        // _is_a reports this repository id gets a new _EndpointRegistryStub sharing its delegate;
        // anything else raises BAD_PARAM.
        if ( obj == null )
        {
            return null;
        }
        else if ( obj instanceof EndpointRegistry )
        {
            return (EndpointRegistry)obj;

        } // if ()
        else if ( obj._is_a( id() ) )
        {
            _EndpointRegistryStub stub = new _EndpointRegistryStub();
            stub._set_delegate( ( (org.omg.CORBA.portable.ObjectImpl)
                                    obj )._get_delegate() );

            return stub;

        } // if ()
        else
        {
            throw new org.omg.CORBA.BAD_PARAM();

        }
    } // narrow()

} // EndpointRegistryHelper
