/*
 * Extensor storing an optional payload type in the "type" property; the setter does not validate,
 * so callers check with isValidType, which accepts the same values that getValidTypes lists.
 */
package com.gallerel.webservices.wsdl.ext.iiop_tunnel;

import com.gallerel.common.util.QName;

public class IIOPTunnelPayload  extends IIOPTunnelExtensor {

    static final String[] TYPES = {"string", "octets"};
        
    public IIOPTunnelPayload(QName type) {
        super(type);
    }

    public short getIIOPTunnelExtensorType() {
        return IIOPTunnelExtensor.IIOP_TUNNEL_PAYLOAD;
    }

    public String getType() {
        return getProperty("type");
    }

    public void setType(String value) {
        setProperty("type", value);
    }

    public void clearType() {
        removeProperty("type");
    }

    public boolean isTypeSpecified() {
        return getProperty("type") != null;
    }

    /**
     * Exact, case-sensitive match, so null and "Octets" both return false.
     */
    public static boolean isValidType(String value) {
        if ("octets".equals(value))
            return true;
        if ("string".equals(value))
            return true;
        return false;
    }
    
    /**
     * Returns the shared static array itself, not a copy.
     */
    public static String[] getValidTypes() {
        return TYPES;
    }
}
