package com.gallerel.corba.poa;

import org.omg.PortableServer.Servant;

/**
 * What a request is dispatched to once the POA's object handler has found
 * it: an active object, the default servant, or a servant from a servant
 * locator.
 */
interface RequestTarget
{
    /**
     * The servant that carries out the request.
     */
    Servant servant();
}
