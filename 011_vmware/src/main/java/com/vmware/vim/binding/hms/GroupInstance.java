/*
 * Records one transfer tied to a group: an id, when the transfer started, how many seconds it ran,
 * how many bytes it moved, an hbrId, a sequence number and a reference to the group. It is a
 * serializable data object with public fields and matching getters and setters. toString renders
 * the inherited dynamic properties first, then the seven fields, in an indented block.
 */
package com.vmware.vim.binding.hms;

import com.vmware.vim.binding.hms.version.version7;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.internal;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

import java.util.Calendar;

/**
 * propertyOrder sets the serialized order of the seven properties; keep it in step with the
 * fields.
 */
@internal
@versionClass(version7.class)
@wsdlName("HmsGroupInstance")
@data
@propertyOrder({"id", "transferStartTime", "transferSeconds", "transferBytes", "hbrId", "sequenceNumber", "group" })
public class GroupInstance extends DynamicDataImpl {

	// Fixed stream version; changing it breaks reading GroupInstance objects serialized before.
	private static final long serialVersionUID = 1L; 

	public String id;
	// Held by reference: the constructor and setter keep the caller's Calendar object itself, so
	// later changes made to that object show up here.
	public Calendar transferStartTime;
	public long transferSeconds;
	public long transferBytes;
	public String hbrId;
	public long sequenceNumber;
	// A reference rather than the group's data; the managedObjectType on its accessors marks it as
	// pointing to a Group.
	public ManagedObjectReference group;

	// The numbers start at 0; id, hbrId, transferStartTime and group start null.
	public GroupInstance() {
	}

	// Assigns each argument unchanged; nothing checks that the seconds or bytes are non-negative.
	public GroupInstance(
			String id,
			Calendar transferStartTime,
			long transferSeconds,
			long transferBytes,
			String hbrId,
			long sequenceNumber,
			ManagedObjectReference group
	) {
		this.id = id;
		this.transferStartTime = transferStartTime;
		this.transferSeconds = transferSeconds;
		this.transferBytes = transferBytes;
		this.hbrId = hbrId;
		this.sequenceNumber = sequenceNumber;
		this.group = group;
	}

	@versionClass(version7.class)
	public String getId() {
		return this.id;
	}

	@versionClass(version7.class)
	public void setId(String id) {
		this.id = id;
	}

	@versionClass(version7.class)
	public Calendar getTransferStartTime() {
		return this.transferStartTime;
	}

	@versionClass(version7.class)
	public void setTransferStartTime(Calendar transferStartTime) {
		this.transferStartTime = transferStartTime;
	}

	@versionClass(version7.class)
	public long getTransferSeconds() {
		return this.transferSeconds;
	}

	@versionClass(version7.class)
	public void setTransferSeconds(long transferSeconds) {
		this.transferSeconds = transferSeconds;
	}

	@versionClass(version7.class)
	public long getTransferBytes() {
		return this.transferBytes;
	}

	@versionClass(version7.class)
	public void setTransferBytes(long transferBytes) {
		this.transferBytes = transferBytes;
	}

	@versionClass(version7.class)
	public String getHbrId() {
		return this.hbrId;
	}

	@versionClass(version7.class)
	public void setHbrId(String hbrId) {
		this.hbrId = hbrId;
	}

	@versionClass(version7.class)
	public long getSequenceNumber() {
		return this.sequenceNumber;
	}

	@versionClass(version7.class)
	public void setSequenceNumber(long sequenceNumber) {
		this.sequenceNumber = sequenceNumber;
	}

	@managedObjectType("com.vmware.vim.binding.hms.Group")
	@versionClass(version7.class)
	public ManagedObjectReference getGroup() {
		return this.group;
	}

	@managedObjectType("com.vmware.vim.binding.hms.Group")
	@versionClass(version7.class)
	public void setGroup(ManagedObjectReference group) {
		this.group = group;
	}

	@Override
	public String toString() {
		// 360 is only the starting capacity; the builder grows as needed.
		final StringBuilder objString = new StringBuilder(360);
		objString.append("(hms.GroupInstance) {\n");
		objString.append("   "); objString.append("dynamicType = "); objString.append(getDynamicType()); objString.append(",\n");
		objString.append("   ");
		objString.append("dynamicProperty = ");
		if (getDynamicProperty() == null) {
			objString.append("null");
		} else {
			objString.append("(vmodl.DynamicProperty) [\n");
			for (int i = 0; i < getDynamicProperty().length; i++) {
				objString.append("      ");
				objString.append(StringUtil.indent("" + getDynamicProperty()[i], true));
				if (i < getDynamicProperty().length - 1) {
					objString.append(",");
				}
				objString.append("\n");
			}
			objString.append("   "); objString.append("]");
		}
		objString.append(",\n");
		objString.append("   "); objString.append("id = "); objString.append(getId()); objString.append(",\n");
		// A Calendar appends through its own toString, and a null one prints as null.
		objString.append("   "); objString.append("transferStartTime = "); objString.append(getTransferStartTime()); objString.append(",\n");
		objString.append("   "); objString.append("transferSeconds = "); objString.append(getTransferSeconds()); objString.append(",\n");
		objString.append("   "); objString.append("transferBytes = "); objString.append(getTransferBytes()); objString.append(",\n");
		objString.append("   "); objString.append("hbrId = "); objString.append(getHbrId()); objString.append(",\n");
		objString.append("   "); objString.append("sequenceNumber = "); objString.append(getSequenceNumber()); objString.append(",\n");
		objString.append("   ");
		objString.append("group = ");
		// The group reference is null-checked and otherwise indented with false as the second
		// argument, whereas the dynamic properties pass true.
		if (getGroup() == null) {
			objString.append("null");
		} else {
			objString.append(StringUtil.indent("" + getGroup(), false));
		}
		// The group line is the last, so it gets the closing brace and no trailing comma.
		objString.append("\n}");
		return objString.toString();
	}

}
