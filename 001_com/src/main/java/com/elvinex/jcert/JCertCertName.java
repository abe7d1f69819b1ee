/*
 * Converts X.509 distinguished names and general-name lists between their ASN.1 form and a
 * single-line text form, in both directions. encodeDN and encodeAN walk the ASN.1 tree through the
 * append methods. They write each AVA as attribute=value, join the AVAs of one RDN with \+, RDNs
 * with \, and general names with \;, and double every backslash inside a value. decodeDN and
 * decodeAN run a recursive-descent parser over the same grammar. Each decode method takes the
 * string, a start index and an end index, adds what it parsed to a caller-supplied ASN.1
 * container, and returns the index just past what it consumed; the caller then tests that index
 * for the next separator. The static oidMap and nameMap tables are filled once at class load and
 * translate between attribute OIDs and short names.
 */
package com.elvinex.jcert;

import com.elvinex.jcrypto.asn1.ASN1;
import com.elvinex.jcrypto.asn1.ASN1Exception;
import com.elvinex.jcrypto.asn1.ASN1IA5String;
import com.elvinex.jcrypto.asn1.ASN1Object;
import com.elvinex.jcrypto.asn1.ASN1ObjectIdentifier;
import com.elvinex.jcrypto.asn1.ASN1OctetString;
import com.elvinex.jcrypto.asn1.ASN1Sequence;
import com.elvinex.jcrypto.asn1.ASN1SetOf;
import com.elvinex.jcrypto.asn1.ASN1String;
import com.elvinex.jcrypto.asn1.ASNStructured;
import com.elvinex.jcrypto.coders.CoderException;
import com.elvinex.jcrypto.coders.DERCoder;
import com.elvinex.jcrypto.utils.OIDs;
import com.elvinex.jpkiplus.x509.Name;
import com.elvinex.jpkiplus.x509.utils.GeneralNames;

import java.util.Enumeration;
import java.util.Hashtable;

class JCertCertName {

    /**
     * Maps each known attribute OID to the short name that appendOIDStr writes. An OID not in this
     * table is written in dotted form instead.
     */
    static Hashtable oidMap = new Hashtable();
    /**
     * Reverse of oidMap, keyed by lowercased short name, so decodeOID accepts names in any case;
     * for example CN, Cn and cn all give the commonName OID.
     */
    static Hashtable nameMap = new Hashtable();

    static {
         oidMap.put(OIDs.commonNameOID,           "cn");
         oidMap.put(OIDs.surnameOID,              "sn");
         oidMap.put(OIDs.serialNumberOID,         "serialNumber");
         oidMap.put(OIDs.countryOID,              "c");
         oidMap.put(OIDs.localityOID,             "l");
         oidMap.put(OIDs.stateOrProvinceOID,      "st");
         oidMap.put(OIDs.streetAddressOID,        "street");
         oidMap.put(OIDs.organizationOID,         "o");
         oidMap.put(OIDs.organizationalUnitOID,   "ou");
         oidMap.put(OIDs.titleOID,                "title");
         oidMap.put(OIDs.descriptionOID,          "description");
         oidMap.put(OIDs.businessCategoryOID,     "businessCategory");
         oidMap.put(OIDs.postalCodeOID,           "postalCode");
         oidMap.put(OIDs.telephoneNumberOID,      "telephoneNumber");
         oidMap.put(OIDs.faxTelephoneNumberOID,   "faxTelephoneNumber");
         oidMap.put(OIDs.givenNameOID,            "givenName");
         oidMap.put(OIDs.initialsOID,             "initials");
         oidMap.put(OIDs.generationQualifierOID,  "generationQualifier");
         oidMap.put(OIDs.x500uidOID,              "x500uid");
         oidMap.put(OIDs.dnQualifierOID,          "dnQualifier");
         oidMap.put(OIDs.uidOID,                  "uid");
         oidMap.put(OIDs.mailOID,                 "mail");
         oidMap.put(OIDs.domainComponentOID,      "domainComponent");
         oidMap.put(OIDs.dNSRecordOID,            "dNSRecord");
         oidMap.put(OIDs.emailAddressOID,         "email");
         oidMap.put(OIDs.unstructuredNameOID,     "unstructuredName");
         oidMap.put(OIDs.challengePassword,       "challengePassword");
         oidMap.put(OIDs.unstructuredAddressOID,  "unstructuredAddress");

          // Builds nameMap from oidMap only after every entry above is in place, so each short
          // name becomes decodable without being listed twice.
          Enumeration enumeration = oidMap.keys();
         while (enumeration.hasMoreElements()) {
               Object oid = enumeration.nextElement();
             String name = (String)oidMap.get(oid);
             nameMap.put(name.toLowerCase(), oid);
         }
    }

    /**
     * The class has only static methods, and the private constructor stops instances.
     */
    private JCertCertName() {
    }

    /**
     * True when the character at pos is an ASCII letter or digit. It returns false at or past end,
     * so scanning loops stop at the end without their own bounds check.
     */
    static boolean _ald(String string, int pos, int end) {
        if (pos >= end) {
            return false;
        }

          char c = string.charAt(pos);
        return ((c >= 'a') && (c <= 'z'))
                || ((c >= 'A') && (c <= 'Z'))
                || ((c >= '0') && (c <= '9'));
    }

    /**
     * Letters only; used for EDI attribute names, which have no digits.
     */
    static boolean _alf(String string, int pos, int end) {
        if (pos >= end) {
            return false;
        }

          char c = string.charAt(pos);
        return ((c >= 'a') && (c <= 'z'))
                || ((c >= 'A') && (c <= 'Z'));
    }

    /**
     * Tests for one exact character. Callers chain two calls to match two-character separators,
     * and the end guard makes a probe at pos + 1 past end simply false.
     */
    static boolean _chr(String string, int pos, int end, char c) {
        if (pos >= end) {
            return false;
        }

        return string.charAt(pos) == c;
    }

    /**
     * Turns a hex digit into 0..15 and relies on _hex having accepted it first. The tests run from
     * 'a' down because 'a' > 'A' > '0' in ASCII. For example, 'c' and 'C' both give 12, and '7'
     * gives 7.
     */
    static int _dehexify(char c) {
        return (c >= 'a')
                ? (c - 'a' + 10)
                : (c >= 'A')
                ? (c - 'A' + 10) : (c - '0');
    }

    static boolean _dig(String string, int pos, int end) {
        if (pos >= end) {
            return false;
        }

          char c = string.charAt(pos);
        return (c >= '0') && (c <= '9');
    }

    /**
     * Accepts 0-9, a-f and A-F.
     */
    static boolean _hex(String string, int pos, int end) {
        if (pos >= end) {
            return false;
        }

        // Get char
          char c = string.charAt(pos);

        return ((c >= 'a') && (c <= 'f'))
                || ((c >= 'A') && (c <= 'F'))
                || ((c >= '0') && (c <= '9'));
    }

    /**
     * Returns the lowercase hex digit of the low four bits. Masking first makes a sign-extended
     * byte shift harmless: (byte)0xAB >> 4 is -6, and -6 & 0x0F is 10, which gives 'a'.
     */
    static char _hexify(int nibble) {
        nibble &= 0x0F;
        return (nibble < 10)
                ? (char)('0' + nibble) : (char)('a' + nibble - 10);
    }

    
    /**
     * Writes one AVA as name=value. Component 0 must be the attribute OID and component 1 a
     * string; otherwise the casts throw ClassCastException.
     */
    static void appendAVA(StringBuffer buffer, ASN1Sequence ava)
            throws ASN1Exception, JCertException {
        appendOIDStr(buffer, (ASN1ObjectIdentifier)ava.getComponent(0));
        buffer.append('=');

        ASN1String str = (ASN1String)ava.getComponent(1);
        appendString(buffer, str);
    }

    
    /**
     * Writes each RDN in stored order with backslash-comma between them, the separator decodeDN
     * splits on. A name with no RDNs writes nothing.
     */
    static void appendDN(StringBuffer buffer, ASN1Sequence dn)
            throws ASN1Exception, JCertException {
          int count = dn.getNumberOfComponents();
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                buffer.append("\\,");
            }

              ASN1SetOf rdn = (ASN1SetOf)dn.getComponent(i);
            appendRDN(buffer, rdn);
        }
    }

    
    /**
     * Writes an EDIPartyName sequence as nameAssigner=... and partyName=... elements separated by
     * backslash-comma. The labels come from the explicit tags [0] and [1] that decodeEDIElement
     * sets.
     */
    static void appendEDI(StringBuffer buffer, ASN1Sequence edi)
            throws JCertException, CoderException, ASN1Exception {
          int count = edi.getNumberOfComponents();
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                buffer.append("\\,");
            }

              // The tag read from the unwrapped element picks the label, and any tag other than 0
              // or 1 is rejected.
              ASN1Object obj = DERCoder.decodeExplicit(edi.getComponent(i));
            int tag = obj.taggedValue();
            switch (tag) {
                case 0:
                    buffer.append("nameAssigner=");
                    appendString(buffer, (ASN1String)obj);
                    break;
                case 1:
                    buffer.append("partyName=");
                    appendString(buffer, (ASN1String)obj);
                    break;
                default:
                    throw new JCertException(new StringBuffer("Unknown EDI name tag: ").append(tag).toString());
            }
        }
    }

    
    /**
     * Writes one general name as label=value, choosing label and value format from its context tag
     * 0..8, the GN_ constants. Implicitly tagged choices are re-decoded as their base type before
     * writing. directoryName is explicitly tagged and is unwrapped with decodeExplicit instead,
     * matching how decodeGNValue tags them.
     */
    static void appendGN(StringBuffer buffer, ASN1Object gn)
            throws CoderException, ASN1Exception, JCertException {
        // An object whose taggedContext() is 0 is treated as untagged and rejected before its tag
        // number is read.
        if (gn.taggedContext() == 0) {
            throw new JCertException("General name not tagged");
        }

          int tag = gn.taggedValue();
        switch (tag) {
            case 0:
                // otherName is written with its type OID always in dotted form and its value as
                // DER hex; see appendOName.
                buffer.append("otherName=");
                appendOName(buffer,
                        (ASN1Sequence)DERCoder.decodeImplicit(gn, com.elvinex.jcrypto.asn1.ASN1.SEQUENCE));
                break;
            case 1:
                buffer.append("rfc822Name=");
                appendImplicitString(buffer,
                        (ASN1IA5String)DERCoder.decodeImplicit(gn, com.elvinex.jcrypto.asn1.ASN1.IA5String));
                break;
            case 2:
                buffer.append("dnsName=");
                appendImplicitString(buffer,
                        (ASN1IA5String)DERCoder.decodeImplicit(gn, com.elvinex.jcrypto.asn1.ASN1.IA5String));
                break;
            case 3:
                // X.400 addresses have no text form here, so their octets are written as
                // backslash-hash hex.
                buffer.append("x400Address=");
                appendOctetString(buffer,
                        (ASN1OctetString)DERCoder.decodeImplicit(gn, com.elvinex.jcrypto.asn1.ASN1.OCTET_STRING));
                break;
            case 4:
                buffer.append("directoryName=");
                appendDN(buffer, (ASN1Sequence)DERCoder.decodeExplicit(gn));
                break;
            case 5:
                buffer.append("ediPartyName=");
                appendEDI(buffer,
                        (ASN1Sequence)DERCoder.decodeImplicit(gn, com.elvinex.jcrypto.asn1.ASN1.SEQUENCE));
                break;
            case 6:
                buffer.append("uniformResourceIdentifier=");
                appendImplicitString(buffer,
                        (ASN1IA5String)DERCoder.decodeImplicit(gn, com.elvinex.jcrypto.asn1.ASN1.IA5String));
                break;
            case 7:
                // The octets are written as dotted decimal or hex groups by appendIP, depending on
                // their length.
                buffer.append("iPAddress=");
                appendIP(buffer,
                        (ASN1OctetString)DERCoder.decodeImplicit(gn, com.elvinex.jcrypto.asn1.ASN1.OCTET_STRING));
                break;
            case 8:
                buffer.append("registeredID=");
                appendOID(buffer,
                        (ASN1ObjectIdentifier)DERCoder.decodeImplicit(gn, com.elvinex.jcrypto.asn1.ASN1.OBJECT_IDENTIFIER));
                break;
            default:
                throw new JCertException(new StringBuffer("Invalid general name type: ").append(tag).toString());
        }
    }

    
      /**
       * Joins general names with backslash-semicolon, the separator decodeAN expects between
       * names. An empty sequence writes nothing.
       */
      static void appendGNs(StringBuffer buffer, ASN1Sequence gns)
            throws CoderException, ASN1Exception, JCertException {
          int count = gns.getNumberOfComponents();
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                buffer.append("\\;");
            }

            appendGN(buffer, gns.getComponent(i));
        }
    }

    
    /**
     * Writes binary data as backslash-hash followed by the hex from JCertBlock.toHexString;
     * decodeHex reads this form back.
     */
    static void appendHex(StringBuffer buffer, byte[] bytes) {
        buffer.append("\\#").append(JCertBlock.toHexString(bytes));
    }

    
    /**
     * A 4-byte address becomes dotted decimal; for example, C0 A8 00 01 gives 192.168.0.1. A
     * 16-byte address becomes eight 4-digit hex groups joined by '.', the layout decodeIP parses.
     * Any other length falls back to backslash-hash hex.
     */
    static void appendIP(StringBuffer buffer, ASN1OctetString addr) {
        // IPv4
          byte[] bytes = addr.getValue();
        int count = bytes.length;
        if (count == 4) {
            for (int i = 0; i < count; i++) {
                if (i > 0) {
                    buffer.append('.');
                }

                // The & 0xFF prints the byte unsigned, so (byte)0xC0 gives 192 rather than -64.
                buffer.append(bytes[i] & 0xFF);
            }
            return;
        }

        // IPv6
        if (count == 16) {
            for (int i = 0; i < count; i += 2) {
                if (i > 0) {
                    buffer.append('.');
                }

                // Each group is two bytes, high nibble first; for example, bytes 0x20 0x01 give
                // 2001.
                buffer.append(_hexify(bytes[i] >> 4));
                buffer.append(_hexify(bytes[i]));
                buffer.append(_hexify(bytes[i + 1] >> 4));
                buffer.append(_hexify(bytes[i + 1]));
            }
            return;
        }

        // Something is wrong. dump the hex
        appendOctetString(buffer, addr);
    }

    
    /**
     * Writes the value without the string-type check of appendString. appendGN uses it for the IA5
     * values it has just decoded implicitly.
     */
    static void appendImplicitString(StringBuffer buffer, ASN1String str) {
        appendString(buffer, str.getValue());
    }

    
    /**
     * Writes the OID arcs joined by '.'; for example, arcs {2, 5, 4, 3} give 2.5.4.3.
     */
    static void appendOID(StringBuffer buffer,
            ASN1ObjectIdentifier oid) {
          int[] oids = oid.getValue();
        for (int i = 0; i < oids.length; i++) {
            if (i > 0) {
                buffer.append('.');
            }

            buffer.append(oids[i]);
        }
    }

    
    /**
     * Prefers the short name from oidMap, so commonName is written as cn. An OID missing from the
     * table falls back to dotted form, which decodeOID also accepts.
     */
    static void appendOIDStr(StringBuffer buffer,
            ASN1ObjectIdentifier oid) {
        String str = (String)oidMap.get(oid);
        if (str != null) {
            buffer.append(str);
        } else {
            appendOID(buffer, oid);
        }
    }

    
    /**
     * otherName is written as type-id=value. The OID is always dotted here, and the value can be
     * any ASN.1 object, written as its DER encoding in hex so that decodeObj can rebuild it.
     */
    static void appendOName(StringBuffer buffer, ASN1Sequence oname)
            throws JCertException, ASN1Exception, CoderException {
        appendOID(buffer, (ASN1ObjectIdentifier)oname.getComponent(0));
        buffer.append("=");
        appendObj(buffer, oname.getComponent(1));
    }

    
    static void appendObj(StringBuffer buffer, ASN1Object obj)
            throws JCertException, ASN1Exception, CoderException {
        appendHex(buffer, DERCoder.encode(obj));
    }

    
    static void appendOctetString(StringBuffer buffer, ASN1OctetString str) {
        appendHex(buffer, str.getValue());
    }

    
      /**
       * Joins the AVAs of one multi-valued RDN with backslash-plus, the separator decodeRDN loops
       * on.
       */
      static void appendRDN(StringBuffer buffer, ASN1SetOf rdn)
            throws ASN1Exception, JCertException {
          int count = rdn.getNumberOfComponents();
        for (int i = 0; i < count; i++) {
            if (i > 0) {
                buffer.append("\\+");
            }

              ASN1Sequence ava = (ASN1Sequence)rdn.getComponent(i);
            appendAVA(buffer, ava);
        }
    }

    /**
     * Accepts only the seven listed string types; any other tag raises JCertException with the tag
     * number in its message.
     */
    static void appendString(StringBuffer buffer, ASN1String str)
            throws JCertException {
        int tag = str.getTagValue();
        if ((tag != com.elvinex.jcrypto.asn1.ASN1.PrintableString.getTagValue())
                && (tag != com.elvinex.jcrypto.asn1.ASN1.T61String.getTagValue())
                && (tag != com.elvinex.jcrypto.asn1.ASN1.IA5String.getTagValue())
                && (tag != com.elvinex.jcrypto.asn1.ASN1.VisibleString.getTagValue())
                && (tag != com.elvinex.jcrypto.asn1.ASN1.NumericString.getTagValue())
                && (tag != com.elvinex.jcrypto.asn1.ASN1.BMPString.getTagValue())
                && (tag != com.elvinex.jcrypto.asn1.ASN1.UTF8String.getTagValue())) {
            throw new JCertException(new StringBuffer("Invalid string type: ").append(tag).toString());
        }

        appendString(buffer, str.getValue());
    }

    
    /**
     * Doubles each backslash, so any backslash coming from the value is followed by another.
     * decodeChar turns that pair back into one backslash, while a backslash followed by comma,
     * plus or semicolon still ends the value. Other characters, including , + = and non-ASCII, are
     * written as they are.
     */
    static void appendString(StringBuffer buffer, String str) {
        int len = str.length();
        for (int i = 0; i < len; i++) {
            char c = str.charAt(i);
            if (c == '\\') {
                buffer.append("\\\\");
                continue;
            }

            buffer.append(c);
        }
    }

    
    /**
     * Parses the whole string as general names. The parse must consume every character, so a
     * leftover or unrecognised separator fails with Trailing data. JCertExceptions pass through
     * unchanged, and other exceptions are wrapped. An empty string parses no names and hands an
     * empty sequence to GeneralNames.
     */
    static GeneralNames decodeAN(String stringAN)
            throws JCertException {
          ASN1Sequence gns = new ASN1Sequence();
        int i = 0;

          int len = stringAN.length();
        try {
              int end = decodeAN(stringAN, i, len, gns);
            if (end != len) {
                throw new JCertException(new StringBuffer("Trailing data @").append(stringAN.substring(end)).toString());
            }

            return new GeneralNames(gns);
        } catch (JCertException e) {
            throw e;
        } catch (Exception e) {
            throw new JCertException("General name decode error", e);
        }
    }

    
    /**
     * Reads general names separated by backslash-semicolon. The separator is consumed only when
     * both characters match, so the returned index is where parsing stopped, and the caller
     * decides whether that is an error.
     */
    static int decodeAN(String stringAN, int pos, int end,
            ASN1Sequence gns) throws JCertException, CoderException, ASN1Exception {
        boolean more = pos < end;
        while (more) {
            // Decode general name
            pos = decodeGN(stringAN, pos, end, gns);

            // Get separator
            more = _chr(stringAN, pos, end, '\\')
                    && _chr(stringAN, pos + 1, end, ';');
            if (more) {
                pos += 2;
            }
        }

        return pos;
    }

    
    /**
     * Parses attribute=value into a two-element SEQUENCE of OID and string, then adds it to the
     * RDN set. Only the first '=' splits, so cn=a=b gives the value a=b. The value runs until
     * decodeChar reports the end or a separator backslash.
     */
    static int decodeAVA(String stringAVA, int pos, int end,
            ASNStructured ava) throws JCertException, ASN1Exception {
          ASN1Sequence avaComponents = new ASN1Sequence(2);

        pos = decodeOID(stringAVA, pos, end, avaComponents);
        // decodeOID stops at the first character outside the name or OID, so anything other than
        // '=' there, including end of input, is an error.
        if ((pos >= end) || (stringAVA.charAt(pos) != '=')) {
            throw new JCertException(new StringBuffer("Missing = @").append(stringAVA.substring(pos)).toString());
        }
        pos++;

        pos = decodeString(stringAVA, pos, end, avaComponents);

        ava.addComponent(avaComponents);

        return pos;
    }

    
    /**
     * Reads one logical character at pos into charReturn[0] and returns the index after it. Two
     * backslashes give one backslash, backslash-u with four hex digits gives a 16-bit code, and
     * backslash-x with two gives an 8-bit code. End of input, or a backslash followed by any other
     * character, sets -1 and leaves pos unchanged. That is how value parsers stop in front of the
     * \, \+ and \; separators.
     */
    static int decodeChar(String string, int pos, int end,
            int[] charReturn) throws JCertException {
        if (pos >= end) {
            charReturn[0] = -1;
        } else if (string.charAt(pos) == '\\') {
            // A lone backslash at the end is neither an escape nor a separator, so it is rejected.
            if (pos + 1 >= end) {
                throw new JCertException(new StringBuffer("Unterminated \\ @").append(string.substring(pos)).toString());
            }

            switch (string.charAt(pos + 1)) {
                case '\\':
                    charReturn[0] = '\\';
                    pos += 2;
                    break;
                case 'u':
                    if (_hex(string, pos + 2, end) && _hex(string, pos + 3, end)
                            && _hex(string, pos + 4, end) && _hex(string, pos + 5, end)) {
                        // The four digits combine high nibble first; for example, 0, 0, e, 9 gives
                        // 0x00E9, and backslash-x41 below gives 'A'.
                        charReturn[0] = (_dehexify(string.charAt(pos + 2)) << 12)
                                | (_dehexify(string.charAt(pos + 3)) << 8)
                                | (_dehexify(string.charAt(pos + 4)) << 4)
                                | (_dehexify(string.charAt(pos + 5)));
                        pos += 6;
                    } else {
                        throw new JCertException(new StringBuffer("Invalid \\u @").append(string.substring(pos)).toString());
                    }
                    break;
                case 'x':
                    if (_hex(string, pos + 2, end) && _hex(string, pos + 3, end)) {
                        charReturn[0] = (_dehexify(string.charAt(pos + 2)) << 4)
                                | (_dehexify(string.charAt(pos + 3)));
                        pos += 4;
                    } else {
                        throw new JCertException(new StringBuffer("Invalid \\x @").append(string.substring(pos)).toString());
                    }
                    break;
                default:
                    charReturn[0] = -1;
                    break;
            }
        } else {
            charReturn[0] = string.charAt(pos);
            pos++;
        }

        return pos;
    }

    
    /**
     * Parses a complete distinguished name. Every failure, including JCertExceptions from the
     * parser, is wrapped in one JCertException with the original as its cause. The parse must
     * reach the end, so a \; inside a DN string surfaces as Trailing data.
     */
    static Name decodeDN(String stringDN) throws JCertException {
          ASN1Sequence dn = new ASN1Sequence();
        int pos = 0;

          int end = stringDN.length();
        try {
            pos = decodeDN(stringDN, pos, end, dn);
            if (pos != end) {
                throw new JCertException(new StringBuffer("Trailing data @").append(stringDN.substring(pos)).toString());
            }

            return new Name(dn);
        } catch (Exception e) {
            throw new JCertException("Distinguished name decode error", e);
        }
    }

    
    /**
     * Reads RDNs separated by backslash-comma into dn. An empty range adds nothing. decodeGNValue
     * also uses this method for directoryName values, where a following \; ends the name and is
     * left for decodeAN.
     */
    static int decodeDN(String stringDN, int pos, int end,
            ASNStructured dn) 
         throws JCertException, ASN1Exception {
        boolean more = pos < end;
        while (more) {
            // Decode relative distinguished name
            pos = decodeRDN(stringDN, pos, end, dn);

            // Get separator
            more = _chr(stringDN, pos, end, '\\')
                    && _chr(stringDN, pos + 1, end, ',');
            if (more) {
                pos += 2;
            }
        }

        return pos;
    }

    
    /**
     * Builds one EDIPartyName SEQUENCE and adds it to ediDN. This is a do-while, unlike the DN and
     * RDN loops, so at least one element is required, and an empty value fails in decodeEDITag.
     */
    static int decodeEDI(String stringEDI, int pos, int end,
            ASNStructured ediDN) 
        throws JCertException, ASN1Exception {
          ASN1Sequence components = new ASN1Sequence(2);
        boolean more;
        do {
            // Decode element
            pos = decodeEDIElement(stringEDI, pos, end, components);

            // Get separator
            more = _chr(stringEDI, pos, end, '\\')
                    && _chr(stringEDI, pos + 1, end, ',');
            if (more) {
                pos += 2;
            }
        } while (more);

        ediDN.addComponent(components);
        return pos;
    }

    
    /**
     * Parses nameAssigner=value or partyName=value and adds the value through decodeString. It
     * then marks that newly added last component explicit with tag 0 or 1, the tag appendEDI later
     * reads back.
     */
    static int decodeEDIElement(String stringEDIElement, int pos, 
            int end, ASNStructured edi)
            throws JCertException, ASN1Exception {
          int[] tag = new int[1];

        pos = decodeEDITag(stringEDIElement, pos, end, tag);
        if (! _chr(stringEDIElement, pos, end, '=')) {
            throw new JCertException(new StringBuffer("Expecting = @").append(stringEDIElement.substring(pos)).toString());
        }

        pos = decodeString(stringEDIElement, pos + 1, end, edi);
          ASN1Object name = edi.getComponent(edi.getNumberOfComponents() - 1);
        name.setExplicit(tag[0]);

        return pos;
    }

    
    /**
     * Reads a run of letters and compares it case-insensitively; for example, PartyName gives tag
     * 1. An empty or unknown label fails.
     */
    static int decodeEDITag(String stringEDI, int pos, int end,
            int[] tagReturn) throws JCertException {
        int start = pos;
        while (_alf(stringEDI, pos, end)) {
            pos++;
        }

          String name = stringEDI.substring(start, pos).toLowerCase();

        if (name.equals("nameassigner")) {
            tagReturn[0] = 0;
        } else if (name.equals("partyname")) {
            tagReturn[0] = 1;
        } else {
            throw new JCertException(new StringBuffer("Unknown EDI attribute @").append(stringEDI.substring(start)).toString());
        }

        return pos;
    }

    
    /**
     * Parses one label=value general name. decodeGNTag turns the label into a choice number, and
     * decodeGNValue parses the value and tags the component it adds.
     */
    static int decodeGN(String stringGN, int pos, int end,
            ASN1Sequence gns) 
          throws JCertException, CoderException, ASN1Exception {
          int[] tag = new int[1];

        pos = decodeGNTag(stringGN, pos, end, tag);
        if ((pos >= end) || (stringGN.charAt(pos) != '=')) {
            throw new JCertException(new StringBuffer("Missing = @").append(stringGN.substring(pos)).toString());
        }
        pos++;

        pos = decodeGNValue(stringGN, pos, end, gns, tag[0]);
    
        return pos;
    }

    
    /**
     * Labels contain digits, as in rfc822name and x400address, so the scan uses _ald. Matching is
     * case-insensitive, and the result is the choice number 0..8.
     */
    static int decodeGNTag(String stringGN, int pos, int end,
            int[] tagReturn) throws JCertException {
        int start = pos;
        while (_ald(stringGN, pos, end)) {
            pos++;
        }

          String name = stringGN.substring(start, pos).toLowerCase();

        if (name.equals("othername")) {
            tagReturn[0] = 0;
        } else if (name.equals("rfc822name")) {
            tagReturn[0] = 1;
        } else if (name.equals("dnsname")) {
            tagReturn[0] = 2;
        } else if (name.equals("x400address")) {
            tagReturn[0] = 3;
        } else if (name.equals("directoryname")) {
            tagReturn[0] = JCertCertName.GN_DN;
        } else if (name.equals("edipartyname")) {
            tagReturn[0] = JCertCertName.GN_EDI;
        } else if (name.equals("uniformresourceidentifier")) {
            tagReturn[0] = 6;
        } else if (name.equals("ipaddress")) {
            tagReturn[0] = 7;
        } else if (name.equals("registeredid")) {
            tagReturn[0] = 8;
        } else {
            throw new JCertException(new StringBuffer("Unknown attribute @").append(stringGN.substring(start)).toString());
        }

        return pos;
    }

    
    /**
     * On success each branch adds exactly one component to gns. That is why the tagging step after
     * the switch can address it as the last component.
     */
    static int decodeGNValue(String stringGN, int pos, int end,
            ASN1Sequence gns, int tag) throws JCertException,
            CoderException, ASN1Exception {
          int vEnd;

        switch (tag) {
            case JCertCertName.GN_ONAME:
                vEnd = decodeOName(stringGN, pos, end, gns);
                break;
            case JCertCertName.GN_RFC822:
                vEnd = decodeIA5String(stringGN, pos, end, gns);
                break;
            case JCertCertName.GN_DNS:
                vEnd = decodeIA5String(stringGN, pos, end, gns);
                break;
            case JCertCertName.GN_X400:
                vEnd = decodeOctetString(stringGN, pos, end, gns);
                break;
            case JCertCertName.GN_DN:
                  // The DN is parsed into its own SEQUENCE and then added as a single component.
                  ASN1Sequence dn = new ASN1Sequence();
                vEnd = decodeDN(stringGN, pos, end, dn);
                gns.addComponent(dn);
                break;
            case JCertCertName.GN_EDI:
                vEnd = decodeEDI(stringGN, pos, end, gns);
                break;
            case JCertCertName.GN_URI:
                vEnd = decodeIA5String(stringGN, pos, end, gns);
                break;
            case JCertCertName.GN_IP:
                vEnd = decodeIP(stringGN, pos, end, gns);
                break;
            case JCertCertName.GN_REG:
                vEnd = decodeOID(stringGN, pos, end, gns);
                break;
            default:
                throw new JCertException(new StringBuffer("Invalid general name type: ").append(tag).toString());
        }

        // directoryName gets an explicit [4] tag, matching decodeExplicit in appendGN. Every other
        // choice gets an implicit tag equal to its choice number, matching decodeImplicit there.
        if (tag == JCertCertName.GN_DN) {
            gns.setComponentExplicit(gns.getNumberOfComponents() - 1, tag);
        } else {
            gns.setComponentImplicit(gns.getNumberOfComponents() - 1, tag);
        }

        return vEnd;
    }

    
    /**
     * Reads backslash-hash followed by an even, non-zero number of hex digits into bytesReturn[0]
     * and returns the index after the last digit. The digit run is greedy, so hex letters directly
     * after the value count as part of it. For example, hex 0a1B gives bytes 0x0A and 0x1B, while
     * abc fails as uneven.
     */
    static int decodeHex(String string, int pos, int end,
            byte[][] bytesReturn) 
         throws JCertException {
        if ((! _chr(string, pos, end, '\\'))
                || (! _chr(string, pos + 1, end, '#'))) {
            throw new JCertException(new StringBuffer("Expecting \\# @").append(string.substring(pos)).toString());
        }
        pos += 2;

        if (! _hex(string, pos, end)) {
            throw new JCertException(new StringBuffer("Expecting hexadecimal @").append(string.substring(pos)).toString());
        }

          int count = 0;
        while (_hex(string, pos + count, end)) {
            count++;
        }
        if ((count & 0x01) == 1) {
            throw new JCertException(new StringBuffer("Uneven hexadecimal @").append(string.substring(pos)).toString());
        }

          int bytesLen = count / 2;
          byte[] bytes = new byte[bytesLen];
        for (int i = 0; i < bytesLen; i++) {
            bytes[i] = (byte)(_dehexify(string.charAt(pos)) << 4
                    |  _dehexify(string.charAt(pos + 1)));
            pos += 2;
        }

        bytesReturn[0] = bytes;

        return pos;
    }

    
    /**
     * Works like decodeString, but every character must be in 1..0x7F, the result is an IA5String,
     * and at least one character is required. pos trails one character behind next so that error
     * messages point at the offending character.
     */
    static int decodeIA5String(String string, int pos, int end,
            ASNStructured container) 
         throws JCertException, ASN1Exception {
        StringBuffer buffer = new StringBuffer();
          int[] c = new int[1];

        // Get first char
        int next = decodeChar(string, pos, end, c);
        if (c[0] == -1) {
            throw new JCertException(new StringBuffer("Empty string @").append(string.substring(pos)).toString());
        }

        do {
            char ch = (char)c[0];
            // Escapes are decoded before this check, so backslash-u00e9 is rejected here as 0xE9 >
            // 0x7F, while backslash-x41 passes as 'A'.
            if ((ch < 0x01) || (ch > 0x7F)) {
                throw new JCertException(new StringBuffer("Invalid IA5 character @").append(string.substring(pos)).toString());
            }
            buffer.append(ch);
            pos = next;
            next = decodeChar(string, next, end, c);
        } while (c[0] != -1);

        container.addComponent(new ASN1IA5String(buffer.toString()));

        // Returns the index at which decodeChar reported the end or a separator.
        return next;
    }

    
    /**
     * Accepts three forms and adds the address as an OCTET STRING. Backslash-hash hex may have any
     * even length. Eight 4-digit hex groups joined by '.' give 16 bytes. Dotted decimal gives 4
     * bytes.
     */
    static int decodeIP(String string, int pos, int end,
            ASNStructured container) 
         throws JCertException, ASN1Exception {
        byte[] addr;

        // Check if HEX address specified
        if (_chr(string, pos, end, '\\')
                && _chr(string, pos + 1, end, '#')) {
            byte[][] bytes = new byte[1][];
            pos = decodeHex(string, pos, end, bytes);
            addr = bytes[0];
        } else {
            // Check if hexadectet notation
            if (_hex(string, pos, end)
                    && _hex(string, pos + 1, end)
                    && _hex(string, pos + 2, end)
                    && _hex(string, pos + 3, end)) {
                // IPv6 address
                addr = new byte[16];
                for (int i = 0; i < 8; i++) {
                    if (i > 0) {
                        if (! _chr(string, pos, end, '.')) {
                            throw new JCertException(new StringBuffer("Expecting . @").append(string.substring(pos)).toString());
                        }

                        pos++;
                    }

                    if (! (_hex(string, pos, end) && _hex(string, pos + 1, end)
                            && _hex(string, pos + 2, end) && _hex(string, pos + 3, end))) {
                        throw new JCertException(new StringBuffer("Expecting hexadectet @").append(string.substring(pos)).toString());
                    }

                    addr[i * 2] = (byte)(_dehexify(string.charAt(pos)) << 4
                            |  _dehexify(string.charAt(pos + 1)));
                    addr[i * 2 + 1] = (byte)(_dehexify(string.charAt(pos + 2)) << 4
                            |  _dehexify(string.charAt(pos + 3)));

                    pos += 4;
                }
            } else {
                  // IPv4 dotted decimal address
                  if (! _dig(string, pos, end)) {
                      throw new JCertException(new StringBuffer("Expecting IP address @").append(string.substring(pos)).toString());
                  }

                  addr = new byte[4];
                  for (int i = 0; i < 4; i++) {
                      if (i > 0) {
                          if (! _chr(string, pos, end, '.')) {
                              throw new JCertException(new StringBuffer("Expecting . @").append(string.substring(pos)).toString());
                          }

                          pos++;
                      }

                      if (! _dig(string, pos, end)) {
                          throw new JCertException(new StringBuffer("Expecting IP octet @").append(string.substring(pos)).toString());
                      }

                      int digitPos = pos;
                      int val = 0;
                      // An octet may have any number of digits, but the running value is checked
                      // after each one. For example, 255 passes, 256 fails at its third digit, and
                      // 010 gives 10.
                      while (_dig(string, digitPos, end)) {
                          val = val * 10 + string.charAt(digitPos) - '0';
                          if (val > 0xFF) {
                              throw new JCertException(new StringBuffer("Invalid IP octet @").append(string.substring(pos)).toString());
                          }

                          digitPos++;
                      }

                      addr[i] = (byte)val;
                      pos = digitPos;
                  }
            }
        }

        container.addComponent(new ASN1OctetString(addr));
        return pos;
    }

    
    static int decodeOID(String string, int pos, int end,
            ASNStructured container) 
        throws JCertException, ASN1Exception {
        int start = pos;

        // Determine if OID or name specified
          ASN1ObjectIdentifier newObj;
        if (_dig(string, pos, end)) {
            // OID
            while (_dig(string, pos, end)
                    || (_chr(string, pos, end, '.')
                    && _dig(string, pos + 1, end))) {
                pos++;
            }

            newObj = new ASN1ObjectIdentifier(string.substring(start, pos), 
                    "unknown");
        } else {
            // Attribute name
            while (_ald(string, pos, end)) {
                pos++;
            }
            
              String name = string.substring(start, pos).toLowerCase();
            newObj = (ASN1ObjectIdentifier)nameMap.get(name);
            if (newObj == null) {
                throw new JCertException(new StringBuffer("Unknown attribute @").append(string.substring(start)).toString());
            }
        }
        container.addComponent(newObj);

        return pos;
    }

    
    /**
     * Parses type=hex for otherName. The type may be a dotted OID or a known name, and the hex
     * must hold a whole DER encoding. Both go into a two-element SEQUENCE that is added to
     * container.
     */
    static int decodeOName(String string, int pos, int end,
            ASNStructured container) 
        throws JCertException, CoderException, ASN1Exception {
          ASN1Sequence oNameComponents = new ASN1Sequence(2);
        pos = decodeOID(string, pos, end, oNameComponents);

        if (! _chr(string, pos, end, '=')) {
            throw new JCertException(new StringBuffer("Expecting = @").append(string.substring(pos)).toString());
        }

        pos = decodeObj(string, pos + 1, end, oNameComponents);
        container.addComponent(oNameComponents);
        return pos;
    }

    
    /**
     * The bytes after backslash-hash must form an encoding that DERCoder.decode accepts, and the
     * decoded object is added as is.
     */
    static int decodeObj(String string, int pos, int end,
            ASNStructured container)
           throws JCertException, CoderException, ASN1Exception {
        byte[][] der = new byte[1][];
        pos = decodeHex(string, pos, end, der);
        ASN1Object obj = DERCoder.decode(der[0]);
        container.addComponent(obj);
        return pos;
    }

    
    static int decodeOctetString(String string, int pos, int end,
            ASNStructured container) 
          throws JCertException, ASN1Exception {
        byte[][] bytes = new byte[1][];
        pos = decodeHex(string, pos, end, bytes);
        byte[] value = bytes[0];
        container.addComponent(new ASN1OctetString(value));
        return pos;
    }

    
    /**
     * Collects AVAs joined by backslash-plus into a SET OF SEQUENCE and adds it to dn, even when
     * the range was empty.
     */
    static int decodeRDN(String string, int pos, int end, ASNStructured dn) 
          throws JCertException, ASN1Exception {
        // Set container type
          ASN1SetOf rdn = new ASN1SetOf(com.elvinex.jcrypto.asn1.ASN1.SEQUENCE);

        boolean more = pos < end;
        while (more) {
            // Decode AVA
            pos = decodeAVA(string, pos, end, rdn);

            // Get separator
            more = _chr(string, pos, end, '\\')
                    && _chr(string, pos + 1, end, '+');
            if (more) {
                pos += 2;
            }
        }

        // Append relative distinguished name
        dn.addComponent(rdn);

        return pos;
    }

    
    /**
     * Reads a value of at least one character up to the first end marker from decodeChar. It adds
     * the value as the string object that ASN1String.getDirectoryString builds. Unlike
     * decodeIA5String, any decoded code is kept as a char.
     */
    static int decodeString(String string, int pos, int end,
            ASNStructured container) throws JCertException, ASN1Exception {
        StringBuffer buffer = new StringBuffer();
          int[] c = new int[1];

        // Get first char
        pos = decodeChar(string, pos, end, c);
        if (c[0] == -1) {
            throw new JCertException(new StringBuffer("Empty string @").append(string.substring(pos)).toString());
        }

        do {
            buffer.append((char)c[0]);
            pos = decodeChar(string, pos, end, c);
        } while (c[0] != -1);

        container.addComponent(ASN1String.getDirectoryString(buffer.toString()));

        return pos;
    }

    
    /**
     * Renders GeneralNames as text through appendGNs. JCertExceptions pass through, and anything
     * else is wrapped.
     */
    static String encodeAN(GeneralNames gns) throws JCertException {
        try {
            StringBuffer buffer = new StringBuffer();
            appendGNs(buffer, (ASN1Sequence)gns.toASN1Object());
            return buffer.toString();
        } catch (JCertException e) {
            throw e;
        } catch (Exception e) {
            throw new JCertException("Error decoding name", e);
        }
    }

    /**
     * Renders a Name as text through appendDN; for example, RDNs cn=Alice and o=Acme give
     * cn=Alice\,o=Acme. decodeDN parses that text back.
     */
    static String encodeDN(Name dn) throws JCertException {
        try {
            StringBuffer buffer = new StringBuffer();
            appendDN(buffer, (ASN1Sequence)dn.toASN1Object());
            return buffer.toString();
        } catch (JCertException e) {
            throw e;
        } catch (Exception e) {
            throw new JCertException("Error decoding name", e);
        }
    }

    /**
     * GeneralName choice numbers, equal to the context tags read and written here. appendGN and
     * most of decodeGNTag use the same numbers as literals, so those literals and these constants
     * must stay equal.
     */
    final static int GN_ONAME   = 0;
    final static int GN_RFC822  = 1;
    final static int GN_DNS     = 2;
    final static int GN_X400    = 3;
    final static int GN_DN      = 4;
    final static int GN_EDI     = 5;
    final static int GN_URI     = 6;
    final static int GN_IP      = 7;
    final static int GN_REG     = 8;
}
