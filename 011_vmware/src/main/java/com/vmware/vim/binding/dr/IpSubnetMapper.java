/*
 * Declares the remote operations for IP subnet mappings, each keyed by a protected network
 * reference, and the IPSubnetMapping record those operations hand back. Every operation returns
 * void and delivers its outcome through the trailing Future argument, so callers read results from
 * the Future rather than from a return value. addIpMapping pairs a protected network with a
 * recovery network and an IPMapping. lookupDestinationIPSubnetMapping, getIpSubnetMappings and
 * listIPSubnetMappings read mappings back as IPSubnetMapping objects. removeIpMapping and
 * removeIpMappings drop mappings by protected network. Reads are annotated with the System.View
 * privilege, single edits with an edit privilege and the bulk removal with an internal-access
 * privilege.
 */
package com.vmware.vim.binding.dr;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.faults;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.map;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.privilege;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.readonly;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * <p>
 * Mapper for IP subnet mapping
 * </p>
 */
@fullyQualifiedVmodlName("dr.IpSubnetMapper")
@managed
@versionClass(version0.class)
@wsdlName("DrIpSubnetMapper")
public interface IpSubnetMapper extends ManagedObject {
   /**
    * <p>List of ip subnet mappings indexed on primary network.
    * </p>
    */
   @readonly
   @name("ipSubnetMappings")
   @privilege("System.View")
   @versionClass(version0.class)
   @optional
   @list
   public void getIpSubnetMappings(@optional final Future<IPSubnetMapping[]> _futureReturnValue);
   
   /**
    * <p>Find exising destination IP subnet mapping using the protected network
    * reference the mapping exists for.
    * </p>
    */
   @versionClass(version0.class)
   @wsdlName("LookupDestinationIPSubnetMapping")
   @privilege("System.View")
   public void lookupDestinationIPSubnetMapping(
        @name("protectedNetwork") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.vim.Network") ManagedObjectReference protectedNetwork,
        @optional Future<IPSubnetMapping> _futureReturnValue
   );

   /**
    * <p>List the IP subnet mappings.
    * </p>
    */
   @versionClass(version0.class)
   @wsdlName("ListIPSubnetMappings")
   @privilege("System.View")
   @list
   public void listIPSubnetMappings(
        @optional @list Future<IPSubnetMapping[]> _futureReturnValue
   );

   /**
    * <p>
    * Add ip mapping to the reposity.
    * </p>
    */
   @versionClass(version0.class)
   @wsdlName("AddIpMapping")
   @privilege("VcDr.InventoryMapper.com.vmware.vcDr.Edit")
   @faults({"DrFaultUnknownPrimaryNetwork", "DrFaultUnknownSecondaryNetwork", "DrFaultStringArgumentTooLong", "InvalidArgument", "DrFaultIpMappingFault"})
   public void addIpMapping(
        @name("protectedNetwork") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.vim.Network") ManagedObjectReference protectedNetwork,
        @name("recoveryNetwork") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.vim.Network") ManagedObjectReference recoveryNetwork,
        @name("ipMapping") @versionClass(version0.class) IPMapping ipMapping,
        Future<Void> _futureReturnValue
   );

   /**
    * <p>Remove the ip mapping associated with a network
    * </p>
    */
   @versionClass(version0.class)
   @wsdlName("RemoveIpMapping")
   @privilege("VcDr.InventoryMapper.com.vmware.vcDr.Edit")
   public void removeIpMapping(
        @name("protectedNetwork") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.vim.Network") ManagedObjectReference protectedNetwork,
        Future<Void> _futureReturnValue
   );

   /**
    * <p>
    * Remove multiple mappings of ip mapping to the repository.
    * </p>
    */
   @versionClass(version0.class)
   @wsdlName("RemoveIpMappings")
   @privilege("VcDr.Internal.com.vmware.vcDr.InternalAccess")
   public void removeIpMappings(
        @name("protectedNetworks") @versionClass(version0.class) @optional @managedObjectType("com.vmware.vim.binding.vim.Network") @map ManagedObjectReference[] protectedNetworks,
        Future<Void> _futureReturnValue
   );

   /**
    * <p>IP subnet mapping pair
    * </p>
    */
   @versionClass(version0.class)
   @wsdlName("DrIpSubnetMapperIPSubnetMapping")
   @data
   @propertyOrder({ "primaryObject", "secondaryObject", "ipMapping" })
   public static class IPSubnetMapping extends DynamicDataImpl
   {
      private static final long serialVersionUID = 1L;
      // Leaves primaryObject, secondaryObject and ipMapping null until they are set through the
      // setters or public fields; until then toString prints each of them as null.
      public IPSubnetMapping()
      {
      }

      // Stores the three references as given, with no null checks and no copying, so later changes
      // to the passed IPMapping object show through this record; the argument order matches the
      // propertyOrder annotation: primary, secondary, mapping.
      public IPSubnetMapping(
         ManagedObjectReference primaryObject,
         ManagedObjectReference secondaryObject,
         IPMapping ipMapping
      )
      {
         this.primaryObject = primaryObject;
         this.secondaryObject = secondaryObject;
         this.ipMapping = ipMapping;
      }

      // This field is public as well as reachable through the accessors below, and neither path
      // validates, so a null reference or one to a non-network object is accepted even though the
      // annotations type it as a Network.
      public ManagedObjectReference primaryObject;
      /** 
       * <p>A representation of the primary site protected network
       * </p>
       */
      @managedObjectType("com.vmware.vim.binding.vim.Network")
      @versionClass(version0.class)
      public ManagedObjectReference getPrimaryObject() {
         return primaryObject;
      }

      /** 
       * <p>A representation of the primary site protected network
       * </p>
       */
      @managedObjectType("com.vmware.vim.binding.vim.Network")
      @versionClass(version0.class)
      public void setPrimaryObject(ManagedObjectReference primaryObject) {
         this.primaryObject = primaryObject;
      }

      // Holds the counterpart network reference; like primaryObject it stays null when the no-arg
      // constructor is used and no setter is called.
      public ManagedObjectReference secondaryObject;
      /** 
       * <p>A counterpart object of
       * <code>primaryObject</code>.
       * </p>
       */
      @managedObjectType("com.vmware.vim.binding.vim.Network")
      @versionClass(version0.class)
      public ManagedObjectReference getSecondaryObject() {
         return secondaryObject;
      }

      /** 
       * <p>A counterpart object of
       * <code>primaryObject</code>.
       * </p>
       */
      @managedObjectType("com.vmware.vim.binding.vim.Network")
      @versionClass(version0.class)
      public void setSecondaryObject(ManagedObjectReference secondaryObject) {
         this.secondaryObject = secondaryObject;
      }

      // This is the only field that is not a managed object reference; toString renders it through
      // its own toString.
      public IPMapping ipMapping;
      /** 
       * <p>IP mapping between primary and secondary network.
       * </p>
       */
      @versionClass(version0.class)
      public IPMapping getIpMapping() {
         return ipMapping;
      }

      /** 
       * <p>IP mapping between primary and secondary network.
       * </p>
       */
      @versionClass(version0.class)
      public void setIpMapping(IPMapping ipMapping) {
         this.ipMapping = ipMapping;
      }

      @Override
      public String toString() {
         // Builds a multi-line block: a header line, then one line per property in the order
         // dynamicType, dynamicProperty, primaryObject, secondaryObject, ipMapping, then a closing
         // brace; 200 is only the builder's starting capacity, and the builder grows as needed.
         StringBuilder __stringValue = new StringBuilder(200);
   
         __stringValue.append("(dr.IPSubnetMapping) {\n");
   
         __stringValue.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         __stringValue.append("   ").append("dynamicProperty = ");
         // A null dynamic-property array prints as the word null, while an empty array prints an
         // empty bracketed list, so the two cases can be told apart in the output.
         if (getDynamicProperty() == null) {
            __stringValue.append("null");
         }
         else {
            __stringValue.append("(vmodl.DynamicProperty) [\n");
            // Each element is passed through StringUtil.indent and followed by a comma unless it
            // is the last; with three elements, commas follow indexes 0 and 1 only.
            for (int __dynamicPropertyIndex = 0; __dynamicPropertyIndex < getDynamicProperty().length; __dynamicPropertyIndex++) {
               __stringValue.append("      ").append(StringUtil.indent(getDynamicProperty()[__dynamicPropertyIndex] + "", true));
               if (__dynamicPropertyIndex < getDynamicProperty().length - 1) {
                  __stringValue.append(",");
               }
               __stringValue.append("\n");
            }
            __stringValue.append("   ").append("]");
         }
         __stringValue.append(",\n");
         __stringValue.append("   ").append("primaryObject = ");
         // A null reference prints a bare null; otherwise the reference's own text is passed
         // through StringUtil.indent before it is appended.
         if (getPrimaryObject() == null) {
            __stringValue.append("null");
         }
         else {
            __stringValue.append(StringUtil.indent(getPrimaryObject() + "", false));
         }
         __stringValue.append(",\n");
         __stringValue.append("   ").append("secondaryObject = ");
         if (getSecondaryObject() == null) {
            __stringValue.append("null");
         }
         else {
            __stringValue.append(StringUtil.indent(getSecondaryObject() + "", false));
         }
         __stringValue.append(",\n");
         __stringValue.append("   ").append("ipMapping = ");
         if (getIpMapping() == null) {
            __stringValue.append("null");
         }
         else {
            __stringValue.append(StringUtil.indent(getIpMapping() + "", false));
         }
         // The last property ends with a plain newline instead of a comma and newline, so no
         // trailing comma comes before the closing brace.
         __stringValue.append("\n");

         __stringValue.append("}");

         return __stringValue.toString();
      }
   }

}
