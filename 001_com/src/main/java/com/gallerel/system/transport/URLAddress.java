/*
 * Wraps a java.net.URL as a javax.mail Address so that a mail Transport can deliver messages to
 * it. It also carries a table of request properties that the transport copies onto each connection
 * opened through getConnection. Equality compares only the wrapped URLs and ignores the
 * properties.
 */
package com.gallerel.system.transport;

import com.gallerel.util.UnGuardedHashtable;

import java.io.IOException;
import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Dictionary;

import javax.mail.Address;
import javax.mail.internet.AddressException;

public class URLAddress extends Address implements Serializable
{
    /**
     * Returned by getType for every instance; javax.mail uses an address's type to choose which
     * transport handles it.
     */
    static final String type = "rfc1738";
    protected URL _address;
    /**
     * Only non-null names and values ever get stored, because addRequestProperty and
     * removeRequestProperty both skip nulls.
     */
    protected UnGuardedHashtable  _reqProps = new UnGuardedHashtable();

    public URLAddress(String address) throws AddressException
    {
        try
        {
            _address = new URL(address);
        }
        catch (MalformedURLException e)
        {
            // A malformed string is reported as an AddressException carrying the original
            // exception's text, so callers treat it like any bad mail address.
            throw new AddressException(e.toString());
        }
    }

    public URLAddress(URL url)
    {
        _address = url;
    }

    public URLConnection getConnection() throws IOException
    {
        return _address.openConnection();
    }

    public boolean equals(Object o)
    {
        if (o instanceof URLAddress)
            return _address.equals(((URLAddress) o)._address);
        return false;
    }

    public void addRequestProperty(String name, String value) 
    {
        if (name != null && value != null)
            _reqProps.put(name, value);
    }

    public void removeRequestProperty(String name) 
    {
        if (name != null)
            _reqProps.remove(name);
    }

    /**
     * Returns the live table, not a copy, so entries changed through it apply to later sends.
     */
    public Dictionary getRequestProperties()
    {
        return _reqProps;
    }

    public String getType()
    {
        return type;
    }

    public String toString()
    {
        return _address.toString();
    }
}
