package com.gallerel.webservices.wsdl.util;

import com.gallerel.common.util.QName;

/**
 * Element names of the CORBA binding extension and of its type mapping.
 */
public interface CORBAConstants {
	/**
	 * Every element name below is in this namespace. A document must use exactly this URI for them
	 * to match.
	 */
	public static final String NU_WSDL_CORBA = "http://schemas.gallerel.com/bindings/corba";

	public final static QName NE_CORBA_BINDING = new QName(NU_WSDL_CORBA, "binding");
	public final static QName NE_CORBA_OPERATION = new QName(NU_WSDL_CORBA, "operation");
	public final static QName NE_CORBA_PARAM = new QName(NU_WSDL_CORBA, "param");
	public final static QName NE_CORBA_RETURN = new QName(NU_WSDL_CORBA, "return");
	public final static QName NE_CORBA_RAISES = new QName(NU_WSDL_CORBA, "raises");
	public final static QName NE_CORBA_ADDRESS = new QName(NU_WSDL_CORBA, "address");
	public final static QName NE_CORBA_POLICY = new QName(NU_WSDL_CORBA, "policy");
	/**
	 * WSDLDefinitionsHandler registers typeMapping as a direct child of definitions.
	 */
	public final static QName NE_CORBA_TYPEMAPPING = new QName(NU_WSDL_CORBA, "typeMapping");
	public final static QName NE_CORBA_STRUCT = new QName(NU_WSDL_CORBA, "struct");
	public final static QName NE_CORBA_STRUCT_MEM = new QName(NU_WSDL_CORBA, "member");
	public final static QName NE_CORBA_UNION = new QName(NU_WSDL_CORBA, "union");
	/**
	 * Local names must match the documents exactly: unionbranch is all lower case, while
	 * typeMapping and anonsequence follow their own spellings.
	 */
	public final static QName NE_CORBA_UNION_BRANCH = new QName(NU_WSDL_CORBA, "unionbranch");
	public final static QName NE_CORBA_UNION_CASE = new QName(NU_WSDL_CORBA, "case");
	public final static QName NE_CORBA_ALIAS = new QName(NU_WSDL_CORBA, "alias");
	public final static QName NE_CORBA_SEQUENCE = new QName(NU_WSDL_CORBA, "sequence");
	public final static QName NE_CORBA_ANONSEQUENCE = new QName(NU_WSDL_CORBA, "anonsequence");
	public final static QName NE_CORBA_ARRAY = new QName(NU_WSDL_CORBA, "array");
	public final static QName NE_CORBA_ANONARRAY = new QName(NU_WSDL_CORBA, "anonarray");
	public final static QName NE_CORBA_ENUM = new QName(NU_WSDL_CORBA, "enum");
	public final static QName NE_CORBA_ENUMERATOR = new QName(NU_WSDL_CORBA, "enumerator");
	public final static QName NE_CORBA_FIXED = new QName(NU_WSDL_CORBA, "fixed");
	public final static QName NE_CORBA_ANONFIXED = new QName(NU_WSDL_CORBA, "anonfixed");
	public final static QName NE_CORBA_CONST = new QName(NU_WSDL_CORBA, "const");
	public final static QName NE_CORBA_ANONSTRING = new QName(NU_WSDL_CORBA, "anonstring");
	public final static QName NE_CORBA_ANONWSTRING = new QName(NU_WSDL_CORBA, "anonwstring");
	public final static QName NE_CORBA_EXCEPTION = new QName(NU_WSDL_CORBA, "exception");
}
