/*
 * Marshals ExtensionList references for streams and Any values, in the same layout as the
 * Extension helper. type() caches an interface TypeCode, and insert tags an Any before writing.
 * extract refuses an Any whose TypeCode is not equal to it, and read narrows each received
 * reference.
 */
package com.gallerel.corba.IT_Certificate;

public class ExtensionListHelper
{
    private static org.omg.CORBA.TypeCode _type =  null;

    public static void insert(org.omg.CORBA.Any any,ExtensionList var)
    {
        any.type(type());
        write(any.create_output_stream(), var);
    }

    public static ExtensionList extract(org.omg.CORBA.Any any)
    {
        // This is a strict equal comparison, so the Any must carry exactly this interface
        // TypeCode.
        if (!any.type().equal(type()))
        {
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type()
    {
        if (_type == null)
        {
            _type = _orb().create_interface_tc (id(),"ExtensionList");
        }
        return _type;
   }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_Certificate/ExtensionList:1.0";
    }

    public static ExtensionList read(org.omg.CORBA.portable.InputStream is)
    {

        // Every decoded reference goes through narrow, so the caller gets an ExtensionList or
        // null.
        return narrow(is.read_Object());
    }

    public static void write(org.omg.CORBA.portable.OutputStream os,ExtensionList var)
    {
        os.write_Object(var);
    }

    /**
     * standard CORBA narrow method
     */
    public static com.gallerel.corba.IT_Certificate.ExtensionList
    narrow(org.omg.CORBA.Object from_obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        if (from_obj == null)
        {
            return null;
        }
        // A local object that already implements ExtensionList is returned as is, with no stub and
        // no _is_a check.
        if (from_obj instanceof ExtensionList)
        {
            return (ExtensionList)from_obj;
        }

        if (from_obj._is_a(id()))
        {
            com.gallerel.corba.IT_Certificate._ExtensionListStub stub;
            stub = new com.gallerel.corba.IT_Certificate._ExtensionListStub();
            // The delegate is copied from the generic reference, so the stub talks to the same
            // target.
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)from_obj)._get_delegate());
            return stub;
        }
        // BAD_PARAM signals a reference whose target does not claim the ExtensionList repository
        // id.
        throw new org.omg.CORBA.BAD_PARAM();
    }

}
