/*
 * Carries an int[] of filter ids in value for out and inout parameters. _read replaces the array
 * with a new one from FilterIDSeqHelper.read, and _write emits the length-prefixed form.
 */
package org.omg.CosNotifyFilter;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

final public class FilterIDSeqHolder implements Streamable {

    public int[] value;


    public FilterIDSeqHolder() {
        ;
    }


    public FilterIDSeqHolder(int[] value) {
        this.value = value;
    }


    public void _read(InputStream _stream) {
        value = FilterIDSeqHelper.read(_stream);
    }


    public TypeCode _type() {
        return FilterIDSeqHelper.type();
    }


    public void _write(OutputStream _stream) {
        FilterIDSeqHelper.write(_stream,value);
    }

}
