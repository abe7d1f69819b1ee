/*
 * Joins two trading-partner names into a '$'-separated pair, checks and splits such pairs, and
 * picks which partner or pair owns a document from the hub setting and flow direction. For names
 * without '$', parsePair undoes makePair.
 */
package com.gallerel.tp;

public class TPUtil
{


    public TPUtil()
    {
    }


    public static String makePair(String from_tp, String to_tp)

    {
	// Two SERVER sides collapse to plain "SERVER", which has no '$', so isPair rejects it and
	// parsePair throws on it.
	if (from_tp.equals ("SERVER") && to_tp.equals ("SERVER"))
	    { return "SERVER"; }
	return new StringBuffer().append(from_tp).append('$').append(to_tp).toString();
    }



    public static boolean isPair(String potentialPair)

    {
	int inx = potentialPair.indexOf ('$');
	int lastInx = potentialPair.lastIndexOf ('$');
	// True only for exactly one '$': "a$b" passes, "ab" and "a$b$c" fail.
	boolean result = (inx >= 0) && (lastInx == inx);

	return result;
    }



    /** Given the hub and non-hub trading partners and the
     *  direction in which the document is flowing, return
     *  the trading partner (a pair) that owns this document.
     */
    public static String getOwnerTP(String fromTradingPartner,
				    String toTradingPartner,
				    boolean docIsOutbound,
				    boolean isHub)
    {
	if (isHub) {
	    // Inbound swaps the arguments, so A-to-B outbound and B-to-A inbound both yield owner
	    // "A$B".
	    if (docIsOutbound) {
		return makePair (fromTradingPartner, toTradingPartner);
	    }
	    //else inbound doc
	    return makePair (toTradingPartner, fromTradingPartner);
	}
	//else non-hub deployment
	return (docIsOutbound) ? toTradingPartner : fromTradingPartner;
    }



    public static String[]
	parsePair(String pairTp)
    {
	java.util.StringTokenizer t =
	    new java.util.StringTokenizer(pairTp, String.valueOf('$'));

	// StringTokenizer skips empty tokens, so "a$" or "$$b" give one token and throw here.
	if (t.countTokens() != 2) {
	    throw new com.gallerel.tp.TPFormatException("Incorrect number of TPs: " +
						   pairTp);
	}
	
	//else return the array
	String tps[] = new String[t.countTokens()];
	int index = 0;
	while (t.hasMoreTokens()) {
	    tps[index++] = t.nextToken();
	}
	return tps;
    }



    /**
     * Prints "cisco$intel", then splits it back into cisco and intel.
     */
    public static void main(String[] args)
    {
	String from = "cisco";
	String to = "intel";
	String pair = makePair(from, to);
	System.out.println("TP pair of " +
			   from +
			   " and " +
			   to +
			   " is: " +
			   pair);
	String[] tps = parsePair(pair);
	System.out.println("from is: " + tps[0] + " and to is: " + tps[1]);
	return;
    }
}
