package com.gallerel.management.logging;

/**
 * This is an exception class, It is thrown if a specific statistic provider 
 * fails to unregister.
 */

public class RegistrationFailed extends Exception
{
}
