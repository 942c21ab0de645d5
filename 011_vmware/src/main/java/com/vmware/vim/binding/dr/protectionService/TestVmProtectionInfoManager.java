/*
 * Declares the remote interface of a managed object that handles test-VM protection records
 * through seven operations. create, get, delete, deleteFromMemoryOnly and QueryVmNetworks are
 * keyed by a VirtualMachine reference, retrieve is keyed by a vmx path plus a Datastore reference,
 * and list takes no key. Every operation returns void and reports through its trailing Future
 * parameter, which the @managedObjectType annotation ties to a Task reference, so callers read the
 * outcome from that future rather than from a return value. Each method carries @task and the
 * System.Anonymous privilege.
 */
package com.vmware.vim.binding.dr.protectionService;

import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.faults;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.map;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.privilege;
import com.vmware.vim.binding.vmodl.task;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;

@fullyQualifiedVmodlName("dr.protectionService.TestVmProtectionInfoManager")
@managed
@versionClass(com.vmware.vim.binding.dr.version.version0.class)
@wsdlName("DrProtectionServiceTestVmProtectionInfoManager")
public interface TestVmProtectionInfoManager extends ManagedObject {

   /**
    * Lists two protection kinds, sppg and vmpg, as enum constants for callers.
    */
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   @wsdlName("DrProtectionServiceTestVmProtectionInfoManagerProtectionType")
   public static enum ProtectionType {
      sppg,
      vmpg
   }

   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   @wsdlName("DrTestVmProtectionInfoManagerCreate_Task")
   @privilege("System.Anonymous")
   @task
   @faults({"InvalidArgument", "DrFaultNotFound"})
   void create(
         @name("vm")
         @versionClass(com.vmware.vim.binding.dr.version.version0.class)
         @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
         ManagedObjectReference vm,
         @name("protectionType")
         @versionClass(com.vmware.vim.binding.dr.version.version0.class)
         String protectionType,
         @managedObjectType("com.vmware.vim.binding.vim.Task")
         Future<ManagedObjectReference> task
   ) ;

   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   @wsdlName("DrTestVmProtectionInfoManagerGet_Task")
   @privilege("System.Anonymous")
   @task
   @faults({"InvalidArgument", "DrFaultNotFound"})
   void get(
         @name("vm")
         @versionClass(com.vmware.vim.binding.dr.version.version0.class)
         @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
         ManagedObjectReference vm,
         @managedObjectType("com.vmware.vim.binding.vim.Task")
         Future<ManagedObjectReference> task
   ) ;

   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   @wsdlName("DrTestVmProtectionInfoManagerDelete_Task")
   @privilege("System.Anonymous")
   @task
   @faults({"InvalidArgument", "DrFaultNotFound"})
   void delete(
         @name("vm")
         @versionClass(com.vmware.vim.binding.dr.version.version0.class)
         @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
         ManagedObjectReference vm,
         @managedObjectType("com.vmware.vim.binding.vim.Task")
         Future<ManagedObjectReference> task
   ) ;

   /**
    * Has the same parameters, privilege and declared faults as delete; only the method name and
    * wire name differ.
    */
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   @wsdlName("DrTestVmProtectionInfoManagerDeleteFromMemoryOnly_Task")
   @privilege("System.Anonymous")
   @task
   @faults({"InvalidArgument", "DrFaultNotFound"})
   void deleteFromMemoryOnly(
         @name("vm")
         @versionClass(com.vmware.vim.binding.dr.version.version0.class)
         @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
         ManagedObjectReference vm,
         @managedObjectType("com.vmware.vim.binding.vim.Task")
         Future<ManagedObjectReference> task
   ) ;

   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   @wsdlName("DrTestVmProtectionInfoManagerList_Task")
   @privilege("System.Anonymous")
   @task
   @map
   void list(
         @managedObjectType("com.vmware.vim.binding.vim.Task")
         Future<ManagedObjectReference> task
   ) ;

   /**
    * Identifies the VM by its vmx path and a Datastore reference instead of a VM reference, and
    * declares only DrFaultNotFound.
    */
   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   @wsdlName("DrTestVmProtectionInfoManagerRetrieve_Task")
   @privilege("System.Anonymous")
   @task
   @faults({"DrFaultNotFound"})
   void retrieve(
         @name("vmxPath")
         @versionClass(com.vmware.vim.binding.dr.version.version0.class)
         String vmxPath,
         @name("datastore")
         @versionClass(com.vmware.vim.binding.dr.version.version0.class)
         @managedObjectType("com.vmware.vim.binding.vim.Datastore")
         ManagedObjectReference datastore,
         @managedObjectType("com.vmware.vim.binding.vim.Task")
         Future<ManagedObjectReference> task
   ) ;

   @versionClass(com.vmware.vim.binding.dr.version.version0.class)
   @wsdlName("DrTestVmProtectionInfoManagerQueryVmNetworks_Task")
   @privilege("System.Anonymous")
   @task
   @map
   @faults({"InvalidArgument","DrFaultNotFound"})
   void QueryVmNetworks(
         @name("vm")
         @versionClass(com.vmware.vim.binding.dr.version.version0.class)
         @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
         ManagedObjectReference vm,
         @managedObjectType("com.vmware.vim.binding.vim.Task")
         Future<ManagedObjectReference> task
   ) ;
}
