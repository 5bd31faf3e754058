package news.feeds.sports.soccer;

import core.protocol.bytes.ByteRangeException;
import core.protocol.bytes.ByteUtils;
import core.protocol.codec.EncodingException;
import core.protocol.logging.LogService;
import core.protocol.stats.DescriptorException;
import core.protocol.stats.descriptor.RecordDescriptor;
import core.protocol.stats.descriptor.StatsDescriptor;
import core.protocol.stats.ext.ExtensionException;
import core.protocol.stats.ext.descriptor.ExtensionDescriptor;
import core.protocol.stats.ext.model.Extension;
import core.protocol.stats.parts.StatsRecord;

import java.util.Objects;

public class SoccerStatsRecord implements StatsRecord {
 /**
  * Sets the extension for this record.  
  *
  * @param ext an auxiliary descriptor for holding optional information on the encapsulated record.
  */
 public void setExtension(Extension ext) {
  extension = ext;
 }

 /**
  * Returns the extension of this record.
  *
  * @return Returns the extension of this record.
  */
 public Extension getExtension() {
  return extension;
 }

 /**
  * Returns the descriptor of this stats record.
  * <p>
  * This is the object that completely describes the record that this
  * Java object represents.
  * <p>
  *
  * @return the descriptor of this Java object
  */
 public StatsDescriptor buildDescriptor() throws DescriptorException {
  RecordDescriptor d;

  if(getExtension() == null) {
   d = new RecordDescriptor();
   
  } else {
   try {
    d = new RecordDescriptor((ExtensionDescriptor)getExtension().buildDescriptor());
   
   } catch(ExtensionException e) {
  throw new DescriptorException(textTable[0], e);

   } catch(ClassCastException cce) {
  throw new DescriptorException(textTable[1], cce);
  
   }
  }

  return d;
 }

 /**
  * Sets the length of the payload contained in
  * this object.
  *
  * @param len the new length to set
  */
 public void setOwnLength(int len) {
  ownLength = len;
 }

 /**
  * Returns the length of the stats record's
  * encoded representation.
  *
  * @return the size of this object.
  */
 public int getEncodedSize() {
  int len = ownLength;
  
  if(getExtension() != null) {
   len += getExtension().getEncodedSize();
  }

  return len;
 }

 /**
  * Compares against the supplied parameter and returns
  * the result of the comparison.
  *
  * @param obj a generic object to serve as comparison term.
  *
  * @return <code>true</code> if the supplied parameter
  * is of compatible type and has an equal extension.
  */
 public boolean equals(Object obj) {
  if(obj == null) {
   return false;
  }

  try {
   SoccerStatsRecord r = (SoccerStatsRecord)obj;
    
   return getExtension() == null
     ? r.getExtension() == null
     : getExtension().equals(r.getExtension());

  } catch(ClassCastException ignored) {
  }

  return false;
 }

 public int hashCode() {
  return Objects.hashCode(getExtension());
 }
    
 /**
  * Populates this object from the byte string supplied as the first
  * argument and beginning at the offset supplied as the second argument.
  *
  * @param rawBytes the byte string from which the object is populated
  * @param offset the offset of the byte string from which readings start
  *
  * @return the number of bytes actually read from the byte string
  */
 public int readFrom(byte[] rawBytes, int offset) throws EncodingException {
  int total = 0;

  if(getExtension() != null) {
   total += getExtension().readFrom(rawBytes, offset + total);
  }

  /*
      Reads the first <code>ownLength</code> encoded bytes into an internal
      array called <code>payload</code>.
   */
  try {
   payload = ByteUtils.slice(rawBytes, offset + total, ownLength);
  } catch(ByteRangeException e) {
 throw new EncodingException(textTable[4] + e.toString());
  }

  total += ownLength;

  return total;
 }

 /**
  * Populates this object from the byte string supplied as the first
  * argument.
  *
  * <p>
  * The reading starts at array index <code>0</code>.
  * </p>
  *
  * @param rawBytes the byte string from which the object is populated
  *
  * @return the number of bytes actually read from the byte string
  */
 public int readFrom(byte[] rawBytes) throws EncodingException {
  return readFrom(rawBytes, 0);
 }

 /**
  * Puts the reflection of this object into an byte string
  * starting from the array index specified in the second argument.
  *
  * @param rawBytes the byte string in which the object reflects itself
  * @param offset the array index from which to start reflection of the object
  *
  * @return the number of bytes written
  */
 public int writeTo(byte[] rawBytes, int offset) throws EncodingException {
  int total = 0;
        
  if(getExtension() != null) {
   total += getExtension().writeTo(rawBytes, offset + total);
  }

  try {
   System.arraycopy(payload, 0, rawBytes, offset + total, payload.length);
  } catch(Exception e) {
   throw new EncodingException(textTable[3] +
           e.toString());
  }

  total += payload.length;

  return total;
 }

 /**
  * Puts the reflection of this object into an byte string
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
  * Returns the byte string representation of this record.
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
  * Returns a deep clone of this record.
  *
  * @return a clone of this object
  */
 public Object clone() {
  try {
   SoccerStatsRecord mc = (SoccerStatsRecord)super.clone();
   
   if(getExtension() != null) {
  mc.setExtension((Extension)getExtension().clone());
   }

   return mc;

  } catch(CloneNotSupportedException e) {
   LogService.getInstance().getLogRegistry().getLogger(this.getClass().getName()).error(textTable[2]);
   return null;
  }
 }
 
 public SoccerStatsRecord() {
  this(null);
 }

 public SoccerStatsRecord(Extension ext) {
  setExtension(ext);
 }

 private Extension extension = null;

 private int ownLength    = 0;
 private byte[] payload   = new byte[0];

 private static String[] textTable = { unmask(""), unmask(""), unmask(""), unmask(""), unmask("") };

 /**
  * XORs each character with a repeating five-value key and interns the result.
  */
 private static String unmask(String s) {
  int[] key = { 40, 61, 88, 61, 85 };
  char[] chars = s.toCharArray();
  for(int i = 0; i < chars.length; i++) {
   chars[i] ^= key[i % 5];
  }
  return new String(chars).intern();
 }
}
