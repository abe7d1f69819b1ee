/*
 * Streamable wrapper that carries one EndpointRegistry reference as an IDL out or inout parameter,
 * reading and writing it through EndpointRegistryHelper.
 */
package com.gallerel.corba.IT_NodeDaemon;

final public class EndpointRegistryHolder
    implements org.omg.CORBA.portable.Streamable
{
    public EndpointRegistry value;

    public EndpointRegistryHolder()
    {
    }

    public EndpointRegistryHolder( EndpointRegistry v )
    {
        value = v;

    } // EndpointRegistryHolder()

    public void _read( org.omg.CORBA.portable.InputStream in )
    {
        // Goes through narrow, so a decoded reference of the wrong type raises BAD_PARAM.
        value = EndpointRegistryHelper.read( in );

    } // _read()

    public void _write( org.omg.CORBA.portable.OutputStream out )
    {
        EndpointRegistryHelper.write( out, value );

    } // _write()

    public org.omg.CORBA.TypeCode _type()
    {
        return EndpointRegistryHelper.type();

    } // _type()

} // EndpointRegistryHolder
