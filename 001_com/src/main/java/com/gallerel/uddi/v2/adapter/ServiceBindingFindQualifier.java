/*
 * Builds the SQL for a find_binding request: distinct binding keys and modification dates for one
 * service, optionally limited to bindings whose tmodel_info rows match the request's tModel bag.
 * init validates the request and sets _includeTModels before the constructor assembles the query
 * into _sqlClause. getSortClause replaces the inherited ordering with modification-date order.
 */
package com.gallerel.uddi.v2.adapter;

import com.gallerel.persist.jdbc.JdbcHelper;
import com.gallerel.uddi.v2.infomodel.find_binding;
import com.gallerel.uddi.v2.service.UDDIFaultException;

/**
 * Qualification class for a 'find_binding' element.
 * 
 */
public class ServiceBindingFindQualifier extends FindQualifier
{
  private find_binding _findBinding   = null;


  /**
   * 
   * @param findBinding
   * @throws UDDIFaultException
   */
   public ServiceBindingFindQualifier(find_binding findBinding)
   throws UDDIFaultException
   {
       super(null, findBinding.getfindQualifiers());
       _findBinding = findBinding;
       // init must run before the query is built: it sets _includeTModels, which adds both the
       // extra table and the tModel condition.
       init();
       
       StringBuffer sb = new StringBuffer("select distinct b.binding_pk, b.modified from binding b ");
       
       if(_includeTModels)
           sb.append(", tmodel_info ti ");
       
       sb.append("where ");
       sb.append("b.service_fk=").append(JdbcHelper.escape(_findBinding.serviceKey, false, true));
       
       if(_includeTModels)
       {
           sb.append(" and ");
           // makeTModelClause receives the join condition that ties tmodel_info rows to the
           // binding alias b.
           sb.append(makeTModelClause(_findBinding.gettModelBag(), " ti.binding_fk=b.binding_pk "));
       }
       
       getSortClause(sb);
       _sqlClause = sb.toString();
   }
   
   protected void getSortClause(StringBuffer sb)
   {
       // When neither qualifier 9 nor 10 is set, ascending modification date is the default.
       sb.append(" order by ");

       // qualifiers 9 and 10 select ascending and descending modification date order
       if(!isSet(9) && !isSet(10))
           sb.append("b.modified asc");
       else
       {
           if(isSet(9))
               sb.append("b.modified asc");
           
           if(isSet(10))
               sb.append("b.modified desc");
       }
   }
   
   /**
    * <p>
    * Do a check on the find and initialize qualifiers.
    * </p>
    * 
    * @throws UDDIFaultException
    */
   protected void init()
   throws UDDIFaultException
   {
       //
       //  Make sure we have any necessary qualifier links set
       //
       String[] tmodels = _findBinding.gettModelBag();
       
       // An empty bag counts as a missing one, so no tModel join is added.
       if(tmodels != null && tmodels.length > 0)
           _includeTModels = true;
       
       String serv_key = _findBinding.serviceKey; 
       if (serv_key == null || serv_key.length()==0)
        throw new UDDIFaultException(10210, 
        "Missing required businessKey from find_service");

       // These four qualifiers are rejected with fault 10210; the binding query selects no name
       // column to sort on.
       if(isDefined("combineCategoryBags") || isDefined("serviceSubset") || 
          isDefined("sortByNameAsc") || isDefined("sortByNameDesc"))
           throw new UDDIFaultException(
               10210,
           "Illegal findQualifier passed to find_binding. combineCategoryBags, serviceSubset" +
           "sortByNameAsc, and sortByNameDesc are not allowed for binding queries.");
       
   }
}
