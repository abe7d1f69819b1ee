package com.gallerel.document.schema.caf;

/**
 * Interface to hold <code>NativeConverter</code> constant definitions.
 */
public interface NativeConverterConstants {

    /** Represents a <code>NativeConverter</code> parameter for 
     * communicating information about schema-specific parameters. */
    public static final String SCHEMA_PARAMS_PARAM = 
        "http://gallerel.com/document/transform/nativedoc/NativeConverter/schema-params";

    /** Represents <code>NativeConverter</code> properties for communicating 
     * information about character encodings for native-data <em>source</em>. */
    public static final String SOURCE_ENCODING_PROPERTY = 
        "http://gallerel.com/document/transform/nativedoc/NativeConverter/source-encoding";

    /** Represents <code>NativeConverter</code> properties for communicating 
     * information about character encodings for native-data <em>result</em>. */
    public static final String RESULT_ENCODING_PROPERTY = 
        "http://gallerel.com/document/transform/nativedoc/NativeConverter/result-encoding";

}
