/*
 * Contract for sending Request objects over a transport and receiving a Response. initialize takes
 * Properties and is declared to throw TransportInitException, a subtype of TransportException,
 * which every send method throws. The send methods are split by purpose (general, authentication,
 * trusted authentication and replication) and by whether a keyFile argument is supplied.
 */
package com.gallerel.security.common.transport;

import java.util.Properties;

//
// Sends requests using the underlying transport mechanism
//

public interface TransportHandler 
{
    public void initialize(Properties props) throws com.gallerel.security.common.transport.TransportInitException;

    public Response send(String keyFile, Request request) throws com.gallerel.security.common.transport.TransportException;

    public Response sendAuthenticationRequest(Request request) throws com.gallerel.security.common.transport.TransportException;

    public Response sendReplicationRequest(Request request) throws com.gallerel.security.common.transport.TransportException;

    public Response sendReplicationRequest(String keyFile, Request request) 
        throws com.gallerel.security.common.transport.TransportException;

    public Response send(Request request) throws com.gallerel.security.common.transport.TransportException;

    public Response sendTrustedAuthenticationRequest(String keyFile, Request request) 
        throws com.gallerel.security.common.transport.TransportException;

}
