package com.gallerel.jdbc.slbase;

/**
 * Base class of the per-driver license classes.
 */
public class BaseLicense {
}
