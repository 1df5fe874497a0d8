/*
 * Iterates an object array from index 0 upward and returns each element once. Its only state is
 * position, the index of the next element to return. remove is not supported.
 */
package app.util;

import java.util.Iterator;
import java.util.NoSuchElementException;

public class ArrayIterator implements Iterator {
   public final Object[] elements;
   public int position;

   public ArrayIterator(Object[] elements) {
      this.position = 0;
      this.elements = elements;
   }

   public final boolean hasNext() {
      boolean hasMore;
      if (this.position < this.elements.length) {
         hasMore = true;
      } else {
         hasMore = false;
      }

      return hasMore;
   }

   public final Object next() {
      int index = this.position;
      Object[] elements = this.elements;
      // The != test works only while position stays within the length, which next keeps true. At
      // the end next throws NoSuchElementException naming the position.
      if (index != elements.length) {
         this.position = index + 1;
         return elements[index];
      } else {
         StringBuilder message = new StringBuilder("Out of elements: ");
         message.append(this.position);
         throw new NoSuchElementException(message.toString());
      }
   }

   public final void remove() {
      throw new UnsupportedOperationException("Cannot remove element from an Array.");
   }
}
