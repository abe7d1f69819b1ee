package com.gallerel.imedic.ws;

import java.rmi.RemoteException;

import org.w3c.dom.Document;

/**
 * Web Service interface for Registration WebService
 *
 */
public interface RegInterface {
    /**
     * The same version string is declared in SRInterface, so both need updating together.
     */
    public static final String XMLBUS_VERSION ="3.1(20020214-1407)";
    
    /**
     * Retrieve details of a customer's record
     * @param strUserName The username of the customer
     * @param strPassword The password of the customer
     * @return The XML which represents the customer's record
     */
    public Document getCustomerDetailsXML(String strUserName, String strPassword) throws RemoteException;
    
}
