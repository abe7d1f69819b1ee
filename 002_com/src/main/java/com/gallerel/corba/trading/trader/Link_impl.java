/*
 * Serves the CosTrading Link interface: it creates, removes, describes, lists and changes named
 * links to other traders' Lookup objects, all stored in the LinkDB taken from the DBManager.
 * Attribute reads and the link-follow limit are forwarded to an Admin_impl, which setAdmin must
 * supply before any of them, or any add_link or modify_link call, can run. Each database operation
 * checks its arguments first, then runs between db_.begin and db_.end, with end in a finally
 * block. Changes use begin(1) and reads use begin(0). Enter and exit events are logged around each
 * public link operation, but the exit event is skipped when an exception escapes.
 */
package com.gallerel.corba.trading.trader;

import com.gallerel.corba.IT_Logging.EventLog;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CosTrading.Admin;
import org.omg.CosTrading.FollowOption;
import org.omg.CosTrading.Link;
import org.omg.CosTrading.LinkPOA;
import org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissive;
import org.omg.CosTrading.LinkPackage.DuplicateLinkName;
import org.omg.CosTrading.LinkPackage.IllegalLinkName;
import org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissive;
import org.omg.CosTrading.LinkPackage.LinkInfo;
import org.omg.CosTrading.LinkPackage.UnknownLinkName;
import org.omg.CosTrading.Lookup;
import org.omg.CosTrading.Proxy;
import org.omg.CosTrading.Register;
import org.omg.PortableServer.POA;

final class Link_impl extends LinkPOA
{

	/**
	 * Only the link database is kept from dbMgr; admin_ stays null until setAdmin is called.
	 */
	Link_impl( ORB orb, EventLog log,
			POA poa, DBManager dbMgr ){
		poa_ = poa;
		db_ = dbMgr.getLinkDB();
		m_orb = orb;
		m_log = log;
	}

	void setAdmin( Admin_impl admin ){
		admin_ = admin;
	}

	/**
	 * _this() activates the servant under the POA returned here, so the link reference belongs to
	 * the parent POA given at construction.
	 */
	public POA _default_POA(){ return poa_; }

	public static String get_object_id_string(){ return OBJECT_ID; }

	public Lookup lookup_if(){ return admin_.lookup_if(); }
	public Register register_if(){ return admin_.register_if(); }
	/**
	 * The only interface accessor answered locally; the other four come from the admin servant.
	 */
	public Link link_if(){ return _this(); }
	public Proxy proxy_if(){ return admin_.proxy_if(); }
	public Admin admin_if(){ return admin_.admin_if(); }

	public boolean supports_modifiable_properties(){
		return admin_.supports_modifiable_properties();
	}

	public boolean supports_dynamic_properties(){
		return admin_.supports_dynamic_properties();
	}

	public boolean supports_proxy_offers(){
		return admin_.supports_proxy_offers();
	}

	public org.omg.CORBA.Object type_repos(){
		return admin_.type_repos();
	}

	/**
	 * checkFollow also uses this as the upper bound for a link's limiting rule.
	 */
	public FollowOption max_link_follow_policy(){
		return admin_.max_link_follow_policy();
	}

	public void add_link( String name,
						  Lookup target,
						  FollowOption def_pass_on_follow_rule,
						  FollowOption limiting_follow_rule )
		throws org.omg.CosTrading.LinkPackage.IllegalLinkName,
			   org.omg.CosTrading.LinkPackage.DuplicateLinkName,
			   org.omg.CosTrading.InvalidLookupRef,
			   org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissive,
			   org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissive {
		// Name, target and follow rules are all checked before the database is opened, so invalid
		// input never starts a transaction.
		m_log.report_message( "IT_TRADER", 50, (short) 2,
				EventMessages.LINK_ADD_LINK_ENTER, new Any[0] );
				
		// check the name
		checkName( name );

		// check the target reference
		if( target == null ){
			throw new org.omg.CosTrading.InvalidLookupRef( target );
		}

		// check the pass on follow rules
		checkFollow( def_pass_on_follow_rule, limiting_follow_rule );		

		// add the new link
		db_.begin( 1 );
		// The duplicate check and the create run in one begin/end span, and the finally block
		// still calls end when DuplicateLinkName is thrown.
		try{
			if( db_.exists( name ) ){
				throw new DuplicateLinkName( name );
			}
			// The current time in milliseconds is stored with the link; get_link_timestamp later
			// returns it.
			db_.create( System.currentTimeMillis(), name, target,
						def_pass_on_follow_rule, limiting_follow_rule  );
		}finally{
			db_.end();
		}
		m_log.report_message( "IT_TRADER", 60, (short) 2,
				EventMessages.LINK_ADD_LINK_EXIT, new Any[0] );				
	}

	public void remove_link( String name )
		throws org.omg.CosTrading.LinkPackage.IllegalLinkName,
			   org.omg.CosTrading.LinkPackage.UnknownLinkName {
		m_log.report_message( "IT_TRADER", 50, (short) 2,
				EventMessages.LINK_REMOVE_LINK_ENTER, new Any[0] );
				
		// check the name
		checkName( name );

		// remove the link
		db_.begin( 1 );
		try{
			// Unlike add_link, a missing name is an error here (UnknownLinkName) rather than a
			// duplicate.
			if( db_.exists( name ) ){
				db_.remove( name );
			}else{
				throw new UnknownLinkName( name );
			}
		}finally{
			db_.end();	
		}
		m_log.report_message( "IT_TRADER", 60, (short) 2,
				EventMessages.LINK_REMOVE_LINK_EXIT, new Any[0] );		
	}

	public LinkInfo describe_link( String name )
		throws org.omg.CosTrading.LinkPackage.IllegalLinkName,
			   org.omg.CosTrading.LinkPackage.UnknownLinkName {
		m_log.report_message( "IT_TRADER", 50, (short) 2,
				EventMessages.LINK_DESCRIBE_LINK_ENTER, new Any[0] );		
    	// This stays null only when an exception is thrown; a normal return carries whatever
    	// db_.describe produced.
    	LinkInfo result = null;
			   	
		// check the name
		checkName( name );

		// describe the link
		db_.begin( 0 );
		try{
			if( db_.exists( name ) ){
				result = db_.describe( name );
			}else{
				throw new UnknownLinkName( name );
			}
		}finally{
			db_.end();
		}
		m_log.report_message( "IT_TRADER", 60, (short) 2,
				EventMessages.LINK_DESCRIBE_LINK_EXIT, new Any[0] );		

		return result;
	}

	/**
	 * There is no name to validate, so the database is read directly inside a begin(0)/end span.
	 */
	public String[] list_links(){

		m_log.report_message( "IT_TRADER", 50, (short) 2,
				EventMessages.LINK_LIST_LINKS_ENTER, new Any[0] );		       
    	String[] result = null;

		// list all the links
		db_.begin( 0 );
		try{
			result = db_.getLinkNames();
		}finally{
			db_.end();
		}
		m_log.report_message( "IT_TRADER", 60, (short) 2,
				EventMessages.LINK_LIST_LINKS_EXIT, new Any[0] );		       		
		
		return result;
	}


	public void modify_link( String name,
				  FollowOption def_pass_on_follow_rule,
				  FollowOption limiting_follow_rule )
	  throws org.omg.CosTrading.LinkPackage.IllegalLinkName,
		 	 org.omg.CosTrading.LinkPackage.UnknownLinkName,
			 org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissive,
			 org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissive {
		m_log.report_message( "IT_TRADER", 50, (short) 2,
				EventMessages.LINK_MODIFY_LINK_ENTER, new Any[0] );		

		// check the name
		checkName( name );

		// check the follow rules
		checkFollow( def_pass_on_follow_rule, limiting_follow_rule );

		// modify the link
		db_.begin( 1 );
		try{
			if( db_.exists( name ) ){
				// The stored timestamp is replaced with the modification time, so it no longer
				// shows when the link was created.
				db_.modify( System.currentTimeMillis(), name,
						 def_pass_on_follow_rule, limiting_follow_rule );
			}else{
				throw new UnknownLinkName( name );
			}
		}finally{
			db_.end();
		}
		m_log.report_message( "IT_TRADER", 60, (short) 2,
				EventMessages.LINK_MODIFY_LINK_EXIT, new Any[0] );		
	}

	// time recorded when the link was created or last modified
	public long get_link_timestamp( String name ){
		// Unlike the other operations, this one skips checkName, the exists test and logging, so
		// an unknown name gets whatever db_.get_link_timestamp returns or throws.
		long result = 0L;
		db_.begin( 0 );
		try{
			result = db_.get_link_timestamp( name );
		}finally{
			db_.end();
		}
		return result;
	}
		 	 
	/**
	 * A name is accepted if it is non-null and keeps at least one character after trim. For
	 * example, "  " trims to length 0 and is rejected, while " a " passes.
	 */
	private void checkName( String name )
		throws org.omg.CosTrading.LinkPackage.IllegalLinkName {
		if( name != null && name.trim().length() != 0 ){
			return;
		}else{
			throw new IllegalLinkName( name );
		}
	}

	/**
	 * The rules are compared by their integer values. With the standard values local_only=0,
	 * if_no_local=1 and always=2, a default of always (2) with a limit of if_no_local (1) gives 2
	 * > 1, which throws DefaultFollowTooPermissive. A null rule fails with NullPointerException at
	 * value().
	 */
	private void checkFollow( FollowOption def_pass_on_follow_rule,
				 		 FollowOption limiting_follow_rule )
	  throws org.omg.CosTrading.LinkPackage.DefaultFollowTooPermissive,
			 org.omg.CosTrading.LinkPackage.LimitingFollowTooPermissive {

		// ensure that the def_pass_on_follow_rule is <= limiting_follow_rule
		if( def_pass_on_follow_rule.value() > limiting_follow_rule.value() ){
			throw new DefaultFollowTooPermissive(
				def_pass_on_follow_rule, limiting_follow_rule );
		}
		// check against max_link_follow_policy
		FollowOption maxLinkFollow = max_link_follow_policy();
		if( limiting_follow_rule.value() > maxLinkFollow.value() ){
			throw new LimitingFollowTooPermissive(
				limiting_follow_rule, maxLinkFollow );
		}
	}
	
	/**
	 * Returned by get_object_id_string.
	 */
	private static final String OBJECT_ID = "Link";
	
	private POA poa_;		// parent poa reference
	private LinkDB db_;		// the link database (interface)
	private Admin_impl admin_;  // the admin interface
	private EventLog m_log;
	private ORB m_orb;
}
