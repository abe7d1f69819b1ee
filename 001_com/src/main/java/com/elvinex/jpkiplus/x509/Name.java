package com.elvinex.jpkiplus.x509;

import com.elvinex.jcrypto.asn1.ASN1;
import com.elvinex.jcrypto.asn1.ASN1Exception;
import com.elvinex.jcrypto.asn1.ASN1IA5String;
import com.elvinex.jcrypto.asn1.ASN1Interface;
import com.elvinex.jcrypto.asn1.ASN1Object;
import com.elvinex.jcrypto.asn1.ASN1ObjectIdentifier;
import com.elvinex.jcrypto.asn1.ASN1PrintableString;
import com.elvinex.jcrypto.asn1.ASN1Sequence;
import com.elvinex.jcrypto.asn1.ASN1SetOf;
import com.elvinex.jcrypto.asn1.ASN1String;
import com.elvinex.jcrypto.coders.BERCoder;
import com.elvinex.jcrypto.coders.CoderException;
import com.elvinex.jcrypto.coders.DERCoder;
import com.elvinex.jcrypto.utils.OIDs;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Method;
import java.security.Principal;
import java.security.cert.CertificateException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;
import java.util.Vector;

public class Name implements ASN1Interface, Principal {

   /**
    * dn holds RDNs in reverse of encoded order: index 0 is the last RDN in the DER SEQUENCE.
    */
   public DistinguishedName dn = new DistinguishedName();
   /**
    * These cache the encoded form. appendAV and fromASN1Object clear them before changing dn, so
    * any new mutator must do the same.
    */
   private byte[] cachedDER;
   private ASN1Object cachedASN1;

   public Name() {
   }
    
   public Name(ASN1Object o) throws ASN1Exception {
      fromASN1Object(o);
   }
    
   public Name(String str) throws CertificateException {
      dn = new DistinguishedName(str);
   }
    
   /**
    * Constructs a X.500 Name from the given single-valued RDNs.
    *
    * @param commonName A CN, which is usually a personal name
    * @param country The country
    * @param locality Usually the "city" in which the entity lives
    * @param state The state or province
    * @param organization Usually the name of a company
    * @param organizationalUnit Usually a department or a division within the company
    */
   public Name(String commonName, String country, String locality, String state,
               String organization, String organizationalUnit)
               throws java.security.cert.CertificateException, ASN1Exception {

      this(commonName, country, locality, state, null, organization, organizationalUnit,
           null);
   }

   /**
    * Constructs a X.500 Name from the given single-valued RDNs.
    *
    * @param commonName A CN, which is usually a personal name
    * @param country The country
    * @param locality Usually the "city" in which the entity lives
    * @param state The state or province
    * @param streetAddress Usually the street address for the specified locality
    * @param organization Usually the name of a company
    * @param organizationalUnit Usually a department or a division within the company
    * @param email An email (RFC822) address
    * @exception java.security.cert.CertificateException The given parameters were not valid
    *    for making an X500 Name
    * @exception ASN1Exception An ASN.1 processing error occurred
    */
   public Name(String commonName, String country, String locality, String state,
               String streetAddress, String organization, String organizationalUnit,
               String email)
               throws java.security.cert.CertificateException, ASN1Exception {      

      //========================================================
      // Each non-null value is appended as its own RDN, so every
      // RDN stays single-valued.
      //========================================================

      if(email != null) {
         // Appended RDNs are encoded in reverse, so this order yields C, ST, L, STREET, O, OU, CN,
         // EMAIL in the DER, with C first.
         appendRDN("EMAIL", email);
      }

      if(commonName != null) {
         appendRDN("CN", commonName);
      }

      if(organizationalUnit !=null) {
         appendRDN("OU", organizationalUnit);
      }

      if(organization != null) {
         appendRDN("O", organization);
      }

      if(streetAddress != null) {
         appendRDN("STREET", streetAddress);
      }
      
      if(state != null) {
        appendRDN("ST", state);
      }

      if(locality != null) {
         appendRDN("L", locality);
      }

      if(country != null) {
         appendRDN("C", country);
      }

   }

   public Name(Principal name) {
      try {
         // If cast throws, dn stays the empty name from the field initializer and no error reaches
         // the caller.
         dn = Name.cast( name ).dn;
      } catch (Exception e) {
      }
   }

   public Name(byte[] bytes) throws CoderException, ASN1Exception {
      fromDER(bytes);
   }

   /**
    * An ASN1String value keeps only its text, so on encoding its original string type is replaced
    * by the toASN1String rules.
    */
   public synchronized void appendAV( int rdn, ASN1ObjectIdentifier oid, ASN1Object value ) throws java.security.cert.CertificateException, ASN1Exception {
        cachedDER=null;
        cachedASN1=null;
        if ( value instanceof ASN1String )
           dn.addAV(rdn, oid.toString(), value.toString());
        else {
           try {
               dn.addAV(rdn, oid.toString(), DERCoder.encode( value ));
           } catch ( CoderException ce ) {
               throw new ASN1Exception( "Error encoding DN value", ce );
           }
        }
   }


   /**
    * Adds an AV to a named RDN
    */
   public synchronized void appendAV( int rdn, String oid, String value ) throws java.security.cert.CertificateException
   {
        cachedDER=null;
        cachedASN1=null;
        dn.addAV(rdn, oid, value);
   }

   public void appendRDN(
        ASN1ObjectIdentifier type, ASN1Object value)
        throws java.security.cert.CertificateException, ASN1Exception
   {
      // The new RDN goes at the end of dn, which toASN1Object emits first. Each append therefore
      // adds an RDN ahead of those already in the encoding.
      appendAV(dn.getRDNs().size(), type, value);
   }


   /**
    * Appends an RDN with the given type and string value to the Name object
    */
   private void appendRDNString(
        ASN1ObjectIdentifier type, String value)
        throws java.security.cert.CertificateException
   {
      appendAV(dn.getRDNs().size(), type.toString(), value);
   }

   /**
    * Appends an RDN with the given type and value to the Name object
    */
   public void appendRDN(
        String type, String value)
        throws java.security.cert.CertificateException
   {
      appendAV(dn.getRDNs().size(), type, value);
   }

   /**
    * Returns a Name given an Object which is derived from the Principal class.
    * If the principal cannot be DER-encoded, the Name is parsed from its string form.
    */
   public static Name cast(Principal name) throws java.security.cert.CertificateException
   {
      try {
         // This path needs DEROutputStream to be a ByteArrayOutputStream subclass for the cast.
         // getDeclaredMethod finds emit only on the principal's exact class, and a non-public emit
         // fails at invoke.
         Class clazz = Class.forName("sun.security.util.DEROutputStream");
         ByteArrayOutputStream baos = ( ByteArrayOutputStream ) clazz.newInstance();

         Method m = name.getClass().getDeclaredMethod( "emit", new Class[]{ clazz } );
         m.invoke( name, new Object[]{ baos } );

         return new Name( baos.toByteArray() );
      }
      catch( Throwable t ) {
         // Any failure above, including a missing class or method, falls back to parsing toString.
         // That parse can still throw CertificateException.
         return new Name( name.toString() );
      }
   }

   /**
    * Equality and hashCode use dn only; the caches take no part.
    */
   public boolean equals(Object other) {
      if (other == null ||
          !(other instanceof Name)) return false;
        
      return dn.equals(((Name)other).dn);
   }

   public synchronized void fromASN1Object( ASN1Object seq ) throws ASN1Exception
   {
       cachedASN1=null;
       cachedDER=null;
       // If parsing fails partway, dn keeps the AVAs added so far and both caches stay null.
       dn.reset();

       try
       {
           // Remember that the Name object is derived from an SequenceOf
           ASN1Sequence rdns = (ASN1Sequence) seq;
           int count = rdns.getNumberOfComponents();
           
           // We iterate through the first SequenceOf
           for (int i = 0; i < count; i++)
           {
               // First get the RDN Sequence
               ASN1SetOf rdnsSet = (ASN1SetOf) rdns.getComponent( count - 1 - i );

               // The RDN component is just a SET OF -- a SET OF SEQUENCES of attributes
               for (int j = 0; j < rdnsSet.getNumberOfComponents(); j++)
               {
                   ASN1Sequence attrTC = (ASN1Sequence) rdnsSet.getComponent(j);
                   ASN1ObjectIdentifier oid = (ASN1ObjectIdentifier) attrTC.getComponent(0);

                   ASN1Object value = attrTC.getComponent( 1 );
                    
                   // String values are kept as text and re-encoded by type rules on output. Any
                   // other value is kept as its DER bytes and decoded back from them.
                   if ( value instanceof ASN1String )                            
                      dn.addAV( i, oid.toString(), value.toString());
                   else
                      dn.addAV( i, oid.toString(), DERCoder.encode( value ));
               }

           }

           //
           // cache the ASN1 produced from a supplied ASN1 object
           //
           cachedASN1 = seq;
       } catch ( ASN1Exception ase ) {
           throw ase;
       } catch ( CoderException ce ) {
           throw new ASN1Exception( "Error encoding DN value", ce );
       } catch ( Exception e ) {
           // A component of the wrong type, such as an RDN that is not a SET OF, fails its cast
           // here and is rethrown as ASN1Exception.
           throw new ASN1Exception( e.getMessage() );
       }
   }

   /**
    * cachedDER is set only after the parse succeeds; fromASN1Object clears it first.
    */
   public synchronized void fromDER( byte[] der ) throws ASN1Exception, CoderException
   {
       //derived values automatically updated by fromASN1Object(...)
       fromASN1Object( BERCoder.decode( der ));

       //
       // cache the produced DER
       //
       cachedDER = der;
   }

   /**
    * avaIndex counts in the RDN set's iteration order. An index past the set size throws
    * NoSuchElementException, and a bad rdnIndex throws from the list lookup.
    */
   private DistinguishedName.AVA getAVA(int rdnIndex, int avaIndex) {
      int i     = 0;
      Set rdn   = getRDN(rdnIndex);
      Iterator it = rdn.iterator();

      while( i++ < avaIndex ) it.next();

      return (DistinguishedName.AVA)it.next();
   }

   //
   // returns a collection of DistinguishedName.AVA objects whose oid's match the oid passed in
   //
   private Vector getAVAsByOID( ASN1ObjectIdentifier oid ) {
       Vector   avas = new Vector();
       String   rn   = oid.toString();
       Iterator it   = dn.getRDNs().iterator();

       while (it.hasNext() ) {
           Iterator it2 = (( Set ) it.next()).iterator();
           while ( it2.hasNext() ) {
               DistinguishedName.AVA cur = ( DistinguishedName.AVA ) it2.next();
               if ( rn.equals( cur.getOID()))
                  avas.addElement( cur );
           }

       }

       return avas;
   }

   /**
    * Gets the first attribute at the specified rdn.
    */
    public ASN1ObjectIdentifier getAttribute(int rdn) throws ASN1Exception {
        return getAttribute(rdn, 0);
    }

    public synchronized ASN1ObjectIdentifier getAttribute(int rdn, int avaIndex)
          throws ASN1Exception {
        return getAVAOid(getAVA(rdn, avaIndex));
    }

    private DistinguishedName.AVA findAVA(ASN1ObjectIdentifier oid) {
      String rn = oid.toString();

      Iterator it = dn.getRDNs().iterator();

      while (it.hasNext() ) {
	 Iterator it2 = (( Set ) it.next()).iterator();
	 while ( it2.hasNext() ) {
	   DistinguishedName.AVA cur = ( DistinguishedName.AVA ) it2.next();
	   if ( rn.equals( cur.getOID()))
	   return cur;
	 }
      }
      return null;
   }
    
   public String getName() {
        return toString();
   }
    
   private ASN1ObjectIdentifier getAVAOid(DistinguishedName.AVA ava)
      throws ASN1Exception
   {
      return ASN1ObjectIdentifier.getInstance( ava.getOID() );
   }

   private Set getRDN(int rdnIndex) {
      return (Set)dn.getRDNs().get(rdnIndex);
   }
    
   /**
    * This applies only to AVAs held as text. domainComponent becomes IA5String, serialNumber
    * becomes PrintableString, email gets whatever getAppropriateASN1String picks, and everything
    * else becomes a DirectoryString.
    */
   private static ASN1Object toASN1String( DistinguishedName.AVA ava, ASN1ObjectIdentifier oid ) throws ASN1Exception {

      String    s  = ava.getString();

      if ( oid.equals( OIDs.domainComponentOID ))
           return new ASN1IA5String( s );

      if ( oid.equals( OIDs.emailAddressOID ))
           return ASN1String.getAppropriateASN1String( s );

      if ( oid.equals( OIDs.serialNumberOID ))
           return new ASN1PrintableString( s );

      return ASN1String.getDirectoryString( s );
   }

   public synchronized ASN1Object getValue(int rdnIndex, int avaIndex) throws ASN1Exception {

       DistinguishedName.AVA ava = getAVA(rdnIndex, avaIndex);
       return getAVAASN1Value(ava, getAVAOid(ava));
   }

   private ASN1Object getAVAASN1Value( DistinguishedName.AVA ava, ASN1ObjectIdentifier oid ) throws ASN1Exception {

       byte[] b = ava.getData();
       // Stored DER data takes precedence; only AVAs without data fall through to the string
       // rules.
       if ( b != null ) {
            try {
                 return DERCoder.decode( b );
            } catch ( CoderException ce ) {
                 throw new ASN1Exception( "Error decoding DN data", ce );
            }
       }

       return toASN1String( ava, oid );
   }

   public String getValueString(int rdnIndex, int avaIndex) {
       return getAVA(rdnIndex, avaIndex).getString();
   }

   /**
    * Returns the string value of the first AVA with matching field
    */
   public synchronized String getValueString( ASN1ObjectIdentifier oid ) {
       // This is the first match in dn order, which is the last matching RDN in encoded order.
       // Returns null when no AVA has this OID.
       DistinguishedName.AVA ava = findAVA( oid );
       return (ava == null) ? (null) : (ava.getString());
   }

   /**
    * Returns all the string values, in an array, matching the field object identifier
    */
   public synchronized String[] getValueStrings( ASN1ObjectIdentifier oid ) {
       // Values come in dn order; an absent OID gives an empty array, not null.
       Vector avas = getAVAsByOID( oid );
       String[] ray = new String[ avas.size() ];

       for( int i = 0; i < avas.size(); i++ ) {
          ray[ i ] = ((DistinguishedName.AVA)avas.elementAt( i )).getString();
       }

       return ( ray );
    }

    public int hashCode() {
      return dn.hashCode();
    }

    /**
     * Returns the number of AVAs in an RDN
     */
    public synchronized int numAVs( int rdn ) {
      // An rdn outside 0 to numRDNs()-1 throws from the list lookup.
      return (( Set ) dn.getRDNs().get( rdn )).size();
    }

    /**
     * Returns the number of RDN's tracked by the Name object
     */
    public synchronized int numRDNs() {
	return dn.getRDNs().size();
    }

    /**
     * Method for registering the oids and values to add to the distinguished name
     */
    public static void registerOID( String oid, String rn ) {
       DistinguishedName.AVA.registerOID( oid, rn );
    }

    public DistinguishedName getDname() {
      return dn;
    }

    public synchronized void setDname(DistinguishedName dn) {
      cachedDER=null;
      cachedASN1=null;
      this.dn = dn;
    }

    public synchronized ASN1Object toASN1Object() throws ASN1Exception
    {
        if ( cachedASN1 != null ) return cachedASN1;

        ASN1Sequence rdns = new ASN1Sequence();

        List l = dn.getRDNs();
        // This walks dn from the end, so encoded order is the reverse of dn order, undoing the
        // reversal in fromASN1Object.
        ListIterator li = l.listIterator( l.size() );

        while( li.hasPrevious() ) {

           ASN1SetOf set = new ASN1SetOf( ASN1.SEQUENCE );

           Iterator it = (( Set ) li.previous()).iterator();

           while( it.hasNext() ) { 
              ASN1Sequence att = new ASN1Sequence();
              
              DistinguishedName.AVA ava = ( DistinguishedName.AVA ) it.next();
              ASN1ObjectIdentifier oid = getAVAOid( ava );

              att.addComponent( oid );
              att.addComponent( getAVAASN1Value( ava, oid ));

              set.addComponent( att );
           }
           
           rdns.addComponent( set );

        }
        // The cache holds until the next appendAV, fromASN1Object or setDname clears it.
        cachedASN1 = rdns;
        return rdns;
    }

    public synchronized String toString() {
	return dn.toString();
    }
}
