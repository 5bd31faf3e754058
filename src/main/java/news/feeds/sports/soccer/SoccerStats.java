package news.feeds.sports.soccer;

import core.protocol.parts.CloneablePart;
import core.protocol.stats.parts.Stats;

/**
 * The soccer stats part.
 */
public class SoccerStats extends CloneablePart implements Stats {
}
