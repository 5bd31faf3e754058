package news.feeds.sports.soccer;

import core.protocol.bytes.RawPayload;
import core.protocol.stats.descriptor.StatsDescriptor;
import core.protocol.stats.parts.Trailer;

/**
 * The soccer trailer: a raw payload of its own length.
 */
public class SoccerTrailer extends RawPayload implements Trailer {

 /**
  * Returns the descriptor of this trailer.
  *
  * @return the descriptor of this trailer
  */
 public StatsDescriptor buildDescriptor() {
  return new StatsDescriptor();
 }
}
