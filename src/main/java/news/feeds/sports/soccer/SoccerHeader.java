package news.feeds.sports.soccer;

import core.protocol.bytes.RawPayload;
import core.protocol.stats.descriptor.StatsDescriptor;
import core.protocol.stats.parts.Header;

/**
 * The soccer header: a raw payload of its own length.
 */
public class SoccerHeader extends RawPayload implements Header {

 /**
  * Returns the descriptor of this header.
  *
  * @return the descriptor of this header
  */
 public StatsDescriptor buildDescriptor() {
  return new StatsDescriptor();
 }
}
