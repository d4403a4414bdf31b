package unnamed;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.ParserException;

import java.util.Collections;
import java.util.List;

/**
 * HEVC decoder configuration data.
 */
public final class HevcConfig {

  /** The initialization data, or an empty list if there is none. */
  public final List<byte[]> initializationData;
  /** The length of the NAL unit length field, in bytes. */
  public final int nalUnitLengthSize;
  /** The codecs string built from the first SPS, or null if there is none. */
  @Nullable
  public final String codecs;
  /** The pixel width to height ratio. */
  public final float pixelAspectRatio;

  public HevcConfig(
      List<byte[]> initializationData,
      int nalUnitLengthSize,
      float pixelWidthHeightRatio,
      @Nullable String codecs) {
    this.initializationData = initializationData;
    this.nalUnitLengthSize = nalUnitLengthSize;
    this.pixelAspectRatio = pixelWidthHeightRatio;
    this.codecs = codecs;
  }

  /**
   * Parses the HEVC configuration data starting at the current position of {@code data}.
   *
   * @return A parsed representation of the HEVC configuration data.
   * @throws ParserException If the HEVC configuration data could not be parsed.
   */
  public static HevcConfig parseHevcConfig(ByteArrayReader data) throws ParserException {
    try {
      // Skips the 21 fixed header bytes. The next byte's low two bits hold the NAL length field
      // size minus one.
      data.skipBytes(21);
      // For example 0xFF & 0x03 = 3, so lengths use 4 bytes.
      int lengthSizeMinusOne = data.readUnsignedByte() & 0x03;

      int numberOfArrays = data.readUnsignedByte();
      // Two passes over the arrays. The first only sums sizes to allocate the buffer, then the
      // reader rewinds here and the second pass copies.
      int parseIndex = data.position;
      int csdLength = 0;
      for (int i = 0; i < numberOfArrays; i++) {
        // Array header byte; its NAL unit type is read only in the second pass.
        data.skipBytes(1);
        int numberOfNalUnits = data.readUnsignedShort();
        for (int j = 0; j < numberOfNalUnits; j++) {
          int nalUnitLength = data.readUnsignedShort();
          // For example, units of 20 and 30 bytes need 4 + 20 + 4 + 30 = 58 bytes.
          csdLength += 4 + nalUnitLength; // Start code and NAL unit.
          data.skipBytes(nalUnitLength);
        }
      }

      // Write the CSD NAL units.
      data.setPosition(parseIndex);
      byte[] buffer = new byte[csdLength];
      int bufferPosition = 0;

      float pixelWidthHeightRatio = 1.0f; // Default.
      String codecs = null;
      for (int i = 0; i < numberOfArrays; i++) {
        // The low 6 bits hold the NAL unit type; the upper bits are ignored.
        int nalUnitType = data.readUnsignedByte() & 0x3F;
        int numberOfNalUnits = data.readUnsignedShort();
        for (int j = 0; j < numberOfNalUnits; j++) {
          int nalUnitLength = data.readUnsignedShort();
          System.arraycopy(
              NalUtil.START_CODE,
              0,
              buffer,
              bufferPosition,
              4);
          bufferPosition += 4;
          // NAL units are copied back to back, each behind a 4-byte start code.
          System.arraycopy(data.data, data.position, buffer, bufferPosition, nalUnitLength);
          // Only the first SPS (NAL unit type 33) is parsed.
          if (nalUnitType == 33 && j == 0) {
            NalUtil.SpsInfo sps =
                NalUtil.parseSpsNalUnit(bufferPosition, bufferPosition + nalUnitLength, buffer);
            pixelWidthHeightRatio = sps.pixelAspectRatio;
            codecs = CodecUtils.buildCodecString(
                    sps.profileSpace, sps.profileIdc, sps.compatibilityFlags, sps.tierFlag, sps.levelIdc, sps.constraintBytes);
          }
          bufferPosition += nalUnitLength;
          // Keeps the reader in step with the bytes just copied.
          data.skipBytes(nalUnitLength);
        }
      }

      // With no NAL units the buffer is empty and no initialization data is returned.
      List<byte[]> initializationData =
          csdLength == 0 ? Collections.emptyList() : Collections.singletonList(buffer);
      return new HevcConfig(
          initializationData,
          lengthSizeMinusOne + 1,
          pixelWidthHeightRatio,
          codecs);
    } catch (ArrayIndexOutOfBoundsException e) {
      // Truncated input shows up as an out-of-bounds read. Only that exception is turned into a
      // ParserException; others propagate.
      throw com.google.android.exoplayer2.ParserException.a(
              e, "Error parsing HEVC config");
    }
  }

}
