package com.gallerel.services.transport;

import com.gallerel.services.Server;
import com.gallerel.services.Service;
import com.gallerel.transport.BusinessRequestHandler;
import com.gallerel.transport.CommunicationManager;

import java.util.Hashtable;

/**
 * Communication manager bound as a service and a server; business handlers register with it.
 */
public interface B2BCommunicationManager extends CommunicationManager,
                                                 Service,
                                                 Server {

    /** the well known name for this service when bound to the service manager
     *  value = "XDI.CM"
     */
    public static final String serviceName = "XDI.CM";

    /**
     * 
     * Called by all Business Request Handler's to register a
     * SystemTask to be run by the threadPool when a request is
     * received for the Handler.  The properties is any information
     * that is required by the Service to construct the handler, such
     * as properties for accessing the Raw Message Service or
     * properties containing information about the location of the
     * B2BServiceDefinition xml document location and other
     * configuartion information about the handler
     * 
     * @param handler The businessRequestHandler to be used by the CM
     * @param properties	Properties object that will be used to
     * 						pass information to the service about the
     * 						request handler being initialized.
     * @see BusinessRequestHandler
     */
    public void registerBusinessHandler(BusinessRequestHandler handler, Hashtable properties);

}
