package core.protocol.parts;

/**
 * A message part with a public, shallow <code>clone</code>.
 */
public abstract class CloneablePart implements Cloneable {

 /**
  * Returns a copy of this part.
  *
  * @return a clone of this part
  */
 public Object clone() {
  try {
   return super.clone();
  } catch(CloneNotSupportedException e) {
   throw new AssertionError(e);
  }
 }
}
