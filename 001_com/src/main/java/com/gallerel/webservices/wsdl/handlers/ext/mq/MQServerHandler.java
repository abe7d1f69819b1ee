package com.gallerel.webservices.wsdl.handlers.ext.mq;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.mq.MQCommonExtensor;
import com.gallerel.webservices.wsdl.ext.mq.MQServer;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

/**
 * Handler for the IBM MQ extensor to be applied to the service/port/mqserver element.  Extending
 * the MQCommonHandler is the place to put all the stuff that applies to both client and server.
 * If there is something that applies to ONLY the mqserver element then it needs to be added to
 * the corresponding Extensor and a method added to this calss maybe with arguments to decides
 * whether to apply it.
 */
public class MQServerHandler extends MQCommonHandler
{
	
	/**
	 * Constructor.
	 * 
	 *	@param		proc			XMLProcessor.
	 *	@param		qname			QName of the element that begins this node.
	 *	@param		enclosing		Handler enclosing this node.
	 */
	public MQServerHandler(XMLProcessor proc, QName qname, XMLElementHandler enclosing)
	{
		super(proc,qname,enclosing);
	}
	
	
	/**
	 * Create a new MQ Extensor.  This is broken out so that other handlers
	 * may create their own extensor and simply use this one to process the
	 * queue information.
	 * 
	 *	@param		optionalName	Optional name to associate with this element.
	 *	@return		MQServer instance.
	 */
	public MQCommonExtensor createMQExtensor(QName optionalName)
	{
		// Returning MQServer lets the common handler build a server-side extensor for the mqserver
		// element while sharing all of its attribute checks.
		return new MQServer(optionalName);
	}
} // end class MQServerHandler
