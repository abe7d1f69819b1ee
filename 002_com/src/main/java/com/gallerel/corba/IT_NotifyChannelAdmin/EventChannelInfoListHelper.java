/*
 * Marshals EventChannelInfoList, an alias for an unbounded sequence of EventChannelInfo held as a
 * Java array. On the wire the list is an unsigned length followed by that many structs, each
 * handled by EventChannelInfoHelper. type() wraps the struct TypeCode in a sequence and then in an
 * alias, and caches the result.
 */
package com.gallerel.corba.IT_NotifyChannelAdmin;

/**
 * Generated from IDL alias "EventChannelInfoList".
 * 
 **/

public class EventChannelInfoListHelper
{

  private static org.omg.CORBA.TypeCode _type;
    
    
    /**
     * Insert method for EventChannelInfoList
     * 
     **/
    public static void insert ( org.omg.CORBA.Any any, EventChannelInfo[] value )
    {
        any.type ( type() );
        org.omg.CORBA.portable.OutputStream _out = any.create_output_stream ();
        write ( _out, value );
    }
        
    /**
     * Extract method for EventChannelInfoList
     * 
     **/
    public static EventChannelInfo[] extract ( org.omg.CORBA.Any any )
    {
        // equivalent ignores alias wrapping, so an Any typed as the bare sequence of
        // EventChannelInfo passes as well as one typed with this alias.
        if ( ! any.type().equivalent ( type() ) )
        {
            throw new org.omg.CORBA.BAD_TYPECODE ( "Error inserting/extracting value from typecode." );
        }
        org.omg.CORBA.portable.InputStream _input = any.create_input_stream ();
        return read ( _input );
    }
    
    /**
     * Type method for EventChannelInfoList
     * 
     **/
    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
        {
            org.omg.CORBA.TypeCode _memberType = EventChannelInfoHelper.type();
            // A bound of 0 makes the sequence unbounded.
            org.omg.CORBA.TypeCode _seqType = _orb().create_sequence_tc( 0, _memberType);
            _type = _orb().create_alias_tc( id(), "EventChannelInfoList", _seqType );
        }
        return _type;
    }

    /**
     * Get ORB for EventChannelInfoList
     * 
     **/
    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }
        
    /**
     * Return type id for EventChannelInfoList
     * 
     **/
    public static String id()
    {
        return "IDL:iona.com/IT_NotifyChannelAdmin/EventChannelInfoList:1.0";
    }
        
        
    /**
     * Read method for EventChannelInfoList
     * 
     **/
    public static EventChannelInfo[] read ( org.omg.CORBA.portable.InputStream _input )
    {
        // The length is sent as an unsigned long but held in an int; a wire value above
        // Integer.MAX_VALUE becomes negative, and the array allocation then throws
        // NegativeArraySizeException.
        int _size0 = _input.read_ulong();
        EventChannelInfo[] _value0 = new EventChannelInfo[ _size0 ];
        try
        {
            // content_type is called only for its BadKind check; if it throws, the loop is skipped
            // and the array is returned with every entry null.
            type().content_type();
            for ( int l = 0; l < _size0; l++ )
            {
                _value0[l] = EventChannelInfoHelper.read( _input);
            }
        }
        catch ( org.omg.CORBA.TypeCodePackage.BadKind bad )
        {
        }

        return _value0;
    }

    /**
     * Write method for EventChannelInfoList
     * 
     **/
    public static void write ( org.omg.CORBA.portable.OutputStream _output, EventChannelInfo[] value )
    {
        // For an array of three entries this writes 3, then three structs in index order. A null
        // array fails with NullPointerException here.
        _output.write_ulong(value.length);
        for (int i = 0; i < value.length; i++)
        {
            EventChannelInfoHelper.write ( _output, value[i] );
        }
    }
}
