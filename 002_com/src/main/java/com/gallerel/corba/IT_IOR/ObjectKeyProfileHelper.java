/*
 * Static helper for the ObjectKeyProfile interface. It supplies its repository ID, a TypeCode
 * built once through the singleton ORB, Any insertion and extraction, and narrowing. insert tags
 * the Any with type() before delegating to write. extract delegates to read only when the Any's
 * TypeCode equals type(), and otherwise raises BAD_TYPECODE, so both depend on the one cached
 * TypeCode.
 */
package com.gallerel.corba.IT_IOR;

// Helper class for : ObjectKeyProfile

public class ObjectKeyProfileHelper
{
    public ObjectKeyProfileHelper() { }
    public static void insert(org.omg.CORBA.Any a, com.gallerel.corba.IT_IOR.ObjectKeyProfile that)
    {
        a.type(type());
        org.omg.CORBA.portable.OutputStream out = a.create_output_stream();
        write(out, that);
    }
    public static com.gallerel.corba.IT_IOR.ObjectKeyProfile extract(org.omg.CORBA.Any a)
    {
        if(!a.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        else
            return read(a.create_input_stream());
    }

    /**
     * Null until the first type() call, then shared by all callers.
     */
    private static org.omg.CORBA.TypeCode _type;

    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
            _type = _orb().create_interface_tc(id(), "ObjectKeyProfile");
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_IOR/ObjectKeyProfile:1.0";
    }

    public static com.gallerel.corba.IT_IOR.ObjectKeyProfile read(org.omg.CORBA.portable.InputStream in)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, com.gallerel.corba.IT_IOR.ObjectKeyProfile val)
    {
        throw new org.omg.CORBA.MARSHAL();
    }

    /**
     * Null comes back as null; an ObjectKeyProfile is returned as is, and anything else falls
     * through to BAD_PARAM.
     */
    public static com.gallerel.corba.IT_IOR.ObjectKeyProfile narrow(org.omg.CORBA.Object objref)
        throws org.omg.CORBA.BAD_PARAM
    {
        if(objref == null)
            return null;
        if(objref instanceof ObjectKeyProfile)
            return (ObjectKeyProfile)objref;
        throw new org.omg.CORBA.BAD_PARAM();
    }
}
