/*
 * Holds a Time24Interval for out and inout use, passing reading, writing and TypeCode queries to
 * Time24IntervalHelper.
 */
package org.omg.DsLogAdmin;

public final class Time24IntervalHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Null after the no-argument constructor until assigned or filled by _read.
     */
    public Time24Interval value;
    public Time24IntervalHolder() {
    }
    public Time24IntervalHolder( Time24Interval _initial ) {
        value = _initial;
    }
    public void _read(org.omg.CORBA.portable.InputStream _input) {
        value = Time24IntervalHelper.read( _input );
    }
    public org.omg.CORBA.TypeCode _type() {
        return Time24IntervalHelper.type();
    }
    public void _write(org.omg.CORBA.portable.OutputStream _output) {
        Time24IntervalHelper.write( _output,value );
    }
}
