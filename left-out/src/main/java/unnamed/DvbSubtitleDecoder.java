/*
 * Decodes one subtitle sample into a list of positioned bitmap cues. The sample may first be
 * inflated, and is then read as segments, each a one-byte type and a two-byte length. Palette,
 * pixel and display segments accumulate in the shared DvbState. An end segment (0x80) turns that
 * state into a cue and clears it. Pixel data can arrive over several 0x15 segments and is gathered
 * in the state's buffer until its declared length is reached.
 */
package unnamed;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.text.SubtitleDecoderException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.zip.Inflater;

public final class DvbSubtitleDecoder extends SimpleSubtitleDecoder {
    /**
     * Holds the raw sample. After a successful inflation it is repointed at the inflated bytes.
     */
    public final BitReader3 buffer;
    /**
     * Receives inflated output and is reused across calls.
     */
    public final BitReader3 inflatedBuffer;

    public final DvbState state;

    /**
     * Created on the first compressed sample and reused afterwards.
     */
    @Nullable
    public Inflater inflater;

    public DvbSubtitleDecoder() {
        buffer = new BitReader3();
        inflatedBuffer = new BitReader3();
        state = new DvbState();
    }

    /**
     * Only the first length bytes of dataBytes are read.
     */
    @Override
    public final CueTimeline decode(int length, byte[] dataBytes, boolean reset) throws SubtitleDecoderException {
        buffer.setData(dataBytes, length);
        BitReader3 dataBuffer = buffer;
        // 0x78 marks zlib-compressed data
        if (dataBuffer.bytesLeft() > 0 && (dataBuffer.data[dataBuffer.position] & 0xFF) == 120) {
            if (inflater == null) {
                inflater = new Inflater();
            }
            Inflater inflater = this.inflater;
            BitReader3 inflateBuffer = inflatedBuffer;
            // If inflation fails, decoding continues on the original bytes.
            if (SubtitleUtil.inflate(dataBuffer, inflateBuffer, inflater)) {
                dataBuffer.setData(inflateBuffer.data, inflateBuffer.limit);
            }
        }

        // Clearing the state here keeps segments from an earlier sample from combining with this
        // one.
        DvbState dvbState = this.state;
        dvbState.displayWidth = 0;
        int[] palette = dvbState.palette;
        BitReader3 pixelBuffer = dvbState.buffer;
        dvbState.displayHeight = 0;
        dvbState.displayX = 0;
        dvbState.displayY = 0;
        dvbState.bitmapWidth = 0;
        dvbState.bitmapHeight = 0;
        pixelBuffer.reset(0);
        dvbState.hasPalette = false;

        ArrayList<SubtitleCue> subtitles = new ArrayList<>();
        // Fewer than three bytes cannot hold a segment header, so such trailing bytes are ignored.
        while (dataBuffer.bytesLeft() >= 3) {
            int limit1 = dataBuffer.limit;
            int segmentType = dataBuffer.readUnsignedByte();
            int segmentDataLength = dataBuffer.readUnsignedShort();
            // position is where the next segment starts. Every case ends by jumping there, so
            // payload bytes that were not read are skipped.
            int position = dataBuffer.position + segmentDataLength;
            SubtitleCue subtitle = null;
            // A segment that claims more bytes than remain is not parsed. Moving to the limit ends
            // the loop.
            if (position > limit1) {
                dataBuffer.setPosition(limit1);
            } else {
                switch (segmentType) {
                    case 0x14: {
                        // The payload is two header bytes plus five-byte entries, so its length
                        // must leave remainder 2. For example, 12 bytes gives 12 / 5 = 2 entries.
                        if (segmentDataLength % 5 != 2) {
                            break;
                        }
                        dataBuffer.skipBytes(2);
                        // A new palette fully replaces the old one, and any index it does not list
                        // becomes 0.
                        Arrays.fill(palette, 0);
                        int entryCount = segmentDataLength / 5;
                        for (int i = 0; i < entryCount; i++) {
                            int index = dataBuffer.readUnsignedByte();
                            // Each entry is index, Y, Cr, Cb and alpha. Chroma is centred on 128
                            // and each RGB channel is clamped to 0..255 before packing as ARGB.
                            // For example, Y=128 with Cr=Cb=128 gives 128 in every channel.
                            double y = dataBuffer.readUnsignedByte();
                            double cr = dataBuffer.readUnsignedByte() - 128;
                            double cb = dataBuffer.readUnsignedByte() - 128;
                            int a = (dataBuffer.readUnsignedByte() << 24)
                                    | SubtitleUtil.clamp((int) (y + (1.402 * cr)), 0, 255) << 16
                                    | SubtitleUtil.clamp((int) ((y - (0.34414 * cb)) - (0.71414 * cr)), 0, 255) << 8
                                    | SubtitleUtil.clamp((int) (y + (1.772 * cb)), 0, 255);
                            palette[index] = a;
                        }
                        dvbState.hasPalette = true;
                        break;
                    }
                    case 0x15: {
                        // The fixed header is 4 bytes: three skipped bytes and a flags byte. Its
                        // top bit marks a segment that starts new pixel data.
                        if (segmentDataLength < 4) {
                            break;
                        }
                        dataBuffer.skipBytes(3);
                        boolean isComplete = (dataBuffer.readUnsignedByte() & 128) != 0;
                        int remainingLength = segmentDataLength - 4;
                        if (isComplete) {
                            if (remainingLength < 7) {
                                break;
                            }
                            // The total is a 24-bit length that includes the 4 bytes of width and
                            // height, so the pixel buffer holds totalLength - 4 bytes. By now 4 +
                            // 3 + 4 = 11 header bytes have been read.
                            int totalLength = (dataBuffer.readUnsignedShort() << 8) | dataBuffer.readUnsignedByte();
                            if (totalLength < 4) {
                                break;
                            }
                            dvbState.bitmapWidth = dataBuffer.readUnsignedShort();
                            dvbState.bitmapHeight = dataBuffer.readUnsignedShort();
                            pixelBuffer.reset(totalLength - 4);
                            remainingLength = segmentDataLength - 11;
                        }
                        int bufferPos = pixelBuffer.position;
                        int bufferLimit = pixelBuffer.limit;
                        // Copies only what fits in the buffer. For example, with 100 of 150 bytes
                        // filled and 80 available, 50 are copied and the rest is dropped.
                        if (bufferPos < bufferLimit && remainingLength > 0) {
                            int bufferRemaining = bufferLimit - bufferPos;
                            int bytesToRead = Math.min(remainingLength, bufferRemaining);
                            dataBuffer.readBytes(pixelBuffer.data, bufferPos, bytesToRead);
                            pixelBuffer.setPosition(bufferPos + bytesToRead);
                        }
                        break;
                    }
                    case 0x16:
                        // The 19 bytes are 4 for display width and height, 11 skipped and 4 for
                        // the x and y offsets.
                        if (segmentDataLength < 19) {
                            break;
                        }
                        dvbState.displayWidth = dataBuffer.readUnsignedShort();
                        dvbState.displayHeight = dataBuffer.readUnsignedShort();
                        dataBuffer.skipBytes(11);
                        dvbState.displayX = dataBuffer.readUnsignedShort();
                        dvbState.displayY = dataBuffer.readUnsignedShort();
                        break;
                    // A cue is built only when display size, bitmap size, palette and complete
                    // pixel data are all present and the pixel count fits an int.
                    case 0x80: {
                        int bufferLimit;
                        if (dvbState.displayWidth != 0
                                && dvbState.displayHeight != 0
                                && dvbState.bitmapWidth != 0
                                && dvbState.bitmapHeight != 0
                                && (long) dvbState.bitmapWidth * dvbState.bitmapHeight <= Integer.MAX_VALUE
                                && (bufferLimit = pixelBuffer.limit) != 0
                                && pixelBuffer.position == bufferLimit
                                && dvbState.hasPalette) {
                            // The pixel data is run-length coded. A non-zero byte is one pixel of
                            // that palette index, and a zero byte is followed by a flags byte.
                            pixelBuffer.setPosition(0);
                            int pixelCount = dvbState.bitmapWidth * dvbState.bitmapHeight;
                            int[] data = new int[pixelCount];
                            int next = 0;
                            while (next < pixelCount) {
                                int colorIndex = pixelBuffer.readUnsignedByte();
                                int next2;
                                if (colorIndex != 0) {
                                    next2 = next + 1;
                                    data[next] = palette[colorIndex];
                                } else {
                                    // A zero flags byte writes no pixel. Otherwise bits 0-5,
                                    // widened by the next byte when bit 6 is set, give the run,
                                    // and bit 7 picks palette colour or 0. For example, 0, 0x85, 7
                                    // paints 5 pixels of palette[7].
                                    int switchBits = pixelBuffer.readUnsignedByte();
                                    if (switchBits == 0) {
                                        continue;
                                    }
                                    int run = (switchBits & 0x40) == 0
                                            ? switchBits & 0x3F
                                            : (switchBits & 0x3F) << 8 | pixelBuffer.readUnsignedByte();
                                    int color = (switchBits & 0x80) == 0 ? 0 : palette[pixelBuffer.readUnsignedByte()];
                                    // Runs are clipped at the pixel count, so a long run stops at
                                    // the end of data.
                                    next2 = Math.min(run + next, pixelCount);
                                    Arrays.fill(data, next, next2, color);
                                }
                                next = next2;
                            }
                            int width = dvbState.bitmapWidth;
                            Bitmap bitmap = Bitmap.createBitmap(data, width, dvbState.bitmapHeight, Bitmap.Config.ARGB_8888);

                            SubtitleCue.CueBuilder position2 = new SubtitleCue.CueBuilder();
                            position2.bitmap = bitmap;
                            float displayWidth = dvbState.displayWidth;
                            float displayHeight = dvbState.displayHeight;
                            // Positions and sizes are fractions of the display. For example, x 480
                            // on a 1920-wide display gives 0.25.
                            position2.position = dvbState.displayX / displayWidth;
                            position2.positionAnchor = 0;
                            position2.line = dvbState.displayY / displayHeight;
                            position2.lineType = 0;
                            position2.lineAnchor = 0;
                            // The builder's bitmapHeight gets the width fraction, and shear gets
                            // the height fraction.
                            position2.bitmapHeight = dvbState.bitmapWidth / displayWidth;
                            position2.shear = dvbState.bitmapHeight / displayHeight;
                            subtitle = position2.build();
                        }
                        // The state is cleared after every end segment, whether or not a cue was
                        // built.
                        dvbState.displayWidth = 0;
                        dvbState.displayHeight = 0;
                        dvbState.displayX = 0;
                        dvbState.displayY = 0;
                        dvbState.bitmapWidth = 0;
                        dvbState.bitmapHeight = 0;
                        pixelBuffer.reset(0);
                        dvbState.hasPalette = false;
                        break;
                    }
                    default:
                        break;
                }
                dataBuffer.setPosition(position);
            }
            if (subtitle != null) {
                subtitles.add(subtitle);
            }
        }
        // Cues keep segment order in a read-only list, which is empty when no end segment produced
        // one.
        List<SubtitleCue> unmodifiableList = Collections.unmodifiableList(subtitles);
        SubtitleResult result = new SubtitleResult();
        result.cues = unmodifiableList;
        return result;
    }

    /**
     * Holds one object's geometry, size, palette and pixel bytes between segments. A size of zero
     * means that size has not been received.
     */
    public static final class DvbState {
        public final BitReader3 buffer = new BitReader3();
        /**
         * 256 entries cover every unsigned-byte index.
         */
        public final int[] palette = new int[256];
        public int bitmapWidth;
        public int bitmapHeight;
        public int displayHeight;
        public int displayWidth;

        public int displayX;

        public int displayY;

        /**
         * Set by a palette segment, and required before a bitmap is built.
         */
        public boolean hasPalette;
    }
}
