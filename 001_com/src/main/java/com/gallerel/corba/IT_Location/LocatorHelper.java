package com.gallerel.corba.IT_Location;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.OutputStream;

/** 
 * Helper class for : Locator
 *  
 * @see com/gallerel/corba/IT_Location/Locator.java
 * 
 */ 
public class LocatorHelper
{
    /**
     * Cached TypeCode, built lazily by type(); the check-then-set there is unsynchronized, so two
     * threads may each build one.
     */
    private static TypeCode _type;       
    /**
     * Get the ORB that is used by this helper.
     */
    public static org.omg.CORBA.ORB _orb()
    {
        // ORB.init() with no arguments returns the singleton ORB, used here only to create
        // TypeCodes.
        return org.omg.CORBA.ORB.init();
    }

    /**
     * Extract a com.gallerel.corba.IT_Location.Locator from an Any
     */
    public static Locator extract( final org.omg.CORBA.Any any )
    {
        // The Any's TypeCode must equal the Locator interface TypeCode, or extraction fails before
        // anything is read.
        if( !any.type().equal( type() ) )
            throw new org.omg.CORBA.BAD_TYPECODE( "Error inserting/extracting value from typecode." );
        return read( any.create_input_stream() );
    }

    /**
     * @return the RepositoryId for this class
     */
    public static String id()
    {
        // Repository ID that narrow() checks with _is_a and that the TypeCode is built from; it
        // must match the IDL declaration.
        return "IDL:iona.com/IT_Location/Locator:1.0";
    }

    /**
     * Insert into an Any
     */
    public static void insert( final org.omg.CORBA.Any any, final Locator value )
    {
        // The TypeCode is set before the value is written, so the Any describes what its stream
        // holds.
        any.type( type() );
        OutputStream _stream = any.create_output_stream();
        write( _stream, value );
    }

    /**
     * Narrow a org.omg.CORBA.Object to a Locator
     */
    public static Locator narrow( final org.omg.CORBA.Object _obj )
        throws org.omg.CORBA.BAD_PARAM
    {
        // A null reference narrows to null, not to an exception.
        if( _obj == null )
            return null;
        else if( _obj instanceof Locator )
            return (Locator)_obj;
        else if( _obj._is_a( id() ) )
        {
            _LocatorStub _ref = new _LocatorStub();
            // The stub shares the original reference's delegate, so both reach the same remote
            // object.
            _ref._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
            return _ref;
        }
        else
          throw new org.omg.CORBA.BAD_PARAM();
    }
        
    public static Locator read ( final org.omg.CORBA.portable.InputStream _stream )
    {
        // The reference read from the stream is narrowed, so a reference of another type raises
        // BAD_PARAM here.
        return(Locator)narrow(_stream.read_Object());
    }

    /**
     * @return the TypeCode for this class
     */
    public static TypeCode type()
    {
        if (_type == null)
        {
            _type = _orb().create_interface_tc( id(), "Locator" );
        }
        return _type;
    }

    public static void write( final org.omg.CORBA.portable.OutputStream _stream, final Locator value )
    {
        _stream.write_Object(value);
    }
}
