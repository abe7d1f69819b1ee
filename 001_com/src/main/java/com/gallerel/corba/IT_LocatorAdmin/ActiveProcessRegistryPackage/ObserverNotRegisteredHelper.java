/*
 * Marshals ObserverNotRegistered. write sends the repository id and then the id field through
 * ObserverIdHelper. read skips that id string and reads the field back the same way. insert and
 * extract tie these to an Any tagged with type(), which is built lazily from ObserverIdHelper's
 * TypeCode and then cached.
 */
package com.gallerel.corba.IT_LocatorAdmin.ActiveProcessRegistryPackage;

import com.gallerel.corba.IT_LocatorAdmin.ObserverIdHelper;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_TYPECODE;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public class ObserverNotRegisteredHelper {
    /**
     * Filled on the first call to type() and reused afterwards.
     */
    private static TypeCode _type = null;

    public static ORB _orb() {
        return ORB.init();
    }

    public static ObserverNotRegistered extract(Any any) {
        // An Any whose TypeCode differs is refused before anything is read from it.
        if (!any.type().equal(ObserverNotRegisteredHelper.type())) {
            throw new BAD_TYPECODE("Error inserting/extracting value from typecode.");
        }
        return ObserverNotRegisteredHelper.read(any.create_input_stream());
    }

    public static String id() {
        return "IDL:iona.com/IT_LocatorAdmin/ActiveProcessRegistry/ObserverNotRegistered:1.0";
    }

    public static void insert(Any any, ObserverNotRegistered observerNotRegistered) {
        any.type(ObserverNotRegisteredHelper.type());
        OutputStream outputStream = any.create_output_stream();
        ObserverNotRegisteredHelper.write(outputStream, observerNotRegistered);
    }

    public static ObserverNotRegistered read(InputStream inputStream) {
        // Discards the repository id that write puts first, without checking it.
        inputStream.read_string();
        ObserverNotRegistered observerNotRegistered = new ObserverNotRegistered();
        observerNotRegistered.id = ObserverIdHelper.read(inputStream);
        return observerNotRegistered;
    }

    public static TypeCode type() {
        if (_type == null) {
            StructMember[] structMemberArray = new StructMember[1];
            // Taking the member TypeCode from ObserverIdHelper keeps it matched to how read and
            // write encode the id.
            TypeCode typeCode = ObserverIdHelper.type();
            structMemberArray[0] = new StructMember("id", typeCode, null);
            _type = ObserverNotRegisteredHelper._orb().create_exception_tc(ObserverNotRegisteredHelper.id(), "ObserverNotRegistered", structMemberArray);
        }
        return _type;
    }

    public static void write(OutputStream outputStream, ObserverNotRegistered observerNotRegistered) {
        outputStream.write_string(ObserverNotRegisteredHelper.id());
        ObserverIdHelper.write(outputStream, observerNotRegistered.id);
    }
}
