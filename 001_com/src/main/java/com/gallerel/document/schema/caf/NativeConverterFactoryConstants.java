package com.gallerel.document.schema.caf;

/**
 * Interface to hold <code>NativeConverterFactory</code> 
 * constant definitions.
 */
public interface NativeConverterFactoryConstants {

    /** The URI identifier for the <code>direction</code> property of this factory. */
    public static final String DIRECTION_ATTRIBUTE = 
        "http://gallerel.com/document/transform/nativedoc/NativeConverterFactory/direction";


    /** The URI identifier for the recognized value for the <code>direction</code> 
    property that denotes conversion of native-format documents to XML documents. */
    public static final String DIRECTION_VALUE_NATIVE_TO_XML =
        "http://gallerel.com/document/transform/nativedoc/NativeConverterFactory/native2xml";

    /** The URI identifier for the recognized value for the <code>direction</code> 
    property that denotes conversion of XML documents to native-format documents. */
    public static final String DIRECTION_VALUE_XML_TO_NATIVE =
        "http://gallerel.com/document/transform/nativedoc/NativeConverterFactory/xml2native";
}
