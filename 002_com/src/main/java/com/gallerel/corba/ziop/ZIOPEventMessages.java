package com.gallerel.corba.ziop;

/**
 * Texts of the event log messages reported by the ZIOP plug-in; %0, %1 stand for the
 * message's parameters.
 */
public final class ZIOPEventMessages
{
    private ZIOPEventMessages() {}

    /**
     * The fields are public and not final, so the texts can be replaced at run time. Parameters
     * follow the text in log_message: for BINDING_ZIOP_ACTIVE_MSG, "client" fills %0 and the
     * compressor id fills %1.
     */
    public static String INVALID_BUFFER_MSG = "ZIOP: message buffer is missing or shorter than a GIOP header";
    public static String COMPRESS_ERROR_MSG = "ZIOP: failed to compress message";
    public static String DECOMPRESS_ERROR_MSG = "ZIOP: failed to decompress message";
    public static String INVALID_COMPRESSOR_ID_MSG = "ZIOP: invalid compressor id %0";
    public static String ZIOP_PLUGIN_LOADING_MSG = "ZIOP: loading plug-in for ORB %0";
    public static String PLUGIN_LOAD_ERROR_MSG = "ZIOP: plug-in load error: %0";
    public static String DEFAULT_COMPRESSION_ENABLED_MSG = "ZIOP: compression by default %0";
    public static String DEFAULT_COMPRESSOR_ID_MSG = "ZIOP: default compressor id %0";
    public static String COMPRESSION_LEVEL_MSG = "ZIOP: compressor %0 compression level %1";
    public static String COMPRESSION_THRESHOLD_MSG = "ZIOP: compression threshold %0";
    public static String REMOTE_COMPRESSION_SUPPORTED_MSG = "ZIOP: remote side supports compression";
    public static String IOR_MARSHAL_COMPRESSOR_ID_MSG = "ZIOP: marshalling compressor id %0 into IOR";
    public static String IOR_DEMARSHAL_COMPRESSOR_ID_MSG = "ZIOP: demarshalled compressor id %0 from IOR";
    public static String BINDING_ZIOP_ACTIVE_MSG = "ZIOP: %0 binding uses compressor %1";
    public static String BINDING_ZIOP_NOT_ACTIVE_MSG = "ZIOP: %0 binding without compression";
}
