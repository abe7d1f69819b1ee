package com.gallerel.document.transform.xml;

import com.gallerel.common.transform.DOMSource;
import com.gallerel.common.transform.ObjectSource;
import com.gallerel.common.transform.ResourceResolver;
import com.gallerel.common.transform.Source;

import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 *
 * <p>XDITemplateGenerator is a class that is used to generate
 * XML instance templates from the underlying schema or DTD.
 * The generated XML instance template cannot be use as a 
 * transform map. The further processing, such as simplification of the
 * XSD grammar tree and resolution of possible elements and attributes, 
 * must be done in order to produce a transform map.</p>
 *
 */
 
public class XDITemplateGenerator implements Constants
{        
      
   private String               m_rootName                  = null;
   private String               m_prefix                    = null;       
   private String               m_standard                  = null; 
   private String               m_version                   = null;
   private String               m_number                    = null;
   private Document             m_template                  = null;
   private int                  m_idIndex                   = 0;
   private HashMap              m_elemDeclarations          = null;
   private HashMap              m_groupDeclarations         = null;
   private HashMap              m_attrGroupDeclarations     = null;
   private TemplateSourceCache  m_cache                     = null;
   private boolean              m_hasXMLNSPrefix            = false;
   private Element              m_importNS                  = null;   
   private int                  m_maxRecursion              = 6;   

   /**
    * Constructs an object that generates a partial 
    * XML instance template from schema.
    * 
    * @param rootName    the name of the root element
    * 
    */    
    
   public XDITemplateGenerator(String rootName)
   {
      this(rootName, "", "", "");   
   }
   
   /**
    * Constructs an object that generates a partial 
    * XML instance template from schema.
    * 
    * @param rootName    the name of the root element
    * @param standard    the identifier of the standard from which 
    *                    this schema has been defined
    * @param version     the version number of the standard from which
    *                    this schema is defined
    * @param number      the standard number for this schema
    *
    */    
    
   public XDITemplateGenerator(String rootName, 
                               String standard, 
                               String version, 
                               String number)
   {
      this(rootName, standard, version, number, "");   
   }
   /**
    * Constructs an object that generates a partial 
    * XML instance template from schema.
    * 
    * @param rootName    the name of the root element
    * @param standard    the identifier of the standard from which 
    *                    this schema has been defined
    * @param version     the version number of the standard from which
    *                    this schema is defined
    * @param number      the standard number for this schema
    * @param prefix      the global prefix for the target namespace
    *
    */    
    
   public XDITemplateGenerator(String rootName, 
                               String standard, 
                               String version, 
                               String number,
                               String prefix)
   {                                              
      m_rootName = (rootName == null) ? "" : rootName.trim();                              
      
      if (m_rootName.length() == 0)
      {
         String [] tokens = 
         {
            "XDITemplateGenerator[constructor]","rootName",rootName
         };
         XMLTransformerError.inputError(1863,tokens);
      }
        
      m_standard = (standard == null) ? "" : standard.trim(); 
      m_version = (version == null) ? "" : version.trim();
      m_number = (number == null) ? "" : number.trim();                    
      m_prefix   = (prefix == null) ? "" : prefix.trim(); 
      
      m_cache = new TemplateSourceCache();                   
      
   }
   
   /**
    * Sets the maximum number of times to recurse when traversing
    * a recursive data structure. Default maximum number of times
    * to recurse is 6.
    * 
    * @param maxRecursion    maximum number of times 
    *                        to recurse when traversing
    *                        a recursive data structure
    * 
    */
    
   public void setMaxRecursion(int maxRecursion)
   {
      if (maxRecursion > 0)
         m_maxRecursion = maxRecursion;
   }
   
   /**
    * Generates the XML instance template from the XML grammar template.
    *       
    * @param grammarTemplate    data structure representing an XML 
    *                           grammar in terms of XML. 
    * @return the partial XML instance template produced from the 
    *         XML grammar template. 
    * 
    * @see com.gallerel.document.transform.xml.XMLGrammarTemplate#buildXDITemplate
    */
    
   public Document generateTemplate(XMLGrammarTemplate grammarTemplate) 
      throws Exception
   {
      // Builds the instance template directly from a grammar tree that is already parsed. The root
      // element of that tree is then moved under a new transaction_set element.
      m_template = grammarTemplate.buildXDITemplate(m_rootName,m_maxRecursion);
            
      Element rootElem = m_template.getDocumentElement();
   
      // The xsd namespace declaration is removed from the root element so it is not carried into
      // the instance template.
      rootElem.removeAttribute("xmlns:xsd");
           
      // The root must be detached before the transaction_set is appended, because a DOM Document
      // allows only one document element.
      m_template.removeChild(rootElem);      
      
      // add the default transaction_set element      
      
      Element txElem = m_template.createElement("transaction_set");
      
      m_template.appendChild(txElem);
      txElem.appendChild(rootElem);        
      
      // postProcess runs after the tree is complete, so ids follow document order starting at
      // transaction_set.
      postProcess(txElem); // set id and name attributes
      
      return m_template;
   }
   
   /**
    * Generates the partial XML instance template from 
    * the schema or DTD source.
    * 
    * @param source       source of the schema or DTD
    * @param isSchema     is the supplied source of schema type? 
    *                     true = schema, false = DTD
    * @param resolver     a resource resolver needed to resolve any
    *                     external references in the source 
    *                     (<code>null</code> = no import
    *                     or external data type)
    * @return the partial XML instance template generated from
    *         the grammar specified in the source. 
    * 
    */
    
   public Document generateTemplate(Source source,
                                    boolean isSchema, 
                                    ResourceResolver resolver) 
      throws Exception
   {      
      if (source == null)
      {
         String [] tokens = 
         {
            "XDITemplateGenerator[generateTemplate]","source"
         };        
         
         XMLTransformerError.inputError(1862,tokens);
      }
         
      ObjectSource grammarSource = null;
      // Cache key kind: 3 means a schema source and 4 means a DTD source.
      int type = (isSchema) ? 3 : 4;
      
      if (!isSchema)
      {
         // try to load the grammar template from cache or 
         // load it from DTD source. Store into cache, if it
         // is not already there.
      
         grammarSource = m_cache.getTemplateSource(type,source,resolver);
         return generateTemplate((XMLGrammarTemplate)grammarSource.getObject());
      }
      else
      {
         // first, get the DOM document and check whether the schema
         // references the "xml" namespace prefix
          
         Node node = XMLTransformerUtil.getDOM(source,resolver);
         
         // These flags are reset on every call, because fixSchemaElement stops descending once
         // both of them are set.
         m_hasXMLNSPrefix = false;
         m_importNS = null;
         
         short nodeType = node.getNodeType();
         Element schemaElem = null;
         
         if (nodeType == Node.DOCUMENT_NODE)
            schemaElem = ((Document)node).getDocumentElement();
         else
         if (nodeType == Node.ELEMENT_NODE)
            schemaElem = (Element)node;
            
         // first, check if there is an external import of the xml namespace
         // and correct it, if appropriate
                  
         fixSchemaElement(schemaElem);
         
         Document schemaDoc = schemaElem.getOwnerDocument();
         
         // The schema uses the xml: prefix but does not import that namespace, so an xsd:import is
         // added as its first child.
         if (m_hasXMLNSPrefix && m_importNS == null)
         {
            Node child = schemaElem.getFirstChild();
            
            m_importNS = schemaDoc.createElementNS("http://www.w3.org/2001/XMLSchema","xsd:import");
            m_importNS.setAttribute("namespace","http://www.w3.org/XML/1998/namespace");
            m_importNS.setAttribute("schemaLocation","namespace.xsd");
            
            schemaElem.insertBefore(m_importNS,child);
         }
         
         // Only the default namespace declaration is compared, so a 1999 schema that is bound to a
         // prefix goes down the cached grammar path.
         if (schemaElem.getAttribute("xmlns").equals("http://www.w3.org/1999/XMLSchema"))
         {
            // schema in the 1999 namespace - build the
            // template directly from the DOM document
           
            return generateTemplate(schemaDoc);
         }
         else
         {
            // The schema is wrapped again with the original system id, so relative references
            // still resolve and the cache key stays the same.
            DOMSource schemaSource = new DOMSource(schemaDoc,source.getSystemId());
            grammarSource = m_cache.getTemplateSource(type,schemaSource,resolver);
            return generateTemplate((XMLGrammarTemplate)grammarSource.getObject());
         }         
      }
   }
      
   private Document generateTemplate(Document schema) throws Exception
   {
      // do quick error checking, caching the element, group,
      // and attribute declarations for further reference
      
      Element schemaElem = schema.getDocumentElement();
      boolean isLoop = false;
      boolean isChoice = false;
      boolean isOptional = false; 
      // Every call gets fresh maps, so declarations from a schema processed earlier cannot satisfy
      // a ref in this one.
      m_elemDeclarations = new HashMap(5,5.0f);
      m_groupDeclarations = new HashMap(5,5.0f);
      m_attrGroupDeclarations = new HashMap(5,5.0f);      
            
      getElementDefinitions(schemaElem);
      
      // The walk starts at the global element whose name is the root name, not at the schema
      // element, so only the part of the schema reachable from the root goes into the template.
      schemaElem = (Element)m_elemDeclarations.get(m_rootName);
      
      if (schemaElem == null)
      {
         String [] tokens = {m_rootName};
         XMLTransformerError.configError(1879,tokens,null);
      }
      
      // create an XDI template document        
      
      m_template = XMLTransformerUtil.createDocument();     
      
      Element elem = m_template.createElement("transaction_set");
            
      m_template.appendChild(elem);
      processSchema(schemaElem,elem,isLoop,isChoice,isOptional);            
      postProcess(elem);
            
      return m_template;
   }   
   
   /**
    * Walks the schema tree depth first. It declares the xml prefix on the document root the first
    * time a ref beginning with "xml:" is found, gives xml:lang a default of "en", and makes sure
    * an existing import of the xml namespace has a schemaLocation. It stops early once both
    * conditions have been handled.
    */
   private void fixSchemaElement(Element elem) throws Exception
   {
      if (m_hasXMLNSPrefix && m_importNS != null)
         return;            

      String refAttr = elem.getAttribute("ref");
         
      if (!m_hasXMLNSPrefix && refAttr.startsWith("xml:"))
      {
         m_hasXMLNSPrefix = true;
         
         elem.getOwnerDocument().getDocumentElement().
             setAttributeNS("http://www.w3.org/2000/xmlns/","xmlns:xml",
                            "http://www.w3.org/XML/1998/namespace");
      }
      
      if (refAttr.equals("xml:lang"))
      {
         // if neither "fixed" nor "default" is set on the
         // xml:lang attribute, add a "default" attribute
         
         String value = elem.getAttribute("fixed");
           
         if (value.length() == 0)
            value = elem.getAttribute("default");
            
         if (value.length() == 0)
            elem.setAttribute("default","en");
      }
      
      if (m_importNS == null &&   
          XMLTransformerUtil.getNamespaceURI(elem).equals("http://www.w3.org/2001/XMLSchema") &&
          XMLTransformerUtil.getLocalName(elem).equals("import") &&
          elem.getAttribute("namespace").equals("http://www.w3.org/XML/1998/namespace"))
      {
         // first, check if the schema location exists - if not,
         // insert it
         
         m_importNS = elem;
         
         if (!elem.hasAttribute("schemaLocation"))
            elem.setAttribute("schemaLocation","namespace.xsd");
      }
         
      for (Node child = elem.getFirstChild();
           child != null;
           child = child.getNextSibling())
      {
         if (child.getNodeType() == Node.ELEMENT_NODE)
            fixSchemaElement((Element)child);
      }
   }
   
   private void postProcess(Element elem) throws Exception
   {
      // The document-management attributes are set only on the document element. Every element,
      // the root included, receives a name and a unique id.
      if (elem == m_template.getDocumentElement())
      {
         // set the doc management attributes
            
         elem.setAttribute("standard",m_standard);
         elem.setAttribute("version",m_version);
         elem.setAttribute("number",m_number);                                             
      }
      
      // set name and id attributes
      
      elem.setAttribute("name",elem.getTagName());
      elem.setAttribute("id",getID());

      if (elem.hasAttribute("nfmap:hasChild"))
         elem.removeAttribute("nfmap:hasChild");

      for (Node child = elem.getFirstChild();
           child != null;
           child = child.getNextSibling())
      {
         if (child.getNodeType() == Node.ELEMENT_NODE)
            postProcess((Element)child);
      }
   }
      
   private void getElementDefinitions(Element schemaElem)
   {
      // Only direct children of the schema element are indexed, so only global declarations can be
      // targets of refs. Element declarations without a name are skipped, and a later declaration
      // with the same name replaces the earlier one.
      for (Node child = schemaElem.getFirstChild();
           child != null;
           child = child.getNextSibling())
      {
         short nodeType = child.getNodeType();
         
         if (nodeType == Node.ELEMENT_NODE)
         {
            Element childElem = (Element)child;
            String tagName = childElem.getAttribute("name").trim();  
            String nodeName = child.getNodeName();           
               
            if (nodeName.equals("element") && tagName.length() > 0)
               m_elemDeclarations.put(tagName,childElem);
            else
            if (nodeName.equals("group"))   
               m_groupDeclarations.put(tagName,childElem); 
            else
            if (nodeName.equals("attributeGroup"))
               m_attrGroupDeclarations.put(tagName,childElem);   
         }
      }   
   }
   
   
   
   private int numChildElements(Element elem)
   {
      int total = 0;
      
      for (Node child = elem.getFirstChild();
           child != null;
           child = child.getNextSibling())
      {
         if (child.getNodeType() == Node.ELEMENT_NODE)
            total++;
      }
      
      return total;
   }
      
   private void processSchema(Element schemaElem, 
                              Element templateElem,
                              boolean isLoop,
                              boolean isChoice,
                              boolean isOptional) throws Exception
   {
      String nodeName = schemaElem.getTagName();
      String attrName = schemaElem.getAttribute("name").trim();
      
      attrName = (attrName.length() == 0) ? 
                  schemaElem.getAttribute("ref").trim() : attrName;
      
      // The element is skipped once detectMaxRecursions reports that this name is already nested
      // up to m_maxRecursion times above templateElem. Without this check, recursive content
      // models would expand without end.
      if (nodeName.equalsIgnoreCase("element") && 
          XMLTransformerUtil.detectMaxRecursions(templateElem,
                                                 attrName,
                                                 m_maxRecursion))
      {
          // recursion limit reached - just stop processing further
          return;
      }
             
      if (nodeName.equalsIgnoreCase("attribute"))
      {
         String attrValue = schemaElem.getAttribute("value").trim();
         
         // A schema attribute that shares a name with an XDI attribute gets the "xdiUser." prefix.
         // Otherwise it would overwrite the name, id or flag attributes set on the same template
         // element.
         if (XDITemplate.isXDIAttribute(attrName))
            attrName = "xdiUser."+attrName;
                           
         templateElem.setAttribute(attrName,attrValue);     
         return;
      }
      else
      if (nodeName.equalsIgnoreCase("datatyperef") ||
          nodeName.equalsIgnoreCase("empty") ||
          nodeName.equalsIgnoreCase("attrgroupref") ||
          nodeName.equalsIgnoreCase("annotation"))
      {
         // these nodes add nothing to the template
         
         return;
      }
      
      // Any maxOccurs of "unbounded" or above 1 marks the content as repeating. A value that is
      // neither "unbounded" nor an integer makes Integer.parseInt throw NumberFormatException.
      String attrValue = schemaElem.getAttribute("maxOccurs").trim();
      
      if (!isLoop && attrValue.length() > 0 &&
          (attrValue.equalsIgnoreCase("unbounded") ||
           Integer.parseInt(attrValue) > 1))
           isLoop = true;
      
      attrValue = schemaElem.getAttribute("minOccurs").trim();
      
      // Only the literal minOccurs "0" makes content optional. Once isLoop or isOptional is set by
      // an ancestor, it stays set until a grouping node consumes it.
      if (!isOptional && attrValue.length() > 0 &&
          attrValue.equalsIgnoreCase("0"))
          isOptional = true;
      
      boolean isElement = nodeName.equalsIgnoreCase("element");
      boolean isGroup = nodeName.equalsIgnoreCase("group");
      boolean isAttrGroup = nodeName.equalsIgnoreCase("attributeGroup");
      
      String tagName = "";
      
      attrValue = schemaElem.getAttribute("ref").trim();
                 
      // A ref is replaced by its global declaration, and nodeName becomes that declaration's tag.
      // The isElement, isGroup and isAttrGroup flags still describe the referring node, so a ref
      // element always opens a template element.
      if (attrValue.length() > 0)
      {
         if (isElement)
               schemaElem = (Element)m_elemDeclarations.get(attrValue);
            else
            if (isGroup)
               schemaElem = (Element)m_groupDeclarations.get(attrValue);
            else
            if (isAttrGroup)
            {
               schemaElem = (Element)m_attrGroupDeclarations.get(attrValue);
               
               // reset all flags for attribute groups
               
               isLoop = false;
               isChoice = false;      
               isOptional = false;         
            }
            
         if (schemaElem == null)
         {
            String [] tokens = {nodeName, attrValue};
            XMLTransformerError.configError(1880,tokens,null);
         }
         
         nodeName = schemaElem.getTagName();
      }
   
      if (isElement)
      {
         isChoice = false;
         
         // A repeating element is wrapped in a "loop" node that carries loop="true", and the
         // element itself is appended under it. Both nodes receive isOptional, so an optional loop
         // marks both with retain="false".
         if (isLoop)
         {
            // create the loop element in the template
            
            tagName = "loop"+XMLGrammarTemplate.getSuffix(templateElem,true);               
            templateElem = appendChild(tagName,templateElem,isLoop,isChoice,
                                       isOptional,false);
         }
         
         // The flags are reset here so the loop and optional state is used once, at the element it
         // applies to, and does not reach the element's children.
         isLoop = false; // just in case it is a loop, turn it off
         tagName = schemaElem.getAttribute("name").trim();
         templateElem = appendChild(tagName,templateElem,isLoop,isChoice,isOptional,false);
         isOptional = false;
      }  
      else
      if (nodeName.equalsIgnoreCase("choice"))
      {
         isChoice = true;
         tagName = "choice"+XMLGrammarTemplate.getSuffix(templateElem,true);         
         templateElem = appendChild(tagName,templateElem,isLoop,isChoice,isOptional,false); 
         isLoop = false; // group it - turn off
         isOptional = false;         
      }
      else      
      if (nodeName.equalsIgnoreCase("sequence"))
      {
         // group it upon the first occurrence
         
         int totalChildElements = numChildElements(schemaElem);
         
         // A sequence becomes its own group only when it has two or more child elements and a
         // pending loop, optional or choice flag. A sequence with a single child passes the flags
         // straight to that child.
         if (totalChildElements > 1 && (isLoop || isOptional || isChoice))
         {
            isChoice = false;
            tagName = "sequence"+XMLGrammarTemplate.getSuffix(templateElem,true);
            templateElem = appendChild(tagName,templateElem,isLoop,isChoice,isOptional,true);
            isLoop = false; // group it - turn off
            isOptional = false;
         }           
      }  
      else
      if (nodeName.equalsIgnoreCase("mixed"))
      {            
         // for "mixed" elements or anonymous types,
         // do not create a separate group
         
         isLoop = false;
         isChoice = false;
         isOptional = false;
      }
      else
      if (nodeName.equalsIgnoreCase("type") ||  // anonymous type
          nodeName.equalsIgnoreCase("complextype"))
      {
         isLoop = false;
         isChoice = false;
         isOptional = false;
      }
      
      // Children inherit the flags as they stand after this node has used them. The flags are
      // passed by value, so a sibling never sees changes made inside a child.
      for (Node child = schemaElem.getFirstChild();
           child != null;
           child = child.getNextSibling())
      {
         if (child.getNodeType() == Node.ELEMENT_NODE)
            processSchema((Element)child,templateElem,isLoop,isChoice,isOptional);
      }
   }
   
   /**
    * Appends the template node for tagName under elem and returns the node that later children
    * should go into. When elem already has a plain child with the same tag name, that child is
    * moved into a new sequence group and a second sibling sequence is opened for the new element.
    * This keeps duplicate names apart, because lookups in the template go by tag name.
    */
   private Element appendChild(String tagName,
                               Element elem, 
                               boolean isLoop, 
                               boolean isChoice, 
                               boolean isOptional,
                               boolean isSequence) throws Exception
   {
      Element newElem = null;
      String elemName = ""; // temporary
      Element prevElem = null;
      
      if (isLoop || isChoice || isSequence)
      {   
         newElem = m_template.createElement(tagName);                 
         
         if (isLoop)
            newElem.setAttribute("loop","true");
         if (isChoice)
            newElem.setAttribute("choice","true");      
         if (isSequence)
            newElem.setAttribute("sequence","true");      
      }
      else
      {
         if ((prevElem = DOMTreeWalker.getChildElement(tagName,elem)) == null)
            newElem = m_template.createElement(tagName);
         else
         {         
            // handle the conflict
            
            Node sibling = prevElem.getNextSibling();
            
            elem.removeChild(prevElem);
            
            elemName = "sequence"+XMLGrammarTemplate.getSuffix(elem,true);           
            
            newElem = m_template.createElement(elemName);
            newElem.setAttribute("sequence","true");
            newElem.appendChild(prevElem);  
            
            // The optional marker moves up to the wrapper, so retain="false" then applies to the
            // whole group and not only to the element inside it.
            String attr = prevElem.getAttribute("retain").trim();
            
            if (attr.length() > 0)
            {
               prevElem.removeAttribute("retain");
               newElem.setAttribute("retain",attr);
            }
            
            if (sibling != null)
               elem.insertBefore(newElem,sibling);
            else
               elem.appendChild(newElem);
            
            // getSuffix is called again after the first sequence has been inserted, so the second
            // sequence takes a different suffix.
            elemName = "sequence"+XMLGrammarTemplate.getSuffix(elem,true);                     
            newElem = m_template.createElement(elemName);
            newElem.setAttribute("sequence","true");
            elem.appendChild(newElem);
            // From this point the new element, and all of its later content, goes into the second
            // sequence rather than the original parent.
            elem = newElem;
            
            newElem = m_template.createElement(tagName);
         }                  
      } 
      
      elem.appendChild(newElem);
      
      if (isOptional)      
         newElem.setAttribute("retain","false");
            
      return newElem;
   }
               
   /**
    * Hands out ids "id0", "id1", and so on, in the order they are requested. The counter is never
    * reset, so calling generateTemplate a second time on the same generator continues the
    * numbering.
    */
   private String getID()
   {
      String id = "id"+String.valueOf(m_idIndex);
      m_idIndex++;
      return id;
   }
                     
}
