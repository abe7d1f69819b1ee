package com.elvinex.jcrypto.asn1;

import com.elvinex.jcrypto.coders.Base64Coder;
import com.elvinex.jcrypto.coders.CoderException;
import com.elvinex.jcrypto.coders.DERCoder;
import com.elvinex.jcrypto.utils.Utils;

/**
 * Different sorts of ASN.1 Objects.
 *
*/
public class ASN1 
{
  /**
   * context specific. 
   */
  public static final ASNTag CONTEXT_SPECIFIC   = new ASNTag(-2,"CONTEXT SPECIFIC");
  /**
   * default. 
   */
  public static final ASNTag DEFAULT            = new ASNTag(-1,"DEFAULT");
  /**
   * boolean. 
   */
  public static final ASNTag BOOLEAN            = new ASNTag(1,"BOOLEAN");
  /**
   * integer. 
   */
  public static final ASNTag INTEGER            = new ASNTag(2,"INTEGER");
  /**
   * bitstring. 
   */
  public static final ASNTag BIT_STRING         = new ASNTag(3,"BIT STRING");
  /**
   * octetstring. 
   */
  public static final ASNTag OCTET_STRING       = new ASNTag(4,"OCTET STRING");
  /**
   * null. 
   */
  public static final ASNTag NULL               = new ASNTag(5,"NULL");
  /**
   * object identifier. 
   */
  public static final ASNTag OBJECT_IDENTIFIER  = new ASNTag(6,"OBJECT IDENTIFIER");
  /**
   * enumerated. 
   */
  public static final ASNTag ENUMERATED         = new ASNTag(10,"ENUMERATED");
  /**
   * unicode. 
   */
  public static final ASNTag UTF8String         = new ASNTag(12,"UTF8String");
  /**
   * numerical. 
   */
  public static final ASNTag NumericString      = new ASNTag(18,"NumericString");
  /**
   * printable text. 
   */
  public static final ASNTag PrintableString    = new ASNTag(19,"PrintableString");
  /**
   * teletex text. 
   */
  public static final ASNTag T61String          = new ASNTag(20,"T61String");
  /**
   * ascii. 
   */
  public static final ASNTag IA5String          = new ASNTag(22,"IA5String");
  /**
   * utc time (yymmdd). 
   */
  public static final ASNTag UTCTime            = new ASNTag(23,"UTCTime");
  /**
   * generalized time (yyyymmddhhmmss). 
   */
  public static final ASNTag GeneralizedTime    = new ASNTag(24,"GeneralizedTime");
  /** 
   * UCS-4. 
   */
  public static final ASNTag UniversalString    = new ASNTag(28,"UniversalString");
  /** 
   * ASCII. 
   */
  public static final ASNTag VisibleString      = new ASNTag(26,"VisibleString");
  /** 
   * UCS-2. 
   */
  public static final ASNTag BMPString          = new ASNTag(30,"BMPString");
  /**
   * sequence (of). 
   */
  public static final ASNTag SEQUENCE           = new ASNTag(48,"SEQUENCE");
  /**
   * set. 
   */
  public static final ASNTag SET                = new ASNTag(49,"SET");
    
  /**
   * There is one coder for the whole class, and fromPEM and toPEM lock on it, so their base64
   * calls never overlap across threads.
   */
  private static final Base64Coder base64Coder = new Base64Coder();
  
  /**
   * Compares the two ASN1 Objects, using the tags and the values.
   * Returns a boolean indicating whether the two objects are equal.
   * 
   * @param obj1 an <code>ASN1Object</code> value
   * @param obj2 an <code>ASN1Object</code> value
   * @return a <code>boolean</code> value
   */
  public static boolean compare(ASN1Object obj1, ASN1Object obj2) {
    // Any exception becomes false instead of being thrown. This includes a ClassCastException when
    // an object's class does not match its tag value.
    try {
      if ((obj1 == null) || (obj2 == null)) { return false; }
      // ANY and CHOICE wrappers are removed first, so a wrapped value compares equal to the same
      // value unwrapped.
      ASN1Object o1 = extractSpecial(obj1);
      ASN1Object o2 = extractSpecial(obj2);
      int tagValue = o1.getTagValue();
      // Objects with different tag values are unequal, and their values are never looked at.
      if (tagValue != o2.getTagValue()) { return false; }
      boolean result;
      switch (tagValue) {
        case 0x01 : // BOOLEAN
          result = (((ASN1Boolean)o1).getValue() == ((ASN1Boolean)o2).getValue());
          break;
          
        case 0x02 : // INTEGER
          // INTEGER values are compared with mpa_equal, not by reference.
          result = ((ASN1Integer)o1).getValue().mpa_equal(((ASN1Integer)o2).getValue());
          break;
        
        case 0x03 : // BIT STRING
          result = ((ASN1BitString)o1).equals((ASN1BitString)o2);
          break;
          
        case 0x04 : // OCTET STRING
          result = ((ASN1OctetString)o1).equals((ASN1OctetString)o2);
          break;
          
        case 0x05 : // NULL
          result = true;
          break;
          
        case 0x06 : // OBJECT IDENTIFIER
          result = ((ASN1ObjectIdentifier)o1).equals((ASN1ObjectIdentifier)o2);
          break;
          
        case 0x0A : // ENUMERATED
          result = (((ASN1Enumerated)o1).getValue() == ((ASN1Enumerated)o2).getValue());
          break;
          
        case 0x0C : // UTF8String
        case 0x12 : // NumericString
        case 0x13 : // PrintableString
        case 0x14 : // T61String
        case 0x16 : // IA5String
        case 0x1A : // VisibleString
        case 0x1C : // UniversalString
        case 0x1E : // BMPString
          // All of these string types compare by exact character content, and case matters.
          result = (((ASN1String)o1).getValue().compareTo(((ASN1String)o2).getValue()) == 0);
          break;
          
        case 0x17 : // UTCTime
        case 0x18 : // GeneralizedTime
          // Two times that both have no value count as equal, and a time without a value never
          // equals one that has a value.
          if (((ASN1Time)o1).getValue() == null) {
            if (((ASN1Time)o2).getValue() == null) {
              result = true;
            } else {
              result = false;
            }
          } else {
            result = ((ASN1Time)o1).getValue().compareTo(((ASN1Time)o2).getValue()) == 0;
          }
          break;
          
        case 0x30 :
          {
            // Components are matched by position only, so the same components in another order
            // make the sequences unequal.
            int len = ((ASNStructured)o1).getNumberOfComponents();
            if (len != ((ASNStructured)o2).getNumberOfComponents()) {
              result = false;
            } else {
              result = true;
              for (int i = 0; i < len; i++) {
                // components without encoding on either side are skipped
                if ((((ASNStructured)o1).getComponent(i).getBERBytes() == null) ||
                    (((ASNStructured)o2).getComponent(i).getBERBytes() == null)) {
                } else if ( compare( ((ASNStructured)o1).getComponent(i), ((ASNStructured)o2).getComponent(i) ) == false ) {
                  // Stops at the first pair that differs.
                  result = false;
                  break;
                }
              }
            }
          } 
          break;
          
        case 0x31 :
          {
            // A SET is also compared in stored order, so sets holding the same components in
            // different orders are unequal. Unlike SEQUENCE, every component is compared, even one
            // with no BER bytes.
            int len = ((ASNStructured)o1).getNumberOfComponents();
            if (len != ((ASNStructured)o2).getNumberOfComponents()) {
              result = false;
            } else {
              result = true;
              for (int i = 0; i < len; i++) {
                if ( compare( ((ASNStructured)o1).getComponent(i), ((ASNStructured)o2).getComponent(i) ) == false ) {
                  result = false;
                  break;
                }
              }
            }
          } 
          break;
          
        // Tags with no case here, such as CONTEXT_SPECIFIC or DEFAULT, never compare equal, not
        // even to themselves.
        default :
          result = false;
          break;
        }
      return result;
    }
    catch (Exception e) {
      return false;
    }
  }

  /**
   * Each step recurses, so every layer of nested ANY and CHOICE wrappers is removed. Null is
   * returned unchanged.
   */
  public static ASN1Object extractSpecial( ASN1Object object ) {
    if ( object == null ) return object;
    if ( object.isAny() ) object = extractSpecial( ((ASN1Any)object).getValue() );
    if ( object.isChoice() ) object = extractSpecial( ((ASN1Choice)object).getValue() );
    return object;
  }
  
  /**
  * fromDER returns an ASN1Object (as parsed from bytes, which are in
  * DER format).
  *
  * @param   bytes    A <code>byte[]</code> value
  * @return  an <code>ASN1Object</code> value (as parsed from formatted bytes)
  * @exception  CoderException   if an error occurs
  */
  public static ASN1Object fromDER(byte[] bytes) throws CoderException {
    return(DERCoder.decode(bytes));
  }

  /**
  * fromPEM returns an ASN1Object (as parsed from bytes, which are in
  * PEM format).
  *
  * @param   bytes    A <code>byte[]</code> value
  * @return  an <code>ASN1Object</code> value (as parsed from formatted bytes)
  * @exception  CoderException   if an error occurs
  */
  public static ASN1Object fromPEM( byte[] bytes ) throws CoderException {
    // The base64 text is decoded to DER bytes while holding the shared coder's lock, then parsed.
    synchronized (base64Coder) {
      return DERCoder.decode(base64Coder.fromBase64( bytes ));
    }
  }

  /**
  * load an ASN1Object from file name.
  *
  * @param name a <code>String</code> the name of the file to load, from the local filesystem.
  * @exception ASN1Exception if an error occurs
  * @return an <code>ASN1Object</code> the generated object
  */
  public static ASN1Object load( String name ) throws ASN1Exception {
    // Any failure, including a file error, is rethrown as ASN1Exception carrying only the message.
    // The original exception is not kept.
    try { return DERCoder.decode( Utils.loadMessage(name)); }
    catch (Exception e) { throw new ASN1Exception(e.getMessage()); }
  }

  /**
  * save an ASN1Object to the local filesystem.
  *
  * @param object  An <code>ASN1Object</code> value to save
  * @param name a <code>String</code> the name of the file to save it to, on the local filesystem.
  * @exception ASN1Exception if an error occurs
  */
  public static void save( ASN1Object object, String name) throws ASN1Exception {
    try { Utils.saveMessage(DERCoder.encode(object),name); }
    catch (Exception e) { throw new ASN1Exception(e.getMessage()); }
  }

  /**
  * tag returns an ASNTag Object corresponding to the
  * tag value input as a parameter.
  *
  * @param value a <code>byte</code> 
  * @return an <code>ASNTag</code> value
  * @exception ASN1Exception an error for any unsupported types
  */
  public static ASNTag tag(byte value) throws ASN1Exception {
    // ENUMERATED and UTF8String have constants and compare cases but no case here, so their tag
    // bytes throw.
    switch (value) {
      case (byte)0x01: return BOOLEAN;
      case (byte)0x02: return INTEGER;
      case (byte)0x03: return BIT_STRING;
      case (byte)0x04: return OCTET_STRING;
      case (byte)0x05: return NULL;
      case (byte)0x06: return OBJECT_IDENTIFIER;
      case (byte)0x12: return NumericString;
      case (byte)0x13: return PrintableString;
      case (byte)0x14: return T61String;
      case (byte)0x16: return IA5String;
      case (byte)0x17: return UTCTime;
      case (byte)0x18: return GeneralizedTime;
      case (byte)0x1A: return VisibleString;
      case (byte)0x1C: return UniversalString;
      case (byte)0x1E: return BMPString;
      case (byte)0x30: return SEQUENCE;
      case (byte)0x31: return SET;
      // The byte is signed when printed, so 0x80 appears as -128.
      default : throw new ASN1Exception("ASN1::tag(byte) - This tag " + value +
                " is not one of the standard ASN.1 tags supported by J/CRYPTO.");
    }
  }

  /**
  * toDER returns a byte array in DER format of the ASN1Object used as the
  * parameter.
  *
  * @param   object    An <code>ASN1Object</code> value
  * @return  A <code>byte[]</code> value of the object's bytes, formatted
  *               in DER.
  * @exception  CoderException   if an error occurs
  */
  public static byte[] toDER(ASN1Object object) throws CoderException {
    return DERCoder.encode(object);
  }

  /**
  * toPEM returns a byte array in PEM format of the ASN1Object used as
  * the parameter. 
  *
  * @param   anASN1Object    An <code>ASN1Object</code> value
  * @return  A <code>byte[]</code> value of the object's bytes, formatted
  *               in PEM.
  * @exception  CoderException   if an error occurs
  */
  public static byte[] toPEM( ASN1Object anASN1Object ) throws CoderException {
    // Encoding to DER happens inside the lock, before the bytes are base64 encoded.
    synchronized (base64Coder) {
      return( base64Coder.toBase64( DERCoder.encode(anASN1Object ) ) );
    }
  }

}
