package com.gallerel.system;

import com.gallerel.document.util.uri.TripletToCatalogURIGenerator;

/**
 * URIConverter
 * <P>
 * A simple wrapper to convert a b2b uri to a uri that
 * can be resolved by the xdi catalog resolve handler
 * </P>
 *
 */

public class URIConverter {

    /**
     * b2b uri to catalog aware uri
     * <P>
     * convert a b2b uri to a catalog aware uri
     * </P>
     *
     */
    public static String b2bToCatalogResolver(String uri) {
        // The b2b uri is first turned into a collaboration triplet, then the triplet into a
        // catalog uri.
        return (new TripletToCatalogURIGenerator()).generateURI(b2bToTriplet(uri));
    }

    /**
     * b2b uri to collaboration triplet uri
     * <P>
     * convert a b2b uri to a collaboration triplet uri
     * </P>
     *
     */
    public static String b2bToTriplet(String uri) {
        return (new B2BToTripletURIGenerator()).generateURI(uri);
    }
}
