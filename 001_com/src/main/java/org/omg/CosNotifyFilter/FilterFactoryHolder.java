/*
 * Keeps a FilterFactory reference in the public value field so it can travel as an out or inout
 * argument. _read, _write and _type all delegate to FilterFactoryHelper, so _read replaces value
 * with the reference narrowed from the stream.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class FilterFactoryHolder implements Streamable {

    public org.omg.CosNotifyFilter.FilterFactory value;


    public FilterFactoryHolder() {
        ;
    }


    public FilterFactoryHolder(org.omg.CosNotifyFilter.FilterFactory value) {
        this.value = value;
    }


    public void _read(InputStream _stream) {
        value = FilterFactoryHelper.read(_stream);
    }


    public TypeCode _type() {
        return FilterFactoryHelper.type();
    }


    public void _write(OutputStream _stream) {
        FilterFactoryHelper.write(_stream,value);
    }

}
