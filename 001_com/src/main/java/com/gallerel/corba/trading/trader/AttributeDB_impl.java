/*
 * Keeps the trader's administrative attributes in one AdminInfo struct and, while a log is open,
 * records the whole struct after each change. Each single-field setter stamps the struct with the
 * current time, changes one field, then, if os_ is set, wraps the full struct in a CORBA Any
 * through AdminInfoHelper, passes it to writeLog and raises update_. execute does the reverse,
 * replacing the struct with one read from an Any, and update writes the current struct out again.
 * The log stream, update_ and initDatabase come from AbstractDB_impl.
 */
package com.gallerel.corba.trading.trader;

import com.gallerel.corba.trading.trader.IT_TraderReplication.AdminInfo;
import com.gallerel.corba.trading.trader.IT_TraderReplication.AdminInfoHelper;

import java.io.IOException;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CosTrading.FollowOption;

final class AttributeDB_impl extends AbstractDB_impl
	implements AttributeDB
{
/**
 * The single source of every attribute: getters read it directly and setters change it in place.
 * The field initializer runs before the constructor body, so the defaults below are written into a
 * freshly built struct.
 */
private AdminInfo attribs_ = new AdminInfo ();

/**
 * dbdir may be null; no database is opened here in that case.
 */
AttributeDB_impl (ORB orb, String dbdir)
  {
    super (orb);
    // initialise the admin data structure
    attribs_.timestamp = 0;
    // An empty array rather than null, so request_id_stem returns a readable array before any stem
    // is set.
    attribs_.request_id_stem = new byte[0];
    // Every cardinality, list and hop limit starts at Integer.MAX_VALUE, the largest int,
    // 2147483647.
    attribs_.def_search_card = Integer.MAX_VALUE;
    attribs_.max_search_card = Integer.MAX_VALUE;
    attribs_.def_match_card = Integer.MAX_VALUE;
    attribs_.max_match_card = Integer.MAX_VALUE;
    attribs_.def_return_card = Integer.MAX_VALUE;
    attribs_.max_return_card = Integer.MAX_VALUE;
    attribs_.max_list = Integer.MAX_VALUE;
    // All three capability flags start true.
    attribs_.supports_modifiable_properties = true;
    attribs_.supports_dynamic_properties = true;
    attribs_.supports_proxy_offers = true;
    attribs_.def_hop_count = Integer.MAX_VALUE;
    attribs_.max_hop_count = Integer.MAX_VALUE;
    // All three follow policies start at FollowOption.always.
    attribs_.def_follow_policy = FollowOption.always;
    attribs_.max_follow_policy = FollowOption.always;
    attribs_.max_link_follow_policy = FollowOption.always;

    // With a null dbdir the defaults above are the whole state; otherwise the base class opens the
    // database under dbdir with the name "attribs".
    if (dbdir != null)
      {
        super.initDatabase (dbdir, "attribs");
      }
  }

public FollowOption def_follow_policy ()
  {
    return this.attribs_.def_follow_policy;
  }
/**
 * Pattern shared by every single-field setter: the timestamp is refreshed before the field changes
 * and the snapshot is built after, so the logged record carries both the new value and its time.
 * With os_ null the change stays in memory only and update_ is left as it was.
 */
public void def_follow_policy (FollowOption f)
  {
    this.attribs_.timestamp = System.currentTimeMillis ();
    this.attribs_.def_follow_policy = f;
    if (this.os_ != null)
      {
        // The whole struct, not just the changed field, goes into the Any, so each log record is a
        // complete snapshot.
        Any any = this.orb_.create_any ();
        AdminInfoHelper.insert (any,this.attribs_);
        writeLog (any);
        // update_ is raised only after writeLog returns.
        this.update_ = true;
      }
  }

public int def_hop_count ()
  {
    return this.attribs_.def_hop_count;
  }

public void def_hop_count (int card)
  {
    this.attribs_.timestamp = System.currentTimeMillis ();
    this.attribs_.def_hop_count = card;
    if (this.os_ != null)
      {
        Any any = this.orb_.create_any ();
        AdminInfoHelper.insert (any,this.attribs_);
        writeLog (any);
        this.update_ = true;
      }
  }

public int def_match_card ()
  {
    return this.attribs_.def_match_card;
  }

public void def_match_card (int card)
  {
    this.attribs_.timestamp = System.currentTimeMillis ();
    this.attribs_.def_match_card = card;
    if (this.os_ != null)
      {
        Any any = this.orb_.create_any ();
        AdminInfoHelper.insert (any,this.attribs_);
        writeLog (any);
        this.update_ = true;
      }
  }

public int def_return_card ()
  {
    return this.attribs_.def_return_card;
  }

public void def_return_card (int card)
  {
    this.attribs_.timestamp = System.currentTimeMillis ();
    this.attribs_.def_return_card = card;
    if (this.os_ != null)
      {
        Any any = this.orb_.create_any ();
        AdminInfoHelper.insert (any,this.attribs_);
        writeLog (any);
        this.update_ = true;
      }
  }


public int def_search_card ()
  {
    return this.attribs_.def_search_card;
  }

public void def_search_card (int card)
  {
    this.attribs_.timestamp = System.currentTimeMillis ();
    this.attribs_.def_search_card = card;
    if (this.os_ != null)
      {
        Any any = this.orb_.create_any ();
        AdminInfoHelper.insert (any,this.attribs_);
        writeLog (any);
        this.update_ = true;
      }
  }

/**
 * Replaces the whole struct with the one carried by the Any rather than merging fields; because
 * each logged record is a full snapshot, applying records in order leaves the last one in effect.
 * An Any that does not hold an AdminInfo makes extract throw.
 */
protected void execute (Any any)
  {
    attribs_ = AdminInfoHelper.extract (any);
  }




/**
 * Returns the held struct itself, not a copy, so fields changed through it skip the timestamp, the
 * log and update_.
 */
public AdminInfo get_admin_info () {return this.attribs_;}

public FollowOption max_follow_policy ()
  {
    return this.attribs_.max_follow_policy;
  }

public void max_follow_policy (FollowOption f)
  {
    this.attribs_.timestamp = System.currentTimeMillis ();
    this.attribs_.max_follow_policy = f;
    if (this.os_ != null)
      {
        Any any = this.orb_.create_any ();
        AdminInfoHelper.insert (any,this.attribs_);
        writeLog (any);
        this.update_ = true;
      }
  }

public int max_hop_count ()
  {
    return this.attribs_.max_hop_count;
  }

public void max_hop_count (int card)
  {
    this.attribs_.timestamp = System.currentTimeMillis ();
    this.attribs_.max_hop_count = card;
    if (this.os_ != null)
      {
        Any any = this.orb_.create_any ();
        AdminInfoHelper.insert (any,this.attribs_);
        writeLog (any);
        this.update_ = true;
      }
  }

public FollowOption max_link_follow_policy ()
  {
    return this.attribs_.max_link_follow_policy;
  }

public void max_link_follow_policy (FollowOption f)
  {
    this.attribs_.timestamp = System.currentTimeMillis ();
    this.attribs_.max_link_follow_policy = f;
    if (this.os_ != null)
      {
        Any any = this.orb_.create_any ();
        AdminInfoHelper.insert (any,this.attribs_);
        writeLog (any);
        this.update_ = true;
      }
  }


public int max_list ()
  {
    return this.attribs_.max_list;
  }

public void max_list (int card)
  {
    this.attribs_.timestamp = System.currentTimeMillis ();
    this.attribs_.max_list = card;
    if (this.os_ != null)
      {
        Any any = this.orb_.create_any ();
        AdminInfoHelper.insert (any,this.attribs_);
        writeLog (any);
        this.update_ = true;
      }
  }

public int max_match_card ()
  {
    return this.attribs_.max_match_card;
  }

public void max_match_card (int card)
  {
    this.attribs_.timestamp = System.currentTimeMillis ();
    this.attribs_.max_match_card = card;
    if (this.os_ != null)
      {
        Any any = this.orb_.create_any ();
        AdminInfoHelper.insert (any,this.attribs_);
        writeLog (any);
        this.update_ = true;
      }
  }

public int max_return_card ()
  {
    return this.attribs_.max_return_card;
  }

public void max_return_card (int card)
  {
    this.attribs_.timestamp = System.currentTimeMillis ();
    this.attribs_.max_return_card = card;
    if (this.os_ != null)
      {
        Any any = this.orb_.create_any ();
        AdminInfoHelper.insert (any,this.attribs_);
        writeLog (any);
        this.update_ = true;
      }
  }

public int max_search_card ()
  {
    return this.attribs_.max_search_card;
  }

public void max_search_card (int card)
  {
    this.attribs_.timestamp = System.currentTimeMillis ();
    this.attribs_.max_search_card = card;
    if (this.os_ != null)
      {
        Any any = this.orb_.create_any ();
        AdminInfoHelper.insert (any,this.attribs_);
        writeLog (any);
        this.update_ = true;
      }
  }

public byte[] request_id_stem ()
  {
    return this.attribs_.request_id_stem;
  }

/**
 * The caller's array is stored as it is, not copied, so later changes to that array alter the
 * stored stem.
 */
public void request_id_stem (byte[] stem)
  {
    this.attribs_.timestamp = System.currentTimeMillis ();
    this.attribs_.request_id_stem = stem;
    if (this.os_ != null)
      {
        Any any = this.orb_.create_any ();
        AdminInfoHelper.insert (any,this.attribs_);
        writeLog (any);
        this.update_ = true;
      }
  }
 /**
  * Unlike the single-field setters, this keeps admin_info's own timestamp instead of taking the
  * current time, and it stores the struct by reference. Logging uses the same os_ check.
  */
 public void set_admin_info (com.gallerel.corba.trading.trader.IT_TraderReplication.AdminInfo admin_info )
  {
    attribs_ = admin_info;
    if (this.os_ != null)
      {
        Any any = this.orb_.create_any ();
        AdminInfoHelper.insert (any,this.attribs_);
        writeLog (any);
        this.update_ = true;
      }
  }

public boolean supports_dynamic_properties ()
  {
    return this.attribs_.supports_dynamic_properties;
  }

public void supports_dynamic_properties (boolean b)
  {
    this.attribs_.timestamp = System.currentTimeMillis ();
    this.attribs_.supports_dynamic_properties = b;
    if (this.os_ != null)
      {
        Any any = this.orb_.create_any ();
        AdminInfoHelper.insert (any,this.attribs_);
        writeLog (any);
        this.update_ = true;
      }
  }

public boolean supports_modifiable_properties ()
  {
    return this.attribs_.supports_modifiable_properties;
  }

public void supports_modifiable_properties (boolean b)
  {
    this.attribs_.timestamp = System.currentTimeMillis ();
    this.attribs_.supports_modifiable_properties = b;
    if (this.os_ != null)
      {
        Any any = this.orb_.create_any ();
        AdminInfoHelper.insert (any,this.attribs_);
        writeLog (any);
        this.update_ = true;
      }
  }

public boolean supports_proxy_offers ()
  {
    return this.attribs_.supports_proxy_offers;
  }

public void supports_proxy_offers (boolean b)
  {
    this.attribs_.timestamp = System.currentTimeMillis ();
    this.attribs_.supports_proxy_offers = b;
    if (this.os_ != null)
      {
        Any any = this.orb_.create_any ();
        AdminInfoHelper.insert (any,this.attribs_);
        writeLog (any);
        this.update_ = true;
      }
  }

 /**
  * Writes the current snapshot without first checking os_, and without changing update_ or the
  * timestamp; the IOException it declares must be handled by its caller.
  */
 protected void update ()  throws IOException
		{	Any any =  this.orb_.create_any ();
	    AdminInfoHelper.insert (any,this.attribs_);
	    writeLog (any);
	}
} // End of class
