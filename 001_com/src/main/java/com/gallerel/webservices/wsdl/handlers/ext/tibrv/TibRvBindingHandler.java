/*
 * Turns a TibRv binding extension element into a TibRvBinding that holds all of the element's
 * attributes as properties. When the element ends, the binding is passed to the enclosing WSDL
 * binding handler. startKnownElement creates the object and endKnownElement hands it over, so the
 * two must pair up for the same element.
 */
package com.gallerel.webservices.wsdl.handlers.ext.tibrv;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.tibrv.TibRvBinding;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.handlers.wsdl.WSDLBindingHandler;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

import org.xml.sax.Attributes;

public class TibRvBindingHandler extends DefaultXMLElementHandler
{
  TibRvBinding tibrvBinding = null;

  public TibRvBindingHandler(XMLProcessor proc, QName name, XMLElementHandler parent)
  {
    super(proc, name, parent);
  }

  public void startKnownElement(QName name, Attributes atts)
    throws XMLElementHandlerException
  {
    if(_qname.equals(name))
    {
      tibrvBinding = new TibRvBinding(_qname);
      for(int i=0; i<atts.getLength(); i++)
      {
        String lName = atts.getLocalName(i);
        String val = atts.getValue(i);
        // Attributes are copied without validation and keyed by local name only, so namespace
        // prefixes are not kept.
        tibrvBinding.setProperty(lName, val);
      }
    }
  }

  public void endKnownElement(QName name)
    throws XMLElementHandlerException
  {
    // The enclosing handler is cast to WSDLBindingHandler without a type check; with no enclosing
    // handler, the binding is not delivered.
    if(_qname.equals(name) && _enclosing != null)
    {
      ((WSDLBindingHandler)_enclosing).extensorCallback(tibrvBinding);
    }
  }
}
