/*
 * Turns a TibRv output extension element into a TibRvOutput that holds all its attributes as
 * properties. The object is created from the start tag and passed to the enclosing WSDL binding
 * handler at the end tag. Delivery therefore relies on startKnownElement having run first for the
 * same element.
 */
package com.gallerel.webservices.wsdl.handlers.ext.tibrv;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.tibrv.TibRvOutput;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.handlers.wsdl.WSDLBindingHandler;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

import org.xml.sax.Attributes;

public class TibRvOutputHandler extends DefaultXMLElementHandler
{
  TibRvOutput tibrvOutput = null;

  public TibRvOutputHandler(XMLProcessor proc, QName name, XMLElementHandler parent)
  {
    super(proc, name, parent);
  }

  public void startKnownElement(QName name, Attributes atts)
    throws XMLElementHandlerException
  {
    if(_qname.equals(name))
    {
      tibrvOutput = new TibRvOutput(_qname);
      for(int i=0; i<atts.getLength(); i++)
      {
        String lName = atts.getLocalName(i);
        String val = atts.getValue(i);
        // Values are copied as raw strings keyed by local name; none are checked.
        tibrvOutput.setProperty(lName, val);
      }
    }
  }

  public void endKnownElement(QName name)
    throws XMLElementHandlerException
  {
    // The enclosing handler is assumed to be a WSDLBindingHandler, since the cast has no
    // instanceof check; without one, the output is not passed on.
    if(_qname.equals(name) && _enclosing != null)
    {
      ((WSDLBindingHandler)_enclosing).extensorCallback(tibrvOutput);
    }
  }
}
