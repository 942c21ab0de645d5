/*
 * Declares a remote interface through which a site exchanges a sequenced event log with a peer,
 * plus EventLog, the record sent in both directions. Each call names the calling site by UUID and
 * may name an event partition. Results come back through the trailing Future argument rather than
 * a return value. Sequence numbers link the calls: a caller can ask for the highest known number,
 * poll from a starting number, and push events with a flag saying an obsolete sequence was
 * detected. The annotations map each type, method and parameter to its wire name, version class
 * and required privilege.
 */
package com.vmware.vim.binding.hms;

import com.vmware.vim.binding.hms.version.version7;
import com.vmware.vim.binding.impl.vmodl.DynamicDataImpl;
import com.vmware.vim.binding.vmodl.ManagedObject;
import com.vmware.vim.binding.vmodl.data;
import com.vmware.vim.binding.vmodl.faults;
import com.vmware.vim.binding.vmodl.fullyQualifiedVmodlName;
import com.vmware.vim.binding.vmodl.internal;
import com.vmware.vim.binding.vmodl.list;
import com.vmware.vim.binding.vmodl.managed;
import com.vmware.vim.binding.vmodl.name;
import com.vmware.vim.binding.vmodl.optional;
import com.vmware.vim.binding.vmodl.privilege;
import com.vmware.vim.binding.vmodl.propertyOrder;
import com.vmware.vim.binding.vmodl.versionClass;
import com.vmware.vim.binding.vmodl.wsdlName;
import com.vmware.vim.vmomi.core.Future;
import com.vmware.vim.vmomi.core.util.StringUtil;

/**
 * pollEvents is bounded two ways: maxSize limits how many records come back and timeout limits the
 * wait. It is the only method with a declared fault, HmsFaultObsoleteSequenceFault, and the only
 * one taking an obsoleteSequenceCheck flag. pushEvents completes a Future<Void>, so success or
 * failure is its whole answer. eventPartitionId is optional in all three methods. The Futures of
 * pollEvents and getMaxKnownEventLogSequenceNumber are optional too; every other parameter is
 * required.
 */
@fullyQualifiedVmodlName("hms.EventLogManager")
@managed
@internal
@versionClass(version7.class)
@wsdlName("HmsEventLogManager")
public interface EventLogManager extends ManagedObject {

	/**
	 * Polls for events of the calling site and partition, starting from a specified sequence number.
	 * 	@param _task - receives the list of EventLog
	 */
	@versionClass(version7.class)
	@wsdlName("HmsEventLogManagerPollEvents")
	@privilege("HmsRemote.com.vmware.vcHms.Hms.Manage")
	@internal
	@list
	@faults("HmsFaultObsoleteSequenceFault")
	public void
	pollEvents(
		@name("callingSiteUuid") @versionClass(version7.class) String callingSiteUuid, 
		@name("eventPartitionId") @versionClass(version7.class) @optional String eventPartitionId, 
		@name("startSequenceNumber") @versionClass(version7.class) long startSequenceNumber, 
		@name("maxSize") @versionClass(version7.class) int maxSize, 
		@name("timeout") @versionClass(version7.class) long timeout, 
		@name("obsoleteSequenceCheck") @versionClass(version7.class) boolean obsoleteSequenceCheck, 
		@optional @list Future<EventLog[]> _task
	);

	/**
	 * Pushes events of the calling site and partition.
	 */
	@versionClass(version7.class)
	@wsdlName("HmsEventLogManagerPushEvents")
	@privilege("HmsRemote.com.vmware.vcHms.Hms.Manage")
	@internal
	public void
	pushEvents(
		@name("callingSiteUuid") @versionClass(version7.class) String callingSiteUuid, 
		@name("eventPartitionId") @versionClass(version7.class) @optional String eventPartitionId, 
		@name("events") @versionClass(version7.class) @list EventLog[] events, 
		@name("obsoleteSequenceDetected") @versionClass(version7.class) boolean obsoleteSequenceDetected, 
		Future<Void> _task
	);

	/**
	 * Get Max known event log sequence number for  the calling site.
	 *   @param _task - receives the max known sequence number
	 */
	@versionClass(version7.class)
	@wsdlName("HmsEventLogManagerGetMaxKnownEventLogSequenceNumber")
	@privilege("HmsRemote.com.vmware.vcHms.Hms.Manage")
	@internal
	public void getMaxKnownEventLogSequenceNumber(
		@name("callingSiteUuid") @versionClass(version7.class) String callingSiteUuid, 
		@name("eventPartitionId") @versionClass(version7.class) @optional String eventPartitionId, 
		@optional Future<Long> _task
	);

	/**
	 * EventLog is a plain data record. Its propertyOrder list fixes the serialized order of its
	 * six properties, so a field added to the class also needs an entry there.
	 */
	@internal
	@versionClass(version7.class)
	@wsdlName("HmsEventLogManagerEventLog")
	@data
	@propertyOrder({"sequenceNumber", "timestamp", "sourceType", "sourceId", "sourceVersion", "eventBlob" })
	public static class EventLog extends DynamicDataImpl {

		// Fixed stream version: changing it makes EventLog objects serialized earlier unreadable
		// by this class.
		private static final long serialVersionUID = 1L; 

		// Matches the kind of number that pollEvents takes as startSequenceNumber.
		public long sequenceNumber;
		public long timestamp;
		public String sourceType;
		public String sourceId;
		public long sourceVersion;
		// The event body is held as one string; nothing in this class parses or checks it.
		public String eventBlob;

		// Leaves the three long fields at 0 and the three strings null; values are then filled in
		// through the setters or the public fields.
		public EventLog() {
		}

		// Assigns each argument unchanged, with no validation, so null strings and negative
		// numbers are accepted.
		public EventLog(
				long sequenceNumber,
				long timestamp,
				String sourceType,
				String sourceId,
				long sourceVersion,
				String eventBlob
		) {
			this.sequenceNumber = sequenceNumber;
			this.timestamp = timestamp;
			this.sourceType = sourceType;
			this.sourceId = sourceId;
			this.sourceVersion = sourceVersion;
			this.eventBlob = eventBlob;
		}

		@versionClass(version7.class)
		public long getSequenceNumber() {
			return this.sequenceNumber;
		}

		@versionClass(version7.class)
		public void setSequenceNumber(long sequenceNumber) {
			this.sequenceNumber = sequenceNumber;
		}

		@versionClass(version7.class)
		public long getTimestamp() {
			return this.timestamp;
		}

		@versionClass(version7.class)
		public void setTimestamp(long timestamp) {
			this.timestamp = timestamp;
		}

		@versionClass(version7.class)
		public String getSourceType() {
			return this.sourceType;
		}

		@versionClass(version7.class)
		public void setSourceType(String sourceType) {
			this.sourceType = sourceType;
		}

		@versionClass(version7.class)
		public String getSourceId() {
			return this.sourceId;
		}

		@versionClass(version7.class)
		public void setSourceId(String sourceId) {
			this.sourceId = sourceId;
		}

		@versionClass(version7.class)
		public long getSourceVersion() {
			return this.sourceVersion;
		}

		@versionClass(version7.class)
		public void setSourceVersion(long sourceVersion) {
			this.sourceVersion = sourceVersion;
		}

		@versionClass(version7.class)
		public String getEventBlob() {
			return this.eventBlob;
		}

		@versionClass(version7.class)
		public void setEventBlob(String eventBlob) {
			this.eventBlob = eventBlob;
		}

		@Override
		public String toString() {
			// 320 is only the starting capacity; the builder grows if the text runs longer.
			final StringBuilder objString = new StringBuilder(320);
			objString.append("(hms.EventLog) {\n");
			objString.append("   "); objString.append("dynamicType = "); objString.append(getDynamicType()); objString.append(",\n");
			objString.append("   ");
			objString.append("dynamicProperty = ");
			// A null dynamic-property array prints as the word null, not as an empty bracket list.
			if (getDynamicProperty() == null) {
				objString.append("null");
			} else {
				objString.append("(vmodl.DynamicProperty) [\n");
				for (int i = 0; i < getDynamicProperty().length; i++) {
					objString.append("      ");
					// The "" + concatenation turns a null element into the text null before
					// indenting.
					objString.append(StringUtil.indent("" + getDynamicProperty()[i], true));
					// A comma follows every element but the last; with two properties a and b the
					// block reads "[\n      a,\n      b\n   ]".
					if (i < getDynamicProperty().length - 1) {
						objString.append(",");
					}
					objString.append("\n");
				}
				objString.append("   "); objString.append("]");
			}
			objString.append(",\n");
			objString.append("   "); objString.append("sequenceNumber = "); objString.append(getSequenceNumber()); objString.append(",\n");
			objString.append("   "); objString.append("timestamp = "); objString.append(getTimestamp()); objString.append(",\n");
			objString.append("   "); objString.append("sourceType = "); objString.append(getSourceType()); objString.append(",\n");
			objString.append("   "); objString.append("sourceId = "); objString.append(getSourceId()); objString.append(",\n");
			objString.append("   "); objString.append("sourceVersion = "); objString.append(getSourceVersion()); objString.append(",\n");
			// The last field ends with a newline and the closing brace instead of a comma.
			objString.append("   "); objString.append("eventBlob = "); objString.append(getEventBlob()); objString.append("\n}");
			return objString.toString();
		}

	}

}
