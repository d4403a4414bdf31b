/*
 * On each get call, returns the result of d.b applied to the stored class and data source factory,
 * and holds no other state.
 */
package unnamed;

public final class ClassBasedProvider implements ky6 {
    public final Class type;
    public final androidx.media3.datasource.a.a_2 dataSourceFactory;

    public ClassBasedProvider(Class type, androidx.media3.datasource.b.a dataSourceFactory) {
        this.type = type;
        this.dataSourceFactory = dataSourceFactory;
    }

    @Override
    public final Object get() {
        return androidx.media3.exoplayer.source.d.b(type, dataSourceFactory);
    }
}
