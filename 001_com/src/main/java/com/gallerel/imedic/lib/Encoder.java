package com.gallerel.imedic.lib;

import java.util.Base64;

/**
 * Base64 encoding of the strings the tool keeps in its settings (e.g. the support site password).
 */
public class Encoder
{
    public static String encode64(String s)
    {
        // getBytes uses the platform charset, so decode64 returns non-ASCII text correctly only
        // under the same charset.
        return Base64.getEncoder().encodeToString(s.getBytes());
    }

    /**
     * Decodes a base64 string; one that is not base64 gives "".
     */
    public static String decode64(String s)
    {
        try {
            // Trimmed so a trailing newline from a settings file still decodes.
            return new String(Base64.getDecoder().decode(s.trim()));
        }
        catch (IllegalArgumentException ex) {
            return "";
        }
    }
}
