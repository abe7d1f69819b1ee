/*
 * Fills a raw HashMap symbol table with the XML Schema built-in simple types, keyed by type name.
 * The base types are entered first through addBaseType, each with its own numeric code and two
 * string settings. The derived types then come from addDerivedType, which links each new node to a
 * base already in the table and returns it so facets can be set on it. Because later lookups by
 * name fetch types entered earlier, setBuiltInDatatypes must keep this order.
 */
package com.gallerel.document.schema;

import java.util.HashMap;

public class XdiDatatypes implements XdiDatatypeConstants{

    /**
     * Marks the given schema type as built and enters it in the
     * symbol table as a base schema type.
     * 
     * @return the given base type
     * @param symTbl symbol table Map
     * @param node the new base schema type
     */
    static XdiSimpleType addBaseType(HashMap symTbl, XdiSimpleType node){
       
	// Base and derived nodes get the same build status, so code reading the table can treat the
	// whole built-in set alike.
	node.setBuildStatus(25);
	
	// Enter the base type in the symbol table
	symTbl.put(node.getName(), node);

	// The node is returned so the caller can set facets on it right away, as is done for float and
	// double.
	return node;
    }

    /**
     * Creates a new schema derived type and establishes its base type.
     * 
     * @return the newly added derived type
     * @param symTbl symbol table Map
     * @param name name of the new schema derived type
     * @param base base from which this derived type is derived
     */
    static XdiSimpleType addDerivedType(HashMap symTbl,
					   String name, XdiSimpleType base)
	throws XdiSchemaException {

	// Unlike a base type, a derived node is built from its name alone; its other settings come
	// from the base set below and from the facets the caller adds.
	XdiSimpleType node; 
		
	 // create a new node
	node = new XdiSimpleType(name);

	node.setBase(base);
	// HashMap.put replaces any earlier entry under the same name, so calling this again with a
	// name already present overwrites that node.
	node.setBuildStatus(25);

	// Enter the derived type in the symbol table
	symTbl.put(name, node);

	return node;
    }

    /**
     * This function loads the built-in datatypes defined in section 3
     * ("Built-In Datatypes") of the XML Schema part 2 rec.
     */
    static void setBuiltInDatatypes(HashMap symTbl) throws XdiSchemaException{
	// base is reused as the parent for a run of derivations, while derivedType holds the node last
	// made, so passing derivedType as the base makes each new type a child of the one just before
	// it.
	XdiSimpleType base;
	XdiSimpleType derivedType;
      
	//
	// the primitive types
	//

	// First Row
		addBaseType(symTbl, new XdiSimpleType("anySimpleType",
					0,
					"", "preserve"));
		addBaseType(symTbl, new XdiSimpleType("string",
					1,
					"default", "preserve"));

	// Second Row
		addBaseType(symTbl, new XdiSimpleType("boolean",
					2,
					null, "collapse"));

		base = addBaseType(symTbl,
					new XdiSimpleType("float",
					3, null,
					"collapse"));
		// The lowest and highest finite float, rendered by Float.toString as strings such as
		// "3.4028235E38", are passed as two alternating pairs.
		base.setMinMaxFacets(new Float(-Float.MAX_VALUE).toString(),
				     new Float(Float.MAX_VALUE).toString(),
				     new Float(-Float.MAX_VALUE).toString(),
				     new Float(Float.MAX_VALUE).toString());

		base = addBaseType(symTbl,
					new XdiSimpleType("double",
					4,
					null, "collapse"));
		// Same as for float, but with the double range, about 1.7976931348623157E308 either way.
		base.setMinMaxFacets(new Double(-Double.MAX_VALUE).toString(),
				     new Double(Double.MAX_VALUE).toString(),
				     new Double(-Double.MAX_VALUE).toString(),
				     new Double(Double.MAX_VALUE).toString());

                addBaseType(symTbl,
						new XdiSimpleType("decimal",
						5,
						null, "collapse"));

		addBaseType(symTbl, new XdiSimpleType("duration",
					6, null,
					"collapse"));
	
    	// Third Row
		addBaseType(symTbl, new XdiSimpleType("anyURI",
					8,
					"anyURI", "collapse"));

		addBaseType(symTbl, new XdiSimpleType("QName",
					12,
					"QName", "collapse"));
		addBaseType(symTbl, new XdiSimpleType("NOTATION",
					13,
					"NOTATION", "collapse"));

    	// Fourth Row
		addBaseType(symTbl, new XdiSimpleType("dateTime", 
				      14,
				      "dateTime","collapse"));
		addBaseType(symTbl, new XdiSimpleType("time", 
				      14, "time","collapse"));
		addBaseType(symTbl, new XdiSimpleType("date", 
				      15, "date",
				      "collapse"));
		addBaseType(symTbl, new XdiSimpleType("gYearMonth",
					15,
					"gYearMonth", "collapse"));
		addBaseType(symTbl, new XdiSimpleType("gYear",
					15,
					"gYear", "collapse"));
		addBaseType(symTbl, new XdiSimpleType("gMonthDay",
					15,
					"gMonthDay", "collapse"));
		addBaseType(symTbl, new XdiSimpleType("gDay",
					15,
					"gDay", "collapse"));
		addBaseType(symTbl, new XdiSimpleType("gMonth", 
					15,
					"gMonth","collapse"));
    
    	// Fifth Row
		addBaseType(symTbl, new XdiSimpleType("hexBinary",
					16, null, "collapse"));
		addBaseType(symTbl, new XdiSimpleType("base64Binary",
					17,
					null, "collapse"));

	//
	// Now derive the rest of the datatypes
	//
	base = (XdiSimpleType) symTbl.get("string");
	// These lookups by name work only because the types they fetch were entered above: string
	// here, and NCName and decimal below.
	derivedType = addDerivedType(symTbl, "normalizedString", base);
	derivedType.setFacet("productionRule", "normalizedString");
	derivedType.setFacet("whiteSpace", "replace");
	// token takes normalizedString as its base, so the chain is string, normalizedString, token.
	derivedType = addDerivedType(symTbl, "token", derivedType);
	derivedType.setFacet("productionRule", "token");
	derivedType.setFacet("whiteSpace", "collapse");

	// From here token is the base of language, Name and NMTOKEN; NCName derives from Name, and
	// NMTOKENS from NMTOKEN.
	base = derivedType;
	derivedType = addDerivedType(symTbl, "language", base);
	derivedType.setFacet("pattern",
	       "([a-zA-Z]{2}|[iI]-[a-zA-Z]+|[xX]-[a-zA-Z]{1,8})(-[a-zA-Z]{1,8})*");

	derivedType = addDerivedType(symTbl, "Name", base);
	derivedType.setFacet("productionRule", "Name");
	derivedType.setFacet("pattern", "\\i\\c*");
	derivedType = addDerivedType(symTbl, "NCName", derivedType);
	derivedType.setFacet("productionRule", "NCName");
	derivedType.setFacet("pattern", "[\\i-[:]][\\c-[:]]*");
	derivedType = addDerivedType(symTbl, "NMTOKEN", base);
	derivedType.setFacet("productionRule", "NMTOKEN");
	derivedType.setFacet("pattern", "\\c+");
	derivedType = addDerivedType(symTbl, "NMTOKENS", derivedType);
	derivedType.setFacet("productionRule", "NMTOKENS");

	base = (XdiSimpleType) symTbl.get("NCName");
	// ID, IDREF and ENTITY all derive from NCName; IDREFS and ENTITIES derive from IDREF and
	// ENTITY in turn.
	derivedType = addDerivedType(symTbl, "ID", base);
	derivedType.setFacet("productionRule", "ID");
	derivedType = addDerivedType(symTbl, "IDREF", base);
	derivedType.setFacet("productionRule", "IDREF");
	derivedType = addDerivedType(symTbl, "IDREFS", derivedType);
	derivedType.setFacet("productionRule", "IDREFS");

	derivedType = addDerivedType(symTbl, "ENTITY", base);
	derivedType.setFacet("productionRule", "ENTITY");
	derivedType = addDerivedType(symTbl, "ENTITIES", derivedType);
	derivedType.setFacet("productionRule", "ENTITIES");

	base = (XdiSimpleType) symTbl.get("decimal");
	derivedType = addDerivedType(symTbl, "integer", base);
	derivedType.setFacet("fractionDigits", "0");
	// integer (decimal with fractionDigits 0) becomes the shared base of nonPositiveInteger, long
	// and nonNegativeInteger.
	base = derivedType;
	derivedType = addDerivedType(symTbl, "nonPositiveInteger", base);
	derivedType.setFacet("maxInclusive", "0");
	derivedType = addDerivedType(symTbl, "negativeInteger", derivedType);
	derivedType.setFacet("maxInclusive", "-1");
	derivedType = addDerivedType(symTbl, "long", base);
	derivedType.setFacet("minInclusive", "-9223372036854775808");
	derivedType.setFacet("maxInclusive", "9223372036854775807");
	// Each signed width narrows the one before, long to int to short to byte; each sets both
	// bounds again, e.g. short takes -32768 to 32767.
	derivedType = addDerivedType(symTbl, "int", derivedType);
	derivedType.setFacet("minInclusive", "-2147483648");
	derivedType.setFacet("maxInclusive", "2147483647");
	derivedType = addDerivedType(symTbl, "short", derivedType);
	derivedType.setFacet("minInclusive", "-32768");
	derivedType.setFacet("maxInclusive", "32767");
	derivedType = addDerivedType(symTbl, "byte", derivedType);
	derivedType.setFacet("minInclusive", "-128");
	derivedType.setFacet("maxInclusive", "127");

	derivedType = addDerivedType(symTbl, "nonNegativeInteger", base);
	derivedType.setFacet("minInclusive", "0");
	// nonNegativeInteger becomes the base of positiveInteger and unsignedLong, so both keep
	// minInclusive 0 unless they set their own.
	base = derivedType;
	derivedType = addDerivedType(symTbl, "positiveInteger", base);
	derivedType.setFacet("minInclusive", "1");
	derivedType = addDerivedType(symTbl, "unsignedLong", base);
	derivedType.setFacet("maxInclusive",
				new Long(Long.MAX_VALUE).toString());
	// unsignedInt, unsignedShort and unsignedByte form a chain and set only maxInclusive, so each
	// keeps the minimum 0 from nonNegativeInteger.
	derivedType = addDerivedType(symTbl, "unsignedInt", derivedType);
	derivedType.setFacet("maxInclusive", "4294967295");
	derivedType = addDerivedType(symTbl, "unsignedShort", derivedType);
	derivedType.setFacet("maxInclusive", "65535");
	derivedType = addDerivedType(symTbl, "unsignedByte", derivedType);
	derivedType.setFacet("maxInclusive", "255");
    }
   
}
