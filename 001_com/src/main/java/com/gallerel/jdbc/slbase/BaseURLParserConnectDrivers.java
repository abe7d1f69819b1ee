/*
 * Checks whether a JDBC URL belongs to a given driver and, when properties are supplied, copies
 * the server name, the port number and trailing key=value settings into them. parse strips the
 * "jdbc:" scheme, then calls parseURLSubProtocol, parseURLSubname and parseURLProperties in that
 * order. Each step consumes the front of the shared url field and leaves the rest for the next, so
 * they only work in this sequence. A false from any step makes parse return false.
 */
package com.gallerel.jdbc.slbase;

import java.sql.SQLException;

public class BaseURLParserConnectDrivers
    implements BaseURLParser
{

    //-----------------------------------------------------------------------------
    // Protected Variables
    //-----------------------------------------------------------------------------

    protected String driverName;
    protected String url;
    protected BaseConnectionProperties connectProps;

    //-----------------------------------------------------------------------------
    //Public Methods
    //-----------------------------------------------------------------------------

    //Constructor

    public
        BaseURLParserConnectDrivers()
    {
    }

    public boolean
        parse(
            String parmDriverName,
            String parmURL,
            BaseConnectionProperties parmConnectProps)
                throws SQLException
    {
        boolean connectString = false;

        driverName = parmDriverName;
        url = parmURL;
        connectProps = parmConnectProps;

        // Verify that the URL is for this driver.  All JDBC URLs begin with
        // 'jdbc:'.
        // If the URL does not start with 'jdbc:' then it is not intended for
        // any JDBC driver.

        if ("jdbc:".regionMatches(
            true, 0, url, 0, 5))
        {
            // URL starts with 'jdbc:'

            // Remove 'jdbc:' from the beginning
            url = url.substring(5);

            // Parse the sub-protocol and driver name
            if (parseURLSubProtocol())
            {
                if (parmConnectProps != null)
                {
                    // Parse server and port

                    if (parseURLSubname())
                    {
                        // Parse URL properties

                        if (parseURLProperties())
                        {
                            connectString = true;
                        }
                    }
                }
                else
                {
                    connectString = true;
                }
            }
        }

        return connectString;
    }

    /**
     * Consumes name=value pairs separated by ';' and puts each into connectProps. "a=1;b=2" stores
     * a=1 and b=2 and returns true, and empty input also returns true. "a=1;junk" stores a=1, then
     * finds no '=' in "junk" and returns false; a segment starting with '=' fails the same way.
     */
    protected boolean
        parseURLProperties()
    {
        // The url string is one of the form:
        // url=[;<property name>=<property value>;]


        boolean moreLeft = true;
        int i = 0;

        while ((url.length() > 0) && (moreLeft))
        {
            moreLeft = false;

            int keyIndex = url.indexOf("=");

            if (keyIndex > 0)
            {
                int valueIndex = 0;
                String key = null;

                key = url.substring(0, keyIndex);
                url = url.substring(keyIndex + 1);

                if (url.length() > 0)
                {
                    String substring = null;
                    valueIndex = url.indexOf(";");
                    // With no ';' the value runs to the end. A ';' right after '=' means an empty
                    // value, as in "a=;b=2", which is skipped without a put.
                    if (valueIndex == -1)
                    {
                        substring = url;
                        url = "";
                        moreLeft = true;
                    }
                    else if (valueIndex > 0)
                    {
                        substring = url.substring(0, valueIndex);
                        url = url.substring(valueIndex + 1);
                        moreLeft = true;
                    }
                    else if (valueIndex == 0)
                    {
                        url = url.substring(1);
                        moreLeft = true;
                    }

                    if (substring != null)
                    {
                        if (connectProps != null)
                        {
                            connectProps.put(key, substring);
                        }
                    }
                }
                else
                {
                    moreLeft = true;
                }
            }
        }

        return moreLeft;
    }

    /**
     * Accepts an optional vendor prefix followed by ':', then requires the driver name, compared
     * ignoring case. If neither vendor prefix matches, the driver name is checked at the start
     * directly.
     */
    protected final boolean
        parseURLSubProtocol()
    {
        boolean validPrefix = true;
        String datadirectPrefix = new String("merant");
        String newDataDirectPrefix = new String("datadirect");

        if ((validPrefix) && (
            url.regionMatches(true,
                              0,
                              newDataDirectPrefix,
                              0,
                              newDataDirectPrefix.length())))
        {
            url = url.substring(newDataDirectPrefix.length());
            if (url.charAt(0) == ':')
            {
                validPrefix = true;
                url = url.substring(1);
            }
            else
            {
                validPrefix = false;
            }
        }
        else if ((validPrefix) && (url.regionMatches(true,
                                                     0,
                                                     datadirectPrefix,
                                                     0,
                                                     datadirectPrefix.length())))
        {
            url = url.substring(datadirectPrefix.length());
            if (url.charAt(0) == ':')
            {
                validPrefix = true;
                url = url.substring(1);
            }
            else
            {
                validPrefix = false;
            }
        }

        if (validPrefix)
        {
            // check to see if we really have the correct prefix. For example:
            // url=jdbc:mer would match if we didn't do this check.

            validPrefix = false;
            if (url.regionMatches(true, 0, driverName, 0, driverName.length()))
            {
                url = url.substring(driverName.length());
                if (url.length() == 0 || url.charAt(0) == ':' ||
                    url.charAt(0) == ' ')
                {
                    validPrefix = true;
                }
            }
        }

        return validPrefix;
    }

    /**
     * Requires "://" followed by a non-empty server name. Returns true only for a server name
     * alone, or a server name with a numeric port. The server name is stored even when the port
     * later fails to parse.
     */
    protected final boolean
        parseURLSubname()
    {
        boolean isServerNameSet = false;
        boolean hasPortNumber = false;
        boolean noPortNumber = false;
        // Look for '://'
        if (url.regionMatches(true, 0, "://", 0, 3))
        {
            // '://' is found so it can have '<servername>:' Remove '://' from
            // the beginning
            url = url.substring(3);

            // Look for '<servername>' or <servername>:<portnumber>
            int semicolonPosition;
            int colonPosition = url.indexOf(":");
            int firstSemicolon = url.indexOf(";");

            // "host:1433;a=1" has its colon at 4, before the ';' at 9, so host is the server and
            // 1433 the port. "host;a=b:c" splits at the ';' at 4 instead, because its colon comes
            // later.
            if (colonPosition != -1 && (firstSemicolon == -1 || colonPosition < firstSemicolon))
            {
                hasPortNumber = true;
                // Only a colon before any ';' is taken as the server-port separator.
                semicolonPosition = colonPosition;
            }
            else
            {
                int keywordIndex = url.indexOf(";");
                if (keywordIndex == -1)
                {
                    // With neither ':' nor ';', the whole rest is the server name and nothing is
                    // left for properties.
                    noPortNumber = true;
                    semicolonPosition = url.length();
                }
                else
                {
                    semicolonPosition = keywordIndex;
                }
            }

            // Position 0 means an empty server name, as in "://:1433", and the method then returns
            // false.
            if (semicolonPosition > 0)
            {
                String serverName = null;

                serverName = url.substring(0, semicolonPosition);
                if (connectProps != null)
                {
                    connectProps.put("serverName", serverName);
                }

                // Remove <servername> or <servername>: from beginning
                if (noPortNumber)
                {
                    url = "";
                }
                else
                {
                    url = url.substring(semicolonPosition + 1);
                }

                if (hasPortNumber)
                {
                    // Look for port number
                    String portNumberStr = null;
                    int keywordIndex = url.indexOf(";");
                    // "host:" with nothing after the colon gives an empty port string here, which
                    // fails to parse and makes the method return false.
                    if (keywordIndex == -1)
                    {
                        // The port number runs to the end of the URL
                        portNumberStr = url;
                    }
                    else if (keywordIndex > 0)
                    {
                        portNumberStr = url.substring(0, keywordIndex);
                    }
                    else
                    {
                        // We don't have port number after the colon
                        portNumberStr = null;
                    }

                    if (portNumberStr != null)
                    {
                        boolean parsePortNumber = false;
                        try
                        {
                            // Parsed only to validate; the original text is what gets stored, and
                            // any int, negative included, passes.
                            Integer.parseInt(portNumberStr);
                            parsePortNumber = true;
                        }
                        catch (NumberFormatException ex)
                        {
                            parsePortNumber = false;
                        }

                        if (parsePortNumber)
                        {
                            isServerNameSet = true;
                            if (connectProps != null)
                            {
                                connectProps.put("portNumber", portNumberStr);
                            }
                            if (keywordIndex != -1)
                            {
                                // We have a <servername>:<portnumber> and a
                                // '; properties' remove 'portnumber'
                                url = url.substring(keywordIndex + 1);
                            }
                            else
                            {
                                url = "";
                            }
                        }
                    }
                }
                else
                {
                    isServerNameSet = true;
                }
            }
        }

        return isServerNameSet;
    }
}
