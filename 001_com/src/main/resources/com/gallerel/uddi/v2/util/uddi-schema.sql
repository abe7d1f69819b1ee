-- UDDI v2 registry tables, as the uddi.v2.adapter readers and writers use them.
-- Run once with com.gallerel.persist.jdbc.SQLProcessor before the registry is used.
CREATE TABLE bus_ent (bus_key_pk VARCHAR(64) PRIMARY KEY, auth_name VARCHAR(255), name VARCHAR(255), description VARCHAR(1024), modified TIMESTAMP);
CREATE TABLE service (serv_key_pk VARCHAR(64) PRIMARY KEY, bus_key_fk VARCHAR(64), name VARCHAR(255), description VARCHAR(1024), modified TIMESTAMP, auth_name VARCHAR(255));
CREATE TABLE binding (binding_pk VARCHAR(64) PRIMARY KEY, description VARCHAR(1024), service_fk VARCHAR(64), access_point VARCHAR(1024), access_url_type VARCHAR(32), host_redir_fk VARCHAR(64), modified TIMESTAMP, auth_name VARCHAR(255));
CREATE TABLE tmodel (tmodel_key_pk VARCHAR(64) PRIMARY KEY, auth_name VARCHAR(255), operator VARCHAR(255), name VARCHAR(255), description VARCHAR(1024), overview_desc VARCHAR(1024), overview_url VARCHAR(1024), hidden SMALLINT, modified TIMESTAMP);
CREATE TABLE tmodel_info (binding_fk VARCHAR(64), tmodel_fk VARCHAR(64), description VARCHAR(1024), overview_desc VARCHAR(1024), overview_url VARCHAR(1024), instance_params VARCHAR(1024));
CREATE TABLE name (oid_pk VARCHAR(64), value_ VARCHAR(255), type SMALLINT, guid_fk VARCHAR(64), lang VARCHAR(32));
CREATE TABLE description (oid_pk VARCHAR(64), value_ VARCHAR(1024), type SMALLINT, guid_fk VARCHAR(64), lang VARCHAR(32));
CREATE TABLE contact (contact_key_pk VARCHAR(64), bus_ent_fk VARCHAR(64), use_type VARCHAR(255), description VARCHAR(1024), person_name VARCHAR(255));
CREATE TABLE phone (contact_fk VARCHAR(64), bus_ent_fk VARCHAR(64), use_type VARCHAR(255), phone VARCHAR(64));
CREATE TABLE email (contact_fk VARCHAR(64), bus_ent_fk VARCHAR(64), use_type VARCHAR(255), email VARCHAR(255));
CREATE TABLE address (address_key_pk VARCHAR(64), contact_fk VARCHAR(64), bus_ent_fk VARCHAR(64), use_type VARCHAR(255), sort_code VARCHAR(64), tmodel_fk VARCHAR(64));
CREATE TABLE address_line (address_fk VARCHAR(64), bus_ent_fk VARCHAR(64), key_value VARCHAR(255), key_name VARCHAR(255), line VARCHAR(255));
CREATE TABLE discovery (bus_ent_fk VARCHAR(64), url VARCHAR(1024), use_type VARCHAR(255));
CREATE TABLE keyed_ref (parent_fk VARCHAR(64), ref_type SMALLINT, owner_type SMALLINT, tmodel_fk VARCHAR(64), name VARCHAR(255), value_ VARCHAR(255));
CREATE TABLE keyed_ref_assoc (ref_type SMALLINT, service_fk VARCHAR(64), entity_fk VARCHAR(64), tmodel_fk VARCHAR(64), keyed_ref_fk VARCHAR(64));
CREATE TABLE pub_assert (assert_pk VARCHAR(64), source_bus_ent_fk VARCHAR(64), target_bus_ent_fk VARCHAR(64), auth_name VARCHAR(255), complete SMALLINT);
