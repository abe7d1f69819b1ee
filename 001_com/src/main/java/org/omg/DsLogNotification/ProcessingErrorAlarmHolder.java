/*
 * Wraps a ProcessingErrorAlarm in a mutable Streamable so it can be passed where CORBA needs a
 * holder, with _read, _write and _type all going through ProcessingErrorAlarmHelper.
 */
package org.omg.DsLogNotification;

public final class ProcessingErrorAlarmHolder implements org.omg.CORBA.portable.Streamable {
    /**
     * Stays null after the no-argument constructor until _read or an assignment sets it.
     */
    public ProcessingErrorAlarm value = null;
    public ProcessingErrorAlarmHolder()
    {
    }
    public ProcessingErrorAlarmHolder(ProcessingErrorAlarm initialValue) {
        value = initialValue;
    }
    public void _read(org.omg.CORBA.portable.InputStream _stream) {
        value = ProcessingErrorAlarmHelper.read(_stream);
    }
    public org.omg.CORBA.TypeCode _type() {
        return ProcessingErrorAlarmHelper.type();
    }
    public void _write(org.omg.CORBA.portable.OutputStream _stream) {
        ProcessingErrorAlarmHelper.write(_stream,value);
    }
}
