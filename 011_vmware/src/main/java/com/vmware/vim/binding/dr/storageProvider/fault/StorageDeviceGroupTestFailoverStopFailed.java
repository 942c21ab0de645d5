/*
 * Reports that test failover mode could not be stopped for a device group, carrying the group
 * identifier next to DrFault's cause and message. It has the same shape as
 * StorageDeviceGroupTestFailoverStartFailed: the same property name, a constructor and accessor
 * pair, and a toString with the same layout under a different type name.
 */
package com.vmware.vim.binding.dr.storageProvider.fault;

import com.vmware.vim.binding.dr.fault.DrFault;
import com.vmware.vim.binding.dr.version.version0;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * Cannot stop test failover mode for a certain device group.
 * 
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultStorageDeviceGroupTestFailoverStopFailed")
@propertyOrder("deviceGroup")
@fullyQualifiedVmodlName("dr.storageProvider.fault.StorageDeviceGroupTestFailoverStopFailed")
public class StorageDeviceGroupTestFailoverStopFailed extends DrFault {
	/**
	 * Fixed at 1; changing it stops Java serialization from reading instances written with the old
	 * value.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Group identifier.
	 * 
	 */
	@versionClass(version0.class)
	private String deviceGroup;

	/**
	 * Leaves deviceGroup null, which toString prints as null.
	 */
	public StorageDeviceGroupTestFailoverStopFailed() {
	}

	public StorageDeviceGroupTestFailoverStopFailed(String deviceGroup) {

		this.deviceGroup = deviceGroup;

	}

	@versionClass(version0.class)
	public String getDeviceGroup() {
		return this.deviceGroup;
	}

	@versionClass(version0.class)
	public void setDeviceGroup(String deviceGroup) {

		// Overwrites the value from the constructor; null is accepted.
		this.deviceGroup = deviceGroup;

	}

	@Override
	public String toString() {
		StringBuilder objString = new StringBuilder(120);
		objString.append(
				"(dr.storageProvider.fault.StorageDeviceGroupTestFailoverStopFailed) {\n");
		objString.append("   ");
		objString.append("faultCause = ");
		// A null cause prints as null. Otherwise its string form goes through StringUtil.indent
		// before being appended.
		if (this.getFaultCause() == null) {
			objString.append("null");
		} else {
			objString.append(
					StringUtil.indent("" + this.getFaultCause(), false));
		}
		objString.append(",\n");

		objString.append("   ");
		objString.append("faultMessage = ");
		if (this.getFaultMessage() == null) {
			objString.append("null");
		} else {
			objString.append("(vmodl.LocalizableMessage) [\n");
			for (int i = 0; i < this.getFaultMessage().length; i++) {

				objString.append("      ");
				objString.append(StringUtil
						.indent("" + this.getFaultMessage()[i], true));
				// With three messages, indices 0 and 1 get a trailing comma and index 2 does not.
				if (i < this.getFaultMessage().length - 1) {
					objString.append(",");
				}
				objString.append("\n");

			}
			objString.append("   ");
			objString.append("]");
		}
		objString.append(",\n");

		objString.append("   ");
		objString.append("deviceGroup = ");
		objString.append(this.getDeviceGroup());
		// deviceGroup is the last property, so the block closes without a comma.
		objString.append("\n}");
		return objString.toString();
	}

}
