package com.elvinex.jssl;

/**
 * This is the packet received from an SSL client, which indicates
 * what a particular instance of an SSL client supports in terms
 * of ciphersuites and compression methods.
 *
 * @see JSSLSupport
 */
public class JSSLClientSupport extends JSSLSupport {

    /**
     * The base class writes its fields into b between the class label and the closing bracket.
     */
    public String toString() {
        StringBuffer b = new StringBuffer("JSSLClientSupport[");

        super.toString(b);
        b.append("]");
        return b.toString();
    }
}
