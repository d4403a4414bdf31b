/*
 * Immutable pair of timeUs and position, compared by value, with ZERO as a shared (0, 0) instance.
 */
package unnamed;

import androidx.annotation.Nullable;

public final class TimePosition {
    public static final TimePosition ZERO= new TimePosition( 0L, 0L);

// Fields
    public final long timeUs;
    public final long position;

// Constructors
    public TimePosition( long timeUs, long position) {
        this.timeUs = timeUs;
        this.position = position;
    }

// Methods
    @Override
    public boolean equals(@Nullable Object obj) {
        if(this== obj) return true;
        if((obj== null)|| (getClass()!= obj.getClass())) return false;
        TimePosition that= (TimePosition) obj;
        return (this.timeUs == that.timeUs && this.position== that.position);
    }

    @Override
    public int hashCode() {
        // Each long is cast to int, which keeps only its low 32 bits. For example, timeUs 1 and
        // position 2 give 31*1+2 = 33.
        int result= (int) timeUs;
        result= 31 * result+(int) position;
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("[timeUs=").append(timeUs).append(", position=");
        return v4.appendAndBuild(position, "]", builder);
    }

} // END class TimePosition
