package com.gallerel.management.provider.common;

/**
 * Subtypes of this class signal various log file conditions.
 */
public abstract class LogFileException extends Exception {
}
