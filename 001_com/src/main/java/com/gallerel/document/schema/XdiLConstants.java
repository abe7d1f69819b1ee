/*
 * Collects the integer codes and name strings shared by the xdi schema classes: node-kind codes,
 * special address and bound values, build states, and the element, attribute and value names of
 * XML Schema and of the xdi native-format facets. XdiNativeFacet and XdiNativeType implement the
 * interface so these names read unqualified. The shown code compares these strings with ==, which
 * works because equal string literals are one interned object, so a name read from input matches
 * only after String.intern().
 */
package com.gallerel.document.schema;

// Constants used in xdiSchemaLite mechanism

public interface XdiLConstants {

	// There are 13 storage types supported by xdi
	public static final int UR_TYPE 	  = 0x00; // generic/unknown headerNode
	/**
	 * Node classes store one of these codes in m_nodeType from their constructors, for example
	 * NAMED_ELEMENT in XdiNamedElement and GROUP_REF in XdiGroupReference;
	 * XdiGroupReference.getSentinelGroup records a listener only when its code is COMPLEX_TYPE or
	 * REAL_GROUP and returns null for any other code.
	 */
	public static final int COMPLEX_TYPE  = 0x01; // complexType with multiple members
	public static final int SIMPLE_TYPE	  = 0x02; // simpleType is tail of a list
	public static final int ELEMENT_REF	  = 0x03; // name ref (tagname if global element)
	public static final int NAMED_ELEMENT = 0x04; // element node with a name ref
	public static final int ATTRIBUTE	  = 0x05; // attribute node (ref is simpleType)
	/**
	 * XdiGroupReference.cloneNode does not return a copy of itself: it returns a fresh clone of
	 * the real group behind the referenced named group, or behind that group's redefiner.
	 */
	public static final int GROUP_REF	  = 0x06; // Reference to a group (NOT-TO-BE CLONED)
	public static final int NAMED_GROUP	  = 0x07; // A group is a collection of member elements
	public static final int ATTRIBUTE_GROUP = 0x08; // An attributeGroup is a collection of attributes
	public static final int SCHEMA_NODE	  = 0x09; // Represent a schema node and its namespace
	public static final int SUBSTIT_GROUP = 0x0A; // Substitution group per element
	public static final int REAL_GROUP	  = 0x0B; // Actual groups that represnt one stream per group
	/**
	 * NATIVE_TYPE below, 0x04000000, shares no bits with any code from 0x00 to 0x0C, so it can be
	 * OR-ed onto one of them and both parts still read back; XdiNativeType passes it to its
	 * superclass constructor.
	 */
	public static final int OTHER_NODE	  = 0x0C; // Uninterpreted node, that we do not fully support

	// Native type flag merged into the above types
	public static final int NATIVE_TYPE	  = 0x04000000;

	// Special ints for nodes and bytePtr values
	public static final int UNDEF	  = -3;				// An invalid but unrelated address
	/**
	 * INFINITY and INVALID are both -1, so a -1 means unbounded or invalid only according to
	 * whether the field holds a bound or an address; UNDEF and ERROR differ from both.
	 */
	public static final int ERROR	  = -2;				// Error condition encountered
	public static final int INFINITY  = -1; 			// Unbounded or unlimited
	public static final int INVALID   = -1; 			// Invalid address

	// These are the possible statuses of a node's construction.
	public static final int NEW_STATE = 17;			// Just created
	public static final int NOT_DONE  = 18;			// parts are indefinite: (in process, unfinished)
	public static final int ACCEPTED  = 19;			// Accepted, finish poses not done
	/**
	 * XdiNamedElement.finish sets FINISHING on entry and FINISHED on exit, so a recursive call
	 * that reaches an element still FINISHING returns 1 instead of recursing again, and a call on
	 * a FINISHED element returns its stored count without revisiting its type.
	 */
	public static final int FINISHING = 21;			// Finish transition
	public static final int FINISHED  = 22;			// Finished, definite type decided (definite)
	public static final int DONE	  = 25;			// After flattening, definite structure decided (in tree)

	// Various common strings
	public static final String _xdiSchemaNS				= "http://www.gallerel.com/2001/XDISchema";
	public static final String _xmlSchemaNS				= "http://www.w3.org/2001/XMLSchema";
	public static final String _xmlSchemaInstanceNS		= "http://www.w3.org/2001/XMLSchema-instance";
	public static final String _xmlSchema2001Location	= "http://www.w3.org/2001/XMLSchema.xsd";

	/**
	 * Local names of XML Schema elements; as with every string here, a candidate must be interned
	 * before == can match it.
	 */
	public static final String _all 				= "all";
	public static final String _annotation 			= "annotation";
	public static final String _any 				= "any";
	public static final String _appinfo 			= "appinfo";
	public static final String _anyAttribute 		= "anyAttribute";	
	public static final String _attributeGroup 		= "attributeGroup";
	public static final String _attribute 			= "attribute";	
	public static final String _choice 				= "choice";
	public static final String _complexContent 		= "complexContent";
	public static final String _complexType 		= "complexType";
	public static final String _documentation 		= "documentation";
	public static final String _element 			= "element";
	public static final String _enumeration 		= "enumeration";
	public static final String _extension 			= "extension";
	public static final String _field 				= "field";
	public static final String _group 				= "group";
	public static final String _import 				= "import";
	public static final String _include 			= "include";
	public static final String _key 				= "key";
	public static final String _keyref 				= "keyref";
	/**
	 * _length also names the native length facet, which XdiNativeType.setFacet stores after
	 * converting a string value to a number.
	 */
	public static final String _length 				= "length";
	public static final String _list 				= "list";
	public static final String _maxInclusive 		= "maxInclusive";
	public static final String _maxExclusive 		= "maxExclusive";
	public static final String _maxLength 			= "maxLength";
	public static final String _minInclusive 		= "minInclusive";
	public static final String _minExclusive 		= "minExclusive";
	public static final String _minLength 			= "minLength";
	public static final String _pattern 			= "pattern";
	public static final String _redefine 			= "redefine";
	public static final String _restriction 		= "restriction";
	public static final String _schema 				= "schema";
	public static final String _selector 			= "selector";
	public static final String _sequence 			= "sequence";
	public static final String _simpleContent 		= "simpleContent";
	public static final String _simpleType 			= "simpleType";
	public static final String _union 				= "union";
	public static final String _unique 				= "unique";
	public static final String _whiteSpace 			= "whiteSpace";
	public static final String _totalDigits 		= "totalDigits";
	public static final String _fractionDigits 		= "fractionDigits";

	// xdiFacet elements
	public static final String _xdi 				= "xdi";
	/**
	 * XdiNativeType.setFacet accepts startDelim, endDelim, childStartDelim, childEndDelim,
	 * datetimeFormat, notation, padding, justification, offset, length, base, nativeOccurs,
	 * minTotalDigit and maxTotalDigit, and throws XdiSchemaException for any other name that
	 * reaches its last branch.
	 */
	public static final String _startDelim			= "startDelim";
	public static final String _endDelim 			= "endDelim";
	public static final String _childStartDelim		= "childStartDelim";
	public static final String _childEndDelim 		= "childEndDelim";
	/**
	 * _nativeType is also the facet-type tag that XdiNativeFacet.equals checks before comparing
	 * the nested XdiNativeType objects.
	 */
	public static final String _nativeType			= "nativeType";
	public static final String _nativeOccurs 		= "nativeOccurs";
	public static final String _offset 				= "offset";
	/**
	 * _setBase and _base hold the same literal, so they are one interned object and either
	 * constant matches the name base.
	 */
	public static final String _setBase 			= "base";
	public static final String _occursEmptyContent 	= "occursEmptyContent";
	public static final String _schemaWhitespace 	= "schemaWhitespace";
	public static final String _justificationDefault= "justificationDefault";
	public static final String _justification 		= "justification";
	/**
	 * _right and _left are the only justification values setFacet accepts; a new XdiNativeType
	 * starts right-justified.
	 */
	public static final String _right 				= "right";
	public static final String _left 				= "left";
	public static final String _padding 			= "padding";
	/**
	 * setFacet rewrites a padding facet whose string is exactly space to a single blank character.
	 */
	public static final String _space 				= "space";
	public static final String _param 				= "param";
	public static final String _xmlContent 			= "xmlContent";
	public static final String _xsd 				= "xsd";
	public static final String _datetimeFormat		= "datetimeFormat";
	public static final String _decimalFormat		= "decimalFormat";
	/**
	 * These constants are named after the decimal facets but hold the strings notation,
	 * minTotalDigit and maxTotalDigit, which are the names setFacet compares against.
	 */
	public static final String _decimalNotation		= "notation";
	public static final String _decimalMinDigit		= "minTotalDigit";
	public static final String _decimalMaxDigit		= "maxTotalDigit";
	public static final String _escapeChar			= "escapeChar";

	// Conditional production
	public static final String VALIDATION		    = "validation";
	public static final String OCCURS 			    = "occurs";
	public static final String SCRIPT			    = "script";
	public static final String SCRIPT_LANGUAGE		= "language";
	public static final String OCCURS_RULES		    = "occursRules";
	public static final String OCCURSRULES_EMPTY_CONTENT = "emptyContent";
	public static final String PREREQUISITE 		= "prerequisite";
	public static final String RULE 				= "rule";
	public static final String NODELIST 			= "nodelist";
	public static final String NODE 				= "node";

	// Attribute names
	public static final String _abstract 			= "abstract";
	/**
	 * Attribute names as they appear in XML Schema documents; _xmlns is the prefix that the XML
	 * Namespaces recommendation reserves for namespace declarations.
	 */
	public static final String _attributeFormDefault= "attributeFormDefault";
	public static final String _base 				= "base";
	public static final String _block 				= "block";
	public static final String _blockDefault 		= "blockDefault";
	public static final String _default 			= "default";
	public static final String _elementFormDefault 	= "elementFormDefault";
	public static final String _final 				= "final";
	public static final String _finalDefault 		= "finalDefault";
	public static final String _fixed 				= "fixed";
	public static final String _form 				= "form";
	public static final String _id 					= "id";
	public static final String _itemType 			= "itemType";
	public static final String _lang 				= "lang";
	public static final String _memberTypes 		= "memberTypes";
	public static final String _maxOccurs 			= "maxOccurs";
	public static final String _minOccurs 			= "minOccurs";
	public static final String _mixed 				= "mixed";
	public static final String _name 				= "name";
	public static final String _value 				= "value";
	public static final String _namespace			= "namespace";
	public static final String _noNamespaceSchemaLocation =	"noNamespaceSchemaLocation";
	public static final String _nil 				= "nil";
	public static final String _nillable 			= "nillable";
	public static final String _processContents		= "processContents";
	public static final String _public 				= "public";
	public static final String _ref 				= "ref";
	public static final String _refer 				= "refer";
	public static final String _schemaLocation 		= "schemaLocation";
	public static final String _source 				= "source";
	public static final String _substitutionGroup 	= "substitutionGroup";
	public static final String _system 				= "system";
	public static final String _targetNamespace 	= "targetNamespace";
	public static final String _type 				= "type";
	public static final String _use 				= "use";
	public static final String _version 			= "version";
	public static final String _xpath 				= "xpath";
	public static final String _xmlns 				= "xmlns";
	
	// Attribute values
	public static final String _qualified 			= "qualified";
	public static final String _unqualified 		= "unqualified";
	public static final String _nall 				= "#all";
	public static final String _unbounded 			= "unbounded";
	public static final String _prohibited 			= "prohibited";
	public static final String _optional 			= "optional";
	public static final String _required 			= "required";
	public static final String _substitution 		= "substitution";
	public static final String _skip 				= "skip";
	public static final String _lax 				= "lax";
	public static final String _strict 				= "strict";
	public static final String _nnany 				= "##any";
	public static final String _nnother 			= "##other";
	public static final String _nnlocal 			= "##local";
	public static final String _nntargetNS 			= "##targetNamespace";
	/**
	 * XdiNamedElement.setNillable compares its argument with _true by identity, so only an
	 * interned true switches nillable on, and any other value leaves it as it was.
	 */
	public static final String _true 				= "true";
	public static final String _false 				= "false";

	// Whitespace values
	public static final String _preserve			= "preserve";	
	public static final String _replace				= "replace";
	public static final String _collapse			= "collapse";

	// These are the two reserved namespace/prefix's
	public static final String _undef = "#undef";
	public static final String _empty = "empty";

	// Reserved Attributes
	public static final String _attrTag = "#attr";
}
