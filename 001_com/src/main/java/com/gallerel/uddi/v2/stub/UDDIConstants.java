package com.gallerel.uddi.v2.stub;

/**
 * UDDI constants.
 */
public class UDDIConstants {
  /**
   * Namespace and generic attribute value for UDDI version 2 requests.
   */
  public static String v2NameSpace = "urn:uddi-org:api_v2";
  public static String v2Generic = "2.0";
  
  /**
   * These fields are public and not final, so any caller can change them for the whole JVM.
   */
  public static int E_success = 0; // This should be returned as the error number if no error
		// occurs and infoset is returned. Conditional upon
		// @truncated = false.
  public static int E_fatalError = 10500; // This is applied to some responses in which an unrecoverable error
		// occurred.

  //Special key values.
  public static String TYPES_TAXONOMY_KEY = "uuid:C1ACF26D-9672-4404-9D70-39B756E62AB4";
  public static String DUNS_KEY = "uuid:8609C81E-EE1F-4D5A-B202-3EB13AD01823";
  public static String NAICS_KEY = "uuid:C0B9FE13-179F-413D-8A5B-5004DB8E5BB2";
	
  public static String TYPES_TAXONOMY_NAME = "uddi-org:types";
  public static String DUNS_NAME = "dnb-com:D-U-N-S";
  public static String NAICS_NAME = "ntis-gov:naics:1997";
	  
  }
