/*
 * Registers the same plug-in under the fixed name "atli2_ip_nio", using the default constructor.
 */
package com.gallerel.corba.atli2.ip.nio;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;

public class ORBPlugInNIOImpl
    extends ORBPlugInImpl
    implements ORBPlugIn
{
    private static final String PLUGIN_NAME_NIO = "atli2_ip_nio";

    public ORBPlugInNIOImpl() {
        super( PLUGIN_NAME_NIO );
    }
}
