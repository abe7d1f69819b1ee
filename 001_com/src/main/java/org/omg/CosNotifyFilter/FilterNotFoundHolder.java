/*
 * Holds a FilterNotFound in value so the exception can travel as an out or inout parameter. All
 * three Streamable methods delegate to FilterNotFoundHelper, so _read yields a fresh instance and
 * _write sends only the repository id.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class FilterNotFoundHolder implements Streamable {

    public org.omg.CosNotifyFilter.FilterNotFound value;


    public FilterNotFoundHolder() {
        ;
    }


    public FilterNotFoundHolder(org.omg.CosNotifyFilter.FilterNotFound value) {
        this.value = value;
    }


    public void _read(InputStream _stream) {
        value = FilterNotFoundHelper.read(_stream);
    }


    public TypeCode _type() {
        return FilterNotFoundHelper.type();
    }


    public void _write(OutputStream _stream) {
        FilterNotFoundHelper.write(_stream,value);
    }

}
