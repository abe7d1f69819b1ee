package com.elvinex.jcert;

/**
 * Enables the usage that can be made with a certificate.
 *
 */

public class JCertKeyUsage {


  private JCertKeyUsage(
  int flags) {

    this.flags = flags;
  }





//--------------------------
// Public methods
//--------------------------

/**
 * Check for usage.
 *
 * @param usageFlag Flag for this usage. To check if AND usages this flag can
 *          be the sum of these usage.
 */
public boolean contains(JCertKeyUsage usageFlag) {

    // True only when every bit of usageFlag is set here, so a combined flag tests for all usages
    // at once; a zero flag always returns true.
    return ((flags & usageFlag.flags) == usageFlag.flags);
  }




/**
 * Tests this key usage against another.
 */
public boolean equals(Object o) {

    return (o != null && o instanceof JCertKeyUsage &&
            (((JCertKeyUsage)o).flags == flags));
  }




/**
 * Bit i is set for array[i], following the order of the certificate KeyUsage bit string: index 0
 * gives 0x01, index 8 gives 0x100. For {true, false, true}, flags is 0x05. Entries past index 30
 * would reach the sign bit or wrap the shift.
 */
static JCertKeyUsage fromBooleans(boolean[] array) {

    int flags = 0;

    for (int i = 0; i < array.length; i++) {
      if (array[i]) {
        flags |= (1 << i);
      }
    }
    return (new JCertKeyUsage(flags));
  }




/**
 * Returns the flags associated with this instance.
 */
public int getFlags() {

    return (flags);
  }



  /**
   * Returns the hash code of this instance.
   */

  public int hashCode() {

    return (flags);
  }



  /**
   * Returns a string representation of all the usages this object is composed of.
   */

  public String toString() {
    StringBuffer sb;


    sb = new StringBuffer();
    // Only the nine defined usages, bits 0 to 8, are printed; higher bits are ignored. Flags 0x05
    // print as "digital signature, key encipherment".
    for (int i = 0; i < 9; i++) {
      if ((flags & (1 << i)) != 0) {
        if (sb.length() > 0) {
          sb.append(", ");
        }
        switch (i) {


          case 0:   // digitalSignature
            sb.append("digital signature");
            break;


          case 1:   // nonRepudiation
            sb.append("non repudiation");
            break;


          case 2:   // keyEncipherment
            sb.append("key encipherment");
            break;


          case 3:   // dataEncipherment
            sb.append("data encipherment");
            break;


          case 4:   // keyAgreement
            sb.append("key agreement");
            break;


          case 5:   // keyCertSign
            sb.append("key cert sign");
            break;


          case 6:   // cRLSign
            sb.append("CRL sign");
            break;


          case 7:   // encipherOnly
            sb.append("encipher only");
            break;


          case 8:   // decipherOnly
            sb.append("decipher only");
            break;

        }
      }
    }
    return (sb.toString());
  }




//--------------------------
// Constants
//--------------------------

public static final int _digitalSignature    = 0x01;
public static final int _nonRepudiation      = 0x02;
public static final int _keyEncipherment     = 0x04;
public static final int _dataEncipherment    = 0x08;
public static final int _keyAgreement        = 0x10;
public static final int _keyCertSign         = 0x20;
public static final int _crlSign             = 0x40;
public static final int _encipherOnly        = 0x80;
public static final int _decipherOnly        = 0x100;

public static final JCertKeyUsage digitalSignature = new JCertKeyUsage(_digitalSignature);
public static final JCertKeyUsage nonRepudiation   = new JCertKeyUsage(_nonRepudiation);
public static final JCertKeyUsage keyEncipherment  = new JCertKeyUsage(_keyEncipherment);
public static final JCertKeyUsage dataEncipherment = new JCertKeyUsage(_dataEncipherment);
public static final JCertKeyUsage keyAgreement     = new JCertKeyUsage(_keyAgreement);
public static final JCertKeyUsage keyCertSign      = new JCertKeyUsage(_keyCertSign);
public static final JCertKeyUsage crlSign          = new JCertKeyUsage(_crlSign);
public static final JCertKeyUsage encipherOnly     = new JCertKeyUsage(_encipherOnly);
public static final JCertKeyUsage decipherOnly     = new JCertKeyUsage(_decipherOnly);




//--------------------------
// Private data members
//--------------------------

private int flags;

}
