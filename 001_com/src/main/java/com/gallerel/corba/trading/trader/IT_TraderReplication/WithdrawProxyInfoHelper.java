/*
 * Gives the CORBA marshalling support for a struct with one string member, id. It builds and
 * caches the struct's TypeCode, writes and reads the struct on CDR streams, and puts it into or
 * takes it out of an Any. insert and extract both go through type(), write and read, so all four
 * must agree on the single-string layout.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

//
// IDL:iona.com/IT_TraderReplication/WithdrawProxyInfo:1.0
//
public class WithdrawProxyInfoHelper
{
    // only one instance of a TypeCode is necessary
    private static TypeCode _type;


    /**
     * The no-argument ORB.init returns the singleton ORB, which is used here only to create
     * TypeCodes.
     */
    public static org.omg.CORBA.ORB _orb()
    {
        return ORB.init();
    }


    public static void insert( Any a , WithdrawProxyInfo t )
    {
        a.type( type() );
        OutputStream o = a.create_output_stream();
        write( o, t );
    }


    public static WithdrawProxyInfo extract( Any a )
    {
        // equal requires an identical TypeCode, so an Any typed with an alias of this struct is
        // refused with BAD_TYPECODE.
        if ( !a.type().equal( type() ) )
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");

        return read( a.create_input_stream() );
    }


    public static String id()
    {
        return "IDL:iona.com/IT_TraderReplication/WithdrawProxyInfo:1.0";
    }


    public static TypeCode type()
    {
        if ( _type == null )
        {
            StructMember[] _s = new StructMember[1];

            TypeCode _tc_id_0 = _orb().get_primitive_tc( TCKind.tk_string );
            _s[0] = new StructMember( "id" , _tc_id_0, null );
            _type = _orb().create_struct_tc( id() , "WithdrawProxyInfo" , _s );
        }
        return _type;
    }


    public static void write( OutputStream _stream , WithdrawProxyInfo _s )
    {
        _stream.write_string( _s.id );
    }


    public static WithdrawProxyInfo read( InputStream _stream )
    {
        WithdrawProxyInfo _s = new WithdrawProxyInfo();
        _s.id = _stream.read_string();

        return _s;
    }
}
