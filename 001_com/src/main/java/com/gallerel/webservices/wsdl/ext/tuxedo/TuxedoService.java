package com.gallerel.webservices.wsdl.ext.tuxedo;

import com.gallerel.common.util.QName;

/**
 * Tuxedo service element with a "name" property and an optional "function" property.
 */
public class TuxedoService extends TuxedoExtensor
{
    /**
     * Method getTuxedoExtensorType
     *
     * @return short
     *
     */
    public short getTuxedoExtensorType()
    {
        return TUXEDO_SERVICE;
    }

    /**
     * Method getName
     *
     * @return String
     *
     */
    public String getName()
    {
        return getProperty("name");
    }

    /**
     * Method setServiceName
     *
     * @param serviceName
     *
     */
    public void setServiceName(String serviceName)
    {
        // Despite the method name, this writes the "name" property, the same one getName reads.
        setProperty("name", serviceName);
    }

    /**
     * Method getFunction
     *
     * @return String
     *
     */
    public String getFunction()
    {
        return getProperty("function");
    }

    /**
     * Method setFunction
     *
     * @param function
     *
     */
    public void setFunction(String function)
    {
        setProperty("function", function);
    }

    /**
     * Method clearFunction
     *
     */
    public void clearFunction()
    {
        removeProperty("function");
    }

    /**
     * Method isFunctionSpecified
     *
     * @return boolean
     *
     */
    public boolean isFunctionSpecified()
    {
        // False after clearFunction or before any setFunction call.
        return (getProperty("function") != null);
    }

    /**
     * Constructor TuxedoService
     *
     * @param qname
     *
     */
    public TuxedoService(QName qname)
    {
        super(qname);
    }
}
