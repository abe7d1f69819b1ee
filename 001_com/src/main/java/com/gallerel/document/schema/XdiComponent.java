/*
 * Base for schema components holding an interned string value and an optional link to another
 * component; linking a component also flags the target as referenced.
 */
package com.gallerel.document.schema;

abstract class XdiComponent extends XdiNode {

	protected boolean m_referenced;
	protected String  m_value;

	protected XdiComponent m_ref;

	XdiComponent( ) {
		m_referenced = false;
		m_value = "";
		m_ref = null;
	}

	/**
	 * A copy shares the source's m_ref object instead of cloning it.
	 */
	protected XdiComponent(XdiComponent src, NodeAssocList domnodes) {
		super(src);
		m_referenced = src.m_referenced;
		m_value = src.m_value;
		m_ref = src.m_ref;
	}

	String getValue( ) {
		return m_value;
	}

	void setValue( String val ) {
		m_value = val.intern();
	}

	boolean getReferenced( ) {
		return m_referenced;
	}

	void setReferenced( ) {
		m_referenced = true;
	}

	XdiComponent getRef( ) {
		return m_ref;
	}

	void setRef( XdiComponent ref ) {
		m_ref = ref;
		ref.setReferenced( );
	}
} // XdiComponent
