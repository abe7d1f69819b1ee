/*
 * Extensor holding one location string, with a static check that accepts a location by its prefix
 * alone; getIIOPTunnelExtensorType reports the address subtype constant.
 */
package com.gallerel.webservices.wsdl.ext.iiop_tunnel;

import com.gallerel.common.util.QName;

public class IIOPTunnelAddress extends IIOPTunnelExtensor
{

    public IIOPTunnelAddress(QName type) {
        super(type);
    }

    public short getIIOPTunnelExtensorType() {
        return IIOPTunnelExtensor.IIOP_TUNNEL_ADDRESS;
    }

    public String getLocation() {
        return getProperty("location");
    }

    public void setLocation(String value) {
        setProperty("location", value);
    }
    
    /**
     * Prefix test only, and case-sensitive: "corbaloc:host" passes, a bare "IOR:" also passes, and
     * "ior:..." fails; value must not be null.
     */
    public static boolean isValidLoction(String value) {
        if (value.startsWith("IOR:"))
            return true;
        if (value.startsWith("corbaloc:"))
            return true;
        if (value.startsWith("corbaname:"))
            return true;
        if (value.startsWith("file://"))
            return true;
        return false;
    }
}
