/*
 * Extensor for three optional policy properties (POA name, service ID and a persistence flag),
 * each with set, clear and specified-check methods over the inherited property store; no value is
 * validated here.
 */
package com.gallerel.webservices.wsdl.ext.iiop_tunnel;

import com.gallerel.common.util.QName;

public class IIOPTunnelPolicy extends IIOPTunnelExtensor
{

    public IIOPTunnelPolicy(QName type) {
        super(type);          
    }

    public short getIIOPTunnelExtensorType() {
        return IIOPTunnelExtensor.IIOP_TUNNEL_POLICY;
    }

    public String getPOAName() {
        return getProperty("poaname");
    }

    public void setPOAName(String value) {
        setProperty("poaname", value);
    }  

    public void clearPOAName() {
        removeProperty("poaname");
    } 

    public boolean isPOANameSpecified() {
        return getProperty("poaname") != null;
    }

    public String getServiceID() {
        return getProperty("serviceid");
    }

    public void setServiceID(String value) {
        setProperty("serviceid", value);
    }	

    public void clearServiceID() {
        removeProperty("serviceid");
    } 

    public boolean isServiceIDSpecified() {
        return getProperty("serviceid") != null;
    }

    /**
     * Returns false both when the property is absent and when it holds anything other than exactly
     * "true"; use isPersistentSpecified to tell unset from false.
     */
    public boolean isPersistent() {
        return "true".equals(getProperty("persistent"));
    }

    /**
     * Stores the flag as the text "true" or "false" so that isPersistent can compare strings.
     */
    public void setPersistent(boolean value) {
        setProperty("persistent", value ? "true" : "false");
    }	

    public void clearPersistent() {
        removeProperty("persistent");
    } 

    public boolean isPersistentSpecified() {
        return getProperty("persistent") != null;
    }
}
