package com.gallerel.services.catalogue;

import java.util.StringTokenizer;

// Template URI schema that enables a resource to be uniquely represented as a uri or path.
// format is  TPName:TransactionName:TemplateType:Direction:destType:version
// where :
// 	TPName is the name of the trading partner or "custom" for a custom resource
// 	TransactionName is the name of the transaction (or use case). For "custom" this can be any name
// 	TemplateType is the resource type, for "custom" it can be any string identifing the type of type value
// 			(e.g. undefined, annotation, annotonym map, custom DTD, custom Schema, custom XSLT transform etc.)
//  Direction (Inbound, Outbound or undefined)
//	destType is really only needed for a transform document
//	version is Version name for document
public class B2BResourceUtil
{
	/**
	 * Fields are kept in this order: TP, TRANSTYPE, TEMPTYPE, DIRECTION, DESTTYPE, VERSION; the
	 * constants below are their indexes.
	 */
	public static final String SEPARATOR = ":";
	public static final String SQL_LIKE_WILDCARD = "%";

	private static final int len = 6;

	public static final int TP        		= 0;
	public static final int TRANSTYPE   	= 1;
	public static final int TEMPTYPE 		= 2;
	public static final int DIRECTION 		= 3;
	public static final int DESTTYPE 		= 4;
	public static final int VERSION 		= 5;

	public static final String EMPTY_PARAM = "";


	/**
	 * Always returns six fields, padding missing trailing fields with "". StringTokenizer merges
	 * adjacent separators, so an empty middle field shifts later fields left.
	 */
	public static String[] parse (String uri)
	{
		StringTokenizer st = new StringTokenizer ( uri, SEPARATOR );

		String[] fields = new String[len];

		int index = 0;
		while (st.hasMoreTokens())
		{
			fields[index] = st.nextToken();
			index++;

		}

		while ( index < len )
		{
			fields[index] = EMPTY_PARAM;
			index++;
		}

		return fields;
	}

	/**
	 * Leaves the last two fields empty, e.g. "tp:tx:DTD:in::".
	 */
	public static String compose (	String tpname,
										String transTuple,
										String templateType,
										String direction )
	{
		return compose(tpname,
						transTuple,
						templateType,
						direction,
						null,
						null );
	}

	/**
	 * A null destTuple or version becomes "", but the other four arguments are not checked and a
	 * null would appear as the text "null".
	 */
	public static String compose (	String tpname,
									String transTuple ,
									String templateType ,
									String direction ,
									String destTuple ,
									String version )
	{
		if ( destTuple == null )
		{
			destTuple = EMPTY_PARAM;
		}

		if ( version == null )
		{
			version = EMPTY_PARAM;
		}

		return  tpname                             + SEPARATOR
				+ transTuple                       + SEPARATOR
				+ templateType                     +	SEPARATOR
				+ direction                        +	SEPARATOR
				+ destTuple                        +	SEPARATOR
				+ version
				;
	}

	/**
	 * Rebuilds the uri as an SQL LIKE pattern. For example, "acme:null:DTD:in" becomes
	 * "acme:%:DTD:in::".
	 */
	public static String likePattern (String uri)
	{
		StringBuffer sb = new StringBuffer();

		String[] parts = parse(uri);
		for ( int i=0; i < parts.length; ++i )
		{
			sb.append(fieldOrWildcard(parts[i], i == 0));
		}
		String result = sb.toString();
		return result;
	}

	// A field holding the text "null" is replaced by the SQL LIKE wildcard.
	private static String fieldOrWildcard(String part, boolean isFirst)
	{
		// This is the text "null", as string concatenation produces when it is given a null.
		String nullValue = String.valueOf((Object) null);
		String fieldSeparator = isFirst ? EMPTY_PARAM : SEPARATOR;
		String field = part.equals(nullValue) ? SQL_LIKE_WILDCARD : part;
		String result = fieldSeparator + field;
		return result;
	}

}
