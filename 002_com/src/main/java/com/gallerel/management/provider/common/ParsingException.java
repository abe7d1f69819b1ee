package com.gallerel.management.provider.common;

/**
 * This exception indicates that the indicated statistic could not
 * be parsed from the log file.
 */
public class ParsingException extends LogFileException {
}
