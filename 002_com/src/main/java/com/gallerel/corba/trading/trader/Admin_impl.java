/*
 * Serves the CosTrading Admin interface: it hands out references to the trader's Lookup, Register,
 * Link and Proxy servants, reads and changes the trader's policy attributes kept in AttributeDB,
 * and lists offer and proxy offer ids held in OfferDB. Every stored-attribute getter opens a
 * read-only AttributeDB transaction with begin(0), reads one value and closes the transaction with
 * end() in a finally block. Every stored-attribute setter uses a read-write transaction
 * (begin(1)), reads the old value, writes the new one and returns the old one. The type repository
 * is the exception: it lives only in a field, outside AttributeDB. Entry and exit are reported to
 * the EventLog at levels 50 and 60.
 */
package com.gallerel.corba.trading.trader;

import com.gallerel.corba.IT_Logging.EventLog;

import java.util.Enumeration;
import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CosTrading.Admin;
import org.omg.CosTrading.AdminPOA;
import org.omg.CosTrading.FollowOption;
import org.omg.CosTrading.Link;
import org.omg.CosTrading.Lookup;
import org.omg.CosTrading.NotImplemented;
import org.omg.CosTrading.OfferIdIteratorHolder;
import org.omg.CosTrading.OfferIdSeqHolder;
import org.omg.CosTrading.Proxy;
import org.omg.CosTrading.Register;
import org.omg.CosTradingRepos.ServiceTypeRepository;
import org.omg.CosTradingRepos.ServiceTypeRepositoryHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ListOption;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.SpecifiedServiceTypes;
import org.omg.PortableServer.POA;

/**
 * The class is package-private and final. No method here synchronizes, so the begin/end bracketing
 * around AttributeDB and OfferDB access is the only coordination the shown code applies to shared
 * state.
 */
final class Admin_impl extends AdminPOA
{
    /**
     * Constructs a Admin_impl object.
     */

    Admin_impl(    ORB                         orb,
		   EventLog                    l,
		   POA                         poa,
                   ServiceTypeRepository       typeRepos,
                   Register_impl               reg,
                   Lookup_impl                 lookup,
                   Proxy_impl                  proxy,
                   Link_impl                   link,
		   DBManager            dbMgr )
    {
        // Set the POA and ORB.
        orb_  = orb;
	// Every public operation below reports an enter event at level 50 and an exit event at level
	// 60 through this log, using codes from EventMessages.
	m_log = l;
        // Kept for _default_POA, so this servant's _this() reference comes from the POA the caller
        // supplied.
        poa_ = poa;

        // Initialise the interfaces (objects).
        repos_      = typeRepos;
        // These servants are held only so the *_if accessors can return their object references on
        // demand.
        register_   = reg;
        lookup_     = lookup;
        proxy_      = proxy;
        link_       = link;
	
	dbMgr_ = dbMgr;
	// Both stores are taken from dbMgr once, here, and reused by every later call. A null dbMgr
	// therefore fails construction with a NullPointerException.
	offerDB_ = dbMgr_.getOfferDB();
	attributeDB_ = dbMgr_.getAttributeDB();
    }

    /**
     * Overrides the servant's default so that activation through _this(), as in admin_if, uses
     * poa_.
     */
    public POA _default_POA()
    {
        return poa_;
    }
    
    public DBManager get_db_manager()
    {
        return dbMgr_;
    }
    
    /**
     * The method is static, so the object id can be read before any Admin_impl exists.
     */
    public static String get_object_id_string()
    {
        return OBJECT_ID;
    }

    public Lookup lookup_if()
    {
        // _this() on the held servant returns the CORBA reference a client can invoke.
        return lookup_._this();
    }

    public org.omg.CosTrading.Register register_if()
    {
        return register_._this();
    }

    public Link link_if()
    {
        return link_._this();
    }

    /**
     * supports_proxy_offers() is re-read from AttributeDB on every call, which costs a read-only
     * transaction and two log events. After set_supports_proxy_offers(false), the next call
     * returns null instead of the Proxy reference.
     */
    public Proxy proxy_if()
    {
        // If we don't support proxy offers as currently specified (ie by the
        // Admin interface) then just return nil, the default return value.
        // Otherwise return the actual object reference.
        if ( supports_proxy_offers() == true )
        {
            return proxy_._this();
        }

        return null;
    }

    public Admin admin_if()
    {
        // The reference is obtained through _default_POA, that is, poa_.
        return this._this();
    }

    public boolean supports_modifiable_properties()
    {
    	m_log.report_message("IT_TRADER", 50, (short) 2,
    		EventMessages.SUPPORT_ATTRIBUTES_SUPPORTS_MODIFIABLE_PROPERTIES_ENTER, new Any[0]);
        // The pattern is shared by all stored-attribute getters. The exit event is logged before
        // the value is read. If the read throws, the log still shows an exit, and the finally
        // still calls end(), so the read-only transaction is never left open.
        try {
          attributeDB_.begin(0);  // read only
    		m_log.report_message("IT_TRADER", 60, (short) 2,
    			EventMessages.SUPPORT_ATTRIBUTES_SUPPORTS_MODIFIABLE_PROPERTIES_EXIT, new Any[0]);
          // The return value is evaluated before the finally runs, so end() closes the transaction
          // only after the value has been fetched.
          return attributeDB_.supports_modifiable_properties();
        } finally {
          attributeDB_.end();
        }
    }

    public boolean supports_dynamic_properties()
    {
    	m_log.report_message("IT_TRADER", 50, (short) 2,
    		EventMessages.SUPPORT_ATTRIBUTES_SUPPORTS_DYNAMIC_PROPERTIES_ENTER, new Any[0]);
    	try {
          attributeDB_.begin(0);  // read only
          m_log.report_message("IT_TRADER", 60, (short) 2,
                EventMessages.SUPPORT_ATTRIBUTES_SUPPORTS_DYNAMIC_PROPERTIES_EXIT, new Any[0]);
        return attributeDB_.supports_dynamic_properties();
      } finally {
        attributeDB_.end();
      }
    }
    public boolean supports_proxy_offers()
    {
    	m_log.report_message("IT_TRADER", 50, (short) 2,
    		EventMessages.SUPPORT_ATTRIBUTES_SUPPORTS_PROXY_OFFERS_ENTER, new Any[0]);
        try {
          attributeDB_.begin(0);  // read only
          m_log.report_message("IT_TRADER", 60, (short) 2,
             	EventMessages.SUPPORT_ATTRIBUTES_SUPPORTS_PROXY_OFFERS_EXIT, new Any[0]);
          return attributeDB_.supports_proxy_offers();
     } finally {
       attributeDB_.end();
     }
    }
    /**
     * No transaction is opened here. The result is the repository passed to the constructor, or
     * the last one stored by set_type_repos.
     */
    public org.omg.CORBA.Object type_repos()
    {
    	m_log.report_message("IT_TRADER", 50, (short) 2,
            	EventMessages.SUPPORT_ATTRIBUTES_TYPE_REPOS_ENTER, new Any[0]);
		m_log.report_message("IT_TRADER", 60, (short) 2,
            	EventMessages.SUPPORT_ATTRIBUTES_TYPE_REPOS_EXIT, new Any[0]);
        return repos_;
    }

    public int def_search_card()
    {
    	m_log.report_message("IT_TRADER", 50, (short) 2,
            	EventMessages.IMPORT_ATTRIBUTES_DEF_SEARCH_CARD_ENTER, new Any[0]);
       try {
         attributeDB_.begin(0);  // read only
         m_log.report_message("IT_TRADER", 60, (short) 2,
                EventMessages.IMPORT_ATTRIBUTES_DEF_SEARCH_CARD_EXIT, new Any[0]);
         // Read inside the read-only transaction opened just above; end() follows in the finally
         // block.
         return attributeDB_.def_search_card();
       } finally {
         attributeDB_.end();
       }
    }

    public int max_search_card()
    {
    	m_log.report_message("IT_TRADER", 50, (short) 2,
            	EventMessages.IMPORT_ATTRIBUTES_MAX_SEARCH_CARD_ENTER, new Any[0]);
       try {
         attributeDB_.begin(0);  // read only
         m_log.report_message("IT_TRADER", 60, (short) 2,
                EventMessages.IMPORT_ATTRIBUTES_MAX_SEARCH_CARD_EXIT, new Any[0]);
         return attributeDB_.max_search_card();
       } finally {
         attributeDB_.end();
       }
   }
    public int def_match_card()
    {
    	m_log.report_message("IT_TRADER", 50, (short) 2,
            	EventMessages.IMPORT_ATTRIBUTES_DEF_MATCH_CARD_ENTER, new Any[0]);
       try {
         attributeDB_.begin(0);  // read only
         m_log.report_message("IT_TRADER", 60, (short) 2,
                EventMessages.IMPORT_ATTRIBUTES_DEF_MATCH_CARD_EXIT, new Any[0]);
         return attributeDB_.def_match_card();
       } finally {
         attributeDB_.end();
       }
    }

    public int max_match_card()
    {
    	m_log.report_message("IT_TRADER", 50, (short) 2,
            	EventMessages.IMPORT_ATTRIBUTES_MAX_MATCH_CARD_ENTER, new Any[0]);
       try {
         attributeDB_.begin(0);  // read only
         m_log.report_message("IT_TRADER", 60, (short) 2,
                EventMessages.IMPORT_ATTRIBUTES_MAX_MATCH_CARD_EXIT, new Any[0]);
         return attributeDB_.max_match_card();
       } finally {
         attributeDB_.end();
       }
    }
    public int def_return_card()
    {
    	m_log.report_message("IT_TRADER", 50, (short) 2,
            	EventMessages.IMPORT_ATTRIBUTES_DEF_RETURN_CARD_ENTER, new Any[0]);
       try {
         attributeDB_.begin(0);  // read only
         m_log.report_message("IT_TRADER", 60, (short) 2,
                EventMessages.IMPORT_ATTRIBUTES_DEF_RETURN_CARD_EXIT, new Any[0]);
         return attributeDB_.def_return_card();
       } finally {
         attributeDB_.end();
       }
    }
    public int max_return_card()
    {
    	m_log.report_message("IT_TRADER", 50, (short) 2,
            	EventMessages.IMPORT_ATTRIBUTES_MAX_RETURN_CARD_ENTER, new Any[0]);
       try {
         attributeDB_.begin(0);  // read only
         m_log.report_message("IT_TRADER", 60, (short) 2,
                EventMessages.IMPORT_ATTRIBUTES_MAX_RETURN_CARD_EXIT, new Any[0]);
         return attributeDB_.max_return_card();
       } finally {
         attributeDB_.end();
       }
    }

    /**
     * list_offers and list_proxies also call this, twice each. Each call opens and closes its own
     * short AttributeDB transaction while their OfferDB transaction is still open.
     */
    public int max_list()
    {
    	m_log.report_message("IT_TRADER", 50, (short) 2,
            	EventMessages.IMPORT_ATTRIBUTES_MAX_LIST_ENTER, new Any[0]);
       try {
         attributeDB_.begin(0);  // read only
         m_log.report_message("IT_TRADER", 60, (short) 2,
                EventMessages.IMPORT_ATTRIBUTES_MAX_LIST_EXIT, new Any[0]);
         return attributeDB_.max_list();
       } finally {
         attributeDB_.end();
       }
    }

    /**
     * The follow, hop and link getters below repeat the same begin(0)/read/end() bracket. Only the
     * AttributeDB accessor and the event codes differ.
     */
    public int def_hop_count()
    {
    	m_log.report_message("IT_TRADER", 50, (short) 2,
            	EventMessages.IMPORT_ATTRIBUTES_DEF_HOP_COUNT_ENTER, new Any[0]);
      try {
         attributeDB_.begin(0);  // read only
        m_log.report_message("IT_TRADER", 60, (short) 2,
                EventMessages.IMPORT_ATTRIBUTES_DEF_HOP_COUNT_EXIT, new Any[0]);
        return attributeDB_.def_hop_count();
      } finally {
        attributeDB_.end();
      }
    }

    public int max_hop_count()
    {
    	m_log.report_message("IT_TRADER", 50, (short) 2,
            	EventMessages.IMPORT_ATTRIBUTES_MAX_HOP_COUNT_ENTER, new Any[0]);
      try {
         attributeDB_.begin(0);  // read only
        m_log.report_message("IT_TRADER", 60, (short) 2,
                EventMessages.IMPORT_ATTRIBUTES_MAX_HOP_COUNT_EXIT, new Any[0]);
        return attributeDB_.max_hop_count();
      } finally {
        attributeDB_.end();
      }
    }

    public FollowOption def_follow_policy()
    {
    	m_log.report_message("IT_TRADER", 50, (short) 2,
            	EventMessages.IMPORT_ATTRIBUTES_DEF_FOLLOW_POLICY_ENTER, new Any[0]);
     try {
        attributeDB_.begin(0);  // read only
        m_log.report_message("IT_TRADER", 60, (short) 2,
                EventMessages.IMPORT_ATTRIBUTES_DEF_FOLLOW_POLICY_EXIT, new Any[0]);
        return attributeDB_.def_follow_policy();
     } finally {
        attributeDB_.end();
     }
    }

    public FollowOption max_follow_policy()
    {
    	m_log.report_message("IT_TRADER", 50, (short) 2,
            	EventMessages.IMPORT_ATTRIBUTES_MAX_FOLLOW_POLICY_ENTER, new Any[0]);
    try {
       attributeDB_.begin(0);  // read only
       m_log.report_message("IT_TRADER", 60, (short) 2,
               EventMessages.IMPORT_ATTRIBUTES_MAX_FOLLOW_POLICY_EXIT, new Any[0]);
       return attributeDB_.max_follow_policy();
    } finally {
       attributeDB_.end();
    }

    }

    public FollowOption max_link_follow_policy()
    {
    	m_log.report_message("IT_TRADER", 50, (short) 2,
            	EventMessages.LINK_ATTRIBUTES_MAX_LINK_FOLLOW_POLICY_ENTER, new Any[0]);
      try {
         attributeDB_.begin(0);  // read only
        m_log.report_message("IT_TRADER", 60, (short) 2,
                EventMessages.LINK_ATTRIBUTES_MAX_LINK_FOLLOW_POLICY_EXIT, new Any[0]);
        return attributeDB_.max_link_follow_policy();
      } finally {
        attributeDB_.end();
      }
   }

    /**
     * The stem is returned as the byte array AttributeDB gives back. The shown code does not copy
     * it.
     */
    public byte[] request_id_stem()
    {
    	m_log.report_message("IT_TRADER", 50, (short) 2,
            	EventMessages.ADMIN_REQUEST_ID_STEM_ENTER, new Any[0]);
     try {
         attributeDB_.begin(0);  // read only
        m_log.report_message("IT_TRADER", 60, (short) 2,
                EventMessages.ADMIN_REQUEST_ID_STEM_EXIT, new Any[0]);
        return attributeDB_.request_id_stem();
     } finally {
        attributeDB_.end();
     }
   }

    /**
     * The old value is read and the new one written inside one read-write transaction, so the
     * value returned is exactly the one replaced. For example, with 100 stored,
     * set_def_search_card(50) returns 100 and leaves 50 stored. The value is stored as given; the
     * shown code does not compare it with max_search_card.
     */
    public int set_def_search_card( int value )
    {
    	m_log.report_message("IT_TRADER", 50, (short) 2,
            	EventMessages.ADMIN_SET_DEF_SEARCH_CARD_ENTER, new Any[0]);
       try {
          // begin(1) requests a read-write transaction, which the write two lines below needs.
          // end() in the finally closes it even if the write throws.
          attributeDB_.begin(1);  // read write
          int result = attributeDB_.def_search_card();
          attributeDB_.def_search_card( value );
          m_log.report_message("IT_TRADER", 60, (short) 2,
                 EventMessages.ADMIN_SET_DEF_SEARCH_CARD_EXIT, new Any[0]);
          return result;
       } finally {
          attributeDB_.end();
       }
    }

    /**
     * This uses the same read-old, write-new, return-old sequence as set_def_search_card, applied
     * to the max search cardinality.
     */
    public int set_max_search_card( int value )
    {
    	m_log.report_message("IT_TRADER", 50, (short) 2,
            	EventMessages.ADMIN_SET_MAX_SEARCH_CARD_ENTER, new Any[0]);
       try {
         attributeDB_.begin(1);  // read write
         int result = attributeDB_.max_search_card();
         attributeDB_.max_search_card( value );
         m_log.report_message("IT_TRADER", 60, (short) 2,
                EventMessages.ADMIN_SET_MAX_SEARCH_CARD_EXIT, new Any[0]);
         return result;
       } finally {
         attributeDB_.end();
       }
   }

    public int set_def_match_card( int value )
    {
    	m_log.report_message("IT_TRADER", 50, (short) 2,
            	EventMessages.ADMIN_SET_DEF_MATCH_CARD_ENTER, new Any[0]);
       try {
         attributeDB_.begin(1);  // read write
         int result = attributeDB_.def_match_card();
         attributeDB_.def_match_card(value);
         m_log.report_message("IT_TRADER", 60, (short) 2,
                EventMessages.ADMIN_SET_DEF_MATCH_CARD_EXIT, new Any[0]);
         return result;
       } finally {
         attributeDB_.end();
       }
   }

    public int set_max_match_card( int value )
    {
    	m_log.report_message("IT_TRADER", 50, (short) 2,
            	EventMessages.ADMIN_SET_MAX_MATCH_CARD_ENTER, new Any[0]);
      try {
         attributeDB_.begin(1);  // read write
         int result = attributeDB_.max_match_card();
         attributeDB_.max_match_card( value );
         m_log.report_message("IT_TRADER", 60, (short) 2,
                EventMessages.ADMIN_SET_MAX_MATCH_CARD_EXIT, new Any[0]);
         return result;
      } finally {
         attributeDB_.end();
      }
   }

    public int set_def_return_card( int value )
    {
    	m_log.report_message("IT_TRADER", 50, (short) 2,
            	EventMessages.ADMIN_SET_DEF_RETURN_CARD_ENTER, new Any[0]);
      try {
         attributeDB_.begin(1);  // read write
         int result = attributeDB_.def_return_card();
         attributeDB_.def_return_card( value );
         m_log.report_message("IT_TRADER", 60, (short) 2,
                EventMessages.ADMIN_SET_DEF_RETURN_CARD_EXIT, new Any[0]);
         return result;
      } finally {
         attributeDB_.end();
      }
    }

    public int set_max_return_card( int value )
    {
    	m_log.report_message("IT_TRADER", 50, (short) 2,
            	EventMessages.ADMIN_SET_MAX_RETURN_CARD_ENTER, new Any[0]);
     try {
          attributeDB_.begin(1);  // read write
          int result = attributeDB_.max_return_card();
          attributeDB_.max_return_card( value );
          m_log.report_message("IT_TRADER", 60, (short) 2,
                 EventMessages.ADMIN_SET_MAX_RETURN_CARD_EXIT, new Any[0]);
          return result;
     } finally {
          attributeDB_.end();
     }
    }

    /**
     * A new value here changes how many ids list_offers and list_proxies return directly. It also
     * sets the limit passed to any iterator they create afterwards.
     */
    public int set_max_list( int value )
    {
    	m_log.report_message("IT_TRADER", 50, (short) 2,
    		EventMessages.ADMIN_SET_MAX_LIST_ENTER, new Any[0]);
     try {
          attributeDB_.begin(1);  // read write
          int result = attributeDB_.max_list();
         attributeDB_.max_list( value );
         m_log.report_message("IT_TRADER", 60, (short) 2,
                EventMessages.ADMIN_SET_MAX_LIST_EXIT, new Any[0]);
         return result;
      } finally {
          attributeDB_.end();
      }
    }

    /**
     * The previous flag is returned and the new one stored, both inside one read-write
     * transaction.
     */
    public boolean set_supports_modifiable_properties( boolean value )
    {
    	m_log.report_message("IT_TRADER", 50, (short) 2,
    		EventMessages.ADMIN_SET_SUPPORTS_MODIFIABLE_PROPERTIES_ENTER, new Any[0]);
      try {
           attributeDB_.begin(1);  // read write
           boolean result = attributeDB_.supports_modifiable_properties();
           attributeDB_.supports_modifiable_properties( value );
           m_log.report_message("IT_TRADER", 60, (short) 2,
                  EventMessages.ADMIN_SET_SUPPORTS_MODIFIABLE_PROPERTIES_EXIT, new Any[0]);
           return result;
      } finally {
            attributeDB_.end();
       }

    }

    public boolean set_supports_dynamic_properties( boolean value )
    {
    	m_log.report_message("IT_TRADER", 50, (short) 2,
    		EventMessages.ADMIN_SET_SUPPORTS_DYNAMIC_PROPERTIES_ENTER, new Any[0]);
      try {
           attributeDB_.begin(1);  // read write
           boolean result = attributeDB_.supports_dynamic_properties();
           attributeDB_.supports_dynamic_properties( value );
           m_log.report_message("IT_TRADER", 60, (short) 2,
                  EventMessages.ADMIN_SET_SUPPORTS_DYNAMIC_PROPERTIES_EXIT, new Any[0]);
           return result;
      } finally {
            attributeDB_.end();
       }

    }

    /**
     * The value stored here is what proxy_if checks on each call. Storing false makes proxy_if
     * return null from then on.
     */
    public boolean set_supports_proxy_offers( boolean value )
    {
    	m_log.report_message("IT_TRADER", 50, (short) 2,
    		EventMessages.ADMIN_SET_SUPPORTS_PROXY_OFFERS_ENTER, new Any[0]);
       try {
            attributeDB_.begin(1);  // read write
            boolean result = attributeDB_.supports_proxy_offers();
            attributeDB_.supports_proxy_offers( value );
            m_log.report_message("IT_TRADER", 60, (short) 2,
                   EventMessages.ADMIN_SET_SUPPORTS_PROXY_OFFERS_EXIT, new Any[0]);
            return result;
       } finally {
             attributeDB_.end();
        }

    }

    /**
     * Hop-count setters follow the same pattern and return the previous integer.
     */
    public int set_def_hop_count( int value )
    {
    	m_log.report_message("IT_TRADER", 50, (short) 2,
    		EventMessages.ADMIN_SET_DEF_HOP_COUNT_ENTER, new Any[0]);
       try {
            attributeDB_.begin(1);  // read write
            int result = attributeDB_.def_hop_count();
            attributeDB_.def_hop_count( value );
            m_log.report_message("IT_TRADER", 60, (short) 2,
                   EventMessages.ADMIN_SET_DEF_HOP_COUNT_EXIT, new Any[0]);
            return result;
       } finally {
             attributeDB_.end();
        }

    }

    public int set_max_hop_count( int value )
    {
    	m_log.report_message("IT_TRADER", 50, (short) 2,
    		EventMessages.ADMIN_SET_MAX_HOP_COUNT_ENTER, new Any[0]);
       try {
            attributeDB_.begin(1);  // read write
            int result = attributeDB_.max_hop_count();
            attributeDB_.max_hop_count( value );
            m_log.report_message("IT_TRADER", 60, (short) 2,
                   EventMessages.ADMIN_SET_MAX_HOP_COUNT_EXIT, new Any[0]);
            return result;
       } finally {
             attributeDB_.end();
        }
    }

    /**
     * The FollowOption object is handed to AttributeDB as is, and the previously stored option is
     * returned.
     */
    public FollowOption set_def_follow_policy( FollowOption policy )
    {
    	m_log.report_message("IT_TRADER", 50, (short) 2,
    		EventMessages.ADMIN_SET_DEF_FOLLOW_POLICY_ENTER, new Any[0]);
       try {
            attributeDB_.begin(1);  // read write
            FollowOption result = attributeDB_.def_follow_policy();
            attributeDB_.def_follow_policy( policy );
            m_log.report_message("IT_TRADER", 60, (short) 2,
                   EventMessages.ADMIN_SET_DEF_FOLLOW_POLICY_EXIT, new Any[0]);
            return result;
       } finally {
             attributeDB_.end();
        }

    }

    public FollowOption set_max_follow_policy( FollowOption policy )
    {
    	m_log.report_message("IT_TRADER", 50, (short) 2,
    		EventMessages.ADMIN_SET_MAX_FOLLOW_POLICY_ENTER, new Any[0]);
       try {
            attributeDB_.begin(1);  // read write
            FollowOption result = attributeDB_.max_follow_policy();
            attributeDB_.max_follow_policy( policy );
            m_log.report_message("IT_TRADER", 60, (short) 2,
                   EventMessages.ADMIN_SET_MAX_FOLLOW_POLICY_EXIT, new Any[0]);
            return result;
       } finally {
             attributeDB_.end();
        }
   }

    /**
     * This setter covers the link follow policy, which max_link_follow_policy reads back.
     */
    public FollowOption set_max_link_follow_policy( FollowOption policy )
    {
    	m_log.report_message("IT_TRADER", 50, (short) 2,
    		EventMessages.ADMIN_SET_MAX_LINK_FOLLOW_POLICY_ENTER, new Any[0]);
       try {
            attributeDB_.begin(1);  // read write
            FollowOption result = attributeDB_.max_link_follow_policy();
            attributeDB_.max_link_follow_policy( policy );
            m_log.report_message("IT_TRADER", 60, (short) 2,
                   EventMessages.ADMIN_SET_MAX_LINK_FOLLOW_POLICY_EXIT, new Any[0]);
            return result;
       } finally {
             attributeDB_.end();
        }
    }

    /**
     * The old reference is captured before narrowing, so it is returned even though repos_ is then
     * overwritten. If narrow throws, the assignment never happens and repos_ keeps its previous
     * value. The new repository is kept only in this field; AttributeDB is not touched.
     */
    public org.omg.CORBA.Object set_type_repos( org.omg.CORBA.Object repository )
    {
    	m_log.report_message("IT_TRADER", 50, (short) 2,
            	EventMessages.ADMIN_SET_TYPE_REPOS_ENTER, new Any[0]);
        org.omg.CORBA.Object result = repos_;
        ServiceTypeRepository repos = ServiceTypeRepositoryHelper.narrow( repository );
        repos_ = repos;
        m_log.report_message("IT_TRADER", 60, (short) 2,
            EventMessages.ADMIN_SET_TYPE_REPOS_EXIT, new Any[0]);
        return result;
    }

    /**
     * The previous stem is read before the new one is written, in the same read-write transaction,
     * and returned to the caller.
     */
    public byte[] set_request_id_stem( byte[] stem )
    {
    	m_log.report_message("IT_TRADER", 50, (short) 2,
            	EventMessages.ADMIN_SET_REQUEST_ID_STEM_ENTER, new Any[0]);
     try {
          attributeDB_.begin(1);  // read write
          byte[] result = attributeDB_.request_id_stem();
          attributeDB_.request_id_stem( stem );
          m_log.report_message("IT_TRADER", 60, (short) 2,
                 EventMessages.ADMIN_SET_REQUEST_ID_STEM_EXIT, new Any[0]);
          return result;
     } finally {
          attributeDB_.end();
     }
    }

    /**
     * Gathers every offer id of every service type and returns at most min(max_list, how_many) of
     * them in ids. Any remaining ids go behind an iterator in id_itr.
     */
    public void list_offers (int how_many, OfferIdSeqHolder ids, OfferIdIteratorHolder id_itr)  throws NotImplemented
    {
    	m_log.report_message("IT_TRADER", 50, (short) 2,
                EventMessages.ADMIN_LIST_OFFERS_ENTER, new Any[0]);
      SpecifiedServiceTypes whichTypes = new SpecifiedServiceTypes();
      // ListOption.all asks the repository for every type name, not only types added after some
      // incarnation.
      whichTypes.__default( ListOption.all );
      // Going through type_repos() logs its own enter/exit pair, then narrows the result to call
      // list_types.
      org.omg.CORBA.Object obj = type_repos();
      ServiceTypeRepository repos = ServiceTypeRepositoryHelper.narrow( obj );
      String[] allNames = repos.list_types( whichTypes );
      try {
        // The read-only OfferDB transaction stays open across the id collection and both
        // max_list() calls. It is closed in the finally even if something inside throws.
        offerDB_.begin(0);
          Vector vec = new Vector();
          for ( int i=0; i < allNames.length; i++) {
            // Ids are appended in type order as returned by list_types. A null result, from a type
            // with no offers, is skipped. Duplicate ids are kept.
            String[] seq = offerDB_.getOfferIds( allNames[i] );
            if ( seq != null ) {
                for ( int n=0; n < seq.length; n++) { vec.addElement( seq[n] ); }
            }
          }
          int offerCount = vec.size();
          // Suppose 25 offers are stored, max_list is 10 and how_many is 20. Then maxListCount is
          // 10, seqCount is 10, ids receives the first 10 ids and 15 go to the iterator. A
          // negative how_many makes seqCount negative, so the array allocation below throws
          // NegativeArraySizeException.
          int maxListCount = Math.min( max_list(), how_many );
          int seqCount = Math.min( offerCount, maxListCount );

          String[] value = new String[seqCount];
          Enumeration e = vec.elements();
          // The same enumeration is kept open after this loop, so the iterator branch continues
          // from the first id not copied into ids.
          for ( int count=0; (e.hasMoreElements() && (count < seqCount)); 
                     count++ ) { 
            String id = (String) e.nextElement(); 
            value[count] = id;
          }
          ids.value = value;

          // When every id fits, id_itr is left unassigned and only ids is filled. With how_many of
          // 0, ids is empty and every id goes to the iterator.
          if (seqCount < offerCount ) {  // Need to return an Iterator
            int restCount = offerCount - seqCount;
            String[] rest = new String[restCount];
            for ( int pos=0; (e.hasMoreElements() && (pos < restCount));
                     pos++ ) { 
              String id = (String) e.nextElement(); 
              rest[pos] = id;
            }
            // The iterator receives the leftover ids plus max_list() as its own limit. _this(orb_)
            // activates it and yields the reference returned through id_itr.
            OfferIdIterator_impl iter = new OfferIdIterator_impl( 
                   orb_, rest, max_list() );
            id_itr.value = iter._this( orb_ );
	    m_log.report_message("IT_TRADER", 60, (short) 2,
	                EventMessages.ADMIN_LIST_OFFERS_EXIT, new Any[0]);
	    
          }
    } finally {
        offerDB_.end();
     }
    }

  /**
   * This mirrors list_offers step for step, but collects ids from getProxyOfferIds, so only proxy
   * offers are listed. The same limits, iterator hand-off and edge cases apply.
   */
  public void list_proxies (int how_many, OfferIdSeqHolder ids, OfferIdIteratorHolder id_itr)  throws NotImplemented
  {
      m_log.report_message("IT_TRADER", 50, (short) 2,
              EventMessages.ADMIN_LIST_PROXIES_ENTER, new Any[0]);
      SpecifiedServiceTypes whichTypes = new SpecifiedServiceTypes();
      whichTypes.__default( ListOption.all );
      org.omg.CORBA.Object obj = type_repos();
      ServiceTypeRepository repos = ServiceTypeRepositoryHelper.narrow( obj );
      String[] allNames = repos.list_types( whichTypes );
      try {
        offerDB_.begin(0);
          Vector vec = new Vector();
          for ( int i=0; i < allNames.length; i++) {
            String[] seq = offerDB_.getProxyOfferIds( allNames[i] );
            if ( seq != null ) {
                for ( int n=0; n < seq.length; n++) { vec.addElement( seq[n] ); }
            }
          }
          int offerCount = vec.size();
          int maxListCount = Math.min( max_list(), how_many );
          int seqCount = Math.min( offerCount, maxListCount );

          String[] value = new String[seqCount];
          Enumeration e = vec.elements();
          for ( int count=0; (e.hasMoreElements() && (count < seqCount)); 
                     count++ ) { 
            String id = (String) e.nextElement(); 
            value[count] = id;
          }
          ids.value = value;

          // Reached only when proxy ids outnumber min(max_list, how_many). Otherwise id_itr is not
          // assigned.
          if (seqCount < offerCount ) {  // Need to return an Iterator
            int restCount = offerCount - seqCount;
            String[] rest = new String[restCount];
            for ( int pos=0; (e.hasMoreElements() && (pos < restCount));
                     pos++ ) { 
              String id = (String) e.nextElement(); 
              rest[pos] = id;
            }
            OfferIdIterator_impl iter = new OfferIdIterator_impl( 
                   orb_, rest, max_list() );
            id_itr.value = iter._this( orb_ );
	    m_log.report_message("IT_TRADER", 60, (short) 2,
	                EventMessages.ADMIN_LIST_PROXIES_EXIT, new Any[0]);
          }
    } finally {
	offerDB_.end();
    }

  }

  /**
   * Exposes the same AttributeDB instance this servant uses. Callers that use it directly should
   * keep the begin/end bracketing seen above.
   */
  public AttributeDB get_attrib_db()
  {
	  return attributeDB_;
  }
    /***************** Member Variables *********************/

    private ORB                   orb_;
    /**
     * Returned by _default_POA. It is set only by the constructor.
     */
    private POA                   poa_;
    /**
     * Typed as ServiceTypeRepository because set_type_repos narrows before storing. list_offers
     * and list_proxies still narrow again what type_repos() returns.
     */
    private ServiceTypeRepository repos_;

    /**
     * These servants are set only by the constructor. The *_if methods turn them into references
     * through _this().
     */
    private Register_impl         register_;
    private Lookup_impl           lookup_;
    private Proxy_impl            proxy_;
    private Link_impl             link_;
    /**
     * Kept so get_db_manager can return it. The two stores below are fetched from it once, in the
     * constructor.
     */
    private DBManager             dbMgr_;
    private OfferDB               offerDB_;
    private AttributeDB attributeDB_;
     
    private EventLog 		  m_log;

    /**
     * Static constant returned by get_object_id_string.
     */
    private static final String OBJECT_ID = "Admin";
}
