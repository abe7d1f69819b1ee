/*
 * Abstract base for the tunnel extensors: each subclass reports extensor type 12 and must supply
 * its own subtype through getIIOPTunnelExtensorType.
 */
package com.gallerel.webservices.wsdl.ext.iiop_tunnel;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.model.Extensor;

public abstract class IIOPTunnelExtensor extends Extensor {

    public static final short IIOP_TUNNEL_POLICY     = 1;
    public static final short IIOP_TUNNEL_PAYLOAD     = 1;
    public static final short IIOP_TUNNEL_ADDRESS     = 1;

    public IIOPTunnelExtensor(QName type) {
        super(type);
    }

    public short getExtensorType() { 
        return 12;
    }

    public abstract short getIIOPTunnelExtensorType();
}
