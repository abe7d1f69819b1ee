package com.gallerel.common.xs.impl;

import com.gallerel.common.util.QName;
import com.gallerel.common.xs.TypeDefinition;

/**
 * Implementation of the XS item TypeDefinition interface that merely serves
 * as an abstract base class for more specific type definition implementations.
 *
 */
public abstract class TypeDefinitionImpl implements TypeDefinition {
	
	/**
	 * Protected so subclasses can read it directly; null for anonymous types.
	 */
	protected QName m_qname = null;

	/**
	 * @see com.gallerel.common.xs.TypeDefinition#getName()
	 */
	public QName getName() {
		return m_qname;
	}

	/**
	 * Sets the qualified name of this type definition.  If the type is anonymous,
	 * then the name is null.
	 * 
	 * @param qname The qualified name (or null) to set.
	 */
	protected void setName(QName qname) {
		m_qname = qname;
	}

}
