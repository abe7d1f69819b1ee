/*
 * Message fragments for database utility errors; the two script error parts bracket the failed
 * statement text and end with a CRLF line break.
 */
package com.gallerel.services.persistence.util;

/**
 * Message strings used by the database utilities.
 */
//**************************************************************************
class DbResources
{
  static final String FILE_NOT_FOUND  = "File not found: ";
  static final String FILE_IO_ERROR  = "File IO error: ";
  static final String INVALID_PARAM  = "Invalid parameter.";
  static final String DB_SCRIPT_ERROR_1  = "Database error executed: [";
  static final String DB_SCRIPT_ERROR_2  = "]\r\n";
}
