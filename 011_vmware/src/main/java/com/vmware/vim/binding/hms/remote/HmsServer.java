/*
 * Declares the remote managed-object interface for an HmsServer, which extends RemoteSite and so
 * also offers the serverInfo property and the replication-capability queries declared there. Each
 * method returns void and delivers its result through its Future argument. Reads need the Hms View
 * privilege and updateSite needs Hms Manage. The nested Info class, built on RemoteServerInfo,
 * describes the server together with its pairing data and is what both the info property and
 * getInfoInternal deliver.
 */
package com.vmware.vim.binding.hms.remote;

import com.vmware.vim.binding.hms.version.version12;
import com.vmware.vim.binding.hms.version.version7;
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
import com.vmware.vim.binding.vmodl.task;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Inside this interface, Info means HmsServer.Info, not HbrServer.Info, even though both nested
 * classes live in the same package.
 */
@fullyQualifiedVmodlName("hms.remote.HmsServer")
@managed
@internal
@wsdlName("HmsRemoteHmsServer")
@versionClass(version7.class)
public interface HmsServer extends RemoteSite {
   // Managed object's properties
   
   @privilege("HmsRemote.com.vmware.vcHms.Hms.View")
   @readonly
   @name("info")
   @versionClass(version7.class)
   void getInfo(Future<Info> _returnval_);
   
   // Managed object's Methods
   
   @wsdlName("HmsRemoteHmsServerGetInfoInternal")
   @internal
   @privilege("HmsRemote.com.vmware.vcHms.Hms.View")
   @versionClass(version7.class)
   void getInfoInternal(Future<Info> _returnval_);
   
   /**
    * Runs as a task: the Future receives a vim.Task reference rather than the outcome, and the
    * site-pairing fault is the only declared failure. siteParams is not marked optional.
    */
   @wsdlName("HmsServerUpdateSite_Task")
   @internal
   @task
   @faults("HmsRemoteFaultSitePairingFault")
   @privilege("HmsRemote.com.vmware.vcHms.Hms.Manage")
   @versionClass(version7.class)
   void updateSite(
         @name("siteParams") @versionClass(version7.class) ForeignSiteParams siteParams,
         @managedObjectType("com.vmware.vim.binding.vim.Task") Future<ManagedObjectReference> _returnval_);
   
   @data
   @internal
   @wsdlName("HmsRemoteHmsServerInfo")
   @propertyOrder({"pairedHms", "hmsThumbprint", "pairedVcSiteName"})
   @versionClass(version7.class)
   public static class Info extends RemoteServerInfo {
   
      private static final long serialVersionUID = 1L;
   
      // Leaves all three of this class's fields null until set.
      public Info() {
      }
   
      // The first six arguments go to RemoteServerInfo, including enabled as a Boolean object,
      // which may be passed as null. The last three set this class's fields.
      public Info(
            String name,
            String uuid,
            ConnectionParams connectionParams,
            boolean connected,
            String configurationUrl,
            Boolean enabled,
            ManagedObjectReference pairedHms,
            String hmsThumbprint,
            String pairedVcSiteName) {
         super(
            name,
            uuid,
            connectionParams,
            connected,
            configurationUrl,
            enabled);
         this.pairedHms = pairedHms;
         this.hmsThumbprint = hmsThumbprint;
         this.pairedVcSiteName = pairedVcSiteName;
      }
   
      // A reference typed as another HmsServer. It is optional, so null is allowed, and toString
      // prints it as null.
      public ManagedObjectReference pairedHms;
   
      @versionClass(version7.class)
      @optional
      @managedObjectType("com.vmware.vim.binding.hms.remote.HmsServer")
      public ManagedObjectReference getPairedHms() {
         return pairedHms;
      }
   
      @versionClass(version7.class)
      @optional
      @managedObjectType("com.vmware.vim.binding.hms.remote.HmsServer")
      public void setPairedHms(ManagedObjectReference pairedHms) {
         this.pairedHms = pairedHms;
      }
   
      public String hmsThumbprint;
   
      @versionClass(version7.class)
      @optional
      public String getHmsThumbprint() {
         return hmsThumbprint;
      }
   
      @versionClass(version7.class)
      @optional
      public void setHmsThumbprint(String hmsThumbprint) {
         this.hmsThumbprint = hmsThumbprint;
      }
   
      // Declared like the other fields, but its accessors are tagged version12 while the rest of
      // the class is tagged version7.
      public String pairedVcSiteName;
   
      @versionClass(version12.class)
      @optional
      public String getPairedVcSiteName() {
         return pairedVcSiteName;
      }
   
      @versionClass(version12.class)
      @optional
      public void setPairedVcSiteName(String pairedVcSiteName) {
         this.pairedVcSiteName = pairedVcSiteName;
      }
   
      // Builds the same layout as the other info dumps: header, dynamic properties, base-class
      // values including enabled, then the three pairing values, ending with "}". Any new field in
      // this class or its bases has to be added here by hand to appear.
      @Override
      public String toString() {
         // 440 is a starting capacity only.
         StringBuilder objString = new StringBuilder(440);
         objString
            .append("(hms.remote.Info) {\n")
            .append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n")
            .append("   ").append("dynamicProperty = ")
            ;
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            // Example: with three dynamic properties, indexes 0 and 1 take a comma (0 < 2, 1 < 2)
            // and index 2 does not.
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
            .append("   ").append("enabled = ").append(isEnabled()).append(",\n")
            .append("   ").append("pairedHms = ")
            ;
         // A null reference prints as null without going through StringUtil.indent.
         if (getPairedHms() == null) {
            objString.append("null");
         } else {
            objString.append(
               StringUtil.indent("" + getPairedHms(), false));
         }
         // Strings are appended directly, so a null thumbprint or site name appears as the text
         // null.
         objString.append(",\n")
            .append("   ").append("hmsThumbprint = ").append(getHmsThumbprint()).append(",\n")
            .append("   ").append("pairedVcSiteName = ").append(getPairedVcSiteName()).append("\n}");
         return objString.toString();
      }
   }
   
}
