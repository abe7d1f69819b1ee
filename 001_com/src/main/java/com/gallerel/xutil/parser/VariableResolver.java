package com.gallerel.xutil.parser;

/**
 * Supplies the values of the variables (<code>$name</code>, <code>value(name)</code>)
 * and system properties (<code>sysprop(name)</code>) named in expressions.
 */
public interface VariableResolver
{
    /**
     * True if the resolver has a value for <code>name</code>.
     */
    boolean canResolve(String name);

    /**
     * The value of the variable <code>name</code>.
     */
    String resolve(String name);

    /**
     * The value of the system property <code>name</code>.
     */
    String getSystemProperty(String name);
}
