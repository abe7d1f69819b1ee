/*
 * Extends Parameter with a getValue accessor that returns an Object.
 */
package com.gallerel.jdo.sm.jdbc;

import com.gallerel.jdo.query.Parameter;

public interface ParameterWithValue extends Parameter {
    public Object getValue();
}
