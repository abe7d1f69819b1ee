/*
 * Holds shared string constants for the diagnostic engine. They give a namespace and a schema
 * location for each of three XML formats (diagnostic suites, built-in test lists and known product
 * lists), the paths of two of those documents, and the platform's line and path separators.
 */
package com.gallerel.imedic;

public class Constants {
   public static final String DIAGNOSTIC_DEFINITION_NAMESPACE = "http://www.gallerel.com/support/Medic/DiagnosticSuite";
   public static final String DIAGNOSTIC_DEFINITION_LOCATION = "com/gallerel/imedic/engine/DiagnosticSuite.xsd";

   public static final String BUILTIN_TEST_LIST_NAMESPACE = "http://www.gallerel.com/support/Medic/BuiltinTestList";
   public static final String BUILTIN_TEST_LIST_LOCATION = "com/gallerel/imedic/engine/builtin-tests.xsd";
   public static final String BUILTIN_TEST_LIST_DOCUMENT = "com/gallerel/imedic/engine/builtin-tests.xml";

   public static final String KNOWN_PRODUCT_LIST_NAMESPACE = "http://www.gallerel.com/support/Medic/KnownProductList";
   public static final String KNOWN_PRODUCT_LIST_LOCATION = "com/gallerel/imedic/engine/ProductList.xsd";
   public static final String KNOWN_PRODUCT_LIST_DOCUMENT = "resources/medic/ProductList.xml";


   /**
    * Read once from system properties when the class loads, so the values reflect the platform the
    * program runs on.
    */
   public static final String EOL = System.getProperty("line.separator");
   public static final String PATH_SEPARATOR = System.getProperty("path.separator");
}
