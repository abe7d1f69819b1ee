package com.gallerel.persist.jdbc;

/**
 * Represents the return from a find call.
 */
public interface ICursor {
}
