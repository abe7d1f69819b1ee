/*
 * Applies replication items that arrive as CORBA Any values to the local link, type, attribute or
 * offer database, and in master mode also publishes three write-side servants. The constructor
 * fixes the role once. A master creates and activates the link, admin and repository write
 * servants under fixed object ids. A non-master keeps the link, type and attribute databases, and
 * the offer database is kept in both cases. push reads the Any's TypeCode and routes it to one
 * private handler, which extracts the matching struct and makes one database call between begin(1)
 * and end().
 */
package com.gallerel.corba.trading.trader;

import com.gallerel.corba.trading.trader.IT_TraderReplication.AddLinkInfo;
import com.gallerel.corba.trading.trader.IT_TraderReplication.AddLinkInfoHelper;
import com.gallerel.corba.trading.trader.IT_TraderReplication.AddOfferInfo;
import com.gallerel.corba.trading.trader.IT_TraderReplication.AddOfferInfoHelper;
import com.gallerel.corba.trading.trader.IT_TraderReplication.AddProxyInfo;
import com.gallerel.corba.trading.trader.IT_TraderReplication.AddProxyInfoHelper;
import com.gallerel.corba.trading.trader.IT_TraderReplication.AddTypeInfo;
import com.gallerel.corba.trading.trader.IT_TraderReplication.AddTypeInfoHelper;
import com.gallerel.corba.trading.trader.IT_TraderReplication.AdminInfo;
import com.gallerel.corba.trading.trader.IT_TraderReplication.AdminInfoHelper;
import com.gallerel.corba.trading.trader.IT_TraderReplication.MaskTypeInfo;
import com.gallerel.corba.trading.trader.IT_TraderReplication.MaskTypeInfoHelper;
import com.gallerel.corba.trading.trader.IT_TraderReplication.MasterPull;
import com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyLinkInfo;
import com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyLinkInfoHelper;
import com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyOfferInfo;
import com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyOfferInfoHelper;
import com.gallerel.corba.trading.trader.IT_TraderReplication.RemoveLinkInfo;
import com.gallerel.corba.trading.trader.IT_TraderReplication.RemoveLinkInfoHelper;
import com.gallerel.corba.trading.trader.IT_TraderReplication.RemoveTypeInfo;
import com.gallerel.corba.trading.trader.IT_TraderReplication.RemoveTypeInfoHelper;
import com.gallerel.corba.trading.trader.IT_TraderReplication.ReplicatorPOA;
import com.gallerel.corba.trading.trader.IT_TraderReplication.ServiceTypeRepositoryWrite;
import com.gallerel.corba.trading.trader.IT_TraderReplication.SlavePush;
import com.gallerel.corba.trading.trader.IT_TraderReplication.UnmaskTypeInfo;
import com.gallerel.corba.trading.trader.IT_TraderReplication.UnmaskTypeInfoHelper;
import com.gallerel.corba.trading.trader.IT_TraderReplication.WithdrawOfferInfo;
import com.gallerel.corba.trading.trader.IT_TraderReplication.WithdrawOfferInfoHelper;
import com.gallerel.corba.trading.trader.IT_TraderReplication.WithdrawProxyInfo;
import com.gallerel.corba.trading.trader.IT_TraderReplication.WithdrawProxyInfoHelper;

import org.omg.CORBA.Any;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.TypeCode;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAPackage.ObjectAlreadyActive;
import org.omg.PortableServer.POAPackage.ServantAlreadyActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;

final class Replicator_impl extends ReplicatorPOA
{
  /**
   * POA given at construction; _default_POA returns it, and a master activates its write servants
   * in it.
   */
  private POA			m_poa;

  /**
   * These three write servants are created only when m_is_master is true and stay null otherwise,
   * so the *_write_if methods test the flag before using them.
   */
  private LinkWrite_impl	m_link_write;
  private AdminWrite_impl	m_admin_write;
  private ReposWrite_impl	m_repos_write;

  /**
   * Set once in the constructor; it decides which fields get filled and whether the *_write_if
   * methods return a reference or throw NO_IMPLEMENT.
   */
  private boolean		m_is_master;

  /**
   * Set only in non-master mode; the link, type and admin handlers reached from push read these
   * three, so those item kinds need an instance built with is_master false.
   */
  private LinkDB		m_linkDB;
  private TypeDB		m_typeDB;
  private AttributeDB		m_attribDB;
  /**
   * Set in both modes, so offer and proxy items are applied whatever the role.
   */
  private OfferDB		m_offerDB;

  //
  // Object ID strings for servants
  //
  private static final String OBJECT_ID 	= "Replicator";

  /**
   * replica is passed only to the master's write servants, and link_db, type_db and attrib_db are
   * read only when is_master is false; the unused group is ignored.
   */
  public Replicator_impl(
    	POA		poa,
    	Replica		replica,
	boolean		is_master,
	LinkDB		link_db,
	TypeDB		type_db,
	AttributeDB	attrib_db,
	OfferDB		offer_db
  ) {
      m_is_master = is_master;

      //
      // We behave differently depending on the value of is_master:
      //
      //	If TRUE, we create our own link_write, admin_write and 
      //	repos_write servants. If FALSE, we use the given link_db,
      //	type_db and attrib_db objects.
      //	 

      m_poa = poa;

      if (m_is_master) {
	  // Each write servant gets the same POA and replica; ReposWrite_impl, for one, reports this
	  // POA as its default and forwards every call to replica.
	  LinkWrite_impl linkw = new LinkWrite_impl(poa, replica);
	  AdminWrite_impl adminw = new AdminWrite_impl(poa, replica);
	  ReposWrite_impl reposw = new ReposWrite_impl(poa, replica);
    	  // The ids "LinkWrite", "AdminWrite" and "ReposWrite" are fixed, so activating a second
    	  // master in the same POA fails here with ObjectAlreadyActive.
    	  try {
	      m_poa.activate_object_with_id(
		  "LinkWrite".getBytes(),
		  linkw);
	      m_poa.activate_object_with_id(
		  "AdminWrite".getBytes(),
		  adminw);
	      m_poa.activate_object_with_id(
		  "ReposWrite".getBytes(),
		  reposw);
	  } catch (WrongPolicy e) {
	      // Each POA checked exception becomes a RuntimeException with no message or cause, so the
	      // constructor fails instead of returning a half-set-up object.
	      throw new RuntimeException();
	  } catch (ObjectAlreadyActive e) {
	      throw new RuntimeException();
	  } catch (ServantAlreadyActive e) {
	      throw new RuntimeException();
	  }

	  // The fields are assigned only after all three activations have returned.
	  m_link_write = linkw;
	  m_admin_write = adminw;
	  m_repos_write = reposw;

      } else {
          m_linkDB = link_db;
	  m_typeDB = type_db;
	  m_attribDB = attrib_db;
      }

      m_offerDB = offer_db;
  }

  /**
   * Returning the construction POA makes this servant's _this() and activation use that same POA.
   */
  public POA
  _default_POA() {
      return m_poa;
  } 

  /**
   * A master returns the reference of the AdminWrite servant activated in the constructor; a
   * non-master throws the CORBA system exception NO_IMPLEMENT.
   */
  public com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWrite 
  admin_write_if() {
      if (m_is_master)
	  return m_admin_write._this();

      throw new NO_IMPLEMENT();
  }
  
  public static String get_object_id_string() {
      return OBJECT_ID;
  }

  /**
   * push calls this only after the Any's TypeCode matched AddLinkInfoHelper.type(), so extraction
   * reads the struct it expects.
   */
  private void
  handleAddLink(
    	Any repl_item
  ) {
    AddLinkInfo ali = com.gallerel.corba.trading.trader.IT_TraderReplication.AddLinkInfoHelper.extract(repl_item);
    // begin is called before the try, so end runs only if begin returned; the finally then closes
    // the bracket even when the operation throws, and that exception still propagates out of push.
    m_linkDB.begin(1);
    try {
      m_linkDB.create(ali.timestamp, ali.name, ali.target,
	  ali.pass_on_follow, ali.limiting_follow);
    } finally {
      m_linkDB.end();
    }
  }

  /**
   * The whole AddOfferInfo is handed to the offer database, which reads the fields it needs.
   */
  private void
  handleAddOffer(
    	Any repl_item
  ) {
    AddOfferInfo aoi = com.gallerel.corba.trading.trader.IT_TraderReplication.AddOfferInfoHelper.extract(repl_item);
    m_offerDB.begin(1);
    try {
      	m_offerDB.create_from_aoi(aoi);
    } finally {
      	m_offerDB.end();
    }
  }

  /**
   * Same bracket as handleAddOffer, with the proxy struct going to create_from_api on the same
   * offer database.
   */
  private void
  handleAddProxy(
    	Any repl_item
  ) {
    AddProxyInfo api = com.gallerel.corba.trading.trader.IT_TraderReplication.AddProxyInfoHelper.extract(repl_item);
    m_offerDB.begin(1);
    try {
      	m_offerDB.create_from_api(api);
    } finally {
      	m_offerDB.end();
    }
  }

  /**
   * The interface name, properties and super types come from the nested ts struct, next to the
   * item's own timestamp and name.
   */
  private void
  handleAddType(
    	Any repl_item
  ) {
    AddTypeInfo ati = com.gallerel.corba.trading.trader.IT_TraderReplication.AddTypeInfoHelper.extract(repl_item);
    m_typeDB.begin(1);
    try {
      m_typeDB.createType(ati.timestamp, ati.name, ati.ts.if_name,
	  ati.ts.props, ati.ts.super_types);
    } finally {
      m_typeDB.end();
    }
  }

  /**
   * Writes the admin info through the attribute database, which exists only in non-master mode.
   */
  private void
  handleAdminInfo(
    	Any repl_item
  ) {
    AdminInfo ai = AdminInfoHelper.extract(repl_item);
    m_attribDB.begin(1);
    try {
      m_attribDB.set_admin_info(ai);
    } finally {
      m_attribDB.end();
    }
  }

  /**
   * Masking passes a timestamp with the name, while handleRemoveType passes the name alone.
   */
  private void
  handleMaskType(
    	Any repl_item
  ) {
    MaskTypeInfo mti = MaskTypeInfoHelper.extract(repl_item);
    m_typeDB.begin(1);
    try {
      m_typeDB.maskType(mti.timestamp, mti.name);
    } finally {
      m_typeDB.end();
    }
  }
  
  /**
   * Only the timestamp, name and the two follow policies are passed; no target is given, unlike
   * handleAddLink.
   */
  private void
  handleModifyLink(
    	Any repl_item
  ) {
    ModifyLinkInfo mli = ModifyLinkInfoHelper.extract(repl_item);
    m_linkDB.begin(1);
    try {
      m_linkDB.modify(mli.timestamp, mli.name, mli.pass_on_follow, 
    	  mli.limiting_follow);
    } finally {
      m_linkDB.end();
    }
  }

  /**
   * The offer is identified by replica_id together with id, and the new properties travel with the
   * timestamp.
   */
  private void
  handleModifyOffer(
    	Any repl_item
  ) {
    ModifyOfferInfo moi = ModifyOfferInfoHelper.extract(repl_item);
    m_offerDB.begin(1);
    try {
      	m_offerDB.modify(moi.timestamp, moi.replica_id,
	  moi.id, moi.props);
    } finally {
      	m_offerDB.end();
    }
  }

  /**
   * Removal passes only the link name, with no timestamp.
   */
  private void
  handleRemoveLink(
    	Any repl_item
  ) {
    RemoveLinkInfo rli = RemoveLinkInfoHelper.extract(repl_item);
    m_linkDB.begin(1);
    try {
      m_linkDB.remove(rli.name);
    } finally {
      m_linkDB.end();
    }
  }

  private void
  handleRemoveType(
    	Any repl_item
  ) {
    RemoveTypeInfo rti = RemoveTypeInfoHelper.extract(repl_item);
    m_typeDB.begin(1);
    try {
      m_typeDB.removeType(rti.name);
    } finally {
      m_typeDB.end();
    }
  }
 
  private void
  handleUnmaskType(
    	Any repl_item
  ) {
    UnmaskTypeInfo uti = UnmaskTypeInfoHelper.extract(repl_item);
    m_typeDB.begin(1);
    try {
      m_typeDB.unmaskType(uti.timestamp, uti.name);
    } finally {
      m_typeDB.end();
    }
  }
  
  /**
   * Withdrawal passes only the offer id; proxies use removeProxy in handleWithdrawProxy instead of
   * remove.
   */
  private void
  handleWithdrawOffer(
    	Any repl_item
  ) {
    WithdrawOfferInfo woi = WithdrawOfferInfoHelper.extract(repl_item);
    m_offerDB.begin(1);
    try {
      	m_offerDB.remove(woi.id);
    } finally {
      	m_offerDB.end();
    }
  }

  private void
  handleWithdrawProxy(
    	Any repl_item
  ) {
    WithdrawProxyInfo wpi = WithdrawProxyInfoHelper.extract(repl_item);
    m_offerDB.begin(1);
    try {
      	m_offerDB.removeProxy(wpi.id);
    } finally {
      	m_offerDB.end();
    }
  }

  /**
   * Same pattern as admin_write_if, returning the LinkWrite servant's reference in master mode.
   */
  public com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWrite 
  link_write_if() {
      if (m_is_master)
  	  return m_link_write._this();

      throw new NO_IMPLEMENT();
  }

  /**
   * Throws NO_IMPLEMENT in either role.
   */
  public MasterPull 
  master_pull_if() { 
      throw new NO_IMPLEMENT();
  }

  /**
   * Dispatch is by exact TypeCode equality, tried in a fixed order. Each branch matches a
   * different struct type, so at most one handler runs per call. An Any whose type matches none of
   * the thirteen is dropped without error or reply. For example, a ModifyOfferInfo item fails the
   * first ten tests and reaches handleModifyOffer.
   */
  public void push(
    	Any repl_item
  ) {
    TypeCode tc = repl_item.type();

    // link modification
    if (tc.equal(com.gallerel.corba.trading.trader.IT_TraderReplication.AddLinkInfoHelper.type())) {
      handleAddLink(repl_item);
    } else if (tc.equal(com.gallerel.corba.trading.trader.IT_TraderReplication.RemoveLinkInfoHelper.type())) {
      handleRemoveLink(repl_item);
    } else if (tc.equal(com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyLinkInfoHelper.type())) {
      handleModifyLink(repl_item);
    // type modification
    } else if (tc.equal(com.gallerel.corba.trading.trader.IT_TraderReplication.AddTypeInfoHelper.type())) {
      handleAddType(repl_item);
    } else if (tc.equal(com.gallerel.corba.trading.trader.IT_TraderReplication.RemoveTypeInfoHelper.type())) {
      handleRemoveType(repl_item);
    } else if (tc.equal(com.gallerel.corba.trading.trader.IT_TraderReplication.MaskTypeInfoHelper.type())) {
      handleMaskType(repl_item);
    } else if (tc.equal(com.gallerel.corba.trading.trader.IT_TraderReplication.UnmaskTypeInfoHelper.type())) {
      handleUnmaskType(repl_item);
    // admin modification
    } else if (tc.equal(com.gallerel.corba.trading.trader.IT_TraderReplication.AdminInfoHelper.type())) {
      handleAdminInfo(repl_item);
    // offer management
    } else if (tc.equal(com.gallerel.corba.trading.trader.IT_TraderReplication.AddOfferInfoHelper.type())) {
      handleAddOffer(repl_item);
    } else if (tc.equal(com.gallerel.corba.trading.trader.IT_TraderReplication.WithdrawOfferInfoHelper.type())) {
      handleWithdrawOffer(repl_item);
    } else if (tc.equal(com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyOfferInfoHelper.type())) {
      handleModifyOffer(repl_item);
    // proxy management
    } else if (tc.equal(com.gallerel.corba.trading.trader.IT_TraderReplication.AddProxyInfoHelper.type())) {
      handleAddProxy(repl_item);
    } else if (tc.equal(com.gallerel.corba.trading.trader.IT_TraderReplication.WithdrawProxyInfoHelper.type())) {
      handleWithdrawProxy(repl_item);
    }
  }

  /**
   * Same pattern as admin_write_if, returning the ReposWrite servant's reference in master mode.
   */
  public ServiceTypeRepositoryWrite 
  repos_write_if() { 
      if (m_is_master)
  	  return m_repos_write._this();

      throw new NO_IMPLEMENT();
  }

  /**
   * Throws NO_IMPLEMENT in either role.
   */
  public SlavePush 
  slave_push_if() {
      throw new NO_IMPLEMENT();
  }

}
