package com.gallerel.corba.giop_snoop;

/**
 * Internal helper class for the giop_snoop plugin.
 */
public class GIOPSnoopHelper
{
    /**
     * Component tag values kept as given; their use is outside these files.
     */
    public static final int EGMIOP_COMPONENT_TAG   = 0x49545F34;
    public static final int MULTICAST_RELIABITY_PROTOCOL_COMPONENT_TAG = 0x49545F35;
    public static final int SHMIOP_COMPONENT_TAG = 0x49545F43;

    /**
     * Verbosity levels run from 1 to 4; configured values outside this range are clamped to it by
     * GIOPSnoopPerORBState.
     */
    public static final int SNOOP_LEVEL_LOW     = 1;
    public static final int SNOOP_LEVEL_MED     = 2;
    public static final int SNOOP_LEVEL_HIGH    = 3;
    public static final int SNOOP_LEVEL_VERY_HI = 4;

    /**
     * Used when plugins:giop_snoop:verbosity is absent or cannot be read.
     */
    public static final int SNOOP_LEVEL_DEFAULT = SNOOP_LEVEL_LOW;

    /* the Snoop header size in bytes */
    public static final int SNOOP_HEADER_SIZE = 12;

    /* the maximum length in bytes */
    public static final int SNOOP_MAX_LENGTH = 4096;

    /**
     * private default constructor
     */
    private GIOPSnoopHelper() {}

    /**
     * @return the class name
     */
    public String toString()
    {
        return "GIOPSnoopHelper";
    }

} /* end class GIOPSnoopHelper */
