/*
 * Static marshalling support for EventChannel references: writes and reads them as CORBA object
 * references, converts generic references to the typed interface, and moves them in and out of Any
 * values using a lazily built interface TypeCode.
 */
package org.omg.CosNotifyChannelAdmin;

public class EventChannelHelper {
    private static org.omg.CORBA.TypeCode _type;

    public static void insert(org.omg.CORBA.Any any, org.omg.CosNotifyChannelAdmin.EventChannel value) {
        any.type(type());
        org.omg.CORBA.portable.OutputStream _stream = any.create_output_stream();
        write(_stream, value);
    }

    public static org.omg.CosNotifyChannelAdmin.EventChannel extract(org.omg.CORBA.Any any) {
        // The Any's TypeCode must equal this interface's; a mismatch throws BAD_TYPECODE before
        // anything is read.
        if (!any.type().equal(type())) throw new org.omg.CORBA.BAD_TYPECODE("Error inserting/extracting value from typecode.");
        return read(any.create_input_stream());
    }

    public static org.omg.CORBA.TypeCode type() {
        // Built on the first call from the default ORB and reused afterward.
        if (_type==null) _type = _orb().create_interface_tc(id(), "EventChannel");
        return _type;
    }

    public static org.omg.CORBA.ORB _orb(){
        return org.omg.CORBA.ORB.init();
    }

    public static String id(){
        return "IDL:omg.org/CosNotifyChannelAdmin/EventChannel:1.0";
    }

    public static org.omg.CosNotifyChannelAdmin.EventChannel read(org.omg.CORBA.portable.InputStream _stream) {
        // Every read value passes through narrow, so a reference failing the type check raises
        // BAD_PARAM.
        return narrow(_stream.read_Object());
    }

    public static void write(org.omg.CORBA.portable.OutputStream _stream, org.omg.CosNotifyChannelAdmin.EventChannel value) {
        _stream.write_Object(value);
    }

    public static org.omg.CosNotifyChannelAdmin.EventChannel narrow(org.omg.CORBA.Object _obj) throws org.omg.CORBA.BAD_PARAM {
        // Null passes through; a local EventChannel is returned as is; otherwise a reference
        // answering _is_a for this id is wrapped in a new stub sharing its delegate.
        if (_obj==null) return null;
        if (_obj instanceof org.omg.CosNotifyChannelAdmin.EventChannel) return ((org.omg.CosNotifyChannelAdmin.EventChannel)_obj);
        if (_obj._is_a(id())) {
            _EventChannelStub _ref=new _EventChannelStub();
            _ref._set_delegate(((org.omg.CORBA.portable.ObjectImpl)_obj)._get_delegate());
            return ((org.omg.CosNotifyChannelAdmin.EventChannel)_ref);
        } else throw new org.omg.CORBA.BAD_PARAM();
    }

}
