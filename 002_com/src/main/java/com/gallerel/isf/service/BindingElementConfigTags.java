package com.gallerel.isf.service;

/**
 * Configuration tags used by a <code>ServiceManager</code> instance to describe
 * supported binding elements.
 **/
public interface BindingElementConfigTags
{
    /**
     * The tag for the binding elements section of the configuration file.
     **/
    String TAG_BINDING_ELEMENTS = "binding_elements";

    /**
     * The prefix for a tag that stores binding element specific configuration.
     **/
    String TAG_BINDING_ELEMENT_PREFIX = "binding_element.";

    /**
     * The tag suffix used to callout the factory class of a binding element.
     **/
    String TAG_FACTORY_SUFFIX = ".factory";
}
