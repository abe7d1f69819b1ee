/*
 * Converts the proxy-not-found exception to and from CORBA streams and Any values, and builds its
 * exception TypeCode on first use. insert and extract go through write and read. On the wire the
 * exception is its repository id alone, so a reason passed to the constructor is not sent and a
 * read exception has none.
 */
package org.omg.CosNotifyChannelAdmin;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ProxyNotFoundHelper {

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static ProxyNotFound extract(Any any)
    {
        // An Any whose TypeCode differs from this exception's is rejected before its stream is
        // opened.
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }else{
			return read(any.create_input_stream());
        }
    }

    public static String id()
    {
        return "IDL:omg.org/CosNotifyChannelAdmin/ProxyNotFound:1.0";
    }

    public static void insert(Any any, ProxyNotFound value)
    {
        any.type(type());
        OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    public static ProxyNotFound read(InputStream _stream)
    {
		// Consumes the repository id that write puts first. The result is a fresh exception built
		// with the no-reason constructor.
		_stream.read_string();

        ProxyNotFound value = new ProxyNotFound();

        return value;
    }

    private static TypeCode _type;
    public static TypeCode type()
    {
        if(_type == null)
		{
		StructMember _s[] = new StructMember[0];
		// The member array is empty, so the TypeCode carries only the id and name. It is cached in
		// _type and reused on later calls.
		_type = _orb().create_exception_tc(id(),"ProxyNotFound",_s);
		}        
		return _type;
    }

    public static void write(OutputStream _stream, ProxyNotFound value)
    {
        _stream.write_string(id());
    }
}
