/*
 * Turns a TibRv input extension element into a TibRvInput that carries every attribute as a
 * property. When the element closes, the object is passed to the enclosing WSDL binding handler.
 * The object exists only after startKnownElement has run for this element, so endKnownElement
 * depends on that order.
 */
package com.gallerel.webservices.wsdl.handlers.ext.tibrv;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.tibrv.TibRvInput;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.handlers.wsdl.WSDLBindingHandler;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

import org.xml.sax.Attributes;

public class TibRvInputHandler extends DefaultXMLElementHandler
{
  TibRvInput tibrvInput = null;

  public TibRvInputHandler(XMLProcessor proc, QName name, XMLElementHandler parent)
  {
    super(proc, name, parent);
  }

  public void startKnownElement(QName name, Attributes atts)
    throws XMLElementHandlerException
  {
    if(_qname.equals(name))
    {
      tibrvInput = new TibRvInput(_qname);
      for(int i=0; i<atts.getLength(); i++)
      {
        String lName = atts.getLocalName(i);
        String val = atts.getValue(i);
        // Each attribute is stored as given, keyed by its local name; no attribute is required or
        // checked.
        tibrvInput.setProperty(lName, val);
      }
    }
  }

  public void endKnownElement(QName name)
    throws XMLElementHandlerException
  {
    // The parent must be a WSDLBindingHandler, because the cast is unconditional; a missing parent
    // means the input is dropped.
    if(_qname.equals(name) && _enclosing != null)
    {
      ((WSDLBindingHandler)_enclosing).extensorCallback(tibrvInput);
    }
  }

}
