/*
 * Converts UnknownPropertyName to and from streams and Any values, and supplies its exception
 * TypeCode, whose single member, name, is typed by PropertyNameHelper. write sends the repository
 * id and then the name. read skips the id and reads the name in the same order. extract refuses an
 * Any whose TypeCode does not equal type().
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

//
// IDL:omg.org/CosTrading/Register/UnknownPropertyName:1.0
//
public class UnknownPropertyNameHelper {

    /**
     * Null until type() first builds it; the same TypeCode object is returned after that.
     */
    private static TypeCode _type = null;

    public static void insert(Any any, UnknownPropertyName value) {
        any.type(type());
        OutputStream out = any.create_output_stream();
        write(out,value);
    }

    public static UnknownPropertyName extract(Any any) {
        if (!any.type().equal(type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        InputStream in = any.create_input_stream();
        return read(in);
    }

    public static TypeCode type() {
        if (_type == null) {
            StructMember[] _s54 = new StructMember[1];
            TypeCode _tc_name55_0 = PropertyNameHelper.type();
            _s54[0] = new StructMember( "name",  _tc_name55_0, null);
            // The single member listed here must match the one field that read and write handle.
            _type = _orb().create_exception_tc("IDL:omg.org/CosTrading/Register/UnknownPropertyName:1.0","UnknownPropertyName",_s54);
        }
        return _type;
    }

    public static org.omg.CORBA.ORB _orb() {
        return org.omg.CORBA.ORB.init();
    }

    public static String id() {
        return "IDL:omg.org/CosTrading/Register/UnknownPropertyName:1.0";
    }

    public static UnknownPropertyName read(InputStream in) {
        // Drops the leading repository id that write sends; its value is not checked.
        in.read_string();
        UnknownPropertyName _result = new UnknownPropertyName();
        _result.name = PropertyNameHelper.read(in);
        return _result;
    }

    public static void write(OutputStream out, UnknownPropertyName value) {
        out.write_string(id());
        PropertyNameHelper.write(out,value.name);
    }
}
