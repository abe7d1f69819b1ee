/*
 * Describes an XML binding extension element: it reports extensor type 13 and keeps its encoding
 * as a string property in the property store inherited from Extensor. The static helpers check
 * candidate encodings against a fixed list of two names.
 */
package com.gallerel.webservices.wsdl.ext.xml;

import com.gallerel.common.util.QName;
import com.gallerel.webservices.wsdl.model.Extensor;

public class XMLBinding extends Extensor
{
    /**
     * The only encoding names isValidEncoding accepts; getValidEncodings hands out this same
     * array.
     */
    static final String[] encodings =
    {
        "UTF-8",
        "UTF-16"
    };

    /**
     * Method getExtensorType
     *
     * @return short
     *
     */
    public short getExtensorType()
    {
        return 13;
    }

    /**
     * Method getEncoding
     *
     * @return String
     *
     */
    public String getEncoding()
    {
        return getProperty("encoding");
    }

    /**
     * Method setEncoding
     *
     * @param encoding
     *
     */
    public void setEncoding(String encoding)
    {
        setProperty("encoding", encoding);
    }

    /**
     * Method clearEncoding
     *
     */
    public void clearEncoding()
    {
        removeProperty("encoding");
    }

    /**
     * Method isEncodingSpecified
     *
     * @return boolean
     *
     */
    public boolean isEncodingSpecified()
    {
        // An encoding counts as specified whenever the property is non-null, so clearEncoding
        // makes this false.
        return (getProperty("encoding") != null);
    }

    /**
     * Method isValidEncoding
     *
     * @param enc
     *
     * @return boolean
     *
     */
    static public boolean isValidEncoding(String enc)
    {
        // A null encoding is accepted, meaning no encoding was given.
        if (enc == null)
            return true;

        // The comparison ignores case and surrounding blanks, so " utf-16 " matches "UTF-16".
        for (int i=0; i<encodings.length; i++)
            if (encodings[i].equalsIgnoreCase(enc.trim()))
                return true;
                
        return false;
    }

    /**
     * Method getValidEncodings
     *
     * @return String[]
     *
     */
    static public String[] getValidEncodings()
    {
        // Callers receive the shared array itself, so writing into it changes what isValidEncoding
        // accepts.
        return encodings;
    }

    /**
     * Constructor XMLBinding
     *
     * @param qname
     *
     */
    public XMLBinding(QName qname)
    {
        super(qname);
    }
}
