package com.gallerel.system;

import com.gallerel.dm.Template;
import com.gallerel.dm.TemplateManager;
import com.gallerel.dm.TemplateSortOrder;
import com.gallerel.util.ConsoleHandler;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * Holds the WORKFLOW templates of one trading partner as a tree: transaction type, then version,
 * then name, then a set of directions. When a transaction type is given, only templates of that
 * type (compared ignoring case) are kept.
 */
public final class TPResources { 

	private String    tp_ = "";
	private String    txtype_ = null;
	Hashtable         types_ = new Hashtable();


	/**
	 * Returns null if fetching or grouping the templates throws; the exception is only printed to
	 * the console.
	 */
	public static TPResources Create( String trusted_partner, String transaction_type, boolean directionFilter ) {
		ConsoleHandler console = new ConsoleHandler();

		TPResources resources = null;

		try {
			//	Get an enumerator of the templates for this trading partner.
			//  ( Filter on inbound direction if directionFilter is set )
			boolean include_all_versions = true;
			// "I" limits the templates to inbound ones; null applies no direction filter.
			String direction_filter = directionFilter ? "I" : null;

 			String templatee_type_filter = "";
     		TemplateManager tm = TemplateManager.getInstance();

			TemplateSortOrder sortOrder  = new TemplateSortOrder();
			// Sort keys 1, 2, 3, 4 and 6 are passed to TemplateManager as they stand; their
			// meaning is defined there.
			sortOrder.addSortOrder( 1, false );
			sortOrder.addSortOrder( 2, false );
			sortOrder.addSortOrder( 3, false );
			sortOrder.addSortOrder( 4, false );
			sortOrder.addSortOrder( 6, false );

			Enumeration en = tm.getTemplates( trusted_partner, include_all_versions, sortOrder, direction_filter);
			resources = new TPResources( trusted_partner, transaction_type, en );
			console.println( resources.toString() );
		}
		catch( Exception ex ) {
			console.println( new StringBuffer().append( "Caught exception: " ).append( ex ).toString() );
		}
		return resources;
	}


	/**
	 * Returns null, not an empty array, for a null or empty set. Elements must be mutually
	 * comparable Strings, or the sort or the cast throws ClassCastException.
	 */
	static String[] SortAsStringList( HashSet hs ) {
		String[] sortedArray = null;
		if( ( hs != null ) && !hs.isEmpty() ) {
			//	Put the elements into a Vector, sort them then convert to an array of Strings.
			Vector v = new Vector();
			Iterator it = hs.iterator();
			while( it.hasNext() )
				v.addElement( it.next() );
			Collections.sort( v );

			sortedArray = new String[v.size()];
			int i = 0;
			for( Enumeration en = v.elements(); en.hasMoreElements(); ) {
				sortedArray[i++] = (String)en.nextElement();
			}
		}
		return sortedArray;
	}

	/**
	 * Same as the HashSet form but sorts the keys; null or empty input gives null.
	 */
	static String[] SortAsStringList( Hashtable h ) {

		String[] sortedArray = null;
		if( ( h != null ) && !h.isEmpty() ) {

			//	Put the keys into a Vector, sort them then convert to an array of Strings.
			Vector v = new Vector();
			for( Enumeration en = h.keys(); en.hasMoreElements(); )
				v.addElement( en.nextElement() );
			Collections.sort( v );

			sortedArray = new String[v.size()];
			int i = 0;
			for( Enumeration en = v.elements(); en.hasMoreElements(); ) {
				sortedArray[i++] = (String)en.nextElement();
			}
		}
		return sortedArray;
	}

	private static String TemplateString( Template t )
	{
		return new StringBuffer().append( "[" ). append( t.transactionType ). append( " / " ).
				append( t.transactionVersion ). append( " / " ).
				append( t.transactionName ). append( " / " ).
				append( t.direction ). append( " / " ).
				append( t.templateType ). append( " / " ).
				append( t.version ).append( "]" ).toString();
	}


  	public TPResources()
  	{
  	}


	public TPResources( String trading_partner, Enumeration en )
   	{
   		this( trading_partner, null, en );
  	}


  	public TPResources( String trading_partner, String transaction_type, Enumeration en )
   	{
		tp_ = trading_partner;
		txtype_ = transaction_type;

		ConsoleHandler console = new ConsoleHandler();

    	while( en.hasMoreElements() ) {
			Template t = (Template)en.nextElement();
			console.println( new StringBuffer().append( "XDIEventMonitorForm: " ).append( TemplateString( t ) ).toString() );
			add( t );
    	}
    	console.println( String.valueOf( this ) );
  	}


	public boolean isSetFor( String trading_partner ) {

		// With the no-argument constructor tp_ stays "", and a null argument always gives false.
		boolean ret = tp_.equals( trading_partner );
		return ret;
	}

	
	private boolean canDoTransaction( String transaction_type ) {

		boolean ret = true;

		// A null txtype_ means no filter, so every transaction type is accepted.
		if( txtype_ != null ) {
			ret = txtype_.equalsIgnoreCase( transaction_type );
		}
		return ret;
	}


	public TPResources add( Template t ) {

		// Only WORKFLOW templates are added; all others are ignored. templateType must not be
		// null.
		if( t.templateType.equals( "WORKFLOW" ) ) {

			String transaction_type         = t.transactionType;
			String transaction_type_version = t.transactionVersion;
			String transaction_name         = t.transactionName;
			String transaction_direction    = t.direction;

			//	Filter on transaction type if transaction type is set.
			if( canDoTransaction( transaction_type ) ) {

      			//	Each element of types_ maps a TransactionType to a Hashtable of Versions.
      			Hashtable versions = (Hashtable)types_.get( transaction_type );

      			//	If no versions exist for this transaction type, make one and add it.
      			if( versions == null ) {
       				versions = new Hashtable();
       				types_.put( transaction_type, versions );
      			}

      			//	Each element of versions is a Hashtable of Names to a HashSet of Directions.
      			Hashtable names = (Hashtable)versions.get( transaction_type_version );

      			//	If no names exist for this transaction version, make one and add it.
      			if( names == null ) {
       				names = new Hashtable();
       				versions.put( transaction_type_version, names );
      			}

      			//	Each element of names is a Hashset of Directions.
      			HashSet directions = (HashSet)names.get( transaction_name );

      			//	If no direction exists for this version-name, make one and add it.
      			if( directions == null ) {
        			directions = new HashSet();
        			names.put( transaction_name, directions );
      			}
      			// Repeated directions for the same type, version and name collapse into one entry
      			// of the set.
      			directions.add( transaction_direction );
     		}
   		}
		return this;
	}


	/**
	 * Unlike the other getters, this result is in Hashtable key order, not sorted. It is null when
	 * nothing has been added.
	 */
	public String[] getTypes() {

		String[] allTypes = null;
		if( !types_.isEmpty() ) {

			allTypes = new String[types_.size()];
			int i = 0;
			for( Enumeration en = types_.keys(); en.hasMoreElements(); ) {
				allTypes[i++] = (String)en.nextElement();
			}
		}
		return allTypes;
	}


	public String[] getVersions( String transaction_type ) {

		//	Return all the versions of the specified transaction type in sorted order.
		//	Return an Array of Strings.

		String[] allVersions = null;

		// An unknown transaction type gives null here, and the result is then null.
		Hashtable versions = (Hashtable)types_.get( transaction_type );
		allVersions = SortAsStringList( versions );
		return allVersions;
	}


	public String[] getNames( String transaction_type, String transaction_ver ) {

		String[] allNames = null;

		Hashtable names = null;

		Hashtable versions = (Hashtable)types_.get( transaction_type );
		if( versions != null ) {
			names = (Hashtable)versions.get( transaction_ver );
		}
		allNames = SortAsStringList( names );
		return allNames;
	}


	public String[] getDirections( String transaction_type, String transaction_ver, String transaction_name ) {

		String[] allDirections = null;

		HashSet directions = null;

		Hashtable versions = (Hashtable)types_.get( transaction_type );
		if( versions != null ) {
			Hashtable names = (Hashtable)versions.get( transaction_ver );
			if( names != null )
				directions = (HashSet)names.get( transaction_name );
		}
		allDirections = SortAsStringList( directions );
		return allDirections;
	}


	public String toString() {

		// The nested Hashtables print through their own toString, so the whole tree is shown.
		String s = new StringBuffer().append( "{" ).append( this.tp_ ).append( "} " ).append( this.types_ ).toString();
   		return s;
  	}

}
