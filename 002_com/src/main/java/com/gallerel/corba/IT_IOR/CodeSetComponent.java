package com.gallerel.corba.IT_IOR;

import org.omg.CONV_FRAME.CodeSetComponentInfo;

/**
 * The TAG_CODE_SETS component.
 */
public interface CodeSetComponent extends Component
{
    /**
     * The code set data this component carries, as the standard struct.
     */
    CodeSetComponentInfo codesets();
} // interface CodeSetComponent
