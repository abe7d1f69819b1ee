package com.gallerel.document.schema;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class XdiSchemaInfoSet implements XdiLConstants
{
  /**
   * Holds per-schema namespace bindings, imported schema nodes and schema-wide defaults.
   */
  XdiSchemaInfoSet()
  {
	  m_namespaceSet = new HashMap(10);
  }

  void setSchemaLocation( final String location )
  {
    m_schemaLocation = location;
  }

  String getSchemaLocation()
  {
    return m_schemaLocation;
  }

  void addNamespacePrefix( final String prefix, final String uri ) throws XdiSchemaException
  {
	  if( !XdiUtil.checkURI( uri ) ) throw new XdiSchemaException();
	  m_namespaceSet.put( prefix, uri );
	  // URIs are compared with ==, so the cached prefixes are set only when the same String
	  // instance as these literals or m_targetNS is passed, such as an interned string.
	  if( uri == "http://www.w3.org/2001/XMLSchema" )	m_xmlSchemaNSPrefix = prefix;
	  else if( uri == "http://www.gallerel.com/2001/XDISchema" )	m_xdiSchemaNSPrefix = prefix;
	  else if( uri == m_targetNS )	m_targetNSPrefix = prefix;
  }

  void setDefaultNamespace( final String uri ) throws XdiSchemaException
  {
	  if( !XdiUtil.checkURI( uri ) ) throw new XdiSchemaException();
	  m_defaultNS = uri;
  }

  /**
   * The prefix comes from bindings already added; if called before the matching
   * addNamespacePrefix, that later binding sets it.
   */
  void setTargetNS( final String uri ) {	m_targetNS = uri;	m_targetNSPrefix = getNamespacePrefix( uri );	}

  void addImportedSchemaNode( final String namespace, final XdiSchemaNode node )
  {
	  if( m_importedSchemas == null )	m_importedSchemas = new HashMap(5);
	  m_importedSchemas.put( namespace, node );
	  // identity comparison is intended here
	  if( namespace == m_defaultNS )	m_defaultSchemaNode = node;
  }

  String getXMLSchemaNSPrefix()	{ return m_xmlSchemaNSPrefix; }

  String getXDISchemaNSPrefix()	{	return m_xdiSchemaNSPrefix;	}

  String getTargetNSPrefix() {	return m_targetNSPrefix;	}

  String getNamespacePrefix( final String uri )
  {
	  String prefix, val;
	  Map.Entry entry;

	  for( final Iterator iter = m_namespaceSet.entrySet().iterator(); iter.hasNext(); )
    {
		  entry = ( Map.Entry ) iter.next();
		  prefix = ( String ) entry.getKey();
		  val = ( String ) entry.getValue();
		  // Identity comparison again: the first binding holding the same String instance wins,
		  // and HashMap order makes the choice among duplicate URIs unspecified.
		  if( val == uri )	
			  return prefix;
    }
	  return null;
  }

  String getNamespaceByPrefix( final String prefix )
  {
	  return ( String ) m_namespaceSet.get( prefix );
  }

  String getDefaultNamespace( ) {	return m_defaultNS;	}

  XdiSchemaNode getDefaultNamespaceSchemaNode( )	{	return m_defaultSchemaNode; }

  XdiSchemaNode getXdiSchemaNodeByPrefix( final String prefix )
  {
	  XdiSchemaNode schemaNode = null;

	  if( prefix == null )
	  {
		  // null indicates the default prefix.  The target namespace schema 
		  // may also be an imported schema so we need to look there first.
		  if( m_defaultNS != null )	
			  schemaNode = getXdiSchemaNodeByURI( m_defaultNS );

		  // otherwise, use the default
		  if( schemaNode == null ) 
			  schemaNode = m_defaultSchemaNode;
    }
	  // otherwise, lookup the imported schema
	  else if( m_importedSchemas != null ) 
		  schemaNode = ( XdiSchemaNode ) m_importedSchemas.get( m_namespaceSet.get( prefix ) );

	  return schemaNode;
  }

  XdiSchemaNode getXdiSchemaNodeByURI( final String targetNS )
  {
	  // Returns null if no schema has been imported yet, since the map is created
	  // lazily; the null-prefix path reaches here whenever a default namespace is set.
	  final XdiSchemaNode schemaNode = m_importedSchemas == null ? null : (XdiSchemaNode) m_importedSchemas.get( targetNS );
	  return schemaNode;
  }

  void setJustificationDefault( final String justification )	{	m_justificationDefault = justification;	}

  String getJustificationDefault( ) {	return m_justificationDefault;	}

  void setOccursEmptyContent( final String value )
  {
	  // Any value other than "true" in any case, such as "yes", sets false; a null value throws
	  // NullPointerException.
	  if ( value.equalsIgnoreCase( "true" ) )	
		  m_occursEmptyContent = true;
	  else
		  m_occursEmptyContent = false;
  }

  boolean getOccursEmptyContent()	{	return m_occursEmptyContent; }

  void setSchemaWhitespace( final String value)
  {
	  if ( value.equalsIgnoreCase( "true" ) )	
		  m_schemaWhitespace = true;
	  else
		  m_schemaWhitespace = false;
  }

  boolean getSchemaWhitespace() {	return m_schemaWhitespace;	}

  void setEscapeChar( final XdiNativeFacet escapeChar ) {		m_escapeChar = escapeChar;	}

  XdiNativeFacet getEscapeChar() { return m_escapeChar;	}

  private HashMap m_namespaceSet;
  private HashMap m_importedSchemas;
  private String m_xmlSchemaNSPrefix = null;	// Cache for speed
  private String m_xdiSchemaNSPrefix = null;    // Cache for speed
  private String m_xmlInstanceNSPrefix;
  private String m_targetNSPrefix;
  private String m_targetNS;
  private String m_defaultNS;
  private String m_schemaLocation;
  private String m_justificationDefault;
  private boolean m_occursEmptyContent;
  private boolean m_schemaWhitespace;
  private XdiNativeFacet m_escapeChar;
  private XdiSchemaNode m_defaultSchemaNode;
}//END CLASS
