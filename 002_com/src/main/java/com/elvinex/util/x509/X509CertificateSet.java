package com.elvinex.util.x509;

import com.elvinex.util.collection.Pair;

import java.security.Principal;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Utility class for managing set of x509v3 certificates. The class
 * contains a few simple a naive methods to find the issuer and subject
 * certificates from a set of certificates. No ordering will be performed.
 *
 */
public class X509CertificateSet {
    /**
     * Every certificate added and not yet removed; the source for processing and the owner of
     * identity (duplicates are ignored by this set).
     */
    private Set set;
    /**
     * Mixed-value index: a DistinguishedName maps to a list of certificates, while a (name, unique
     * id) Pair or a SubjectKeyIdentifier maps to one certificate.
     */
    private Map map;
    /**
     * False after any add or remove that changed the set, so the issuer and end-entity sets are
     * rebuilt on next request.
     */
    private boolean processed;
    private Set issuers;
    private Set ee;


    /**
     * Constructs new instance with empty set.
     */
    public X509CertificateSet() {
        this.set = new HashSet();
        this.map = new HashMap();
        this.issuers = new HashSet();
        this.ee = new HashSet();
    }


    /**
     * Constructs a new instance using the specified certificates.
     *
     * @param collection collection of certificates.
     */
    public X509CertificateSet( Collection collection )
    throws CertificateException {
        this();
        addAll( collection );
    }


    /**
     * Add X509 certificate to set.
     *
     * @param cert certificate to add
     */
    public void add( X509Certificate cert )
    throws CertificateException {
        // Only a newly added certificate is indexed, so adding the same one twice neither
        // duplicates list entries nor resets processed.
        if ( set.add( cert ) ) {
            Principal sub = cert.getSubjectDN();
            String subString = sub == null ? null : sub.toString();
            // A null subject still yields a key, so such certificates share one list entry.
            DistinguishedName subName = new DistinguishedName( subString );
            Collection subCollection = (Collection)map.get( subName );
            if ( subCollection == null ) {
                map.put( subName, subCollection = new ArrayList() );
            }
            subCollection.add( cert );

            SubjectUniqueIdentifier subId = SubjectUniqueIdentifier.getInstance( cert );
            if ( subId != null ) {
                // A later certificate with the same name and unique id replaces the earlier one in
                // this slot.
                map.put( new Pair( subName, subId ), cert );
            }

            SubjectKeyIdentifier subKeyId = SubjectKeyIdentifier.getInstance( cert );
            if ( subKeyId != null ) {
                // As above, the last certificate with a given key identifier wins the lookup.
                map.put( subKeyId, cert );
            }

            processed = false;
        }
    }


    public void remove( X509Certificate cert ) {
        if ( set.remove( cert ) ) {
            // Scans the whole index, because the entries pointing at this certificate are not
            // tracked separately.
            for ( Iterator i = map.entrySet().iterator(); i.hasNext(); ) {
                Map.Entry entry = (Map.Entry)i.next();
                Object value = entry.getValue();
                // Name lists keep their entry even when emptied; single-certificate entries are
                // dropped.
                if ( value instanceof Collection ) {
                    ((Collection)value).remove( cert );
                } else if ( cert.equals( entry.getValue() ) ) {
                    i.remove();
                }
            }

            processed = false;
        }
    }


    /**
     * Issuers are every certificate that some certificate in the set resolves to; end entities are
     * the rest, so a lone self-signed certificate counts as an end entity.
     */
    private void process()
        throws CertificateException
    {
        issuers.clear();
        for ( Iterator i = set.iterator(); i.hasNext(); ) {
            X509Certificate cert = (X509Certificate)i.next();
            X509Certificate issuer = getIssuer( cert );
            if ( issuer != null ) {
                issuers.add( issuer );
            }
        }

        // Must run after the issuer pass, which it reads.
        ee.clear();
        for ( Iterator i = set.iterator(); i.hasNext(); ) {
            X509Certificate cert = (X509Certificate)i.next();
            if ( !issuers.contains( cert ) ) {
                ee.add( cert );
            }
        }

        processed = true;
    }


    /**
     * Add all certificates in collection.
     *
     * @param collection collection of certificates. The certificates
     *                   in the collection must be of type X509Certificate.
     */
    public void addAll( Collection collection )
    throws CertificateException {
        for ( Iterator i = collection.iterator(); i.hasNext(); ) {
            X509Certificate cert = (X509Certificate)i.next();
            add( cert );
        }
    }


    /**
     * Lookup order is key identifier, then issuer name plus unique id, then the first name match
     * whose key algorithm fits; returns null when nothing matches or the match is the subject
     * itself.
     */
    public X509Certificate getIssuer( X509Certificate subCert )
    throws CertificateException {
        X509Certificate issuerCert = null;
        // Signature algorithm name, for example "SHA1withRSA", which must contain the candidate
        // key algorithm "RSA".
        String mechanism = subCert.getSigAlgName();

        // try to locate by AuthorityKeyIdentifier
        AuthorityKeyIdentifier keyId = AuthorityKeyIdentifier.getInstance( subCert );
        if ( keyId != null ) {
            issuerCert = (X509Certificate)map.get( keyId );
        }

        if ( issuerCert == null ) {
            Principal issuer = subCert.getIssuerDN();
            String issuerString = issuer == null ? null : issuer.toString();
            DistinguishedName issuerName = new DistinguishedName( issuerString );
            IssuerUniqueIdentifier issuerId = IssuerUniqueIdentifier.getInstance( subCert );

            // try to locate by names
            if ( issuerId != null ) {
                issuerCert = (X509Certificate)map.get( new Pair( issuerName, issuerId ) );
            }

            // try get list
            if ( issuerCert == null ) {
                Collection issuerCollection = (Collection)map.get( issuerName );
                if ( issuerCollection != null ) {
                    // Stops at the first acceptable candidate, so list order (insertion order)
                    // decides among equals.
                    for ( Iterator i = issuerCollection.iterator();
                          issuerCert == null && i.hasNext(); ) {
                        X509Certificate cert = (X509Certificate)i.next();

                        // candidates carrying an identifier the subject refers
                        // to would already have been found above, so skip them;
                        // the key algorithm must match the signature algorithm.
                        if ( ( keyId == null || SubjectKeyIdentifier.getInstance( cert ) == null ) &&
                             ( issuerId == null || SubjectUniqueIdentifier.getInstance( cert ) == null ) ) {
                            String algo = cert.getPublicKey().getAlgorithm();
                            if (mechanism.indexOf(algo) < 0)
                              continue;  // try next cert.
                            issuerCert = cert;
                        }
                    }
                }
            }
        }

        // prevent processing self-signed certificate.
        if ( issuerCert != null ) {
            // A self-signed certificate resolves to itself; reporting it as its own issuer would
            // put it in the issuer set.
            return issuerCert.equals( subCert ) ? null : issuerCert;
        }

        return null;
    }


    /**
     * Returns the end-entity certificates found by the last processing.
     *
     * @return end-entity certificates found by the last processing.
     */
    public Set getCertificates() {
        // Does not trigger processing, so it can return a stale or empty view after changes.
        return Collections.unmodifiableSet( ee );
    }


    /**
     * The returned view reads the live field, so it changes when processing runs again.
     */
    public Set getEndEntityCertificates()
        throws CertificateException
    {
        if (!processed) {
            process();
        }
        return Collections.unmodifiableSet( ee );
    }


    public Set getIssuerCertificates()
        throws CertificateException
    {
        if ( !processed ) {
            process();
        }
        return Collections.unmodifiableSet( issuers );
    }
}
