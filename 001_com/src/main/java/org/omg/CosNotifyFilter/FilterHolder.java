/*
 * Wraps a Filter reference in the mutable value field for out and inout parameters, and reads,
 * writes and describes it through FilterHelper. _read overwrites value with the narrowed reference
 * taken from the stream.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class FilterHolder implements Streamable {

    public org.omg.CosNotifyFilter.Filter value;


    public FilterHolder() {
        ;
    }


    public FilterHolder(org.omg.CosNotifyFilter.Filter value) {
        this.value = value;
    }


    public void _read(InputStream _stream) {
        value = FilterHelper.read(_stream);
    }


    public TypeCode _type() {
        return FilterHelper.type();
    }


    public void _write(OutputStream _stream) {
        FilterHelper.write(_stream,value);
    }

}
