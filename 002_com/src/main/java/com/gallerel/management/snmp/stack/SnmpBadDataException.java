package com.gallerel.management.snmp.stack;

/**
 * Thrown when SNMP data is invalid or out of range.
 */
public class SnmpBadDataException extends Exception {
    //
    // Constructors
  //
  SnmpBadDataException () { };
  /**
   * Reason text is the message callers see, for example "Data out of range.".
   */
  SnmpBadDataException (String reason) {
        super(reason);
    }
}
