package com.gallerel.jdbcspy;

import java.io.PrintWriter;
import java.util.Properties;

/**
 * Access to the JDCBSpy configuration parameters.
 * The values are read from properties set with the method <code>setProperties</code>.
 */
public interface SpyConfigInterface {

    /**
     * Codes returned, boxed, by getLogInputStreams and getLogLobs. A null return from those
     * methods means the option is unset, not one of these codes.
     */
    public static final int CFG_YES = 1;
    public static final int CFG_NO = 2;
    /**
     * Returned only by getLogInputStreams, for the value NoSingleRead. It is never returned by
     * getLogLobs.
     */
    public static final int CFG_NO_SINGLE_READ = 3;

    /**
     * Replaces the properties the configuration is read from.
     *
     * @param p connection properties
     */
    public void setProperties(Properties p);

    /**
     * Returns the classname property. This is the driver classname to load.
     *
     * @return name of the driver to load
     */
    public String getClassnameToLoad();

    /**
     * Returns a <tt>Integer</tt> number of line to be displayed.
     *
     * @return number of line to be printed
     */
    public Integer getLineLimit();

    /**
     * Returns a <tt>Integer</tt> to control logging
     * of InputStream streams used for Lobs.
     *
     * @return log input stream or not
     */
    public Integer getLogInputStreams();

    /**
     * Returns a <tt>Integer</tt> to control logging
     * of Lob values using setXXX() methods.
     *
     * @return log Lobs or not
     */
    public Integer getLogLobs();

    /**
     * Returns a <tt>boolean</tt> to control logging
     * of Thread name.
     *
     * @return log threadname or not
     */
    public boolean getLogThreadName();

    /**
     * Returns a <tt>Boolean</tt> to control timestamping.
     *
     * @return suppress timestamping or not
     */
    public Boolean getLogTimestamp();

    /**
     * Returns a <tt>PrintWriter</tt> for logging of Spy events.
     *
     * @return log writer
     */
    public PrintWriter getLogWriter();

}
