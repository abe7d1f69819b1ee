/*
 * Marshals the ObserverEntry struct. write emits observer_id as a ulong through ObserverIDHelper
 * and then the object reference. read fills a fresh ObserverEntry in the same order, which must
 * match the member order of the struct TypeCode that type() builds and caches on first use. insert
 * and extract wrap this pair around an Any.
 */
package com.gallerel.corba.IT_Observers;

public class ObserverEntryHelper
{
    
    public static void insert(org.omg.CORBA.Any any, ObserverEntry s)
    {
        any.type(type());
        write(any.create_output_stream(), s);
    }

    public static ObserverEntry extract(org.omg.CORBA.Any any)
    {
        // equal() demands an exact TypeCode match, unlike the equivalent() check used for the
        // alias and sequence types.
        if(!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    private static org.omg.CORBA.TypeCode _type = null;
    public static org.omg.CORBA.TypeCode type()
    {
        if(_type == null)
        {
            org.omg.CORBA.StructMember _s[] = new org.omg.CORBA.StructMember[2];
            _s[0] = new org.omg.CORBA.StructMember("observer_id", ObserverIDHelper.type(), null);
            // The second member is a generic object reference, so a CORBA object of any interface
            // fits the observer field.
            _s[1] = new org.omg.CORBA.StructMember("observer", _orb().get_primitive_tc(org.omg.CORBA.TCKind.tk_objref), null);
            _type = _orb().create_struct_tc("IDL:IT_Observers/ObserverEntry:1.0", "ObserverEntry", _s);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb()
    {
        return org.omg.CORBA.ORB.init();
    }

    public static String id()
    {
        return "IDL:IT_Observers/ObserverEntry:1.0";
    }

    public static ObserverEntry read(org.omg.CORBA.portable.InputStream _in)
    {
        ObserverEntry _result = new ObserverEntry();
        _result.observer_id = ObserverIDHelper.read(_in);
        // The reference is read whole from the stream, so the entry holds whatever object the
        // sender wrote, not a copy of its state.
        _result.observer = _in.read_Object();
        return _result;
    }

    public static void write(org.omg.CORBA.portable.OutputStream _out, ObserverEntry _s)
    {
        ObserverIDHelper.write(_out, _s.observer_id);
        _out.write_Object(_s.observer);
    }

    public ObserverEntryHelper()
    {
    }
}
