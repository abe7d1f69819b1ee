/*
 * Holds a short[] in a public value field for out and inout arguments. _read, _write and _type
 * forward to CapacityAlarmThresholdListHelper, so each _read replaces the array with a new one of
 * the length it received.
 */
package org.omg.DsLogAdmin;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class CapacityAlarmThresholdListHolder implements Streamable {
    public CapacityAlarmThresholdListHolder() {}

    public CapacityAlarmThresholdListHolder(short[] value) {
        this.value = value;
    }

    public short[] value;
    public void _read(InputStream _stream) {
        value = CapacityAlarmThresholdListHelper.read(_stream);
    }

    public TypeCode _type() {
        return CapacityAlarmThresholdListHelper.type();
    }

    public void _write(OutputStream _stream) {
        CapacityAlarmThresholdListHelper.write(_stream,value);
    }
}
