package com.gallerel.slutil;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * <p><dl>
 * <dt><b>Purpose:</b>
 * <dd>Provide the messages which are to appear in an UtilException.
 * </dl><p>
 */
 
public class UtilLocalMessages
{
 /**
  * Reserved code range; the codes defined below use only 1000 to 1022.
  */
 protected static final int UtilRangeBegin = 1000;
 protected static final int UtilRangeEnd   = 5999;

 public static final int GENERIC_SYSTEM_ERROR                    = UtilRangeBegin            ; // Generic System Error
 public static final int NO_MORE_DATA_TO_READ                    = GENERIC_SYSTEM_ERROR  + 1 ; // No more data to read
 public static final int END_OF_STREAM                           = GENERIC_SYSTEM_ERROR  + 2 ; // Implied last token on stream (character)
 public static final int ERROR_READING_TRANSLITERATION_PROPERTIES= GENERIC_SYSTEM_ERROR  + 3 ; // Error Reading Transliteration Properties file
 public static final int TRANSLITERATION_PROPERTIES_CORRUPT      = GENERIC_SYSTEM_ERROR  + 4 ; // Transliteration Properties File Corrupted
 public static final int TRANSLITERATION_TABLE_NOT_FOUND         = GENERIC_SYSTEM_ERROR  + 5 ; // Transliteration Table Does Not Exists
 public static final int TRANSLITERATION_CLASS_NOT_FOUND         = GENERIC_SYSTEM_ERROR  + 6 ; // Transliteration Class Does Not Exists
 public static final int UNSUPPORTED_VM_ENCODING                 = GENERIC_SYSTEM_ERROR  + 7 ; // VM Does Not Support Required Encoding
 public static final int TRANSLITERATION_TABLE_CORRUPT           = GENERIC_SYSTEM_ERROR  + 8 ; // Transliteration Table Corrupted
 public static final int TRANSLITERATION_FAILED                  = GENERIC_SYSTEM_ERROR  + 9 ; // Transliteration Failed
 public static final int INVALID_TRANSLITERATION_CLASS           = GENERIC_SYSTEM_ERROR  + 10; // Transliteration Class is Invalid
 public static final int CHARACTERSET_NOT_FOUND                  = GENERIC_SYSTEM_ERROR  + 11; // CharacterSet Does Not Exists
 public static final int TEMP_FILE_CREATE_ERR                    = GENERIC_SYSTEM_ERROR  + 12; // Error creating temporary buffer
 public static final int TEMP_FILE_WRITE_ERR                     = GENERIC_SYSTEM_ERROR  + 13; // Error writing to temporary buffer
 public static final int TEMP_FILE_READ_ERR                      = GENERIC_SYSTEM_ERROR  + 14; // Error reading from temporary buffer
 public static final int TEMP_FILE_TRUNCATE_ERR                  = GENERIC_SYSTEM_ERROR  + 15; // Error truncating temporary buffer
 public static final int TEMP_BUF_READ_ERR                       = GENERIC_SYSTEM_ERROR  + 16; // Error reading from temporary buffer
 public static final int OBJECT_CLOSED                           = GENERIC_SYSTEM_ERROR  + 17; // Object has been closed
 public static final int COMMUNICATION_LINK_FAILURE              = GENERIC_SYSTEM_ERROR  + 18; // The necessary connection to the Core Gateway can not be made
 public static final int ERROR_BACKUP_POSITION                   = GENERIC_SYSTEM_ERROR  + 19; // Request to backup from current position
 public static final int CANNOT_ESTABLISH_SOCKET                 = GENERIC_SYSTEM_ERROR  + 20; // Cannot establish a socket connection
 public static final int UNKNOWN_HOST                            = GENERIC_SYSTEM_ERROR  + 21; // specified host name cannot be resolved
 public static final int UNSUPPORTED_METHOD                      = GENERIC_SYSTEM_ERROR  + 22; // method not supported
    

protected ResourceBundle messages;

/**
 * The lookup key is the decimal code, for example "1001" for NO_MORE_DATA_TO_READ. reasonParams is
 * not used here; UtilException fills in the arguments.
 */
public String getString(int errCode, String[] reasonParams)
    throws MissingResourceException
{
    return messages.getString(Integer.toString(errCode));
}

public void setResourceBundle(ResourceBundle b)
{
    messages = b;
}
}
