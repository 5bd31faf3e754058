package news.feeds.sports.bball;

import core.protocol.bytes.ByteRangeException;
import core.protocol.bytes.ByteUtils;
import core.protocol.codec.EncodingException;
import core.protocol.composite.api.Message;
import core.protocol.composite.descriptor.CompositeMessageDescriptor;
import core.protocol.composite.descriptor.MessageDescriptor;
import core.protocol.logging.LogService;
import core.protocol.parts.trailer.MessageTrailer;
import core.protocol.stats.DescriptorException;
import core.protocol.stats.parts.MessageHeader;

import java.io.Serializable;

/**
 * A container used to store a message label, a header and a trailer,
 * followed by a raw payload.
 */
public class CompositeMessage implements Message, Serializable {

 /**
  * Returns the header of the message.
  *
  * @return the header of the message
  */
 public MessageHeader getHeader() {
  return header;
 }

 /**
  * Sets the header of the message to the supplied parameter.
  *
  * @param h the new header for this message
  */
 public void setHeader(MessageHeader h) {
  header = h;
 }

 /**
  * Returns the trailer of this message.
  *
  * @return the trailer of this message
  */
 public MessageTrailer getTrailer() {
  return trailer;
 }

 /**
  * Sets the trailer of this message to the supplied parameter.
  *
  * @param trailer the trailer for the message
  */
 public void setTrailer(MessageTrailer trailer) {
  this.trailer = trailer;
 }

 /**
  * Returns the label of the message.
  *
  * @return the label for the message
  */
 public String getLabel() {
  return label;
 }

 /**
  * Sets the label of the message.
  *
  * @param label the new label for the message
  */
 public void setLabel(String label) {
  this.label = label;
 }

 /**
  * Sets the length of the payload contained in
  * this CompositeMessage.
  *
  * @param len the new length to set
  */
 public void setOwnLength(int len) {
  ownLength = len;
 }

 /**
  * Returns the length of the composite message's
  * encoded representation.
  *
  * @return the size of this composite message.
  */
 public int getEncodedSize() {
  int len = 0;
    
  if(getTrailer() != null) {
   len += getTrailer().getEncodedSize();
  }

  if(getHeader() != null) {
   try {
    len += getHeader().getEncodedSize();
   } catch(ClassCastException ignored) {
   }
  }

  return len + ownLength;
 }

 /**
  * Generates a descriptor for this class after creating a sub-descriptor
  * for each of the entities contained in this message.
  *
  * @return a descriptor containing all information required to rebuild that information
  */
 public MessageDescriptor toDescriptor() throws DescriptorException {
  return new CompositeMessageDescriptor(this.getHeader() == null ? null : this.getHeader().buildDescriptor(),
                       this.getTrailer() == null ? null : this.getTrailer().buildDescriptor(),
             this.getLabel());
 }

 /**
  * Populates this composite message from the byte string supplied as the first
  * argument and beginning at the offset supplied as the second argument.
  *
  * @param rawBytes the byte string from which the composite message is populated
  * @param offset the offset of the byte string from which readings start
  *
  * @return the number of bytes actually read from the byte string
  */
 public int readFrom(byte[] rawBytes, int offset) throws EncodingException {
  int total = 0;

  if(getTrailer() != null) {
   total += getTrailer().readFrom(rawBytes, offset + total);
  }

  if(getHeader() != null)
  try {
   total += getHeader().readFrom(rawBytes, offset + total);
  } catch (ClassCastException ignored) {
  }


  /*
      Reads the first <ownLength> encoded bytes into an internal array
      called payload.
   */
  try {
   payload = ByteUtils.slice(rawBytes, offset + total, ownLength);
  } catch(ByteRangeException e) {
 throw new EncodingException(textTable[0] + e.toString());
  }

  total += ownLength;

  return total;
 }

 /**
  * Populates this composite message from the byte string supplied as the first
  * argument.
  *
  * <p>
  * The reading starts at array index <code>0</code>.
  * </p>
  *
  * @param rawBytes the byte string from which the composite message is populated
  *
  * @return the number of bytes actually read from the byte string
  */
 public int readFrom(byte[] rawBytes) throws EncodingException {
  return readFrom(rawBytes, 0);
 }

 /**
  * Puts the reflection of this composite message into an byte string
  * starting from the array index specified in the second argument.
  *
  * @param rawBytes the byte string in which the object reflects itself
  * @param offset the array index from which to start reflection of the object
  *
  * @return the number of bytes written
  */
 public int writeTo(byte[] rawBytes, int offset) throws EncodingException {
  int total = 0;

  if(getTrailer() != null) {
    total += getTrailer().writeTo(rawBytes, offset + total);
  }

  if(getHeader() != null)
  try {
    total += getHeader().writeTo(rawBytes, offset + total);
  } catch (ClassCastException ignored) {
  }


  try {
 System.arraycopy(payload, 0, rawBytes, offset + total, payload.length);
  } catch(Exception e) {
   throw new EncodingException(textTable[2] + e.toString());
  }

  total += payload.length;

  return total;
 }

 /**
  * Puts the reflection of this composite message into an byte string
  * starting from array index <code>0</code>.
  *
  * @param rawBytes the byte string in which the object reflects itself.
  *
  * @return the number of bytes written
  */
 public int writeTo(byte[] rawBytes) throws EncodingException {
  return writeTo(rawBytes, 0);
 }

 /**
  * Returns the byte string representation of this class.
  *
  * @return a byte representation of the object
  */
 public byte[] toBytes() throws EncodingException {
  int totalByteSize;
  byte[] rawBytes;
  byte[] cleanBytes;
  int usefulSize;
    
  totalByteSize = getEncodedSize();
  
  if(totalByteSize == 0) {
 return new byte[0];
  }

  rawBytes = new byte[totalByteSize];

  usefulSize = writeTo(rawBytes, 0);

  if(usefulSize < rawBytes.length) {
    cleanBytes = new byte[usefulSize];
    System.arraycopy(rawBytes, 0, cleanBytes, 0, usefulSize);
    rawBytes = cleanBytes;
  }

  return rawBytes;
 }

 
 /**
  * Returns a deep clone of this composite message.
  *
  * <p>
  * Labels need to be copied. Headers and trailers also need to be cloned.
  * </p>
  *
  * @return a clone of this message
  */
 public Object clone() {
  try {
   CompositeMessage mc = (CompositeMessage)super.clone();
   
   if(getLabel() != null) {
  mc.setLabel(new String(getLabel()));
   }
   
   if(getHeader() != null) {
  mc.setHeader((MessageHeader)getHeader().clone());
   }

   if(getTrailer() != null) {
  mc.setTrailer((MessageTrailer)getTrailer().clone());
   }
   
   return mc;

  } catch(CloneNotSupportedException e) {

   LogService.getInstance().getLogRegistry().getLogger(this.getClass()
                  .getName())
 .error(textTable[1]);
   return null;
  }
 }

 
 public CompositeMessage() {
  setHeader(null);
  setTrailer(null);
  setLabel(null);
 }

 
 public CompositeMessage(MessageHeader h, MessageTrailer t, String msg) {
  setHeader(h);
  setTrailer(t);
  setLabel(msg);
 }
    
 private MessageHeader header;
 private MessageTrailer trailer;
 private String label;

 private int ownLength    = 0;
 private byte[] payload   = new byte[0];


 private static String textTable[] = { unmask(""), unmask(""), unmask("") };

 /**
  * XORs each character with a repeating five-value key and interns the result.
  */
 private static String unmask(String s) {
  int[] key = { 72, 103, 69, 65, 49 };
  char[] chars = s.toCharArray();
  for(int i = 0; i < chars.length; i++) {
   chars[i] ^= key[i % 5];
  }
  return new String(chars).intern();
 }
}
