/*
 * Holds an event keyed by the plain strings cgId and cgName, together with a reference annotated
 * as a protection group and that group's display name, and prints them as indented text. Unlike
 * the other events here, its first two properties carry no managedObjectType annotation, so they
 * are text rather than references. The constructor, the public fields and the setters write the
 * same four fields without checks.
 */
package com.vmware.vim.binding.dr.eventEx;

import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;

@versionClass(version0.class)
@wsdlName("DrEventExSpCgProtRestoredEvent")
@data
@propertyOrder({"cgId", "cgName", "group", "groupName"})
public class SpCgProtRestoredEvent extends Event
{
    // Fixed serialization version, kept constant so instances serialized earlier stay readable.
    private static final long serialVersionUID = 1L;

    // No format is enforced here; any value, including null or an empty string, is stored and
    // printed as given.
    public String cgId;

    public String cgName;

    public ManagedObjectReference group;

    public String groupName;

    public SpCgProtRestoredEvent() {}

    // cgId, cgName and groupName are all Strings, so swapping them compiles; the argument order
    // must follow propertyOrder.
    public SpCgProtRestoredEvent(String cgId, String cgName, ManagedObjectReference group, String groupName) {
        this.cgId = cgId;
        this.cgName = cgName;
        this.group = group;
        this.groupName = groupName;
    }

    @versionClass(version0.class)
    public String getCgId() {
        return this.cgId;
    }

    @versionClass(version0.class)
    public void setCgId(String cgId) {
        this.cgId = cgId;
    }

    @versionClass(version0.class)
    public String getCgName() {
        return this.cgName;
    }

    @versionClass(version0.class)
    public void setCgName(String cgName) {
        this.cgName = cgName;
    }

    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
    @versionClass(version0.class)
    public ManagedObjectReference getGroup() {
        return this.group;
    }

    @managedObjectType("com.vmware.vim.binding.dr.replication.ProtectionGroup")
    @versionClass(version0.class)
    public void setGroup(ManagedObjectReference group) {
        this.group = group;
    }

    @versionClass(version0.class)
    public String getGroupName() {
        return this.groupName;
    }

    @versionClass(version0.class)
    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    @Override
    public String toString() {
        // Only a starting size; the builder grows past 240 characters when needed.
        StringBuilder objString = new StringBuilder(240);
        
        objString.append("(dr.eventEx.SpCgProtRestoredEvent) {\n");
        
        // Property dynamicType
        objString.append("   ");
        objString.append("dynamicType = ");
        objString.append(this.getDynamicType());
        objString.append(",\n");
        
        // Property dynamicProperty
        objString.append("   ");
        objString.append("dynamicProperty = ");
        if (this.getDynamicProperty() == null) {
            objString.append("null");
        } else {
        objString.append("(vmodl.DynamicProperty) [\n");
        for (int i = 0; i < this.getDynamicProperty().length; ++i) {
            objString.append("      ");
            objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + this.getDynamicProperty()[i], true));
            // Commas separate elements and none follows the last; for example, two elements give
            // exactly one comma.
            if (i < this.getDynamicProperty().length - 1)
                objString.append(",");
            objString.append("\n");
        }
        objString.append("   ");
        objString.append("]");
        }
        objString.append(",\n");
        
        // Property cgId
        objString.append("   ");
        objString.append("cgId = ");
        // Strings are appended directly; a null one prints as null, matching the explicit null
        // branch used for group.
        objString.append(this.getCgId());
        objString.append(",\n");
        
        // Property cgName
        objString.append("   ");
        objString.append("cgName = ");
        objString.append(this.getCgName());
        objString.append(",\n");
        
        // Property group
        objString.append("   ");
        objString.append("group = ");
        // group, the only reference here, is null-checked before its text is indented.
        if (this.getGroup() == null) {
            objString.append("null");
        } else {
            objString.append(com.vmware.vim.vmomi.core.util.StringUtil.indent("" + this.getGroup(), false));
        }
        objString.append(",\n");
        
        // Property groupName
        objString.append("   ");
        objString.append("groupName = ");
        objString.append(this.getGroupName());
        // groupName is the last property, so it closes the block without a comma.
        objString.append("\n}");

        return objString.toString();
    }
}
