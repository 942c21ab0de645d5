/*
 * Describes a managed task type that reports per-item progress and outcomes for group recovery
 * operations, plus the data classes those reports are built from. Each property getter on the
 * interface returns nothing and delivers its array through the supplied Future instead.
 * ResultsEntry pairs an int progress with a Result. Its four subclasses add a key naming the item:
 * a managed object reference for protection groups and protected VMs, and a plain String for
 * consistency groups and virtual machines. Result groups info records, warnings, a single fault
 * and an untyped data value. Every data class keeps its state in public fields that its getters
 * and setters read and write directly, and its toString renders those fields as indented,
 * multi-line text.
 */
package com.vmware.vim.binding.dr.replication;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vim.Task;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.data;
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
import com.vmware.vim.binding.vmodl.readonly;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * The interface extends Task, so the usual task members come with it. Its five property getters,
 * shown next, all need the same internal privilege and are all optional. Callers read each one by
 * passing a Future and waiting for it to complete, not by using a return value. getVmGroupEntry
 * and getSpGroupEntry both yield GroupEntry arrays.
 */
@internal
@fullyQualifiedVmodlName("dr.replication.GroupOperationTask")
@versionClass(version0.class)
@wsdlName("DrReplicationGroupOperationTask")
@managed
public interface GroupOperationTask extends Task {
    /**
     * Gets the array of group entries.
     */
    @readonly
    @name("vmGroupEntry")
    @privilege("VcDr.Internal.com.vmware.vcDr.InternalAccess")
    @versionClass(version0.class)
    @optional
    @map
    void getVmGroupEntry(@optional Future<GroupEntry[]> resultFuture);

    /**
     * Gets the array of group entries.
     */
    @readonly
    @name("spGroupEntry")
    @privilege("VcDr.Internal.com.vmware.vcDr.InternalAccess")
    @versionClass(version0.class)
    @optional
    @map
    void getSpGroupEntry(@optional Future<GroupEntry[]> resultFuture);

    /**
     * Gets the array of protected VM entries.
     */
    @readonly
    @name("protectedVmEntry")
    @privilege("VcDr.Internal.com.vmware.vcDr.InternalAccess")
    @versionClass(version0.class)
    @optional
    @map
    void getProtectedVmEntry(@optional Future<ProtectedVmEntry[]> resultFuture);

    /**
     * Gets the array of consistency group entries.
     */
    @readonly
    @name("consistencyGroupEntry")
    @privilege("VcDr.Internal.com.vmware.vcDr.InternalAccess")
    @versionClass(version0.class)
    @optional
    @map
    void getConsistencyGroupEntry(@optional Future<ConsistencyGroupEntry[]> resultFuture);

    /**
     * Gets the array of virtual machine entries.
     */
    @readonly
    @name("virtualMachineEntry")
    @privilege("VcDr.Internal.com.vmware.vcDr.InternalAccess")
    @versionClass(version0.class)
    @optional
    @map
    void getVirtualMachineEntry(@optional Future<VirtualMachineEntry[]> resultFuture);

    /**
     * Holds the outcome of one item in a group operation. All four properties are optional, so any
     * of them may be null. The property order matches the order in which toString prints them
     * after the two dynamic fields.
     */
    @versionClass(version0.class)
    @wsdlName("DrReplicationGroupOperationTaskResult")
    @data
    @propertyOrder({"info", "warning", "fault", "data"})
    /**
     * This data type is used for entries of result of group recovery operations.
     */
    public static class Result extends DynamicDataImpl {
        // Fixed at 1, so serialized instances stay compatible only while the field layout is left
        // unchanged.
        private static final long serialVersionUID = 1L;
        // Public like the other fields here, so callers may set it directly or through setInfo;
        // both paths share the same storage.
        public RecoveryOperationInfo[] info;
        // Declared as Exception, yet toString labels the array "(vmodl.MethodFault)" when it
        // prints it.
        public Exception[] warning;
        // Unlike warning, this holds at most one exception.
        public Exception fault;
        // Untyped; toString prints whatever the object's own toString returns.
        public Object data;
        // Leaves every field null, which the optional annotations allow.
        public Result() {}
        // Stores both arrays by reference without copying them, so later changes the caller makes
        // to those arrays show up in this Result.
        public Result(RecoveryOperationInfo[] info, Exception[] warning, Exception fault, Object data) {
            this.info = info;
            this.warning = warning;
            this.fault = fault;
            this.data = data;
        }

        // The list annotation marks an array-valued property; the setter carries the same
        // annotations so both accessors describe the property alike.
        @list 
        @optional 
        @versionClass(version0.class)
        public RecoveryOperationInfo[] getInfo() {
            return this.info;
        }

        @list 
        @optional 
        @versionClass(version0.class)
        public void setInfo(RecoveryOperationInfo[] info) {
            this.info = info;
        }

        @list 
        @optional 
        @versionClass(version0.class)
        public Exception[] getWarning() {
            return this.warning;
        }

        @list 
        @optional 
        @versionClass(version0.class)
        public void setWarning(Exception[] warning) {
            this.warning = warning;
        }

        // A single-valued property, so it has no list annotation, unlike info and warning.
        @optional 
        @versionClass(version0.class)
        public Exception getFault() {
            return this.fault;
        }

        @optional 
        @versionClass(version0.class)
        public void setFault(Exception fault) {
            this.fault = fault;
        }

        @optional 
        @versionClass(version0.class)
        public Object getData() {
            return this.data;
        }

        @optional 
        @versionClass(version0.class)
        public void setData(Object data) {
            this.data = data;
        }

        // Builds a block that opens with the type label in braces, then prints dynamicType,
        // dynamicProperty, info, warning, fault and data, each on its own indented line ending in
        // a comma except the last. The 240 is only the builder's starting capacity; it grows as
        // needed.
        @Override
        public String toString() {
            StringBuilder objString = new StringBuilder(240);
            objString.append("(dr.replication.Result) {\n");
            objString.append("   ");
            objString.append("dynamicType = ");
            objString.append(this.getDynamicType());
            objString.append(",\n");
            objString.append("   ");
            objString.append("dynamicProperty = ");
            // A null array prints as the word null. An empty array still prints its label and
            // brackets, because the loop runs zero times and leaves "[" followed by a newline and
            // "   ]".
            if(this.getDynamicProperty() == null) {
                objString.append("null");
            } else {
                objString.append("(vmodl.DynamicProperty) [\n");
                // Each element goes on its own line, indented six spaces and passed through
                // StringUtil.indent with true, which also handles elements that print over several
                // lines.
                for(int i = 0; i < this.getDynamicProperty().length; i++) {
                    objString.append("      ");
                    objString.append(StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    // Adds a comma after every element but the last; for a length of 3, commas
                    // follow indexes 0 and 1 only.
                    if(i < this.getDynamicProperty().length - 1) {
                        objString.append(",");
                    }
                    objString.append("\n");
                }
                objString.append("   ");
                objString.append("]");
            }
            objString.append(",\n");
            objString.append("   ");
            objString.append("info = ");
            if(this.getInfo() == null) {
                objString.append("null");
            } else {
                // Same null, empty and comma rules as the dynamicProperty block above, applied to
                // the info records.
                objString.append("(dr.replication.RecoveryOperationInfo) [\n");
                for(int i = 0; i < this.getInfo().length; i++) {
                    objString.append("      ");
                    objString.append(StringUtil.indent("" + this.getInfo()[i], true));
                    if(i < this.getInfo().length - 1) {
                        objString.append(",");
                    }
                    objString.append("\n");
                }
                objString.append("   ");
                objString.append("]");
            }
            objString.append(",\n");
            objString.append("   ");
            objString.append("warning = ");
            if(this.getWarning() == null) {
                objString.append("null");
            } else {
                // Same element loop as above, though the label names MethodFault while the field
                // type is Exception.
                objString.append("(vmodl.MethodFault) [\n");
                for(int i = 0; i < this.getWarning().length; i++) {
                    objString.append("      ");
                    objString.append(StringUtil.indent("" + this.getWarning()[i], true));
                    if(i < this.getWarning().length - 1) {
                        objString.append(",");
                    }
                    objString.append("\n");
                }
                objString.append("   ");
                objString.append("]");
            }
            objString.append(",\n");
            objString.append("   ");
            objString.append("fault = ");
            if(this.getFault() == null) {
                objString.append("null");
            } else {
                // A single nested value, so it skips the bracket wrapper and passes false to
                // StringUtil.indent where the array elements pass true.
                objString.append(StringUtil.indent("" + this.getFault(), false));
            }
            objString.append(",\n");
            objString.append("   ");
            objString.append("data = ");
            if(this.getData() == null) {
                objString.append("null");
            } else {
                // data is formatted the same way as fault, based only on the object's own toString
                // output.
                objString.append(StringUtil.indent("" + this.getData(), false));
            }
            // Closes the brace on its own line with no trailing comma after the last property.
            objString.append("\n}");
            return objString.toString();
        }
    }

    /**
     * Base record pairing a progress value with a Result. The four keyed entry types below extend
     * it and add only their key.
     */
    @versionClass(version0.class)
    @wsdlName("DrReplicationGroupOperationTaskResultsEntry")
    @data
    @propertyOrder({"progress", "result"})
    /**
     * This data type is used for entries of task progress and result for group and protected VM recovery operations.
     */
    public static class ResultsEntry extends DynamicDataImpl {
        // Fixed serial version, as in Result.
        private static final long serialVersionUID = 1L;
        // A primitive, so it is never null and defaults to 0. Unlike result, it is not marked
        // optional, and no range is enforced on it.
        public int progress;
        // May be null, for example while the item's outcome is not yet known; toString prints null
        // in that case.
        public Result result;
        // Leaves progress at 0 and result null.
        public ResultsEntry() {}
        // Stores the given Result by reference without copying it.
        public ResultsEntry(int progress, Result result) {
            this.progress = progress;
            this.result = result;
        }

        @versionClass(version0.class)
        public int getProgress() {
            return this.progress;
        }

        // Accepts any int, including negative values or values above any expected maximum.
        @versionClass(version0.class)
        public void setProgress(int progress) {
            this.progress = progress;
        }

        @optional 
        @versionClass(version0.class)
        public Result getResult() {
            return this.result;
        }

        // Optional, so passing null is allowed and clears the result.
        @optional 
        @versionClass(version0.class)
        public void setResult(Result result) {
            this.result = result;
        }

        // Same layout as Result.toString. Progress is appended as a plain number, and the nested
        // Result is embedded through its own toString and StringUtil.indent.
        @Override
        public String toString() {
            // Starting capacity only; a smaller figure than Result's because there are fewer
            // fields to print.
            StringBuilder objString = new StringBuilder(160);
            objString.append("(dr.replication.ResultsEntry) {\n");
            objString.append("   ");
            objString.append("dynamicType = ");
            objString.append(this.getDynamicType());
            objString.append(",\n");
            objString.append("   ");
            objString.append("dynamicProperty = ");
            if(this.getDynamicProperty() == null) {
                objString.append("null");
            } else {
                objString.append("(vmodl.DynamicProperty) [\n");
                for(int i = 0; i < this.getDynamicProperty().length; i++) {
                    objString.append("      ");
                    objString.append(StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if(i < this.getDynamicProperty().length - 1) {
                        objString.append(",");
                    }
                    objString.append("\n");
                }
                objString.append("   ");
                objString.append("]");
            }
            objString.append(",\n");
            objString.append("   ");
            objString.append("progress = ");
            objString.append(this.getProgress());
            objString.append(",\n");
            objString.append("   ");
            objString.append("result = ");
            if(this.getResult() == null) {
                objString.append("null");
            } else {
                objString.append(StringUtil.indent("" + this.getResult(), false));
            }
            objString.append("\n}");
            return objString.toString();
        }
    }

    /**
     * Entry for one protected VM. Its key is a managed object reference annotated as a
     * ProtectedVm. The property order names only key, because progress and result come from
     * ResultsEntry.
     */
    @versionClass(version0.class)
    @wsdlName("DrReplicationGroupOperationTaskProtectedVmEntry")
    @data
    @propertyOrder("key")
    /**
     * This data type is used for entries of task progress and result for protected VM
     * recovery operations.
     */
    public static class ProtectedVmEntry extends ResultsEntry {
        /**
         * Each subclass declares its own serial version, which is independent of ResultsEntry's.
         */
        private static final long serialVersionUID = 1L;
        /**
         * A public field with no null check on assignment; toString prints null when it is unset.
         */
        public ManagedObjectReference key;
        public ProtectedVmEntry() {}
        /**
         * The super call sets progress and result before the key is stored.
         */
        public ProtectedVmEntry(int progress, Result result, ManagedObjectReference key) {
            super(progress, result);
            this.key = key;
        }

        /**
         * The annotation gives the managed object type the reference is expected to point at; the
         * getter itself does not check it.
         */
        @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
        @versionClass(version0.class)
        public ManagedObjectReference getKey() {
            return this.key;
        }

        @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectedVm")
        @versionClass(version0.class)
        public void setKey(ManagedObjectReference key) {
            this.key = key;
        }

        /**
         * Prints the same fields as ResultsEntry.toString, then key. It builds this output itself
         * rather than calling super.toString, so any change to the base format has to be repeated
         * here and in the other three entry types.
         */
        @Override
        public String toString() {
            StringBuilder objString = new StringBuilder(200);
            objString.append("(dr.replication.ProtectedVmEntry) {\n");
            objString.append("   ");
            objString.append("dynamicType = ");
            objString.append(this.getDynamicType());
            objString.append(",\n");
            objString.append("   ");
            objString.append("dynamicProperty = ");
            if(this.getDynamicProperty() == null) {
                objString.append("null");
            } else {
                objString.append("(vmodl.DynamicProperty) [\n");
                for(int i = 0; i < this.getDynamicProperty().length; i++) {
                    objString.append("      ");
                    objString.append(StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if(i < this.getDynamicProperty().length - 1) {
                        objString.append(",");
                    }
                    objString.append("\n");
                }
                objString.append("   ");
                objString.append("]");
            }
            objString.append(",\n");
            objString.append("   ");
            objString.append("progress = ");
            objString.append(this.getProgress());
            objString.append(",\n");
            objString.append("   ");
            objString.append("result = ");
            if(this.getResult() == null) {
                objString.append("null");
            } else {
                objString.append(StringUtil.indent("" + this.getResult(), false));
            }
            objString.append(",\n");
            objString.append("   ");
            objString.append("key = ");
            // The key is a nested object, so a null check guards it before it is indented like
            // result.
            if(this.getKey() == null) {
                objString.append("null");
            } else {
                objString.append(StringUtil.indent("" + this.getKey(), false));
            }
            objString.append("\n}");
            return objString.toString();
        }
    }

    /**
     * Entry for one protection group, with the same shape as ProtectedVmEntry except that the
     * key's annotation names ProtectionGroup. Both getVmGroupEntry and getSpGroupEntry return
     * arrays of this type.
     */
    @versionClass(version0.class)
    @wsdlName("DrReplicationGroupOperationTaskGroupEntry")
    @data
    @propertyOrder("key")
    /**
     * This data type is used for entries of task progress and result for group recovery
     * operations.
     */
    public static class GroupEntry extends ResultsEntry {
        private static final long serialVersionUID = 1L;
        /**
         * This key is separate from the one in ProtectedVmEntry, because ResultsEntry declares no
         * key of its own.
         */
        public ManagedObjectReference key;
        public GroupEntry() {}
        /**
         * As in ProtectedVmEntry, the base fields are set first and the group reference is then
         * kept by reference.
         */
        public GroupEntry(int progress, Result result, ManagedObjectReference key) {
            super(progress, result);
            this.key = key;
        }

        /**
         * The expected type is recorded only as an annotation; any reference can be stored.
         */
        @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
        @versionClass(version0.class)
        public ManagedObjectReference getKey() {
            return this.key;
        }

        @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
        @versionClass(version0.class)
        public void setKey(ManagedObjectReference key) {
            this.key = key;
        }

        /**
         * Same output order as the other entry types: dynamic fields, progress, result, then key.
         */
        @Override
        public String toString() {
            StringBuilder objString = new StringBuilder(200);
            objString.append("(dr.replication.GroupEntry) {\n");
            objString.append("   ");
            objString.append("dynamicType = ");
            objString.append(this.getDynamicType());
            objString.append(",\n");
            objString.append("   ");
            objString.append("dynamicProperty = ");
            if(this.getDynamicProperty() == null) {
                objString.append("null");
            } else {
                objString.append("(vmodl.DynamicProperty) [\n");
                for(int i = 0; i < this.getDynamicProperty().length; i++) {
                    objString.append("      ");
                    objString.append(StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if(i < this.getDynamicProperty().length - 1) {
                        objString.append(",");
                    }
                    objString.append("\n");
                }
                objString.append("   ");
                objString.append("]");
            }
            objString.append(",\n");
            objString.append("   ");
            objString.append("progress = ");
            objString.append(this.getProgress());
            objString.append(",\n");
            objString.append("   ");
            objString.append("result = ");
            if(this.getResult() == null) {
                objString.append("null");
            } else {
                objString.append(StringUtil.indent("" + this.getResult(), false));
            }
            objString.append(",\n");
            objString.append("   ");
            objString.append("key = ");
            // A null key prints as null; otherwise the reference's own text is indented like a
            // nested value.
            if(this.getKey() == null) {
                objString.append("null");
            } else {
                objString.append(StringUtil.indent("" + this.getKey(), false));
            }
            objString.append("\n}");
            return objString.toString();
        }
    }

    /**
     * Entry for one consistency group, identified by a String key instead of a managed object
     * reference.
     */
    @versionClass(version0.class)
    @wsdlName("DrReplicationGroupOperationTaskConsistencyGroupEntry")
    @data
    @propertyOrder("key")
    /**
     * This data type is used for entries of task progress and result for consistency group
     * recovery operations.
     */
    public static class ConsistencyGroupEntry extends ResultsEntry {
        private static final long serialVersionUID = 1L;
        /**
         * A plain string with no format check; null and empty values are both accepted.
         */
        public String key;
        public ConsistencyGroupEntry() {}
        /**
         * Sets progress and result through ResultsEntry, then the string key.
         */
        public ConsistencyGroupEntry(int progress, Result result, String key) {
            super(progress, result);
            this.key = key;
        }

        @versionClass(version0.class)
        public String getKey() {
            return this.key;
        }

        @versionClass(version0.class)
        public void setKey(String key) {
            this.key = key;
        }

        /**
         * Matches the keyed entries above, except for how the key is printed.
         */
        @Override
        public String toString() {
            StringBuilder objString = new StringBuilder(200);
            objString.append("(dr.replication.ConsistencyGroupEntry) {\n");
            objString.append("   ");
            objString.append("dynamicType = ");
            objString.append(this.getDynamicType());
            objString.append(",\n");
            objString.append("   ");
            objString.append("dynamicProperty = ");
            if(this.getDynamicProperty() == null) {
                objString.append("null");
            } else {
                objString.append("(vmodl.DynamicProperty) [\n");
                for(int i = 0; i < this.getDynamicProperty().length; i++) {
                    objString.append("      ");
                    objString.append(StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if(i < this.getDynamicProperty().length - 1) {
                        objString.append(",");
                    }
                    objString.append("\n");
                }
                objString.append("   ");
                objString.append("]");
            }
            objString.append(",\n");
            objString.append("   ");
            objString.append("progress = ");
            objString.append(this.getProgress());
            objString.append(",\n");
            objString.append("   ");
            objString.append("result = ");
            if(this.getResult() == null) {
                objString.append("null");
            } else {
                objString.append(StringUtil.indent("" + this.getResult(), false));
            }
            objString.append(",\n");
            objString.append("   ");
            objString.append("key = ");
            // A String key needs no explicit null check, because StringBuilder.append prints a
            // null String as the text null. It is appended as-is, without StringUtil.indent.
            objString.append(this.getKey());
            objString.append("\n}");
            return objString.toString();
        }
    }

    /**
     * Entry for one virtual machine, identified by a String key; it has the same structure as
     * ConsistencyGroupEntry.
     */
    @versionClass(version0.class)
    @wsdlName("DrReplicationGroupOperationTaskVirtualMachineEntry")
    @data
    @propertyOrder("key")
    /**
     * This data type is used for entries of task progress and result for virtual machines.
     */
    public static class VirtualMachineEntry extends ResultsEntry {
        private static final long serialVersionUID = 1L;
        /**
         * Like the consistency group key, this is an unchecked string.
         */
        public String key;
        public VirtualMachineEntry() {}
        /**
         * Sets progress and result through ResultsEntry, then the string key.
         */
        public VirtualMachineEntry(int progress, Result result, String key) {
            super(progress, result);
            this.key = key;
        }

        @versionClass(version0.class)
        public String getKey() {
            return this.key;
        }

        @versionClass(version0.class)
        public void setKey(String key) {
            this.key = key;
        }

        /**
         * Identical in layout to ConsistencyGroupEntry.toString apart from the type label.
         */
        @Override
        public String toString() {
            StringBuilder objString = new StringBuilder(200);
            objString.append("(dr.replication.VirtualMachineEntry) {\n");
            objString.append("   ");
            objString.append("dynamicType = ");
            objString.append(this.getDynamicType());
            objString.append(",\n");
            objString.append("   ");
            objString.append("dynamicProperty = ");
            if(this.getDynamicProperty() == null) {
                objString.append("null");
            } else {
                objString.append("(vmodl.DynamicProperty) [\n");
                for(int i = 0; i < this.getDynamicProperty().length; i++) {
                    objString.append("      ");
                    objString.append(StringUtil.indent("" + this.getDynamicProperty()[i], true));
                    if(i < this.getDynamicProperty().length - 1) {
                        objString.append(",");
                    }
                    objString.append("\n");
                }
                objString.append("   ");
                objString.append("]");
            }
            objString.append(",\n");
            objString.append("   ");
            objString.append("progress = ");
            objString.append(this.getProgress());
            objString.append(",\n");
            objString.append("   ");
            objString.append("result = ");
            if(this.getResult() == null) {
                objString.append("null");
            } else {
                objString.append(StringUtil.indent("" + this.getResult(), false));
            }
            objString.append(",\n");
            objString.append("   ");
            objString.append("key = ");
            // The key is appended directly; a null key prints as null, with no indentation.
            objString.append(this.getKey());
            objString.append("\n}");
            return objString.toString();
        }
    }

}
