package com.elvinex.jpkiplus.x509;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.security.Principal;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A distinguished name as a list of RDNs, each a set of attribute values
 * (AVA). The list starts with the most specific RDN, as in the string form
 * "CN=Elvis, O=Graceland, C=US" (RFC 2253 order).
 */
public class DistinguishedName implements Principal {

    /** One attribute type and value. A value is either text or a DER encoding. */
    public static class AVA {

        private static final Map nameToOid = new HashMap();
        private static final Map oidToName = new HashMap();

        static {
            String[][] known = {
                { "CN", "2.5.4.3" }, { "SURNAME", "2.5.4.4" }, { "SERIALNUMBER", "2.5.4.5" },
                { "C", "2.5.4.6" }, { "L", "2.5.4.7" }, { "ST", "2.5.4.8" }, { "STREET", "2.5.4.9" },
                { "O", "2.5.4.10" }, { "OU", "2.5.4.11" }, { "T", "2.5.4.12" },
                { "DESCRIPTION", "2.5.4.13" }, { "POSTALCODE", "2.5.4.17" },
                { "GIVENNAME", "2.5.4.42" }, { "INITIALS", "2.5.4.43" }, { "GENERATION", "2.5.4.44" },
                { "DNQUALIFIER", "2.5.4.46" }, { "UID", "0.9.2342.19200300.100.1.1" },
                { "DC", "0.9.2342.19200300.100.1.25" }, { "EMAILADDRESS", "1.2.840.113549.1.9.1" },
            };
            for (int i = 0; i < known.length; i++)
                registerOID(known[i][1], known[i][0]);
            nameToOid.put("EMAIL", "1.2.840.113549.1.9.1");
            nameToOid.put("E", "1.2.840.113549.1.9.1");
            nameToOid.put("S", "2.5.4.8");
            nameToOid.put("TITLE", "2.5.4.12");
        }

        public static synchronized void registerOID(String oid, String rn) {
            nameToOid.put(rn.toUpperCase(), oid);
            oidToName.put(oid, rn.toUpperCase());
        }

        static synchronized String toOID(String type) throws CertificateException {
            String t = type.trim();
            if (t.toUpperCase().startsWith("OID."))
                t = t.substring(4);
            if (t.length() > 0 && Character.isDigit(t.charAt(0))) {
                if (!t.matches("[0-9]+(\\.[0-9]+)+"))
                    throw new CertificateException("Invalid attribute type: " + type);
                return t;
            }
            String oid = (String) nameToOid.get(t.toUpperCase());
            if (oid == null)
                throw new CertificateException("Unknown attribute type: " + type);
            return oid;
        }

        static synchronized String toName(String oid) {
            String n = (String) oidToName.get(oid);
            return (n == null) ? "OID." + oid : n;
        }

        private final String oid;
        private final String string;
        private final byte[] data;

        AVA(String oid, String string, byte[] data) {
            this.oid = oid;
            this.string = string;
            this.data = data;
        }

        public String getOID() {
            return oid;
        }

        /** The text of the value; for a non-text value its DER as "#hex". */
        public String getString() {
            if (string != null)
                return string;
            StringBuffer sb = new StringBuffer("#");
            for (int i = 0; i < data.length; i++) {
                sb.append(Character.forDigit((data[i] >> 4) & 15, 16));
                sb.append(Character.forDigit(data[i] & 15, 16));
            }
            return sb.toString();
        }

        /** The DER encoding of a non-text value, else null. */
        public byte[] getData() {
            return data;
        }

        public boolean equals(Object o) {
            if (!(o instanceof AVA))
                return false;
            AVA a = (AVA) o;
            if (!oid.equals(a.oid))
                return false;
            if (data != null || a.data != null)
                return Arrays.equals(data, a.data);
            return norm(string).equals(norm(a.string));
        }

        private static String norm(String s) {
            return s.trim().replaceAll("\\s+", " ").toLowerCase();
        }

        public int hashCode() {
            return oid.hashCode() ^ (data != null ? Arrays.hashCode(data) : norm(string).hashCode());
        }

        public String toString() {
            return toName(oid) + "=" + (data != null ? getString() : escape(string));
        }

        private static String escape(String s) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if (",+\"\\<>;=".indexOf(c) >= 0 || (c == '#' && i == 0)
                        || (c == ' ' && (i == 0 || i == s.length() - 1)))
                    sb.append('\\');
                sb.append(c);
            }
            return sb.toString();
        }
    }

    private List rdns = new ArrayList();

    public DistinguishedName() {
    }

    /** Parses "type=value" pairs separated by ',' or ';' ('+' joins values of one RDN). */
    public DistinguishedName(String str) throws CertificateException {
        if (str == null)
            throw new CertificateException("Null name");
        int pos = 0, n = str.length();
        int rdn = 0;
        while (pos < n) {
            while (pos < n && str.charAt(pos) == ' ')
                pos++;
            if (pos >= n)
                break;
            int eq = str.indexOf('=', pos);
            if (eq < 0)
                throw new CertificateException("Missing '=' in name: " + str);
            String type = str.substring(pos, eq);
            pos = eq + 1;
            while (pos < n && str.charAt(pos) == ' ')
                pos++;
            StringBuffer value = new StringBuffer();
            byte[] data = null;
            if (pos < n && str.charAt(pos) == '#') {
                int start = ++pos;
                while (pos < n && Character.digit(str.charAt(pos), 16) >= 0)
                    pos++;
                String hex = str.substring(start, pos);
                if (hex.length() % 2 != 0)
                    throw new CertificateException("Uneven hex value in name: " + str);
                data = new byte[hex.length() / 2];
                for (int i = 0; i < data.length; i++)
                    data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
            } else if (pos < n && str.charAt(pos) == '"') {
                pos++;
                while (pos < n && str.charAt(pos) != '"') {
                    if (str.charAt(pos) == '\\' && pos + 1 < n)
                        pos++;
                    value.append(str.charAt(pos++));
                }
                if (pos >= n)
                    throw new CertificateException("Unterminated quote in name: " + str);
                pos++;
            } else {
                int lastKept = 0;
                while (pos < n && ",;+".indexOf(str.charAt(pos)) < 0) {
                    char c = str.charAt(pos);
                    if (c == '\\' && pos + 1 < n) {
                        char d = str.charAt(pos + 1);
                        if (pos + 2 < n && Character.digit(d, 16) >= 0 && Character.digit(str.charAt(pos + 2), 16) >= 0
                                && ",+\"\\<>;= #".indexOf(d) < 0) {
                            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                            while (pos + 2 < n && str.charAt(pos) == '\\' && Character.digit(str.charAt(pos + 1), 16) >= 0
                                    && Character.digit(str.charAt(pos + 2), 16) >= 0
                                    && ",+\"\\<>;= #".indexOf(str.charAt(pos + 1)) < 0) {
                                bytes.write(Integer.parseInt(str.substring(pos + 1, pos + 3), 16));
                                pos += 3;
                            }
                            value.append(new String(bytes.toByteArray(), Charset.forName("UTF-8")));
                        } else {
                            value.append(d);
                            pos += 2;
                        }
                        lastKept = value.length();
                        continue;
                    }
                    value.append(c);
                    if (c != ' ')
                        lastKept = value.length();
                    pos++;
                }
                value.setLength(lastKept);
            }
            while (pos < n && str.charAt(pos) == ' ')
                pos++;
            addAV(rdn, AVA.toOID(type), data == null ? value.toString() : null, data);
            if (pos < n) {
                char sep = str.charAt(pos++);
                if (sep != '+')
                    rdn++;
                else if (pos >= n)
                    throw new CertificateException("Dangling '+' in name: " + str);
            }
        }
    }

    public void reset() {
        rdns = new ArrayList();
    }

    /** The RDNs: a List of Sets of AVA. */
    public List getRDNs() {
        return rdns;
    }

    public void addAV(int rdn, String oid, String value) throws CertificateException {
        addAV(rdn, AVA.toOID(oid), value, null);
    }

    public void addAV(int rdn, String oid, byte[] der) throws CertificateException {
        addAV(rdn, AVA.toOID(oid), null, der);
    }

    private void addAV(int rdn, String oid, String value, byte[] der) throws CertificateException {
        if (rdn < 0 || rdn > rdns.size())
            throw new CertificateException("RDN index " + rdn + " out of range");
        if (rdn == rdns.size())
            rdns.add(new LinkedHashSet());
        ((Set) rdns.get(rdn)).add(new AVA(oid, value, der));
    }

    public boolean equals(Object o) {
        if (!(o instanceof DistinguishedName))
            return false;
        List other = ((DistinguishedName) o).rdns;
        if (other.size() != rdns.size())
            return false;
        for (int i = 0; i < rdns.size(); i++)
            if (!new java.util.HashSet((Set) rdns.get(i)).equals(new java.util.HashSet((Set) other.get(i))))
                return false;
        return true;
    }

    public int hashCode() {
        int h = 0;
        for (int i = 0; i < rdns.size(); i++)
            h = h * 31 + ((Set) rdns.get(i)).hashCode();
        return h;
    }

    public String getName() {
        return toString();
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < rdns.size(); i++) {
            if (i > 0)
                sb.append(", ");
            Iterator it = ((Set) rdns.get(i)).iterator();
            boolean first = true;
            while (it.hasNext()) {
                if (!first)
                    sb.append(" + ");
                sb.append(it.next());
                first = false;
            }
        }
        return sb.toString();
    }
}
