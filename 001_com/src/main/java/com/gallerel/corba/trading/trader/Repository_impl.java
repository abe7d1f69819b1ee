/*
 * Serves the CORBA service type repository over a type database obtained from the DBManager. Every
 * public operation except get_object_id_string runs its work between database_.begin and
 * database_.end. Operations that change the store (add_type, mask_type, remove_type, unmask_type)
 * pass 1 to begin, and read-only ones pass 0. The end call sits in a finally block everywhere
 * except incarnation. add_type checks the name, resolves the direct super types and all their
 * ancestors into one name-to-TypeStruct table, and checks the interface and properties against
 * that table before storing the type. Most operations log an entry and exit event around their
 * work.
 */
package com.gallerel.corba.trading.trader;

import com.gallerel.corba.IT_Logging.EventLog;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.omg.CORBA.Any;
import org.omg.CORBA.Contained;
import org.omg.CORBA.InterfaceDef;
import org.omg.CORBA.InterfaceDefHelper;
import org.omg.CORBA.ORB;
import org.omg.CORBA.PERSIST_STORE;
import org.omg.CORBA.SystemException;
import org.omg.CosTrading.DuplicatePropertyName;
import org.omg.CosTrading.IllegalPropertyName;
import org.omg.CosTrading.IllegalServiceType;
import org.omg.CosTrading.UnknownServiceType;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPOA;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.AlreadyMasked;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.DuplicateServiceTypeName;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.HasSubTypes;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.InterfaceTypeMismatch;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ListOption;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.NotMasked;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropStruct;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.PropertyMode;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ServiceTypeExists;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.SpecifiedServiceTypes;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.TypeStruct;
import org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.ValueTypeRedefinition;
import org.omg.PortableServer.POA;

final class Repository_impl extends ServiceTypeRepositoryPOA
{
    /**
     * The type database is fetched from dbMgr once, here, and every later operation uses that same
     * TypeDB. dbMgr itself is kept for property name and type checks.
     */
    Repository_impl(ORB orb, EventLog log, POA poa, DBManager dbMgr, boolean useIR)
    {
	orb_ = orb;
	m_log   = log;
	poa_ = poa;
	dbMgr_ = dbMgr;
	database_ = dbMgr.getTypeDB();
	useIR_ = useIR;
    }

    public POA
    _default_POA()
    {
	return poa_;
    }

    public IncarnationNumber
    add_type(String name, String if_name, PropStruct[] props,
	     String[] super_types)
	throws IllegalServiceType, ServiceTypeExists,
	       InterfaceTypeMismatch, IllegalPropertyName, 
	       DuplicatePropertyName, ValueTypeRedefinition,
	       UnknownServiceType, DuplicateServiceTypeName
    {
        m_log.report_message("IT_TRADER", 50, (short) 2, EventMessages.REPOS_ADD_TYPE_ENTER, new Any[0]);
        IncarnationNumber num = null;
        try 
        {
            // Mode 1 is the one used by every operation that changes the store. The finally block
            // below ends the bracket even when a validation throws.
            database_.begin(1);
    
            // Various validations
    
            // the type must have a name
            checkTypeName(name);
    
            // the type must not already exist
            if (database_.describeType(name) != null)
                throw new ServiceTypeExists(name);
    
            // fetch the super types, and at the same time detect duplicate
            // super types
            Hashtable typeInfo = new Hashtable();
            // findType runs before the duplicate test, so an unknown name is reported as
            // UnknownServiceType before any duplicate check. For super_types {"A","A"}, the second
            // "A" is already a key and raises DuplicateServiceTypeName("A").
            for (int i = 0; i < super_types.length; i++)
            {
                TypeStruct ts = findType(super_types[i]);
    
                if ( typeInfo.containsKey(super_types[i]) )
                    throw new DuplicateServiceTypeName(super_types[i]);
    
                typeInfo.put ( super_types[i], ts );
            }
        
           // typeInfo now contains the super types we _already_have_ validated. We
           // need to fetch all the grandparents, along with any relevant IFR information.
    
           // we know there are no duplicates in the list of typestructs being/already
           // returned.
    
            for (int i = 0; i < super_types.length; i++)
            {
                // Inefficient, but should be infrequent.
                String[] names = database_.getAllSuperTypes(super_types[i]);

                // typeInfo is keyed by type name, so an ancestor shared by several direct supers
                // is fetched only once. After this loop every ancestor of every direct super is in
                // the table, which findProperties relies on when it walks super_types.
                for (int n = 0; n < names.length; n++) 
                {
                    if ( !typeInfo.containsKey(names[n]) ) 
                    {
                        TypeStruct ts = findType(names[n]);
                        typeInfo.put ( names[n], ts );
                    }
                }
            }
    
            // we have all the required type information. Check the IF and properties
            // for compatibility.
            validateInterface(name, if_name, super_types, typeInfo);
 
            // This runs only after the interface check has passed. It throws on the first bad
            // property, so nothing is written to the store.
            validateProperties(name, props, super_types, typeInfo);

            // The current wall-clock time in milliseconds is stored as the type's timestamp,
            // alongside the incarnation number the database assigns.
            num = database_.createType(System.currentTimeMillis(), name, if_name, props, super_types);
        }
        finally 
        {
            database_.end();
        }
        m_log.report_message("IT_TRADER", 60, (short) 2, EventMessages.REPOS_ADD_TYPE_EXIT, new Any[0]);
        // A fresh IncarnationNumber is returned rather than the one the database produced.
        return new IncarnationNumber(num.high, num.low);
    }

    private void
    checkTypeName(String name)
	throws IllegalServiceType
    {
	// Null, empty and whitespace-only names are all rejected. For example, "   " trims to length
	// 0. The exception carries an empty string rather than the name.
	if (name == null || name.trim().length() == 0)
	    throw new IllegalServiceType("");
    }

    public TypeStruct
    describe_type(String name)
	throws IllegalServiceType, UnknownServiceType
    {
	m_log.report_message("IT_TRADER", 50, (short) 2, EventMessages.REPOS_DESCRIBE_TYPE_ENTER, new Any[0]);
	TypeStruct result;
	 
	try 
	{  
	    database_.begin(0);
	    checkTypeName(name);
	    
	    // Throws UnknownServiceType when the name is not stored. The result below is assembled
	    // field by field.
	    TypeStruct ts = findType(name);
	  
	    result = new TypeStruct();
	    result.if_name = ts.if_name;
	    // Each PropStruct is rebuilt, and the super type names are copied into a new array. The
	    // returned struct therefore shares neither array with the struct the database returned.
	    result.props = new PropStruct[ts.props.length];
	    
	    for (int i = 0; i < ts.props.length; i++) 
            {
		result.props[i] = new PropStruct();
		result.props[i].name = ts.props[i].name;
		result.props[i].value_type = ts.props[i].value_type;
		result.props[i].mode = ts.props[i].mode;
	    }
	
	    result.super_types = new String[ts.super_types.length];
	    System.arraycopy(ts.super_types, 0, result.super_types, 0, 
			     ts.super_types.length); 
	    result.masked = ts.masked;
            
	    result.incarnation = new IncarnationNumber(ts.incarnation.high, ts.incarnation.low);
	}
        finally
        {
            database_.end();
        }
	m_log.report_message("IT_TRADER", 60, (short) 2, EventMessages.REPOS_DESCRIBE_TYPE_EXIT, new Any[0]);
	return result;
    }
    
    /**
     * Collects, into v, every definition of propName visible from ts. Descent stops at the first
     * type on each branch that defines the name, so that type's own ancestors are not searched on
     * that branch. An ancestor reached along two paths contributes its definition twice, which
     * only repeats the same check in validateProperties. Every super type name must be a key in
     * typeInfo.
     */
    private void
    findProperties(TypeStruct ts, String propName, Vector v, Hashtable typeInfo)
    {
	PropStruct prop = findProperty(ts, propName);
	if (prop == null) 
        {
	    // The property wasn't found in the current service type,
	    // so search its super types for it. Each super type is
   	    // searched in turn. No precedence is implied by the order
 	    // of the search of super types.

	    for (int i = 0; i < ts.super_types.length; i++) 
	    {
		TypeStruct superTS = (TypeStruct) typeInfo.get(ts.super_types[i]);
		findProperties(superTS, propName, v, typeInfo );
	    }
	}
        else 
        {
	    v.addElement(prop);
	}
    }
    
    private PropStruct
    findProperty(TypeStruct ts, String name)
    {
	PropStruct result = null;
	// This is a linear scan that stops at the first property whose name matches. It returns null
	// when none does.
	for (int i = 0; i < ts.props.length && result == null; i++) 
	    if (name.equals(ts.props[i].name))
		result = ts.props[i];
	return result;
    }
     
    private TypeStruct
    findType(String name)
	throws UnknownServiceType
    {
	// A missing type comes back from the database as null and is turned into the checked exception
	// here. Callers therefore never get a null back.
	TypeStruct result= database_.describeType(name);

	if (result == null)
	    throw new UnknownServiceType(name);
	return result;
    }
    
    public TypeStruct
    fully_describe_type(String name)
	throws IllegalServiceType, UnknownServiceType
    {
	m_log.report_message("IT_TRADER", 50, (short) 2, EventMessages.REPOS_FULLY_DESCRIBE_TYPE_ENTER, new Any[0]);
	TypeStruct result = null;
                
        try 
        {  
	    database_.begin(0);
	    checkTypeName(name);
            
	    TypeStruct ts = findType(name);

            result = new TypeStruct();
            result.if_name = ts.if_name;
            result.masked = ts.masked;
            result.incarnation = new IncarnationNumber(ts.incarnation.high, ts.incarnation.low);   
   
            // Unlike describe_type, super_types here holds every ancestor name from
            // getAllSuperTypes, not just the direct supers.
            String[] superTypeNames = database_.getAllSuperTypes(name);
            result.super_types = superTypeNames;

            // build a list of super type descriptions and determine which
            // props I don't already have.

            // get all super types
            Vector desc = new Vector(); //TypeStructs
                  
            for (int i = 0; i < superTypeNames.length; i++) 
            {
                TypeStruct t = findType(superTypeNames[i]);
                desc.addElement(t);
            }

            // create a new list of properties based on the props in this type
            // desc
            Vector props = new Vector();
            // The type's own properties go in first. An inherited property with the same name is
            // then skipped, so the type's own definition wins. Among ancestors, the one listed
            // first in desc wins.
            for (int i = 0; i < ts.props.length; i++)
            {
                props.addElement(ts.props[i]);
            }
            
            // merge any props not already in the new list
            for ( Enumeration e = desc.elements(); e.hasMoreElements(); )
            {
	        TypeStruct t = (TypeStruct) e.nextElement();
                // Example: if the type defines "cost" and an ancestor defines "cost" and "speed",
                // the result holds the type's "cost" and the ancestor's "speed". The check is a
                // linear search of the list per inherited property, quadratic in property count.
                for (int i = 0; i < t.props.length; i++) 
                {
                    // property already in list?
                    boolean found = false;
                    for ( Enumeration p = props.elements(); p.hasMoreElements() && !found; )
                    {
                        PropStruct ps = (PropStruct) p.nextElement();
                        if ( t.props[i].name.equals(ps.name) )
                        {
                            found = true; 
                        }
                    }
                    if (!found)
                        props.addElement(t.props[i]);
                        
                }
            }
            // copy the final list of props into result.
            result.props = new PropStruct[props.size()];
            props.copyInto(result.props);
	}
        finally
        {
            database_.end();
        }
        m_log.report_message("IT_TRADER", 60, (short) 2, EventMessages.REPOS_FULLY_DESCRIBE_TYPE_EXIT, new Any[0]);
	return result;
    }
    
    public static String
    get_object_id_string() 
    {
	return OBJECT_ID;
    }
    
    /**
     * Unlike the other operations, this one neither checks the name nor logs. It reads the stored
     * timestamp inside a read bracket.
     */
    public long
    get_type_timestamp(String name)
    {
	long result;
	try
	{
	    database_.begin(0);
	    result  = database_.get_type_timestamp(name);
	}
	finally
	{
	    database_.end();
	}
	return result;
    } 
    
    public org.omg.CosTradingRepos.ServiceTypeRepositoryPackage.IncarnationNumber
    incarnation()
    {
	// Returns a copy of the database's current incarnation number.
	database_.begin(0);
	IncarnationNumber num = database_.getIncarnation();
	database_.end();
	return new IncarnationNumber(num.high, num.low);
    }
    
    public String[]
    list_types(SpecifiedServiceTypes which_types)
    {
        m_log.report_message("IT_TRADER", 50, (short) 2, EventMessages.REPOS_LIST_TYPES_ENTER, new Any[0]);
	String[] result = null;
	try 
	{
	    database_.begin(0);
	    // A null discriminator is treated the same as ListOption.all. Any other option takes the
	    // incarnation carried in the union and lists the types the database reports since it.
	    if (which_types.discriminator() == null || which_types.discriminator() == ListOption.all)
		result = database_.getTypes();
	    else 
	    {
		IncarnationNumber inc = which_types.incarnation();
		result = database_.getTypesSince(inc);
	    }
	}
        finally
        {
            database_.end();
        }
	m_log.report_message("IT_TRADER", 60, (short) 2, EventMessages.REPOS_LIST_TYPES_EXIT, new Any[0]);
	return result;
    }

    public void
    mask_type(String name)
	throws IllegalServiceType, UnknownServiceType, AlreadyMasked
    {
        m_log.report_message("IT_TRADER", 50, (short) 2, EventMessages.REPOS_MASK_TYPE_ENTER, new Any[0]);
	try 
	{
	    database_.begin(1);
	    checkTypeName(name);
	    // check not already masked
	    TypeStruct ts = findType(name);
	    // The masked flag is checked on a freshly read TypeStruct before masking. A false return
	    // from maskType is also reported as UnknownServiceType.
	    if (ts.masked)
		throw new AlreadyMasked(name);
	    if (!database_.maskType(System.currentTimeMillis(), name))
		throw new UnknownServiceType(name);
            m_log.report_message("IT_TRADER", 50, (short) 2, EventMessages.REPOS_MASK_TYPE_EXIT, new Any[0]);
	}
        finally
        {
            database_.end();
        }
    }
    
    public void
    remove_type(String name)
	throws IllegalServiceType, UnknownServiceType, HasSubTypes
    {
	m_log.report_message("IT_TRADER", 50, (short) 2, EventMessages.REPOS_REMOVE_TYPE_ENTER, new Any[0]);
	try 
	{
	    database_.begin(1);
	    checkTypeName(name);

	    // Removal is refused while any type still names this one as a super type. The first
	    // subtype the database finds is reported in HasSubTypes. This check comes before the
	    // existence check done by removeType.
	    String subTypeName = database_.findSubType(name);

	    if (subTypeName != null)
		throw new HasSubTypes(name, subTypeName);

	    if (!database_.removeType(name))
		throw new UnknownServiceType(name);
	    m_log.report_message("IT_TRADER", 60, (short) 2, EventMessages.REPOS_REMOVE_TYPE_EXIT, new Any[0]);
	}
        finally
        {
            database_.end();
        }
    }
    
    public void
    unmask_type(String name)
	throws IllegalServiceType, UnknownServiceType, NotMasked
    {
	try 
	{
	    m_log.report_message("IT_TRADER", 50, (short) 2, EventMessages.REPOS_UNMASK_TYPE_ENTER, new Any[0]);
	    database_.begin(1);
	    checkTypeName(name);
	    // check currently masked
	    TypeStruct ts = findType(name);
	    // Mirrors mask_type: the type must currently be masked, and the new state is stamped with
	    // the current time.
	    if (!ts.masked)
		throw new NotMasked(name);
	    if (!database_.unmaskType(System.currentTimeMillis(), name))
		throw new UnknownServiceType(name);
            m_log.report_message("IT_TRADER", 50, (short) 2, EventMessages.REPOS_UNMASK_TYPE_EXIT, new Any[0]);
	}
        finally
        {
            database_.end();
        }
    }

    private void
    validateInterface(String name, String interfaceName, String [] superTypes, Hashtable typeInfo)
        throws InterfaceTypeMismatch
    {
        // The check only runs when the trader was built with useIR set. An interface name that is
        // not found in the repository, or does not narrow to an InterfaceDef, is accepted without
        // any check.
        if (useIR_) 
        {
            InterfaceDef def = null;
            try
            {
                Contained c = IRUtil.getContained(interfaceName);
                if (c != null) def = InterfaceDefHelper.narrow(c);

                // If the IF exists and is of incorrect type from supers, complain.
                if (def != null) 
                {
                    // Each direct super type's interface name must be accepted by IRUtil.validate
                    // against the new interface. The first one that fails raises
                    // InterfaceTypeMismatch naming both types and both interfaces.
                    for (int i = 0; i < superTypes.length; i++)
                    {
                        TypeStruct ts = (TypeStruct) typeInfo.get(superTypes[i]);

                        // Only CORBA SystemException is swallowed below. InterfaceTypeMismatch is
                        // a user exception, so it still reaches the caller.
                        if (!IRUtil.validate( def, ts.if_name )) 
                            throw new InterfaceTypeMismatch(superTypes[i], ts.if_name, name, interfaceName);
                    }
                }
            } 
            catch (SystemException e)
            {
                // IFR not usable; skip the interface check.
            }
        }
    }

    private boolean
    validateMode(PropertyMode subMode, PropertyMode superMode)
    {
        // compatibility is such that the super mode is a super set of the sub mode:
        // i.e., it must always be possible to for a client requiring the super mode
        // to use a type using the sub type mode. Where the super mode is mandatory,
        // the sub mode must also be mandatory, for example.

        
        boolean result = false;
        // Equal modes always pass, and a NORMAL super accepts any sub mode. For example, a
        // MANDATORY super accepts MANDATORY or MANDATORY_READONLY, but rejects READONLY. A
        // MANDATORY_READONLY super accepts only MANDATORY_READONLY.
        if ( superMode == subMode )
            result = true;
        else if ( superMode == PropertyMode.PROP_NORMAL )
            result = true;
        else if (superMode == PropertyMode.PROP_READONLY )
        {
            if ( subMode == PropertyMode.PROP_READONLY ||
                 subMode == PropertyMode.PROP_MANDATORY_READONLY )
                result = true;
        }
        else if ( superMode == PropertyMode.PROP_MANDATORY )
        {
            if ( subMode == PropertyMode.PROP_MANDATORY ||
                 subMode == PropertyMode.PROP_MANDATORY_READONLY )
                result = true;
        }
        else if ( superMode == PropertyMode.PROP_MANDATORY_READONLY )
        {
            if ( subMode == PropertyMode.PROP_MANDATORY_READONLY )
                result = true;
        }
        return result;
    }

    private void
    validateProperties(String name, PropStruct [] props, String [] superTypes, Hashtable typeInfo )
        throws IllegalPropertyName, DuplicatePropertyName, ValueTypeRedefinition
    {
        // Holds the names of properties already checked, so a later property with an earlier name
        // is rejected as DuplicatePropertyName.
        Vector goodProps = new Vector();
        for ( int i = 0 ; i < props.length ; i++ )
        {
            // valid name ?
            if ( !dbMgr_.isPropertyNameValid(props[i].name) )
                throw new IllegalPropertyName(props[i].name);
  
	    // unique ?
	    if (goodProps.contains(props[i].name))
		throw new DuplicatePropertyName(props[i].name);

            // supported type ?
            if ( ! dbMgr_.isPropertyTypeSupported( props[i].value_type ) )
            {
                // The property name is passed to the log as a one-element Any parameter. The
                // failure then surfaces as the CORBA system exception PERSIST_STORE rather than a
                // declared user exception.
                Any[] param = new Any[1];
		param[0] = orb_.create_any();
                param[0].insert_string ( props[i].name );

                m_log.report_message("IT_TRADER", 50, (short) 2, EventMessages.REPOS_UNSUPPORTED_PROP_TYPE, param);
	        throw new PERSIST_STORE();
            }
            // check this property against all the super types, making sure
            // it's consistent with both the described type and any that are
            // inherited.
            for ( int s = 0; s < superTypes.length; s++)
            {
                // gather all properties of the same name
                TypeStruct ts = (TypeStruct) typeInfo.get(superTypes[s]);

                Vector superProps = new Vector();
                // Gathers every inherited definition of this property name reachable through this
                // direct super, including definitions in its ancestors.
                findProperties( ts, props[i].name, superProps, typeInfo );

                for (Enumeration e = superProps.elements(); e.hasMoreElements();)
                {
                    PropStruct ps = (PropStruct) e.nextElement();
                    // The value TypeCodes must be equal, and the new mode must be compatible under
                    // validateMode. The exception names the direct super type, which may not be
                    // the ancestor that actually defines the property.
                    if ( !props[i].value_type.equal(ps.value_type) ||
                         !validateMode ( props[i].mode,ps.mode) )
                    throw new ValueTypeRedefinition ( name, props[i], superTypes[s], ps );                    
                }
            }
            goodProps.addElement(props[i].name);
        }
    }

    private EventLog m_log;
    private ORB orb_;
    private POA poa_;
    private DBManager dbMgr_;
    private TypeDB database_;
    private boolean useIR_;
    /**
     * The identifier returned by get_object_id_string.
     */
    private static final String OBJECT_ID = "TypeRepository";
}
