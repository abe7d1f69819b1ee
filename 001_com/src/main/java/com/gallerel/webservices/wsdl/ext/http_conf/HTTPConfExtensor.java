package com.gallerel.webservices.wsdl.ext.http_conf;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.model.Extensor;

/**
 * The HTTPConfExtensor ELement represents the type of WSDL HTTP
 * configuration settings.
 * <br>
 * HTTPConfExtensor is the abstract base and it can be classified as one of the
 * following types:
 * <ul>
 * <li>HTTP_CONF_SERVER
 * <li>HTTP_CONF_CLIENT
 * </ul>
 */
public abstract class HTTPConfExtensor extends Extensor {

    /**
     * Indicates that the extensor is an HTTPConfServer element.
     */
    public static final short HTTP_CONF_SERVER = 1;

    /**
     * Indicates that the extensor is an HTTPConfClient element.
     */
    public static final short HTTP_CONF_CLIENT = 2;

    public HTTPConfExtensor(QName def) {
        super(def);
    }

    /**
     * Both HTTPConfClient and HTTPConfServer report this same value. The client/server distinction
     * comes only from getHTTPConfExtensorType.
     */
    public short getExtensorType() {
        return 11;
    }

    /**
     * Subclasses return HTTP_CONF_SERVER or HTTP_CONF_CLIENT.
     */
    abstract public short getHTTPConfExtensorType();

}
