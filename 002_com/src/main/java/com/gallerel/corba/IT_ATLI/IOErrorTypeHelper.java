package com.gallerel.corba.IT_ATLI;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Converts IOErrorType to and from CORBA streams and Any values.
 */
public class IOErrorTypeHelper
{
    public static ORB _orb() 
    {
        return(ORB.init());
    }

    public static void insert(Any any, IOErrorType val) 
    {
        any.type(type());
        IOErrorTypeHelper.write(any.create_output_stream(), val);
    }

    public static IOErrorType extract(Any any) 
    {
        // A mismatched typecode raises BAD_TYPECODE instead of reading the payload as this enum.
        if(any.type().equal(type()))
            return(IOErrorTypeHelper.read(any.create_input_stream()));
        else
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
    }

    private static TypeCode _type = null;

    /**
     * Built on the first call and cached after that. The array index becomes the enum ordinal, so
     * the order must match the int codes in IOErrorType. IT_ENUM_MAX has no entry.
     */
    public static TypeCode type() 
    {
        if(_type == null) 
        {
            String enum_member_list[] = 
            {
                "ADDR_BAD",
                "ADDR_CLASH",
                "CONN_RESET",
                "CONN_ABORT",
                "CONN_REFUSED",
                "CONN_ALREADY",
                "NETW_GONE",
                "NETW_DOWN",
                "DATA_INTEGRITY",
                "HANDSHAKE_FAIL",
                "TLS_INIT_ERROR",
                "BAD_OPTIONS",
                "IN_PROGRESS",
                "NO_RESOURCES",
                "NO_MORE_READS",
                "NO_MORE_WRITES",
                "INVALID_STATE",
                "UNKNOWN_ERROR",
            };
            _type = _orb().create_enum_tc(id(), "IOErrorType", enum_member_list);
        }
        return(_type);
    }

    public static String id() 
    {
        return("IDL:iona.com/IT_ATLI/IOErrorType:1.0");
    }

    public static IOErrorType read(InputStream strm) 
    {
        // read_ulong yields a Java int. An unsigned value above Integer.MAX_VALUE arrives negative
        // and, like any code outside 0..17, decodes as IT_ENUM_MAX.
        return(IOErrorType.from_int(strm.read_ulong()));
    }

    public static void write(OutputStream strm, IOErrorType val) 
    {
        strm.write_ulong(val.value());
    }

}
