package com.gallerel.system;

/**
 * UnsupportedMethodException - a runtime exception for methods not
 * defined for this object within this execution context.
 *
 */
public class UnsupportedMethodException extends
RuntimeException {}
