/*
 * Marshals ObserverType as its number in a ulong. type() caches an enum TypeCode whose labels must
 * stay in the same order as the values 0 to 6 in ObserverType. read maps the received number
 * through from_int, so unknown numbers become IT_ENUM_MAX. write sends value().
 */
package com.gallerel.corba.IT_Observers;

public class ObserverTypeHelper
{
    
    public static void insert(org.omg.CORBA.Any any, ObserverType s)
    {
        any.type(type());
        write(any.create_output_stream(), s);
    }

    public static ObserverType extract(org.omg.CORBA.Any any)
    {
        // Only an exactly equal TypeCode is accepted; anything else raises BAD_TYPECODE.
        if(!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type = null;
    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
        {
            String _e_tmp[] = {
                "Internal", "POA", "ActivePOA", "ORB", "ActiveORB", "Process", "ActiveProcess"
            };
            _type = _orb().create_enum_tc(id(), "ObserverType", _e_tmp);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:IT_Observers/ObserverType:1.0";
    }

    public static ObserverType read(org.omg.CORBA.portable.InputStream in)
    {
        return ObserverType.from_int(in.read_ulong());
    }

    public static void write(org.omg.CORBA.portable.OutputStream out, ObserverType s)
    {
        out.write_ulong(s.value());
    }

    public ObserverTypeHelper()
    {
    }
}
