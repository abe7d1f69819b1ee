/*
 * Applies replication items to a trader replica and, on the master, hands out references to the
 * write servants. The constructor fixes the role. A master creates LinkWrite_impl, AdminWrite_impl
 * and ReposWrite_impl and activates them under its POA, while a slave stores the link, type and
 * attribute databases; both roles store the offer database. Items arrive through push as a CORBA
 * Any and are matched by TypeCode. The matching private handler extracts the struct and applies it
 * to one database between begin(1) and end. The *_write_if accessors work only on a master, and
 * the link, type and admin handlers need the databases a slave holds.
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
import org.omg.CORBA.TypeCode;

final class Replicator_impl extends ReplicatorPOA
{
    /**
     * Returned by _default_POA, so _this() on this servant uses the POA given to the constructor.
     */
    private org.omg.PortableServer.POA m_poa;

    /**
     * Set only on a master, and only after all three activations succeed; they stay null on a
     * slave, where the *_write_if methods throw before reading them.
     */
    private LinkWrite_impl m_link_write;
    private AdminWrite_impl m_admin_write;
    private ReposWrite_impl m_repos_write;

    private boolean m_is_master;

    /**
     * Set only on a slave; on a master they stay null, so link, type and admin items must only be
     * pushed to a slave, or their handlers dereference null.
     */
    private LinkDB m_linkDB;
    private TypeDB m_typeDB;
    private AttributeDB m_attribDB;
    /**
     * Set in both roles, so offer and proxy items can be applied on either.
     */
    private OfferDB m_offerDB;
    

    ///////////////////////////////////////////////////////////////////
    // A master activates the LinkWrite, AdminWrite and ReposWrite
    // servants; a slave keeps the link, type and attribute databases
    // to which pushed replication items are applied.
    ///////////////////////////////////////////////////////////////////
    public Replicator_impl (org.omg.PortableServer.POA poa, 
                     Replica replica, 
                     boolean is_master, 
                     LinkDB linkDB, 
                     TypeDB typeDB, 
                     AttributeDB attribDB, 
                     OfferDB offerDB)
    {
        m_is_master = is_master;
        m_poa = poa;
        if (m_is_master == false)
        {
            m_linkDB = linkDB;
            m_typeDB = typeDB;
            m_attribDB = attribDB;
        }
        else // I am the master Replicator
        {
            LinkWrite_impl link_write_servant = new LinkWrite_impl(poa, replica);
            AdminWrite_impl admin_write_servant = new AdminWrite_impl(poa, replica);
            ReposWrite_impl repos_write_servant = new ReposWrite_impl(poa, replica);

            try
            {
                // Each servant gets a fixed id made from the bytes of its name in the platform
                // default charset; the POA needs the RETAIN and USER_ID policies, otherwise
                // activation raises WrongPolicy.
                poa.activate_object_with_id (
                    "LinkWrite".getBytes(), link_write_servant);
                poa.activate_object_with_id (
                    "AdminWrite".getBytes(), admin_write_servant);
                poa.activate_object_with_id (
                    "ReposWrite".getBytes(), repos_write_servant);
            }
            catch (org.omg.PortableServer.POAPackage.WrongPolicy ex)
            {
                // Any activation failure becomes an unchecked RuntimeException, so construction
                // fails and the servant fields below are never assigned.
                throw new RuntimeException();
            }
            catch (org.omg.PortableServer.POAPackage.ObjectAlreadyActive ex)
            {
                throw new RuntimeException();
            }
            catch (org.omg.PortableServer.POAPackage.ServantAlreadyActive ex)
            {
                throw new RuntimeException();
            }

            m_link_write = link_write_servant;
            m_admin_write = admin_write_servant;
            m_repos_write = repos_write_servant;
        }
		// Assigned after the role branch, so it is set whether the replicator is master or slave.
		m_offerDB = offerDB;
    }

    public org.omg.PortableServer.POA _default_POA()
    {
        return m_poa;
    }

    private static final String OBJECT_ID = "Replicator";
    public static String get_object_id_string ()
    {
        return OBJECT_ID;
    }

    /**
     * On a master, _this() yields a reference to the servant activated under the id LinkWrite; a
     * slave has no such servant and raises NO_IMPLEMENT.
     */
    public com.gallerel.corba.trading.trader.IT_TraderReplication.LinkWrite link_write_if ()
    {
        if (m_is_master)
            return m_link_write._this();
        else
            throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    /**
     * Same rule as link_write_if, for the servant activated under the id AdminWrite.
     */
    public com.gallerel.corba.trading.trader.IT_TraderReplication.AdminWrite admin_write_if ()
    {
        if (m_is_master)
            return m_admin_write._this();
        else
            throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    /**
     * Same rule as link_write_if, for the servant activated under the id ReposWrite.
     */
    public ServiceTypeRepositoryWrite repos_write_if ()
    {
        if (m_is_master)
            return m_repos_write._this();
        else
            throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    /**
     * Unsupported in both roles: it always raises NO_IMPLEMENT.
     */
    public SlavePush slave_push_if ()
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    /**
     * Unsupported in both roles: it always raises NO_IMPLEMENT.
     */
    public MasterPull master_pull_if ()
    {
        throw new org.omg.CORBA.NO_IMPLEMENT();
    }

    /**
     * Tests the item's TypeCode against each helper type in turn and dispatches to the first
     * match. TypeCode.equal compares the full structure, so an Any built from the same IDL struct
     * matches. An item matching none of the thirteen types is dropped with no exception. Example:
     * an Any holding an AddOfferInfo fails the first eight tests and reaches handleAddOffer.
     */
    public void push (final Any repl_item)
    {
        TypeCode tc = repl_item.type();
        if (tc.equal (com.gallerel.corba.trading.trader.IT_TraderReplication.AddLinkInfoHelper.type()))
        {
            handleAddLink (repl_item);
        }
        else if (tc.equal (com.gallerel.corba.trading.trader.IT_TraderReplication.RemoveLinkInfoHelper.type()))
        {
            handleRemoveLink (repl_item);
        }
        else if (tc.equal (com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyLinkInfoHelper.type()))
        {
            handleModifyLink (repl_item);
        }
        else if (tc.equal (com.gallerel.corba.trading.trader.IT_TraderReplication.AddTypeInfoHelper.type()))
        {
            handleAddType (repl_item);
        }
        else if (tc.equal (com.gallerel.corba.trading.trader.IT_TraderReplication.RemoveTypeInfoHelper.type()))
        {
            handleRemoveType (repl_item);
        }
        else if (tc.equal (com.gallerel.corba.trading.trader.IT_TraderReplication.MaskTypeInfoHelper.type()))
        {
            handleMaskType (repl_item);
        }
        else if (tc.equal (com.gallerel.corba.trading.trader.IT_TraderReplication.UnmaskTypeInfoHelper.type()))
        {
            handleUnmaskType (repl_item);
        }
        else if (tc.equal (com.gallerel.corba.trading.trader.IT_TraderReplication.AdminInfoHelper.type()))
        {
            handleAdminInfo (repl_item);
        }
		else if (tc.equal (com.gallerel.corba.trading.trader.IT_TraderReplication.AddOfferInfoHelper.type()))
        {
            handleAddOffer (repl_item);
        }
		else if (tc.equal (com.gallerel.corba.trading.trader.IT_TraderReplication.WithdrawOfferInfoHelper.type()))
        {
            handleWithdrawOffer (repl_item);
        }
		else if (tc.equal (com.gallerel.corba.trading.trader.IT_TraderReplication.ModifyOfferInfoHelper.type()))
        {
            handleModifyOffer (repl_item);
        }
		else if (tc.equal (com.gallerel.corba.trading.trader.IT_TraderReplication.AddProxyInfoHelper.type()))
        {
            handleAddProxy (repl_item);
        }
		else if (tc.equal (com.gallerel.corba.trading.trader.IT_TraderReplication.WithdrawProxyInfoHelper.type()))
        {
            handleWithdrawProxy (repl_item);
        }
    }

	private void handleWithdrawProxy (final Any repl_item)
    {
        // Reached only after push matched this TypeCode, so the Any holds this struct and extract
        // succeeds.
        WithdrawProxyInfo wpi = WithdrawProxyInfoHelper.extract(repl_item);
		// Each handler runs its update between begin(1) and end on one database; the finally block
		// makes end run even when the update throws, and that exception then propagates out of
		// push.
		m_offerDB.begin (1);
		try
		{
			m_offerDB.removeProxy(wpi.id);
		}
		finally
		{
			m_offerDB.end();
		}
    }

	private void handleAddProxy (final Any repl_item)
    {
        AddProxyInfo api = AddProxyInfoHelper.extract(repl_item);
		m_offerDB.begin (1);
		try
		{
			m_offerDB.create_from_api(api);
		}
		finally
		{
			m_offerDB.end();
		}
	}

	private void handleModifyOffer (final Any repl_item)
    { 
        ModifyOfferInfo moi = ModifyOfferInfoHelper.extract(repl_item);
		m_offerDB.begin (1);
		try
		{
			// The master's timestamp and replica id are passed along with the offer id and the new
			// properties.
			m_offerDB.modify (moi.timestamp, moi.replica_id, moi.id, moi.props);
		}
		finally
		{
			m_offerDB.end();
		}
	}

	private void handleWithdrawOffer (final Any repl_item)
    { 
        WithdrawOfferInfo woi = WithdrawOfferInfoHelper.extract(repl_item);
		m_offerDB.begin (1);

		try
		{
			m_offerDB.remove (woi.id);
		}
		finally
		{
			m_offerDB.end();
		}
    }

	private void handleAddOffer (final Any repl_item)
    {
        AddOfferInfo aoi = AddOfferInfoHelper.extract(repl_item);
		m_offerDB.begin (1);
		try
		{
			m_offerDB.create_from_aoi (aoi);
		}
		finally
		{
			m_offerDB.end();
		}
    }

    private void handleAdminInfo (final Any repl_item)
    {
        AdminInfo ai = AdminInfoHelper.extract(repl_item);
		// m_attribDB is set only on a slave, so this handler needs the slave role.
		m_attribDB.begin (1);
		try
		{
			m_attribDB.set_admin_info (ai);
		}
		finally
		{
			m_attribDB.end();
		}
    }

    private void handleUnmaskType (final Any repl_item)
    {
        UnmaskTypeInfo uti = UnmaskTypeInfoHelper.extract(repl_item);
		m_typeDB.begin (1);
		try
		{
			// The master's timestamp travels with the type name, as in handleMaskType.
			m_typeDB.unmaskType (uti.timestamp, uti.name);
		}
		finally
		{
			m_typeDB.end();
		}
    }

    private void handleMaskType (final Any repl_item)
    {
        MaskTypeInfo mti = MaskTypeInfoHelper.extract(repl_item);
		m_typeDB.begin (1);
		try
		{
			m_typeDB.maskType (mti.timestamp, mti.name);
		}
		finally
		{
			m_typeDB.end();
		}
    }

    private void handleRemoveType (final Any repl_item)
    {
        RemoveTypeInfo rti = RemoveTypeInfoHelper.extract(repl_item);
		m_typeDB.begin (1);
		try
		{
			// Only the name is passed; unlike mask and unmask, removal carries no timestamp.
			m_typeDB.removeType (rti.name);
		}
		finally
		{
			m_typeDB.end();
		}
    }

    private void handleAddType (final Any repl_item)
    {
        AddTypeInfo ati = AddTypeInfoHelper.extract(repl_item);
		m_typeDB.begin (1);
		try
		{
			// The interface name, properties and super types come from the nested ts struct,
			// alongside the item's timestamp and name.
			m_typeDB.createType (ati.timestamp, ati.name, 
								 ati.ts.if_name, ati.ts.props, ati.ts.super_types);
		}
		finally
		{
			m_typeDB.end();
		}
    }

    private void handleModifyLink (final Any repl_item) 
    { 
        ModifyLinkInfo mli = ModifyLinkInfoHelper.extract(repl_item);
	    
		m_linkDB.begin (1); 
		try
		{
			// The link's name, the master's timestamp and both follow policies are applied; the
			// target is not part of a modify item.
			m_linkDB.modify (mli.timestamp, 
							 mli.name, mli.pass_on_follow, 
							 mli.limiting_follow);
		}
		finally
		{
			m_linkDB.end();
		}
	}

    private void handleAddLink (final Any repl_item)
    {
        AddLinkInfo ali = AddLinkInfoHelper.extract(repl_item);
		m_linkDB.begin (1);
		try
		{
			// Unlike a modify, creation also takes the link's target.
			m_linkDB.create (ali.timestamp, 
							 ali.name, 
							 ali.target, 
							 ali.pass_on_follow, 
							 ali.limiting_follow);
		}
		finally
		{
			m_linkDB.end();
		}
    }

    private void handleRemoveLink (final Any repl_item)
    { 
        RemoveLinkInfo rli = RemoveLinkInfoHelper.extract(repl_item); 
		m_linkDB.begin (1);
		try
		{
			// Removal is by name only.
			m_linkDB.remove (rli.name);
		}
		finally
		{
			m_linkDB.end();
		}
    }
}
