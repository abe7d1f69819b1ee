package com.gallerel.webservices.wsdl.handlers.ext.tuxedo;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.tuxedo.TuxedoServer;
import com.gallerel.webservices.wsdl.ext.tuxedo.TuxedoService;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.handlers.wsdl.WSDLEndpointHandler;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.util.TuxedoConstants;

import org.xml.sax.Attributes;

/**
 *  A file which Handles the Tuxedo Server extensors
 */
public class TuxedoServerHandler extends DefaultXMLElementHandler
{
  /**
   * Built fresh on each start tag and handed to the enclosing endpoint handler at the end tag;
   * stays null until a start tag is seen.
   */
  TuxedoServer tuxAddress = null;

  /**
   *  Constructor for a tuxedo server handler, this class handles the
   *  extensors associated with the processing of a tuxedo.server
   *  tag and its related children.
   *  @param p The <code>XMLProcessor</code> in use
   *  @param q The <code>QName</code> of the tag just encountered.
   *  @param h The parent <code>XMLElementHandler</code>.
   */
  public TuxedoServerHandler(XMLProcessor p, QName q, XMLElementHandler h){
    super(p, q, h);
  }

  /**
   *  Returns the handler associated with the <code>QName</code>
   *  object el.
   *  @param el The <code>QName</code> of the tag.
   *  @return The <code>XMLElementHandler</code> associated the tag.
   */
  public XMLElementHandler getHandler(QName el){
    XMLElementHandler answer = super.getHandler(el);
    // The service handler is created only on first lookup and cached with addHandler, so later
    // service tags reuse the same instance.
    if ((answer == null) && TuxedoConstants.NE_TUXEDO_SERVICE.equals(el)){
      answer = new TuxedoServiceHandler(getProcessor(), el, this);
      addHandler(el, answer);
    }
    return answer;
  }

  /**
   *  starts an extensor tag
   */
  public void startKnownElement(QName el, Attributes attrs) throws
                                               XMLElementHandlerException {
    String aName, aValue;

    // Ignores any tag other than this handler's own, so the server object is only replaced at its
    // own start tag.
    if (! _qname.equals(el))
      return;
    tuxAddress = new TuxedoServer(TuxedoConstants.NE_TUXEDO_SERVER);
    // Every attribute is stored by its local name, so prefixes are dropped and all values are kept
    // as plain strings.
    for (int i = 0; i < attrs.getLength(); i++){
      aName = attrs.getLocalName(i);
      aValue = attrs.getValue(i);
      tuxAddress.setProperty(aName, aValue);
    }
  }

  /**
   *  ends an extensor tag
   */
  public void endKnownElement(QName el) throws XMLElementHandlerException {
    // The cast assumes the enclosing handler is a WSDLEndpointHandler; any other enclosing type
    // throws ClassCastException here.
    if (_qname.equals(el) && _enclosing != null){
      ((WSDLEndpointHandler)_enclosing).extensorCallback(tuxAddress);
    }
  }

  /**
   *  Assigns a child element to this extensor type.
   *  @param t The child element.
   */
  public void extensorCallback(TuxedoService t){
    // Depends on startKnownElement having run first; otherwise tuxAddress is null and this throws
    // NullPointerException.
    tuxAddress.addService(t);
  }
}
