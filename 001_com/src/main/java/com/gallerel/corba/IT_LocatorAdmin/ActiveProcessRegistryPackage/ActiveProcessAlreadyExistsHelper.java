/*
 * Turns ActiveProcessAlreadyExists into CORBA stream data and back, wraps it in an Any, and
 * supplies its TypeCode. write sends the repository id and then the name string. read consumes the
 * id and then reads the name, so the two must stay in step. insert and extract route those calls
 * through an Any tagged with the TypeCode that type() builds once and caches in _type.
 */
package com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryPackage;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ActiveProcessAlreadyExistsHelper {
    /**
     * Stays null until type() first runs, then holds the shared exception TypeCode.
     */
    private static TypeCode _type = null;

    public static ORB _orb() {
        return ORB.init();
    }

    public static ActiveProcessAlreadyExists extract(Any any) {
        // An Any of any other type is rejected here, before its stream is read.
        if (!any.type().equal(ActiveProcessAlreadyExistsHelper.type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return ActiveProcessAlreadyExistsHelper.read(any.create_input_stream());
    }

    public static String id() {
        return "IDL:iona.com/IT_LocatorAdmin/ActiveProcessRegistry/ActiveProcessAlreadyExists:1.0";
    }

    public static void insert(Any any, ActiveProcessAlreadyExists activeProcessAlreadyExists) {
        any.type(ActiveProcessAlreadyExistsHelper.type());
        OutputStream outputStream = any.create_output_stream();
        ActiveProcessAlreadyExistsHelper.write(outputStream, activeProcessAlreadyExists);
    }

    public static ActiveProcessAlreadyExists read(InputStream inputStream) {
        // Drops the leading repository id that write emits; the value is not compared with id().
        inputStream.read_string();
        ActiveProcessAlreadyExists activeProcessAlreadyExists = new ActiveProcessAlreadyExists();
        activeProcessAlreadyExists.name = inputStream.read_string();
        return activeProcessAlreadyExists;
    }

    public static TypeCode type() {
        if (_type == null) {
            // The single member must match what write sends after the id: one string named name.
            StructMember[] structMemberArray = new StructMember[1];
            TypeCode typeCode = ActiveProcessAlreadyExistsHelper._orb().get_primitive_tc(TCKind.tk_string);
            structMemberArray[0] = new StructMember("name", typeCode, null);
            _type = ActiveProcessAlreadyExistsHelper._orb().create_exception_tc(ActiveProcessAlreadyExistsHelper.id(), "ActiveProcessAlreadyExists", structMemberArray);
        }
        return _type;
    }

    public static void write(OutputStream outputStream, ActiveProcessAlreadyExists activeProcessAlreadyExists) {
        outputStream.write_string(ActiveProcessAlreadyExistsHelper.id());
        outputStream.write_string(activeProcessAlreadyExists.name);
    }
}
