/*
 * Holds a Time24 for out and inout use; _read, _write and _type all delegate to Time24Helper.
 */
package org.omg.DsLogAdmin;

public final class Time24Holder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null after the no-argument constructor until assigned or filled by _read.
     */
    public Time24 value;
    public Time24Holder() {
    }
    public Time24Holder( Time24 _initial ) {
        value = _initial;
    }
    public void _read(org.omg.CORBA.portable.InputStream _input) {
        value = Time24Helper.read( _input );
    }
    public org.omg.CORBA.TypeCode _type() {
        return Time24Helper.type();
    }
    public void _write(org.omg.CORBA.portable.OutputStream _output) {
        Time24Helper.write( _output,value );
    }
}
