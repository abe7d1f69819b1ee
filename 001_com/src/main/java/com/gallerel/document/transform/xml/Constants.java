/*
 * Collects the string keys, namespace URIs, prefixes, qualified names and element and attribute
 * names shared by the XML transformation classes, plus two int values. As interface fields they
 * are implicitly public static final. Classes either implement the interface to use the names
 * unqualified, as ChoiceRule does, or refer to them through Constants, as AttributeSchemaMapRule
 * does for MANDATORY_ATTRIB. The compiler inlines such constants into the classes that use them,
 * so changing a value requires recompiling every user.
 */
package com.gallerel.document.transform.xml;

public interface Constants
{
    ////////////////////////////////////////////////////////////////////////
    // Mapping specification types
    ////////////////////////////////////////////////////////////////////////
    String  MAPPING_SPECIFICATION = "mapping";
    /**
     * These type names are separate values from the MAPPING_SPECIFICATION name above.
     */
    String  XML_SCHEMA = "XMLSchema";
    String  XML_DTD = "XMLDTD";
    String  XDI_TEMPLATE = "XDITemplate";

    ////////////////////////////////////////////////////////////////////////
    // Strings related to sharedObjects.
    ////////////////////////////////////////////////////////////////////////
    String  SOURCE_TEMPLATE_PARAM = "sourceTemplate";
    /**
     * Keys for sharedObjects parameters, with source and destination entries paired for both
     * templates and documents.
     */
    String  DEST_TEMPLATE_PARAM = "destTemplate";
    String  SOURCE_DOCUMENT_PARAM = "sourceDocument";
    String  DEST_DOCUMENT_PARAM = "targetDocument";
    String  MAPPING_SPEC_URI_PARAM = "mappingSpecURI";
    String  VALIDATE_OUTPUT_PARAM = "validateOutput";
    String  NORMALIZE_TEXT_PARAM = "normalizeText";

    ////////////////////////////////////////////////////////////////////////
    // Strings related to namespaces and prefixes.
    ////////////////////////////////////////////////////////////////////////
    String  SCHEMA_INSTANCE_NAMESPACE = "http://www.w3.org/2001/XMLSchema-instance";
    /**
     * Two XML Schema namespaces are kept: the older 1999 one and the 2001 one. Because each is a
     * separate constant, matching either namespace requires comparing against both.
     */
    String  SCHEMA_1999_NAMESPACE = "http://www.w3.org/1999/XMLSchema";
    String  SCHEMA_NAMESPACE = "http://www.w3.org/2001/XMLSchema";
    String  XSL_NAMESPACE = "http://www.w3.org/1999/XSL/Transform";
    /**
     * The xmlns namespace is the one reserved for namespace declaration attributes, and the xml
     * namespace is the one bound to the xml prefix.
     */
    String  XMLNS_NAMESPACE = "http://www.w3.org/2000/xmlns/";
    String  XML_NAMESPACE = "http://www.w3.org/XML/1998/namespace";
    /**
     * These two entries are Xalan's extension namespace and Xalan's Java extension namespace.
     */
    String  XALAN_EXT_NAMESPACE = "http://xml.apache.org/xslt";
    String  XALAN_JAVA_NAMESPACE = "http://xml.apache.org/xslt/java";
    String  SCHEMA_MAP_NAMESPACE = "http://www.gallerel.com/xmlns/2001/mapping";
    String  MAPPING_TEMPLATE_NAMESPACE = "http://www.gallerel.com/xmlns/2001/MappingTemplate";
    String  NFEXTENSIONS_NAMESPACE = "http://www.gallerel.com/xmlns/2001/mapping/XSLTExtensions";
   	String	NFEXT_CLASS_NAMESPACE = "xalan://com.gallerel.document.transform.xml.NFExtensions";
    String  XDI_SCHEMA_NAMESPACE = "http://www.gallerel.com/2001/XDISchema";
   	/**
   	 * Each _DECL value is "xmlns:" followed by the matching prefix, so a prefix constant and its
   	 * declaration must change together.
   	 */
   	String	SCHEMA_NAMESPACE_PREFIX = "xsd";
   	String	SCHEMA_NAMESPACE_DECL = "xmlns:xsd";
   	String	SCHEMA_INSTANCE_NAMESPACE_PREFIX = "xsi";
   	String	XML_NAMESPACE_PREFIX = "xml";
    String  XML_NAMESPACE_DECL = "xmlns:xml";
    String  ITEXT_NAMESPACE_PREFIX = "it";
   	String	NFEXT_NAMESPACE_PREFIX = "nf";
    String  ITLOOKUP_NAMESPACE_PREFIX = "itlookup";
    String  NFLOOKUP_NAMESPACE_PREFIX = "nflookup";
    String  MAPPING_TEMPLATE_NAMESPACE_DECL = "xmlns:nfmap";
    String  XMLNS = "xmlns";

    ////////////////////////////////////////////////////////////////////////
    // Strings to extend assisted mapping.
    ////////////////////////////////////////////////////////////////////////
   	String	NAMESPACE_SCHEMA = "namespace.xsd";

    ////////////////////////////////////////////////////////////////////////
    // Strings related to the document locale.
    ////////////////////////////////////////////////////////////////////////
   	String	LOCALE_LANGUAGE = "locale.language";
   	/**
   	 * These keys, like LOCALE_LANGUAGE above, are dotted names, unlike the URI-shaped keys used
   	 * for user-defined functions.
   	 */
   	String	LOCALE_COUNTRY = "locale.country";
   	String	LOCALE_VARIANT = "locale.variant";
   	String	LOCALE_ENCODING = "locale.encoding";
    String  LOCALE_TIME_ZONE = "locale.time.zone";

    ////////////////////////////////////////////////////////////////////////
    // Strings related to mapping rule handlers.
    ////////////////////////////////////////////////////////////////////////
   	String	NF_XREF_HANDLER = "com.gallerel.xdiserver.xmltransformer.NFXRefHandler";
   	/**
   	 * Handler class names are plain strings naming classes in another package, so the compiler
   	 * does not check that those classes exist or that the names stay in step with them.
   	 */
   	String	NF_LOOKUP_HANDLER = "com.gallerel.xdiserver.xmltransformer.NFLookupHandler";
   	String	NF_BIZRULE_HANDLER = "com.gallerel.xdiserver.xmltransformer.NFBusinessRuleHandler";
   	String	NF_WFGLOBAL_HANDLER = "com.gallerel.xdiserver.xmltransformer.NFWFGlobalHandler";
   	/**
   	 * Rule parameter keys; every value differs from the others, so they can share one key space
   	 * without clashing.
   	 */
   	String	RULE_PARAM_TRADING_PARTNER = "tradingPartner";
   	String	RULE_PARAM_SOURCE_STANDARD = "sourceStandard";
   	String	RULE_PARAM_TARGET_STANDARD = "targetStandard";
   	String	RULE_PARAM_ASSIGNMENT_ID = "processflowAssignmentID";
   	String	RULE_PARAM_XREFLOOKUP_TABLE_NAME = "xrefLookupTableName";
   	String	RULE_PARAM_XREFLOOKUP_CATEGORY = "xrefLookupCategory";
   	String	RULE_PARAM_XREFLOOKUP_KEY = "xrefLookupKey";
   	String	RULE_PARAM_BIZRULE_NAME = "businessRuleName";
   	String	RULE_PARAM_BIZRULE_INPUT_PARAMS = "businessRuleInputParameters";
   	String	RULE_PARAM_XMLTRANSFORMERTASK = "xmlTransformerTaskInstance";
   	String	RULE_PARAM_WFGLOBAL_VAR_NAME = "wfGlobalVariableName";
   	String	RULE_PARAM_WFGLOBAL_VAR_VALUE = "wfGlobalVariableValue";

    ////////////////////////////////////////////////////////////////////////
    // Strings related to property file and custom functions.
    ////////////////////////////////////////////////////////////////////////
   	String	USER_DEFINED_FUNCTION_DIR =
      "http://www.gallerel.com/document/transform/xml/properties/user.defined.function.dir";
   	/**
   	 * Both function keys have the form of URIs rather than dotted names.
   	 */
   	String	USER_DEFINED_FUNCTION_PACKAGE =
      "http://www.gallerel.com/document/transform/xml/properties/user.defined.function.package";

   	/**
   	 * Output keys come in pairs: a public and a system identifier for a DTD, and a namespace URI
   	 * and a system identifier for a schema.
   	 */
   	String	OUTPUT_DTD_PUBLICID = "output.dtd.public_id";
   	String	OUTPUT_DTD_SYSTEMID = "output.dtd.system_id";
   	String	OUTPUT_SCHEMA_NSURI = "output.schema.namespace_uri";
   	String	OUTPUT_SCHEMA_SYSTEMID = "output.schema.system_id";

    ////////////////////////////////////////////////////////////////////////
    // Mapping DTD element names.
    ////////////////////////////////////////////////////////////////////////
   	String	NF_RULE_ELEM = "nf:rule";
   	/**
   	 * NF_RULE_ELEM above carries the nf prefix of NFEXT_NAMESPACE_PREFIX, while these two names
   	 * are unprefixed.
   	 */
   	String	TXSET_ELEM = "transaction_set";
   	String	LOOP_ELEM = "loop";

   	/**
   	 * Attribute names are kept apart from element names even where the values coincide. Choice,
   	 * loop and sequence each appear as both an element constant and an attribute constant, so
   	 * renaming one role does not touch the other.
   	 */
   	String	CHOICE_ATTRIB = "choice";
   	String	DATATYPE_ATTRIB = "datatype";
   	String	DEFAULT_ATTRIB = "default";
   	String	FGROUP_ATTRIB = "fgroup";
   	String	ID_ATTRIB = "id";
   	String	INSTANCES_ATTRIB = "instances";
   	String	LOOP_ATTRIB = "loop";
   	String	LOOPREF_ATTRIB = "loopref";
   	String	MANDATORY_ATTRIB = "mandatory";
    /**
     * Has the same value as MAPPING_SPECIFICATION but is a separate constant.
     */
    String  MAPPING_ATTRIB = "mapping";
   	String	NAME_ATTRIB = "name";
   	String	NUMBER_ATTRIB = "number";
   	String	RETAIN_ATTRIB = "retain";
   	String	SEQUENCE_ATTRIB = "sequence";
   	String	STANDARD_ATTRIB = "standard";
   	String	TARGET_FORMAT_ATTRIB = "xdiTargetFormat";
   	String	TYPE_ATTRIB = "type";
    String  USED_ATTRIB = "used";
   	String	XDI_HEADER_ATTRIB = "xdiHeader";
   	/**
   	 * A prefix for building attribute names rather than a full name; its trailing dot separates it
   	 * from the user part.
   	 */
   	String	USER_ATTRIB_PREFIX = "xdiUser.";

    ////////////////////////////////////////////////////////////////////////
    // Mapping template elements and attributes.
    ////////////////////////////////////////////////////////////////////////
   	String	MATCH_ATTRS_ATTRIB = "matchAttributes";
    /**
     * xml:lang belongs to the reserved xml namespace, and "en" is the English language tag.
     */
    String  XML_LANG_QNAME = "xml:lang";
    String  XML_LANG_DEFAULT_VALUE = "en";

    ////////////////////////////////////////////////////////////////////////
    // Mapping specification elements and attributes.
    ////////////////////////////////////////////////////////////////////////
   	String	MAPINFO_ELEM = "mapinfo";
    String  MAPPING_RULE_ELEM = "rule";
    String  SOURCE_DOC_ELEM = "srcdoc";
    String  TARGET_DOC_ELEM = "destdoc";
    String  SCRIPT_ELEM = "script";

   	String	IMPORT_ELEM = "import";
    /**
     * IMPORT_QNAME and ATTRIBUTE_QNAME join the xsd prefix to the IMPORT_ELEM and ATTRIBUTE_ELEM
     * local names.
     */
    String  IMPORT_QNAME = "xsd:import";
    String  DOC_NAME_ATTRIB = "docName";
    String  LANGUAGE_ATTRIB = "language";
    String  ROOT_NAME_ATTRIB = "rootName";
    String  SCHEMA_LOCATION_ATTRIB = "schemaLocation";
   	String	NAMESPACE_ATTRIB = "namespace";
   	String	SOURCE_PATH_ATTRIB = "srcPath";
   	String	TARGET_PATH_ATTRIB = "destPath";
   	String	TARGET_SCEHMA_ATTRIB = "targetSchema";
   	String	TARGET_ROOT_NAME_ATTRIB = "targetRootName";
   	String	UUID_ATTRIB = "uuid";
   	String	VERSION_ATTRIB = "version";
   	/**
   	 * Matches the script language that AttributeSchemaMapRule.toString writes literally as
   	 * language="XSLT".
   	 */
   	String	XSLT_LANGUAGE = "XSLT";

    ////////////////////////////////////////////////////////////////////////
    // Schema elements and attributes.
    ////////////////////////////////////////////////////////////////////////
   	String	USE_ATTRIB = "use";
   	/**
   	 * Values of the XML Schema use attribute on attribute declarations.
   	 */
   	String	OPTIONAL = "optional";
   	String	REQUIRED = "required";
   	String	PROHIBITED = "prohibited";
   	String	FIXED_ATTRIB = "fixed";
   	String	MIXED_ATTRIB = "mixed";
   	/**
   	 * These are the XML Schema minOccurs and maxOccurs attributes; maxOccurs may take the
   	 * unbounded value instead of a number.
   	 */
   	String	MIN_OCCURS_ATTRIB = "minOccurs";
   	String	MAX_OCCURS_ATTRIB = "maxOccurs";
   	String	REF_ATTRIB = "ref";
   	String	UNBOUNDED_ATTRIB = "unbounded";
   	String	VALUE_ATTRIB = "value";
   	/**
   	 * Schema-level form defaults, for which qualified is one of the two allowed values.
   	 */
   	String	ELEMENT_FORM_DEFAULT_ATTRIB = "elementFormDefault";
   	String	ATTRIBUTE_FORM_DEFAULT_ATTRIB = "attributeFormDefault";
   	String	QUALIFIED_ATTRIB = "qualified";
   	String	TARGET_NS_PREFIX = "targetns";

    ////////////////////////////////////////////////////////////////////////
    // Qualified names.
    ////////////////////////////////////////////////////////////////////////
   	String	HAS_PCDATA_CHILD_QNAME = "nfmap:hasPCDataChild";
   	/**
   	 * These names, like the nfmap: extension names further down, rely on the nfmap prefix declared
   	 * by MAPPING_TEMPLATE_NAMESPACE_DECL.
   	 */
   	String	HAS_CHILD_QNAME = "nfmap:hasChild";
   	String	HAS_ALL_CHILD_QNAME = "nfmap:hasAllChild";
   	String	HAS_ANY_CHILD_QNAME = "nfmap:hasAnyChild";
    String  IS_NS_AWARE_QNAME = "nfmap:isNSAware";
    /**
     * Unlike its neighbours, this is an unprefixed attribute name.
     */
    String  COPY_SRC_SUBTREE_ATTRIB = "copySrcSubtree";

   	/**
   	 * Local names of XML Schema compositors and declarations.
   	 */
   	String	ALL_ELEM = "all";
   	String	SEQUENCE_ELEM = "sequence";
    String  CHOICE_ELEM = "choice";
    String  ATTRIBUTE_ELEM = "attribute";
    String  ATTRIBUTE_QNAME = "xsd:attribute";
    String  ELEMENT_ELEM = "element";
    String  GROUP_ELEM = "group";
   	String	ATTRIBUTE_GROUP_ELEM = "attributeGroup";

    /**
     * Name of the XSLT document() function.
     */
    String  DOCUMENT_FUNC = "document";

    ////////////////////////////////////////////////////////////////////////
    // Extension element and attributes.
    ////////////////////////////////////////////////////////////////////////
   	String	EXISTING_QNAME = "nfmap:existing";
   	String	CHOICE_QNAME = "nfmap:choice";
   	String	IS_STRUCTURAL_HEADER_QNAME = "nfmap:isStructuralHeader";
   	String	LOOP_QNAME = "nfmap:loop";
   	String	LOOP_MAX_INSTANCES_QNAME = "nfmap:loopMaxInstances";
   	String	LOOP_MIN_INSTANCES_QNAME = "nfmap:loopMinInstances";
   	String	OPTIONAL_QNAME = "nfmap:optional";
   	String	DEST_PATH_QNAME = "nfmap:destPath";

    ////////////////////////////////////////////////////////////////////////
    // Miscellaneous
    ////////////////////////////////////////////////////////////////////////
    String  CDATA = "CDATA";

    int     INITIAL_CAPACITY = 5;
    int     CAPACITY_INCREMENT = 5;
}
