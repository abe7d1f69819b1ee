/*
 * Marshals references to the POA interface and converts generic CORBA objects into typed POA
 * references. read and write pass the reference as an object, and narrow turns what is read into a
 * local POA or a stub sharing the same delegate. The interface TypeCode is built once and cached.
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public class POAHelper 
{
    private static org.omg.CORBA.TypeCode _type = null;
    
    public static void insert(org.omg.CORBA.Any a, POA that )    
    {
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that );
    }
    
    public static POA extract(org.omg.CORBA.Any a )    
    {
        if ( !a.type().equal( type() ) )
        {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        
        org.omg.CORBA.portable.InputStream in = a.create_input_stream();
        return read( in );
    }
    
    public static org.omg.CORBA.TypeCode type()    
    {
        if ( _type == null )
        {
            // An interface TypeCode carries only the repository ID and name, with no members.
            _type = _orb().create_interface_tc( id(), "POA" );
        }
        return _type;
    }
    
    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }    
    
    public static java.lang.String id()    
    {
        return "IDL:iona.com/IT_POAIMRAdmin/POA:1.0";
    }    
    
    public static POA read(org.omg.CORBA.portable.InputStream istream)    
    {
        // Every reference read from the stream passes through narrow, so a null reference stays
        // null and a wrong type raises BAD_PARAM.
        return narrow(istream.read_Object());
    }    
    
    public static void write( org.omg.CORBA.portable.OutputStream ostream, POA value )    
    {
        ostream.write_Object((org.omg.CORBA.Object)value);
    }    
    
    public static POA narrow( org.omg.CORBA.Object obj )
        throws org.omg.CORBA.BAD_PARAM
        {
        // Objects already of type POA are returned as is, skipping the remote _is_a check.
        if ( obj == null )
            return null;
        else if ( obj instanceof POA )
            return (POA)obj;

        // _is_a may contact the remote object to confirm it supports the POA interface.
        if ( obj._is_a(id()) )
        {
            _POAStub stub = new _POAStub();
            // The stub reuses the object's delegate, so both refer to the same remote target.
            stub._set_delegate(  ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate() );
            return stub;
        }

        // Reached when the object is not null, not a POA, and denies the POA repository ID.
        throw new org.omg.CORBA.BAD_PARAM();
    }
}
