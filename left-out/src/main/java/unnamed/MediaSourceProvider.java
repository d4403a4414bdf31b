/*
 * Supplier that defers a call, passing the stored class and data source factory to
 * androidx.media3.exoplayer.source.d.b each time get runs.
 */
package unnamed;

public final class MediaSourceProvider implements Supplier {

  public final Class type;
  public final androidx.media3.datasource.a.a_2 dataSourceFactory;

  public MediaSourceProvider(Class type, androidx.media3.datasource.b.a dataSourceFactory) {
    super();
    this.type = type;
    this.dataSourceFactory = dataSourceFactory;
  }

  @Override
  public final Object get() {
    return androidx.media3.exoplayer.source.d.b(this.type, this.dataSourceFactory);
  }
}
