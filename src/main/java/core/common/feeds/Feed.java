package core.common.feeds;

/**
 * A news feed.
 */
public class Feed {
}
