package com.gallerel.management.service.security;

/**
 * Internal exception of the security service.
 */
class SecurityInternalException extends Exception
{
}
