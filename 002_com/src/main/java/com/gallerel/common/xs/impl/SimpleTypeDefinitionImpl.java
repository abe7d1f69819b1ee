package com.gallerel.common.xs.impl;

import com.gallerel.common.util.QName;
import com.gallerel.common.xs.SimpleTypeDefinition;
import com.gallerel.common.xs.XMLSchema;

import org.apache.xerces.impl.dv.xs.XSSimpleTypeDecl;

/**
 * Implementation of the XS simple type definition that merely wraps the
 * equivalent Xerces type definition to provide additional methods.
 *
 */
public class SimpleTypeDefinitionImpl extends TypeDefinitionImpl implements SimpleTypeDefinition {

	/**
	 * Never null after construction; getBasePrimitiveType dereferences it on every call.
	 */
	private XSSimpleTypeDecl m_decl = null;
	
	/**
	 * Constructor for the simple type definition.
	 * 
	 * @param decl Xerces simple type declaration for this object.
	 */
	protected SimpleTypeDefinitionImpl(XSSimpleTypeDecl decl) {
		// No name is set here, so getName is null unless a caller such as
		// XMLSchemaImpl.getTypeDefinition sets one afterwards.
		m_decl = decl;
	}

	/**
	 * Returns true for purposes of consistency checking, since this is a 
	 * simple type, as opposed to a complex type with simple content.
	 * 
	 * @see com.gallerel.common.xs.TypeDefinition#isSimpleType()
	 */
	public boolean isSimpleType() {
		return true;
	}
	
	/**
	 * Returns the schema type name for the primitive base type of this type.
	 * 
	 * @see com.gallerel.common.xs.SimpleTypeDefinition#getBasePrimitiveType()
	 */
	public QName getBasePrimitiveType() {
		// Xerces primitive kinds, from string (1) to NOTATION (19)
		switch (m_decl.getPrimitiveKind()) {
			case 1: return XMLSchema.STRING_TYPE;
			case 2: return XMLSchema.BOOLEAN_TYPE;
			case 3: return XMLSchema.DECIMAL_TYPE;
			case 4: return XMLSchema.FLOAT_TYPE;
			case 5: return XMLSchema.DOUBLE_TYPE;
			case 6: return XMLSchema.DURATION_TYPE;
			case 7: return XMLSchema.DATETIME_TYPE;
			case 8: return XMLSchema.TIME_TYPE;
			case 9: return XMLSchema.DATE_TYPE;
			case 10: return XMLSchema.GYEARMONTH_TYPE;
			case 11: return XMLSchema.GYEAR_TYPE;
			case 12: return XMLSchema.GMONTHDAY_TYPE;
			case 13: return XMLSchema.GDAY_TYPE;
			case 14: return XMLSchema.GMONTH_TYPE;
			case 15: return XMLSchema.HEXBINARY_TYPE;
			case 16: return XMLSchema.BASE64BINARY_TYPE;
			case 17: return XMLSchema.ANYURI_TYPE;
			case 18: return XMLSchema.QNAME_TYPE;
			case 19: return XMLSchema.NOTATION_TYPE;
			default:
				// Kinds outside 1 to 19 map to ID only when the type is an ID type; any other kind
				// throws, so callers must expect a RuntimeException.
				if (m_decl.isIDType())
					return XMLSchema.ID_TYPE;
				throw new RuntimeException("Unrecognized primitive type: " + m_decl.getPrimitiveKind());
		}
	}

}
