/*
 * Turns a TibRv operation extension element into a TibRvOperation with all its attributes as
 * properties. When the element ends, the operation goes to the enclosing WSDL binding handler.
 * Creation happens on the start tag and delivery on the end tag, so both must be seen for the same
 * element.
 */
package com.gallerel.webservices.wsdl.handlers.ext.tibrv;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.tibrv.TibRvOperation;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.handlers.wsdl.WSDLBindingHandler;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

import org.xml.sax.Attributes;

public class TibRvOperationHandler extends DefaultXMLElementHandler
{
  TibRvOperation tibrvOperation = null;

  public TibRvOperationHandler(XMLProcessor proc, QName name, XMLElementHandler parent)
  {
    super(proc, name, parent);
  }

  public void startKnownElement(QName name, Attributes atts)
    throws XMLElementHandlerException
  {
    if(_qname.equals(name))
    {
      tibrvOperation = new TibRvOperation(_qname);
      for(int i=0; i<atts.getLength(); i++)
      {
        String lName = atts.getLocalName(i);
        String val = atts.getValue(i);
        // No attribute is validated or converted; values stay as strings under their local names.
        tibrvOperation.setProperty(lName, val);
      }
    }
  }

  public void endKnownElement(QName name)
    throws XMLElementHandlerException
  {
    // The unconditional cast requires the enclosing handler to be a WSDLBindingHandler; when there
    // is no enclosing handler, nothing is delivered.
    if(_qname.equals(name) && _enclosing != null)
    {
      ((WSDLBindingHandler)_enclosing).extensorCallback(tibrvOperation);
    }
  }
}
