/*
 * Wraps an NVPair in a mutable holder so it can travel as an out or inout argument, delegating
 * marshalling and the TypeCode to NVPairHelper.
 */
package org.omg.DsLogAdmin;

public final class NVPairHolder implements org.omg.CORBA.portable.Streamable
{
    public NVPair value;
    public NVPairHolder() {
    }
    public NVPairHolder( NVPair _initial ) {
        value = _initial;
    }
    public void _read(org.omg.CORBA.portable.InputStream _input) {
        value = NVPairHelper.read( _input );
    }
    public org.omg.CORBA.TypeCode _type() {
        return NVPairHelper.type();
    }
    public void _write(org.omg.CORBA.portable.OutputStream _output) {
        NVPairHelper.write( _output,value );
    }
}
