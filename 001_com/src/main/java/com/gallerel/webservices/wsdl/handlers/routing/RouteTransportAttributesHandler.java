package com.gallerel.webservices.wsdl.handlers.routing;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.routing.AttributeType;
import com.gallerel.webservices.wsdl.ext.routing.RouteTransportAttributes;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;

import org.xml.sax.Attributes;

/**
 *  Handles a Routing Route Transport Attributes tag
 */
public class RouteTransportAttributesHandler extends DefaultXMLElementHandler
{
  /**
   * Replaced on every start tag, so each transportAttributes element yields its own collection.
   */
  RouteTransportAttributes transportAttrs;

  /**
   *  Constructor
   *  @param p the root <code>XMLProcessor</code> for this WSDL document
   *  @param q the qname for this tag
   *  @param h the enclosing handler
   */
  public RouteTransportAttributesHandler(XMLProcessor p, QName q, XMLElementHandler h){
    super(p, q, h);
  }

  /**
   *  Starts a routing:transportAttributes tag
   *  @param el the qname of the tag
   *  @param attrs the attributes of the tag
   *  @throws an exception if anything goes wrong
   */
  public void startKnownElement(QName el, Attributes attrs) throws
                                               XMLElementHandlerException   {
    // The tag is not checked here, so any known element starting resets the collection.
    transportAttrs = new RouteTransportAttributes();
  }

  /**
   *  Ends a routing:transportAttributes tag
   *  @param el the qname of the tag
   *  @throws an exception if anything goes wrong
   */
  public void endKnownElement(QName el) throws XMLElementHandlerException {
    // The instanceof check means attributes are passed up only inside a route; elsewhere they are
    // dropped without an error.
    if ((_enclosing != null) && (_enclosing instanceof RouteHandler))
      ((RouteHandler)_enclosing).routeCallback(transportAttrs);
  }

  /**
   *  Starts an unknown element tag
   *  @param q the qname of the tag
   *  @param attrs the attributes of the tag
   *  @throws an exception if anything goes wrong
   */
  public void startUnknownElement(QName q, Attributes attrs) throws
                                                 XMLElementHandlerException {
    // Every child element becomes an AttributeType keyed by its element QName and required name
    // attribute.
    String attrTagName = attrs.getValue("name");
    String validValues, aValue;
    AttributeType aType;

    if (attrTagName == null)
      throw new XMLElementHandlerException(this,
                                           "routing:" + q.getLocalPart() + " element is missing required name attribute");
    aType = new AttributeType(q, attrTagName);
    // value is optional and may be stored as null.
    aValue = attrs.getValue("value");
    aType.setValue(aValue);

    validValues = attrs.getValue("ignorecase");
    if (validValues != null){
      // The Boolean(String) constructor yields true only for the text "true", ignoring case; any
      // other text, such as "yes", becomes false.
      aType.setIgnorecase(new Boolean(validValues));
    }
    // Depends on the start tag having created transportAttrs; a child arriving before that throws
    // NullPointerException.
    transportAttrs.addTransportAttribute(aType);
  }

}
