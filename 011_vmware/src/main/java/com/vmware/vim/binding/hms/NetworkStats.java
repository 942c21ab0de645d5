/*
 * Holds one network statistics sample: inbound, outbound and error counts, plus the time
 * collection started. It is a serializable data object with public fields, getters and setters.
 * toString prints the inherited dynamic properties, then the four fields, in an indented block.
 */
package com.vmware.vim.binding.hms;

import com.vmware.vim.binding.hms.version.version7;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.internal;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.util.StringUtil;

import java.util.Calendar;

/**
 * propertyOrder fixes the serialized order as inbound, outbound, errors, collectionStartTime.
 */
@internal
@versionClass(version7.class)
@wsdlName("HmsNetworkStats")
@data
@propertyOrder({"inbound", "outbound", "errors", "collectionStartTime" })
public class NetworkStats extends DynamicDataImpl {

	// Fixed stream version; changing it breaks reading NetworkStats objects serialized earlier.
	private static final long serialVersionUID = 1L; 

	public long inbound;
	public long outbound;
	public long errors;
	// Held by reference: the constructor and setter keep the caller's Calendar, so later changes
	// made to it show up here.
	public Calendar collectionStartTime;

	// The three counters start at 0 and collectionStartTime starts null.
	public NetworkStats() {
	}

	// Assigns each argument unchanged; nothing checks that the counts are non-negative.
	public NetworkStats(
			long inbound,
			long outbound,
			long errors,
			Calendar collectionStartTime
	) {
		this.inbound = inbound;
		this.outbound = outbound;
		this.errors = errors;
		this.collectionStartTime = collectionStartTime;
	}

	@versionClass(version7.class)
	public long getInbound() {
		return this.inbound;
	}

	@versionClass(version7.class)
	public void setInbound(long inbound) {
		this.inbound = inbound;
	}

	@versionClass(version7.class)
	public long getOutbound() {
		return this.outbound;
	}

	@versionClass(version7.class)
	public void setOutbound(long outbound) {
		this.outbound = outbound;
	}

	@versionClass(version7.class)
	public long getErrors() {
		return this.errors;
	}

	@versionClass(version7.class)
	public void setErrors(long errors) {
		this.errors = errors;
	}

	@versionClass(version7.class)
	public Calendar getCollectionStartTime() {
		return this.collectionStartTime;
	}

	@versionClass(version7.class)
	public void setCollectionStartTime(Calendar collectionStartTime) {
		this.collectionStartTime = collectionStartTime;
	}

	@Override
	public String toString() {
		// 240 is only the starting capacity; the builder grows as needed.
		final StringBuilder objString = new StringBuilder(240);
		objString.append("(hms.NetworkStats) {\n");
		objString.append("   "); objString.append("dynamicType = "); objString.append(getDynamicType()); objString.append(",\n");
		objString.append("   ");


		objString.append("dynamicProperty = ");
		if (getDynamicProperty() == null) {
			objString.append("null");
		} else {
			objString.append("(vmodl.DynamicProperty) [\n");
			// Each dynamic property gets its own indented line, with a comma after every one
			// except the last.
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
		objString.append("   "); objString.append("inbound = "); objString.append(getInbound()); objString.append(",\n");
		objString.append("   "); objString.append("outbound = "); objString.append(getOutbound()); objString.append(",\n");
		objString.append("   "); objString.append("errors = "); objString.append(getErrors()); objString.append(",\n");
		// The Calendar prints through its own toString, or as null. This line ends the block with
		// a newline and brace instead of a comma.
		objString.append("   "); objString.append("collectionStartTime = "); objString.append(getCollectionStartTime()); objString.append("\n}");
		return objString.toString();
	}

}
