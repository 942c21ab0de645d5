package com.vmware.vim.binding.vim.host;

import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vim.ExtensibleManagedObject;
import com.vmware.vim.binding.vim.option.OptionValue;
import com.vmware.vim.binding.vim.version.v7_0;
import com.vmware.vim.binding.vim.version.version1;
import com.vmware.vim.binding.vim.version.version10;
import com.vmware.vim.binding.vim.version.version11;
import com.vmware.vim.binding.vim.version.version5;
import com.vmware.vim.binding.vim.version.version8;
import com.vmware.vim.binding.vim.version.version9;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.faults;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.internal;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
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
 * Every operation here reports its outcome through the trailing Future argument instead of a
 * return value. Each operation and parameter is tagged with the version class in which it first
 * applies. The property getters take only a Future and are read-only.
 */
@fullyQualifiedVmodlName("vim.host.NetworkSystem")
@managed
@versionClass(version1.class)
@wsdlName("HostNetworkSystem")
public interface NetworkSystem extends ExtensibleManagedObject {

   /**
    * Network capabilities of the host.
    * 
    * @param future Future which will contain the result
    */
   @readonly
   @name("capabilities")
   @versionClass(version1.class)
   @optional
   public void
   getCapabilities(@optional Future<NetCapabilities> future);

   /**
    * All the configuration details of the network.
    * 
    * @param future Future which will contain the result
    */
   @readonly
   @name("networkInfo")
   @versionClass(version1.class)
   @optional
   public void
   getNetworkInfo(@optional Future<NetworkInfo> future);

   /**
    * Network offload capabilities.
    * 
    * @param future Future which will contain the result
    */
   @readonly
   @name("offloadCapabilities")
   @versionClass(version1.class)
   @optional
   public void
   getOffloadCapabilities(@optional Future<NetOffloadCapabilities> future);

   /**
    * Network configuration.
    * 
    * @param future Future which will contain the result
    */
   @readonly
   @name("networkConfig")
   @versionClass(version1.class)
   @optional
   public void
   getNetworkConfig(@optional Future<NetworkConfig> future);

   /**
    * DNS configuration information.
    * 
    * @param future Future which will contain the result
    */
   @readonly
   @name("dnsConfig")
   @versionClass(version1.class)
   @optional
   public void
   getDnsConfig(@optional Future<DnsConfig> future);

   /**
    * All the configuration details of IPv4 gateways for the VMkernel network.
    * 
    * @param future Future which will contain the result
    */
   @readonly
   @name("ipRouteConfig")
   @versionClass(version1.class)
   @optional
   public void
   getIpRouteConfig(@optional Future<IpRouteConfig> future);

   /**
    * All the configuration details of IPv4 gateways for the service console
    * network.
    * 
    * @param future Future which will contain the result
    */
   @readonly
   @name("consoleIpRouteConfig")
   @versionClass(version1.class)
   @optional
   public void
   getConsoleIpRouteConfig(@optional Future<IpRouteConfig> future);

   /**
    * Add a port group to the virtual network.
    * @param portgrp Specification of the port group to add
    *           
    * @see vim.host.PortGroup
    * @param future Future containing the result
    */
   @versionClass(version1.class)
   @wsdlName("AddPortGroup")
   @privilege("Host.Config.Network")
   @faults({"AlreadyExists", "NotFound", "HostConfigFault"})
   public void addPortGroup(@name("portgrp") @versionClass(version1.class) PortGroup.Specification portgrp, Future<Void> future);

   /**
    * Add a virtual NIC of service console network type
    * @param portgroup networkLabel in VirtualNic data object specifies the
    *           name of the port group to which the virtual NIC will be added.
    * @param nic 
    * @param future Future containing the result
    */
   @versionClass(version1.class)
   @wsdlName("AddServiceConsoleVirtualNic")
   @privilege("dynamic")
   @faults("HostConfigFault")
   public void addServiceConsoleVirtualNic(
      @name("portgroup") @versionClass(version1.class) String portgroup,
      @name("nic") 
        @versionClass(version1.class) VirtualNic.Specification nic,
      Future<String> future);

   /**
    * Add a virtual NIC.
    * @param portgroup networkLabel in VirtualNic data object specifies the
    *           name of the port group to which the virtual NIC will be added.
    * @param nic 
    * @param future Future containing the result
    */
   @versionClass(version1.class)
   @wsdlName("AddVirtualNic")
   @privilege("dynamic")
   @faults({"AlreadyExists", "HostConfigFault", "InvalidState"})
   public void addVirtualNic(
      @name("portgroup") @versionClass(version1.class) String portgroup,
      @name("nic") 
        @versionClass(version1.class) VirtualNic.Specification nic,
      Future<String> future);

   /**
    * Add a virtual switch.
    * @param vswitchName Name of the new virtual switch.
    * @param spec 
    * @param future Future containing the result
    */
   @versionClass(version1.class)
   @wsdlName("AddVirtualSwitch")
   @privilege("Host.Config.Network")
   @faults({"AlreadyExists", "ResourceInUse", "HostConfigFault"})
   public void addVirtualSwitch(
      @name("vswitchName") @versionClass(version1.class) String vswitchName,
      @name("spec") @versionClass(version1.class) 
       @optional
       VirtualSwitch.Specification spec,
      Future<Void> future);

   /**
    * Commits the network changes made with the given transactionId.
    * @param transactionId An identifier of the transaction
    * @param future Future containing the result
    */
   @versionClass(version8.class)
   @wsdlName("CommitNetworkTransaction")
   @privilege("Host.Config.Network")
   @internal
   public void commitTransaction(
      @name("transactionId") @versionClass(version8.class) String transactionId,
      Future<Void> future);

   /**
    * Invoke host transaction call to rollback the given method
    * for a specific transaction.
    * @param transactionId Id for the transaction.
    * @param timeout Timeout value for the transaction.
    * @param methodName The method to revert the change for this transaction.
    * @param param1 Following parameters are needed to invoke host system API
    *           to revert a specific transaction operation.
    * @param param2 param2
    * @param param3 param3
    * @param param4 param4
    * @param future Future containing the return value of the implied 
    *           method,or null if the method has no return value
    */
   @versionClass(version8.class)
   @wsdlName("InvokeHostNetworkTransactionCall")
   @privilege("Host.Config.Network")
   @internal
   @faults("VimFault")
   public void invokeHostTransactionCall(
      @name("transactionId") @versionClass(version8.class) String transactionId,
      @name("timeout") @versionClass(version8.class) int timeout,
      @name("methodName") @versionClass(version8.class) String methodName,
      @name("param1") @versionClass(version8.class) 
       @optional
       Object param1,
      @name("param2") @versionClass(version8.class) 
       @optional
       Object param2,
      @name("param3") @versionClass(version8.class) 
       @optional
       Object param3,
      @name("param4") @versionClass(version8.class) 
       @optional
       Object param4,
      @optional Future<Object> future);

   /**
    * Performs an operation on host opaque network data.
    * @param operation The operation to perform.
    * @param opaqueNetworkData Opaque network data to operate on.
    * @param future Future which will contain the resulting opaque network data
    */
   @versionClass(version9.class)
   @wsdlName("PerformHostOpaqueNetworkDataOperation")
   @privilege("System.View")
   @internal
   @list
   public void performHostOpaqueNetworkDataOperation(
      @name("operation") @versionClass(version9.class) String operation,
      @name("opaqueNetworkData") @versionClass(version9.class) 
       @optional
       @list
       HostOpaqueNetworkData[] opaqueNetworkData,
      @optional @list Future<HostOpaqueNetworkData[]> future);

   /**
    * Query the link status of network devices.
    * 
    * @param device List of device.
    *           This parameter can be NULL or empty list. In which case all
    *           information on all devices is returned.           If Not, a
    *           result is returned for each device in the list.           If
    *           there is no such device, an exception is returned.
    * @param future Future which will contain the result
    */
   @versionClass(version1.class)
   @wsdlName("QueryNetworkHint")
   @privilege("System.Read")
   @list
   @faults({"NotFound", "HostConfigFault"})
   public void queryNetworkHint(
      @name("device") @versionClass(version1.class) 
       @optional
       @map
       String[] device,
      @optional @list Future<PhysicalNic.NetworkHint[]> future);

   /**
    * Refresh only the structures of network information.
    * @param future Future containing the result
    */
   @versionClass(version1.class)
   @wsdlName("RefreshNetworkSystem")
   @privilege("Host.Config.Network")
   public void refresh(Future<Void> future);

   /**
    * Remove previously added port group from the virtual network.
    * @param pgName Name of the port group
    * @param future Future containing the result
    */
   @versionClass(version1.class)
   @wsdlName("RemovePortGroup")
   @privilege("Host.Config.Network")
   @faults({"NotFound", "ResourceInUse", "HostConfigFault"})
   public void removePortGroup(
      @name("pgName") @versionClass(version1.class) String pgName,
      Future<Void> future);

   /**
    * Remove a virtual NIC of service console network type
    * @param device Name of the key of service console virtual NIC to delete.
    * @param future Future containing the result
    */
   @versionClass(version1.class)
   @wsdlName("RemoveServiceConsoleVirtualNic")
   @privilege("Host.Config.Network")
   @faults({"NotFound", "ResourceInUse", "HostConfigFault"})
   public void removeServiceConsoleVirtualNic(
      @name("device") @versionClass(version1.class) String device,
      Future<Void> future);

   /**
    * Remove a virtual NIC.
    * @param device Name of the key of the virtual NIC to delete.
    * @param future Future containing the result
    */
   @versionClass(version1.class)
   @wsdlName("RemoveVirtualNic")
   @privilege("Host.Config.Network")
   @faults({"NotFound", "HostConfigFault"})
   public void removeVirtualNic(
      @name("device") @versionClass(version1.class) String device,
      Future<Void> future);

   /**
    * Remove a virtual switch.
    * @param vswitchName Name of the virtual switch being removed.
    * @param future Future containing the result
    */
   @versionClass(version1.class)
   @wsdlName("RemoveVirtualSwitch")
   @privilege("Host.Config.Network")
   @faults({"NotFound", "ResourceInUse", "HostConfigFault"})
   public void removeVirtualSwitch(
      @name("vswitchName") @versionClass(version1.class) String vswitchName,
      Future<Void> future);

   /**
    * Reconnect the specified service console virtual NIC to its underlying
    * network.
    * @param device Name of the virtual NIC which is to be restarted
    * @param future Future containing the result
    */
   @versionClass(version1.class)
   @wsdlName("RestartServiceConsoleVirtualNic")
   @privilege("Host.Config.Network")
   @faults({"NotFound", "HostConfigFault"})
   public void restartServiceConsoleVirtualNic(
      @name("device") @versionClass(version1.class) String device,
      Future<Void> future);

   /**
    * This operation is tagged with v7_0 instead of one of the numbered version classes, and its id
    * parameter carries the same tag. It is internal, needs Host.Config.Network, and declares
    * PlatformConfigFault as its only fault.
    */
   @versionClass(v7_0.class)
   @wsdlName("SetNsxTransportNodeId")
   @privilege("Host.Config.Network")
   @internal
   @faults("PlatformConfigFault")
   public void setNsxTransportNodeId(
      @name("id") @versionClass(v7_0.class) String id,
      Future<Void> future);

   /**
    * Update IPv4 routing configuration for the service console network.
    * 
    * @param config New configuration for the service console network.
    * @param future Future containing the result
    */
   @versionClass(version1.class)
   @wsdlName("UpdateConsoleIpRouteConfig")
   @privilege("Host.Config.Network")
   @faults("HostConfigFault")
   public void updateConsoleIpRouteConfig(
      @name("config") @versionClass(version1.class) IpRouteConfig config,
      Future<Void> future);

   /**
    * Update the DNS configuration.
    * 
    * @param config New configuration.
    * @param future Future containing the result
    */
   @versionClass(version1.class)
   @wsdlName("UpdateDnsConfig")
   @privilege("Host.Config.Network")
   @faults({"NotFound", "HostConfigFault"})
   @Deprecated
   public void updateDnsConfig(
      @name("config") @versionClass(version1.class) DnsConfig config,
      Future<Void> future);

   /**
    * Update the IPv4 routing configuration for VMkernel If gateway is present,
    * it extends to both service console and VMkernel stack.
    * 
    * @param config Name of the configuration.
    * @param future Future containing the result
    */
   @versionClass(version1.class)
   @wsdlName("UpdateIpRouteConfig")
   @privilege("Host.Config.Network")
   @faults({"HostConfigFault", "InvalidState"})
   @Deprecated
   public void updateIpRouteConfig(
      @name("config") @versionClass(version1.class) IpRouteConfig config,
      Future<Void> future);

   /**
    * Update contents of IPv4 routing table
    * @param config IPv4 route table configuration details
    * @param future Future containing the result
    */
   @versionClass(version5.class)
   @wsdlName("UpdateIpRouteTableConfig")
   @privilege("Host.Config.Network")
   @faults("HostConfigFault")
   @Deprecated
   public void  updateIpRouteTableConfig(
      @name("config") @versionClass(version5.class) IpRouteTableConfig config,
      Future<Void> future);

   /**
    * Update the network configuration.
    * @param config New configuration for the network system.
    * @param changeMode Controls how changes specified in the input config
    *           parameter are applied to host configuration. The changeMode
    *           parameter supports following values:           - "modify":
    *           The changes in the config parameter will be treated as
    *           modifications to the current configuration.           -
    *           "rectify": Attempt to forcibly resolve any conflicting or
    *           inconsistent state in host configuration.
    * @param future Future containing the result of the update
    */
   @versionClass(version1.class)
   @wsdlName("UpdateNetworkConfig")
   @privilege("dynamic")
   @faults({"AlreadyExists", "NotFound", "HostConfigFault", "ResourceInUse"})
   public void updateNetworkConfig(
      @name("config") @versionClass(version1.class) NetworkConfig config,
      @name("changeMode") @versionClass(version1.class) String changeMode,
      Future<NetworkConfig.Result> future);

   /**
    * Update the link speed of network devices.
    * @param device Name of the network device
    * @param linkSpeed Link speed to set
    * @param future Future containing the result
    */
   @versionClass(version1.class)
   @wsdlName("UpdatePhysicalNicLinkSpeed")
   @privilege("Host.Config.Network")
   @faults({"NotFound", "HostConfigFault"})
   public void updatePhysicalNicLinkSpeed(
      @name("device") @versionClass(version1.class) String device,
      @name("linkSpeed") @versionClass(version1.class) 
       @optional
       PhysicalNic.LinkSpeedDuplex linkSpeed,
      Future<Void> future);

   /**
    * Modify the attributes of an existing port group.
    * @param pgName Name of the port group
    * @param portgrp New data object for property update.
    * @param future Future containing the result
    */
   @versionClass(version1.class)
   @wsdlName("UpdatePortGroup")
   @privilege("Host.Config.Network")
   @faults({"AlreadyExists", "NotFound", "HostConfigFault"})
   public void updatePortGroup(
      @name("pgName") @versionClass(version1.class) String pgName,
      @name("portgrp") 
        @versionClass(version1.class) PortGroup.Specification portgrp,
      Future<Void> future);

   /**
    * Modify the configuration of a virtual NIC of service console network
    * type.
    * @param device name of the virtual NIC to re-configure.
    * @param nic New specification for the virtual NIC.
    * @param future Future containing the result
    */
   @versionClass(version1.class)
   @wsdlName("UpdateServiceConsoleVirtualNic")
   @privilege("dynamic")
   @faults({"NotFound", "ResourceInUse", "HostConfigFault"})
   public void updateServiceConsoleVirtualNic(
      @name("device") @versionClass(version1.class) String device,
      @name("nic") 
        @versionClass(version1.class) VirtualNic.Specification nic,
      Future<Void> future);

   /**
    * Modify the configuration of a virtual NIC.
    * @param device Name of the virtual NIC to configure.
    * @param nic New specification for the virtual NIC.
    * @param future Future containing the result
    */
   @versionClass(version1.class)
   @wsdlName("UpdateVirtualNic")
   @privilege("dynamic")
   @faults({"NotFound", "HostConfigFault", "InvalidState"})
   public void updateVirtualNic(
      @name("device") @versionClass(version1.class) String device,
      @name("nic") 
        @versionClass(version1.class) VirtualNic.Specification nic,
      Future<Void> future);

   /**
    * Modify the attributes of an existing virtual switch.
    * @param vswitchName Name of the virtual switch.
    * @param spec New data object for property update.
    * @param future Future containing the result
    */
   @versionClass(version1.class)
   @wsdlName("UpdateVirtualSwitch")
   @privilege("Host.Config.Network")
   @faults({"ResourceInUse", "NotFound", "HostConfigFault"})
   public void updateVirtualSwitch(
      @name("vswitchName") @versionClass(version1.class) String vswitchName,
      @name("spec") 
        @versionClass(version1.class) VirtualSwitch.Specification spec,
      Future<Void> future);

   /**
    * Specification for NSX opaque network database.
    */
   @internal
   @versionClass(version9.class)
   @wsdlName("HostOpaqueNetworkData")
   @data
   @propertyOrder({"id", "name", "type", "portAttachMode", "pnicZone", "extraConfig"})
   public static class HostOpaqueNetworkData extends DynamicDataImpl
   {
      // The serialized form is tied to this fixed value. Changing it makes instances written under
      // the old value fail to deserialize with Java serialization.
      private static final long serialVersionUID = 1L;

      // The public fields mirror @propertyOrder one to one. Any field added or renamed here must
      // also be reflected in that list, the constructor, the accessors and toString, or the
      // printed and declared shapes drift apart.
      public String id;
      public String name;
      public String type;
      public String portAttachMode;
      public String[] pnicZone;
      public OptionValue[] extraConfig;

      // All fields stay null until they are set, including the two optional arrays.
      public HostOpaqueNetworkData()
      {
      }

      // Arguments come in the same order as @propertyOrder. Nothing is checked for null, and both
      // arrays are stored by reference. A caller that later changes its array also changes what
      // this object holds and reports.
      public HostOpaqueNetworkData(String id, String name, String type,
                                   String portAttachMode, String[] pnicZone,
                                   OptionValue[] extraConfig)
      {
         // The six assignments copy references as given, with no defensive copies.
         this.id = id;
         this.name = name;
         this.type = type;
         this.portAttachMode = portAttachMode;
         // pnicZone is the caller's own array, not a copy.
         this.pnicZone = pnicZone;
         // extraConfig is the caller's own array, not a copy.
         this.extraConfig = extraConfig;
      }

      // The four scalar accessors carry version9, the same version as the class.
      @versionClass(version9.class)
      public String getId()
      {
         return this.id;
      }

      // Any value is stored, including null.
      @versionClass(version9.class)
      public void setId(final String id)
      {
         this.id = id;
      }

      @versionClass(version9.class)
      public String getName()
      {
         return this.name;
      }

      @versionClass(version9.class)
      public void setName(final String name)
      {
         this.name = name;
      }

      @versionClass(version9.class)
      public String getType()
      {
         return this.type;
      }

      @versionClass(version9.class)
      public void setType(final String type)
      {
         this.type = type;
      }

      @versionClass(version9.class)
      public String getPortAttachMode()
      {
         return this.portAttachMode;
      }

      @versionClass(version9.class)
      public void setPortAttachMode(final String portAttachMode)
      {
         this.portAttachMode = portAttachMode;
      }

      // pnicZone carries version10, which is later than the version9 of the class and its first
      // four properties. It is also optional, so null is an expected value and not an error.
      @map
      @optional
      @versionClass(version10.class)
      public String[] getPnicZone()
      {
         // The internal array is returned as it is, so a caller who changes it changes this
         // object.
         return this.pnicZone;
      }

      // The setter carries the same version and optional tags as the getter, and null clears the
      // property.
      @map
      @optional
      @versionClass(version10.class)
      public void setPnicZone(final String[] pnicZone)
      {
         this.pnicZone = pnicZone;
      }

      // extraConfig is the newest property, tagged version11 and optional. Code reading it must
      // allow for null.
      @map
      @optional
      @versionClass(version11.class)
      public OptionValue[] getExtraConfig()
      {
         // The internal array is returned as it is, so a caller who changes it changes this
         // object.
         return this.extraConfig;
      }

      // The setter carries the same version and optional tags as the getter. The array is kept by
      // reference.
      @map
      @optional
      @versionClass(version11.class)
      public void setExtraConfig(final OptionValue[] extraConfig)
      {
         this.extraConfig = extraConfig;
      }

      // The output puts one property per line, indented three spaces, in the same order as
      // @propertyOrder, with dynamicType and dynamicProperty printed first. Array elements are
      // indented six spaces.
      @Override
      public String toString()
      {
         // The capacity of 320 is only a starting size. The builder grows as needed, so long
         // arrays or nested values do not truncate the output.
         StringBuilder objString = new StringBuilder(320);
         objString.append("(vim.host.HostOpaqueNetworkData) {\n");
         objString.append("   ").append("dynamicType = ");
         // A null dynamic type is appended as the text "null" and does not throw.
         objString.append(this.getDynamicType()).append(",\n");
         objString.append("   ").append("dynamicProperty = ");
         // A null array prints as the word null, while an empty array prints as an opening line
         // and a closing bracket with nothing between them. This keeps "not set" and "set but
         // empty" apart in the output.
         if (this.getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            // The index bound and the comma test both read the array length through the getter on
            // every pass.
            for (int i = 0; i < this.getDynamicProperty().length; i++) {
               objString.append("      ");
               // The empty-string concatenation turns a null element into the text "null" instead
               // of throwing. Each element's own text goes through StringUtil.indent before it is
               // appended under this object.
               objString.append(StringUtil.indent("" + this.getDynamicProperty()[i], true));
               // Commas go only between elements. For three elements, commas follow index 0 and
               // index 1 but not index 2, so the list never ends with a dangling comma.
               if (i < this.getDynamicProperty().length - 1) { objString.append(","); }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         objString.append(",\n");
         objString.append("   ").append("id = ");
         // Values are read through the getters, not the fields, so an overriding getter in a
         // subclass changes what is printed.
         objString.append(this.getId()).append(",\n");
         objString.append("   ").append("name = ");
         objString.append(this.getName()).append(",\n");
         objString.append("   ").append("type = ");
         objString.append(this.getType()).append(",\n");
         objString.append("   ").append("portAttachMode = ");
         objString.append(this.getPortAttachMode()).append(",\n");
         objString.append("   ").append("pnicZone = ");
         // The same null-versus-empty rule used for dynamicProperty applies here.
         if (this.getPnicZone() == null) {
            objString.append("null");
         } else {
            objString.append("(STRING) [\n");
            for (int i = 0; i < this.getPnicZone().length; i++) {
               objString.append("      ");
               // Zone names are plain strings, so they are appended as they are without
               // StringUtil.indent. A null entry still prints as "null" because StringBuilder
               // accepts null.
               objString.append(this.getPnicZone()[i]);
               if (i < this.getPnicZone().length - 1) { objString.append(","); }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         objString.append(",\n");
         objString.append("   ").append("extraConfig = ");
         // The same null-versus-empty rule applies here. The element text goes through
         // StringUtil.indent as it does for dynamicProperty.
         if (this.getExtraConfig() == null) {
            objString.append("null");
         } else {
            objString.append("(vim.option.OptionValue) [\n");
            for (int i = 0; i < this.getExtraConfig().length; i++) {
               objString.append("      ");
               objString.append(StringUtil.indent("" + this.getExtraConfig()[i], true));
               if (i < this.getExtraConfig().length - 1) { objString.append(","); }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         // The last property is followed only by a newline and the closing brace, not by a comma.
         objString.append("\n}");
         // The result has no trailing newline after the closing brace.
         return objString.toString();
      }
   }
}
