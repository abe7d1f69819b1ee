package com.gallerel.webservices.wsdl.serializers;

import com.gallerel.common.util.QName;
import com.gallerel.common.util.XMLSerializer;
import com.gallerel.common.util.XmlHelperBase;
import com.gallerel.webservices.wsdl.ext.corba.types.Alias;
import com.gallerel.webservices.wsdl.ext.corba.types.AnonArray;
import com.gallerel.webservices.wsdl.ext.corba.types.AnonFixed;
import com.gallerel.webservices.wsdl.ext.corba.types.AnonSequence;
import com.gallerel.webservices.wsdl.ext.corba.types.AnonString;
import com.gallerel.webservices.wsdl.ext.corba.types.AnonWString;
import com.gallerel.webservices.wsdl.ext.corba.types.Array;
import com.gallerel.webservices.wsdl.ext.corba.types.CORBAException;
import com.gallerel.webservices.wsdl.ext.corba.types.CORBAType;
import com.gallerel.webservices.wsdl.ext.corba.types.CORBATypeNode;
import com.gallerel.webservices.wsdl.ext.corba.types.CaseType;
import com.gallerel.webservices.wsdl.ext.corba.types.Const;
import com.gallerel.webservices.wsdl.ext.corba.types.Enumerator;
import com.gallerel.webservices.wsdl.ext.corba.types.Fixed;
import com.gallerel.webservices.wsdl.ext.corba.types.MemberType;
import com.gallerel.webservices.wsdl.ext.corba.types.NamedType;
import com.gallerel.webservices.wsdl.ext.corba.types.Sequence;
import com.gallerel.webservices.wsdl.ext.corba.types.Struct;
import com.gallerel.webservices.wsdl.ext.corba.types.Union;
import com.gallerel.webservices.wsdl.ext.corba.types.UnionBranch;
import com.gallerel.webservices.wsdl.ext.routing.AttributeType;
import com.gallerel.webservices.wsdl.ext.routing.InputPropagationAttribute;
import com.gallerel.webservices.wsdl.ext.routing.OutputPropagationAttribute;
import com.gallerel.webservices.wsdl.ext.routing.RouteDestination;
import com.gallerel.webservices.wsdl.ext.routing.RouteNode;
import com.gallerel.webservices.wsdl.ext.routing.RouteOperation;
import com.gallerel.webservices.wsdl.ext.routing.RouteSource;
import com.gallerel.webservices.wsdl.ext.routing.RouteTransportAttributes;
import com.gallerel.webservices.wsdl.model.Model;
import com.gallerel.webservices.wsdl.model.SchemaImportModel;
import com.gallerel.webservices.wsdl.model.TypesImportModel;
import com.gallerel.webservices.wsdl.processors.WSDLProcessor;
import com.gallerel.webservices.wsdl.schema.Any;
import com.gallerel.webservices.wsdl.schema.Attribute;
import com.gallerel.webservices.wsdl.schema.ComplexContentType;
import com.gallerel.webservices.wsdl.schema.ComplexType;
import com.gallerel.webservices.wsdl.schema.ContainerType;
import com.gallerel.webservices.wsdl.schema.ExtensionType;
import com.gallerel.webservices.wsdl.schema.Facet;
import com.gallerel.webservices.wsdl.schema.SchemaType;
import com.gallerel.webservices.wsdl.schema.SimpleContentType;
import com.gallerel.webservices.wsdl.schema.SimpleType;
import com.gallerel.webservices.wsdl.schema.TypeRestriction;
import com.gallerel.webservices.wsdl.service.BindingNode;
import com.gallerel.webservices.wsdl.service.EndpointNode;
import com.gallerel.webservices.wsdl.service.ExtensorNode;
import com.gallerel.webservices.wsdl.service.InterfaceNode;
import com.gallerel.webservices.wsdl.service.MessageNode;
import com.gallerel.webservices.wsdl.service.MessagePartNode;
import com.gallerel.webservices.wsdl.service.Node;
import com.gallerel.webservices.wsdl.service.OperationNode;
import com.gallerel.webservices.wsdl.service.RefNode;
import com.gallerel.webservices.wsdl.service.ServiceNode;
import com.gallerel.webservices.wsdl.service.TypeNode;
import com.gallerel.webservices.wsdl.util.CORBAConstants;
import com.gallerel.webservices.wsdl.util.NSDecl;
import com.gallerel.webservices.wsdl.util.NSScope;
import com.gallerel.webservices.wsdl.util.RoutingConstants;
import com.gallerel.webservices.wsdl.util.WSDLUtils;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import javax.wsdl.OperationType;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Serializer for the Model handed to the ModelSerializer base class; every method reads it through
 * the inherited _model field.
 */
public class WSDLSerializer extends ModelSerializer 
{
  public WSDLSerializer(Model model)
  {
    super(model);
  }
  
  /**
   * Fails with NO_SERVICE when there is no model, and wraps any exception from building or
   * writing, including parser configuration errors, as SERIALIZATION_FAILED. The stream is flushed
   * but not closed, so the caller keeps ownership of it.
   */
  public void serialize(OutputStream os) throws SerializerException
  {
    if (_model == null)
      throw new SerializerException(SerializerMessages.NO_SERVICE);
    
    try
    {
      Document doc = toDocument();
      // The encoding is fixed to UTF-8; the two boolean flags are passed to XMLSerializer as they
      // stand.
      XMLSerializer ser = new XMLSerializer(os, true, false,"UTF-8");
      ser.serialize(doc);
      os.flush();
    }
    catch (Exception e)
    {
      throw new SerializerException(SerializerMessages.SERIALIZATION_FAILED,e);
    }
  }
  
  /**
   * Builds the complete DOM without writing it, so callers can inspect or transform the tree
   * first; serialize uses it as its only source.
   */
  public Document toDocument() throws ParserConfigurationException
  {
    Document doc = XmlHelperBase.createDocument();
    processDefinitions(doc);
    return doc;
  }
  
  protected void processDefinitions(Document doc)
  {
    // The model's scope is shared, not copied: prefixes added here and by later full() calls all
    // end up in the declarations written at the end of this method.
    NSScope nsScope = _model.getNSScope();
    String prefix = null;
    
    if (nsScope != null)
    {
      // Reuses whatever prefix the model already binds to the WSDL namespace; only when there is
      // none does it bind "wsdl" in the model scope, so that prefix is also declared on the root.
      prefix = nsScope.get_prefix("http://schemas.xmlsoap.org/wsdl/");
      if (prefix == null)
      {
        prefix = new String("wsdl");
        nsScope.addNS(prefix,"http://schemas.xmlsoap.org/wsdl/");
      }
      // An empty prefix means WSDL is the default namespace and element names stay unqualified;
      // otherwise a colon is appended, so "wsdl" yields names such as "wsdl:definitions".
      if (prefix.length() != 0)
        prefix += ":";
      
      // Add the XSD namespace
      if ((nsScope.get_prefix("http://www.w3.org/2001/XMLSchema") == null) &&
          (nsScope.get_prefix("http://www.w3.org/2000/10/XMLSchema") == null) &&
          (nsScope.get_prefix("http://www.w3.org/1999/XMLSchema") == null))
      {
        nsScope.addNS("xsd","http://www.w3.org/2001/XMLSchema");
      }
    }
    
    // Every WSDL section below is appended under this root element, in the order of the calls that
    // follow.
    Element defsElem = doc.createElementNS("http://schemas.xmlsoap.org/wsdl/",prefix+"definitions");
    doc.appendChild(defsElem);
        
    // Only the local part of the model's QName is used; its namespace is expressed through
    // targetNamespace instead.
    String serviceName = _model.getQName().getLocalPart();
    defsElem.setAttribute("name", serviceName);

    String tns = _model.getTargetNamespace();
    if (tns != null)
    {
      defsElem.setAttribute("targetNamespace", tns);
    }

    // Documentation is written only when it is non-null and non-empty, and it becomes the first
    // child of the root.
    if (_model.getDocumentation() != null && !"".equals(_model.getDocumentation()))
    {
      org.w3c.dom.Node docElem = doc.createElementNS("http://schemas.xmlsoap.org/wsdl/",prefix+"documentation");
      defsElem.appendChild(docElem);
      docElem.appendChild(doc.createTextNode(_model.getDocumentation()));
    }

    //Process Imports
    processDefinitionsImports(doc,defsElem,prefix);
    
    // Process Types section
    Element types = doc.createElementNS("http://schemas.xmlsoap.org/wsdl/",prefix+"types");
    // The types element is created first so processTypes can fill it, but it is attached only when
    // processTypes reports content; forceTypeDecls is false here, so an empty types section is
    // dropped.
    if (processTypes(doc,types,false))
      defsElem.appendChild(types);

    // These sections follow the usual WSDL 1.1 order (message, portType, binding, service), with
    // the CORBA and routing extension sections after them.
    processMessages(doc,defsElem,prefix);
    processPortTypes(doc,defsElem,prefix);
    processBindings(doc,defsElem,prefix);
    processServices(doc,defsElem,prefix);
    processCORBATypeMappings(doc,defsElem);    

    // Routing runs before the namespace declarations, so prefixes its full() calls add to the
    // model scope are still declared on the root.
    processRoutingNodes(doc,defsElem);

    // Declarations come last because every full() call above may have added a binding to the model
    // scope; writing them earlier would leave those prefixes undeclared.
    if (nsScope != null)
    {
      // Add the namespace declarations
      Enumeration nsDecls = nsScope.getVector().elements();
      while (nsDecls.hasMoreElements())
      {
        NSDecl decl = (NSDecl)nsDecls.nextElement();
        // A null or empty prefix becomes the default namespace attribute "xmlns".
        if (decl.getPrefix() == null || decl.getPrefix().length() <= 0)
        {
          defsElem.setAttribute("xmlns",decl.getUri());
        }
        else
        {
          // Prefixed declarations go through setAttributeNS with the XMLNS namespace so the DOM
          // treats them as namespace declarations rather than ordinary attributes.
          defsElem.setAttributeNS("http://www.w3.org/2000/xmlns/","xmlns:"+decl.getPrefix(),decl.getUri());
        }
      }
    }
  }
  
  /**
   * Writes a wsdl:import for each child model that is not a types or schema import and has a
   * location; children without a location produce nothing. Types and schema imports are written
   * inside the types section by processTypesImports instead.
   */
  protected void processDefinitionsImports(Document doc,Element newElem,String prefix)
  {
    Iterator iter = _model.getChildModels();
    while (iter.hasNext())
    {
      Model schema = (Model)iter.next();
      if ((schema instanceof TypesImportModel) || (schema instanceof SchemaImportModel))
        continue;
      
      if (schema.getLocation() != null)
      {
        Element importElem = doc.createElementNS("http://schemas.xmlsoap.org/wsdl/",prefix+"import");
        newElem.appendChild(importElem);
        importElem.setAttribute("namespace",schema.getTargetNamespace());
        importElem.setAttribute("location",schema.getLocation());
      }
    }
  }
  
  /**
   * Counterpart of processDefinitionsImports: only types and schema import children with a
   * location become xsd:import elements with namespace and schemaLocation attributes. The element
   * always uses the "xsd" prefix and the 2001 schema namespace.
   */
  protected void processTypesImports(Document doc,Element newElem)
  {
    String xsdNS = "http://www.w3.org/2001/XMLSchema";
    String prefix = "xsd";

    Iterator iter = _model.getChildModels();
    while (iter.hasNext())
    {
      Model schema = (Model)iter.next();
      if (!((schema instanceof TypesImportModel) || (schema instanceof SchemaImportModel)))
        continue;
      if (schema.getLocation() == null)
        continue;
      
      Element importElem = doc.createElementNS(xsdNS,prefix+":import");
      newElem.appendChild(importElem);
      importElem.setAttribute("namespace",schema.getTargetNamespace());
      importElem.setAttribute("schemaLocation",schema.getLocation());
    }
  }
  
  /**
   * Writes each extensor of the node, in iterator order, as a child of newElem.
   */
  protected void processExtensors(Document doc,Element newElem,Node node)
  {
    Iterator extensors = node.getExtensors();
    while (extensors.hasNext())
    {
      ExtensorNode ext = (ExtensorNode)extensors.next();
      processExtensor(doc,newElem,ext);
    }
  }
  
  /**
   * Recurses over nested extensors, building each child onto extElem before extElem itself is
   * attached, so the whole subtree is added to newElem in one append. Recursion depth equals the
   * nesting depth of the extensors.
   */
  protected void processExtensor(Document doc,Element newElem,ExtensorNode extNode)
  {
    Element extElem = createExtensorElement(doc,extNode);
    
    Iterator extensors = extNode.getExtensors();
    while (extensors.hasNext())
    {
      ExtensorNode subExtNode = (ExtensorNode)extensors.next();
      processExtensor(doc,extElem,subExtNode);
    }
    
    newElem.appendChild(extElem);
  }
  
  /**
   * The element name is the extensor's prefixed QName, resolved in the model scope. Each non-null
   * property becomes an attribute: QName values are written as prefixed names and all others via
   * toString, so a property whose value is null is left out. Attribute order follows HashMap key
   * order and is not fixed.
   */
  private Element createExtensorElement(Document doc, ExtensorNode extNode)
  {
    QName extQName = extNode.getQName();  
    String namespace = extQName.getNamespaceURI();
    Element extElem = doc.createElementNS(namespace,full(extNode));
    
    HashMap nodeProperties = extNode.getPropertyTable();     
    for (Iterator propIter = nodeProperties.keySet().iterator(); propIter.hasNext();)
    {
      String key = (String)propIter.next();
      Object value = nodeProperties.get(key);
      if (value != null)
      {
        if (value instanceof QName)
          extElem.setAttribute(key,full((QName)value));
        else
          extElem.setAttribute(key,value.toString());
      }
    }
    
    return extElem;
  }
  
  /**
   * Adds a wsdl documentation child only for non-null, non-empty text. It works the same whether
   * or not newElem is already attached, so callers may call it before or after appending.
   */
  protected void addDocumentation(Document doc,Element newElem,Node node,String prefix)
  {
    if (node.getDocumentation() != null && !"".equals(node.getDocumentation()))
    {
      org.w3c.dom.Node docElem = doc.createElementNS("http://schemas.xmlsoap.org/wsdl/",prefix+"documentation");
      newElem.appendChild(docElem);
      docElem.appendChild(doc.createTextNode(node.getDocumentation()));
    }
  }
  
  /**
   * Writes one service element per service node and one port per endpoint. Each port's binding
   * attribute is the binding's prefixed name in the model scope, and the endpoint's extensors (for
   * example address elements) become children of the port.
   */
  protected void processServices(Document doc,Element newElem,String prefix)
  {
    Iterator services = _model.query(Node.SERVICE_NODE,true);
    while (services.hasNext())
    {
      ServiceNode defService = (ServiceNode)services.next();
      Element serviceElem = doc.createElementNS("http://schemas.xmlsoap.org/wsdl/",prefix+"service");
      newElem.appendChild(serviceElem);
      serviceElem.setAttribute("name",defService.getQName().getLocalPart());
      addDocumentation(doc,serviceElem,defService,prefix);
      Iterator endpoints = defService.getEndpoints();
      while (endpoints.hasNext())
      {
        EndpointNode endpoint = (EndpointNode)endpoints.next();
        BindingNode binding = endpoint.getBinding();

        Element portElem = doc.createElementNS("http://schemas.xmlsoap.org/wsdl/",prefix+"port");
        serviceElem.appendChild(portElem);
        addDocumentation(doc,portElem,endpoint,prefix);
        portElem.setAttribute("name",endpoint.getQName().getLocalPart());
        portElem.setAttribute("binding",full(binding));
        processExtensors(doc,portElem,endpoint);
      }
    }
  }
  
  /**
   * For each binding, writes the name and the prefixed interface name as type, then the
   * binding-level extensors, then one operation per bound operation. Each operation holds its own
   * extensors, then input and output elements ordered by style, then faults. Unlike in the
   * portType section, the faults here carry only a name plus extensors and have no message
   * attribute.
   */
  protected void processBindings(Document doc,Element newElem,String prefix)
  {
    Iterator bindings = _model.query(Node.BINDING_NODE,true);
    while (bindings.hasNext())
    {
      BindingNode binding = (BindingNode)bindings.next();
      Element bindingElem = doc.createElementNS("http://schemas.xmlsoap.org/wsdl/",prefix+"binding");
      newElem.appendChild(bindingElem);
      addDocumentation(doc,bindingElem,binding,prefix);
      bindingElem.setAttribute("name",binding.getQName().getLocalPart());
      bindingElem.setAttribute("type",full(binding.getInterface()));
      processExtensors(doc,bindingElem,binding);
      
      Iterator operations = binding.getOperations();
      while (operations.hasNext())
      {
        OperationNode operation = (OperationNode)operations.next();
        Element operElem = doc.createElementNS("http://schemas.xmlsoap.org/wsdl/",prefix+"operation");
        bindingElem.appendChild(operElem);
        operElem.setAttribute("name",operation.getQName().getLocalPart());
        processExtensors(doc,operElem,operation);
        
        OperationType type = operation.getStyle();
        // Request-response writes input then output, solicit-response writes output then input,
        // one-way writes only input and notification writes only output. A style matching none of
        // these writes neither.
        if (type.equals(OperationType.REQUEST_RESPONSE))
        {
          processBindingInputNode(doc,operElem,operation,prefix);
          processBindingOutputNode(doc,operElem,operation,prefix);
        }
        else if (type.equals(OperationType.SOLICIT_RESPONSE))
        {
          processBindingOutputNode(doc,operElem,operation,prefix);
          processBindingInputNode(doc,operElem,operation,prefix);
        }
        else if (type.equals(OperationType.ONE_WAY))
        {
          processBindingInputNode(doc,operElem,operation,prefix);
        }
        else if (type.equals(OperationType.NOTIFICATION))
        {
          processBindingOutputNode(doc,operElem,operation,prefix);
        }
        
        Iterator faults = operation.getFaultMessages();
        while (faults.hasNext())
        {
          RefNode faultNode = (RefNode)faults.next();
          faultNode.getReferencedNode();
          Element newFaultElem = doc.createElementNS("http://schemas.xmlsoap.org/wsdl/",prefix+"fault");
          operElem.appendChild(newFaultElem);

          newFaultElem.setAttribute("name",faultNode.getQName().getLocalPart());
          processExtensors(doc,newFaultElem,faultNode);
        }
      }
    }
  }
  
  /**
   * Writes a binding input only when the operation has an input reference that resolves to a
   * message. The element carries the reference's name and extensors but no message attribute,
   * because in a binding the message is already given by the port type.
   */
  private void processBindingInputNode(Document doc,Element newElem,OperationNode operation,String prefix)
  {
    RefNode input = operation.getInput();
    MessageNode inputMsg = input != null ? input.getReferencedNode() : null;
    if (inputMsg != null)
    {
      Element msgElem = doc.createElementNS("http://schemas.xmlsoap.org/wsdl/",prefix+"input");
      newElem.appendChild(msgElem);
      msgElem.setAttribute("name",input.getQName().getLocalPart());
      processExtensors(doc,msgElem,input);
    }
  }
  
  /**
   * Same as processBindingInputNode, for the output reference.
   */
  private void processBindingOutputNode(Document doc,Element newElem,OperationNode operation,String prefix)
  {
    RefNode output = operation.getOutput();
    MessageNode inputMsg = output != null ? output.getReferencedNode() : null;
    if (inputMsg != null)
    {
      Element msgElem = doc.createElementNS("http://schemas.xmlsoap.org/wsdl/",prefix+"output");
      newElem.appendChild(msgElem);
      msgElem.setAttribute("name",output.getQName().getLocalPart());
      processExtensors(doc,msgElem,output);
    }
  }

  /**
   * Writes one portType per interface node, with documentation, name and its operations.
   */
  protected void processPortTypes(Document doc,Element newElem,String prefix)
  {
    Iterator iter = _model.query(Node.INTERFACE_NODE,true);
    while (iter.hasNext())
    {
      InterfaceNode portType = (InterfaceNode)iter.next();
      Element portTypeElem = doc.createElementNS("http://schemas.xmlsoap.org/wsdl/",prefix+"portType");
      newElem.appendChild(portTypeElem);

      addDocumentation(doc,portTypeElem,portType,prefix);
      portTypeElem.setAttribute("name",portType.getQName().getLocalPart());
      processOperations(doc,portTypeElem,prefix,portType);
    }
  }
  
  /**
   * Writes the abstract operations of one port type. parameterOrder is copied verbatim when set,
   * input and output follow the same style rules as in processBindings, and each fault names its
   * message by prefixed QName.
   */
  protected void processOperations(Document doc,Element newElem,String prefix,InterfaceNode portType)
  {
    Iterator operations = portType.getOperations();
    while (operations.hasNext())
    {
      OperationNode operation = (OperationNode)operations.next();
      Element operElem = doc.createElementNS("http://schemas.xmlsoap.org/wsdl/",prefix+"operation");
      addDocumentation(doc,operElem,operation,prefix);
      newElem.appendChild(operElem);
      operElem.setAttribute("name",operation.getQName().getLocalPart());
      String order = operation.getParameterOrder();
      if (order != null)
        operElem.setAttribute("parameterOrder",order);

      OperationType type = operation.getStyle();
      if (type.equals(OperationType.REQUEST_RESPONSE))
      {
        processInputNode(doc,operElem,operation,prefix);
        processOutputNode(doc,operElem,operation,prefix);
      }
      else if (type.equals(OperationType.SOLICIT_RESPONSE))
      {
        processOutputNode(doc,operElem,operation,prefix);
        processInputNode(doc,operElem,operation,prefix);
      }
      else if (type.equals(OperationType.ONE_WAY))
      {
        processInputNode(doc,operElem,operation,prefix);
      }
      else if (type.equals(OperationType.NOTIFICATION))
      {
        processOutputNode(doc,operElem,operation,prefix);
      }
      
      Iterator faults = operation.getFaultMessages();
      while (faults.hasNext())
      {
        RefNode faultNode = (RefNode)faults.next();
        // The fault's referenced message supplies the message attribute; the fault's own QName
        // supplies the name.
        MessageNode faultMsg = faultNode.getReferencedNode();
        Element newFaultElem = doc.createElementNS("http://schemas.xmlsoap.org/wsdl/",prefix+"fault");
        operElem.appendChild(newFaultElem);
        
        newFaultElem.setAttribute("message",full(faultMsg));
        newFaultElem.setAttribute("name",faultNode.getQName().getLocalPart());
      }
    }
  }
  
  /**
   * Writes an input only when the reference resolves to a message, with both the message's
   * prefixed name and the reference's local name.
   */
  private void processInputNode(Document doc,Element newElem,OperationNode operation,String prefix)
  {
    RefNode input = operation.getInput();
    MessageNode inputMsg = input != null ? input.getReferencedNode() : null;
    if (inputMsg != null)
    {
      Element msgElem = doc.createElementNS("http://schemas.xmlsoap.org/wsdl/",prefix+"input");
      newElem.appendChild(msgElem);
      msgElem.setAttribute("message",full(inputMsg));
      msgElem.setAttribute("name",input.getQName().getLocalPart());
    }
  }
  
  /**
   * Same as processInputNode, for the output reference.
   */
  private void processOutputNode(Document doc,Element newElem,OperationNode operation,String prefix)
  {
    RefNode output = operation.getOutput();
    MessageNode inputMsg = output != null ? output.getReferencedNode() : null;
    if (inputMsg != null)
    {
      Element msgElem = doc.createElementNS("http://schemas.xmlsoap.org/wsdl/",prefix+"output");
      newElem.appendChild(msgElem);
      msgElem.setAttribute("message",full(inputMsg));
      msgElem.setAttribute("name",output.getQName().getLocalPart());
    }
  }
  
  /**
   * Writes one message per message node and one part per message part. Each part refers to its
   * type either through an element attribute or a type attribute, never both.
   */
  protected void processMessages(Document doc,Element newElem,String prefix)
  {
    Iterator messages = _model.query(Node.MESSAGE_NODE,true);
    while (messages.hasNext())
    {
      MessageNode defMessage = (MessageNode)messages.next();
      Element messageElem = doc.createElementNS("http://schemas.xmlsoap.org/wsdl/",prefix+"message");
      addDocumentation(doc,messageElem,defMessage,prefix);
      newElem.appendChild(messageElem);
      messageElem.setAttribute("name",defMessage.getQName().getLocalPart());
      
      Iterator iter = defMessage.getParts();
      while (iter.hasNext())
      {
        MessagePartNode part = (MessagePartNode)iter.next();
        Element partElem = doc.createElementNS("http://schemas.xmlsoap.org/wsdl/",prefix+"part");
        messageElem.appendChild(partElem);
        partElem.setAttribute("name",part.getQName().getLocalPart());
        TypeNode partType = part.getType();

        // type 3 is a schema element
        if (partType.getType() == 3)
          partElem.setAttribute("element",full(partType));
        else
          partElem.setAttribute("type",full(partType));
      }
    }
  }
  
  /**
   * Writes each route node as a route element in the routing namespace. multiRoute is written only
   * when set, and the route is filled completely before it is attached.
   */
  public void processRoutingNodes(Document doc,Element newElem)
  {
    Iterator iter = _model.query(Node.ROUTE_NODE,true);
    while (iter.hasNext())
    {
      RouteNode defRoute = (RouteNode)iter.next();
      // The element name comes from a QName constant resolved in the model scope, which can add
      // the routing prefix there; it is then declared on the root at the end of
      // processDefinitions.
      Element routeElem = doc.createElementNS("http://schemas.gallerel.com/routing",full(RoutingConstants.NE_ROUTING_ROUTE));
      routeElem.setAttribute("name",defRoute.getQName().getLocalPart());
      if (defRoute.getMultiRouteType() != null)
        routeElem.setAttribute("multiRoute",defRoute.getMultiRouteType());
      
      processRoute(doc,routeElem,defRoute);
      newElem.appendChild(routeElem);
    }
  }
  
  /**
   * Writes the route's children in a fixed order: sources, operation rules, transport attribute
   * groups, input propagation, output propagation, then destinations. Within each group the order
   * of the route's collections is kept.
   */
  public void processRoute(Document doc,Element routeElem,RouteNode defRoute)
  {
    Iterator iter = defRoute.getSources().iterator();
    while (iter.hasNext())
    {
      RouteSource source = (RouteSource)iter.next();
      Element sourceElem = doc.createElementNS("http://schemas.gallerel.com/routing",full(RoutingConstants.NE_ROUTING_SOURCE));
      // Service names are written as prefixed QNames, while port names are plain strings.
      sourceElem.setAttribute("service",full(source.getServiceName()));
      sourceElem.setAttribute("port",source.getPortName());
      routeElem.appendChild(sourceElem);
    }

    iter = defRoute.getOperationRules().iterator();
    while (iter.hasNext())
    {
      RouteOperation rop = (RouteOperation)iter.next();
      Element opElem = doc.createElementNS("http://schemas.gallerel.com/routing",full(RoutingConstants.NE_ROUTING_OPERATION));
      opElem.setAttribute("name",rop.getName());
      // target is optional and written only when set.
      if (rop.getTargetName() != null)
        opElem.setAttribute("target",rop.getTargetName());
      routeElem.appendChild(opElem);
    }
      
    iter = defRoute.getTransportAttributes().iterator();
    while (iter.hasNext())
    {
      RouteTransportAttributes ta = (RouteTransportAttributes)iter.next();
      org.w3c.dom.Node taElem = doc.createElementNS("http://schemas.gallerel.com/routing",full(RoutingConstants.NE_ROUTING_TRANS_ATTRS));
      Iterator taList = ta.getTransportAttributes().iterator();
      
      // A transport attribute group is attached only when it holds at least one attribute, so
      // empty groups leave no trace. Attaching before the children are added is fine, since the
      // DOM node is live.
      if (taList.hasNext())
      {
        routeElem.appendChild(taElem);
      }
      
      while (taList.hasNext())
      {
        AttributeType a = (AttributeType)taList.next();
        // Each attribute's element name comes from its own node name, so different attribute kinds
        // share this loop. value is written only when non-null, and ignorecase only when true.
        Element taAttr = doc.createElementNS("http://schemas.gallerel.com/routing",full(a.getAttributeNodeName()));
        taAttr.setAttribute("name",a.getName());
        if (a.getValue() != null)
          taAttr.setAttribute("value",a.getValue());
        
        if (a.isIgnorecase())
          taAttr.setAttribute("ignorecase","true");
        
        taElem.appendChild(taAttr);
      }
    }

    // Input and output propagation entries are written the same way: a name plus an optional
    // target.
    iter = defRoute.getInputPropagationAttrs().iterator();
    while (iter.hasNext())
    {
      InputPropagationAttribute prop = (InputPropagationAttribute)iter.next();
      Element propElem = doc.createElementNS("http://schemas.gallerel.com/routing",full(RoutingConstants.NE_ROUTING_PROPAGATE_INPUT));
      propElem.setAttribute("name",prop.getName());

      if (prop.getTargetName() != null)
        propElem.setAttribute("target",prop.getTargetName());

      routeElem.appendChild(propElem);
    }
  
    iter = defRoute.getOutputPropagationAttrs().iterator();
    while (iter.hasNext())
    {
      OutputPropagationAttribute prop = (OutputPropagationAttribute)iter.next();
      Element propElem = doc.createElementNS("http://schemas.gallerel.com/routing",full(RoutingConstants.NE_ROUTING_PROPAGATE_OUTPUT));
      propElem.setAttribute("name",prop.getName());

      if (prop.getTargetName() != null)
        propElem.setAttribute("target",prop.getTargetName());

      routeElem.appendChild(propElem);
    }

    // Destinations are written like sources: a prefixed service name plus a port name.
    iter = defRoute.getDestinations().iterator();
    while (iter.hasNext())
    {
      RouteDestination dest = (RouteDestination)iter.next();
      Element destElem = doc.createElementNS("http://schemas.gallerel.com/routing",full(RoutingConstants.NE_ROUTING_DEST));
      destElem.setAttribute("service",full(dest.getServiceName()));
      destElem.setAttribute("port",dest.getPortName());
      routeElem.appendChild(destElem);
    }
  }

  /**
   * Two passes: the first collects, in first-seen order, the distinct namespaces of CORBA type
   * nodes whose getCorbaType() is not 0. The second writes one type-mapping element per namespace.
   * A namespace holding only type-0 nodes therefore gets no mapping element.
   */
  public void processCORBATypeMappings(Document doc,Element newElem)
  {
    Iterator iter = _model.query(Node.CORBA_TYPE_NODE,true);
    List namespaces = new ArrayList();

    while (iter.hasNext())
    {
      CORBATypeNode newType = (CORBATypeNode)iter.next();
      
      if (newType.getCorbaType() != 0)
      {
        String namespace = newType.getQName().getNamespaceURI();
        if (!namespaces.contains(namespace))
          namespaces.add(namespace);
      }
    }
    
    for (Iterator nsIter = namespaces.iterator(); nsIter.hasNext();)
    {
      String ns = (String)nsIter.next();
      WSDLUtils.generatePrefix(_model,ns);
      processCORBATypeMapping(doc,newElem,ns);
    }
  }
  
  /**
   * Writes one typeMapping element with the given targetNamespace, containing every node of CORBA
   * type kind that the model returns for that namespace; nodes of other kinds in the same
   * namespace are skipped. The local scope holding only "wsdl" is passed down to processCORBAType.
   */
  public void processCORBATypeMapping(Document doc,Element newElem,String namespace)
  {
    NSScope nsScope = new NSScope();
    nsScope.addNS("wsdl","http://schemas.xmlsoap.org/wsdl/");
    
    String nsURI = "http://schemas.gallerel.com/bindings/corba";        
    Element mappingElem = doc.createElementNS(nsURI,full(CORBAConstants.NE_CORBA_TYPEMAPPING));
    newElem.appendChild(mappingElem);
    mappingElem.setAttribute("targetNamespace",namespace);
    
    Iterator iter = _model.query(namespace,true);
    while (iter.hasNext())
    {
      Node newNode = (Node)iter.next();
      
      if (newNode.getNodeType() == Node.CORBA_TYPE_NODE)
      {
        CORBAType corbaType = (CORBAType)newNode;
        // Nodes here are not filtered on getCorbaType(); a node reporting a value with no case in
        // processCORBAType simply adds nothing.
        processCORBAType(doc,mappingElem,corbaType,nsScope,nsURI);
      }
    }

  }
  
  /**
   * Named CORBA types carry repositoryID, the prefixed schema type and the local name.
   */
  protected void processNamedCORBATypeAttrs(Element mappingElem,NamedType newType)
  {
    mappingElem.setAttribute("repositoryID",newType.getRepositoryID());
    mappingElem.setAttribute("type",full(newType.getSchemaType()));
    mappingElem.setAttribute("name",newType.getQName().getLocalPart());
  }
  
  /**
   * Anonymous types carry the same attributes as named ones except repositoryID.
   */
  protected void processAnonymousCORBATypeAttrs(Element mappingElem,CORBAType newType)
  {
    mappingElem.setAttribute("type",full(newType.getSchemaType()));
    mappingElem.setAttribute("name",newType.getQName().getLocalPart());
  }
  
  /**
   * Dispatches on getCorbaType(), and each case casts to the class it handles (1 Struct, 2 Union,
   * 3 UnionBranch, up to 15 AnonFixed) and appends one element to mappingElem. There is no default
   * case, so 0 or any value above 15 produces nothing. Only the Union case recurses, writing its
   * branches into the union element instead of into mappingElem.
   */
  protected void processCORBAType(Document doc,Element mappingElem,CORBAType newType,NSScope nsScope,String nsURI)
  {
    Element typeElem;
    
    switch (newType.getCorbaType())
    {
      case 1 :
        Struct struct = (Struct)newType;
        typeElem = doc.createElementNS("http://schemas.gallerel.com/bindings/corba",full(CORBAConstants.NE_CORBA_STRUCT));
        processNamedCORBATypeAttrs(typeElem,(NamedType)newType);
        
        List members = struct.getMembers();
        // Each struct member becomes a member element with its name and its prefixed IDL type, in
        // list order.
        for (Iterator iter = members.iterator(); iter.hasNext();)
        {
          MemberType mt = (MemberType)iter.next();
          Element idlTypeElem = doc.createElementNS("http://schemas.gallerel.com/bindings/corba",full(CORBAConstants.NE_CORBA_STRUCT_MEM));
          idlTypeElem.setAttribute("name",mt.getName());
          idlTypeElem.setAttribute("idltype",full(mt.getIdltype()));
          typeElem.appendChild(idlTypeElem);
        }
        mappingElem.appendChild(typeElem);
        break;
      case 2 :
        Union union = (Union)newType;

        typeElem = doc.createElementNS("http://schemas.gallerel.com/bindings/corba",full(CORBAConstants.NE_CORBA_UNION));
        // The discriminator is the prefixed name of the union's discriminator type.
        typeElem.setAttribute("discriminator",full(union.getDiscriminator()));
        processNamedCORBATypeAttrs(typeElem,(NamedType)newType);
        
        List branches = union.getUnionBranches();
        for (Iterator iter = branches.iterator(); iter.hasNext();)
        {
          UnionBranch newBranch = (UnionBranch)iter.next();
          // Each branch is passed back through this method and handled by case 3, which appends it
          // to the union element given as mappingElem.
          processCORBAType(doc,typeElem,newBranch,nsScope,nsURI);
        }
        mappingElem.appendChild(typeElem);
        break;
      case 3 :
        UnionBranch branch = (UnionBranch)newType;
        
        typeElem = doc.createElementNS("http://schemas.gallerel.com/bindings/corba",full(CORBAConstants.NE_CORBA_UNION_BRANCH));
        typeElem.setAttribute("name",branch.getName());
        typeElem.setAttribute("idltype",full(branch.getIdltype()));
        // default is written only for the default branch; other branches list their labels as case
        // children below.
        if (branch.isDefault())
          typeElem.setAttribute("default","true");
                
        List cases = branch.getCases();
        for (Iterator iter = cases.iterator(); iter.hasNext();)
        {
          CaseType newCase = (CaseType)iter.next();
          Element caseElem = doc.createElementNS("http://schemas.gallerel.com/bindings/corba",full(CORBAConstants.NE_CORBA_UNION_CASE));
          caseElem.setAttribute("label",newCase.getLabel());
          typeElem.appendChild(caseElem);
        }
        mappingElem.appendChild(typeElem);
        break;
      case 4 :
        Alias newAlias = (Alias)newType;
        typeElem = doc.createElementNS("http://schemas.gallerel.com/bindings/corba",full(CORBAConstants.NE_CORBA_ALIAS));
        typeElem.setAttribute("basetype",full(newAlias.getBaseType()));
        processNamedCORBATypeAttrs(typeElem,(NamedType)newType);
        mappingElem.appendChild(typeElem);
        break;
      case 5 :
        Sequence sequence = (Sequence)newType;
        typeElem = doc.createElementNS("http://schemas.gallerel.com/bindings/corba",full(CORBAConstants.NE_CORBA_SEQUENCE));
        typeElem.setAttribute("elemtype",full(sequence.getElemType()));
        // The bound is written in decimal, so a bound of 10 becomes "10".
        typeElem.setAttribute("bound",Integer.toString(sequence.getBound()));
        processNamedCORBATypeAttrs(typeElem,(NamedType)newType);
        mappingElem.appendChild(typeElem);
        break;
      case 6 :
        // Anonymous sequences, and anonymous arrays in case 8, have the same shape as the named
        // forms but take the attributes used for anonymous types.
        AnonSequence anonSeq = (AnonSequence)newType;
        typeElem = doc.createElementNS("http://schemas.gallerel.com/bindings/corba",full(CORBAConstants.NE_CORBA_ANONSEQUENCE));
        typeElem.setAttribute("elemtype",full(anonSeq.getElemType()));
        typeElem.setAttribute("bound",Integer.toString(anonSeq.getBound()));
        processAnonymousCORBATypeAttrs(typeElem,newType);
        mappingElem.appendChild(typeElem);
        break;
      case 7 :
        Array array = (Array)newType;
        typeElem = doc.createElementNS("http://schemas.gallerel.com/bindings/corba",full(CORBAConstants.NE_CORBA_ARRAY));
        typeElem.setAttribute("elemtype",full(array.getElemType()));
        typeElem.setAttribute("bound",Integer.toString(array.getBound()));
        processNamedCORBATypeAttrs(typeElem,(NamedType)newType);
        mappingElem.appendChild(typeElem);
        break;
      case 8 :
        AnonArray anonArray = (AnonArray)newType;
        typeElem = doc.createElementNS("http://schemas.gallerel.com/bindings/corba",full(CORBAConstants.NE_CORBA_ANONARRAY));
        typeElem.setAttribute("elemtype",full(anonArray.getElemType()));
        typeElem.setAttribute("bound",Integer.toString(anonArray.getBound()));
        processAnonymousCORBATypeAttrs(typeElem,newType);
        mappingElem.appendChild(typeElem);
        break;
      case 9 :
        Iterator enumeratorIter;
        // The class is written fully qualified so its simple name does not clash with
        // java.lang.Enum, which is imported implicitly.
        com.gallerel.webservices.wsdl.ext.corba.types.Enum corbaEnum = (com.gallerel.webservices.wsdl.ext.corba.types.Enum)newType;
        typeElem = doc.createElementNS("http://schemas.gallerel.com/bindings/corba",full(CORBAConstants.NE_CORBA_ENUM));
        processNamedCORBATypeAttrs(typeElem,(NamedType)newType);
        
        List enumerators = corbaEnum.getEnumerators();
        for (enumeratorIter = enumerators.iterator(); enumeratorIter.hasNext();)
        {
          Enumerator enumerator = (Enumerator)enumeratorIter.next();
          Element enumeratorElem = doc.createElementNS("http://schemas.gallerel.com/bindings/corba",full(CORBAConstants.NE_CORBA_ENUMERATOR));
          // Enumerators keep list order and carry only their value.
          enumeratorElem.setAttribute("value",enumerator.getValue());
          typeElem.appendChild(enumeratorElem);
          
        }
        
        mappingElem.appendChild(typeElem);
        break;
      case 10 :
        Fixed fixed = (Fixed)newType;
        typeElem = doc.createElementNS("http://schemas.gallerel.com/bindings/corba",full(CORBAConstants.NE_CORBA_FIXED));
        // Fixed types write digits and scale as decimal strings, for example 5 and 2 as "5" and
        // "2".
        typeElem.setAttribute("digits",Integer.toString(fixed.getDigits()));
        typeElem.setAttribute("scale",Integer.toString(fixed.getScale()));
        processNamedCORBATypeAttrs(typeElem,(NamedType)newType);
        mappingElem.appendChild(typeElem);
        break;
      case 11 :
        Const corbaConst = (Const)newType;
        typeElem = doc.createElementNS("http://schemas.gallerel.com/bindings/corba",full(CORBAConstants.NE_CORBA_CONST));
        // Constants carry a value and an IDL type but take the anonymous attribute set, so no
        // repositoryID is written.
        typeElem.setAttribute("value",corbaConst.getValue());
        typeElem.setAttribute("idltype",full(corbaConst.getIdltype()));
        processAnonymousCORBATypeAttrs(typeElem,newType);
        mappingElem.appendChild(typeElem);
        break;
      case 12 :
        AnonString anonString = (AnonString)newType;
        typeElem = doc.createElementNS("http://schemas.gallerel.com/bindings/corba",full(CORBAConstants.NE_CORBA_ANONSTRING));
        // String and wide-string bounds are written in decimal, like sequence bounds.
        typeElem.setAttribute("bound",Integer.toString(anonString.getBound()));
        processAnonymousCORBATypeAttrs(typeElem,newType);
        mappingElem.appendChild(typeElem);
        break;
      case 13 :
        AnonWString anonWString = (AnonWString)newType;
        typeElem = doc.createElementNS("http://schemas.gallerel.com/bindings/corba",full(CORBAConstants.NE_CORBA_ANONWSTRING));
        typeElem.setAttribute("bound",Integer.toString(anonWString.getBound()));
        processAnonymousCORBATypeAttrs(typeElem,newType);
        mappingElem.appendChild(typeElem);
        break;
      case 14 :
        CORBAException corbaException = (CORBAException)newType;
        typeElem = doc.createElementNS("http://schemas.gallerel.com/bindings/corba",full(CORBAConstants.NE_CORBA_EXCEPTION));
        processNamedCORBATypeAttrs(typeElem,(NamedType)newType);
        
        List exMembers = corbaException.getMembers();
        for (Iterator iter = exMembers.iterator(); iter.hasNext();)
        {
          MemberType mt = (MemberType)iter.next();
          // Exception members use the same member element name as struct members.
          Element idlTypeElem = doc.createElementNS("http://schemas.gallerel.com/bindings/corba",full(CORBAConstants.NE_CORBA_STRUCT_MEM));
          idlTypeElem.setAttribute("name",mt.getName());
          idlTypeElem.setAttribute("idltype",full(mt.getIdltype()));
          typeElem.appendChild(idlTypeElem);
        }
        mappingElem.appendChild(typeElem);
        break;
      case 15 :
        AnonFixed anonFixed = (AnonFixed)newType;
        typeElem = doc.createElementNS("http://schemas.gallerel.com/bindings/corba",full(CORBAConstants.NE_CORBA_ANONFIXED));
        typeElem.setAttribute("digits",Integer.toString(anonFixed.getDigits()));
        typeElem.setAttribute("scale",Integer.toString(anonFixed.getScale()));
        processAnonymousCORBATypeAttrs(typeElem,newType);
        mappingElem.appendChild(typeElem);
        break;
    }
  }
  
  /**
   * First collects, in first-seen order, the distinct namespaces of type nodes whose getType() is
   * not 4, noting whether any exist. It then checks for a types or schema import child with a
   * location. With neither and no forcing it returns false and leaves newElem empty; otherwise it
   * writes the imports first and then one schema per namespace. With forceTypeDecls true and no
   * types it returns true for an empty element.
   */
  public boolean processTypes(Document doc,Element newElem,boolean forceTypeDecls)
  {
    Iterator iter = _model.query(Node.TYPE_NODE,true);
    boolean hasTypes = false;
    List namespaces = new ArrayList();
    
    while (iter.hasNext())
    {
      TypeNode newType = (TypeNode)iter.next();
      if (newType.getType() != 4)
      {
        hasTypes = true;
        String namespace = newType.getQName().getNamespaceURI();
        if (!namespaces.contains(namespace))
          namespaces.add(namespace);
      }
    }
    
    boolean hasTypesImports = false;
    
    Iterator imports = _model.getChildModels();
    while (imports.hasNext())
    {
      Model childModel = (Model)imports.next();
      if ((childModel instanceof TypesImportModel) || (childModel instanceof SchemaImportModel))
      {
        if (childModel.getLocation() != null)
        {
          hasTypesImports = true;
          break;
        }
      }
    }
    
    // Example: a model with only type-4 nodes and no located imports returns false here, so
    // processDefinitions drops the types element.
    if (!hasTypes && !hasTypesImports && !forceTypeDecls)
      return false;
    
    // Imports are written before any schema element, so they come first in the types section.
    if (hasTypesImports)
      processTypesImports(doc,newElem);
    
    for (Iterator nsIter = namespaces.iterator(); nsIter.hasNext();)
    {
      String ns = (String)nsIter.next();
      WSDLUtils.generatePrefix(_model,ns);
      processSchema(doc,newElem,ns,forceTypeDecls);
    }
    
    return true;
  }
  
  /**
   * Writes one schema for a target namespace. The schema version is picked from the model scope:
   * 1999 if declared, else 2000/10, else 2001, and "xsd" is bound to it in a fresh local scope.
   * Three passes over the namespace's nodes then gather referenced namespaces into that scope,
   * decide elementFormDefault, and emit the types. After that, prefix declarations and xsd:import
   * elements are added.
   */
  public void processSchema(Document doc,Element newElem,String namespace,boolean forceTypeDecls)
  {
    NSScope nsScope = new NSScope();
    nsScope.addNS("wsdl","http://schemas.xmlsoap.org/wsdl/");
    String nsURI = "http://www.w3.org/2001/XMLSchema";
    
    if (_model.getNSScope().get_prefix("http://www.w3.org/1999/XMLSchema") != null)
    {
      nsScope.addNS("xsd","http://www.w3.org/1999/XMLSchema");
      nsURI = "http://www.w3.org/1999/XMLSchema";
    }
    else if (_model.getNSScope().get_prefix("http://www.w3.org/2000/10/XMLSchema") != null)
    {
      nsScope.addNS("xsd","http://www.w3.org/2000/10/XMLSchema");
      nsURI = "http://www.w3.org/2000/10/XMLSchema";
    }
    else
    {
      nsScope.addNS("xsd","http://www.w3.org/2001/XMLSchema");
    }
    
    // The schema element has no prefix; the xmlns attribute on the next lines makes the chosen
    // schema namespace the default for it and its unprefixed children.
    Element schemaElem = doc.createElementNS(nsURI,"schema");
    newElem.appendChild(schemaElem);
    
    schemaElem.setAttribute("targetNamespace",namespace);
    schemaElem.setAttribute("xmlns",nsURI);
    
    // First pass: fills the local scope with the namespaces each type refers to, so later full()
    // calls find prefixes already bound there.
    Iterator iter = _model.query(namespace,true);
    while (iter.hasNext())
    {
      Node newNode = (Node)iter.next();
      
      if (newNode.getNodeType() == Node.TYPE_NODE)
        WSDLUtils.getNamespacesForType(_model,(SchemaType)newNode,nsScope);
    }
    
    // A single type needing qualified elements is enough to mark the whole schema
    // elementFormDefault="qualified".
    boolean useElementForm = false;
    iter = _model.query(namespace,true);
    while (iter.hasNext())
    {
      Node newNode = (Node)iter.next();
      
      if (newNode.getNodeType() == Node.TYPE_NODE)
      {
        if (WSDLUtils.checkForQualifiedElements((SchemaType)newNode))
          useElementForm = true;
      }
    }
    
    if (useElementForm)
      schemaElem.setAttribute("elementFormDefault","qualified");
    
    
    //Collects the namespaces referenced by the types, used for the
    //import statements below.
    Set imports = new TreeSet();

    iter = _model.query(namespace,true);
    while (iter.hasNext())
    {
      Node newNode = (Node)iter.next();
      
      if (newNode.getNodeType() == Node.TYPE_NODE)
      {
        SchemaType newType = (SchemaType)newNode;
        // Type-4 nodes are skipped, matching the filter in processTypes; the imports set is filled
        // by the recursive calls.
        if (newType.getType() != 4)
          processType(doc,schemaElem,newType,nsScope,nsURI,imports);
      }
    }
    
    // Each prefix in the local scope is declared on the schema element when it differs from the
    // model's prefix for the same namespace, including when the model has none. Matching prefixes
    // are already declared on the root, so they are repeated here only when forceTypeDecls is set.
    // Example: local "xsd" bound to 2001 while the model also uses "xsd" is declared only when
    // forced.
    for (Iterator prefixIter = nsScope.getNamespaces(); prefixIter.hasNext();)
    {
      String newNS = (String)prefixIter.next();
      String prefix = nsScope.get_prefix(newNS);
      if (!prefix.equals(_model.getNSScope().get_prefix(newNS)))
        schemaElem.setAttributeNS("http://www.w3.org/2000/xmlns/","xmlns:"+prefix,newNS);
      else if (forceTypeDecls)
        schemaElem.setAttributeNS("http://www.w3.org/2000/xmlns/","xmlns:"+prefix,newNS);
    }

    //Import statements are only added to XSD 2001 schemas.
    if (nsURI.equals("http://www.w3.org/2001/XMLSchema"))
    {
      // Schema-import children are written first and their namespaces removed from the set, so the
      // loop below adds no second import for them.
      imports = processSchemaImports(doc,schemaElem,imports);

      Iterator importsIter = imports.iterator();
      while (importsIter.hasNext())
      {
        String importNS = (String)importsIter.next();
        // Skips the schema namespace itself and the schema's own target namespace; a reference to
        // an element in the same target namespace therefore adds no import.
        if (importNS.equals(nsURI))
          continue;
        
        if (importNS.equals(namespace))
          continue;
        
        Element importElem = doc.createElementNS(nsURI,"import");
        importElem.setAttribute("namespace",importNS);
        // Each import is inserted at the front, because the imports must precede the type
        // definitions. Since the TreeSet iterates in ascending order, these imports end up in
        // descending order, ahead of the ones processSchemaImports wrote.
        schemaElem.insertBefore(importElem,schemaElem.getFirstChild());
      }
    }
  }
  
  /**
   * Adds an import for every schema-import child, whether or not it has a location, with
   * schemaLocation only when the location is non-null. It removes each such namespace from the
   * given set and returns that same set.
   */
  protected Set processSchemaImports(Document doc,Element schemaElem,Set imports)
  {
    Iterator ecIter = _model.getChildModels();
    while (ecIter.hasNext())
    {
      Model childModel = (Model)ecIter.next();
      if (childModel instanceof SchemaImportModel)
      {
        Element importElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema","import");
        schemaElem.insertBefore(importElem,schemaElem.getFirstChild());
        importElem.setAttribute("namespace",childModel.getTargetNamespace());
        imports.remove(childModel.getTargetNamespace());

        String location = childModel.getLocation();
        if (location != null)
          importElem.setAttribute("schemaLocation",location);
      }
    }
    
    return imports;
  }
  
  /**
   * Runs with a fresh set, so namespaces collected during this call are discarded; the simple-type
   * restriction, list and union paths use this overload and do not feed the caller's imports.
   */
  protected void processType(Document doc,Element newElem,SchemaType newType,NSScope nsScope,String nsURI)
  {
    processType(doc,newElem,newType,nsScope,nsURI,new HashSet());
  }
  
  /**
   * Dispatches on getType() and appends one schema construct to newElem, recursing into nested
   * content and adding each referenced namespace to imports. Values without a case, such as 4, 6,
   * 8, 15 or anything above 16, add nothing.
   */
  protected void processType(Document doc,Element newElem,SchemaType newType,NSScope nsScope,String nsURI,Set imports)
  {
    switch (newType.getType())
    {
      case 1 :
        SimpleType simple = (SimpleType)newType;
        Element typeElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema","simpleType");
        newElem.appendChild(typeElem);
        
        if (simple.getQName() != null)
          typeElem.setAttribute("name",simple.getQName().getLocalPart());
        
        // Kind 0 writes a restriction, 1 a list and 2 a union, as the elements created in each
        // case show; any other kind leaves the simpleType empty.
        switch (simple.getKind())
        {
          case 0:
            processType(doc,typeElem,simple.getRestriction(),nsScope,nsURI);
          break;
          
          case 1:
          {
            Element listElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema","list");
            // A named item type becomes the itemType attribute; otherwise the anonymous item type
            // is written inline inside the list element.
            if (simple.getListTypeName() != null)
              listElem.setAttribute("itemType",full(simple.getListTypeName(),nsScope));
            else
              processType(doc,listElem,simple.getListType(),nsScope,nsURI);
            typeElem.appendChild(listElem);
          }
          break;
          
          case 2:
          {
            Element unionElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema","union");
            typeElem.appendChild(unionElem);
            
            Iterator unionIter = simple.getUnionTypes();
            StringBuffer buff = new StringBuffer();
            // Declared member types are gathered into memberTypes, separated by spaces, while
            // anonymous ones are written inline. Two declared members "xsd:int" and "tns:Code"
            // give "xsd:int tns:Code" once trim removes the trailing space, and memberTypes is
            // omitted when nothing was declared.
            while (unionIter.hasNext())
            {
              SchemaType ut = (SchemaType)unionIter.next();
              if (simple.isUnionTypeDeclared(ut))
              {
                buff.append(full(ut.getQName(),nsScope));
                buff.append(" ");
              }
              else
              {
                processType(doc,unionElem,ut,nsScope,nsURI);
              }
            }
            
            String list = buff.toString().trim();
            if (!"".equals(list))
              unionElem.setAttribute("memberTypes",list);
          }
          break;
        } // end switch
        
        break;
        
      case 2 :
        ComplexType cType = (ComplexType)newType;
        Element complex = doc.createElementNS("http://www.w3.org/2001/XMLSchema","complexType");
        newElem.appendChild(complex);
        
        if (cType.getQName() != null)
          complex.setAttribute("name",cType.getQName().getLocalPart());
        
        if (cType.isAbstract())
          complex.setAttribute("abstract","true");
        
        // The content model is written before the attribute declarations, which is the order XML
        // Schema requires inside a complexType.
        if (cType.getKind() != null)
          processType(doc,complex,cType.getKind(),nsScope,nsURI,imports);
        
        Iterator attrs = cType.getAttributeList();
        while (attrs.hasNext())
        {
          SchemaType attrType = (SchemaType)attrs.next();
          processType(doc,complex,attrType,nsScope,nsURI,imports);
        }
        break;
        
      case 3 :
        com.gallerel.webservices.wsdl.schema.Element eType = (com.gallerel.webservices.wsdl.schema.Element)newType;
        Element elem = doc.createElementNS("http://www.w3.org/2001/XMLSchema","element");
        newElem.appendChild(elem);
        
        // A reference writes ref from the element's own QName and records its namespace. A named
        // element either inlines an anonymous definition or writes a type reference and records
        // that type's namespace.
        if (eType.isRef())
        {
          elem.setAttribute("ref",full(eType.getQName(),nsScope));
          imports.add(eType.getQName().getNamespaceURI());
        }
        else
        {
          elem.setAttribute("name",eType.getQName().getLocalPart());
          if (eType.getDef() == null)
          {
            System.out.println(eType.getQName());
          }
          else if (eType.getDef().getQName() == null)
          {
            processType(doc,elem,eType.getDef(),nsScope,nsURI,imports);
          }
          else
          {
            elem.setAttribute("type",full(eType.getDef(),nsScope));            
            imports.add(eType.getDef().getQName().getNamespaceURI());
          }
        }
        
        if (eType.isAbstract())
          elem.setAttribute("abstract","true");
        
        if (eType.isNullable())
          elem.setAttribute("nillable","true");
        
        // Both occurrence attributes are written together when either differs from "1"; for
        // example min "0" and max "1" give minOccurs="0" maxOccurs="1".
        if (!"1".equals(eType.getMinOccurs()) || !"1".equals(eType.getMaxOccurs()))
        {
          elem.setAttribute("minOccurs",eType.getMinOccurs());
          elem.setAttribute("maxOccurs",eType.getMaxOccurs());
        }
        break;
        
      case 5 :
        Attribute aType = (Attribute)newType;
        Element attr = doc.createElementNS("http://www.w3.org/2001/XMLSchema","attribute");
        newElem.appendChild(attr);
        
        if (aType.isRef())
        {
          // Unlike element references, an attribute reference takes its name from the attribute's
          // definition rather than from its own QName.
          attr.setAttribute("ref",full(aType.getDef(),nsScope));
          imports.add(aType.getDef().getQName().getNamespaceURI());
        }
        else
        {
          attr.setAttribute("name",aType.getQName().getLocalPart());
          if (aType.getDef() == null)
          {
            System.out.println(aType.getQName());
          }
          else if (aType.getDef().getQName() == null)
          {
            processType(doc,attr,aType.getDef(),nsScope,nsURI,imports);            
          }
          else
          {
            attr.setAttribute("type",full(aType.getDef(),nsScope));      
            imports.add(aType.getDef().getQName().getNamespaceURI());
          }
        }
        
        // use is left out when it is "optional", the default in XML Schema.
        if (!aType.getUse().equals("optional"))
          attr.setAttribute("use",aType.getUse());
        
        if (aType.isQualified())
          attr.setAttribute("form","qualified");
        
        if (aType.getDefaultValue() != null)
          attr.setAttribute("default",aType.getDefaultValue());
        
        if (aType.getFixedValue() != null)
          attr.setAttribute("fixed",aType.getFixedValue());
        
        // Builds the arrayType value from the item type name plus one bracket group per dimension:
        // an unsized dimension opens or extends a group with commas, and a sized one closes any
        // open group and writes its size. Sizes [-1,-1] give "tns:T[,]", [-1,5] give "tns:T[][5]"
        // and [3] gives "tns:T[3]".
        if (aType.getArrayType() != null)
        {
          String bracks = full(aType.getArrayTypeName(),nsScope);
          // The arrayType attribute lives in the WSDL namespace, so that namespace is recorded
          // along with the item type's namespace.
          imports.add("http://schemas.xmlsoap.org/wsdl/");
          imports.add(aType.getArrayTypeName().getNamespaceURI());
          boolean openBraces = false;
          for (int i = 0; i < aType.getArrayDimensions(); i++)
          {
            if (aType.getArraySize(i) == -1)
            {
              if (openBraces)
                bracks += ",";
              else
                bracks += "[";
              
              openBraces = true;
            }
            else
            {
              if (openBraces)
                bracks += "]";
              
              bracks += "[" + aType.getArraySize(i) + "]";
              
              openBraces = false;
            }
          }
          if (openBraces)
            bracks += "]";
          
          // The attribute name is the WSDL arrayType QName, prefixed through the local scope.
          attr.setAttribute(full(new QName("http://schemas.xmlsoap.org/wsdl/","arrayType"),nsScope),bracks);
        }
        
        break;
        
      case 7 :
        Element restrElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema","restriction");
        TypeRestriction restr = (TypeRestriction)newType;
        // The base comes from the resolved type when there is one and from the raw base QName
        // otherwise; the recorded import namespace follows the same choice.
        restrElem.setAttribute("base",restr.getBase() != null ? full(restr.getBase(),nsScope) : full(restr.getBaseQName(),nsScope));
        
        if (restr.getBase() != null)
          imports.add(restr.getBase().getQName().getNamespaceURI());
        else
          imports.add(restr.getBaseQName().getNamespaceURI());
        
        Iterator facets = restr.getFacets();
        while (facets.hasNext())
        {
          Facet facet = (Facet)facets.next();
          // Each facet element is named by its facet's local name (for example "maxLength"), and
          // its value is the local part of the facet value QName.
          Element facetElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema",facet.getQName().getLocalPart());
          restrElem.appendChild(facetElem);
          facetElem.setAttribute("value",facet.getValue().getLocalPart());
        }
        Iterator attrList = restr.getAttributeList();
        while (attrList.hasNext())
        {
          SchemaType attrType = (SchemaType)attrList.next();
          processType(doc,restrElem,attrType,nsScope,nsURI,imports);
        }
        
        newElem.appendChild(restrElem);
        break;
        
      // Cases 9, 10 and 11 share the container logic, and the inner switch picks sequence, choice
      // or all; the outer case labels ensure container is always set.
      case 11 :
      case 10 :
      case 9 :
        ContainerType cont = (ContainerType)newType;
        Element container = null;
        
        switch (newType.getType())
        {
          case 9 :
            container = doc.createElementNS("http://www.w3.org/2001/XMLSchema","sequence");
            break;
          case 10 :
            container = doc.createElementNS("http://www.w3.org/2001/XMLSchema","choice");
            break;
          case 11 :
            container = doc.createElementNS("http://www.w3.org/2001/XMLSchema","all");
            break;
        }
        
        // Unlike elements, each occurrence bound is written on its own only when it is not "1", so
        // minOccurs="0" alone can appear.
        if (!"1".equals(cont.getMinOccurs()))
          container.setAttribute("minOccurs",cont.getMinOccurs());
        if (!"1".equals(cont.getMaxOccurs()))
          container.setAttribute("maxOccurs",cont.getMaxOccurs());
        
        Iterator contTypes = cont.getSchemaTypes();
        while (contTypes.hasNext())
        {
          SchemaType contType = (SchemaType)contTypes.next();
          processType(doc,container,contType,nsScope,nsURI,imports);
        }
        newElem.appendChild(container);
        break;
        
      case 12 :
        // complexContent and simpleContent only wrap their kind; without a kind they are written
        // empty.
        Element ccElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema","complexContent");
        ComplexContentType cctype = (ComplexContentType)newType;
        
        if (cctype.getKind() != null)
          processType(doc,ccElem,cctype.getKind(),nsScope,nsURI,imports);
        
        newElem.appendChild(ccElem);
        break;
        
      case 13 :
        Element scElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema","simpleContent");
        SimpleContentType sctype = (SimpleContentType)newType;
        
        if (sctype.getKind() != null)
          processType(doc,scElem,sctype.getKind(),nsScope,nsURI,imports);
        
        newElem.appendChild(scElem);
        break;
        
      case 14 :
        ExtensionType exType = (ExtensionType)newType;
        Element extElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema","extension");
        newElem.appendChild(extElem);
        
        // base is written only when the extension has one.
        if (exType.getBase() != null)
          extElem.setAttribute("base",full(exType.getBase(),nsScope));
        
        Iterator exAttrs = exType.getAttributeList();
        while (exAttrs.hasNext())
        {
          SchemaType exAttrType = (SchemaType)exAttrs.next();
          processType(doc,extElem,exAttrType,nsScope,nsURI,imports);
        }
        
        if (exType.getKind() != null)
          processType(doc,extElem,exType.getKind(),nsScope,nsURI,imports);
        
        break;
        
      case 16 :
        Any anyType = (Any)newType;
        Element anyElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema","any");
        newElem.appendChild(anyElem);
        
        // Occurrence bounds follow the element rule: both are written when either differs from
        // "1".
        if (!"1".equals(anyType.getMinOccurs()) || !"1".equals(anyType.getMaxOccurs()))
        {
          anyElem.setAttribute("minOccurs",anyType.getMinOccurs());
          anyElem.setAttribute("maxOccurs",anyType.getMaxOccurs());
        }
        
        // processContents is left out when it is "strict", the XML Schema default, and namespace
        // is written only when non-empty.
        if (!"strict".equals(anyType.getProcessContents()))
          anyElem.setAttribute("processContents",anyType.getProcessContents());
        if (!"".equals(anyType.getNamespaces()))
          anyElem.setAttribute("namespace",anyType.getNamespaces());
        break;
    }
  }
  
  /**
   * Maps well-known namespaces to their usual prefixes: all three schema versions share "xsd" and
   * their instance namespaces share "xsi". It returns null for any other namespace, so prefix()
   * falls back to generated names.
   */
  protected String getDefaultPrefix(String ns)
  {
    if (ns.equals("http://schemas.xmlsoap.org/wsdl/"))
      return "wsdl";
    
    if (ns.equals("http://schemas.xmlsoap.org/wsdl/soap/"))
      return "soap";
    
    if (ns.equals("http://www.w3.org/2001/XMLSchema"))
      return "xsd";
    
    if (ns.equals("http://www.w3.org/2001/XMLSchema-instance"))
      return "xsi";
    
    if (ns.equals("http://schemas.xmlsoap.org/soap/encoding/"))
      return "SOAP-ENC";
    
    if (ns.equals("http://schemas.xmlsoap.org/soap/envelope/"))
      return "SOAP-ENV";
    
    if (ns.equals("http://www.w3.org/2000/10/XMLSchema"))
      return "xsd";
    
    if (ns.equals("http://www.w3.org/2000/10/XMLSchema-instance"))
      return "xsi";
    
    if (ns.equals("http://www.w3.org/1999/XMLSchema"))
      return "xsd";
    
    if (ns.equals("http://www.w3.org/1999/XMLSchema-instance"))
      return "xsi";
    
    return null;
  }
  
  /**
   * Resolves a node through its QName, with the same rules as the QName overload.
   */
  protected String prefix(Node node,NSScope nsScope)
  {
    if (node == null)
      return prefix((QName)null,nsScope);
    else
      return prefix(node.getQName(),nsScope);
  }
  
  /**
   * Resolution order: a binding in the given scope, then the model's prefix when the given scope
   * does not bind that prefix to another namespace, then a default prefix, then the first free
   * "nsN". Default and generated prefixes are added to the given scope, while a prefix taken from
   * the model is not. full(QName) passes the model scope itself, so there the second step checks
   * the model against itself.
   */
  protected String prefix(QName name,NSScope nsScope)
  {
    String prefix = null;
    if ((name != null) && (nsScope != null))
      prefix = nsScope.get_prefix(name.getNamespaceURI());
    
    if (prefix == null)
    {
      prefix = _model.getNSScope().get_prefix(name.getNamespaceURI());
      // Example: the model maps "tns" to A while the local scope maps "tns" to B; the model prefix
      // is dropped and resolution continues with the default and generated prefixes.
      if (nsScope.getNamespace(prefix) != null)
      {
        if (!nsScope.getNamespace(prefix).equals(name.getNamespaceURI()))
          prefix = null;
      }
    }
    
    if (prefix == null)
    {
      prefix = getDefaultPrefix(name.getNamespaceURI());
      if (prefix != null)
        nsScope.addNS(prefix,name.getNamespaceURI());
    }
    
    if (prefix == null)
    {
      // Tries ns1, ns2 and so on until one is unbound in the given scope; with ns1 and ns2 taken,
      // ns3 is chosen and bound there.
      int counter = 1;
      prefix = "ns1";
      while (nsScope.getNamespace(prefix) != null)
      {
        prefix = "ns" + ++counter;
      }
      
      nsScope.addNS(prefix,name.getNamespaceURI());
    }
    else
    {
      return prefix;
    }
    
    return prefix;
  }
  
  /**
   * Returns "prefix:local" resolved in the model scope, or null for a null node. Any prefix added
   * during resolution is declared later on the root element.
   */
  protected String full(Node node)
  {
    if (node == null)
      return null;
    
    return prefix(node,_model.getNSScope())+":"+node.getQName().getLocalPart();
  }
  
  protected String full(QName name)
  {
    if (name == null)
      return null;
    
    return prefix(name,_model.getNSScope())+":"+name.getLocalPart();
  }
  
  /**
   * Like full(QName), but resolves in the given scope, which is how schema content gets prefixes
   * declared on its own schema element.
   */
  protected String full(QName name,NSScope nsScope)
  {
    if (name == null)
      return null;
    
    return prefix(name,nsScope)+":"+name.getLocalPart();
  }
  
  protected String full(Node node,NSScope nsScope)
  {
    if (node == null)
      return null;
    
    return prefix(node,nsScope)+":"+node.getQName().getLocalPart();
  }
  
  
  //
  //Parses the WSDL file args[0] and writes it back out to args[1].
  //
  public static void main(String[] args) throws Exception
  {
    try
    {
      // args[0] is the input WSDL path and args[1] the output path; any failure, including missing
      // arguments, is printed rather than rethrown.
      WSDLProcessor proc = new WSDLProcessor(args[0]);
      Model model = proc.parse();
      System.out.println("Done parsing");
      
      WSDLSerializer serializer = new WSDLSerializer(model);
      FileOutputStream os = new FileOutputStream(args[1]);
      serializer.serialize(os);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
