package com.gallerel.document.util.containNativeTypes;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Result;
import javax.xml.transform.Source;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.xalan.transformer.TransformerIdentityImpl;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * ContainNativeTypesConverter is a utility to convert prefixed native data type
 * references in schema documents from the non W3C recommendaed 
 * <code>xs:nativeType</code>
 * which appears in an element of an attribute, to the 
 * <code>&lt;xs:annotation/&gt;&lt;xs:appinfo/&gt</code>
 * equivalent which is recommended by the W3C.
 * It also does the usual movement of the non-recommended <code>xs:param</code>
 * elements which appear immediately below the <code>xs:schema</code> to
 * below the <code>&lt;xs:annotation/&gt;&lt;xs:appinfo/&gt</code> element
 * below the <code>xs:schema</code> element.
 */
public class ContainNativeTypesConverter
{
    /**
     * local initialized variables for accelerated document processing
     */    
    private final DocumentBuilder domBuilder;
    /**
     * Parser and transformer are built once and reused by every convert call, so one instance
     * should not be shared across threads without outside locking.
     */
    private final Transformer     idetityTransformer;

    /**
     * constant String variables
     */
    private static final String W3C_SCHEMA_1999_NAMESPACE =                 
                                  "http://www.w3.org/1999/XMLSchema";
                                  
    private static final String W3C_SCHEMA_2001_NAMESPACE =                 
                                  "http://www.w3.org/2001/XMLSchema";
    
    private static final String IONA_XDISCHEMA_NAMESPACE =
                                  "http://www.gallerel.com/2001/XDISchema";             

    // names of the native type elements handled by this converter
    private static final List qualedNames = new ArrayList();

    /**
     * Only "nativeType" and "param" are listed; the conversion below names these elements directly
     * in its XPath expressions.
     */
    static
    {
        qualedNames.add( "nativeType" );
        qualedNames.add( "param" );
    }

    /**
     * initialise resources which do not need to be repeated during document
     * processing
     * 
     * @throws ParserConfigurationException if a DocumentBuilder cannot be 
     * created which satisfies the configuration requested
     */
    public ContainNativeTypesConverter() throws ParserConfigurationException
    {
        //get a DocumentBuilder
        DocumentBuilderFactory domBuilderFactory = DocumentBuilderFactory.newInstance();
        domBuilderFactory.setNamespaceAware( true );
        domBuilderFactory.setValidating( false );
        // Deferred node expansion is switched off so the whole DOM is built up front, since the
        // conversion moves and clones nodes across the tree.
        domBuilderFactory.setAttribute("http://apache.org/xml/features/dom/defer-node-expansion", Boolean.FALSE);
        // do not resolve external entities
        domBuilderFactory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
        // External entities are not fetched, so a DTD or entity reference in the input never
        // triggers a read of another resource.
        domBuilderFactory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
        domBuilderFactory.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );
        domBuilder = domBuilderFactory.newDocumentBuilder();       
        idetityTransformer = new TransformerIdentityImpl();
    }
    
    /**
     * conversion occurs here
     * 
     * 
     * @param input an <code>InputStream</code> to be read
     * @param output an <code>OutputStream</code> to be written to
     * @param systemId a system identifier for the document
     * @throws TransformerException if an error was encountered while 
     * attempting to parse or write the document
     * @throws IOException if errors were encountered while attempting to read 
     * or write the documents
     */
    public void convert ( InputStream input, OutputStream output, String systemId )
        throws TransformerException, IOException
    {
        Document doc = null;
        try
        {
            // Parse failures arrive as SAXException and are rewrapped so callers only have to
            // handle TransformerException and IOException.
            doc = domBuilder.parse( input, systemId );
        } catch ( SAXException e )
        {
            throw new TransformerException( e );
        }
        // The DOM is rewritten in place before it is serialised; any change made by
        // containNativeTypes is what gets written out.
        containNativeTypes( doc );
        
        Source source = new DOMSource( doc, systemId );
        Result result = new StreamResult( output );
        // An identity transform serialises the modified DOM to the output stream unchanged.
        idetityTransformer.transform( source, result );

    }
    
    /**
     * moves native type references into annotation/appinfo elements if the
     * document element is in one of the W3C schema namespaces
     * 
     * @param doc the DOM Document
     */
    public void containNativeTypes( Document doc )
        throws TransformerException
    {
        Element root = doc.getDocumentElement();
        // The namespace is interned so the plain reference comparisons below match the interned
        // string constants; a root without a namespace leaves schemaNS null and nothing is
        // converted.
        String schemaNS = root.getNamespaceURI();
        if ( schemaNS != null )
            schemaNS = schemaNS.intern();
            
        String namespaceURI = null;
        if ( schemaNS == W3C_SCHEMA_1999_NAMESPACE )
        {
            namespaceURI = W3C_SCHEMA_1999_NAMESPACE;
        }else if ( schemaNS == W3C_SCHEMA_2001_NAMESPACE )
        {
            namespaceURI = W3C_SCHEMA_2001_NAMESPACE;          
        }
        
        // Documents whose root is in neither schema namespace pass through untouched.
        if ( namespaceURI != null )
        {
            doContainNativeTypes( doc, namespaceURI );
        }
    }
    
    private void doContainNativeTypes( Document doc, String namespaceURI )
        throws TransformerException
    {
        Element root = doc.getDocumentElement();
        
        // we need an xdi namespace mapping - otherwise extensions won't be
        // written out
        if ( root.getAttributeNode( "xmlns:xdi" ) == null )
        {
            // Without an xdi declaration on the root, the xdi-prefixed attributes and elements
            // added later would have no prefix mapping when serialised.
            root.setAttribute( "xmlns:xdi", IONA_XDISCHEMA_NAMESPACE );
        }
        
        // The XPath queries use the prefix "xs", which this node binds to the schema namespace
        // actually found, whether that is the 1999 or 2001 one.
        Node refNode = getNSPrefixAssociationNode( doc, namespaceURI );
        // Matches unqualified nativeType attributes on any element; each is replaced by an
        // xdi:nativeType attribute with the same children.
        NodeList natNodes = XPathAPI.selectNodeList( doc, 
                                                     "/descendant::*/attribute::nativeType",
                                                     refNode );
        int i = 0, length = natNodes.getLength();
        // fix attribute nativeType references on element and/or attribute schema types
        for ( ; i < length; i ++ )
        {
            Attr refAttr = (Attr)natNodes.item( i );
            Attr refAttrNS = cloneNativeRefAttrNS( refAttr );
            Element ownerElement = refAttr.getOwnerElement();
            // The old attribute is removed before the namespaced copy is added, so the owner
            // element never carries both forms.
            ownerElement.removeAttributeNode( refAttr );
            ownerElement.setAttributeNodeNS( refAttrNS );
        }
        
        // fix nativeType references on name type schema objects
        // first check that assumption there are no xs:nativeTypes
        natNodes = XPathAPI.selectNodeList( doc, 
                                            "/descendant::xs:nativeType",
                                            refNode );
        // Prefixed schema nativeType elements take priority; the unqualified form is searched only
        // when none of the prefixed kind exist.
        if ( natNodes.getLength() == 0 )
        {
            natNodes = XPathAPI.selectNodeList( doc, 
                                                "/descendant::nativeType",
                                                refNode );
        }

        // we check if we encounter this to avoid more than one
        Element topLevelAnnotation = 
            (Element)XPathAPI.selectSingleNode( doc, "/xs:schema/xs:annotation", refNode );
        // Shared by both passes so that every top-level nativeType and param ends up in a single
        // schema-level appinfo.
        Element topLevelAppinfo = null;

        i = 0;
        length = natNodes.getLength();
        // this depends on one nativeType appearing once below the parent
        for ( ; i < length; i ++ )
        {
            // The node list is a snapshot taken before the loop, so removing nodes from the tree
            // while iterating does not skip entries.
            Node natNode = natNodes.item( i );
            Node parNode = natNode.getParentNode();
            //don't touch nativeType's which are not related to the schema
            if ( parNode.getNamespaceURI() != null &&
                parNode.getNamespaceURI().equals( namespaceURI ) )
            {
                String parentPrefix = "";
                if ( parNode.getPrefix() != null )
                {
                    parentPrefix = new StringBuffer().append( parNode.getPrefix() ).append( ":" ).toString();
                }
                String parentLName = parNode.getLocalName();
                // certain cases:
                // schema - annotation
                // element - elementType - annotation
                // attribute - annotation
                if ( !parentLName.equals( "appinfo" ) )
                {
                    Node appInfoNode = null;
                    
                    if ( parentLName.equals( "schema" ) )
                    {
                        //create an annotation element if there is none
                        if ( topLevelAnnotation == null )
                        {
                            topLevelAnnotation = 
                                doc.createElementNS( namespaceURI, 
                                                     new StringBuffer().append( parentPrefix ).append( "annotation" ).toString() );
                            // The annotation goes in as the first child of the schema element,
                            // ahead of any existing children.
                            parNode.insertBefore( topLevelAnnotation, parNode.getFirstChild() );
                        }
                        if ( topLevelAppinfo == null )
                        {
                            topLevelAppinfo = 
                                doc.createElementNS( namespaceURI, 
                                                     new StringBuffer().append( parentPrefix ).append( "appinfo" ).toString() );
                            topLevelAnnotation.appendChild( topLevelAppinfo );
                        }
                        appInfoNode = topLevelAppinfo;
                    } else if ( parentLName.equals( "element" )
                                || parentLName.equals( "attribute" ) )
                    {
                        // Reuses an existing annotation on the element or attribute, but a new
                        // appinfo is created for every nativeType found under that parent.
                        Element localAnnotation = (Element)XPathAPI.selectSingleNode( parNode,  "xs:annotation", refNode );
                        if ( localAnnotation == null )
                        {
                            localAnnotation = 
                                doc.createElementNS( namespaceURI, 
                                                     new StringBuffer().append( parentPrefix ).append( "annotation" ).toString() );
                            parNode.insertBefore( localAnnotation, parNode.getFirstChild() );
                        }
                        
                        appInfoNode = 
                            doc.createElementNS( namespaceURI, 
                                                 new StringBuffer().append( parentPrefix ).append( "appinfo" ).toString() );
                        localAnnotation.appendChild( appInfoNode );
                    } 
                    // Parents other than schema, element or attribute leave appInfoNode null, so
                    // their nativeType is not moved.
                    if ( appInfoNode != null )
                    {
                        // The node is cloned into the xdi namespace before the original is
                        // detached, because the clone reads the original's attributes and
                        // children.
                        Node nsNatNode = cloneNativeNodeNS( natNode );
                        // remove old
                        parNode.removeChild( natNode );
                        // insert name spaced
                        appInfoNode.appendChild( nsNatNode );
                    }
                }
            }
        }
        
        // now do object types
        natNodes = XPathAPI.selectNodeList( doc, 
                                            "/descendant::xs:param",
                                            refNode );
        
        // As with nativeType, unqualified param elements are looked for only when no prefixed
        // xs:param exists.
        if ( natNodes.getLength() == 0 )
        {
            natNodes = XPathAPI.selectNodeList( doc, 
                                                "/descendant::param",
                                                refNode );
        }
        i = 0;
        length = natNodes.getLength();
        // this depends on one nativeType appearing once below the parent
        for ( ; i < length; i ++ )
        {
            Node natNode = natNodes.item( i );
            Node parNode = natNode.getParentNode();
            
            String parentPrefix = "";           
            if ( parNode.getPrefix() != null )
                parentPrefix = new StringBuffer().append( parNode.getPrefix() ).append( ":" ).toString();
                
            String parentLName = parNode.getLocalName();
            // extract param declared at top level of schema
            // put it within the first empty topLevel annotation.
            Node appInfoNode = null;
            
            // Only params directly under the schema element are moved; params under any other
            // parent stay where they are.
            if ( parentLName.equals( "schema" ) )
            {
                // Reuses the appinfo created by the nativeType pass when there is one, so
                // top-level nativeType and param share one appinfo.
                if ( topLevelAppinfo == null )
                {
                    if ( topLevelAnnotation == null )
                    {
                        topLevelAnnotation = 
                            doc.createElementNS( namespaceURI, 
                                                 new StringBuffer().append( parentPrefix ).append( "annotation" ).toString() );
                        parNode.insertBefore( topLevelAnnotation, parNode.getFirstChild() );
                    }
                    topLevelAppinfo = 
                        doc.createElementNS( namespaceURI, 
                                             new StringBuffer().append( parentPrefix ).append( "appinfo" ).toString() );
                    topLevelAnnotation.appendChild( topLevelAppinfo );                   
                }
                appInfoNode = topLevelAppinfo; 
            }
            
            if ( appInfoNode != null )
            {
                Node nsNatNode = cloneNativeNodeNS( natNode );
                // remove old
                parNode.removeChild( natNode );
                // insert name spaced
                appInfoNode.appendChild( nsNatNode );
            }
        }
    }
    
    private Attr cloneNativeRefAttrNS( Node natRef )
    {
        Attr natRefNS =  null;
        // The new attribute name is "xdi:" plus the old node name, so "nativeType" becomes
        // "xdi:nativeType".
        String name = natRef.getNodeName();
        Document doc = natRef.getOwnerDocument();
        natRefNS = doc.createAttributeNS( IONA_XDISCHEMA_NAMESPACE, 
                                          new StringBuffer().append( "xdi:" ).append( name ).toString() );
        NodeList nodeList = natRef.getChildNodes();
        int i = 0, length = nodeList.getLength();
        for ( ; i < length; i ++ )
        {
            // Attribute children are the value's text and entity reference nodes; copying them
            // keeps the attribute value.
            natRefNS.appendChild( nodeList.item( i ).cloneNode( true ) );
        }
        return natRefNS;
    }
    
    /**
     * Rebuilds the element tree recursively in the xdi namespace: child elements are renamed the
     * same way, and attributes, text and other nodes are copied as they are.
     */
    private Node cloneNativeNodeNS( Node natNode )
    {
        Element natNodeNS = null;
        String localName = natNode.getLocalName();
        // getLocalName is null for nodes created without namespace support, so the node name is
        // used in that case.
        if ( localName == null )
            localName = natNode.getNodeName();
        Document doc = natNode.getOwnerDocument();
        natNodeNS = doc.createElementNS( IONA_XDISCHEMA_NAMESPACE,
                                         new StringBuffer().append( "xdi:" ).append( localName ).toString() );
        NamedNodeMap nnm = natNode.getAttributes();
        int i = 0, length = nnm.getLength();
        for ( ; i < length; i ++ )
        {
            // Attributes keep their own namespace and name; only the element names are moved into
            // xdi.
            natNodeNS.setAttributeNodeNS( (Attr)nnm.item( i ).cloneNode( true ) );
        }
        NodeList nodeList = natNode.getChildNodes();
        i = 0;
        length = nodeList.getLength();
        for ( ; i < length; i ++ )
        {
            Node srcNode = nodeList.item( i );
            Node newNode = null;
            switch( srcNode.getNodeType() )
            {
                case Node.ELEMENT_NODE:
                    newNode = cloneNativeNodeNS( srcNode );
                    break;
                default:
                    newNode = srcNode.cloneNode( true );
            }
            natNodeNS.appendChild( newNode );
        }
        
        return natNodeNS;
    }
    
    // creates an element node with just a namespace prefix attribute
    // and a namespace name. Used in conjunction with the prefixed variable
    // to get the prefix mapped to the chosen namespace name
    private Node getNSPrefixAssociationNode( Document doc, String namespaceURI )
    {
        // The element is never inserted into the document; it exists only to resolve the "xs"
        // prefix for XPathAPI.
        Element refNode = doc.createElementNS( namespaceURI, "xs:whatever" );
        refNode.setAttribute( "xmlns:xs", namespaceURI );
        return refNode;
    }
}
