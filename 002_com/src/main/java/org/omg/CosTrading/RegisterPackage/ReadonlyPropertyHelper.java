/*
 * Converts the ReadonlyProperty exception to and from CORBA streams and Any values, and builds its
 * exception TypeCode. write puts the repository id first, then type and then name. read takes the
 * id off the stream and reads the two fields in that same order, so the two methods must change
 * together. insert and extract go through these stream methods, and extract first checks the Any's
 * TypeCode against type().
 */
package org.omg.CosTrading.RegisterPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CosTrading.PropertyNameHelper;
import org.omg.CosTrading.ServiceTypeNameHelper;

//
// IDL:omg.org/CosTrading/Register/ReadonlyProperty:1.0
//
public class ReadonlyPropertyHelper {

    /**
     * Cached TypeCode; it stays null until the first call to type() builds it, and later calls
     * reuse it.
     */
    private static TypeCode _type = null;

    public static void insert(Any any, ReadonlyProperty value) {
        any.type(type());
        OutputStream out = any.create_output_stream();
        write(out,value);
    }

    public static ReadonlyProperty extract(Any any) {
        // An Any holding a different type is refused here, so read never runs against the wrong
        // field layout.
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        InputStream in = any.create_input_stream();
        return read(in);
    }

    public static TypeCode type() {
        if (_type == null) {
            StructMember[] _s64 = new StructMember[2];
            TypeCode _tc_type65_0 = ServiceTypeNameHelper.type();
            _s64[0] = new StructMember( "type", _tc_type65_0, null);
            TypeCode _tc_name66_0 = PropertyNameHelper.type();
            _s64[1] = new StructMember( "name",  _tc_name66_0, null);
            // The members go in the same order as in write and read: type first, then name.
            _type = _orb().create_exception_tc("IDL:omg.org/CosTrading/Register/ReadonlyProperty:1.0","ReadonlyProperty",_s64);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/CosTrading/Register/ReadonlyProperty:1.0";
    }

    public static ReadonlyProperty read(InputStream in) {
        // The repository id that write puts first is read and dropped here; it is not compared
        // with id().
        in.read_string();
        ReadonlyProperty _result = new ReadonlyProperty();
        _result.type = ServiceTypeNameHelper.read(in);
        _result.name = PropertyNameHelper.read(in);
        return _result;
    }

    public static void write(OutputStream out, ReadonlyProperty value) {
        out.write_string(id());
        ServiceTypeNameHelper.write(out,value.type);
        PropertyNameHelper.write(out,value.name);
    }
}
