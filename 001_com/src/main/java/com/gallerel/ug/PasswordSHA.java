package com.gallerel.ug;

import java.security.MessageDigest;

/**
 * Keeps passwords as SHA digests, written as lower-case hex.
 */
public class PasswordSHA
{
    public static String digest(String password) throws Exception
    {
        byte[] d = MessageDigest.getInstance("SHA").digest(password.getBytes("UTF-8"));
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < d.length; i++)
            sb.append(Integer.toHexString((d[i] & 0xff) | 0x100).substring(1));
        return sb.toString();
    }

    /** True when password digests to the stored digest. */
    public static boolean comparePassword(String digest, String password) throws Exception
    {
        if (digest == null || password == null)
            return false;
        // Ignores case, so a digest stored in upper-case hex also matches.
        return digest.equalsIgnoreCase(digest(password));
    }
}
