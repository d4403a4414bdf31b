/*
 * Turns a track group into a list of nr1.f entries that all share one nr1.c and one group id.
 */
package unnamed;

public final class TrackListFactory implements nr1.g.a {

    public final nr1.c trackInfo;
public final String groupId;
    public TrackListFactory(nr1.c d, String string) {
        this.trackInfo = d;
        this.groupId = string;
    }

    // Builds one nr1.f entry per track of the group
    @Override
    public final com.google.common.collect.l a(int n, ka7 group, int[] array) {
        com.google.common.collect.f.b ignored = com.google.common.collect.f.d;
        com.google.common.collect.f.a builder = new com.google.common.collect.f.a<>();
        // array must hold at least group.c ints. With group.c 2 and array {3, 1}, the entries get
        // (n, group, 0, …, 3) and (n, group, 1, …, 1).
        for (int n2 = 0; n2 < group.c; ++n2) {
            int n3 = array[n2];
            nr1.c trackInfo = this.trackInfo;
            String groupId = this.groupId;
            builder.c(new nr1.f(n, group, n2, trackInfo, n3, groupId));
        }
        return builder.g();
    }
}
