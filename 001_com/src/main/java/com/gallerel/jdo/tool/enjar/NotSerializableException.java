/*
 * Checked exception raised when a class has no serialization descriptor.
 */
package com.gallerel.jdo.tool.enjar;

public class NotSerializableException extends Exception {}
