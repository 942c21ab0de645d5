/*
 * Declares a remote replication-provider interface and the data objects it exchanges over the
 * VMODL binding. The three operations return nothing directly: each takes a Future that receives
 * the result, so callers must wait on or be called back through that Future. A SortingSpec may go
 * in with the paged VM query, and VmInfo and ProtectedVmGroupPair objects come back. Each data
 * class is a mutable bean extending DynamicDataImpl, with public fields mirrored by getters and
 * setters. Its annotations record the wire name, version and property order, and its toString
 * builds an indented, multi-line dump for logging.
 */
package com.vmware.vim.binding.dr.replication;

import com.vmware.vim.binding.dr.hbrProvider.ReplicationInfo;
import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.data;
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
 * Extends VmReplicationProvider, so the operations declared there are also available. The
 * annotations bind this interface to the managed type dr.replication.HbrProvider and its WSDL
 * name, at version0.
 */
@fullyQualifiedVmodlName("dr.replication.HbrProvider")
@managed
@versionClass(version0.class)
@wsdlName("DrReplicationHbrProvider")
public interface HbrProvider extends VmReplicationProvider {
   /**
    * Exposed as the read-only property unprotectedVmCount, not as a WSDL method. The count arrives
    * through the Future and needs only the System.View privilege.
    */
   @readonly
   @name("unprotectedVmCount")
   @privilege("System.View")
   @versionClass(version0.class)
   void getUnprotectedVmCount(Future<Integer> _result);

   /**
    * Paged query in which start is the offset into the list and count is the page size. For
    * example, start 20 and count 10 ask for the third page of ten entries. The optional spec
    * chooses the sort; the Future receives a VmInfo array.
    */
   @privilege("System.View")
   @versionClass(version0.class)
   @wsdlName("GetUnprotectedVmInfo")
   @list
   void getUnprotectedVmInfo(
      @name("start") @versionClass(version0.class) int start,
      @name("count") @versionClass(version0.class) int count,
      @optional @name("spec") @versionClass(version0.class) HbrProvider.SortingSpec spec,
      @optional @list Future<HbrProvider.VmInfo[]> _result
   );

   /**
    * Determines the protection groups and protected VMs for the given source VMs.
    *
    * @param vms the source VMs
    * @param incoming whether the incoming direction is queried
    * @param _result receives the source VM / protection group pairs
    */
   @privilege("System.View")
   @versionClass(version0.class)
   @wsdlName("GetGroupsForVms")
   @map
   void getGroupsForVms(
      @optional @name("vms") @versionClass(version0.class) @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine") @map ManagedObjectReference[] vms,
      @name("incoming") @versionClass(version0.class) boolean incoming,
      @optional @map Future<HbrProvider.ProtectedVmGroupPair[]> _result
   );

   /**
    * Sort request passed to getUnprotectedVmInfo. The property order "property", "order" matches
    * the two-argument constructor.
    */
   @versionClass(version0.class)
   @wsdlName("DrReplicationHbrProviderSortingSpec")
   @data
   @propertyOrder({"property", "order"})
   public static class SortingSpec extends DynamicDataImpl {
      // Fixed at 1 so the Java-serialized form stays readable across builds; changing it makes
      // previously serialized instances fail to deserialize.
      private static final long serialVersionUID = 1l;
      // Typed String rather than SortingProperty, so nothing in this class checks that it holds
      // one of the enum's constant names.
      public String property;
      // May stay null after the no-argument constructor. Setters and direct field writes both
      // reach this same field without validation.
      public HbrProvider.SortingSpec.SortingOrder order;

      public SortingSpec() {
      }

      public SortingSpec(
         String property,
         HbrProvider.SortingSpec.SortingOrder order
      ) {
         this.property = property;
         this.order = order;
      }

      // The sortable keys, name and status. Because SortingSpec.property is a String, a caller
      // would pass the constant's name() text, such as "status".
      @versionClass(version0.class)
      @wsdlName("DrReplicationHbrProviderSortingSpecSortingProperty")
      public enum SortingProperty {
         name,
         status,
      }

      // Constant names are upper case, unlike SortingProperty, so their wire text is DESC and ASC.
      @versionClass(version0.class)
      @wsdlName("DrReplicationHbrProviderSortingSpecSortingOrder")
      public enum SortingOrder {
         DESC,  // descending
         ASC,  // ascending
      }

      @versionClass(version0.class)
      public String getProperty() {
         return this.property;
      }

      @versionClass(version0.class)
      public void setProperty(String property) {
         this.property = property;
      }

      @versionClass(version0.class)
      public HbrProvider.SortingSpec.SortingOrder getOrder() {
         return this.order;
      }

      @versionClass(version0.class)
      public void setOrder(HbrProvider.SortingSpec.SortingOrder order) {
         this.order = order;
      }

      @Override
      public String toString() {
         // 160 is only the starting capacity; StringBuilder grows past it for long
         // dynamic-property lists.
         StringBuilder objString = new StringBuilder(160);
         objString.append("(dr.replication.SortingSpec) {\n");
         objString.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         objString.append("   ").append("dynamicProperty = ");
         // A null array prints null. An empty array still prints the bracketed header and closing
         // bracket, with no entries between them.
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            // Each DynamicProperty is indented with the true flag and followed by a comma unless
            // it is the last one. With two entries, only the first line ends in a comma.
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
         // Both fields are appended directly, so a null property or order prints the text null.
         objString.append("   ").append("property = ").append(getProperty()).append(",\n");
         objString.append("   ").append("order = ").append(getOrder()).append("\n");
         objString.append("}");
         return objString.toString();
      }
   }

   /**
    * One row of the getUnprotectedVmInfo result. It pairs a VM reference with its display name and
    * its ReplicationInfo, in the declared property order vm, name, replicationInfo.
    */
   @versionClass(version0.class)
   @wsdlName("DrReplicationHbrProviderVmInfo")
   @data
   @propertyOrder({"vm", "name", "replicationInfo"})
   public static class VmInfo extends DynamicDataImpl {
      private static final long serialVersionUID = 1l;
      // Declared through the getter annotation as a VirtualMachine reference. The setter and the
      // public field accept any ManagedObjectReference without checking its type.
      public ManagedObjectReference vm;
      public String name;
      // Nested data object, printed by toString through StringUtil.indent rather than appended
      // inline.
      public ReplicationInfo replicationInfo;

      public VmInfo() {
      }

      public VmInfo(
         ManagedObjectReference vm,
         String name,
         ReplicationInfo replicationInfo
      ) {
         this.vm = vm;
         this.name = name;
         this.replicationInfo = replicationInfo;
      }

      @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
      @versionClass(version0.class)
      public ManagedObjectReference getVm() {
         return this.vm;
      }

      @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
      @versionClass(version0.class)
      public void setVm(ManagedObjectReference vm) {
         this.vm = vm;
      }

      @versionClass(version0.class)
      public String getName() {
         return this.name;
      }

      @versionClass(version0.class)
      public void setName(String name) {
         this.name = name;
      }

      @versionClass(version0.class)
      public ReplicationInfo getReplicationInfo() {
         return this.replicationInfo;
      }

      @versionClass(version0.class)
      public void setReplicationInfo(ReplicationInfo replicationInfo) {
         this.replicationInfo = replicationInfo;
      }

      @Override
      public String toString() {
         // Starts larger than SortingSpec's 160 because this dump has more fields and two nested
         // objects.
         StringBuilder objString = new StringBuilder(200);
         objString.append("(dr.replication.VmInfo) {\n");
         objString.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         objString.append("   ").append("dynamicProperty = ");
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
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
         objString.append("   ").append("vm = ");
         // Null is checked before calling indent so a missing reference prints a bare null.
         // Present references go through indent with the false flag, unlike the true flag used for
         // dynamic-property entries.
         if (getVm() == null) {
            objString.append("null");
         } else {
            objString.append(StringUtil.indent("" + getVm(), false));
         }
         objString.append(",\n");
         // name is a plain String and is appended as is; null prints as the text null.
         objString.append("   ").append("name = ").append(getName()).append(",\n");
         objString.append("   ").append("replicationInfo = ");
         // Same null guard as vm: a missing ReplicationInfo prints null, and a present one has its
         // own multi-line toString indented into this dump.
         if (getReplicationInfo() == null) {
            objString.append("null");
         } else {
            objString.append(StringUtil.indent("" + getReplicationInfo(), false));
         }
         objString.append("\n");
         objString.append("}");
         return objString.toString();
      }
   }

   /**
    * A source VM key together with its optional protection group and protected VM,
    * each given as a MoRef and a name.
    */
   @versionClass(version0.class)
   @wsdlName("DrReplicationHbrProviderProtectedVmGroupPair")
   @data
   @propertyOrder({"key", "protectionGroup", "protectionGroupName", "protectedVm", "protectedVmName"})
   public static class ProtectedVmGroupPair extends DynamicDataImpl {
      // Same fixed serialization identifier as the other data classes here, and kept stable for
      // the same reason.
      private static final long serialVersionUID = 1l;
      // Unlike the four fields after it, key carries no @optional mark. Each pair is therefore
      // expected to name its source VM, while the group and protected-VM members may stay null.
      public ManagedObjectReference key;
      public ManagedObjectReference protectionGroup;
      public String protectionGroupName;
      public ManagedObjectReference protectedVm;
      public String protectedVmName;

      public ProtectedVmGroupPair() {
      }

      // Arguments follow the declared property order exactly, so a positional mix-up, such as
      // swapping protectionGroup and protectedVm, compiles fine because both are
      // ManagedObjectReference.
      public ProtectedVmGroupPair(
         ManagedObjectReference key,
         ManagedObjectReference protectionGroup,
         String protectionGroupName,
         ManagedObjectReference protectedVm,
         String protectedVmName
      ) {
         this.key = key;
         this.protectionGroup = protectionGroup;
         this.protectionGroupName = protectionGroupName;
         this.protectedVm = protectedVm;
         this.protectedVmName = protectedVmName;
      }

      @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
      @versionClass(version0.class)
      public ManagedObjectReference getKey() {
         return this.key;
      }

      @managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
      @versionClass(version0.class)
      public void setKey(ManagedObjectReference key) {
         this.key = key;
      }

      // Marked as a ProtectionGroup reference, which sets it apart from key, a VirtualMachine, and
      // protectedVm, a ProtectedVm, even though all three share one Java type.
      @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
      @optional
      @versionClass(version0.class)
      public ManagedObjectReference getProtectionGroup() {
         return this.protectionGroup;
      }

      @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
      @optional
      @versionClass(version0.class)
      public void setProtectionGroup(ManagedObjectReference protectionGroup) {
         this.protectionGroup = protectionGroup;
      }

      @optional
      @versionClass(version0.class)
      public String getProtectionGroupName() {
         return this.protectionGroupName;
      }

      @optional
      @versionClass(version0.class)
      public void setProtectionGroupName(String protectionGroupName) {
         this.protectionGroupName = protectionGroupName;
      }

      @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
      @optional
      @versionClass(version0.class)
      public ManagedObjectReference getProtectedVm() {
         return this.protectedVm;
      }

      @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
      @optional
      @versionClass(version0.class)
      public void setProtectedVm(ManagedObjectReference protectedVm) {
         this.protectedVm = protectedVm;
      }

      @optional
      @versionClass(version0.class)
      public String getProtectedVmName() {
         return this.protectedVmName;
      }

      @optional
      @versionClass(version0.class)
      public void setProtectedVmName(String protectedVmName) {
         this.protectedVmName = protectedVmName;
      }

      @Override
      public String toString() {
         // The starting capacity of 280 reflects five fields, three of which may expand into
         // indented reference dumps.
         StringBuilder objString = new StringBuilder(280);
         objString.append("(dr.replication.ProtectedVmGroupPair) {\n");
         objString.append("   ").append("dynamicType = ").append(getDynamicType()).append(",\n");
         objString.append("   ").append("dynamicProperty = ");
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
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
         objString.append("   ").append("key = ");
         if (getKey() == null) {
            objString.append("null");
         } else {
            objString.append(StringUtil.indent("" + getKey(), false));
         }
         objString.append(",\n");
         objString.append("   ").append("protectionGroup = ");
         // The optional references are null-guarded, like key, so an unprotected entry shows
         // protectionGroup = null and protectedVm = null rather than calling indent.
         if (getProtectionGroup() == null) {
            objString.append("null");
         } else {
            objString.append(StringUtil.indent("" + getProtectionGroup(), false));
         }
         objString.append(",\n");
         // The name fields are not guarded and print null directly when absent.
         objString.append("   ").append("protectionGroupName = ").append(getProtectionGroupName()).append(",\n");
         objString.append("   ").append("protectedVm = ");
         if (getProtectedVm() == null) {
            objString.append("null");
         } else {
            objString.append(StringUtil.indent("" + getProtectedVm(), false));
         }
         objString.append(",\n");
         // The last field ends with a newline instead of a comma, keeping the closing brace on its
         // own line.
         objString.append("   ").append("protectedVmName = ").append(getProtectedVmName()).append("\n");
         objString.append("}");
         return objString.toString();
      }
   }
}
