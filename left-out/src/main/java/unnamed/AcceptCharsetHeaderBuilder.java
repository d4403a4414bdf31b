/*
 * Builds an Accept-Charset style header from the plugin's charset config and registers a request
 * handler and a response handler with it. Accepted charsets that have no weight come first, sorted
 * by CharsetComparator and written as bare names. Every entry of charsetWeights follows, sorted by
 * QualityComparator and written as name;q=value, with all entries comma-separated. The request
 * handler also gets a preferred charset chosen from the same two lists.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AcceptCharsetHeaderBuilder implements SingleArgFunction {
  @Override
  public final Object invoke(Object obj) {
    PluginBuilder plugin = (PluginBuilder) obj;
    // Weighted entries come from the whole charsetWeights map, so a weighted charset is listed
    // even when it is absent from acceptedCharsets.
    List weightedCharsets = CollectionUtils.sortedWith(new PlainTextPlugin.QualityComparator<>(), (Iterable) MapConversions.toPairList(((PlainTextConfig) plugin.config).charsetWeights));
    Iterable iterable = ((PlainTextConfig) plugin.config).acceptedCharsets;
    ArrayList arrayList = new ArrayList();
    for (Object element : iterable) {
      Charset charset = (Charset) element;
      if (!((PlainTextConfig) plugin.config).charsetWeights.containsKey(charset)) {
        arrayList.add(element);
      }
    }
    List unweightedCharsets = CollectionUtils.sortedWith(new PlainTextPlugin.CharsetComparator<>(), arrayList);
    StringBuilder builder = new StringBuilder();
    Iterator it = unweightedCharsets.iterator();
    while (it.hasNext()) {
      Charset charset2 = (Charset) it.next();
      if (builder.length() > 0) {
        builder.append(",");
      }
      builder.append(charset2.name());
    }
    Iterator it2 = weightedCharsets.iterator();
    while (it2.hasNext()) {
      Pair2 pair = (Pair2) it2.next();
      Charset charset3 = (Charset) pair.first;
      float floatValue = ((Number) pair.second).floatValue();
      if (builder.length() > 0) {
        builder.append(",");
      }
      // A weight outside 0 to 1 fails the check through throwState. For a valid weight such as
      // 0.856, times 100 gives 85.6, rounded to 86, divided by 100 gives 0.86, so the entry reads
      // UTF-8;q=0.86.
      if (0.0d <= floatValue && floatValue <= 1.0d) {
        builder.append(charset3.name() + ";q=" + (MathUtils.roundToInt(floatValue * 100.0f) / 100.0d));
      } else {
        DiagnosticHelper.throwState("Check failed.");
        return null;
      }
    }
    // When both lists are empty, the header is only the fallback charset's name.
    if (builder.length() == 0) {
      builder.append(((PlainTextConfig) plugin.config).fallbackCharset.name());
    }
    String header = builder.toString();
    // The preferred request charset is the first unweighted charset, else the first weighted one,
    // else DEFAULT_CHARSET.
    Charset requestCharset = (Charset) CollectionUtils.firstOrNull(unweightedCharsets);
    if (requestCharset == null) {
      Pair2 firstWeighted = (Pair2) CollectionUtils.firstOrNull(weightedCharsets);
      if (firstWeighted == null || (requestCharset = (Charset) firstWeighted.first) == null) {
        requestCharset = CharsetDefaults.DEFAULT_CHARSET;
      }
    }
    plugin.on(RequestBodyHook.INSTANCE, new PlainTextPlugin.RequestHandler(header, requestCharset, null));
    plugin.on(FileWriterFactory.secondary, new PlainTextPlugin.ResponseHandler(((PlainTextConfig) plugin.config).fallbackCharset, null));
    return UnitResult.INSTANCE;
  }
}
