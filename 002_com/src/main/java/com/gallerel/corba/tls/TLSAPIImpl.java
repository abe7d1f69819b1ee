package com.gallerel.corba.tls;

import com.gallerel.corba.IT_TLS_API.TLS;

import java.util.Iterator;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;
import org.omg.CORBA.LocalObject;
import org.omg.CORBA.ORB;
import org.omg.CORBA.PolicyError;
import org.omg.Security.MechanismTypeListHelper;
import org.omg.SecurityLevel2.MechanismPolicy;
import org.omg.SecurityLevel2.MechanismPolicyHelper;

/**
 * The TLSAPIImpl implements com.gallerel.corba.IT_TLS_API.TLS.
 *
 */
public class TLSAPIImpl
    extends LocalObject 
    implements TLS {

  private ORB m_orb;

  /**
   * Public constructor
   *
   */
  public TLSAPIImpl(ORB orb) {
    m_orb = orb;
  }

  /**
   * Private constructor
   *
   */
  private TLSAPIImpl() { }

  /**
   * Create a Security::MechanismPolicy for TLS from the supplied
   * ciphersuites.
   *
   * @param ciphersuites Collection of ciphersuites which are to be
   * supported within the MechanismPolicy
   *
   * @return MechanismPolicy containing the supplied ciphersuites,
   * or null if the policy could not be created.
   *
   * @throws BAD_PARAM if any of the supplied ciphersuites is not recognised.
   *
   */
  public MechanismPolicy create_mechanism_policy(int ciphersuites[]) {
    MechanismPolicy mp = null;
    CiphersuiteList ciphersuiteList = null;

    try {
       // CiphersuiteList rejects unknown entries by throwing InvalidCiphersuitesException, which
       // is turned into a BAD_PARAM carrying the rejected names.
       ciphersuiteList = new CiphersuiteList(ciphersuites);
    } catch (InvalidCiphersuitesException ice) {
        String msg = "Unrecognised ciphersuites \""
                     + ice.invalid_ciphers_string()
                     + "\"";
        // COMPLETED_NO because no policy has been created when the input is rejected.
        throw new BAD_PARAM(
            msg,
            1230242053,
            CompletionStatus.COMPLETED_NO
        );
    }

    // Create the ciphersuites string.
    //
    StringBuffer cl = new StringBuffer(256);
    String mechanismStr = null;

    Iterator i = ciphersuiteList.elements();

    // The ciphersuite list starts with "20".
    //
    cl.append("20");

    while (i.hasNext()) {
        Ciphersuite cs = (Ciphersuite) i.next();
        cl.append(",");
        cl.append(cs.toString());
    }

    // The whole list goes into a single string element of the MechanismTypeList, comma separated,
    // for example "20,A,B" for two suites.
    String[] list_of_ciphersuites = new String[1];
    list_of_ciphersuites[0] = cl.toString();

    // A PolicyError is ignored and null is returned.
    //
    try {
        Any a = m_orb.create_any();
        MechanismTypeListHelper.insert(a, list_of_ciphersuites);
        // Policy type 12 is passed to create_policy with the mechanism list as its value.
        org.omg.CORBA.Policy pl = m_orb.create_policy(
                                  12,
                                  a
                                );
        // A PolicyError leaves mp null, so callers must handle a null return.
        mp = MechanismPolicyHelper.narrow(pl);
    } catch (PolicyError pe) { }
    return mp;
  }
}
