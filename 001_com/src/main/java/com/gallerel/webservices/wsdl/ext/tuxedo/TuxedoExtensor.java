package com.gallerel.webservices.wsdl.ext.tuxedo;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.model.Extensor;

/**
 * Base for Tuxedo WSDL extensors; subclasses report which Tuxedo element they model through
 * getTuxedoExtensorType.
 */
public abstract class TuxedoExtensor extends Extensor
{
    /** Constant used to identify the object as a Tuxedo Server Extensor */
    public static final short TUXEDO_SERVER = 1;

    /** Constant used to identify the object as a Tuxedo Service Extensor */
    public static final short TUXEDO_SERVICE = 2;

    public short getExtensorType()
    {
        // Every Tuxedo extensor shares this one extensor type code, so callers tell server from
        // service by getTuxedoExtensorType.
        return 9;
    }

    /**
     * Method getTuxedoExtensorType
     *
     * @return short
     *
     */
    public abstract short getTuxedoExtensorType();

    /**
     * Constructor TuxedoExtensor
     *
     * @param qname
     *
     */
    public TuxedoExtensor(QName qname)
    {
        super(qname);
    }
}
