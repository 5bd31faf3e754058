package core.protocol.parts;

import core.protocol.codec.EncodingException;
import core.protocol.stats.DescriptorException;
import core.protocol.stats.descriptor.StatsDescriptor;

/**
 * A header or trailer part of a composite message.
 */
public interface MessagePart {

 /**
  * Returns the length of the encoded representation.
  */
 int getEncodedSize();

 /**
  * Reads this part from the bytes at the offset; returns the bytes read.
  */
 int readFrom(byte[] rawBytes, int offset) throws EncodingException;

 /**
  * Writes this part to the bytes at the offset; returns the bytes written.
  */
 int writeTo(byte[] rawBytes, int offset) throws EncodingException;

 /**
  * Returns the descriptor of this part.
  */
 StatsDescriptor buildDescriptor() throws DescriptorException;

 /**
  * Returns a copy of this part.
  */
 Object clone();
}
