package news.feeds.sports.soccer;

import core.protocol.stats.parts.Body;
import core.protocol.stats.parts.Footer;
import core.protocol.stats.parts.Header;
import core.protocol.stats.parts.Stats;
import core.protocol.stats.parts.StatsFactory;
import core.protocol.stats.parts.StatsRecord;
import core.protocol.stats.parts.Trailer;

/**
 * Factory for the soccer message parts.
 * <p>
 * At the time of class loading, an instance is created and stored in a class variable.<br>
 * The <code>getInstance</code> class method returns that shared instance.</p>
 */
public class SoccerFactory implements StatsFactory {

 /**
  * Returns a <code>Header</code> instance.
  *
  * @return a composite message header
  */
 public Header createHeader() {
  if(headerPrototype == null) {
   return new SoccerHeader();
  }

  return (SoccerHeader)headerPrototype.clone();
 }

 /**
  * Sets a header object to be used as prototype for new instances.
  *
  * @param proto a header object containing all the default values for a message header.
  */
 public void setHeaderPrototype(SoccerHeader proto) {
  headerPrototype = proto;
 }

 /**
  * Creates and returns a <code>Body</code> instance.
  *
  * @return a composite message body
  */
 public Body createBody() {
  if(bodyPrototype == null) {
   return new SoccerBody();
  }

  return (SoccerBody)bodyPrototype.clone();
 }

 /**
  * Sets a body object to be used as prototype for new instances.
  *
  * @param proto a body object containing all the default values for a message body.
  */
 public void setBodyPrototype(SoccerBody proto) {
  bodyPrototype = proto;
 }

 /**
  * Creates and returns a <code>Footer</code> instance.
  *
  * @return a composite message footer.
  */
 public Footer createFooter() {
  if(footerPrototype == null) {
   return new SoccerFooter();
  }

  return (SoccerFooter)footerPrototype.clone();
 }

 /**
  * Sets a footer object to be used as prototype for new instances.
  *
  * @param proto a footer object containing all the default values for a message footer.
  */
 public void setFooterPrototype(SoccerFooter proto) {
  footerPrototype = proto;
 }

 /**
  * Creates and returns a copy of the stats record.
  *
  * @return a new record object.
  */
 public StatsRecord createRecord() {
  if(recordPrototype == null) {
   return new SoccerStatsRecord();
  }

  return (SoccerStatsRecord)recordPrototype.clone();
 }

 /**
  * Sets a record object to be used as prototype for new instances.
  *
  * @param proto a record object containing all the default values for a message record.
  */
 public void setRecordPrototype(SoccerStatsRecord proto) {
  recordPrototype = proto;
 }

 /**
  * Creates and returns a copy of a standard stats object.
  *
  * @return a new stats object.
  */
 public Stats createStats() {
  if(statsPrototype == null) {
   return new SoccerStats();
  }

  return (SoccerStats)statsPrototype.clone();
 }

 /**
  * Sets a stats object to be used as prototype for new instances.
  *
  * @param proto a stats object containing all the default values for a message stats part.
  */
 public void setStatsPrototype(SoccerStats proto) {
  statsPrototype = proto;
 }

 /**
  * Creates and returns a copy of a standard trailer instance.
  *
  * @return a new trailer object.
  */
 public Trailer createTrailer() {
  if(trailerPrototype == null) {
   return new SoccerTrailer();
  }

  return (SoccerTrailer)trailerPrototype.clone();
 }

 /**
  * Sets a trailer object to be used as prototype for new instances.
  *
  * @param proto a trailer object containing all the default values for a message trailer.
  */
 public void setTrailerPrototype(SoccerTrailer proto) {
  trailerPrototype = proto;
 }

 
 /**
  * Returns the shared instance of this class.
  *
  * @return the shared instance of this class
  */
 public static SoccerFactory getInstance() {
  return instance;
 }

 private SoccerHeader headerPrototype;
 private SoccerBody bodyPrototype;
 private SoccerFooter footerPrototype;
 private SoccerStatsRecord recordPrototype;
 private SoccerStats statsPrototype;
 private SoccerTrailer trailerPrototype;

 /**
  * The shared instance of this class.
  */
 private static SoccerFactory instance = new SoccerFactory();
}
