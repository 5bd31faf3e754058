package core.protocol.stats.descriptor;

import core.protocol.stats.ext.descriptor.ExtensionDescriptor;

/**
 * Describes a stats record and, where it has one, its extension.
 */
public class RecordDescriptor extends StatsDescriptor {

 /**
  * Returns the extension's descriptor.
  *
  * @return the extension's descriptor, or <code>null</code> for a record without one
  */
 public ExtensionDescriptor getExtensionDescriptor() {
  return extensionDescriptor;
 }

 public RecordDescriptor() {
  this(null);
 }

 public RecordDescriptor(ExtensionDescriptor ext) {
  extensionDescriptor = ext;
 }

 private final ExtensionDescriptor extensionDescriptor;
}
