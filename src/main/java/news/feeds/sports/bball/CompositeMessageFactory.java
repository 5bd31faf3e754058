package news.feeds.sports.bball;

import core.protocol.composite.api.Message;
import core.protocol.composite.api.MessageFactory;

/**
 * Factory for composite messages.
 * <p>
 * At the time of class loading, an instance is created and stored in a class variable.<br>
 * The <code>getInstance</code> class method returns that shared instance.</p>
 */
public class CompositeMessageFactory implements MessageFactory {

 /**
  * Creates and returns a <code>CompositeMessage</code> instance.
  *
  * @return a composite message
  */
 public Message createMessage() {
  if(prototype == null) {
   return new CompositeMessage();
  }

  return (CompositeMessage)prototype.clone();
 }

 /**
  * Sets a composite message to be used as prototype for new instances.
  *
  * @param proto a composite message containing all the default values for a message.
  */
 public void setPrototype(CompositeMessage proto) {
  prototype = proto;
 }

 
 /**
  * Returns the shared instance of this class.
  *
  * @return the shared instance of this class
  */
 public static CompositeMessageFactory getInstance() {
  return instance;
 }

 /**
  * The shared instance of this class.
  */
 private static CompositeMessageFactory instance = new CompositeMessageFactory();
 
 private CompositeMessage prototype;
}
