package com.gallerel.corba.IT_IOR;

import org.omg.CONV_FRAME.CodeSetComponentInfo;

public interface CodeSetComponentFactory extends ComponentFactory
{
    /**
     * Wraps the given code set info as a TAG_CODE_SETS component.
     */
    CodeSetComponent get_codeset_component(CodeSetComponentInfo data);
} // interface CodeSetComponentFactory
