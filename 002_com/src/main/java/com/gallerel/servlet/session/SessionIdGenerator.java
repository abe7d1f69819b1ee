package com.gallerel.servlet.session;

import java.security.SecureRandom;
import java.util.Random;

/**
 * Builds session ids from random, time and per-tic counter parts; all static state is guarded by
 * the class lock.
 */
public class SessionIdGenerator {

   private static int session_count = 0;
   private static long lastTimeVal = 0;
   //Random Number generator.
   private static Random randomSource = new SecureRandom();

   /**
    * 36^6; adding it before formatting makes a 7-digit base-36 string whose leading "1" is
    * dropped, leaving exactly 6 digits.
    */
   public final static long maxRandomLen = 2176782336L;
   /**
    * 36^3, so the tic count fills exactly 3 base-36 digits once the leading "1" is removed.
    */
   public final static long maxSessionLifespanTics = 46656L;
   /**
    * One tic is 2000 ms; the tic value repeats every 46656 tics, about 26 hours.
    */
   public final static long ticDifference = 2000L;


    /**
     * Create a session identifier that is unique.
     * Format: random digits, time in tics, session count, then optionally "." and the suffix.
     */
    public static synchronized String getIdentifier(String suffix) {

        StringBuffer sb= new StringBuffer();

        //Generate some random digits..
        long rand = randomSource.nextLong();

        //no neg numbers..
        if (rand < 0) rand = -rand;

        //Use only six radix 36 digits (Ie. base 36^6); the leading digit is dropped
        long tempval = ((rand % maxRandomLen) + maxRandomLen);
        // Math.abs-style negation leaves Long.MIN_VALUE negative, but the remainder plus
        // maxRandomLen still stays positive.
        String block1 = Long.toString(tempval, 36).substring(1);

        sb.append(block1);

        //Add further random digits, six radix 36 digits per block.
        for (int i = 0; i < 3; i++) {
            sb.append(Long.toString(((randomSource.nextLong() >>> 1) % maxRandomLen) + maxRandomLen, 36).substring(1));
        }

        //Generate timestamp in tics -  milliseconds per tic.
        //Using only three radix 36 digits (Ie. base 36^3)
        // Give the tic difference.
        long timeval = ((( System.currentTimeMillis() / ticDifference) % maxSessionLifespanTics) + maxSessionLifespanTics );
        String block2 = Long.toString(timeval, 36).substring(1);

        sb.append(block2);

         //Generate session count.
        if (lastTimeVal != timeval) {
            // reset if new time.
            lastTimeVal = timeval;
            // The counter restarts each tic, so ids in the same tic differ only by this part,
            // which has no fixed width.
            session_count = 0;
        }
        String block3 = ( Long.toString(++session_count, 36));
        sb.append(block3);

        // Return the string with the suffix with a leading dot (.)
        if (suffix != null && suffix.length() > 0) {
            return sb.toString() + "." + suffix;
        } else {
            return sb.toString();
        }
    }

    public static synchronized String generateId() { 

        return getIdentifier(null); 
    }

}
