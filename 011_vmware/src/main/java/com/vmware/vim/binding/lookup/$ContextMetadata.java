/*
 * Registers, under the lookup package, the metadata that the inherited VmodlContextMetadata fields
 * hold: a format number, the names of the version annotations, the wire names of the package's
 * types, the Java types behind them, and the data object types. The constructor fills every field,
 * and each loader assigns one fixed array literal to its inherited field. No method reads
 * another's result, and nothing is computed. All type references are fully qualified class names
 * written as strings, not class literals, so a renamed or moved class is not caught by the
 * compiler here and the string must be edited by hand.
 */
package com.vmware.vim.binding.lookup;

import com.vmware.vim.vmomi.core.types.impl.VmodlContextMetadata;

/**
 * Type metadata of the lookup VMODL package.
 */
public class $ContextMetadata extends VmodlContextMetadata
{
   /**
    * Takes no arguments and finishes with every inherited array assigned, so the object is
    * complete once construction returns.
    */
   public $ContextMetadata()
   {
      version = 1;
      // Ten names: for each of 1, 1_5, 2, 3_0 and 4_0 there is one annotation under
      // version.internal and one under version, and the internal group is listed first.
      versions = new String[] {
         "com.vmware.vim.binding.lookup.version.internal.version1",
         "com.vmware.vim.binding.lookup.version.internal.version1_5",
         "com.vmware.vim.binding.lookup.version.internal.version2",
         "com.vmware.vim.binding.lookup.version.internal.version3_0",
         "com.vmware.vim.binding.lookup.version.internal.version4_0",
         "com.vmware.vim.binding.lookup.version.version1",
         "com.vmware.vim.binding.lookup.version.version1_5",
         "com.vmware.vim.binding.lookup.version.version2",
         "com.vmware.vim.binding.lookup.version.version3_0",
         "com.vmware.vim.binding.lookup.version.version4_0",
      };
      // Each loader writes a separate field and reads nothing, so these four calls could run in
      // any order; they must all run before the constructor returns.
      loadWsdlNames();
      loadTypes();
      loadDataObjectNames();
      loadDataObjectTypes();
   }

   /**
    * Holds 26 wire names, one for each entry in loadTypes at the same position, so an entry added,
    * removed or reordered here must be matched there.
    */
   private void loadWsdlNames()
   {
      wsdlNames = new String[] {
         "LookupDeploymentInformationService",
         "LookupHaBackupNodeConfiguration",
         "LookupL10n",
         "LookupLookupService",
         "LookupSearchCriteria",
         "LookupService",
         "LookupServiceContent",
         "LookupServiceEndpoint",
         "LookupServiceEndpointEndpointProtocol",
         "LookupServiceInstance",
         "LookupServiceRegistration",
         "LookupServiceRegistrationMutableServiceInfo",
         "LookupServiceRegistrationCommonServiceInfo",
         "LookupServiceRegistrationCreateSpec",
         "LookupServiceRegistrationSetSpec",
         "LookupServiceRegistrationInfo",
         "LookupServiceRegistrationServiceType",
         "LookupServiceRegistrationEndpoint",
         "LookupServiceRegistrationEndpointType",
         "LookupServiceRegistrationAttribute",
         "LookupServiceRegistrationFilter",
         "LookupServiceRegistrationForm",
         "LookupFaultServiceFault",
         "LookupFaultUnsupportedSiteFault",
         "LookupFaultEntryExistsFault",
         "LookupFaultEntryNotFoundFault",
      };
   }

   /**
    * Position by position this gives the Java class behind each wsdlNames entry. Nested wire types
    * resolve to their enclosing class: the ninth wire name, LookupServiceEndpointEndpointProtocol,
    * maps to ServiceEndpoint, and the eleven ServiceRegistration-prefixed wire names from
    * LookupServiceRegistration through LookupServiceRegistrationFilter all map to
    * ServiceRegistration.
    */
   private void loadTypes()
   {
      types = new String[] {
         "com.vmware.vim.binding.lookup.DeploymentInformationService",
         "com.vmware.vim.binding.lookup.HaBackupNodeConfiguration",
         "com.vmware.vim.binding.lookup.L10n",
         "com.vmware.vim.binding.lookup.LookupService",
         "com.vmware.vim.binding.lookup.SearchCriteria",
         "com.vmware.vim.binding.lookup.Service",
         "com.vmware.vim.binding.lookup.ServiceContent",
         "com.vmware.vim.binding.lookup.ServiceEndpoint",
         "com.vmware.vim.binding.lookup.ServiceEndpoint",
         "com.vmware.vim.binding.lookup.ServiceInstance",
         "com.vmware.vim.binding.lookup.ServiceRegistration",
         "com.vmware.vim.binding.lookup.ServiceRegistration",
         "com.vmware.vim.binding.lookup.ServiceRegistration",
         "com.vmware.vim.binding.lookup.ServiceRegistration",
         "com.vmware.vim.binding.lookup.ServiceRegistration",
         "com.vmware.vim.binding.lookup.ServiceRegistration",
         "com.vmware.vim.binding.lookup.ServiceRegistration",
         "com.vmware.vim.binding.lookup.ServiceRegistration",
         "com.vmware.vim.binding.lookup.ServiceRegistration",
         "com.vmware.vim.binding.lookup.ServiceRegistration",
         "com.vmware.vim.binding.lookup.ServiceRegistration",
         "com.vmware.vim.binding.lookup.ServiceRegistrationForm",
         "com.vmware.vim.binding.lookup.fault.ServiceFault",
         "com.vmware.vim.binding.lookup.fault.UnsupportedSiteFault",
         "com.vmware.vim.binding.lookup.fault.EntryExistsFault",
         "com.vmware.vim.binding.lookup.fault.EntryNotFoundFault",
      };
   }

   /**
    * Lists 16 data object classes by binary name, using $ for nested classes such as
    * ServiceRegistration$Attribute, unlike loadTypes, which names only the outer class. L10n, the
    * four fault classes, and several other entries of types are absent.
    */
   private void loadDataObjectNames()
   {
      dataObjectNames = new String[] {
         "com.vmware.vim.binding.lookup.ServiceRegistration$Attribute",
         "com.vmware.vim.binding.lookup.ServiceContent",
         "com.vmware.vim.binding.lookup.ServiceRegistration$SetSpec",
         "com.vmware.vim.binding.lookup.ServiceRegistration$Filter",
         "com.vmware.vim.binding.lookup.SearchCriteria",
         "com.vmware.vim.binding.lookup.ServiceRegistration$ServiceType",
         "com.vmware.vim.binding.lookup.Service",
         "com.vmware.vim.binding.lookup.ServiceRegistrationForm",
         "com.vmware.vim.binding.lookup.ServiceRegistration$Info",
         "com.vmware.vim.binding.lookup.ServiceRegistration$MutableServiceInfo",
         "com.vmware.vim.binding.lookup.ServiceRegistration$EndpointType",
         "com.vmware.vim.binding.lookup.ServiceRegistration$CreateSpec",
         "com.vmware.vim.binding.lookup.ServiceRegistration$Endpoint",
         "com.vmware.vim.binding.lookup.ServiceRegistration$CommonServiceInfo",
         "com.vmware.vim.binding.lookup.HaBackupNodeConfiguration",
         "com.vmware.vim.binding.lookup.ServiceEndpoint",
      };
   }

   /**
    * The same 16 names in the same order as dataObjectNames, so a data object added to one list
    * must also be added to the other at the same position.
    */
   private void loadDataObjectTypes()
   {
      dataObjectTypes = new String[] {
         "com.vmware.vim.binding.lookup.ServiceRegistration$Attribute",
         "com.vmware.vim.binding.lookup.ServiceContent",
         "com.vmware.vim.binding.lookup.ServiceRegistration$SetSpec",
         "com.vmware.vim.binding.lookup.ServiceRegistration$Filter",
         "com.vmware.vim.binding.lookup.SearchCriteria",
         "com.vmware.vim.binding.lookup.ServiceRegistration$ServiceType",
         "com.vmware.vim.binding.lookup.Service",
         "com.vmware.vim.binding.lookup.ServiceRegistrationForm",
         "com.vmware.vim.binding.lookup.ServiceRegistration$Info",
         "com.vmware.vim.binding.lookup.ServiceRegistration$MutableServiceInfo",
         "com.vmware.vim.binding.lookup.ServiceRegistration$EndpointType",
         "com.vmware.vim.binding.lookup.ServiceRegistration$CreateSpec",
         "com.vmware.vim.binding.lookup.ServiceRegistration$Endpoint",
         "com.vmware.vim.binding.lookup.ServiceRegistration$CommonServiceInfo",
         "com.vmware.vim.binding.lookup.HaBackupNodeConfiguration",
         "com.vmware.vim.binding.lookup.ServiceEndpoint",
      };
   }
}
