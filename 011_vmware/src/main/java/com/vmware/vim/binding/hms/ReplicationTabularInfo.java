/*
 * Holds one row of tabular replication data: a reference to the replication group, its virtual
 * machine, status and recovery point figures, the source and target sites, and the peer and server
 * details. Vm, Site and VcSite are nested value objects that a row points to, and Page wraps an
 * array of rows with the paging counts kept in CollectionPage. Every class carries public fields
 * and plain getters and setters, and the annotations bind each property to its wire name and
 * version. Each toString builds an indented multi-line text in which nested objects are rendered
 * by their own toString and shifted right through StringUtil.indent.
 */
package com.vmware.vim.binding.hms;

import com.vmware.vim.binding.hms.version.version14;
import com.vmware.vim.binding.hms.version.version7;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.internal;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 *
 * This class provides information for a single or a group of replications in
 * the tabular format.
 */
@internal
@versionClass(version7.class)
@wsdlName("HmsReplicationTabularInfo")
@data
@propertyOrder({
   "replication",
   "vm",
   "name",
   "status",
   "testRecoveryState",
   "currentRpoViolation",
   "rpo",
   "sourceSite",
   "targetSite",
   "peerHealthy",
   "hbrServerUuid",
   "hbrServerName"
})
public class ReplicationTabularInfo
        extends DynamicDataImpl
{
   /**
    *
    * Data Object used by the ReplicationTabularInfo.
    */
   @internal
   @versionClass(version7.class)
   @wsdlName("HmsReplicationTabularInfoVm")
   @data
   @propertyOrder({
      "vm",
      "name"
   })
   public static class Vm
           extends DynamicDataImpl
   {
      // Fixed at 1, so Java serialization keeps treating this class as compatible even when its
      // fields change.
      private static final long serialVersionUID = 1L;

      // Refers to a VirtualMachine, as the getter and setter annotations state; unlike
      // VcSite.hmsServer it is not marked optional.
      public ManagedObjectReference vm;

      public String name;


      // Leaves vm and name null; toString then prints "null" for both.
      public Vm() {}

      // Stores both arguments as given, with no null checks and no copying.
      public Vm(
           ManagedObjectReference vm,
           String name) {
         this.vm = vm;
         this.name = name;
      }

      @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
      @versionClass(version7.class)
      public ManagedObjectReference getVm() { return vm; }

      @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
      @versionClass(version7.class)
      public void setVm(ManagedObjectReference vm) { this.vm = vm; }

      @versionClass(version7.class)
      public String getName() { return name; }

      @versionClass(version7.class)
      public void setName(String name) { this.name = name; }

      // Output starts with a header, then dynamicType, the dynamic property list and the two
      // fields, each on its own line indented three spaces. For example, with no dynamic
      // properties, vm null and name "a", the text ends with "dynamicProperty = null,\n   vm =
      // null,\n   name = a\n}". The capacity of 160 is only a sizing hint, and the builder grows
      // as needed.
      public String toString() {
         final StringBuilder objString = new StringBuilder(160);
         objString.append("(hms.Vm) {\n");
         objString.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         // A null list prints the literal "null" and the loop below is skipped; otherwise the text
         // opens a bracket and each element follows on its own line.
         objString.append("   ").append("dynamicProperty = ").append(getDynamicProperty() == null ? "null" : "(vmodl.DynamicProperty) [\n");
         if (getDynamicProperty() != null) {
            for (int i = 0; i < getDynamicProperty().length; i++) {
               // A comma goes after every element except the last. With two elements, the first
               // ends with ",\n", the second with "\n", and "   ]" closes the list.
               objString.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
               if (i < getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         // Appended in both branches, so the next field always starts on a new line after a comma.
         objString.append(",\n");
         // The null check runs first so that a missing reference prints "null" instead of being
         // passed to StringUtil.indent; a present one is turned into text by string concatenation.
         objString.append("   ").append("vm = ").append(getVm() == null ? "null" : StringUtil.indent("" + getVm(), false)).append(",\n");
         // StringBuilder.append writes "null" for a null String, so name needs no check of its
         // own.
         objString.append("   ").append("name = ").append(getName());
         objString.append("\n}");
         return objString.toString();
      }
   }

   /**
    *
    * Data Object used by the ReplicationTabularInfo.
    */
   @internal
   @versionClass(version7.class)
   @wsdlName("HmsReplicationTabularInfoSite")
   @data
   public static class Site
           extends DynamicDataImpl
   {
      /**
       * Site declares no properties of its own; it carries only the dynamic data from
       * DynamicDataImpl and serves as the base type that VcSite extends.
       */
      private static final long serialVersionUID = 1L;


      public Site() {}

      /**
       * With no fields to print after the dynamic property list, no ",\n" separator comes before
       * the closing brace.
       */
      public String toString() {
         final StringBuilder objString = new StringBuilder(80);
         objString.append("(hms.Site) {\n");
         objString.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         objString.append("   ").append("dynamicProperty = ").append(getDynamicProperty() == null ? "null" : "(vmodl.DynamicProperty) [\n");
         if (getDynamicProperty() != null) {
            for (int i = 0; i < getDynamicProperty().length; i++) {
               objString.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
               if (i < getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         objString.append("\n}");
         return objString.toString();
      }
   }

   /**
    *
    * Data Object used by the ReplicationTabularInfo.
    */
   @internal
   @versionClass(version7.class)
   @wsdlName("HmsReplicationTabularInfoVcSite")
   @data
   @propertyOrder({
      "hmsServer",
      "hms",
      "siteName",
      "vc"
   })
   public static class VcSite
           extends Site
   {
      private static final long serialVersionUID = 1L;

      // The getter marks this as optional and typed as HmsServer, so it may be null even in a
      // complete object.
      public ManagedObjectReference hmsServer;

      // Typed as hms.ServiceInstance and not marked optional, unlike hmsServer.
      public ManagedObjectReference hms;

      public String siteName;

      // Typed as a vim Folder by the getter and setter annotations.
      public ManagedObjectReference vc;


      public VcSite() {}

      // Stores the four values as given, in the same order as the declared property order.
      public VcSite(
           ManagedObjectReference hmsServer,
           ManagedObjectReference hms,
           String siteName,
           ManagedObjectReference vc) {
         this.hmsServer = hmsServer;
         this.hms = hms;
         this.siteName = siteName;
         this.vc = vc;
      }

      // Only hmsServer among the VcSite properties carries @optional.
      @managedObjectType("com.vmware.vim.binding.hms.remote.HmsServer")
      @optional
      @versionClass(version7.class)
      public ManagedObjectReference getHmsServer() { return hmsServer; }

      @managedObjectType("com.vmware.vim.binding.hms.remote.HmsServer")
      @optional
      @versionClass(version7.class)
      public void setHmsServer(ManagedObjectReference hmsServer) { this.hmsServer = hmsServer; }

      @managedObjectType("com.vmware.vim.binding.hms.ServiceInstance")
      @versionClass(version7.class)
      public ManagedObjectReference getHms() { return hms; }

      @managedObjectType("com.vmware.vim.binding.hms.ServiceInstance")
      @versionClass(version7.class)
      public void setHms(ManagedObjectReference hms) { this.hms = hms; }

      @versionClass(version7.class)
      public String getSiteName() { return siteName; }

      @versionClass(version7.class)
      public void setSiteName(String siteName) { this.siteName = siteName; }

      @managedObjectType("com.vmware.vim.binding.vim.Folder")
      @versionClass(version7.class)
      public ManagedObjectReference getVc() { return vc; }

      @managedObjectType("com.vmware.vim.binding.vim.Folder")
      @versionClass(version7.class)
      public void setVc(ManagedObjectReference vc) { this.vc = vc; }

      // Follows the same layout as Vm.toString, printing the four properties in property order.
      // Null references print "null", and siteName is appended directly.
      public String toString() {
         final StringBuilder objString = new StringBuilder(240);
         objString.append("(hms.VcSite) {\n");
         objString.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         objString.append("   ").append("dynamicProperty = ").append(getDynamicProperty() == null ? "null" : "(vmodl.DynamicProperty) [\n");
         if (getDynamicProperty() != null) {
            for (int i = 0; i < getDynamicProperty().length; i++) {
               objString.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
               if (i < getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         objString.append(",\n");
         objString.append("   ").append("hmsServer = ").append(getHmsServer() == null ? "null" : StringUtil.indent("" + getHmsServer(), false)).append(",\n");
         objString.append("   ").append("hms = ").append(getHms() == null ? "null" : StringUtil.indent("" + getHms(), false)).append(",\n");
         objString.append("   ").append("siteName = ").append(getSiteName()).append(",\n");
         objString.append("   ").append("vc = ").append(getVc() == null ? "null" : StringUtil.indent("" + getVc(), false));
         objString.append("\n}");
         return objString.toString();
      }
   }

   /**
    *
    * Data Object used by the ReplicationTabularInfo.Page.
    */
   @internal
   @versionClass(version7.class)
   @wsdlName("HmsReplicationTabularInfoPage")
   @data
   @propertyOrder({
      "info"
   })
   public static class Page
           extends CollectionPage
   {
      private static final long serialVersionUID = 1L;

      // The rows that make up this page; the property is a list and optional, so it may be null.
      public ReplicationTabularInfo[] info;


      public Page() {}

      // Passes the three counts to CollectionPage unchanged and stores the row array as given,
      // without copying it or checking its length against the counts.
      public Page(
           int startPosition,
           int requestedCount,
           int totalCount,
           ReplicationTabularInfo[] info) {
         super(
              startPosition,
              requestedCount,
              totalCount);
         this.info = info;
      }

      // @list and @optional together mark this as an array property that may be absent, in which
      // case the getter returns null.
      @list
      @optional
      @versionClass(version7.class)
      public ReplicationTabularInfo[] getInfo() { return info; }

      @list
      @optional
      @versionClass(version7.class)
      public void setInfo(ReplicationTabularInfo[] info) { this.info = info; }

      // Prints the paging counts read through the CollectionPage getters, then the rows. Each row
      // is rendered by ReplicationTabularInfo.toString and indented, so one row gives "info =
      // (hms.ReplicationTabularInfo) [\n      " followed by the row text and "\n   ]".
      public String toString() {
         final StringBuilder objString = new StringBuilder(240);
         objString.append("(hms.Page) {\n");
         objString.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         objString.append("   ").append("dynamicProperty = ").append(getDynamicProperty() == null ? "null" : "(vmodl.DynamicProperty) [\n");
         if (getDynamicProperty() != null) {
            for (int i = 0; i < getDynamicProperty().length; i++) {
               objString.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
               if (i < getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         objString.append(",\n");
         objString.append("   ").append("startPosition = ").append(getStartPosition()).append(",\n");
         objString.append("   ").append("requestedCount = ").append(getRequestedCount()).append(",\n");
         objString.append("   ").append("totalCount = ").append(getTotalCount()).append(",\n");
         objString.append("   ").append("info = ").append(getInfo() == null ? "null" : "(hms.ReplicationTabularInfo) [\n");
         if (getInfo() != null) {
            for (int i = 0; i < getInfo().length; i++) {
               objString.append("      ").append(StringUtil.indent("" + getInfo()[i], true));
               if (i < getInfo().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         objString.append("\n}");
         return objString.toString();
      }
   }

   // Its wire name is HmsGroupTabularProperty. Several constants, such as sourceSiteName and
   // targetSiteOrgName, match no field of this class, while name, status, currentRpoViolation and
   // hbrServerName match fields directly.
   @internal
   @versionClass(version7.class)
   @wsdlName("HmsGroupTabularProperty")
   public static enum TabularProperty
   {
      name,
      status,
      currentRpoViolation,
      sourceSiteName,
      sourceSiteOrgName,
      sourceSiteVirtualDatacenterName,
      targetSiteName,
      targetSiteOrgName,
      targetSiteVirtualDatacenterName,
      hbrServerName
   }

   private static final long serialVersionUID = 1L;

   // Typed as hms.Group by the getter and setter annotations.
   public ManagedObjectReference replication;

   public Vm vm;

   public String name;

   public String status;

   public String testRecoveryState;

   // A primitive, so it defaults to 0 and can never be absent, unlike rpo.
   public long currentRpoViolation;

   // Boxed and marked optional from version14 onward, so null means no value was supplied.
   public Long rpo;

   // Declared as Site, so it can hold a VcSite; toString then dispatches to VcSite.toString and
   // prints the site fields.
   public Site sourceSite;

   public Site targetSite;

   // A primitive, so it defaults to false when it is not set.
   public boolean peerHealthy;

   public String hbrServerUuid;

   public String hbrServerName;

   // Leaves every reference null, currentRpoViolation at 0 and peerHealthy at false.
   public ReplicationTabularInfo() {}

   // Assigns each argument to the field of the same name without validation or copying; the
   // parameter order follows the declared property order.
   public ReplicationTabularInfo(
        ManagedObjectReference replication,
        Vm vm,
        String name,
        String status,
        String testRecoveryState,
        long currentRpoViolation,
        Long rpo,
        Site sourceSite,
        Site targetSite,
        boolean peerHealthy,
        String hbrServerUuid,
        String hbrServerName) {
      this.replication = replication;
      this.vm = vm;
      this.name = name;
      this.status = status;
      this.testRecoveryState = testRecoveryState;
      this.currentRpoViolation = currentRpoViolation;
      this.rpo = rpo;
      this.sourceSite = sourceSite;
      this.targetSite = targetSite;
      this.peerHealthy = peerHealthy;
      this.hbrServerUuid = hbrServerUuid;
      this.hbrServerName = hbrServerName;
   }

   @managedObjectType("com.vmware.vim.binding.hms.Group")
   @versionClass(version7.class)
   public ManagedObjectReference getReplication() { return replication; }

   @managedObjectType("com.vmware.vim.binding.hms.Group")
   @versionClass(version7.class)
   public void setReplication(ManagedObjectReference replication) { this.replication = replication; }

   @versionClass(version7.class)
   public Vm getVm() { return vm; }

   @versionClass(version7.class)
   public void setVm(Vm vm) { this.vm = vm; }

   @versionClass(version7.class)
   public String getName() { return name; }

   @versionClass(version7.class)
   public void setName(String name) { this.name = name; }

   @versionClass(version7.class)
   public String getStatus() { return status; }

   @versionClass(version7.class)
   public void setStatus(String status) { this.status = status; }

   @versionClass(version7.class)
   public String getTestRecoveryState() { return testRecoveryState; }

   @versionClass(version7.class)
   public void setTestRecoveryState(String testRecoveryState) { this.testRecoveryState = testRecoveryState; }

   @versionClass(version7.class)
   public long getCurrentRpoViolation() { return currentRpoViolation; }

   @versionClass(version7.class)
   public void setCurrentRpoViolation(long currentRpoViolation) { this.currentRpoViolation = currentRpoViolation; }

   // The only property tied to version14; all the others in this class belong to version7.
   @optional
   @versionClass(version14.class)
   public Long getRpo() { return rpo; }

   @optional
   @versionClass(version14.class)
   public void setRpo(Long rpo) { this.rpo = rpo; }

   @versionClass(version7.class)
   public Site getSourceSite() { return sourceSite; }

   @versionClass(version7.class)
   public void setSourceSite(Site sourceSite) { this.sourceSite = sourceSite; }

   @versionClass(version7.class)
   public Site getTargetSite() { return targetSite; }

   @versionClass(version7.class)
   public void setTargetSite(Site targetSite) { this.targetSite = targetSite; }

   @versionClass(version7.class)
   public boolean isPeerHealthy() { return peerHealthy; }

   @versionClass(version7.class)
   public void setPeerHealthy(boolean peerHealthy) { this.peerHealthy = peerHealthy; }

   // hbrServerUuid and hbrServerName are both optional and may be null independently of each
   // other.
   @optional
   @versionClass(version7.class)
   public String getHbrServerUuid() { return hbrServerUuid; }

   @optional
   @versionClass(version7.class)
   public void setHbrServerUuid(String hbrServerUuid) { this.hbrServerUuid = hbrServerUuid; }

   @optional
   @versionClass(version7.class)
   public String getHbrServerName() { return hbrServerName; }

   @optional
   @versionClass(version7.class)
   public void setHbrServerName(String hbrServerName) { this.hbrServerName = hbrServerName; }

   // Prints the dynamic data, then all twelve properties in the declared property order. Nested
   // values (replication, vm and both sites) print "null" when missing, or are rendered by their
   // own toString and indented. The capacity of 560 is only an initial size.
   public String toString() {
      final StringBuilder objString = new StringBuilder(560);
      objString.append("(hms.ReplicationTabularInfo) {\n");
      objString.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
      objString.append("   ").append("dynamicProperty = ").append(getDynamicProperty() == null ? "null" : "(vmodl.DynamicProperty) [\n");
      if (getDynamicProperty() != null) {
         for (int i = 0; i < getDynamicProperty().length; i++) {
            objString.append("      ").append(StringUtil.indent("" + getDynamicProperty()[i], true));
            if (i < getDynamicProperty().length - 1) {
               objString.append(",");
            }
            objString.append("\n");
         }
         objString.append("   ").append("]");
      }
      objString.append(",\n");
      objString.append("   ").append("replication = ").append(getReplication() == null ? "null" : StringUtil.indent("" + getReplication(), false)).append(",\n");
      objString.append("   ").append("vm = ").append(getVm() == null ? "null" : StringUtil.indent("" + getVm(), false)).append(",\n");
      objString.append("   ").append("name = ").append(getName()).append(",\n");
      objString.append("   ").append("status = ").append(getStatus()).append(",\n");
      objString.append("   ").append("testRecoveryState = ").append(getTestRecoveryState()).append(",\n");
      // A primitive long, so it always prints a number, for example "currentRpoViolation = 0" on a
      // fresh object.
      objString.append("   ").append("currentRpoViolation = ").append(getCurrentRpoViolation()).append(",\n");
      // StringBuilder.append(Object) writes "null" for a missing Long, so an absent rpo prints as
      // "rpo = null".
      objString.append("   ").append("rpo = ").append(getRpo()).append(",\n");
      objString.append("   ").append("sourceSite = ").append(getSourceSite() == null ? "null" : StringUtil.indent("" + getSourceSite(), false)).append(",\n");
      objString.append("   ").append("targetSite = ").append(getTargetSite() == null ? "null" : StringUtil.indent("" + getTargetSite(), false)).append(",\n");
      // Prints "true" or "false"; a fresh object shows false.
      objString.append("   ").append("peerHealthy = ").append(isPeerHealthy()).append(",\n");
      objString.append("   ").append("hbrServerUuid = ").append(getHbrServerUuid()).append(",\n");
      objString.append("   ").append("hbrServerName = ").append(getHbrServerName());
      objString.append("\n}");
      return objString.toString();
   }
}
