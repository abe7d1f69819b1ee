package com.gallerel.corba.IT_IOR;

import org.omg.CORBA.ORB;

/**
 * Provides internal access to IOR state.
 */
public interface IOR
    extends org.omg.CORBA.Object {

    /** Get the type_id for this IOR.  
     * 
     * @return the type_id of this IOR.
     */
    String type_id();

    /** Get the profiles from this IOR.
     * 
     * @return the profiles for this IOR.
     */
    Profile [] profiles();

    /** Get the orb instance for this IOR.
     * 
     * @return the orb instance for this IOR.
     */
    ORB orb();

    /** Find an endpoint in this IOR.
     * 
     * If an endpoint is found, the return value is true and the
     * holders are set to the endpoint and the endpoint id.
     * 
     * @param endpoint receives the endpoint.
     * @param endpointId receives the endpoint id.
     * @return true if an endpoint could be found.
     */
    boolean find_endpoint(IOREndpointHolder endpoint, 
                          org.omg.CORBA.OctetSeqHolder endpointId);

    /** Marshals this IOR into a stream.
     * 
     * @param stream the stream to marshal into.
     */
    void marshal(com.gallerel.corba.IT_CORBA.OutStream stream);
}
