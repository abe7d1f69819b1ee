/*
 * Streamable wrapper carrying one FailedToConnect instance, delegating its stream encoding and
 * TypeCode to FailedToConnectHelper.
 */
package com.gallerel.corba.IT_NodeDaemon;

final public class FailedToConnectHolder
    implements org.omg.CORBA.portable.Streamable
{
    public FailedToConnect value;

    public FailedToConnectHolder()
    {
    }

    public FailedToConnectHolder( FailedToConnect v )
    {
        value = v;

    } // FailedToConnectHolder()

    public void _read( org.omg.CORBA.portable.InputStream in )
    {
        // Always yields a fresh instance without a reason, since the helper's encoding carries
        // only the repository id.
        value = FailedToConnectHelper.read( in );

    } // _read()

    public void _write( org.omg.CORBA.portable.OutputStream out )
    {
        FailedToConnectHelper.write( out, value );

    } // _write()

    public org.omg.CORBA.TypeCode _type()
    {
        return FailedToConnectHelper.type();

    } // _type()

} // FailedToConnectHolder
