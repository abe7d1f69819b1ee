/*
 * Names the XML vocabulary of the "tagged" WSDL binding extension: a namespace prefix and URI,
 * element names qualified by that URI, and plain attribute names grouped by the element that
 * carries them. Code that reads or writes these bindings shares these values, so editing a string
 * here changes which documents match.
 */
package com.gallerel.webservices.wsdl.util;

import com.gallerel.common.util.QName;

public interface TaggedConstants {

    public static final String NP_WSDL_TAGGED = "tagged";
    public static final String NU_WSDL_TAGGED = "http://schemas.gallerel.com/bindings/tagged";

    /**
     * Each element name pairs the tagged namespace URI with a local name, so changing the URI
     * constant changes the namespace of every element name below it.
     */
    public static final QName NE_TAGGED_BINDING = new QName(NU_WSDL_TAGGED, "binding");
    public static final QName NE_TAGGED_OPERATION = new QName(NU_WSDL_TAGGED, "operation");
    public static final QName NE_TAGGED_BODY = new QName(NU_WSDL_TAGGED, "body");
    public static final QName NE_TAGGED_FIELD = new QName(NU_WSDL_TAGGED, "field");
    public static final QName NE_TAGGED_ENUMERATION = new QName(NU_WSDL_TAGGED, "enumeration");
    public static final QName NE_TAGGED_SEQUENCE = new QName(NU_WSDL_TAGGED, "sequence");
    public static final QName NE_TAGGED_CHOICE = new QName(NU_WSDL_TAGGED, "choice");
    public static final QName NE_TAGGED_CASE = new QName(NU_WSDL_TAGGED, "case");
    
    // binding attributes
    public final static String SELF_DESCRIBING = "selfDescribing";
    /**
     * Attribute names are bare local strings with no namespace attached, unlike the element names
     * above.
     */
    public final static String FIELD_SEPARATOR = "fieldSeparator";
    public final static String FIELD_NAME_VALUE_SEPARATOR = "fieldNameValueSeparator";
    public final static String SCOPE_TYPE = "scopeType";
    public final static String FLATTENED = "flattened";
    public final static String IGNORE_UNKNOWN_ELEMENTS = "ignoreUnknownElements";
    public final static String IGNORE_CASE = "ignoreCase";
    public final static String MESSAGE_TYPE = "messageType";
    public final static String DISCRIMINATOR = "discriminator";
    public final static String DISCRIMINATOR_STYLE = "discriminatorStyle";

    // field attributes
    public final static String NAME = "name";
    public final static String ALIAS = "alias";
    public final static String FIXED_VALUE = "fixedValue";
    public static final String BINDINGONLY = "bindingOnly";

    // field and case attributes
    public final static String VALUE = "value";

    // choice attributes
    public final static String OCCURS = "occurs";
    /**
     * DISCRIMINATOR_NAME is distinct from the binding-level DISCRIMINATOR constant; the two hold
     * different strings.
     */
    public final static String DISCRIMINATOR_NAME = "discriminatorName";

}
