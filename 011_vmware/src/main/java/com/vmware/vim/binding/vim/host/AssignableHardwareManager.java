/*
 * Declares the remote interface for a host's assignable-hardware settings: two read-only
 * properties and three operations, all void methods that hand their outcome to a trailing Future
 * argument. Every member except updateConfig needs the System.Read privilege. updateConfig is the
 * only member that changes state, needs Host.Config.Settings and can fail with HostConfigFault.
 */
package com.vmware.vim.binding.vim.host;

import com.vmware.vim.binding.vim.version.v7_0;
import com.vmware.vim.binding.vim.vm.DynamicPassthroughInfo;
import com.vmware.vim.binding.vmodl.Binary;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.faults;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.privilege;
import com.vmware.vim.binding.vmodl.readonly;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;

/**
 * Managed object binding for the host's assignable hardware (device
 * passthrough) configuration.
 */
@fullyQualifiedVmodlName("vim.host.AssignableHardwareManager")
@managed
@versionClass(v7_0.class)
@wsdlName("HostAssignableHardwareManager")
public interface AssignableHardwareManager extends ManagedObject {

   /**
    * Reads the <code>binding</code> property.
    */
   @readonly
   @name("binding")
   @privilege("System.Read")
   @versionClass(v7_0.class)
   @optional
   @list
   void getBinding(@optional Future<AssignableHardwareBinding[]> result);

   /**
    * Reads the <code>config</code> property.
    */
   @readonly
   @name("config")
   @privilege("System.Read")
   @versionClass(v7_0.class)
   void getConfig(Future<AssignableHardwareConfig> result);

   /**
    * Takes no input and delivers a single Binary value through the Future.
    */
   @versionClass(v7_0.class)
   @wsdlName("DownloadDescriptionTree")
   @privilege("System.Read")
   void downloadDescriptionTree(Future<Binary> result);

   @versionClass(v7_0.class)
   @wsdlName("RetrieveDynamicPassthroughInfo")
   @privilege("System.Read")
   @list
   void retrieveDynamicPassthroughInfo(@optional @list Future<DynamicPassthroughInfo[]> result);

   /**
    * Applies the whole AssignableHardwareConfig passed in and signals only completion through
    * Future<Void>, with HostConfigFault as the declared failure.
    */
   @versionClass(v7_0.class)
   @wsdlName("UpdateAssignableHardwareConfig")
   @privilege("Host.Config.Settings")
   @faults("HostConfigFault")
   void updateConfig(
           @name("config")
           @versionClass(v7_0.class)
           AssignableHardwareConfig config,
           Future<Void> result);
}
