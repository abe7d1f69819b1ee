/*
 * Marshals the GSSUP_SSOAuthData struct, a pair of object references to a handler factory and a
 * handler. type() builds a struct TypeCode from the two members' helper TypeCodes and caches it.
 * insert and extract use that TypeCode to tag and to check an Any. read and write delegate each
 * reference to its own helper in the same order.
 */
package com.gallerel.corba.IT_CORBA_SSO;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class GSSUP_SSOAuthDataHelper
{
    /**
     * Built once by type() and null until then.
     */
    private static TypeCode _type = null;

    public GSSUP_SSOAuthDataHelper() {}

    public static void insert(Any a, GSSUP_SSOAuthData value)
    {
        a.type(type());
        write(a.create_output_stream(), value);
    }

    public static GSSUP_SSOAuthData extract(Any a)
    {
        // A TypeCode mismatch raises BAD_TYPECODE instead of reading unrelated data.
        if(!a.type().equal(type()))
          throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }

    public static TypeCode type()
    {
        if (_type == null)
        {
            // The factory reference is member 0 and the handler is member 1, the same order that
            // read and write use.
            StructMember _members[] = new StructMember[2];
            TypeCode _tcOf_members0;
            _tcOf_members0 = com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerFactoryHelper.type();
            _members[0] = new StructMember("sso_handler_factory",_tcOf_members0, null);
            TypeCode _tcOf_members1;
            _tcOf_members1 = com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerHelper.type();
            _members[1] = new StructMember("sso_handler",_tcOf_members1, null);
            _type = _orb().create_struct_tc(GSSUP_SSOAuthDataHelper.id(),"GSSUP_SSOAuthData",_members);
        }
        return _type;
    }

    public static ORB _orb()
    {
        // Singleton ORB from the argument-free init, used only to create the TypeCode.
        return ORB.init();
    }

    public static String id()
    {
        return _id;
    }

    private final static String _id = "IDL:iona.com/IT_CORBA_SSO/GSSUP_SSOAuthData:1.0";

    public static GSSUP_SSOAuthData read(InputStream istream)
    {
        GSSUP_SSOAuthData value = new GSSUP_SSOAuthData();
        // Each reference is unmarshaled by its interface helper; the factory comes first because
        // write puts it first.
        value.sso_handler_factory = com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerFactoryHelper.read(istream);
        value.sso_handler = com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerHelper.read(istream);
        return value;
    }

    public static void write(OutputStream ostream, GSSUP_SSOAuthData value)
    {
        com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerFactoryHelper.write(ostream, value.sso_handler_factory);
        com.gallerel.corba.IT_CORBA_SSO.CorbaSSOHandlerHelper.write(ostream, value.sso_handler);
    }

}
