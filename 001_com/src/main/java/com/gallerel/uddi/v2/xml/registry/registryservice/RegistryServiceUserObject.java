/*
 * Holds the data behind a registry service proxy: the connection, the two business managers, and
 * the inquiry and publishing stubs built from connection settings. setConnectionInternal must run
 * first, because it sets the connection and debug flag that both manager setters read. Each
 * manager setter then stores its manager and builds the matching stub, which the getters return.
 */
package com.gallerel.uddi.v2.xml.registry.registryservice;

import com.gallerel.uddi.v2.stub.InquiryProxy;
import com.gallerel.uddi.v2.stub.PublishingProxy;
import com.gallerel.uddi.v2.stub.UDDIInquirer;
import com.gallerel.uddi.v2.stub.UDDIPublisher;
import com.gallerel.uddi.v2.xml.registry.businesslifecyclemanager.BusinessLifeCycleManagerInternal;
import com.gallerel.uddi.v2.xml.registry.businessquerymanager.BusinessQueryManagerInternal;
import com.gallerel.uddi.v2.xml.registry.connection.ConnectionInternal;

import java.util.Properties;
import java.util.Set;

import javax.xml.registry.Connection;
import javax.xml.registry.JAXRException;

public class RegistryServiceUserObject {
    ConnectionInternal connectionInternal;
    BusinessQueryManagerInternal businessQueryManagerInternal;
    BusinessLifeCycleManagerInternal businessLifeCycleManagerInternal;
    UDDIInquirer uddiInquirer;
    UDDIPublisher uddiPublisher;
    /**
     * Set from the connection property com.gallerel.xml.registry.debug and passed on to both stub
     * proxies.
     */
    boolean debug;
    
    public RegistryServiceUserObject() {}

    public void setConnectionInternal(ConnectionInternal connectionInternal) {
        this.connectionInternal = connectionInternal;

        // A missing property defaults to "false". Only the exact lowercase text true after
        // trimming turns debug on, so " true " enables it but "TRUE" does not.
        Properties connProp = connectionInternal.getProperties();
        String debugString = connProp.getProperty(
            "com.gallerel.xml.registry.debug", "false");
        debug = debugString.trim().equals("true");
    }

    public ConnectionInternal getConnectionInternal() {
        return connectionInternal;
    }
    
    /**
     * The manager is stored before the publisher is built. If building fails, the manager is kept
     * and the publisher keeps its previous value, which is null on a first call.
     */
    public void setBusinessLifeCycleManagerInternal(BusinessLifeCycleManagerInternal businessLifeCycleManagerInternal)throws JAXRException  {
        this.businessLifeCycleManagerInternal = businessLifeCycleManagerInternal;

        try {
            // Uses the connection's WSDL path, its life-cycle manager URL and the debug flag; any
            // exception here is rethrown as a JAXRException.
            uddiPublisher = new UDDIPublisher(PublishingProxy.getInstance(
                connectionInternal.getWSDLPath(),
                connectionInternal.getLifeCycleManagerURLString(),
                debug
            ), connectionInternal);
        } catch (Exception ex) {
            throw new JAXRException("Error in creating UDDIPublisher", ex);
        }

        // The connection is cast to Connection to read its credentials. Auth info is set only when
        // that set is non-null and non-empty; otherwise the publisher is left without it.
        Set credentials = ((Connection) connectionInternal).getCredentials();
        if (credentials != null && credentials.size() != 0) {
            uddiPublisher.setAuthInfo(credentials);
        }
    }
        
    public void setBusinessQueryManagerInternal(BusinessQueryManagerInternal businessQueryManagerInternal)throws JAXRException {
        this.businessQueryManagerInternal = businessQueryManagerInternal;

        try {
            // Built like the publisher but with the query manager URL, and no credentials are
            // applied.
            uddiInquirer = new UDDIInquirer(InquiryProxy.getInstance(
                connectionInternal.getWSDLPath(),
                connectionInternal.getQueryManagerURLString(),
                debug
            ), connectionInternal);
        } catch (Exception ex) {
            throw new JAXRException("Error in creating UDDIInquirer", ex);
        }
    }

    public BusinessLifeCycleManagerInternal getBusinessLifeCycleManagerInternal() {
        return businessLifeCycleManagerInternal;
    }
            
    public BusinessQueryManagerInternal getBusinessQueryManagerInternal() {
        return businessQueryManagerInternal;
    }
    
    public UDDIInquirer getUDDIInquirer() {
        return uddiInquirer;
    }

    public UDDIPublisher getUDDIPublisher() {
        return uddiPublisher;
    }
}
