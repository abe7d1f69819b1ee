package com.gallerel.webservices.wsdl.handlers.wsdl;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.model.EndpointImpl;
import com.gallerel.webservices.wsdl.model.NodeImpl;
import com.gallerel.webservices.wsdl.model.ServiceImpl;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.service.Node;
import com.gallerel.webservices.wsdl.util.WSDLConstants;

import org.apache.log4j.Category;
import org.xml.sax.Attributes;

/**
 * Handles <service> elements in WSDL documents
 *
 */
public class WSDLServiceHandler extends XMLElementHandler
{
	ServiceImpl _service;
	boolean _chars_enabled = false;
	StringBuffer _doc_text;
    static Category LOG = Category.getInstance(WSDLServiceHandler.class.getName());

	/**
	 * Constructor which sets the known elements and building block handlers of a service
	 *
	 * @param processor The XMLProcessor using this handler
	 * @param qname The QName of the WSDL element the handler is interested in
	 * @param enclosing An XMLElementHandler which encompasses this handler
	 */
	public WSDLServiceHandler(XMLProcessor processor, QName qname, XMLElementHandler enclosing)
	{
		super(processor, qname, enclosing);
		// Endpoint children are handed to WSDLEndpointHandler, which reports each one back through
		// setNodeCallback.
		addHandler(WSDLConstants.NE_WSDL_ENDPOINT, new WSDLEndpointHandler(processor,
				WSDLConstants.NE_WSDL_ENDPOINT, this));
	}

	/**
	 * Called by the XMLProcessor when a known element has been entered
	 *
	 * @param qname The qualified name for the element being entered
	 * @param attrs The attributes of the element
	 * @throws XMLElementHandlerException An error occurred processing the element
	 */
	public void startKnownElement(QName qname, Attributes attrs) throws XMLElementHandlerException
	{
		if (_qname.equals(qname))
		{
			QName srvname = attributeQName("name", attrs);
			if (srvname == null)
				throw new XMLElementHandlerException(this, "<service> element is missing name attribute");

			// A new ServiceImpl is made for each <service>, replacing the previous one held by
			// this handler.
			_service = new ServiceImpl(srvname);
		}
	}

	/**
	 * Gets text between elements in this WSDL document
	 *
	 * @param ch The array of characters
	 * @param start The starting position into the array
	 * @param length The number of characters contained in the array
	 */
	 public void characters(char[] ch, int start, int length)
	{
		if (_chars_enabled)
		{
			_doc_text.append(ch, start, length);
		}
	}

	/**
	 * Called by the XMLProcessor when an unknown element has been entered. Only
	 * documentation elements are handled here.
	 *
	 * @param qname The qualified name for the element being entered
	 * @param attrs The attributes of the element
	 * @throws XMLElementHandlerException An error occurred processing the element
	 */
	public void startUnknownElement(QName qname, Attributes attrs) throws XMLElementHandlerException
	{
		if (qname.equals(WSDLConstants.NE_WSDL_DOC))
		{
			_chars_enabled = true;
			_doc_text = new StringBuffer();
		}
	}

	/**
	 * Called by the XMLProcessor when exiting an unknown element. In this handler, that means
	 * </documentation> has been reached.
	 *
	 * @param qname The qualified of the ending element
	 */
	public void endUnknownElement(QName qname) throws XMLElementHandlerException
	{
		if (qname.equals(WSDLConstants.NE_WSDL_DOC))
		{
			// This relies on <documentation> appearing inside <service>, after startKnownElement
			// has created _service.
			_chars_enabled = false;
			_service.addDocumentation(_doc_text);
		}
	}

	/**
	 * Called by the XMLProcessor when exiting a known WSDL element. For this version of parser,
	 * that means </service> has been reached.
	 *
	 * @param qname The qualified name of the element being exited
	 * @throws XMLElementHandlerException An error occurred processing the element
	 */
	public void endKnownElement(QName qname)
		throws XMLElementHandlerException
	{
		if (_qname.equals(qname))
			getProcessor().getModel().addNode(_service, null);
	}

	/**
	 * Called when an enclosed node is completely parsed; endpoint nodes are added to the service
	 *
	 * @param node The Node just parsed.
	 */
	public void setNodeCallback(NodeImpl node)
	{
		if (node.getNodeType() == Node.ENDPOINT_NODE)
		{
			if (LOG.isDebugEnabled())
			    LOG.debug("=== service adding endpoint node " + node.getQName());
			// The namespace scope is copied to the service before each endpoint is added under it.
			_service.setNSScope(getNSScope());
			getProcessor().getModel().addNode(node, _service);
			// Each endpoint is both registered in the model under the service and held in the
			// service's own endpoint list.
			_service.addEndpoint((EndpointImpl) node);
		}
		else
		{
			// Any node other than an endpoint is logged and not added to the model.
			if (LOG.isDebugEnabled())
				LOG.debug("=== service ignoring node " + node.getQName());
		}
	}
}
