package com.gallerel.webservices.wsdl.util;

import com.gallerel.common.util.QName;

/**
 * QName and property naming constants specific to Tuxedo bindings.
 */
public interface TuxedoConstants {

    //  WSDL Tuxedo namespace constants
    public static final String NP_WSDL_TUXEDO = "tuxedo";
    /**
     * Every Tuxedo element QName below uses this URI, so editing it changes which elements are
     * taken as Tuxedo elements.
     */
    public static final String NU_WSDL_TUXEDO =
                        "http://schemas.gallerel.com/transports/tuxedo";

     //  WSDL Tuxedo element QName constants
     public static final QName NE_TUXEDO_ADDRESS =
                         new QName(NU_WSDL_TUXEDO, "address");
     /**
      * Local names are case sensitive and must match the element names in the Tuxedo namespace
      * exactly.
      */
     public static final QName NE_TUXEDO_SERVER =
                         new QName(NU_WSDL_TUXEDO, "server");
     public static final QName NE_TUXEDO_SERVICE =
                         new QName(NU_WSDL_TUXEDO, "service");

    //  Tuxedo property name constants (for namespace NU_WSDL_TUXEDO)
    public static final String SERVICE_NAME = "serviceName";
    /**
     * This is the generic string "name", so it can also match attributes outside the Tuxedo
     * namespace if the namespace is not checked.
     */
    public static final String NAME = "name";
    public static final String FUNCTION = "function";
}
