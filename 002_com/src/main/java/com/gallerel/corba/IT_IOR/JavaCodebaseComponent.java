package com.gallerel.corba.IT_IOR;

/**
 * The TAG_JAVA_CODEBASE component.
 */
public interface JavaCodebaseComponent extends Component
{
    /**
     * The codebase string this component carries.
     */
    String codebases();
} // interface JavaCodebaseComponent
