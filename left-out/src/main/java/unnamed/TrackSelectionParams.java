/*
 * Holds final limits and preferences for choosing audio, video and text tracks, built through the
 * nested Builder. A Builder starts either from defaults (no-arg constructor) or empty and then
 * filled by copyFrom, which buildUpon uses to copy an existing instance; build hands the builder
 * to the constructor, which copies each field. Overrides are stored per TrackGroup, and
 * addOverride keeps at most one override per track type in a builder. equals and hashCode cover
 * the same set of fields.
 */
package unnamed;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

/**
 * Constraint parameters for track selection.
 */
public class TrackSelectionParams implements com.google.android.exoplayer2.f {

    /**
     * Each field is compared in equals and folded into hashCode; the Builder is the only place
     * values are chosen.
     */
    public final int maxVideoWidth;
    public final int maxVideoHeight;
    public final int maxVideoFrameRate;
    public final int maxVideoBitrate;
    public final int minVideoWidth;
    public final int minVideoHeight;
    public final int minVideoFrameRate;
    public final int minVideoBitrate;
    /**
     * Both viewport dimensions default to Integer.MAX_VALUE and change only through
     * Builder.setViewportSize.
     */
    public final int viewportWidth;
    public final int viewportHeight;
    /**
     * True in the no-arg Builder and set back to true by every setViewportSize call.
     */
    public final boolean viewportOrientationMayChange;
    /**
     * The preferred-list fields start as the static value com.google.common.collect.l.g in the
     * no-arg Builder and are carried into each instance by reference.
     */
    public final com.google.common.collect.f<String> preferredAudioLanguages;
    public final int maxAudioChannelCount;
    public final com.google.common.collect.f<String> preferredAudioMimeTypes;
    public final int maxAudioBitrate;
    public final int maxTextChannelCount;
    public final int maxTextBitrate;
    public final com.google.common.collect.f<String> preferredTextLanguages;
    public final com.google.common.collect.f<String> preferredTextMimeTypes;
    public final int preferredTextRoleFlags;
    /**
     * Bit flags: 0 by default, and set to -3 by Builder.ignoreAllTextSelectionFlags.
     */
    public final int ignoredTextSelectionFlags;
    public final boolean forceLowestBitrate;
    public final boolean forceHighestSupportedBitrate;
    public final boolean exceedRendererCapabilities;
    /**
     * Keyed by TrackGroup, so a second override for the same group replaces the first.
     */
    public final com.google.common.collect.g<TrackGroup, TrackSelectionOverride> overrides;
    /**
     * Track type ids; Builder.enableTrackType removes one, and the set takes part in equals and
     * hashCode.
     */
    public final com.google.common.collect.h<Integer> disabledTrackTypes;

    static {
        Builder builder = new Builder();
        new TrackSelectionParams(builder);
    }

    /**
     * A builder for {@link TrackSelectionParams}.
     */
    public static class Builder {
        /**
         * Mutable mirror of the outer fields; overrides and disabledTrackTypes are always this
         * builder's own HashMap and HashSet, so edits stay here until build.
         */
        public int maxVideoWidth;
        public int maxVideoHeight;
        public int maxVideoFrameRate;
        public int maxVideoBitrate;
        public int minVideoWidth;
        public int minVideoHeight;
        public int minVideoFrameRate;
        public int minVideoBitrate;
        public int viewportWidth;
        public int viewportHeight;
        public boolean viewportOrientationMayChange;
        public com.google.common.collect.f<String> preferredAudioLanguages;
        public int maxAudioChannelCount;
        public com.google.common.collect.f<String> preferredAudioMimeTypes;
        public int maxAudioBitrate;
        public int maxTextChannelCount;
        public int maxTextBitrate;
        public com.google.common.collect.f<String> preferredTextLanguages;
        public com.google.common.collect.f<String> preferredTextMimeTypes;
        public int preferredTextRoleFlags;
        public int ignoredTextSelectionFlags;
        public boolean forceLowestBitrate;
        public boolean forceHighestSupportedBitrate;
        public boolean exceedRendererCapabilities;
        public HashMap<TrackGroup, TrackSelectionOverride> overrides;
        public HashSet<Integer> disabledTrackTypes;

        /**
         * Creates a builder with the default values.
         */
        @Deprecated
        public Builder() {
            // Every maximum and both viewport bounds start at Integer.MAX_VALUE; fields not
            // assigned here, such as the video minimums, keep Java's default of 0.
            this.maxVideoWidth = Integer.MAX_VALUE;
            this.maxVideoHeight = Integer.MAX_VALUE;
            this.maxVideoFrameRate = Integer.MAX_VALUE;
            this.maxVideoBitrate = Integer.MAX_VALUE;
            this.viewportWidth = Integer.MAX_VALUE;
            this.viewportHeight = Integer.MAX_VALUE;
            this.viewportOrientationMayChange = true;
            this.preferredAudioLanguages = com.google.common.collect.l.g;
            this.maxAudioChannelCount = 0;
            this.preferredAudioMimeTypes = com.google.common.collect.l.g;
            this.maxAudioBitrate = 0;
            this.maxTextChannelCount = Integer.MAX_VALUE;
            this.maxTextBitrate = Integer.MAX_VALUE;
            this.preferredTextLanguages = com.google.common.collect.l.g;
            this.preferredTextMimeTypes = com.google.common.collect.l.g;
            this.preferredTextRoleFlags = 0;
            this.ignoredTextSelectionFlags = 0;
            this.forceLowestBitrate = false;
            this.forceHighestSupportedBitrate = false;
            this.exceedRendererCapabilities = false;
            // New collections for each builder, so two default builders never share override or
            // disabled-type state.
            this.overrides = new HashMap<>();
            this.disabledTrackTypes = new HashSet<>();
        }

        /**
         * Creates an empty builder; its values are filled in by {@link #copyFrom}.
         */
        public Builder(int unused) {}

        /**
         * Copies every field of other, including the video minimums that the no-arg constructor
         * leaves unset; list fields are shared by reference, while overrides and
         * disabledTrackTypes are copied into new collections so later builder edits do not reach
         * other.
         */
        public final void copyFrom(TrackSelectionParams other) {
            this.maxVideoWidth = other.maxVideoWidth;
            this.maxVideoHeight = other.maxVideoHeight;
            this.maxVideoFrameRate = other.maxVideoFrameRate;
            this.maxVideoBitrate = other.maxVideoBitrate;
            this.minVideoWidth = other.minVideoWidth;
            this.minVideoHeight = other.minVideoHeight;
            this.minVideoFrameRate = other.minVideoFrameRate;
            this.minVideoBitrate = other.minVideoBitrate;
            this.viewportWidth = other.viewportWidth;
            this.viewportHeight = other.viewportHeight;
            this.viewportOrientationMayChange = other.viewportOrientationMayChange;
            this.preferredAudioLanguages = other.preferredAudioLanguages;
            this.maxAudioChannelCount = other.maxAudioChannelCount;
            this.preferredAudioMimeTypes = other.preferredAudioMimeTypes;
            this.maxAudioBitrate = other.maxAudioBitrate;
            this.maxTextChannelCount = other.maxTextChannelCount;
            this.maxTextBitrate = other.maxTextBitrate;
            this.preferredTextLanguages = other.preferredTextLanguages;
            this.preferredTextMimeTypes = other.preferredTextMimeTypes;
            this.preferredTextRoleFlags = other.preferredTextRoleFlags;
            this.ignoredTextSelectionFlags = other.ignoredTextSelectionFlags;
            this.forceLowestBitrate = other.forceLowestBitrate;
            this.forceHighestSupportedBitrate = other.forceHighestSupportedBitrate;
            this.exceedRendererCapabilities = other.exceedRendererCapabilities;
            this.disabledTrackTypes = new HashSet<>(other.disabledTrackTypes);
            this.overrides = new HashMap<>(other.overrides);
        }

        /**
         * Removes all overrides whose track group has the given type.
         *
         * @param trackType The type of the track to remove all overrides of.
         * @return This builder.
         */
        public TrackSelectionParams.Builder clearOverridesOfType(int trackType) {
            // Removing through the iterator is what allows deletion during the loop; calling
            // overrides.remove here can make the next step throw ConcurrentModificationException.
            Iterator<TrackSelectionOverride> iterator = overrides.values().iterator();
            while (iterator.hasNext()) {
                TrackSelectionOverride override = iterator.next();
                // Example: overrides for groups of types 1, 2 and 1, with trackType 1, leave only
                // the type-2 override.
                if (override.group.type == trackType) {
                    iterator.remove();
                }
            }
            return this;
        }

        public TrackSelectionParams.Builder ignoreAllTextSelectionFlags() {
            // Replaces any earlier flags rather than adding to them.
            ignoredTextSelectionFlags = -3;
            return this;
        }

        public TrackSelectionParams.Builder enableTrackType(int trackType) {
            // The int is boxed to Integer, so this is Set.remove(Object); a type not in the set is
            // left alone without error.
            disabledTrackTypes.remove(trackType);
            return this;
        }

        public TrackSelectionParams.Builder addOverride(TrackSelectionOverride override) {
            // Clearing by type first means at most one override per track type survives through
            // this method: adding a type-2 override drops every earlier type-2 entry, even for
            // other groups.
            TrackGroup group = override.group;
            clearOverridesOfType(group.type);
            overrides.put(group, override);
            return this;
        }

        public Builder setViewportSize(int viewportWidth, int viewportHeight) {
            this.viewportWidth = viewportWidth;
            this.viewportHeight = viewportHeight;
            // Always set back to true, whatever value it held before.
            this.viewportOrientationMayChange = true;

            return this;
        }
        /**
         * Builds a {@link TrackSelectionParams} instance with the selected values.
         */
        public TrackSelectionParams build() {
            // The constructor copies values at this moment, so later changes to this builder's
            // primitive fields do not affect the built instance.
            return new TrackSelectionParams(this);
        }

    }

    /**
     * Copies each builder field; overrides and disabledTrackTypes pass through
     * com.google.common.collect.g.e and h.m before being stored.
     */
    public TrackSelectionParams(TrackSelectionParams.Builder builder) {
        maxVideoWidth = builder.maxVideoWidth;
        maxVideoHeight = builder.maxVideoHeight;
        maxVideoFrameRate = builder.maxVideoFrameRate;
        maxVideoBitrate = builder.maxVideoBitrate;
        minVideoWidth = builder.minVideoWidth;
        minVideoHeight = builder.minVideoHeight;
        minVideoFrameRate = builder.minVideoFrameRate;
        minVideoBitrate = builder.minVideoBitrate;
        viewportWidth = builder.viewportWidth;
        viewportHeight = builder.viewportHeight;
        viewportOrientationMayChange = builder.viewportOrientationMayChange;
        preferredAudioLanguages = builder.preferredAudioLanguages;
        maxAudioChannelCount = builder.maxAudioChannelCount;
        preferredAudioMimeTypes = builder.preferredAudioMimeTypes;
        maxAudioBitrate = builder.maxAudioBitrate;
        maxTextChannelCount = builder.maxTextChannelCount;
        maxTextBitrate = builder.maxTextBitrate;
        preferredTextLanguages = builder.preferredTextLanguages;
        preferredTextMimeTypes = builder.preferredTextMimeTypes;
        preferredTextRoleFlags = builder.preferredTextRoleFlags;
        ignoredTextSelectionFlags = builder.ignoredTextSelectionFlags;
        forceLowestBitrate = builder.forceLowestBitrate;
        forceHighestSupportedBitrate = builder.forceHighestSupportedBitrate;
        exceedRendererCapabilities = builder.exceedRendererCapabilities;
        overrides = com.google.common.collect.g.e(builder.overrides);
        disabledTrackTypes = com.google.common.collect.h.m(builder.disabledTrackTypes);
    }

    /**
     * Returns a new {@link Builder} with the current {@link TrackSelectionParams} values.
     *
     * @return Returns a new {@link Builder} with the current {@link TrackSelectionParams} values.
     */
    public TrackSelectionParams.Builder buildUpon() {
        // The int constructor assigns nothing and copyFrom then sets every field, so no no-arg
        // defaults are involved. Example: an instance with viewportWidth 1280 yields a builder
        // whose viewportWidth is 1280.
        final Builder builder = new Builder(0);
        builder.copyFrom(this);
        return builder;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // The same reference is equal without comparing any field.
        if (this == obj) {
            return true;
        }
        // Requires an exact class match, so a subclass instance never equals a
        // TrackSelectionParams, even with the same values.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TrackSelectionParams other = (TrackSelectionParams) obj;
        // Any single differing field makes the result false; overrides are compared through
        // com.google.common.collect.k.a, and the other collections through equals.
        if (this.maxVideoWidth != other.maxVideoWidth
                || maxVideoHeight != other.maxVideoHeight
                || maxVideoFrameRate != other.maxVideoFrameRate
                || maxVideoBitrate != other.maxVideoBitrate
                || minVideoWidth != other.minVideoWidth
                || minVideoHeight != other.minVideoHeight
                || minVideoFrameRate != other.minVideoFrameRate
                || minVideoBitrate != other.minVideoBitrate
                || viewportOrientationMayChange != other.viewportOrientationMayChange
                || viewportWidth != other.viewportWidth
                || viewportHeight != other.viewportHeight
                || !preferredAudioLanguages.equals(other.preferredAudioLanguages)
                || maxAudioChannelCount != other.maxAudioChannelCount
                || !preferredAudioMimeTypes.equals(other.preferredAudioMimeTypes)
                || maxAudioBitrate != other.maxAudioBitrate
                || maxTextChannelCount != other.maxTextChannelCount
                || maxTextBitrate != other.maxTextBitrate
                || !preferredTextLanguages.equals(other.preferredTextLanguages)
                || !preferredTextMimeTypes.equals(other.preferredTextMimeTypes)
                || preferredTextRoleFlags != other.preferredTextRoleFlags
                || ignoredTextSelectionFlags != other.ignoredTextSelectionFlags
                || forceLowestBitrate != other.forceLowestBitrate
                || forceHighestSupportedBitrate != other.forceHighestSupportedBitrate
                || exceedRendererCapabilities != other.exceedRendererCapabilities
                || !com.google.common.collect.k.a(other.overrides, overrides)
                || !disabledTrackTypes.equals(other.disabledTrackTypes)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the same fields as equals, in the same order, with the 31 multiplier; int overflow
        // wraps silently. Example: with maxVideoWidth at Integer.MAX_VALUE, 31 * 1 + 2147483647
        // wraps to -2147483618.
        int result = 1;
        result = 31 * result + maxVideoWidth;
        result = 31 * result + maxVideoHeight;
        result = 31 * result + maxVideoFrameRate;
        result = 31 * result + maxVideoBitrate;
        result = 31 * result + minVideoWidth;
        result = 31 * result + minVideoHeight;
        result = 31 * result + minVideoFrameRate;
        result = 31 * result + minVideoBitrate;
        // Booleans count as 1 or 0.
        result = 31 * result + (viewportOrientationMayChange ? 1 : 0);
        result = 31 * result + viewportWidth;
        result = 31 * result + viewportHeight;
        result = 31 * result + preferredAudioLanguages.hashCode();
        result = 31 * result + maxAudioChannelCount;
        result = 31 * result + preferredAudioMimeTypes.hashCode();
        result = 31 * result + maxAudioBitrate;
        result = 31 * result + maxTextChannelCount;
        result = 31 * result + maxTextBitrate;
        result = 31 * result + preferredTextLanguages.hashCode();
        result = 31 * result + preferredTextMimeTypes.hashCode();
        result = 31 * result + preferredTextRoleFlags;
        result = 31 * result + ignoredTextSelectionFlags;
        result = 31 * result + (forceLowestBitrate ? 1 : 0);
        result = 31 * result + (forceHighestSupportedBitrate ? 1 : 0);
        result = 31 * result + (exceedRendererCapabilities ? 1 : 0);
        result = 31 * result + overrides.hashCode();
        result = 31 * result + disabledTrackTypes.hashCode();
        return result;
    }
}
