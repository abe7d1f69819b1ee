package com.gallerel.system;

/**
 * Signals that the database is not available.
 */

public class DBNotAvailableException extends RuntimeException
{
}
