package com.gallerel.isf.service;

/**
 * A set of configuration tags common to all configuration file
 * configurable objects.
 **/
public interface BaseConfigTags
{
    /**
     * An empty string.
     **/
    String VAL_EMPTY_STRING = "";

    /**
     * A single white space character.
     **/
    String VAL_WHITESPACE_SEPARATOR = " ";

    /**
     * The separator for nested elements in a <code>ConfigurationMap</code>
     * object.
     **/
    String VAL_ELEMENT_SEPARATOR = ".";
}
