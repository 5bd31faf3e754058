package news.feeds.sports.soccer;

import core.protocol.parts.CloneablePart;
import core.protocol.stats.parts.Footer;

/**
 * The soccer footer.
 */
public class SoccerFooter extends CloneablePart implements Footer {
}
