/*
 * Holds one ProcessObserver reference in a mutable value field so it can pass as an out or inout
 * parameter. Reading, writing and the TypeCode all go through ProcessObserverHelper.
 */
package com.gallerel.corba.IT_IMRAdmin;

//
// Holder class for : ProcessObserver
//

public final class ProcessObserverHolder
    implements org.omg.CORBA.portable.Streamable
{
    public ProcessObserver value;
    public ProcessObserverHolder() {
        this(null);
    }

    public ProcessObserverHolder(ProcessObserver value) {
        this.value = value;
    }

    public void _read ( org.omg.CORBA.portable.InputStream _is ) {
        this.value = ProcessObserverHelper.read(_is);
    }

    public void _write ( org.omg.CORBA.portable.OutputStream _os ) {
        ProcessObserverHelper.write(_os,value);
    }

    public org.omg.CORBA.TypeCode _type () {
        return ProcessObserverHelper.type();
    }

}
