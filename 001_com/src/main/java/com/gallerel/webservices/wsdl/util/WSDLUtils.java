package com.gallerel.webservices.wsdl.util;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.ext.MimeExtensor;
import com.gallerel.webservices.wsdl.ext.MimeMultiPart;
import com.gallerel.webservices.wsdl.ext.MimePart;
import com.gallerel.webservices.wsdl.ext.SoapExtensor;
import com.gallerel.webservices.wsdl.ext.UnknownExtensor;
import com.gallerel.webservices.wsdl.model.Extensor;
import com.gallerel.webservices.wsdl.model.Model;
import com.gallerel.webservices.wsdl.schema.Attribute;
import com.gallerel.webservices.wsdl.schema.ComplexContentType;
import com.gallerel.webservices.wsdl.schema.ComplexType;
import com.gallerel.webservices.wsdl.schema.ContainerType;
import com.gallerel.webservices.wsdl.schema.Element;
import com.gallerel.webservices.wsdl.schema.ExtensionType;
import com.gallerel.webservices.wsdl.schema.SchemaType;
import com.gallerel.webservices.wsdl.schema.SequenceType;
import com.gallerel.webservices.wsdl.schema.SimpleContentType;
import com.gallerel.webservices.wsdl.schema.SimpleType;
import com.gallerel.webservices.wsdl.schema.TypeRestriction;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.Vector;

import org.apache.log4j.Category;
import org.xml.sax.Attributes;

/**
 * Convenience Class for interactions with Node Objects.
 */
public class WSDLUtils {

  /**
   * Debug category for logging.
   */
  private static Category LOG =
    Category.getInstance(WSDLUtils.class.getName());

  /**
   * Provides a List of available Services
   *
   * @return a List object containing all Service Objects
   * bound to this WSDL model, or null if there is no model
   */
  public static List listServices(Model model) {

    if (LOG.isDebugEnabled()) {
      LOG.debug("Providing available Services");
    }

    if (model == null) {
      return null;
    }

    Iterator items;
    List services;

    services = new Vector();
    items = model.query(Node.SERVICE_NODE);

    while (items.hasNext()) {
      services.add((ServiceNode) items.next());
    }

    return services;
  }

  /**
   * Provides a List of Available PortTypes
   *
   * @return a List object containing all PortType Objects
   * bound to this WSDL model, or null if there is no model
   */
  public static List listPortTypes(Model model) {

    if (LOG.isDebugEnabled()) {
      LOG.debug("Providing available PortTypes");
    }

    if (model == null) {
      return null;
    }

    Iterator items;
    List interfaces;

    interfaces = new Vector();
    items = model.query(Node.INTERFACE_NODE);

    while (items.hasNext()) {
      interfaces.add((InterfaceNode) items.next());
    }

    return interfaces;
  }

  /**
   * Provides a List of the Endpoints of all Services.
   *
   * @return List of all Endpoint Objects contained in all
   * Services, or null if there is no model
   */
  public static List listAllEndpoints(Model model) {

    if (LOG.isDebugEnabled()) {
      LOG.debug("Providing available EndPoints");
    }

    if (model == null) {
      return null;
    }

    List endpoints;
    Iterator services;
    Iterator items;

    endpoints = new Vector();
    services = model.query(Node.SERVICE_NODE);

    while (services.hasNext()) {
      ServiceNode service;

      service = (ServiceNode) services.next();

      items = service.getEndpoints();

      while (items.hasNext()) {

        EndpointNode ep;

        ep = (EndpointNode) items.next();

        endpoints.add(ep);
      }
    }

    return endpoints;
  }

  /**
   * Finds an Endpoint by service and endpoint local name.
   *
   * @param serviceName  service name
   * @param endpointName  endpoint name
   * @return The endPoint value, or null if not found
   */
  public static EndpointNode getEndPoint(
    Model model,
    String serviceName,
    String endpointName) {

    if (LOG.isDebugEnabled()) {
      LOG.debug("Finding Endpoint "
                + endpointName + " in " + serviceName);
    }

    if (model == null) {
      return null;
    }

    List endpoints;
    Iterator services;

    endpoints = new Vector();
    services = model.query(Node.SERVICE_NODE);

    while (services.hasNext()) {
      ServiceNode service;
      service = (ServiceNode) services.next();

      // Services and endpoints are matched by local name only, and the first match in query order
      // wins.
      if (service.getQName().getLocalPart().equals(serviceName)) {

        Iterator items;
        items = service.getEndpoints();

        while (items.hasNext()) {

          EndpointNode ep;

          ep = (EndpointNode) items.next();

          if (ep.getQName().getLocalPart().equals(endpointName)) {
            return ep;
          }
        }
      }
    }

    return null;
  }

  /**
   * Finds the operations of an Endpoint with the given local name.
   *
   * @param opName  operation name to find
   * @return The matching operations, or null if there are none
   */
  public static List findMatchOperations(
    EndpointNode definitionService,
    String opName) {

    List matchingOpNodes;
    List availOperations;
    Iterator itOperationsAvailable;

    matchingOpNodes = new Vector();
    // This throws NullPointerException for a null endpoint, because the list returned for it is
    // null.
    availOperations = listAvailableOperations(definitionService);
    itOperationsAvailable = availOperations.iterator();

    while (itOperationsAvailable.hasNext()) {

      OperationNode node;

      node = (OperationNode) itOperationsAvailable.next();

      if (node.getQName().getLocalPart().equals(opName)) {
        matchingOpNodes.add(node);
      }
    }

    // An empty result is returned as null rather than as an empty list.
    if (matchingOpNodes.size() > 0) {
      return matchingOpNodes;
    }

    return null;
  }

  /**
   * Provides a List of available Operations for the given
   * Endpoint Node
   *
   * @param definitionService  Endpoint of operation to list
   * @return a List object containing all OperationNode Objects
   * bound to this EndointNode object, or null if there is no endpoint
   */
  public static List listAvailableOperations(EndpointNode definitionService) {

    if (LOG.isDebugEnabled()) {
      LOG.debug("Providing available operations as a List");
    }

    if (definitionService == null) {
      return null;
    }

    List operations;
    Iterator operationSet;

    operations = new Vector();
    operationSet = definitionService.getBinding().getOperations();

    while (operationSet.hasNext()) {

      OperationNode op;

      op = (OperationNode) operationSet.next();
      operations.add(op);
    }

    return operations;
  }

  /**
   * Adds a generated xsdN prefix for the namespace to the model, unless it already has one.
   */
  public static void generatePrefix(Model model, String namespace) {

    generateNSPrefix(model, namespace, "xsd");
  }

  public static void generateNSPrefix(
    Model model,
    String namespace,
    String defaultBase) {

    String prefix;
    int i;

    // Nothing is added when the namespace already has a prefix, so repeated calls do not create
    // duplicates.
    prefix = model.getNSScope().get_prefix(namespace);

    if (prefix != null) {
      return;
    } else {

      i = 0;

      while (prefix == null) {

        // The counter is pre-incremented, so the first candidate is defaultBase + "1".
        prefix = defaultBase + Integer.toString(++i);

        //if prefix used bump i
        if (model.getNSScope().getNamespace(prefix) != null) {
          prefix = null;
        }
      }

      model.getNSScope().addNS(prefix, namespace);
    }
  }

  /**
   * Checks whether the type contains qualified elements in the
   * namespace of the type itself.
   *
   * @param type type to check
   * @return true if a qualified element was found
   */
  public static boolean checkForQualifiedElements(SchemaType type) {

    return checkForQualifiedElements(
      type,
      type.getQName().getNamespaceURI(),
      new HashSet());
  }

  /**
   * Checks whether the type contains qualified elements in the
   * given namespace.
   *
   * @param type type to check
   * @param namespace namespace the elements must belong to
   * @param processedTypes named types already visited
   * @return true if a qualified element was found
   */
  public static boolean checkForQualifiedElements(
    SchemaType type,
    String namespace,
    HashSet processedTypes) {

    switch (type.getType()) {

      default :
        // Other types can't obviously have
        // elements within them
        return false;
      case 2 : // complex type

        ComplexType complex = (ComplexType) type;

        // If it's a named complex type we may have already
        // processed it, in which case don't follow it again - and
        // ending up stuck in a loop!
        if (type.getQName() != null) {
          if (processedTypes.contains(type.getQName()))
            return false;
          else
            processedTypes.add(type.getQName());
        }
        // the complex type itself has a set of children
        // that have to checked
        // only if there is a kind to it
        if (complex.getKind() != null) {
          return checkForQualifiedElements(
            complex.getKind(),
            namespace,
            processedTypes);
        }
        break;
      case 3 : // element

        Element element = (Element) type;

        // This is the important bit - we're looking for
        // elements in the passed namespace
        if (element.getQName().getNamespaceURI().equals(namespace)) {
          if (element.isQualified())
            return true;
        }
        SchemaType defType = element.getDef();
        if (defType != null)
          return checkForQualifiedElements(defType, namespace, processedTypes);
        break;
      case 9 :
      case 10 :
      case 11 :
        // Basically these are the containers - they contain
        // Elements, or other containers, or Any's
        Iterator iterator = ((ContainerType) type).getSchemaTypes();
        SchemaType subType;
        while (iterator.hasNext()) {
          subType = (SchemaType) (iterator.next());
          if (subType != null) {
            if (checkForQualifiedElements(subType, namespace, processedTypes)) {
              return true;
            }
          }
        }
        return false;
    } // end of case
    return false;
  }

  /**
   * Collects the namespaces used by the type and its children
   * into the given scope.
   *
   * @param type
   * @param scope
   */
  public static void getNamespacesForType(
    Model model,
    SchemaType type,
    NSScope scope) {

    getNamespacesForType(model, type, scope, new HashSet());
  }

  public static void getNamespacesForType(
    Model model,
    SchemaType type,
    NSScope scope,
    HashSet processedTypes) {

    QName qname;

    // Start by using the qname associated with this type
    // and then only doing the other stuff if new
    qname = type.getQName();

    // Anonymous types add no prefix and are not recorded as visited. Only their children are
    // walked.
    if (qname != null) {

      // Check if processed type, ie if prefix in hash ...
      if (processedTypes.contains(qname)) {
        // A type already visited is skipped completely, which stops recursion through
        // self-referencing types.
        return;
      } else {
        processedTypes.add(qname);
        // In any case add prefix to model

        if (scope.get_prefix(qname.getNamespaceURI()) == null) {
          String prefix;

          prefix = model.getNSScope().get_prefix(qname.getNamespaceURI());

          // Hack in case it's Soap_Encoding
          if (prefix == null) {
            if (qname.getNamespaceURI().equals(
              "http://schemas.xmlsoap.org/soap/encoding/")) {
              // See if this is in the scope
              if (scope.getNamespace("SOAP-ENC") == null) {
                prefix = "SOAP-ENC";
              }
            }
          }

          int i = 0;
          // Make sure prefix is not already assigned
          // Create prefixes for all nodes
          while (prefix == null) {
            prefix = "xsd" + Integer.toString(++i);
            // If it's not in the main model, or the scope we're checking,
            // (which includes a parent scope from wherever it was called
            // from then use it)
            if (model.getNSScope().getNamespace(prefix) != null
              || scope.getNamespace(prefix) != null)
              prefix = null;
          }

          // Add this new one into the scope
          scope.addNS(prefix, qname.getNamespaceURI());
        }
      }
    }

    switch (type.getType()) {
      // Kind 4 has no children to walk.
      case 4 :
        return;

      case 3 : // element

        Element element;

        element = (Element) type;

        SchemaType def = element.getDef();

        if (def != null) {
          getNamespacesForType(model, def, scope, processedTypes);
        }

        break;
      case 5 : // attribute
        Attribute attr = (Attribute) type;

        SchemaType defType = attr.getDef();
        if (defType != null) {
          getNamespacesForType(model, defType, scope, processedTypes);
        }
        // An attribute with an array type also needs the SOAP encoding namespace declared. The
        // model's prefix is used when present, otherwise SOAP-ENC.
        SchemaType at = attr.getArrayType();
        if (at != null) {
          String soapEncodingNS = "http://schemas.xmlsoap.org/soap/encoding/";
          if (scope.get_prefix(soapEncodingNS) == null) {
            String prefix = model.getNSScope().get_prefix(soapEncodingNS);
            if (prefix == null)
              scope.addNS("SOAP-ENC", soapEncodingNS);
            else
              scope.addNS(prefix, soapEncodingNS);
          }

          getNamespacesForType(model, at, scope, processedTypes);
        }

        break;
      case 7 : // restriction

        TypeRestriction typeRest = (TypeRestriction) type;

        // An unresolved base (only its QName known) is skipped, as for the simple-type restriction
        // below.
        if (typeRest.getBase() != null)
          getNamespacesForType(model, typeRest.getBase(), scope, processedTypes);

        Iterator attrs = typeRest.getAttributeList();

        while (attrs.hasNext()) {
          getNamespacesForType(
            model,
            (Attribute) attrs.next(),
            scope,
            processedTypes);
        }

        break;
      case 1 : // simple type
        SimpleType simpleType = (SimpleType) type;

        switch (simpleType.getKind()) {
          case 0 : // restriction of a base type

            SchemaType base = simpleType.getRestriction().getBase();
            if (base != null)
              getNamespacesForType(model, base, scope, processedTypes);
            break;
          case 1 : // list

            if (simpleType.getListType() != null) {
              getNamespacesForType(
                model,
                simpleType.getListType(),
                scope,
                processedTypes);
            }
            break;
          case 2 : // union
            Iterator itr = simpleType.getUnionTypes();
            while (itr.hasNext()) {
              getNamespacesForType(
                model,
                (SchemaType) itr.next(),
                scope,
                processedTypes);
            }
            break;
        }

        break;
      case 2 : // complex type
        ComplexType complexType = (ComplexType) type;

        if (complexType.getKind() != null) {
          getNamespacesForType(
            model,
            complexType.getKind(),
            scope,
            processedTypes);
        }

        Iterator attrIterator = complexType.getAttributeList();

        while (attrIterator.hasNext()) {
          SchemaType st = (SchemaType) attrIterator.next();

          if (st != null)
            getNamespacesForType(model, st, scope, processedTypes);
        }

        break;
      case 9 :
      case 10 :
      case 11 :

        ContainerType containerType = (ContainerType) type;
        Iterator schemaTypes = containerType.getSchemaTypes();

        while (schemaTypes.hasNext()) {

          SchemaType schemaType = (SchemaType) (schemaTypes.next());

          if (schemaType != null) {
            getNamespacesForType(model, schemaType, scope, processedTypes);
          }
        }

        break;
      case 12 : // complex content

        ComplexContentType complexContentType = (ComplexContentType) type;

        if (complexContentType.getKind() != null)
          getNamespacesForType(
            model,
            complexContentType.getKind(),
            scope,
            processedTypes);

        break;
      case 13 : // simple content

        SimpleContentType cont = (SimpleContentType) type;

        if (cont.getKind() != null) {
          getNamespacesForType(model, cont.getKind(), scope, processedTypes);
        }

        break;
      case 14 : // extension

        ExtensionType ext = (ExtensionType) type;

        getNamespacesForType(model, ext.getBase(), scope, processedTypes);

        Iterator extAttrs = ext.getAttributeList();

        while (extAttrs.hasNext()) {
          getNamespacesForType(
            model,
            (Attribute) extAttrs.next(),
            scope,
            processedTypes);
        }

        break;
      default :
        return;
    }
  }

  /**
   * Creates the extensor to be associated as the bindings
   * extensor
   *
   * @param qname
   * Qualified Name of the binding
   * @param attrList
   * attributes that were supplied within the WSDL SOax:binding
   * element
   * @return
   * a new ExtensorNode, if unable to process throw and
   * Exception. Caller should catch if wish to continue to process
   * WSDL an continue to associate as a ExtensorNode
   */
  public static Extensor createExtensor(QName qname, Attributes attrList)
    throws Exception {

    Extensor ext = null;
    String attrValue;
    int attrIndex;
    // What type of extensor
    if (qname.getNamespaceURI().equals("http://schemas.xmlsoap.org/wsdl/soap/")) {
      // Create a SOAP extensor
      ext = new SoapExtensor(qname);
      ext.addProperties(attrList);
    } else if (qname.getNamespaceURI().equals("http://schemas.xmlsoap.org/wsdl/mime/")) {
      ext = new MimeExtensor(qname);
      ext.addProperties(attrList);
    } else {
      // Process wsdl:required="true" attribute, if this is
      // set throw an Exception,
      // we are not intended to continue
      attrIndex =
        attrList.getIndex("http://schemas.xmlsoap.org/wsdl/", "required");
      attrValue = attrList.getValue(attrIndex);
      if (attrValue != null) {
        // An unknown extensor marked wsdl:required="true" throws instead of being kept, so parsing
        // stops unless the caller catches the exception.
        if (attrValue.equals("true")) {
          throw new Exception(
            qname + " extensor has wsdl:required attribute set to true");
        }
      }
      ext = new UnknownExtensor(qname);
      ext.addProperties(attrList);
    }
    return ext;
  }

  /**
   * Return the partnames and type for the input message
   *
   * @param operation
   * @return a map between part name and type
   */
  public static Map getInputPartInfo(OperationNode operation) {

    Iterator partIterator;

    RefNode msgRef;

    HashMap map = new HashMap();

    msgRef = operation.getInput();
    //
    // Check if this operation has inputs
    if (msgRef == null) {

      return map;
    }

    partIterator = msgRef.getReferencedNode().getParts();

    while (partIterator.hasNext()) {

      MessagePartNode part = (MessagePartNode) partIterator.next();

      // Keys are part local names, so a part whose local name repeats another overwrites it.
      // Values are the type's local name only, without its namespace.
      map.put(
        part.getQName().getLocalPart(),
        part.getType().getQName().getLocalPart());
    }

    return map;
  }

  /**
   * Return the partnames and type for the output message
   *
   * @param operation
   * @return a map between part name and type
   */
  public static Map getOutputPartInfo(OperationNode operation) {

    Iterator partIterator;

    RefNode msgRef;

    HashMap map = new HashMap();

    // Check if this operation has outputs
    msgRef = operation.getOutput();

    if (msgRef == null) {

      return map;
    }

    partIterator = msgRef.getReferencedNode().getParts();

    while (partIterator.hasNext()) {

      MessagePartNode part = (MessagePartNode) partIterator.next();
      map.put(
        part.getQName().getLocalPart(),
        part.getType().getQName().getLocalPart());
    }

    return map;
  }

  /**
   * This method will process out the parmaters from an
   * operation node, and populate into a return value and a list
   * of parameters (which can include in/out
   *
   * @param operation
   * to process out into paramaeters
   * @param parameters
   * arrayList to place parameters in
   * @param returnValues
   * arraylist to place return values in, only ever one return
   * @param wrappedDoc flag to indicate whether to unwrap a wrapped document style operation
   *
   */
  public static void processParameters(
    OperationNode operation,
    ArrayList parameters,
    ArrayList returnValues,
    boolean wrappedDoc) {

    Iterator partIterator;
    ArrayList inVals = new ArrayList();
    ArrayList outVals = new ArrayList();

    MessageNode outputMessage = null;
    MessagePartNode outputPart;
    RefNode output;

    MessageNode inputMessage = null;
    MessagePartNode inputPart;
    RefNode input;

    output = operation.getOutput();
    input = operation.getInput();

    //
    // 
    // With WRAPPED docLit services we need to "unwrap"
    //
    //
    if (wrappedDoc && WSDLUtils.isWrappedDocumentStyle(operation)) {
      Element e;

      inputPart = null;
      outputPart = null;

      if (input != null) {
        inputMessage = input.getReferencedNode();
        // Only the first part is read. isWrappedDocumentStyle has already rejected messages
        // without exactly one part.
        inputPart = (MessagePartNode) inputMessage.getParts().next();

        //
        // Handle the unwrapping
        //
        ComplexType cType;
        // A part of kind 3 (element) is unwrapped through its definition. Any other part is cast
        // straight to a complex type.
        if (inputPart.getType().getType() == 3)
          cType = (ComplexType) ((Element) inputPart.getType()).getDef();
        else
          cType = (ComplexType) inputPart.getType();

        ComplexType wrapper = cType;

        // Assume that we ONLY have data/literal element's here for the part
        // (since all "parameters" should be elements in literal since wrapped

        partIterator = ((ContainerType) wrapper.getKind()).getSchemaTypes();
        while (partIterator.hasNext()) {
          // Only dealing with elements within this sequence as parts

          e = (Element) partIterator.next();

          inVals.add(
            new WSDLParameter(
              e.getQName(),
              e,
              1));
        }
      }
      if (output != null) {
        outputMessage = output.getReferencedNode();
        outputPart = (MessagePartNode) outputMessage.getParts().next();

        //
        // Handle unwrapping
        //
        ComplexType cType;
        if (outputPart.getType().getType() == 3)
          cType = (ComplexType) ((Element) outputPart.getType()).getDef();
        else
          cType = (ComplexType) outputPart.getType();

        ComplexType wrapper = cType;

        // Assume that we ONLY have data/literal element's here for the part
        // (since all "parameters" should be elements in literal since wrapped

        int paramType;

        partIterator = ((ContainerType) wrapper.getKind()).getSchemaTypes();
        while (partIterator.hasNext()) {
          // Only dealing with elements within this sequence as parts

          e = (Element) partIterator.next();

          // Find if this param is also IN
          boolean foundInOut = false;
          WSDLParameter param = null;

          for (int i = 0; i < inVals.size() && !foundInOut; i++) {
            WSDLParameter inParam = (WSDLParameter) inVals.get(i);

            if (inParam
              .getName()
              .getLocalPart()
              .equals(e.getQName().getLocalPart()))
              {
              paramType = 3;

              // removed parameter of type IN
              // since it's now INOUT
              param =
                new WSDLParameter(
                  inParam.getName(),
                  inParam.getParamtype(),
                  paramType);

              // The IN entry is replaced in place, so inVals keeps the input order, and the INOUT
              // copy also goes into outVals.
              inVals.remove(i);
              inVals.add(i, param);
              foundInOut = true;
            }
          }

          if (param == null) {
            paramType = 2;
            param = new WSDLParameter(e.getQName(), e, paramType);
          }

          outVals.add(param);
        }
      }
    } else {
      //
      // NON WRAPPED Section
      //

      int partCount;

      partIterator = null;

      inputPart = null;
      outputPart = null;

      if (input != null) {
        inputMessage = input.getReferencedNode();
        partIterator = inputMessage.getParts();

        while (partIterator.hasNext()) {
          MessagePartNode p;

          p = (MessagePartNode) partIterator.next();

          inVals.add(
            new WSDLParameter(
              p.getQName(),
              (SchemaType) p.getType(),
              1));
        }
      }

      if (output != null) {
        outputMessage = output.getReferencedNode();
        partIterator = outputMessage.getParts();

        partCount = 0;

        while (partIterator.hasNext()) {

          MessagePartNode p;
          SchemaType outType;

          p = (MessagePartNode) partIterator.next();

          // Is value in inVals list??
          outType = (SchemaType) p.getType();

          // Find if this param is also IN
          boolean foundInOut = false;
          WSDLParameter param = null;

          for (int i = 0; i < inVals.size() && !foundInOut; i++) {

            WSDLParameter inParam = (WSDLParameter) inVals.get(i);

            // In the non-wrapped path a part counts as INOUT only when both its name and its type
            // match an input part. The wrapped path matches by name alone.
            if (inParam
              .getName()
              .getLocalPart()
              .equals(p.getQName().getLocalPart())
              && outType.equals(inParam.getParamtype())) {

              foundInOut = true;
              // removed parameter of type IN
              // since it's now INOUT
              param =
                new WSDLParameter(
                  inParam.getName(),
                  inParam.getParamtype(),
                  3);

              inVals.remove(i);
              inVals.add(i, param);
            }
          }

          if (param == null) {
            param =
              new WSDLParameter(
                p.getQName(),
                outType,
                2);
          }

          outVals.add(param);
        }
      }
    }

    //
    // At this point inVals holds the input and inout values and
    // outVals holds the output and inout values.
    // Remove the first element if it is a return paramater type
    if (outVals.size() > 0) {

      // Only the first output part can become the return value, and only when it is OUT-only (mode
      // 2). When it is INOUT it stays in the parameter list and returnValues stays empty.
      WSDLParameter param = (WSDLParameter) outVals.get(0);

      if ((param.getMode() == 2)) {

        returnValues.add(param);
        outVals.remove(0);
      }
    }

    // Loop throuh vals and remove where necessary outVals
    // and ensure proper in/out / inout placement
    WSDLParameter tmp;
    // inVals holds IN and INOUT parameters in order. For each INOUT entry, the OUT-only parameters
    // that come before its matching entry in outVals are moved into inVals just before it. This
    // keeps the combined list in declaration order, e.g. outVals [b(OUT), c(INOUT)] with inVals
    // [a, c] becomes [a, b, c].
    ListIterator inputVals;
    inputVals = inVals.listIterator();

    while (inputVals.hasNext()) {
      tmp = (WSDLParameter) inputVals.next();

      // If it's inout, remove from outputs and continue
      if (tmp.getMode() == 3) {
        ListIterator outListIterator;
        WSDLParameter outTmp;

        outListIterator = outVals.listIterator();
        // This assumes outVals holds a matching entry for every INOUT parameter. If that entry is
        // absent, next() throws NoSuchElementException once the list runs out.
        outTmp = (WSDLParameter) outListIterator.next();

        while (!outTmp
          .getName()
          .getLocalPart()
          .equals(tmp.getName().getLocalPart())) {

          // INOUT entries met on the way are left in outVals; their own turn in the outer loop
          // removes them.
          if (outTmp.getMode() != 3) {
            // Shift this list item into the inputs
            outListIterator.remove();
            // Step back so the moved parameter is inserted before the current INOUT entry, then
            // step forward again so the loop does not revisit it.
            inputVals.previous();
            inputVals.add(outTmp);
            inputVals.next();
          }

          outTmp = (WSDLParameter) outListIterator.next();
        }
        // We have now found ourselfs and can remove
        outListIterator.remove();
        continue;
      }
    }

    // now should only have outputs in outVals
    ListIterator finalOut = outVals.listIterator();
    // inputVals stands at the end of inVals here, so the OUT-only parameters that remain are
    // appended after all inputs.
    while (finalOut.hasNext())
      inputVals.add(finalOut.next());

    parameters.addAll(inVals);

  }

  /**
   * Checks that all output and input parts of an operation use
   * supported types.
   *
   * @param operation to check
   * @return boolean. true if supported , false if unsupported
   * combination
   */
  public static boolean isSupportedOperation(OperationNode operation) {

    Iterator msgs;
    RefNode output;
    RefNode input;

    // If and output check if it conforms to our restrictions
    // If output then make check that it is not base64

    output = operation.getOutput();

    if (output != null) {

      msgs = output.getReferencedNode().getParts();

      while (msgs.hasNext()) {
        // move through parms and return false of we
        // find an unsupported type such as base64
        if (!isSupportedType(((MessagePartNode) msgs.next()).getType()))
          return false;
      }
    }

    input = operation.getInput();

    if (input != null) {
      msgs = input.getReferencedNode().getParts();

      while (msgs.hasNext()) {
        if (!isSupportedType(((MessagePartNode) msgs.next()).getType())) {
          // An unsupported type such as base64Binary
          // means the operation cannot be supported
          return false;
        }
      }
    }
    return true;
  }

  /**
   * Check whether a type is supported by the serializers.
   * <p>
   * Complex types and base64 / binary types are unsupported.
   * </p>
   *
   * @param type to check
   * @return boolean indicating if the type is supported
   */
  public static boolean isSupportedType(TypeNode type) {

    QName qname;

    qname = type.getQName();

    // Complex types (e.g. arrays) are not supported
    if (type.getType() == 2) {
      return false;
    }

    // Base64 and hex binary types are rejected by their qualified name.
    if (qname.equals(W3CConstants.NT_SCHEMA_BASE64)
      || qname.equals(W3CConstants.NT_SCHEMA_HBIN)) {
      return false;
    }

    return true;
  }

  /**
   * Method generateWsdlInfo.
   *
   * @return String listing every service and its ports
   */
  public static String generateWsdlInfo(Model model) {

    List services;
    StringBuffer wsdlInfo;

    services = WSDLUtils.listServices(model);

    wsdlInfo = new StringBuffer();

    wsdlInfo.append(
      "\n*** "
        + "WSDL Contains multiple Services And Ports ***"
        + "\n");

    Iterator itr;

    // This throws NullPointerException when the model is null, since listServices returns null for
    // it.
    for (Iterator i = services.iterator(); i.hasNext();) {

      ServiceNode node = (ServiceNode) i.next();

      itr = node.getEndpoints();

      while (itr.hasNext()) {

        EndpointNode endpoint;

        endpoint = (EndpointNode) itr.next();

        wsdlInfo.append(
          "  "
            + node.getQName().getLocalPart()
            + " --> "
            + endpoint.getQName().getLocalPart()
            + "\n");
      }
    }

    return wsdlInfo.toString();
  }

  /**
   * Method isLiteral.
   *
   * @param node input or output RefNode.
   * @return true if RefNode declares literal use.
   */
  public static boolean isLiteral(RefNode node) {

    if (node == null) {

      return false;
    }

    // Anything other than the exact value "encoded" counts as literal, including a missing
    // soap:body use.
    return !"encoded".equals(
      node.getExtensorValue(
        WSDLConstants.NE_SOAP_BODY,
        "use"));
  }

  /**
   * Method isDocumentStyle.
   *
   * @param opNode operation node to check.
   * @return true if operation style is document or not given.
   */
  public static boolean isDocumentStyle(OperationNode opNode) {

    String style;

    style =
      opNode.getExtensorValue(
        WSDLConstants.NE_SOAP_OPERATION,
        "style");

    // When no style is given, the operation is treated as document style.
    if ("document".equals(style) || style == null) {

      return true;

    } else {

      return false;
    }
  }

  /**
   * Method getWrappedElementName.
   *
   * @param ref input or output RefNode to get the name of the
   * wrapped element for.
   * @return name of the wrapped element for the input or output.
   * This will be a local part of a Soap QName relative to the
   * Soap targetNamespace.
   */
  public static String getWrappedElementName(RefNode ref) {

    MessageNode msg;
    Iterator parts;
    MessagePartNode part;
    SchemaType itemType;

    msg = ref.getReferencedNode();

    parts = msg.getParts();
    part = (MessagePartNode) parts.next();

    itemType = (SchemaType) part.getType();

    if (itemType.getType() == 3) {

      // For an element part the element's name is used; otherwise the part's own name is used.
      // Only the first part is read.
      return itemType.getQName().getLocalPart();

    } else {

      return part.getQName().getLocalPart();
    }
  }

  /**
   * Method isWrappedDocumentStyle.
   *
   * @param op operation node to test.
   * @return true if the operation meets all of the criteria for a wrapped document operation.
   * i.e.
   * 1. the operation style is document, input and output messages have exactly one part;
   * a literal part references an element, and an input part is named "parameters" or
   * matches the operation name (by part or element name).
   * 2. the part references a complex type with sequence.
   * 3. if the sequence has a single element, its maxOccurs is 1.
   * 4. the complex type has no attributes.
   */
  public static boolean isWrappedDocumentStyle(OperationNode op) {

    //
    // All wrapped document operations must have document style.
    //
    if (!isDocumentStyle(op)) {
      return false;
    }

    {
      RefNode out;

      //
      // Check the output method.
      //
      out = op.getOutput();

      if (out != null) {
        boolean literal;
        MessageNode msg;
        Iterator iter;
        int count;
        MessagePartNode part;
        SchemaType partType;
        SchemaType type;
        ComplexType complex;
        SchemaType content;
        Element child;

        msg = out.getReferencedNode();
        literal = isLiteral(out);

        //
        // Check that there isn't more than one param.
        //
        iter = msg.getParts();

        // A message with zero or with two or more parts is rejected.
        if (!iter.hasNext()) {

          return false;
        }

        part = (MessagePartNode) iter.next();

        count = 1;

        if (iter.hasNext()) {

          return false;
        }

        //
        // Check that the top level type is a complex type
        // with a sequence.
        //
        type = partType = (SchemaType) part.getType();

        // Literal parts must be elements, and their definition is followed to reach the complex
        // type. Encoded parts are checked as the type itself.
        if (literal) {
          // The part must reference an element, and it's type needs to be
          // followed.
          if (partType.getType() != 3) {

            return false;
          }

          child = (Element) partType;

          type = child.getDef();

          if (type == null) {
            return false;
          }
        }

        if (type.getType() != 2) {

          return false;
        }

        complex = (ComplexType) type;

        content = complex.getKind();

        if (content == null) {

          return false;
        }

        switch (content.getType()) {
          case 9 : // sequence

            //
            // Check that there are no attributes.
            if (complex.getNumberOfAttributes() != 0) {

              return false;
            }

            //
            // A single sequence element must have maxOccurs of 1.
            if (((SequenceType) content).getNumberOfSchemaTypes() == 1) {

              child =
                (Element) ((SequenceType) content)
                  .getSchemaTypes()
                  .next();

              // maxOccurs is compared as a string, so only the exact text "1" passes. A null value
              // also fails.
              if (!"1".equals(child.getMaxOccurs())) {

                return false;
              }
            }

            break;

          default :

            return false;
        }
      }
    }

    {
      RefNode in;

      //
      // Check the input method.
      //
      in = op.getInput();

      if (in != null) {
        boolean literal;
        MessageNode msg;
        Iterator iter;
        int count;
        MessagePartNode part;
        SchemaType partType;
        SchemaType type;
        ComplexType complex;
        SchemaType content;
        Element child;

        msg = in.getReferencedNode();
        literal = isLiteral(in);

        //
        // Check that there isn't more than one param.
        //
        iter = msg.getParts();

        if (!iter.hasNext()) {

          return false;
        }

        part = (MessagePartNode) iter.next();

        count = 1;

        if (iter.hasNext()) {

          return false;
        }

        //
        // Check that the top level type is a complex type
        // with a sequence.
        //
        type = partType = (SchemaType) part.getType();

        if (literal) {

          //
          // The part must reference an element, and it's type must be
          // followed, and the part name much match either "parameters",
          // the operation name, or the child element's name.
          //
          if (partType.getType() != 3) {

            return false;
          }

          child = (Element) partType;

          // In literal style the single input part passes if the part is named "parameters", the
          // part has the operation's name, or its element has the operation's name. The output
          // message has no such name check.
          if (!part
            .getQName()
            .getLocalPart()
            .equals("parameters")
            && !part.getQName().getLocalPart().equals(
              op.getQName().getLocalPart())
            && !child.getQName().getLocalPart().equals(
              op.getQName().getLocalPart())) {

            return false;
          }

          type = child.getDef();

          if (type == null) {
            return false;
          }

        } else {

          //
          // For document/encoded the part name must match the
          // operation name.
          //
          if (!part.getQName().getLocalPart().equals(
            op.getQName().getLocalPart())) {

            return false;
          }
        }

        if (type.getType() != 2) {

          return false;
        }

        complex = (ComplexType) type;

        content = complex.getKind();

        if (content == null) {

          return false;
        }

        switch (content.getType()) {
          case 9 : // sequence

            //
            // Check that there are no attributes.
            if (complex.getNumberOfAttributes() != 0) {

              return false;
            }

            //
            // A single sequence element must have maxOccurs of 1.

            if (((SequenceType) content).getNumberOfSchemaTypes() == 1) {

              child =
                (Element) ((SequenceType) content)
                  .getSchemaTypes()
                  .next();

              if (!"1".equals(child.getMaxOccurs())) {

                return false;
              }
            }

            break;

          default :

            return false;
        }
      }
    }

    return true;
  }

  /**
   * Method createNameSpaceScopeForMessage.
   *
   * @param refNode input or output message reference.
   * @param model a WSDL model.
   * @return a new namespace scope for the referenced message.
   * The <code>xsi</code> namespace mapping is pre-declared in this
   * scope.
   */
  public static NSScope createNameSpaceScopeForMessage(
    RefNode refNode,
    Model model) {

    MessageNode msgNode = refNode.getReferencedNode();

    NSScope scope = createNamespaceScope(model, msgNode);

    // setup the schema instance.
    if (scope.get_prefix("http://www.w3.org/1999/XMLSchema") != null) {
      scope.addNS("xsi", "http://www.w3.org/1999/XMLSchema-instance");

    } else if (
      scope.get_prefix("http://www.w3.org/2000/10/XMLSchema") != null) {
      scope.addNS("xsi", "http://www.w3.org/2000/10/XMLSchema-instance");

    } else {
      scope.addNS("xsi", "http://www.w3.org/2001/XMLSchema-instance");
    }

    return scope;
  }

  /**
   * Method createNamespaceScope.
   *
   * @param model the WSDL model.
   * @param msgNode the message node to build scope for.
   * @return a new namespace scope for the supplied message node.
   */
  public static NSScope createNamespaceScope(
    Model model,
    MessageNode msgNode) {

    Iterator iter;
    NSScope scope;

    scope = new NSScope();

    iter = msgNode.getParts();

    while (iter.hasNext()) {
      MessagePartNode partNode;

      partNode = (MessagePartNode) iter.next();

      // One scope collects the namespaces of all parts, so the parts share the generated prefixes.
      WSDLUtils.getNamespacesForType(
        model,
        (SchemaType) partNode.getType(),
        scope);
    }

    return scope;
  }

  /**
   * Method getExtensorForPart.
   *
   * @param part the message part to look for
   * @param rawBody the mime multipart to search
   * @return the Extensor with property part matching the supplied short name.
   */
  public static Extensor getExtensorForPart(
    MessagePartNode part,
    MimeMultiPart rawBody) {

    String partName;
    Iterator mimeParts;

    partName = part.getQName().getLocalPart();

    // The first match in document order wins: mime parts are searched in order, and within each
    // part its extensors are searched in order.
    for (mimeParts = rawBody.getMimeParts().iterator();
      mimeParts.hasNext();
      ) {
      MimePart mimePart;
      Iterator extensors;

      mimePart = (MimePart) mimeParts.next();

      for (extensors = mimePart.getExtensorList().iterator();
        extensors.hasNext();
        /*incremented in body of loop*/
        ) {
        Extensor ext;

        ext = (Extensor) extensors.next();

        switch (ext.getExtensorType()) {
          case 1 : // SOAP extensor listing its parts

            StringTokenizer tokens;
            String parts;

            parts = ext.getProperty("parts");

            if (parts != null) {

              // The "parts" property is a whitespace-separated list of part names, and only an
              // exact token match counts.
              tokens = new StringTokenizer(parts);

              while (tokens.hasMoreTokens()) {

                if (partName.equals(tokens.nextToken())) {

                  return ext;
                }
              }
            }
            break;

          case 3 : // mime content

            // This assumes every mime content extensor has a "part" property; when it is absent,
            // this throws NullPointerException.
            if (ext.getProperty("part").equals(partName)) {

              return ext;
            }
            break;
        }
      }
    }

    return null;
  }

  /**
   * Method getMimeType.
   *
   * @param partName the short name of the part to find the mime type for.
   * @param ref the message ref to loook in for the part.
   * @return a mime type for the part with a matching short name, or null
   * if there is no part or a mime:content extensor for the part.
   */
  public static String getMimeType(String partName, RefNode ref) {

    ExtensorNode bindingExt;
    MimeMultiPart rawBody;
    Iterator mimeParts;
    Iterator extensors;

    bindingExt = getBindingExtensor(ref);

    if (bindingExt == null) {

      return null;
    }

    // Kind 4 is a mime multipart. Any other binding extensor has no per-part mime type.
    if (bindingExt.getExtensorType() != 4) {

      return null;
    }

    rawBody = (MimeMultiPart) bindingExt;

    for (mimeParts = rawBody.getMimeParts().iterator();
      mimeParts.hasNext();
      ) {
      MimePart mimePart;

      mimePart = (MimePart) mimeParts.next();

      for (extensors = mimePart.getExtensorList().iterator();
        extensors.hasNext();
        /*incremented in body of loop*/
        ) {
        Extensor ext;

        ext = (Extensor) extensors.next();

        switch (ext.getExtensorType()) {
          case 3 : // mime content

            if (ext.getProperty("part").equals(partName)) {

              return ext.getProperty("type");
            }
            break;
        }
      }
    }

    return null;
  }

  /**
   * Locates the SOAP extensor of the message binding, looking
   * inside a mime multipart if necessary.
   */
  public static ExtensorNode locateSOAPExtensor(RefNode in) {

    ExtensorNode ext;

    in.getMessageType();

    ext = getBindingExtensor(in);

    if (ext == null) {

      return null;
    }

    switch (ext.getExtensorType()) {
      case 4 : // mime multipart
        // For a multipart binding, the first SOAP extensor inside its mime parts is returned, or
        // null when there is none.
        ext = locateSOAPExtensor((MimeMultiPart) ext);
        break;
    }

    return ext;
  }

  private static Extensor locateSOAPExtensor(MimeMultiPart rawBody) {

    Iterator mimeParts;
    Iterator extensors;

    for (mimeParts = rawBody.getMimeParts().iterator();
      mimeParts.hasNext();
      ) {
      MimePart mimePart;

      mimePart = (MimePart) mimeParts.next();

      for (extensors = mimePart.getExtensorList().iterator();
        extensors.hasNext();
        /*incremented in body of loop*/
        ) {
        Extensor ext;

        ext = (Extensor) extensors.next();

        switch (ext.getExtensorType()) {
          case 1 : // SOAP extensor

            return ext;
        }
      }
    }

    return null;
  }

  /**
   * Method getBindingExtensor.
   *
   * @return
   * the first binding extensor of an input or output message
   * reference, or null if there is none.
   */
  public static ExtensorNode getBindingExtensor(RefNode input) {

    Iterator extensors;
    ExtensorNode ext;

    ext = null;

    extensors = null;

    // Extensors are read only for message type 1 or 2. Any other type yields null.
    switch (input.getMessageType()) {
      case 1 : // input
        extensors = input.getExtensors();
        break;

      case 2 : // output
        extensors = input.getExtensors();
        break;

      default :
        break;
    }

    if (extensors != null && extensors.hasNext()) {
      ext = (ExtensorNode) extensors.next();
    }

    return ext;
  }

  /**
   * Retruns the soap action associated with this operation
   *
   * @param operation Operation node to check the soapAction for
   * @return the soapaction specified within this operation node
   * if any otherwise an empty string
   */
  public static String getSOAPAction(OperationNode operation) {

    // An empty string is returned when no soap:operation extensor exists. When the extensor exists
    // without a soapAction property, getProperty decides the result.
    String action = "";
    Iterator extensors = operation.getExtensors();
    boolean found = false;

    // Only the first soap:operation extensor is used.
    while ((extensors.hasNext()) && (found == false)) {

      ExtensorNode node = (ExtensorNode) extensors.next();

      if (node
        .getQName()
        .equals(WSDLConstants.NE_SOAP_OPERATION)) {

        action = node.getProperty("soapAction");
        found = true;
      }
    }
    return action;
  }

} // end of class
