package com.elvinex.jcert;

import com.elvinex.jcrypto.utils.OIDs;
import com.elvinex.jpkiplus.x509.extensions.ExtendedKeyUsage;

/**
 * Extended key usage information.
 * Instances of this class are immutable.
 */
public class JCertExtendedKeyUsage
{
    /**
     * Bitwise or of the _ flag constants; bit 0 is server and bit 1 client authentication.
     */
    private int flags;

    private JCertExtendedKeyUsage(int flags)
    {
        this.flags = flags;
    }

    /**
     * Determine whether this object contains other usage flags.
     * @param eku Other extended key usage object.
     */
    public boolean contains(JCertExtendedKeyUsage eku)
    {
        // True when every bit of eku is set here; an empty eku is contained in any object.
        return (flags & eku.flags) == eku.flags;
    }

    public boolean equals(Object o)
    {
        return o != null &&
            o instanceof JCertExtendedKeyUsage &&
            ((JCertExtendedKeyUsage) o).flags == flags;
    }

    /**
     * Only the server and client authentication purposes are kept; any other purpose in the
     * extension is dropped.
     */
    static JCertExtendedKeyUsage fromExtension(ExtendedKeyUsage ku) {
        int flags = 0;
        if (ku.getKeyUsage(OIDs.kpServerAuth))
            flags |= _serverAuthentication;
        if (ku.getKeyUsage(OIDs.kpClientAuth))
            flags |= _clientAuthentication;
        return new JCertExtendedKeyUsage(flags);
    }

    /**
     * Get bitmap encoding of extended key usage flags.  This is
     * the logical "or" of the flags like
     * {@link #_serverAuthentication}.
     */
    public int getFlags()
    {
        return flags;
    }

    public int hashCode()
    {
        return flags;
    }

    public String toString()
    {
        StringBuffer buf = new StringBuffer("");
        // Loop bound 2 covers the two defined bits; a new flag needs a larger bound and a new
        // case.
        for (int i = 0; i < 2; i++)
        {
            if ((flags & (1 << i)) != 0)
            {
                if (buf.length() > 0)
                    buf.append(", ");
                switch(i)
                {
                case 0:
                    buf.append("server authentication");
                    break;
                case 1:
                    buf.append("client authentication");
                    break;
                }
            }
        }
        return buf.toString();
    }

    /**
     * Flag for 'server authentication' certificates.
     */
    public static final int _serverAuthentication = 1;

    /**
     * Flag for 'client authentication' certificates.
     */
    public static final int _clientAuthentication = 2;

    /**
     * Flag for server authentication.
     */
    public static final JCertExtendedKeyUsage serverAuthentication =
        new JCertExtendedKeyUsage(_serverAuthentication);

    /**
     * Flag for client authentication.
     */
    public static final JCertExtendedKeyUsage clientAuthentication =
        new JCertExtendedKeyUsage(_clientAuthentication);
}
