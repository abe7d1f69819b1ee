/*
 * Marshals SSOTokenCreationException, a user exception whose single member is a reason string.
 * type() caches an exception TypeCode. write emits the repository id and then the reason, and read
 * consumes both in that order, so an exception taken from a reply stream can be rebuilt as a typed
 * Java exception.
 */
package com.gallerel.corba.IT_CORBA_SSO;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class SSOTokenCreationExceptionHelper
{
    /**
     * Exception TypeCode, cached after the first type() call.
     */
    private static TypeCode _type = null;

    public SSOTokenCreationExceptionHelper() {}

    public static void insert(Any a, SSOTokenCreationException value)
    {
        a.type(type());
        write(a.create_output_stream(), value);
    }

    public static SSOTokenCreationException extract(Any a)
    {
        // Only an Any carrying this exception's TypeCode is accepted.
        if(!a.type().equal(type()))
          throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

    public static TypeCode type()
    {
        if (_type == null)
        {
            StructMember _members[] = new StructMember[1];
            TypeCode _tcOf_members0;
            _tcOf_members0 = _orb().get_primitive_tc(TCKind.tk_string);
            _members[0] = new StructMember("reason",_tcOf_members0, null);
            // create_exception_tc is used rather than create_struct_tc because an exception's
            // encoding is preceded by its repository id.
            _type = _orb().create_exception_tc(SSOTokenCreationExceptionHelper.id(),"SSOTokenCreationException",_members);
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return _id;
    }

    private final static String _id = "IDL:iona.com/IT_CORBA_SSO/SSOTokenCreationException:1.0";

    public static SSOTokenCreationException read(InputStream istream)
    {
        // skip the repository id written ahead of the members
        istream.read_string();
        // The reason is the only member; for example, writing reason "expired" yields the id
        // string followed by "expired".
        SSOTokenCreationException _ex = new SSOTokenCreationException();
        _ex.reason = istream.read_string();
        return _ex;
    }

    public static void write(OutputStream ostream, SSOTokenCreationException value)
    {
        // The id goes first so that the encoding matches what read() skips and what callers
        // dispatching on the id expect.
        ostream.write_string(id());
        ostream.write_string(value.reason);
    }

}
