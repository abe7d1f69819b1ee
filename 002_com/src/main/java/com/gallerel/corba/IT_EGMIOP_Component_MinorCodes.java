package com.gallerel.corba;

/**
 * This interface holds the minor codes of eGMIOP component exceptions.
 *
 */
public interface IT_EGMIOP_Component_MinorCodes
{
    /**
     * This base is 256 above IT_EGMIOP_MinorCodes.SMCID, which keeps the two sets' values apart.
     */
    public static final int SMCID = 1230244992;
    
    public static interface INV_OBJREF
    {
        public static final int TRAILING_COMPONENT_DATA = SMCID;
    }
}
