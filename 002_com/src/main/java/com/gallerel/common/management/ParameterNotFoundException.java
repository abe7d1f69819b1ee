package com.gallerel.common.management;

/**
 * This exception is thrown when a required operation parameter can't be found.
 */
public class ParameterNotFoundException extends Exception
{
    /**
     * Creates a <code>ParameterNotFoundException</code> with a detailed
     * description of the message associated with the <code>Throwable</code>.
     * @param operationName to get.
     * @param parameterIndex to get.
     */
    public ParameterNotFoundException(String operationName, int parameterIndex)
    {
        // The index is reported as given, with positions starting at 0 as used by
        // setParameterInfo.
        super(new StringBuffer().append("Parameter ").append(parameterIndex).append(" for operation '").append(operationName).append("' not found.").toString());
    }

    /**
     * Creates a <code>ParameterNotFoundException</code> with a detailed
     * description of the message associated with the <code>Throwable</code>.
     * @param parameterIndex to get.
     */
    public ParameterNotFoundException(int parameterIndex)
    {
        // This variant is for contexts where the operation name is not at hand.
        super(new StringBuffer().append("Parameter ").append(parameterIndex).append(" not found.").toString());
    }
}
