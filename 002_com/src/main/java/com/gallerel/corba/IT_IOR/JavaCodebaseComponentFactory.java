package com.gallerel.corba.IT_IOR;

public interface JavaCodebaseComponentFactory extends ComponentFactory
{
    /**
     * Wraps a codebase string as a TAG_JAVA_CODEBASE component.
     */
    JavaCodebaseComponent get_java_codebase_component(String codebases);
} // interface JavaCodebaseComponentFactory
