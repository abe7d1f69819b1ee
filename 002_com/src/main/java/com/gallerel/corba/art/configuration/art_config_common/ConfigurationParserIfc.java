package com.gallerel.corba.art.configuration.art_config_common;

/**
 * What a configuration parser reports each statement to (see ConfigSource).
 */
public interface ConfigurationParserIfc
{
    /**
     * One setting, or an include when both scope and name are null (the value
     * then names the domain to read in).
     *
     * @param scope       enclosing scopes separated by 0x07, or null
     * @param type        a VariableType code
     * @param name        the setting name (':'-separated parts)
     * @param value       the value
     * @param domain_path the scope passed on to included domains
     */
    void nodifyStatement(String scope, int type, String name, String value, String domain_path);
}
