package com.gallerel.webservices.wsdl.handlers.ext.tuxedo;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.tuxedo.TuxedoService;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

import org.xml.sax.Attributes;

/**
 *  A file which Handles the Tuxedo Service extensors
 */
public class TuxedoServiceHandler extends DefaultXMLElementHandler
{
  /**
   * Kept with its exact type so the finished service can go straight to the server handler without
   * a cast.
   */
  final TuxedoServerHandler parent;
  TuxedoService tuxService = null;

  /**
   *  Constructor for a tuxedo service handler, this class handles the
   *  extensors associated with the processing of a tuxedo.service
   *  tag and its related children.
   *  @param p The <code>XMLProcessor</code> in use
   *  @param q The <code>QName</code> of the tag just encountered.
   *  @param h The parent <code>XMLElementHandler</code>.
   */
  public TuxedoServiceHandler(XMLProcessor p, QName q,
                              TuxedoServerHandler h){
    super(p, q, h);
    parent = h;
  }

  /**
   *  starts an extensor tag
   */
  public void startKnownElement(QName el, Attributes attrs) throws
                                               XMLElementHandlerException {
    if (! _qname.equals(el))
      return;
    tuxService = new TuxedoService(_qname);
    String aName, aValue,
      serv = attrs.getValue("name");

    // The name attribute is required; a missing one stops parsing instead of creating an unnamed
    // service.
    if (serv == null)
      throw new XMLElementHandlerException(this, _qname.toString() +
        " is missing required name attribute");
    tuxService.setServiceName(serv);
    for(int i = 0; i < attrs.getLength(); i++){
      aName = attrs.getLocalName(i);
      aValue = attrs.getValue(i);
      // The name is stored by setServiceName, so it is skipped here to keep it out of the generic
      // property list.
      if (! "name".equals(aName))
        tuxService.setProperty(aName, aValue);
    }
  }

  /**
   *  ends an extensor tag
   */
  public void endKnownElement(QName el) throws XMLElementHandlerException {
    // Every finished service is appended to the parent server, so repeated service tags add one
    // entry each.
    if (_qname.equals(el))
      parent.extensorCallback(tuxService);
  }

}
