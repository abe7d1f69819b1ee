package com.gallerel.system;

/**
 * Base class for XDI business objects.
 */

public abstract class BusinessObject
{
}
