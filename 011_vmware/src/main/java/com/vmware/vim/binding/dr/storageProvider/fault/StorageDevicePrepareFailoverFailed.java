/*
 * Reports that a single storage device could not be prepared for failover. It keeps the device
 * identifier beside the cause and message from DrFault. The constructor or the setter stores the
 * identifier, and the getter returns it as stored. toString prints the type name, cause, message
 * list and device in that order, one property per line.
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
 * Cannot prepare a device for a failover operation.
 * 
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultStorageDevicePrepareFailoverFailed")
@propertyOrder("device")
@fullyQualifiedVmodlName("dr.storageProvider.fault.StorageDevicePrepareFailoverFailed")
public class StorageDevicePrepareFailoverFailed extends DrFault {
	/**
	 * Fixed at 1; changing it stops Java serialization from reading instances written with the old
	 * value.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Device identifier.
	 * 
	 */
	@versionClass(version0.class)
	private String device;

	/**
	 * Leaves device null, which toString prints as "device = null".
	 */
	public StorageDevicePrepareFailoverFailed() {
	}

	public StorageDevicePrepareFailoverFailed(String device) {

		// No validation is done; a null identifier is stored as given.
		this.device = device;

	}

	@versionClass(version0.class)
	public String getDevice() {
		return this.device;
	}

	@versionClass(version0.class)
	public void setDevice(String device) {

		this.device = device;

	}

	@Override
	public String toString() {
		StringBuilder objString = new StringBuilder(120);
		objString.append(
				"(dr.storageProvider.fault.StorageDevicePrepareFailoverFailed) {\n");
		objString.append("   ");
		objString.append("faultCause = ");
		// A null cause is written as the word null rather than being indented.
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
			// An empty message array prints "(vmodl.LocalizableMessage) [" followed by a line
			// holding three spaces and "]".
			objString.append("(vmodl.LocalizableMessage) [\n");
			for (int i = 0; i < this.getFaultMessage().length; i++) {

				objString.append("      ");
				objString.append(StringUtil
						.indent("" + this.getFaultMessage()[i], true));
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
		objString.append("device = ");
		// StringBuilder.append writes "null" for a null device, so no separate check is needed.
		objString.append(this.getDevice());
		objString.append("\n}");
		return objString.toString();
	}

}
