package core.protocol.stats.ext.model;

import core.protocol.bytes.RawPayload;
import core.protocol.stats.ext.ExtensionException;
import core.protocol.stats.ext.descriptor.ExtensionDescriptor;

import java.util.Arrays;

/**
 * Optional raw bytes that a stats record carries before its own payload.
 */
public class Extension extends RawPayload {

 /**
  * Returns the descriptor of this extension.
  *
  * @return the descriptor of this extension
  */
 public ExtensionDescriptor buildDescriptor() throws ExtensionException {
  return new ExtensionDescriptor();
 }

 /**
  * Extensions are equal when their bytes are.
  */
 public boolean equals(Object obj) {
  return obj instanceof Extension && Arrays.equals(payload, ((Extension)obj).payload);
 }

 public int hashCode() {
  return Arrays.hashCode(payload);
 }
}
