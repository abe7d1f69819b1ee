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
create table xdi_trading_partners (
  tp_id bigint not null primary key,
  name varchar(64) not null)
;
insert into xdi_trading_partners values (1, 'examplecorp')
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
