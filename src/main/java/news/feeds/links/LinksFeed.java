/*
 * Declares a feed type that adds no members, so it inherits all behaviour from Feed.
 */
package news.feeds.links;

import core.common.feeds.Feed;

public class LinksFeed extends Feed {
}
