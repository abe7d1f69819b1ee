package com.gallerel.corba.art.url;

import com.gallerel.common.misc.StringAndHexUtility;
import com.gallerel.corba.art.CoreExceptionMessages;
import com.gallerel.corba.art.artimpl.ORBImpl;
import com.gallerel.corba.art.cdr.InStreamImpl;

/**
 * Implementation of the Default Resolver interface.
 */
public class URLResolverImpl extends org.omg.CORBA.LocalObject
    implements com.gallerel.corba.IT_URL.Resolver
{
    //
    // Private Implementation Data Members
    ////////////////////////////////////////////////////////////////////////
    private org.omg.CORBA.ORB  m_orb;         // reference to orb

    //
    // Public Member Functions
    ////////////////////////////////////////////////////////////////////////

    /**
     * URLResolverImpl constructor.
     */
    public URLResolverImpl(org.omg.CORBA.ORB orb)
    {
        // resolve casts this ORB to ORBImpl, so it must be an ORBImpl for resolution to succeed.
        m_orb = orb;
    }
        
    /**
     * Resolve hex encoded IOR into org.omg.CORBA.Object reference.
     * @return resolved object reference.
     */
    public org.omg.CORBA.Object resolve(String uri)
    {
        // set default return value
        org.omg.CORBA.Object objref = null;

        // Every failure here, whether bad hex, a truncated or malformed encapsulation, or an ORB
        // that is not an ORBImpl, leaves as BAD_PARAM with COMPLETED_NO. The two minor codes
        // separate a MARSHAL from any other Exception; Errors are not caught.
        try
        {
            // convert hex string into encoded bytes
            byte[] data = StringAndHexUtility.hexString2Bytes(uri);

            // create a new input stream over the encoded data
            InStreamImpl istr = new InStreamImpl(m_orb, data);

            // extract reference from supplied descriptor
            objref = ((ORBImpl)m_orb).it_demarshal_object(istr);
        }
        
        catch (org.omg.CORBA.MARSHAL ue)
        {
            // throw as bad param system exception
            throw new org.omg.CORBA.BAD_PARAM(
                CoreExceptionMessages.CANNOT_UNMARSHAL_IOR_ENCAPSULATION_MSG,
                1330446345,
                org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }
        
        // catch other
        catch (Exception e)
        {
            // throw as bad param system exception
            throw new org.omg.CORBA.BAD_PARAM(
                CoreExceptionMessages.CANNOT_UNMARSHAL_IOR_ENCAPSULATION_MSG,
                1330446346,
                org.omg.CORBA.CompletionStatus.COMPLETED_NO);
        }

        // return resolved reference
        return objref;
    }
        
    /**
     * Return string representation of class.
     * @return string representation of URL Resolver Implementation Class.
     */
    public String toString()
    {
        // Fixed text with no per-instance state.
        return "URLResolverImpl";
    }
}
