/*
 * Keeps a ThresholdAlarm in a mutable Streamable and defers _read, _write and _type to
 * ThresholdAlarmHelper; value is null until the constructor argument, an assignment or _read sets
 * it.
 */
package org.omg.DsLogNotification;

public final class ThresholdAlarmHolder implements org.omg.CORBA.portable.Streamable {
    public ThresholdAlarm value = null;
    public ThresholdAlarmHolder()
    {
    }
    public ThresholdAlarmHolder(ThresholdAlarm initialValue) {
        value = initialValue;
    }
    public void _read(org.omg.CORBA.portable.InputStream _stream) {
        value = ThresholdAlarmHelper.read(_stream);
    }
    public org.omg.CORBA.TypeCode _type() {
        return ThresholdAlarmHelper.type();
    }
    public void _write(org.omg.CORBA.portable.OutputStream _stream) {
        ThresholdAlarmHelper.write(_stream,value);
    }
}
