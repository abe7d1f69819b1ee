/*
 * Builds the SQL for a find_relatedBusinesses request: the businesses targeted by complete
 * assertions from the given business key, with their name column, description and modification
 * date. The result can be narrowed to assertions that carry one given keyed reference. The
 * constructor runs init to validate the request and set the join flag, then assembles the query
 * into _sqlClause using the inherited name-column and sort helpers.
 */
package com.gallerel.uddi.v2.adapter;

import com.gallerel.persist.jdbc.JdbcHelper;
import com.gallerel.uddi.v2.infomodel.find_relatedBusinesses;
import com.gallerel.uddi.v2.infomodel.keyedReference;
import com.gallerel.uddi.v2.service.UDDIFaultException;

/**
 * Represents a set of find qualifiers and a the businesses identified in find_relatedBusinesses
 * element.
 *  
 */
public class RelatedBusinessFindQualifier extends FindQualifier
{
  private find_relatedBusinesses _findRelBus    = null;
  private boolean _includeKeyedReference        = false;
  
   /**
    * @param findRelBusiness
    */
   public RelatedBusinessFindQualifier(find_relatedBusinesses findRelBusiness)
   throws UDDIFaultException
   {
       super(null, findRelBusiness.getfindQualifiers());
       // The request is stored before init runs, because init reads it.
       _findRelBus = findRelBusiness;
       init();
       
       StringBuffer sb = new StringBuffer("select a.assert_pk, a.target_bus_ent_fk, ");
       sb.append(getNameColumn()).append(", b.description, b.modified from pub_assert a, bus_ent b, name n ");
       
       if(_includeKeyedReference)
           sb.append(", keyed_ref k ");
       
       // Only rows with complete=1 match, so an assertion without its reverse yields no related
       // business; every value taken from the request passes through JdbcHelper.escape first.
       sb.append("where n.guid_fk = b.bus_key_pk and a.source_bus_ent_fk=")
         .append(JdbcHelper.escape(_findRelBus.getbusinessKey(), false, true)).append(" and a.target_bus_ent_fk=b.bus_key_pk and a.complete=1 ");
       
       if(_includeKeyedReference)
       {
           keyedReference keyRef = _findRelBus.getkeyedReference();
           
           // Matches keyed references of owner type 3 whose parent is the assertion key, the type
           // and key PublisherAssertionWriter uses when saving them.
           sb.append(" and k.name=")
             .append(JdbcHelper.escape(keyRef.keyName, false, true))
             .append(" and k.value_=")
             .append(JdbcHelper.escape(keyRef.keyValue, false, true))
             .append(" and k.tmodel_fk=")
             .append(JdbcHelper.escape(keyRef.tModelKey, false, true))
             .append(" and k.owner_type=")
             .append(3)
             .append(" and k.parent_fk = a.assert_pk");
       }
       
       getSortClause(sb);
       _sqlClause = sb.toString();
   }
   
   protected void init()
   throws UDDIFaultException
   {
       if(_findRelBus.getkeyedReference() != null)
           _includeKeyedReference = true;
       
       String bus_key = _findRelBus.getbusinessKey();
       
       if(bus_key == null || bus_key.length() == 0)
           throw new UDDIFaultException(10210,
           "Missing valid business entity key for the related businesses find.");
       
       _tableAlias = "b";
   }
}
