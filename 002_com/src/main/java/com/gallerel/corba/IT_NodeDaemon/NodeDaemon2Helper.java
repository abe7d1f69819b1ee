/*
 * Static helper for NodeDaemon2 references: inserts and extracts them in Any values, reads and
 * writes them on streams, caches the interface TypeCode and narrows generic references. Decoded
 * references are narrowed, so a reference that does not support NodeDaemon2 raises BAD_PARAM
 * instead of being returned.
 */
package com.gallerel.corba.IT_NodeDaemon;

public class NodeDaemon2Helper
{
    /**
     * Created on the first type() call and reused by insert, extract and NodeDaemon2Holder.
     */
    private static org.omg.CORBA.TypeCode _type;

    //
    // Insertion and extraction operators
    //
    public static void insert( org.omg.CORBA.Any any,
                               NodeDaemon2 value )
    {
        any.type( type() );
        NodeDaemon2Helper.write( any.create_output_stream(),
                                                            value );
    } // insert()

    public static NodeDaemon2 extract( org.omg.CORBA.Any any )
    {
        if ( !any.type().equal( type() ) )
        {
            throw new org.omg.CORBA.BAD_TYPECODE(
                  "Error inserting/extracting value from typecode." );

        } // if ()

        return NodeDaemon2Helper.read( any.create_input_stream() );

    } // extract()

    //
    // Typecode related static methods
    //
    public static org.omg.CORBA.TypeCode type()
    {
       if ( _type == null )
       {
            _type = _orb().create_interface_tc( id(), "NodeDaemon2" );

       } // if ()

       return _type;

    } // type()

    public static org.omg.CORBA.ORB _orb()
    {
        // The no-argument ORB.init returns the process-wide singleton ORB, which this class uses
        // only as a TypeCode factory.
        return org.omg.CORBA.ORB.init();

    } // _orb()

    public static String id()
    {
	      return "IDL:IT_NodeDaemon/NodeDaemon2:1.0";

    } // id()

    //
    // Read and write operators
    //
    public static NodeDaemon2 read( org.omg.CORBA.portable.InputStream in )
    {
        return NodeDaemon2Helper.narrow( in.read_Object() );

    } // read()

    public static void write( org.omg.CORBA.portable.OutputStream out,
                              NodeDaemon2 value )
    {
        out.write_Object( value );

    } // write()

    //
    // Narrow methods
    //
    public static NodeDaemon2 narrow( org.omg.CORBA.Object obj )
        throws org.omg.CORBA.BAD_PARAM
    {
        // Example: a NodeDaemon object that is not a NodeDaemon2 fails the instanceof test, so
        // _is_a decides; if the remote object reports this id a _NodeDaemon2Stub sharing its
        // delegate is returned, otherwise BAD_PARAM is thrown.
        if ( obj == null )
        {
            return null;
        }
        else if ( obj instanceof NodeDaemon2 )
        {
            return (NodeDaemon2)obj;

        } // if ()
        else if ( obj._is_a( id() ) )
        {
            _NodeDaemon2Stub stub = new _NodeDaemon2Stub();
            stub._set_delegate( ( (org.omg.CORBA.portable.ObjectImpl)
                                    obj )._get_delegate() );

            return stub;

        } // if ()
        else
        {
            throw new org.omg.CORBA.BAD_PARAM();

        }
    } // narrow()

}
