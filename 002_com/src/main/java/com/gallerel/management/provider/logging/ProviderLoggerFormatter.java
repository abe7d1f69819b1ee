package com.gallerel.management.provider.logging;

/**
 * Formatter to be used with the {@link ProviderLoggerFactory}.
 * 
 */
public interface ProviderLoggerFormatter {

    /**
     * Gets the String from the parameter array, in a generic way and without
     * knowledge of the original client code.
     *  
     * @param para the parameters passed by the client
     * @return the String representation of the parameters to be used
     */
    public String getStringFromPara(Object[] para);
    
    
    /**
     * Gets the String from the parameter, in a generic way and without
     * knowledge of the original client code.
     *  
     * @param para the parameters passed by the client
     * @return the String representation of the parameter to be used
     */
    public String getStringFromPara(Object para);
}
