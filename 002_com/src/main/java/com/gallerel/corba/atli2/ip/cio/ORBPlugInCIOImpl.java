/*
 * Subclass of ORBPlugInImpl that only supplies the fixed plug-in name atli2_ip_cio.
 */
package com.gallerel.corba.atli2.ip.cio;

import com.gallerel.corba.IT_ORBPlugIn.ORBPlugIn;

public class ORBPlugInCIOImpl 
    extends ORBPlugInImpl
    implements ORBPlugIn
{
    private static final String PLUGIN_NAME_CIO = "atli2_ip_cio";

    public ORBPlugInCIOImpl()
    {
        super(PLUGIN_NAME_CIO);
    }
}
