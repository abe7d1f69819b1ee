package com.gallerel.corba.IT_IOR;

/** 
 * An {@link ObjectKeyProfile} that belongs to an endpoint.
 * 
 * @see ObjectKeyProfile
 * @see IOR
 */
public interface EndpointProfile
    extends ObjectKeyProfile {

    /** Get the endpoint id.
     * 
     * @return the endpoint's id as a byte array.
     */
    byte[] endpoint_id();

    /** Get the endpoint.
     *
     * @return the endpoint.
     */
    ProfileEndpoint endpoint();
 
    /** Get the object id head.
     *
     * @return the object id head.
     */
    byte[] object_id_head();
 
    /** Get the object id tail.
     * 
     * @return the id tail.
     */
    byte[] object_id_tail();
 }
