package com.gallerel.uddi.v2.adapter;

import com.gallerel.uddi.v2.infomodel.find_service;
import com.gallerel.uddi.v2.infomodel.keyedReference;
import com.gallerel.uddi.v2.service.UDDIFaultException;

/**
 * Builds the SQL for find_service from the name list, category bag, tModel bag and optional
 * business key; the finished query is left in _sqlClause.
 */
public class ServiceFindQualifier extends FindQualifier {

  public ServiceFindQualifier( find_service findService )
      throws UDDIFaultException {
    super( findService.getname(), findService.getfindQualifiers() );
    _findService = findService;
    // init must run before the SQL is built, because it sets the include flags and table alias
    // that every clause below reads.
    init();

    StringBuffer sb = new StringBuffer( "select distinct s.serv_key_pk, s.bus_key_fk, " );
    sb.append( getNameColumn() ).append( ", s.modified from service s, name n " );

    // optional keyedReference(category bag) search
    if ( _includeKeyedRefs ) {
      sb.append( ", keyed_ref kr " );
    }

    // optional tModels( tModel bag ) search
    if ( _includeTModels ) {
      sb.append( ", binding b, tmodel_info ti " );
    }

    sb.append( " where n.guid_fk = s.serv_key_pk " );

    // The leading "and" is written only when at least one condition follows, so the where clause
    // never ends on a bare connector.
    if ( _singleBusinessSearch || _includeNames || _includeKeyedRefs
         || _includeTModels ) {
      sb.append( "and " );
    }
    if ( _singleBusinessSearch ) {
      // quotes are doubled so the key stays inside the SQL literal
      sb.append( "s.bus_key_fk = '" ).append( _findService.businessKey.replace( "'", "''" ) ).append(
          "' " );
      // A second AND is needed only when another condition follows the business key condition.
      if ( _includeNames || _includeKeyedRefs || _includeTModels ) {
        sb.append( "AND " );
      }
    }
    if ( _includeNames ) {
      sb.append( makeNamesExpression( _findService.getname() ) );
    }

    String join_clause = null;

    // This section is for doing the tModel bag search if present
    if ( _includeTModels ) {
      // if names search is already in process, then append connector first.
      if ( _includeNames ) {
        sb.append( makeConnector() );
      }
      join_clause = " b.service_fk=s.serv_key_pk and ti.binding_fk=b.binding_pk ";

      sb.append( makeTModelClause( _findService.gettModelBag(), join_clause ) );
    }

    // This section is for doing the keyedReference match.
    if ( _includeKeyedRefs ) {
      // if names or TModels (categories) search is already
      // in process, then we need to append a connector
      if ( _includeNames || _includeTModels ) {
        sb.append( makeConnector() );
      }

      // in the where clause, the parent_fk in keyed_ref table relates to the pk in the parent table
      join_clause = "( (( s.serv_key_pk = kr.parent_fk )and(kr.ref_type = '1')and(kr.owner_type='1')) AND (";
      sb.append( makeKeyedReferenceClause( _findService.getcategoryBag(),
          join_clause, (short) 1,
          (short) 1 ) );
    }

    getSortClause( sb );

    _sqlClause = sb.toString();
  }

  protected void init() throws UDDIFaultException {
    keyedReference[] catRefs = _findService.getcategoryBag();
    if ( catRefs != null && catRefs.length > 0 ) {
      _includeKeyedRefs = true;
    }

    String[] tmodels = _findService.gettModelBag();
    if ( tmodels != null && tmodels.length > 0 ) {
      _includeTModels = true;
    }

    // An empty business key is treated the same as a null one: no business restriction.
    _singleBusinessSearch = (_findService.businessKey != null && _findService.businessKey.length() > 0);

    // These qualifiers are rejected with fault 10210 before any SQL is built.
    if ( isDefined( "combineCategoryBags" )
         || isDefined( "serviceSubset" ) ) {
      throw new UDDIFaultException( 10210,
          "Illegal findQualifier passed to find_service. combineCategoryBags, serviceSubset are not allowed for service queries." );
    }
    _tableAlias = "s";
  } // END init

  private find_service _findService = null;
  // are we searching for a service within a single business?

  private boolean _singleBusinessSearch = true;

} // END ServiceFindQualifier
