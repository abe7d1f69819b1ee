package com.gallerel.webservices.wsdl.ext.tuxedo;

import com.gallerel.common.util.QName;

/**
 * Tuxedo server element; its service name is held as the "serviceName" property and nested
 * services are child extensors.
 */
public class TuxedoServer extends TuxedoExtensor
{
    /**
     * Method getTuxedoExtensorType
     *
     * @return short
     *
     */
    public short getTuxedoExtensorType()
    {
        return TUXEDO_SERVER;
    }

    /**
     * Method getServiceName
     *
     * @return String
     *
     */
    public String getServiceName()
    {
        return getProperty("serviceName");
    }

    /**
     * Method setServiceName
     *
     * @param serviceName
     *
     */
    public void setServiceName(String serviceName)
    {
        setProperty("serviceName", serviceName);
    }

    /**
     * Method clearServiceName
     *
     */
    public void clearServiceName()
    {
        removeProperty("serviceName");
    }

    /**
     * Method isServiceNameSpecified
     *
     * @return boolean
     *
     */
    public boolean isServiceNameSpecified()
    {
        // A name counts as specified only while the property is present; clearServiceName makes
        // this false again.
        return (getProperty("serviceName") != null);
    }

    /**
     * Method addService
     *
     * @param service
     *
     */
    public void addService(TuxedoService service)
    {
        // Services are stored as child extensors of this server, not as a property.
        addExtensor(service);
    }

    /**
     * Constructor TuxedoServer
     *
     * @param qname
     *
     */
    public TuxedoServer(QName qname)
    {
        super(qname);
    }
}
