package com.gallerel.mgmt.configuration.newdeploy;

//
// This is a convenience class to help out with creating ConfigurationViews
// using the registered implementation. 
//
abstract class AbstractConfigurationViewFactory implements ConfigurationViewFactory
{
    /**
     * Builds a view for the given id. Subclasses choose how the id maps to a view.
     */
    public abstract ConfigurationView createConfigurationView(String id);

    /**
     * Wraps a Config in the implementation type that the factory returns.
     */
    protected abstract ConfigurationViewImpl makeConfigurationViewImpl(Config view);
}
