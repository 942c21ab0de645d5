/*
 * Declares the base remote-site interface that HmsServer extends. It offers a read-only serverInfo
 * property and two queries for replication capabilities: one for the site as a whole and one for a
 * given set of virtual machines. Each call returns void and hands its result to its Future
 * argument, and all three need the Hms View privilege.
 */
package com.vmware.vim.binding.hms.remote;

import com.vmware.vim.binding.hms.ReplicationCapabilities;
import com.vmware.vim.binding.hms.ReplicationCapabilitiesKeyedValue;
import com.vmware.vim.binding.hms.version.version7;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.internal;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.map;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.privilege;
import com.vmware.vim.binding.vmodl.readonly;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;

/**
 * Members here are inherited by every extending interface, so changing a signature changes
 * HmsServer as well.
 */
@fullyQualifiedVmodlName("hms.remote.RemoteSite")
@managed
@internal
@wsdlName("HmsRemoteSite")
@versionClass(version7.class)
public interface RemoteSite extends ManagedObject {
   // Managed object's properties
   
   @privilege("HmsRemote.com.vmware.vcHms.Hms.View")
   @readonly
   @name("serverInfo")
   @versionClass(version7.class)
   void getServerInfo(Future<RemoteServerInfo> _returnval_);
   
   // Managed object's Methods
   
   @wsdlName("HmsRemoteSiteGetReplicationCapabilities")
   @internal
   @privilege("HmsRemote.com.vmware.vcHms.Hms.View")
   @versionClass(version7.class)
   void getReplicationCapabilities(Future<ReplicationCapabilities> _returnval_);
   
   @list
   @wsdlName("HmsRemoteSiteGetVmReplicationCapabilities")
   @internal
   @privilege("HmsRemote.com.vmware.vcHms.Hms.View")
   @versionClass(version7.class)
   void getVmReplicationCapabilities(
         @name("vms") @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine") @map @versionClass(version7.class) ManagedObjectReference[] vms,
         @list Future<ReplicationCapabilitiesKeyedValue[]> _returnval_);
   
}
