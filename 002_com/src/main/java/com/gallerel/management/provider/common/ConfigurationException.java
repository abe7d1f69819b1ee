package com.gallerel.management.provider.common;

/**
 * Defines the checked exceptions that can be thrown when an error occurs
 * parsing the provider configuration file.
 */
public class ConfigurationException
  extends Exception {
  /**
   * The reason codes are the values returned by getReason.
   */
  public final static int FILE_NOT_EXIST = 0;
  public final static int ERROR_READING_CONFIG_FILE = 1;
  public final static int BAD_FILE_FORMAT = 2;
  public final static int INCORRECT_CARDINALITY = 3;
  public final static int NO_LOG_FILE_SPECIFIED = 4;
  public final static int ERROR_PARSING_OPERATION_LIST = 5;

  /**
   * Code representing the underlying cause of an error parsing the configuration file.
   */
  private int reason;

  /**
   * the name of the server that contains the ill-formed information.
   * "NONE" if there is no association for the exception; default
   * is always "NONE".
   */
  private String serverName = "NONE";

  /**
   * Constructor constructs an exception with the code
   * of the reason.
   * @param reason integer code indicating the reason why the configuration
   * of the provider failed.
   */
  public ConfigurationException(int reason) {
    super();
    this.reason = reason;
  }

  /**
   * Used when a problem can be tied to one server entry; other constructors keep the default
   * "NONE".
   */
  public ConfigurationException(int reason, String serverName){
    super();
    this.reason = reason;
    this.serverName = serverName;
  }

  /**
   * Constructor constructs an exception with a message and the code
   * of the reason.
   *
   * @param reason integer code indicating the reason why the configuration
   * of the provider failed.
   */
  public ConfigurationException(String msg,
                                int reason) {
    super(msg);
    this.reason = reason;
  }

  /**
   * Return integer code for the cause of the configuration exception
   *
   * @return int value of the reason for the configuration exception
   */
  public int getReason() {
    return this.reason;
  }

  /**
   * Returns the name of the server that this exception
   * is intended for, or "NONE" if there is no such association.
   */
  public String getServerName(){
    return this.serverName;
  }

} // end ConfigurationException
