/*
 * Static helper for the JavaCodebaseComponentFactory interface. It creates the interface TypeCode
 * once and reuses it, copies values into and out of a CORBA Any, and narrows generic object
 * references. insert sets the Any's TypeCode from type() before delegating to write. extract
 * delegates to read only after the Any's TypeCode compares equal to type(), so the insert and
 * extract sides depend on the same cached TypeCode.
 */
package com.gallerel.corba.IT_IOR;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class JavaCodebaseComponentFactoryHelper
{

    public JavaCodebaseComponentFactoryHelper()
    {
    }

    public static void insert(Any a, JavaCodebaseComponentFactory that)
    {
        a.type(type());
        OutputStream out = a.create_output_stream();
        write(out, that);
    }

    public static JavaCodebaseComponentFactory extract(Any a)
    {
        // The check runs before the input stream is opened, so an Any holding any other type fails
        // with BAD_TYPECODE and read never sees its contents.
        if(!a.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        } else {
            return read(a.create_input_stream());
        }
    }

    /**
     * Lazily filled by type() on first use and never reset afterwards.
     */
    private static TypeCode _type;

    public static TypeCode type()
    {
        if(_type == null) {
            _type = _orb().create_interface_tc(id(), "JavaCodebaseComponentFactory");
        }
        return _type;
    }

    public static ORB _orb()
    {
        return ORB.init();
    }

    public static String id()
    {
        return "IDL:iona.com/IT_IOR/JavaCodebaseComponentFactory:1.0";
    }

    public static JavaCodebaseComponentFactory read(InputStream in)
    {
        throw new MARSHAL();
    }

    public static void write(OutputStream out, JavaCodebaseComponentFactory val)
    {
        throw new MARSHAL();
    }

    public static JavaCodebaseComponentFactory narrow(org.omg.CORBA.Object objref)
        throws BAD_PARAM
    {
        if(objref == null) {
            return null;
        }
        if(objref instanceof JavaCodebaseComponentFactory) {
            return (JavaCodebaseComponentFactory)objref;
        } else {
            throw new BAD_PARAM();
        }
    }

}
