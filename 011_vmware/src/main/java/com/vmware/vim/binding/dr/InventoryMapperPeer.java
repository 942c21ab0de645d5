package com.vmware.vim.binding.dr;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.faults;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.map;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.privilege;
import com.vmware.vim.binding.vmodl.readonly;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;

/**
 * <p>
 * This inteface provides methods to handle only one way mappings. Primary site
 * specifies only "protectedXxx" mapped to "destinationXxx".
 * </p>
 */
@fullyQualifiedVmodlName("dr.InventoryMapperPeer")
@managed
@versionClass(version0.class)
@wsdlName("DrInventoryMapperPeer")
public interface InventoryMapperPeer extends InventoryMapperBase {
   /**
    * <p>The remote inventory mapper used to complete unknown mappings.
    * </p>
    */
   @readonly
   @name("peer")
   @privilege("System.View")
   @versionClass(version0.class)
   @managedObjectType("com.vmware.vim.binding.dr.InventoryMapper")
   public void getPeer(@managedObjectType("com.vmware.vim.binding.dr.InventoryMapper") Future<ManagedObjectReference> _futureReturnValue );
   
   /**
    * <p>Mapping of a folder from the primary site to the secondary site.
    * </p>
    */
   @readonly
   @name("placeholderFolderMappings")
   @privilege("System.View")
   @versionClass(version0.class)
   @optional
   @list
   public void getPlaceholderFolderMappings(@optional final Future<InventoryMapperBase.PlaceholderFolderMapping[]> _futureReturnValue);
   
   /**
    * <p>Mapping of a network from the primary site to the secondary site.
    * </p>
    */
   @readonly
   @name("placeholderNetworkMappings")
   @privilege("System.View")
   @versionClass(version0.class)
   @optional
   @list
   public void getPlaceholderNetworkMappings(@optional final Future<InventoryMapperBase.PlaceholderNetworkMapping[]> _futureReturnValue);
   
   /**
    * <p>Mapping of a resourcePool from the primary site to the secondary site.
    * </p>
    */
   @readonly
   @name("placeholderResourcePoolMappings")
   @privilege("System.View")
   @versionClass(version0.class)
   @optional
   @list
   public void getPlaceholderResourcePoolMappings(@optional final Future<InventoryMapperBase.PlaceholderResourcePoolMapping[]> _futureReturnValue);
   
   /**
    * <p>Mapping of a storage profile from the primary site to the secondary
    * site.
    * </p>
    */
   @readonly
   @name("placeholderStorageProfileMappings")
   @privilege("System.View")
   @versionClass(version0.class)
   @optional
   @list
   public void getPlaceholderStorageProfileMappings(@optional final Future<InventoryMapperBase.PlaceholderStorageProfileMapping[]> _futureReturnValue);
   
   /**
    * <p>Add folder mapping for one direction of protection of virtual machines.
    * </p>
    */
   @versionClass(version0.class)
   @wsdlName("CompletePlaceholderFolderMapping")
   @privilege("VcDr.InventoryMapper.com.vmware.vcDr.Edit")
   @faults({"InvalidArgument", "DrFaultInvalidSecondaryFolder", "DrFaultUnknownSecondaryFolder", "AlreadyExists"})
   public void completePlaceholderFolderMapping(
        @name("protectedFolder") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.vim.Folder") ManagedObjectReference protectedFolder,
        @name("destinationFolder") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.vim.Folder") ManagedObjectReference destinationFolder,
        Future<Void> _futureReturnValue
   );

   /**
    * <p>Add network mapping for one direction of protection of virtual
    * machines.
    * </p>
    */
   @versionClass(version0.class)
   @wsdlName("CompletePlaceholderNetworkMapping")
   @privilege("VcDr.InventoryMapper.com.vmware.vcDr.Edit")
   @faults({"InvalidArgument", "DrFaultUnknownSecondaryNetwork", "DrFaultInvalidSecondaryNetwork", "AlreadyExists"})
   public void completePlaceholderNetworkMapping(
        @name("protectedNetwork") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.vim.Network") ManagedObjectReference protectedNetwork,
        @name("destinationNetwork") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.vim.Network") ManagedObjectReference destinationNetwork,
        Future<Void> _futureReturnValue
   );

   /**
    * <p>Add a mapping from resource pool or vApp on the primary site to
    * on the recovery site.
    * </p>
    */
   @versionClass(version0.class)
   @wsdlName("CompletePlaceholderResourcePoolMapping")
   @privilege("VcDr.InventoryMapper.com.vmware.vcDr.Edit")
   @faults({"InvalidArgument", "DrFaultUnknownSecondaryResourcePool", "DrFaultCannotFetchRootResourcePool", "AlreadyExists"})
   public void completePlaceholderResourcePoolMapping(
        @name("protectedPool") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.vim.ResourcePool") ManagedObjectReference protectedPool,
        @name("destinationPool") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.vim.ResourcePool") ManagedObjectReference destinationPool,
        Future<Void> _futureReturnValue
   );

   /**
    * <p>Add a mapping from policy on the primary site to on the recovery site.
    * </p>
    */
   @versionClass(version0.class)
   @wsdlName("CompletePlaceholderStorageProfileMapping")
   @privilege("VcDr.InventoryMapper.com.vmware.vcDr.Edit")
   @faults({"InvalidArgument", "DrFaultUnknownSecondaryStorageProfile", "AlreadyExists"})
   public void completePlaceholderStorageProfileMapping(
        @name("protectedSpId") @versionClass(version0.class) String protectedSpId,
        @name("destinationSp") @versionClass(version0.class) InventoryMapperBase.StorageProfile destinationSp,
        Future<Void> _futureReturnValue
   );

   /**
    * <p>Removes a mapping of a folder from the primary to secondary site if
    * found.
    * </p>
    */
   @versionClass(version0.class)
   @wsdlName("RemovePlaceholderFolderMapping")
   @privilege("VcDr.InventoryMapper.com.vmware.vcDr.Edit")
   public void removePlaceholderFolderMapping(
        @name("protectedFolder") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.vim.Folder") ManagedObjectReference protectedFolder,
        Future<Void> _futureReturnValue
   );

   /**
    * <p>Removes a mapping of a network from the primary to secondary site if
    * found.
    * </p>
    */
   @versionClass(version0.class)
   @wsdlName("RemovePlaceholderNetworkMapping")
   @privilege("VcDr.InventoryMapper.com.vmware.vcDr.Edit")
   public void removePlaceholderNetworkMapping(
        @name("protectedNetwork") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.vim.Network") ManagedObjectReference protectedNetwork,
        Future<Void> _futureReturnValue
   );

   /**
    * <p>Remove a mapping from resourcePool on the primary site to
    * on the recovery site.
    * </p>
    */
   @versionClass(version0.class)
   @wsdlName("RemovePlaceholderResourcePoolMapping")
   @privilege("VcDr.InventoryMapper.com.vmware.vcDr.Edit")
   public void removePlaceholderResourcePoolMapping(
        @name("protectedPool") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.vim.ResourcePool") ManagedObjectReference protectedPool,
        Future<Void> _futureReturnValue
   );

   /**
    * <p>Remove a mapping from storage profile on the primary site to
    * on the recovery site.
    * </p>
    */
   @versionClass(version0.class)
   @wsdlName("RemovePlaceholderStorageProfileMapping")
   @privilege("VcDr.InventoryMapper.com.vmware.vcDr.Edit")
   public void removePlaceholderStorageProfileMapping(
        @name("protectedSpId") @versionClass(version0.class) String protectedSpId,
        Future<Void> _futureReturnValue
   );

   /**
    * <p>Removes multiple mappings of a folder from the primary to secondary
    * site.
    * </p>
    */
   @versionClass(version0.class)
   @wsdlName("RemovePlaceholderFolderMappings")
   @privilege("VcDr.InventoryMapper.com.vmware.vcDr.Edit")
   public void removePlaceholderFolderMappings(
        @name("folders") @versionClass(version0.class) @optional @managedObjectType("com.vmware.vim.binding.vim.Folder") @map ManagedObjectReference[] folders,
        Future<Void> _futureReturnValue
   );

   /**
    * <p>Removes multiple mappings of a network from the primary to secondary
    * site if found.
    * </p>
    */
   @versionClass(version0.class)
   @wsdlName("RemovePlaceholderNetworkMappings")
   @privilege("VcDr.InventoryMapper.com.vmware.vcDr.Edit")
   public void removePlaceholderNetworkMappings(
        @name("networks") @versionClass(version0.class) @optional @managedObjectType("com.vmware.vim.binding.vim.Network") @map ManagedObjectReference[] networks,
        Future<Void> _futureReturnValue
   );

   /**
    * <p>Remove mappings from resourcePools on the primary site to
    * on the recovery site.
    * </p>
    */
   @versionClass(version0.class)
   @wsdlName("RemovePlaceholderResourcePoolMappings")
   @privilege("VcDr.InventoryMapper.com.vmware.vcDr.Edit")
   public void removePlaceholderResourcePoolMappings(
        @name("pools") @versionClass(version0.class) @optional @managedObjectType("com.vmware.vim.binding.vim.ResourcePool") @map ManagedObjectReference[] pools,
        Future<Void> _futureReturnValue
   );

   /**
    * <p>Remove mappings from storage profiles on the primary site to
    * on the recovery site.
    * </p>
    */
   @versionClass(version0.class)
   @wsdlName("RemovePlaceholderStorageProfileMappings")
   @privilege("VcDr.InventoryMapper.com.vmware.vcDr.Edit")
   public void removePlaceholderStorageProfileMappings(
        @name("storageProfileIds") @versionClass(version0.class) @optional @map String[] storageProfileIds,
        Future<Void> _futureReturnValue
   );

}
