/*
 * Pairs a declared query parameter's type text with its name text.
 */
package com.gallerel.jdo.query;

public interface Parameter {
    public String getType();
    public String getName();
}
