package com.gallerel.corba.IT_URL.RegistryPackage;

/**
 * Holds an EntryAlreadyExists in a public field so it can be streamed as an out or inout value.
 * Each operation is passed on to EntryAlreadyExistsHelper.
 */
public final class EntryAlreadyExistsHolder implements org.omg.CORBA.portable.Streamable {
    public EntryAlreadyExists value;

    public EntryAlreadyExistsHolder() {
    }
    public EntryAlreadyExistsHolder(EntryAlreadyExists initial) {
        value = initial;
    }
    public void _read(org.omg.CORBA.portable.InputStream _in) {
        // Each read replaces value with a newly built exception, and the earlier instance is not
        // reused.
        value = EntryAlreadyExistsHelper.read(_in);
    }
    public void _write(org.omg.CORBA.portable.OutputStream _out) {
        EntryAlreadyExistsHelper.write(_out, value);
    }
    public org.omg.CORBA.TypeCode _type() {
        return EntryAlreadyExistsHelper.type();
    }
}
