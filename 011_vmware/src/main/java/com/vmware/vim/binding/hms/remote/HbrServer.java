/*
 * Declares the remote managed-object interface for an HbrServer and the data classes it hands
 * back. Every call has the same shape: the method returns void and delivers its result through the
 * Future passed as its last argument, so callers wait on that Future rather than on a return
 * value. The annotations carry the wire contract: the name used on the wire, the privilege the
 * caller needs, the version class a member belongs to, which values may be absent, and which
 * faults a call may raise. Info holds a server's identity and traffic settings on top of
 * ServerInfo, and ExtendedInfo adds a group count. Both the info property and getInfoInternal
 * deliver ExtendedInfo.
 */
package com.vmware.vim.binding.hms.remote;

import com.vmware.vim.binding.hms.version.version14;
import com.vmware.vim.binding.hms.version.version7;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.faults;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.internal;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.privilege;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.readonly;
import com.vmware.vim.binding.vmodl.set;
import com.vmware.vim.binding.vmodl.task;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Every member below needs a privilege. The reads (info, stats, userTags, getInfoInternal,
 * getStatsInternal) need View. The three state-changing calls (setConnectionParams, setName,
 * enableOrDisableNewReplications) need Manage.
 */
@fullyQualifiedVmodlName("hms.remote.HbrServer")
@managed
@internal
@wsdlName("HmsRemoteHbrServer")
@versionClass(version7.class)
public interface HbrServer extends ManagedObject {
   // Managed object's properties
   
   @privilege("HmsRemote.com.vmware.vcHms.Hbr.View")
   @readonly
   @name("info")
   @versionClass(version7.class)
   void getInfo(Future<ExtendedInfo> _returnval_);
   
   @privilege("HmsRemote.com.vmware.vcHms.Hbr.View")
   @readonly
   @name("stats")
   @versionClass(version7.class)
   void getStats(Future<HbrServerStats> _returnval_);
   
   /**
    * The tags arrive as a String array marked both as a set and as optional, so callers must allow
    * for an absent (null) array.
    */
   @privilege("HmsRemote.com.vmware.vcHms.Hbr.View")
   @set
   @optional
   @readonly
   @name("userTags")
   @versionClass(version7.class)
   void getUserTags(@optional Future<String[]> _returnval_);
   
   // Managed object's Methods
   
   @wsdlName("HmsRemoteHbrServerGetInfoInternal")
   @internal
   @privilege("HmsRemote.com.vmware.vcHms.Hbr.View")
   @versionClass(version7.class)
   void getInfoInternal(Future<ExtendedInfo> _returnval_);
   
   /**
    * An internal operation rather than a property read, returning the same HbrServerStats type as
    * the stats property.
    */
   @wsdlName("HmsRemoteHbrServerGetStatsInternal")
   @internal
   @privilege("HmsRemote.com.vmware.vcHms.Hbr.View")
   @versionClass(version7.class)
   void getStatsInternal(Future<HbrServerStats> _returnval_);
   
   /**
    * Runs as a task: the Future receives a reference to a vim.Task object rather than the outcome,
    * so success or one of the two listed faults has to be followed through that task. Both
    * parameters are marked optional and may be passed as null.
    */
   @wsdlName("HmsRemoteHbrServerSetConnectionParams_Task")
   @internal
   @task
   @faults({"HmsRemoteFaultConnectionFault", "HmsRemoteFaultInternallyManagedHbrFault"})
   @privilege("HmsRemote.com.vmware.vcHms.Hbr.Manage")
   @versionClass(version7.class)
   void setConnectionParams(
         @name("managementUri") @optional @versionClass(version7.class) String managementUri,
         @name("thumbprint") @optional @versionClass(version7.class) String thumbprint,
         @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> _returnval_);
   
   /**
    * Unlike setConnectionParams, this is not a task: it completes through a Future<Void>. newName
    * is not marked optional, so a value is expected.
    */
   @wsdlName("HmsRemoteHbrServerSetName")
   @internal
   @privilege("HmsRemote.com.vmware.vcHms.Hbr.Manage")
   @versionClass(version7.class)
   void setName(
         @name("newName") @versionClass(version7.class) String newName,
         Future<Void> _returnval_);
   
   /**
    * The only member in this file tagged version14 rather than version7. enabled is a primitive,
    * so it always carries true or false.
    */
   @wsdlName("HmsRemoteHbrServerEnableOrDisableNewReplications")
   @internal
   @privilege("HmsRemote.com.vmware.vcHms.Hbr.Manage")
   @versionClass(version14.class)
   void enableOrDisableNewReplications(
         @name("enabled") @versionClass(version14.class) boolean enabled,
         Future<Void> _returnval_);
   
   @data
   @internal
   @wsdlName("HmsRemoteHbrServerInfo")
   @propertyOrder({"vm", "hostName", "replicationTrafficAddress", "replicationTrafficPort", "usingTunnel", "tunnelId", "internallyManaged"})
   @versionClass(version7.class)
   public static class Info extends ServerInfo {
   
      // Fixed serial version, so serialized instances stay compatible while the class shape is
      // unchanged.
      private static final long serialVersionUID = 1L;
   
      // Leaves every field at its Java default, null for references and false for booleans, for
      // the setters to fill.
      public Info() {
      }
   
      // The first five arguments go straight to ServerInfo. The remaining seven set this class's
      // fields in declaration order.
      public Info(
            String name,
            String uuid,
            ConnectionParams connectionParams,
            boolean connected,
            String configurationUrl,
            ManagedObjectReference vm,
            String hostName,
            String replicationTrafficAddress,
            Integer replicationTrafficPort,
            boolean usingTunnel,
            String tunnelId,
            boolean internallyManaged) {
         // Java requires super to run first, so the base fields are set before any of this class's
         // fields.
         super(
            name,
            uuid,
            connectionParams,
            connected,
            configurationUrl);
         this.vm = vm;
         this.hostName = hostName;
         this.replicationTrafficAddress = replicationTrafficAddress;
         this.replicationTrafficPort = replicationTrafficPort;
         this.usingTunnel = usingTunnel;
         this.tunnelId = tunnelId;
         this.internallyManaged = internallyManaged;
      }
   
      // All fields here are public as well as having accessors, so code can write them directly.
      // Because the setters only assign, both routes give the same result.
      public ManagedObjectReference vm;
   
      // Optional and typed as a vim.VirtualMachine reference, so null is allowed and toString
      // prints it as null.
      @versionClass(version7.class)
      @optional
      @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
      public ManagedObjectReference getVm() {
         return vm;
      }
   
      @versionClass(version7.class)
      @optional
      @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
      public void setVm(ManagedObjectReference vm) {
         this.vm = vm;
      }
   
      public String hostName;
   
      @versionClass(version7.class)
      @optional
      public String getHostName() {
         return hostName;
      }
   
      @versionClass(version7.class)
      @optional
      public void setHostName(String hostName) {
         this.hostName = hostName;
      }
   
      public String replicationTrafficAddress;
   
      @versionClass(version7.class)
      @optional
      public String getReplicationTrafficAddress() {
         return replicationTrafficAddress;
      }
   
      @versionClass(version7.class)
      @optional
      public void setReplicationTrafficAddress(String replicationTrafficAddress) {
         this.replicationTrafficAddress = replicationTrafficAddress;
      }
   
      // Boxed Integer, so an absent port can be null, unlike the primitive usingTunnel and
      // internallyManaged, which read false when never set.
      public Integer replicationTrafficPort;
   
      @versionClass(version7.class)
      @optional
      public Integer getReplicationTrafficPort() {
         return replicationTrafficPort;
      }
   
      @versionClass(version7.class)
      @optional
      public void setReplicationTrafficPort(Integer replicationTrafficPort) {
         this.replicationTrafficPort = replicationTrafficPort;
      }
   
      // Primitive and not marked optional, so it always has a value.
      public boolean usingTunnel;
   
      @versionClass(version7.class)
      public boolean isUsingTunnel() {
         return usingTunnel;
      }
   
      @versionClass(version7.class)
      public void setUsingTunnel(boolean usingTunnel) {
         this.usingTunnel = usingTunnel;
      }
   
      // Optional. No link to usingTunnel is enforced here, so tunnelId may be set while
      // usingTunnel is false, or left null while it is true.
      public String tunnelId;
   
      @versionClass(version7.class)
      @optional
      public String getTunnelId() {
         return tunnelId;
      }
   
      @versionClass(version7.class)
      @optional
      public void setTunnelId(String tunnelId) {
         this.tunnelId = tunnelId;
      }
   
      // Primitive and not optional, like usingTunnel. It reads false until set.
      public boolean internallyManaged;
   
      @versionClass(version7.class)
      public boolean isInternallyManaged() {
         return internallyManaged;
      }
   
      @versionClass(version7.class)
      public void setInternallyManaged(boolean internallyManaged) {
         this.internallyManaged = internallyManaged;
      }
   
      // Builds a multi-line dump: a header, then one "name = value" line per property indented by
      // three spaces, ending in "}". Nested objects pass through StringUtil.indent before being
      // appended.
      @Override
      public String toString() {
         // 560 is only the starting capacity; the builder grows past it for long values.
         StringBuilder objString = new StringBuilder(560);
         objString
            .append("(hms.remote.Info) {\n")
            .append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n")
            .append("   ").append("dynamicProperty = ")
            ;
         // A null dynamicProperty array prints as the word null rather than as an empty bracket
         // list.
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            // getDynamicProperty() is called on each pass rather than cached. Array elements are
            // indented with the flag true, while the single nested values further down use false.
            for (int i = 0; i < getDynamicProperty().length; ++i) {
               objString.append("      ").append(
                  StringUtil.indent("" + getDynamicProperty()[i], true));
               // Don't print "," after the last property
               if (i < getDynamicProperty().length - 1) {
                  // Example: with two dynamic properties, index 0 gets a comma (0 < 1) and index 1
                  // does not, so exactly one comma separates them.
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]")
            ;
         }
         objString.append(",\n")
            .append("   ").append("name = ").append(getName()).append(",\n")
            .append("   ").append("uuid = ").append(getUuid()).append(",\n")
            .append("   ").append("connectionParams = ")
            ;
         // A null reference prints as null directly, without calling StringUtil.indent.
         if (getConnectionParams() == null) {
            objString.append("null");
         } else {
            objString.append(
               StringUtil.indent("" + getConnectionParams(), false));
         }
         objString.append(",\n")
            .append("   ").append("connected = ").append(isConnected()).append(",\n")
            .append("   ").append("configurationUrl = ").append(getConfigurationUrl()).append(",\n")
            .append("   ").append("vm = ")
            ;
         if (getVm() == null) {
            objString.append("null");
         } else {
            objString.append(
               StringUtil.indent("" + getVm(), false));
         }
         // Plain values are appended as they are, so a null string or a null port appears as the
         // text null through StringBuilder.append.
         objString.append(",\n")
            .append("   ").append("hostName = ").append(getHostName()).append(",\n")
            .append("   ").append("replicationTrafficAddress = ").append(getReplicationTrafficAddress()).append(",\n")
            .append("   ").append("replicationTrafficPort = ").append(getReplicationTrafficPort()).append(",\n")
            .append("   ").append("usingTunnel = ").append(isUsingTunnel()).append(",\n")
            .append("   ").append("tunnelId = ").append(getTunnelId()).append(",\n")
            .append("   ").append("internallyManaged = ").append(isInternallyManaged()).append("\n}");
         return objString.toString();
      }
   }
   
   @data
   @internal
   @wsdlName("HmsRemoteHbrServerExtendedInfo")
   @propertyOrder({"numGroups"})
   @versionClass(version7.class)
   public static class ExtendedInfo extends Info {
   
      private static final long serialVersionUID = 1L;
   
      // Leaves numGroups at 0 and the inherited fields at their defaults.
      public ExtendedInfo() {
      }
   
      // Passes the first twelve arguments unchanged to Info's constructor and keeps the
      // thirteenth, numGroups.
      public ExtendedInfo(
            String name,
            String uuid,
            ConnectionParams connectionParams,
            boolean connected,
            String configurationUrl,
            ManagedObjectReference vm,
            String hostName,
            String replicationTrafficAddress,
            Integer replicationTrafficPort,
            boolean usingTunnel,
            String tunnelId,
            boolean internallyManaged,
            int numGroups) {
         super(
            name,
            uuid,
            connectionParams,
            connected,
            configurationUrl,
            vm,
            hostName,
            replicationTrafficAddress,
            replicationTrafficPort,
            usingTunnel,
            tunnelId,
            internallyManaged);
         this.numGroups = numGroups;
      }
   
      // Primitive int with no optional mark, so it reads 0 until set.
      public int numGroups;
   
      @versionClass(version7.class)
      public int getNumGroups() {
         return numGroups;
      }
   
      @versionClass(version7.class)
      public void setNumGroups(int numGroups) {
         this.numGroups = numGroups;
      }
   
      // Writes every inherited field itself instead of reusing Info.toString, so a property added
      // to Info or ServerInfo must also be added here to appear. internallyManaged now takes a
      // trailing comma, and numGroups closes the dump.
      @Override
      public String toString() {
         // 600 starting capacity, larger than Info's 560 to fit the extra line. It is only a
         // sizing hint.
         StringBuilder objString = new StringBuilder(600);
         objString
            .append("(hms.remote.ExtendedInfo) {\n")
            .append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n")
            .append("   ").append("dynamicProperty = ")
            ;
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < getDynamicProperty().length; ++i) {
               objString.append("      ").append(
                  StringUtil.indent("" + getDynamicProperty()[i], true));
               // Don't print "," after the last property
               if (i < getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]")
            ;
         }
         objString.append(",\n")
            .append("   ").append("name = ").append(getName()).append(",\n")
            .append("   ").append("uuid = ").append(getUuid()).append(",\n")
            .append("   ").append("connectionParams = ")
            ;
         if (getConnectionParams() == null) {
            objString.append("null");
         } else {
            objString.append(
               StringUtil.indent("" + getConnectionParams(), false));
         }
         objString.append(",\n")
            .append("   ").append("connected = ").append(isConnected()).append(",\n")
            .append("   ").append("configurationUrl = ").append(getConfigurationUrl()).append(",\n")
            .append("   ").append("vm = ")
            ;
         if (getVm() == null) {
            objString.append("null");
         } else {
            objString.append(
               StringUtil.indent("" + getVm(), false));
         }
         objString.append(",\n")
            .append("   ").append("hostName = ").append(getHostName()).append(",\n")
            .append("   ").append("replicationTrafficAddress = ").append(getReplicationTrafficAddress()).append(",\n")
            .append("   ").append("replicationTrafficPort = ").append(getReplicationTrafficPort()).append(",\n")
            .append("   ").append("usingTunnel = ").append(isUsingTunnel()).append(",\n")
            .append("   ").append("tunnelId = ").append(getTunnelId()).append(",\n")
            .append("   ").append("internallyManaged = ").append(isInternallyManaged()).append(",\n")
            .append("   ").append("numGroups = ").append(getNumGroups()).append("\n}");
         return objString.toString();
      }
   }
   
}
