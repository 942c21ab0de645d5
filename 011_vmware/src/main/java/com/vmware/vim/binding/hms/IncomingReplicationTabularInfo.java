/*
 * Extends the tabular summary in ReplicationTabularInfo with one more property, hbrServerVm, a
 * reference annotated as a VirtualMachine. The full constructor forwards the twelve inherited
 * values to the parent and then sets the new field. toString prints the dynamic properties, then
 * every inherited property through its getter, and ends with hbrServerVm.
 */
package com.vmware.vim.binding.hms;

import com.vmware.vim.binding.hms.version.version7;
import com.vmware.vim.binding.vmodl.ManagedObjectReference;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.internal;
import com.vmware.vim.binding.vmodl.managedObjectType;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * propertyOrder names only hbrServerVm, the one property declared in this class; the inherited
 * properties are not repeated here.
 */
@internal
@versionClass(version7.class)
@wsdlName("HmsIncomingReplicationTabularInfo")
@data
@propertyOrder( "hbrServerVm")
public class IncomingReplicationTabularInfo extends ReplicationTabularInfo {

	/**
	 * Fixed stream version for this subclass; changing it breaks reading objects serialized
	 * earlier.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Marked optional on its accessors, so null is an expected value. It holds a reference to a
	 * virtual machine, not the machine's data.
	 */
	public ManagedObjectReference hbrServerVm;

	/**
	 * Runs the parent's no-argument constructor implicitly and leaves hbrServerVm null.
	 */
	public IncomingReplicationTabularInfo() {
	}

	public IncomingReplicationTabularInfo(ManagedObjectReference replication, Vm vm, String name, String status,
			String testRecoveryState, long currentRpoViolation, Long rpo, Site sourceSite, Site targetSite,
			boolean peerHealthy, String hbrServerUuid, String hbrServerName,
			ManagedObjectReference hbrServerVm) {
		// The parent is initialised first, as Java requires. Arguments must stay in the parent's
		// order, because neighbours share types: name, status and testRecoveryState are all
		// String, so swapping two of them would still compile.
		super(replication, vm, name, status, testRecoveryState, currentRpoViolation, rpo, sourceSite, targetSite,
				peerHealthy, hbrServerUuid, hbrServerName);
		this.hbrServerVm = hbrServerVm;
	}

	@managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
	@optional
	@versionClass(version7.class)
	public ManagedObjectReference getHbrServerVm() {
		return this.hbrServerVm;
	}

	@managedObjectType("com.vmware.vim.binding.vim.VirtualMachine")
	@optional
	@versionClass(version7.class)
	public void setHbrServerVm(ManagedObjectReference hbrServerVm) {
		this.hbrServerVm = hbrServerVm;
	}

	@Override
	public String toString() {
		// 600 is a starting capacity sized for thirteen named properties plus any dynamic ones;
		// the builder grows past it if needed.
		final StringBuilder objString = new StringBuilder(600);
		objString.append("(hms.IncomingReplicationTabularInfo) {\n");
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
		objString.append("   ");
		objString.append("replication = ");
		// Object-valued properties (replication, vm, both sites and hbrServerVm) are null-checked
		// and indented, while strings and numbers are appended directly.
		if (getReplication() == null) {
			objString.append("null");
		} else {
			objString.append(StringUtil.indent("" + getReplication(), false));
		}
		objString.append(",\n");
		objString.append("   ");
		objString.append("vm = ");
		if (getVm() == null) {
			objString.append("null");
		} else {
			objString.append(StringUtil.indent("" + getVm(), false));
		}
		objString.append(",\n");
		objString.append("   "); objString.append("name = "); objString.append(getName()); objString.append(",\n");
		objString.append("   "); objString.append("status = "); objString.append(getStatus()); objString.append(",\n");
		objString.append("   "); objString.append("testRecoveryState = "); objString.append(getTestRecoveryState()); objString.append(",\n");
		objString.append("   "); objString.append("currentRpoViolation = "); objString.append(getCurrentRpoViolation()); objString.append(",\n");
		// rpo is a boxed Long, so a missing value prints as null rather than 0.
		objString.append("   "); objString.append("rpo = "); objString.append(getRpo()); objString.append(",\n");
		objString.append("   ");
		objString.append("sourceSite = ");
		if (getSourceSite() == null) {
			objString.append("null");
		} else {
			objString.append(StringUtil.indent("" + getSourceSite(), false));
		}
		objString.append(",\n");
		objString.append("   ");
		objString.append("targetSite = ");
		if (getTargetSite() == null) {
			objString.append("null");
		} else {
			objString.append(StringUtil.indent("" + getTargetSite(), false));
		}
		objString.append(",\n");
		// The boolean property is read through isPeerHealthy, not a get-prefixed getter.
		objString.append("   "); objString.append("peerHealthy = "); objString.append(isPeerHealthy()); objString.append(",\n");
		objString.append("   "); objString.append("hbrServerUuid = "); objString.append(getHbrServerUuid()); objString.append(",\n");
		objString.append("   "); objString.append("hbrServerName = "); objString.append(getHbrServerName()); objString.append(",\n");
		objString.append("   ");
		objString.append("hbrServerVm = ");
		if (getHbrServerVm() == null) {
			objString.append("null");
		} else {
			objString.append(StringUtil.indent("" + getHbrServerVm(), false));
		}
		// hbrServerVm is the last property, so the closing brace replaces the comma.
		objString.append("\n}");
		return objString.toString();
	}

}
