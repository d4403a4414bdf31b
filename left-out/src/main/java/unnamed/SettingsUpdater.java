/*
 * Applies a settings frame from the peer to the connection. It merges the new values over the
 * stored ones, replaces the stored settings and queues a task that reports the change. It then
 * writes the merged settings through the writer and shifts each open stream's write limit by the
 * change in initial window size. The locks are taken writer first, then connection, so no other
 * write can come between the update and the settings write. Stream limits are changed only after
 * both locks are released.
 */
package unnamed;

import java.io.IOException;

public final class SettingsUpdater implements Supplier {
   public final FrameConnection.ReaderTask owner;
   public final PeerSettings settings;

   public SettingsUpdater(FrameConnection.ReaderTask owner, PeerSettings settings) {
      this.owner = owner;
      this.settings = settings;
   }

   @Override
   public final Object invoke() {
      FrameConnection.ReaderTask owner = this.owner;
      PeerSettings settings = this.settings;
      // Ref carries the merged settings into the queued task, which reads them after this method
      // has moved on.
      Ref ref = new Ref();
      FrameConnection connection = owner.outer;
      int index;
      long delta;
      FrameStream[] streamsToNotify;
      synchronized(connection.writer) {
         synchronized(connection) {
            PeerSettings oldSettings = connection.peerSettings;
            PeerSettings merged = new PeerSettings();
            // index is reused as the counter of the stream loop further down.
            index = 0;

            // New values override the current ones, unset ids keep the old value
            for(int id = 0; id < 10; ++id) {
               // The merge starts from every id set in the old settings, then the ids set in the
               // new frame overwrite them. For example, if the old settings set ids 4 and 7 and
               // the new ones set only 7, the merge takes id 4 from the old and id 7 from the new.
               if ((1 << id & oldSettings.setFlags) != 0) {
                  merged.set(id, oldSettings.values[id]);
               }
            }

            for(int id = 0; id < 10; ++id) {
               if ((1 << id & settings.setFlags) != 0) {
                  merged.set(id, settings.values[id]);
               }
            }

            ref.value = merged;
            // The difference is taken as a long. For example, an old window of 65535 and a new one
            // of 131070 give a delta of 65535, which is added to each stream's limit.
            delta = (long)merged.initialWindowSize() - oldSettings.initialWindowSize();
            // The streams are copied to an array under the lock so they can be updated after the
            // lock is released; with no delta or no streams there is nothing to update.
            if (delta != 0L && !connection.streams.isEmpty()) {
               streamsToNotify = (FrameStream[]) connection.streams.values().toArray(new FrameStream[0]);
            } else {
               streamsToNotify = null;
            }

            PeerSettings applied = (PeerSettings)ref.value;
            connection.peerSettings = applied;
            TaskQueues.execute(connection.taskQueue, connection.connectionName + " onSettings", new SettingsAppliedTask(connection, ref));
         }

         try {
            connection.writer.applySettings((PeerSettings)ref.value);
         } catch (IOException e) {
            StreamErrorCode errorCode = StreamErrorCode.PROTOCOL_ERROR;
            connection.failConnection(errorCode, errorCode, e);
         }
      }

      if (streamsToNotify != null) {
         int length = streamsToNotify.length;
         while (index < length) {
            FrameStream stream = streamsToNotify[index];

            synchronized(stream) {
               stream.writeLimit += delta;
               // Only a growing limit wakes the threads waiting on the stream; a negative delta
               // just lowers the limit.
               if (delta > 0L) {
                  stream.notifyAll();
               }

               index++;
            }
         }
      }

      return Unit.INSTANCE;
   }
}
