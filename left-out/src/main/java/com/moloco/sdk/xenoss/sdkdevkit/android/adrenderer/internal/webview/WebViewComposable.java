/*
 * Renders a web view ad from captured inputs. It obtains a client factory, a client for the
 * current WebView, a Boolean state seeded from visibleState and a VisibilityEffect over both
 * states, then starts that effect, builds the content lambda and hands all of it to
 * AdWebView.render. Each obtained value follows one pattern: read the stored value, and build and
 * store a new one only when it equals the empty sentinel or a watched input reports a change. The
 * blocks run in dependency order, since the client needs the factory and the effect needs the
 * local state.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.webview;

import android.webkit.WebView;

import androidx.compose.runtime.a$a_2$a;

import com.moloco.sdk.service_locator.ServiceLocator;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.WebViewConfig;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.DefaultWebViewClientFactory;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.WebViewClientFactory;
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.EventService;

import unnamed.AdWebViewClient;
import unnamed.ContentScope;
import unnamed.Effects;
import unnamed.Function0;
import unnamed.Function1;
import unnamed.Function11;
import unnamed.Function2;
import unnamed.LayoutValue;
import unnamed.LazyValue;
import unnamed.MutableState;
import unnamed.SnapshotState;
import unnamed.Unit;
import unnamed.WebViewStyle;

public final class WebViewComposable implements Function2
{
  public final WebView webView;
  
  public final MutableState<Boolean> visibleState;
  
  public final int mode;
  
  public final Function1<EventService.Interaction.Event, Unit> onEvent;
  
  public final Function0<Unit> onDismiss;
  
  public final Function0<Unit> onRetry;
  
  public final long timeoutMs;
  
  public final Function2<androidx.compose.runtime.a, Integer, Function11<ContentScope, Boolean, Boolean, Function0<Unit>, Function1<? super EventService.Interaction.Event, Unit>, Boolean, LayoutValue, LayoutValue, Function0<Unit>, androidx.compose.runtime.a, Integer, Unit>> content;
  
  public final WebViewConfig config;
  
  public final WebViewStyle style;
  
  public final boolean fullscreen;
  
  public WebViewComposable(WebView webView, MutableState<Boolean> visibleState, int mode, Function1<? super EventService.Interaction.Event, Unit> onEvent, Function0<Unit> onDismiss, Function0<Unit> onRetry, long timeoutMs, Function2<? super androidx.compose.runtime.a, ? super Integer, ? extends Function11<? super ContentScope, ? super Boolean, ? super Boolean, ? super Function0<Unit>, ? super Function1<? super EventService.Interaction.Event, Unit>, ? super Boolean, ? super LayoutValue, ? super LayoutValue, ? super Function0<Unit>, ? super androidx.compose.runtime.a, ? super Integer, Unit>> content, WebViewConfig config, WebViewStyle style, boolean fullscreen)
  {
    this.webView = webView;
    this.visibleState = visibleState;
    this.mode = mode;
    this.onEvent = (Function1<EventService.Interaction.Event, Unit>) onEvent;
    this.onDismiss = onDismiss;
    this.onRetry = onRetry;
    this.timeoutMs = timeoutMs;
    this.content = (Function2<androidx.compose.runtime.a, Integer, Function11<ContentScope, Boolean, Boolean, Function0<Unit>, Function1<? super EventService.Interaction.Event, Unit>, Boolean, LayoutValue, LayoutValue, Function0<Unit>, androidx.compose.runtime.a, Integer, Unit>>) (Function2) content;
    this.config = config;
    this.style = style;
    this.fullscreen = fullscreen;
  }
  
  @Override
  public final Object invoke(Object composerObject, Object changedObject)
  {
    androidx.compose.runtime.a composer = (androidx.compose.runtime.a)composerObject;
    // Skip when nothing changed and the composer allows skipping
    if ((((Number)changedObject).intValue() & 0x3) == 2 && composer.b()) 
    {
      composer.i();
    }
    else
    {
      composer.A(1335704684);
      Object factoryValue = composer.B();
      a$a_2$a empty = androidx.compose.runtime.a.a_2.a;
      // No input is checked here, so once a factory is stored it is reused on every later pass
      // that reads it back, whatever WebView is current.
      if (factoryValue == empty) 
      {
        LazyValue lazyValue = ServiceLocator.lazyValue;
        factoryValue = new DefaultWebViewClientFactory();
        composer.x(factoryValue);
      }
      WebViewClientFactory factory = (WebViewClientFactory)factoryValue;
      composer.J();
      composer.A(1335709510);
      WebView webView = this.webView;
      boolean webViewChanged = composer.m(webView);
      Object clientValue = composer.B();
      // Example: when this.webView is replaced by another instance, webViewChanged is true and
      // factory.create builds a client for the new view even though one is already stored.
      if (webViewChanged || clientValue == empty) 
      {
        clientValue = factory.create(webView);
        composer.x(clientValue);
      }
      AdWebViewClient client = (AdWebViewClient)clientValue;
      composer.J();
      composer.A(1335714159);
      Object stateValue = composer.B();
      MutableState<Boolean> visibleState = this.visibleState;
      // The local state is seeded from visibleState only when first created; later passes read
      // back the stored state instead of copying visibleState again.
      if (stateValue == empty) 
      {
        stateValue = androidx.compose.runtime.i.d(visibleState.getValue());
        composer.x(stateValue);
      }
      SnapshotState state = (SnapshotState)stateValue;
      composer.J();
      Unit unit = Unit.INSTANCE;
      composer.A(1335717996);
      // The non-short-circuit | makes m run on both states on every pass; with || the second call
      // would be skipped whenever the first returned true.
      boolean effectChanged = composer.m(state) | composer.m(visibleState);
      Object effectValue = composer.B();
      if (effectChanged || effectValue == empty) 
      {
        // Rebuilt whenever either state reports a change, so the stored effect is replaced with
        // one built over the current pair of states.
        effectValue = new VisibilityEffect(state, visibleState, null);
        composer.x(effectValue);
      }
      Function2 effect = (Function2)effectValue;
      composer.J();
      Effects.launchedEffect(effect, composer, unit);
      Integer changed = 0;
      // The content factory is called with change flag 0 on every rendering pass, and the
      // Function11 it returns is not stored by this method.
      Function11 webViewContent = this.content.invoke(composer, changed);
      float dimension = this.style.dimension;
      // render receives the local state rather than visibleState, the stored client, the style's
      // dimension and null in the seventh position.
      AdWebView.render(this.webView, this.mode, state, this.onEvent, this.onDismiss, this.onRetry, null, this.timeoutMs, webViewContent, this.config, dimension, this.fullscreen, client, composer, 384);
    }
    return Unit.INSTANCE;
  }
}
