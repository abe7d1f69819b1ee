/*
 * Marshals an unbounded sequence of WithdrawProxyInfo structs, held in Java as an array and typed
 * as an alias named WithdrawProxySeq. On the stream it is an unsigned count followed by each
 * struct through WithdrawProxyInfoHelper, and read takes them back in the same order; insert and
 * extract wrap that format in an Any.
 */
package com.gallerel.corba.trading.trader.IT_TraderReplication;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

//
// IDL:iona.com/IT_TraderReplication/WithdrawProxySeq:1.0
//
public class WithdrawProxySeqHelper
{
    // only one instance of a TypeCode is necessary
    private static TypeCode _type;


    public static org.omg.CORBA.ORB _orb()
    {
        return ORB.init();
    }


    public static void insert( Any a , WithdrawProxyInfo[] t )
    {
        a.type( type() );
        OutputStream o = a.create_output_stream();
        write( o, t );
    }


    public static WithdrawProxyInfo[] extract( Any a )
    {
        // equivalent looks through alias TypeCodes, so an Any typed with the bare sequence
        // TypeCode is accepted as well.
        if ( !a.type().equivalent( type() ) )
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");

        return read( a.create_input_stream() );
    }


    public static String id()
    {
        return "IDL:iona.com/IT_TraderReplication/WithdrawProxySeq:1.0";
    }


    public static TypeCode type()
    {
        if ( _type == null )
        {
            TypeCode _tc_td_seq_1 = WithdrawProxyInfoHelper.type();
            // A bound of 0 makes the sequence unbounded.
            TypeCode _tc_td_0 = _orb().create_sequence_tc( 0, _tc_td_seq_1 );
            _type = _orb().create_alias_tc( "IDL:iona.com/IT_TraderReplication/WithdrawProxySeq:1.0" , "WithdrawProxySeq" , _tc_td_0 );
        }
        return _type;
    }


    public static void write( OutputStream _stream , WithdrawProxyInfo[] _s )
    {
        _stream.write_ulong( _s.length );
        for ( int _i_seq0 = 0; _i_seq0 < _s.length; _i_seq0++ )
            WithdrawProxyInfoHelper.write( _stream , _s[_i_seq0] );
    }


    public static WithdrawProxyInfo[] read( InputStream _stream )
    {
        // The unsigned count is read into a signed int, so a count above 2147483647 comes out
        // negative and the array allocation throws NegativeArraySizeException.
        int _l_seq0 = _stream.read_ulong();
        WithdrawProxyInfo[] _s = new WithdrawProxyInfo[_l_seq0];
        try
        {
            type().content_type();
            for ( int _i_seq0 = 0; _i_seq0 < _l_seq0; _i_seq0++ )
                _s[_i_seq0] = WithdrawProxyInfoHelper.read( _stream );
        }
        catch ( BadKind e0 )
        {}

        return _s;
    }

}
