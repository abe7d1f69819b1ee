package com.gallerel.corba.art.url;

import com.gallerel.common.misc.StringAndHexUtility;
import com.gallerel.corba.IT_URL.Resolver;
import com.gallerel.corba.art.CoreExceptionMessages;
import com.gallerel.corba.art.artimpl.ORBImpl;
import com.gallerel.corba.art.cdr.InStreamImpl;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;

/**
 * This is the implementation class for the IOR URL Resolver.
 *
 * @see Resolver
 */

public class IORResolverImpl
    extends LocalObject
    implements Resolver {

    private ORB m_orb;
    /**
     * Constructor - gains reference to the various other ORB objects
     * required to initialise the resolver
     */

    public IORResolverImpl(ORB orb) {
	m_orb = orb;
    }


    /**
     * String representation (for debugging)
     */
    public String toString() {
	return "IORResolverImpl";
    }


    /**
     * The main method for the class. It takes a string representation of
     * the URL and returns the corresponding CORBA::Object pseudo-reference.
     * If the IOR cannot be decoded a BAD_PARAM is thrown.
     *
     * @param url the stringified URL
     * @return the corresponding object pseudo-reference
     */
    public org.omg.CORBA.Object resolve(String url) {

        org.omg.CORBA.Object result = null;

	// Decode the hex part of the IOR....

        try {
            // The URL is passed whole to the hex decoder; any decoding failure ends in the generic
            // catch below.
            byte[] sequence = StringAndHexUtility.hexString2Bytes(url);

            // Loop into the ORB so that an org.omg.CORBA.Object will end up being created.        
            InStreamImpl inStream = new InStreamImpl(m_orb, sequence);
            // Assumes the ORB is an ORBImpl; otherwise the ClassCastException lands in the
            // catch-all below.
            result = ((ORBImpl)m_orb).it_demarshal_object(inStream);
        } catch (MARSHAL e) {
            // Marshal errors and all other failures both become BAD_PARAM, differing only in the
            // minor code.
            throw new BAD_PARAM
                (CoreExceptionMessages.CANNOT_UNMARSHAL_IOR_ENCAPSULATION_MSG,
                 1330446345,
                 CompletionStatus.COMPLETED_NO);
        } catch (Exception e) {
            // handle any other cases not caught above

            throw new BAD_PARAM
                (CoreExceptionMessages.CANNOT_UNMARSHAL_IOR_ENCAPSULATION_MSG,
                 1330446346,
                 CompletionStatus.COMPLETED_NO);
        }

	return result;
    }

}
