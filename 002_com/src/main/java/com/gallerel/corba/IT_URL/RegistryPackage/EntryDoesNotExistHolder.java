package com.gallerel.corba.IT_URL.RegistryPackage;

/**
 * Wraps an EntryDoesNotExist in a public field for out and inout passing. Reading, writing and
 * type lookup are done by EntryDoesNotExistHelper.
 */
public final class EntryDoesNotExistHolder implements org.omg.CORBA.portable.Streamable {
    public EntryDoesNotExist value;

    public EntryDoesNotExistHolder() {
    }
    public EntryDoesNotExistHolder(EntryDoesNotExist initial) {
        value = initial;
    }
    public void _read(org.omg.CORBA.portable.InputStream _in) {
        // Each read overwrites value with a fresh instance built by the helper, so the earlier
        // instance is not reused.
        value = EntryDoesNotExistHelper.read(_in);
    }
    public void _write(org.omg.CORBA.portable.OutputStream _out) {
        EntryDoesNotExistHelper.write(_out, value);
    }
    public org.omg.CORBA.TypeCode _type() {
        return EntryDoesNotExistHelper.type();
    }
}
