/*
 * Holds an OperationalState for out and inout use, reading, writing and reporting its TypeCode
 * through OperationalStateHelper.
 */
package org.omg.DsLogAdmin;

public final class OperationalStateHolder implements org.omg.CORBA.portable.Streamable
{
    /**
     * Left null by the no-argument constructor until set or filled by _read.
     */
    public OperationalState value;
    public OperationalStateHolder() {
    }
    public OperationalStateHolder( OperationalState _initial ) {
        value = _initial;
    }
    public void _read(org.omg.CORBA.portable.InputStream _input) {
        value = OperationalStateHelper.read( _input );
    }
    public org.omg.CORBA.TypeCode _type() {
        return OperationalStateHelper.type();
    }
    public void _write(org.omg.CORBA.portable.OutputStream _output) {
        OperationalStateHelper.write( _output,value );
    }
}
