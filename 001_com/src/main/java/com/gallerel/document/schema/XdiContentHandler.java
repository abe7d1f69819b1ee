/*
 * Callback contract notified at element ends with a leaf flag, namespace and name, plus reset and
 * a feature query.
 */
package com.gallerel.document.schema;

public interface XdiContentHandler {
	// for notifying the handlers for Leaf elements only
	static final String NOTIFY_LEAF_ELEMENTS  = "urn:com.gallerel.document.schema.XdiContentHandler.notifyLeafElements";

	public void reset( );
	public void endElement( int node, boolean isLeaf, String nsuri, String elname ) throws XdiSchemaException;
	public boolean getFeature( String feature ) throws XdiSchemaException;
}
