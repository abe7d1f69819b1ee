/*
 * Collects string keys, codes and fixed values shared by the program's property handling as
 * constants of an interface, so implementers such as XdiProperties can use them unqualified.
 * Several keys are built by joining a side prefix (source, dest or map) to a shared suffix, so the
 * same setting exists once per side.
 */
package com.gallerel.common;

public interface XdiConstants
{
  /**
   * The prefixes are joined at compile time, so SOURCE_FILE_PROP is "source_filename" and
   * MAP_CHECKED_OUT_PROP is "map_checked_out"; changing a prefix renames every key built from it.
   */
  public static final String SOURCE                 = "source_";
  public static final String DEST                   = "dest_";
  public static final String MAP                    = "map_";

  public static final String SOURCE_TEMPLATE_TYPE_PROP = SOURCE+"template_type";
  public static final String DEST_TEMPLATE_TYPE_PROP   = DEST+"template_type";
  public static final String SOURCE_TRANSACTION_PATH_PROP = SOURCE+"tx_path";
  public static final String DEST_TRANSACTION_PATH_PROP   = DEST+"tx_path";
  public static final String SOURCE_FILE_PROP       = SOURCE+"filename";
  public static final String DEST_FILE_PROP         = DEST+"filename";
  public static final String MAP_FILE_PROP          = MAP+"filename";
  public static final String DIRECTION_PROP         = "direction";

  public static final String SOURCE_CHECKED_OUT_PROP = SOURCE+"checked_out";
  public static final String DEST_CHECKED_OUT_PROP   = DEST+"checked_out";
  public static final String MAP_CHECKED_OUT_PROP    = MAP+"checked_out";
  public static final String VALIDATE_DEST_TEMPLATE_PROP = "validate_dest_template";

  /**
   * Direction codes are single upper-case letters, so a case-sensitive comparison must match "I"
   * or "O" exactly.
   */
  public static final String INBOUND_DIRECTION      = "I";
  public static final String OUTBOUND_DIRECTION     = "O";

  /**
   * These are resource kind names; TEMPLATE_RESOURCE is the literal "XML", which is distinct from
   * any template type code below.
   */
  public static final String TEMPLATE_RESOURCE      = "XML";
  public static final String MAP_RESOURCE           = "MAPPING";

  // -- built-in template types
  public static final String EDI_TEMPLATE_TYPE      = "X12";
  public static final String XMLEDI_TEMPLATE_TYPE   = "XDI";
  public static final String SAP_TEMPLATE_TYPE      = "IDOC";
  /**
   * DB_TEMPLATE_TYPE is an alias rather than a separate code: it and XMLEDI_TEMPLATE_TYPE both
   * hold "XDI", so code that compares a type string cannot tell the two apart.
   */
  public static final String DB_TEMPLATE_TYPE       = XMLEDI_TEMPLATE_TYPE;
  public static final String DB_TEMPLATE_VERSION    = "3020";
  public static final String ROSETTANET_TEMPLATE_TYPE = "ROSETTANET";
  /**
   * ACTIVE_TEMPLATE_TYPE is mixed case, unlike the upper-case type codes above, so a
   * case-sensitive match needs "Active" exactly; both version values are strings, not numbers.
   */
  public static final String ACTIVE_TEMPLATE_TYPE   = "Active";
  public static final String ACTIVE_TEMPLATE_VERSION = "1";

  // -- xmledi extra properties
  public static final String DB_USER_PROP           = "db_user";
  /**
   * Unlike the template keys above, these connection keys carry no source_ or dest_ prefix.
   */
  public static final String DB_PASSWORD_PROP       = "db_passwd";
  public static final String DB_PORT_PROP           = "db_port";
  public static final String DB_SERVER_PROP         = "db_server";
  public static final String DB_NAME_PROP           = "db_name";
  public static final String DB_TABLELIST_PROP      = "db_tablelist";

  // -- sapvi extra properties
  public static final String SAP_USER_PROP          = "sap_user";
  /**
   * Key spellings are not uniform: this one is "sap_password" while the counterpart above is
   * "db_passwd", so keys must be taken from the constants rather than built from a pattern.
   */
  public static final String SAP_PASSWORD_PROP      = "sap_password";
  public static final String SAP_CLIENT_PROP        = "sap_client";
  public static final String SAP_PORT_PROP          = "sap_port";

  public static final String SAP_SYSNUM_PROP        = "sap_sysnum";
  public static final String SAP_RFCEXEC_PROP       = "sap_rfcexec";
  public static final String SAP_LANGUAGE_PROP      = "sap_language";
  public static final String SAP_HOST_PROP          = "sap_host";

  public static final String SAP_GWHOST_PROP          = "sap_gwhost";
  public static final String SAP_GWSERVICE_PROP       = "sap_gwservice";

  public static final String SAP_IB_DIR_PROP        = "sap_ib_dir";
  public static final String SAP_OB_DIR_PROP        = "sap_ob_dir";
  public static final String SAP_IBERR_DIR_PROP     = "sap_iberr_dir";
  public static final String SAP_OBERR_DIR_PROP     = "sap_oberr_dir";
  public static final String SAP_STATUS_DIR_PROP    = "sap_status_dir";

  //***************** License Properties ***************************
  
  /**
   * The Java VM property which specifies which license to activate.
   */
  public static final String APPLICATION        = "com.gallerel.application";
  
  /**
   * The Java VM property which explicitly specifies the license's location.
   */
  public static final String LICENSE_FILE        = "com.gallerel.licensefile";
  
  /**
   * The value of APPLICATION required by PE
   */
  public static final String PE_APPLICATION_ID  = "XMLBus";
  
  /**
   * The value of APPLICATION required by Collaborate
   */
  public static final String COLLABORATE_APPLICATION_ID  = "Collaborate";
  
  /**
   * The value of APPLICATION required by Partner
   */
  public static final String PARTNER_APPLICATION_ID = "Partner";
  
  /**
   * The feature name required by PE
   */
  public static final String PE_FEATURE_ID = "PE";
  
  /**
   * Property which specifies the PE major version number
   */
  public static final String PE_MAJOR_VERSION = "pe.major.version";
  
  /**
   * Property which specifies the PE minor version number
   */
  public static final String PE_MINOR_VERSION = "pe.minor.version";
  
}
