package com.vmware.vim.binding.vim.host;

import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vim.option.OptionValue;
import com.vmware.vim.binding.vim.version.version1;
import com.vmware.vim.binding.vim.version.version12;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.faults;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.internal;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.map;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.privilege;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.sessionSpecific;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;

/**
 * The disk manager allows managing leases on virtual disks.
 * 
 */
@fullyQualifiedVmodlName("vim.host.DiskManager")
@managed
@internal
@versionClass(version1.class)
@wsdlName("HostDiskManager")
public interface DiskManager extends ManagedObject {

   /**
    * The "HostDiskManagerLeaseInfo" data object holds information about an
    * acquired disk lease.
    * 
    */
   @internal
   @versionClass(version1.class)
   @wsdlName("HostDiskManagerLeaseInfo")
   @data
   @propertyOrder({"lease", "ddbOption", "blockInfo", "leaseTimeout"})
   class LeaseInfo extends DynamicDataImpl {

      // Kept fixed so serialized instances stay readable. Changing it makes Java serialization
      // reject data written with the old value.
      private static final long serialVersionUID = 1L;

      /**
       * The lease handle.
       * 
       */
      public ManagedObjectReference lease;
      /**
       * DDB option values of the disk.
       * 
       */
      public OptionValue[] ddbOption;
      /**
       * Block information of the leased disk.
       * 
       */
      public DiskBlockInfo blockInfo;
      /**
       * Expiration time for the lease hold.
       * 
       */
      public Integer leaseTimeout;

      // Leaves every field null. Callers fill them through the setters or by assigning the public
      // fields directly.
      public LeaseInfo() {
      }

      // The arguments are stored as given. ddbOption is not copied, so later changes to the
      // caller's array show up in this object.
      public LeaseInfo(
         ManagedObjectReference lease,
         OptionValue[] ddbOption,
         DiskBlockInfo blockInfo,
         Integer leaseTimeout) {

         this.lease = lease;
         this.ddbOption = ddbOption;
         this.blockInfo = blockInfo;
         this.leaseTimeout = leaseTimeout;
      }

      /**
       * The lease handle.
       * 
       */
      @managedObjectType("com.vmware.vim.binding.vim.host.DiskManager$Lease")
      @versionClass(version1.class)
      public ManagedObjectReference getLease() {
         return lease;
      }

      /**
       * The lease handle.
       * 
       */
      @managedObjectType("com.vmware.vim.binding.vim.host.DiskManager$Lease")
      @versionClass(version1.class)
      public void setLease(ManagedObjectReference lease) {
         this.lease = lease;
      }

      /**
       * DDB option values of the disk.
       * 
       */
      @map
      @optional
      @versionClass(version1.class)
      public OptionValue[] getDdbOption() {
         // Returns the stored array itself, so a caller that changes its elements changes this
         // object. It may be null because the field is optional.
         return ddbOption;
      }

      /**
       * DDB option values of the disk.
       * 
       */
      @map
      @optional
      @versionClass(version1.class)
      public void setDdbOption(OptionValue[] ddbOption) {
         // Stores the caller's array reference without copying it. Null is accepted because the
         // field is optional.
         this.ddbOption = ddbOption;
      }

      /**
       * Block information of the leased disk.
       * 
       */
      @versionClass(version1.class)
      public DiskBlockInfo getBlockInfo() {
         return blockInfo;
      }

      /**
       * Block information of the leased disk.
       * 
       */
      @versionClass(version1.class)
      public void setBlockInfo(DiskBlockInfo blockInfo) {
         this.blockInfo = blockInfo;
      }

      /**
       * Expiration time for the lease hold.
       * 
       */
      @optional
      @versionClass(version1.class)
      public Integer getLeaseTimeout() {
         // May be null because the field is optional. Unboxing the result into an int without a
         // check throws NullPointerException.
         return leaseTimeout;
      }

      /**
       * Expiration time for the lease hold.
       * 
       */
      @optional
      @versionClass(version1.class)
      public void setLeaseTimeout(Integer leaseTimeout) {
         this.leaseTimeout = leaseTimeout;
      }

      @Override
      public String toString() {
         // 240 is only the initial capacity. The builder grows when the text is longer, so this
         // number affects allocation, not output.
         StringBuilder objString = new StringBuilder(240);
         objString.append("(vim.host.LeaseInfo) {\n");

         objString.append("   ");
         objString.append("dynamicType = ");
         objString.append(getDynamicType());
         objString.append(",\n");

         objString.append("   ");
         objString.append("dynamicProperty = ");
         // A null array prints as null, while an empty array prints an opening and closing bracket
         // with nothing between them, so the two cases stay distinguishable.
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(vmodl.DynamicProperty) [\n");
            for (int i = 0; i < getDynamicProperty().length; i++) {
               objString.append("      ");
               // The "" + prefix turns a null element into the text "null" instead of failing, so
               // arrays with null entries still print. The flag is true for array elements and
               // false for single nested values.
               objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getDynamicProperty()[i], true));
               // Every element except the last is followed by a comma. With two elements a and b
               // the block reads "[", "a,", "b" and "]", each on its own line. Elements are
               // indented by six spaces and the closing bracket by three.
               if (i < getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
         }
         objString.append(",\n");

         objString.append("   ");
         objString.append("lease = ");
         if (getLease() == null) {
            objString.append("null");
         } else {
            objString.append(
               com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getLease(), false));
         }
         // Every field except the last ends with ",\n". A field added after leaseTimeout needs
         // this separator, and the closing "\n}" has to move below it.
         objString.append(",\n");

         objString.append("   ");
         objString.append("ddbOption = ");
         if (getDdbOption() == null) {
            objString.append("null");
         } else {
            objString.append("(vim.option.OptionValue) [\n");
            for (int i = 0; i < getDdbOption().length; i++) {
               objString.append("      ");
               objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getDdbOption()[i], true));
               if (i < getDdbOption().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ");
            objString.append("]");
         }
         objString.append(",\n");

         objString.append("   ");
         objString.append("blockInfo = ");
         if (getBlockInfo() == null) {
            objString.append("null");
         } else {
            objString.append(
               com.vmware.vim.vmomi.core.util.StringUtil.indent("" + getBlockInfo(), false));
         }
         objString.append(",\n");

         objString.append("   ");
         objString.append("leaseTimeout = ");
         // leaseTimeout has no null check because StringBuilder.append(Object) already writes
         // "null" for a null Integer. The other fields branch only to choose between "null" and an
         // indented or bracketed form.
         objString.append(getLeaseTimeout());
         objString.append("\n}");

         return objString.toString();
      }
   }

   /**
    * A "Lease" managed object represents a lease on a virtual disk.
    * It is specific to the session that created it.
    * 
    * @see com.vmware.vim.binding.vim.host.DiskManager.LeaseInfo
    * 
    */
   @fullyQualifiedVmodlName("vim.host.Lease")
   @managed
   @internal
   @versionClass(version1.class)
   @wsdlName("HostDiskManagerLease")
   @sessionSpecific
   interface Lease extends ManagedObject {

      /**
       * The "renew" method renews this lease.
       * 
       */
      @versionClass(version1.class)
      @wsdlName("RenewLease")
      @internal
      void renew(
         Future<Void> _this);
      
      /**
       * The "release" method releases this lease.
       * 
       */
      @versionClass(version1.class)
      @wsdlName("ReleaseLease")
      @internal
      void release(
         Future<Void> _this);
      
      /**
       * The "mapDiskRegion" method requests mapping of the specified
       * region of the virtual disk.
       * 
       * @param mapStart start of the region to map.
       * @param mapLength length of the region to map.
       * 
       * @throws OutOfBounds Specified value is out of bounds.
       * 
       */
      @versionClass(version1.class)
      @wsdlName("LeaseMapDiskRegion")
      @internal
      @faults("OutOfBounds")
      void MapDiskRegion(
         @name("mapStart") @versionClass(version1.class) long mapStart,
         @name("mapLength") @versionClass(version1.class) long mapLength,
         Future<DiskBlockInfo> _this);

      /**
       * The "clearLazyZero" method requests clearing of the lazy-zero state
       * for the given block range.
       * 
       * @param startBlock the start block of the range.
       * @param numBlocks the number of blocks.
       * @param fillZero whether the range should be filled with zeroes.
       * 
       * @throws NoPermission The client does not have the necessary permissions on the specified entity.
       * 
       */
      @versionClass(version1.class)
      @wsdlName("LeaseClearLazyZero")
      @internal
      @faults("NoPermission")
      void clearLazyZero(
         @name("startBlock") @versionClass(version1.class) long startBlock,
         @name("numBlocks") @versionClass(version1.class) long numBlocks,
         @name("fillZero") @versionClass(version1.class) boolean fillZero,
         Future<Void> _this);

      /**
       * The "allocateBlocks" method requests allocation of disk blocks
       * for the given range.
       * 
       * @param startBlock the start block of the range.
       * @param numBlocks the number of blocks.
       * @param assureValid the assureValid flag of the request.
       * 
       * @throws ConcurrentAccess A concurrent change to the system is inhibiting the operation.
       * 
       * @throws NoDiskSpace There is not enough space for the specified disk.
       * 
       */
      @versionClass(version1.class)
      @wsdlName("LeaseAllocateBlocks")
      @internal
      @faults({"ConcurrentAccess", "NoDiskSpace"})
      void allocateBlocks(
         @name("startBlock") @versionClass(version1.class) long startBlock,
         @name("numBlocks") @versionClass(version1.class) long numBlocks,
         @name("assureValid") @versionClass(version1.class) boolean assureValid,
         Future<DiskBlockInfo> _this);
   }

   /**
    * The "acquireLease" method acquires a lease on the specified disk.
    * 
    * @param snapshot the snapshot the disk belongs to.
    * @param diskPath the pathname of the disk.
    * 
    * @throws LeaseFault Problems with managing or acquiring the lease (or lock).
    * 
    */
   @versionClass(version1.class)
   @wsdlName("AcquireLease")
   @internal
   @faults("LeaseFault")
   @Deprecated
   void acquireLease(
      @name("snapshot") @versionClass(version1.class) @managedObjectType("com.vmware.vim.binding.vim.vm.Snapshot") @privilege("VirtualMachine.Config.DiskLease") ManagedObjectReference snapshot,
      @name("diskPath") @versionClass(version1.class) String diskPath,
      Future<LeaseInfo> _this);

   /**
    * Extended interface to acquire a HostDiskManagerLease.
    * 
    * @param snapshot the snapshot the disk belongs to.
    * @param diskPath the pathname of the disk.
    * @param readOnly If true, caller will open the disk as read only.
    * 
    * @throws LeaseFault Problems with managing or acquiring the lease (or lock).
    * 
    * @throws InvalidDiskFormat The provided disk format is not supported for this operation.
    * 
    */
   @versionClass(version1.class)
   @wsdlName("AcquireLeaseExt")
   @internal
   @faults({"LeaseFault", "InvalidDiskFormat"})
   void acquireLeaseExt(
      @name("snapshot") @versionClass(version1.class) @managedObjectType("com.vmware.vim.binding.vim.vm.Snapshot") @privilege("VirtualMachine.Config.DiskLease") ManagedObjectReference snapshot,
      @name("diskPath") @versionClass(version1.class) String diskPath,
      @name("readOnly") @versionClass(version1.class) boolean readOnly,
      Future<LeaseInfo> _this);
   
   /**
    * Acquires a lease on the disk of a virtual storage object.
    * 
    * @param datastore The datastore that backs the virtual storage object.
    * @param diskPath Path to the Virtual Storage Object file in the datastore.
    * @param readOnly If true, caller will open the disk as read only.
    * 
    * @throws LeaseFault Problems with managing or acquiring the lease (or lock).
    * 
    * @throws InvalidDiskFormat The provided disk format is not supported for this operation.
    * 
    * @throws NotFound Virtual Storage Object cannot be identified.
    * 
    * @throws InvalidDatastore Datastore to be used cannot be accessed.
    * 
    */
   @versionClass(version12.class)
   @wsdlName("AcquireLeaseForVStorageObject")
   @internal
   @faults({"LeaseFault", "InvalidDiskFormat", "NotFound", "InvalidDatastore"})
   void acquireLeaseForVStorageObject(
      @name("datastore") @versionClass(version12.class) @managedObjectType("com.vmware.vim.binding.vim.Datastore") @privilege("Datastore.FileManagement") ManagedObjectReference datastore,
      @name("diskPath") @versionClass(version12.class) String diskPath,
      @name("readOnly") @versionClass(version12.class) boolean readOnly,
      Future<LeaseInfo> _this);

   /**
    * The "renewAllLeases" method renews all the leases on the host.
    * 
    * @throws Timedout The operation is supposed to be performed within a time limit but timedout while doing its work.
    * 
    * @throws InvalidState Operation cannot be completed in the current state.
    * 
    */
   @versionClass(version1.class)
   @wsdlName("RenewAllLeases")
   @privilege("System.View")
   @internal
   @faults({"Timedout", "InvalidState"})
   void renewAllLeases(
      Future<Void> _this);
}
