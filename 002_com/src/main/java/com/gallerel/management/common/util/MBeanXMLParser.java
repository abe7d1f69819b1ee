/*
 * Parses an XML description of an MBean into a DOM tree once, keeps its root element, and answers
 * every later query by searching that root by tag name. The string getters read the text of a
 * single class_name, description, domain or identity element. The two list methods collect the
 * name child of each operation or managed_attribute element. The two lookup methods turn a
 * matching element into an Operation or Attribute, with its Param or Property array. The
 * constructor swallows parse failures, so each query copes with a null root: string getters and
 * lookups return null, and list methods return an empty array.
 */
package com.gallerel.management.common.util;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class MBeanXMLParser {

    private static final int LOG_LEVEL_FOR_XML_PARSING = 100;
    /**
     * Shared by all instances and created lazily; parseString calls use this builder one at a time
     * under the class lock.
     */
    private static DocumentBuilder m_doc_builder = null;
    private Element m_root = null;
    public MBeanXMLParser( String XMLstring ) {
	try {
	    parseString( XMLstring );
	} catch (Exception e) {
	    //parse errors leave the parser without a root element
	}
    }
    /**
     * Builder creation and parsing both run under the class lock, because a DocumentBuilder does
     * not have to be thread-safe. m_root is assigned only after parse returns, so a failing call
     * keeps any earlier root.
     */
    public void parseString( String XMLstring ) throws Exception{
	Document doc;
	synchronized( MBeanXMLParser.class ) {
	if( m_doc_builder == null ) {
	    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	    //do not resolve external entities
	    factory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
	    factory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
	    factory.setExpandEntityReferences( false );
	    m_doc_builder = factory.newDocumentBuilder();
	}
	// The string becomes bytes in the platform default charset before the parser reads them.
	ByteArrayInputStream is = new ByteArrayInputStream( XMLstring.getBytes() );
	doc = m_doc_builder.parse( is );
	}
	m_root = doc.getDocumentElement();
    }

    public String getClassName() {
	String result = null;
	if( m_root != null ) {
	    NodeList class_name_list = m_root.getElementsByTagName( "class_name" );
	    // Returns null unless exactly one class_name element exists anywhere below the root; an
	    // empty element yields an empty string.
	    if( class_name_list.getLength() != 1 ) {
		return null;
	    } 
	    Node class_name_node = class_name_list.item( 0 );
	    result = firstChildText( class_name_node );
	}
	return result;
    }
    public String getDescription() {
	String result = null;
	if( m_root != null ) {
	    NodeList desc_name_list = m_root.getElementsByTagName( "description" );
	    // Unlike the other getters, this one accepts several matches and takes the first in
	    // document order. Because getElementsByTagName searches all descendants, a description
	    // nested inside an operation or attribute is returned when it comes first.
	    if( desc_name_list.getLength() == 0 ) {
		return null;
	    } 
	    Node desc_name_node = desc_name_list.item( 0 );
	    result = firstChildText( desc_name_node );
	}
	return result;
    }


    public String getDomain() {
	String result = null;
	if( m_root != null ) {
	    NodeList domain_list = m_root.getElementsByTagName( "domain" );
	    // Same rule as getClassName: zero or several domain elements give null.
	    if( domain_list.getLength() != 1 ) {
		return null;
	    } 
	    Node domain_node = domain_list.item( 0 );
	    result = firstChildText( domain_node );
	}
	return result;
    }
    public String getIdentity() {
	String result = null;
	if( m_root != null ) {
	    NodeList identity_list = m_root.getElementsByTagName( "identity" );
	    if( identity_list.getLength() != 1 ) {
		return null;
	    } 
	    Node identity_node = identity_list.item( 0 );
	    result = firstChildText( identity_node );
	}
	return result;
    }

    public String[] getOperations() {
	if( m_root == null ) {
	    return new String[0];//no operations....
	}
	NodeList operation_list = m_root.getElementsByTagName( "operation" );
	// Entries follow document order. An operation with no name child yields an empty string, never
	// null, because getNodeValue builds its result in a StringBuffer.
	String result[] = new String[operation_list.getLength()];
	for( int i = 0; i < operation_list.getLength(); i++ ) {
	    result[i] = getNodeValue( operation_list.item(i), "name" );
	} 
	return result;
    }
    /**
     * Returns the first operation whose name text equals opname exactly, with no trimming of the
     * text. It returns null when nothing matches, including when opname is null.
     */
    public Operation getOperation( String opname ) {
	Operation result = null;
	if( m_root != null ) {
	    NodeList operation_list = m_root.getElementsByTagName( "operation" );
	    for( int i = 0; i < operation_list.getLength(); i++ ) {
		String this_opname = getNodeValue( operation_list.item(i), "name" );
		if( this_opname.equals( opname ) ) {
		    Element op = (Element)operation_list.item(i);
		    result = createOperation( op );
		    break;
		}
	    }
	}
	return result;
    }
    /**
     * Follows the same document-order and empty-name rules as getOperations.
     */
    public String[] getManagedAttributes() {
	if( m_root == null ) {
	    return new String[0];//no attributes....
	}
	NodeList attr_list = m_root.getElementsByTagName( "managed_attribute" );
	String result[] = new String[attr_list.getLength()];
	for( int i = 0; i < attr_list.getLength(); i++ ) {
	    result[i] = getNodeValue( attr_list.item(i), "name" );
	} 
	return result;
    }
    public Attribute getManagedAttribute( String attr_name ) {
	Attribute result = null;
	try {
	    if( m_root != null ) {
		NodeList attr_list = m_root.getElementsByTagName( "managed_attribute" );
		for( int i = 0; i < attr_list.getLength(); i++ ) {
		    String this_attr_name = getNodeValue( attr_list.item(i), "name" );
		    if( this_attr_name.equals( attr_name ) ) {
			Element attr = (Element)attr_list.item(i);
			result = createAttribute( attr );
			break;
		    }
		}
		// For example, asking for "size" finds an attribute named "size:x" when no attribute is
		// named exactly "size". An exact match always wins over a prefix match.
		if( result == null ) {
		    //fall back to an attribute name qualified with a ":" suffix
		    for( int i = 0; i < attr_list.getLength(); i++ ) {
			String this_attr_name = getNodeValue( attr_list.item(i), "name" );
			if( this_attr_name.startsWith( attr_name  + ":" ) ) {
			    Element attr = (Element)attr_list.item(i);
			    result = createAttribute( attr );
			    break;
			}
		    }
		}
	    }
	}catch( Exception ex ) {
	    //lookup errors yield whatever was found so far
	}
	return result;
    }
    /**
     * Name, type and description come only from direct children of op. Params are gathered from
     * every param element below op, at any depth.
     */
    private Operation createOperation( Element op ) {
	String opname = getNodeValue( op, "name" );
	String type = getNodeValue( op, "type" );
	String desc = getNodeValue( op, "description" );
	NodeList param_list = op.getElementsByTagName( "param" );
	Param[] params = new Param[param_list.getLength()];
	for( int i = 0; i < param_list.getLength(); i++ ) {
	    params[i] = createParam( param_list.item(i) );;
	}
	Operation result = new Operation( opname, type, desc, params );
	return result;
    }
    private Param createParam( Node node ) {
	String name = getNodeValue( node, "name" );
	String type = getNodeValue( node, "type" );
	String desc = getNodeValue( node, "description" );
	return  new Param( name, type, desc );
    }
    private Attribute createAttribute( Element attr ) {
	String name = getNodeValue( attr, "name" );
	String type = getNodeValue( attr, "type" );
	String desc = getNodeValue( attr, "description" );
	// As with params, property elements are collected at any depth below attr, in document order.
	NodeList prop_list = attr.getElementsByTagName( "property" );
	Property[] properties = new Property[prop_list.getLength()];
	for( int i = 0; i < prop_list.getLength(); i++ ) {
	    properties[i] = createProperty( prop_list.item(i) );;
	}
	return new Attribute( name, type, desc, properties );
    }
    private Property createProperty( Node node ) {
	String name = getNodeValue( node, "name" );
	String value = getNodeValue( node, "value" );
	return  new Property( name, value );
    }
    /** Trimmed value of the node's first child; an empty element gives an empty string. */
    private static String firstChildText( Node node ) {
	Node first = node.getFirstChild();
	return first == null ? "" : first.getNodeValue().trim();
    }
    /**
     * Concatenates the child values of every direct child whose trimmed name equals node_name. For
     * example, <name>a</name><name>b</name> gives "ab". The text itself is not trimmed, and a
     * missing child gives an empty string.
     */
    private String getNodeValue( Node parent_node, String node_name ) {
	StringBuffer result = new StringBuffer();
	NodeList node_list = parent_node.getChildNodes();
	for( int i = 0; i < node_list.getLength(); i++ ) {
	    Node node = node_list.item( i );
	    if( node.getNodeName().trim().equals( node_name ) ) {
		NodeList children = node.getChildNodes();
		for( int x = 0; x < children.getLength(); x++ ) {
		    Node value_node = children.item( x ); 
		if( value_node != null )
		    	result.append( value_node.getNodeValue() );
		}
	    }
	}
	return result.toString();
    }

}
