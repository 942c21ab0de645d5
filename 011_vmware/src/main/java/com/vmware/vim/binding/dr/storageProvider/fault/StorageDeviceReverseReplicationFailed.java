/*
 * Reports that a storage device could not start reverse replication, holding the device identifier
 * next to DrFault's cause and message. The identifier is set through the constructor or setter and
 * read back unchanged by the getter. toString lays the properties out as an indented block, with
 * the device last.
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
 * A storage device cannot start reverse replication.
 * 
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultStorageDeviceReverseReplicationFailed")
@propertyOrder("device")
@fullyQualifiedVmodlName("dr.storageProvider.fault.StorageDeviceReverseReplicationFailed")
public class StorageDeviceReverseReplicationFailed extends DrFault {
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
	 * Leaves device null, which toString prints as null.
	 */
	public StorageDeviceReverseReplicationFailed() {
	}

	public StorageDeviceReverseReplicationFailed(String device) {

		this.device = device;

	}

	@versionClass(version0.class)
	public String getDevice() {
		return this.device;
	}

	@versionClass(version0.class)
	public void setDevice(String device) {

		// Replaces the stored identifier without checks; null is accepted.
		this.device = device;

	}

	@Override
	public String toString() {
		// 120 is only a starting capacity; the builder grows past it when needed.
		StringBuilder objString = new StringBuilder(120);
		objString.append(
				"(dr.storageProvider.fault.StorageDeviceReverseReplicationFailed) {\n");
		objString.append("   ");
		objString.append("faultCause = ");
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
				// A comma follows each message except the last, so two messages print as "
				// m0," then "      m1".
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
		// With no cause or message and device "d1", the last lines read "   device = d1" and "}".
		objString.append(this.getDevice());
		objString.append("\n}");
		return objString.toString();
	}

}
