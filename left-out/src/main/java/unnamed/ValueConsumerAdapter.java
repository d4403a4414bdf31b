/*
 * Adapts a ValueReceiver to ValueObserver, passing each accepted value to receive unchanged.
 */
package unnamed;

public final class ValueConsumerAdapter implements ValueObserver {
    public final ValueReceiver consumer;

    public ValueConsumerAdapter(ValueReceiver consumer) {
        this.consumer = consumer;
    }

    @Override // unnamed.ValueObserver
    public final void accept(Object value) {
        this.consumer.receive(value);
    }
}
