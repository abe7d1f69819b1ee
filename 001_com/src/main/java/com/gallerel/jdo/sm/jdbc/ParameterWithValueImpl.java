package com.gallerel.jdo.sm.jdbc;

import com.gallerel.jdo.query.Parameter;

/**
 * A declared query parameter together with the value it is executed with.
 */
class ParameterWithValueImpl implements ParameterWithValue {
    /**
     * Type and name are read from the declared parameter on each call; this object holds only the
     * value.
     */
    final Parameter parameter;
    final Object value;

    ParameterWithValueImpl(Parameter parameter, Object value) {
        this.parameter = parameter;
        this.value = value;
    }

    public String getType() {
        return parameter.getType();
    }

    public String getName() {
        return parameter.getName();
    }

    public Object getValue() {
        return value;
    }
}
