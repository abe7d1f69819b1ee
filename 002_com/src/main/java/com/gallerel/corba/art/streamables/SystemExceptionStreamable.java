/*
 * Carries a CORBA SystemException inside an Any and marshals it as a repository id string, a ulong
 * minor code and a ulong completion status, in that order. _read and _readWithReason turn the id
 * into an org.omg.CORBA class name, reusing the held exception when its class already matches and
 * otherwise creating one by reflection. _write rebuilds the id from the held exception's simple
 * class name. _type lazily builds and caches an exception TypeCode, and insert and extract move
 * the streamable into and out of an Any.
 */
package com.gallerel.corba.art.streamables;

import com.gallerel.corba.art.CoreExceptionMessages;

/**
 * A Streamable for wrapping system exceptions when using them with the
 * CORBA 'Any'.
 *
 */
public final class SystemExceptionStreamable
    implements org.omg.CORBA.portable.Streamable {

    public org.omg.CORBA.SystemException value;
    /**
     * Built on the first _type call and then reused, so a later change of value does not change
     * it.
     */
    private org.omg.CORBA.TypeCode m_type;

    public SystemExceptionStreamable() {}

    public SystemExceptionStreamable(org.omg.CORBA.SystemException s) {
        value = s;
    }

    public String toString()
    {
        return("SystemExceptionStreamable[value="+value+"]");
    }

    public void _read(org.omg.CORBA.portable.InputStream is) {
        String id = is.read_string();

        // Example: "IDL:omg.org/CORBA/BAD_PARAM:1.0" is cut from "CORBA" up to the last colon,
        // giving "CORBA/BAD_PARAM"; the slashes then become dots, and the prefix gives
        // "org.omg.CORBA.BAD_PARAM".
        String className = "org.omg."
                        + id.substring(id.indexOf("CORBA"), id.lastIndexOf(':')).replace('/', '.');

        try {
            // A held exception of the same class is reused, and only its minor and completed
            // fields are overwritten.
            if ( (value == null)
                    || (!value.getClass().getName().equals(className))) {
                value = (org.omg.CORBA.SystemException)Class
                                                      .forName(className)
                                                      .newInstance();
            }
        } catch (Exception e) {
            // Any failure to load, instantiate or cast the class is reported as BAD_PARAM, leaving
            // the minor and completion fields unread in the stream.
            throw new org.omg.CORBA.BAD_PARAM
                (CoreExceptionMessages.CANNOT_INSTANTIATE_SYSTEM_EXCEPTION_MSG,
                 1230242053,
                 org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }
        // The minor code and then the completion status follow the id, matching the order _write
        // uses.
        value.minor = is.read_ulong();
        value.completed =
            org.omg.CORBA.CompletionStatus.from_int
            (is.read_ulong());
    }

    /**
     * Reads a system exception and, unless one of the same class is
     * already held, creates it with the given reason as its message.
     */
    public void _readWithReason(org.omg.CORBA.portable.InputStream is,
                                String reason) {
        String id = is.read_string();

        String className = "org.omg."
                           + id.substring(id.indexOf("CORBA"), id.lastIndexOf(':')).replace('/', '.');

        try {
            // Both fields are read before any class lookup, so all three parts are consumed even
            // when creating the exception then fails.
            int minor = is.read_ulong();
            org.omg.CORBA.CompletionStatus completed =
                org.omg.CORBA.CompletionStatus.from_int (is.read_ulong());
            if ( (value == null)
                    || (!value.getClass().getName().equals(className))) {
                // Needs a public (String, int, CompletionStatus) constructor; a class without one
                // ends in the BAD_PARAM below.
                Class exc_class = Class.forName(className);
                Class [] sig = {Class.forName("java.lang.String"),
                                int.class,
                                Class.forName("org.omg.CORBA.CompletionStatus")
                               };
                java.lang.reflect.Constructor ctor;
                ctor = exc_class.getConstructor(sig);

                Object [] args = {
                                     reason,
                                     new Integer(minor),
                                     completed
                                 };
                value = (org.omg.CORBA.SystemException)ctor.newInstance(args);
            } else {
                // The held exception keeps its existing message; reason is not applied in this
                // branch.
                value.minor = minor;
                value.completed = completed;
            }
        } catch (Exception e) {
            throw new org.omg.CORBA.BAD_PARAM
                (CoreExceptionMessages.CANNOT_INSTANTIATE_SYSTEM_EXCEPTION_MSG,
                 1230242053,
                 org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }
    }

    public void _write(org.omg.CORBA.portable.OutputStream os) {
        String id;

        // A null value is replaced by a fresh UNKNOWN stored back into value, so value afterwards
        // holds what was written.
        if (value == null) {
            value = new org.omg.CORBA.UNKNOWN();
            id = "IDL:omg.org/CORBA/UNKNOWN:1.0";
        } else {
            // Only the simple class name is used; for example, org.omg.CORBA.BAD_PARAM writes
            // "IDL:omg.org/CORBA/BAD_PARAM:1.0".
            String fullName = value.getClass().getName();
            String localName = fullName.substring(fullName.lastIndexOf('.') + 1);
            id = "IDL:omg.org/CORBA/" + localName + ":1.0";
        }
        os.write_string(id);
        os.write_ulong(value.minor);
        os.write_ulong(value.completed.value());
    }

    public org.omg.CORBA.TypeCode _type() {
        if (m_type == null) {
            String id;
            String name;
            org.omg.CORBA.ORB orb = org.omg.CORBA.ORB.init();

            org.omg.CORBA.StructMember [] members = new org.omg.CORBA.StructMember[2];

            // The label order matches the CompletionStatus values 0, 1 and 2.
            String [] emembers = {
                                     "COMPLETED_YES",
                                     "COMPLETED_NO",
                                     "COMPLETED_MAYBE",
                                 };

            // StructMember for minor code.
            org.omg.CORBA.TypeCode stc = orb.get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
            members[0] = new org.omg.CORBA.StructMember("minor", stc, null);

            // StructMember for completed status.
            stc = orb.create_enum_tc("IDL:omg.org/CORBA/CompletionStatus:1.0",
                                     "CompletionStatus",
                                     emembers);
            members[1] = new org.omg.CORBA.StructMember("completed", stc, null);

            // With no value yet, the type describes the general SystemException.
            if (value == null) {
                name = "SystemException";
                id = "IDL:omg.org/CORBA/SystemException:1.0";
            } else {
                String fullName = value.getClass().getName();
                name = fullName.substring(fullName.lastIndexOf('.') + 1);
                id = "IDL:omg.org/CORBA/" + name + ":1.0";
            }

            m_type = orb.create_exception_tc(id, name, members);
        }
        return m_type;
    }

    public static void insert(org.omg.CORBA.Any any,
                              org.omg.CORBA.SystemException except)
    {
        any.insert_Streamable (new SystemExceptionStreamable (except));
    }

    public static org.omg.CORBA.SystemException extract(org.omg.CORBA.Any any)
    {
        org.omg.CORBA.SystemException except = null;
        // The Any is cast to AnyImpl to reach the raw Streamable it holds.
        org.omg.CORBA.portable.Streamable sty =
            ((com.gallerel.corba.art.dii.AnyImpl)any).extract_Streamable();

        try {
            except = ((SystemExceptionStreamable) sty).value;
        } catch (ClassCastException cce) {
            // A Streamable of any other class surfaces as BAD_PARAM rather than as a
            // ClassCastException.
            throw new org.omg.CORBA.BAD_PARAM
                (CoreExceptionMessages.ANY_CONTAINS_INVALID_STREAMABLE_MSG,
                 1230242081,
                 org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }

        return except;
    }

}
