/*
 * Static conversions for ValueDef object references: to and from Any values and portable streams,
 * plus narrowing a generic reference to a ValueDef. The TypeCode is built on first use and cached.
 */
package org.omg.CORBA;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;

public class ValueDefHelper
{
    private static TypeCode _type;
    
    public static void insert(Any a, ValueDef that)
    {
        a.type(type());
        write(a.create_output_stream(), that);
    }
    
    public static ValueDef extract(Any a)
    {
        // Rejects an Any whose TypeCode is not the ValueDef interface code before any stream is
        // read.
        if(!a.type().equal(type()))
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(a.create_input_stream());
    }
    
    public static TypeCode type()
    {
        // Created on first use from the repository id and the ORB returned by ORB.init(), then
        // reused by later calls.
        if(_type == null)
            _type = _orb().create_interface_tc(id(), "ValueDef");
        return _type;
    }
    
    public static ORB _orb()
    {
        return ORB.init();
    }
       
    public static String id()
    {
        return "IDL:omg.org/CORBA/ValueDef:1.0";
    }
    
    public static ValueDef read(InputStream in)
    {
        return narrow(in.read_Object());
    }
    
    public static void write(org.omg.CORBA.portable.OutputStream out, ValueDef that)
    {
        out.write_Object(that);
    }
    
    public static ValueDef narrow(Object obj)
        throws BAD_PARAM
    {
        if(obj == null)
            return null;
        if(obj instanceof ValueDef)
            return (ValueDef)obj;
        // A reference that is not a local ValueDef but reports the ValueDef id is wrapped in a new
        // stub that shares its delegate, so calls reach the same object; any other reference gives
        // BAD_PARAM.
        if(obj._is_a(id()))
        {
            _ValueDefStub stub = new _ValueDefStub();
            stub._set_delegate(((ObjectImpl)obj)._get_delegate());
            return stub;
        }
        else
            throw new BAD_PARAM();
    }
}
