package com.gallerel.imedic.ws;

import java.rmi.RemoteException;

import org.w3c.dom.Document;

/**
 * Web Service interface for Service Request WebService
 *
 */
public interface SRInterface {
    /**
     * The same version string is declared in RegInterface, so both need updating together.
     */
    public static final String XMLBUS_VERSION ="3.1(20020214-1407)";
    
    /**
     * Submitt a service request
     * @param xmlServiceRequest The request to submitt
     * @param strUserName The username of the customer
     * @param strPassword The password of the customer
     * @return The XML which represents the service request acknowdledgement
     */
    public Document submittServiceRequest(Document xmlServiceRequest, String strUserName, String strPassword) throws RemoteException;
    
    /**
     * Single-attachment variant that passes the file contents and file name as separate arguments.
     */
    public Document submitServiceRequestAttachment(Document xmlServiceRequest,
                                                   String strUserName,
                                                   String strPassword,
                                                   byte[] imgAttachment,
                                                   String strFilename) throws RemoteException;
    
    /**
     * Multi-attachment variant, where each MailAttachment carries its own file name and data.
     */
    public Document submitServiceRequestAttachments(Document xmlServiceRequest,
                                                    String strUserName,
                                                    String strPassword,
                                                    MailAttachment[] inptAttachments) throws RemoteException;

}
