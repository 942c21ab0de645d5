/*
 * Reports that a storage device could not start synchronisation, carrying the device identifier
 * with the cause and message inherited from DrFault. The identifier is stored by the constructor
 * or setter and returned as is by the getter. toString renders these values as a labelled,
 * indented block.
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
 * A storage device cannot start synchronisation.
 * 
 */
@versionClass(version0.class)
@wsdlName("DrStorageProviderFaultStorageDeviceSyncFailed")
@propertyOrder("device")
@fullyQualifiedVmodlName("dr.storageProvider.fault.StorageDeviceSyncFailed")
public class StorageDeviceSyncFailed extends DrFault {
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
	public StorageDeviceSyncFailed() {
	}

	public StorageDeviceSyncFailed(String device) {

		// Stored as given; null is allowed.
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
				"(dr.storageProvider.fault.StorageDeviceSyncFailed) {\n");
		objString.append("   ");
		objString.append("faultCause = ");
		// A null cause prints as null, and any other cause goes through StringUtil.indent.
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
				// A comma follows every message but the last; a single message gets none.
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
		// With no cause, no message and device "d1", the result is
		// "(dr.storageProvider.fault.StorageDeviceSyncFailed) {", "   faultCause = null,", "
		// faultMessage = null,", "   device = d1", "}".
		objString.append(this.getDevice());
		objString.append("\n}");
		return objString.toString();
	}

}
