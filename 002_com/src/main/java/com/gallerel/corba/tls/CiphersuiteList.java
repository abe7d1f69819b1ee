/*
 * Holds an ordered, unmodifiable list of Ciphersuite objects built from names, numeric tags or
 * suite arrays, and derives new lists by filtering against AssociationOptions. The string and
 * int-tag constructors both pass through initialise, which resolves each entry and gathers every
 * unresolved one into a single exception. retainAll keeps suites that offer each required feature,
 * while remove_overspecified_ciphers drops suites offering features that were not requested. Both
 * filters return new lists, and equals and hashCode delegate to the underlying list, so order
 * matters.
 */
package com.gallerel.corba.tls;

import com.gallerel.corba.security.AssociationOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class CiphersuiteList
{
    //
    //  Public constructor usable to unmodifiable versions.
    //
    public CiphersuiteList (CiphersuiteList ccl)
    {
	// The other list's contents are copied into a new ArrayList before wrapping, so this object
	// holds its own list.
	m_ciphers = Collections.unmodifiableList (new ArrayList(ccl.m_ciphers));
    }

    //  Preferred constructor, an exception is thrown on list errors.  Possibly for
    //  all names that are incorrect.

    public CiphersuiteList(String[] names) throws InvalidCiphersuitesException
    {
        initialise (names);
    }

    //  Alternative constructor, uses CORBA tags.  Invalid tags are reported by
    //  the same exception as invalid names.
    public CiphersuiteList(int[] tags) throws InvalidCiphersuitesException
    {
        // Each tag becomes its decimal string, so 10 becomes "10", and initialise then resolves it
        // as a name or, failing that, as a parsed tag.
        String[] ciphers = new String[tags.length];
        for (int i=0; i<tags.length; i++)
            ciphers[i] = Integer.toString (tags[i]);
        initialise (ciphers);
    }

    CiphersuiteList(Ciphersuite[] ciphers)
    {
        // Used by the filters; unlike the public constructors it does no validation, so an empty
        // array yields an empty list rather than an exception.
        m_ciphers = new java.util.ArrayList(ciphers.length);
        for (int i=0; i<ciphers.length; i++)
            m_ciphers.add (ciphers[i]);
        m_ciphers = Collections.unmodifiableList (m_ciphers);
    }

    public String toString()
    {
        // Produces a bracketed, comma-separated form, so two suites A and B give "[A, B]" and an
        // empty list gives "[]".
        StringBuffer buf = new StringBuffer(1024);
        buf.append("[");
        Iterator iter = m_ciphers.iterator();
        Ciphersuite cipher = null;
        while (iter.hasNext())
        {
            buf.append (((Ciphersuite)iter.next()).toString());
            if (iter.hasNext())
                buf.append (", ");
        }
        buf.append("]");
        return buf.toString();
    }

    public int hashCode()
    {
	// Consistent with equals, since both use the list alone.
	return m_ciphers.hashCode();
    }

    public boolean equals(Object o)
    {
	boolean result = false;
	
	// Lists are equal only with the same suites in the same order; null or any other type gives
	// false.
	if (o instanceof CiphersuiteList) 
	    result = ((CiphersuiteList)o).m_ciphers.equals(m_ciphers);
	
	return result;
    }

    public Iterator elements()
    {
        // Every constructor wraps the list as unmodifiable, so calling remove on this iterator
        // throws UnsupportedOperationException.
        return m_ciphers.iterator();
    }

    public int[] ciphers()
    {
        // Tags come out in list order, one per suite.
        int[] res = new int[m_ciphers.size()];
        int i=0;
	Iterator iter = m_ciphers.iterator();
	Ciphersuite cipher = null;
        while (iter.hasNext()) {
            cipher = (Ciphersuite)iter.next();
            res[i++] = cipher.idl_tag();
        }
        return res;
    }

    public int numCiphers()
    {
        return m_ciphers.size();
    }

    public CiphersuiteList retainAll(AssociationOptions requirements)
    {
        ArrayList result = new ArrayList(m_ciphers.size());
	Iterator iter = m_ciphers.iterator();
	Ciphersuite cipher = null;
        while (iter.hasNext())
        {
	    cipher = (Ciphersuite)iter.next();
            // Each check skips a suite that lacks a feature the requirements ask for.
            if (requirements.Integrity() && !cipher.supportsIntegrity())
                continue;
            if (requirements.Confidentiality() && !cipher.supportsConfidentiality())
                continue;
            if (requirements.DetectReplay() && !cipher.supportsDetectReplay())
                continue;
            if (requirements.DetectMisordering() && !cipher.supportsDetectMisordering())
                continue;
            // Asking for trust in either direction demands an authentication-capable suite.
            if (((requirements.EstablishTrustInClient()) ||
                 (requirements.EstablishTrustInTarget())) &&
                (!cipher.supportsAuthentication()))
                continue;
            result.add (cipher);
        }
        Ciphersuite[] ciphers = (Ciphersuite[])result.toArray(new Ciphersuite[0]);
        // The result may be empty if no suite meets every requirement.
        return new CiphersuiteList (ciphers);
    }

    public boolean contains(int tag)
    {
        boolean result = false;
	Iterator iter = m_ciphers.iterator();
	Ciphersuite cipher = null;
        while (iter.hasNext())
        {
	    // A linear scan that stops at the first suite with a matching tag.
	    if (((Ciphersuite)iter.next()).idl_tag() == tag) {
                result = true;
                break;
            }
        }
        return result;
    }

    public CiphersuiteList remove_overspecified_ciphers(AssociationOptions requirements)
    {
        ArrayList result = new ArrayList(m_ciphers.size());
	Iterator iter = m_ciphers.iterator();
	Ciphersuite cipher = null;
        while (iter.hasNext())
        {
	    cipher = (Ciphersuite)iter.next();
            // Inverse of retainAll: a suite is dropped when it supplies a feature that was not
            // requested.
            if (!requirements.Integrity() && cipher.supportsIntegrity())
                continue;
            if (!requirements.Confidentiality() && cipher.supportsConfidentiality() )
                continue;
            if (!requirements.DetectReplay() && cipher.supportsDetectReplay())
                continue;
            if (!requirements.DetectMisordering() && cipher.supportsDetectMisordering())
                continue;
            // Authentication-capable suites are kept only when trust in the target is required;
            // client trust is not consulted here.
            if (!requirements.EstablishTrustInTarget() && cipher.supportsAuthentication() )
                continue;
            result.add(cipher);
        }
        Ciphersuite[] ciphers = (Ciphersuite[])result.toArray(new Ciphersuite[0]);
        return new CiphersuiteList (ciphers);
    }
 
    private void initialise (String [] strings) throws InvalidCiphersuitesException
    {
	// Null or empty input is rejected with a placeholder message instead of producing an empty
	// list.
	if (strings == null || strings.length == 0)
        {
            throw new InvalidCiphersuitesException("<None specified>");
        }

	m_ciphers = new ArrayList(strings.length);

        InvalidCiphersuitesException reported_problem = null;
        for (int i=0; i<strings.length; i++)
        {
            // A name lookup comes first; only if it fails is the string parsed as a tag, and a
            // NumberFormatException is ignored so that the entry falls to the error path.
            Ciphersuite cipher = Ciphersuite.toCipher(strings[i]);
            if (cipher == null)
            {
                try {
                    cipher = Ciphersuite.toCipher(Integer.parseInt (strings[i]));
                }
                catch (NumberFormatException exc)
                {
                }
            }
            if (cipher == null)
            {
                // The first bad entry creates the exception and later ones are appended, so
                // {"A","x","y"} with A valid reports both x and y.
                if (reported_problem == null)
                    reported_problem = new InvalidCiphersuitesException(strings[i]);
                else
                    reported_problem.add_invalid_cipher(strings[i]);
            }
            else
            {
                m_ciphers.add(cipher);
            }
        }

        // Wrapped before any exception is thrown, keeping the valid entries in their input order.
        m_ciphers = Collections.unmodifiableList (m_ciphers);
        
        if (reported_problem != null)
            throw reported_problem;
    }

    private List m_ciphers;
}
