package com.gallerel.common.xs.impl;

import com.gallerel.common.util.QName;
import com.gallerel.common.xs.ElementDecl;
import com.gallerel.common.xs.TypeDefinition;

/**
 * Implementation of the ElementDecl interface for access to schema element
 * declarations.
 *
 */
public class ElementDeclImpl implements ElementDecl {
	
	private QName m_qname = null;
	/**
	 * -1 marks a category never set, matching the value getContentTypeCategory gives for unknown
	 * content types.
	 */
	private short m_type = -1;
	private TypeDefinition m_typeDefinition = null;
	/**
	 * Stays null when the declaration has no default.
	 */
	private String m_defaultValue = null;

	/**
	 * Constructor for the element declaration that sets the element name.
	 * 
	 * @param qname Qualified name of the element.
	 */
	protected ElementDeclImpl(QName qname) {
		// The name is kept exactly as the caller passed it, including its namespace, even though
		// the lookup used only the local part.
		m_qname = qname;
	}
	
	/**
	 * @see com.gallerel.common.xs.ElementDecl#getName()
	 */
	public QName getName() {
		return m_qname;
	}

	/**
	 * Returns the content type category of the element's type. 
	 * 
	 * @see com.gallerel.common.xs.ElementDecl#getTypeCategory()
	 */
	public short getTypeCategory() {
		return m_type;
	}

	/**
	 * @see com.gallerel.common.xs.ElementDecl#getTypeDefinition()
	 */
	public TypeDefinition getTypeDefinition() {
		// Null when the declaration had no type definition.
		return m_typeDefinition;
	}
	
	/**
	 * @see com.gallerel.common.xs.ElementDecl#getDefaultValue()
	 */
	public String getDefaultValue() {
		return m_defaultValue;
	}
	
	/** 
	 * Sets the content type category of the element's type.  
	 * 
	 * @param type The content type category.
	 */
	protected void setTypeCategory(short type) {
		// Expected values are those of XMLSchemaImpl.getContentTypeCategory: 0, 1, 2, 3, 4 or -1.
		m_type = type;
	}
	
	/**
	 * Sets the declaration for the element type, which may be a simple
	 * type or a complex type.  If there is no type for this element, then 
	 * this should be null.
	 * 
	 * @param typeDef The element's type.
	 */
	protected void setTypeDefinition(TypeDefinition typeDef) {
		m_typeDefinition = typeDef;
	}
	
	/**
	 * Sets the default value of the element.
	 * 
	 * @param value The default value, or null if there is none.
	 */
	protected void setDefaultValue(String value) {
		m_defaultValue = value;
	}

}
