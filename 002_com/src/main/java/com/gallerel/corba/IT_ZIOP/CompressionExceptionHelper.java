/*
 * Marshals CompressionException and describes it to the ORB. write emits the repository id and
 * then the reason string, and read consumes them in that order, rebuilding the exception through
 * its no-argument constructor. type() lazily builds an exception TypeCode with one string member,
 * reason. insert and extract move values into and out of an Any through write and read after
 * setting or checking that TypeCode.
 */
package com.gallerel.corba.IT_ZIOP;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class CompressionExceptionHelper
{
    public static void insert(Any a, CompressionException that)
    {
        a.type(type());
        OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static CompressionException extract(Any a)
    {
        if (!a.type().equal(type())) throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

    private static TypeCode _type = null;

    public static TypeCode type()
    {
        if (_type == null) {
            _type = _orb().create_exception_tc(CompressionExceptionHelper.id(), "CompressionException", new StructMember[] { new StructMember("reason", _orb().get_primitive_tc(TCKind.tk_string), null) });
        }

        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:IT_ZIOP/CompressionException:1.0";
    }

    public static CompressionException read(InputStream istream)
    {
        // Skip the repository id written ahead of the members
        istream.read_string();
        CompressionException value = new CompressionException();
        value.reason = istream.read_string();

        return value;
    }

    public static void write(OutputStream ostream, CompressionException value)
    {
        // Writing the id first is required because read discards one leading string before taking
        // the reason.
        ostream.write_string(id());
        ostream.write_string(value.reason);
    }
}
