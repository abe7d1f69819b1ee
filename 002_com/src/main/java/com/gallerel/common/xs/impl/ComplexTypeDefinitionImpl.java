package com.gallerel.common.xs.impl;

import com.gallerel.common.util.QName;
import com.gallerel.common.xs.ComplexTypeDefinition;

import org.apache.xerces.impl.xs.XSComplexTypeDecl;

/**
 * Implementation of the XS complex type definition that merely wraps the
 * equivalent Xerces type definition to provide additional methods.
 *
 */
public class ComplexTypeDefinitionImpl extends TypeDefinitionImpl implements ComplexTypeDefinition {

	/**
	 * Never null after construction; getTypeCategory dereferences it through
	 * XMLSchemaImpl.getContentTypeCategory.
	 */
	private XSComplexTypeDecl m_typeInfo = null;
	
	/**
	 * Constructor for the complex type definition.
	 * 
	 * @param typeInfo Xerces complex type definition for this object.
	 */
	protected ComplexTypeDefinitionImpl(XSComplexTypeDecl typeInfo) {
		m_typeInfo = typeInfo;
		// Anonymous complex types have no name, so the name stays null rather than becoming a
		// QName with a null local part.
		if (m_typeInfo.getName() != null)
			setName(new QName(m_typeInfo.getNamespace(), m_typeInfo.getName()));
	}

	/**
	 * Returns false for purposes of consistency, since this is a complex type.
	 * 
	 * @see com.gallerel.common.xs.TypeDefinition#isSimpleType()
	 */
	public boolean isSimpleType() {
		return false;
	}

	/**
	 * Returns the content type category of this type.
	 * 
	 * @see com.gallerel.common.xs.ComplexTypeDefinition#getTypeCategory()
	 */
	public short getTypeCategory() {
		// Yields 0, 1, 2, 3, 4 or -1; a complex type with simple content also yields 4, same as a
		// simple type.
		return XMLSchemaImpl.getContentTypeCategory(m_typeInfo);
	}
}
