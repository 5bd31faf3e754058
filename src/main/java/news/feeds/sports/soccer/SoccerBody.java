package news.feeds.sports.soccer;

import core.protocol.parts.CloneablePart;
import core.protocol.stats.parts.Body;

/**
 * The soccer body.
 */
public class SoccerBody extends CloneablePart implements Body {
}
