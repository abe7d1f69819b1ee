/*
 * Supplies the constant int 0; callers compiled against it inline the value.
 */
package com.gallerel.corba.IT_LogAdmin;

public interface DefaultTraceFlush {

  final static int value = 0;

};
