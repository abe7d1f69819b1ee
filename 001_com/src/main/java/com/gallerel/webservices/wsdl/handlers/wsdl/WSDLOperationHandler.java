package com.gallerel.webservices.wsdl.handlers.wsdl;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.model.MessageImpl;
import com.gallerel.webservices.wsdl.model.NodeImpl;
import com.gallerel.webservices.wsdl.model.OperationImpl;
import com.gallerel.webservices.wsdl.model.RefNodeImpl;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.service.Node;
import com.gallerel.webservices.wsdl.service.RefNode;
import com.gallerel.webservices.wsdl.util.WSDLConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import javax.wsdl.OperationType;

import org.apache.log4j.Category;
import org.xml.sax.Attributes;

/**
 * Implements the SAX handler for Operation elements under WSDL.
 */
public class WSDLOperationHandler extends DefaultXMLElementHandler
{
	OperationImpl _operation;
	List _refnodelist = null;
	Stack _category_stack;
	boolean _chars_enabled;
	StringBuffer _doc_text;
    static Category LOG = Category.getInstance(WSDLOperationHandler.class.getName());

	/**
	 * Constructs WSDLOperationHandler
	 *
	 * @param processor The XMLProcessor using this handler
	 * @param qname The QName of the WSDL element the handler is interested in
	 * @param enclosing An XMLElementHandler which encompasses this handler
	 */
	public WSDLOperationHandler(XMLProcessor processor, QName qname, XMLElementHandler enclosing)
	{
		super(processor, qname, enclosing);
		_category_stack = new Stack();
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
			// A fresh list per <operation> keeps input/output refs from one operation out of the
			// next one's style check.
			_refnodelist = (List) new ArrayList();

			QName opname = attributeQName("name", attrs);
			if (opname == null)
				throw new XMLElementHandlerException(this, "<operation> element is missing name attribute");

			_operation = new OperationImpl(opname);
			_operation.setParameterOrder(attrs.getValue("parameterOrder"));

			// The operation QName sits at the bottom of the stack so extensors met directly under
			// <operation> still find a category to peek.
			_category_stack.push(qname);
		}
	}

	/**
	 * Called by the XMLProcessor when an unknown element has been entered. These elements are
	 * input, output, fault, documentation or extensors.
	 *
	 * @param qname The qualified name for the element being entered
	 * @param attrs The attributes of the element
	 * @throws XMLElementHandlerException An error occurred processing the element
	 */
	public void startUnknownElement(QName qname, Attributes attrs) throws XMLElementHandlerException
	{
		if (qname.equals(WSDLConstants.NE_WSDL_INPUT))
		{
			QName msgfmt = attributeQName("message", attrs);
			if (msgfmt == null)
				throw new XMLElementHandlerException(this, "<input> element is missing message attribute");

			MessageImpl msgnode = (MessageImpl) getProcessor().getModel().query(Node.MESSAGE_NODE, msgfmt);
			if (msgnode == null)
				throw new XMLElementHandlerException(this, "<input> message format " +
					msgfmt + " has not been defined");

			QName valuefmt = attributeQName("name", attrs);
			if (valuefmt == null)
			{
				// Unnamed input takes the operation's name; message type 1 is input
				_operation.getQName();
				RefNodeImpl refnode = new RefNodeImpl(_operation.getQName(), msgnode, (short) 1);

				// Anonymous name get inserted at Operation
				_operation.addInputMessage(refnode);

				// Only input and output refs enter this list, so faults never affect the style
				// chosen at </operation>.
				_refnodelist.add(refnode);
			}
			else
			{
				// Named Requests get inserted in Model
				RefNodeImpl refnode = new RefNodeImpl(valuefmt, msgnode, (short) 1);

				if (LOG.isDebugEnabled())
					LOG.debug("+++ adding named ref (" + valuefmt + ") to model");
				// Unlike the unnamed case, a named input is registered in the model under the
				// operation before being attached to it.
				getProcessor().getModel().addNode(refnode, _operation);

				_operation.addInputMessage(refnode);

				_refnodelist.add(refnode);
			}
			_category_stack.push(qname);
		}
		else if (qname.equals(WSDLConstants.NE_WSDL_OUTPUT))
		{
			QName msgfmt = attributeQName("message", attrs);
			if (msgfmt == null)
				throw new XMLElementHandlerException(this, "<output> element is missing message attribute");

			MessageImpl msgnode = (MessageImpl) getProcessor().getModel().query(Node.MESSAGE_NODE, msgfmt);
			if (msgnode == null)
				throw new XMLElementHandlerException(this, "<output> message format " +
					msgfmt + " has not been defined");

			QName valuefmt = attributeQName("name", attrs);
			if (valuefmt == null)
			{
				// Unnamed output is named after the operation with a "Response" suffix; message type 2 is output
				QName opfmt = _operation.getQName();
				// For an operation "getQuote" the unnamed output becomes "getQuoteResponse" in the
				// operation's namespace.
				String opfmt_name = opfmt.getLocalPart() + "Response";
				QName anon_name = new QName(opfmt.getNamespaceURI(), opfmt_name);

				RefNodeImpl refnode = new RefNodeImpl(anon_name, msgnode, (short) 2);

				_operation.addOutputMessage(refnode);

				_refnodelist.add(refnode);
			}
			else
			{
				RefNodeImpl refnode = new RefNodeImpl(valuefmt, msgnode, (short) 2);
				getProcessor().getModel().addNode(refnode, _operation);
				_operation.addOutputMessage(refnode);

				_refnodelist.add(refnode);
			}

			// Pushed after the ref is built, so a thrown exception leaves the stack untouched;
			// endUnknownElement pops it on </output>.
			_category_stack.push(qname);
		}

		else if (qname.equals(WSDLConstants.NE_WSDL_FAULT))
		{
			if (LOG.isDebugEnabled())
			    LOG.debug("Handling Fault descriptions...");

			QName faultfmt = attributeQName("name", attrs);
			if (faultfmt == null)
				throw new XMLElementHandlerException(this, "<fault> element is missing required name attribute");

			QName msgfmt = attributeQName("message", attrs);
			if (msgfmt == null)
			    throw new XMLElementHandlerException(this, "<fault> element is missing message attribute");

			MessageImpl msgnode = (MessageImpl) getProcessor().getModel().query(Node.MESSAGE_NODE, msgfmt);
			if (msgnode == null)
			  throw new XMLElementHandlerException(this, "<fault> message format " +
			              msgfmt + " has not been defined");

			// Named Faults get inserted in Model, no anonymous fault is accepted; message type 3 is fault

			RefNodeImpl refnode = new RefNodeImpl(faultfmt, msgnode, (short) 3);
			if (LOG.isDebugEnabled())
			    LOG.debug("+++ adding named ref (" + faultfmt + ") to model");
			getProcessor().getModel().addNode(refnode, _operation);
			_operation.addFaultMessage(refnode);
			_category_stack.push(qname);
		}
		else if (qname.equals(WSDLConstants.NE_WSDL_DOC))
		{
			// Every characters() call up to </documentation> is appended, since the parser may
			// split the text.
			_chars_enabled = true;
			_doc_text = new StringBuffer();
		}
		else
		{
			// Extensors are tagged with whichever input, output, fault or operation element
			// currently encloses them.
			QName cname = (QName) _category_stack.peek();
			if (LOG.isDebugEnabled())
			    LOG.debug(">>>> adding extensor " + qname.toString() + " to category " + cname.toString());
			try
			{
				_operation.addExtensor(qname, attrs);
			}
			catch(Exception e)
			{
				// Any failure from addExtensor is rethrown with only its message, so the original
				// exception type and stack trace are lost.
				throw new XMLElementHandlerException(this, e.getMessage());
			}
		}
	}

	/**
	 * Called by the XMLProcessor when exiting a known WSDL element. For this handler, that means
	 * </operation> has been reached.
	 *
	 * @param qname The qualified name of the element being exited
	 * @throws XMLElementHandlerException An error occurred processing the element
	 */
	public void endKnownElement(QName qname) throws XMLElementHandlerException
	{
		if (_qname.equals(qname))
		{
			// The style is fixed here because the full count of input and output refs is known
			// only once </operation> closes.
			_operation.setStyle(determineOpStyle(_refnodelist));
			// The enclosing handler receives the operation only after its style is set.
			getEnclosingHandler().setNodeCallback(_operation);
		}
	}

	/**
	 * Called by the XMLProcessor when exiting an unknown element. In this handler, that means
	 * </input>, </output>, </fault> or </documentation> has been reached.
	 *
	 * @param qname The qualified of the ending element
	 */
	public void endUnknownElement(QName qname)
	{
		if (qname.equals(WSDLConstants.NE_WSDL_INPUT) ||
			qname.equals(WSDLConstants.NE_WSDL_OUTPUT) ||
			qname.equals(WSDLConstants.NE_WSDL_FAULT))
		{
			// Only input, output and fault push onto the stack, so only they pop; documentation
			// never touches it.
			_category_stack.pop();
		}
		else if (qname.equals(WSDLConstants.NE_WSDL_DOC))
		{
			// The buffer is handed over as is; the next <documentation> allocates a new one rather
			// than clearing it.
			_chars_enabled = false;
			_operation.addDocumentation(_doc_text);
		}
	}

	/**
	 * Gets text between elements in ths WSDL document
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
	 * Called when a message which is a child of the operation is completely parsed
	 *
	 * @param node The Node representing the message just parsed.
	 */
	public void setNodeCallback(NodeImpl node)
	{
		if (node.getNodeType() == Node.MESSAGE_NODE)
		{
			// The operation's namespace scope is refreshed before the model adds the message under
			// it.
			_operation.setNSScope(getNSScope());
			getProcessor().getModel().addNode(node, _operation);
		}
	}

	/**
	 * Determines the operation style from the first input/output reference:
	 * two references give request-response or solicit-response, otherwise
	 * one-way or notification. Returns null if no style can be determined.
	 */

	private OperationType determineOpStyle(List refnodelst) throws XMLElementHandlerException
	{
		// An operation with no input or output is rejected rather than given a null style.
		if(refnodelst.size() == 0)
		{
			throw new XMLElementHandlerException(this,"Operation " +
			                             _operation.getQName().getLocalPart() + " Should define atleast One Operation Style");
		}
		else if(refnodelst.size()==2)
		{
			// With two refs the order of appearance decides: input first (type 1) is
			// request-response, output first (type 2) is solicit-response.
			RefNode ref = ((RefNode)refnodelst.get(0)); // Find First ...
			if(ref.getMessageType()==1)
			  return OperationType.REQUEST_RESPONSE;
			if(ref.getMessageType()==2)
			  return OperationType.SOLICIT_RESPONSE;
		}
		else
		{
			// One Way Or NOTIFICATION
			RefNode ref = ((RefNode)refnodelst.get(0)); // Find First ...
			// Here the list holds one ref, or three or more; in each case only the first element's
			// type is used.
			if(ref.getMessageType()==1)
			  return OperationType.ONE_WAY;
			if(ref.getMessageType()==2)
			  return OperationType.NOTIFICATION;
		}

		// Reached only when the first ref's type is neither 1 nor 2.
		return  null;
	}
}
