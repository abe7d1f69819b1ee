/*
 * Turns a B2B resource URI into the absolute path of a matching Template. The URI is split by
 * B2BResourceUtil.parse into six fields, and the transaction tuple is split on slashes into type,
 * version and name to build the Template. The destination tuple, owner and direction are then
 * copied onto it. Any failure while building the Template becomes an IllegalArgumentException, and
 * reverse always throws.
 */
package com.gallerel.system;

import com.gallerel.dm.Template;
import com.gallerel.document.util.uri.URIGenerator;
import com.gallerel.services.catalogue.B2BResourceUtil;

/**
 * <code>B2BToTripletURIGenerator</code> provides a mechanism to generate a workflow based
 * URI to its corresponding transaction represented by the tradingpartner, processs, transaction
 * and document triplet.
 **/
public class B2BToTripletURIGenerator implements URIGenerator
{
    public B2BToTripletURIGenerator()
    {
    }
    /**
     * Parses the B2B resource URI and returns the absolute path of the
     * corresponding template.
     */
    public String generateURI(Object uri)
    {
        // A non-null argument that is not a String fails at the cast below with a
        // ClassCastException, not this exception.
        if (uri == null)
            throw new IllegalArgumentException("Null not allowed.");

        // The parsed array is read at indexes 0 to 5, so it must have at least six elements.
        String []data = B2BResourceUtil.parse((String)uri);

        String tradingPartner = data[0];
        String tuple = data[1];
        String templateType = data[2];
        String direction = data[3];
        String destTuple = data[4];
        String version = data[5];

        try
        {
            Template t = createTemplateFromPath(tuple, templateType);
            // set the dest transaction parts to the Template object.
            if(destTuple.trim().length()>0)
            {
                // Destination fields are only set when the destination tuple is non-blank;
                // otherwise they keep the Template's defaults.
                t.dest_transactionType = getTransactionType(destTuple);
                t.dest_transactionName = getTransactionName(destTuple);
                t.dest_transactionVersion = getTransactionVersion(destTuple);
            }
            t.ownerTpId = tradingPartner;
            t.direction = direction;
            return t.getAbsolutePath();
        }
        catch (Exception e)
        {
            // The original exception and its message are dropped here.
            throw new IllegalArgumentException("Illegal uri!");
        }
    }
    /**
     * Not supported.
     */
    public static String reverse(String uri)
    {
        throw new IllegalArgumentException("Reverse not implemented!");
    }
    private static Template createTemplateFromPath(String path, String templateType) throws Exception
    {
        String transactionType = getTransactionType(path);
        String transactionVersion = getTransactionVersion(path);
        String transactionName = getTransactionName(path);
        // Only type, version, name and template type come from the URI; every other constructor
        // argument is an empty string or zero.
        Template templ = new Template(transactionType, transactionVersion, transactionName, "",
                                      0L, templateType, "", 0L, 0L,0,0);
        return templ;
    }

    private static String getTransactionType(String transactionPath) throws Exception
    {
        int index1 = transactionPath.indexOf("/");
        if (index1 < 0)
            throw new Exception("Invalid uri: "+ transactionPath);
        return transactionPath.substring(0, index1);
    }

    /**
     * The version is whatever lies between the first and last slash: "A/B/C" gives "B", "A/B/X/C"
     * gives "B/X", and "A/C" gives "".
     */
    private static String getTransactionVersion(String transactionPath) throws Exception
    {
        int index1 = transactionPath.indexOf("/");
        int index2 = transactionPath.lastIndexOf("/"); 
        if (index1 < 0 || index2 < 0)
            throw new Exception("Invalid uri: "+ transactionPath);
        return transactionPath.substring(index1+1, index2);
    }

    private static String getTransactionName(String transactionPath) throws Exception
    {
        int index2 = transactionPath.lastIndexOf("/");
        if (index2 < 0)
            throw new Exception("Invalid uri: "+ transactionPath);
        return transactionPath.substring(index2+1);
    }
}
