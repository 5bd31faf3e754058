package core.protocol.composite.descriptor;

import core.protocol.stats.descriptor.StatsDescriptor;

/**
 * Describes a composite message by its header, trailer and label.
 */
public class CompositeMessageDescriptor implements MessageDescriptor {

 /**
  * Returns the header's descriptor.
  *
  * @return the header's descriptor
  */
 public StatsDescriptor getHeaderDescriptor() {
  return headerDescriptor;
 }

 /**
  * Returns the trailer's descriptor.
  *
  * @return the trailer's descriptor
  */
 public StatsDescriptor getTrailerDescriptor() {
  return trailerDescriptor;
 }

 /**
  * Returns the message's label.
  *
  * @return the label
  */
 public String getLabel() {
  return label;
 }

 public CompositeMessageDescriptor(StatsDescriptor header, StatsDescriptor trailer, String label) {
  headerDescriptor = header;
  trailerDescriptor = trailer;
  this.label = label;
 }

 private final StatsDescriptor headerDescriptor;
 private final StatsDescriptor trailerDescriptor;
 private final String label;
}
