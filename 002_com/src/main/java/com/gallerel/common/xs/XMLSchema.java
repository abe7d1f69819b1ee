/*
 * Defines the lookup contract for a compiled schema, together with the qualified names of the
 * built-in XML Schema types. Every constant pairs the W3C XML Schema namespace with a local name,
 * so a type's QName can be compared directly against them. An instance exposes its target
 * namespace and the root element of the schema document as a DOM Element. It also looks up element
 * declarations and type definitions by qualified name. XMLSchemaParser.compileSchema returns
 * instances of this interface.
 */
package com.gallerel.common.xs;

import com.gallerel.common.util.QName;

import org.w3c.dom.Element;

/**
 * XMLSchema interface.
 */
public interface XMLSchema
{
    /**
     * Namespace URI shared by every built-in type constant below.
     */
    public static final String XMLSCHEMA_NAMESPACE = 
    "http://www.w3.org/2001/XMLSchema";

    /**
     * Primitive built-in types run from here through NOTATION, each built from the schema
     * namespace and its local name.
     */
    public static final QName STRING_TYPE =
            new QName(XMLSCHEMA_NAMESPACE, "string");

    public static final QName BOOLEAN_TYPE =
        new QName(XMLSCHEMA_NAMESPACE, "boolean");

    public static final QName DECIMAL_TYPE =
        new QName(XMLSCHEMA_NAMESPACE, "decimal");

    public static final QName FLOAT_TYPE =
        new QName(XMLSCHEMA_NAMESPACE, "float");

    public static final QName DOUBLE_TYPE =
        new QName(XMLSCHEMA_NAMESPACE, "double");

    public static final QName DURATION_TYPE =
        new QName(XMLSCHEMA_NAMESPACE, "duration");

    public static final QName DATETIME_TYPE =
        new QName(XMLSCHEMA_NAMESPACE, "dateTime");

    public static final QName TIME_TYPE =
        new QName(XMLSCHEMA_NAMESPACE, "time");

    public static final QName DATE_TYPE =
        new QName(XMLSCHEMA_NAMESPACE, "date");

    public static final QName GYEARMONTH_TYPE =
        new QName(XMLSCHEMA_NAMESPACE, "gYearMonth");

    public static final QName GYEAR_TYPE =
        new QName(XMLSCHEMA_NAMESPACE, "gYear");

    public static final QName GMONTHDAY_TYPE =
        new QName(XMLSCHEMA_NAMESPACE, "gMonthDay");

    public static final QName GDAY_TYPE =
        new QName(XMLSCHEMA_NAMESPACE, "gDay");

    public static final QName GMONTH_TYPE =
        new QName(XMLSCHEMA_NAMESPACE, "gMonth");

    public static final QName HEXBINARY_TYPE =
        new QName(XMLSCHEMA_NAMESPACE, "hexBinary");

    public static final QName BASE64BINARY_TYPE =
        new QName(XMLSCHEMA_NAMESPACE, "base64Binary");

    public static final QName ANYURI_TYPE =
        new QName(XMLSCHEMA_NAMESPACE, "anyURI");

    public static final QName QNAME_TYPE =
        new QName(XMLSCHEMA_NAMESPACE, "QName");

    public static final QName NOTATION_TYPE =
        new QName(XMLSCHEMA_NAMESPACE, "NOTATION");

        // derived types
    public static final QName ID_TYPE =
        new QName(XMLSCHEMA_NAMESPACE, "ID");

    /**
     * IDREF and ENTITY continue the derived group started by ID.
     */
    public static final QName IDREF_TYPE =
        new QName(XMLSCHEMA_NAMESPACE, "IDREF");

    public static final QName ENTITY_TYPE =
        new QName(XMLSCHEMA_NAMESPACE, "ENTITY");

    public String getTargetNamespaceURI();

    /**
     * Root element of the schema document, as a DOM Element.
     */
    public Element getSchemaRoot();

    public ElementDecl getElementDeclaration(QName name);

    public TypeDefinition getTypeDefinition(QName name);
}
