/*
 * Defines a single operation: attaching a Subscriber to this source through subscribe.
 */
package app.reactive;

public interface Publisher {
    public void subscribe(Subscriber subscriber);
}
