-- Schema of the integration server's database, in HSQLDB's dialect.
-- Run it with com.gallerel.services.persistence.tools.RunScript <this file>.
-- The Oracle packages the code calls ({call PKG.proc(...)}) are schemas holding the procedures.

drop procedure if exists dm.adaptorAddDoc
;
drop procedure if exists xsl.insert_xslconversion_document
;
drop schema if exists dm cascade
;
drop schema if exists xsl cascade
;
@@DROP dm_doc_version_content
@@DROP ds_instances
@@DROP data_sources
@@DROP xdi_tp_transaction_types
@@DROP xdi_trading_partners
@@DROP xdi_transaction_mst
@@DROP xdi_cred_mapping
@@DROP xdi_cert_info
@@DROP xdi_impexp_mapping
@@DROP xdi_server_constants
@@DROP auth_user_group
@@DROP auth_user
@@DROP dm_mailbox
@@DROP dm_db
@@DROP xdi_xsl_conversions
@@DROP xdi_templates
drop schema if exists dbms_lob cascade
;
create schema dbms_lob
;
create function dbms_lob.getLength(lob blob) returns bigint return octet_length(lob)
;

create table xdi_templates (
  template_id bigint not null primary key,
  transaction_type varchar(64),
  transaction_version varchar(32),
  transaction_name varchar(64),
  content blob)
;
insert into xdi_templates (template_id, transaction_type, transaction_version, transaction_name, content)
  values (1, 'PO', '1.0', 'PurchaseOrder', X'3C74656D706C617465206E616D653D2250757263686173654F72646572222076657273696F6E3D22312E30223E3C6669656C64206E616D653D226F726465724E756D626572222F3E3C2F74656D706C6174653E')
;
create table xdi_xsl_conversions (
  name varchar(64) not null primary key,
  document blob)
;
insert into xdi_xsl_conversions (name, document) values ('po2order', X'3C3F786D6C2076657273696F6E3D22312E30223F3E0A3C78736C3A7374796C6573686565742076657273696F6E3D22312E302220786D6C6E733A78736C3D22687474703A2F2F7777772E77332E6F72672F313939392F58534C2F5472616E73666F726D223E3C78736C3A74656D706C617465206D617463683D222F223E3C6F726465722F3E3C2F78736C3A74656D706C6174653E3C2F78736C3A7374796C6573686565743E')
;
create table dm_db (
  db_id bigint not null primary key,
  db_name varchar(64) not null,
  description varchar(255),
  allow_backup char(1),
  date_created date,
  created_by varchar(64),
  last_update_at date,
  mailbox_count int default 0)
;
insert into dm_db values (1, 'examplecorp', 'Example repository', 'Y', current_date, 'admin', current_date, 1)
;
create table dm_mailbox (
  mailbox_id bigint not null primary key,
  db_id bigint not null,
  mailbox_name varchar(64) not null)
;
insert into dm_mailbox values (1, 1, 'mailbox')
;
create table auth_user (
  user_id varchar(64) not null primary key,
  user_name varchar(128),
  password varchar(64),
  tp_id varchar(32))
;
create table auth_user_group (
  user_id varchar(64) not null,
  group_id varchar(64) not null)
;
create table xdi_impexp_mapping (
  mailbox_id bigint not null,
  trans_id varchar(32),
  url varchar(255),
  direction char(1))
;
create table xdi_server_constants (
  last_export_versionid bigint,
  last_export_date date)
;
create table xdi_cert_info (
  cert_id varchar(64) not null primary key,
  cert_desc varchar(512),
  cert_der blob,
  cred_pkcs12 blob,
  cred_pem blob)
;
create table xdi_cred_mapping (
  cert_id varchar(64) not null,
  cert_usage integer not null)
;
create table xdi_transaction_mst (
  transaction_id bigint not null primary key,
  transaction_type varchar(64),
  version varchar(32),
  transaction_name varchar(64))
;
insert into xdi_transaction_mst values (1, 'PO', '1.0', 'PurchaseOrder')
;
create table xdi_tp_transaction_types (
  tp_id bigint not null,
  transaction_id bigint not null,
  mailbox_id bigint,
  direction char(1))
;
insert into auth_user values ('admin', 'Administrator', null, '1')
;
insert into xdi_tp_transaction_types values (1, 1, 1, 'I')
;
drop sequence if exists ds_id_seq
;
create sequence ds_id_seq start with 1
;
create table data_sources (
  ds_id bigint not null primary key,
  ds_type int default 0,
  ds_name varchar(255),
  ds_description varchar(255),
  external_id varchar(255),
  data_encoding varchar(32),
  originator bigint,
  owner varchar(64),
  ds_content blob,
  date_created timestamp,
  last_update timestamp)
;
create table ds_instances (
  ds_id bigint not null,
  mailbox_id bigint,
  transaction_id bigint,
  to_tp_id bigint,
  proc_eng_id varchar(64),
  proc_id bigint,
  direction char(1))
;
create table dm_doc_version_content (
  version_id bigint not null primary key,
  length bigint,
  signature varchar(255),
  version_content blob)
;
create trigger dm_doc_version_content_ds after insert on dm_doc_version_content
  referencing new row as n for each row
  update data_sources set ds_content = n.version_content where ds_id = n.version_id
;
create schema dm
;
create schema xsl
;
@@KEEP-SEMI
create procedure dm.adaptorAddDoc(in p_mailbox_id bigint, in p_length int, in p_name varchar(255),
    in p_trans_id bigint, out p_version_id numeric(19), out p_code numeric(10), out p_msg varchar(255))
  modifies sql data
begin atomic
  declare v_id bigint;
  set v_id = next value for public.ds_id_seq;
  insert into public.data_sources (ds_id, ds_type, ds_name, owner, date_created)
    values (v_id, 0, p_name, 'admin', current_timestamp);
  insert into public.ds_instances (ds_id, mailbox_id, transaction_id, direction)
    values (v_id, p_mailbox_id, p_trans_id, 'I');
  set p_version_id = v_id;
  set p_code = 0;
end
/
create procedure xsl.insert_xslconversion_document(in p_name varchar(64), out p_doc blob,
    out p_code numeric(10), out p_msg varchar(255))
  modifies sql data
begin atomic
  declare v_empty varbinary(16) default X'';
  insert into public.xdi_xsl_conversions (name, document) values (p_name, v_empty);
  set p_doc = (select document from public.xdi_xsl_conversions where name = p_name);
  set p_code = 0;
end
/
@@DROP-SEMI

-- Trading partners (tp.TPStorage), their business protocols, transports, settings and
-- certificates (xdiserver.security.DBCertificateManager). The partner storage numbers rows from
-- sequences as "select seq.nextval from dual", which HSQLDB reads in its Oracle syntax mode.
set database sql syntax ora true
;
@@DROP xdi_cert_tp_mapping
@@DROP name_value_pairs
@@DROP transports
@@DROP tp_bp
@@DROP xdi_trading_partners
drop sequence tp_id_seq if exists
;
drop sequence tp_bp_seq if exists
;
drop sequence transports_seq if exists
;
drop sequence nv_pair_seq if exists
;
create sequence tp_id_seq start with 100
;
create sequence tp_bp_seq start with 100
;
create sequence transports_seq start with 100
;
create sequence nv_pair_seq start with 100
;
create table xdi_trading_partners (
  tp_id bigint not null primary key,
  name varchar(64) not null,
  internal_code varchar(255),
  org_type varchar(64),
  description varchar(255),
  erp varchar(64),
  spreadsheet varchar(64),
  enabled char(1),
  creation_date date,
  created_by varchar(64),
  last_update_date date,
  last_updated_by varchar(64),
  status varchar(64),
  status_date date,
  contact_name varchar(128),
  contact_phone varchar(64),
  contact_fax varchar(64),
  contact_email varchar(128),
  parent_vendor_name varchar(128),
  parent_vendor_id varchar(64),
  ship_to_address varchar(255),
  bill_to_address varchar(255),
  num_sites bigint,
  b2b_software varchar(64),
  msg_broker varchar(64),
  middleware varchar(64),
  database varchar(64),
  app_server varchar(64),
  legacy_system varchar(64),
  browser varchar(64))
;
create table tp_bp (
  tp_bp_id bigint not null primary key,
  tp_id bigint not null,
  tp_name varchar(64),
  bp_name_version varchar(64),
  id_to_use bigint)
;
create table transports (
  transport_id bigint not null primary key,
  tp_bp_id bigint not null,
  protocol_name varchar(64),
  transport_address varchar(255))
;
create table name_value_pairs (
  nv_id bigint not null primary key,
  tp_id bigint,
  tp_bp_id bigint,
  transport_id bigint,
  name varchar(128),
  value varchar(1024))
;
create table xdi_cert_tp_mapping (
  cert_id varchar(64) not null,
  tp_id bigint not null,
  cert_usage integer not null,
  transport_id bigint)
;
insert into xdi_trading_partners (tp_id, name) values (1, 'examplecorp')
;
