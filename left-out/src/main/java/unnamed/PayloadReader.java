/*
 * Contract for a reader that is set up with init, fed payload chunks through consume and reset by
 * seek, plus three value types. The value types are a scheme type with its data, a track id
 * generator, and stream info that holds a read-only scheme list.
 */
package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ParserException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public interface PayloadReader {

    final class SchemeData {
        public final String schemeType;
        public final byte[] data;

        public SchemeData(String schemeType, byte[] data) {
            this.schemeType = schemeType;
            this.data = data;
        }
    }

    void consume(int flags, ParsableBytes data) throws ParserException;

    void init(TimestampCorrector timestampAdjuster, ExtractorSink output, TrackIdGenerator idGenerator);

    void seek();

    final class TrackIdGenerator {
        public int currentId;
        public String id;
        public final int firstId;
        public final String prefix;
        public final int step;

        public TrackIdGenerator(int prefixId, int firstId, int step) {
            // A prefixId of Integer.MIN_VALUE means no prefix; any other value is joined with "/"
            // to form the prefix.
            prefix = prefixId != Integer.MIN_VALUE ? TextConcat.join(prefixId, "/") : "";
            this.firstId = firstId;
            this.step = step;
            // MIN_VALUE marks that no id has been generated yet, and ensureGenerated checks for
            // it.
            currentId = Integer.MIN_VALUE;
            id = "";
        }

        public final void generateNewId() {
            int current = this.currentId;
            // The first call yields firstId and later calls add step, so with firstId 1 and step 2
            // the ids run 1, 3, 5, each written after the prefix.
            this.currentId = current == Integer.MIN_VALUE ? firstId : current + step;
            id = prefix + this.currentId;
        }

        public final void ensureGenerated() {
            // The error is reported through IllegalStates only while no id has been generated.
            if (currentId != Integer.MIN_VALUE) {
                return;
            }
            IllegalStates.raise("generateNewId() must be called before retrieving ids.");
        }

        public TrackIdGenerator(int firstId, int step) {
            this(Integer.MIN_VALUE, firstId, step);
        }
    }

    final class StreamInfo {
        @Nullable
        public final String label;
        public final List<SchemeData> schemeDataList;
        public final byte[] data;

        public StreamInfo(int streamType, @Nullable String label, @Nullable ArrayList list, byte[] data) {
            this.label = label;
            // A null list becomes the shared empty list; otherwise the caller's list is wrapped in
            // a read-only view, so later changes by the caller still show through.
            this.schemeDataList = list == null ? Collections.EMPTY_LIST : Collections.unmodifiableList(list);
            this.data = data;
        }
    }
}
