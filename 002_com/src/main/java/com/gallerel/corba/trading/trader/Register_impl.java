/*
 * Implements the trading service's Register interface: exporting, withdrawing, describing and
 * modifying service offers, plus resolving names of linked traders. Each offer operation first
 * checks its arguments against the service type repository reached through type_repos(), then
 * works on the offer database inside a db_.begin/db_.end pair whose end is always in a finally
 * block. The Lookup, Link, Proxy and Admin accessors and attributes are all forwarded to the
 * Admin_impl given to setAdmin, so that call must come before any of them is used. Offer ids come
 * from db_.create, which is given the current time and this replica's id. Only
 * withdraw_using_constraint forwards removals to the replica set, and only when one was supplied.
 */
package com.gallerel.corba.trading.trader;

import com.gallerel.corba.IT_Logging.EventLog;
import com.gallerel.corba.IT_Logging.EventLogHelper;
import com.gallerel.corba.trading.trader.IT_TraderReplication.AddOfferInfo;
import com.gallerel.corba.trading.trader.IT_TraderReplication.AddProxyInfo;
import com.gallerel.corba.trading.trader.IT_TraderReplication.WithdrawOfferInfo;
import com.gallerel.corba.trading.trader.IT_TraderReplication.WithdrawOfferInfoHelper;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.InterfaceDef;
import org.omg.CORBA.InterfaceDefHelper;
import org.omg.CORBA.ORB;
import org.omg.CORBA.ORBPackage.InvalidName;
import org.omg.CORBA.SystemException;
import org.omg.CosTrading.Admin;
import org.omg.CosTrading.DuplicatePropertyName;
import org.omg.CosTrading.IllegalConstraint;
import org.omg.CosTrading.IllegalOfferId;
import org.omg.CosTrading.IllegalPropertyName;
import org.omg.CosTrading.IllegalServiceType;
import org.omg.CosTrading.Link;
import org.omg.CosTrading.LinkPackage.IllegalLinkName;
import org.omg.CosTrading.LinkPackage.LinkInfo;
import org.omg.CosTrading.LinkPackage.UnknownLinkName;
import org.omg.CosTrading.Lookup;
import org.omg.CosTrading.MissingMandatoryProperty;
import org.omg.CosTrading.NotImplemented;
import org.omg.CosTrading.Property;
import org.omg.CosTrading.PropertyTypeMismatch;
import org.omg.CosTrading.Proxy;
import org.omg.CosTrading.ReadonlyDynamicProperty;
import org.omg.CosTrading.Register;
import org.omg.CosTrading.RegisterPOA;
import org.omg.CosTrading.RegisterPackage.IllegalTraderName;
import org.omg.CosTrading.RegisterPackage.InterfaceTypeMismatch;
import org.omg.CosTrading.RegisterPackage.InvalidObjectRef;
import org.omg.CosTrading.RegisterPackage.MandatoryProperty;
import org.omg.CosTrading.RegisterPackage.NoMatchingOffers;
import org.omg.CosTrading.RegisterPackage.OfferInfo;
import org.omg.CosTrading.RegisterPackage.ProxyOfferId;
import org.omg.CosTrading.RegisterPackage.ReadonlyProperty;
import org.omg.CosTrading.RegisterPackage.RegisterNotSupported;
import org.omg.CosTrading.RegisterPackage.UnknownPropertyName;
import org.omg.CosTrading.RegisterPackage.UnknownTraderName;
import org.omg.CosTrading.UnknownOfferId;
import org.omg.CosTrading.UnknownServiceType;
import org.omg.CosTradingRepos.ServiceTypeRepository;
import org.omg.CosTradingRepos.ServiceTypeRepositoryHelper;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStruct;
import org.omg.PortableServer.POA;

final class Register_impl
    extends RegisterPOA
{
    /**
     * The log argument is stored first but is then replaced by the ORB's "IT_EventLog" initial
     * reference; if that reference cannot be resolved, a message goes to standard output and
     * construction fails with INTERNAL.
     */
    Register_impl(ORB orb, 
		  EventLog log, 
		  POA poa, 
		  DBManager dbMgr, 
		  boolean useIR,
		  boolean allowNil,
		  int replica_id,
		  ReplicaSet rs)
    {
	orb_    = orb;
	m_log = log;
	poa_    = poa;
	dbMgr_  = dbMgr;
	db_     = dbMgr.getOfferDB();
	useIR_  = useIR;
	allowNil_ = allowNil;
	replica_id_ = replica_id;
	m_rs = rs;

	try
	{
	    m_log = EventLogHelper.narrow(orb_.
					  resolve_initial_references("IT_EventLog"));
	}
	catch (InvalidName ex)
	{
	    System.out.println(EventMessages.FAILED_TO_RESOLVE_IT_EVENTLOG_REF);
	    throw new INTERNAL();
	}
    }

    /**
     * Must be called before any accessor or attribute that delegates to admin_; until then admin_
     * is null and those calls fail.
     */
    void setAdmin(Admin_impl admin)
    {
        admin_ = admin;
    }

    public POA _default_POA()
    {
        return poa_;
    }

    static public String get_object_id_string()
    {
	return OBJECT_ID;
    }

    //--------------------
    // Lookup Interface
    //--------------------

    public Lookup lookup_if()
    {
	return admin_.lookup_if();
    }



    //--------------------
    // Register Interface
    //--------------------

    public Register register_if()
    {
	return _this();
    }



    //--------------------
    // Link Interface
    //--------------------

    public Link link_if()
    {
	return admin_.link_if();
    }

    //--------------------
    // Proxy Interface
    //--------------------

    public Proxy proxy_if()
    {
	return admin_.proxy_if();
    }

    //--------------------
    // Admin Interface
    //--------------------

    public Admin admin_if()
    {
	return admin_.admin_if();
    }



    //--------------------
    // Admin Attributes
    //--------------------

    public boolean supports_modifiable_properties()
    {
	return admin_.supports_modifiable_properties();
    }

    public boolean supports_dynamic_properties()
    {
	return admin_.supports_dynamic_properties();
    }

    public boolean supports_proxy_offers()
    {
	return admin_.supports_proxy_offers();
    }

    public org.omg.CORBA.Object type_repos()
    {
	return admin_.type_repos();
    }



    //---------------------
    // Basic Operations
    //---------------------

    public String export(org.omg.CORBA.Object reference, 
			 String type, 
			 Property[] properties)
	throws InvalidObjectRef,
	       IllegalServiceType,
	       UnknownServiceType,
	       InterfaceTypeMismatch,
	       IllegalPropertyName,
	       PropertyTypeMismatch,
	       ReadonlyDynamicProperty,
	       MissingMandatoryProperty,
	       DuplicatePropertyName
    {
        // Entry and exit messages are logged around each operation, but the exit message is
        // skipped whenever the operation throws.
        m_log.report_message("IT_TRADER", 50,
                             (short)2,
                             EventMessages.REGISTER_EXPORT_ENTER,
                             new Any[0]);

	String result = null;

	// A nil reference is rejected only when nil offers are disallowed; otherwise it is stored as
	// is and the interface check below is skipped.
	if (reference == null)
	{	
	    if (! allowNil_)
	    {
		throw new InvalidObjectRef(reference);
	    }
	}

	org.omg.CORBA.Object obj = type_repos();
	ServiceTypeRepository repos =	ServiceTypeRepositoryHelper.narrow(obj);
	// This call also reports an unknown or illegal type name through the repository's own
	// exceptions. A masked type still exists but is treated as unknown for new exports.
	TypeStruct ts = repos.fully_describe_type(type);

	if (ts.masked)
	{
	    throw new UnknownServiceType(type);
	}

	if (reference != null)
	{
	    validateInterface(reference, type, ts.if_name);
	}

	//
	// Validate properties.
	//
	OfferUtil.validateProperties(dbMgr_, 
				     properties, 
				     type, 
				     ts,			       
				     supports_dynamic_properties());

	// All checks run before the database transaction is opened, so a rejected export never starts
	// one.
	db_.begin(1);

	try
	{
	    result = db_.create(System.currentTimeMillis(), 
				replica_id_,
				type, 
				reference,
				properties);
	}
	finally
	{
	    // Ending the transaction in finally releases it even when create throws.
	    db_.end();
	}

        m_log.report_message("IT_TRADER", 60,
                             (short)2,
                             EventMessages.REGISTER_EXPORT_EXIT,
                             new Any[0]);

	return result;
    }
	
    public void withdraw(String id)
	throws IllegalOfferId,
	       UnknownOfferId,
	       ProxyOfferId
    {
        m_log.report_message("IT_TRADER", 50,
                             (short)2,
                             EventMessages.REGISTER_WITHDRAW_ENTER,
                             new Any[0]);
	// Only the id's format is checked here, outside the transaction; existence and the proxy check
	// happen inside it, so they see the same state the remove acts on.
	if (! db_.validateOfferId(id))
	{
	    throw new IllegalOfferId(id);
	}

	db_.begin(1);

	try
	{
	    if (! db_.exists(id))
	    {
		throw new UnknownOfferId(id);
	    }

	    // Proxy offers have to be withdrawn through the Proxy interface, so they are refused here.
	    if (db_.isProxy(id))
	    {
		throw new ProxyOfferId(id);
	    }

	    db_.remove(id);
	}
	finally
	{
	    db_.end();
	}
        m_log.report_message("IT_TRADER", 60,
                             (short)2,
                             EventMessages.REGISTER_WITHDRAW_EXIT,
                             new Any[0]);
    }

    public OfferInfo describe(String id)
	throws IllegalOfferId,
	       UnknownOfferId,
	       ProxyOfferId
    {
        m_log.report_message("IT_TRADER", 50,
                             (short)2,
                             EventMessages.REGISTER_DESCRIBE_ENTER,
                             new Any[0]);
	if (! db_.validateOfferId(id))
	{
	    throw new IllegalOfferId(id);
	}

	// Uses begin(0), as the other read-only methods here do, while the methods that change offers
	// use begin(1).
	db_.begin(0);

	OfferInfo result;

	try
	{	
	    if (! db_.exists(id))
	    {
		throw new UnknownOfferId(id);
	    }
	    
	    if (db_.isProxy(id))
	    {
		throw new ProxyOfferId(id);
	    }

	    result = db_.describe(id);
	}
	finally
	{
	    db_.end();
	}
        m_log.report_message("IT_TRADER", 60,
                             (short)2,
                             EventMessages.REGISTER_DESCRIBE_EXIT,
                             new Any[0]);

	return result;
    }

    public void modify(String id, 
		       String[] del_list, 
		       Property[] modify_list)
	throws NotImplemented,
	       IllegalOfferId,
	       UnknownOfferId,
	       ProxyOfferId,
	       IllegalPropertyName,
	       UnknownPropertyName,
	       PropertyTypeMismatch,
	       ReadonlyDynamicProperty,
	       MandatoryProperty,
	       ReadonlyProperty,
	       DuplicatePropertyName
    {
        m_log.report_message("IT_TRADER", 50,
                             (short)2,
                             EventMessages.REGISTER_MODIFY_ENTER,
                             new Any[0]);
	// Modification is refused outright when the admin attributes disallow modifiable properties.
	if (! supports_modifiable_properties())
	{
	    throw new NotImplemented();
	}

	if (! db_.validateOfferId(id))
	{
	    throw new IllegalOfferId(id);
	}

	try
	{
	    // begin is inside the try, so the finally block calls end even if an exception is thrown
	    // before or during begin.
	    db_.begin(1);

	    if (! db_.exists(id))
	    {
		throw new UnknownOfferId(id);
	    }

	    if (db_.isProxy(id))
	    {
		throw new ProxyOfferId(id);
	    }

	    String type = db_.whichService(id);
	    
	    org.omg.CORBA.Object obj = type_repos();

	    ServiceTypeRepository repos = ServiceTypeRepositoryHelper.narrow(obj);

            // The stored offer's type is looked up again so the delete and modify lists can be
            // checked against its current property modes.
            TypeStruct ts = repos.fully_describe_type(type);

	    OfferInfo info = db_.describe(id);

	    Hashtable offerProps = new Hashtable();
		
	    for (int i = 0; i < info.properties.length; i++)
	    {
		offerProps.put(info.properties[i].name, info.properties[i]);
	    }
		
	    Hashtable typeProps = new Hashtable();

	    for (int i = 0; i < ts.props.length; i++)
	    {
		typeProps.put(ts.props[i].name, ts.props[i]);
	    }

	    //
	    // Validate delete_list.
	    //
	    checkDelete(offerProps, typeProps, del_list, type);

	    //
	    // Validate modified list.
	    //
	    checkModify(offerProps, typeProps, modify_list, type);

	    //
	    // Merge the modified properties with the existing ones that
	    // are neither deleted nor modified.
	    //
	    Vector props = new Vector();

	    // Builds the new property list: every modified property first, then every existing
	    // property that is neither deleted nor replaced. For example, offer a, b, c with del_list
	    // [b] and modify_list [c'] gives [c', a]: a is kept, b is dropped as deleted, and c is
	    // dropped because c' has the same name.
	    for (int i = 0; i < modify_list.length; i++)
	    {
		props.addElement(modify_list[i]);
	    }

	    for (int i = 0; i < info.properties.length; i++)
	    {
		boolean found = false;

		for (int d = 0; d < del_list.length && ! found; d++)
		{
		    if (info.properties[i].name.equals(del_list[d]))
		    {
			found = true;
		    }
		}

		// Scans the list being built, which at this point holds the modified properties and any
		// originals kept so far.
		for (Enumeration e = props.elements(); 
		     e.hasMoreElements() && ! found;)
		{
		    Property p = (Property)e.nextElement();

		    if (info.properties[i].name.equals(p.name))
		    {
			found = true;
		    }
		}

		if (! found)
		{
		    props.addElement(info.properties[i]);
		}
	    }

	    Property[] arr = new Property[props.size()];
	    props.copyInto(arr);

	    // The whole merged list replaces the offer's properties, stamped with the current time and
	    // this replica's id.
	    db_.modify(System.currentTimeMillis(), 
		       replica_id_,
		       id, 
		       arr);
	}
	catch (IllegalServiceType e)
	{
	    // If the offer's stored type no longer resolves in the repository, the caller sees the
	    // offer as unknown instead of receiving a type error.
	    throw new UnknownOfferId(id);
	}
	catch (UnknownServiceType e)
	{
	    throw new UnknownOfferId(id);
	}
	finally
	{
	    db_.end();
	}
        m_log.report_message("IT_TRADER", 60,
                             (short)2,
                             EventMessages.REGISTER_MODIFY_EXIT,
                             new Any[0]);
    }

    public void withdraw_using_constraint(String type, String constr)
	throws IllegalServiceType,
	       UnknownServiceType,
	       IllegalConstraint,
	       NoMatchingOffers
    {
        m_log.report_message("IT_TRADER", 50,
                             (short)2,
                             EventMessages.REGISTER_WITHDRAW_USING_CONSTRAINT_ENTER,
                             new Any[0]);
	org.omg.CORBA.Object obj = type_repos();
	ServiceTypeRepository repos =	ServiceTypeRepositoryHelper.narrow(obj);
	// The result is discarded; the call serves only to raise IllegalServiceType or
	// UnknownServiceType for a bad type name.
	repos.fully_describe_type(type);

	Vector types = new Vector();

	types.addElement(type);

	// The list starts with the requested type and is handed to Query.findCompatibleTypes, so
	// offers of every type in the resulting list are tested against the constraint.
	Query.findCompatibleTypes(repos, type, types);

	//
	// Parse constraint expression.
	//
	Constraint c = new Constraint(orb_);

	// The constraint is parsed once and then evaluated against every candidate offer.
	if (! c.parse(constr))
	{
	    throw new IllegalConstraint(constr);
	}
	
	//
	// Do it.
	//
	int i, count = 0;

	for (i = 0; i < types.size(); i++)
	{
	    String typeName = (String)types.elementAt(i);

	    try
	    {
		// Each type is processed in its own transaction, so removals made for earlier types stay
		// committed even if a later type throws.
		db_.begin(1);

		Hashtable offers;
		
		offers = db_.getOffers(typeName);

		if (offers != null)
		{
		    for (Enumeration e = 
			     offers.keys(); e.hasMoreElements();)
		    {
			String id = (String)e.nextElement();
			
			Object o = offers.get(id);
			
			OfferInfo info = (OfferInfo)o;
			
			// Create property list.
			
			PropertyList pl = new PropertyList(orb_,
							   info.reference, 
							   info.properties);
			
			if (c.evaluate(pl))
			{
			    db_.remove(id);

			    // Each removal is sent on to the replica set as a WithdrawOfferInfo packed into an
			    // Any; with no replica set the removal stays local.
			    if (m_rs != null)
			    {
				WithdrawOfferInfo woi = new
				    WithdrawOfferInfo(id); 
	
				Any prop_item = orb_.create_any();
				WithdrawOfferInfoHelper.insert(prop_item,
							       woi);

				m_rs.propagate(prop_item);
			    }

			    count++;
			}
		    }
		}
	    }
	    finally
	    {
		db_.end();
	    }
	}

	// The NoMatchingOffers error is raised only after every type has been searched, and only when
	// nothing was removed for any of them.
	if (count == 0)
	{
	    throw new NoMatchingOffers(constr);
	}
        m_log.report_message("IT_TRADER", 60,
                             (short)2,
                             EventMessages.REGISTER_WITHDRAW_USING_CONSTRAINT_EXIT,
                             new Any[0]);

    }



    //-----------------------
    // Trader Federation
    //-----------------------

    public Register resolve(String[] name)
	throws IllegalTraderName,
	       UnknownTraderName,
	       RegisterNotSupported
    {
        m_log.report_message("IT_TRADER", 50,
                             (short)2,
                             EventMessages.REGISTER_RESOLVE_ENTER,
                             new Any[0]);
	Register result = null;

	// The name is a path of link names: the first element picks a link of this trader, and the
	// rest is resolved by that link's target register. For example, ["A","B"] describes link "A"
	// and then calls resolve(["B"]) on its register. The array must hold at least one element.
	Link link = link_if();

	if (link == null)
	{
	    throw new UnknownTraderName(name);
	}

	try
	{
	    LinkInfo info = link.describe_link(name[0]);

	    // A link whose target has no Register interface cannot take part in resolution.
	    if (info.target_reg == null)
	    {
		throw new RegisterNotSupported(name);
	    }

	    if (name.length == 1)
	    {
		result = info.target_reg;
	    }
	    else
	    {
		String[] newName = new String[name.length - 1];

		System.arraycopy(name, 1, newName, 0, newName.length);
		result = info.target_reg.resolve(newName);
	    }
	}
	catch (IllegalLinkName e)
	{
	    // Link-level errors are reported as trader-name errors and carry the whole path, not just
	    // the failing link name.
	    throw new IllegalTraderName(name);
	}
	catch (UnknownLinkName e)
	{
	    throw new UnknownTraderName(name);
	}
        m_log.report_message("IT_TRADER", 60,
                             (short)2,
                             EventMessages.REGISTER_RESOLVE_EXIT,
                             new Any[0]);

	return result;
    }
    /**
     * Reads the offer's add record for the given id inside a read transaction; the finally block
     * ends it after the value is taken.
     */
    public AddOfferInfo get_aoi(String id)
    {
	try
	{
	    db_.begin(0);
	    return db_.get_aoi(id);
	}
	finally
	{
	    db_.end();
	}
    }
    /**
     * Same as get_aoi, but for the proxy-offer record.
     */
    public AddProxyInfo get_api(String id)
    {
	try
	{
	    db_.begin(0);
	    return db_.get_api(id);
	}
	finally
	{
	    db_.end();
	}
    }

    //-----------------------
    // Helpers
    //-----------------------

    private void validateInterface(org.omg.CORBA.Object ref, 
				   String typeName,
				   String interfaceName)
	throws InterfaceTypeMismatch
    {
	// The check runs only when interface repository use is enabled; otherwise any reference is
	// accepted for any type.
	if (useIR_)
	{
	    try
	    {
		// A null interface definition skips the check, and any SystemException while reaching the
		// repository is swallowed so the export goes on. InterfaceTypeMismatch is a user
		// exception, so it is not caught and still rejects the offer.
		org.omg.CORBA.Object obj = ref._get_interface_def();

		if(obj != null)
		{
		    InterfaceDef def = InterfaceDefHelper.narrow(obj);
		    
		    if (! IRUtil.validate(def, interfaceName))
		    {
			throw new InterfaceTypeMismatch(typeName, ref);
		    }
		}
	    }
	    catch (SystemException ex)
	    {
	    }
	}
    }

    /**
     * Checks each name in del_list in this order: legal syntax, no repeats within the list,
     * present on the offer, and neither mandatory nor read-only in the type. The first failure
     * throws and nothing is deleted.
     */
    private void checkDelete(Hashtable offerProps,
			     Hashtable typeProps,
			     String[] del_list,
			     String typeName)
	throws IllegalPropertyName,
	       UnknownPropertyName,
	       MandatoryProperty,
	       ReadonlyProperty,
	       DuplicatePropertyName
    {
	Hashtable deletedProps = new Hashtable();

	for (int i = 0; i < del_list.length; i++)
	{
	    String propName = del_list[i];

	    // Check property name is valid.

	    if (! dbMgr_.isPropertyNameValid(propName))
	    {
		throw new IllegalPropertyName(propName);
	    }

	    // Check if property on delete list already.

	    if (deletedProps.containsKey(propName))
	    {
		throw new DuplicatePropertyName(propName);
	    }

	    deletedProps.put(propName, propName);

	    // See if property is in the offer.

	    Property prop = (Property)offerProps.get(propName);

	    if (prop == null)
	    {
		throw new UnknownPropertyName(propName);
	    }

	    // See if it's mandatory or readonly.

	    PropStruct ps = (PropStruct)typeProps.get(propName);

	    // A property the service type does not declare has no mode, so it can always be deleted if
	    // the offer carries it.
	    if (ps != null)
	    {
		if (OfferUtil.isMandatory(ps.mode))
		{
		    throw new MandatoryProperty(typeName, propName);
		}

		if (OfferUtil.isReadonly(ps.mode))
		{
		    throw new ReadonlyProperty(typeName, propName);
		}
	    }
	}	    
    }

    /**
     * Rejects repeated names in modify_list before checking any property, then checks each one
     * against the type's declared mode through OfferUtil.checkProperty.
     */
    private void checkModify(Hashtable offerProps,
			     Hashtable typeProps,
			     Property[] modify_list,
			     String typeName)
	throws IllegalPropertyName,
	       UnknownPropertyName,
	       PropertyTypeMismatch,
	       ReadonlyDynamicProperty,
	       ReadonlyProperty,
	       DuplicatePropertyName
    {
	// Check for duplicates in modify_list.

	Hashtable modProps = new Hashtable();

	for (int i = 0; i < modify_list.length; i++)
	{
	    if (modProps.containsKey(modify_list[i].name))
	    {
		throw new DuplicatePropertyName(modify_list[i].name);
	    }

	    modProps.put(modify_list[i].name, modify_list[i]);
	}

	// Check properties in modify_list against offer/type.

	boolean allowDynamic = supports_dynamic_properties();

	for (Enumeration e = modProps.elements(); e.hasMoreElements();)
	{
	    Property prop = (Property)e.nextElement();
	    
	    PropStruct ps = (PropStruct)typeProps.get(prop.name);
	    
	    // A read-only property is refused only when the offer already has it, so a read-only
	    // property the offer lacks can still be added through modify.
	    if ((offerProps.containsKey(prop.name)) &&
		(ps != null) &&
		(OfferUtil.isReadonly(ps.mode)))
	    {
		throw new ReadonlyProperty(typeName, 
					   prop.name);
	    }

            // ps may be null here for a property the type does not declare; checkProperty receives
            // it as is.
            OfferUtil.checkProperty(dbMgr_,
                                    typeName,
                                    prop,
                                    ps,
                                    allowDynamic);
	}	    
    }
    
    private ORB orb_;
    private POA  poa_;
    private DBManager dbMgr_;
    /**
     * Offer database taken from dbMgr_ at construction; every offer read or change in this class
     * goes through it.
     */
    private OfferDB db_;
    /**
     * Set only through setAdmin; every interface accessor and admin attribute here is forwarded to
     * it.
     */
    private Admin_impl admin_;
    private boolean useIR_;
    /**
     * When true, export accepts a nil object reference.
     */
    private boolean allowNil_;
    /**
     * Passed to db_.create and db_.modify along with the timestamp for each new or modified offer.
     */
    private int     replica_id_;
    /**
     * May be null; withdraw_using_constraint then skips propagation.
     */
    private ReplicaSet m_rs;

    private EventLog m_log;

    /**
     * The value returned by get_object_id_string.
     */
    private static final String OBJECT_ID = "Register";
}
