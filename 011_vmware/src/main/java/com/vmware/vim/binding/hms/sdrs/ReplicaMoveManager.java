/*
 * Declares the replication management object for replica disks and its MoveTaskInfo data type. All
 * four methods return void and hand their result to the caller through a trailing Future
 * parameter. queryCollections and findCollectionsForGroup yield disk collections. moveCollection
 * starts a move and yields a Task reference. retrieveCurrentMoveTasks reports the moves still
 * running as MoveTaskInfo entries, each pairing a move spec with its Task reference. Annotations
 * bind each method to its wire name, required privilege and version7. MoveTaskInfo keeps its state
 * in two public fields that its accessors and toString read directly.
 */
package com.vmware.vim.binding.hms.sdrs;

import com.vmware.vim.binding.hms.version.version7;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.faults;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.internal;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.map;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.privilege;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.task;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Manages replica moves.
 * <p>
 * HmsReplicaMoveManager is the managed object to query for replica disks, be
 * able to move Replica disks and to get task information for ongoing moves.
 * 
 */
@fullyQualifiedVmodlName("hms.sdrs.ReplicaMoveManager")
@managed
@internal
@versionClass(version7.class)
@wsdlName("HmsReplicaMoveManager")
public interface ReplicaMoveManager extends ManagedObject {
   
   /**
    * Queries replica disk collections contained in a datastore.
    * 
    * @param datastoreMoIds
    *           list of datastore MOIDs to be searched for replica disk
    *           collections.<br>
    *           <i>optional</i>
    * @param result
    *           list of HbrDrmDiskCollection objects.<br>
    *           <i>optional</i>
    * @since version7
    */
   @versionClass(version7.class)
   @wsdlName("HmsReplicaMoveManagerQueryCollections")
   @privilege("System.View")
   @internal
   @list
   public void queryCollections(
         @name("datastoreMoIds")
         @versionClass(version7.class)
         @optional
         @map
         String[] datastoreMoIds,
         @optional
         @list
         Future<HbrDrmDiskCollection[]> result);
   
   /**
    * Retrieves information on the ongoing replica disk move tasks.
    * 
    * @param datastoreMoIds
    *           list of datastore MOIDs which have ongoing tasks.<br>
    *           <i>optional</i>
    * @param result
    *           list of in-progress moves.<br>
    *           <i>optional</i>
    * @since version7
    */
   @versionClass(version7.class)
   @wsdlName("HmsReplicaMoveManagerRetrieveCurrentMoveTasks")
   @privilege("System.View")
   @internal
   @list
   public void retrieveCurrentMoveTasks(
         @name("datastoreMoIds")
         @versionClass(version7.class)
         @optional
         @map
         String[] datastoreMoIds,
         @optional
         @list
         Future<MoveTaskInfo[]> result);
   
   /**
    * Moves a replica disk collection to a category of datastore.
    * 
    * @param spec
    *           specifies parameters of the collection move.
    * @param allowCrossHostMove
    *           flag to allow cross host move.<br>
    *           <i>optional</i>
    * @param task
    *           receives the ManagedObjectReference of the Task that
    *           represents the move.
    * @throws FaultsException
    *            for since version7 - versions since
    *            {@link version7}
    *            <ul>
    *            <li>
    *            HmsSdrsFaultInvalidCollection</li>
    *            <li>
    *            HmsSdrsFaultMoveAlreadyInProgress</li>
    *            <li>
    *            HmsSdrsFaultDiskNotMovable</li>
    *            <li>
    *            HmsSdrsFaultCannotMoveAcrossHosts</li>
    *            </ul>
    * @since version7
    */
   @versionClass(version7.class)
   @wsdlName("HmsReplicaMoveManagerMoveCollection_Task")
   @privilege("Host.Hbr.HbrManagement")
   @task
   @internal
   @faults({"HmsSdrsFaultInvalidCollection", "HmsSdrsFaultMoveAlreadyInProgress", "HmsSdrsFaultDiskNotMovable", "HmsSdrsFaultCannotMoveAcrossHosts"})
   public void moveCollection(
         @name("spec")
         @versionClass(version7.class)
         HbrDrmCollectionMoveSpec spec,
         @name("allowCrossHostMove")
         @versionClass(version7.class)
         @optional
         Boolean allowCrossHostMove,
         @managedObjectType("com.vmware.vim.binding.vim.Task")
         Future<ManagedObjectReference> task);
   
   /**
    * Finds all the replica collections that are compatible with and are in
    * the group's datastores that the current user has access to.
    * 
    * @param group
    *           the group that the collections are compatible with.
    * @param result
    *           all the replica collections that are compatible with and are in
    *           the group's datastores.<br>
    *           <i>optional</i>
    * @since version7
    */
   @versionClass(version7.class)
   @wsdlName("HmsReplicaMoveManagerFindCollectionsForGroup")
   @privilege("System.View")
   @internal
   @list
   public void findCollectionsForGroup(
         @name("group")
         @versionClass(version7.class)
         @managedObjectType("com.vmware.vim.binding.hms.Group")
         ManagedObjectReference group,
         @optional
         @list
         Future<HbrDrmDiskCollection[]> result);
   
   /**
    * Summarizes the information used for a replica move operation.
    * 
    * @since version7
    */
   @internal
   @versionClass(version7.class)
   @wsdlName("HmsReplicaMoveManagerMoveTaskInfo")
   @data
   @propertyOrder({"moveSpec", "task"})
   public static class MoveTaskInfo extends DynamicDataImpl {
   
      // Fixed at 1, so instances serialized before a recompile still deserialize as long as the
      // field layout stays compatible.
      private static final long serialVersionUID = 1L;
      
      /**
       * @since version7
       */
      public HbrDrmCollectionMoveSpec moveSpec;
      
      /**
       * @since version7
       */
      public ManagedObjectReference task;
   
      // Leaves moveSpec and task null, which toString renders as the literal text null.
      public MoveTaskInfo() {
         super();
      }
      
      // Stores both references exactly as passed, with no null check, so either field can still be
      // null afterwards.
      public MoveTaskInfo(
         HbrDrmCollectionMoveSpec moveSpec,
         ManagedObjectReference task) {
         super();
         this.moveSpec = moveSpec;
         this.task = task;
      }
      
      /**
       * The source, destination datastores and disks.
       * 
       * @since version7
       */
      @versionClass(version7.class)
      public HbrDrmCollectionMoveSpec getMoveSpec() {
         // Returns the public field itself, so a direct write to moveSpec is seen here and the
         // reverse.
         return this.moveSpec;
      }
      
      /**
       * The source, destination datastores and disks.
       * 
       * @since version7
       */
      @versionClass(version7.class)
      public void setMoveSpec(
            HbrDrmCollectionMoveSpec moveSpec) {
         // Replaces the reference without validation; passing null clears the spec.
         this.moveSpec = moveSpec;
      }
      
      /**
       * @since version7
       */
      @managedObjectType("com.vmware.vim.binding.vim.Task")
      @versionClass(version7.class)
      public ManagedObjectReference getTask() {
         // The annotation marks the reference as pointing to a Task object, matching the task that
         // moveCollection hands out.
         return this.task;
      }
      
      /**
       * @since version7
       */
      @managedObjectType("com.vmware.vim.binding.vim.Task")
      @versionClass(version7.class)
      public void setTask(
            ManagedObjectReference task) {
         // Accepts any reference, including null; nothing here checks that it really names a Task.
         this.task = task;
      }
      
      /**
       * Returns a string describing the value of this instance.
       */
      @Override
      public String toString() {
         // 160 is only a starting capacity, and the builder grows past it when nested values print
         // long.
         final StringBuilder objString =
            new StringBuilder(160);
         objString
            .append("(hms.sdrs.MoveTaskInfo) {\n");
         // Appending an Object through StringBuilder writes "null" when getDynamicType returns
         // null, so this line needs no null branch.
         objString
            .append("   ")
            .append("dynamicType")
            .append(" = ")
            .append(getDynamicType())
            .append(",\n");
         objString
            .append("   ")
            .append("dynamicProperty")
            .append(" = ");
         // A null array prints as null, while an empty array prints an opening
         // "(vmodl.DynamicProperty) [" line and a closing "]" with nothing between, so the two
         // cases stay distinct in the output.
         if (getDynamicProperty() == null) {
            objString.append("null");
         } else {
            objString.append("(")
                     .append("vmodl.DynamicProperty")
                     .append(") [\n");
            // The bound reads getDynamicProperty() again on every pass, so the loop relies on the
            // array not being replaced while printing.
            for (int i = 0;
                 i < getDynamicProperty().length;
                 i++) {
               // Concatenating with "" turns a null element into the text null before
               // StringUtil.indent is called with true; moveSpec and task below pass false
               // instead.
               objString
                  .append("      ")
                  .append(
                        StringUtil.indent(
                           "" + getDynamicProperty()[i],
                           true));
               // Puts commas only between elements; with three entries, commas follow indexes 0
               // and 1 and none follows index 2.
               if (i < getDynamicProperty().length - 1) {
                  objString.append(",");
               }
               objString.append("\n");
            }
            objString.append("   ").append("]");
         }
         // Runs after either branch, so the dynamicProperty entry is always followed by a comma
         // and newline before moveSpec.
         objString.append(",\n");
         objString
            .append("   ")
            .append("moveSpec")
            .append(" = ");
         // The null check keeps "" + null from being indented and keeps both empty and present
         // values on the same "moveSpec = " line.
         if (getMoveSpec() == null) {
            objString.append("null");
         } else {
            objString
               .append(StringUtil.indent("" + getMoveSpec(), false));
         }
         // moveSpec is not the last property, so it keeps a trailing comma, unlike task.
         objString.append(",\n");
         objString
            .append("   ")
            .append("task")
            .append(" = ");
         // Same pattern as moveSpec, applied to the Task reference.
         if (getTask() == null) {
            objString.append("null");
         } else {
            objString
               .append(StringUtil.indent("" + getTask(), false));
         }
         // task is the last property in the propertyOrder, so no comma precedes the closing brace.
         // For example, with no dynamic properties and both fields null, the output ends "moveSpec
         // = null,\n   task = null\n}".
         objString.append("\n}");
         return objString.toString();
      }
   }
   
}
