package com.gallerel.corba.IT_IOR;

/**
 * An endpoint from which IORs can be obtained.
 * 
 * @see EndpointManager
 * @see IOR
 */
public interface IOREndpoint
    extends org.omg.CORBA.Object {

    /** Get the endpoint's id.
     * 
     * @return the endpoint id
     */
    byte[] endpoint_id();

    /** Get an IOR for this endpoint.
     *
     * @param id the id.
     * @param type_id the type_id of the IOR.
     * @return the IOR.
     */
    IOR get_ior(byte [] id, String type_id);
    

    /** Releases this endpoint's resources.
     */
    void destroy();
}
