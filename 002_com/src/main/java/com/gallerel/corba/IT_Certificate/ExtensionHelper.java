/*
 * Moves Extension object references across CORBA streams and Any values. write sends the reference
 * itself. read receives a generic reference and passes it through narrow, which returns it
 * unchanged, wraps its delegate in an _ExtensionStub after a successful _is_a check, or fails.
 * type() caches an interface TypeCode in _type for insert and extract.
 */
package com.gallerel.corba.IT_Certificate;

public class ExtensionHelper
{
    private static org.omg.CORBA.TypeCode _type =  null;

    public static void insert(org.omg.CORBA.Any any, Extension var)
    {
        any.type(type());
        write(any.create_output_stream(), var);
    }

    public static Extension extract(org.omg.CORBA.Any any)
    {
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
            // An interface TypeCode carries only the repository id and the name, with no members.
            _type = _orb().create_interface_tc (id(),"Extension");
        }
        return _type;
   }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_Certificate/Extension:1.0";
    }

    public static Extension read(org.omg.CORBA.portable.InputStream is)
    {

        // read_Object yields an untyped reference, so narrow is needed to obtain an Extension.
        return narrow(is.read_Object());
    }

    public static void write(org.omg.CORBA.portable.OutputStream os,Extension var)
    {
        os.write_Object(var);
    }

    /**
     * standard CORBA narrow method
     */
    public static com.gallerel.corba.IT_Certificate.Extension
    narrow(org.omg.CORBA.Object from_obj)
        throws org.omg.CORBA.BAD_PARAM
    {
        // Null passes straight through, so a null reference decodes to null instead of failing.
        if (from_obj == null)
        {
            return null;
        }
        if (from_obj instanceof Extension)
        {
            return (Extension)from_obj;
        }

        // _is_a checks the repository id against the object's actual type, which may require a
        // remote call.
        if (from_obj._is_a(id()))
        {
            com.gallerel.corba.IT_Certificate._ExtensionStub stub;
            stub = new com.gallerel.corba.IT_Certificate._ExtensionStub();
            // The new stub shares the original reference's delegate, so calls on it reach the same
            // object.
            stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl)from_obj)._get_delegate());
            return stub;
        }
        // Reached when the reference is neither an Extension nor reports this repository id.
        throw new org.omg.CORBA.BAD_PARAM();
    }

}
