package core.protocol.records;

/**
 * A record that encodes to bytes.
 */
public interface EncodableRecord {
}
