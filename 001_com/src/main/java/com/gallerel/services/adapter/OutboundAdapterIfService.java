package com.gallerel.services.adapter;

import com.gallerel.adapter.AdapterException;
import com.gallerel.adapter.ERPDocument;
import com.gallerel.adapter.ERPTradingPartnerID;
import com.gallerel.services.Service;
import com.gallerel.system.UID;

import java.util.Map;

/**
 * OutboundAdapterIfService allows Adapters to send Log messages,
 * Exception messages, Completion Messages and ERP Documents.
 */
public interface OutboundAdapterIfService extends Service
{
	/**
	 * Name under which this service is registered and looked up.
	 */
	public static final String serviceName = "XDI.OUTBOUNDADAPTERIF";
	
	/**
	 * Values for the theMessageType argument of the log methods.
	 */
	public static final int AUDIT_MSG = 0;
	public static final int WARNING_MSG = 1;
	
	/**
	 * Property key for the sender name.
	 */
	public static final String PROP_SENDER_NAME = "com.gallerel.adapter.senderName";
    
    /**
     * Sends a Log-Message.
     * 
     * @param theMessageType
     * @param theLogMsg
     * @param theSource
     * @param oAdapterInstId
     * @exception  OutboundAdapterException
     * @return     void
     */
    public void sendLogMsg(int theMessageType, 
							String theLogMsg, 
							String theSource, 
							UID oAdapterInstId)
		throws OutboundAdapterException;

	 /**
	  * Construct a new Log message using the message type,
	  * log message and source, and send the message
	  * 
	  * @param oLogHeading
	  * @param theMessageType
	  * @param theLogMsg
	  * @param theSource
	  * @exception OutboundAdapterException
	  * @return    void
	  */
	public void sendOutboundLogMsg(String oLogHeading,
	 								int theMessageType,
	 								String theLogMsg,
	 								String theSource) 
   	     throws OutboundAdapterException;
	
	/**
	 * Sends an Exception Message.
	 * 
	 * @param theException
	 * @param oAdapterInstId
	 * @exception OutboundAdapterException
	 * @return    void
	 */
	public void sendException(AdapterException theException, 
							  UID oAdapterInstId)
		throws OutboundAdapterException;

	/**
	 *  Sends a Completion Message.
	 * 
	 * @param completionMsg
	 * @param oAdapterInstId
	 * @exception OutboundAdapterException
	 * @return    void
	 */
	public void sendCompletion(String completionMsg, UID oAdapterInstId)
		throws OutboundAdapterException;

	/**
	 * Sends an ERP Reply Document
	 * 
	 * @param outBoundDoc
	 * @param receiverId
	 * @param senderId
	 * @param oAdapterInstId
	 * @exception 	OutboundAdapterException
	 * @return		void
	 */
	public void sendReply(ERPDocument outBoundDoc,
							  ERPTradingPartnerID receiverId,
							  ERPTradingPartnerID senderId,
							  UID oAdapterInstId)
		throws OutboundAdapterException;
	
	/**
	 * Sends an ERP Outbound Document
	 * 
	 * @param outBoundDoc
	 * @param receiverId
	 * @param senderId
	 * @param oAdapterInstId
	 * @exception 	OutboundAdapterException
	 * @return		void
	 */
	public void sendOutbound(ERPDocument outBoundDoc,
							  ERPTradingPartnerID receiverId,
							  ERPTradingPartnerID senderId,
							  UID oAdapterInstId)
		throws OutboundAdapterException;
		
		
	/**
	 * Sends an ERP Outbound Document given as a Map
	 * 
	 * @param outBoundDoc
	 * @param receiverId
	 * @param senderId
	 * @param oAdapterInstId
	 * @exception 	OutboundAdapterException
	 * @return		void
	 */
	public void sendOutbound(Map outBoundDoc,
							  ERPTradingPartnerID receiverId,
							  ERPTradingPartnerID senderId,
							  UID oAdapterInstId)
		throws OutboundAdapterException;
		


} // end OutboundAdapterIfService
