/*
 * Builds the SQL text for a business search from a find_business request and keeps it in
 * _sqlClause. The constructor first passes the name and find qualifiers to FindQualifier, then
 * calls init, which sets flags from the request's non-empty bags. Those flags decide which tables
 * join the bus_ent and name tables and which fragments go inside the one parenthesised "and ( ...
 * )" group. A sort clause is appended last. makeDiscovery adds the discovery URL fragment and
 * reads the same request and flag.
 */
package com.gallerel.uddi.v2.adapter;

import com.gallerel.persist.jdbc.JdbcHelper;
import com.gallerel.uddi.v2.infomodel.discoveryURL;
import com.gallerel.uddi.v2.infomodel.find_business;
import com.gallerel.uddi.v2.infomodel.keyedReference;
import com.gallerel.uddi.v2.service.UDDIFaultException;

public class BusinessFindQualifier extends FindQualifier
{
    /**
     * Set by init only when the category bag is non-empty and combineCategoryBags or serviceSubset
     * is defined; category matches then go through the service table instead of the business.
     */
    protected boolean _includeServiceSearch = false;
    protected find_business _findBusiness = null;
    /**
     * Set by init when at least one discovery URL was given; adds the discovery table and the
     * makeDiscovery fragment.
     */
    protected boolean _includeDiscovery = false;
    
    public BusinessFindQualifier(find_business findBusiness)
        throws UDDIFaultException
    {
        super(findBusiness.getname(), findBusiness.getfindQualifiers());
        _findBusiness = findBusiness;
        // init must run before the query is built, because every flag tested below and the table
        // alias are set there.
        init();
        
        StringBuffer sb = new StringBuffer();      
        sb.append("select distinct b.bus_key_pk, ").append(getNameColumn()).append(", ").
            append("b.description, b.modified from bus_ent b, name n ");
        if (_includeKeyedRefs)
        {     
            sb.append(", keyed_ref kr ");
        }

        // The service table is needed for service-level category search and also for tModel
        // search, which reaches businesses through binding to service to business.
        if (_includeServiceSearch || _includeTModels)
        {
            sb.append(", service s ");
        }

        if (_includeTModels)
        {
            sb.append(", binding bi, tmodel_info ti ");
        }
        
        if (_includeDiscovery)
        {
            sb.append(", discovery di ");
        }
        sb.append(" where n.guid_fk=b.bus_key_pk ");
              
        // This test matches the one that appends the closing parenthesis, so the "and (" opened
        // here is always closed.
        if (_includeKeyedRefs || _includeServiceSearch || _includeTModels || _includeDiscovery || _includeNames)
        {
            sb.append("and ( ");

            if (_includeNames)
            {
                sb.append(makeNamesExpression(findBusiness.getname()));
            }
            
            if (_includeTModels)
            {      
                sb.append(makeTModelClause(_findBusiness.gettModelBag(), 
                    " bi.service_fk=s.serv_key_pk and ti.binding_fk=bi.binding_pk "));
            }

            if (_includeServiceSearch || _includeTModels)
            {
                // The flag inherited from FindQualifier decides whether an "and" must separate the
                // service join from a fragment already written.
                if (_connector_needed)
                {
                    sb.append("and ");
                }
                sb.append("b.bus_key_pk = s.bus_key_fk");
                if (_includeKeyedRefs || _includeDiscovery) 
                {
                    sb.append(" and ");
                    // The " and " just written already joins to the next fragment, so the flag is
                    // cleared to avoid a second connector.
                    _connector_needed=false;
                }
            }      

            if (_includeKeyedRefs)
            {
                sb.append(makeConnector());
                
                // depending on service-level search adjust...
                String join_clause = null;
                // With service-level search, category references (ref_type '1') are matched on the
                // service key and the service is tied back to its business; otherwise they are
                // matched on the business key.
                if (_includeServiceSearch)
                {
                    join_clause = "( (( s.serv_key_pk = kr.parent_fk )and"+
                            "(kr.ref_type = '1') and ( s.bus_key_fk = b.bus_key_pk )) AND (";
                }  
                else
                {
                    join_clause = "( (( b.bus_key_pk = kr.parent_fk )and" +
                            "(kr.ref_type = '1')) AND (";
                }

                sb.append(makeKeyedReferenceClause(_findBusiness.getcategoryBag(), join_clause, 
                        (short)1, (short)0));

                // Identifier references (ref_type '0') are always matched directly on the business
                // key, whatever the service-search setting.
                join_clause = "( (( b.bus_key_pk = kr.parent_fk )and" +
                        "(kr.ref_type = '0')) AND (";
                
                sb.append(makeKeyedReferenceClause(_findBusiness.getidentifierBag(), join_clause, 
                        (short)0, (short)0));
            }

            if (_includeDiscovery)
            {
                sb.append(makeConnector());
                sb.append(makeDiscovery());
            }           

        }
        if (_includeKeyedRefs || _includeServiceSearch || _includeTModels || _includeDiscovery || _includeNames)
        {
            sb.append(" )");         
        }
         
        // The sort text is appended after the closing parenthesis so that it follows the whole
        // where clause.
        getSortClause(sb);
        _sqlClause = sb.toString();
    }
    
    /**
     * Returns an empty string when the flag is off or there are no URLs; each use type and URL
     * value is escaped through JdbcHelper before it goes into the SQL.
     */
    private String makeDiscovery()
    {        
        if (!_includeDiscovery)
            return "";
      
        StringBuffer sb = new StringBuffer();
            
        discoveryURL[] urls = _findBusiness.getdiscoveryURLs();
        String useType = null;
        String value = null;
        boolean hasUseType = false;                       
            
        if ((urls != null) && (urls.length > 0))
        {
            int sz = urls.length;
            if (sz > 0)
            {
                // Each URL becomes "url=x" or "(use_type=y and url=x)", joined by "or"; two URLs
                // give "( di... and ( url=a or (use_type=t and url=b) ) )".
                sb.append("( di.bus_ent_fk=b.bus_key_pk and ( ");
                for (int idx=0; idx<sz; idx++)
                {
                    useType = urls[idx].useType;
                    // A null or empty useType counts as absent, so that URL is matched on url
                    // alone.
                    hasUseType = (useType != null) && (useType.length() > 0);

                    value = urls[idx]._simpleTypeValue;            
                        
                    // add to other searches
                    if (hasUseType)
                    {
                        sb.append("( use_type =").append(JdbcHelper.escape(useType,false,true)).
                            append(" and ");
                    }
            
                    sb.append("url=")
                      .append(JdbcHelper.escape(urls[idx]._simpleTypeValue,false,true));
            
                    if (hasUseType)
                    {
                        sb.append(")");
                    }
                    if ((idx+1)<sz)
                    {
                        sb.append(" or ");
                    }
                }
                sb.append(" ) )");
            }
        }
        return sb.toString();
    }

    /**
     * Example: a request with two category references, serviceSubset defined and no other bags
     * sets _includeKeyedRefs and _includeServiceSearch, and leaves the tModel and discovery flags
     * false.
     */
    protected void init()
        throws UDDIFaultException
    {
        keyedReference[] catRefs = _findBusiness.getcategoryBag();
        keyedReference[] idRefs = _findBusiness.getidentifierBag();            

        if ((catRefs != null) && (catRefs.length > 0))
        {
            if (isDefined("combineCategoryBags") || 
                isDefined("serviceSubset"))
            {
                 _includeServiceSearch = true;
            } 
            _includeKeyedRefs = true;
        } 

        
        if ((idRefs != null) && (idRefs.length > 0))
        {
            _includeKeyedRefs = true;
        }

        String[] tmodels = _findBusiness.gettModelBag();
        if ((tmodels != null) && (tmodels.length > 0))
        {
            _includeTModels = true;
        }
    
        discoveryURL[] urls = _findBusiness.getdiscoveryURLs();
        if ((urls != null) && (urls.length > 0))
        {
            _includeDiscovery = true;
        }
    
        // "b" matches the alias given to bus_ent in the select built by the constructor.
        _tableAlias = "b";
    }
}
