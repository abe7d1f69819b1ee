/*
 * Builds one routing route object from a route element and its children, then hands it to the
 * enclosing handler. startKnownElement creates the Route and must run first, because
 * startUnknownElement and routeCallback both write into that same routeNode. startUnknownElement
 * turns the source, operation, destination and input and output propagation children into parts of
 * the route. Transport attributes arrive by a different path: a child
 * RouteTransportAttributesHandler collects them and calls routeCallback when its element ends.
 * endKnownElement passes the finished route upward through setNodeCallback.
 */
package com.gallerel.webservices.wsdl.handlers.routing;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.routing.InputPropagationAttribute;
import com.gallerel.webservices.wsdl.ext.routing.OutputPropagationAttribute;
import com.gallerel.webservices.wsdl.ext.routing.Route;
import com.gallerel.webservices.wsdl.ext.routing.RouteDestination;
import com.gallerel.webservices.wsdl.ext.routing.RouteOperation;
import com.gallerel.webservices.wsdl.ext.routing.RouteSource;
import com.gallerel.webservices.wsdl.ext.routing.RouteTransportAttributes;
import com.gallerel.webservices.wsdl.handlers.DefaultXMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandler;
import com.gallerel.webservices.wsdl.handlers.XMLElementHandlerException;
import com.gallerel.webservices.wsdl.processors.XMLProcessor;
import com.gallerel.webservices.wsdl.service.Node;
import com.gallerel.webservices.wsdl.util.RoutingConstants;

import org.xml.sax.Attributes;

/**
 *  Handles a Routing Route tag
 */
public class RouteHandler extends DefaultXMLElementHandler
{
  /**
   * Kept so that each route's transport-attributes child handler can be built with the same
   * processor that built this handler.
   */
  XMLProcessor proc;
  /**
   * The route under construction; it is replaced each time startKnownElement runs, so children
   * always attach to the most recently started route.
   */
  Route routeNode;

  /**
   *  Constructor
   *  @param p the root <code>XMLProcessor</code> for this WSDL document
   *  @param q the qname for this tag
   *  @param h the enclosing handler
   */
  public RouteHandler(XMLProcessor p, QName q, XMLElementHandler h){
    super(p, q, h);
    proc = p;
  }

  /**
   *  Starts a routing:route tag
   *  @param el the qname of the tag
   *  @param attrs the attributes of the tag
   *  @throws an exception if anything goes wrong
   */
  public void startKnownElement(QName el, Attributes attrs) throws XMLElementHandlerException {
    RouteTransportAttributesHandler rtaHandler;
    // The route name is read as a qualified name rather than a plain string, so the duplicate
    // check below compares full qualified names.
    QName n = attributeQName("name", attrs);

    if (n == null)
      throw new XMLElementHandlerException(this, "routing:route element " +
                                           "is missing required name attribute");
    // Rejects a second route with the same name by asking the processor's model whether a route
    // node with that name is already known, before any state is changed.
    if (getProcessor().getModel().query(Node.ROUTE_NODE, n) != null){
      throw new XMLElementHandlerException(this, "routing:route element " +
                                           "with name " + n.getLocalPart() +
                                           " Already Exists.");
    }
    routeNode = new Route(n);
    // multiRoute is optional; when it is absent, the Route keeps whatever multi-route type it
    // starts with.
    String mR = attrs.getValue("multiRoute");
    if (mR != null)
      routeNode.setMultiRouteType(mR);
    // A new transport-attributes handler is made for every route, with this handler as its
    // enclosing handler, so that its end-of-element callback lands in this routeNode.
    rtaHandler = new RouteTransportAttributesHandler(proc,
                                                     RoutingConstants.NE_ROUTING_TRANS_ATTRS,
                                                     this);
    addHandler(RoutingConstants.NE_ROUTING_TRANS_ATTRS, rtaHandler);
  }

  /**
   *  Ends a routing:route tag
   * @param el the qname of the tag
   *  @throws an exception if anything goes wrong
   */
  public void endKnownElement(QName el) throws XMLElementHandlerException    {
    XMLElementHandler h;

    h =  getEnclosingHandler();
    // The only point where the built route leaves this handler; the enclosing handler decides what
    // to do with it.
    h.setNodeCallback(routeNode);
  }

  /**
   *  Starts an unknown tag
   * @param el the qname of the tag
   * @param attrs the attributes of the tag
   *  @throws an exception if anything goes wrong
   */
  public void startUnknownElement(QName el, Attributes attrs)    throws XMLElementHandlerException{
    String reqd;
    QName serviceName;
    RouteSource rSource;
    RouteDestination rDest;
    RouteOperation rOp;
    InputPropagationAttribute ipa;
    OutputPropagationAttribute ipo;

    // Each branch checks its required attributes and throws before anything is added, so a failed
    // child leaves routeNode unchanged; an element that matches none of the five names is ignored.
    if (el.equals(RoutingConstants.NE_ROUTING_SOURCE)){
      serviceName = attributeQName("service", attrs);
      if (serviceName == null)
        throw new XMLElementHandlerException(this,
                                             "routing:source element is missing " +
                                             "required service attribute");
      // For example, service="tns:S" port="P1" gives a source whose service is a qualified name
      // and whose port is the plain string "P1".
      reqd = attrs.getValue("port");
      if (reqd == null)
        throw new XMLElementHandlerException(this,
                                             "routing:source element is missing " +
                                             "required port attribute");
      rSource =  new RouteSource(serviceName, reqd);
      routeNode.addSource(rSource);
    } else if (el.equals(RoutingConstants.NE_ROUTING_OPERATION)){
      reqd = attrs.getValue("name");
      if (reqd == null)
        throw new XMLElementHandlerException(this,
                                             "routing:operation element is missing " +
                                             "required name attribute");
      rOp = new RouteOperation(reqd);
      // target is optional, so a null target is passed through to the operation rule unchecked.
      rOp.setTargetName(attrs.getValue("target"));
      routeNode.addOperationRule(rOp);
    } else if (el.equals(RoutingConstants.NE_ROUTING_DEST)){
      serviceName = attributeQName("service", attrs);
      if (serviceName == null)
        throw new XMLElementHandlerException(this,
                                             "routing:destination element is " +
                                             "missing required service attribute");
      reqd = attrs.getValue("port");
      if (reqd == null)
        throw new XMLElementHandlerException(this,
                                             "routing:destination element is " +
                                             "missing required port attribute");
      rDest =  new RouteDestination(serviceName, reqd);
      routeNode.addDestination(rDest);
    } else if (el.equals(RoutingConstants.NE_ROUTING_PROPAGATE_INPUT)){
      String reqdname;

      // Both propagation branches need only a name; their target, like an operation's, is
      // optional.
      reqdname = attrs.getValue("name");
      if (reqdname == null)
        throw new XMLElementHandlerException(this,
                                             "routing:propagateInputAttribute element is " +
                                             "missing required name attribute");
      ipa = new InputPropagationAttribute(reqdname);
      ipa.setTargetName(attrs.getValue("target"));
      routeNode.addInputPropagationAttr(ipa);
    } else if (el.equals(RoutingConstants.NE_ROUTING_PROPAGATE_OUTPUT)){
      String reqdname;

      reqdname = attrs.getValue("name");
      if (reqdname == null)
        throw new XMLElementHandlerException(this,
                                             "routing:propagateOutputAttribute element is " +
                                             "missing required name attribute");
      ipo = new OutputPropagationAttribute(reqdname);
      ipo.setTargetName(attrs.getValue("target"));
      routeNode.addOutputPropagationAttr(ipo);
    }
  }


  /**
   * Adds the transport attributes to the route being built */
  public void routeCallback(RouteTransportAttributes r){
    // Called from RouteTransportAttributesHandler.endKnownElement only when this handler encloses
    // it, which adds the collected transport attributes to the current route.
    routeNode.addTransportAttributes(r);
  }

}
