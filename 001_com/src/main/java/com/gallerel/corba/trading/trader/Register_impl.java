/*
 * Implements the CORBA trading Register interface, which exports, describes, modifies and
 * withdraws service offers kept in an offer database. Each operation logs an enter message and
 * checks its input, using the service type repository reached through the Admin object. It then
 * reads or writes the store inside a db_.begin/db_.end bracket, with begin(0) around reads and
 * begin(1) around writes, and logs an exit message. The repository reference and the supports_*
 * flags come from admin_, which is set only by setAdmin after construction, so setAdmin must run
 * before any operation that uses them. resolve follows link names across linked traders, and
 * withdraw_using_constraint sends each removal to the replica set when one exists.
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
    ////////////////////////////////////////////////////////////////////
    // PUBLIC INTERFACE                                               //
    ////////////////////////////////////////////////////////////////////

    Register_impl(
        ORB orb,
        EventLog log,
        POA poa,
        DBManager dbm,
        boolean use_interface_repository,
        boolean allow_nil_ref,
        int replica_id,
        ReplicaSet rs)
    {

    	// Stores the collaborators; db_ is the offer store taken from the DBManager, which is also
    	// kept for property-name and property checks.
    	orb_ = orb;
    	m_log = log;
        poa_ = poa;
    	dbMgr_ = dbm;
    	db_ = dbm.getOfferDB();
    	useIR_ = use_interface_repository;
    	allowNil_ = allow_nil_ref;
    	replica_id_ = replica_id;
    	m_rs = rs;
        
    	// resolve references to needed ORB services
 
    	try {
        	// The log passed in is replaced by the ORB's IT_EventLog initial reference, so the
        	// parameter is used only if this assignment never runs.
        	m_log = EventLogHelper.narrow( 
        			orb_.resolve_initial_references( "IT_EventLog" ) );
    	} catch( InvalidName ex ) {
            // If this ORB level service cannot be resolved the trader
            // cannot continue to function, so nothing is retried.
    	    
    	    System.out.println( 
    	        EventMessages.FAILED_TO_RESOLVE_IT_EVENTLOG_REF );

            // Construction fails rather than leaving a servant without a log; the message goes to
            // standard output because no event log is available.
            throw new INTERNAL();
    	}
    }    

    /**
     * Servant._this() activates in the POA returned here, so the reference from register_if
     * belongs to the POA given to the constructor.
     */
    public POA _default_POA()
    { 
        return poa_;
    }

    public Admin admin_if()
    { 
        // Delegates to admin_, so setAdmin must have been called first.
        return admin_.admin_if();
    }

    public OfferInfo describe(String id) 
        throws IllegalOfferId, 
               UnknownOfferId, 
               ProxyOfferId
    { 
        m_log.report_message(
            "IT_TRADER",
            50,
            (short) 2,
            EventMessages.REGISTER_DESCRIBE_ENTER,
            new Any[] { });

    	// The id's syntax is checked before a bracket is opened, so a malformed id never reaches
    	// the store.
    	if( !db_.validateOfferId(id) ) { throw new IllegalOfferId(id); }

    	// The finally below closes the read bracket even when one of the checks throws.
    	db_.begin(0);
    	OfferInfo result;
    	try {
    		// Existence is checked before the proxy test, so an id that is missing reports
    		// UnknownOfferId and not ProxyOfferId; proxy offers cannot be described through
    		// Register.
    		if( !db_.exists(id) ) { throw new UnknownOfferId(id); }
    		if( db_.isProxy(id) ) { throw new ProxyOfferId(id); }
    		result = db_.describe(id);
    	} finally {
    		db_.end();
    	}

        m_log.report_message(
            "IT_TRADER",
            60,
            (short) 2,
            EventMessages.REGISTER_DESCRIBE_EXIT,
            new Any[] { });

	    return result;
    }

    public String export(org.omg.CORBA.Object reference,
                         String type,
                         Property[] properties )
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
        m_log.report_message(
            "IT_TRADER",
            50,
            (short) 2,
            EventMessages.REGISTER_EXPORT_ENTER,
            new Any[] { });

        // validate ORB reference

        String result = null;    

        // A null reference is accepted only when nil references are allowed; otherwise
        // InvalidObjectRef is raised carrying that null.
        if (reference == null && !allowNil_) { 
            throw new InvalidObjectRef(reference); 
        } 

        // Check if type is valid and not masked

        org.omg.CORBA.Object obj = type_repos();
        ServiceTypeRepository repos = ServiceTypeRepositoryHelper.narrow(obj);

        TypeStruct ts = repos.fully_describe_type(type);    /* This raises 
                                                               IllegalServiceType 
                                                               which is exactly 
                                                               what we want */

        if (ts.masked) { 
            // A masked type is still in the repository but takes no new offers, and it is reported
            // to the caller as unknown.
            throw new UnknownServiceType(type); 
        } 
   
        // If ref is not null, and we use IR, validate reference agaist service type

        if (reference != null) {
            // Only non-null references are checked, and validateInterface does nothing unless the
            // interface repository is in use.
            validateInterface(reference, type, ts.if_name);
        }

        // Verify properties match service type

        OfferUtil.validateProperties(dbMgr_, properties, type, ts, supports_dynamic_properties());
       
        // Store offer
        
        db_.begin(1);
        try {
            // The offer is stamped with the current time and this replica's id; the string
            // returned by create is handed back as the new offer's id.
            result = db_.create(System.currentTimeMillis(), replica_id_, type, reference, properties);
        } finally {
            db_.end();
        }
       
        m_log.report_message(
            "IT_TRADER",
            60,
            (short) 2,
            EventMessages.REGISTER_EXPORT_EXIT,
            new Any[] { });

        return result;
    }

    public AddOfferInfo get_aoi(String update_id)
    {
        // Reads the replication record stored under update_id in a read bracket; the finally runs
        // end even if the lookup throws.
        try {
            db_.begin(0);
            return db_.get_aoi(update_id); 
        } finally {
            db_.end();
        }
    }

    public AddProxyInfo get_api(String update_id)
    {
        try {
            db_.begin(0);
            return db_.get_api(update_id); 
        } finally {
            db_.end();
        }
    }

    public static String get_object_id_string() 
    {
        return OBJECT_ID; 
    }

    public Link link_if()
    { 
        return admin_.link_if();
    }

    public Lookup lookup_if()
    { 
        return admin_.lookup_if();
    }

    public void modify(String id,
                       String[] del_list,
                       Property[] modify_list )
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
        m_log.report_message(
            "IT_TRADER",
            50,
            (short) 2,
            EventMessages.REGISTER_MODIFY_ENTER,
            new Any[] { });

    	// Modification support is checked first, so an unsupported trader raises NotImplemented
    	// even for a malformed or unknown id.
    	if( !supports_modifiable_properties() ) { throw new NotImplemented(); }
    	if( !db_.validateOfferId(id) ) { throw new IllegalOfferId(id); }
    	try {
	    	// A single write bracket covers every check and the final write, so the offer is read,
	    	// checked and rewritten within the same bracket.
	    	db_.begin(1);
    		if( !db_.exists(id) ) { throw new UnknownOfferId(id); }
    		if( db_.isProxy(id) ) { throw new ProxyOfferId(id); }

	    	// The offer's service type selects which property definitions the changes are checked
	    	// against.
	    	String type = db_.whichService(id);
    	
	    	// FIXME:  check that trader type supports errors like
	    	// IlligalPropertyName, UnknownPropertyName, etc
	    	// when validating properties.
	     
	    	// get offer info properties from type repos
	
	    	org.omg.CORBA.Object obj = type_repos();
	    	ServiceTypeRepository repos = ServiceTypeRepositoryHelper.narrow(obj);
	    	// Any IllegalServiceType or UnknownServiceType raised here is turned into
	    	// UnknownOfferId by the catch clauses below.
	    	TypeStruct ts = repos.fully_describe_type(type);
	    	OfferInfo info = db_.describe(id);
        
            // build hash tables for offer and type properties
            
            Hashtable offerProps = new Hashtable(); 
            // Indexes the offer's current properties by name; if a name appeared twice, the later
            // entry would win.
            for(int i=0; i<info.properties.length; i++) {
                offerProps.put(info.properties[i].name,info.properties[i]);
            }
            
            // Indexes the type's property definitions by name; an offer property with no entry
            // here has no mode to enforce.
            Hashtable typeProps = new Hashtable(); 
            for(int i=0; i<ts.props.length; i++) {
                typeProps.put(ts.props[i].name,ts.props[i]);
            }
        
            // check deletions

            checkDelete(offerProps, typeProps, del_list, type);
                        
            // check modifications 
        
            checkModify(offerProps, typeProps, modify_list, type);
                
            // Combine property modifications and deletions into a new 
            // property list to supply write to the db.
                    
            Vector props = new Vector();
            // Modified properties go in first, then every existing property that is neither
            // deleted nor replaced. Example: offer {a,b,c}, del_list {b}, modify_list {c',d} gives
            // [c',d,a].
            for(int i=0; i<modify_list.length; i++) {
                props.addElement(modify_list[i]);
            }
            for(int i=0; i<info.properties.length; i++) {
                boolean found=false;
                for(int d=0; d<del_list.length && !found; d++) {
                    if (info.properties[i].name.equals(del_list[d])) { found=true; }
                } 
                // Scans the list being built, so an existing property with the same name as a
                // modified one is skipped and the new value takes its place.
                for(Enumeration e=props.elements(); e.hasMoreElements() && !found;) {
                    Property p = (Property) e.nextElement();
                    if (info.properties[i].name.equals(p.name)) { found=true; }
                } 
                if (!found) {
                    props.addElement(info.properties[i]);
                }
            }  
            
            // write revised property list. (ie modify whole prop list)
            
            Property arr[] = new Property[props.size()];
            props.copyInto(arr);
    
	    	// The whole merged list replaces the offer's properties, stamped with the time and
	    	// this replica's id; it is reached only after checkDelete and checkModify have passed.
	    	db_.modify(System.currentTimeMillis(), replica_id_, id, arr);
    	
	    } catch( IllegalServiceType ex ) {
        	// should not be possible but necessary to satisfy compiler
        	throw new UnknownOfferId(id);
    	} catch( UnknownServiceType ex ) {
        	// should not be possible but necessary to satisfy compiler
        	throw new UnknownOfferId(id);
	    } finally {
	    	// Closes the write bracket whether the update succeeded or any check threw.
	    	db_.end();
    	}

        m_log.report_message(
            "IT_TRADER",
            60,
            (short) 2,
            EventMessages.REGISTER_MODIFY_EXIT,
            new Any[] { });
    }

    public Proxy proxy_if()
    { 
        return admin_.proxy_if();
    }

    public Register register_if()
    { 
        // Returns the object reference for this servant, activated through _default_POA.
        return _this();
    }

    public Register resolve(String[] name )
        throws IllegalTraderName,
               UnknownTraderName,
               RegisterNotSupported
    { 
        m_log.report_message(
            "IT_TRADER",
            50,
            (short) 2,
            EventMessages.REGISTER_RESOLVE_ENTER,
            new Any[] { });

        Register result = null;
    
    	// With no Link interface, no name can be followed, so every name is reported as unknown.
    	Link link = link_if();
    	if( link == null ) { throw new UnknownTraderName(name); }
    	try{
	    	// name must have at least one element, since name[0] is read without a length check.
	    	LinkInfo info = link.describe_link(name[0]);
    	    // A link whose target trader offers no Register cannot be resolved further.
    	    if( info.target_reg == null ) {
                throw new RegisterNotSupported(name);
                
    	    } else if( name.length == 1 ) {
        		// A one-element name ends at the linked trader's Register.
        		result = info.target_reg;
    	    } else {
        		// Longer names drop the first element and ask the linked Register to resolve the
        		// rest. Example: {"A","B","C"} asks link A's Register to resolve {"B","C"}.
        		String[] newName = new String[name.length-1];
        		System.arraycopy(name, 1, newName, 0, newName.length);
        		result = info.target_reg.resolve(newName);
    	    }

    	} catch( IllegalLinkName ex ) {
        	// Link errors are reported with the whole name the caller gave, not only the first
        	// element.
        	throw new IllegalTraderName(name);
    	} catch( UnknownLinkName ex ) {
        	throw new UnknownTraderName(name);
    	}

        m_log.report_message(
            "IT_TRADER",
            60,
            (short) 2,
            EventMessages.REGISTER_RESOLVE_EXIT,
            new Any[] { });

    	return result;
    }

    /**
     * Must be called before any method that delegates to admin_.
     */
    void setAdmin(Admin_impl admin)
    {
    	admin_ = admin;
    }

    public boolean supports_dynamic_properties()
    { 
        return admin_.supports_dynamic_properties();
    }

    public boolean supports_modifiable_properties()
    { 
        return admin_.supports_modifiable_properties();
    }

    public boolean supports_proxy_offers()
    { 
        return admin_.supports_proxy_offers();
    }


    public org.omg.CORBA.Object type_repos()
    { 
        return admin_.type_repos();
    }

    public void withdraw(String id)
        throws IllegalOfferId,
               UnknownOfferId, 
               ProxyOfferId
    { 
        m_log.report_message(
            "IT_TRADER",
            50,
            (short) 2,
            EventMessages.REGISTER_WITHDRAW_ENTER,
            new Any[] { });

    	// Same validation order as describe, but under a write bracket because the offer is
    	// removed.
    	if( !db_.validateOfferId(id) ) { throw new IllegalOfferId(id); }

	    db_.begin(1);
    	try {
	    	if( !db_.exists(id) ) { throw new UnknownOfferId(id); }
    		if( db_.isProxy(id) ) { throw new ProxyOfferId(id); }
    		db_.remove(id);         
    	} finally{
		    db_.end();
    	}

        m_log.report_message(
            "IT_TRADER",
            60,
            (short) 2,
            EventMessages.REGISTER_WITHDRAW_EXIT,
            new Any[] { });
    }

    public void withdraw_using_constraint(java.lang.String type,
                                          java.lang.String constr )
        throws IllegalServiceType,
               UnknownServiceType,
               IllegalConstraint,
               NoMatchingOffers
    {
        m_log.report_message(
            "IT_TRADER",
            50,
            (short) 2,
            EventMessages.REGISTER_WITHDRAW_USING_CONSTRAINT_ENTER,
            new Any[] { });

    	org.omg.CORBA.Object obj = type_repos();
    	ServiceTypeRepository repos = ServiceTypeRepositoryHelper.narrow(obj);
    	repos.fully_describe_type(type);      // to raise IllegalServiceType if it is         
                            
    	// The search list starts with the named type and is passed to Query.findCompatibleTypes,
    	// which may add more type names; every name in the vector is then searched.
    	Vector types = new Vector();
    	types.addElement(type);
    	Query.findCompatibleTypes( repos, type, types );
    	
    	Constraint c = new Constraint( orb_ );
    	// The constraint is parsed once, before any bracket is opened, so an illegal constraint
    	// removes nothing.
    	if( !(c.parse(constr)) ) {
        	throw new IllegalConstraint(constr);
    	}

    	int count = 0;
    	for( int i=0; i<types.size(); i++) {
        	String typeName = (String)types.elementAt(i);
        	try {
   	    		// Each type gets its own write bracket, closed in the finally even if a removal
   	    		// throws.
   	    		db_.begin(1);
           		Hashtable offers = db_.getOffers( typeName );
           		// A null table means the store holds no offers of that type, and the type is
           		// skipped.
           		if( offers != null ) {
              		for( Enumeration e = offers.keys(); e.hasMoreElements(); ) {
                 		String id = (String)e.nextElement();
                 		// The table maps offer ids to OfferInfo values.
                 		Object o = offers.get(id);
                 		OfferInfo info = (OfferInfo)o;

						// The constraint is evaluated against the offer's reference and properties
						// wrapped in a PropertyList.
						PropertyList pl = new PropertyList( orb_, info.reference, info.properties   );
                 		if( c.evaluate( pl ) ) {
                    		db_.remove(id);
                    		// Only when a replica set exists is each removed id wrapped in an Any
                    		// and sent to the replicas.
                    		if( m_rs != null ) {
                       			// propagate if distributed
                       			
                       			WithdrawOfferInfo woi = new WithdrawOfferInfo( id );
            
                       			// insert struct into an any
                       			
                       			Any prop_item = orb_.create_any();
                       			WithdrawOfferInfoHelper.insert(prop_item, woi);
            
                       			// propagate it to all trader replicas
                       			m_rs.propagate( prop_item );
                    		}
                    		count++;
                 		}
              		}
           		}
    		} finally {
    			db_.end();
    		}
   	    }
        
    	// Raised only if no offer of any searched type matched.
    	if( count == 0 )  { throw new NoMatchingOffers(constr); }
        
        m_log.report_message(
            "IT_TRADER",
            60,
            (short) 2,
            EventMessages.REGISTER_WITHDRAW_USING_CONSTRAINT_EXIT,
            new Any[] { });
   }


    ///////////////////////////////////////////////////////////////////
    // PRIVATE INTERFACE                                             //
    ///////////////////////////////////////////////////////////////////
    
    private ORB             orb_;
    private POA             poa_;
    private DBManager       dbMgr_;
    /**
     * Offer store shared by every operation; all access goes through begin/end brackets.
     */
    private OfferDB         db_;
    private Admin_impl      admin_;
    /**
     * When false, validateInterface skips the interface repository check entirely.
     */
    private boolean         useIR_;
    /**
     * Allows export of offers with a null object reference.
     */
    private boolean         allowNil_;
    /**
     * Written into every created and modified offer as its origin replica.
     */
    private int             replica_id_;
    /**
     * May be null, in which case constraint-based withdrawals are not propagated.
     */
    private ReplicaSet      m_rs; 
    private EventLog        m_log;
    
    /**
     * Returned by get_object_id_string.
     */
    private static final String OBJECT_ID = "Register"; 
    
    // This function throws appropriate exceptions when any of the 
    // deletions can not be performed because 
    // - prop does not exist 
    // - prop is mandatory 
    // - prop is readonly 
    private void checkDelete(
        Hashtable offerProps,
        Hashtable typeProps,
        String[] del_list,
        String typeName)
        throws 
            IllegalPropertyName,
            UnknownPropertyName, 
            MandatoryProperty,
            ReadonlyProperty,
            DuplicatePropertyName
    {
        // build hash table of property names to be deleted
        
        Hashtable deletedProps = new Hashtable(); 
        
        // Each name is checked in list order for valid syntax, then for repetition, then for
        // presence in the offer, then against its type mode. Example: {"x","x"} fails on the
        // second "x" with DuplicatePropertyName.
        for (int i=0; i<del_list.length; i++) {
            String propName = del_list[i];
            if (!(dbMgr_.isPropertyNameValid(propName))) {
                throw new IllegalPropertyName(propName);
            }
            if (deletedProps.containsKey(propName)) {  
                throw new DuplicatePropertyName(propName);
            }
            deletedProps.put(propName, propName);
            
            // Throw UnknownPropertyName if property does not exist in the offer. 
            
            Property prop = (Property) offerProps.get(propName);
            if (prop == null) {
                throw new UnknownPropertyName(propName);
            }
            
            // Throw MandatoryProperty if property is known to be mandatory
            
            PropStruct ps = (PropStruct) typeProps.get(propName);
            // A property the type does not define has no mode and can always be deleted.
            if (ps != null) {  
                // Mandatory is tested before read-only, so a property with both modes reports
                // MandatoryProperty.
                if (OfferUtil.isMandatory(ps.mode)) {
                    throw new MandatoryProperty(typeName, propName);      
                }
                
                if (OfferUtil.isReadonly(ps.mode)) {
                    throw new ReadonlyProperty(typeName, propName);      
                }
            }
        }
    }

    // This functions throws appropriate exceptions when any of the 
    // modifications can not be performed because 
    // - the types don't match as defined by the service type 
    // - attempt to modify a readonly prop 
    private void checkModify(
                Hashtable offerProps, 
                Hashtable typeProps, 
                Property[] modify_list,
                String typeName)
        throws 
            IllegalPropertyName,
            UnknownPropertyName, 
            PropertyTypeMismatch,
            ReadonlyDynamicProperty,
            ReadonlyProperty,
            DuplicatePropertyName
    {   
        // build hash table of properties to be modified
        
        Hashtable modProps = new Hashtable(); 
        
        // Duplicates in the whole list are rejected before any single property is checked against
        // its type.
        for (int i=0; i<modify_list.length; i++) {
            if (modProps.containsKey(modify_list[i].name)) { 
                throw new DuplicatePropertyName(modify_list[i].name);
            }
            modProps.put(modify_list[i].name,modify_list[i]);
        }
    
        // Verify properties types match service type
        
        boolean allowDynamic = supports_dynamic_properties();

        // Enumerates the Hashtable, not the list, so when several properties are bad, the one
        // reported is not necessarily the first in modify_list.
        for(Enumeration e = modProps.elements(); e.hasMoreElements();) {
            Property prop = (Property) e.nextElement();

            // If the new prop exists, verify that it is not readonly
            
            PropStruct ps = (PropStruct) typeProps.get(prop.name);
            // Read-only only blocks changing a property the offer already has; a read-only
            // property missing from the offer can be added.
            if(offerProps.containsKey(prop.name) && (ps != null)) {
                if (OfferUtil.isReadonly(ps.mode)) {
                    throw new ReadonlyProperty(typeName, prop.name); 
                }
            } 

            // Check the property against its service type definition

            OfferUtil.checkProperty(dbMgr_, typeName, prop, ps, allowDynamic);
        }    
    }

    private void validateInterface(
                org.omg.CORBA.Object ref,
                String typeName,
                String interfaceName)
        throws InterfaceTypeMismatch
    {
        // With the interface repository disabled, every reference passes.
        if (useIR_) {
            try {
                // If the reference reports no interface definition, there is nothing to compare
                // and the check passes.
                org.omg.CORBA.Object obj = ref._get_interface_def();
                if (obj != null) {
                    InterfaceDef def = InterfaceDefHelper.narrow(obj);
                    // The reference must satisfy the service type's interface name, as judged by
                    // IRUtil.validate.
                    if (!IRUtil.validate(def, interfaceName)) { 
                        throw new InterfaceTypeMismatch(typeName, ref); 
                    } 
                }
            } catch(SystemException ex) { 
            }
        }
    }          

}
