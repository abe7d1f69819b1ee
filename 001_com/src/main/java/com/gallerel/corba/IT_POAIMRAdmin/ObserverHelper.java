/*
 * Marshals references to the Observer interface. write sends the reference with write_Object, and
 * read takes one back with read_Object and passes it through narrow. narrow returns local Observer
 * instances as they are. For other references that report support for the Observer repository ID,
 * it wraps them in an _ObserverStub. type() caches an interface TypeCode built from id().
 */
package com.gallerel.corba.IT_POAIMRAdmin;

public class ObserverHelper
{
    private static org.omg.CORBA.TypeCode _type;

    /** Write Observer instance to the stream */
    public static void write(org.omg.CORBA.portable.OutputStream _stream, com.gallerel.corba.IT_POAIMRAdmin.Observer value) {
        // The value must also be an org.omg.CORBA.Object; otherwise this cast throws
        // ClassCastException before anything is written.
        _stream.write_Object((org.omg.CORBA.Object)value);
    }

    /** Read Observer instance from the stream */
    public static com.gallerel.corba.IT_POAIMRAdmin.Observer read(org.omg.CORBA.portable.InputStream _stream) {
        // read_Object yields an untyped reference, and narrow converts it into an Observer stub or
        // rejects it.
        return com.gallerel.corba.IT_POAIMRAdmin.ObserverHelper.narrow(_stream.read_Object());
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    /** return the Repository ID for this interface */
    public static String id() {
        return "IDL:iona.com/IT_POAIMRAdmin/Observer:1.0";
    }

    public static void insert(org.omg.CORBA.Any any, com.gallerel.corba.IT_POAIMRAdmin.Observer value) {
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    public static com.gallerel.corba.IT_POAIMRAdmin.Observer narrow(org.omg.CORBA.Object _obj)throws org.omg.CORBA.BAD_PARAM{
        if (_obj == null) return null;
        // A servant or stub that already implements Observer is returned without any remote check.
        if (_obj instanceof com.gallerel.corba.IT_POAIMRAdmin.Observer)
            return (com.gallerel.corba.IT_POAIMRAdmin.Observer)_obj;
        Observer _result = null;
        // _is_a may ask the remote object whether it supports this ID; on success the new stub
        // shares the original reference's delegate, so both address the same target.
        if (_obj._is_a(id())) {
            _result = new _ObserverStub();
            ((org.omg.CORBA.portable.ObjectImpl)_result)._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
            return _result;
        }
        // Reached only by objects that neither implement Observer locally nor answer yes to _is_a.
        throw new org.omg.CORBA.BAD_PARAM();
    }

    public static com.gallerel.corba.IT_POAIMRAdmin.Observer extract(org.omg.CORBA.Any any) {
        // equal is strict, so only an Any whose TypeCode matches this Observer interface TypeCode
        // exactly can be extracted.
        if (!any.type().equal(type()))
            throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type() {
        if (_type == null) {
            _type = _orb().create_interface_tc(id(),"Observer");
        }
        return _type;
    }

}
