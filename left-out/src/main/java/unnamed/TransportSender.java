/*
 * Sends one event. The event is wrapped with transport, name, transformer and encoding in an
 * EventRequest. An EventBatch is filled from the config's clocks and the transformed payload. The
 * batch, a sink from the request context and the callback then go to the config's listener. A
 * missing transformer or transport name is passed to BindingErrors.fail instead.
 */
package unnamed;

import java.util.HashMap;

public final class TransportSender<T> implements ResultHolder<T> {
   public final Encoding encoder;
   public final TransportConfig config;
   public final EventSink transport;
   public final Transformer<T, byte[]> transformer;
   public final String transportName;

   public TransportSender(EventSink transport, String transportName, Encoding encoder, Transformer transformer, TransportConfig config) {
      this.transport = transport;
      this.transportName = transportName;
      this.encoder = encoder;
      this.transformer = transformer;
      this.config = config;
   }

   public final void send(Event event, TransportCallback callback) {
      Transformer<T, byte[]> transformer = this.transformer;
      // Checked first, so a null transformer fails before any request is built or any clock is
      // read.
      if (transformer != null) {
         EventRequest request = new EventRequest(this.transport, this.transportName, event, transformer, this.encoder);
         TransportConfig config = this.config;
         MediaEventListener listener = config.listener;
         // The sink comes from createEventInternal on the request context with the event data, and
         // travels to the listener together with the batch.
         EventSink sink = request.context.createEventInternal(request.event.data);
         EventBatch.Builder builder = new EventBatch.Builder();
         // A fresh header map per send, so no two batches share headers.
         builder.headers = new HashMap<>();
         // Both clocks are read on every send: eventClock sets timestamp and uptimeClock sets
         // uptime.
         builder.timestamp = config.eventClock.get();
         builder.uptime = config.uptimeClock.get();
         if (request.transportName != null) {
            builder.transportName = request.transportName;
            // The transformer turns the raw event into bytes, which are paired with the request's
            // encoding.
            byte[] payload = (byte[]) ((Transformer) request.transformer).apply(request.event.raw);
            builder.payload = new EncodedPayload(request.encoding, payload);
            builder.code = null;
            // Extras are set only when both metadata and its value are non-null; otherwise the
            // builder's default stays.
            if (request.event.metadata != null && request.event.metadata.value() != null) {
               builder.extras = request.event.metadata.value();
            }

            listener.onPlaybackEvent(sink, builder.build(), callback);
            return;
         }
         // Reached only for a null name, after the clocks were read but before the listener sees
         // anything.
         BindingErrors.fail("Null transportName");
         return;
      }
      BindingErrors.fail("Null transformer");
   }
}
